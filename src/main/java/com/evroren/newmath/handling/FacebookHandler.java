/*
 * Keeps one Facebook Audience Network interstitial loading or ready. The constructor starts a
 * load. An error on the first placement starts one load on the fallback placement. Each dismissal
 * starts a new load from the placement that served it. Every load replaces the interstitialAd
 * field, so isLoaded and show always act on the newest load.
 */
package com.evroren.newmath.handling;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Keeps one Facebook interstitial loaded: from the first placement, or from the fallback placement
 * when the first has none. A new one is loaded after each is shown.
 */
public class FacebookHandler {

    private final Activity activity;
    private final String fallbackPlacementId;
    private InterstitialAd interstitialAd;

    public FacebookHandler(Activity activity, String placementId, String fallbackPlacementId) {
        this.activity = activity;
        this.fallbackPlacementId = fallbackPlacementId;
        load(placementId);
    }

    private void load(final String placementId) {
        interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The equality check ends the chain. When the fallback also fails, or equals the
                // first placement, nothing more is loaded and isLoaded stays false.
                if (!placementId.equals(fallbackPlacementId)) {
                    load(fallbackPlacementId);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // This reloads the placement captured by this listener, so once the fallback has
                // served an ad, later loads keep using the fallback.
                load(placementId);
            }
        });
        interstitialAd.loadAd();
    }

    public boolean isLoaded() {
        return interstitialAd.isAdLoaded();
    }

    public void show() {
        interstitialAd.show();
    }
}
