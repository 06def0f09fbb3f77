/*
 * Lets the user set the weight unit, vibration, the two rest times and the weight step. Each
 * control writes straight to a static field in helperUtils and to a shared preference, so other
 * screens read the new value without a separate save step. updateButtonColors redraws the toggle
 * colors and the unit label from those fields. It runs once when the screen opens and again after
 * each toggle tap.
 */
package me.elravia.health.elravia;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class Settings extends androidx.appcompat.app.AppCompatActivity {

    private Button weightSelectKg;
    private Button weightSelectLb;
    private EditText restTimeBetweenSetsEditText;
    private EditText restTimeBetweenExercisesEditText;
    private EditText weightIncrementEditText;
    private Button vibrateSelectOn;
    private Button vibrateSelectOff;
    private Button privacyPolicyBtn;
    private TextView weightUnitInc;

    /**
     * The active choice is drawn in green (#00c000) and the other in gray. The unit label beside
     * the increment field follows isMetric, so switching to Lbs relabels it at once.
     */
    private void updateButtonColors() {
        if (helperUtils.isMetric) {
            weightSelectKg.setTextColor(Color.parseColor("#00c000"));
            weightSelectLb.setTextColor(Color.GRAY);
        } else {
            weightSelectKg.setTextColor(Color.GRAY);
            weightSelectLb.setTextColor(Color.parseColor("#00c000"));
        }

        if (helperUtils.isVibrate) {
            vibrateSelectOn.setTextColor(Color.parseColor("#00c000"));
            vibrateSelectOff.setTextColor(Color.GRAY);
        } else {
            vibrateSelectOn.setTextColor(Color.GRAY);
            vibrateSelectOff.setTextColor(Color.parseColor("#00c000"));
        }

        if (helperUtils.isMetric) {
            weightUnitInc.setText("Kg");
        } else {
            weightUnitInc.setText("Lbs");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layouts must hold every view ID looked up below, or the later calls on a null view
        // would throw.
        if (helperUtils.isPro) {
            setContentView(R.layout.settingspro);
        } else {
            setContentView(R.layout.settingsfree);
        }

        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        weightSelectKg = findViewById(R.id.weightSelectKg);
        weightSelectLb = findViewById(R.id.weightSelectLb);

        vibrateSelectOff = findViewById(R.id.vibrateSelectOff);
        vibrateSelectOn = findViewById(R.id.vibrateSelectOn);

        restTimeBetweenSetsEditText = findViewById(R.id.restTimeBetweenSetsEditText);
        restTimeBetweenExercisesEditText = findViewById(R.id.restTimeBetweenExercisesEditText);

        privacyPolicyBtn = findViewById(R.id.privacyPolicyBtn);

        weightIncrementEditText = findViewById(R.id.weightIncrementEditText);

        weightUnitInc = findViewById(R.id.weightUnitInc);

        // Runs only after every view is found, since it sets colors on four buttons and the text
        // of the unit label.
        updateButtonColors();

        // The fields are filled before the TextWatchers are attached, so this first text does not
        // trigger a save. setSelection places the cursor after the last character.
        restTimeBetweenSetsEditText.setText(Integer.toString(helperUtils.restTimeBetweenSets));
        restTimeBetweenSetsEditText.setSelection(restTimeBetweenSetsEditText.length());

        restTimeBetweenExercisesEditText.setText(Integer.toString(helperUtils.restTimeBetweenExercises));
        restTimeBetweenExercisesEditText.setSelection(restTimeBetweenExercisesEditText.length());

        weightIncrementEditText.setText(helperUtils.round3toString(helperUtils.weightIncrement));
        weightIncrementEditText.setSelection(weightIncrementEditText.length());

        restTimeBetweenSetsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The whole field is reread on every edit. Text of 10 or more characters is
                // ignored and the last saved value stays, while 9 digits, at most 999999999,
                // always fit an int. An empty field stores the default of 60, so clearing the box
                // resets the rest time until a new number is typed.
                String updatedText = restTimeBetweenSetsEditText.getText().toString();

                if (updatedText.length() < 10) {
                    if (!updatedText.equals("")) {
                        helperUtils.restTimeBetweenSets = Integer.parseInt(updatedText);
                        helperUtils.setIntSharedPref("restTimeBetweenSets", Integer.parseInt(updatedText));
                    } else {
                        helperUtils.restTimeBetweenSets = 60; // Default at 60 seconds
                        helperUtils.setIntSharedPref("restTimeBetweenSets", 60); // Default at 60 seconds
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        restTimeBetweenExercisesEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The same rules as the between-sets timer apply, except that an empty field
                // stores 120 seconds.
                String updatedText = restTimeBetweenExercisesEditText.getText().toString();

                if (updatedText.length() < 10) {
                    if (!updatedText.equals("")) {
                        helperUtils.restTimeBetweenExercises = Integer.parseInt(updatedText);
                        helperUtils.setIntSharedPref("restTimeBetweenExercises", Integer.parseInt(updatedText));
                    } else {
                        helperUtils.restTimeBetweenExercises = 120; // Default at 120 seconds
                        helperUtils.setIntSharedPref("restTimeBetweenExercises", 120); // Default at 120 seconds
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        weightIncrementEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String updatedText = weightIncrementEditText.getText().toString();

                if (updatedText.length() < 10) {
                    // Empty text and a lone "." or "," count as unset and store 1. Other text goes
                    // through Float.parseFloat, so "2.5" stores 2.5, while "2,5" does not parse.
                    if (!updatedText.equals("") && !updatedText.equals(".") && !updatedText.equals(",")) {
                        try {
                            float parsed = Float.parseFloat(updatedText);
                            helperUtils.weightIncrement = parsed;
                            helperUtils.setFloatSharedPref("weightIncrement", parsed);
                        } catch (NumberFormatException e) {
                            // Text that cannot be parsed is ignored and the last stored value stays.
                        }
                    } else {
                        helperUtils.weightIncrement = 1f;
                        helperUtils.setFloatSharedPref("weightIncrement", 1f);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        weightSelectKg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is set before the preference and the redraw, because
                // updateButtonColors reads helperUtils.isMetric.
                helperUtils.isMetric = true;
                helperUtils.setBooleanSharedPref("isMetric", helperUtils.isMetric); // Save to shared pref
                updateButtonColors();

                helperUtils.showCustomMessage(getBaseContext(), "Set to Kg");
            }
        });

        weightSelectLb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helperUtils.isMetric = false;
                helperUtils.setBooleanSharedPref("isMetric", helperUtils.isMetric); // Save to shared pref
                updateButtonColors();

                helperUtils.showCustomMessage(getBaseContext(), "Set to Lbs");
            }
        });

        vibrateSelectOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as the unit buttons: the field first, then the preference, then the
                // redraw from the field.
                helperUtils.isVibrate = true;
                helperUtils.setBooleanSharedPref("isVibrate", helperUtils.isVibrate); // Save to shared pref
                updateButtonColors();

                helperUtils.showCustomMessage(getBaseContext(), "Vibrate on");
            }
        });

        vibrateSelectOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helperUtils.isVibrate = false;
                helperUtils.setBooleanSharedPref("isVibrate", helperUtils.isVibrate); // Save to shared pref
                updateButtonColors();

                helperUtils.showCustomMessage(getBaseContext(), "Vibrate off");
            }
        });

        privacyPolicyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with CATEGORY_BROWSABLE asks for an app that can open the web
                // address, normally a browser, to show the privacy policy.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("https://policy.example/privacy"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Menu state 0 is stored before setupMainMenu runs, as QuadGroup does with 2. Here,
        // though, super.onPostResume runs first.
        helperUtils.menuState = 0;
        helperUtils.setupMainMenu(this);
    }
}
