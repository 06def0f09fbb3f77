/*
 * Robolectric tests of what happens at launch. SplashActivity sends the user on according to the
 * saved launch count. The Application's onCreate loads the workouts, logs, calorie records and
 * settings saved through helperUtils into the static MainWorkouts maps and helperUtils fields. It
 * also picks each A/B variant once and keeps it. Because all of this lives in static fields,
 * @Before empties the four maps before every test.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ApplicationOnCreateCode app;

    @Before
    public void freshStart() {
        app = (ApplicationOnCreateCode) RuntimeEnvironment.getApplication();
        MainWorkouts.workoutsMap.clear();
        MainWorkouts.overAll.clear();
        MainWorkouts.overAllWFloat.clear();
        MainWorkouts.calLost.clear();
    }

    /**
     * SplashActivity must finish right away; the class it started is returned. If it started
     * nothing, the call chain throws NullPointerException.
     */
    private String launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherSendsFirstLaunchToOnBoardingAndLaterOnesToMainMenu() {
        // No launchCount saved means onboarding. Saved counts of 1 and 7 both lead to the main
        // menu.
        assertEquals(OnBoarding.class.getName(), launch());

        helperUtils.setIntSharedPref("launchCount", 1);
        assertEquals(MainMenu.class.getName(), launch());
        helperUtils.setIntSharedPref("launchCount", 7);
        assertEquals(MainMenu.class.getName(), launch());
    }

    @Test
    public void startLoadsSavedWorkoutsLogsAndSettings() {
        myworkoutsdata pullDay = new myworkoutsdata();
        pullDay.addExerciseAndDataToWorkout("Barbell Deadlift", 3, "8,8,8", "100,100,100",
                R.drawable.subababroller, wobarbelldeadlift.class, null, null, null);
        // The workout is stored under the key "Pull Day.custom" and looked up by the same key
        // after loading.
        MainWorkouts.workoutsMap.put("Pull Day.custom", pullDay);
        MainWorkouts.overAll.put("1600000000000", new OverallData("Legs", "Legs", 1200, 900, 2, 0, 6, 0, 300, new HashMap<String, Float>()));
        MainWorkouts.overAllWFloat.put("1700000000000", new OverallDataWFloat("Pull Day.custom", "Pull Day",
                1800, 1500, 1, 0, 3, 0, 2400.0, new HashMap<String, Float>(), true));
        MainWorkouts.calLost.put("1700000000000", new calLostClass(250));
        // Each map is written to storage through its own save helper. This must happen before the
        // maps are replaced below, or nothing would be saved.
        helperUtils.saveWorkoutsMapToFile(app);
        helperUtils.saveOverallDataToFile(app);
        helperUtils.saveOverallDataWFloatToFile(app);
        helperUtils.saveCalLostToFile(app);
        helperUtils.setBooleanSharedPref("isMetric", false);
        helperUtils.setBooleanSharedPref("isVibrate", false);
        helperUtils.setIntSharedPref("restTimeBetweenSets", 45);
        helperUtils.setIntSharedPref("restTimeBetweenExercises", 150);
        helperUtils.setFloatSharedPref("weightIncrement", 2.5f);
        helperUtils.setBooleanSharedPref("wedAlarm", true);
        helperUtils.setIntSharedPref("hour", 7);

        // A new process: nothing in memory until the Application loads it.
        MainWorkouts.workoutsMap = new LinkedHashMap<>();
        MainWorkouts.overAll = new HashMap<>();
        MainWorkouts.overAllWFloat = new HashMap<>();
        MainWorkouts.calLost = new HashMap<>();
        helperUtils.isMetric = true;
        helperUtils.isVibrate = true;
        helperUtils.restTimeBetweenSets = 0;
        helperUtils.weightIncrement = 0f;
        app.onCreate();

        myworkoutsdata loaded = MainWorkouts.workoutsMap.get("Pull Day.custom");
        assertEquals("Barbell Deadlift", loaded.getExercises().get(0));
        assertEquals("100,100,100", loaded.getWeights().get(0));
        assertEquals(wobarbelldeadlift.class, loaded.getExerciseClasses().get(0));
        assertEquals(300, MainWorkouts.overAll.get("1600000000000").getWeightLifted());
        assertEquals(2400.0, MainWorkouts.overAllWFloat.get("1700000000000").getWeightLifted(), 0.0);
        assertEquals(250, MainWorkouts.calLost.get("1700000000000").getCallost());
        assertFalse(helperUtils.isMetric);
        assertFalse(helperUtils.isVibrate);
        assertEquals(45, helperUtils.restTimeBetweenSets);
        assertEquals(150, helperUtils.restTimeBetweenExercises);
        assertEquals(2.5f, helperUtils.weightIncrement, 0f);
        assertTrue(helperUtils.wedAlarm);
        // monAlarm and isPro were never saved in this test, so both are expected to load as false.
        assertFalse(helperUtils.monAlarm);
        assertEquals(7, helperUtils.hour);
        assertFalse(helperUtils.isPro);
    }

    @Test
    public void abVariantsAreChosenOnceInRangeAndKept() {
        int[] first = variants();
        // max and keys are parallel to variants(): value i must lie in 1..max[i]. For example,
        // GetPro_DispType is 1 or 2, and Onboard_titleVariation is 1 to 8.
        int[] max = {2, 4, 2, 8, 2, 6, 6};
        String[] keys = {"GetPro_DispType", "Onboard_CTAType", "Onboard_monthlyHidden", "Onboard_titleVariation",
                "Onboard_descVariation", "Onboard_ctaVariationz", "pricingPageSelection"};
        for (int i = 0; i < keys.length; i++) {
            assertTrue(keys[i], first[i] >= 1 && first[i] <= max[i]);
            // The chosen value must already be saved in prefs under its key.
            assertEquals(keys[i], first[i], helperUtils.getIntSharedPref(keys[i], 0));
        }

        // Later starts (statics lost with the process) read the kept choice.
        for (int start = 0; start < 5; start++) {
            // Three of the fields are zeroed before each start. onCreate must restore them from
            // prefs, and five starts make a fresh random pick likely to show up as a mismatch.
            helperUtils.GetPro_DispType = 0;
            helperUtils.Onboard_titleVariation = 0;
            helperUtils.pricingPageSelection = 0;
            app.onCreate();
            // Comparing Arrays.toString strings gives a readable failure message listing all seven
            // values.
            assertEquals(java.util.Arrays.toString(first), java.util.Arrays.toString(variants()));
        }
    }

    /**
     * The order must match keys and max in abVariantsAreChosenOnceInRangeAndKept.
     */
    private static int[] variants() {
        return new int[]{helperUtils.GetPro_DispType, helperUtils.Onboard_CTAType, helperUtils.Onboard_monthlyHidden,
                helperUtils.Onboard_titleVariation, helperUtils.Onboard_descVariation, helperUtils.Onboard_ctaVariationz,
                helperUtils.pricingPageSelection};
    }
}
