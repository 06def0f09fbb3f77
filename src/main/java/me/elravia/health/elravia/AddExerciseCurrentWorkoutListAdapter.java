/*
 * Shows one editable row per set of an exercise in the current workout, reading and writing the
 * static lists CurrentWorkout.reps and CurrentWorkout.weight at the row's position. Each reps or
 * weight edit writes its parsed value back at once. The delete icon removes that index from
 * CurrentWorkout.sets, reps and weight together and then refreshes
 * AddExerciseCurrentWorkout.adapter. The reps and weight lists need an entry for every row.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AddExerciseCurrentWorkoutListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    /**
     * Supplies the ArrayAdapter row count; getView itself reads only the static CurrentWorkout
     * lists.
     */
    private final ArrayList<String> sets;
    private final int layoutResourceId;

    public AddExerciseCurrentWorkoutListAdapter(Activity context, int layoutResource, ArrayList<String> sets){
        super(context, layoutResource, sets);
        this.context = context;
        this.layoutResourceId = layoutResource;
        this.sets = sets;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();

        // The recycled view argument is ignored, so each call inflates a new row and attaches
        // fresh watchers bound to this position.
        final View rowView = inflater.inflate(layoutResourceId, null, true);

        final TextView txtTitle = (TextView) rowView.findViewById(R.id.setsTv);

        final EditText repsEditText = (EditText) rowView.findViewById(R.id.repsEditText);
        // The watcher is added before the stored value is put into the field, so the setText below
        // also fires it and writes that same value back.
        repsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final String strRepsEditText = repsEditText.getText().toString();
                // Only text of up to five characters is stored, so the largest value, 99999, fits
                // an int; longer text leaves the old count in place.
                if(strRepsEditText.length() < 6){
                    if(!strRepsEditText.equals("")){
                        // Removing and then adding at the same index replaces the entry and keeps
                        // the list length unchanged.
                        CurrentWorkout.reps.remove(position);
                        int isRepsInt = Integer.parseInt(strRepsEditText);
                        CurrentWorkout.reps.add(position, isRepsInt);
                    } else {
                        CurrentWorkout.reps.remove(position);
                        int isRepsInt = 0;
                        CurrentWorkout.reps.add(position, isRepsInt);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final EditText weightEditText = (EditText) rowView.findViewById(R.id.weightEditText);
        weightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final String strWeightEditText = weightEditText.getText().toString();
                // Text of up to eight characters is parsed; text that is not a float, such as a
                // lone ".", is caught and the previous weight is kept.
                if(strWeightEditText.length() < 9){
                    if(!strWeightEditText.equals("")){
                        try {
                            float isRepsInt = Float.parseFloat(strWeightEditText);
                            CurrentWorkout.weight.set(position, isRepsInt);
                        } catch (Exception e){

                        }
                    } else {
                        CurrentWorkout.weight.set(position, 0.0f);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        String sNumber = "Set "+ Integer.toString(position + 1);
        txtTitle.setText(sNumber);

        int listReps = CurrentWorkout.reps.get(position);
        // Zero is shown as a hint rather than as text, so the field looks empty and the user can
        // type straight over it.
        if(listReps != 0){
            String sReps = Integer.toString(listReps);
            repsEditText.setText(sReps);
            repsEditText.setSelection(repsEditText.length());
        } else {
            repsEditText.setHint("0");
            repsEditText.setSelection(0);
        }

        Float floatFloatWeight = CurrentWorkout.weight.get(position);
        if(floatFloatWeight != 0){
            String strFloatWeight = helperUtils.round3toString(floatFloatWeight);
            weightEditText.setText(strFloatWeight);
            weightEditText.setSelection(weightEditText.length());
        } else {
            weightEditText.setHint("0");
            weightEditText.setSelection(0);
        }

        final ImageView addSetRubbishIv = (ImageView) rowView.findViewById(R.id.addSetRubbishIv);
        addSetRubbishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the same index from all three lists keeps them aligned;
                // notifyDataSetChanged then rebuilds the rows so later sets get their new
                // positions and labels.
                CurrentWorkout.sets.remove(position);
                CurrentWorkout.reps.remove(position);
                CurrentWorkout.weight.remove(position);
                AddExerciseCurrentWorkout.adapter.notifyDataSetChanged();
                // getCurrentFocus can return null when no view has focus; the catch ignores that
                // and any other failure while hiding the keyboard.
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e){

                }

            }
        });

        return rowView;
    }
}
