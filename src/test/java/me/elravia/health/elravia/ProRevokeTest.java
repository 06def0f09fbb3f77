/*
 * Checks the billing check that runs when a workout is finished, using a one-set workout and pro
 * saved both in memory and in preferences. finishWorkout opens the workout screen directly,
 * completes the set, and confirms the end. It returns the intent sent to the summary. One test
 * keeps the default store, which has no purchases, and expects pro to be revoked. The other swaps
 * in a store that reports a one-time purchase and expects pro kept. tearDown puts back a fresh
 * store so the swap does not leak into other tests.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Finishing a workout checks billing: pro with no purchase found is revoked; a purchase keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ProRevokeTest {

    private static final String WORKOUT = "Chest.custom";

    @Before
    public void setUp() {
        MainWorkouts.workoutsMap.clear();
        MainWorkouts.overAll.clear();
        MainWorkouts.overAllWFloat.clear();
        MainWorkouts.calLost.clear();
        helperUtils.isMetric = true;
        helperUtils.isVibrate = false;
        helperUtils.restTimeBetweenSets = 60;
        helperUtils.restTimeBetweenExercises = 120;
        // PRO_STATE starts at "NIL", so the values asserted below come only from the check this
        // workout runs.
        helperUtils.PRO_STATE = "NIL";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainWorkouts.workoutsMap.put(WORKOUT, new myworkoutsdata());
        MainWorkouts.workoutsMap.get(WORKOUT).setDifficulty("Custom");
        // One exercise with one set of 15 reps at weight "0" means completing a single set ends
        // the workout.
        MainWorkouts.workoutsMap.get(WORKOUT).addExerciseAndDataToWorkout("Push Ups", 1, "15", "0",
                R.drawable.subchestpushups, wopushups.class, null, null, null);
        // Pro as the app stores it after a purchase made earlier.
        helperUtils.isPro = true;
        // Pro is stored in the preference too, so the revoke test can check that both copies are
        // cleared.
        helperUtils.setBooleanSharedPref("isPro", true);
    }

    @After
    public void tearDown() {
        // The default store is put back after each test, since the purchase store from the second
        // test is set on a static field.
        b_2.store = new b_2.Store();
        helperUtils.isPro = false;
        helperUtils.PRO_STATE = "NIL";
    }

    /** Does the one set of the workout and confirms the end; returns the summary's intent. */
    private static Intent finishWorkout() {
        // Opened directly with the workout name, without going through the workout's screen.
        CurrentWorkout workout = Robolectric.buildActivity(CurrentWorkout.class,
                new Intent(RuntimeEnvironment.getApplication(), CurrentWorkout.class).putExtra("workoutname", WORKOUT)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With a single set, completing it brings up the end-of-workout confirmation.
        workout.findViewById(R.id.completedExerciseBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent done = shadowOf(workout).getNextStartedActivity();
        assertEquals(MyWorkoutComplete.class.getName(), done.getComponent().getClassName());
        return done;
    }

    @Test
    public void proWithNoPurchaseFoundIsRevokedWhenTheWorkoutEnds() {
        Intent done = finishWorkout();

        // With no purchase found the check still reaches "READY", but pro is turned off in memory
        // and in the saved preference.
        assertEquals("READY", helperUtils.PRO_STATE);
        assertFalse(helperUtils.isPro);
        assertFalse(helperUtils.getBooleanSharedPref("isPro", true));
        assertTrue(done.getBooleanExtra("revokedPRO", false));
        // The summary is started with CLEAR_TASK, and the revokedPRO extra makes it show its
        // notice.
        assertTrue((done.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The workout itself is still saved.
        assertEquals(1, done.getIntExtra("totalSetsCompleted", -1));
        assertNotNull(MainWorkouts.overAllWFloat.get(done.getStringExtra("key")));
    }

    @Test
    public void proWithAPurchaseFoundStaysPro() {
        // Only here does the store hold a purchase: a one-time ("inapp") one.
        b_2.store = new b_2.Store() {
            @Override
            public List<Purchase> purchases(String productType) {
                List<Purchase> owned = new ArrayList<>();
                // Only the "inapp" product type reports a purchase, and every other type returns
                // an empty list.
                if (productType.equals("inapp")) owned.add(new Purchase("pro"));
                return owned;
            }
        };
        Intent done = finishWorkout();

        // Finding that purchase adds "|ONCE" to the state and leaves pro on in both places, and no
        // revoked flag is sent.
        assertEquals("READY|ONCE", helperUtils.PRO_STATE);
        assertTrue(helperUtils.isPro);
        assertTrue(helperUtils.getBooleanSharedPref("isPro", false));
        assertFalse(done.getBooleanExtra("revokedPRO", true));
    }
}
