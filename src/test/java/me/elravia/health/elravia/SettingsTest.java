/*
 * Robolectric tests of the Settings screen and of the start code that reads back what Settings
 * saves. Each test opens Settings with the intent the home menu's button starts, then drives its
 * buttons and text fields. It checks the shared preferences and the static fields on helperUtils.
 * Calling the Application's onCreate again acts as a new start, and some tests then check what a
 * reopened Settings shows. The static fields outlive the activities, so the tests reset them
 * explicitly before checking that they were re-read.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ApplicationOnCreateCode app;

    /**
     * isMetric is saved as true before onCreate, so every test begins in metric units and the
     * pound button is a real change.
     */
    @Before
    public void metricStart() {
        app = (ApplicationOnCreateCode) RuntimeEnvironment.getApplication();
        helperUtils.setBooleanSharedPref("isMetric", true);
        app.onCreate();
    }

    /** Opens Settings as a person does: from the home screen's settings button. */
    private Settings openSettings() {
        MainMenu home = Robolectric.buildActivity(MainMenu.class).setup().get();
        home.findViewById(R.id.settingsBtn).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Builds Settings with the very intent the menu started, so the screen gets whatever the
        // menu puts in it.
        return Robolectric.buildActivity(Settings.class, intent).setup().get();
    }

    private static String text(Settings s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void changesAreKeptInPrefsAndReReadAtTheNextStart() {
        Settings settings = openSettings();
        settings.findViewById(R.id.weightSelectLb).performClick();
        settings.findViewById(R.id.vibrateSelectOff).performClick();
        ((EditText) settings.findViewById(R.id.restTimeBetweenSetsEditText)).setText("90");
        ((EditText) settings.findViewById(R.id.restTimeBetweenExercisesEditText)).setText("150");
        ((EditText) settings.findViewById(R.id.weightIncrementEditText)).setText("2.5");
        // The increment unit label switches to Lbs as soon as the pound button is clicked, before
        // any restart.
        assertEquals("Lbs", text(settings, R.id.weightUnitInc));

        // The next start has only what was saved.
        helperUtils.isMetric = true;
        helperUtils.isVibrate = true;
        helperUtils.restTimeBetweenSets = 0;
        helperUtils.restTimeBetweenExercises = 0;
        helperUtils.weightIncrement = 0f;
        // The fields were first set to the opposite values or to zero, so the assertions below
        // pass only if onCreate re-read each one from prefs.
        app.onCreate();
        assertFalse(helperUtils.isMetric);
        assertFalse(helperUtils.isVibrate);
        assertEquals(90, helperUtils.restTimeBetweenSets);
        assertEquals(150, helperUtils.restTimeBetweenExercises);
        assertEquals(2.5f, helperUtils.weightIncrement, 0f);

        Settings reopened = openSettings();
        assertEquals("90", text(reopened, R.id.restTimeBetweenSetsEditText));
        assertEquals("150", text(reopened, R.id.restTimeBetweenExercisesEditText));
        assertEquals("2.5", text(reopened, R.id.weightIncrementEditText));
        assertEquals("Lbs", text(reopened, R.id.weightUnitInc));
        // The selected option of each pair is drawn in #00c000 and the other in Color.GRAY, so the
        // reopened screen must mark its choices from the saved prefs.
        assertEquals(Color.parseColor("#00c000"), ((Button) reopened.findViewById(R.id.weightSelectLb)).getCurrentTextColor());
        assertEquals(Color.parseColor("#00c000"), ((Button) reopened.findViewById(R.id.vibrateSelectOff)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((Button) reopened.findViewById(R.id.vibrateSelectOn)).getCurrentTextColor());
    }

    @Test
    public void emptyUnreadableOrTooLongFieldsKeepSafeValues() {
        Settings settings = openSettings();
        EditText sets = settings.findViewById(R.id.restTimeBetweenSetsEditText);
        EditText exercises = settings.findViewById(R.id.restTimeBetweenExercisesEditText);
        EditText increment = settings.findViewById(R.id.weightIncrementEditText);

        sets.setText("45");
        // The ten-digit entry must leave the saved 45 in place. 1234567890 is below
        // Integer.MAX_VALUE, so this pins the screen's own limit on the field rather than an int
        // parse failure.
        sets.setText("1234567890");
        assertEquals(45, helperUtils.getIntSharedPref("restTimeBetweenSets", 0));
        // Emptying a field saves a default: 60 seconds between sets and 120 between exercises, in
        // prefs and in the static field alike.
        sets.setText("");
        exercises.setText("");
        assertEquals(60, helperUtils.getIntSharedPref("restTimeBetweenSets", 0));
        assertEquals(120, helperUtils.getIntSharedPref("restTimeBetweenExercises", 0));
        assertEquals(120, helperUtils.restTimeBetweenExercises);

        increment.setText("0.5");
        assertEquals(0.5f, helperUtils.getFloatSharedPref("weightIncrement", 0f), 0f);
        // A decimal comma or a second point does not parse: the last value stays.
        increment.setText("2,5");
        increment.setText("0.5.");
        assertEquals(0.5f, helperUtils.weightIncrement, 0f);
        assertEquals(0.5f, helperUtils.getFloatSharedPref("weightIncrement", 0f), 0f);
        // A lone point falls back to an increment of 1, and an empty field saves 1 as well.
        increment.setText(".");
        assertEquals(1f, helperUtils.weightIncrement, 0f);
        increment.setText("");
        assertEquals(1f, helperUtils.getFloatSharedPref("weightIncrement", 0f), 0f);
    }

    @Test
    public void privacyLinkOpensTheBrowser() {
        Settings settings = openSettings();
        settings.findViewById(R.id.privacyPolicyBtn).performClick();

        // Only the action, the browsable category and the https scheme are checked; the address
        // itself is not.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https", opened.getData().getScheme());
    }

    @Test
    public void unitsFollowTheCountryUntilChosenAndConvertAtTheKgLbFactor() {
        // The default Locale is process-wide, so it is restored in finally to keep later tests
        // from running under a changed country.
        Locale before = Locale.getDefault();
        try {
            // With no saved isMetric, onCreate picks units from the default locale. US and the MM
            // country give pounds; UK gives kilograms.
            app.getSharedPreferences("WorkoutInfoSharedPrefs", 0).edit().remove("isMetric").commit();
            Locale.setDefault(Locale.US);
            app.onCreate();
            assertFalse(helperUtils.isMetric);
            assertEquals("lb", helperUtils.getWeightUnit());
            assertEquals("(lb)", helperUtils.getWeightUnitWithParenthesis());
            Locale.setDefault(new Locale("my", "MM"));
            app.onCreate();
            assertFalse(helperUtils.isMetric);
            Locale.setDefault(Locale.UK);
            app.onCreate();
            assertTrue(helperUtils.isMetric);
            assertEquals("Kg", helperUtils.getWeightUnit());
            assertEquals("(kg)", helperUtils.getWeightUnitWithParenthesis());

            // A saved choice wins over the country.
            helperUtils.setBooleanSharedPref("isMetric", false);
            app.onCreate();
            assertFalse(helperUtils.isMetric);
        } finally {
            Locale.setDefault(before);
        }
        // metricConversion is pounds per kilogram: 100 kg × factor ≈ 220.462 lb, and 220.462 /
        // factor ≈ 100 kg, both within 0.001.
        assertEquals(220.462, 100 * helperUtils.metricConversion, 0.001);
        assertEquals(100.0, 220.462 / helperUtils.metricConversion, 0.001);
        // isMetric was last saved as false, so a newly opened Settings shows Lbs.
        assertEquals("Lbs", text(openSettings(), R.id.weightUnitInc));
    }
}
