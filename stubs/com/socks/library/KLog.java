// Stand-in for the KLog logging library, which no registry serves: the two calls the app makes,
// handed on to android.util.Log.
package com.socks.library;

import android.util.Log;

public class KLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String msg) {
        Log.i("KLog", msg);
    }
}
