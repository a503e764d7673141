// Stand-in for the Facebook SDK, which is not rebuilt: there is no analytics server here.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
