/*
 * Lists the user's custom workouts. Each row shows the name without its .custom suffix, its
 * exercise count and a relative last-completed time, all taken from MainWorkouts.workoutsMap. Each
 * row also has delete and rename buttons whose confirmation dialogs change the shared MainWorkouts
 * state: the name list mycworkoutlist and workoutsMap are updated, the map is written out through
 * helperUtils.saveWorkoutsMapToFile, and MainWorkouts.mcwl is told to redraw when it is not null.
 * The dialogs capture the row's position, so they act on whichever name sits at that index when a
 * button is pressed.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class mycustomworkoutslistadapter extends ArrayAdapter<String> {
    private final int layoutResourceId;
    private final Activity context;
    private ArrayList<String> workoutname = new ArrayList<String>();


    public mycustomworkoutslistadapter(Activity context, int layoutResourceId, ArrayList<String> workoutname) {
        super(context, layoutResourceId, workoutname);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.workoutname = workoutname;
    }


    /**
     * position is final because the delete and rename listeners created here read it later, after
     * a dialog is confirmed.
     */
    public View getView(final int position, View view, ViewGroup parent) {

        // A new row is inflated for each call, and view is ignored.
        View rowView = context.getLayoutInflater().inflate(layoutResourceId, null, true);
        TextView workoutnameTV = (TextView) rowView.findViewById(R.id.myworkoutnameTv);

        workoutnameTV.setText(workoutname.get(position).replace(".custom", ""));

        TextView totalExercisesTV = (TextView) rowView.findViewById(R.id.totalExercisesTV);
        TextView lastCompletedTv = rowView.findViewById(R.id.lastCompletedTv);
        // Keys in workoutsMap carry the .custom suffix, so the lookups use the unstripped list
        // entry.
        totalExercisesTV.setText("Total exercises: " + Integer.toString(MainWorkouts.workoutsMap.get(workoutname.get(position)).getTotalExercisesForWorkout()));

        long timeStampOfWorkout = MainWorkouts.workoutsMap.get(workoutname.get(position)).getLastTimeWorkoutCompleted();

        long timeDiffInMs = System.currentTimeMillis() - timeStampOfWorkout;

        String textToSet = "Never";
        lastCompletedTv.setTextColor(Color.parseColor("#000000"));
        // -1 is the stored value for a workout that was never completed, so the row keeps Never.
        if (timeStampOfWorkout!=-1) {
            // Each unit is truncated from one difference, and the smallest unit that fits is used.
            // For example, 150,000 ms gives 150 seconds and 2 minutes, so the row reads 2 minutes
            // ago, while 30 hours gives days equal to 1 and reads 1 day ago.
            int seconds = (int) (timeDiffInMs / 1000);
            int minutes = (int) (timeDiffInMs / (60 * 1000));
            int hours = (int) (timeDiffInMs / (60 * 60 * 1000));
            int days = (int) (timeDiffInMs / (24 * 60 * 60 * 1000));

            if (seconds < 60) {
                textToSet = seconds + " seconds ago";
                lastCompletedTv.setTextColor(Color.parseColor("#008800"));
            } else if (minutes < 60) {
                if (minutes == 1) {
                    textToSet = minutes + " minute ago";
                    lastCompletedTv.setTextColor(Color.parseColor("#008800"));
                } else {
                    textToSet = minutes + " minutes ago";
                    lastCompletedTv.setTextColor(Color.parseColor("#008800"));
                }
            } else if (hours < 24) {
                if (hours == 1) {
                    textToSet = hours + " hour ago";
                    lastCompletedTv.setTextColor(Color.parseColor("#008800"));
                } else if (hours < 12) {
                    textToSet = hours + " hours ago";
                    lastCompletedTv.setTextColor(Color.parseColor("#008800"));
                } else {
                    textToSet = hours + " hours ago";
                    lastCompletedTv.setTextColor(Color.parseColor("#006633"));
                }
            } else {
                if (days == 1) {
                    textToSet = days + " day ago";
                    lastCompletedTv.setTextColor(Color.parseColor("#006633"));
                } else {
                    textToSet = days + " days ago";
                    lastCompletedTv.setTextColor(Color.parseColor("#555555"));
                }

            }
        }

        lastCompletedTv.setText("Last completed: "+textToSet);

        ImageView imageView = rowView.findViewById(R.id.myworkoutdeleteImageView);
        // Deleting takes two steps: this tap only opens a confirmation dialog, and nothing changes
        // unless Delete is chosen.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setMessage("Are you sure you want to delete this workout and all of its content?");
                alert.setTitle(workoutname.get(position).replace(".custom", ""));

                alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        helperUtils.showCustomMessage(context, "Workout deleted.");
                        // The key is read from this adapter's list before the removal from
                        // mycworkoutlist, since that removal shifts later names down one index.
                        String workoutname = mycustomworkoutslistadapter.this.workoutname.get(position);

                        MainWorkouts.mycworkoutlist.remove(position);
                        // The visible list and the map both lose the workout, keeping the two in
                        // step before the file is saved.
                        MainWorkouts.workoutsMap.remove(workoutname);

                        // mcwl is checked for null before the redraw, and the file is saved either
                        // way.
                        if (MainWorkouts.mcwl != null) {
                            MainWorkouts.mcwl.notifyDataSetChanged();
                        }
                        // Saving after both removals means the written map no longer contains the
                        // workout.
                        helperUtils.saveWorkoutsMapToFile(context);
                    }
            });

                // Cancel closes the dialog and leaves everything as it was.
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alert.show();
            }
        });

        ImageView renameImageView = rowView.findViewById(R.id.myworkoutrenameImageView);
        renameImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rename = "Rename";
                // The dialog body is built in code: a vertical layout holding one single-line
                // EditText for the new name.
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(50, 0, 10, 0);
                final EditText newWorkoutNameEditText = new EditText(context);
                newWorkoutNameEditText.setLayoutParams(lp);
                newWorkoutNameEditText.setGravity(Gravity.TOP | Gravity.LEFT);
                newWorkoutNameEditText.setLines(1);
                newWorkoutNameEditText.setMaxLines(1);
                linearLayout.addView(newWorkoutNameEditText, lp);

                new AlertDialog.Builder(context)
                        .setTitle(rename + " workout.")
                        .setMessage("\nPlease enter a new workout name.\n")
                        .setView(linearLayout)
                        .setPositiveButton(rename, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Surrounding spaces are trimmed, so input made only of spaces
                                // counts as empty and is rejected below.
                                String workoutNameFromUser = newWorkoutNameEditText.getText().toString().trim();
                                if (!workoutNameFromUser.isEmpty()) {
                                    // The suffix is added so the name matches the key format of
                                    // workoutsMap: typing Leg Day looks up Leg Day.custom.
                                    String workoutNameFromUserExtension = workoutNameFromUser + ".custom";
                                    myworkoutsdata data = MainWorkouts.workoutsMap.get(workoutNameFromUserExtension);
                                    // A null lookup means the name is free. Any existing key,
                                    // including the workout's own current name, leads to Workout
                                    // already exists.
                                    if (data == null) {
                                        // This is read before the list changes, so it still holds
                                        // the key being replaced.
                                        String oldWorkoutName = workoutname.get(position);
                                        // The map is rebuilt instead of re-keyed in place, so the
                                        // renamed workout keeps its slot in iteration order. Every
                                        // entry is copied; only the renamed key changes.
                                        MainWorkouts.tempworkoutsMapForRename.clear();
                                        for (String key : MainWorkouts.workoutsMap.keySet()) {
                                            myworkoutsdata myworkoutsdatalocal = MainWorkouts.workoutsMap.get(key);
                                            if (key.equals(oldWorkoutName)) {
                                                MainWorkouts.tempworkoutsMapForRename.put(workoutNameFromUserExtension, myworkoutsdatalocal);
                                            } else {
                                                MainWorkouts.tempworkoutsMapForRename.put(key, myworkoutsdatalocal);
                                            }
                                        }
                                        // The visible list takes the new name at the same index,
                                        // so the row stays where it was.
                                        MainWorkouts.mycworkoutlist.set(position, workoutNameFromUserExtension);
                                        // The live map becomes a fresh copy of the temporary map,
                                        // so clearing tempworkoutsMapForRename on the next rename
                                        // cannot empty workoutsMap.
                                        MainWorkouts.workoutsMap = new LinkedHashMap<>(MainWorkouts.tempworkoutsMapForRename);
                                        // The file is written after the map swap, so it stores the
                                        // new key.
                                        helperUtils.saveWorkoutsMapToFile(context);
                                        if (MainWorkouts.mcwl != null) {
                                            MainWorkouts.mcwl.notifyDataSetChanged();
                                        }
                                        //Log event
                                        ApplicationOnCreateCode.logFireBaseRenamedCustomWorkoutEvent(oldWorkoutName,workoutNameFromUserExtension);

                                        helperUtils.showCustomMessage(context, "Renamed workout!");
                                    } else {
                                        // Nothing changes when the name is taken; the dialog
                                        // closes with this message.
                                        helperUtils.showCustomMessage(context, "Workout already exists!");
                                    }
                                } else {
                                    helperUtils.showCustomMessage(context, "Please enter a workout name!");
                                }
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).show();
            }
        });


        return rowView;
    }

}
