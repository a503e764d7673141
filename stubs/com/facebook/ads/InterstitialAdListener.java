// Stand-in for Facebook Audience Network, which is not rebuilt: what an interstitial reports.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
