/*
 * Shows one exercise's detail screen with three switchable panels: instructions, charts of
 * estimated one-rep max and daily volume, and a text history. The charts and history both come
 * from a shared-preference string keyed by the exercise name, holding date:reps:weight entries
 * joined by ';'. onCreate parses that string twice: once to build per-day chart points and once to
 * render a newest-first HTML history grouped by date. Free users get the free layout, hidden
 * charts, upgrade buttons and an ad placed in onPostResume. The add button opens a two-step
 * dialog: pick a custom workout, then edit sets and save them into MainWorkouts.workoutsMap and to
 * file, with the woname and editExerciseListAdapter fields carrying state from the first step to
 * the second.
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

/**
 * The exercise-specific data lives in the constant fields below and in the fixed related-exercise
 * targets near the end of onCreate.
 */
public class woreversegripbarbellpress extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Custom workout key picked in the dialog's first step; the save handler looks it up in
     * MainWorkouts.workoutsMap. It is always set before saving, because the save button lives in
     * the second view, which is shown only after a workout click.
     */
    private String woname;
    /**
     * Assigned to this activity near the end of onCreate; the dialog's adapters are built with it.
     * The dialog can only open after that assignment, because the add button's listener is
     * attached after it.
     */
    private Activity context;
    /**
     * Recreated on each workout click over the shared editSets/editReps/editWeight lists; the
     * add-set button calls notifyDataSetChanged on it, and that button is only reachable once the
     * second view is shown.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * mainname does several jobs: it is the shared-preference key for stored sets, the title
     * searched in helperUtils.maintitle, and the exercise name saved into workouts and logs. The
     * detail strings are shown verbatim on the info panel.
     */
    private final String mainname = "Reverse-Grip Barbell Press", primuscles = "Triceps, Chest", secmuscles = "Shoulders", insdetails = "1. Lie on a flat bench and hold the bar at slightly wider than shoulder width apart.\n\n2. Move the bar off of the rack and position it directly above your chest with your arms extended out.\n\n3. Slowly lower the bar as you inhale. Squeeze your chest as you lower the bar.\n\n4. Pause for a second before bringing the bar up again. Breath out as your bring the bar up.\n\n5. Repeat for the required number of repetitions.", adddetails = "Positioning your hands on the bar at around shoulder width will make this a very effective tricep workout.\n\nUse a spotter if attempting a difficult weight.\n\nThis exercise may also be performed with either dumbells or an ez bar placing your hands on the inner handles.";
    /**
     * Difficulty icon for the info panel and the animated image shown on both the info panel and
     * the dialog's second step.
     */
    private final int diffiicon = R.drawable.mediumdif, droidonroidsgif = R.drawable.subchestreversegripbarbellpressgif;

    //region addWorkout
    private void showAddExerciseToWorkoutDialog(Context ctx) {
        // The dialog starts on the workout picker and is switched to the set editor with
        // d.setContentView, so both steps share one Dialog and one dismiss. The second view is
        // inflated up front so its listeners can be wired before any click.
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View view = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog d = new Dialog(ctx);
        // requestFeature has to run before setContentView, which Android requires for window
        // features; the size is set after the content so the dialog wraps it.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(view);
        d.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        d.show();

        final ArrayList<String> custom_workoutlist = new ArrayList<>();

        //region Iterate over workouts and build selection list (custom workouts only)
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            // Only workouts whose difficulty equals "Custom" are offered. Keys are listed as
            // stored, and the ".custom" suffix is stripped only for the step-two title.
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom"))
                custom_workoutlist.add(key);
        }
        //endregion

        Button closeBtn = (Button) view.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) view.findViewById(R.id.exerciseToWoHelperTv);
        ListView custom_workout_lv = (ListView) view.findViewById(R.id.exercisetowolistv);

        //region Second dialog fields

        final View viewimg2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        // The weight column header carries the current unit from helperUtils.
        TextView tv = (TextView) viewimg2.findViewById(R.id.editExerciseWeightDisplayTv);
        tv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one item per set. They start with one blank set ('#', 0 reps,
        // 0.0 weight) so the editor opens with a single row. The adapter and the add-set button
        // change them, and the save handler reads them.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        final TextView workoutnametextview = (TextView) viewimg2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) viewimg2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) viewimg2.findViewById(R.id.exerciseNametv);
        ListView exercisetowoListView = (ListView) viewimg2.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = (Button) viewimg2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = (Button) viewimg2.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button) viewimg2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) viewimg2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) viewimg2.findViewById(R.id.supersetEditText);
        //endregion

        exercisetoworkoutlistadapter customworkoutlistadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, custom_workoutlist);
        custom_workout_lv.setAdapter(customworkoutlistadapter);

        // The helper text appears only when there is no custom workout to pick.
        if (custom_workoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        //region Clicking custon workout listview item
        custom_workout_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                woname = custom_workoutlist.get(position);
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) { //free users are limited to 12 exercises per custom workout
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    // The limit hit is logged with the workout name and the cap of 12, and the
                    // dialog stays on the picker.
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // Reached only when under the limit or on pro. The header, image and name are
                    // filled, a new adapter is bound to the shared set lists, and then the dialog
                    // content is swapped to the editor.
                    workoutnametextview.setText(custom_workoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subchestreversegripbarbellpressgif);
                    exerciseNametv.setText("Reverse-Grip Barbell Press");
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, custom_workoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    d.setContentView(viewimg2);
                }
            }
        });
        //endregion

        //Buttons on first pop-up
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no sets left, only a message is shown and the dialog stays open.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                } else {
                    String setsDatatr = "";
                    String repsdatatr = "";
                    // Reps and weights are each joined with ';' and the trailing separator cut
                    // off. For example, reps [8, 10] and weights [60.0, 62.5] give "8;10" and
                    // "60.0;62.5". Despite its name, setsDatatr holds the weights, and the set
                    // count passed on is editSets.size().
                    for (int s = 0; s < editReps.size(); s++) {
                        repsdatatr += editReps.get(s) + ";";
                    }
                    repsdatatr = repsdatatr.substring(0, repsdatatr.length() - 1);
                    for (int w = 0; w < editWeight.size(); w++) {
                        setsDatatr += editWeight.get(w) + ";";
                    }
                    setsDatatr = setsDatatr.substring(0, setsDatatr.length() - 1);
                    // Stays null unless the superset box is checked, in which case it holds the
                    // typed text, possibly empty.
                    String superset_value = null;
                    if (supersetcheckbox.isChecked())
                        superset_value = supersetEditText.getText().toString();
                    // The index of mainname in helperUtils.maintitle selects the matching imgid
                    // and exerciseClass entries; it stays 0 if no title matches.
                    int arrayreference = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            arrayreference = i;
                            break;
                        }
                    }

                    // The exercise is appended to the workout chosen in step one. The workout list
                    // adapter is refreshed only when it exists, then the whole map is written to
                    // file before logging, closing the dialog and confirming.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), repsdatatr, setsDatatr, helperUtils.imgid[arrayreference], helperUtils.exerciseClass[arrayreference], null, null, superset_value);
                    if (MainWorkouts.mcwl != null) MainWorkouts.mcwl.notifyDataSetChanged();

                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), repsdatatr, setsDatatr, superset_value);
                    d.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank row is appended to all three lists together so their indices stay
                // aligned. The editor is redrawn and the keyboard hidden, and any failure while
                // hiding it is ignored.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the field and focuses it. Unchecking hides it and clears the
                // text, so a later re-check starts empty.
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
                d.dismiss();
            }
        });
    }
    //endregion

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts; only the free branch later reads the upgrade1
        // and upgrade2 buttons.
        if (helperUtils.isPro)
            setContentView(R.layout.wogrouppro);
        else
            setContentView(R.layout.wogroupfree);

        //region init info, graph, grops
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTv = (TextView) findViewById(R.id.historyTV);
        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);
        //endregion

        //region Set graph defaults
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        m1.h_2 xAxis = oneRMGraph.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(m1.h_2.a_2.BOTTOM);
        xAxis.i(10f);

        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // X values are whole hours since the epoch (see the dateTime calculation below). Each
        // label therefore converts hours back to milliseconds and prints the day and short month
        // in the device time zone.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }

        });

        m1.i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(m1.i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        m1.i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 xAxis2 = volumeGraph.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(m1.h_2.a_2.BOTTOM);
        xAxis2.i(10f);

        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);
        // Same hour-based date labels as the one-rep-max chart.
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }

        });

        i_2 leftAxis2 = volumeGraph.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));
        i_2 rightAxis2 = volumeGraph.getAxisRight();
        rightAxis2.g(false);
        //endregion

        //region init graph values
        ArrayList<j_2> oneRepMaxList = new ArrayList<>();
        ArrayList<j_2> volumeList = new ArrayList<>();
        // "n/a" is the default when nothing has been stored for this exercise; both it and an
        // empty string skip the chart building.
        String sharedPresValues = helperUtils.getStringSharedPref(mainname, "n/a");

        //region free - graphs hidden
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

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            // Blanking the string skips the chart building below. The history section re-reads the
            // preference, so free users still see their history.
            sharedPresValues = "";
        }
        //endregion

        if (!(sharedPresValues.equals("n/a") | sharedPresValues.equals(""))) {
            String[] setsArray = sharedPresValues.split(";");
            for (String set : setsArray) {
                String[] setsDataArray = set.split(":");
                // Each entry is millis:reps:weight; the millis string is also the key into
                // MainWorkouts.overAllWFloat.
                Long dateLong = Long.valueOf(setsDataArray[0]);
                int reps = Integer.valueOf(setsDataArray[1]);
                Float weight = Float.valueOf(setsDataArray[2]);
                Float oneRM = 0f;

                // When overAllWFloat has a record for this timestamp, its getMetric decides
                // whether the stored weight is divided by metricConversion. Otherwise the current
                // isMetric setting decides. This puts every weight in the same unit before
                // estimating.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(setsDataArray[0]);
                //region convert if needed
                if (overallDataWFloat != null) {
                    if (!overallDataWFloat.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric)
                        weight = weight / helperUtils.metricConversion;
                }
                //endregion

                if (reps > 1) {
                    // For reps above 1 the estimate is weight × (1 + reps/30): 100 at 10 reps
                    // gives 100 × 1.333 ≈ 133.3. A single rep is the weight itself, and zero reps
                    // leave 0.
                    oneRM = weight * (1.0f + (reps / 30.0f));
                } else if (reps == 1) {
                    oneRM = weight;
                }

                // Both values are scaled by metricConversion when the display unit is not metric,
                // so the charts use the current unit no matter how each entry was recorded. Volume
                // below uses this converted weight.
                if (!helperUtils.isMetric) { //convert to pounds
                    oneRM = oneRM * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                //region Check if same day, if same day, keep the highest one rep max and add up the volume
                Calendar cal = Calendar.getInstance();
                // The timestamp is moved to 22:59:59.999 local time on its own day and then
                // truncated to whole hours since the epoch. Every entry of a day thus gets the
                // same x value: entries at 08:15 and 19:40 both map to that day's 22:00 hour.
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(dateLong));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                long dateTime = cal.getTimeInMillis() / 1000L / 60L / 60L;


                // Each entry is compared only with the last point, by formatting both hour values
                // as yyyyMMdd, so same-day entries merge when they are adjacent in the stored
                // string. Both lists grow together, so this length indexes the volume list too.
                int oneRMListLength = oneRepMaxList.size();
                if (oneRepMaxList.size() == 0) {
                    oneRepMaxList.add(new j_2(dateTime, oneRM));
                    volumeList.add(new j_2(dateTime, weight * reps));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    String previousDatetoCheck = sdf.format(new Date(dateTime * 60L * 60L * 1000L));
                    String ToCHeck = sdf.format(new Date((long) oneRepMaxList.get(oneRMListLength - 1).f() * 60L * 60L * 1000L));
                    if (previousDatetoCheck.equals(ToCHeck)) {
                        if (oneRepMaxList.get(oneRMListLength - 1).c() < oneRM) {
                            oneRepMaxList.get(oneRMListLength - 1).e(oneRM);
                        }
                        volumeList.get(oneRMListLength - 1).e(volumeList.get(oneRMListLength - 1).c() + (weight * reps));
                    } else {
                        oneRepMaxList.add(new j_2(dateTime, oneRM));
                        volumeList.add(new j_2(dateTime, weight * reps));
                    }
                }
                //endregion
            }

            // Only a single point gets the extra L(1, true) call. The 24f passed to both x axes
            // equals one day in these hour-based x values.
            if (oneRepMaxList.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24f);
                xAxis2.L(1, true);
                xAxis2.I(24f);
            } else {
                xAxis.I(24f);
                xAxis2.I(24f);
            }

            //region Setting Axis

            //region find lowest high and high
            int size = oneRepMaxList.size();
            // Both lists have the same size, so one loop finds the lowest and highest value of
            // each.
            float first_value = oneRepMaxList.get(0).c();
            float lowest, highest, lowest2, highest2, range, range2;
            lowest = first_value;
            highest = first_value;
            float first_value2 = volumeList.get(0).c();
            lowest2 = first_value2;
            highest2 = first_value2;
            for (int j = 0; j < size; j++) {
                if (oneRepMaxList.get(j).c() < lowest)
                    lowest = oneRepMaxList.get(j).c();
                if (oneRepMaxList.get(j).c() > highest)
                    highest = oneRepMaxList.get(j).c();
                if (volumeList.get(j).c() < lowest2)
                    lowest2 = volumeList.get(j).c();
                if (volumeList.get(j).c() > highest2)
                    highest2 = volumeList.get(j).c();
            }
            //endregion

            if (size != 1) {
                range = highest - lowest;
                range2 = highest2 - lowest2;
                if (range / highest < 0.3) {
                    float x = lowest - (0.5f * range);
                    if (x < 0)
                        leftAxis.G = 0;
                    else
                        leftAxis.G = x;
                }
                if (range2 / highest2 < 0.3) {
                    float y = lowest2 - (0.5f * range2);
                    if (y < 0)
                        leftAxis2.G = 0;
                    else
                        leftAxis2.G = y;
                }
            }
            //endregion

            l_2 oneRepMaxSet = new l_2(oneRepMaxList, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRepMaxSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRepMaxSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeSet = new l_2(volumeList, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRepMaxSet.H0(true);
            oneRepMaxSet.Q0(true);
            volumeSet.H0(true);
            volumeSet.Q0(true);

            oneRepMaxSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own k_2 wrapping its one dataset; invalidate makes the charts
            // redraw with the new data.
            k_2 data = new k_2(oneRepMaxSet);
            oneRMGraph.setData(data);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(volumeSet);
            volumeGraph.setData(data2);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }
        //endregion

        //region Button Listeners
        final LinearLayout graphsLayoutRef = graphsLayout;
        final LinearLayout historyLayoutRef = historyLayout;
        final LinearLayout infoLayoutRef = infoLayout;
        final Button infoBtnRef = infoBtn;

        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayoutRef.setVisibility(View.GONE);
                historyLayoutRef.setVisibility(View.GONE);
                infoLayoutRef.setVisibility(View.VISIBLE);
                infoBtnRef.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        final Button graphBtnRef = graphBtn;

        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayoutRef.setVisibility(View.VISIBLE);
                historyLayoutRef.setVisibility(View.GONE);
                infoLayoutRef.setVisibility(View.GONE);
                graphBtnRef.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtnRef.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayoutRef.setVisibility(View.GONE);
                historyLayoutRef.setVisibility(View.VISIBLE);
                infoLayoutRef.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtnRef.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtnRef.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        //endregion

        //region init history
        sharedPresValues = helperUtils.getStringSharedPref(mainname, "n/a");

        // Nothing stored shows a centered placeholder instead of the list.
        if (sharedPresValues.equals("n/a") | sharedPresValues.equals("")) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            String message = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
            historyTv.setText(Html.fromHtml(message));
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Entries are reversed so the newest comes first; only the first 120 of this reversed
            // order are rendered, which keeps the most recent results.
            String[] tempsetsArray = sharedPresValues.split(";");
            int len = tempsetsArray.length;
            String[] setsArray = new String[len];
            for (int i = 0; i < tempsetsArray.length; i++) {
                setsArray[i] = tempsetsArray[tempsetsArray.length - 1 - i];
            }

            // The newest entry's date header is written before the loop. oldHistoryDate then
            // tracks the date of the previously rendered entry.
            String[] setsDataArray = setsArray[0].split(":");
            String message = "";
            String oldHistoryDate = setsDataArray[0];
            message += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>" + ">" + "&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(oldHistoryDate)) + "</u></b></big><br /><br />";
            ArrayList<String> temporderSetsList = new ArrayList<>();
            int num = 0;
            for (String set : setsArray) {
                // Rendering stops once 120 entries are shown. Later entries are still looped over
                // but skipped, and the note at the end is added only in that case.
                if (num < 120) {
                    setsDataArray = set.split(":");
                    //region convert if needed
                    OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(setsDataArray[0]);
                    String weighthistorystring;
                    if (overallDataWFloat != null) {
                        if (overallDataWFloat.getMetric()) {
                            weighthistorystring = "kg";
                        } else {
                            weighthistorystring = "lb";
                        }
                    } else {
                        weighthistorystring = helperUtils.getWeightUnit();
                    }
                    //endregion

                    String CurrentHistoryDate = helperUtils.formatDateTimeReadable(Long.valueOf(setsDataArray[0]));
                    //region if different date
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(oldHistoryDate)).equals(CurrentHistoryDate)) {
                        // The group was filled newest-first, so it is read from the end to number
                        // sets oldest-first. From index 9 on (Set 10 and later), R.string.tab1
                        // replaces R.string.tab2 as the separator.
                        for (int y = 0; y < temporderSetsList.size(); y++) {
                            if (y >= 9)
                                message += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (y + 1) + getString(R.string.tab1) + temporderSetsList.get(temporderSetsList.size() - 1 - y);
                            else
                                message += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (y + 1) + getString(R.string.tab2) + temporderSetsList.get(temporderSetsList.size() - 1 - y);
                        }
                        temporderSetsList.clear();
                        message += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>" + ">" + "&nbsp;&nbsp;<u>" + CurrentHistoryDate + "</u></b></big><br /><br />";
                    }
                    //endregion
                    temporderSetsList.add("<big>" + setsDataArray[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(setsDataArray[2])) + "</big>" + " <small>" + weighthistorystring + "</small><br />");
                    oldHistoryDate = setsDataArray[0];
                    num += 1;
                }
            }
            // The last group has no following date change to flush it, so it is written here with
            // the same numbering.
            for (int p = 0; p < temporderSetsList.size(); p++) {
                if (p >= 9)
                    message += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (p + 1) + getString(R.string.tab1) + temporderSetsList.get(temporderSetsList.size() - 1 - p);
                else
                    message += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (p + 1) + getString(R.string.tab2) + temporderSetsList.get(temporderSetsList.size() - 1 - p);
            }
            temporderSetsList.clear();
            // len counts every stored entry, not only the rendered ones, so the note appears
            // exactly when entries were skipped.
            if (len > 120)
                message += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            historyTv.setText(Html.fromHtml(message));
        }
        //endregion

        //region backarrow
        ImageView backArrow = (ImageView) findViewById(R.id.backArrowIV);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back button.
                woreversegripbarbellpress.this.onBackPressed();
            }
        });
        //endregion

        //region Exercise info and related exercises
        GifTextView exerciseIV = (GifTextView) findViewById(R.id.droidonroidsgif);
        exerciseIV.setBackgroundResource(droidonroidsgif);

        ImageView diffiicon_iv = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails_tv = (TextView) findViewById(R.id.insdetails);
        TextView adddetails_tv = (TextView) findViewById(R.id.adddetails);

        TextView mainname_tv = (TextView) findViewById(R.id.mainname);
        mainname_tv.setText(mainname);
        TextView primuscles_tv = (TextView) findViewById(R.id.primuscles);
        primuscles_tv.setText(primuscles);
        TextView secmuscles_tv = (TextView) findViewById(R.id.secmuscles);
        secmuscles_tv.setText(secmuscles);

        //region First related exercise
        final ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        // The related exercises are fixed. Each tile opens its exercise activity with CLEAR_TOP
        // and SINGLE_TOP, so an instance already in the task is reused and activities above it are
        // closed.
        relbutone.setBackgroundResource(R.drawable.subchestlowcablecrossover);

        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wolowcablecrossover.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Low Cable Crossover");
        //endregion

        //region Second related exercise
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subchestdumbellflyes);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wodumbellflyes.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Dumbbell Flyes");
        //endregion

        insdetails_tv.setText(insdetails);
        adddetails_tv.setText(adddetails);

        diffiicon_iv.setImageResource(diffiicon);

        context = this;
        final ImageView addtowoBtn = findViewById(R.id.addtowobtn);
        addtowoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built with the clicked view's context, while its list adapters use
                // the context field set just above.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

        //endregion
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs on every resume: the menu state is set to 2 before the main menu is built, and free
        // users get an ad placed into adViewParentLayout by the application object.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode aoc = (ApplicationOnCreateCode) this.getApplication();
            aoc.placeAd(adLayout);
        }
    }
}
