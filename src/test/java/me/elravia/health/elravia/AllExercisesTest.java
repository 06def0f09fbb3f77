package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Search all exercises: typing filters the list, a row opens its exercise screen, and each row
 * sums up the exercise's saved log.
 */
@RunWith(RobolectricTestRunner.class)
public class AllExercisesTest {

    private AllExercises screen;
    private ListView list;

    @Before
    public void openScreen() {
        helperUtils.isPro = false;
        MainWorkouts.overAllWFloat.clear();
        // The list is built in an AsyncTask; run it in place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        screen = Robolectric.buildActivity(AllExercises.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = screen.findViewById(R.id.list_view);
    }

    /** Types the text and waits until the list shows exactly the expected titles. */
    private void search(String text, List<String> expected) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.inputSearch)).setText(text);
        // The filter runs on its own thread and posts its result to the main looper.
        for (int i = 0; i < 250 && !titles().equals(expected); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, expected, titles());
    }

    private List<String> titles() {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add((String) list.getAdapter().getItem(i));
        return shown;
    }

    private List<String> titlesContaining(String part) {
        List<String> found = new ArrayList<>();
        for (String t : helperUtils.maintitle) if (t.toLowerCase().contains(part.toLowerCase())) found.add(t);
        return found;
    }

    private String openRow(int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void typingFiltersTheListAndARowOpensItsScreen() throws InterruptedException {
        assertEquals(161, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        search("HIP THRUST", titlesContaining("hip thrust"));
        assertEquals(1, titles().size());
        assertEquals(wobarbellhipthrust.class.getName(), openRow(0));

        // Rows move when filtered: the tap is resolved by the row's title, not its position.
        List<String> curls = titlesContaining("curl");
        search("curl", curls);
        int spider = curls.indexOf("Spider Curl");
        assertTrue(spider > 0);
        assertEquals(wospidercurl.class.getName(), openRow(spider));

        search("no such exercise", new ArrayList<String>());
        search("", titlesContaining(""));
        assertEquals("Barbell Bench Press", titles().get(52));
        assertEquals(wobarbellbenchpress.class.getName(), openRow(52));
    }

    @Test
    public void aRowSumsUpTheSavedLogInTheChosenUnit() throws InterruptedException {
        // Log as CurrentWorkout saves it: "time:reps:weight;" under the exercise's name, and a
        // summary keyed by the same time that records the unit of that workout.
        String kgDay = "1709632800000", lbDay = "1709805600000";
        MainWorkouts.overAllWFloat.put(kgDay, new OverallDataWFloat("Push.custom", "Push.custom", 1, 1, 1, 0, 2, 0, 900.0, new HashMap<String, Float>(), true));
        MainWorkouts.overAllWFloat.put(lbDay, new OverallDataWFloat("Push.custom", "Push.custom", 1, 1, 1, 0, 2, 0, 200.0, new HashMap<String, Float>(), false));
        helperUtils.setStringSharedPref("Spider Curl", kgDay + ":8:30.0;" + kgDay + ":1:40.0;" + lbDay + ":10:20.0;" + lbDay + ":0:100.0;");
        search("spider", titlesContaining("spider"));

        double lbInKg = 20.0 / helperUtils.metricConversion;
        double best1rm = Math.max(30.0 * (1 + 8 / 30.0), Math.max(40.0, lbInKg * (1 + 10 / 30.0)));
        double volume = 30.0 * 8 + 40.0 + lbInKg * 10;
        for (boolean metric : new boolean[]{true, false}) {
            helperUtils.isMetric = metric;
            double k = metric ? 1 : helperUtils.metricConversion;
            String unit = metric ? "Kg" : "lb";
            View row = list.getAdapter().getView(0, null, list);
            // 100 lb for 0 reps is the heaviest weight but no lift: best lift is 1 x 40 kg.
            assertEquals("Best lift: 1 x " + helperUtils.round2toString(40.0 * k) + " " + unit, text(row, R.id.maxWeight));
            assertEquals("Est. 1RM: " + String.format("%.2f", best1rm * k) + " " + unit, text(row, R.id.est1rm));
            assertEquals("Est. 3RM: " + String.format("%.2f", best1rm * k * 0.93) + " " + unit, text(row, R.id.est3rm));
            assertEquals("Sets complete: 4", text(row, R.id.totalSets));
            assertEquals("Reps complete: 19", text(row, R.id.totalReps));
            assertEquals("Total volume: " + helperUtils.round2toString(volume * k) + " " + unit, text(row, R.id.totalWeight));
        }
        helperUtils.isMetric = true;
        helperUtils.setStringSharedPref("Spider Curl", "");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
