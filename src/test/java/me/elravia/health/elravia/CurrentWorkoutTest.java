/*
 * Runs a custom workout through CurrentWorkout and checks what it posts, shows, counts and saves.
 * setUp empties the static workout, summary and calorie maps and the per-session lists, sets
 * metric units and two-second rests, and makes AsyncTasks run inline. Each test puts a
 * myworkoutsdata under WORKOUT, starts the screen with that name in the intent, and drives it by
 * clicks, draining the main looper after each step so posted work takes effect. Results are read
 * from the intent that opens MyWorkoutComplete, from shared preferences keyed by exercise name,
 * and from the files reloaded into fresh maps.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Doing a workout: its notification, the rest timer, an exercise added midway, the saved log. */
@RunWith(RobolectricTestRunner.class)
public class CurrentWorkoutTest {

    /**
     * Used both as the workoutsMap key and as the intent's workoutname extra, so the two always
     * match.
     */
    private static final String WORKOUT = "Arms.custom";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MainWorkouts.workoutsMap.clear();
        MainWorkouts.overAll.clear();
        MainWorkouts.overAllWFloat.clear();
        MainWorkouts.calLost.clear();
        CurrentWorkout.sets.clear();
        CurrentWorkout.reps.clear();
        CurrentWorkout.weight.clear();
        helperUtils.isPro = false;
        helperUtils.isMetric = true;
        helperUtils.isVibrate = false;
        helperUtils.weightIncrement = 2.5f;
        // Two seconds for both kinds of rest keeps the countdown short: 2, 1, 0.
        helperUtils.restTimeBetweenSets = 2;
        helperUtils.restTimeBetweenExercises = 2;
        // AsyncTasks run on the calling thread, so their results are in place when the next line
        // checks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs everything posted to the main looper; needed after clicks because the screen posts its
     * updates.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails if no alert dialog is open, then drains the looper after the positive button so the
     * confirmed action completes.
     */
    private static void confirmDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * reps and weights hold one value per set, separated by ';', so "10;8" with "100;25" makes set
     * 1 ten reps at 100 and set 2 eight at 25; every exercise added here gets the same picture and
     * exercise class.
     */
    private static void addExercise(String name, int sets, String reps, String weights) {
        MainWorkouts.workoutsMap.get(WORKOUT).addExerciseAndDataToWorkout(name, sets, reps, weights,
                R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
    }

    private CurrentWorkout startWorkout() {
        return Robolectric.buildActivity(CurrentWorkout.class,
                new Intent(app, CurrentWorkout.class).putExtra("workoutname", WORKOUT)).setup().get();
    }

    @Test
    public void aWorkoutRunsWithItsNotificationRestTimerAndAnAddedExercise() throws Exception {
        MainWorkouts.workoutsMap.put(WORKOUT, new myworkoutsdata());
        MainWorkouts.workoutsMap.get(WORKOUT).setDifficulty("Custom");
        addExercise("Barbell Curl", 2, "10;8", "100;25");
        // The workout's own screen sits under the running workout, as in the app.
        Robolectric.buildActivity(MyExercises.class, new Intent(app, MyExercises.class).putExtra("workoutname", WORKOUT)).setup();
        CurrentWorkout workout = startWorkout();
        idle();

        // The workout starts its service, which posts the ongoing notification in the foreground.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(CurrentWorkoutService.class.getName(), serviceIntent.getComponent().getClassName());
        // Starting a service here only records the intent, so the test builds the service and
        // sends it a start command itself.
        CurrentWorkoutService service = Robolectric.buildService(CurrentWorkoutService.class, serviceIntent).create().startCommand(0, 1).get();
        // The service goes to the foreground under this id, and the same id finds the posted
        // notification.
        assertEquals(169169, shadowOf(service).getLastForegroundNotificationId());
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(169169);
        assertNotNull(posted);
        assertEquals("Workout In Progress.", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // After set 1 the rest timer counts down from the between-sets time and then closes.
        workout.findViewById(R.id.completedExerciseBtn).performClick();
        idle();
        // Completing set 1 shows the rest panel, and the complete button stays disabled until it
        // closes.
        View restParent = workout.findViewById(R.id.restTimerParent);
        assertEquals(View.VISIBLE, restParent.getVisibility());
        assertFalse(workout.findViewById(R.id.completedExerciseBtn).isEnabled());
        List<String> shown = new ArrayList<>();
        // A six-second limit ends the loop if the panel never hides; the loop keeps each label
        // only when it changes, so it records the sequence of seconds shown.
        long deadline = System.currentTimeMillis() + 6000;
        while (restParent.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            idle();
            String t = text(workout, R.id.restTimeTv);
            if (!t.isEmpty() && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(t))) shown.add(t);
        }
        assertEquals(View.INVISIBLE, restParent.getVisibility());
        assertEquals("[2, 1, 0]", shown.toString());
        // The button comes back when the rest ends, and the screen has moved on to the second set.
        assertTrue(workout.findViewById(R.id.completedExerciseBtn).isEnabled());
        assertEquals("Perform set: 2 of 2", text(workout, R.id.setCountTv));

        // Add an exercise midway through its own screen: Biceps, Hammer Curls, two sets.
        workout.findViewById(R.id.currentWorkoutsAddBtn).performClick();
        // The add button launches AddExerciseCurrentWorkout for a result, so the test captures the
        // request and builds a real activity from its intent.
        ShadowActivity.IntentForResult request = shadowOf(workout).getNextStartedActivityForResult();
        assertEquals(AddExerciseCurrentWorkout.class.getName(), request.intent.getComponent().getClassName());
        AddExerciseCurrentWorkout add = Robolectric.buildActivity(AddExerciseCurrentWorkout.class, request.intent).setup().get();
        ((Spinner) add.findViewById(R.id.muscleGroupSpinner)).setSelection(3);
        idle();
        Spinner exerciseSpinner = add.findViewById(R.id.exerciseSpinner);
        exerciseSpinner.setSelection(5);
        idle();
        // The set list starts with one row, so this gives the two rows checked below.
        add.findViewById(R.id.addsetBtn).performClick();
        idle();
        ListView sets = add.findViewById(R.id.addExerciseListView);
        // Makes the ListView create its rows so getChildAt can reach their EditTexts.
        shadowOf(sets).populateItems();
        assertEquals(2, sets.getChildCount());
        ((EditText) sets.getChildAt(0).findViewById(R.id.repsEditText)).setText("12");
        ((EditText) sets.getChildAt(0).findViewById(R.id.weightEditText)).setText("15");
        ((EditText) sets.getChildAt(1).findViewById(R.id.repsEditText)).setText("10");
        ((EditText) sets.getChildAt(1).findViewById(R.id.weightEditText)).setText("17.5");
        add.findViewById(R.id.saveAddExerciseBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The result is handed back by hand, as the system would when the add screen closes.
        shadowOf(workout).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        idle();

        // The new exercise's sets join the workout's list and the screen moves to its first set.
        ListView summary = workout.findViewById(R.id.currentWorkoutSummaryListView);
        // Four rows: Barbell Curl's two sets, then Hammer Curls' two, so index 2 is Hammer Curls'
        // first set.
        assertEquals(4, summary.getAdapter().getCount());
        View row = summary.getAdapter().getView(2, null, summary);
        assertEquals("Hammer Curls", ((TextView) row.findViewById(R.id.exerciseNameTv)).getText().toString());
        assertEquals("Set 1 of 2", ((TextView) row.findViewById(R.id.setsTv)).getText().toString());
        assertEquals("Reps: 12", ((TextView) row.findViewById(R.id.repsTv)).getText().toString());
        assertEquals("Hammer Curls", text(workout, R.id.exerciseNameTv));
        assertEquals("Perform set: 1 of 2", text(workout, R.id.setCountTv));
        // The added exercise is also written into the workout itself, not only into this session.
        assertEquals(2, MainWorkouts.workoutsMap.get(WORKOUT).getTotalExercisesForWorkout());

        // Do its first set, cut the rest short, skip its second set and end the workout.
        workout.findViewById(R.id.completedExerciseBtn).performClick();
        idle();
        workout.findViewById(R.id.doneRestBtn).performClick();
        workout.findViewById(R.id.skipexerciseBtn).performClick();
        idle();
        confirmDialog();

        Intent done = shadowOf(workout).getNextStartedActivity();
        assertEquals(MyWorkoutComplete.class.getName(), done.getComponent().getClassName());
        // Completed are Curl set 1 and Hammer set 1; skipped are Curl set 2, passed over when the
        // screen jumped to the new exercise, and Hammer set 2.
        assertEquals(2, done.getIntExtra("totalSetsCompleted", -1));
        assertEquals(2, done.getIntExtra("totalSetsSkipped", -1));
        // Ending the workout stops the service it started.
        assertEquals(CurrentWorkoutService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // The log holds each completed set under its exercise, keyed by the session's timestamp.
        String key = done.getStringExtra("key");
        // Only completed sets are logged, so Curl's 8 x 25 set never appears.
        assertEquals(key + ":10:100.0;", helperUtils.getStringSharedPref("Barbell Curl", ""));
        assertEquals(key + ":12:15.0;", helperUtils.getStringSharedPref("Hammer Curls", ""));
        // Calories: reps x (0.00345 x kg + 0.7) per completed set, rounded.
        long calories = Math.round(10 * (0.00345 * 100 + 0.7) + 12 * (0.00345 * 15 + 0.7));
        assertEquals(calories, done.getLongExtra("calorieslost", -1));
        // The session's summary and calories are read back from their files.
        MainWorkouts.calLost = new HashMap<>();
        MainWorkouts.overAllWFloat = new HashMap<>();
        helperUtils.getCalLostFromFile(app);
        helperUtils.getOverallDataWFloatFromFile(app);
        assertEquals(calories, MainWorkouts.calLost.get(key).getCallost());
        assertEquals(2, MainWorkouts.overAllWFloat.get(key).getSetsCompleted());
        // 10 x 100 + 12 x 15 = 1180.
        assertEquals(10 * 100 + 12 * 15, MainWorkouts.overAllWFloat.get(key).getWeightLifted(), 0.001);
        assertTrue(new File(app.getDir("data", Context.MODE_PRIVATE), "calLostFile").exists());
    }

    @Test
    public void setsAndExercisesCountAsSkippedOrDoneAndCaloriesFollowTheUnit() {
        // In pounds: the first exercise has one set done and one skipped, the second is skipped whole.
        helperUtils.isMetric = false;
        MainWorkouts.workoutsMap.put(WORKOUT, new myworkoutsdata());
        MainWorkouts.workoutsMap.get(WORKOUT).setDifficulty("Custom");
        addExercise("Barbell Curl", 2, "10;8", "200;60");
        addExercise("Spider Curl", 1, "6", "30");
        CurrentWorkout workout = startWorkout();
        idle();
        // Curl set 1 is done and its rest cut short, then Curl set 2 and Spider Curl's only set
        // are skipped before the end is confirmed.
        workout.findViewById(R.id.completedExerciseBtn).performClick();
        idle();
        workout.findViewById(R.id.doneRestBtn).performClick();
        workout.findViewById(R.id.skipexerciseBtn).performClick();
        workout.findViewById(R.id.skipexerciseBtn).performClick();
        idle();
        confirmDialog();

        Intent done = shadowOf(workout).getNextStartedActivity();
        assertEquals(1, done.getIntExtra("totalSetsCompleted", -1));
        assertEquals(2, done.getIntExtra("totalSetsSkipped", -1));
        // Curl, with one of its two sets done, counts as completed; Spider Curl, with none, counts
        // as skipped.
        assertEquals(1, done.getIntExtra("totalExercisesCompleted", -1));
        assertEquals(1, done.getIntExtra("totalExercisesSkipped", -1));
        assertEquals(10, done.getIntExtra("totalRepsCompleted", -1));
        // In pounds the factor is 0.00157: 10 x (0.314 + 0.7) = 10.14, which rounds to 10.
        assertEquals(Math.round(10 * (0.00157 * 200 + 0.7)), done.getLongExtra("calorieslost", -1));
        // An exercise with no completed set leaves its log untouched.
        assertEquals("", helperUtils.getStringSharedPref("Spider Curl", ""));

        // A workout ended with no set done saves nothing and opens no summary.
        MainWorkouts.overAllWFloat.clear();
        CurrentWorkout empty = startWorkout();
        idle();
        empty.findViewById(R.id.exitBtn).performClick();
        idle();
        confirmDialog();
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertTrue(MainWorkouts.overAllWFloat.isEmpty());
        assertTrue(empty.isFinishing());
    }
}
