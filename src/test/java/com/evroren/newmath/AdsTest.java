/*
 * Robolectric tests of the menu's banner, the interstitial shown through the AdMob and Facebook
 * handlers, and the ad logs. The ad classes report loads on the main looper and write each shown
 * interstitial to android.util.Log. Tests therefore idle the looper and count log entries by tag,
 * and static failLoads switches make loads fail.
 */
package com.evroren.newmath;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The banner, the interstitial with backfill, the analytics events. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void resetSwitches() {
        // The switches are static, so they are cleared after each test to keep a failing mode out
        // of the next one.
        AdSettings.failLoads = false;
        com.google.android.gms.ads.InterstitialAd.failLoads = false;
    }

    static MenuActivity menu() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Idling delivers the posted load results, so banners and interstitials are loaded before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    static int banners(MenuActivity menu) {
        ViewGroup rel = menu.findViewById(R.id.menu_rel);
        int n = 0;
        for (int i = 0; i < rel.getChildCount(); i++) {
            if (rel.getChildAt(i) instanceof AdView) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void menuGetsBannerAtBottom() {
        ViewGroup rel = menu().findViewById(R.id.menu_rel);
        AdView banner = (AdView) rel.getChildAt(rel.getChildCount() - 1);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void failingBannerIsRetriedAtMostThreeTimesPerProcess() {
        // The failure counter is static too, so it is zeroed here before loads start failing.
        CommonOperations.bannerFails = 0;
        AdSettings.failLoads = true;
        assertEquals(0, banners(menu()));
        assertEquals(3, CommonOperations.bannerFails);
    }

    private static int shown(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    @Test
    public void everyThirdOpenShowsAdMobInterstitial() {
        MenuActivity menu = menu();
        // There are three opens in all: this menu row, then topic rows 0 and 1. Only the third is
        // expected to show an interstitial.
        menu.getListView().performItemClick(null, 0, 0);
        Intent start = new Intent().putExtra("array_name_values", "algebra")
                .putExtra("array_name_classes", "classes_algebra");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        topic.getListView().performItemClick(null, 0, 0);
        assertEquals(0, shown("AdMob"));
        topic.getListView().performItemClick(null, 1, 1);
        assertEquals(1, shown("AdMob"));
        assertEquals(0, shown("FacebookAds"));
    }

    @Test
    public void facebookBackfillsWhenAdMobHasNone() {
        // AdMob fails on its first ad unit and on its fallback, so only the Facebook interstitial
        // is loaded when the third click asks for one.
        com.google.android.gms.ads.InterstitialAd.failLoads = true;
        MenuActivity menu = menu();
        for (int i = 0; i < 3; i++) {
            menu.getListView().performItemClick(null, 0, 0);
        }
        assertEquals(0, shown("AdMob"));
        assertEquals(1, shown("FacebookAds"));
    }
}
