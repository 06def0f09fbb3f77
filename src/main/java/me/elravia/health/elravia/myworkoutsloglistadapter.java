/*
 * Builds each list row from the key at its position: the log is looked up in MainWorkouts.overAll
 * first, then in MainWorkouts.overAllWFloat, and the row shows the workout's name without the
 * ".custom" marker and the key formatted as a date and time.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per saved workout log. Each key is the log's timestamp and comes from either
 * MainWorkouts.overAll or MainWorkouts.overAllWFloat, read the same way as MyWorkoutLogs does.
 */
public class myworkoutsloglistadapter extends ArrayAdapter<String> {
    private final int layoutResourceId;
    /**
     * An Activity rather than a plain Context, because rows are inflated through its layout
     * inflater.
     */
    private final Activity context;
    private ArrayList<String> workoutsList = new ArrayList<String>();


    public myworkoutsloglistadapter(Activity context, int layoutResourceId, ArrayList<String> workoutsList) {
        super(context, layoutResourceId, workoutsList);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.workoutsList = workoutsList;
    }


    public View getView(final int position, View view, ViewGroup parent) {

        View rowView = context.getLayoutInflater().inflate(layoutResourceId, null, true);
        TextView logWorkoutNameTv = (TextView) rowView.findViewById(R.id.logWorkoutNameTv);
        TextView logDateTv = (TextView) rowView.findViewById(R.id.logDateTv);

        String key = workoutsList.get(position);
        String name;
        // Every key in workoutsList must be in one of the two maps.
        if (MainWorkouts.overAll.get(key) != null) {
            name = MainWorkouts.overAll.get(key).getName();
        } else {
            name = MainWorkouts.overAllWFloat.get(key).getName();
        }

        logWorkoutNameTv.setText(name.replace(".custom", ""));
        // The key must parse as a long of epoch milliseconds, for example "1709632800000".
        logDateTv.setText(helperUtils.formatDateTimeReadableFull(Long.valueOf(key)));

        return rowView;
    }
}
