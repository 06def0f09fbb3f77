/*
 * Builds the page for one exercise, the standing barbell calf raise. The page has instructions,
 * two related-exercise tiles, charts of estimated one-rep max and daily volume, and a set-by-set
 * history. The charts and the history both come from one record string read from shared
 * preferences under the exercise name. onCreate builds everything once, and three tab buttons
 * switch which of the info, graph and history layouts is visible. The add button opens a two-step
 * dialog: it picks a custom workout from MainWorkouts.workoutsMap, collects sets in three
 * index-aligned lists edited through EditExerciseListAdapter, then writes the exercise into that
 * workout and saves the map. Free users get the free layout, hidden charts, upgrade buttons and an
 * ad placed on resume.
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
import android.view.ViewGroup.LayoutParams;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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

/**
 * Each instance builds its page in onCreate; the private fields below hold the fixed exercise text
 * and the dialog state shared between handlers.
 */
public class wostandingbarbellcalfraise extends AppCompatActivity {

    /**
     * Used as the page and dialog title, as the shared-preferences key for this exercise's
     * records, as the name passed to addExerciseAndDataToWorkout, and as the value searched for in
     * helperUtils.maintitle on save.
     */
    private final String mainname = "Standing Barbell Calf Raise";
    private final String primuscles = "Calves";
    /**
     * Empty, so the secondary-muscles view shows no text.
     */
    private final String secmuscles = "";
    /**
     * Steps are separated by two newlines and shown as plain text in the insdetails view.
     */
    private final String insdetails = "1. Stand up straight and have the barbell placed on your traps.\n\n2. Raise your heel and extend your ankles as high as possible while flexing your calf. Make sure you are keeping your knee stationary and breathing out while your perform this movement.\n\n3. Pause at this position for a second before you move back down.\n\n4. Move back into the starting position by lowering your heels down.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "This exercise increases the strength and range of the ankles.\n\nSize and strength of the lower leg are developed with consistant workouts of the standing calf raise.\n\nYou may use a heavier barbell for increased resistance.\n\nThis exercise can also be performed with dumbbells.";
    private final int diffiicon = R.drawable.easydif;
    /**
     * The same drawable is set on the page and on the dialog's step-two header.
     */
    private final int droidonroidsgif = R.drawable.subcalvesstandingbarbellcalfraisegif;
    /**
     * Key into MainWorkouts.workoutsMap of the workout picked in step one; the list click sets it
     * and the save handler reads it, so save always targets the last workout picked.
     */
    private String woname;
    /**
     * Replaced on each accepted workout pick and always built over the same editSets, editReps and
     * editWeight lists; the add-set button that uses it is only on step two, which is shown only
     * after this is assigned.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Set to this activity near the end of onCreate and passed to the dialog's adapters; the add
     * button that opens the dialog gets its listener after that assignment.
     */
    private Activity context;

