// Stand-in for the Facebook SDK's event logger: there is no analytics server here, so each event
// is written to android.util.Log.
package com.facebook.appevents;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    public static void activateApp(Activity activity) {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i("AppEventsLogger", eventName);
    }
}
