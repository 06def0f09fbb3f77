/*
 * Shows a searchable list of exercises, each row with its muscle subtitle, animated image and
 * lifting stats computed from a saved per-exercise history string, plus a button that opens a
 * two-step dialog to add the exercise to a custom workout. The constructor fills a
 * name-to-metadata map from three parallel arrays, and getView reads that map and the saved
 * history for each visible name. GroupFilter matches names against a master copy of the full list
 * and rewrites the adapter's contents, so row positions and filtered always refer to the current
 * filtered list. The dialog reads filtered by position when saving, then writes the workouts map
 * to a file.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.HashMap;

import pl.droidsonroids.gif.GifTextView;

public class GroupAdapterSearchable extends ArrayAdapter<String> {

    /**
     * Looks up subtitle and image by exercise name, so rows stay correct after filtering changes
     * positions; a duplicate name keeps the metadata from its last index.
     */
    private final HashMap<String, ExerciseMetadata> em = new HashMap<>();

    private Filter filter;
    /**
     * Current filtered names, indexed like the adapter rows; it starts as the very list passed to
     * the constructor and is replaced by each published filter result.
     */
    public ArrayList<String> filtered;
    /**
     * Copy of the full name list that filtering always searches, so clearing the adapter never
     * loses names.
     */
    private final ArrayList<String> items;
    private final Activity context;
    private final String[] subtitle;
    private final Integer[] imgid;
    /**
     * Custom workout chosen in the dialog's first step; the Done handler reads it to know which
     * workout receives the exercise.
     */
    private String woname;
    private final int layoutResourceId;
    /**
     * Set once a workout is chosen; the add-set button notifies it so the new blank set appears.
     */
    private EditExerciseListAdapter editExerciseListAdapter;


    /**
     * The three arrays are parallel: subtitle and imgid must hold at least items.size() entries,
     * matched by index with items. getView inflates layoutResourceId, not the layout passed to
     * super.
     */
    public GroupAdapterSearchable(Activity context, int layoutResourceId, ArrayList<String> items, String[] subtitle, Integer[] imgid) {
        super(context, R.layout.allexercisesgroupadapter, items);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        filtered = items;
        this.subtitle = subtitle;
        this.imgid = imgid;
        // Cloned so the master copy stays intact when the adapter's clear and add calls change the
        // backing list.
        this.items = (ArrayList<String>) filtered.clone();
        for (int i = 0; i < items.size(); i++) {
            em.put(items.get(i), new ExerciseMetadata(subtitle[i], imgid[i]));
        }
    }


    /**
     * Builds both dialog steps up front: step one lists custom workouts, and picking one swaps the
     * dialog content to step two, where sets are edited. position is the row index at bind time,
     * read against filtered and getItem.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx, final int position) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View exercisetoworkoutpartoneLayout = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(exercisetoworkoutpartoneLayout);

        ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setLayout(layoutParam.width, layoutParam.height);

        dialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is "Custom" can receive exercises.
        for(String k : MainWorkouts.workoutsMap.keySet()) if(MainWorkouts.workoutsMap.get(k).getDifficulty().equals("Custom")) mycworkoutlist.add(k);

        Button exerciseToWoClose = exercisetoworkoutpartoneLayout.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = exercisetoworkoutpartoneLayout.findViewById(R.id.exerciseToWoHelperTv);
        ListView exerciseToWoListView = exercisetoworkoutpartoneLayout.findViewById(R.id.exercisetowolistv);
        View exercisetoworkoutparttwoLayout = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView weightTV = exercisetoworkoutparttwoLayout.findViewById(R.id.editExerciseWeightDisplayTv);
        weightTV.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Parallel per-set lists handed to the EditExerciseListAdapter; they start with one blank
        // set (marker "#", 0 reps, 0 weight) so step two opens with a row to fill in. They are
        // created per call, so each dialog starts fresh.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);
        TextView workoutNameTv = exercisetoworkoutparttwoLayout.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = exercisetoworkoutparttwoLayout.findViewById(R.id.exerciseIV);
        TextView exerciseNameTv = exercisetoworkoutparttwoLayout.findViewById(R.id.exerciseNametv);
        ListView exerciseListView = exercisetoworkoutparttwoLayout.findViewById(R.id.exercisetowoListView);
        Button exerciseToWoCancel = exercisetoworkoutparttwoLayout.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = exercisetoworkoutparttwoLayout.findViewById(R.id.editAddSetBtn);
        Button doneBtn = exercisetoworkoutparttwoLayout.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox superSetCheckBox = exercisetoworkoutparttwoLayout.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = exercisetoworkoutparttwoLayout.findViewById(R.id.supersetEditText);

        exerciseToWoListView.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // With no custom workouts the helper text is shown in place of an empty list.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exerciseToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view1, final int i, long l) {
                woname = mycworkoutlist.get(i);
                // Free users cannot add to a workout that already holds 12 or more exercises;
                // hitting the limit shows an upgrade prompt and is logged.
                if (!helperUtils.isPro && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)) {
                    helperUtils.showGeneralUpgradeDialog(view1.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // The ".custom" suffix is stripped from the workout key for display.
                    workoutNameTv.setText(mycworkoutlist.get(i).replace(".custom", ""));

                    exerciseIV.setBackgroundResource(em.get(getItem(position)).getImgid());
                    exerciseNameTv.setText(filtered.get(position));
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), editSets, editReps, editWeight);
                    exerciseListView.setAdapter(editExerciseListAdapter);
                    // Replacing the content view moves the same dialog to step two, so Close,
                    // Cancel and Done all dismiss one dialog.
                    dialog.setContentView(exercisetoworkoutparttwoLayout);
                }
            }
        });

        exerciseToWoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins reps and weights into semicolon lists and drops the trailing separator:
                // reps [8, 10] become "8;10;" then "8;10"; float weights print like "20.0;22.5".
                // The set count saved is editSets.size().
                if (!editSets.isEmpty()) {

                    String reps = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        reps = reps + editReps.get(i) + ";";
                    }
                    reps = reps.substring(0, reps.length() - 1);

                    String weight = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        weight = weight + editWeight.get(i) + ";";
                    }
                    weight = weight.substring(0, weight.length() - 1);

                    // superset stays null unless the checkbox is ticked; then it holds whatever
                    // text was typed, possibly empty.
                    String superset = null;
                    if (superSetCheckBox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }

                    // Finds the exercise's index in helperUtils.maintitle to pick its image and
                    // exercise class; if no title matches, index 0 is used.
                    int localImgID = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(filtered.get(position))) {
                            localImgID = i;
                            break;
                        }
                    }

                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(filtered.get(position), editSets.size(), reps, weight, helperUtils.imgid[localImgID], helperUtils.exerciseClass[localImgID] ,
                            null, null, superset);
                    // The main custom-workout list is refreshed only if it exists, and the whole
                    // workouts map is saved to file before the dialog closes.
                    if(MainWorkouts.mcwl != null) MainWorkouts.mcwl.notifyDataSetChanged();

                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, filtered.get(position), editSets.size(), reps, weight, superset);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(context, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends another blank set with the same defaults as the first.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);

                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard after adding a set; any failure doing so is ignored.
                try {
                    ((InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                }catch (Exception e){ }
            }
        });

        superSetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking hides the superset field and clears its text, so Done then saves
                // superset as null.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });


        exerciseToWoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Creates one GroupFilter lazily and reuses it for every search.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new GroupFilter();
        }
        return filter;
    }

    /**
     * Recycles row views through ViewHolder tags; stats come from the shared preference stored
     * under the exercise name.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layoutResourceId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String key = getItem(position);

        holder.titleText.setText(key);

        holder.subtitleText.setText("Muscle: " + em.get(key).getSubtitle());

        holder.droidOnRoidGifStillImg.setBackgroundResource(em.get(key).getImgid());

        // "n/a" is the default when nothing is stored; an empty string is treated the same, giving
        // zeroed stats on a white row.
        String sharedPrefAsJson = helperUtils.getStringSharedPref(key, "n/a");

        if (sharedPrefAsJson.equals("n/a") | sharedPrefAsJson.equals("")) {
            holder.container.setBackgroundColor(Color.WHITE);
            holder.est1rm.setText("Est. 1RM: n/a");
            holder.est3rm.setText("Est. 3RM: n/a");
            holder.maxWeight.setText("Best lift: n/a");
            holder.totalSets.setText("Sets complete: 0");
            holder.totalReps.setText("Reps complete: 0");
            holder.totalWeight.setText("Total volume: 0 " + helperUtils.getWeightUnit());
        } else {
            // Rows with saved history get a tinted background.
            holder.container.setBackgroundColor(Color.parseColor("#6fcfffcf"));

            Double localEst1RM = 0.0;
            int localMaxWeightReps = 0;
            Double localMaxWeight = 0.0;
            int localTotalSets = 0;
            int localTotalReps = 0;
            Double localTotalWeight = 0.0;

            // The stored string holds one segment per set separated by ";", each with at least
            // three ":"-separated fields: a key into MainWorkouts.overAllWFloat, integer reps and
            // numeric weight; a malformed segment makes parsing throw.
            String[] sets = sharedPrefAsJson.split(";");

            localTotalSets = sets.length;
            OverallDataWFloat oadWFloat;
            for (String s : sets) {
                String[] rwTemp = s.split(":");
                oadWFloat = MainWorkouts.overAllWFloat.get(rwTemp[0]);

                // Each set uses the unit recorded with its entry in overAllWFloat, or the app's
                // current unit if that entry is missing.
                Boolean metric;
                if(oadWFloat != null)
                    metric = oadWFloat.getMetric();
                else
                    metric = helperUtils.isMetric;
                int reps = Integer.valueOf(rwTemp[1]);
                Double weight = Double.valueOf(rwTemp[2]);

                localTotalReps += reps;

                // Non-metric weights are divided by helperUtils.metricConversion so every set is
                // compared and summed in one unit.
                if (!metric) weight = weight/ (double)helperUtils.metricConversion;

                // Best lift is the heaviest weight done for at least one rep; on an equal weight
                // the higher rep count wins.
                if (weight > localMaxWeight) {
                    if (reps > 0) {
                        localMaxWeight = weight;
                        localMaxWeightReps = reps;
                    }
                } else if (weight.equals(localMaxWeight)) {
                    if (reps > localMaxWeightReps) {
                        localMaxWeightReps = reps;
                    }
                }

                // Multi-rep sets estimate a one-rep max as weight × (1 + reps/30), so 100 for 10
                // reps gives 133.33; single reps count at their own weight and zero-rep sets not
                // at all. The highest estimate across sets is kept.
                if (reps > 1) {
                    Double calc = (weight * ((double) reps / 30 + 1));  //estimated one-rep max
                    if (calc > localEst1RM) {
                        localEst1RM = calc;
                    }
                } else if (reps == 1) {
                    if (weight > localEst1RM) {
                        localEst1RM = weight;
                    }
                }
                // Volume sums reps × weight over all sets, e.g. 3 sets of 10 at 50 add 1500.
                localTotalWeight = localTotalWeight + (reps * weight);
            }

            // Totals are in the common unit from above; when the app is not metric they are
            // converted back by multiplying.
            if (!helperUtils.isMetric) {
                //Display values in lbs
                localMaxWeight = localMaxWeight * (double)helperUtils.metricConversion;
                localEst1RM = localEst1RM * (double)helperUtils.metricConversion;
                localTotalWeight = localTotalWeight * (double)helperUtils.metricConversion;
            }

            holder.maxWeight.setText("Best lift: " + localMaxWeightReps + " x " + helperUtils.round2toString(localMaxWeight) + " " + helperUtils.getWeightUnit());

            holder.est1rm.setText("Est. 1RM: " + String.format("%.2f", localEst1RM) + " " + helperUtils.getWeightUnit());

            // The 3-rep estimate is 93% of the 1RM: 133.33 gives 124.00.
            holder.est3rm.setText("Est. 3RM: " + String.format("%.2f", (localEst1RM * .93)) + " " + helperUtils.getWeightUnit());

            holder.totalSets.setText("Sets complete: " + localTotalSets);

            holder.totalReps.setText("Reps complete: " + localTotalReps);

            holder.totalWeight.setText("Total volume: " + helperUtils.round2toString(localTotalWeight) + " " + helperUtils.getWeightUnit());
        }

        // Reassigned on every bind so a recycled row opens the dialog for its current position.
        holder.addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext(), position);
            }
        });

        return convertView;
    }

    /**
     * Case-insensitive substring search over the master items list; a null or empty query restores
     * every name.
     */
    private class GroupFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if ((constraint == null) || (constraint.length() == 0)) {
                ArrayList<String> list = new ArrayList<>();
                // Copies are taken under a lock on the filter so the loop works on a snapshot
                // rather than the master list itself.
                synchronized (this) {
                    list.addAll(items);
                }
                results.values = list;
                results.count = list.size();
            } else {
                String prefix = constraint.toString();
                ArrayList<String> values = new ArrayList<>();
                ArrayList<String> itemsClone = new ArrayList<>();
                synchronized (this) {
                    itemsClone.addAll(items);
                }
                for (int i = 0; i < itemsClone.size(); i++) {
                    String item = itemsClone.get(i);
                    if (item.toLowerCase().contains(prefix.toLowerCase())) {
                        values.add(item);
                    }
                }
                results.values = values;
                results.count = values.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the new filtered list, then clears the adapter and adds each result so
            // getItem(position) and filtered.get(position) agree; with no matches the adapter is
            // just emptied.
            final GroupAdapterSearchable gas = GroupAdapterSearchable.this;
            gas.filtered = (ArrayList<String>) results.values;
            if (results.count > 0) {
                gas.notifyDataSetChanged();
                gas.clear();
                for (int i = 0; i < results.count; i++) {
                    gas.add(gas.filtered.get(i));
                    GroupAdapterSearchable.this.notifyDataSetChanged();
                }
            } else {
                gas.notifyDataSetChanged();
                GroupAdapterSearchable.this.clear();
            }
        }
    }

    /**
     * Caches a row's child views so getView need not look them up again when a row is recycled.
     */
    public static class ViewHolder {
        public final ConstraintLayout container;
        public final TextView est1rm, est3rm, maxWeight, subtitleText, titleText, totalSets, totalReps, totalWeight;
        public final GifTextView droidOnRoidGifStillImg;
        public final ImageView addtowobtn;

        public ViewHolder(View view) {
            container = view.findViewById(R.id.container);
            titleText = view.findViewById(R.id.title);
            droidOnRoidGifStillImg = view.findViewById(R.id.icon);
            subtitleText = view.findViewById(R.id.subtitle);
            addtowobtn = view.findViewById(R.id.addtowobtn);
            est1rm = view.findViewById(R.id.est1rm);
            est3rm = view.findViewById(R.id.est3rm);
            maxWeight = view.findViewById(R.id.maxWeight);
            totalSets = view.findViewById(R.id.totalSets);
            totalReps = view.findViewById(R.id.totalReps);
            totalWeight = view.findViewById(R.id.totalWeight);
        }
    }
}
