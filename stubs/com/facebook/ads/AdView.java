// Stand-in for Facebook Audience Network's banner, which is not rebuilt: once loaded it shows as
// a plain grey box of its AdSize.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {

    private final AdSize adSize;
    private AdListener listener;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdSettings.deliver(this, listener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                setBackgroundColor(Color.GRAY);
                requestLayout();
            }
        });
    }

    public void destroy() {
        // The stand-in holds nothing that needs releasing.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(loaded ? (int) (adSize.width * density) : 0,
                loaded ? (int) (adSize.height * density) : 0);
    }
}
