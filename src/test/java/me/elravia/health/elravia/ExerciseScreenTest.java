/*
 * Drives the exercise screens (wobarbellbenchpress, wobarbellhipthrust and, in the last test,
 * woclosegripfrontlatpulldown) under Robolectric and checks what their graphs and history show.
 * Each test seeds MainWorkouts.overAllWFloat with summaries through workoutDone and the exercise's
 * shared-preference log through set, builds the activity, then reads the chart entries and the
 * history text. Expected values are recomputed with dayX and oneRm rather than written as
 * literals, so they follow the default time zone a test sets. The pro flag, unit flag, summary
 * maps and default zone are static and shared between tests, so reset and restore put them in a
 * known state, and each test empties the log it wrote.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The exercise screen's graphs (estimated one-rep max, volume) and per-day history, built from the
 * log that CurrentWorkout saves. wobarbellbenchpress is written with the chart library's short
 * names, wobarbellhipthrust with the readable ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseScreenTest {

    /**
     * Each name is the shared-preference key of that exercise's log and also the title the screen
     * shows, as the first test asserts on mainname.
     */
    private static final String BENCH = "Barbell Bench Press", HIP = "Barbell Hip Thrust";
    /**
     * Read when JUnit creates the test instance, before any test has changed the default, so
     * restore can bring it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void reset() {
        helperUtils.isPro = false;
        helperUtils.isMetric = true;
        // Summaries from an earlier test would otherwise decide the unit of this test's sets or
        // add entries to it.
        MainWorkouts.overAllWFloat.clear();
        MainWorkouts.overAll.clear();
    }

    @After
    public void restore() {
        helperUtils.isPro = false;
        // Two tests switch the default zone, and at and dayX both read the default, so later tests
        // would compute other days without this.
        TimeZone.setDefault(zone);
    }

    private static long at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds that getInstance() fills from the clock, so
        // equal arguments always give the same millisecond value.
        c.clear();
        // Uses the default time zone, so the same day and hour give a different instant after a
        // test changes the zone.
        c.set(2024, Calendar.MARCH, day, hour, minute);
        return c.getTimeInMillis();
    }

    /** What CurrentWorkout's endWorkout saves: the summary keyed by the time, with its unit. */
    private static void workoutDone(long time, boolean metric) {
        // The key is the set's own timestamp as text, which is how a set finds its workout's
        // summary; the last argument records whether that workout was in kg, which the unit test
        // further down relies on.
        MainWorkouts.overAllWFloat.put(Long.toString(time), new OverallDataWFloat("Push.custom", "Push.custom",
                3600, 3000, 1, 0, 2, 0, 0.0, new HashMap<String, Float>(), metric));
    }

    /** One completed set as endWorkout appends it: "time:reps:weight;" (weight a Double). */
    private static String set(long time, int reps, double weight) {
        // Double's toString keeps a decimal point, so set(t, 8, 60.0) gives "t:8:60.0;" while the
        // history is expected to print that weight as "60".
        return time + ":" + reps + ":" + weight + ";";
    }

    /** The graphs' x value of a day: hours since the epoch at 22:59:59.999 local time that day. */
    private static float dayX(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Moving every time of a day to the same late hour makes all sets of one local day share
        // one x value.
        c.set(Calendar.HOUR_OF_DAY, 22);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        // toHours truncates, so the x is a whole number of hours and can be compared exactly.
        return TimeUnit.MILLISECONDS.toHours(c.getTimeInMillis());
    }

    private static float oneRm(float weight, int reps) {
        // For more than one rep the weight is scaled by 1 + reps/30, e.g. 60 kg x 8 gives 60 *
        // 1.2667 = 76.0; one rep counts as the weight itself, and zero reps give 0, so a failed
        // set never sets the day's best.
        return reps > 1 ? weight * (1 + reps / 30f) : reps == 1 ? weight : 0f;
    }

    private static List<? extends n1.j_2> points(Activity screen, int chart) {
        // Takes the entries of the chart's first data set only; assertPoints compares each entry's
        // f() with the expected x and its c() with the expected y.
        return ((LineChart) screen.findViewById(chart)).getData().getDataSets().get(0).getEntries();
    }

    private static void assertPoints(Activity screen, int chart, float[] xs, float[] ys) {
        List<? extends n1.j_2> p = points(screen, chart);
        // The size is checked first so a missing or extra day fails with the count rather than by
        // indexing past the end.
        assertEquals(xs.length, p.size());
        for (int i = 0; i < xs.length; i++) {
            assertEquals(xs[i], p.get(i).f(), 0f);
            // x values are whole hours and must match exactly, while y values come from float
            // arithmetic and get a 0.01 tolerance.
            assertEquals(ys[i], p.get(i).c(), 0.01f);
        }
    }

    private static String history(Activity screen) {
        // Non-breaking spaces become spaces and every run of whitespace, line breaks included,
        // becomes one space, so the assertions can use plain single-spaced text.
        return ((TextView) screen.findViewById(R.id.historyTV)).getText().toString()
                .replace('\u00a0', ' ').replaceAll("\\s+", " ");
    }

    private static int count(String text, String part) {
        // The limit -1 keeps trailing empty pieces, so a match at the very end still counts: "a x
        // b x " split on " x " gives three pieces, which is two matches.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void graphsAndHistoryShowTwoDaysOfTheSavedLog() {
        // Graphs are only filled for pro users, as the free-layout test shows.
        helperUtils.isPro = true;
        long day1 = at(5, 18, 0), day2 = at(7, 9, 30);
        workoutDone(day1, true);
        workoutDone(day2, true);
        for (Class<? extends Activity> cls : java.util.Arrays.asList(wobarbellbenchpress.class, wobarbellhipthrust.class)) {
            String name = cls == wobarbellbenchpress.class ? BENCH : HIP;
            // Day 1 gets 60 x 8 and 70 x 6, day 2 gets 62.5 x 10: expected best is max(76.0, 84.0)
            // = 84.0 then 83.33, and volume is 480 + 420 = 900 then 625.
            helperUtils.setStringSharedPref(name, set(day1, 8, 60.0) + set(day1, 6, 70.0) + set(day2, 10, 62.5));
            Activity screen = Robolectric.buildActivity(cls).setup().get();

            assertEquals(name, ((TextView) screen.findViewById(R.id.mainname)).getText().toString());
            float[] xs = {dayX(day1), dayX(day2)};
            assertPoints(screen, R.id.oneRMGraph, xs, new float[]{Math.max(oneRm(60f, 8), oneRm(70f, 6)), oneRm(62.5f, 10)});
            assertPoints(screen, R.id.volumeGraph, xs, new float[]{60f * 8 + 70f * 6, 62.5f * 10});

            screen.findViewById(R.id.historyBtn).performClick();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.historyLayout).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.graphsLayout).getVisibility());
            String h = history(screen);
            String newest = helperUtils.formatDateTimeReadable(day2), oldest = helperUtils.formatDateTimeReadable(day1);
            // The newest day must be present and come before the oldest, so history is ordered
            // newest first.
            assertTrue(h, h.indexOf(newest) >= 0 && h.indexOf(newest) < h.indexOf(oldest));
            // Sets are numbered from 1 within each day, whole weights lose their ".0", 62.5 keeps
            // its decimal, and each set shows kg because the summaries were saved as metric.
            assertTrue(h, h.contains(newest + " Set 1: 10 x 62.5 kg > " + oldest + " Set 1: 8 x 60 kg Set 2: 6 x 70 kg"));
            // Empties the log so the next class in the loop and later tests start without these
            // sets.
            helperUtils.setStringSharedPref(name, "");
        }
    }

    @Test
    public void historyListsTheNewest120SetsAndNotesOnlyWhenSomeAreLeftOut() {
        for (Class<? extends Activity> cls : java.util.Arrays.asList(wobarbellbenchpress.class, wobarbellhipthrust.class)) {
            String name = cls == wobarbellbenchpress.class ? BENCH : HIP;
            // Runs once with exactly 120 sets and once with 121, so the cut-off and the note are
            // checked on both sides of the limit.
            for (int sets = 120; sets <= 121; sets++) {
                StringBuilder log = new StringBuilder();
                // One set per day with i reps, so the rep count names the set; with 121 sets the
                // one with 1 rep is the oldest and must be dropped.
                for (int i = 1; i <= sets; i++) log.append(set(at(1, 8, 0) + i * TimeUnit.DAYS.toMillis(1), i, 10.0));
                helperUtils.setStringSharedPref(name, log.toString());
                // No summaries and no pro flag here: the history is built from the log alone and
                // is shown to free users.
                String h = history(Robolectric.buildActivity(cls).setup().get());
                assertEquals(h, 120, count(h, " x "));
                // With 121 sets "Set 1: 121 x 10 " is present and "Set 1: 1 x " is absent; the
                // trailing space keeps "121 x" from matching "1 x".
                assertTrue(h, h.contains("Set 1: " + sets + " x 10 ") && !h.contains("Set 1: " + (sets - 120) + " x "));
                // The note appears exactly when more than 120 sets exist.
                assertEquals(h, sets > 120, h.contains("(Showing last 120 results)"));
            }
            helperUtils.setStringSharedPref(name, "");
        }
    }

    @Test
    public void freeLayoutHidesTheGraphsBehindUpgradeButtons() {
        long day1 = at(5, 18, 0);
        workoutDone(day1, true);
        // Free user, since reset cleared isPro.
        helperUtils.setStringSharedPref(BENCH, set(day1, 8, 60.0));
        Activity screen = Robolectric.buildActivity(wobarbellbenchpress.class).setup().get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.upgrade1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.upgrade2).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.oneRMGraph).getVisibility());
        // The free layout does not just hide the chart, it leaves it with no data at all.
        assertNull(((LineChart) screen.findViewById(R.id.oneRMGraph)).getData());
        screen.findViewById(R.id.upgrade2).performClick();
        // The second upgrade button starts the BuyPro screen.
        assertEquals(BuyPro.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The history stays open to free users.
        assertTrue(history(screen).contains("Set 1: 8 x 60 kg"));
        helperUtils.setStringSharedPref(BENCH, "");
    }

    @Test
    public void oneRepMaxKeepsTheDaysBestAndVolumeSumsItsSetsAcrossUnits() {
        helperUtils.isPro = true;
        // Two workouts on the 5th, one saved in kg at 08:00 and one in lb at 19:00, and a set on
        // the 6th whose time has no saved summary.
        long kgWorkout = at(5, 8, 0), lbWorkout = at(5, 19, 0), unrecorded = at(6, 12, 0);
        workoutDone(kgWorkout, true);
        workoutDone(lbWorkout, false);
        // A log with no summary is read in the unit chosen now.
        String log = set(kgWorkout, 5, 100.0) + set(kgWorkout, 1, 110.0) + set(kgWorkout, 0, 120.0)
                + set(lbWorkout, 12, 200.0) + set(unrecorded, 3, 50.0);
        // The lb set converted to kg by dividing by the app's conversion factor, as the graph in
        // kg is expected to show it.
        float lbToKg = 200f / helperUtils.metricConversion;
        // The 120 kg set has 0 reps, so oneRm gives 0 and it loses to 100 x 5 (116.67), 110 x 1
        // (110) and the converted 12-rep lb set.
        float day1Rm = Math.max(Math.max(oneRm(100f, 5), 110f), oneRm(lbToKg, 12));
        // 100 x 5 = 500 and 110 x 1 = 110, the 0-rep set adds nothing, and the lb set adds its
        // converted weight times 12.
        float day1Vol = 500f + 110f + lbToKg * 12;
        for (Class<? extends Activity> cls : java.util.Arrays.asList(wobarbellbenchpress.class, wobarbellhipthrust.class)) {
            String name = cls == wobarbellbenchpress.class ? BENCH : HIP;
            helperUtils.setStringSharedPref(name, log);
            // Both workouts of the 5th fall on one x value, so there are only two points.
            float[] xs = {dayX(kgWorkout), dayX(unrecorded)};

            helperUtils.isMetric = true;
            Activity screen = Robolectric.buildActivity(cls).setup().get();
            assertPoints(screen, R.id.oneRMGraph, xs, new float[]{day1Rm, oneRm(50f, 3)});
            // The unrecorded set is read in the current unit, kg here, giving 50 x 3 = 150.
            assertPoints(screen, R.id.volumeGraph, xs, new float[]{day1Vol, 150f});
            // The history keeps each set in the unit it was saved in, shows "200 lb" unconverted,
            // and still lists the 0-rep set.
            assertTrue(history(screen).contains("Set 1: 5 x 100 kg Set 2: 1 x 110 kg Set 3: 0 x 120 kg Set 4: 12 x 200 lb"));

            // Shown in lb: kg logs are converted, the unrecorded log is already lb.
            helperUtils.isMetric = false;
            // A new screen is needed because the unit is read when the activity is built.
            screen = Robolectric.buildActivity(cls).setup().get();
            float k = helperUtils.metricConversion;
            List<? extends n1.j_2> rm = points(screen, R.id.oneRMGraph), vol = points(screen, R.id.volumeGraph);
            // kg-based values are scaled by the factor, which adds float error, hence the wider
            // 0.05 and 0.1 tolerances below.
            assertEquals(day1Rm * k, rm.get(0).c(), 0.05f);
            // The unrecorded set is now read as lb, the display unit, so its values do not change.
            assertEquals(oneRm(50f, 3), rm.get(1).c(), 0.01f);
            assertEquals(day1Vol * k, vol.get(0).c(), 0.1f);
            assertEquals(150f, vol.get(1).c(), 0.01f);
            helperUtils.setStringSharedPref(name, "");
        }
    }

    @Test
    public void logsOfOneLocalDayMergeAndOtherDaysStayApart() {
        // Graphs need the pro flag.
        helperUtils.isPro = true;
        // A zone where local days and UTC days differ.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        // New York is behind UTC, so 23:30 local on the 5th is already the 6th in UTC, while 00:30
        // local on the 6th is a new local day.
        long morning = at(5, 7, 0), lateEvening = at(5, 23, 30), afterMidnight = at(6, 0, 30);
        for (long t : new long[]{morning, lateEvening, afterMidnight}) workoutDone(t, true);
        for (Class<? extends Activity> cls : java.util.Arrays.asList(wobarbellbenchpress.class, wobarbellhipthrust.class)) {
            String name = cls == wobarbellbenchpress.class ? BENCH : HIP;
            helperUtils.setStringSharedPref(name, set(morning, 10, 40.0) + set(lateEvening, 4, 80.0) + set(afterMidnight, 2, 90.0));
            Activity screen = Robolectric.buildActivity(cls).setup().get();

            float[] xs = {dayX(morning), dayX(afterMidnight)};
            // Day 5 keeps max(40 x 10 = 53.33, 80 x 4 = 90.67) = 90.67 and day 6 has 90 x 2 =
            // 96.0, so grouping must use local days.
            assertPoints(screen, R.id.oneRMGraph, xs, new float[]{Math.max(oneRm(40f, 10), oneRm(80f, 4)), oneRm(90f, 2)});
            // Volume of the 5th is 40 x 10 + 80 x 4 = 720; the 6th has 90 x 2 = 180.
            assertPoints(screen, R.id.volumeGraph, xs, new float[]{400f + 320f, 180f});

            String h = history(screen);
            // Each day's heading appears exactly once, so the two workouts of the 5th form a
            // single history entry.
            assertEquals(h, 1, count(h, helperUtils.formatDateTimeReadable(morning)));
            assertEquals(h, 1, count(h, helperUtils.formatDateTimeReadable(afterMidnight)));
            // Set numbering runs on across both workouts of the 5th instead of restarting per
            // workout.
            assertTrue(h, h.contains(helperUtils.formatDateTimeReadable(morning) + " Set 1: 10 x 40 kg Set 2: 4 x 80 kg"));
            helperUtils.setStringSharedPref(name, "");
        }
    }

    @Test
    public void aSetJustAfterMidnightInAHalfHourZoneIsOnItsOwnDay() {
        helperUtils.isPro = true;
        // Kolkata is 5:30 ahead of UTC, so 00:10 local on the 6th is 18:40 UTC on the 5th, the
        // same UTC day as the 20:00 local set.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        long evening = at(5, 20, 0), afterMidnight = at(6, 0, 10);
        for (Class<? extends Activity> cls : java.util.Arrays.asList(wobarbellbenchpress.class, wobarbellhipthrust.class, woclosegripfrontlatpulldown.class)) {
            String name = cls == wobarbellbenchpress.class ? BENCH : cls == wobarbellhipthrust.class ? HIP : "Close-Grip Front Lat Pulldown";
            helperUtils.setStringSharedPref(name, set(evening, 10, 40.0) + set(afterMidnight, 2, 90.0));
            Activity screen = Robolectric.buildActivity(cls).setup().get();
            // No summaries are written in this test, so the points come from the log alone; two
            // separate x values show the sets were split by local day.
            assertPoints(screen, R.id.oneRMGraph, new float[]{dayX(evening), dayX(afterMidnight)}, new float[]{oneRm(40f, 10), oneRm(90f, 2)});
            helperUtils.setStringSharedPref(name, "");
        }
    }
}
