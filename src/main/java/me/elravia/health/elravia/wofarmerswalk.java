/*
 * Shows one exercise's screen with three tabs: instructions, progress charts and a text history of
 * past sets, and lets the user add the exercise to a custom workout. onCreate reads the exercise's
 * saved history string once for the charts and again for the history text. For the charts it
 * groups records by calendar day into estimated one-rep-max and total-volume points. For free
 * users the charts are hidden and upgrade buttons are shown, but the history tab is still filled.
 * The add button opens a two-stage dialog (pick a custom workout, then edit sets) that writes into
 * MainWorkouts.workoutsMap and saves it to file.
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import o1.d_2;

import pl.droidsonroids.gif.GifTextView;

public class wofarmerswalk extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Key into MainWorkouts.workoutsMap for the custom workout picked in the dialog; set by the
     * list click handler and read later by the save handler, so saving depends on a workout having
     * been picked first.
     */
    private String woname;
    /**
     * Display text for the info tab, placed into the matching TextViews near the end of onCreate.
     */
    private final String mainname = "Farmers Walk", primuscles = "Shoulders, Forearms", secmuscles = "Traps, Quads, Lower Back, "
            + "Glutes, Calves",
            insdetails = "" + "1. Stand between the two objects, grip the handles and lift them up through your heels. "
            + "Always keep your back straight, your chest up and look forward."
            + "\n\n2. Take short quick steps while controlling your breathing."
            + "\n\n3. Pause for a break and repeat for the desired amount of reps.",
            adddetails = "This exercise may be performed with a variety of different objects - from dumbbells to short bars." +
                    "\n\nKeep your back straight to avoid injury.";
    /**
     * diffiicon is applied to the difficulty ImageView at the end of onCreate.
     */
    private final int diffiicon = R.drawable.mediumdif, droidonroidsgif = R.drawable.subforearmsfarmerswalkgif;
    /**
     * Assigned near the end of onCreate and passed to the dialog's adapters; the dialog opens only
     * from the add button wired after that assignment, so it is set by then.
     */
    private Activity context;

    /**
     * Rebuilt each time a workout is picked in the dialog; the add-set handler notifies it, which
     * is only reachable once part two is showing and this field has been set.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds a dialog that first lists custom workouts and, after one is picked, swaps in a second
     * layout for entering sets, reps, weight and an optional superset note, then saves the
     * exercise into that workout.
     */
    private void showAddExerciseToWorkoutDialog(Context dlgContext) {

        LayoutInflater inflater = LayoutInflater.from(dlgContext);
        View subView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(dlgContext);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(subView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is "Custom" are offered; the list keeps workoutsMap key
        // names, including any ".custom" suffix.
        for (String key : MainWorkouts.workoutsMap.keySet()){ if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){mycworkoutlist.add(key);}}

        final Button closeBtn = (Button) subView.findViewById(R.id.closeBtn);
        final TextView helperTv = (TextView) subView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseToWoListView = (ListView) subView.findViewById(R.id.exercisetowolistv);

        final View partTwoView = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView weightDisplayTv = (TextView) partTwoView.findViewById(R.id.editExerciseWeightDisplayTv);
        weightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Parallel per-set lists, seeded with one empty set (reps 0, weight 0). The same list
        // objects go to EditExerciseListAdapter and are read again on save, so they must stay the
        // same length and order.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = (TextView) partTwoView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView)partTwoView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) partTwoView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) partTwoView.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = (Button) partTwoView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) partTwoView.findViewById(R.id.editAddSetBtn);
        Button saveEditBtn = (Button) partTwoView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) partTwoView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) partTwoView.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter exerciseToWorkoutAdapter = new exercisetoworkoutlistadapter(context,
                R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exerciseToWoListView.setAdapter(exerciseToWorkoutAdapter);

        if (mycworkoutlist.isEmpty()) { // Show helper text only when there are no custom workouts.
            helperTv.setVisibility(View.VISIBLE);
        } else { helperTv.setVisibility(View.INVISIBLE); }

        exerciseToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) { // Workout selected, update dialog.
                woname = mycworkoutlist.get(position); // Mapping name
                // Free users cannot add to a workout that already holds 12 or more exercises; the
                // limit is shown and logged, and the dialog stays on the workout list.
                if (!helperUtils.isPro && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)) {
                    helperUtils.showGeneralUpgradeDialog(view1.getContext(), "Upgrade To Pro.",
                            "Limit of "+12+" exercises per custom workout, delete some " +
                                    "exercises or upgrade to PRO.\n");

                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);

                } else {
                    // The suffix is stripped only for display, e.g. "Legs.custom" shows as "Legs";
                    // woname keeps the full key.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subforearmsfarmerswalkgif);
                    exerciseNametv.setText("Farmers Walk");
                    // Passing the shared lists lets edits made in the list rows reach the save
                    // handler without copying.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter,
                            mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);

                    // Replaces part one inside the same dialog, so closing or cancelling either
                    // stage dismisses the one dialog.
                    dialog.setContentView(partTwoView);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Because the three lists grow together, a non-empty editSets means each loop
                // below has at least one item.
                if (editSets.size() != 0) {
                    String repTempString = "";
                    // Each value gets a trailing semicolon that the substring then drops, e.g.
                    // reps 8 and 10 give "8;10;" then "8;10".
                    for (int editReps2 = 0; editReps2 < editReps.size(); editReps2++) {
                        repTempString += (String.valueOf(editReps.get(editReps2)) + ";");
                    }
                    String repsForExercise = repTempString.substring(0,repTempString.length()-1);

                    String weightTempString = "";
                    for (int editWeight2 = 0; editWeight2 < editWeight.size(); editWeight2++) {
                        weightTempString += (String.valueOf(editWeight.get(editWeight2)) + ";");
                    }
                    String weightForExercise = weightTempString.substring(0,weightTempString.length()-1);

                    // Stays null unless the superset box is ticked, so an unticked box stores no
                    // superset text.
                    String supersetText = null;
                    if (supersetcheckbox.isChecked())
                        supersetText = supersetEditText.getText().toString();

                    // Looks up this exercise's index in helperUtils.maintitle to fetch its image
                    // and class; if no title matches, index 0 is used.
                    int exerciseFound = 0;
                    for (int z = 0; z < helperUtils.maintitle.length; z++) {
                        if (helperUtils.maintitle[z].equals("Farmers Walk")) {
                            exerciseFound = z;
                            break;
                        }
                    }

                    // The order matters: mutate the map, refresh any visible workout list, persist
                    // to file, log, then dismiss and confirm.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout( "Farmers Walk",
                            editSets.size(), repsForExercise, weightForExercise,
                            helperUtils.imgid[exerciseFound], helperUtils.exerciseClass[exerciseFound],
                            null, null, supersetText);

                    // mcwl may not exist when no workout list is on screen, hence the null check.
                    if (MainWorkouts.mcwl != null)
                        MainWorkouts.mcwl.notifyDataSetChanged();

                    // Saving after the mutation makes the new exercise survive restarts.
                    helperUtils.saveWorkoutsMapToFile(dlgContext);

                    ApplicationOnCreateCode.logFireBaseAddExercise( woname, "Farmers Walk",
                            editSets.size(), repsForExercise, weightForExercise, supersetText);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(dlgContext, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(dlgContext,"There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Adds one blank set to all three lists at once to keep them index-aligned before
                // the adapter redraws.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hide keyboard
                try {
                    // Any exception from hiding the keyboard is swallowed so adding a set still
                    // succeeds.
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) { }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking shows the note field and focuses it; unticking hides it and clears it,
                // so re-ticking starts from an empty note.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();

                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");

                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free use different layouts; the upgrade buttons looked up below are only used in
        // the free branch.
        if (helperUtils.isPro) { setContentView(R.layout.wogrouppro); } else {setContentView(R.layout.wogroupfree);}

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTv = (TextView) findViewById(R.id.historyTV);
        final LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);

        // one OneRMChart settings
        oneRMChart.setTouchEnabled(true);
        // Both charts get the same setup; their x values are whole hours since the epoch, turned
        // back into day labels by the formatter below.
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);

        h_2 oneRMX = oneRMChart.getXAxis();
        oneRMX.N(3f);
        oneRMX.M(3f);
        oneRMX.S(h_2.a_2.BOTTOM);
        oneRMX.i(10f);
        oneRMX.G(true);
        oneRMX.H(false);
        oneRMX.h(Color.rgb(155, 92, 156));
        oneRMX.F(true);
        // Turns an x value in hours back into milliseconds and formats it as "dd MMM" in the
        // default time zone, e.g. 24 becomes 86,400,000 ms before formatting.
        oneRMX.O(new d_2(){
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat df = new SimpleDateFormat("dd MMM");
                df.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return df.format(new Date(millis));
            }
        });

        i_2 oneRML = oneRMChart.getAxisLeft();
        oneRML.e0(i_2.b_2.OUTSIDE_CHART);
        oneRML.H(true);
        oneRML.J(true);
        oneRML.E(0f);
        oneRML.j(0f);
        oneRML.h(Color.rgb(155, 92, 116));
        oneRMChart.getAxisRight().g(false);

        // Volume chart settings
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        h_2 volumeX = volumeChart.getXAxis();
        volumeX.N(3f);
        volumeX.M(3f);
        volumeX.S(h_2.a_2.BOTTOM);
        volumeX.i(10f);
        volumeX.G(true);
        volumeX.H(false);
        volumeX.h(Color.rgb(155, 92, 156));
        volumeX.F(true);
        volumeX.O(new d_2(){
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat df = new SimpleDateFormat("dd MMM");
                df.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return df.format(new Date(millis));
            }
        });

        i_2 volumeL =volumeChart.getAxisLeft();
        volumeL.e0(i_2.b_2.OUTSIDE_CHART);
        volumeL.H(true);
        volumeL.J(true);
        volumeL.E(0f);
        volumeL.j(0f);
        volumeL.h(Color.rgb(155, 92, 116));
        volumeChart.getAxisRight().g(false);

        // Filled together, so index i in both lists refers to the same day.
        final ArrayList<j_2> oneRMEnties = new ArrayList<>();
        final ArrayList<j_2> volumeEnties = new ArrayList<>();

        // Stored as "timestamp:sets:weight" records joined by ";"; "n/a" is the default when
        // nothing has been saved for this exercise.
        String sTemp = helperUtils.getStringSharedPref("Farmers Walk", "n/a");
        // Free users get working upgrade buttons and hidden charts, and sTemp is blanked so the
        // chart parsing below is skipped.
        if (!helperUtils.isPro) {

            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Start the buy pro page
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing BuyPro instance in the task
                    // instead of stacking another.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Start the buy pro page
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            sTemp = "";
        }

        // The non-short-circuit "|" evaluates both tests; parsing runs only when real data exists.
        if ( !(sTemp.equals("n/a") | sTemp.equals("")) ) {

            String[] splits = sTemp.split(";");
            for (String split: splits) {
                String[] temp = split.split(":");

                Long timeStamp = Long.valueOf(temp[0]);
                int sets = Integer.valueOf(temp[1]);
                Float weightPerSet = Float.valueOf(temp[2]);

                // Per-workout data keyed by the record's timestamp string says which unit the
                // weight was logged in; records without it fall back on the current unit setting.
                OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(temp[0]);
                // Convert units back to metric to calculate one rm.
                if (overallData != null)
                {
                    if (!overallData.getMetric()) { // Convert.
                        weightPerSet = weightPerSet/helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) { // Convert.
                        weightPerSet = weightPerSet/helperUtils.metricConversion;
                    }
                }

                // Epley one rep max estimate
                float OneRM = 0.0f;
                // Epley estimate, e.g. weight 50 with sets 10 gives 50 × (1 + 10/30) ≈ 66.67; a
                // value of 1 returns the weight itself, and 0 or less leaves 0.
                if (sets > 1) {
                    OneRM = weightPerSet * (1f + (sets / 30f));
                } else if (sets == 1) {
                    OneRM = weightPerSet;
                }

                // The estimate and the per-set weight are both converted back, so one-rep max and
                // volume are plotted in the user's current unit.
                if (!helperUtils.isMetric) {
                    OneRM = OneRM * helperUtils.metricConversion;
                    weightPerSet = weightPerSet * helperUtils.metricConversion;
                }

                // Pinning each record to 22:59:59.999 local time on its day makes every record
                // from one day produce the same hour count.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());

                Date date = new Date(timeStamp);

                calendar.setTime(date);
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                // Whole hours since the epoch, e.g. 7,200,000 ms gives 2; this is the x value of
                // the point.
                long hours = (calendar.getTimeInMillis() / 1000 / 60 / 60);
                int entrySize = oneRMEnties.size();

                // The first record always starts a new point in both lists.
                if (oneRMEnties.size() == 0) {
                    oneRMEnties.add(new j_2((float) hours, OneRM));
                    volumeEnties.add(new j_2((float) hours, weightPerSet * sets));
                } else {
                    // Days are compared by formatting the hour counts back to yyyyMMdd. Only the
                    // last point is checked, so same-day records merge only when they are adjacent
                    // in the stored order.
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                    df.setTimeZone(TimeZone.getDefault());
                    long dbDate = hours;
                    long oneRMHour = (long) oneRMEnties.get(entrySize - 1).f();
                    String sDatabaseDate = df.format(new Date(dbDate*1000*60*60));
                    String sOneRMDate = df.format(new Date(oneRMHour*1000*60*60));
                    if (sDatabaseDate.equals(sOneRMDate)) { // Only add one rm entry per day (the highest one rep max)
                        // Keeps the day's highest estimate, while volume accumulates, e.g. 40 × 10
                        // then 40 × 8 makes that day's volume 720.
                        if (oneRMEnties.get(entrySize - 1).c() < OneRM) {
                            oneRMEnties.get(entrySize - 1).e(OneRM);
                        }
                        volumeEnties.get(entrySize - 1).e(volumeEnties.get(entrySize - 1).c() + (weightPerSet * sets));
                    } else {
                        oneRMEnties.add(new j_2((float) hours, OneRM));
                        volumeEnties.add(new j_2((float) hours, weightPerSet * sets));
                    }
                }
            }

            // Adjust the axis to cater for a single data point.
            if (oneRMEnties.size() == 1) {
                oneRMX.L(1, true);
                oneRMX.I(24f);
                volumeX.L(1, true);
                volumeX.I(24f);
            } else {
                oneRMX.I(24f);
                volumeX.I(24f);
            }

            // Min and max over both series drive the baseline below; both lists have the same size
            // because they are always appended together.
            int dataSize = oneRMEnties.size();
            // Find the min and max
            float minOneRM = oneRMEnties.get(0).c();
            float maxOneRM = oneRMEnties.get(0).c();
            float minVolume = volumeEnties.get(0).c();
            float maxVolume = volumeEnties.get(0).c();
            for (int x = 0; x < dataSize; x++) {
                if (oneRMEnties.get(x).c() < minOneRM)
                    minOneRM = oneRMEnties.get(x).c();
                if (oneRMEnties.get(x).c() > maxOneRM)
                    maxOneRM = oneRMEnties.get(x).c();
                if (volumeEnties.get(x).c() < minVolume)
                    minVolume = volumeEnties.get(x).c();
                if (volumeEnties.get(x).c() > maxVolume)
                    maxVolume = volumeEnties.get(x).c();
            }
            // Setup baseline
            // Ratio from min to max
            // if the diff is less than 30% of the total
            // Set the min to min-50% of the diff,
            if (dataSize != 1) { // Not applied to a single data point
                // Example: min 100, max 120 gives diff 20 and ratio about 0.17, under 0.3, so 100
                // − 10 = 90 is assigned to G, floored at 0. If the max is 0 the ratio is NaN, the
                // test fails and G is left alone.
                float onermdiff = maxOneRM - minOneRM;
                float voldiff = maxVolume - minVolume;
                if ((onermdiff / maxOneRM) < 0.3) {
                    float temp = minOneRM - (onermdiff * 0.5f);
                    if (temp < 0f) {
                        oneRML.G = 0f;
                    } else {
                        oneRML.G = temp;
                    }
                }
                if ((voldiff / maxVolume) < 0.3) {
                    float temp = minVolume - (voldiff * 0.5f);
                    if (temp < 0f) {
                        volumeL.G = 0f;
                    } else {
                        volumeL.G = temp;
                    }
                }
            }

            // Labels carry the current weight unit, matching the conversion applied to the points.
            l_2 oneRMDataSet = new l_2(oneRMEnties, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis()); // add entries to dataset
            oneRMDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 volumeDataSet = new l_2(volumeEnties, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis()); // add entries to dataset
            volumeDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMDataSet.H0(true);
            oneRMDataSet.Q0(true);
            volumeDataSet.H0(true);
            volumeDataSet.Q0(true);

            oneRMDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object, and invalidate triggers a redraw with the new
            // data.
            k_2 lineData = new k_2(oneRMDataSet);
            oneRMChart.setData(lineData);
            oneRMChart.setMaxVisibleValueCount(10);

            k_2 volumeLineData = new k_2(volumeDataSet);
            volumeChart.setData(volumeLineData);
            volumeChart.setMaxVisibleValueCount(10);

            oneRMChart.invalidate();
            volumeChart.invalidate();

        } // end if exercise(s) completed.

        // Each tab button shows its own layout, hides the other two and takes the darker highlight
        // colour while the others reset.
        infoBtn.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // Read again rather than reusing sTemp, because sTemp was blanked for free users; the
        // history tab is filled regardless of pro status.
        String s1 = helperUtils.getStringSharedPref("Farmers Walk", "n/a");
        String displayString = "";

        if ((s1.equals("n/a") | s1.equals(""))) { // No history data yet, show a placeholder message
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            displayString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else { // Show all the sets data
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reversed so mappingData runs newest record first.
            String[] prevExercise = s1.split(";");
            String[] mappingData = new String[prevExercise.length];

            // Go through the data backwards
            for (int x = 0; x < prevExercise.length; x++) {
                mappingData[x] = prevExercise[prevExercise.length-1-x];
            }

            // The newest record's readable date opens the first group header.
            String[] firstSplit = mappingData[0].split(":");
            String currentDisplayDate = firstSplit[0];

            displayString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(currentDisplayDate)) + "</u></b></big><br /><br />";
            ArrayList<String> arrayListSetsPerformed = new ArrayList<>();
            int setsDisplayed = 0;
            for (int x = 0; x < mappingData.length; x++) {
                // Every record is still visited, but once the counter reaches 120 the rest are
                // skipped and the note at the end is appended.
                if (setsDisplayed < 120) { // Cap on the number of sets shown.
                    String[] dateTemp = mappingData[x].split(":");

                    // Each record shows the unit it was logged in, or the current unit when no
                    // per-workout data exists for its timestamp.
                    OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(dateTemp[0]);

                    String unitsForExercise = "";
                    if (overallData != null) { // Display using the unit selected during the workout
                        if (overallData.getMetric()) {
                            unitsForExercise = "kg";
                        } else {
                            unitsForExercise = "lb";
                        }
                    } else { // Legacy (no overall data saved) display using current unit.
                        unitsForExercise = helperUtils.getWeightUnit();
                    }

                    String testDate = helperUtils.formatDateTimeReadable(Long.valueOf(dateTemp[0]));

                    // When the readable date changes, the buffered group is flushed in reverse, so
                    // within a day the oldest set is printed first as Set 1. Example: buffer [A3,
                    // A2, A1] prints A1, A2, A3 as Sets 1 to 3.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(currentDisplayDate)).equals(testDate)) {
                        // we need to add a new date
                        int xInt1 = 1;
                        for (int x1 = 0; x1 < arrayListSetsPerformed.size(); x1++) {
                            // Set numbers from 10 upward use the tab1 separator instead of tab2.
                            if (x1 >= 9) {
                                displayString = displayString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (xInt1) + getString(R.string.tab1) + arrayListSetsPerformed.get(arrayListSetsPerformed.size() - 1 - x1);
                            } else {
                                displayString = displayString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (xInt1) + getString(R.string.tab2) + arrayListSetsPerformed.get(arrayListSetsPerformed.size() - 1 - x1);
                            }
                            xInt1++;
                        }
                        arrayListSetsPerformed.clear();
                        displayString = displayString + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + testDate + "</u></b></big><br /><br />";
                    }

                    // Add this day's detail
                    arrayListSetsPerformed.add("<big>" + dateTemp[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(dateTemp[2])) + "</big> <small>" + unitsForExercise + "</small><br />");
                    // Tracks the last record shown so the next record's date is compared against
                    // it.
                    currentDisplayDate = dateTemp[0];
                    setsDisplayed++;
                }
            }

            // There will always be left over data - clean up at the end.
            int xInt1 = 1;
            // The last group never meets a date change inside the loop, so it is flushed here in
            // the same reversed order.
            for (int x1=0; x1 < arrayListSetsPerformed.size(); x1++) {
                if (x1 >= 9) {
                    displayString = displayString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (xInt1) + getString(R.string.tab1) + arrayListSetsPerformed.get(arrayListSetsPerformed.size() - 1 - x1);
                } else {
                    displayString = displayString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (xInt1) + getString(R.string.tab2) + arrayListSetsPerformed.get(arrayListSetsPerformed.size() - 1 - x1);
                }
                xInt1++;
            }
            arrayListSetsPerformed.clear();
            // Only the first 120 records in newest-first order were added, so this note appears
            // exactly when some were skipped.
            if (mappingData.length > 120) {
                displayString = displayString + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

        } // end history detail

        // Html.fromHtml renders the tags and &nbsp; entities built above.
        historyTv.setText(Html.fromHtml(displayString));

        ImageView homeMenuImageView = (ImageView) findViewById(R.id.backArrowIV);
        homeMenuImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back arrow behaves like the system back action.
                onBackPressed();
            }
        });

        GifTextView droid = (GifTextView)findViewById(R.id.droidonroidsgif);

        // Uses the same animation resource that the dialog shows for this exercise.
        droid.setBackgroundResource(R.drawable.subforearmsfarmerswalkgif);

        ImageView difficultyImageView = (ImageView)findViewById(R.id.diffiicon);
        TextView insDetailsTextView = (TextView)findViewById(R.id.insdetails);
        TextView addDetailsTextView = (TextView)findViewById(R.id.adddetails);
        TextView mainNameTextView = (TextView)findViewById(R.id.mainname);
        mainNameTextView.setText(mainname);
        TextView primuscleTextView = (TextView)findViewById(R.id.primuscles);
        primuscleTextView.setText(primuscles);
        TextView secmusclesTextView = (TextView)findViewById(R.id.secmuscles);
        secmusclesTextView.setText(secmuscles);

        // Related-exercise tiles open those exercises' screens with the same reuse flags as the
        // upgrade buttons.
        ImageView relBut1 = (ImageView)findViewById(R.id.relbutone);
        relBut1.setBackgroundResource(R.drawable.subforearmspalmdownwristcurloverbench);
        relBut1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), wopalmsdownwristcurlsoverbench.class);
                // Reuse the activity if it is already on top, clearing those above it
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relTextOne = (TextView)findViewById(R.id.reltextone);
        relTextOne.setText("Palms-Down Wrist Curl Over Bench");

        ImageView relBut2 = (ImageView)findViewById(R.id.relbuttwo);
        relBut2.setBackgroundResource(R.drawable.subforearmswristroatationwithstraightbar);
        relBut2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), wowristrotationswithstraightbar.class);
                // Reuse the activity if it is already on top, clearing those above it
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relTextTwo = (TextView)findViewById(R.id.reltexttwo);
        relTextTwo.setText("Wrist Rotations with Straight Bar");

        insDetailsTextView.setText(insdetails);
        addDetailsTextView.setText(adddetails);
        difficultyImageView.setImageResource(diffiicon);

        // Assigned before the add button is wired, so the dialog's adapters receive a non-null
        // activity.
        context = this;

        ImageView addToWoBtn = (ImageView) findViewById(R.id.addtowobtn);
        addToWoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               // The clicked view's context is used for inflating, showing messages and saving to
               // file.
               showAddExerciseToWorkoutDialog(v.getContext());
            }

        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // menuState is set before setupMainMenu, and an ad is placed only for free users, on every
        // resume.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(layout);
        }
    }
}
