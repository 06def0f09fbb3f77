/*
 * Binds an editable list of workout sets to three parallel lists that the caller supplies: sets,
 * which are the adapter's items, reps and weight. Each row shows its 1-based set number and two
 * fields seeded from reps and weight. Every keystroke writes the edit straight back into those
 * same lists, so the caller reads results from its own lists. The delete icon removes the row's
 * index from all three lists and refreshes the view, which keeps them the same length and moves
 * later sets up by one.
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

public class EditExerciseListAdapter extends ArrayAdapter<String> {
    private final Activity context;
    /**
     * These are the caller's own list objects, not copies. sets, reps and weight must stay the
     * same length because one index addresses all three.
     */
    private final ArrayList<String> sets;
    private final ArrayList<Integer> reps;
    private final ArrayList<Float> weight;
    private final String workoutName;
    private final int layoutResourceId;

    public EditExerciseListAdapter(Activity context, int layoutResourceId, String workoutName, ArrayList<String> sets, ArrayList<Integer> reps, ArrayList<Float> weight) {
        super(context, layoutResourceId, sets);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.sets = sets;
        this.reps = reps;
        this.weight = weight;
        this.workoutName = workoutName;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Every call inflates a new row and ignores the recycled view. That way each row gets
        // fresh listeners bound to its current position instead of piling more watchers onto a
        // reused EditText.
        View rowView = inflater.inflate(this.layoutResourceId, null, true);

        TextView setsTv = rowView.findViewById(R.id.setsTv);

        setsTv.setText("Set "+Integer.toString(position+1));

        final EditText repsEditText = rowView.findViewById(R.id.repsEditText);
        Integer repsValue = this.reps.get(position);
        // A stored 0 shows as an empty field with the hint "0", so the user can type without first
        // deleting a digit.
        if(repsValue == 0) {
            repsEditText.setHint("0");
            repsEditText.setText("");
            repsEditText.setSelection(0);
        } else {
            String repsValueString = Integer.toString(repsValue);
            repsEditText.setText(repsValueString);
            repsEditText.setSelection(repsEditText.length());
        }
        repsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String repsString = repsEditText.getText().toString();
                // Only text shorter than six characters is parsed, so a sixth digit leaves the
                // last stored value in place. For example, "12345" stores 12345, and then "123456"
                // keeps 12345.
                if(repsString.length() < 6) {
                    int repsInt;
                    if (!repsString.equals("")) {
                        repsInt = Integer.parseInt(repsString);
                        reps.set(position, repsInt);
                    }
                    else {
                        // Clearing the field stores 0, which matches how 0 is displayed above.
                        repsInt = 0;
                        reps.set(position, repsInt);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        final EditText weightEditText = rowView.findViewById(R.id.weightEditText);
        Float weightValue = this.weight.get(position);
        // As with reps, a stored weight of 0 appears as an empty field with the hint "0", and
        // other values are formatted by helperUtils.round3toString.
        if(weightValue == 0) {
            weightEditText.setHint("0");
            weightEditText.setSelection(0);
            weightEditText.setText("");
        } else {
            String weightValueString = helperUtils.round3toString(weightValue);
            weightEditText.setText(weightValueString);
            weightEditText.setSelection(weightEditText.length());
        }
        weightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String weightString = weightEditText.getText().toString();
                // Text of nine or more characters is ignored, and the previously stored weight
                // stays.
                if(weightString.length() < 9) {
                    float weightFloat;
                    // An empty field or a lone minus sign counts as 0, so typing a negative number
                    // first stores 0 and then the value. For example, "-" stores 0.0, then "-2"
                    // stores -2.0.
                    if (weightString.equals("") | weightString.equals("-")) {
                        weightString = "0";
                    }
                    // Text that Float.parseFloat rejects, such as "1.2.", is skipped, and the last
                    // weight that parsed stays stored.
                    try {
                        weightFloat = Float.parseFloat(weightString);
                        weight.set(position, weightFloat);
                    } catch (Exception ignored) {

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final ImageView addSetRubbishIv = rowView.findViewById(R.id.addSetRubbishIv);
        // remove this set from the list.
        addSetRubbishIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same index comes out of all three lists before notifyDataSetChanged rebuilds
                // the rows. Later sets are then renumbered and their listeners rebound to their
                // new positions.
                sets.remove(position);
                reps.remove(position);
                weight.remove(position);
                notifyDataSetChanged();


                try {
                    // Hides the soft keyboard after a delete. Any failure here is swallowed, since
                    // the row is already gone by this point.
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored){}
            }
        });
        return rowView;
    }
}
