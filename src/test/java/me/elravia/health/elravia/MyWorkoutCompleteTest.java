/*
 * Drives a workout end to end through its screens, with the static workout maps and user settings
 * reset in setUp so that each test starts from a known state. The first test starts the workout
 * from its screen and confirms the start dialog. It then logs two edited sets and confirms the end
 * dialog, checks the totals on the intent sent to the summary, and opens the summary with that
 * same intent to check its labels. The second test builds the summary intent by hand to cover the
 * revoked-pro notice and the Done button.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * A workout is started from its screen, two sets are logged, and finishing it opens the summary
 * with the totals of those sets.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorkoutCompleteTest {

    private static final String WORKOUT = "Arms.custom";

    @Before
    public void setUp() {
        // The app's maps are static and outlive one test.
        MainWorkouts.workoutsMap.clear();
        // The history, float-history and calorie maps are cleared along with the workouts map, so
        // the new log entry asserted later is the only one.
        MainWorkouts.overAll.clear();
        MainWorkouts.overAllWFloat.clear();
        MainWorkouts.calLost.clear();
        helperUtils.isPro = false;
        helperUtils.isMetric = true;
        helperUtils.isVibrate = false;
        // A 2.5 step means one press of the weight plus button turns 20 into 22.5 in the test
        // below.
        helperUtils.weightIncrement = 2.5f;
        helperUtils.restTimeBetweenSets = 60;
        helperUtils.restTimeBetweenExercises = 120;
        // Screens load their lists in AsyncTasks; run them in place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // The reps "10;8" and weights "20;25" hold one value per set, separated by ';', matching
        // the 2 given as the set count: set 1 is 10 reps at 20, and set 2 is 8 reps at 25.
        MainWorkouts.workoutsMap.put(WORKOUT, new myworkoutsdata());
        MainWorkouts.workoutsMap.get(WORKOUT).setDifficulty("Custom");
        MainWorkouts.workoutsMap.get(WORKOUT).addExerciseAndDataToWorkout("Barbell Curl", 2, "10;8", "20;25",
                R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Runs every task queued on the main looper, so work that a click or dialog posts is done
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails the test if no dialog was shown, then presses its positive button and idles so the
     * work that button posts has run.
     */
    private static void clickPositive() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void finishingAWorkoutShowsTheTotalsOfTheLoggedSets() {
        // The workout's screen, opened as the workouts list opens it, starts the workout.
        Activity myExercises = Robolectric.buildActivity(MyExercises.class,
                new Intent(RuntimeEnvironment.getApplication(), MyExercises.class).putExtra("workoutname", WORKOUT)).setup().get();
        // Lets the list load, which the AsyncTask override runs inline, before the start button is
        // pressed.
        idle();
        myExercises.findViewById(R.id.startmyworkoutbtn).performClick();
        idle();
        clickPositive();
        // The intent is taken from the shadow's queue of started activities, so a second call
        // would not return it again.
        Intent start = shadowOf(myExercises).getNextStartedActivity();
        assertEquals(CurrentWorkout.class.getName(), start.getComponent().getClassName());

        // Reusing the started intent carries the workout name extra into the workout screen.
        Activity workout = Robolectric.buildActivity(CurrentWorkout.class, start).setup().get();
        idle();
        // Set 1: 10 reps, weight raised from 20 to 22.5.
        workout.findViewById(R.id.currentWorkoutWeightPlusButton).performClick();
        // Completing the first of two sets leads to the rest step, whose done button moves on to
        // set 2.
        workout.findViewById(R.id.completedExerciseBtn).performClick();
        idle();
        workout.findViewById(R.id.doneRestBtn).performClick();
        idle();
        // Set 2: reps lowered from 8 to 7, at 25.
        workout.findViewById(R.id.currentWorkoutRepsMinusButton).performClick();
        workout.findViewById(R.id.completedExerciseBtn).performClick();
        idle();
        // Completing the last set asks for confirmation, and only after it does the summary start.
        clickPositive();

        Intent done = shadowOf(workout).getNextStartedActivity();
        assertEquals(MyWorkoutComplete.class.getName(), done.getComponent().getClassName());
        assertEquals(2, done.getIntExtra("totalSetsCompleted", -1));
        // Reps total 10 + 7 = 17, since set 2 was lowered by one from 8.
        assertEquals(17, done.getIntExtra("totalRepsCompleted", -1));
        // Weight totals 10 × 22.5 + 7 × 25 = 225 + 175 = 400.
        assertEquals(10 * 22.5 + 7 * 25, done.getDoubleExtra("totalWeightLifted", -1), 0.001);
        // The "key" extra names the log entry the workout saved, so the history holds this
        // session.
        assertNotNull(MainWorkouts.overAllWFloat.get(done.getStringExtra("key")));

        Activity summary = Robolectric.buildActivity(MyWorkoutComplete.class, done).setup().get();
        // The summary shows the name without its ".custom" ending.
        assertEquals("Arms", ((TextView) summary.findViewById(R.id.completeNameTv)).getText().toString());
        assertEquals("1", ((TextView) summary.findViewById(R.id.completeExercisesTv)).getText().toString());
        assertEquals("2", ((TextView) summary.findViewById(R.id.completeSetsTv)).getText().toString());
        assertEquals("17", ((TextView) summary.findViewById(R.id.completeRepsTv)).getText().toString());
        // 400 from the totals above, with the "Kg" unit because isMetric is true.
        assertEquals("400 Kg", ((TextView) summary.findViewById(R.id.completeWeightTv)).getText().toString());
        assertEquals(View.GONE, summary.findViewById(R.id.revokedProTv).getVisibility());
    }

    @Test
    public void revokedProIsShownAndDoneGoesHome() {
        // The extras CurrentWorkout sends when billing finds no purchase.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWorkoutComplete.class)
                .putExtra("totalSessionTime", 125).putExtra("totalActualWorkoutTime", 65)
                .putExtra("totalExercisesCompleted", 1).putExtra("totalExercisesSkipped", 0)
                .putExtra("totalSetsCompleted", 3).putExtra("totalSetsSkipped", 1)
                .putExtra("totalRepsCompleted", 30).putExtra("totalWeightLifted", 300.0)
                .putExtra("workoutname", WORKOUT).putExtra("key", "1700000000000")
                .putExtra("calorieslost", Math.round(25.4)).putExtra("revokedPRO", true);
        // Built straight from the hand-made intent, so no workout or billing runs in this test.
        Activity summary = Robolectric.buildActivity(MyWorkoutComplete.class, intent).setup().get();

        assertEquals(View.VISIBLE, summary.findViewById(R.id.revokedProTv).getVisibility());
        // The expected text comes from the app's own formatter for 125, so the test does not fix
        // that format.
        assertEquals(helperUtils.fotmatTimeReadableLonger(125), ((TextView) summary.findViewById(R.id.completeDurationTv)).getText().toString());
        // Math.round(25.4) returns the long 25, so the extra is stored as a long and shown as
        // "25".
        assertEquals("25", ((TextView) summary.findViewById(R.id.completeCaloriesTv)).getText().toString());

        summary.findViewById(R.id.completeDoneBtn).performClick();
        Intent home = shadowOf(summary).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP makes the main menu replace the screens above it instead of stacking a new
        // one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
