/*
 * Second-level list in which the two intent extras name string-array resources: one holds the row
 * labels and the other a suffix for each row. A tap appends the suffix to the parent's array name
 * to form the page name passed to SelectedActivity. The integrals entry instead opens another
 * TopicActivity on the integrals arrays. Page openings advance the shared counter and may show an
 * interstitial, while the banner, theme colours and onResume adapter rebuild match MenuActivity.
 */
package com.evroren.newmath;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evroren.newmath.handling.AdMobHandler;
import com.evroren.newmath.handling.BackfillHandler;
import com.evroren.newmath.handling.FacebookHandler;
import com.socks.library.KLog;

public class TopicActivity extends ListActivity {
    private BackfillHandler backfillHandler;

    String values[];
    String classes[];
    private String arrayNameValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonOperations.isFullScreen(getBaseContext())) {
            // Done before any content view is set, as requestWindowFeature requires.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Both extras must name array resources that exist in this package; getIdentifier resolves
        // them by name.
        int id = getResources().getIdentifier(getIntent().getStringExtra("array_name_values"), "array", getPackageName());
        values = getResources().getStringArray(id);

        id = getResources().getIdentifier(getIntent().getStringExtra("array_name_classes"), "array", getPackageName());
        classes=getResources().getStringArray(id);

        setListAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, values));

        // mainmenu provides the menu_rel container that addBanner and the white-theme code in
        // onResume look up.
        setContentView(R.layout.mainmenu);
        CommonOperations.addBanner(this);

        FacebookHandler facebookHandler = new FacebookHandler(TopicActivity.this, "YOUR_FACEBOOK_PLACEMENT_ID", "YOUR_FACEBOOK_PLACEMENT_ID");
        AdMobHandler admob = new AdMobHandler(TopicActivity.this, "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID");
        backfillHandler = new BackfillHandler(TopicActivity.this, admob, facebookHandler);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Replaces the plain adapter from onCreate with one that colours each row for the current
        // theme.
        setListAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, values) {

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                if (CommonOperations.isWhiteTheme(getBaseContext())) {
                    tv.setTextColor(Color.BLACK);
                } else tv.setTextColor(Color.WHITE);

                return view;
            }
        });
        if (CommonOperations.isWhiteTheme(getBaseContext())) {
            getListView().setBackgroundColor(Color.parseColor("#f0f0f0"));
            RelativeLayout rl=findViewById(R.id.menu_rel);
            rl.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent intent;
        String name = null;
        try {
            // The target class is resolved by name. If any step fails, the catch shows "Coming
            // soon!" and logs this name, which is why name is declared outside the try.
            name = getPackageName() + ".SelectedActivity";
            Class classToRun = Class.forName(name);
            intent = new Intent(this, classToRun);
            // For example, the extra "analysis" plus the suffix "Integrals" gives
            // "analysisIntegrals". SelectedActivity lowercases the joined name to find its layout.
            arrayNameValues = getIntent().getStringExtra("array_name_values") + classes[position];
            KLog.i(arrayNameValues);
            // integrals have their own sub-list instead of a single page
            if (arrayNameValues.equals("analysisIntegrals") ) {
                intent = new Intent(this, TopicActivity.class);
                intent.putExtra("array_name_values", "integrals");
                intent.putExtra("array_name_classes", "classes_integrals");
                startActivity(intent);

            }
            else {
                intent.putExtra("extra", arrayNameValues);
                startActivity(intent);
                // Only opened pages advance the counter; the integrals branch opens a list without
                // touching it. With counts of 1, 2 and 3, the ad shows on the third page opened
                // across this screen and the main menu.
                if (CommonOperations.getCount(this) % 3 == 0) {
                    backfillHandler.showInterstital();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            Toast toast= Toast.makeText(this, "Coming soon!", Toast.LENGTH_SHORT);
            toast.show();
            Log.e("ERROR", "Class not found: " + name);

        }


    }
}
