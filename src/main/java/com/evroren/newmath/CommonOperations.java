/*
 * Shared helpers for the activities. addBanner docks a Facebook banner at the bottom of the
 * menu_rel layout and rebuilds it after load errors. Two readers return the theme and full-screen
 * flags from the default preferences. getCount keeps a persistent counter that callers use to
 * space out interstitials.
 */
package com.evroren.newmath;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;

public class CommonOperations {

    public static int interstitialFails=0;
    public static  int bannerFails=0;

    public static void addBanner(final Activity activity) {
        final RelativeLayout adViewContainer = activity.findViewById(R.id.menu_rel);
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_320_50);
        // Adding the view first lets the RelativeLayout give it RelativeLayout.LayoutParams, which
        // the cast below relies on. The caller must already have set a layout that contains
        // menu_rel.
        adViewContainer.addView(adView);

        RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adViewContainer.removeView(adView);
                adView.destroy();
                // retry a limited number of times
                if(bannerFails<3)
                {
                    bannerFails += 1;
                    // A new AdView replaces the failed one on each error. Since bannerFails is
                    // static, there are at most 3 retries per process, across all screens.
                    addBanner(activity);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        adView.setLayoutParams(adParams);
        adView.loadAd();
    }

    static boolean isWhiteTheme(Context context)
    {
        // Both flags default to false, so until they are set the screens use the dark theme and
        // stay windowed.
        return(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("WHITE_THEME_KEY",false));
    }

    static boolean isFullScreen(Context context)
    {
        return(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("FULL_SCREEN_KEY",false));
    }

    static int getCount(Activity activity)
    {

        // The counter lives in a private file named after the package, apart from the default
        // preferences. It returns the stored value and saves one more: the first call returns 1
        // and writes 2.
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        int num=sp.getInt("int",1);
        sp.edit().putInt("int", num+1).apply();
        return num;
    }
}
