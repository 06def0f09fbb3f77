package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Stats: saved logs are summed per day over the chosen range, the pie shows the muscles worked,
 * and choosing another range or graph in the spinners draws the charts again.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    private TimeZone savedZone;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        MainWorkouts.overAll.clear();
        MainWorkouts.overAllWFloat.clear();
        MainWorkouts.calLost.clear();
        helperUtils.isPro = false;
        helperUtils.isMetric = true;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    /** A time on the day daysAgo days before today, at hour:minute:second local time. */
    private static long at(int daysAgo, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** A time earlier today that is already past. */
    private static long earlierToday() {
        long midnight = at(0, 0, 0, 0);
        return midnight + (System.currentTimeMillis() - midnight) / 2;
    }

    private static HashMap<String, Float> muscles(String name, float count) {
        HashMap<String, Float> m = new HashMap<>();
        m.put(name, count);
        return m;
    }

    private static void log(long when, int seconds, String muscle, float count) {
        MainWorkouts.overAll.put(String.valueOf(when), new OverallData("W.custom", "W.custom", seconds, seconds,
                1, 0, 3, 0, 100, muscles(muscle, count)));
    }

    private static Activity open() {
        Activity stats = Robolectric.buildActivity(MyWorkoutStats.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return stats;
    }

    private static void choose(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<? extends n1.j_2> bars(Activity a) {
        BarChart chart = a.findViewById(R.id.barGraph);
        return chart.getData().getDataSets().get(0).getEntries();
    }

    private static String label(float hoursSinceEpoch) {
        SimpleDateFormat f = new SimpleDateFormat("dd MMM");
        return f.format(new Date(TimeUnit.HOURS.toMillis((long) hoursSinceEpoch)));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void logsAreSummedPerDayInTheChosenRangeAndThePieShowsTheMuscles() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        log(earlierToday(), 1200, "Chest", 6f);
        MainWorkouts.overAllWFloat.put(String.valueOf(earlierToday() - 1), new OverallDataWFloat("W.custom",
                "W.custom", 600, 600, 1, 0, 3, 0, 50.5, muscles("Chest", 4f), true));
        log(at(3, 9, 0, 0), 1800, "Back", 5f);
        log(at(10, 9, 0, 0), 2400, "Legs", 5f);
        log(at(40, 9, 0, 0), 3000, "Biceps", 5f);

        Activity stats = open();
        // 1 week: seven days, today last; minutes because a session is longer than 60 s.
        List<? extends n1.j_2> week = bars(stats);
        assertEquals(7, week.size());
        assertEquals(30f, week.get(6).c(), 0.001f);
        assertEquals(30f, week.get(3).c(), 0.001f);
        assertEquals(0f, week.get(0).c() + week.get(1).c() + week.get(2).c() + week.get(4).c() + week.get(5).c(), 0f);
        assertEquals(label(at(0, 12, 0, 0) / 3600000f), label(week.get(6).f()));
        assertEquals(label(at(6, 12, 0, 0) / 3600000f), label(week.get(0).f()));
        assertEquals("Total workouts: 3", text(stats, R.id.extraData1));

        // 2 weeks takes in the log of 10 days ago; the one of 40 days ago stays out.
        choose(stats, R.id.statsTimeRangeSpinner, 1);
        List<? extends n1.j_2> twoWeeks = bars(stats);
        assertEquals(14, twoWeeks.size());
        assertEquals(40f, twoWeeks.get(13 - 10).c(), 0.001f);
        assertEquals("Total workouts: 4", text(stats, R.id.extraData1));

        // Weight lifted over the same 2 weeks.
        choose(stats, R.id.graphSpinner, 1);
        assertEquals(150.5f, bars(stats).get(13).c(), 0.001f);
        assertEquals(100f, bars(stats).get(3).c(), 0.001f);

        // The pie holds the muscles of the 2 weeks.
        choose(stats, R.id.graphSpinner, 2);
        PieChart pie = stats.findViewById(R.id.overallMusclesWorkedChart);
        assertEquals(View.VISIBLE, pie.getVisibility());
        HashMap<String, Float> slices = new HashMap<>();
        for (Object o : pie.getData().getDataSets().get(0).getEntries()) {
            slices.put(((n1.q_2) o).h(), ((n1.q_2) o).i());
        }
        HashMap<String, Float> expected = new HashMap<>();
        expected.put("Chest", 10f);
        expected.put("Back", 5f);
        expected.put("Legs", 5f);
        assertEquals(expected, slices);

        // Back to 1 week: the legs of 10 days ago leave the pie.
        choose(stats, R.id.statsTimeRangeSpinner, 0);
        assertEquals(2, pie.getData().getDataSets().get(0).getEntries().size());
        assertTrue(text(stats, R.id.extraData2).contains("Chest: 66.7%"));
    }

    @Test
    public void rangeBoundariesFollowLocalCalendarDays() {
        // A zone half an hour off whole hours, to check the day each bar is labelled with.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        log(at(6, 0, 0, 1), 120, "Chest", 2f);     // first second of the first day: in
        log(at(7, 23, 59, 59), 120, "Back", 2f);   // last second of the day before: out
        log(at(6, 23, 59, 59), 60, "Chest", 2f);   // same first day
        log(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2), 600, "Legs", 2f); // future: out

        Activity stats = open();
        List<? extends n1.j_2> week = bars(stats);
        assertEquals(7, week.size());
        assertEquals(3f, week.get(0).c(), 0.001f);
        assertEquals("Total workouts: 2", text(stats, R.id.extraData1));
        for (int i = 0; i < 7; i++) {
            assertEquals("bar " + i, label(at(6 - i, 12, 0, 0) / 3600000f), label(week.get(i).f()));
        }

        choose(stats, R.id.graphSpinner, 2);
        PieChart pie = stats.findViewById(R.id.overallMusclesWorkedChart);
        assertNotNull(pie.getData());
        List<?> slices = pie.getData().getDataSets().get(0).getEntries();
        assertEquals(1, slices.size());
        assertEquals("Chest", ((n1.q_2) slices.get(0)).h());
        assertEquals("Total workouts: 2", text(stats, R.id.extraData1));

        // Day counts over a new year, also a leap year's end.
        Calendar a = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        a.set(2024, Calendar.DECEMBER, 30, 23, 0);
        b.set(2025, Calendar.JANUARY, 2, 1, 0);
        assertEquals(3, MyWorkoutStats.daysBetween(a, b));
        assertEquals(3, MyWorkoutStats.daysBetween(b, a));
        a.set(2023, Calendar.MARCH, 1, 12, 0);
        assertEquals(673, MyWorkoutStats.daysBetween(b, a));
    }
}
