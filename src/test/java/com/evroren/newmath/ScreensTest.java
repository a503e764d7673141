/*
 * Robolectric tests of the menu, the topic lists, a topic page and the settings screen.
 * Preferences are written straight to the default shared preferences before an activity is built.
 * List rows are built from the adapter without a layout pass. Launches are read from the shadow's
 * started-activity queue rather than run, so a test builds the next activity itself when it needs
 * one.
 */
package com.evroren.newmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The menu, the topic list, the topic page and the settings. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static void setPref(String key) {
        // commit writes synchronously, so the activity built next already reads the value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean(key, true).commit();
    }

    /**
     * Asks the adapter for a fresh row view, so text and colour are checked without laying out the
     * list.
     */
    static TextView row(ListView list, int position) {
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    /**
     * Builds a topic page and runs it to the resumed state; the extra names the page to show.
     */
    static SelectedActivity page(String extra) {
        return Robolectric.buildActivity(SelectedActivity.class, new Intent().putExtra("extra", extra)).setup().get();
    }

    @Test
    public void menuListsTopicsAndOpensOne() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ListView list = menu.getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Algebra", row(list, 0).getText().toString());
        assertEquals("Analysis", row(list, 1).getText().toString());
        // White text is the default dark theme; the settings test expects black once the white
        // theme is on.
        assertEquals(Color.WHITE, row(list, 0).getCurrentTextColor());

        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("analysis", intent.getStringExtra("array_name_values"));
        assertEquals("classes_analysis", intent.getStringExtra("array_name_classes"));

        // Position 2 is past the two rows, and a Coming soon toast is expected instead of a
        // launch.
        list.performItemClick(null, 2, 2);
        assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topicRowOpensPageAndIntegralsOpenNestedList() {
        Intent start = new Intent().putExtra("array_name_values", "analysis")
                .putExtra("array_name_classes", "classes_analysis");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, start).setup().get();
        ListView list = topic.getListView();
        assertEquals("Derivatives", row(list, 0).getText().toString());

        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(topic).getNextStartedActivity();
        assertEquals(SelectedActivity.class.getName(), intent.getComponent().getClassName());
        // The expected extra, analysisDerivatives, starts with the list's values name.
        assertEquals("analysisDerivatives", intent.getStringExtra("extra"));

        // The second row opens another topic list rather than a page.
        list.performItemClick(null, 1, 1);
        intent = shadowOf(topic).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("integrals", intent.getStringExtra("array_name_values"));
        assertEquals("classes_integrals", intent.getStringExtra("array_name_classes"));
    }

    @Test
    public void pageShowsItsLayoutOnBlack() {
        SelectedActivity page = page("algebraQuadratic");
        ViewGroup main = page.findViewById(R.id.linearMain);
        assertEquals("Quadratic equation", ((TextView) main.getChildAt(0)).getText().toString());
        assertEquals(Color.BLACK, ((ColorDrawable) main.getBackground()).getColor());
    }

    @Test
    public void unknownPageShowsComingSoonAndFinishes() {
        // Only create() runs, since the page is expected to finish during onCreate.
        SelectedActivity page = Robolectric.buildActivity(SelectedActivity.class,
                new Intent().putExtra("extra", "algebraUnknown")).create().get();
        assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void whiteThemeTurnsPageLight() {
        setPref("WHITE_THEME_KEY");
        SelectedActivity page = page("algebraQuadratic");
        ViewGroup main = page.findViewById(R.id.linearMain);
        // With the white theme, the background turns light, the title turns orange and the last
        // child image gets a colour filter.
        assertEquals(Color.parseColor("#f0f0f0"), ((ColorDrawable) main.getBackground()).getColor());
        assertEquals(Color.parseColor("#ea7400"), ((TextView) main.getChildAt(0)).getCurrentTextColor());
        ImageView image = (ImageView) main.getChildAt(main.getChildCount() - 1);
        assertNotNull(image.getDrawable().getColorFilter());
    }

    @Test
    public void settingsOpenPreferenceActAndApplyOnResume() {
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity menu = controller.get();
        // Menu item 1 is expected to open the settings screen.
        shadowOf(menu).clickMenuItem(1);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(PreferenceAct.class.getName(), intent.getComponent().getClassName());

        PreferenceAct settings = Robolectric.buildActivity(PreferenceAct.class, intent).setup().get();
        CheckBoxPreference white = (CheckBoxPreference) settings.findPreference("WHITE_THEME_KEY");
        assertFalse(white.isChecked());
        assertFalse(((CheckBoxPreference) settings.findPreference("FULL_SCREEN_KEY")).isChecked());

        // setChecked writes to the default shared preferences, which the menu reads.
        white.setChecked(true);
        // Pausing and resuming the still-running menu shows that the new theme is applied in
        // onResume, without rebuilding the activity.
        controller.pause().resume();
        assertEquals(Color.BLACK, row(menu.getListView(), 0).getCurrentTextColor());
        assertEquals(Color.parseColor("#f0f0f0"),
                ((ColorDrawable) menu.findViewById(R.id.menu_rel).getBackground()).getColor());
    }

    @Test
    public void fullScreenSettingSetsTheFlag() {
        setPref("FULL_SCREEN_KEY");
        SelectedActivity page = page("integralsParts");
        int flags = page.getWindow().getAttributes().flags;
        // Only the FLAG_FULLSCREEN bit is tested, since the window holds other flags too.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
