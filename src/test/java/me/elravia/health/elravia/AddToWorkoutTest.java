/*
 * Drives the add-to-workout flow through Robolectric: each test opens an exercise screen or a
 * ChestGroup row, presses its add button, picks the custom workout with pickPushDay, types sets
 * with typeSet and saves. It then checks the data kept in MainWorkouts.workoutsMap and, through
 * assertSavedToFile, what was written to the file. The static flags and the map are reset before
 * every test, and AsyncTasks run inline so the group screens finish loading once the main looper
 * is idled.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The add-to-workout dialog of the exercise screens and of the group screens' rows: pick a custom
 * workout, edit the sets, save into MainWorkouts.workoutsMap and its file; free users stop at 12.
 */
@RunWith(RobolectricTestRunner.class)
public class AddToWorkoutTest {

    private static final String PUSH = "Push Day.custom";

    @Before
    public void workouts() {
        helperUtils.isPro = false;
        helperUtils.isMetric = true;
        // The map is static, so it is emptied before each test to drop what earlier tests saved.
        MainWorkouts.workoutsMap.clear();
        myworkoutsdata push = new myworkoutsdata();
        // Difficulty "Custom" makes this the one workout the dialog lists, as pickPushDay's count
        // of 1 checks.
        push.setDifficulty("Custom");
        MainWorkouts.workoutsMap.put(PUSH, push);
        // A recommended workout: not offered in the dialog.
        MainWorkouts.workoutsMap.put("Beginner Full Body", new myworkoutsdata());
        // Background work of every AsyncTask now runs right away on the calling thread; its
        // onPostExecute is still posted to the main looper, hence the idle() calls after building
        // a group screen.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static myworkoutsdata push() {
        return MainWorkouts.workoutsMap.get(PUSH);
    }

    /** Picks the only custom workout in the dialog that the add button opened. */
    private static Dialog pickPushDay() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView workouts = dialog.findViewById(R.id.exercisetowolistv);
        assertEquals(1, workouts.getAdapter().getCount());
        View row = workouts.getAdapter().getView(0, null, workouts);
        assertEquals("Push Day", ((TextView) row.findViewById(R.id.myworkoutnameTv)).getText().toString());
        // Picking a row turns the same Dialog into the set editor, which is why later lookups of
        // exerciseNametv and saveEditExerciseBtn go through the returned dialog.
        workouts.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void typeSet(Dialog dialog, int set, String reps, String weight) {
        ListView sets = dialog.findViewById(R.id.exercisetowoListView);
        // Idling lets the sets list lay out its rows; getChildAt only sees rows that have been
        // laid out.
        shadowOf(Looper.getMainLooper()).idle();
        View row = sets.getChildAt(set);
        ((EditText) row.findViewById(R.id.repsEditText)).setText(reps);
        ((EditText) row.findViewById(R.id.weightEditText)).setText(weight);
    }

    private static void assertSavedToFile(String exercise) {
        // Emptying the map before reloading proves the exercise came back from the file, not from
        // memory.
        MainWorkouts.workoutsMap.clear();
        helperUtils.getWorkoutsMapFromFile(RuntimeEnvironment.getApplication());
        assertEquals(exercise, push().getExercises().get(0));
    }

    @Test
    public void exerciseScreenAddsItsExerciseWithTheTypedSets() {
        Activity screen = Robolectric.buildActivity(wobarbellbenchpress.class).setup().get();
        screen.findViewById(R.id.addtowobtn).performClick();
        Dialog dialog = pickPushDay();
        assertEquals("Barbell Bench Press", ((TextView) dialog.findViewById(R.id.exerciseNametv)).getText().toString());

        typeSet(dialog, 0, "8", "60");
        dialog.findViewById(R.id.editAddSetBtn).performClick();
        typeSet(dialog, 1, "6", "70.5");
        dialog.findViewById(R.id.saveEditExerciseBtn).performClick();

        assertEquals(1, push().getTotalExercisesForWorkout());
        assertEquals("Barbell Bench Press", push().getExercises().get(0));
        assertEquals(2, (int) push().getSets().get(0));
        // Trace: set 0 gets 8 reps at 60, the add button makes set 1 with 6 at 70.5, so sets is 2,
        // reps join as "8;6" and weights as "60.0;70.5".
        assertEquals("8;6", push().getReps().get(0));
        assertEquals("60.0;70.5", push().getWeights().get(0));
        assertSame(wobarbellbenchpress.class, push().getExerciseClasses().get(0));
        assertEquals(R.drawable.subchestbarbellbenchpress, (int) push().getExerciseDrawables().get(0));
        assertFalse(dialog.isShowing());
        assertEquals(" Added To Workout! ", ShadowToast.getTextOfLatestToast());
        assertSavedToFile("Barbell Bench Press");
    }

