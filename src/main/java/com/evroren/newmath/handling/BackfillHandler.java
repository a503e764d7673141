package com.evroren.newmath.handling;

import android.app.Activity;

/**
 * Shows AdMob's interstitial, or Facebook's as the backfill when AdMob has none loaded.
 */
public class BackfillHandler {

    private final AdMobHandler adMobHandler;
    private final FacebookHandler facebookHandler;

    public BackfillHandler(Activity activity, AdMobHandler adMobHandler, FacebookHandler facebookHandler) {
        this.adMobHandler = adMobHandler;
        this.facebookHandler = facebookHandler;
    }

    public void showInterstital() {
        if (adMobHandler.isLoaded()) {
            adMobHandler.show();
        } else if (facebookHandler.isLoaded()) {
            facebookHandler.show();
        }
    }
}
