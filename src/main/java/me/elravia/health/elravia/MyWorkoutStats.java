/*
 * Shows workout statistics for a chosen number of recent days, either as a per-day bar chart of
 * workout duration or weight lifted, or as a pie chart of muscles worked. An AsyncTask builds the
 * two spinner adapters off the UI thread, then wires the spinners and draws the first graph. Each
 * spinner change, and each resume after a pause, goes through prepareGraph, which builds the day
 * window and calls createGraph. createGraph reads the workouts in MainWorkouts.overAll and
 * MainWorkouts.overAllWFloat, whose keys are millisecond timestamps, and fills the chart plus the
 * two summary text views. The fields shared by these steps (graphType, the day offset, dates,
 * barEntries and totalWorkouts) are rewritten on every redraw.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;

import n1.b_2;
import n1.f_2;
import n1.j_2;
import n1.o_2;
import n1.p_2;
import n1.q_2;

import o1.g_2;

public class MyWorkoutStats extends androidx.appcompat.app.AppCompatActivity {
    private Spinner graphSpinner;
    private ImageView loading;

    private LinearLayout timeRangeLayout;
    private LinearLayout graphSelectorLayout;
    private BarChart barChart;
    private Spinner statsTimeRangeSpinner;
    private Activity act;
    /**
     * Number of days added to today to get the first day shown, always zero or negative; the
     * default of -6 gives a seven-day window and matches the first time-range item.
     */
    private int selectedTimeRangeSpinnerOffset = -6;
    /**
     * When true, addPieChartData counts workouts of any age; every time-range choice sets it back
     * to false.
     */
    private boolean alltime = false;
    private TextView extraData1;

    PieChart overallMusclesWorkedChart;
    private TextView extraData2;

    private TextView noChartDataTV;
    /**
     * One "yyyy/MM/dd" string per day in the window, oldest first; a bar's index and a workout's
     * day index both point into this list.
     */
    private ArrayList<String> dates;
    /**
     * Per-day values built by createGraph, one per entry of dates and in the same order.
     */
    private ArrayList<n1.c_2> barEntries;
    /**
     * 0 is workout duration, 1 is weight lifted and 2 is muscles worked, matching the positions in
     * the graph spinner.
     */
    private int graphType = 0;
    private Calendar startDate;
    private Calendar endDate;
    private ArrayAdapter<String> graphAdapter;
    private ArrayAdapter<String> timeRangeAdapter;
    /**
     * Set in onPause so onPostResume redraws only after a real pause and not on first launch,
     * where the AsyncTask draws instead.
     */
    Boolean fromPaused = false;

    /**
     * Last graph-spinner position already handled; starting at 0 makes the spinner's first
     * automatic callback for position 0 a no-op.
     */
    private int inititalgraphSpinner = 0;
    private int inititalstatsTimeRangeSpinner = 0;
    /**
     * Count of workouts in the current window, reset and refilled by whichever chart is being
     * built and then shown in extraData1.
     */
    private int totalWorkouts = 0;

    /**
     * prepareGraph and the spinner listeners touch views, so they are called only from
     * onPostExecute, which runs on the UI thread after doInBackground has built the adapters.
     */
    private class loadDataForActivity extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Hides the controls, chart and summaries while the adapters are built so the spinners
            // cannot be used before their adapters and listeners are set.
            timeRangeLayout.setVisibility(View.INVISIBLE);
            graphSelectorLayout.setVisibility(View.INVISIBLE);
            barChart.setVisibility(View.INVISIBLE);
            noChartDataTV.setVisibility(View.INVISIBLE);

            extraData1.setVisibility(View.INVISIBLE);
            extraData2.setVisibility(View.INVISIBLE);

            loading.setVisibility(View.VISIBLE);

        }
        @Override
        protected Void doInBackground(Void... voids) {
            // Display labels for the time-range spinner; their positions must stay in step with
            // the offsets assigned in that spinner's listener.
            String[] spinnerItems = { "1 Week", "2 Weeks", "1 Month", "3 Months", "6 Months", "1 Year", "2 Years" };

            String[] inirtSpinnerItems = { "Workout Duration", "Weight Lifted", "Muscles Worked" };
            graphAdapter = new ArrayAdapter<String>(act, android.R.layout.simple_gallery_item, inirtSpinnerItems);
            graphAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Create an ArrayAdapter using a simple spinner layout and the time range items
            timeRangeAdapter = new ArrayAdapter<String>(act, android.R.layout.simple_gallery_item, spinnerItems);
            // Set layout to use when the list of choices appear
            timeRangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            timeRangeLayout.setVisibility(View.VISIBLE);
            graphSelectorLayout.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.VISIBLE);
            noChartDataTV.setVisibility(View.VISIBLE);

            extraData1.setVisibility(View.VISIBLE);
            extraData2.setVisibility(View.VISIBLE);

            loading.setVisibility(View.INVISIBLE);

            // Setting the adapter can trigger onItemSelected for position 0, which the position
            // check below swallows; the single initial draw is the prepareGraph call at the end of
            // this method.
            graphSpinner.setAdapter(graphAdapter);
            graphSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    //filter out initial trigger as this calls graph creation twice at opening which is unnecessary
                    if(inititalgraphSpinner == i){
                        return;
                    }
                    // Storing the position here means only a change to a different item redraws
                    // the chart.
                    inititalgraphSpinner = i;
                    switch (i) {
                        case 0:
                            graphType = 0;
                            prepareGraph(selectedTimeRangeSpinnerOffset);
                            break;
                        case 1:
                            graphType = 1;
                            prepareGraph(selectedTimeRangeSpinnerOffset);
                            break;
                        case 2:
                            graphType = 2;
                            prepareGraph(selectedTimeRangeSpinnerOffset);
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            statsTimeRangeSpinner.setAdapter(timeRangeAdapter);
            statsTimeRangeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    //filter out initial trigger as this calls graph creation twice at opening which is unnecessary
                    if(inititalstatsTimeRangeSpinner == i){
                        return;
                    }
                    inititalstatsTimeRangeSpinner = i;
                    // Each position sets an offset one less than the number of days shown, because
                    // both the start and end day are included: -6 gives 7 days, -13 gives 14, -30
                    // gives 31, -364 gives 365 and -729 gives 730.
                    switch (i) {
                        case 0:
                            alltime = false;
                            selectedTimeRangeSpinnerOffset = -6;
                            prepareGraph(selectedTimeRangeSpinnerOffset);
                            break;
                        case 1:
                            alltime = false;
                            selectedTimeRangeSpinnerOffset = -13;
                            prepareGraph(selectedTimeRangeSpinnerOffset);
                            break;
                        case 2:
                            alltime = false;
                            selectedTimeRangeSpinnerOffset = -30;
                            prepareGraph(selectedTimeRangeSpinnerOffset);
                            break;
                        case 3:
                            alltime = false;
                            selectedTimeRangeSpinnerOffset = -90;
                            prepareGraph(selectedTimeRangeSpinnerOffset);
                            break;
                        case 4:
                            alltime = false;
                            selectedTimeRangeSpinnerOffset = -180;
                            prepareGraph(selectedTimeRangeSpinnerOffset);
                            break;
                        case 5:
                            alltime = false;
                            selectedTimeRangeSpinnerOffset = -364;
                            prepareGraph(selectedTimeRangeSpinnerOffset);
                            break;
                        case 6:
                            alltime = false;
                            selectedTimeRangeSpinnerOffset = -729;
                            prepareGraph(selectedTimeRangeSpinnerOffset);
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Draws the default view, duration over seven days, since both spinner listeners
            // ignored their first callback.
            prepareGraph(selectedTimeRangeSpinnerOffset);
        }
    }



    //oneyear 364
    //twoyears 729
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both layouts are read with the same view ids below, so each must contain all of them.
        if (helperUtils.isPro) {
            setContentView(R.layout.myworkoutstatspro);
        } else {
            setContentView(R.layout.myworkoutstatsfree);
        }

        act = this;
        loading = findViewById(R.id.loading);
        statsTimeRangeSpinner = findViewById(R.id.statsTimeRangeSpinner);
        graphSpinner = findViewById(R.id.graphSpinner);
        noChartDataTV = findViewById(R.id.noChartDataTV);
        barChart = findViewById(R.id.barGraph);
        overallMusclesWorkedChart = findViewById(R.id.overallMusclesWorkedChart);

        timeRangeLayout = findViewById(R.id.timeRangeLayout);
        graphSelectorLayout = findViewById(R.id.graphSelectorLayout);

        extraData1 = findViewById(R.id.extraData1);
        extraData2 = findViewById(R.id.extraData2);

        // Runs on the shared thread pool rather than the default serial executor, so it does not
        // wait behind other AsyncTasks.
        new loadDataForActivity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fromPaused = true;
    }

    @Override
    protected void onPostResume() {
        // On first open this flag is still false and the graph is left to the AsyncTask; after a
        // pause the data may have changed, so the current view is redrawn with the saved offset
        // and graph type.
        if (fromPaused)
            prepareGraph(selectedTimeRangeSpinnerOffset);
        // Marks this screen as the active main-menu entry before the menu is set up.
        helperUtils.menuState = 3;
        helperUtils.setupMainMenu(MyWorkoutStats.this);
        super.onPostResume();
    }


    /**
     * Rebuilds the window from today's date each time, so a screen left open past midnight moves
     * forward on the next redraw. The value is the negative day offset; createGraph may switch to
     * the pie chart or show the no-data text after these first two visibility calls.
     */
    private void prepareGraph(int value) {
        // Resets the visibility left by an earlier pie chart or empty result before createGraph
        // decides what to show.
        barChart.setVisibility(View.VISIBLE);
        noChartDataTV.setVisibility(View.INVISIBLE);

        // The window runs from just after midnight of the first day to the last millisecond of
        // today; createGraph only counts workouts stamped after startDate.
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 1);

        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);
        endDate.set(Calendar.MILLISECOND, 999);

        // With value -6, startDate moves back six days, so the window holds today plus the six
        // days before it.
        startDate.add(Calendar.DAY_OF_MONTH, value);
        createGraph(startDate, endDate, graphType);

        barChart.v();
        barChart.invalidate();
    }

    /**
     * Sums each muscle's worked amount over the workouts in the current window and turns the
     * totals into pie data plus a percentage list in extraData2. It returns null when no muscles
     * were found, which createGraph handles by showing the no-data text. As a side effect it also
     * sets totalWorkouts and extraData1.
     */
    private o_2 addPieChartData() {
        totalWorkouts = 0;
        HashMap<String, Float> pieTotalMuscleMap = new HashMap<>();

        Calendar day = Calendar.getInstance();

        Calendar cal = Calendar.getInstance();

        // cal is now, so workouts stamped in the future are skipped, and daysBetween counts whole
        // calendar days back from today.
        for (String key : MainWorkouts.overAll.keySet()) {
            Long val = Long.parseLong(key);
            if (val < cal.getTimeInMillis()) {
                day.setTimeInMillis(val);
                // For offset -6 this keeps workouts 0 to 6 calendar days before today, the same
                // seven days the bar charts show. The single | always evaluates both sides, and
                // alltime lets every past workout through.
                if (daysBetween(day, cal) <= -selectedTimeRangeSpinnerOffset | alltime) {
                    for (String z : MainWorkouts.overAll.get(key).getMusclesWorked().keySet()) {
                        Float currCount = 0f;
                        if (pieTotalMuscleMap.containsKey(z)) {
                            currCount = pieTotalMuscleMap.get(z);
                        }
                        pieTotalMuscleMap.put(z, currCount + MainWorkouts.overAll.get(key).getMusclesWorked().get(z));
                    }
                    totalWorkouts += 1;
                }
            }
        }
        // Same pass over the second workout store; both stores add into one map and one workout
        // count.
        for (String key : MainWorkouts.overAllWFloat.keySet()) {
            Long val = Long.parseLong(key);
            if (val < cal.getTimeInMillis()) {
                day.setTimeInMillis(val);
                if (daysBetween(day, cal) <= -selectedTimeRangeSpinnerOffset | alltime) {
                    for (String z : MainWorkouts.overAllWFloat.get(key).getMusclesWorked().keySet()) {
                        Float currCount = 0f;
                        if (pieTotalMuscleMap.containsKey(z)) {
                            currCount = pieTotalMuscleMap.get(z);
                        }
                        pieTotalMuscleMap.put(z, currCount + MainWorkouts.overAllWFloat.get(key).getMusclesWorked().get(z));
                    }
                    totalWorkouts += 1;
                }

            }
        }
        // The workout count is shown even when no muscles were recorded.
        extraData1.setText("Total workouts: " + totalWorkouts);

        // An empty map means nothing was worked in the window, so the summary is cleared and null
        // tells createGraph to show the no-data text.
        if (pieTotalMuscleMap.size() == 0) {
            extraData2.setText("");
            return null;
        }


        // Totals stored under "Shoulder" and "Shoulders" are combined into "Shoulders"; when only
        // one of the two keys exists it is kept as it is.
        if (pieTotalMuscleMap.get("Shoulder") != null && pieTotalMuscleMap.get("Shoulders") != null) {
            Float shoulderMerge = pieTotalMuscleMap.get("Shoulder")+pieTotalMuscleMap.get("Shoulders");
            pieTotalMuscleMap.remove("Shoulder");
            pieTotalMuscleMap.remove("Shoulders");
            pieTotalMuscleMap.put("Shoulders",shoulderMerge);
        }

            Float totalCount = 0f;


            // totalCount is the sum over all muscles and is the denominator for the 3% cut below.
            for (String s:pieTotalMuscleMap.keySet()){
                totalCount += pieTotalMuscleMap.get(s);
            }


        ArrayList<q_2> wheelGroups1 = new ArrayList<q_2>();
        List<String> groupNames = new ArrayList<String>();

        ArrayList<j_2> persons = new ArrayList<j_2>();
        int i = 0;
        float otherCounts = 0;
        for (String s : pieTotalMuscleMap.keySet()) {
            float x = pieTotalMuscleMap.get(s);

            // A muscle gets its own slice only above 3% of the total and only if it is not named
            // "Other"; everything else is pooled. Example: totals Chest 50, Back 45, Neck 2 and
            // Other 3 give slices Chest and Back plus one "Other" slice of 5.
            if (x / totalCount > 0.03 && !s.equals("Other")) {
                groupNames.add(s);
                persons.add(new j_2(x, i));
                wheelGroups1.add(new q_2(x, s));
                i++;
            } else {
                otherCounts += x;
            }
        }

        // The pooled "Other" slice is added only when something was pooled.
        if (otherCounts > 0) {
            groupNames.add("Other");
            persons.add(new j_2(otherCounts, groupNames.size()));
            wheelGroups1.add(new q_2(otherCounts, "Other"));
        }
        // totValue equals the sum of all slices, so the listed percentages add up to about 100
        // before rounding.
        Map<String,Float> map = new HashMap<String,Float>();
        Float totValue = 0f;
        for(int loop=0;loop<wheelGroups1.size(); loop++){
            q_2 pe = wheelGroups1.get(loop);
            map.put(pe.h(),pe.i());
            totValue += pe.i();
        }
        String postProp = "";
        // Lines appear in the order returned by helperUtils.entriesSortedByValues; with the
        // example above, Other shows 5 of 100, which is 5%.
        for (Map.Entry<String,Float> entry : helperUtils.entriesSortedByValues(map)) {
            String s = entry.getKey();
            float v = entry.getValue();
            postProp += s+": "+helperUtils.round1FloatToString(v/totValue*100)+"%"+"\n";
        }
        // Drops the final newline so the text view has no empty last line.
        if (postProp.length() > 0) {
            postProp = postProp.substring(0, postProp.length() - 1);
        }
        extraData2.setText(postProp);

        p_2 data = new p_2(wheelGroups1, "Muscle Groups");

        // Several preset color arrays are joined into one list so that pies with many slices still
        // have colors to use.
        ArrayList<Integer> colors = new ArrayList<>();

        for (int c : u1.a_2.e)
            colors.add(c);

        for (int c : u1.a_2.b)
            colors.add(c);

        for (int c : u1.a_2.d)
            colors.add(c);

        for (int c : u1.a_2.a)
            colors.add(c);

        for (int c : u1.a_2.c)
            colors.add(c);

        colors.add(u1.a_2.b());

        data.G0(colors);

        o_2 d = new o_2(data);

        d.t(new g_2());

        d.v(13f);
        d.u(Color.BLACK);
        return d;

    }


    /**
     * Builds the chart for one graph type over the days from start to end. Cases 0 and 1 fill
     * barEntries with one value per day and fall through to the bar setup after the switch, while
     * case 2 builds the pie chart and returns early. Each case also sets both summary text views.
     */
    private void createGraph(Calendar start, Calendar end, int graphType) {
        // getList moves start forward past end as it walks the days, so a copy of the original
        // first day is kept for matching workouts.
        Calendar start2 = Calendar.getInstance();
        start2.setTimeInMillis(start.getTimeInMillis());
        dates = new ArrayList<>();
        dates = getList(start, end);
        barEntries = new ArrayList<>();
        String dataLabel = "";

        Calendar day = Calendar.getInstance();
        // A graph type outside 0 to 2 matches no case and reaches the bar setup with an empty
        // barEntries list.
        switch (graphType) {
            case 0:
                totalWorkouts = 0;
                overallMusclesWorkedChart.setVisibility(View.INVISIBLE);
                barChart.setVisibility(View.VISIBLE);
                Boolean moreThanHour = false;
                dataLabel = "Workout Duration";
                // prefill holding structure with 0s for duration for each date (needed as it might not exist)
                Map<Integer, Integer> durationData = new HashMap<>();
                // Every day starts at 0 so days with no workout still get a bar and the lookups
                // below never return null.
                for (int i = 0; i < dates.size(); i++) {
                    durationData.put(i, 0);
                }
                // A workout is counted only when stamped after the start of the first day;
                // daysBetween then gives its index in dates, and days past today fall outside the
                // list and are skipped.
                for (String key : MainWorkouts.overAll.keySet()) {
                    Long val = Long.parseLong(key);
                    if (val > start2.getTimeInMillis()) {
                        day.setTimeInMillis(val);
                        // Example: in a seven-day window, a workout from yesterday is 5 days after
                        // the first day and goes into index 5.
                        int daysAgo = daysBetween(day, start2);
                        if (daysAgo < 0 || daysAgo >= dates.size()) {
                            continue;
                        }
                        int prevVal = durationData.get(daysAgo);
                        int timeInSeconds = MainWorkouts.overAll.get(key).getSession();
                        // A single session over 60 seconds switches every bar in this window to
                        // minutes, so the unit label and all bars always match.
                        if (timeInSeconds > 60) {
                            moreThanHour = true;
                        }
                        durationData.put(daysAgo, prevVal + timeInSeconds);
                        totalWorkouts += 1;
                    }
                }
                // Same pass over the second workout store, adding into the same per-day totals.
                for (String key : MainWorkouts.overAllWFloat.keySet()) {
                    Long val = Long.parseLong(key);
                    if (val > start2.getTimeInMillis()) {
                        day.setTimeInMillis(val);
                        int daysAgo = daysBetween(day, start2);
                        if (daysAgo < 0 || daysAgo >= dates.size()) {
                            continue;
                        }
                        int prevVal = durationData.get(daysAgo);
                        int timeInSeconds = MainWorkouts.overAllWFloat.get(key).getSession();
                        if (timeInSeconds > 60) {
                            moreThanHour = true;
                        }
                        durationData.put(daysAgo, prevVal + timeInSeconds);
                        totalWorkouts += 1;
                    }
                }
                int totalDuration = 0;
                if (moreThanHour) {
                    dataLabel += " (mins)";

                    // convert seconds to minutes for bar entries
                    for (int i = 0; i < dates.size(); i++) {
                        int currValue = durationData.get(i);
                        totalDuration += currValue;
                        // Example: sessions of 90 and 30 seconds on one day give 120 seconds,
                        // shown as a bar of 2.0; totalDuration stays in seconds for the summary.
                        barEntries.add(new n1.c_2((float) currValue / (float) 60, i));
                    }
                } else {
                    dataLabel += " (seconds)";
                    for (int i = 0; i < dates.size(); i++) {
                        int currValue = durationData.get(i);
                        totalDuration += currValue;
                        barEntries.add(new n1.c_2(currValue, i));
                    }
                }
                extraData1.setText("Total workouts: " + totalWorkouts);
                extraData2.setText("Duration: " + helperUtils.fotmatTimeReadableLonger(totalDuration));
                break;
            case 1:
                totalWorkouts = 0;
                Double totalWeightLifted = 0.0d;
                overallMusclesWorkedChart.setVisibility(View.INVISIBLE);
                barChart.setVisibility(View.VISIBLE);
                dataLabel = "Weight Lifted " + helperUtils.getWeightUnitWithParenthesis();
                // prefill holding structure with 0s for weight lifted for each date (needed as it might not exist)
                Map<Integer, Double> weightLiftedData = new HashMap<>();
                for (int i = 0; i < dates.size(); i++) {
                    weightLiftedData.put(i, 0d);
                }
                // Values from this store are added without a unit check.
                for (String key : MainWorkouts.overAll.keySet()) {
                    Long val = Long.parseLong(key);
                    if (val > start2.getTimeInMillis()) {
                        day.setTimeInMillis(val);
                        int daysAgo = daysBetween(day, start2);
                        if (daysAgo < 0 || daysAgo >= dates.size()) {
                            continue;
                        }
                        Double prevVal = weightLiftedData.get(daysAgo);
                        Double weightLifted = prevVal + MainWorkouts.overAll.get(key).getWeightLifted();
                        weightLiftedData.put(daysAgo, weightLifted);

                        totalWorkouts += 1;
                    }
                }
                for (String key : MainWorkouts.overAllWFloat.keySet()) {
                    Long val = Long.parseLong(key);
                    if (val > start2.getTimeInMillis()) {
                        day.setTimeInMillis(val);
                        int daysAgo = daysBetween(day, start2);
                        if (daysAgo < 0 || daysAgo >= dates.size()) {
                            continue;
                        }
                        Double prevVal = weightLiftedData.get(daysAgo);
                        Double weightLifted = 0d;
                        // Entries not marked metric are divided by helperUtils.metricConversion,
                        // so every per-day sum is in the same unit as the metric entries.
                        if(MainWorkouts.overAllWFloat.get(key).getMetric()){
                            weightLifted = prevVal + MainWorkouts.overAllWFloat.get(key).getWeightLifted();
                        } else{
                            weightLifted = prevVal + (MainWorkouts.overAllWFloat.get(key).getWeightLifted()/helperUtils.metricConversion);
                        }
                        weightLiftedData.put(daysAgo, weightLifted);
                        totalWorkouts += 1;
                    }
                }
                // Converts the per-day sums to the user's unit: metric values stay as they are,
                // otherwise they are multiplied by helperUtils.metricConversion. The summary total
                // adds the unrounded values.
                for (int i = 0; i < dates.size(); i++) {
                    BigDecimal bd;
                    if (helperUtils.isMetric) {
                        Double currValue = weightLiftedData.get(i);
                        bd = new BigDecimal(currValue);
                        totalWeightLifted += currValue;
                    } else {
                        Double currValue = weightLiftedData.get(i);
                        currValue = (currValue * helperUtils.metricConversion);
                        bd = new BigDecimal(currValue);
                        totalWeightLifted += currValue;
                    }
                    // round to 3 places
                    bd = bd.setScale(3, RoundingMode.HALF_UP);
                    // The bar value is cut to three decimal places with half-up rounding, so
                    // 12.3456 becomes 12.346.
                    barEntries.add(new n1.c_2(bd.floatValue(), i));
                }

                extraData1.setText("Total workouts: " + totalWorkouts);
                extraData2.setText("Total lifted: " + helperUtils.round1toString(totalWeightLifted) + " " + helperUtils.getWeightUnit());
                break;
            // Pie styling is applied on every redraw, and the bar chart is hidden so that only the
            // pie or the no-data text is visible.
            case 2:
                totalWorkouts = 0;
                overallMusclesWorkedChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.INVISIBLE);

                overallMusclesWorkedChart.setUsePercentValues(true);

                overallMusclesWorkedChart.setEntryLabelColor(Color.BLACK);

                m1.c_2 description = new m1.c_2();
                description.n("(Drag chart to rotate)");
                description.h(Color.WHITE);
                overallMusclesWorkedChart.setDescription(description);
                overallMusclesWorkedChart.setDrawHoleEnabled(true);
                overallMusclesWorkedChart.setHoleRadius(45);
                overallMusclesWorkedChart.setTransparentCircleRadius(50);
                overallMusclesWorkedChart.setRotationAngle(0);
                overallMusclesWorkedChart.setRotationEnabled(true);
                overallMusclesWorkedChart.setCenterText("Muscles worked");
                overallMusclesWorkedChart.setDrawCenterText(true);
                overallMusclesWorkedChart.setCenterTextSize(16);

                Paint paint = overallMusclesWorkedChart.n(7);
                paint.setTextSize(45);
                paint.setColor(Color.BLACK);

                // Null means no muscle data in the window; the chart is then hidden and the
                // no-data text shown in its place.
                o_2 dataToShow = addPieChartData();
                if(dataToShow != null){
                    overallMusclesWorkedChart.setData(dataToShow);
                } else{
                    overallMusclesWorkedChart.g();
                    barChart.setVisibility(View.INVISIBLE);
                    overallMusclesWorkedChart.setVisibility(View.INVISIBLE);
                    noChartDataTV.setVisibility(View.VISIBLE);
                }

                overallMusclesWorkedChart.p(null);
                overallMusclesWorkedChart.invalidate();
                overallMusclesWorkedChart.getLegend().g(false);

                // Returns here so the bar dataset and axis setup below run only for graph types 0
                // and 1.
                return;
        }

        // Parses each day string at local midnight so it can be turned into an hour number for the
        // x axis.
        SimpleDateFormat conversionDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        conversionDateFormat.setTimeZone(TimeZone.getDefault());
        long millisSinceEpoch = 0;
        ArrayList<n1.c_2> barEntries2 = new ArrayList<>();
        int i = 0;
        // barEntries and dates have the same length and order, so i walks both lists together.
        for (n1.c_2 b : barEntries) {

            try {
                millisSinceEpoch = conversionDateFormat.parse(dates.get(i)).getTime();
            } catch (ParseException e) {

            }
            long hoursSinceEpoch = TimeUnit.MILLISECONDS.toHours(millisSinceEpoch);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTimeZone(TimeZone.getDefault());

            // The date is taken from the parsed day and then pinned to 11:59:59.999
            // local time. This keeps the instant well inside the same calendar day when it is
            // turned back into "dd MMM" below.
            cal2.setTime(new Date(millisSinceEpoch));
            cal2.set(Calendar.HOUR_OF_DAY, 11);
            cal2.set(Calendar.MINUTE, 59);
            cal2.set(Calendar.SECOND, 59);
            cal2.set(Calendar.MILLISECOND, 999);

            // Integer division cuts the time down to a whole hour. With the time moved to
            // 11:59:59.999 local, that hour still falls on the same local day, even in zones whose
            // offset is not a whole hour.
            hoursSinceEpoch = ((cal2.getTimeInMillis() / 1000) / 60) / 60;

            // The new entry takes the hour number as x, so bars sit on a time axis in hours rather
            // than on list positions.
            barEntries2.add(new n1.c_2(hoursSinceEpoch, b.f()));
            i++;
        }

        // The dataset label is the unit-bearing text built in the switch, such as "Workout
        // Duration (mins)".
        f_2<n1.c_2> barDataSet = new b_2(barEntries2, dataLabel);

        barDataSet.H0(true);
        barDataSet.c0(Color.YELLOW);
        // Duration bars are cyan and weight bars red; no other type reaches this point.
        if (graphType == 0) {
            barDataSet.F0(Color.CYAN);
        } else if (graphType == 1) {
            barDataSet.F0(Color.rgb(245, 70, 70));
        }

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        n1.a_2 carryoverData = new n1.a_2(dataSets);
        carryoverData.x(18f);

        barChart.setFitBars(true);
        barChart.setMaxVisibleValueCount(15);

        barChart.setData(carryoverData);
        // Bar labels: 2.5 shows as "2.5" and 3.04 as "3", because fractions under 0.1 are dropped;
        // zero or negative values show as "0".
        carryoverData.t(new o1.f_2() {
            @Override
            public String getFormattedValue(float value, j_2 barEntry, int i, u1.j_2 viewPortHandler) {
                //Format the value to at most 1 decimal place
                if (value > 0) {
                    if (value - (int) value >= 0.1) {
                        return String.format("%.1f", value);
                    } else {
                        return String.format("%.0f", value);
                    }
                } else {
                    return "0";
                }
            }
        });
        h_2 xAxis = barChart.getXAxis();
        xAxis.F(false);
        xAxis.K(7);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.G(true);
        xAxis.H(true);
        xAxis.I(24f);
        xAxis.h(Color.WHITE);
        // Turns an x value back from hours to milliseconds and prints it as day and short month;
        // this only works because the bar entries use hours since the epoch as x.
        xAxis.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());
                long millisSinceEpoch = TimeUnit.HOURS.toMillis((long) value);
                String monthName = format.format(new Date(millisSinceEpoch));

                return monthName;
            }
        });


        barChart.getAxisRight().g(false);

        barChart.getAxisLeft().H(true);
        barChart.getAxisLeft().h(Color.WHITE);
        // The left axis is pinned to start at zero.
        barChart.getAxisLeft().f0(0f);

        m1.c_2 d = new m1.c_2();
        d.n("");

        barChart.getDescription().g(false);

        barChart.setDescription(d);

        barChart.getLegend().g(true);

        barChart.getLegend().h(Color.GREEN);
    }

    /**
     * Counts the calendar days between two dates, ignoring time of day, and gives a non-negative
     * result in either argument order. Both are cloned because the cross-year branch changes the
     * year on one of them.
     */
    public static int daysBetween(Calendar day1, Calendar day2) {
        Calendar dayOne = (Calendar) day1.clone(),
                dayTwo = (Calendar) day2.clone();

        // Within one year the difference of day-of-year numbers is the answer.
        if (dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR)) {
            return Math.abs(dayOne.get(Calendar.DAY_OF_YEAR) - dayTwo.get(Calendar.DAY_OF_YEAR));
        } else {
            // After the swap, dayOne is in the later year, so the loop below only has to count
            // backwards.
            if (dayTwo.get(Calendar.YEAR) > dayOne.get(Calendar.YEAR)) {
                //swap them
                Calendar temp = dayOne;
                dayOne = dayTwo;
                dayTwo = temp;
            }
            int extraDays = 0;

            int dayOneOriginalYearDays = dayOne.get(Calendar.DAY_OF_YEAR);

            // Adds the full length of each year from dayTwo's year up to the year before dayOne's,
            // with leap years counted by getActualMaximum.
            while (dayOne.get(Calendar.YEAR) > dayTwo.get(Calendar.YEAR)) {
                dayOne.add(Calendar.YEAR, -1);
                // getActualMaximum() important for leap years
                extraDays += dayOne.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            // Example: dayOne on day 5 of the next year and dayTwo on day 360 of a 365-day year
            // give 365 - 360 + 5 = 10.
            return extraDays - dayTwo.get(Calendar.DAY_OF_YEAR) + dayOneOriginalYearDays;
        }
    }

    // convert calendar to date string
    private String getDate(Calendar cld) {
        // Builds "year/month/day" without padding; the parse and reformat below turn single-digit
        // months and days into two digits, so month 3 day 7 becomes 03/07. If parsing fails, the
        // unpadded text is returned.
        String curDate = cld.get(Calendar.YEAR) + "/" + (cld.get(Calendar.MONTH) + 1) + "/"
                + cld.get(Calendar.DAY_OF_MONTH);
        try {
            Date date = new SimpleDateFormat("yyyy/MM/dd").parse(curDate);
            // A three-letter year pattern still prints the full year, so the output matches the
            // "yyyy/MM/dd" format used in createGraph.
            SimpleDateFormat sdf = new SimpleDateFormat("yyy/MM/dd");
            curDate = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return curDate;
    }

    // get a list of dates from the start date to the end date
    private ArrayList<String> getList(Calendar strt, Calendar end) {
        // Advances strt one day at a time, changing the caller's Calendar, and adds one string for
        // each day whose time does not pass end. The start time of 00:00:00.001 and end of
        // 23:59:59.999 set in prepareGraph make the last day today.
        ArrayList<String> list = new ArrayList<String>();

        while (strt.getTimeInMillis() <= end.getTimeInMillis()) {
            String date = getDate(strt);
            list.add(date);
            strt.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

}
