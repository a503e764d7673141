package com.evroren.newmath.handling;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one AdMob interstitial loaded: from the first ad unit, or from the fallback ad unit when
 * the first has none. A new one is loaded after each is shown.
 */
public class AdMobHandler {

    private final Activity activity;
    private final String fallbackAdUnitId;
    private InterstitialAd interstitialAd;

    public AdMobHandler(Activity activity, String adUnitId, String fallbackAdUnitId) {
        this.activity = activity;
        this.fallbackAdUnitId = fallbackAdUnitId;
        load(adUnitId);
    }

    private void load(final String adUnitId) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (!adUnitId.equals(fallbackAdUnitId)) {
                    load(fallbackAdUnitId);
                }
            }

            @Override
            public void onAdClosed() {
                load(adUnitId);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isLoaded() {
        return interstitialAd.isLoaded();
    }

    public void show() {
        interstitialAd.show();
    }
}
