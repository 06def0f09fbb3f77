/*
 * Reaches MainWorkouts the way the home screen's menu button does, then clicks tabs, cards, list
 * rows and dialog buttons and checks the static MainWorkouts.workoutsMap and mycworkoutlist and
 * the intents that open MyExercises. The maps are shared static state, so reset empties them,
 * makes the user free and makes AsyncTasks run inline; idle then drains the main looper after each
 * action so its effects are visible. Some tests reload the saved workouts with
 * helperUtils.getWorkoutsMapFromFile to check that the file matches what the screen shows.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Workouts screen: a recommended workout is built on first choice and opened; custom workouts are
 * created, renamed and deleted through the screen's own views.
 */
@RunWith(RobolectricTestRunner.class)
public class MainWorkoutsTest {

    @Before
    public void reset() {
        MainWorkouts.workoutsMap.clear();
        MainWorkouts.mycworkoutlist.clear();
        MainWorkouts.overAll.clear();
        MainWorkouts.overAllWFloat.clear();
        // Tests that need pro set it themselves, so free is the starting state.
        helperUtils.isPro = false;
        // A user who first launched before the cut-off still has the recommended tab.
        helperUtils.setLongSharedPref("firstLaunchTime", 1700000000000L);
        // The lists are loaded in an AsyncTask; run it in place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Opens the workouts screen the way the bottom menu of the home screen does. */
    private MainWorkouts openFromMenu() {
        MainMenu home = Robolectric.buildActivity(MainMenu.class).setup().get();
        home.findViewById(R.id.myWorkoutsMenuBtn).performClick();
        // The asserted intent is passed on unchanged to the built screen, so it receives whatever
        // extras the menu sets.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainWorkouts.class.getName(), intent.getComponent().getClassName());
        MainWorkouts screen = Robolectric.buildActivity(MainWorkouts.class, intent).setup().get();
        // Runs posted work on the main looper, such as the list loading, before the test reads the
        // lists.
        idle();
        return screen;
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static View row(MainWorkouts screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // A null convertView makes the adapter inflate a fresh row each call; the tests click
        // views inside these rows.
        return list.getAdapter().getView(position, null, list);
    }

    private static void addCustom(MainWorkouts screen, String name) {
        ((EditText) screen.findViewById(R.id.customworkoutEditText)).setText(name);
        // idle lets the add, and any dialog it opens, finish before the caller checks the maps.
        screen.findViewById(R.id.addCustomWorkout).performClick();
        idle();
    }

    /** Renames the custom workout in the given row through its rename button and dialog. */
    private static void rename(MainWorkouts screen, int position, String name) {
        row(screen, R.id.customworkoutslistv, position).findViewById(R.id.myworkoutrenameImageView).performClick();
        // The rename dialog is taken to be the latest alert dialog, with its text field as the
        // first child of its custom view.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(name);
        // Only the positive button applies the new name.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String upgradeBody() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails here if no dialog was shown, which is how a blocked action is detected.
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(R.id.upgradeMeBody)).getText().toString();
    }

    @Test
    public void choosingARecommendedWorkoutBuildsItAndOpensIt() {
        // Recommended workouts only open for pro users, as the free case further down shows.
        helperUtils.isPro = true;
        MainWorkouts screen = openFromMenu();
        screen.findViewById(R.id.recommendedWorkout).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recommendedWorkoutListView).getVisibility());

        View card = row(screen, R.id.recommendedWorkoutListView, 0);
        String name = ((TextView) card.findViewById(R.id.recommendedWorkoutNameTVA)).getText().toString();
        // The workout does not exist until its card is chosen.
        assertNull(MainWorkouts.workoutsMap.get(name));
        card.findViewById(R.id.backgroundImgA).performClick();

        myworkoutsdata built = MainWorkouts.workoutsMap.get(name);
        assertNotNull(built);
        // The first card's A side yields four exercises, starting with Barbell Curl.
        assertEquals(4, built.getTotalExercisesForWorkout());
        assertEquals("Barbell Curl", built.getExercises().get(0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyExercises.class.getName(), opened.getComponent().getClassName());
        // The extra carries the workoutsMap key, which MyExercises uses to show the workout.
        assertEquals(name, opened.getStringExtra("workoutname"));

        // Building the editor from the same intent shows that the extra is enough to show the name
        // and all four exercises.
        MyExercises editor = Robolectric.buildActivity(MyExercises.class, opened).setup().get();
        idle();
        assertEquals(name, ((TextView) editor.findViewById(R.id.myworkoutnameTv)).getText().toString());
        assertEquals(4, ((ListView) editor.findViewById(R.id.myexerciseslistv)).getAdapter().getCount());
    }

