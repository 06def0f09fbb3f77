/*
 * Builds the set rows for adding an exercise, each with a set label, a reps field, a weight field
 * and a delete icon, all tied by position to the static lists AddExercise.sets, AddExercise.reps
 * and AddExercise.weight. Edits are saved into those lists as the user types. Deleting a set drops
 * its entry from all three lists before AddExercise.adapter is told to redraw. Every row reads its
 * own index of reps and weight, so those lists must have an entry for each row.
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

public class AddExerciseListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    /**
     * Only passed to the superclass for the row count; values come from the AddExercise lists.
     */
    private final ArrayList<String> sets;
    private final int layoutResourceId;

    public AddExerciseListAdapter(Activity context, int layoutResource, ArrayList<String> sets){
        super(context, layoutResource, sets);
        this.context = context;
        this.layoutResourceId = layoutResource;
        this.sets = sets;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();

        // A new row is inflated on every call, whatever view is passed in, so no watcher from an
        // earlier row is left attached.
        final View rowView = inflater.inflate(layoutResourceId, null, true);

        final TextView txtTitle = (TextView) rowView.findViewById(R.id.setsTv);

        final EditText repsEditText = (EditText) rowView.findViewById(R.id.repsEditText);
        // Because this watcher is in place before the field is filled below, filling it also
        // triggers a write of the same count back to AddExercise.reps.
        repsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final String strRepsEditText = repsEditText.getText().toString();
                // At most five digits are accepted, so 99999 is the largest stored count; a sixth
                // character is ignored and the last value stays.
                if(strRepsEditText.length() < 6){
                    if(!strRepsEditText.equals("")){
                        AddExercise.reps.remove(position);
                        int isRepsInt = Integer.parseInt(strRepsEditText);
                        AddExercise.reps.add(position, isRepsInt);
                    } else {
                        // An empty field is stored as 0, the same value that makes the field show
                        // the "0" hint.
                        AddExercise.reps.remove(position);
                        int isRepsInt = 0;
                        AddExercise.reps.add(position, isRepsInt);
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
                // Up to eight characters are parsed as a float; unparsable text, for example
                // "1.2.", is swallowed and the stored weight stays as it was.
                if(strWeightEditText.length() < 9){
                    if(!strWeightEditText.equals("")){
                        try {
                            float isRepsInt = Float.parseFloat(strWeightEditText);
                            AddExercise.weight.set(position, isRepsInt);
                        } catch (Exception e){

                        }
                    } else {
                        AddExercise.weight.set(position, 0.0f);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        String sNumber = "Set "+ Integer.toString(position + 1);
        txtTitle.setText(sNumber);

        // A stored count of 0 shows the hint "0" with the cursor at the start; any other count is
        // shown as text with the cursor at the end.
        int listReps = AddExercise.reps.get(position);
        if(listReps != 0){
            String sReps = Integer.toString(listReps);
            repsEditText.setText(sReps);
            repsEditText.setSelection(repsEditText.length());
        } else {
            repsEditText.setHint("0");
            repsEditText.setSelection(0);
        }

        Float floatFloatWeight = AddExercise.weight.get(position);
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
                // All three lists drop the same index so their entries stay aligned; the redraw
                // then gives every later set its new position and label.
                AddExercise.sets.remove(position);
                AddExercise.reps.remove(position);
                AddExercise.weight.remove(position);
                AddExercise.adapter.notifyDataSetChanged();
                // The keyboard is hidden inside a try, because the focused view can be null and a
                // failure here must not undo the deletion.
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
