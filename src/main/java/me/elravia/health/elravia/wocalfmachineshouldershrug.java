/*
 * Shows one exercise's screen, with three tabs for instructions, progress charts and a text
 * history, plus a dialog that adds the exercise to one of the user's custom workouts. onCreate
 * reads the exercise's stored history string from shared preferences, keyed by the exercise name.
 * It turns that string into one chart point per local day for an estimated one-rep max and for
 * total volume, and separately renders it newest-first as HTML. The add dialog first lists
 * workouts whose difficulty is "Custom", then swaps in a sets editor backed by three parallel
 * lists. On save it appends the exercise to MainWorkouts.workoutsMap and writes the map to file.
 * The woname and context fields carry state from onCreate and the list click into the later save
 * handler.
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

public class wocalfmachineshouldershrug extends androidx.appcompat.app.AppCompatActivity {
    /**
     * mainname serves three purposes: it is the shared-preferences key for this exercise's
     * history, the entry searched for in helperUtils.maintitle when saving, and the exercise name
     * stored in the workout.
     */
    private final String mainname = "Calf-Machine Shoulder Shrug";
    private final String primuscles = "Traps";
    private final String secmuscles = "Shoulders";
    private final String insdetails = "1. Position the shoulder pads so they are on the top of your shoulders.\n\n2. Have your body straight and your arms fully extended by your side.\n\n3. To begin the movement you must exhale while you lift your shoulders up as far as possible.\n\n4. Breath in as you slowly lower the weight down again.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "Look forward and keep your chest up as you go through the motion.";
    private final int diffiicon = R.drawable.easydif;
    /**
     * The same animated drawable is shown on the info tab and in the sets editor of the add
     * dialog.
     */
    private final int droidonroidsgif = R.drawable.subtrapscalfmachineshouldershruggif;
    /**
     * Set by the workout list click and read by the save handler, so it only holds a valid workout
     * name once a list item has been clicked in the current dialog.
     */
    private String woname;
    /**
     * Assigned in onCreate before the add button gets its listener; both dialog adapters are built
     * with this activity, not with the context passed to the dialog method.
     */
    private Activity context;
    /**
     * Rebuilt on every workout pick. The add-set handler calls notifyDataSetChanged on it, which
     * works because that button sits in the second view, and that view is only shown after the
     * adapter exists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds a two-stage dialog: a list of custom workouts, then a sets, reps and weight editor
     * for this exercise. Each call creates fresh lists and views, so nothing typed in an earlier
     * dialog carries over.
     */
    private void showAddExerciseToWorkoutDialog(final Context mcontext) {
        LayoutInflater inflate = LayoutInflater.from(mcontext);
        final View addexerciseview = inflate.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog settingsdialog = new Dialog(mcontext);
        // requestFeature has to run before setContentView, otherwise Android rejects the feature
        // request once content has been added.
        settingsdialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        settingsdialog.setContentView(addexerciseview);
        settingsdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        settingsdialog.show();
        // Only workouts whose difficulty equals "Custom" are offered. Their order follows the key
        // iteration order of MainWorkouts.workoutsMap.
        final ArrayList<String> mycworkoutlist = new ArrayList<String>();
        for (String s : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(s);
            }
        }

        Button closebtn = (Button) addexerciseview.findViewById(R.id.closeBtn);
        TextView myworkoutshelpertv = (TextView) addexerciseview.findViewById(R.id.exerciseToWoHelperTv);


        final ListView ltv = (ListView) addexerciseview.findViewById(R.id.exercisetowolistv);
        // The second stage is inflated and its widgets looked up now, so the listeners attached
        // below are already in place when a list click swaps this view into the dialog.
        final View editExerciseAndSetsView = inflate.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView weighttv = (TextView) editExerciseAndSetsView.findViewById(R.id.editExerciseWeightDisplayTv);
        weighttv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists where index i describes set i. They start with one placeholder set
        // of 0 reps at weight 0, so the editor opens with one row. Every add appends to all three
        // together, keeping their sizes equal.
        final ArrayList<String> sets = new ArrayList<String>();
        final ArrayList<Integer> reps = new ArrayList<Integer>();
        final ArrayList<Float> weight = new ArrayList<Float>();
        sets.add("#");
        reps.add(0);
        weight.add(0f);

        final TextView workoutnametextview = (TextView) editExerciseAndSetsView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) editExerciseAndSetsView.findViewById(R.id.exerciseIV);
        final TextView exerciseNameTv = (TextView) editExerciseAndSetsView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowolistview = (ListView) editExerciseAndSetsView.findViewById(R.id.exercisetowoListView);
        Button cancelbtn = (Button) editExerciseAndSetsView.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addsetbtn = (Button) editExerciseAndSetsView.findViewById(R.id.editAddSetBtn);
        Button savebtn = (Button) editExerciseAndSetsView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) editExerciseAndSetsView.findViewById(R.id.supersetcheckbox);
        final EditText supersetedittext = (EditText) editExerciseAndSetsView.findViewById(R.id.supersetEditText);

        ltv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // The helper text is shown only when there are no custom workouts to pick from.
        if (mycworkoutlist.isEmpty()) {
            myworkoutshelpertv.setVisibility(View.VISIBLE);
        } else {
            myworkoutshelpertv.setVisibility(View.INVISIBLE);
        }

        ltv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                woname = mycworkoutlist.get(position);
                // Free users cannot go past 12 exercises per custom workout. For example, a
                // workout already holding 12 exercises shows the upgrade dialog, logs the event
                // and returns, and the editor is never shown.
                if (!helperUtils.isPro) {
                    int totalExercisesForWorkout = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                    if (totalExercisesForWorkout >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                //switch the dialog to the sets and reps editor
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNameTv.setText(mainname);
                // The adapter is handed the same sets, reps and weight list objects that the save
                // handler later joins into strings.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), sets, reps, weight);
                exercisetowolistview.setAdapter(editExerciseListAdapter);

                // The same dialog is reused: its content is replaced rather than opening a second
                // dialog, so cancel or save dismisses the whole flow.
                settingsdialog.setContentView(editExerciseAndSetsView);

            }
        });

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsdialog.dismiss();
            }
        });

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this guard the trailing-separator trim below would call substring with
                // an end index of -1 on an empty string.
                if (sets.size() == 0) {
                    helperUtils.showCustomMessage(mcontext, "There are no sets in the exercise!");
                    return;
                }

                String repsString = "";
                String weightstring = "";

                // Reps and weights are joined with ';'. For example, reps [8, 10] become "8;10"
                // and weights [20.0, 22.5] become "20.0;22.5", once the trailing separator is cut
                // off below.
                for (int i = 0; i < reps.size(); i++) {
                    repsString = repsString + String.valueOf(reps.get(i)) + ";";
                }
                repsString = repsString.substring(0, repsString.length() - 1);

                for (int i = 0; i < weight.size(); i++) {
                    weightstring = weightstring + String.valueOf(weight.get(i)) + ";";
                }
                weightstring = weightstring.substring(0, weightstring.length() - 1);

                // The superset name stays null when the box is unchecked. Unchecking also clears
                // the text field, so stale text does not reappear on the next check.
                String superSetName = null;
                if (supersetcheckbox.isChecked()) {
                    superSetName = supersetedittext.getText().toString();
                }

                // Finds this exercise's position in helperUtils.maintitle so the matching entries
                // of imgid and exerciseClass can be passed on. If the name is absent, foundindex
                // stays 0 and the first entries are used.
                int foundindex = 0;
                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals(mainname)) {
                        foundindex = i;
                        break;
                    }
                }

                // The set count comes from the sets list, while reps and weights go in as joined
                // strings. Two null arguments come before the superset name.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, sets.size(), repsString, weightstring, helperUtils.imgid[foundindex], helperUtils.exerciseClass[foundindex], null, null, superSetName);
                // mcwl is refreshed only when it exists, so saving works even when that list has
                // not been created.
                if (MainWorkouts.mcwl != null) {
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }

                // The map is written to file after the in-memory change. Logging, dismissing and
                // the confirmation message follow only once the save has run.
                helperUtils.saveWorkoutsMapToFile(mcontext);

                ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, sets.size(), repsString, weightstring, superSetName);
                settingsdialog.dismiss();
                helperUtils.showCustomMessage(mcontext, "Added To Workout!");
            }
        });

        addsetbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new set is appended to all three lists at once, keeping the parallel lists the
                // same length before the adapter redraws.
                sets.add("#");
                reps.add(0);
                weight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort. Any exception is swallowed, so the new set
                // is still added.
                try{
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }catch(Exception e){
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the name field and focuses it, and unchecking hides and empties
                // it, so the save handler's isChecked test alone decides whether a name is sent.
                if (isChecked) {
                    supersetedittext.setVisibility(View.VISIBLE);
                    supersetedittext.requestFocus();
                } else {
                    supersetedittext.setVisibility(View.INVISIBLE);
                    supersetedittext.setText("");
                }
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the lists and writes nothing to the workout or the file.
                settingsdialog.dismiss();
            }
        });
    }

    /**
     * Sets up the layout for the user's tier, configures both charts, turns the stored history
     * into chart points and an HTML history, and wires the tabs, related-exercise links and the
     * add-to-workout button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts. Free layouts contain upgrade1 and upgrade2,
        // which are looked up further down only for free users.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);

        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button info = (Button) findViewById(R.id.infoBtn);
        final Button graph = (Button) findViewById(R.id.graphBtn);
        final Button hist = (Button) findViewById(R.id.historyBtn);
        final LinearLayout tosa = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout insdet = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout exerciseinfo = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView result = (TextView) findViewById(R.id.historyTV);

        // Both charts receive the same configuration step for step, each with its own x-axis
        // formatter and left-axis settings, and with the right axis turned off.
        final LineChart mChart = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);
        mChart.setTouchEnabled(true);
        mChart.getDescription().g(false);
        // The no-data text appears whenever a chart is given no data set: when the history is
        // empty, or for free users, whose history is blanked before the chart block.
        mChart.setNoDataText("Not enough data - complete some more workouts.");
        mChart.setNoDataTextColor(Color.RED);
        mChart.setHighlightPerDragEnabled(true);


        h_2 mChartxAxis = mChart.getXAxis();
        mChartxAxis.N(3f);
        mChartxAxis.M(3f);
        mChartxAxis.S(h_2.a_2.BOTTOM);
        mChartxAxis.i(10f);
        mChartxAxis.G(true);
        mChartxAxis.H(false);
        mChartxAxis.h(Color.rgb(155, 92, 156));
        mChartxAxis.F(true);


        // X values are read as whole hours since the epoch and turned into milliseconds. For
        // example, v = 24 becomes 86,400,000 ms, which is then formatted as day and short month in
        // the default time zone.
        mChartxAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float v, m1.a_2 axisBase) {
                long millis = TimeUnit.HOURS.toMillis((long) v);
                SimpleDateFormat formatMonth = new SimpleDateFormat("dd MMM");
                formatMonth.setTimeZone(TimeZone.getDefault());
                return formatMonth.format(new Date(millis));
            }
        });
        i_2 leftAxis = mChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0);
        leftAxis.h(Color.rgb(155, 92, 116));

        i_2 rightAxis = mChart.getAxisRight();
        rightAxis.g(false);

        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);
        h_2 mChartxAxis2 = volumeChart.getXAxis();
        mChartxAxis2.N(3f);
        mChartxAxis2.M(3f);
        mChartxAxis2.S(h_2.a_2.BOTTOM);
        mChartxAxis2.i(10f);
        mChartxAxis2.G(true);
        mChartxAxis2.H(false);
        mChartxAxis2.h(Color.rgb(155, 92, 156));
        mChartxAxis2.F(true);
        // This formatter matches the one above, so both charts label their x axis from the same
        // hour-based values.
        mChartxAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float v, m1.a_2 axisBase) {
                long millis = TimeUnit.HOURS.toMillis((long) v);
                SimpleDateFormat formatMonth = new SimpleDateFormat("dd MMM");
                formatMonth.setTimeZone(TimeZone.getDefault());
                return formatMonth.format(new Date(millis));
            }
        });

        i_2 leftAxis2 = volumeChart.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0);
        leftAxis2.h(Color.rgb(155, 92, 116));

        i_2 rightAxis2 = volumeChart.getAxisRight();
        rightAxis2.g(false);

        ArrayList<j_2> yVals = new ArrayList<>();
        ArrayList<j_2> volumeVals = new ArrayList<>();

        // The stored history is a ';'-separated list of "timestamp:reps:weight" entries, with the
        // timestamp in milliseconds. "n/a" is returned when nothing has been stored yet.
        String exercisesHistory = "";
        String workoutName = "";
        boolean metric = false;
        workoutName = mainname;
        exercisesHistory = helperUtils.getStringSharedPref(workoutName, "n/a");

        // For free users the upgrade buttons open BuyPro, the charts are hidden and the history
        // variable is emptied so the chart-building block below is skipped. The history is read
        // again later for the text tab.
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent buyPro = new Intent(view.getContext(), BuyPro.class);
                    buyPro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buyPro);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent buyPro = new Intent(view.getContext(), BuyPro.class);
                    buyPro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buyPro);
                }
            });

            volumeChart.setVisibility(View.INVISIBLE);
            mChart.setVisibility(View.INVISIBLE);
            exercisesHistory = "";
        }

        //build the chart points from the stored history, one point per day
        if (!(exercisesHistory.equals("n/a") | exercisesHistory.equals("")) ) {
            // Each entry must have at least three ':'-separated fields holding numbers; they are
            // parsed with Long, Integer and Float valueOf.
            String[] tempExercise = exercisesHistory.split(";");

            for (String exerciseDataSet : tempExercise) {
                String[] tempData = exerciseDataSet.split(":");
                Long tsLong = Long.valueOf(tempData[0]);
                int reps = Integer.valueOf(tempData[1]);
                Float weightInExercise = Float.valueOf(tempData[2]);
                // Each set's unit comes from the overAllWFloat record stored under the same
                // timestamp string. When there is no record, the current unit setting is used.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(tempData[0]);
                if (overallDataWFloat != null) {
                    metric = overallDataWFloat.getMetric();
                } else {
                    metric = helperUtils.isMetric;
                }
                // Weights stored in the non-metric unit are divided by
                // helperUtils.metricConversion, so the one-rep-max estimate is always computed in
                // one unit.
                if (!metric) {
                    weightInExercise = weightInExercise / helperUtils.metricConversion;
                    metric = true;
                }

                // Epley estimate. For example, 100 at 10 reps gives 100 × (1 + 10/30) ≈ 133.3, a
                // single rep gives the weight itself, and 0 reps leaves the estimate at 0.
                Float oneRepMax = 0f;
                //Epley formula
                if (reps > 1) {
                    oneRepMax = weightInExercise * (1f + ((float) reps / 30f));
                } else if (reps == 1) {
                    oneRepMax = weightInExercise;
                }

                // Both the estimate and the set weight are converted back into the user's current
                // display unit before they are plotted.
                if (!helperUtils.isMetric) {
                    oneRepMax = oneRepMax * helperUtils.metricConversion;
                    weightInExercise = weightInExercise * helperUtils.metricConversion;
                }

                Calendar calendar;
                calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                // Each set's full time is moved to 22:59:59.999 of its local day and turned into
                // hours since the epoch. Every set from one day gets the same x value this way. The
                // axis formatters read x values as hours, so both must keep the same unit.
                calendar.setTime(new Date(tsLong));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                // The integer division truncates, so 22:59:59.999 becomes the whole hour 22 of
                // that day. Multiplying back by 3,600,000 lands at 22:00 on the same local date.
                tsLong = calendar.getTimeInMillis() / 1000 / 60 / 60;

                int cursize = yVals.size();
                // The very first set always opens a new point in both series, and there is no
                // earlier point to compare it with.
                if (yVals.size() == 0) {
                    yVals.add(new j_2(tsLong, oneRepMax));
                    volumeVals.add(new j_2(tsLong, reps * weightInExercise));
                    continue;
                }

                // Only the last point is compared, by yyyyMMdd in the default zone, so sets from
                // one day merge only when they are adjacent in the stored string. On a merge the
                // day keeps the larger estimate and adds reps times weight to its volume. For
                // example, 100×10 and 100×8 give max(133.3, 126.7) = 133.3 and a volume of 1000 +
                // 800 = 1800.
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyyMMdd");
                myFormat.setTimeZone(TimeZone.getDefault());
                if (myFormat.format(new Date(tsLong * 60l * 60l * 1000l)).equals(myFormat.format(new Date((long) yVals.get(cursize - 1).f() * 60l * 60l * 1000l)))) {
                    if (yVals.get(cursize - 1).c() < oneRepMax) {
                        yVals.get(cursize - 1).e(oneRepMax);
                    }
                    volumeVals.get(cursize - 1).e(volumeVals.get(cursize - 1).c() + (reps * weightInExercise));
                } else {
                    yVals.add(new j_2(tsLong, oneRepMax));
                    volumeVals.add(new j_2(tsLong, reps * weightInExercise));
                }
            }

            // A single day of data gets one extra call on both x axes; otherwise the two branches
            // set the same value.
            if (yVals.size() == 1) {
                mChartxAxis.L(1, true);
                mChartxAxis.I(24f);
                mChartxAxis2.L(1, true);
                mChartxAxis2.I(24f);
            } else {
                mChartxAxis.I(24f);
                mChartxAxis2.I(24f);
            }


            // numOfReps holds the number of daily points, and the two series always have the same
            // length. One pass finds the minimum and maximum of both.
            int numOfReps = yVals.size();
            float minReading = yVals.get(0).c();
            float maxReading = yVals.get(0).c();

            float minVolume = volumeVals.get(0).c();
            float maxVolume = volumeVals.get(0).c();
            for (int i = 0; i < numOfReps; i++) {
                if (yVals.get(i).c() < minReading) {
                    minReading = yVals.get(i).c();
                }
                if (yVals.get(i).c() > maxReading) {
                    maxReading = yVals.get(i).c();
                }
                if (volumeVals.get(i).c() < minVolume) {
                    minVolume = volumeVals.get(i).c();
                }
                if (volumeVals.get(i).c() > maxVolume) {
                    maxVolume = volumeVals.get(i).c();
                }
            }

            // With more than one point and a spread under 30% of the maximum, a left-axis value of
            // the minimum minus half the spread is set, floored at zero. For example, readings
            // from 90 to 100 give a spread of 10, a ratio of 0.1 and an offset of 5, so 85 is
            // stored.
            if (numOfReps != 1) {
                float readingDiff = maxReading - minReading;
                float volumeDiff = maxVolume - minVolume;
                float percentageDiff = readingDiff / maxReading;
                float volumeDiffPerc = volumeDiff / maxVolume;
                if (percentageDiff < 0.3) {
                    float offset = readingDiff * 0.5f;
                    float leftAxisMinVal = minReading - offset;
                    if (leftAxisMinVal < 0) {
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = leftAxisMinVal;
                    }
                }

                // The volume chart follows the same rule with its own spread. For example, volumes
                // from 1000 to 1200 give a spread of 200, a ratio of about 0.17 and a stored value
                // of 900.
                if (volumeDiffPerc < 0.3) {
                    float offset = volumeDiff * 0.5f;
                    float leftAxisMinVal = minVolume - offset;
                    if (leftAxisMinVal < 0) {
                        leftAxis2.G = 0f;
                    } else {
                        leftAxis2.G = leftAxisMinVal;
                    }
                }
            }

            // Legend labels carry the current weight unit, matching the conversion applied to the
            // plotted values above.
            l_2 set1 = new l_2(yVals, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeset1 = new l_2(volumeVals, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeset1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeset1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);


            volumeset1.H0(true);
            volumeset1.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeset1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // Each chart gets its own data object holding one data set. The invalidate calls at
            // the end redraw both charts with the new data.
            k_2 dataLine = new k_2(set1);
            mChart.setData(dataLine);
            mChart.setMaxVisibleValueCount(10);

            k_2 dataVolume = new k_2(volumeset1);
            volumeChart.setData(dataVolume);
            volumeChart.setMaxVisibleValueCount(10);

            mChart.invalidate();
            volumeChart.invalidate();
        }

        // Button Listeners
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three tab handlers differ only in which layout they show and which button
                // gets the darker blue; the other two layouts are set to GONE.
                tosa.setVisibility(View.GONE);
                insdet.setVisibility(View.GONE);
                exerciseinfo.setVisibility(View.VISIBLE);


                info.setBackgroundColor(Color.rgb(109, 175, 255));
                graph.setBackgroundColor(Color.rgb(173, 216, 230));
                hist.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        graph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tosa.setVisibility(View.VISIBLE);
                insdet.setVisibility(View.GONE);
                exerciseinfo.setVisibility(View.GONE);

                graph.setBackgroundColor(Color.rgb(109, 175, 255));
                info.setBackgroundColor(Color.rgb(173, 216, 230));
                hist.setBackgroundColor(Color.rgb(173, 216, 230));


            }
        });

        hist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tosa.setVisibility(View.GONE);
                insdet.setVisibility(View.VISIBLE);
                exerciseinfo.setVisibility(View.GONE);

                hist.setBackgroundColor(Color.rgb(109, 175, 255));
                graph.setBackgroundColor(Color.rgb(173, 216, 230));
                info.setBackgroundColor(Color.rgb(173, 216, 230));


            }
        });

        // The history is read again because the free-user path above emptied the variable; the
        // text tab is built for every user.
        exercisesHistory = helperUtils.getStringSharedPref(workoutName, "n/a");

        String historyText = "";
        // A missing or empty history shows a centred placeholder message instead of the list.
        if (exercisesHistory.equals("n/a") | exercisesHistory.equals("")) {
            result.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyText = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            result.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] exerciseHistLines = exercisesHistory.split(";");
            // The reversed copy puts the newest set first, so the history reads from the most
            // recent day backwards.
            String[] revExerciseHistLines = new String[exerciseHistLines.length];

            for (int i = 0; i < exerciseHistLines.length; i++) {
                revExerciseHistLines[i] = exerciseHistLines[exerciseHistLines.length - 1 - i];
            }
            // compareDateTime always holds the timestamp of the set processed just before. It
            // starts at the newest set, whose date becomes the first heading.
            String compareDateTime = revExerciseHistLines[0].split(":")[0];

            historyText = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(compareDateTime)) + "</u></b></big><br /><br />";
            int totalcount = 0;
            ArrayList<String> currentDaySet = new ArrayList<>();
            for (int i = 0; i < exerciseHistLines.length; i++) {
                String currentset = revExerciseHistLines[i];
                // Sets past the cap are skipped, and the note at the end is added when there are
                // more sets than the cap.
                if (totalcount < 120) {
                    String currentsetData[] = currentset.split(":");
                    // Each line's unit label comes from the record stored under that set's
                    // timestamp, falling back to the current unit when no record exists.
                    OverallDataWFloat overAll = MainWorkouts.overAllWFloat.get(currentsetData[0]);
                    String weightunit = "";
                    if (overAll != null) {
                        if (overAll.getMetric()) {
                            weightunit = "kg";
                        } else {
                            weightunit = "lb";
                        }
                    } else {
                        weightunit = helperUtils.getWeightUnit();
                    }
                    String currentDateTimeReadable = helperUtils.formatDateTimeReadable(Long.valueOf(currentsetData[0]));

                    // A new day heading starts whenever the readable form of this set's timestamp
                    // differs from the previous set's. The collected day is flushed first. Lines
                    // were collected newest-first and are printed from the end of the list, so Set
                    // 1 is the earliest set of that day.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(compareDateTime)).equals(currentDateTimeReadable)) {
                        for (int j = 0; j < currentDaySet.size(); j++) {
                            // For set numbers 10 and above (j >= 9) the text uses R.string.tab1
                            // instead of R.string.tab2 between the set number and its line.
                            if (j >= 9) {
                                historyText = historyText + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + currentDaySet.get(currentDaySet.size() - 1 - j);
                            } else {
                                historyText = historyText + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + currentDaySet.get(currentDaySet.size() - 1 - j);
                            }
                        }
                        currentDaySet.clear();
                        historyText = historyText + "<br />" + "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentDateTimeReadable + "</u></b></big><br /><br />";
                    }
                    // Each line reads reps x weight and unit, with the weight passed through
                    // helperUtils.round3toString.
                    currentDaySet.add("<big>" + currentsetData[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(currentsetData[2]))
                            + "</big> <small>" + weightunit + "</small><br />");
                    compareDateTime = currentsetData[0];
                    totalcount += 1;
                }
            }

            // The last day collected never meets a date change inside the loop, so it is flushed
            // here.
            for (int j = 0; j < currentDaySet.size(); j++) {
                if (j >= 9) {
                    historyText = historyText + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + currentDaySet.get(currentDaySet.size() - 1 - j);
                } else {
                    historyText = historyText + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + currentDaySet.get(currentDaySet.size() - 1 - j);
                }
            }
            currentDaySet.clear();
            // The note appears only when the history holds more than 120 entries, the cap used by
            // the loop above.
            if (revExerciseHistLines.length > 120) {
                historyText = historyText + "<br />" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The accumulated markup, including the non-breaking spaces used for indentation, is
        // rendered through Html.fromHtml.
        result.setText(Html.fromHtml(historyText));

        ImageView backArrow = (ImageView) findViewById(R.id.backArrowIV);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back action.
                onBackPressed();
            }
        });

        GifTextView droidimageview = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidimageview.setBackgroundResource(droidonroidsgif);
        ImageView difficulty = (ImageView) findViewById(R.id.diffiicon);
        TextView instructions = (TextView) findViewById(R.id.insdetails);
        TextView additionaldetails = (TextView) findViewById(R.id.adddetails);

        TextView maintitleTv = (TextView) findViewById(R.id.mainname);
        maintitleTv.setText(mainname);
        TextView priimuscletv = (TextView) findViewById(R.id.primuscles);
        priimuscletv.setText(primuscles);
        TextView secmuscletv = (TextView) findViewById(R.id.secmuscles);
        secmuscletv.setText(secmuscles);


        // Related exercises open their own screens. CLEAR_TOP with SINGLE_TOP reuses an existing
        // instance already in the task instead of stacking a duplicate.
        ImageView relatedexcercise1 = (ImageView) findViewById(R.id.relbutone);
        relatedexcercise1.setBackgroundResource(R.drawable.subtrapsdumbellshrug);
        relatedexcercise1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent thisworkout = new Intent(view.getContext(), wodumbbellshrug.class);
                thisworkout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(thisworkout);
            }
        });
        TextView relatedText1 = (TextView) findViewById(R.id.reltextone);
        relatedText1.setText("Dumbbell Shrugs");

        ImageView relatedexcercise2 = (ImageView) findViewById(R.id.relbuttwo);
        relatedexcercise2.setBackgroundResource(R.drawable.subtrapsbarbellshrugbehindtheback);
        relatedexcercise2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent thisworkout = new Intent(view.getContext(), wobarbellshrugbehindtheback.class);
                thisworkout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(thisworkout);
            }
        });
        TextView relatedText2 = (TextView) findViewById(R.id.reltexttwo);
        relatedText2.setText("Barbell Shrug Behind The Back");

        instructions.setText(insdetails);
        additionaldetails.setText(adddetails);


        difficulty.setImageResource(diffiicon);

        // context must be set before the add button can be clicked, because the dialog's adapters
        // are created with it.
        context = this;
        ImageView addToWorkout = (ImageView) findViewById(R.id.addtowobtn);
        addToWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // menuState is set before setupMainMenu runs, and free users get an ad placed into
        // adViewParentLayout on each resume.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewParentLayout);
        }
    }
}
