/*
 * Static holder for the exit dialog shown from the main menu. prepareEndDialog must run first: it
 * stores the context, which the exit path later casts to Activity, and builds an AlertDialog with
 * Exit, More apps and RATE buttons. showDialog displays it. Choosing Exit sets isExiting, so the
 * dismiss listener runs startExitInt, which finishes the activity after an interstitial closes or
 * fails, or at once when offline. The other two buttons open store pages without finishing the
 * activity.
 */
package com.evroren.newmath;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;

import promocode.MDialog;

public class MyDialog {

    public static final int PLUS_ONE_REQUEST_CODE = 0;
    private static Context context;
    private static AlertDialog alertDialog;
    private static String URL;
    static boolean isExiting;

    public static void prepareEndDialog(Context context2, final Activity activity){

        final AppEventsLogger logger = AppEventsLogger.newLogger(context2);

        context = context2;
        // Reset so that the first dismissal of a newly built dialog never starts the exit flow.
        isExiting = false;

        alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = alertDialog.getLayoutInflater();
        final View v = inflater.inflate(R.layout.plusdialog, null);
        alertDialog.setView(v);

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Exit", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The flag is set before dismiss because dismissing fires the dismiss listener,
                // which reads it. Closing the dialog any other way leaves the flag false and
                // simply returns to the menu.
                isExiting = true;
                alertDialog.dismiss();
                logger.logEvent("exit-dialog-exit");

            }
        });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "More apps", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

                String url = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
                logger.logEvent("exit-dialog-moreapps");

            }
        });

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "RATE", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Builds a store link from this app's own package name and opens it through
                // ACTION_VIEW.
                String url = "market://details?id="+context.getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
                logger.logEvent("exit-dialog-rate");
            }
        });

        // after "Exit" closes the dialog, show the exit interstitial
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isExiting) {
                    startExitInt();
                }
            }
        });
        if(MyDialog.isOnline(context))
        {
            new MyDialog();
        }
    }

    public static void showDialog()
    {
        alertDialog.show();
        if(isOnline(context))
        {

        new MDialog(context);

        }
    }

    public static void handleResult(int requestCode, int resultCode,Intent data)
    {
        // Only request code 0 is handled. OK and cancel both store the same details URL, and any
        // other result code leaves URL unchanged.
        switch(requestCode) {
            case PLUS_ONE_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        URL = "https://market.android.com/details?id="+context.getPackageName();
                        break;
                    case Activity.RESULT_CANCELED:
                        URL = "https://market.android.com/details?id="+context.getPackageName();
                        break;
                }
                break;

        }
    }

    private static void startExitInt() {

        // With no network the activity closes at once instead of waiting for an ad.
        if (!isOnline(context)) {
            ((Activity)context).finish();
            return;
        }



        final InterstitialAd interstitialAd = new InterstitialAd(context, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        // A loaded ad is shown as soon as it arrives. Both an error and the ad's dismissal finish
        // the activity, so the exit completes whether or not the ad appears.
        interstitialAd.setAdListener(new InterstitialAdListener() {


            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("inter", "error");
                ((Activity)context).finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
               ((Activity)context).finish();
            }
        });

        interstitialAd.loadAd();

    }

    private static boolean isOnline(Context context) {


        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo gives null when no network is active, and a connection still being
        // set up counts as online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }

        return false;
    }
}
