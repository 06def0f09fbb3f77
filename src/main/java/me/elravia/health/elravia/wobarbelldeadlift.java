/*
 * Shows one exercise's detail screen with three tabs: instructions, progress charts and a
 * set-by-set history, and lets the user add the exercise to a custom workout through a two-step
 * dialog. onCreate reads the exercise's stored history string (entries of timestamp:reps:weight
 * joined by ";") twice, once to build daily one-rep-max and volume chart points and once to build
 * HTML history text. showAddExerciseToWorkoutDialog lists custom workouts, then swaps to a set
 * editor whose three parallel lists are shared by its click handlers and joined into ";"-separated
 * strings on save. The dialog reads the context field, which onCreate assigns before wiring the
 * button that opens it. onPostResume sets the menu state and, for free users, places an ad on
 * every resume.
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
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Every label, text and image for this exercise is held in the fields below; onCreate copies them
 * into the layout.
 */
public class wobarbelldeadlift extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Assigned near the end of onCreate and used by both list adapters in the dialog; the dialog
     * only opens from a click, so it is set by then.
     */
    private Activity context;
    /**
     * Written when a workout is picked in the first dialog step and read by the save handler, so
     * saving always targets the last workout picked.
     */
    private String woname;
    /**
     * Built anew on each workout pick; the add-set handler calls notifyDataSetChanged on it, which
     * is why it is a field and not a local.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Also the shared-preference key for the chart data; the history tab reads the same literal
     * key.
     */
    private final String mainname = "Barbell Deadlift";
    private final String primuscles = "Lower Back, Glutes, Hamstrings";
    private final String secmuscles = "Hip Flexor, Calves, Quads, Forearms, Traps";
    private final String insdetails = "1. Position the bar so that it is in the middle section of your feet. Your feet should be " +
            "hip-width apart.\n\n2. Bend at your hips and grip the bar at about shoulder-width apart. Use an alternating grip.\n\n" +
            "3. Now lower your hips and flex your knees until your shins contact the bar.\n\n4. Keep your chest up and look " +
            "forward, your back should be slightly arched.\n\n5. Now lift the bar up by pushing through your heels.\n\n" +
            "6. When the bar first passes the knees you must aggressively pull the bar back.\n\n" +
            "7. Finally lower the bar by bending through your hips.\n\n8. Repeat for the required number of repetitions.";
    private final String adddetails = "Begin with a low weight to perfect the form and reduce the risk of injury.\n\n" +
            "This exercise targets multiple muscle groups including your back, glutes and legs.";
    private final int diffiicon = R.drawable.harddif;
    /**
     * The same animation resource backs the header image and the dialog's exercise preview.
     */
    private int droidonroidsgif = R.drawable.subbackbarbelldeadliftgif;

    /**
     * The dialog has two steps: it first shows the custom-workout list, and picking one replaces
     * the dialog's content with the set editor. Both views are inflated up front so the handlers
     * can share their widgets.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View promptViewAddToWorkout = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog addExerciseTab1Dialog = new Dialog(ctx);
        addExerciseTab1Dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addExerciseTab1Dialog.setContentView(promptViewAddToWorkout);

        Objects.requireNonNull(addExerciseTab1Dialog.getWindow()).setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        addExerciseTab1Dialog.show();

        // Only workouts whose difficulty is "Custom" can take new exercises; if there are none,
        // the helper text below becomes visible instead of an empty list.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String wokey : MainWorkouts.workoutsMap.keySet()) {
            if (Objects.requireNonNull(MainWorkouts.workoutsMap.get(wokey)).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(wokey);
            }
        }

        final Button closeBtn = (Button) promptViewAddToWorkout.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) promptViewAddToWorkout.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseToWoListview = (ListView) promptViewAddToWorkout.findViewById(R.id.exercisetowolistv);

        // The second step is inflated now but only becomes the dialog's content after a workout is
        // chosen.
        View promptedit = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = (TextView) promptedit.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists, one row per set, kept the same length by the add-set handler. They
        // start with one blank row ("#", 0 reps, 0 weight), so the editor opens with one set.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add((float) 0);

        final TextView workoutnametextview = (TextView) promptedit.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) promptedit.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) promptedit.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) promptedit.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) promptedit.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) promptedit.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) promptedit.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) promptedit.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) promptedit.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter exercisetowolistadapterlistadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exerciseToWoListview.setAdapter(exercisetowolistadapterlistadapter);
        if (mycworkoutlist.isEmpty()) { exerciseToWoHelperTv.setVisibility(View.VISIBLE); } else { exerciseToWoHelperTv.setVisibility(View.INVISIBLE); }

        exerciseToWoListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Recording the key here is what lets the save handler find the workout later.
                woname = mycworkoutlist.get(position);

                // preadd exercise check for free users
                if (!helperUtils.isPro) {
                    // free users may have at most 12 exercises per custom workout.
                    if (Objects.requireNonNull(MainWorkouts.workoutsMap.get(woname)).getTotalExercisesForWorkout() >= 12) {
                        // Returning early leaves the dialog on the workout list, so the user can
                        // pick another workout. At 12 exercises the check fires; at 11 the add
                        // goes ahead.
                        helperUtils.showGeneralUpgradeDialog(arg1.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        // log event to firebase.
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // Strips the ".custom" suffix for display only, e.g. a key "Legs.custom" shows as
                // "Legs"; the full key stays in woname.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText("Barbell Deadlift");

                // The adapter gets the same three lists the save handler reads, so whatever it
                // shows comes from those lists.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Swapping the content view keeps the same Dialog, so dismissing it from either
                // step closes the whole flow.
                addExerciseTab1Dialog.setContentView(promptedit);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addExerciseTab1Dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check guards the substring calls below, which remove the trailing ";"
                // and need at least one entry to exist.
                if (editSets.size() != 0) {
                    String repi = "";
                    String woreparray;
                    // Joins reps with ";" and then drops the last separator, e.g. reps [8, 10, 12]
                    // become "8;10;12".
                    for (int j = 0; j < editReps.size(); j++) {
                        repi += editReps.get(j) + ";";
                    }
                    woreparray = repi.substring(0, repi.length() - 1);

                    String weightarray = "";
                    // Weights use Float's string form, e.g. [60.0, 62.5] become "60.0;62.5".
                    for (int i = 0; i < editWeight.size(); i++) {
                        weightarray = weightarray + editWeight.get(i) + ";";
                    }
                    weightarray = weightarray.substring(0, weightarray.length() - 1);

                    // Stays null unless the checkbox is ticked, so an unticked box stores no
                    // superset even if text was typed earlier.
                    String superset = null;
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }

                    // index of this exercise in helperUtils.maintitle, 0 if not found
                    int id = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Barbell Deadlift")) {
                            id = i;
                            break;
                        }
                    }
                    // The set count comes from the size of editSets; the image and class come from
                    // the entry at the index found above.
                    Objects.requireNonNull(MainWorkouts.workoutsMap.get(woname)).addExerciseAndDataToWorkout("Barbell Deadlift", editSets.size(), woreparray, weightarray, helperUtils.imgid[id], helperUtils.exerciseClass[id], null, null, superset);

                    // The list adapter is refreshed only when one exists; the map is written to
                    // file after the change so the file holds the new exercise.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    // firebase log
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Barbell Deadlift", editSets.size(), woreparray, weightarray, superset);

                    // Dismissal and the confirmation message come last, after the map and file are
                    // updated.
                    addExerciseTab1Dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one blank row to all three lists together, keeping them the same length.
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float) 0);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hides the soft keyboard from this button's window; any exception is swallowed so
                // a keyboard failure never blocks adding a set.
                try {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext()
                            .getSystemService(INPUT_METHOD_SERVICE);
                    assert inputManager != null;
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {

                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Showing the field also focuses it; hiding it clears the text, so a later re-tick
                // starts empty.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addExerciseTab1Dialog.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts; the free layout holds the upgrade buttons read
        // below.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button infoBtn = (Button) findViewById(R.id.infoBtn);
        Button graphBtn = (Button) findViewById(R.id.graphBtn);
        Button historyBtn = (Button) findViewById(R.id.historyBtn);
        LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        TextView historytv = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);

        // one rep max graph
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);
        h_2 xAxis = oneRMChart.getXAxis(); // get x axis
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM); // set x axis to bottom
        xAxis.i(10f); // set text size
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156)); // set x axis text color
        xAxis.F(true);
        // The x values are whole hours since the epoch, so the label converts hours back to
        // milliseconds and formats the local day, e.g. the hour for 5 March 22:00 prints "05 Mar".
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });

        i_2 leftoneRmAxis = oneRMChart.getAxisLeft();
        leftoneRmAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftoneRmAxis.H(true);
        leftoneRmAxis.J(true);
        leftoneRmAxis.E(0f);
        leftoneRmAxis.j(0f);
        leftoneRmAxis.h(Color.rgb(155, 92, 116));
        i_2 rightoneRmAxis = oneRMChart.getAxisRight();
        rightoneRmAxis.g(false);

        // volume graph
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);
        h_2 volumexAxis = volumeChart.getXAxis(); // get x axis
        volumexAxis.N(3f);
        volumexAxis.M(3f);
        volumexAxis.S(h_2.a_2.BOTTOM); // set x axis to bottom
        volumexAxis.i(10f); // set text size
        volumexAxis.G(true);
        volumexAxis.H(false);
        volumexAxis.h(Color.rgb(155, 92, 156)); // set x axis text color
        volumexAxis.F(true);
        // Same hour-to-date label as the one rep max chart, so both charts show matching day
        // labels.
        volumexAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });

        i_2 leftvolumeAxis = volumeChart.getAxisLeft();
        leftvolumeAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftvolumeAxis.H(true);
        leftvolumeAxis.J(true);
        leftvolumeAxis.E(0f);
        leftvolumeAxis.j(0f);
        leftvolumeAxis.h(Color.rgb(155, 92, 116));
        i_2 rightvolumeAxis = volumeChart.getAxisRight();
        rightvolumeAxis.g(false);

        // One entry per calendar day in each list; the two lists grow together, so index i in both
        // refers to the same day.
        ArrayList<j_2> oneRMChartEntries = new ArrayList();
        ArrayList<j_2> volumeChartEntries = new ArrayList();
        // Returns "n/a" when nothing has been stored for this exercise.
        String mdata = helperUtils.getStringSharedPref(mainname, "n/a");

        // if NOT pro hide charts and display upgrade buttons
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            // Free users see the upgrade buttons instead; clearing mdata skips all chart
            // calculations below, so the charts never get data.
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            mdata = "";
        }

        // Both checks run because the stored value can be the default "n/a" or an empty string;
        // either means no chart data.
        if (!(mdata.equals("n/a") | mdata.equals(""))) {
            float estOneRepMax;
            float volume;
            // Each entry is timestamp:reps:weight, the timestamp in milliseconds, which is also
            // the key into MainWorkouts.overAllWFloat.
            String[] splitData = mdata.split(";");
            for (String splitDatum : splitData) {
                String[] sets = splitDatum.split(":");
                Long dt = Long.valueOf(sets[0]);
                int reps = Integer.valueOf(sets[1]);
                float weight = Float.valueOf(sets[2]);

                // older entries have no stored units, so estimate them from the current helperUtils.isMetric.
                OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(sets[0]);
                // if not isMetric
                if (overallData != null) {
                    // Weights recorded in pounds are divided by helperUtils.metricConversion so
                    // every entry is in the same unit before the maths below.
                    if (!overallData.getMetric()) {
                        weight = (weight / helperUtils.metricConversion);
                    }
                } else { // it must be older data as no metric data stored....
                    // Entries without a stored unit fall back to the app's current setting.
                    if (!helperUtils.isMetric) {
                        weight = (weight / helperUtils.metricConversion);
                    }
                }
                // estimated one rep max = weight x (reps / 30 + 1)
                if (reps > 1) {
                    // Worked example: 100 at 10 reps gives 100 x (10/30 + 1) = 133.3; a single rep
                    // returns the weight itself and zero reps gives 0.
                    estOneRepMax = weight * ((reps / 30.0f) + 1);
                } else if (reps == 1) {
                    estOneRepMax = weight;
                } else {
                    estOneRepMax = (float) 0;
                }
                // Volume is weight times reps, e.g. 100 x 10 = 1000; at zero reps it is 0.
                volume = weight * reps;

                // if !isMetric convert to lbs
                if (!helperUtils.isMetric) {
                    // Both values are converted back to the display unit only after the maths, so
                    // the formula always runs in one unit.
                    estOneRepMax = estOneRepMax * helperUtils.metricConversion;
                    volume = volume * helperUtils.metricConversion;
                }
                long dthours;
                Calendar xCal = Calendar.getInstance();
                xCal.setTimeZone(TimeZone.getDefault());
                // The full timestamp is moved to 22:59:59.999 local time on
                // the same day, then read back as hours. Every set from one calendar day therefore
                // gets the same x value. For example, sets logged at 09:10 and at 18:40 both land
                // on the 22:00 hour of that day.
                xCal.setTime(new Date(dt));
                // normalize all days to the same time.
                xCal.set(Calendar.HOUR_OF_DAY, 22);
                xCal.set(Calendar.MINUTE, 59);
                xCal.set(Calendar.SECOND, 59);
                xCal.set(Calendar.MILLISECOND, 999);
                // Integer division floors to the hour, giving the 22:00 hour of that local day.
                dthours = xCal.getTimeInMillis() / 1000 / 60 / 60; // in hours

                // Sets of one day are merged only with the most recent chart entry, so they must
                // sit next to each other in the stored string to end up as one point.
                int size = oneRMChartEntries.size();
                SimpleDateFormat sdf;
                if (oneRMChartEntries.size() == 0) {
                    oneRMChartEntries.add(new j_2(dthours, estOneRepMax));
                    volumeChartEntries.add(new j_2(dthours, volume));
                } else {
                    sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Both hour values are turned back into dates and compared as yyyyMMdd strings
                    // in the local time zone.
                    if ((sdf.format(new Date(dthours * 60 * 60 * 1000))).equals(sdf.format(new Date((long) oneRMChartEntries.get(size - 1).f() * 60 * 60 * 1000)))) {
                        // same day: keep the largest one rep max and add up the volume.
                        if (oneRMChartEntries.get(size - 1).c() < estOneRepMax) {
                            oneRMChartEntries.get(size - 1).e(estOneRepMax);
                        }
                        // Volume adds up across every set of the day, e.g. 1000 + 800 gives 1800
                        // for that day.
                        volumeChartEntries.get(size - 1).e(volumeChartEntries.get(size - 1).c() + volume);
                    } else {
                        // A new day starts a new entry in both lists, so their sizes stay equal.
                        oneRMChartEntries.add(new j_2(dthours, estOneRepMax));
                        volumeChartEntries.add(new j_2(dthours, volume));
                    }
                }
            }

            //////////////////////////////////////////////////////
            ////////////// END OF GRAPH CALCULATIONS /////////////
            ////////////// AND INPUT INTO LIST      /////////////
            //////////////////////////////////////////////////////

            // set xaxis granularity if only one data point
            if (oneRMChartEntries.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24f);
                volumexAxis.L(1, true);
                volumexAxis.I(24f);
            } else {
                xAxis.I(24f);
                volumexAxis.I(24f);
            }

            //////////////////////////////////////////////////////
            //////////// HOW TO DISPLAY THE Y AXIS VALUES ////////
            //////////////////////////////////////////////////////
            int nums = oneRMChartEntries.size();
            // Index 0 always exists here: mdata is non-empty, so the split gives at least one
            // entry, and the first entry is always added.
            float oneRMMin = oneRMChartEntries.get(0).c();
            float oneRMMax = oneRMChartEntries.get(0).c();
            float volumeMin = volumeChartEntries.get(0).c();
            float volumeMax = volumeChartEntries.get(0).c();
            for (int i = 0; i < nums; i++) {
                if (oneRMChartEntries.get(i).c() < oneRMMin) {
                    oneRMMin = oneRMChartEntries.get(i).c();
                }
                if (oneRMChartEntries.get(i).c() > oneRMMax) {
                    oneRMMax = oneRMChartEntries.get(i).c();
                }
                if (volumeChartEntries.get(i).c() < volumeMin) {
                    volumeMin = volumeChartEntries.get(i).c();
                }
                if (volumeChartEntries.get(i).c() > volumeMax) {
                    volumeMax = volumeChartEntries.get(i).c();
                }
            }
            // With one day, min and max are equal and the block is skipped.
            if (nums != 1) {
                float oneRMDiffMinMax = oneRMMax - oneRMMin;
                float volumeDiffMinMax = volumeMax - volumeMin;
                // Only when the spread is under 30% of the maximum is a new lower value computed,
                // e.g. min 100 and max 120: 20/120 = 0.17 < 0.3, so 100 - 20 x 0.5 = 90 is
                // assigned, clamped at 0.
                if ((oneRMDiffMinMax / oneRMMax) < 0.3) {
                    float sub = oneRMMin - (oneRMDiffMinMax * (float) 0.5);
                    if (sub < 0) { leftoneRmAxis.G = 0f; } else { leftoneRmAxis.G = sub; }
                }
                // Same rule for volume, e.g. min 900 and max 1000: 100/1000 = 0.1 < 0.3, so 900 -
                // 50 = 850 is assigned.
                if ((volumeDiffMinMax / volumeMax) < 0.3) {
                    float sub = volumeMin - (volumeDiffMinMax * (float) 0.5);
                    if (sub < 0) { leftvolumeAxis.G = 0f; } else { leftvolumeAxis.G = sub; }
                }
            }

            //////////////////////////////////////////////////////
            //////////////// ONE REP MAX GRAPH ///////////////////
            //////////////////////////////////////////////////////

            l_2 oneRMChartData = new l_2(oneRMChartEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            // The dataset labels carry the unit from helperUtils.getWeightUnitWithParenthesis,
            // matching the converted values.
            oneRMChartData.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary)); // set the line colour.
            oneRMChartData.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black)); // set the text colour.
            l_2 volumeChartData = new l_2(volumeChartEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeChartData.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark)); // set the line colour.
            volumeChartData.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black)); // set the text colour.
            oneRMChartData.H0(true);
            oneRMChartData.Q0(true);
            volumeChartData.H0(true);
            volumeChartData.Q0(true);
            oneRMChartData.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeChartData.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            k_2 oneRepChartDat = new k_2(oneRMChartData);
            oneRMChart.setData(oneRepChartDat);
            // hide the values on the graph if more than ten data points
            oneRMChart.setMaxVisibleValueCount(10);
            k_2 volumeChartDat = new k_2(volumeChartData);
            volumeChart.setData(volumeChartDat);
            // hide the values on the graph if more than ten data points
            volumeChart.setMaxVisibleValueCount(10);

            // Redraws both charts after their data is set.
            oneRMChart.invalidate();
            volumeChart.invalidate();
        }

        // Each of the three tab buttons shows only its own layout and gives itself the darker
        // blue, setting the other two to light blue.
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

        // now prepare the text for the history tab.
        String stringOfWorkout = helperUtils.getStringSharedPref("Barbell Deadlift", "n/a");
        String historyOfWorkout;
        // Same two empty cases as the chart data; the history tab then shows a centred "not
        // completed" message.
        if (stringOfWorkout.equals("n/a") | stringOfWorkout.equals("")) {
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyOfWorkout = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Entries are reversed so the last stored entry is rendered first.
            String[] entries = stringOfWorkout.split(";");
            String[] entriesReversed = new String[entries.length];
            for (int i = 0; i < entries.length; i++) {
                entriesReversed[i] = entries[entries.length - 1 - i];
            }

            // set firtVisibleDate to the first date from the first string
            String[] entriesSplit;
            // Entry 0 exists because the string is not empty; its date becomes the first heading.
            entriesSplit = entriesReversed[0].split(":");
            String firstVisibleDate = entriesSplit[0];
            // now add the trailing html to the firstdate above
            historyOfWorkout = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(firstVisibleDate)) + "</u></b></big><br /><br />";
            // Counts rendered entries; once it reaches 120 the rest are skipped.
            int limit = 0;
            OverallDataWFloat overallDataTextHistory;
            String usedUnits;
            // Collects the sets of the current date group; it is flushed as lines when the date
            // changes and once more after the loop.
            ArrayList<String> setsListDate = new ArrayList<>();
            for (String setsPerDay : entriesReversed) {
                // Once limit reaches 120, the remaining older entries are skipped. They are still
                // iterated but not rendered.
                if (limit < 120) {
                    // Each entry is timestamp:reps:weight; its unit label comes from the stored
                    // unit, or the current unit for entries that have none.
                    String[] sets = setsPerDay.split(":");
                    // older entries have no stored units, so estimate them from the current helperUtils.isMetric.
                    overallDataTextHistory = MainWorkouts.overAllWFloat.get(sets[0]);
                    if (overallDataTextHistory != null) {
                        usedUnits = overallDataTextHistory.getMetric() ? "kg" : "lb";
                    } else {
                        usedUnits = helperUtils.getWeightUnit(); // it must be older data as no metric data stored....
                    }
                    String xDate = helperUtils.formatDateTimeReadable(Long.valueOf(sets[0]));
                    // firstVisibleDate holds the previous entry's timestamp, so a change in the
                    // readable date string closes the current group and writes the next heading;
                    // grouping follows whatever that formatter prints.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(firstVisibleDate)).equals(xDate)) {
                        // Lines are read from the end of setsListDate, undoing the reversal within
                        // a day; sets 10 and above use R.string.tab1 and sets 1 to 9 use
                        // R.string.tab2.
                        for (int i = 0; i < setsListDate.size(); i++) {
                            if (i >= 9) {
                                historyOfWorkout = historyOfWorkout + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + setsListDate.get(setsListDate.size() - 1 - i);
                            } else {
                                historyOfWorkout = historyOfWorkout + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + setsListDate.get(setsListDate.size() - 1 - i);
                            }
                        }
                        // Clearing here starts the next date group empty.
                        setsListDate.clear();
                        historyOfWorkout = historyOfWorkout + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + xDate + "</u></b></big><br /><br />";
                    }
                    // The weight is printed as stored with its unit label, with no conversion,
                    // e.g. "8 x 60 kg".
                    setsListDate.add("<big>" + sets[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(sets[2])) + "</big> <small>" + usedUnits + "</small><br />"); // args for helperUtils.round3toString need to be double.
                    // Moves the comparison point on to this entry for the next pass.
                    firstVisibleDate = sets[0];
                    limit = limit + 1;
                }
            }
            // Flushes the last date group, which the loop never closes because no later date
            // follows it.
            for (int i = 0; i < setsListDate.size(); i++) {
                if (i >= 9) {
                    historyOfWorkout = historyOfWorkout + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + setsListDate.get(setsListDate.size() - 1 - i);
                } else {
                    historyOfWorkout = historyOfWorkout + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + setsListDate.get(setsListDate.size() - 1 - i);
                }
            }
            setsListDate.clear();
            // With e.g. 150 entries, only the newest 120 are shown and this note is appended.
            if (entries.length > 120) {
                historyOfWorkout = historyOfWorkout + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The history text is built as HTML strings and rendered here in one call.
        historytv.setText(Html.fromHtml(historyOfWorkout));

        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroidsgifIV = (GifTextView) findViewById(R.id.droidonroidsgif);
        // Shows the same animation used in the dialog preview.
        droidonroidsgifIV.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconImageView = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstv = (TextView) findViewById(R.id.adddetails);
        TextView mainnamestv = (TextView) findViewById(R.id.mainname);
        TextView primusclestv = (TextView) findViewById(R.id.primuscles);
        TextView secmusclestv = (TextView) findViewById(R.id.secmuscles);

        mainnamestv.setText(mainname); // Sets main name.
        primusclestv.setText(primuscles); // Sets Main muscles at work.
        secmusclestv.setText(secmuscles); // Sets secondary muscles at work.

        // related workout button 1 ImageView
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subbackhyperbackextensions);
        // CLEAR_TOP with SINGLE_TOP means that if the target screen is already in the back stack,
        // the screens above it are closed and it is reused instead of created again.
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wohyperextensions.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        // related workout button 1 Text
        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Hyperextensions (Back extensions)");

        // related workout button 2 ImageView
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subbackreversegripsmithmachinerow);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woreversegripsmithmachinerow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        // related workout button 2 Text
        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Reverse-Grip Smith Machine Row");

        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        diffiiconImageView.setImageResource(diffiicon);

        // Set before the add button is wired, so the dialog's adapters always get a non-null
        // context.
        context = this;

        // add to workout button
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        // Passes the clicked view's context to the dialog, which uses it for inflation, saving and
        // messages.
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    } // end onCreate()

    @Override
    protected void onPostResume() {
        // Runs on every resume, so the menu state and setup are applied again each time the user
        // comes back to this screen.
        super.onPostResume();

        // app state
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Ad view if NOT pro
        if (!helperUtils.isPro) {
            // Free users get an ad placed into this layout on each resume; pro users skip it.
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode myApplication = ((ApplicationOnCreateCode) getApplication());
            assert adViewParentLayout != null;
            myApplication.placeAd(adViewParentLayout);
        }
    }

}
