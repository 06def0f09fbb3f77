/*
 * Shows one exercise screen with three switchable panels: instructions, two progress charts and a
 * text history. onCreate reads the exercise's stored history, a ";"-separated list of
 * "date:reps:weight" records kept under mainname. It reads it once to build per-day estimated
 * one-rep-max and total-volume series, and again to build an HTML log grouped by session. Non-pro
 * users get a different layout, hidden charts and ads. An add button opens a two-step dialog that
 * picks a custom workout from MainWorkouts.workoutsMap, edits sets, then saves. The dialog relies
 * on the context field being set in onCreate and on woname being set by a list click before save.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

public class wolowcablecrossover extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Assigned this activity near the end of onCreate; the dialog hands it to both of its list
     * adapters, and the dialog can only be opened from a listener registered after that
     * assignment.
     */
    private Activity context;

    /**
     * Serves as the displayed name, as the preference key for history, as the name stored in a
     * workout, and as the lookup value in helperUtils.maintitle, so it must match those entries
     * exactly.
     */
    private final String mainname = "Low Cable Crossover";
    private final String primuscles = "Chest";
    private final String secmuscles = "Shoulders, Triceps";
    private final String insdetails = "1. Select an appropriate weight and place the pulleys at a " +
            "low position. Hold the handles.\n\n2. Position yourself slightly forward and you " +
            "should begin to feel resistance from the cable. Hands should be below the waist and " +
            "your arms straight.\n\n3. To begin the movement create a slight bend in your arms and " +
            "slowly draw your hands upwards. Aim to have the final position of your hands in the " +
            "centre of your body in front of your chest (Palms should be facing up).\n\n" +
            "4. Pause for a second at this position before you slowly lower your hands down.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "Squeeze the chest as you move your hands upwards.\n\n" +
            "Increase the weight as you progress to becoming a stronger lifter.";
    /**
     * Resource ids for the info panel; droidonroidsgif is also used as the background of the
     * dialog's exercise image.
     */
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subchestlowcablecrossovergif;

    /**
     * Name of the workout last picked in the dialog's list; the save listener reads it, so it only
     * holds a usable key after a list click.
     */
    private String woname;

    /**
     * Rebuilt on every workout click; the add-set listener notifies it after growing the set
     * lists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Starts the dialog on the list of custom workouts and, after one is picked, swaps its content
     * to the set editor from a second layout. Both layouts are inflated up front so the click
     * listener only swaps views. The save, add-set, superset and cancel listeners share the three
     * parallel lists editSets, editReps and editWeight, which this method only ever grows
     * together, one element each.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater liif = LayoutInflater.from(ctx);
        View addexerciseview = liif.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog addexercisetoworkout = new Dialog(ctx);
        // requestFeature has to come before setContentView; once the window content is set,
        // Android rejects the feature request.
        addexercisetoworkout.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addexercisetoworkout.setContentView(addexerciseview);
        addexercisetoworkout.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addexercisetoworkout.show();

        // Get my "Custom" workouts only.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only keys whose workout difficulty equals "Custom" are offered, so built-in workouts
        // cannot receive exercises here.
        for (String n : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(n).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(n);
            }
        }

        final Button closeBtn = (Button) addexerciseview.findViewById(R.id.closeBtn);
        final TextView emptyHelperTv = (TextView) addexerciseview.findViewById(R.id.exerciseToWoHelperTv);
        ListView myworkoutslv = (ListView) addexerciseview.findViewById(R.id.exercisetowolistv);

        View editexerciseview = liif.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView weightDisplayText = (TextView) editexerciseview.findViewById(R.id.editExerciseWeightDisplayTv);
        weightDisplayText.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // The editor opens with one set: label "#", 0 reps and 0.0 weight. These same list objects
        // are handed to EditExerciseListAdapter and later read by the save listener.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        final TextView workoutnametextview = (TextView) editexerciseview.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) editexerciseview.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) editexerciseview.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) editexerciseview.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = (Button) editexerciseview.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button) editexerciseview.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button) editexerciseview.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) editexerciseview.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) editexerciseview.findViewById(R.id.supersetEditText);
        myworkoutslv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // If there are no workouts available, display a message.
        if (mycworkoutlist.isEmpty()) {
            emptyHelperTv.setVisibility(View.VISIBLE);
        } else {
            emptyHelperTv.setVisibility(View.INVISIBLE);
        }

        AdapterView.OnItemClickListener myClickListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {

                // Stores the picked key in the field so the save listener, which runs later, knows
                // which workout to update.
                woname = mycworkoutlist.get(position);

                // If not pro and the workout already has 12 or more exercises.
                if (!helperUtils.isPro) {
                    // At 12 the free tier blocks the add: a workout with 11 exercises passes and
                    // can reach 12, while one with 12 returns here before the editor is shown, so
                    // the dialog stays on the workout list.
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // Shows the key with ".custom" removed, e.g. "Push.custom" becomes "Push".
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);

                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Replacing the content view keeps the same dialog window, so cancel and save
                // later dismiss the one dialog created above.
                addexercisetoworkout.setContentView(editexerciseview);
            }
        };
        myworkoutslv.setOnItemClickListener(myClickListener);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                addexercisetoworkout.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Saving needs at least one set; with one set the joins below produce a single
                // value with no separator.
                if (editSets.size() != 0) {

                    //Create a formatted string for reps and weight and to send to file.
                    String repsstring = "";
                    // Joins reps with ";" and cuts the trailing one, e.g. reps 10, 8, 6 give
                    // "10;8;6". The substring needs at least one element, which the size check
                    // above provides.
                    StringBuilder repsstringBuilder = new StringBuilder();
                    for (int i = 0; i < editReps.size(); i++) {
                        repsstringBuilder.append(String.valueOf(editReps.get(i))).append(";");
                    }
                    repsstring = repsstringBuilder.toString();
                    repsstring = repsstring.substring(0, repsstring.length() - 1);

                    String weightstring = "";
                    StringBuilder weightstringBuilder = new StringBuilder();
                    // Weights are joined the same way from Float's string form, e.g. 20 and 22.5
                    // give "20.0;22.5".
                    for (int i = 0; i < editWeight.size(); i++) {
                        weightstringBuilder.append(String.valueOf(editWeight.get(i))).append(";");
                    }
                    weightstring = weightstringBuilder.toString();
                    weightstring = weightstring.substring(0, weightstring.length() - 1);

                    //Superset.
                    String supersetstring = null;
                    // The superset text is passed only when the box is checked; otherwise null
                    // goes to the workout.
                    if (supersetcheckbox.isChecked()) {
                        supersetstring = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's position in helperUtils.maintitle to pick the matching
                    // entries of imgid and exerciseClass; if no name matches, index 0 is used.
                    int imgindex = 0;
                    for (int x = 0; x < helperUtils.maintitle.length; x++) {
                        if (helperUtils.maintitle[x].equals(mainname)) {
                            imgindex = x;
                            break;
                        }
                    }

                    // Updates the in-memory workout first, so the list refresh and the write
                    // through helperUtils below both see the new exercise.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), repsstring, weightstring, helperUtils.imgid[imgindex], helperUtils.exerciseClass[imgindex], null, null, supersetstring);

                    // MainWorkouts.mcwl may be null, so it is copied to a local and checked before
                    // refreshing.
                    final ArrayAdapter<String> mcwlRef = MainWorkouts.mcwl;
                    if (mcwlRef != null) {
                        mcwlRef.notifyDataSetChanged();
                    }

                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), repsstring, weightstring, supersetstring);

                    addexercisetoworkout.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Appends one blank set to each of the three lists in step, then tells the adapter
                // to redraw. The button sits on the editor view, which only appears after a
                // workout click has created editExerciseListAdapter.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort: any exception from fetching the service or
                // hiding is swallowed, and the set has already been added.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {/*Do Nothing*/}
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the name field and moves focus to it so the user can type
                // straight away.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();

                } else { // Set superset text box to empty, and set visibility to invisible.
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                addexercisetoworkout.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts; every id looked up below without a tier check
        // has to exist in both, as the results are used without null checks.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTv = (TextView) findViewById(R.id.historyTV);

        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeR = findViewById(R.id.volumeGraph);

        // oneRM Graph.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 xAxisoneRMGraph = oneRMGraph.getXAxis();
        xAxisoneRMGraph.N(3f);
        xAxisoneRMGraph.M(3f);
        xAxisoneRMGraph.S(h_2.a_2.BOTTOM);
        xAxisoneRMGraph.i(10f);
        xAxisoneRMGraph.G(true);
        xAxisoneRMGraph.H(false);
        xAxisoneRMGraph.h(Color.rgb(155, 92, 156));
        xAxisoneRMGraph.F(true);
        xAxisoneRMGraph.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Format the value into a readable date.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                // The x values are whole hours since the epoch (see roundedHours below), so they
                // are scaled back to milliseconds, e.g. 480000 hours becomes 1,728,000,000,000 ms,
                // before formatting as day and short month.
                long epochHours = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(epochHours));
            }
        });

        i_2 yAxisLeftoneRMGraph = oneRMGraph.getAxisLeft();
        yAxisLeftoneRMGraph.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeftoneRMGraph.H(true);
        yAxisLeftoneRMGraph.J(true);
        yAxisLeftoneRMGraph.E(0f);
        yAxisLeftoneRMGraph.j(0f);
        yAxisLeftoneRMGraph.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);

        // Total Volume Weight Graph.
        volumeR.setTouchEnabled(true);
        volumeR.getDescription().g(false);
        volumeR.setNoDataText("Not enough data - complete some more workouts.");
        volumeR.setNoDataTextColor(Color.RED);
        volumeR.setHighlightPerDragEnabled(true);

        h_2 xAxisvolumeR = volumeR.getXAxis();
        xAxisvolumeR.N(3f);
        xAxisvolumeR.M(3f);
        xAxisvolumeR.S(h_2.a_2.BOTTOM);
        xAxisvolumeR.i(10f);
        xAxisvolumeR.G(true);
        xAxisvolumeR.H(false);
        xAxisvolumeR.h(Color.rgb(155, 92, 156));
        xAxisvolumeR.F(true);
        xAxisvolumeR.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Format the value into a readable date.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                // Same hours-to-milliseconds conversion as the one-rep-max chart's formatter.
                long epochHours = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(epochHours));
            }
        });

        i_2 yAxisLeftvolumeR = volumeR.getAxisLeft();
        yAxisLeftvolumeR.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeftvolumeR.H(true);
        yAxisLeftvolumeR.J(true);
        yAxisLeftvolumeR.E(0f);
        yAxisLeftvolumeR.j(0f);
        yAxisLeftvolumeR.h(Color.rgb(155, 92, 116));
        volumeR.getAxisRight().g(false);

        // Data for graphs.
        final ArrayList<j_2> estimateoneRM = new ArrayList<>();
        final ArrayList<j_2> totalVolumeWeightLifted = new ArrayList<>();

        // Both "n/a" and "" are treated as no history by the check below.
        String data = helperUtils.getStringSharedPref(mainname, "n/a");

        // For free users the charts are hidden and data is cleared to "", so the parsing block is
        // skipped; the history panel reads the preference again further down and is still filled.
        if (!helperUtils.isPro) {
            final Button upgradeGraph1 = (Button) findViewById(R.id.upgrade1);
            final Button upgradeGraph2 = (Button) findViewById(R.id.upgrade2);
            // Each upgrade button, looked up only for the free layout, opens BuyPro.
            upgradeGraph1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgradeGraph2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeR.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            data = "";
        }

        // Populate the graph data from the stored history.
        if (!(data.equals("n/a") | data.equals(""))) {
            // Each record is "date:reps:weight" with the date in epoch milliseconds, as used by
            // new Date(date). Nothing here catches a parse error, so a record with a missing or
            // non-numeric field throws out of onCreate.
            String[] everyexercise = data.split(";");

            // Populate the ArrayLists.
            for (String everyexercise1 : everyexercise) {
                String[] thesets = everyexercise1.split(":");
                // Date, Reps, Weight.
                Long date = Long.valueOf(thesets[0]);
                int reps = Integer.valueOf(thesets[1]);
                // Weight depending on the units the user selects.
                Float weight = Float.valueOf(thesets[2]);

                // Convert to kg
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(thesets[0]);
                if (overallDataWFloat != null) {
                    if (!overallDataWFloat.getMetric()) {
                        weight /= helperUtils.metricConversion;
                    }
                } else { // Old data without overall.
                    if (!helperUtils.isMetric) { // stored in lb
                        weight /= helperUtils.metricConversion;
                    }
                }

                Float estimatedOneRM;
                // Estimated One RM formula
                if (reps > 1) {
                    estimatedOneRM = weight * (1 + reps / 30f);
                } else if (reps == 1) {
                    estimatedOneRM = weight;
                } else { // not possible.
                    estimatedOneRM = 0.0f;
                }

                // Both values were computed in kg, so for non-metric users they are converted back
                // before plotting; the volume below uses the converted weight.
                if (!helperUtils.isMetric) { // kg to lb.
                    estimatedOneRM *= helperUtils.metricConversion;
                    weight *= helperUtils.metricConversion;
                }

                // Set time to the end of the day (22:59:59.999).
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(date));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                long roundedHours = cal.getTimeInMillis() / 1000 / 60 / 60;

                // The first record starts both series; later ones are compared only with the last
                // entry, so records of one day merge only if they are adjacent in the stored
                // string.
                int entriesSize = estimateoneRM.size();
                if (estimateoneRM.size() == 0) {
                    estimateoneRM.add(new j_2(roundedHours, estimatedOneRM));
                    totalVolumeWeightLifted.add(new j_2(roundedHours, weight * reps));
                } else {
                    // Compare days, add to day, else new array index.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Both hour values are turned back into yyyyMMdd in the default time zone; the
                    // last entry's hours come from its f() value.
                    String day1 = sdf.format(new Date(roundedHours * 60 * 60 * 1000));
                    String day2 = sdf.format(new Date((long) estimateoneRM.get(entriesSize - 1).f() * 60 * 60 * 1000));
                    if (day1.equals(day2)) {
                        // New record for One Rep Max?
                        if (estimateoneRM.get(entriesSize - 1).c() < estimatedOneRM) {
                            estimateoneRM.get(entriesSize - 1).e(estimatedOneRM);
                        }
                        // Add volume data to the same day.
                        totalVolumeWeightLifted.get(entriesSize - 1).e(totalVolumeWeightLifted.get(entriesSize - 1).c() + (weight * reps));

                    } else {
                        estimateoneRM.add(new j_2(roundedHours, estimatedOneRM));
                        totalVolumeWeightLifted.add(new j_2(roundedHours, weight * reps));
                    }
                }
            }

            // If, only one data, setLabelCount.
            if (estimateoneRM.size() == 1) {
                xAxisoneRMGraph.L(1, true);
                xAxisvolumeR.L(1, true);
                xAxisoneRMGraph.I(24);
                xAxisvolumeR.I(24);
            } else {
                xAxisoneRMGraph.I(24);
                xAxisvolumeR.I(24);
            }

            // Get the min and max values on the y axis.
            float minoneRM;
            float maxoneRM;
            float minVolume;
            float maxVolume;

            // The two lists have equal length because each branch above adds to both or updates
            // the last entry of both, so one index walks both. They are non-empty here since the
            // data string held at least one record.
            int yvaluestotal = estimateoneRM.size();
            minoneRM = estimateoneRM.get(0).c();
            maxoneRM = estimateoneRM.get(0).c();
            minVolume = totalVolumeWeightLifted.get(0).c();
            maxVolume = totalVolumeWeightLifted.get(0).c();
            for (int idx = 0; idx < yvaluestotal; idx++) {

                if (estimateoneRM.get(idx).c() < minoneRM) {
                    minoneRM = estimateoneRM.get(idx).c();
                }
                if (estimateoneRM.get(idx).c() > maxoneRM) {
                    maxoneRM = estimateoneRM.get(idx).c();
                }
                if (totalVolumeWeightLifted.get(idx).c() < minVolume) {
                    minVolume = totalVolumeWeightLifted.get(idx).c();
                }
                if (totalVolumeWeightLifted.get(idx).c() > maxVolume) {
                    maxVolume = totalVolumeWeightLifted.get(idx).c();
                }
            }

            // If the values are close together relative to the max, lower the y axis minimum
            // below the smallest value (never below 0) so the differences are visible.
            if (yvaluestotal != 1) {
                float diff1 = maxoneRM - minoneRM;
                float diff2 = maxVolume - minVolume;
                double m1 = 0.3;
                if ((diff1 / maxoneRM) < m1) {
                    float b1 = minoneRM - 0.5f * diff1;
                    if (b1 < 0) {
                        yAxisLeftoneRMGraph.G = 0;
                    } else {
                        yAxisLeftoneRMGraph.G = b1;
                    }
                }
                if ((diff2 / maxVolume) < m1) {
                    float b2 = minVolume - 0.5f * diff2;
                    if (b2 < 0) {
                        yAxisLeftvolumeR.G = 0;
                    } else {
                        yAxisLeftvolumeR.G = b2;
                    }
                }
            }

            // Add data sets to chart.
            // ONE REP MAX.
            l_2 oneRMDataSet = new l_2(estimateoneRM, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            // TOTAL VOLUME REPS
            l_2 volumeDataSet = new l_2(totalVolumeWeightLifted, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            // FILL COLOUR.
            oneRMDataSet.H0(true);
            oneRMDataSet.Q0(true);// filled
            volumeDataSet.H0(true);
            volumeDataSet.Q0(true);
            // POSITIVE FILL COLOUR.
            oneRMDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // ONE REP MAX SET Data.
            oneRMGraph.setData(new k_2(oneRMDataSet));
            oneRMGraph.setMaxVisibleValueCount(10);
            // TOTAL VOLUME SET DATA.
            volumeR.setData(new k_2(volumeDataSet));
            volumeR.setMaxVisibleValueCount(10);

            // View the data.
            oneRMGraph.invalidate();
            volumeR.invalidate();
        }

        // Each tab button shows its panel, hides the other two and highlights itself in the darker
        // blue while the others get the lighter blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        graphBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        historyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        // Setup History Data
        // Basic history data for the exercise.
        String history = helperUtils.getStringSharedPref(mainname, "n/a");
        String result = "";
        if (history.equals("n/a") | history.equals("")) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            result = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when " +
                    "you've performed this exercise</small>.";
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Sets array of history values.
            String[] theArray = history.split(";");

            // Reverse the entries so the newest comes first.
            String[] reversedArray1 = new String[theArray.length];
            for (int i = 0; i < theArray.length; i++) {
                reversedArray1[i] = theArray[theArray.length - 1 - i];
            }

            // Header with the date of the most recent entry.
            String prevDate1 = reversedArray1[0].split(":")[0];
            result = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prevDate1)) + "</u></b></big><br /><br />";
            ArrayList<String> setArray = new ArrayList<>();
            int count = 0;
            // Loop through data.
            for (int i = 0; i < reversedArray1.length; i++) {
                // Once count reaches 120 the remaining entries are skipped, and the note after the
                // loop is added.
                if (count < 120) {
                    String[] temp = reversedArray1[i].split(":");

                    // Gets the units for the historical data.
                    OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(temp[0]);
                    String weightUnit = helperUtils.getWeightUnit();
                    if (overallDataWFloat != null) {
                        if (overallDataWFloat.getMetric()) {
                            weightUnit = "kg";
                        } else {
                            weightUnit = "lb";
                        }
                    }
                    String dateTime = helperUtils.formatDateTimeReadable(Long.valueOf(temp[0]));
                    String dateTime1 = helperUtils.formatDateTimeReadable(Long.valueOf(prevDate1));

                    // Sessions are split on the readable date-time strings, so records whose
                    // formatted times match are listed as one session.
                    if (!dateTime1.equals(dateTime)) {
                        // Do stuff if prevDate not equal to the current date time.
                        // Add current data to result.
                        for (int idx = 0; idx < setArray.size(); idx++) {
                            // Set numbers 10 and above use R.string.tab1 as separator, lower
                            // numbers use tab2.
                            if (idx >= 9) {
                                result += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (idx + 1) + getString(R.string.tab1) + setArray.get(setArray.size() - 1 - idx);
                            } else {
                                result += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (idx + 1) + getString(R.string.tab2) + setArray.get(setArray.size() - 1 - idx);
                            }
                        }
                        // Reset setArray.
                        setArray.clear();
                        // Header.
                        result += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + dateTime + "</u></b></big><br /><br />";
                    }
                    setArray.add("<big>" + temp[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(temp[2])) + "</big> <small>" + weightUnit + "</small><br />");
                    prevDate1 = temp[0];
                    count++;
                }
            }
            // Get final data and format it.
            for (int i = 0; i < setArray.size(); i++) {
                if (i >= 9) {
                    result += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + setArray.get(setArray.size() - 1 - i);
                } else {
                    result += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + setArray.get(setArray.size() - 1 - i);
                }
            }
            setArray.clear();
            // The note appears only when more than 120 records exist, matching the cut-off in the
            // loop.
            if (reversedArray1.length > 120) {
                result += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // Add the result data to the textview.
        historyTv.setText(Html.fromHtml(result));

        ImageView backArrow = (ImageView) findViewById(R.id.backArrowIV);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The same animated drawable that the dialog shows for this exercise.
        GifTextView droidonroidsgifRef = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgifRef.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconRef = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailsRef = (TextView) findViewById(R.id.insdetails);
        TextView adddetailsRef = (TextView) findViewById(R.id.adddetails);

        TextView mainnameRef = (TextView) findViewById(R.id.mainname);
        mainnameRef.setText(mainname);
        TextView priRef = (TextView) findViewById(R.id.primuscles);
        priRef.setText(primuscles);
        TextView secRef = (TextView) findViewById(R.id.secmuscles);
        secRef.setText(secmuscles);

        // The two related exercises open their own screens with CLEAR_TOP and SINGLE_TOP, so an
        // instance already in the task is brought forward instead of a new one being stacked.
        ImageView inclinecableflyes = (ImageView) findViewById(R.id.relbutone);
        inclinecableflyes.setBackgroundResource(R.drawable.subchestinclinecableflyes);
        inclinecableflyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woinclinecableflyes.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView inclinecableflyesTv = (TextView) findViewById(R.id.reltextone);
        inclinecableflyesTv.setText("Incline Cable Flyes");

        ImageView barbellbenchpress = (ImageView) findViewById(R.id.relbuttwo);
        barbellbenchpress.setBackgroundResource(R.drawable.subchestbarbellbenchpress);
        barbellbenchpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wobarbellbenchpress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView barbellbenchpressTv = (TextView) findViewById(R.id.reltexttwo);
        barbellbenchpressTv.setText("Barbell Bench Press");

        insdetailsRef.setText(insdetails);
        adddetailsRef.setText(adddetails);

        diffiiconRef.setImageResource(diffiicon);

        // Must run before the add button can be pressed, because the dialog's adapters read this
        // field; the button's listener is registered just below.
        context = this;

        // Add exercise to workout code.
        ImageView addToWorkoutButton = (ImageView) findViewById(R.id.addtowobtn);
        addToWorkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's context feeds the inflater, dialog, messages and save call, while
                // the list adapters use the context field.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Runs on every resume, so the menu state 2 and bottom menu are reapplied each time, and free
     * users get an ad placed into adViewParentLayout.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        // Bottom navigation.
        helperUtils.setupMainMenu(this);

        // Show ads for free users.
        if (!helperUtils.isPro) {
            LinearLayout adParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode application = ((ApplicationOnCreateCode) getApplication());
            application.placeAd(adParentLayout);
        }
    }
}