    @Test
    public void customWorkoutIsCreatedRenamedAndDeleted() {
        MainWorkouts screen = openFromMenu();
        screen.findViewById(R.id.customWorkout).performClick();
        addCustom(screen, "Leg Day");

        // The map key is the typed name plus ".custom", while the row shows the plain name.
        myworkoutsdata created = MainWorkouts.workoutsMap.get("Leg Day.custom");
        assertNotNull(created);
        assertEquals("Custom", created.getDifficulty());
        assertEquals("Leg Day", ((TextView) row(screen, R.id.customworkoutslistv, 0)
                .findViewById(R.id.myworkoutnameTv)).getText().toString());

        // The row opens its workout.
        ListView list = screen.findViewById(R.id.customworkoutslistv);
        View first = row(screen, R.id.customworkoutslistv, 0);
        // Clicking the row through the list runs its item listener, which opens the workout under
        // its full key.
        list.performItemClick(first, 0, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyExercises.class.getName(), opened.getComponent().getClassName());
        assertEquals("Leg Day.custom", opened.getStringExtra("workoutname"));

        rename(screen, 0, "Push Day");
        assertNull(MainWorkouts.workoutsMap.get("Leg Day.custom"));
        // assertSame shows the rename moves the same object to the new key rather than copying it.
        assertSame(created, MainWorkouts.workoutsMap.get("Push Day.custom"));
        assertEquals("Push Day", ((TextView) row(screen, R.id.customworkoutslistv, 0)
                .findViewById(R.id.myworkoutnameTv)).getText().toString());

        row(screen, R.id.customworkoutslistv, 0).findViewById(R.id.myworkoutdeleteImageView).performClick();
        // Deleting asks for confirmation first, and only the positive button removes the workout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(MainWorkouts.workoutsMap.isEmpty());
        assertEquals(0, list.getAdapter().getCount());
        // The saved file agrees with the screen.
        MainWorkouts.workoutsMap.put("stale", new myworkoutsdata());
        helperUtils.getWorkoutsMapFromFile(screen);
        assertTrue(MainWorkouts.workoutsMap.isEmpty());
    }

    @Test
    public void renamingACustomWorkoutKeepsABuiltPlanWorkout() {
        MainWorkouts screen = openFromMenu();
        screen.findViewById(R.id.plansWorkout).performClick();
        View plan = row(screen, R.id.planslistView, 0);
        String day1 = ((TextView) plan.findViewById(R.id.titleTV1)).getText().toString();
        plan.findViewById(R.id.backgroundImg1).performClick();
        myworkoutsdata built = MainWorkouts.workoutsMap.get(day1);
        // Edits the plan workout's first exercise to two sets with reps "7;7" and weights "40;40",
        // so the reload below can tell whether the edit was saved.
        built.editExerciseData(0, 2, "7;7", "40;40", null);

        screen.findViewById(R.id.customWorkout).performClick();
        addCustom(screen, "Leg Day");
        rename(screen, 0, "Push Day");
        // Comparing the key order as a list shows the rename kept the plan entry in place and put
        // the renamed custom workout after it.
        assertEquals(Arrays.asList(day1, "Push Day.custom"), new ArrayList<>(MainWorkouts.workoutsMap.keySet()));
        assertSame(built, MainWorkouts.workoutsMap.get(day1));

        // The saved file keeps the plan's workout and its edit.
        MainWorkouts.workoutsMap.clear();
        // Reloading from the file must bring back both the plan workout, with its edit, and the
        // renamed custom workout.
        helperUtils.getWorkoutsMapFromFile(screen);
        myworkoutsdata saved = MainWorkouts.workoutsMap.get(day1);
        assertNotNull(saved);
        assertEquals("7;7", saved.getReps().get(0));
        assertEquals("40;40", saved.getWeights().get(0));
        assertNotNull(MainWorkouts.workoutsMap.get("Push Day.custom"));
    }