    /**
     * Inflates both dialog steps up front: step one is shown at once, and step two's view waits
     * until a workout is picked, then replaces step one inside the same dialog. The handlers close
     * over the local lists and views, so each opening starts again from a single empty set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        final LayoutInflater li = LayoutInflater.from(ctx);
        final View addExerciseDialogView = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog exerciseToWorkoutDialogPartOne = new Dialog(ctx);
        // The title feature must be requested before setContentView, so this comes first.
        exerciseToWorkoutDialogPartOne.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        exerciseToWorkoutDialogPartOne.setContentView(addExerciseDialogView);
        exerciseToWorkoutDialogPartOne.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        exerciseToWorkoutDialogPartOne.show();
        // Holds map keys, not display names; a key's ".custom" text is stripped only for the
        // step-two title.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        final Button exerciseToWorkoutDialogCloseBtn = (Button) addExerciseDialogView.findViewById(R.id.closeBtn);
        final TextView exerciseToWorkoutHelperTV = (TextView) addExerciseDialogView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseToWorkoutListView = (ListView) addExerciseDialogView.findViewById(R.id.exercisetowolistv);
        // Only workouts whose difficulty is exactly "Custom" are listed, so built-in workouts
        // cannot receive exercises here.
        for (final String keyw : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(keyw).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(keyw);
            }
        }
        final View exerciseToWorkoutDialogPartTwo = li.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTv = (TextView) exerciseToWorkoutDialogPartTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        // The header names the current weight unit from helperUtils.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        // The three lists stay index-aligned, one entry per set; they start with one set of 0 reps
        // at 0.0 weight so step two never opens empty.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);
        final TextView workoutnametextview = (TextView) exerciseToWorkoutDialogPartTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) exerciseToWorkoutDialogPartTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) exerciseToWorkoutDialogPartTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) exerciseToWorkoutDialogPartTwo.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) exerciseToWorkoutDialogPartTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) exerciseToWorkoutDialogPartTwo.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) exerciseToWorkoutDialogPartTwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetCheck = (CheckBox) exerciseToWorkoutDialogPartTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetName = (EditText) exerciseToWorkoutDialogPartTwo.findViewById(R.id.supersetEditText);
        exerciseToWorkoutListView.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // The helper text appears only when there is no custom workout to pick; INVISIBLE keeps
        // its space in the layout otherwise.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWorkoutHelperTV.setVisibility(View.VISIBLE);
        } else {
            exerciseToWorkoutHelperTV.setVisibility(View.INVISIBLE);
        }
        exerciseToWorkoutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, final View arg1, final int i, long arg3) {
                // woname is stored before the limit check, so it changes even when the pick is
                // refused; save is still unreachable then because step two is not shown.
                woname = mycworkoutlist.get(i);
                // Free users are capped at 12 exercises per custom workout: a workout already
                // holding 12 or more shows the upgrade dialog, logs the event and leaves the
                // dialog on step one.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(arg1.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    workoutnametextview.setText((mycworkoutlist.get(i)).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    // A new adapter is made per accepted pick but over the shared lists, so
                    // whatever it edits is what the save handler reads.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, (mycworkoutlist.get(i)), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Swaps the content in place instead of opening a second dialog, so one
                    // dismiss closes the whole flow.
                    exerciseToWorkoutDialogPartOne.setContentView(exerciseToWorkoutDialogPartTwo);
                }
            }
        });
        exerciseToWorkoutDialogCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                exerciseToWorkoutDialogPartOne.dismiss();
            }
        });
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // At least one set is needed; with none, only a message is shown and the dialog
                // stays open.
                if (editSets.size() != 0) {
                    String editreps = "";
                    // Reps are joined with semicolons and the trailing one cut off, e.g. [8, 10,
                    // 12] gives "8;10;12".
                    for (int e = 0; e < editReps.size(); e++) {
                        editreps = editreps + String.valueOf(editReps.get(e)) + ";";
                    }
                    editreps = editreps.substring(0, editreps.length() - 1);
                    String editweightlist = "";
                    // Weights use the same format with float text, e.g. [0.0, 20.5] gives
                    // "0.0;20.5".
                    for (int w = 0; w < editWeight.size(); w++) {
                        editweightlist = editweightlist + String.valueOf(editWeight.get(w)) + ";";
                    }
                    editweightlist = editweightlist.substring(0, editweightlist.length() - 1);
                    // Stays null unless the superset box is checked; a checked box with an empty
                    // field passes an empty string.
                    String ssName = null;
                    if (supersetCheck.isChecked()) {
                        ssName = supersetName.getText().toString();
                    }
                    // Finds this exercise's position in helperUtils.maintitle to read its image
                    // and class from the parallel imgid and exerciseClass arrays; with no match
                    // idx stays 0 and the first entries are used.
                    int idx = 0;
                    for (int h = 0; h < helperUtils.maintitle.length; h++) {
                        if (helperUtils.maintitle[h].equals(mainname)) {
                            idx = h;
                            break;
                        }
                    }
                    // The set count is the list size, while reps and weights go in as the joined
                    // strings; afterwards the list refresh, the map save to file, the log, the
                    // dismiss and the confirmation run in that order.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), editreps, editweightlist,
                            helperUtils.imgid[idx], helperUtils.exerciseClass[idx], null, null, ssName);
                    // mcwl can be null, in which case only its refresh is skipped.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), editreps, editweightlist, ssName);
                    exerciseToWorkoutDialogPartOne.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Appends to all three lists together so they stay index-aligned, then refreshes
                // the adapter.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides any soft keyboard left open from editing a set; a failure here is ignored
                // and the new set stays added.
                try {
                    InputMethodManager inputManager = (InputMethodManager) arg0.getContext()
                            .getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
                } catch (Exception e) {
                    return;
                }
                return;
            }
        });
        supersetCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows and focuses the name field; unchecking hides it and clears its
                // text, so re-checking starts from an empty name.
                if (isChecked) {
                    supersetName.setVisibility(View.VISIBLE);
                    supersetName.requestFocus();
                } else {
                    supersetName.setVisibility(View.INVISIBLE);
                    supersetName.setText("");
                }
            }
        });
        // Same effect as step one's close button: nothing entered is saved.
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                exerciseToWorkoutDialogPartOne.dismiss();
            }
        });
    }

    /**
     * Builds the whole page once, in order: layout, both chart setups, chart data, tab handlers,
     * history text, info content and the add button. The free or pro choice made at the start
     * decides which views exist and whether the charts get data.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The free layout also holds the upgrade buttons and the ad parent looked up later.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout grapshLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);
        // Both charts get identical axis and touch setup; only their data differ.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);
        h_2 xAxis = oneRMChart.getXAxis();
        xAxis.N(3.0f);
        xAxis.M(3.0f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // x values are hours since the epoch, so the formatter turns them back into milliseconds
        // and prints day and short month in the local zone, e.g. 480000 hours becomes
        // 1728000000000 ms before formatting.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat xAxisDateFormat = new SimpleDateFormat("dd MMM");
                xAxisDateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return xAxisDateFormat.format(new Date(millis));
            }
        });
        i_2 yAxis = oneRMChart.getAxisLeft();
        yAxis.e0(i_2.b_2.OUTSIDE_CHART);
        yAxis.H(true);
        yAxis.J(true);
        yAxis.E(0f);
        yAxis.j(0f);
        yAxis.h(Color.rgb(155, 92, 116));
        oneRMChart.getAxisRight().g(false);
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);
        h_2 xAxisVolume = volumeChart.getXAxis();
        xAxisVolume.N(3.0f);
        xAxisVolume.M(3.0f);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);
        xAxisVolume.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat xAxisDateFormat = new SimpleDateFormat("dd MMM");
                xAxisDateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return xAxisDateFormat.format(new Date(millis));
            }
        });
        i_2 yAxisVolume = volumeChart.getAxisLeft();
        yAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisVolume.H(true);
        yAxisVolume.J(true);
        yAxisVolume.E(0f);
        yAxisVolume.j(0f);
        yAxisVolume.h(Color.rgb(155, 92, 116));
        volumeChart.getAxisRight().g(false);
        List<j_2> weightValue = new ArrayList<>();
        List<j_2> volumeValue = new ArrayList<>();
        String exercisename = mainname;
        // Records are separated by semicolons, each as timestamp in ms, reps and weight joined by
        // colons; "n/a" when nothing is stored.
        String graphDataString = helperUtils.getStringSharedPref(exercisename, "n/a");
        // Free users: both upgrade buttons open BuyPro, both charts are hidden, and the record
        // string is blanked so the chart-building block is skipped; the history below rereads the
        // preference, so it still shows.
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent buyProInt = new Intent(v.getContext(), BuyPro.class);
                    buyProInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buyProInt);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent buyProInt = new Intent(v.getContext(), BuyPro.class);
                    buyProInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buyProInt);
                }
            });
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            graphDataString = "";
        }
        // Runs only when records exist, so weightValue ends with at least one point and the get(0)
        // reads below have data.
        if (!(graphDataString.equals("n/a") | graphDataString.equals(""))) {
            String[] graphdatastrings = graphDataString.split(";");
            for (String tString : graphdatastrings) {
                String[] wSlices = tString.split(":");
                Long cDate = Long.valueOf(wSlices[0]);
                int reps = Integer.valueOf(wSlices[1]);
                float weight = Float.valueOf(wSlices[2]);
                // Unit info is looked up by the timestamp text; a record marked non-metric, or one
                // with no entry while the app is not metric, is divided by metricConversion so
                // every weight is on the metric scale before the maths.
                OverallDataWFloat tmp = MainWorkouts.overAllWFloat.get(wSlices[0]);
                if (tmp != null) {
                    if (!tmp.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }
                float oneRM;
                // Epley estimate of one-rep max: 100 at 10 reps gives 100 × (1 + 10/30) ≈ 133.3;
                // one rep gives the weight itself, and zero or negative reps give 0.
                if (reps > 1) {
                    oneRM = weight * (1 + (reps / 30.0f));
                } else if (reps == 1) {
                    oneRM = weight;
                } else {
                    oneRM = 0.0f;
                }
                // When the app uses non-metric units, both 1RM and weight are multiplied back, so
                // the charts show the current unit.
                if (!helperUtils.isMetric) {
                    oneRM = oneRM * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }
                // Each record's timestamp is moved to 22:59:59.999
                // local time on its own day, so all records from one calendar day get the same x
                // value. The chart's x unit is hours since the epoch, which is why the formatters
                // at 237 and 268 turn hours back into millis.
                long tripHours;
                final Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeZone(TimeZone.getDefault());
                calendar2.setTime(new Date(cDate));
                calendar2.set(Calendar.HOUR_OF_DAY, 22);
                calendar2.set(Calendar.MINUTE, 59);
                calendar2.set(Calendar.SECOND, 59);
                calendar2.set(Calendar.MILLISECOND, 999);
                tripHours = (calendar2.getTimeInMillis() / 1000 / 60 / 60);
                // Taken before any add, so wVSize - 1 indexes the point made from earlier records.
                int wVSize = weightValue.size();
                // The first record always starts a point, with volume weight × reps.
                if (weightValue.size() == 0) {
                    weightValue.add(new j_2(tripHours, oneRM));
                    volumeValue.add(new j_2(tripHours, weight * reps));
                } else {
                    // Only the last point is compared, by local yyyyMMdd day, so same-day records
                    // merge only when they sit next to each other in the stored string.
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    format.setTimeZone(TimeZone.getDefault());
                    String date1 = format.format(new Date(tripHours * 60 * 60 * 1000));
                    String date2 = format.format(new Date((long) weightValue.get(wVSize - 1).f() * 60 * 60 * 1000));
                    // Same day: the point keeps the higher 1RM and the volumes add, e.g. 100×10
                    // then 110×5 gives 1RM ≈ 133.3 (not 128.3) and volume 1000 + 550 = 1550.
                    if (date1.equals(date2)) {
                        if (weightValue.get(wVSize - 1).c() < oneRM) {
                            weightValue.get(wVSize - 1).e(oneRM);
                        }
                        volumeValue.get(wVSize - 1).e(volumeValue.get(wVSize - 1).c() + (weight * reps));
                    } else {
                        weightValue.add(new j_2(tripHours, oneRM));
                        volumeValue.add(new j_2(tripHours, weight * reps));
                    }
                }
            }
            m1.a_2 graph1 = xAxis;
            m1.a_2 graph3 = yAxisVolume;
            m1.a_2 graph2 = yAxis;
            m1.a_2 graph4 = xAxisVolume;
            if (weightValue.size() == 1) {
                graph1.L(1, true);
                graph1.I(24f);
                graph4.L(1, true);
                graph4.I(24f);
            } else {
                graph1.I(24f);
                graph4.I(24f);
            }
            // The first point seeds the min and max of each series, then every point is scanned.
            int minmaxloopsize = weightValue.size();
            float oneRMMin = weightValue.get(0).c();
            float oneRMMax = weightValue.get(0).c();
            float volumeMin = volumeValue.get(0).c();
            float volumeMax = volumeValue.get(0).c();
            for (int o = 0; o < minmaxloopsize; o++) {
                if (weightValue.get(o).c() < oneRMMin) {
                    oneRMMin = weightValue.get(o).c();
                }
                if (weightValue.get(o).c() > oneRMMax) {
                    oneRMMax = weightValue.get(o).c();
                }
                if (volumeValue.get(o).c() < volumeMin) {
                    volumeMin = volumeValue.get(o).c();
                }
                if (volumeValue.get(o).c() > volumeMax) {
                    volumeMax = volumeValue.get(o).c();
                }
            }
            // With a single point there is no spread, so the y-axis bottoms stay at the 0 set
            // earlier.
            if (minmaxloopsize != 1) {
                float oneRMStdRange = oneRMMax - oneRMMin;
                float volumeStdRange = volumeMax - volumeMin;
                //Y axis rules
                if ((oneRMStdRange / oneRMMax) < 0.3) {
                    float bottomScoreOneRM = oneRMMin - (oneRMStdRange * 0.5f);
                    if (bottomScoreOneRM < 0) {
                        graph2.G = 0f;
                    } else {
                        graph2.G = bottomScoreOneRM;
                    }
                }
                if ((volumeStdRange / volumeMax) < 0.3) {
                    float bottomScoreVolume = volumeMin - (volumeStdRange * 0.5f);
                    if (bottomScoreVolume < 0) {
                        graph3.G = 0f;
                    } else {
                        graph3.G = bottomScoreVolume;
                    }
                }
            }
            l_2 set1 = new l_2(weightValue, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(ContextCompat.getColor(this, R.color.Black));
            l_2 set2 = new l_2(volumeValue, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(ContextCompat.getColor(this, R.color.Black));
            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);
            set1.P0(ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(ContextCompat.getColor(this, R.color.holo_red_dark));
            // Each chart gets its own one-series data, and the invalidate calls redraw them with
            // it.
            k_2 data = new k_2(set1);
            oneRMChart.setData(data);
            oneRMChart.setMaxVisibleValueCount(10);
            k_2 data2 = new k_2(set2);
            volumeChart.setData(data2);
            volumeChart.setMaxVisibleValueCount(10);
            oneRMChart.invalidate();
            volumeChart.invalidate();
        }
        // Each tab button shows its own layout, hides the other two, and marks itself with the
        // darker blue while the others get the lighter one.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                grapshLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor((Color.rgb(109, 175, 255)));
                graphBtn.setBackgroundColor((Color.rgb(173, 216, 230)));
                historyBtn.setBackgroundColor((Color.rgb(173, 216, 230)));
            }
        });
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                grapshLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor((Color.rgb(109, 175, 255)));
                infoBtn.setBackgroundColor((Color.rgb(173, 216, 230)));
                historyBtn.setBackgroundColor((Color.rgb(173, 216, 230)));
            }
        });
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                grapshLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor((Color.rgb(109, 175, 255)));
                infoBtn.setBackgroundColor((Color.rgb(173, 216, 230)));
                graphBtn.setBackgroundColor((Color.rgb(173, 216, 230)));
            }
        });
        // Read again because the earlier copy is blanked for free users; history always uses the
        // stored records.
        String graphdatastring = helperUtils.getStringSharedPref(exercisename, "n/a");
        String historytext;
        if (graphdatastring.equals("n/a") | graphdatastring.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historytext = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Records are reversed so the newest comes first; the first heading uses the newest
            // record's date.
            String[] graphdatastrings = graphdatastring.split(";");
            String[] graphdatastrings2 = new String[graphdatastrings.length];
            int loopsize2 = graphdatastrings.length;
            for (int x = 0; x < graphdatastrings.length; x++) {
                graphdatastrings2[(graphdatastrings.length - 1) - x] = graphdatastrings[x];
            }
            String[] wvsplit = graphdatastrings2[0].split(":");
            String datecheck = wvsplit[0];
            historytext = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(datecheck)) + "</u></b></big><br /><br />";
            // tempset holds the rows of the current date group, newest first; a group is written
            // out when the readable date text changes and once more after the loop.
            List<String> tempset = new ArrayList<>();
            int loopsize = 0;
            for (int l = 0; l < loopsize2; l++) {
                // loopsize counts the records added. Once it reaches 120, later (older) records are
                // skipped and the loop just runs out. In that case the note below is appended.
                if (loopsize < 120) {
                    String[] wvsplit2 = graphdatastrings2[l].split(":");
                    OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(wvsplit2[0]);
                    String wT;
                    if (overallDataWFloat != null) {
                        if (overallDataWFloat.getMetric()) {
                            wT = "kg";
                        } else {
                            wT = "lb";
                        }
                    } else {
                        wT = helperUtils.getWeightUnit();
                    }
                    String tempdatecheck2 = helperUtils.formatDateTimeReadable(Long.valueOf(wvsplit2[0]));
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(datecheck)).equals(tempdatecheck2)) {
                        // Rows print from the end of tempset, so the oldest set of the day is Set
                        // 1; Sets 10 and up (q ≥ 9) use the tab1 string after the label, Sets 1 to
                        // 9 use tab2.
                        for (int q = 0; q < tempset.size(); q++) {
                            if (q >= 9) {
                                historytext = historytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (q + 1) + getString(R.string.tab1) + tempset.get((tempset.size() - 1) - q);
                            } else {
                                historytext = historytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (q + 1) + getString(R.string.tab2) + tempset.get((tempset.size() - 1) - q);
                            }
                        }
                        tempset.clear();
                        historytext = historytext + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(wvsplit2[0])) + "</u></b></big><br /><br />";
                    }
                    // A row is reps × weight rounded by round3toString, with the record's own unit
                    // or the current unit when no entry exists; the weight is shown as stored, not
                    // converted.
                    tempset.add("<big>" + wvsplit2[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(wvsplit2[2])) + "</big> <small>" + wT + "</small><br />");
                    datecheck = wvsplit2[0];
                    loopsize++;
                }
            }
            // Writes out the last group, which no date change flushed.
            for (int s = 0; s < tempset.size(); s++) {
                if (s >= 9) {
                    historytext = historytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (s + 1) + getString(R.string.tab1) + tempset.get((tempset.size() - 1) - s);
                } else {
                    historytext = historytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (s + 1) + getString(R.string.tab2) + tempset.get((tempset.size() - 1) - s);
                }
            }
            tempset.clear();
            // loopsize2 counts every record, so the note appears only when some were skipped.
            if (loopsize2 > 120) {
                historytext = historytext + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml renders the markup, so the runs of &nbsp; give the indentation.
        historyTV.setText(Html.fromHtml(historytext));
        findViewById(R.id.backArrowIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Info tab content: animation, names, muscles, texts and difficulty icon all come from the
        // fields above.
        GifTextView droidOnRoids = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidOnRoids.setBackgroundResource(droidonroidsgif);
        ImageView diffiICON = (ImageView) findViewById(R.id.diffiicon);
        TextView inetails = (TextView) findViewById(R.id.insdetails);
        TextView adetails = (TextView) findViewById(R.id.adddetails);
        TextView mainnametv = (TextView) findViewById(R.id.mainname);
        TextView prins = (TextView) findViewById(R.id.primuscles);
        TextView secins = (TextView) findViewById(R.id.secmuscles);
        mainnametv.setText(mainname);
        prins.setText(primuscles);
        secins.setText(secmuscles);
        // Each related tile opens that exercise's page with CLEAR_TOP and SINGLE_TOP, so an
        // instance already in the task is brought forward instead of a new one stacked.
        ImageView relimbut1 = (ImageView) findViewById(R.id.relbutone);
        relimbut1.setBackgroundResource(R.drawable.subcalvescalfpressonthelegpressmachine);
        relimbut1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent onwonedev = new Intent(v.getContext(), wocalfpressonlegpressmachine.class);
                onwonedev.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(onwonedev);
            }
        });
        TextView relimtexto1 = (TextView) findViewById(R.id.reltextone);
        relimtexto1.setText("Calf Press On Leg Press Machine");
        ImageView relimbut2 = (ImageView) findViewById(R.id.relbuttwo);
        relimbut2.setBackgroundResource(R.drawable.subcalvesseatedbarbellcalfraise);
        relimbut2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ontwodev = new Intent(v.getContext(), woseatedbarbellcalfraise.class);
                ontwodev.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(ontwodev);
            }
        });
        TextView relimtexto2 = (TextView) findViewById(R.id.reltexttwo);
        relimtexto2.setText("Seated Barbell Calf Raise");
        inetails.setText(insdetails);
        adetails.setText(adddetails);
        diffiICON.setImageResource(diffiicon);
        context = this;
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        // Opens the add-to-workout dialog with the clicked view's context.
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Runs on every resume: sets menuState to 2 before setupMainMenu, and for free users only has
     * the application place an ad in adViewParentLayout.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode mGlobalInstance = (ApplicationOnCreateCode) getApplication();
            mGlobalInstance.placeAd(adParentLayout);
        }
    }
}
