/*
 * Shows the detail screen for one exercise: its instructions, muscle groups, links to related
 * exercises, a text history of logged sets, and two line charts built from the same stored
 * records. onCreate reads one semicolon-separated string from shared preferences under the
 * exercise name, where each entry is "epochMillis:reps:weight". That string feeds both the daily
 * estimated one-rep-max and volume charts (pro users only) and the grouped history text (every
 * user). The add-to-workout button opens a two-step dialog: pick a custom workout, edit sets held
 * in three parallel lists, then write them into MainWorkouts.workoutsMap and save to file. The
 * dialog needs the context field, which onCreate sets, and it shares the woname and
 * editExerciseListAdapter fields between its listeners.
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
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wohighcablecurl extends androidx.appcompat.app.AppCompatActivity {

    final private String mainname = "High Cable Curl";
    final private String primuscles = "Biceps";
    final private String secmuscles = "Forearms";

    /**
     * Numbered steps separated by blank lines; onCreate puts this text into the instructions view
     * unchanged.
     */
    final private String insdetails = "1. Have the pulley at the highest position and grab the handles in each arm.\n\n" +
                                "2. Have your upper arms parallel to the floor and your palms should be facing you whilst you grip the handles.\n\n" +
            "3. Keep your upper arms stationary and begin the exhale as you curl the handles towards you.\n\n" +
            "4. Pause for a second before you begin to inhale and reverse the motion.\n\n" +
            "5. Repeat for the desired number of repetitions.";
    final private String adddetails = "Keep your upper arms stationary during the curl movement.";

    /**
     * Assigned near the end of onCreate; the dialog builds its adapters from this field rather
     * than from its ctx parameter, so it must be set before the dialog can open, which holds
     * because the only opener is registered after the assignment.
     */
    private Activity context;
    final private int diffiicon = R.drawable.easydif;
    final private int droidonroidsgif = R.drawable.subbicepshighcablecurlgif;
    /**
     * Created only when a workout is picked in the dialog; the add-set button calls
     * notifyDataSetChanged on it, so it relies on a pick having happened first, which the two-step
     * layout enforces.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Key of the picked custom workout, written by the list click and read by the save button, so
     * a save always targets the most recently picked workout.
     */
    private String woname;


    /**
     * Builds a single Dialog whose content starts as the workout picker and is swapped for the set
     * editor after a pick, so close, cancel and save all dismiss the same dialog.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        final LayoutInflater inflater = LayoutInflater.from(ctx);
        final View view = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog1 = new Dialog(ctx);
        // requestFeature has to run before setContentView, otherwise the platform rejects the
        // feature request; the layout size is set after content so it applies to the inflated
        // view.
        dialog1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(view);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog1.show();

        final ArrayList<String> customWorkoutList = new ArrayList<String>();

        // Only workouts whose difficulty is exactly "Custom" are offered; the loop variable
        // shadows the woname field and leaves it untouched.
        for (String woname : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(woname).getDifficulty().equals("Custom")) {
                customWorkoutList.add(woname);
            }
        }

        final Button closeBtn = view.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = view.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistvw = view.findViewById(R.id.exercisetowolistv);

        // The editor layout is inflated up front so the pick listener only has to fill it and swap
        // it in.
        View view2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView editExerciseWeightDisplayTv = view2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // The three lists are kept the same length, one row per set; seeding one row makes the
        // editor open with one empty set (label "#", 0 reps, weight 0).
        editSets.add("#");
        editReps.add(0);
        editWeight.add((float) 0);

        final TextView workoutnametextview;
        final GifTextView exerciseIV;
        final TextView exerciseNametv;
        final ListView exercisetowoListView;

        final Button cancelEditAddExerciseBtn;
        final Button editAddSetBtn;
        final Button saveEditExerciseBtn;
        final CheckBox supersetcheckbox;
        final EditText supersetEditText;

        workoutnametextview = view2.findViewById(R.id.workoutnametextview);
        exerciseIV = view2.findViewById(R.id.exerciseIV);
        exerciseNametv = view2.findViewById(R.id.exerciseNametv);
        exercisetowoListView = view2.findViewById(R.id.exercisetowoListView);
        cancelEditAddExerciseBtn = view2.findViewById(R.id.cancelEditAddExerciseBtn);
        editAddSetBtn = view2.findViewById(R.id.editAddSetBtn);
        saveEditExerciseBtn = view2.findViewById(R.id.saveEditExerciseBtn);
        supersetcheckbox = view2.findViewById(R.id.supersetcheckbox);
        supersetEditText = view2.findViewById(R.id.supersetEditText);

        // Uses the context field, which onCreate set, not the ctx parameter.
        final exercisetoworkoutlistadapter apa = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, customWorkoutList);
        exercisetowolistvw.setAdapter(apa);

        // The helper text is visible only when there are no custom workouts to pick.
        if (customWorkoutList.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                woname = customWorkoutList.get(position);

                // Free users cannot add to a workout that already holds 12 or more exercises: with
                // 12 the dialog shows the upgrade prompt, logs the event and stays on the picker;
                // with 11 the editor opens.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),
                            "Upgrade To Pro.",
                            "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }

                // Displayed name drops the ".custom" suffix; the stored key in woname keeps it.
                workoutnametextview.setText(customWorkoutList.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subbicepshighcablecurlgif);
                exerciseNametv.setText("High Cable Curl");

                // The adapter receives the same three lists, so edits it makes in place are what
                // the save button later reads.
                editExerciseListAdapter = new EditExerciseListAdapter(context,
                        R.layout.editexerciselistadapter, customWorkoutList.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Swapping content in place keeps dialog1 as the single object every button
                // dismisses.
                dialog1.setContentView(view2);

            }
        };

        exercisetowolistvw.setOnItemClickListener(onItemClickListener);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops on an empty set list; it also keeps the substring calls below from being
                // given an end index of -1.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }

                // After the two loops sztrweight holds the reps joined by ";" and wobjString holds
                // the weights, despite the names.
                String sztrweight, wobjString = "", tempString = "";

                // Example: reps [8, 10] give "8;10;" and the substring trims it to "8;10"; weights
                // [20.0, 22.5] become "20.0;22.5".
                for (int i = 0; i < editReps.size(); i++) {
                    wobjString += editReps.get(i) + ";";
                }

                sztrweight = wobjString.substring(0, wobjString.length() - 1);

                for (int i = 0; i < editWeight.size(); i++) {
                    tempString += editWeight.get(i) + ";";
                }

                wobjString = tempString.substring(0, tempString.length() - 1);

                // Stays null unless the superset box is checked, so an unchecked box saves no
                // superset text.
                String superset;
                superset = null;

                if (supersetcheckbox.isChecked()) {
                    superset = supersetEditText.getText().toString();
                }

                // Finds this exercise's index in helperUtils.maintitle to pick the matching image
                // and class entries; if the title is not found, index 0 is used.
                int position = 0;

                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals("High Cable Curl")) {
                        position = i;
                        break;
                    }
                }

                // Appends the exercise to the picked workout with the set count and the two joined
                // strings; this changes the shared in-memory map before it is written out.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("High Cable Curl", editSets.size(), sztrweight, wobjString,
                        helperUtils.imgid[position], helperUtils.exerciseClass[position], null, null, superset);

                // The workout list adapter is refreshed only if it exists; mcwl is null when that
                // list has not been created.
                if (MainWorkouts.mcwl != null) {
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }
                // Persists the whole map after the change, then logs the add, closes the dialog
                // and confirms to the user.
                helperUtils.saveWorkoutsMapToFile(ctx);
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, "High Cable Curl", editSets.size(), sztrweight, wobjString, superset);
                dialog1.dismiss();
                helperUtils.showCustomMessage(ctx, "Added To Workout!");

            }
        });

        // Appends one row to each parallel list so they stay the same length, then redraws the
        // editor list.
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float) 0);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hiding the keyboard is best effort; any exception is swallowed so adding a set
                // never fails because of it.
                try {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    //Keyboard hiding failed, do nothing.
                }

            }
        });

        // Unchecking hides the field and clears its text, so re-checking starts from an empty
        // superset name.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
                dialog1.dismiss();
            }
        });

    }

    /**
     * Builds the whole screen in one pass: layout by pro status, chart setup, optional chart data,
     * tab switching, history text, static info and the add-to-workout button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The free layout contains the upgrade buttons looked up below and the ad container used
        // in onPostResume.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }


        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);

        final TextView historyTV = findViewById(R.id.historyTV);

        final LineChart oneRM = findViewById(R.id.oneRMGraph);
        final LineChart volume = findViewById(R.id.volumeGraph);

        // Point lists filled by the parsing loop, one point per calendar day, in the order the
        // records are stored.
        final ArrayList<j_2> yOneRM = new ArrayList<>();
        final ArrayList<j_2> yVolume = new ArrayList<>();

        oneRM.setTouchEnabled(true);
        oneRM.getDescription().g(false);
        oneRM.setNoDataText("Not enough data - complete some more workouts.");
        oneRM.setNoDataTextColor(Color.RED);

        oneRM.setHighlightPerDragEnabled(true);

        h_2 xAxis = oneRM.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // X values are whole hours since the epoch, so the formatter multiplies back to
        // milliseconds and prints day and month in the device time zone; a value of 48 becomes
        // 172,800,000 ms.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long x = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(x));
            }
        });

        // Left y axis of the one-rep-max chart; the right axis is disabled below so only one scale
        // is drawn.
        i_2 yAxis = oneRM.getAxisLeft();
        yAxis.e0(i_2.b_2.OUTSIDE_CHART);
        yAxis.H(true);
        yAxis.J(true);
        // axis range
        yAxis.E(0f);
        yAxis.j(0f);
        yAxis.h(Color.rgb(155, 92, 116));
        oneRM.getAxisRight().g(false);

        volume.setTouchEnabled(true);
        volume.getDescription().g(false);
        volume.setNoDataText("Not enough data - complete some more workouts.");
        volume.setNoDataTextColor(Color.RED);
        volume.setHighlightPerDragEnabled(true);

        // The volume chart gets the same axis setup as the one-rep-max chart, so the two read
        // alike.
        final h_2 xAxis2 = volume.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long x = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(x));
            }
        });

        final i_2 yAxis2 = volume.getAxisLeft();
        yAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        yAxis2.H(true);
        yAxis2.J(true);
        // axis range
        yAxis2.E(0f);
        yAxis2.j(0f);
        yAxis2.h(Color.rgb(155, 92, 116));
        volume.getAxisRight().g(false);

        //Check if free version or not to lock graphs and history if free version
        if (!helperUtils.isPro) {
            final Button upgrade1Btn = findViewById(R.id.upgrade1);
            final Button upgrade2Btn = findViewById(R.id.upgrade2);

            upgrade1Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both upgrade buttons open the purchase screen with CLEAR_TOP | SINGLE_TOP,
                    // so an existing instance of it is reused rather than stacked.
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

                // Free users get hidden charts; their data is never set because szbyreps stays
                // empty below.
                volume.setVisibility(View.INVISIBLE);
                oneRM.setVisibility(View.INVISIBLE);
            }
            // Free users keep the empty string, which skips the chart block; pro users read the
            // stored records, or "n/a" when none exist.
            String szbyreps = "";
            if (helperUtils.isPro) {
                szbyreps = helperUtils.getStringSharedPref("High Cable Curl", "n/a");
            }

        // The non-short-circuit | evaluates both comparisons, which is harmless on a non-null
        // string.
        if (!(szbyreps.equals("n/a") | szbyreps.equals(""))) {

            String[] szofbyrepssplit;
            szofbyrepssplit = szbyreps.split(";");

            for (String result : szofbyrepssplit) {
                // Each entry splits into [epochMillis, reps, weight].
                String[] szstemp = result.split(":");

                Long lngrightnow = Long.valueOf(szstemp[0]);
                int reps = Integer.valueOf(szstemp[1]);
                Float weightusedforreps = Float.valueOf(szstemp[2]);
                Float oneRepMax;
                
                //Check if WorkoutMap metric is true and convert values if false.
                if (MainWorkouts.overAllWFloat.get(szstemp[0]) != null ) {
                    if (!MainWorkouts.overAllWFloat.get(szstemp[0]).getMetric()){
                        weightusedforreps = weightusedforreps / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        weightusedforreps = weightusedforreps / helperUtils.metricConversion;
                    }
                }

                // The estimate is weight × (1 + reps / 30): 50 for 10 reps gives about 66.67; a
                // single rep gives the weight itself, and 0 or fewer reps give 0.
                if (reps>1){
                    oneRepMax = weightusedforreps * ((1 + (float) reps / (float) 30));
                } else if (reps ==1){
                    oneRepMax = weightusedforreps;
                } else {
                    oneRepMax = 0.0f;
                }

                //Check primary metric and convert values if needed
                if (!helperUtils.isMetric) {
                    oneRepMax = helperUtils.metricConversion * oneRepMax;
                    weightusedforreps = helperUtils.metricConversion * weightusedforreps;
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(lngrightnow));

                // Every record is pinned to 22:59:59.999 of its local day, so all records of one
                // day map to the same hour count once the integer divisions at the next step drop
                // the remainder.
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                long lngpoint = (calendar.getTimeInMillis()) / 1000 / 60 / 60;

                int oneRMsize = yOneRM.size();
                int volumesize = yVolume.size();

                // The first record always starts a point; later ones compare their local yyyyMMdd
                // day with the last point's day only, so records merge only when they sit next to
                // each other in the stored string.
                if (yOneRM.size() == 0) {
                    yOneRM.add(new j_2(lngpoint, oneRepMax));
                    yVolume.add(new j_2(lngpoint, weightusedforreps * reps));
                } else {
                    SimpleDateFormat daySdf = new SimpleDateFormat("yyyyMMdd");
                    daySdf.setTimeZone(TimeZone.getDefault());
                    String systemdateone = daySdf.format(new Date((lngpoint * 60 * 60 * 1000)));
                    String systemdatetwo = daySdf.format(new Date((long) yOneRM.get(oneRMsize - 1).f() * 60 * 60 * 1000));

                    // Same day: the day's point keeps the larger estimate and the volume point
                    // grows by weight × reps; three records of 10 × 20 make one volume point of
                    // 600. A new day appends a fresh point to each list.
                    if (systemdateone.equals(systemdatetwo)) {
                        if (yOneRM.get(oneRMsize - 1).c() < oneRepMax) {
                            yOneRM.get(oneRMsize - 1).e(oneRepMax);

                        }

                        yVolume.get(volumesize - 1).e(yVolume.get(volumesize - 1).c() + weightusedforreps * reps);

                    } else {
                        yOneRM.add(new j_2(lngpoint, oneRepMax));
                        yVolume.add(new j_2(lngpoint, weightusedforreps * reps));
                    }
                }
            }

            // Both paths pass 24 to the x axes, one day in the hour-based x values; a single point
            // also gets the L(1, true) call on both axes.
            if (yOneRM.size()==1){
                xAxis.L(1, true);
                xAxis.I(24f);
                xAxis2.L(1, true);
                xAxis2.I(24f);
            } else {
                xAxis.I(24f);
                xAxis2.I(24f);
            }

            // yTopLeft and yTopRight end as the minimum of each series and yBottomLeft and
            // yBottomRight as the maximum, despite the names; the list is not empty here because
            // the stored string was not empty.
            int graphsize = yOneRM.size();
            float yTopLeft = yOneRM.get(0).c();
            float yBottomLeft = yOneRM.get(0).c();
            float yTopRight = yVolume.get(0).c();
            float yBottomRight = yVolume.get(0).c();

            for (int i = 0; i < graphsize; i++) {
                if (yOneRM.get(i).c() < yTopLeft) {
                    yTopLeft = yOneRM.get(i).c();
                }
                if (yOneRM.get(i).c() > yBottomLeft) {
                    yBottomLeft = yOneRM.get(i).c();
                }
                if (yVolume.get(i).c() < yTopRight) {
                    yTopRight = yVolume.get(i).c();
                }
                if (yVolume.get(i).c() > yBottomRight) {
                    yBottomRight = yVolume.get(i).c();
                }
            }

            // With more than one point and a spread under 30% of the maximum, the axis gets a
            // value of minimum minus half the spread, clamped at zero. Example: a one-rep-max
            // range of 80 to 100 has spread 20 and ratio 0.2, giving 80 − 10 = 70.
            if (graphsize!=1) {
                float leftDiff = yBottomLeft - yTopLeft;
                float rightDiff = yBottomRight - yTopRight;
                float leftDiffPercent = (float) leftDiff /yBottomLeft;
                float rightDiffPercent = (float) rightDiff /yBottomRight;

                if (leftDiffPercent < 0.3){
                    leftDiff = yTopLeft - leftDiff*0.5f;
                    if (leftDiff < 0){
                        yAxis.G = 0f;
                    } else {
                    yAxis.G = leftDiff;}
                }

                if (rightDiffPercent < 0.3){
                    rightDiff = yTopRight - rightDiff*0.5f;
                    if (rightDiff < 0){
                        yAxis2.G = 0f;
                    } else{
                    yAxis2.G = rightDiff;}
                }
            }


            k_2 lineData;
            l_2 dataSet;

            // Labels carry the current weight unit so the legend matches the converted values.
            dataSet = new l_2(yOneRM, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            dataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            dataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 dataSet1;

            dataSet1 = new l_2(yVolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            dataSet1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            dataSet1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            dataSet.H0(true);
            dataSet.Q0(true);
            dataSet1.H0(true);
            dataSet1.Q0(true);

            dataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            dataSet1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object, shows values for at most 10 points, and is
            // invalidated to redraw with the new data.
            lineData = new k_2(dataSet);
            oneRM.setData(lineData);
            oneRM.setMaxVisibleValueCount(10);

            lineData = new k_2(dataSet1);
            volume.setData(lineData);
            volume.setMaxVisibleValueCount(10);

            oneRM.invalidate();
            volume.invalidate();

        }

        // The three tab buttons each show one of the info, graph and history layouts, hide the
        // other two, and recolour all three so only the pressed one is highlighted.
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

        // History is read for every user, unlike the charts, which load only for pro users.
        String szbyrepshistory = "";

            szbyrepshistory =  helperUtils.getStringSharedPref("High Cable Curl", "n/a");

            String szhistorytoshow = "";
            String[] szofbyrepssplit;
            String szhistorytitletoshow = "";

            // No records, or an empty string, give a centred placeholder message instead of a
            // list.
            if (szbyrepshistory.equals("n/a") | szbyrepshistory.equals("")) {
                historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                szhistorytoshow = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
            } else {
                historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                szofbyrepssplit = szbyrepshistory.split(";");

                // Reverses the records so index 0 is the newest; ["a","b","c"] becomes
                // ["c","b","a"].
                int minus = 0;
                String[] szofbyrepssplittoview = new String[szofbyrepssplit.length];
                for (int i = 0; i < szofbyrepssplit.length; i++) {
                    szofbyrepssplittoview[i] = szofbyrepssplit[szofbyrepssplit.length - 1 - minus];
                    minus++;
                }


                // The newest record's date header is written before the loop because the loop adds
                // a header only when the date changes.
                String[] firstsplit = szofbyrepssplittoview[0].split(":");
                String szrepsdate = firstsplit[0];
                String szrepsdatehumanreadabletitle = helperUtils.formatDateTimeReadable(Long.valueOf(szrepsdate));
                szhistorytitletoshow = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + szrepsdatehumanreadabletitle + "</u></b></big><br /><br />";

                List<String> listtoshow = new ArrayList<>();
                int moreThanOneCount = 0;
                String humanreadableweight;
                for (int i = 0; i < szofbyrepssplittoview.length; i++) {
                    // Processing stops once 120 records have been added, and a note is appended
                    // at the end when older records were left out.
                    if (moreThanOneCount>=120) break;
                    String[] szstemp = szofbyrepssplittoview[i].split(":");

                    // Unit label per record: from its overAllWFloat entry when one exists, else
                    // the app's current unit.
                    if (MainWorkouts.overAllWFloat.get(szstemp[0]) != null ) {
                        humanreadableweight = MainWorkouts.overAllWFloat.get(szstemp[0]).getMetric() ? "kg" : "lb";
                    } else {
                        humanreadableweight = helperUtils.getWeightUnit();
                    }

                    String szrepsdatehumanreadable = helperUtils.formatDateTimeReadable(Long.valueOf(szstemp[0]));
                    // When this record's readable date differs from the current group's, the
                    // buffered group is flushed and a new header starts; szrepsdate moves to this
                    // record so later ones compare against the new group.
                    if (!(helperUtils.formatDateTimeReadable(Long.valueOf(szrepsdate)).equals(szrepsdatehumanreadable))) {
                        szrepsdate = szstemp[0];

                        // The buffer holds newest first, so it is printed from the end and "Set 1"
                        // is the earliest set of the group; from set 10 on a different tab string
                        // is used.
                        for (int j = 0; j < listtoshow.size(); j++) {
                            if (j>=9) {
                                szhistorytitletoshow += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (j + 1) + (getString(R.string.tab1)) + listtoshow.get(listtoshow.size() - 1 - j);
                            } else {
                                szhistorytitletoshow += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (j + 1) + (getString(R.string.tab2)) + listtoshow.get(listtoshow.size() - 1 - j);
                            }
                        }
                        listtoshow.clear();


                        szhistorytitletoshow += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + szrepsdatehumanreadable + "</u></b></big><br /><br />";

                    }
                    // Each line shows reps × weight with the weight rounded by round3toString and
                    // the record's unit; the buffer is flushed at the next date change or after
                    // the loop.
                    listtoshow.add("<big>" + szstemp[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(szstemp[2])) + "</big> <small>" + humanreadableweight + "</small><br />");
                    moreThanOneCount++;
                }

                // The last group is never followed by a date change, so it is flushed here.
                for (int j = 0; j < listtoshow.size(); j++) {
                    if (j>=9) {
                        szhistorytitletoshow += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (j + 1) + (getString(R.string.tab1)) + listtoshow.get(listtoshow.size() - 1 - j);
                    } else {
                        szhistorytitletoshow += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (j + 1) + (getString(R.string.tab2)) + listtoshow.get(listtoshow.size() - 1 - j);
                    }
                }

                listtoshow.clear();

                // The note appears only when more than 120 records exist, matching the cap applied
                // in the loop.
                if (szofbyrepssplittoview.length>120){
                    szhistorytitletoshow += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
                }

                szhistorytoshow = szhistorytitletoshow;
            }

            // Html.fromHtml turns the tags and &nbsp; spacing into styled text.
            historyTV.setText(Html.fromHtml(szhistorytoshow));

        ImageView backArrowImageView = findViewById(R.id.backArrowIV);

        backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroids = findViewById(R.id.droidonroidsgif);
        droidonroids.setBackgroundResource(R.drawable.subbicepshighcablecurlgif);
        ImageView diffiiconiv = findViewById(R.id.diffiicon);
        TextView insdetailstv = findViewById(R.id.insdetails);
        TextView adddetailstv = findViewById(R.id.adddetails);

        TextView mainnametv = findViewById(R.id.mainname);
        mainnametv.setText("High Cable Curl");
        TextView primusclestv = findViewById(R.id.primuscles);
        primusclestv.setText("Biceps");
        TextView secmusclestv = findViewById(R.id.secmuscles);
        secmusclestv.setText("Forearms");
        ImageView relbutone = findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subbicepezbarcurl);
        // Related exercises open their own screens with CLEAR_TOP | SINGLE_TOP, reusing an
        // existing instance if one is in the stack.
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woezbarcurl.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relone = findViewById(R.id.reltextone);
        relone.setText("EZ-Bar Curl");
        ImageView relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subbicepconcentrationcurls);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woconcentrationcurls.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltwo = findViewById(R.id.reltexttwo);
        reltwo.setText("Concentration Curls");

        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        diffiiconiv.setImageResource(diffiicon);

        // Must be set before the dialog opens, because its adapters are built from this field.
        context=this;

        ImageView addtowo = findViewById(R.id.addtowobtn);
        addtowo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * menuState is set to 2 before setupMainMenu runs; free users also get an ad placed in the
     * layout's ad container on each resume.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode app = (ApplicationOnCreateCode) getApplication();
            app.placeAd(adViewParentLayout);
        }
    }
}
