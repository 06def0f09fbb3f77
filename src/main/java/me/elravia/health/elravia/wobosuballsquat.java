/*
 * Shows one exercise's detail screen (instructions, muscles, an animated image, a history tab and
 * one-rep-max and volume charts) and a dialog that adds the exercise to a custom workout. onCreate
 * picks a pro or free layout and configures both charts. It then parses the shared preference
 * string for this exercise, made of "timestamp:reps:weight" entries joined by ';', twice: once
 * into one chart point per day and once into HTML history grouped by date. The add dialog reads
 * and updates the shared MainWorkouts.workoutsMap and saves it through helperUtils. It depends on
 * the context field, which onCreate assigns before wiring the button that opens the dialog.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wobosuballsquat extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Assigned to this activity near the end of onCreate; both list adapters in the add dialog are
     * built with it, so the dialog must not open before that assignment.
     */
    private Activity context;
    /**
     * Created only when a workout is picked in part one of the dialog; the add-set button notifies
     * it, which works because that button lives on the part-two layout shown only after a pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key into MainWorkouts.workoutsMap of the workout picked in part one; the save handler reads
     * it to decide which workout receives the exercise.
     */
    private String woname;
    /**
     * Serves as the shared preference key for the history data, the title searched in
     * helperUtils.maintitle, and the exercise name written into the workout and the log events.
     */
    private final String mainname = "BOSU Ball Squat";
    private final String primuscles= "Quads, Glutes";
    private final String secmuscles= "Hamstrings, Calves";
    /**
     * Drawable shown both on the info screen and in part two of the add dialog.
     */
    private final int droidonroidsgif = R.drawable.subquadbosugif;
    private final String insdetails = "1. Stand on a bosu ball, keep your feet at shoulder width apart and your " +
            "chest up. Look forward.\n\n" +
            "2. Lower your body through your knees as much as possible but keep your feet and knees in line.\n\n" +
            "3. Return to the starting position by extending the knees.\n\n" +
            "4. Repeat for the required number of repetitions.";
    private final String adddetails = "This will test your balance as well as quad strength.\n\n" +
            "Do not perform this exercise if you are a beginner.\n\n" +
            "This exercise may lead to injury so proceed with caution.\n\n" +
            "You may add a weight to make this more challenging.";
    private final int diffiicon =  R.drawable.mediumdif;

    /**
     * Part one lists the custom workouts; picking one swaps the same dialog's content to part two,
     * where sets are edited and then saved into that workout. The set lists and the chosen workout
     * persist for the life of one dialog.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);

        // The part-one layout is inflated with no parent because a Dialog, not this activity's
        // view tree, hosts it.
        View partonelayout = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(partonelayout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only workouts whose difficulty equals "Custom" can receive exercises; an empty list
        // leaves part one with just the helper text.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String workoutName : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(workoutName).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(workoutName);
            }
        }

        // Parts for Part One
        Button closeBtn = partonelayout.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = partonelayout.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = partonelayout.findViewById(R.id.exercisetowolistv);

        // Parts for Part Two
        final View parttwolayout = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = parttwolayout.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        final TextView workoutnametextview = parttwolayout.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = parttwolayout.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = parttwolayout.findViewById(R.id.exerciseNametv);

        final ListView exercisetowoListView = parttwolayout.findViewById(R.id.exercisetowoListView);
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        // Part two opens with one blank set, so a save is possible right away. The three lists
        // always grow together, so index i of each describes set i.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        Button cancelBtn = parttwolayout.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = parttwolayout.findViewById(R.id.editAddSetBtn);
        Button saveBtn = parttwolayout.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = parttwolayout.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = parttwolayout.findViewById(R.id.supersetEditText);

        // Finish initial building of views
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context,
                R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // INVISIBLE rather than GONE keeps the helper text's space in the layout when workouts
        // exist.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        // Listners
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                woname = mycworkoutlist.get(pos);
                // Free users cannot add to a workout that already holds 12 or more exercises; the
                // limit is shown, logged, and the dialog stays on part one.
                if (!helperUtils.isPro && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)) {
                    String msg = "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n";
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.", msg);
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // Workout keys carry a ".custom" suffix that is stripped for display only;
                    // woname keeps the full key for the map lookup.
                    workoutnametextview.setText(mycworkoutlist.get(pos).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    editExerciseListAdapter = new EditExerciseListAdapter(context,
                            R.layout.editexerciselistadapter, mycworkoutlist.get(pos),
                            editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replacing the content view reuses the same Dialog, so its close and cancel
                    // handlers keep dismissing the whole flow.
                    dialog.setContentView(parttwolayout);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists start with one set and nothing here removes from them, so the empty
                // branch only matters if the adapter deletes rows.
                if (editSets.size() == 0) {
                    String msg = "There are no sets in the exercise!";
                    helperUtils.showCustomMessage(ctx, msg);
                } else {
                    // NOTE: Hard coded str.substring(0, str.length()-1) to get rid of trailing
                    //       semicolon character!
                    String reps = "";
                    // Reps are joined with ';' and the last separator is cut off, e.g. reps [10,
                    // 8] becomes "10;8"; weights are built the same way, e.g. [20.0, 22.5] becomes
                    // "20.0;22.5".
                    for (int i=0; i < editReps.size(); i++) {
                        reps += (String.valueOf(editReps.get(i)) + ";");
                    }
                    reps = reps.substring(0, reps.length()-1);
                    String weight = "";
                    for (int i=0; i < editWeight.size(); i++) {
                        weight += (String.valueOf(editWeight.get(i)) + ";");
                    }
                    weight = weight.substring(0, weight.length()-1);
                    // Superset stays null unless the box is checked; unchecking also clears the
                    // text, so stale text is never saved.
                    String superset = null;
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }
                    // Falls back to the first entry if the exercise is not listed.
                    int exerciseIndex = 0;
                    // The index found here selects the matching entries in helperUtils.imgid and
                    // helperUtils.exerciseClass, so those arrays are read in step with maintitle.
                    for (int i=0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            exerciseIndex = i;
                            break;
                        }
                    }
                    // The workout in the shared map is updated in place before it is written to
                    // file, so the list refresh and the save below see the new exercise.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(),
                            reps, weight, helperUtils.imgid[exerciseIndex], helperUtils.exerciseClass[exerciseIndex],
                            null, null, superset);

                    // Refresh the custom workout list adapter
                    if (MainWorkouts.mcwl != null) {
                        // mcwl is a static adapter that may not exist yet, hence the null check
                        // before refreshing it.
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Persisting after the in-memory change keeps the file in step with
                    // workoutsMap; the log and the dismiss follow only after the save.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname,
                            editSets.size(), reps, weight, superset);
                    dialog.dismiss();

                    String msg = "Added To Workout!";
                    helperUtils.showCustomMessage(ctx, msg);
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new set is appended to all three lists together, keeping their indexes
                // aligned, and the adapter is told so the row appears.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort; any failure while getting or using the input
                // service is ignored and the set is still added.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ex) {
                    // Pass
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Showing the field and requesting focus lets the user type the superset name
                // straight away.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    // Clearing the text on uncheck ensures a hidden field never contributes a
                    // superset value.
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pro layout and the free layout are separate resources; later code looks up upgrade
        // buttons only in the free case.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        // Hook up the Button's and Layout's of the Graphs, History, and Info sections.
        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTv = findViewById(R.id.historyTV);
        final LineChart oneRmLC = findViewById(R.id.oneRMGraph);
        final LineChart volumeLC = findViewById(R.id.volumeGraph);


        oneRmLC.setTouchEnabled(true);
        oneRmLC.getDescription().g(false);
        oneRmLC.setNoDataText("Not enough data - complete some more workouts.");
        oneRmLC.setNoDataTextColor(Color.RED);
        oneRmLC.setHighlightPerDragEnabled(true);
        h_2 oneRmXAxis = oneRmLC.getXAxis();
        oneRmXAxis.N(3);
        oneRmXAxis.M(3);
        oneRmXAxis.S(h_2.a_2.BOTTOM);
        oneRmXAxis.i(10f);
        oneRmXAxis.G(true);
        oneRmXAxis.H(false);
        oneRmXAxis.h(Color.rgb(155, 92, 156));
        oneRmXAxis.F(true);
        // X values are hours since the epoch, so the formatter multiplies back to milliseconds
        // before formatting; for example a value of 24 becomes 86,400,000 ms and prints as a "dd
        // MMM" day in the default time zone.
        oneRmXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long timestampMills = TimeUnit.HOURS.toMillis((long) value);
                Date date = new Date(timestampMills);
                return sdf.format(date);
            }
        });
        i_2 oneRmLeftAxis = oneRmLC.getAxisLeft();
        oneRmLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRmLeftAxis.H(true);
        oneRmLeftAxis.J(true);
        oneRmLeftAxis.E(0f);
        oneRmLeftAxis.j(0f);
        oneRmLeftAxis.h(Color.rgb(155, 92, 116));
        oneRmLC.getAxisRight().g(false);

        volumeLC.setTouchEnabled(true);
        volumeLC.getDescription().g(false);
        volumeLC.setNoDataText("Not enough data - complete some more workouts.");
        volumeLC.setNoDataTextColor(Color.RED);
        volumeLC.setHighlightPerDragEnabled(true);
        h_2 volumeXAxis = volumeLC.getXAxis();
        volumeXAxis.N(3);
        volumeXAxis.M(3);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);
        // Same hour-based date formatting as the one-rep-max chart, so both x axes label days
        // identically.
        volumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long timestampMills = TimeUnit.HOURS.toMillis((long) value);
                Date date = new Date(timestampMills);
                return sdf.format(date);
            }
        });
        i_2 volumeLeftAxis = volumeLC.getAxisLeft();
        volumeLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeftAxis.H(true);
        volumeLeftAxis.J(true);
        volumeLeftAxis.E(0f);
        volumeLeftAxis.j(0f);
        volumeLeftAxis.h(Color.rgb(155, 92, 116));
        volumeLC.getAxisRight().g(false);


        // Two parallel point lists share indexes: entry i of each describes the same day, one
        // holding the best estimate and the other the summed volume.
        ArrayList<j_2> oneRMYVals = new ArrayList<>();
        ArrayList<j_2> volumeYVals = new ArrayList<>();
        // "n/a" marks an exercise with no stored history; together with the empty string it skips
        // all chart parsing.
        String exerciseData = helperUtils.getStringSharedPref(mainname, "n/a");


        if (!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing purchase screen in the back
                    // stack instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            // For free users the charts are hidden and the data string is blanked, so the
            // chart-building block below never runs for them.
            volumeLC.setVisibility(View.INVISIBLE);
            oneRmLC.setVisibility(View.INVISIBLE);
            exerciseData = "";

        }

        // Each ';'-separated entry has three ':'-separated fields, a millisecond timestamp, reps
        // and weight, e.g. "1700000000000:10:50.0".
        if (!(exerciseData.equals("n/a") | exerciseData.equals(""))) {
            String[] timestampRepsWeight = exerciseData.split(";");
            for (String trw : timestampRepsWeight) {
                String[] trwARRAY = trw.split(":");
                Long timestamp = Long.valueOf(trwARRAY[0]);
                int reps = Integer.valueOf(trwARRAY[1]);
                Float weight = Float.valueOf(trwARRAY[2]);
                // The unit record keyed by the timestamp decides whether the stored weight was
                // entered non-metric; without a record the current setting is assumed. Either way,
                // non-metric weights are divided by metricConversion so every entry shares one
                // base.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(trwARRAY[0]);
                if (odwf != null) {
                    if (!odwf.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }
                // Calculate the Epley 1 rep max estimate from reps and weight.
                Float estimated = 0f;
                // Epley estimate: 50 weight for 10 reps gives 50 × (1 + 10/30) ≈ 66.7; one rep
                // gives the weight itself, and zero reps leave 0.
                if (reps > 1) {
                    estimated = weight * (1 + ((float) reps / 30));
                } else if (reps == 1) {
                    estimated = weight;
                }
                // Convert to the users preferred measurement system if needed.
                // NOTE: No need to check if we are in PRO version, free users will never get this far.
                if (!helperUtils.isMetric) {
                    // Both the estimate and the weight go back to the user's current unit, so the
                    // charts match the unit label on the data sets.
                    estimated *= helperUtils.metricConversion;
                    weight *= helperUtils.metricConversion;
                }
                long timeinhour;
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                // Each full timestamp is moved to 22:59:59.999 local time on
                // that day. Every entry from one calendar day therefore lands on the same x value,
                // in hours since the epoch.
                c.setTime(new Date(timestamp));
                // With 22:59:59.999 the integer division keeps only whole hours, so every entry
                // from that local day maps to the hour starting 22:00.
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                timeinhour = c.getTimeInMillis() / 1000 / 60 / 60;
                int j = oneRMYVals.size();
                // The first entry always starts a new point; volume is weight times reps, e.g. 50
                // × 10 = 500.
                if (oneRMYVals.size() == 0) {
                    oneRMYVals.add(new j_2((float) timeinhour, estimated));
                    volumeYVals.add(new j_2((float) timeinhour, weight * (float) reps));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Days are compared by formatting both hour counts as yyyyMMdd; only the
                    // latest point is checked, so same-day entries merge only when they sit next
                    // to each other in the stored string.
                    if (sdf.format(new Date(timeinhour * 60 * 60 * 1000)).
                            equals(sdf.format(new Date((long) oneRMYVals.get(j-1).f() * 60 * 60 * 1000)))) {
                        // On a repeated day the point keeps the highest estimate but adds volumes,
                        // e.g. sets of 10×50 and 8×50 give max(66.7, 63.3) = 66.7 and volume 500 +
                        // 400 = 900.
                        if (oneRMYVals.get(j-1).c() < estimated) {
                            oneRMYVals.get(j-1).e(estimated);
                        }
                        volumeYVals.get(j-1).e(volumeYVals.get(j-1).c() + (weight * reps));
                    } else {
                        oneRMYVals.add(new j_2((float) timeinhour, estimated));
                        volumeYVals.add(new j_2((float) timeinhour, weight * (float) reps));
                    }
                }

            }

            // X values are whole hours, so consecutive days lie 24 apart; the single-point case
            // also calls L(1, true), while both cases pass 24 to I.
            if (oneRMYVals.size() == 1) {
                oneRmXAxis.L(1, true);
                oneRmXAxis.I(24f);
                volumeXAxis.L(1, true);
                volumeXAxis.I(24f);
            } else {
                oneRmXAxis.I(24f);
                volumeXAxis.I(24f);
            }

            int lastiind = oneRMYVals.size();

            // Min and max for each chart are seeded from the first point and then widened over
            // every point, since both lists have the same length.
            float lastival = oneRMYVals.get(0).c();
            float lastival2 = oneRMYVals.get(0).c();
            float lastival3 = volumeYVals.get(0).c();
            float lastival4 = volumeYVals.get(0).c();

            for (int i=0; i<lastiind; i++) {
                if (oneRMYVals.get(i).c() < lastival) {
                    lastival = oneRMYVals.get(i).c();
                }
                if (oneRMYVals.get(i).c() > lastival2) {
                    lastival2 = oneRMYVals.get(i).c();
                }
                if (volumeYVals.get(i).c() < lastival3) {
                    lastival3 = volumeYVals.get(i).c();
                }
                if (volumeYVals.get(i).c() > lastival4) {
                    lastival4 = volumeYVals.get(i).c();
                }
            }
            // With one point there is no spread to measure, so the left-axis adjustment is
            // skipped.
            if (lastiind != 1) {
                float oneRepDiff = lastival2 - lastival;
                float volumeDiff = lastival4 - lastival3;
                // When the spread is under 30% of the maximum, the lower value is lowered by half
                // the spread and clamped at 0; e.g. 100 to 120 gives 20/120 ≈ 0.17, so 100 − 10 =
                // 90 is stored in G.
                if ((oneRepDiff/lastival2) < 0.3) {
                    lastival = lastival - (oneRepDiff * 0.5f);
                    if (lastival < 0) {
                        oneRmLeftAxis.G = 0;
                    } else {
                        oneRmLeftAxis.G = lastival;
                    }
                }
                if ((volumeDiff/lastival4) < 0.3) {
                    lastival3 = lastival3 - (volumeDiff * 0.5f);
                    if (lastival3 < 0) {
                        volumeLeftAxis.G = 0f;
                    } else {
                        volumeLeftAxis.G = lastival3;
                    }
                }
            }

            // The legend label includes the current weight unit, which matches the conversion
            // applied to each point above.
            l_2 oneRMSet = new l_2(oneRMYVals,
                    "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeSet = new l_2(volumeYVals,
                    "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMSet.H0(true);
            oneRMSet.Q0(true);
            volumeSet.H0(true);
            volumeSet.Q0(true);

            oneRMSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Data is attached only after both lists are complete, and invalidate forces a redraw
            // with the new values.
            oneRmLC.setData(new k_2(oneRMSet));
            oneRmLC.setMaxVisibleValueCount(10);
            volumeLC.setData(new k_2(volumeSet));
            volumeLC.setMaxVisibleValueCount(10);

            oneRmLC.invalidate();
            volumeLC.invalidate();
        }

        // Each of the three tab buttons shows its own section, hides the other two and marks
        // itself with the darker blue while resetting the others.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });


        // Populate history tab
        String historyHtml = "";
        // Get the exercise data
        String dataFromSharedPref = helperUtils.getStringSharedPref(mainname, "n/a");
        // No stored data shows a centered placeholder; otherwise entries are listed left-aligned,
        // newest date first.
        if (dataFromSharedPref.equals("n/a") | dataFromSharedPref.equals("")) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyHtml = "<br /><br /><b>Exercise not completed.</b><br />" +
                    "<small>Come back when you've performed this exercise</small>.";
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Entries are reversed so the newest comes first; the date header for the newest entry
            // is written before the loop.
            String[] trw = dataFromSharedPref.split(";");
            String[] reversetrw = new String[trw.length];
            int j = 0;
            for (int i=trw.length-1; i>=0; i--) {
                reversetrw[j] = trw[i];
                j++;
            }
            String prevdate = reversetrw[0].split(":")[0];
            historyHtml = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                    helperUtils.formatDateTimeReadable(Long.valueOf(prevdate)) + "</u></b></big><br />" +
                    "<br />";

            ArrayList<String> set = new ArrayList<>();
            int count = 0;
            for (String rwtrow : reversetrw) {
                // Only the most recent 120 entries are shown
                if (count >= 120) {
                    break;
                }
                String[] rpwtARRAY = rwtrow.split(":");
                String unit;
                // The unit shown per entry comes from the record keyed by its timestamp, falling
                // back to the current unit; the weight itself is printed as stored, not converted.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(rpwtARRAY[0]);
                if (odwf != null) {
                    if (odwf.getMetric()) {
                        unit = "kg";
                    } else {
                        unit = "lb";
                    }
                } else {
                    unit = helperUtils.getWeightUnit();
                }
                String datetime = helperUtils.formatDateTimeReadable(Long.valueOf(rpwtARRAY[0]));
                // Entries are grouped by their readable date; when it changes, the sets gathered
                // for the previous group are written out and a new date header starts.
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(prevdate)).equals(datetime)) {
                    // Sets were gathered newest first, so reading them from the end numbers them
                    // in time order, with Set 1 being the earliest of that group.
                    for (int i = 0; i < set.size(); i++) {
                        // Set numbers of 10 and above use the tab1 spacer string, single digits
                        // use tab2.
                        if (i >= 9) {
                            historyHtml += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                    "&nbsp;Set " + String.valueOf(i + 1) + getString(R.string.tab1) + set.get(set.size() - 1 - i);
                        } else {
                            historyHtml += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                    "&nbsp;Set " + String.valueOf(i + 1) + getString(R.string.tab2) + set.get(set.size() - 1 - i);
                        }
                    }
                    set.clear();
                    historyHtml += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + datetime +
                            "</u></b></big><br /><br />";
                }
                // Each set line reads "reps x weight unit", with the weight rounded through
                // round3toString.
                set.add("<big>" + rpwtARRAY[1] + "</big> x <big>" +
                        helperUtils.round3toString(Double.valueOf(rpwtARRAY[2])) + "</big> <small>" +
                        unit + "</small><br />");
                // prevdate moves to the current entry so the next comparison checks against the
                // date just written.
                prevdate = rpwtARRAY[0];
                ++count;
            }
            // The last group never sees a date change inside the loop, so its sets are written
            // here in the same order and format.
            for (int i = 0; i < set.size(); i++) {
                if (i >= 9) {
                    historyHtml += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                            "&nbsp;Set " + String.valueOf(i + 1) + getString(R.string.tab1) + set.get(set.size() - 1 - i);
                } else {
                    historyHtml += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                            "&nbsp;Set " + String.valueOf(i + 1) + getString(R.string.tab2) + set.get(set.size() - 1 - i);
                }

            }
            set.clear();
            // The note appears only when the stored data holds more entries than the 120 shown.
            if (trw.length > 120) {
                historyHtml += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                        "(Showing last 120 results)<br />";
            }

        }
        // The text view gets the whole history at once, parsed from HTML so the bold, underline
        // and size tags take effect.
        historyTv.setText(Html.fromHtml(historyHtml));

        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroidwebview = findViewById(R.id.droidonroidsgif);
        droidonroidwebview.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconIV = findViewById(R.id.diffiicon);
        TextView insdetailsTV = findViewById(R.id.insdetails);
        TextView adddetailsTV = findViewById(R.id.adddetails);

        TextView mainnameTV = findViewById(R.id.mainname);
        mainnameTV.setText(mainname);

        TextView primuscleTV = findViewById(R.id.primuscles);
        primuscleTV.setText(primuscles);

        TextView secmuscleTV = findViewById(R.id.secmuscles);
        secmuscleTV.setText(secmuscles);

        // The two image links open related exercise screens, again reusing an existing instance
        // through CLEAR_TOP with SINGLE_TOP.
        ImageView relbutoneIV = (ImageView) findViewById(R.id.relbutone);
        relbutoneIV.setBackgroundResource(R.drawable.subquadburpee);
        relbutoneIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woburpee.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relbutoneTV = (TextView) findViewById(R.id.reltextone);
        relbutoneTV.setText("Burpee");

        ImageView relbuttwoIV = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwoIV.setBackgroundResource(R.drawable.subquadbarbellfrontsquat);
        relbuttwoIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wobarbellfrontsquat.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwoTV = (TextView) findViewById(R.id.reltexttwo);
        reltexttwoTV.setText("Barbell Front Squat");

        insdetailsTV.setText(insdetails);
        adddetailsTV.setText(adddetails);
        diffiiconIV.setImageResource(diffiicon);

        // Assigned before the add button is wired, so the dialog's adapters always receive a
        // non-null activity.
        context = this;
        ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Menu state and the menu are set up on every resume, so returning to this screen restores
        // its menu entry.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Display ad banner if user is not PRO.
        if (!helperUtils.isPro) {
            // The ad is placed only for free users, inside the layout's dedicated parent view.
            LinearLayout biglayoutLL = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(biglayoutLL);
        }
    }
}
