/*
 * Shows one exercise's detail screen with info, graph and history tabs, and lets the user add the
 * exercise to a custom workout. onCreate reads the exercise's stored history string, a
 * ';'-separated list of "time:reps:weight" records. From it, it builds per-day estimated
 * one-rep-max and total-volume points for two line charts, and it renders the same records
 * newest-first as HTML grouped by date. Non-pro users get the free layout, hidden charts, upgrade
 * buttons, an ad and a 12-exercise limit. The add-to-workout dialog first lists custom workouts,
 * then swaps to a set editor whose save writes into MainWorkouts.workoutsMap and persists it.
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

import pl.droidsonroids.gif.GifTextView;

public class wostandingmilitarypress extends androidx.appcompat.app.AppCompatActivity{

    /**
     * Serves as the shared-preference key for this exercise's history, as the name written into a
     * workout, and as the value searched for in helperUtils.maintitle to find the matching image
     * and class.
     */
    private final String mainname = "Standing Military Press";
    private final String primuscles = "Shoulders";
    private final String secmuscles = "Forearms, Chest, Middle Back, Biceps";

    /**
     * Shown verbatim in the info tab; the blank lines between numbered steps come from the doubled
     * newlines.
     */
    private final String insdetails = "1. Grab the bar at slightly wider than shoulder width, palms should be facing forward.\n\n2. Position the bar just above your collarbone.\n\n3. Now exhale as you lift the bar above your head with your arms fully extended.\n\n4. Breath in as you slowly lower the bar to your collarbone.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "If you have lower back problems you should perform this exercise sitting down.\n\nYou may also perform this exercise using dumbbells.\n\nIncrease the weight as you progress to becoming a stronger lifter.";
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * The same drawable backs both the info-screen GIF and the exercise image in the second dialog
     * view.
     */
    private final int droidonroidsgif = R.drawable.subshoulderstandingmilitarypressgif;

    /**
     * Assigned near the end of onCreate and handed to both list adapters in the dialog, so the
     * dialog must not be opened before onCreate has reached that assignment.
     */
    private Activity context;
    /**
     * Created only when a workout is picked in the first dialog view; the add-set button lives in
     * the second view, which is shown only after that, so the adapter is set by the time that
     * button can be pressed.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Written by the workout-list click and read by the save button, linking the two steps of the
     * dialog.
     */
    private String woname;

    /**
     * Builds a two-stage dialog in one Dialog instance: the first inflated view lists custom
     * workouts, and picking one replaces the content view with the second view, where sets are
     * edited and saved. Both views are inflated up front, so every listener below is wired before
     * the user sees either view. The three edit lists are shared by the adapter and the add and
     * save buttons.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View exerciseToWorkoutPartOne = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(exerciseToWorkoutPartOne);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Keeps only the map keys whose workout difficulty equals "Custom"; built-in workouts
        // never appear as targets.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
                mycworkoutlist.add(key);
            }
        }

        final Button closeBtn = (Button) exerciseToWorkoutPartOne.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) exerciseToWorkoutPartOne.findViewById(R.id.exerciseToWoHelperTv);
        final ListView mlistView = (ListView) exerciseToWorkoutPartOne.findViewById(R.id.exercisetowolistv);

        final View exerciseToWorkoutPartTwo = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView editExerciseWeightDisplayTv = (TextView) exerciseToWorkoutPartTwo.findViewById(R.id.editExerciseWeightDisplayTv);

        // The header carries the current unit, for example "Weight (kg)" if
        // getWeightUnitWithParenthesis returns "(kg)".
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // The three lists are parallel, one item per set, and start with one blank set so the
        // editor opens with a row ready to fill.
        editSets.add("#"); editReps.add(0); editWeight.add(0f);

        final TextView workoutnametextview = (TextView) exerciseToWorkoutPartTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) exerciseToWorkoutPartTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) exerciseToWorkoutPartTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) exerciseToWorkoutPartTwo.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = (Button) exerciseToWorkoutPartTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button) exerciseToWorkoutPartTwo.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button) exerciseToWorkoutPartTwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) exerciseToWorkoutPartTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) exerciseToWorkoutPartTwo.findViewById(R.id.supersetEditText);

        // Uses the activity stored in the context field rather than the ctx parameter.
        exercisetoworkoutlistadapter wcla = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        mlistView.setAdapter(wcla);

        // The helper text appears only when there is no custom workout to pick; otherwise it is
        // made invisible but keeps its space.
        if (mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, final View arg1, int arg2, long arg3){

                woname = mycworkoutlist.get(arg2);

                // For non-pro users a workout already holding 12 or more exercises is refused and
                // the dialog stays on the list: 11 existing exercises lets the add go ahead, 12
                // blocks it and logs the limit event.
                if (!helperUtils.isPro && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)){

                    helperUtils.showGeneralUpgradeDialog(arg1.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // Strips the ".custom" suffix for display only, for example "Push Day.custom"
                    // becomes "Push Day"; woname keeps the full key for the map lookup on save.
                    workoutnametextview.setText(mycworkoutlist.get(arg2).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(arg2), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replacing the content view keeps the same dialog, so closeBtn on the first
                    // view is no longer reachable and cancelBtn dismisses instead.
                    dialog.setContentView(exerciseToWorkoutPartTwo);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The lists start with one set and addSet only appends, so this branch is skipped
                // only if the adapter has emptied editSets.
                if (editSets.size() != 0){

                    String concatReps = "";
                    String concatWeight = "";

                    // Joins the reps with ';', for example reps [8, 8, 6] give "8;8;6;" before the
                    // trailing separator is cut.
                    for (int i = 0; i < editReps.size(); i++){
                        concatReps = concatReps + String.valueOf(editReps.get(i)) + ";";
                    }

                    // Dropping the last character needs at least one appended value; with an empty
                    // editReps, substring(0, -1) would throw.
                    concatReps = concatReps.substring(0, concatReps.length() - 1);

                    // Weights are floats, so [60, 60, 55] become "60.0;60.0;55.0" once the
                    // trailing ';' is cut.
                    for (int i= 0; i < editWeight.size(); i++){
                        concatWeight = concatWeight + String.valueOf(editWeight.get(i)) + ";";
                    }

                    concatWeight = concatWeight.substring(0, concatWeight.length() - 1);

                    // A superset name is stored only while the checkbox is ticked; otherwise null
                    // is passed.
                    String superset = null;
                    if (supersetcheckbox.isChecked()){
                        superset = supersetEditText.getText().toString();
                    }

                    // pos stays 0 if mainname is not found in maintitle, so the first image and
                    // class would be used.
                    int pos = 0;

                    for (int i = 0; i < helperUtils.maintitle.length; i++){
                        if (helperUtils.maintitle[i].equals(mainname)){
                            pos = i;
                            break;
                        }
                    }

                    // The set count comes from editSets while the rep and weight strings come from
                    // the other two lists; all three grow together in the shown code.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), concatReps, concatWeight, helperUtils.imgid[pos], helperUtils.exerciseClass[pos], null, null, superset);

                    // The workouts list adapter is refreshed only when it is set, so this save
                    // works whether or not that list exists.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Persists the whole map after the in-memory change; the message and dismissal
                    // follow only after this call returns.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), concatReps, concatWeight, superset);

                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends one blank set to all three lists at once to keep their lengths equal,
                // then redraws the rows.
                editSets.add("#"); editReps.add(0); editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    // Hides the soft keyboard after adding a set; any exception from this is
                    // swallowed, so the set is still added if hiding fails.
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignored){}
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }
                else {
                    // Unticking hides the field and clears its text, so ticking again starts
                    // empty.
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the pro or free layout; the free one must contain the upgrade1 and upgrade2
        // buttons looked up further down.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        TextView historyTV = findViewById(R.id.historyTV);

        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // Both charts receive the same configuration, first for the one-rep-max chart and then for
        // the volume chart.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 oneRMxAxis = oneRMGraph.getXAxis();
        oneRMxAxis.N(3f); oneRMxAxis.M(3f);
        oneRMxAxis.S(h_2.a_2.BOTTOM);
        oneRMxAxis.i(10f);
        oneRMxAxis.G(true);
        oneRMxAxis.H(false);
        oneRMxAxis.h(Color.rgb(155, 92, 156));
        oneRMxAxis.F(true);

        // The x values are whole hours since the epoch, so the label is built by converting hours
        // to milliseconds and formatting in the device zone; for example 24 becomes 86,400,000 ms.
        oneRMxAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long outdate = TimeUnit.HOURS.toMillis((long) value);
                String outstringdate = sdf.format(new Date(outdate));
                return outstringdate;
            }
        });

        i_2 oneRMleftAxis = oneRMGraph.getAxisLeft();
        oneRMleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMleftAxis.H(true);
        oneRMleftAxis.J(true);
        oneRMleftAxis.E(0f);
        oneRMleftAxis.j(0f);
        oneRMleftAxis.h(Color.rgb(155, 92, 116));

        oneRMGraph.getAxisRight().g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 volumexAxis = volumeGraph.getXAxis();
        volumexAxis.N(3f); volumexAxis.M(3f);
        volumexAxis.S(h_2.a_2.BOTTOM);
        volumexAxis.i(10f);
        volumexAxis.G(true);
        volumexAxis.H(false);
        volumexAxis.h(Color.rgb(155, 92, 156));
        volumexAxis.F(true);

        // Same hour-based formatter as the one-rep-max chart, so both x axes show matching day
        // labels.
        volumexAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long outdate = TimeUnit.HOURS.toMillis((long) value);
                String outstringdate = sdf.format(new Date(outdate));
                return outstringdate;
            }
        });

        i_2 volumeleftAxis = volumeGraph.getAxisLeft();
        volumeleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeleftAxis.H(true);
        volumeleftAxis.J(true);
        volumeleftAxis.E(0f);
        volumeleftAxis.j(0f);
        volumeleftAxis.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);

        // Kept in step: index i in both lists refers to the same calendar day, which the merge and
        // min/max code below rely on.
        ArrayList<j_2> oneRMGraphEntries = new ArrayList<>();
        ArrayList<j_2> volumeGraphEntries = new ArrayList<>();

        // "n/a" is the fallback when nothing is stored for this exercise yet.
        String data = helperUtils.getStringSharedPref(mainname, "n/a");
        String htmlString = "";

        if (!helperUtils.isPro){
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            // For free users the charts are hidden and data is blanked, which skips the whole
            // chart-building block; the history tab re-reads the preference separately below.
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);

            data = "";
        }

        // Charts are built only when real data exists; "n/a" and "" both skip it, leaving the
        // no-data text.
        if (!(data.equals("n/a") | data.equals(""))) {

            OverallDataWFloat overallDataWFloat;

            String[] splitdata = data.split(";");

            for (String eachdata : splitdata) {

                String[] subsplitdata = eachdata.split(":");
                // Each record is "time:reps:weight"; a record with a non-numeric part or fewer
                // than three parts throws here.
                long timeinmillis = Long.valueOf(subsplitdata[0]);
                int reps = Integer.valueOf(subsplitdata[1]);
                float weight = Float.valueOf(subsplitdata[2]);
                Float onerm;

                // The raw timestamp string is the key into overAllWFloat, which says whether that
                // record was stored metric.
                overallDataWFloat = MainWorkouts.overAllWFloat.get(subsplitdata[0]);

                // Records marked non-metric, or unmarked ones while the current setting is
                // non-metric, are divided by metricConversion so the formula below works in one
                // unit.
                if (overallDataWFloat != null) {
                    //The progress entry has its own unit record, convert if it was stored in lb
                    if (!overallDataWFloat.getMetric()){
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    //No unit record for this progress entry, use the current unit setting
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }

                // For more than one rep, the estimate is weight times (1 + reps/30): 60 x 10 gives
                // 60 x 1.333 = 80. One rep is its own maximum, and zero or negative reps give 0.
                if (reps > 1) {
                    onerm = reps / 30f; onerm += 1; onerm *= weight;
                } else if (reps == 1) {
                    onerm = weight;
                } else {
                    onerm = 0f;
                }

                // Converts both figures back to the display unit when the current setting is
                // non-metric, undoing the division above.
                if (!helperUtils.isMetric) {
                    onerm = onerm * helperUtils.metricConversion; weight = weight * helperUtils.metricConversion;
                }


                // Moves every timestamp to 22:59:59.999 of its local day, so all sets from one day
                // map to the same point; sets at 09:15 and 18:40 on one day both land on that
                // time.
                Calendar aCalendar = Calendar.getInstance();

                aCalendar.setTimeZone(TimeZone.getDefault());
                aCalendar.setTime(new Date(timeinmillis));
                aCalendar.set(Calendar.HOUR_OF_DAY, 22);
                aCalendar.set(Calendar.MINUTE, 59);
                aCalendar.set(Calendar.SECOND, 59);
                aCalendar.set(Calendar.MILLISECOND, 999);

                // Whole hours since the epoch; this matches the hour-based axis formatter above.
                long altmillisforchart = aCalendar.getTimeInMillis()/1000/60/60;

                int oneRMGraphEntriesListSize = oneRMGraphEntries.size();

                // The first record always starts a new point; later records are compared only with
                // the last point added.
                if (oneRMGraphEntries.size() == 0) {
                    oneRMGraphEntries.add(new j_2(altmillisforchart, onerm));
                    volumeGraphEntries.add(new j_2(altmillisforchart, weight * reps));
                } else {

                    // Days are compared as yyyyMMdd strings in the local zone, rebuilding
                    // milliseconds from the hour values.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    simpleDateFormat.setTimeZone(TimeZone.getDefault());
                    String comparedate = simpleDateFormat.format(new Date(altmillisforchart * 60 * 60 * 1000));
                    String entry = simpleDateFormat.format(new Date((long) oneRMGraphEntries.get(oneRMGraphEntriesListSize - 1).f() * 60 * 60 * 1000));

                    // Same-day records keep the highest estimate and add up volume: 60 x 10 (80,
                    // 600) then 70 x 5 (81.67, 350) give 81.67 and 950. Only the last point is
                    // checked, so same-day records merge only when adjacent in the stored string.
                    if (comparedate.equals(entry)) {
                        if (oneRMGraphEntries.get(oneRMGraphEntriesListSize - 1).c() < onerm) {
                            oneRMGraphEntries.get(oneRMGraphEntriesListSize - 1).e(onerm);
                        }
                        volumeGraphEntries.get(oneRMGraphEntriesListSize - 1).e(volumeGraphEntries.get(oneRMGraphEntriesListSize - 1).c() + (weight * reps));
                    } else {
                        oneRMGraphEntries.add(new j_2(altmillisforchart, onerm));
                        volumeGraphEntries.add(new j_2(altmillisforchart, weight * reps));
                    }
                }
            }

            // With a single point, L(1, true) is also applied to both x axes; I(24f) is applied in
            // every case.
            if (oneRMGraphEntries.size() == 1) {
                oneRMxAxis.L(1, true);
                oneRMxAxis.I(24f);
                volumexAxis.L(1, true);
                volumexAxis.I(24f);
            } else {
                oneRMxAxis.I(24f);
                volumexAxis.I(24f);
            }

            int i, maxentries = oneRMGraphEntries.size();
            float atthismaxx, atthismaxy, xrange, yrange, xmin, xmax, ymin, ymax;

            // xmin and xmax track the smallest and largest one-rep-max value read by c(), and ymin
            // and ymax do the same for volume; both pairs are seeded from index 0 so the scan can
            // start there.
            xmin = oneRMGraphEntries.get(0).c();
            xmax = oneRMGraphEntries.get(0).c();
            ymin = volumeGraphEntries.get(0).c();
            ymax = volumeGraphEntries.get(0).c();

            for (i = 0; i < maxentries; i++){

                if (oneRMGraphEntries.get(i).c() < xmin) {
                    xmin = oneRMGraphEntries.get(i).c();
                }
                if (oneRMGraphEntries.get(i).c() > xmax) {
                    xmax = oneRMGraphEntries.get(i).c();
                }
                if (volumeGraphEntries.get(i).c() < ymin) {
                    ymin = volumeGraphEntries.get(i).c();
                }
                if (volumeGraphEntries.get(i).c() > ymax) {
                    ymax = volumeGraphEntries.get(i).c();
                }
            }

            // With one point the spread is zero, so the lower-bound adjustment is skipped.
            if (maxentries != 1) {
                xrange = xmax - xmin;
                yrange = ymax - ymin;
                atthismaxx = xmax;
                atthismaxy = ymax;

                // When the spread is under 30 % of the maximum, G on the left axis gets the
                // minimum minus half the spread, clamped at 0. For values 100 and 110, 10/110 is
                // about 0.09, so G becomes 100 - 5 = 95.
                if ((xrange / atthismaxx) < 0.3) {
                    atthismaxx = xmin - xrange * 0.5f;
                    if (atthismaxx < 0) {
                        oneRMleftAxis.G = 0;
                    } else {
                        oneRMleftAxis.G = atthismaxx;
                    }
                }

                // Same rule for volume: totals 900 and 950 give 50/950, about 0.05, so G becomes
                // 900 - 25 = 875.
                if ((yrange / atthismaxy) < 0.3) {
                    atthismaxy = ymin - yrange * 0.5f;
                    if (atthismaxy < 0) {
                        volumeleftAxis.G = 0;
                    } else {
                        volumeleftAxis.G = atthismaxy;
                    }
                }
            }

            // Legend labels carry the current unit, matching the conversion applied above.
            l_2 oneRMDataSet = new l_2(oneRMGraphEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 volumeDataSetZ = new l_2(volumeGraphEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeDataSetZ.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataSetZ.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMDataSet.H0(true);
            oneRMDataSet.Q0(true);
            volumeDataSetZ.H0(true);
            volumeDataSetZ.Q0(true);
            oneRMDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeDataSetZ.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each dataset is wrapped and attached, and invalidate forces the charts to redraw
            // with the new data.
            k_2 linedataonerm = new k_2(oneRMDataSet);
            oneRMGraph.setData(linedataonerm);
            oneRMGraph.setMaxVisibleValueCount(10);
            k_2 linedatavolume = new k_2(volumeDataSetZ);
            volumeGraph.setData(linedatavolume);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // The three tab buttons toggle which one of the info, graphs and history layouts is
        // visible, and give the pressed button the highlight colour and the other two the plain
        // colour.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                final Button infobtn = (Button) findViewById(R.id.infoBtn);
                infobtn.setBackgroundColor(Color.rgb(109, 175, 255));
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
                final Button infobtn = (Button) findViewById(R.id.infoBtn);
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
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
                final Button infobtn = (Button) findViewById(R.id.infoBtn);
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        String unit = "";

        // Read again here for all users, because data above was blanked for free users.
        String historyData = helperUtils.getStringSharedPref(mainname, "n/a");

        // With no history, a centred placeholder message is shown instead.
        if ((historyData.equals("n/a") | historyData.equals(""))) {
            htmlString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {

            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            OverallDataWFloat overallDataWFloat;

            String thishistorydate = "";

            String[] histories = historyData.split(";");
            String[] revhistories = new String[histories.length];

            // The history is reversed so the newest entries are shown first and the 120-entry cap
            // keeps the most recent ones.
            for (int i = 0; i < histories.length; i++) {
                revhistories[i] = histories[(histories.length - 1) - i];
            }

            // Seeding thishistorydate with the newest record's time means the first pass of the
            // loop below sees no date change and writes no extra header.
            String[] firsthistorydatarray = revhistories[0].split(":");

            thishistorydate = firsthistorydatarray[0];

            String dateformatted = helperUtils.formatDateTimeReadable(Long.valueOf(thishistorydate));

            // Header for the newest date; later headers are added each time the readable date
            // changes.
            htmlString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + dateformatted + "</u></b></big><br /><br />";

            int entriesdone = 0;
            ArrayList<String> workoutdatetowrite = new ArrayList<>();

            // At most 120 entries are rendered: the check runs before the count goes up, so
            // entries 0..119 pass. The note below is added only when more than 120 entries exist.
            for (String eachitemhistory : revhistories) {
                if (entriesdone >= 120) { break; }

                entriesdone++;

                // histories is reused to hold the fields of one record: time, reps and weight.
                histories = eachitemhistory.split(":");

                // The unit is chosen per record: its own metric flag when recorded, otherwise the
                // current setting.
                overallDataWFloat = MainWorkouts.overAllWFloat.get(histories[0]);

                if (overallDataWFloat != null) {
                    unit = overallDataWFloat.getMetric() ? "kg" : "lb";
                } else {
                    unit = helperUtils.getWeightUnit();
                }

                dateformatted = helperUtils.formatDateTimeReadable(Long.valueOf(histories[0]));
                String thishistorydateformatted = helperUtils.formatDateTimeReadable(Long.valueOf(thishistorydate));

                // Grouping compares the text returned by formatDateTimeReadable, so records share
                // a group only when that text matches. A change flushes the collected sets under
                // the previous header before a new header is written.
                if (!thishistorydateformatted.equals(dateformatted)) {

                    // loop through workoutdatetowrite backwards to write the sets to the date
                    for (int i = 0; i < workoutdatetowrite.size(); i++){
                        // Set numbers 10 and up use the tab1 string and 1 to 9 use tab2. Reading
                        // the list from its end puts the oldest set of the day first as Set 1,
                        // since records arrive newest-first.
                        if (i >= 9) {
                            htmlString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + workoutdatetowrite.get(workoutdatetowrite.size()-1 - i);
                        } else {
                            htmlString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab2) + workoutdatetowrite.get(workoutdatetowrite.size()-1 - i);
                        }
                    }

                    workoutdatetowrite.clear();
                    htmlString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + dateformatted + "</u></b></big><br /><br />";
                }

                // Remembered so the next record's date is compared against this one.
                thishistorydate = histories[0];

                // Each set line reads like "10 x 60 kg", with the weight passed through
                // round3toString.
                workoutdatetowrite.add("<big>" + histories[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(histories[2])) + "</big> <small>" + unit + "</small><br />");
            }

            // After the loop the last group is still pending, so both branches flush it; only when
            // more than 120 records exist is the "last 120" note added.
            if (revhistories.length > 120) {

                for (int i = 0; i < workoutdatetowrite.size(); i++){
                    if (i >= 9) {
                        htmlString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + workoutdatetowrite.get(workoutdatetowrite.size()-1 - i);
                    } else {
                        htmlString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab2) + workoutdatetowrite.get(workoutdatetowrite.size()-1 - i);
                    }
                }

                workoutdatetowrite.clear();

                htmlString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            } else {

                for (int i = 0; i < workoutdatetowrite.size(); i++){
                    if (i >= 9) {
                        htmlString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + workoutdatetowrite.get(workoutdatetowrite.size()-1 - i);
                    } else {
                        htmlString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab2) + workoutdatetowrite.get(workoutdatetowrite.size()-1 - i);
                    }
                }

                workoutdatetowrite.clear();
            }
        }

        // The accumulated markup is parsed, so the nbsp, big, small and underline tags render as
        // formatting in the TextView.
        historyTV.setText(Html.fromHtml(htmlString));

        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView droidreadygif = (GifTextView) findViewById(R.id.droidonroidsgif);
        // Same GIF drawable as used in the dialog.
        droidreadygif.setBackgroundResource(droidonroidsgif);

        ImageView difficulty = (ImageView) findViewById(R.id.diffiicon);
        TextView insdet = (TextView) findViewById(R.id.insdetails);
        TextView adddet = (TextView) findViewById(R.id.adddetails);

        TextView mainnametv = (TextView) findViewById(R.id.mainname);
        mainnametv.setText(mainname);
        TextView primaryforceTV = (TextView) findViewById(R.id.primuscles);
        primaryforceTV.setText(primuscles);
        TextView secondaryforceTV = (TextView) findViewById(R.id.secmuscles);
        secondaryforceTV.setText(secmuscles);

        // Related-exercise tiles open their activities with SINGLE_TOP and CLEAR_TOP, so an
        // existing instance already on the back stack is brought forward and the screens above it
        // are removed.
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subshoulderfacepull);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wofacefulls.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView relbonetv = (TextView) findViewById(R.id.reltextone);
        relbonetv.setText("Face Pull");
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subshoulderdumbbelllateralraise);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wodumbbelllateralraise.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Dumbbell Lateral Raise");

        insdet.setText(insdetails);
        adddet.setText(adddetails);
        difficulty.setImageResource(diffiicon);

        // The dialog's adapters read this field, which is why it is set before the add-to-workout
        // button gets its listener.
        context = this;

        ImageView addtoworkoutbtn = (ImageView) findViewById(R.id.addtowobtn);

        addtoworkoutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // menuState is set to 2 before setupMainMenu is called.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout mAdView = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode aocc = ((ApplicationOnCreateCode) getApplication());
            aocc.placeAd(mAdView);
        }
    }
}
