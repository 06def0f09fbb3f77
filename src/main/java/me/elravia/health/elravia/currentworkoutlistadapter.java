/*
 * Builds one list row for each set of the running workout from parallel lists that share a
 * position index: the name, a set counter, reps and weight. The row at
 * CurrentWorkout.exerciseIndex is highlighted and carries an arrow, animated while the session
 * runs and static while it is paused. Every other row is styled by its entry in
 * currentExerciseSkipped, either as skipped or with a check icon.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import pl.droidsonroids.gif.GifTextView;

public class currentworkoutlistadapter extends ArrayAdapter<String> {
    private final int layoutResourceId;
    private final Activity context;
    private ArrayList<String>exerciseName=new ArrayList<String>();
    private ArrayList<Integer>currentSets=new ArrayList<>();
    private ArrayList<Integer>totalSets=new ArrayList<>();
    private ArrayList<Integer>reps=new ArrayList<>();
    private ArrayList<Double> weights=new ArrayList<>();
    private HashMap<Integer,Boolean> currentExerciseSkipped = new HashMap<>();
    /**
     * All six collections are indexed by row position, and exerciseName also sets the row count
     * through the superclass.
     */
    public currentworkoutlistadapter(Activity context,int layoutResourceId,ArrayList<String>exerciseName,ArrayList<Integer>currentSets,ArrayList<Integer>totalSets,ArrayList<Integer>reps,ArrayList<Double>weights,HashMap<Integer,Boolean> currentExerciseSkipped) {
        super(context, layoutResourceId, exerciseName);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.exerciseName = exerciseName;
        this.currentSets=currentSets;
        this.totalSets=totalSets;
        this.reps=reps;
        this.weights=weights;
        this.currentExerciseSkipped=currentExerciseSkipped;
    }


    public View getView(int position, View view, ViewGroup parent) {

        // A new row is inflated on every call instead of reusing view, so an arrow, check icon or
        // colour set for another position never carries over.
        View rowView = context.getLayoutInflater().inflate(layoutResourceId, null, true);


        TextView exerciseNameTv = rowView.findViewById(R.id.exerciseNameTv);
        // The name shows only on an exercise's first set. With currentSets 1 and totalSets 3 the
        // row reads Set 1 of 3 under the name, while the rows for sets 2 and 3 hide the name with
        // GONE so it takes no space.
        if (currentSets.get(position)==1){
            exerciseNameTv.setVisibility(View.VISIBLE);
            exerciseNameTv.setText(exerciseName.get(position));
        }
        else {
            exerciseNameTv.setVisibility(View.GONE);
            exerciseNameTv.setText("");
        }
        TextView setsTv = rowView.findViewById(R.id.setsTv);
        setsTv.setText("Set "+Integer.toString(currentSets.get(position))+" of "+Integer.toString(totalSets.get(position)));
        TextView repsTv = rowView.findViewById(R.id.repsTv);
        repsTv.setText("Reps: "+Integer.toString(reps.get(position)));
        TextView weightTv = rowView.findViewById(R.id.weightTv);
        // The weight is formatted by helperUtils.round3toString rather than by concatenating the
        // double directly.
        weightTv.setText("Weight: "+ helperUtils.round3toString(weights.get(position)));
        GifTextView arrowGif = rowView.findViewById(R.id.currentStateArrow);
        if (position==CurrentWorkout.exerciseIndex) {
            if (!CurrentWorkout.pauseActiveSession) {
                arrowGif.setBackgroundResource(R.drawable.arrowrightgif);
            } else {
                arrowGif.setBackgroundResource(R.drawable.arrowrightsolid);
            }
        }
        ImageView statusImg = rowView.findViewById(R.id.currentStateImg);
        // Black text keeps the labels readable on the highlighted background.
        if (position==CurrentWorkout.exerciseIndex) {
           rowView.setBackgroundColor(Color.parseColor("#FFFF00"));
           setsTv.setTextColor(Color.BLACK);
           repsTv.setTextColor(Color.BLACK);
           weightTv.setTextColor(Color.BLACK);
           exerciseNameTv.setTextColor(Color.BLACK);
        }
        else {
                // Every position other than the current one needs a key in currentExerciseSkipped:
                // a missing key returns null, which fails when the Boolean is unboxed.
                if(currentExerciseSkipped.get(position)){
                    rowView.setBackgroundColor(Color.parseColor("#696969"));
                }
                else{
                    statusImg.setImageResource(R.drawable.ic_checked);
                    rowView.setBackgroundColor(Color.parseColor("#0ebf01"));
                }
        }

        return rowView;
    }

}