    @Test
    public void freeUsersAreLimitedToFiveCustomWorkouts() {
        MainWorkouts screen = openFromMenu();
        screen.findViewById(R.id.customWorkout).performClick();
        for (int i = 1; i <= 5; i++) {
            addCustom(screen, "Day " + i);
        }
        // Five custom workouts are allowed for free users.
        assertEquals(5, MainWorkouts.workoutsMap.size());

        addCustom(screen, "Day 6");
        // The sixth shows the upgrade dialog with the limit message instead of being added.
        assertTrue(upgradeBody().startsWith("Limit of 5 custom workouts"));
        assertNull(MainWorkouts.workoutsMap.get("Day 6.custom"));
        // Neither the map nor the custom list grows when the add is refused.
        assertEquals(5, MainWorkouts.mycworkoutlist.size());

        // Pro has no such limit.
        helperUtils.isPro = true;
        // The same screen accepts the sixth once the pro flag is set, without reopening.
        addCustom(screen, "Day 6");
        assertNotNull(MainWorkouts.workoutsMap.get("Day 6.custom"));
    }

    @Test
    public void namesMustBeGivenAndUniqueAndExistingWorkoutsAreKept() {
        MainWorkouts screen = openFromMenu();
        screen.findViewById(R.id.customWorkout).performClick();
        // A name of spaces only is refused.
        addCustom(screen, "   ");
        assertTrue(MainWorkouts.workoutsMap.isEmpty());

        addCustom(screen, "Arms");
        addCustom(screen, "Back");
        // Gives Arms an exercise so that a second add with the same name can be shown not to
        // replace it.
        MainWorkouts.workoutsMap.get("Arms.custom").addExerciseAndDataToWorkout("Barbell Curl", 2,
                "10;10", "0;0", R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
        addCustom(screen, "Arms");
        assertEquals(1, MainWorkouts.workoutsMap.get("Arms.custom").getTotalExercisesForWorkout());
        // Re-adding Arms neither replaces its workout nor adds a second list entry.
        assertEquals(2, MainWorkouts.mycworkoutlist.size());

        // Renaming onto a name in use changes nothing.
        rename(screen, 1, "Arms");
        assertNotNull(MainWorkouts.workoutsMap.get("Back.custom"));
        assertEquals(1, MainWorkouts.workoutsMap.get("Arms.custom").getTotalExercisesForWorkout());
        // Back keeps its key and its place in the list.
        assertEquals("Back.custom", MainWorkouts.mycworkoutlist.get(1));
    }

    @Test
    public void recommendedWorkoutIsBuiltOnlyOnceAndIsProOnly() {
        MainWorkouts free = openFromMenu();
        free.findViewById(R.id.recommendedWorkout).performClick();
        View card = row(free, R.id.recommendedWorkoutListView, 0);
        card.findViewById(R.id.backgroundImgA).performClick();
        // The free user gets the upgrade dialog instead of the workout.
        assertTrue(upgradeBody().contains("PRO version"));
        assertTrue(MainWorkouts.workoutsMap.isEmpty());
        // Nothing is built and nothing is opened for the free user.
        assertNull(shadowOf(free).getNextStartedActivity());

        helperUtils.isPro = true;
        // A second screen is opened after switching to pro, and this time the card's B side is
        // used.
        MainWorkouts screen = openFromMenu();
        screen.findViewById(R.id.recommendedWorkout).performClick();
        card = row(screen, R.id.recommendedWorkoutListView, 0);
        String name = ((TextView) card.findViewById(R.id.recommendedWorkoutNameTVB)).getText().toString();
        card.findViewById(R.id.backgroundImgB).performClick();
        myworkoutsdata built = MainWorkouts.workoutsMap.get(name);
        int exercises = built.getTotalExercisesForWorkout();
        // Removes one exercise so a rebuild would be visible as a restored count.
        built.removeExerciseAndDataFromWorkout(0);

        // Choosing it again keeps the user's change and still opens it.
        shadowOf(screen).clearNextStartedActivities();
        card.findViewById(R.id.backgroundImgB).performClick();
        // The second click keeps the same object with the user's change instead of building the
        // workout again.
        assertSame(built, MainWorkouts.workoutsMap.get(name));
        assertEquals(exercises - 1, built.getTotalExercisesForWorkout());
        // A recommended workout is not given the "Custom" difficulty that custom workouts get.
        assertFalse(MainWorkouts.workoutsMap.get(name).getDifficulty().equals("Custom"));
        assertEquals(name, shadowOf(screen).getNextStartedActivity().getStringExtra("workoutname"));
    }

    @Test
    public void planDaysOpenTheirWorkoutAndLaterPlansNeedPro() {
        MainWorkouts screen = openFromMenu();
        screen.findViewById(R.id.plansWorkout).performClick();
        // The plans tab shows the plans list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.planslistView).getVisibility());

        View plan = row(screen, R.id.planslistView, 0);
        String day1 = ((TextView) plan.findViewById(R.id.titleTV1)).getText().toString();
        plan.findViewById(R.id.backgroundImg1).performClick();
        // Clicking the first day builds a workout with at least one exercise and opens it under
        // its title.
        assertTrue(MainWorkouts.workoutsMap.get(day1).getTotalExercisesForWorkout() > 0);
        assertEquals(day1, shadowOf(screen).getNextStartedActivity().getStringExtra("workoutname"));

        // Through the info dialog of the second plan's second day.
        plan = row(screen, R.id.planslistView, 1);
        // The title under the second plan's second slot is the workout key the info dialog's
        // button builds.
        String day2 = ((TextView) plan.findViewById(R.id.titleTV2)).getText().toString();
        plan.findViewById(R.id.info2).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        // The info dialog counts this plan's days, three in all, with this one as the second.
        assertEquals("Day 2 of 3", ((TextView) info.findViewById(R.id.workoutsAndExerciseCount)).getText().toString());
        info.findViewById(R.id.functionButton).performClick();
        assertTrue(MainWorkouts.workoutsMap.get(day2).getTotalExercisesForWorkout() > 0);
        assertEquals(day2, shadowOf(screen).getNextStartedActivity().getStringExtra("workoutname"));

        // The third plan's first day is pro only for a free user.
        row(screen, R.id.planslistView, 2).findViewById(R.id.backgroundImg1).performClick();
        assertTrue(upgradeBody().contains("PRO version"));
        // Only the two days opened above were built; the refused click added nothing.
        assertEquals(2, MainWorkouts.workoutsMap.size());
    }

    /** Every card builds a workout whose exercises have one rep and weight per set and their own screen. */
    @Test
    public void everyRecommendedAndPlanWorkoutIsBuiltConsistently() {
        // Every card must open, so the user is pro.
        helperUtils.isPro = true;
        MainWorkouts screen = openFromMenu();
        List<View> cards = new ArrayList<>();
        ListView reco = screen.findViewById(R.id.recommendedWorkoutListView);
        for (int i = 0; i < reco.getAdapter().getCount(); i++) {
            View card = row(screen, R.id.recommendedWorkoutListView, i);
            // Each recommended row holds two cards, an A side and a B side.
            cards.add(card.findViewById(R.id.backgroundImgA));
            cards.add(card.findViewById(R.id.backgroundImgB));
        }
        int[] slots = {R.id.backgroundImg1, R.id.backgroundImg2, R.id.backgroundImg3, R.id.backgroundImg4, R.id.backgroundImg5};
        int[] layouts = {R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5};
        ListView plans = screen.findViewById(R.id.planslistView);
        for (int i = 0; i < plans.getAdapter().getCount(); i++) {
            View plan = row(screen, R.id.planslistView, i);
            // A plan row has up to five day slots, and only those whose layout is visible are
            // clicked.
            for (int k = 0; k < 5; k++) {
                if (plan.findViewById(layouts[k]).getVisibility() == View.VISIBLE) cards.add(plan.findViewById(slots[k]));
            }
        }
        // An exercise's expected class is the entry of exerciseClass at that exercise's position
        // in maintitle.
        List<String> names = Arrays.asList(helperUtils.maintitle);
        for (View card : cards) {
            card.performClick();
            // The workout is looked up by the key in the intent the click started.
            String name = shadowOf(screen).getNextStartedActivity().getStringExtra("workoutname");
            myworkoutsdata workout = MainWorkouts.workoutsMap.get(name);
            assertTrue(name, workout.getTotalExercisesForWorkout() > 0);
            for (int e = 0; e < workout.getTotalExercisesForWorkout(); e++) {
                String exercise = workout.getExercises().get(e);
                int sets = workout.getSets().get(e);
                // split drops trailing empty strings, so a reps string must hold exactly one value
                // per set, e.g. "10;10" for two sets.
                assertEquals(name + ": " + exercise, sets, workout.getReps().get(e).split(";").length);
                assertEquals(name + ": " + exercise, sets, workout.getWeights().get(e).split(";").length);
                assertEquals(name + ": " + exercise, helperUtils.exerciseClass[names.indexOf(exercise)],
                        workout.getExerciseClasses().get(e));
            }
        }
        // Equal sizes mean every card built a workout under a different key.
        assertEquals(cards.size(), MainWorkouts.workoutsMap.size());
    }
}
