/*
 * Edits the custom workout "Arms.custom" through MyExercises and adds exercises to it through
 * AddExercise. Results are read straight from the myworkoutsdata object the editor changes. reset
 * puts that one object into the static workoutsMap with a two-set Barbell Curl and a three-set
 * Dumbbell Bench Press. It also clears the selection, the cached bitmaps and AddExercise's static
 * lists, and makes AsyncTasks run inline. describe joins everything stored for one exercise in a
 * fixed order, so one string compare checks that name, sets, reps, weights, picture, class, muscle
 * group, photo path and superset stay together.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import n1.q_2;

/** Editing a custom workout in MyExercises, and adding exercises to it through AddExercise. */
@RunWith(RobolectricTestRunner.class)
public class EditWorkoutTest {

    private static final String ARMS = "Arms.custom";
    /**
     * The same object sits in workoutsMap, so what the editor saves can be read here directly.
     */
    private myworkoutsdata arms;

    @Before
    public void reset() {
        MainWorkouts.workoutsMap.clear();
        // -1 means no row is selected, which keeps the edit button disabled at first.
        MyExercises.mSelectedPosition = -1;
        MyExercises.customCachedBitmap.clear();
        AddExercise.sets.clear();
        AddExercise.reps.clear();
        AddExercise.weight.clear();
        helperUtils.isPro = false;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        arms = new myworkoutsdata();
        arms.setDifficulty("Custom");
        // Arguments follow describe's order; the three trailing nulls leave muscle group, photo
        // path and superset empty.
        arms.addExerciseAndDataToWorkout("Barbell Curl", 2, "10;10", "20.0;20.0",
                R.drawable.subbicepbarbellcurls, wobarbellcurl.class, null, null, null);
        arms.addExerciseAndDataToWorkout("Dumbbell Bench Press", 3, "10;8;6", "0;0;0",
                R.drawable.subchestdumbellbenchpress, wodumbellbenchpress.class, null, null, null);
        MainWorkouts.workoutsMap.put(ARMS, arms);
    }


    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Opens the editor as the custom workouts list does. */
    private MyExercises openEditor() {
        Intent intent = new Intent().putExtra("workoutname", ARMS);
        MyExercises editor = Robolectric.buildActivity(MyExercises.class, intent).setup().get();
        idle();
        return editor;
    }

    /**
     * A null convertView makes the adapter build a fresh row, so it shows the data as it is now.
     */
    private static View row(ListView list, int position) { return list.getAdapter().getView(position, null, list); }

    private static void select(MyExercises editor, int position) {
        ListView list = editor.findViewById(R.id.myexerciseslistv);
        list.performItemClick(row(list, position), position, 0);
    }

    /** Starts AddExercise from the editor's add button. */
    private static AddExercise openAddExercise(MyExercises editor) {
        editor.findViewById(R.id.addexercisebtn).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        // Fails early if the add button launched some other screen.
        assertEquals(AddExercise.class.getName(), intent.getComponent().getClassName());
        AddExercise add = Robolectric.buildActivity(AddExercise.class, intent).setup().get();
        idle();
        return add;
    }

    private static void typeSet(ListView list, int set, String reps, String weight) {
        View setRow = row(list, set);
        ((EditText) setRow.findViewById(R.id.repsEditText)).setText(reps);
        ((EditText) setRow.findViewById(R.id.weightEditText)).setText(weight);
    }

    /** The muscle chart's slices, as label=value with one decimal. */
    private static String pieSlices(MyExercises editor) {
        editor.findViewById(R.id.pieChartBtn).performClick();
        PieChart chart = ShadowDialog.getLatestDialog().findViewById(R.id.mChart);
        // A TreeMap sorts slices by label, so the string is the same whatever order the chart
        // holds them in.
        Map<String, String> slices = new TreeMap<>();
        for (q_2 slice : chart.getData().getDataSets().get(0).getEntries()) {
            slices.put(slice.h(), String.format(Locale.US, "%.1f", slice.i()));
        }
        return slices.toString();
    }

