/*
 * Robolectric tests of the menu's exit dialog on back, the promotion dialog shown at start and the
 * rating dialog shown by a topic page. Helpers press buttons and then idle the main looper, pick
 * dialogs out of Robolectric's list of shown dialogs, and read intents from the started-activity
 * queue. Analytics events and interstitials are checked through the log entries their classes
 * write.
 */
package com.evroren.newmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The exit dialog, the promotion dialog and the rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * This is the developer page MDialog opens; the exit dialog's negative button is expected to
     * open the same page.
     */
    static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs any work the click posted to the main looper before the test checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog pressBack(MenuActivity menu) {
        // The promotion dialog is already in the shown list from start-up, so the size before the
        // key press indexes the first dialog the press shows.
        int before = ShadowDialog.getShownDialogs().size();
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return (AlertDialog) ShadowDialog.getShownDialogs().get(before);
    }

    static String nextUri(MenuActivity menu) {
        // Each call takes the next started activity from the queue, so two calls in a row read two
        // different launches.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void backShowsExitDialogWithPromotionAndItsButtonsOpenPages() {
        MenuActivity menu = AdsTest.menu();
        AlertDialog exit = pressBack(menu);
        assertTrue(exit.isShowing());
        assertEquals("Exit", exit.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // Online, the promotion dialog is expected to open on top of the exit dialog, so it
        // becomes the latest one.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != exit);

        click(exit, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(DEVELOPER_PAGE, nextUri(menu));
        click(exit, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.evroren.newmath", nextUri(menu));
        assertEquals(2, ShadowLog.getLogsForTag("AppEventsLogger").size());
        assertEquals("exit-dialog-rate", ShadowLog.getLogsForTag("AppEventsLogger").get(1).msg);
    }

    /** Clicks Exit and runs the main looper until the menu finishes; returns the interstitials shown by then. */
    static int exitAndCountInterstitials(MenuActivity menu, AlertDialog exit) {
        exit.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Running one task at a time lets the loop stop as soon as the menu is finishing. The idle
        // check ends the loop when nothing is left to run.
        while (!menu.isFinishing() && !looper.isIdle()) {
            looper.runOneTask();
        }
        assertTrue(menu.isFinishing());
        assertEquals("exit-dialog-exit", ShadowLog.getLogsForTag("AppEventsLogger").get(0).msg);
        // Only Facebook log entries are counted, so an AdMob interstitial would not show up in
        // this result.
        return ShadowLog.getLogsForTag("FacebookAds").size();
    }

    @Test
    public void exitOfflineFinishesAtOnce() {
        MenuActivity menu = AdsTest.menu();
        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        AlertDialog exit = pressBack(menu);
        assertEquals(ShadowAlertDialog.getLatestAlertDialog(), exit);
        assertEquals(0, exitAndCountInterstitials(menu, exit));
    }

    @Test
    public void exitOnlineFinishesAfterInterstitialIsClosed() {
        MenuActivity menu = AdsTest.menu();
        assertEquals(1, exitAndCountInterstitials(menu, pressBack(menu)));
    }

    @Test
    public void promotionDialogShowsAtStartAndOpensDeveloperPage() {
        MenuActivity menu = AdsTest.menu();
        // Without pressing back, the latest alert dialog is the promotion shown at start-up.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(DEVELOPER_PAGE, nextUri(menu));
    }

    static AlertDialog ratingOnThirdPage() {
        ScreensTest.page("algebraPowers");
        ScreensTest.page("algebraPowers");
        // After two page opens nothing has been shown; the third open reaches the rating
        // threshold.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        ScreensTest.page("algebraPowers");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void rate(AlertDialog dialog, int stars) {
        // The custom frame holds the LinearLayout that FiveStarsDialog wraps around its RatingBar,
        // so the bar is reached through two getChildAt(0) steps.
        ViewGroup custom = dialog.findViewById(android.R.id.custom);
        ((RatingBar) ((ViewGroup) custom.getChildAt(0)).getChildAt(0)).setRating(stars);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void fiveStarsOpenMarketAndRatingIsNotAskedAgain() {
        AlertDialog dialog = ratingOnThirdPage();
        rate(dialog, 5);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.evroren.newmath", intent.getDataString());
        ScreensTest.page("algebraPowers");
        // The rating was stored, so the fourth page shows no second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void twoStarsWriteToSupport() {
        rate(ratingOnThirdPage(), 2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // The part after mailto: is the support address the app hands to FiveStarsDialog.
        assertEquals("mailto:s", intent.getDataString());
    }

    @Test
    public void notNowStartsTheCountAgain() {
        click(ratingOnThirdPage(), AlertDialog.BUTTON_NEGATIVE);
        // Not now zeroed the count, so the first two pages of the new round show nothing and the
        // third shows the dialog again.
        ScreensTest.page("algebraPowers");
        ScreensTest.page("algebraPowers");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ScreensTest.page("algebraPowers");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