    @Test
    public void groupScreenRowAddsItsOwnExercise() {
        Activity chest = Robolectric.buildActivity(ChestGroup.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = chest.findViewById(R.id.list);
        // Row 2 of the chest list is built directly through the adapter, without scrolling it into
        // view.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Dumbbell Flyes", ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.findViewById(R.id.addtowobtn).performClick();
        Dialog dialog = pickPushDay();
        typeSet(dialog, 0, "12", "14");
        dialog.findViewById(R.id.saveEditExerciseBtn).performClick();

        assertEquals("Dumbbell Flyes", push().getExercises().get(0));
        assertEquals("12", push().getReps().get(0));
        // The weight typed as "14" is stored as a decimal, "14.0".
        assertEquals("14.0", push().getWeights().get(0));
        assertSame(wodumbellflyes.class, push().getExerciseClasses().get(0));
        assertSavedToFile("Dumbbell Flyes");
    }

    @Test
    public void freeUsersStopAtTwelveExercisesAndProUsersDoNot() {
        // Twelve exercises put the workout exactly at the free limit before either add route is
        // tried.
        for (int i = 0; i < 12; i++) push().addExerciseAndDataToWorkout("Pushups", 1, "10", "0.0", 0, wopushups.class, null, null, null);
        for (boolean pro : new boolean[]{false, true}) {
            helperUtils.isPro = pro;
            Activity screen = Robolectric.buildActivity(wobarbellhipthrust.class).setup().get();
            Activity chest = Robolectric.buildActivity(ChestGroup.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = chest.findViewById(R.id.list);
            // The two add routes: the exercise screen's own button and the button in the first row
            // of the chest list.
            View[] addButtons = {screen.findViewById(R.id.addtowobtn), list.getAdapter().getView(0, null, list).findViewById(R.id.addtowobtn)};
            for (View add : addButtons) {
                int before = push().getTotalExercisesForWorkout();
                add.performClick();
                Dialog picker = pickPushDay();
                Dialog latest = ShadowDialog.getLatestDialog();
                if (!pro) {
                    // Free: an upgrade dialog opens over the picker, the picker never turns into
                    // the editor, and the count stays the same.
                    assertNotSame(picker, latest);
                    String body = ((TextView) latest.findViewById(R.id.upgradeMeBody)).getText().toString();
                    assertTrue(body, body.startsWith("Limit of 12 exercises per custom workout"));
                    assertNull(picker.findViewById(R.id.saveEditExerciseBtn));
                    assertEquals(before, push().getTotalExercisesForWorkout());
                } else {
                    // Pro: no new dialog appears, and saving the editor adds one exercise.
                    assertSame(picker, latest);
                    picker.findViewById(R.id.saveEditExerciseBtn).performClick();
                    assertEquals(before + 1, push().getTotalExercisesForWorkout());
                }
            }
        }
        // Trace: 12 preloaded, none added while free, then one from each route while pro, so 14;
        // index 12 is the exercise screen's Barbell Hip Thrust and index 13 the chest list's first
        // row, Pushups.
        assertEquals(14, push().getTotalExercisesForWorkout());
        assertEquals("Barbell Hip Thrust", push().getExercises().get(12));
        assertEquals("Pushups", push().getExercises().get(13));
    }
}
