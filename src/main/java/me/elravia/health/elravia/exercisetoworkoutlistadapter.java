/*
 * Each row shows a saved workout's name with the .custom suffix stripped, its exercise count, and
 * how long ago it was last completed. The count and the time are both read from
 * MainWorkouts.workoutsMap under the unstripped name.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

// Adapter for the workouts list view
public class exercisetoworkoutlistadapter extends ArrayAdapter<String> {
    private final int layoutResourceId;
    private final Activity context;
    private ArrayList<String>workoutname=new ArrayList<String>();

    public exercisetoworkoutlistadapter(Activity context,int layoutResourceId,ArrayList<String>workoutname) {
        super(context, layoutResourceId, workoutname);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.workoutname = workoutname;
    }


    public View getView(int position, View view, ViewGroup parent) {

        // Each call inflates a fresh row; view is not reused.
        View rowView = context.getLayoutInflater().inflate(layoutResourceId, null, true);
        TextView workoutnameTV = (TextView) rowView.findViewById(R.id.myworkoutnameTv);

        // Only the label is stripped. The map lookups below need the full name with .custom, and a
        // name missing from workoutsMap makes get return null.
        workoutnameTV.setText(workoutname.get(position).replace(".custom",""));

        TextView totalExercisesTV = (TextView) rowView.findViewById(R.id.totalExercisesTV);
        totalExercisesTV.setText("Total exercises: "+Integer.toString(MainWorkouts.workoutsMap.get(workoutname.get(position)).getTotalExercisesForWorkout()));
        TextView lastCompletedTv= rowView.findViewById(R.id.lastCompletedTv);
        long timeStampOfWorkout= MainWorkouts.workoutsMap.get(workoutname.get(position)).getLastTimeWorkoutCompleted();
        long timeDiffInMs= System.currentTimeMillis()-timeStampOfWorkout;

        // A stored timestamp of -1 marks a workout that was never completed, which keeps the text
        // at Never in black.
        String textToSet="Never";
        lastCompletedTv.setTextColor(Color.parseColor("#000000"));
        if (timeStampOfWorkout!=-1) {
            // All four units are truncated from the same difference, and the first unit that is
            // below its limit is used. For example, 5,400,000 ms gives 5400 seconds, 90 minutes
            // and 1 hour, so the row reads 1 hour ago.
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
                // Anything from 24 to 47 hours truncates to 1 day ago; 48 hours and more use the
                // plural and another colour.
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

        return rowView;
    }

}