    private static String upgradeBody() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.upgradeMeBody)).getText().toString();
    }

    /** One line per exercise with everything stored for it. */
    private String describe(int i) {
        // Every field ends with "|", so each line ends with one too; a Class prints as "class"
        // followed by its name.
        String line = "";
        for (List<?> list : Arrays.asList(arms.getExercises(), arms.getSets(), arms.getReps(), arms.getWeights(),
                arms.getExerciseDrawables(), arms.getExerciseClasses(), arms.getCustomExerciseMuscleGroup(),
                arms.getCustomExercisePhotoPath(), arms.getSuperSet())) line += list.get(i) + "|";
        return line;
    }

    private List<String> describeAll() {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < arms.getTotalExercisesForWorkout(); i++) all.add(describe(i));
        return all;
    }

    @Test
    public void setsRepsWeightsOrderNotesAndChartAreEdited() {
        MyExercises editor = openEditor();
        ListView exercises = editor.findViewById(R.id.myexerciseslistv);
        // Nothing is selected yet, so there is nothing to edit.
        assertFalse(editor.findViewById(R.id.editExerciseBtn).isEnabled());

        // Edit the first exercise: change set 1 and add a third set.
        select(editor, 0);
        editor.findViewById(R.id.editExerciseBtn).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ListView sets = edit.findViewById(R.id.editExerciseListView);
        // Set 1 becomes 12 reps at 22.5, and the added third set is 6 at 25, which is stored as
        // "25.0".
        typeSet(sets, 0, "12", "22.5");
        edit.findViewById(R.id.editAddSetBtn).performClick();
        typeSet(sets, 2, "6", "25");
        edit.findViewById(R.id.saveEditExerciseBtn).performClick();
        String curl = describe(0);
        assertTrue(curl, curl.startsWith("Barbell Curl|3|12;10;6|22.5;20.0;25.0|"));
        // The row shows three sets after the save.
        assertEquals("3", ((TextView) row(exercises, 0).findViewById(R.id.setrepTv)).getText().toString());

        // Move it down and back up; its data moves with it.
        editor.findViewById(R.id.moveDownBtn).performClick();
        // The whole line moves with the exercise, and at the last index moving down is no longer
        // allowed.
        assertEquals(curl, describe(1));
        assertFalse(editor.findViewById(R.id.moveDownBtn).isEnabled());
        editor.findViewById(R.id.moveUpBtn).performClick();
        // Moving back up returns it to the top, where moving up is disabled.
        assertEquals("Barbell Curl", ((TextView) row(exercises, 0).findViewById(R.id.myexercisenameTv)).getText().toString());
        assertFalse(editor.findViewById(R.id.moveUpBtn).isEnabled());

        // Notes are saved and shown again.
        editor.findViewById(R.id.notesBtn).performClick();
        Dialog notes = ShadowDialog.getLatestDialog();
        ((EditText) notes.findViewById(R.id.workoutsNotesEditText)).setText("Slow negatives");
        notes.findViewById(R.id.saveNotesBtn).performClick();
        assertEquals("Slow negatives", arms.getWorkoutNotes());
        editor.findViewById(R.id.notesBtn).performClick();
        assertEquals("Slow negatives", ((EditText) ShadowDialog.getLatestDialog()
                .findViewById(R.id.workoutsNotesEditText)).getText().toString());

        // The chart counts each primary muscle by sets and each secondary by a tenth of them.
        assertEquals("{Biceps=3.0, Chest=3.0, Forearms=0.3, Shoulders=0.3, Triceps=0.3}", pieSlices(editor));
    }

    @Test
    public void exerciseIsAddedFromAMuscleGroupList() {
        MyExercises editor = openEditor();
        AddExercise add = openAddExercise(editor);
        ((Spinner) add.findViewById(R.id.muscleGroupSpinner)).setSelection(1);
        idle();
        // Choosing group position 1 makes this spinner appear; its position 1 resolves to the
        // group's first title, AbGroup.maintitle[0].
        Spinner exercise = add.findViewById(R.id.exerciseSpinner);
        assertEquals(View.VISIBLE, exercise.getVisibility());
        exercise.setSelection(1);
        idle();
        ListView sets = add.findViewById(R.id.addExerciseListView);
        // A blank weight is saved as 0.0.
        typeSet(sets, 0, "15", "");
        add.findViewById(R.id.addsetBtn).performClick();
        typeSet(sets, 1, "12", "5");
        add.findViewById(R.id.saveAddExerciseBtn).performClick();

        assertTrue(add.isFinishing());
        // Appended at index 2, after the two existing exercises, with its picture and class taken
        // from the list and "Other" as muscle group.
        assertEquals(AbGroup.maintitle[0] + "|2|15;12|0.0;5.0|" + R.drawable.subabhanginglegraise + "|"
                + wohanginglegraise.class + "|Other|null|null|", describe(2));
        ListView exercises = editor.findViewById(R.id.myexerciseslistv);
        assertEquals(3, exercises.getAdapter().getCount());
        assertEquals(AbGroup.maintitle[0], ((TextView) row(exercises, 2)
                .findViewById(R.id.myexercisenameTv)).getText().toString());
    }

    @Test
    public void customExerciseWithAPhotoShowsItInTheEditor() throws Exception {
        // Pro is on, so a custom exercise may have its own photo.
        helperUtils.isPro = true;
        MyExercises editor = openEditor();
        AddExercise add = openAddExercise(editor);
        // Switches to typing a custom name.
        add.findViewById(R.id.selectCustomExerciseName).performClick();
        ((EditText) add.findViewById(R.id.customExerciseEditText)).setText("Band Pull Apart");
        ((Spinner) add.findViewById(R.id.customMuscleGroupSpinner)).setSelection(9);
        // Saved with muscle spinner position 9, which the line below shows stored as "Shoulder".
        add.findViewById(R.id.saveAddExerciseBtn).performClick();
        // With no set typed, it keeps one default set of 0 reps at 0.0, the add-photo picture and
        // no class.
        assertEquals("Band Pull Apart|1|0|0.0|" + R.drawable.ic_add_a_photo + "|null|Shoulder|null|null|", describe(2));

        // No photo yet: tapping the picture opens the picker.
        ListView exercises = editor.findViewById(R.id.myexerciseslistv);
        // With no photo yet, tapping the picture starts an ACTION_GET_CONTENT request for a
        // result.
        row(exercises, 2).findViewById(R.id.exerciseImgImageView).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The picker answers with a content:// URI, as on a device.
        File photo = new File(editor.getCacheDir(), "band.png");
        // A 40 x 30 PNG in the cache folder, where CacheFileProvider looks for it.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Creates the provider under the authority that the URI below names.
        Robolectric.buildContentProvider(CacheFileProvider.class).create("me.elravia.test.photos");
        Uri picked = Uri.parse("content://me.elravia.test.photos/band.png");
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        idle();

        // The photo is copied into the app's own folder and the copy's file URI is stored and saved.
        String stored = arms.getCustomExercisePhotoPath().get(2);
        assertNotNull("the copied photo's URI was not stored", stored);
        String path = FilePath.getPath(editor, Uri.parse(stored));
        // The copy sits in the external files folder "myImgs" and has the same size as the picked
        // file.
        assertEquals(editor.getExternalFilesDir("myImgs"), new File(path).getParentFile());
        assertEquals(photo.length(), new File(path).length());
        ImageView picture = row(exercises, 2).findViewById(R.id.exerciseImgImageView);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        // The row shows the decoded bitmap, 40 pixels wide as written.
        assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        assertNotNull(MyExercises.customCachedBitmap.get(path));

        // Its muscle group joins "Shoulders"; Forearms (0.2 of 6.8, under 3%) go into "Other".
        assertEquals("{Biceps=2.0, Chest=3.0, Other=0.2, Shoulders=1.3, Triceps=0.3}", pieSlices(editor));

        // Clearing and reloading shows that the stored URI was also written to the saved file.
        MainWorkouts.workoutsMap.clear();
        helperUtils.getWorkoutsMapFromFile(editor);
        assertEquals(stored, MainWorkouts.workoutsMap.get(ARMS).getCustomExercisePhotoPath().get(2));
    }

    @Test
    public void reorderingAndDeletingKeepEachExerciseWithItsData() {
        // Adds one exercise with superset "A" and one with a muscle group and photo path, so every
        // column holds a value that could be lost.
        arms.addExerciseAndDataToWorkout("Skullcrusher", 4, "8;8;8;8", "10.0;10.0;10.0;10.0",
                R.drawable.subtricepskullcrusher, woskullcrusher.class, null, null, "A");
        arms.addExerciseAndDataToWorkout("Band Pull", 1, "20", "0.0", R.drawable.ic_add_a_photo, null,
                "Shoulder", "file:///nowhere.png", null);
        List<String> before = describeAll();
        MyExercises editor = openEditor();
        select(editor, 1);

        editor.findViewById(R.id.randomiseBtn).performClick();
        List<String> after = describeAll();
        // The order changes, but every line survives intact and the selection is cleared.
        assertFalse(before.equals(after));
        assertEquals(new HashSet<>(before), new HashSet<>(after));
        assertEquals(-1, MyExercises.mSelectedPosition);
        assertFalse(editor.findViewById(R.id.editExerciseBtn).isEnabled());

        // Deleting a row above the selected one keeps the selection on the same exercise.
        ListView exercises = editor.findViewById(R.id.myexerciseslistv);
        select(editor, 2);
        String selected = describe(2);
        // Row 0's bin asks for confirmation before deleting.
        row(exercises, 0).findViewById(R.id.rubbishbinImageView).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, arms.getTotalExercisesForWorkout());
        // The selection shifts from 2 to 1, so it still points at the same exercise.
        assertEquals(1, MyExercises.mSelectedPosition);
        assertEquals(selected, describe(1));

        // One exercise cannot be shuffled.
        arms.removeExerciseAndDataFromWorkout(0);
        arms.removeExerciseAndDataFromWorkout(0);
        String only = describe(0);
        editor.findViewById(R.id.randomiseBtn).performClick();
        assertEquals(Collections.singletonList(only), describeAll());
    }

    @Test
    public void freeLimitsAreTwelveExercisesAndNoOwnPhotos() {
        // Ten more make twelve, the free limit.
        for (int i = 0; i < 10; i++) {
            arms.addExerciseAndDataToWorkout("Band " + i, 1, "10", "0.0", R.drawable.ic_add_a_photo, null,
                    "Other", null, null);
        }
        MyExercises editor = openEditor();
        editor.findViewById(R.id.addexercisebtn).performClick();
        // At the limit, the add button shows the upgrade dialog instead of starting AddExercise.
        assertTrue(upgradeBody().startsWith("Limit of 12 exercises per custom workout"));
        assertNull(shadowOf(editor).getNextStartedActivity());

        // A custom exercise's picture asks for pro instead of opening the picker.
        ListView exercises = editor.findViewById(R.id.myexerciseslistv);
        // Row 2 is "Band 0", a custom exercise with no class.
        row(exercises, 2).findViewById(R.id.exerciseImgImageView).performClick();
        assertTrue(upgradeBody().contains("pro version"));
        assertNull(shadowOf(editor).getNextStartedActivity());

        // A recommended workout has the same limit; pro has none.
        arms.setDifficulty("Easy");
        // With the difficulty no longer "Custom", the message is the one for recommended workouts.
        editor.findViewById(R.id.addexercisebtn).performClick();
        assertTrue(upgradeBody().startsWith("Limit of 12 exercises per workout"));
        helperUtils.isPro = true;
        editor.findViewById(R.id.addexercisebtn).performClick();
        assertEquals(AddExercise.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exercisesNeedANameAndAtLeastOneSet() {
        MyExercises editor = openEditor();
        AddExercise add = openAddExercise(editor);
        View save = add.findViewById(R.id.saveAddExerciseBtn);
        // Saved with nothing chosen.
        save.performClick();
        add.findViewById(R.id.selectCustomExerciseName).performClick();
        EditText name = add.findViewById(R.id.customExerciseEditText);
        // Custom-name mode with an empty name.
        save.performClick();
        // A name containing ';' is refused as well.
        name.setText("Curl;Press");
        save.performClick();
        name.setText("Band Row");
        ListView sets = add.findViewById(R.id.addExerciseListView);
        // Removes the only set row, so the next save has a name but no sets.
        row(sets, 0).findViewById(R.id.addSetRubbishIv).performClick();
        save.performClick();
        // None of the four saves stored anything, and the screen is still open.
        assertEquals(2, arms.getTotalExercisesForWorkout());
        assertFalse(add.isFinishing());

        // With a set and no muscle group chosen, it is stored under "Other".
        add.findViewById(R.id.addsetBtn).performClick();
        save.performClick();
        assertTrue(describe(2).startsWith("Band Row|1|0|0.0|" + R.drawable.ic_add_a_photo + "|null|Other|"));

        // The edit dialog does not save an exercise with all its sets removed.
        select(editor, 0);
        editor.findViewById(R.id.editExerciseBtn).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ListView editSets = edit.findViewById(R.id.editExerciseListView);
        // Row 0 is removed twice, which empties both sets.
        row(editSets, 0).findViewById(R.id.addSetRubbishIv).performClick();
        row(editSets, 0).findViewById(R.id.addSetRubbishIv).performClick();
        edit.findViewById(R.id.saveEditExerciseBtn).performClick();
        // The curl keeps its two sets of 10.
        assertTrue(describe(0).startsWith("Barbell Curl|2|10;10|"));
    }
}
