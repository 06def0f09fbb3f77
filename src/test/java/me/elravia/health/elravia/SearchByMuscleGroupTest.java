/*
 * Robolectric tests of screen navigation: the home menu's exercises button, every button on the
 * muscle-group search screen, and one row of the lats list. Each check reads the intent the
 * activity asked to start through its shadow. The assertions therefore depend only on which
 * component was requested, and none of the target screens has to be created.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SearchByMuscleGroupTest {

    /**
     * Takes the next recorded start off the activity's queue and returns its class name. If a
     * click started nothing, getNextStartedActivity() gives null, and the call on it throws
     * NullPointerException, which fails the test before any assertion runs.
     */
    private static String nextStarted(android.app.Activity act) {
        return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuOpensExercisesWhichOpensEveryGroup() {
        MainMenu home = Robolectric.buildActivity(MainMenu.class).setup().get();
        home.findViewById(R.id.exercisesMenuBtn).performClick();
        assertEquals(SearchByMuscleGroup.class.getName(), nextStarted(home));

        SearchByMuscleGroup search = Robolectric.buildActivity(SearchByMuscleGroup.class).setup().get();
        // ids and screens are parallel arrays: the button at index i must start screens[i]. A new
        // group has to go into both arrays at the same position, because the loop indexes screens
        // by ids.length.
        int[] ids = {R.id.abGroupBtn, R.id.backGroupBtn, R.id.bicepGroupBtn, R.id.calvesGroupBtn,
                R.id.chestGroupBtn, R.id.forearmGroupBtn, R.id.glutesGroupBtn, R.id.hamstringGroupBtn,
                R.id.latsGroupBtn, R.id.neckGroupBtn, R.id.quadGroupBtn, R.id.shoulderGroupBtn,
                R.id.trapGroupBtn, R.id.tricepGroupBtn, R.id.allExercisesBtn};
        Class<?>[] screens = {AbGroup.class, BackGroup.class, BicepGroup.class, CalvesGroup.class,
                ChestGroup.class, ForearmGroup.class, GlutesGroup.class, HamstringGroup.class,
                LatsGroup.class, NeckGroup.class, QuadGroup.class, ShoulderGroup.class,
                TrapGroup.class, TricepGroup.class, AllExercises.class};
        // nextStarted consumes each intent, so every click is checked against its own start and
        // never against one left over from the previous button.
        for (int i = 0; i < ids.length; i++) {
            search.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(search));
        }
    }

    @Test
    public void latsRowOpensItsExerciseScreen() {
        // The group screen builds its list in an AsyncTask; run it on this thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LatsGroup lats = Robolectric.buildActivity(LatsGroup.class).setup().get();
        // Drains the main looper so results posted by the group screen's background work,
        // including its list adapter, are in place before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = lats.findViewById(R.id.list);
        // Clicks position 3 (the fourth row) with id 3, using the row view the adapter builds for
        // it. Reordering the lats list changes which exercise this row opens.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertEquals(wovbarpulldown.class.getName(), nextStarted(lats));
    }
}
