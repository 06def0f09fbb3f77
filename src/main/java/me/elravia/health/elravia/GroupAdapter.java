/*
 * Draws one list row per exercise and lets the user add that exercise to a custom workout. getView
 * reads the exercise's logged sets from shared preferences and shows the best lift, estimated 1RM
 * and 3RM, and set, rep and volume totals. The row's add button opens a dialog in two steps: a
 * list of custom workouts, then a set editor that replaces it in the same dialog. Saving writes
 * the sets into MainWorkouts.workoutsMap and persists them through
 * helperUtils.saveWorkoutsMapToFile. The woname and editExerciseListAdapter fields are set when a
 * workout is picked and read later by the save and add-set handlers.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifTextView;

public class GroupAdapter extends ArrayAdapter<String> {

    /**
     * maintitle, subtitle and imgid are parallel arrays read at the same position, so subtitle and
     * imgid must be at least as long as maintitle.
     */
    private final Activity context;
    private final String[] maintitle;
    private final String[] subtitle;
    private final Integer[] imgid;
    /**
     * Created when a workout is picked in the dialog, and used by the add-set button to refresh
     * the set list.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Key of the workout picked in the dialog, which the save handler writes into.
     */
    private String woname;


    public GroupAdapter(Activity context, String[] maintitle, String[] subtitle, Integer[] imgid) {
        // Passing maintitle to super makes the row count equal to its length.
        super(context, R.layout.allexercisesgroupadapter, maintitle);

        this.context = context;
        this.maintitle = maintitle;
        this.subtitle = subtitle;
        this.imgid = imgid;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call and the recycled view is ignored, so no state from
        // another row carries over.
        View rowView = inflater.inflate(R.layout.allexercisesgroupadapter, null, true);


        ConstraintLayout cl = (ConstraintLayout) rowView.findViewById(R.id.container);

        TextView titleText = (TextView) rowView.findViewById(R.id.title);
        GifTextView imageView = (GifTextView) rowView.findViewById(R.id.icon);
        TextView subtitleText = (TextView) rowView.findViewById(R.id.subtitle);
        ImageView addtoworkoutbtn = (ImageView) rowView.findViewById(R.id.addtowobtn);


        TextView est1rm = (TextView) rowView.findViewById(R.id.est1rm);
        TextView est3rm = (TextView) rowView.findViewById(R.id.est3rm);
        TextView maxweighttv = (TextView) rowView.findViewById(R.id.maxWeight);

        TextView totalSetsTv = (TextView) rowView.findViewById(R.id.totalSets);
        TextView totalRepsTv = (TextView) rowView.findViewById(R.id.totalReps);
        TextView totalWeightTv = (TextView) rowView.findViewById(R.id.totalWeight);

        titleText.setText(maintitle[position]);
        imageView.setBackgroundResource(imgid[position]);
        subtitleText.setText("Muscle: " + subtitle[position]);

        // The sets are stored under the exercise title. The "n/a" default means nothing has been
        // logged. The stored value is a list of entries split by ";", each with at least three
        // fields split by ":", as parsed below.
        String setsStringData = helperUtils.getStringSharedPref(maintitle[position], "n/a");

        // Both a missing value and an empty value give a white row with zero totals.
        if (setsStringData.equals("n/a") | setsStringData.equals("")) {
            cl.setBackgroundColor(Color.WHITE);
            est1rm.setText("Est. 1RM: n/a");
            est3rm.setText("Est. 3RM: n/a");
            maxweighttv.setText("Best lift: n/a");

            totalSetsTv.setText("Sets complete: 0");
            totalRepsTv.setText("Reps complete: 0");
            totalWeightTv.setText("Total volume: 0 " + helperUtils.getWeightUnit());
        } else {
            cl.setBackgroundColor(Color.parseColor("#6fcfffcf")); //pastel green color that denotes progress


            int totalR = 0;
            Double maxW = 0.0;
            Double max1rm = 0.0;
            Double total_weight = 0.0;

            // Each entry is one set, so the number of entries is later shown as the sets complete.
            String[] exerciseRepST = setsStringData.split(";"); //used for the total progress from start to finish
            int bestR=0;
            for (String data : exerciseRepST) {
                String[] combinedRep = data.split(":");

                // The first field selects the OverallDataWFloat that records whether this set was
                // weighed in metric. If there is none, the current global unit setting is used.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(combinedRep[0]);

                boolean isExerciseMetric;

                if (overallDataWFloat != null) {
                    isExerciseMetric = overallDataWFloat.getMetric();
                } else {
                    isExerciseMetric = helperUtils.isMetric;
                }

                // An entry with fewer than three fields, or with a non-numeric rep or weight,
                // throws out of getView.
                int rep = Integer.valueOf(combinedRep[1]);
                Double weight = Double.valueOf(combinedRep[2]);


                totalR = totalR + rep;

                // Non-metric weights are divided into metric units, so sets logged in different
                // units can be compared and summed.
                if (!isExerciseMetric) {
                    weight = weight / helperUtils.metricConversion;
                }

                // A heavier set only becomes the best lift if it has at least one rep, and a tie
                // in weight keeps the higher rep count. For example, sets of 5x100, 8x100 and
                // 3x110 give a best lift of 3 x 110.
                if (weight > maxW) {
                    if (rep > 0) {

                        maxW = weight;
                        bestR = rep;
                    }
                } else if (weight.equals(maxW)) {
                    if (rep > bestR) {
                        bestR = rep;
                    }
                }

                //1rm

                if (rep > 1) {
                    //Epley formula
                    //1rm = Weight x (1 + Reps/30)
                    //3rm = 0.93*1rm

                    Double oneRMTemp = weight * (1 + rep / 30.0);
                    // The estimate above divides by 30.0 so that rep/30 is not integer division.
                    // For example, 100 for 5 reps gives 100 × (1 + 5/30) ≈ 116.67, which replaces
                    // max1rm only if it is larger.
                    if (oneRMTemp > max1rm) {
                        max1rm = oneRMTemp;

                    }
                } else if (rep == 1) {
                    // A single rep counts as its own 1RM, and sets with zero reps never raise the
                    // estimate.
                    if (weight > max1rm) {
                        max1rm = weight;
                    }

                }

                // Volume is the sum of reps times weight in metric units, so a set of 5x100 adds
                // 500.
                total_weight += rep * weight;
            }

            // All three metric totals are converted back into the display unit when the user's
            // setting is not metric.
            if (!helperUtils.isMetric) {
                maxW = maxW * helperUtils.metricConversion;
                max1rm = max1rm * helperUtils.metricConversion;
                total_weight = total_weight * helperUtils.metricConversion;
            }


            //total stats.


            maxweighttv.setText("Best lift: " + bestR + " x " + helperUtils.round2toString(maxW) + " " + helperUtils.getWeightUnit());
            // String.format uses the default locale, so the decimal separator may not be a point.
            // The 3RM is 0.93 of the 1RM, so 116.67 gives about 108.50.
            est1rm.setText("Est. 1RM: " + String.format("%.2f",max1rm) + " " + helperUtils.getWeightUnit());
            est3rm.setText("Est. 3RM: " + String.format("%.2f",max1rm * 0.93) + " " + helperUtils.getWeightUnit());



            // The set count includes entries with zero reps.
            totalSetsTv.setText("Sets complete: " + exerciseRepST.length);
            totalRepsTv.setText("Reps complete: " + totalR);
            totalWeightTv.setText("Total volume: " + helperUtils.round2toString(total_weight) + " " + helperUtils.getWeightUnit());
        }


        addtoworkoutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured here so the dialog knows which exercise the row shows.
                showAddExerciseToWorkoutDialog(v.getContext(), position);
            }
        });

        return rowView;

    }

    /**
     * Builds a dialog that first lists custom workouts and then, after one is picked, swaps in a
     * set editor. The set lists are local to each call, so each dialog opened starts with one
     * empty set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx, final int position) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // requestFeature has to be called before setContentView, because Android throws once the
        // content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is "Custom" are offered, in the iteration order of the
        // map's keys.
        for (String s : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(s);
            }
        }

        Button close = (Button) view.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperText = (TextView) view.findViewById(R.id.exerciseToWoHelperTv);
        final ListView lv = (ListView) view.findViewById(R.id.exercisetowolistv);

        // The second step is inflated and wired now but only shown once a workout is picked.
        final View viewimg2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTv = (TextView) viewimg2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // The editor starts with one set of 0 reps at weight 0. Every add in this method appends
        // to all three lists, and the same list objects are handed to EditExerciseListAdapter.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = (TextView) viewimg2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) viewimg2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) viewimg2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) viewimg2.findViewById(R.id.exercisetowoListView);
        final Button cancel = (Button) viewimg2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button) viewimg2.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button) viewimg2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox superSetCheckBox = (CheckBox) viewimg2.findViewById(R.id.supersetcheckbox);
        final EditText superSetEditText = (EditText) viewimg2.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter exercisetowolistadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);

        lv.setAdapter(exercisetowolistadapter);

        // The helper text appears only when there are no custom workouts to pick.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperText.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperText.setVisibility(View.INVISIBLE);
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> arg0, final View v, final int arg2, final long arg3) {

                woname = mycworkoutlist.get(arg2);

                if (!helperUtils.isPro) {
                    // Users without pro can't add to a workout that already holds 12 or more
                    // exercises. The upgrade dialog is shown, the attempt is logged, and the
                    // dialog stays on the picker.
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(v.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // The ".custom" suffix of the workout key is left out of the displayed name.
                workoutnametextview.setText(mycworkoutlist.get(arg2).replace(".custom", ""));
                exerciseIV.setBackgroundResource(imgid[position]);
                exerciseNametv.setText(maintitle[position]);

                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter,
                        mycworkoutlist.get(arg2), editSets, editReps, editWeight);

                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // This replaces the content of the same dialog, so close, cancel and save all
                // dismiss one dialog.
                dialog.setContentView(viewimg2);

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final Context ctx2 = ctx;
        saveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The size check also keeps the substring calls below from running on an empty
                // string, where substring(0, -1) would throw.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                } else {
                    int indexOfExercise = 0;

                    String repsListForm = "";
                    // Each list is joined with ";" and the trailing separator is then cut off. For
                    // example, reps [5, 8] become "5;8", and weights [100.0, 80.0] become
                    // "100.0;80.0".
                    for (int i = 0; i < editReps.size(); i++) {
                        repsListForm += editReps.get(i) + ";";
                    }
                    repsListForm = repsListForm.substring(0, repsListForm.length() - 1);

                    String weightListForm = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        weightListForm += editWeight.get(i) + ";";
                    }
                    weightListForm = weightListForm.substring(0, weightListForm.length() - 1);

                    // This stays null unless the superset box is checked.
                    String superSetString = null;
                    if (superSetCheckBox.isChecked()) {
                        superSetString = superSetEditText.getText().toString();
                    }

                    // The exercise's index in helperUtils' arrays supplies its image and class. If
                    // no title matches, the index stays 0.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(maintitle[position])) {
                            indexOfExercise = i;
                            break;
                        }
                    }

                    // The number of sets saved is the size of editSets.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(maintitle[position], editSets.size(), repsListForm, weightListForm,
                            helperUtils.imgid[indexOfExercise], helperUtils.exerciseClass[indexOfExercise],
                            null, null, superSetString);

                    // The workout list adapter is refreshed only when one exists.
                    ArrayAdapter mcwl = MainWorkouts.mcwl;
                    if (mcwl != null) {
                        mcwl.notifyDataSetChanged();
                    }

                    // The workout map is saved to file after the in-memory change, so the new
                    // exercise persists.
                    helperUtils.saveWorkoutsMapToFile(ctx2);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, maintitle[position], editSets.size(), repsListForm, weightListForm, superSetString);


                    dialog.dismiss();
                    helperUtils.showCustomMessage(context, "Added To Workout!");

                }
            }
        });


        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three lists are appended together so they stay the same length. This button
                // is only visible after a workout is picked, so editExerciseListAdapter has been
                // created by then.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hides the soft keyboard after a set is added, and any failure to do so is
                // ignored.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {

                }
            }
        });

        superSetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking clears the text, so checking the box again starts with an empty
                // superset entry.
                if (isChecked) {
                    superSetEditText.setVisibility(View.VISIBLE);
                    superSetEditText.requestFocus();
                } else {
                    superSetEditText.setVisibility(View.INVISIBLE);
                    superSetEditText.setText("");
                }
            }
        });

        // Cancel discards the edits, because the set lists are not stored anywhere else.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
