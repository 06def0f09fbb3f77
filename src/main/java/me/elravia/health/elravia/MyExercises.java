/*
 * Shows and edits the exercise list of one workout, chosen by the "workoutname" intent extra and
 * looked up in MainWorkouts.workoutsMap. onCreate binds the views and starts loadData, whose
 * background step builds the two list adapters and whose onPostExecute reveals the views and
 * attaches every listener. The selected row is kept in the static mSelectedPosition, where -1
 * means nothing is selected; the move, edit and button-state logic all read it. Every change made
 * here (move, shuffle, set edits, notes) mutates the shared workout object and then calls
 * helperUtils.saveWorkoutsMapToFile. Only request codes 0 and 4123 are passed on to the list
 * adapter.
 */
package me.elravia.health.elravia;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import androidx.activity.result.contract.ActivityResultContracts;

import n1.j_2;
import n1.o_2;
import n1.p_2;
import n1.q_2;

import o1.g_2;

/**
 * Activity whose listeners all work on the workout object stored under workoutname, so that field
 * must be set by loadData before any listener runs.
 */
public class MyExercises extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Held as an Activity so the same reference serves as the context for the adapters, dialogs,
     * permission checks and file saves.
     */
    private Activity ctx;
    private ImageView loading;
    private Button addexerciseBtn;
    /**
     * Static, so its value outlives one instance of this screen; onResume and the shuffle button
     * reset it to -1, and the move buttons shift it along with the moved row.
     */
    public static int mSelectedPosition = -1;
    /**
     * Static adapter created in doInBackground; it stays null until loading finishes, which is why
     * onResume checks it before refreshing.
     */
    public static myexerciselistadapter mel;
    public static ListView myExercisesListView;
    private TextView exerciseinstructions,workoutnameTv;
    private Button startworkoutBtn;
    private String workoutname;
    private LinearLayout topTextsLayout,functionBtnsLayout;
    private ImageButton moveUpBtn,moveDownBtn,randomiseBtn,notesBtn,pieChartBtn,editExerciseBtn;
    /**
     * Parallel per-set lists that back editExerciseListAdapter; the adapter receives these same
     * list objects, so showEditExerciseDialog clears and refills them rather than replacing them.
     */
    public ArrayList<String> editSets = new ArrayList<>();
    public ArrayList<Integer> editReps = new ArrayList<>();
    public ArrayList<Float> editWeight = new ArrayList<>();
    public static HashMap<String, Bitmap> customCachedBitmap = new HashMap<>();
    private ListView editExerciseListView;
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Set in onPause so onResume refreshes the list only when coming back to the screen, not on
     * the first resume after creation.
     */
    private Boolean fromPaused = false;

    // The workout starts whether or not the notification permission was granted
    private androidx.activity.result.ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                // The launcher is registered in a field initializer because
                // registerForActivityResult has to be called before the activity reaches the
                // started state; the callback receives the user's answer to the notification
                // prompt.
                if (isGranted) {
                    Intent goIntent = new Intent(getBaseContext(), CurrentWorkout.class)
                            .putExtra("workoutname", workoutname);

                    // SINGLE_TOP with CLEAR_TOP reuses a CurrentWorkout already in the task and
                    // removes any activities above it instead of stacking a second copy; request
                    // code 3 marks the launch.
                    goIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(goIntent, 3);
                    overridePendingTransition(0, 0);

                } else {
                    Intent goIntent = new Intent(getBaseContext(), CurrentWorkout.class)
                            .putExtra("workoutname", workoutname);

                    goIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(goIntent, 3);
                    overridePendingTransition(0, 0);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts, and both must contain every id looked up
        // below, or the casts and later setVisibility calls fail.
        if (helperUtils.isPro) {
            setContentView(R.layout.myexercisespro);
        } else {
            setContentView(R.layout.myexercisesfree);
        }

        ctx = this;

        ((ImageView) findViewById(R.id.backArrowIV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        loading = (ImageView) findViewById(R.id.loading);
        addexerciseBtn = (Button) findViewById(R.id.addexercisebtn);
        myExercisesListView = (ListView) findViewById(R.id.myexerciseslistv);
        exerciseinstructions = (TextView) findViewById(R.id.exerciseinstructionstv);
        workoutnameTv = (TextView) findViewById(R.id.myworkoutnameTv);
        startworkoutBtn = (Button) findViewById(R.id.startmyworkoutbtn);
        topTextsLayout = (LinearLayout) findViewById(R.id.topTextsLayout);
        functionBtnsLayout = (LinearLayout) findViewById(R.id.functionBtnsLayout);
        moveUpBtn = (ImageButton) findViewById(R.id.moveUpBtn);
        moveDownBtn = (ImageButton) findViewById(R.id.moveDownBtn);
        randomiseBtn = (ImageButton) findViewById(R.id.randomiseBtn);
        notesBtn = (ImageButton) findViewById(R.id.notesBtn);
        pieChartBtn = (ImageButton) findViewById(R.id.pieChartBtn);
        editExerciseBtn = (ImageButton) findViewById(R.id.editExerciseBtn);

        // Runs on the thread-pool executor so this load is not queued behind other AsyncTasks on
        // the default serial executor.
        new loadData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Hides the screen and shows the loading image, builds the adapters off the UI thread, then
     * reveals the views and attaches listeners in onPostExecute, so no button can be tapped before
     * the adapters exist.
     */
    private class loadData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The instructions text is hidden here as well and is only shown again after loading
            // if the workout turns out to be empty.
            addexerciseBtn.setVisibility(View.INVISIBLE);
            startworkoutBtn.setVisibility(View.INVISIBLE);
            myExercisesListView.setVisibility(View.INVISIBLE);
            workoutnameTv.setVisibility(View.INVISIBLE);
            exerciseinstructions.setVisibility(View.INVISIBLE);
            topTextsLayout.setVisibility(View.INVISIBLE);
            functionBtnsLayout.setVisibility(View.INVISIBLE);
            moveUpBtn.setVisibility(View.INVISIBLE);
            moveDownBtn.setVisibility(View.INVISIBLE);
            randomiseBtn.setVisibility(View.INVISIBLE);
            notesBtn.setVisibility(View.INVISIBLE);
            pieChartBtn.setVisibility(View.INVISIBLE);
            editExerciseBtn.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // workoutname is assigned on the background thread; the listeners that read it are
            // attached only in onPostExecute, which runs after this method returns. The extra must
            // be a key of workoutsMap, or get returns null and the chained calls throw.
            Intent intent = getIntent();
            workoutname = intent.getStringExtra("workoutname");

            // The list adapter receives the workout's own exercise and set lists.
            mel = new myexerciselistadapter(ctx, R.layout.myexerciseslistlayout, workoutname, MainWorkouts.workoutsMap.get(workoutname).getExercises(), MainWorkouts.workoutsMap.get(workoutname).getSets());
            // The edit lists are still empty at this point; showEditExerciseDialog fills them each
            // time the dialog opens.
            editExerciseListAdapter = new EditExerciseListAdapter(ctx, R.layout.editexerciselistadapter, workoutname, editSets, editReps, editWeight);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // exerciseinstructions is left out of this reveal; its visibility depends on whether
            // the workout has exercises and is set further down.
            addexerciseBtn.setVisibility(View.VISIBLE);
            startworkoutBtn.setVisibility(View.VISIBLE);
            myExercisesListView.setVisibility(View.VISIBLE);
            workoutnameTv.setVisibility(View.VISIBLE);
            topTextsLayout.setVisibility(View.VISIBLE);
            functionBtnsLayout.setVisibility(View.VISIBLE);
            randomiseBtn.setVisibility(View.VISIBLE);
            notesBtn.setVisibility(View.VISIBLE);
            pieChartBtn.setVisibility(View.VISIBLE);
            editExerciseBtn.setVisibility(View.VISIBLE);
            moveUpBtn.setVisibility(View.VISIBLE);
            moveDownBtn.setVisibility(View.VISIBLE);
            loading.setVisibility(View.INVISIBLE);
            // All three row buttons start disabled because no row is selected yet.
            disableUpFunctionBtn(true);
            disableDownFunctionBtn(true);
            disableeditExerciseBtn(true);

            startworkoutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Free users are blocked once the sizes of MainWorkouts.overAllWFloat and
                    // MainWorkouts.overAll together reach 3: for example, 2 + 1 = 3 shows the
                    // upgrade dialog, while 1 + 1 = 2 goes on to the start confirmation.
                    if (!helperUtils.isPro && (MainWorkouts.overAllWFloat.size() + MainWorkouts.overAll.size()) >= 3) {
                        ApplicationOnCreateCode.logFireBasePayWall();
                        helperUtils.showGeneralUpgradeDialog(v.getContext(), "Workout limit reached", "Great job on your progress so far!\n\nLimit reached, please upgrade to get unlimited workouts and much more.\n");
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyExercises.this);
                        builder.setMessage("Are you ready to begin the workout?");
                        builder.setTitle("Start workout.");
                        // buttons
                        builder.setPositiveButton("START WORKOUT", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // From API 33 (TIRAMISU) POST_NOTIFICATIONS is a runtime
                                // permission; if it is already granted the workout starts at once,
                                // otherwise the launcher asks and its callback starts the workout.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    if (androidx.core.content.ContextCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                                        Intent goIntent = new Intent(getBaseContext(), CurrentWorkout.class)
                                                .putExtra("workoutname", workoutname);

                                        goIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivityForResult(goIntent, 3);
                                        overridePendingTransition(0,0);


                                    } else {
                                        // Both branches launch the same request; the rationale
                                        // branch only shows a short message first.
                                        if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                                            helperUtils.showCustomMessage(ctx, "Allow for a better experience.");
                                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                                        } else {
                                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                                        }
                                    }
                                } else {
                                    // Below API 33 no notification permission is requested, and
                                    // this path starts CurrentWorkout without the
                                    // overridePendingTransition call used elsewhere.
                                    Intent goIntent = new Intent(getBaseContext(), CurrentWorkout.class)
                                            .putExtra("workoutname", workoutname);
                                    goIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivityForResult(goIntent, 3);
                                }
                            }
                        });
                        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // nothing
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            });

            addexerciseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Free users may add at most 12 exercises to a workout; the Custom and
                    // non-Custom branches apply the same limit and differ only in wording. For
                    // example, 12 exercises shows the upgrade dialog and returns, while 11 opens
                    // AddExercise.
                    if (!helperUtils.isPro) {
                        if (MainWorkouts.workoutsMap.get(workoutname).getDifficulty().equals("Custom")) {
                            if (MainWorkouts.workoutsMap.get(workoutname).getExercises().size() >= 12) {
                                helperUtils.showGeneralUpgradeDialog(v.getContext(), "Available in PRO", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to pro.\n");

                                ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(workoutname, 12);

                                return;
                            }
                        } else {
                            if (MainWorkouts.workoutsMap.get(workoutname).getExercises().size() >= 12) {
                                helperUtils.showGeneralUpgradeDialog(v.getContext(), "Available in PRO", "Limit of 12 exercises per workout, delete some exercises or upgrade to pro.\n");

                                ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(workoutname, 12);

                                return;
                            }
                        }
                    }

                    Intent goIntent = new Intent(v.getContext(), AddExercise.class).putExtra("workoutname", workoutname);
                    goIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 2 marks the AddExercise launch.
                    startActivityForResult(goIntent, 2);
                }
            });

            // Only the displayed title drops ".custom" (replace removes every occurrence);
            // workoutname itself keeps the full key used for lookups and saving.
            String acr = workoutname;
            acr = acr.replace(".custom", "");
            workoutnameTv.setText(acr);

            myExercisesListView.setAdapter(mel);

            // The instructions text appears only when the workout has no exercises.
            if (MainWorkouts.workoutsMap.get(workoutname).getExercises().isEmpty()) {
                exerciseinstructions.setVisibility(View.VISIBLE);
            } else {
                exerciseinstructions.setVisibility(View.INVISIBLE);
            }

            myExercisesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                    // Tapping the selected item again clears the selection
                    if (mSelectedPosition == position) {
                        // Attaching the same adapter again rebuilds the rows, which is how the
                        // visible selection is cleared.
                        myExercisesListView.setAdapter(mel);
                        mSelectedPosition = -1;
                    } else {
                        mSelectedPosition = position;
                    }

                    // The move and edit buttons follow the new selection, including when it
                    // returns to -1.
                    updateUpDownFunctionBtnsLogic();
                }
            });

            moveUpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This button is enabled only when the selection is above 0, so the target
                    // index is never negative; for example, a selected row 3 is moved to index 2
                    // and the selection follows it to 2.
                    myworkoutsdata myworkoutsdata = MainWorkouts.workoutsMap.get(workoutname);
                    myworkoutsdata.reOrganiseAll(mSelectedPosition, (mSelectedPosition - 1));
                    mSelectedPosition = mSelectedPosition - 1;

                    // Re-checking the new index keeps the highlight on the moved exercise rather
                    // than on whatever now sits at the old index.
                    myExercisesListView.setItemChecked(mSelectedPosition, true);
                    myExercisesListView.smoothScrollToPosition(mSelectedPosition);
                    mel.notifyDataSetChanged();
                    updateUpDownFunctionBtnsLogic();
                    // The reorder is written to file at once, so it persists even if the screen is
                    // closed right after.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                }
            });

            moveDownBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myworkoutsdata myworkoutsdata = MainWorkouts.workoutsMap.get(workoutname);
                    // This button is disabled on the last row, so the target index always exists;
                    // for example, row 1 moves to index 2 and the selection follows it.
                    myworkoutsdata.reOrganiseAll(mSelectedPosition, (mSelectedPosition + 1));
                    mSelectedPosition = mSelectedPosition + 1;

                    myExercisesListView.setItemChecked(mSelectedPosition, true);
                    myExercisesListView.smoothScrollToPosition(mSelectedPosition);
                    mel.notifyDataSetChanged();
                    updateUpDownFunctionBtnsLogic();
                    helperUtils.saveWorkoutsMapToFile(ctx);
                }
            });

            randomiseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int size = MainWorkouts.workoutsMap.get(workoutname).getExercises().size();

                    // A shuffle needs at least two exercises, because the loop below only ends
                    // once some index has moved, which is impossible with zero or one.
                    if (size <= 1) {
                        helperUtils.showCustomMessage(v.getContext(), "Minimum 2 exercises required for shuffle!");
                    } else {

                        // The selection is cleared first because after reordering its index would
                        // point to a different exercise.
                        mSelectedPosition = -1;
                        myExercisesListView.setItemChecked(mSelectedPosition, true);
                        updateUpDownFunctionBtnsLogic();

                        // rNums starts as the identity order 0..size-1; after shuffling, position
                        // k of the new order takes the old entry rNums[k].
                        List<Integer> rNums = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            rNums.add(i);
                        }

                        // reshuffle until the order differs from the current one
                        boolean put = false;
                        // With size of at least 2, each shuffle has a chance of differing from the
                        // identity order, so the loop ends; for example, with two exercises each
                        // try gives [1,0] half of the time.
                        while (!put) {
                            Collections.shuffle(rNums);
                            for (int i = 0; i < size; i++) {
                                if (rNums.get(i) != i) {
                                    put = true;
                                }
                            }
                        }

                        // All nine per-exercise lists are rebuilt from the same permutation so
                        // that sets, reps, weights, images, classes, muscle groups, photo paths
                        // and supersets stay aligned with their exercise. For example, rNums
                        // [2,0,1] puts old entry 2 first in every list.
                        ArrayList<String> exercises = new ArrayList<>();
                        ArrayList<Integer> sets = new ArrayList<>();
                        ArrayList<String> repsArray = new ArrayList<>();
                        ArrayList<String> weightsArray = new ArrayList<>();
                        ArrayList<Integer> exerciseDrawables = new ArrayList<>();
                        ArrayList<Class> exerciseClasses = new ArrayList<>();
                        ArrayList<String> customExerciseMuscleGroup = new ArrayList<>();
                        ArrayList<String> customExercisePhotoPath = new ArrayList<>();
                        ArrayList<String> superSet = new ArrayList<>();

                        for (Integer i : rNums) {
                            exercises.add(MainWorkouts.workoutsMap.get(workoutname).getExercises().get(i));
                            sets.add(MainWorkouts.workoutsMap.get(workoutname).getSets().get(i));
                            repsArray.add(MainWorkouts.workoutsMap.get(workoutname).getReps().get(i));
                            weightsArray.add(MainWorkouts.workoutsMap.get(workoutname).getWeights().get(i));
                            exerciseDrawables.add(MainWorkouts.workoutsMap.get(workoutname).getExerciseDrawables().get(i));
                            exerciseClasses.add(MainWorkouts.workoutsMap.get(workoutname).getExerciseClasses().get(i));
                            customExerciseMuscleGroup.add(MainWorkouts.workoutsMap.get(workoutname).getCustomExerciseMuscleGroup().get(i));
                            customExercisePhotoPath.add(MainWorkouts.workoutsMap.get(workoutname).getCustomExercisePhotoPath().get(i));
                            superSet.add(MainWorkouts.workoutsMap.get(workoutname).getSuperSet().get(i));
                        }

                        MainWorkouts.workoutsMap.get(workoutname).newOrder(exercises, sets, repsArray, weightsArray, exerciseDrawables, exerciseClasses, customExerciseMuscleGroup, customExercisePhotoPath, superSet);

                        // The adapter holds the workout's lists, so it is notified after newOrder
                        // replaces them, and the new order is saved.
                        mel.notifyDataSetChanged();
                        helperUtils.saveWorkoutsMapToFile(ctx);
                        helperUtils.showCustomMessage(v.getContext(), "Shuffled exercises successfully!");


                    }

                }
            });

            notesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWorkoutNotesDialog(v.getContext());
                }
            });

            pieChartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPieChartDialog(v.getContext());
                }
            });

            editExerciseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditExerciseDialog(v.getContext(), mSelectedPosition);
                }
            });

            // The launch count goes up on every completed load; the intro shows on the first load
            // or whenever the triggerIntro flag is set, and that flag is cleared so it shows only
            // once per request.
            int myExercisesLaunchCount = helperUtils.getIntSharedPref("MyExercisesLaunchCount", 0);
            myExercisesLaunchCount++;
            helperUtils.setIntSharedPref("MyExercisesLaunchCount", myExercisesLaunchCount);
            boolean triggerIntro = helperUtils.getBooleanSharedPref("triggerIntro", false);

            if (myExercisesLaunchCount == 1 || triggerIntro) {
                helperUtils.setBooleanSharedPref("triggerIntro", false);
                showIntro();
            }
        }
    }

    /**
     * Passing true dims the up button to 30% opacity and disables it; false restores full opacity
     * and enables it. The two helpers below follow the same pattern.
     */
    private void disableUpFunctionBtn(boolean b) {
        if (b) {
            moveUpBtn.setAlpha(0.3f);
            moveUpBtn.setEnabled(false);
        } else {
            moveUpBtn.setAlpha(1f);
            moveUpBtn.setEnabled(true);
        }
    }

    private void disableDownFunctionBtn(boolean b) {
        if (b) {
            moveDownBtn.setAlpha(0.3f);
            moveDownBtn.setEnabled(false);
        } else {
            moveDownBtn.setAlpha(1f);
            moveDownBtn.setEnabled(true);
        }
    }

    private void disableeditExerciseBtn(boolean b) {
        if (b) {
            editExerciseBtn.setAlpha(0.3f);
            editExerciseBtn.setEnabled(false);
        } else {
            editExerciseBtn.setAlpha(1f);
            editExerciseBtn.setEnabled(true);
        }
    }

    /**
     * Sets the three row buttons from mSelectedPosition and the exercise count. With 4 exercises:
     * -1 disables all three; 0 disables up and enables down and edit; 3 disables down and enables
     * up and edit; 1 or 2 enables all. With a single exercise, position 0 disables both moves and
     * enables edit.
     */
    public void updateUpDownFunctionBtnsLogic() {

        if (mSelectedPosition == -1) {
            disableUpFunctionBtn(true);
            disableeditExerciseBtn(true);
            disableDownFunctionBtn(true);
            return;
        }

        if (mSelectedPosition == 0) {
            disableUpFunctionBtn(true);
            disableeditExerciseBtn(false);

            // A lone exercise is both first and last, so it can move in neither direction.
            if (MainWorkouts.workoutsMap.get(workoutname).getExercises().size() == 1) {
                disableDownFunctionBtn(true);
            } else {
                disableDownFunctionBtn(false);
            }

            return;
        }

        // The last row cannot move down; up stays available unless it is also the only row.
        if ((mSelectedPosition + 1) == MainWorkouts.workoutsMap.get(workoutname).getExercises().size()) {
            disableDownFunctionBtn(true);
            disableeditExerciseBtn(false);

            if (MainWorkouts.workoutsMap.get(workoutname).getExercises().size() == 1) {
                disableUpFunctionBtn(true);
            } else {
                disableUpFunctionBtn(false);
            }

            return;
        }

        disableUpFunctionBtn(false);
        disableDownFunctionBtn(false);
        disableeditExerciseBtn(false);


    }

    /**
     * Opens the editor for the exercise at position; the edit button is enabled only when a row is
     * selected, so position is expected to be a valid index.
     */
    private void showEditExerciseDialog(Context context, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.editexercise, null);

        Dialog dialog = new Dialog(context);
        // requestFeature has to run before setContentView, because the window's features cannot
        // change once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The dialog is shown before its views are filled; the inflated view is already attached,
        // so the values set below appear in the visible dialog.
        dialog.show();

        CheckBox supersetcheckbox = (CheckBox) view.findViewById(R.id.supersetcheckbox);
        EditText supersetEditText = (EditText) view.findViewById(R.id.supersetEditText);

        TextView editExerciseName = (TextView) view.findViewById(R.id.editExerciseName);
        TextView editExerciseWeightDisplayTv = (TextView) view.findViewById(R.id.editExerciseWeightDisplayTv);
        String exercisename = MainWorkouts.workoutsMap.get(workoutname).getExercises().get(position);
        editExerciseName.setText("Edit: " + exercisename);

        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // A null superset entry means the exercise has no superset; otherwise the box is
        // pre-checked and the text is filled with the cursor placed at the end.
        String ss = MainWorkouts.workoutsMap.get(workoutname).getSuperSet().get(position);

        if (ss != null) {
            supersetcheckbox.setChecked(true);
            supersetEditText.setVisibility(View.VISIBLE);
            supersetEditText.setText(ss);
            supersetEditText.setSelection(supersetEditText.length());
        }


        // Unchecking also clears the text, and saving stores null while the box is unchecked.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        // The edit adapter holds these exact list objects, so they are emptied in place; new list
        // objects would leave the adapter showing the previous exercise.
        editSets.clear();
        editReps.clear();
        editWeight.clear();

        // Reps and weights are stored as ";"-joined strings with one value per set, such as
        // "10;8;6" and "20.0;22.5;25.0" for 3 sets; every piece must parse as a number, or
        // parseInt or parseFloat throws.
        int setCount = MainWorkouts.workoutsMap.get(workoutname).getSets().get(position);
        String[] repActual = MainWorkouts.workoutsMap.get(workoutname).getReps().get(position).split(";");
        String[] weightActual = MainWorkouts.workoutsMap.get(workoutname).getWeights().get(position).split(";");

        // The set list holds only "#" placeholders; its size is the set count that gets saved.
        for (int i = 0; i < setCount; i++) {
            editSets.add("#");
        }



        for (String r : repActual) {
            editReps.add(Integer.parseInt(r));
        }

        for (String w : weightActual) {
            editWeight.add(Float.parseFloat(w));
        }

        editExerciseListView = (ListView) view.findViewById(R.id.editExerciseListView);
        // The same adapter instance is reused each time the dialog opens, showing whatever the
        // three lists hold at that moment.
        editExerciseListView.setAdapter(editExerciseListAdapter);

        ((Button) view.findViewById(R.id.cancelEditAddExerciseBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ((Button) view.findViewById(R.id.editAddSetBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new set is appended to all three lists with 0 reps and 0.0 weight, so the
                // lists stay the same length.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();

                try {
                    // Hide the soft keyboard using the clicked button's window token
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {

                }

            }
        });

        ((Button) view.findViewById(R.id.saveEditExerciseBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one set is required because with empty lists the joined strings would
                // be "", and substring(0, -1) would throw.
                if (editSets.size() != 0) {
                    String repString = "";
                    // Values are joined with a trailing ";" that is then removed; for example,
                    // reps [10, 8] give "10;8;" and then "10;8", and weights use
                    // String.valueOf(float), so 20 becomes "20.0".
                    for (int i = 0; i < editReps.size(); i++) {
                        repString += String.valueOf(editReps.get(i)) + ";";
                    }
                    repString = repString.substring(0, repString.length() - 1);

                    String weightString = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        weightString += String.valueOf(editWeight.get(i)) + ";";
                    }
                    weightString = weightString.substring(0, weightString.length() - 1);

                    // An unchecked box stores null, while a checked box with an empty field stores
                    // "".
                    String superset = null;
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }

                    // The set count saved is the number of rows in the dialog, which matches the
                    // number of values in each joined string.
                    MainWorkouts.workoutsMap.get(workoutname).editExerciseData(position, editSets.size(), repString, weightString, superset);
                    helperUtils.saveWorkoutsMapToFile(context);
                    mel.notifyDataSetChanged();
                    dialog.dismiss();
                    helperUtils.showCustomMessage(context, "Changes saved.");
                } else {
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                }
            }
        });

    }

    /**
     * Shows the intro dialog; the done button only dismisses it.
     */
    private void showIntro() {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.intro, null);

        Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();

        ((Button) view.findViewById(R.id.doneBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    public void showInstructions() {
        exerciseinstructions.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early for a workout with no exercises, so the chart never has to be built from an
     * empty total.
     */
    private void showPieChartDialog(Context context) {

        if (MainWorkouts.workoutsMap.get(workoutname).getExercises().size() == 0) {
            helperUtils.showCustomMessage(context, "No data to show!");
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.piechartlayout, null);

        Dialog dialog = new Dialog(context);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();

        ((Button) view.findViewById(R.id.closePieChartBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        PieChart mChart = (PieChart) view.findViewById(R.id.mChart);
        // Slices are shown as percentages of the summed weights that addPieChartData computes.
        mChart.setUsePercentValues(true);
        mChart.setEntryLabelColor(Color.BLACK);
        m1.c_2 description = new m1.c_2();
        description.n("(Drag chart to rotate)");
        mChart.setDescription(description);
        mChart.setCenterText("Muscles worked");
        mChart.setDrawCenterText(true);
        mChart.setCenterTextSize(16f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleRadius(45f);
        mChart.setTransparentCircleRadius(50f);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setData(addPieChartData());
        mChart.p(null);
        mChart.invalidate();
        mChart.getLegend().g(false);
    }

    /**
     * Weights each muscle group by sets: a primary muscle gets the exercise's full set count, a
     * secondary muscle gets a tenth, and a custom exercise (null class) gets full sets for its
     * stored group. For example, 3 sets of an exercise with primuscles "Chest, Triceps" and
     * secmuscles "Shoulders" add Chest 3, Triceps 3 and Shoulders 0.3.
     */
    private o_2 addPieChartData() {

        List<Float> muscle = new ArrayList<>();
        List<String> muscleGroup = new ArrayList<>();

        int index = 0;
        // index walks the class list in step with the sets and custom-group lists, so all three
        // refer to the same exercise.
        for (Class clas : MainWorkouts.workoutsMap.get(workoutname).getExerciseClasses()) {
            try {
                if (clas != null) {

                    // Reflection needs the exercise class to have a no-argument constructor and
                    // String fields named primuscles and secmuscles; any exception is swallowed,
                    // keeping whatever that exercise added before failing.
                    Object object = clas.newInstance();

                    Field field = clas.getDeclaredField("primuscles");
                    field.setAccessible(true);
                    String primuscles = (String) field.get(object);

                    for (String p : primuscles.split(",")) {
                        p = p.trim();
                        int sets = MainWorkouts.workoutsMap.get(workoutname).getSets().get(index);

                        boolean add = true;
                        // Groups are stored in two parallel lists, names and totals, matched by
                        // index; this linear search adds to an existing total or appends a new
                        // group.
                        for (int i = 0; i < muscleGroup.size(); i++) {
                            if (muscleGroup.get(i).equals(p)) {
                                muscle.set(i, muscle.get(i) + (1 * (float) sets)); // use sets
                                add = false;
                            }
                        }
                        if (add) {
                            muscleGroup.add(p);
                            muscle.add(1 * (float) sets); // use sets
                        }

                    }

                    field = clas.getDeclaredField("secmuscles");
                    field.setAccessible(true);
                    String secmuscles = (String) field.get(object);

                    // secondary muscles count a tenth of the sets
                    for (String p : secmuscles.split(",")) {
                        p = p.trim();
                        // Empty pieces are skipped, so an empty secmuscles string adds nothing.
                        if (p.equals("")) {
                            continue;
                        }
                        int sets = MainWorkouts.workoutsMap.get(workoutname).getSets().get(index);

                        boolean add = true;
                        for (int i = 0; i < muscleGroup.size(); i++) {
                            if (muscleGroup.get(i).equals(p)) {
                                muscle.set(i, muscle.get(i) + (0.1f * (float) sets));
                                add = false;
                            }
                        }
                        if (add) {
                            muscleGroup.add(p);
                            muscle.add(0.1f * (float) sets);
                        }

                    }


                } else {
                    // Exercises without a class are custom ones, and their stored muscle group
                    // takes the full set count.
                    String customEx = MainWorkouts.workoutsMap.get(workoutname).getCustomExerciseMuscleGroup().get(index);
                    int sets = MainWorkouts.workoutsMap.get(workoutname).getSets().get(index);

                    boolean add = true;
                    for (int i = 0; i < muscleGroup.size(); i++) {
                        if (muscleGroup.get(i).equals(customEx)) {
                            muscle.set(i, muscle.get(i) + (1 * (float) sets));
                            add = false;
                        }
                    }
                    if (add) {

                        muscleGroup.add(customEx);

                        muscle.add(1 * (float) sets);
                    }
                }


            } catch (Exception e) {
            }
            // index advances outside the try block, so alignment with the per-exercise lists
            // survives an exception.
            index++;
        }

        // "Shoulder" and "Shoulders" are merged into one "Shoulders" total. The index of
        // "Shoulders" is looked up again after the removal because removing an earlier entry
        // shifts it down. The int argument selects remove(int index), not remove(Object). For
        // example, 3 and 0.3 become a single 3.3.
        if (muscleGroup.contains("Shoulder") && muscleGroup.contains("Shoulders")) {
            int indexShoulder = muscleGroup.indexOf("Shoulder");
            int indexShoulders = muscleGroup.indexOf("Shoulders");

            float m1 = muscle.get(indexShoulder);
            float m2 = muscle.get(indexShoulders);

            muscleGroup.remove(indexShoulder);
            muscle.remove(indexShoulder);
            muscle.set((muscleGroup.indexOf("Shoulders")), m1 + m2);
        }

        ArrayList<j_2> yVals1 = new ArrayList<j_2>();
        ArrayList<q_2> yVals12 = new ArrayList<q_2>();

        float total = 0;
        for (int i = 0; i < muscle.size(); i++) {
            total += muscle.get(i);
        }

        // groups at or below 3% of the total are merged into "Other"
        List<Float> muscleNew = new ArrayList<>();
        List<String> muscleGroupNew = new ArrayList<>();
        float otherMuscle = 0;
        for (int i = 0; i < muscle.size(); i++) {
            // Any group already named "Other" is always folded into the other total instead of
            // being tested against the cutoff.
            if (muscleGroup.get(i).equals("Other")) {
                otherMuscle += muscle.get(i);
                continue;
            }

            // For example, with a total of 20, a group of 1 (5%) keeps its own slice, while a
            // group of 0.5 (2.5%) is added to Other.
            float percnt = muscle.get(i) / total;

            if (percnt > 0.03f) {
                muscleNew.add(muscle.get(i));
                muscleGroupNew.add(muscleGroup.get(i));
            } else {
                otherMuscle += muscle.get(i);
            }
        }

        for (int i = 0; i < muscleNew.size(); i++) {
            yVals1.add(new j_2(muscleNew.get(i), i));
            yVals12.add(new q_2(muscleNew.get(i), muscleGroupNew.get(i)));
        }

        List<String> muscleGroupFinal = new ArrayList<>();
        for (int i = 0; i < muscleGroupNew.size(); i++) {
            muscleGroupFinal.add(muscleGroupNew.get(i));
        }

        // The Other slice is appended last, and only when something was folded into it.
        if (otherMuscle > 0) {
            muscleGroupFinal.add("Other");
            yVals1.add(new j_2(otherMuscle, muscleGroupFinal.size()));
            yVals12.add(new q_2(otherMuscle, "Other"));
        }

        p_2 dataSet = new p_2(yVals12, "Muscle Groups");

        // The colour list is built by concatenating the u1.a_2 arrays in this fixed order and
        // adding one more value at the end.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : u1.a_2.e)
            colors.add(c);

        for (int c : u1.a_2.b)
            colors.add(c);

        for (int c : u1.a_2.d)
            colors.add(c);

        for (int c : u1.a_2.a)
            colors.add(c);

        for (int c : u1.a_2.c)
            colors.add(c);

        colors.add(u1.a_2.b());

        dataSet.G0(colors);

        o_2 data = new o_2(dataSet);
        data.t(new g_2());
        data.v(13f);
        data.u(Color.BLACK);
        return data;
    }

    /**
     * Loads the workout's current notes with the cursor at the end; cancel discards the edits, and
     * save writes the text back and saves the workouts file.
     */
    private void showWorkoutNotesDialog(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.workoutnoteslayout, null);

        Dialog dialog = new Dialog(context);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();

        EditText workoutsNotesEditText = (EditText) view.findViewById(R.id.workoutsNotesEditText);

        workoutsNotesEditText.setText(MainWorkouts.workoutsMap.get(workoutname).getWorkoutNotes());
        workoutsNotesEditText.setSelection(workoutsNotesEditText.length());

        ((Button) view.findViewById(R.id.cancelNotesBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ((Button) view.findViewById(R.id.saveNotesBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainWorkouts.workoutsMap.get(workoutname).setWorkoutNotes(workoutsNotesEditText.getText().toString());
                helperUtils.saveWorkoutsMapToFile(view.getContext());
                helperUtils.showCustomMessage(view.getContext(), "Workout notes saved!");
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 1;
        helperUtils.setupMainMenu(MyExercises.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the screen has been left, so the next onResume refreshes the list.
        fromPaused = true;
    }

    @Override
    protected void onResume() {
        // On return from another screen the exercises may have changed, so the instructions
        // visibility and the list are refreshed; exceptions are ignored, for example when loading
        // has not yet set workoutname and the map lookup returns null.
        if (fromPaused) {
            try {
                if (MainWorkouts.workoutsMap.get(workoutname).getExercises().size() == 0) {
                    exerciseinstructions.setVisibility(View.VISIBLE);
                } else {
                    exerciseinstructions.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
            }

            if (mel != null) {
                mel.notifyDataSetChanged();
            }

        }

        // Any selection is dropped on resume, including one left in the static field by an earlier
        // instance, and the row buttons are disabled again.
        if (mSelectedPosition != -1) {
            myExercisesListView.setAdapter(mel);
            mSelectedPosition = -1;
            updateUpDownFunctionBtnsLogic();
        }
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only codes 0 and 4123 are passed to the list adapter; results for codes 2 and 3, which
        // this screen uses to start AddExercise and CurrentWorkout, match no case and are ignored.
        switch (requestCode) {
            case 0:
                mel.onActivityResult(requestCode, resultCode, data);
                break;
            case 4123:
                mel.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

}
