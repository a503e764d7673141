// Stand-in for Facebook Audience Network, which is not rebuilt. There is no ad server, so a load
// serves a blank ad, reported on the main looper; failLoads, set only by tests, makes it fail.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdSettings {

    public static boolean failLoads;

    static void deliver(final Ad ad, final AdListener listener, final Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onError(ad, new AdError());
                } else {
                    onLoaded.run();
                    listener.onAdLoaded(ad);
                }
            }
        });
    }
}
