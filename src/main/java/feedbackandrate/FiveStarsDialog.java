/*
 * Counts calls to showAfter in its own private preferences file. Once the count reaches n, it
 * builds a dialog holding a five-star bar. Rate stores a rated flag that stops every later dialog,
 * then opens the market page or a support e-mail depending on the stars. Not now sets the count
 * back to zero.
 */
package feedbackandrate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/**
 * Asks for a rating once showAfter has been called n times. Four or five stars open the app's
 * market page, fewer an e-mail to the support address. After Rate it is never shown again; Not now
 * starts the count again.
 */
public class FiveStarsDialog {

    private final Context context;
    private final String supportEmail;
    private final SharedPreferences sp;

    public FiveStarsDialog(Context context, String supportEmail) {
        this.context = context;
        this.supportEmail = supportEmail;
        sp = context.getSharedPreferences("FiveStarsDialog", Context.MODE_PRIVATE);
    }

    public void showAfter(int n) {
        // The count grows on every call, even after rating. With n = 3, the first two calls return
        // and the third shows the dialog. If the dialog is dismissed without a button, the count
        // stays at or above n, so the next call shows it again.
        int count = sp.getInt("count", 0) + 1;
        sp.edit().putInt("count", count).apply();
        if (count < n || sp.getBoolean("rated", false)) {
            return;
        }
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // A step of one keeps the rating a whole number from 0 to 5.
        ratingBar.setStepSize(1);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(ratingBar);

        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setView(layout)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        sp.edit().putBoolean("rated", true).apply();
                        Intent i;
                        // Four or five stars go to the store page. Zero to three stars, including
                        // no star chosen, go to e-mail.
                        if (ratingBar.getRating() >= 4) {
                            i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                        } else {
                            i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + supportEmail));
                        }
                        context.startActivity(i);
                    }
                })
                .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        sp.edit().putInt("count", 0).apply();
                    }
                })
                .show();
    }
}
