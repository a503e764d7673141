/*
 * Main menu screen that lists the labels from the menu array. A tap opens TopicActivity, passing
 * the array names at the same position in two parallel arrays, and may show a backfill
 * interstitial. onCreate also sets up the bottom banner, the analytics logger and the shared exit
 * dialog, and the back key shows that dialog instead of leaving. onResume rebuilds the adapter and
 * colours, so a theme change made in the settings screen shows on return.
 */
package com.evroren.newmath;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evroren.newmath.handling.AdMobHandler;
import com.evroren.newmath.handling.BackfillHandler;
import com.evroren.newmath.handling.FacebookHandler;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import promocode.MDialog;

public class MenuActivity extends ListActivity {
    String[] topicArrayNames;
    String[] topicValuesNames;
    String[] vals;
    private AppEventsLogger logger;
    private BackfillHandler backfillHandler;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and handled by the exit dialog; any other key gets
        // the default handling.
        boolean result = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                MyDialog.showDialog();
                break;

            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CommonOperations.isFullScreen(getBaseContext())) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.mainmenu);
        // addBanner looks up menu_rel, so it has to run after setContentView.
        CommonOperations.addBanner(this);

        vals = getResources().getStringArray(R.array.menu);
        topicValuesNames=getResources().getStringArray(R.array.classes_menu);
        topicArrayNames=getResources().getStringArray(R.array.classes_array_names);

        new MDialog(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        logger = AppEventsLogger.newLogger(this);

        // Builds the static exit dialog around this activity; the back-key handler only works once
        // this has run.
        MyDialog.prepareEndDialog(this,this);

        FacebookHandler facebookHandler = new FacebookHandler(MenuActivity.this, "YOUR_FACEBOOK_PLACEMENT_ID", "YOUR_FACEBOOK_PLACEMENT_ID");
        AdMobHandler admob = new AdMobHandler(MenuActivity.this, "YOUR_ADMOB_AD_UNIT_ID", "YOUR_ADMOB_AD_UNIT_ID");
        backfillHandler = new BackfillHandler(MenuActivity.this, admob, facebookHandler);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        try {

        Intent intent = new Intent(this, TopicActivity.class);

        // The position indexes both parallel arrays. A position past their end throws before
        // startActivity, so nothing opens and the catch shows a "Coming soon!" toast instead.
        intent.putExtra("array_name_values",topicValuesNames[position]);
            intent.putExtra("array_name_classes", topicArrayNames[position]);

        startActivity(intent);

            // The counter is shared with TopicActivity, so taps in both lists count together:
            // calls returning 1 and 2 show nothing, and the one returning 3 shows the ad.
            if (CommonOperations.getCount(this) % 3 == 0) {
                backfillHandler.showInterstital();
            }

        } catch (Exception e) {
            Log.e("TAG", Integer.toString(position)+" position");
            e.printStackTrace();
            Log.e("TAG", e.toString());

            Toast toast = Toast.makeText(this, "Coming soon!", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // A new adapter on each resume picks up the current theme. getView reads the preference
        // for every row, giving black text for the white theme and white text otherwise.
        setListAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, vals) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                if (CommonOperations.isWhiteTheme(getBaseContext())) {
                    tv.setTextColor(Color.BLACK);
                } else tv.setTextColor(Color.WHITE);


                return view;
            }
        });
        // Only the white theme repaints the list and container backgrounds; otherwise they are
        // left as they are.
        if (CommonOperations.isWhiteTheme(getBaseContext())) {
            getListView().setBackgroundColor(Color.parseColor("#f0f0f0"));
            RelativeLayout rl = findViewById(R.id.menu_rel);
            rl.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MyDialog.handleResult(requestCode,resultCode,intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 1 is the only item added, and onOptionsItemSelected matches it to open PreferenceAct.
        menu.add(Menu.NONE, 1, Menu.NONE, getResources().getString(R.string.settings));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        Intent intent = new Intent();

        switch (item.getItemId()) {
            case 1:
                intent.setClass(this, PreferenceAct.class);
                startActivity(intent);
                break;

            default:
                result = super.onOptionsItemSelected(item);

        }
        return result;

    }



}
