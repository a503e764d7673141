/*
 * Shows one topic page whose layout is picked at run time: the "extra" name sent by TopicActivity
 * is lowercased and looked up as a layout resource. The page starts on a black background. When
 * the white theme is on, onResume walks the whole view tree to lighten the backgrounds, colour the
 * text orange and invert the images. The settings menu item opens PreferenceAct, as in the list
 * screens.
 */
package com.evroren.newmath;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.socks.library.KLog;

import feedbackandrate.FiveStarsDialog;

public class SelectedActivity extends Activity {

    private static final String AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    private boolean isWhiteVersion=true;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CommonOperations.isFullScreen(getBaseContext())) {
            // requestWindowFeature must be called before any content view is set, which is why
            // full screen is handled first.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        String pageName = getIntent().getStringExtra("extra");
        KLog.i("math",pageName.toLowerCase());
            try {
        new FiveStarsDialog(this, "s")
                .showAfter(3);

                // the layout is looked up by the topic name passed in "extra"
                int id = getResources().getIdentifier(pageName.toLowerCase(), "layout", getPackageName());
                // If no layout has that name, getIdentifier gives 0 and setContentView throws. The
                // catch then shows "Coming soon!" and closes the screen. A layout without
                // linearMain ends the same way.
                setContentView(id);
                LinearLayout linearMain = findViewById(R.id.linearMain);
                linearMain.setBackgroundColor(Color.BLACK);

            } catch (Exception e) {
                e.printStackTrace();

                Toast toast= Toast.makeText(this, "Coming soon!", Toast.LENGTH_LONG);
                toast.show();
                finish();}

    }

    @Override
    public void onResume(){
        super.onResume();

        if (CommonOperations.isWhiteTheme(getBaseContext())) {
            LinearLayout ll=findViewById(R.id.linearMain);
            makeLayoutWhite(ll);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Recurses depth-first through nested ViewGroups, so every descendant is recoloured, not only
     * the direct children. TextView subclasses such as buttons also get the orange text.
     */
    private void makeLayoutWhite(ViewGroup layout) {
        layout.setBackgroundColor(Color.parseColor("#f0f0f0"));
        for(int i = 0; i < layout.getChildCount(); i++)
        {
            View v = layout.getChildAt(i);

            layout.setBackgroundColor(Color.parseColor("#f0f0f0"));
            if(v instanceof ImageView)
            {
                ImageView imageView=(ImageView)v;
                makeImageViewWhite(imageView);
            }
            if(v instanceof TextView)
            {
                TextView tv=(TextView)v;
                tv.setTextColor(Color.parseColor("#ea7400"));

            }
            if(v instanceof ViewGroup)
                makeLayoutWhite((ViewGroup)v);
        }
    }

    private void makeImageViewWhite(ImageView iv) {
        // Each colour channel becomes 255 minus itself and alpha is kept. For example, 255 becomes
        // 0 and a channel of 30 becomes 225, so light-on-dark images turn dark-on-light.
        ColorFilter colorFilter_Negative = new ColorMatrixColorFilter(
                new float[] {
                        -1, 0, 0, 0, 255, //red
                        0, -1, 0, 0, 255, //green
                        0, 0, -1, 0, 255, //blue
                        0, 0, 0, 1, 0     //alpha
                });
        Drawable drawable = iv.getDrawable();
        drawable.setColorFilter(colorFilter_Negative);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
