/*
 * Builds the detail screen for one exercise. It picks a pro or free layout, fills two line charts
 * and a history text from a saved history string, and wires three tab buttons that each show one
 * of the info, graphs and history panels. The history string holds "time:count:weight" entries
 * joined by ";", and it is read once for the charts and again for the history text. Free users get
 * hidden, empty charts but still see the history. A dialog appends this exercise, with editable
 * sets, to one of the user's custom workouts, and the result is saved to file.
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

@SuppressWarnings("all")
public class wobarbellshrug extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Used both as the displayed title and as the shared-preference key under which this
     * exercise's history string is read in onCreate.
     */
    private final String mainname = "Barbell Shrug";
    private final String primuscles = "Traps";
    private final String secmuscles = "Shoulders";
    private final String insdetails = "1. Stand up straight and grip the barbell at wider than shoulder width apart with your palms facing your thighs. Your feet should be positioned at about shoulder width apart.\n" +
            "\n" +
            "2. Now begin to exhale while you raise your shoulders up to the highest position.\n" +
            "\n" +
            "3. Pause for a second at the top position before you begin to inhale as you lower the bar down.\n" +
            "\n" +
            "4. Repeat for the required number of repetitions.";
    private final String adddetails = "Do not lift the weight with your biceps and instead focus on lifting the weight with your shoulders.\n" +
            "\n" +
            "You can also perform this exercise with the barbell behind your back.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subtrapsbarbellshruggif;
    /**
     * Assigned near the end of onCreate and passed to both dialog adapters; the add button that
     * opens the dialog is wired only after this assignment.
     */
    private Activity context;
    /**
     * Created only when a workout is picked in part one of the dialog; the add-set button on part
     * two calls it, and part two is reached only after that pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key of the custom workout picked in the dialog; the save handler looks it up again in
     * MainWorkouts.workoutsMap, so it must be set before save runs.
     */
    private String woname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ids looked up without a condition must exist in both layouts. upgrade1 and upgrade2 are
        // looked up only for free users, and adViewParentLayout only in onPostResume for free
        // users.
        if(helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        Button infoBtn = (Button) findViewById(R.id.infoBtn);
        Button graphBtn = (Button) findViewById(R.id.graphBtn);
        Button historyBtn = (Button) findViewById(R.id.historyBtn);
        LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        TextView historyTV = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMChart = findViewById(R.id.oneRMGraph);
        LineChart volumeChart = findViewById(R.id.volumeGraph);

        // Both charts get identical setup here; only their data, colors and legend labels differ
        // later.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);

        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);
        h_2 xAxis = oneRMChart.getXAxis();
        xAxis.N(3);
        xAxis.M(3);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // X values are hours since the epoch, as built in the loop below. The label converts hours
        // back to milliseconds and prints day and short month in the device's zone, building a new
        // formatter on each call.
        oneRMChart.getXAxis().O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());
                long milliTime = TimeUnit.HOURS.toMillis((long) value);
                return format.format(new Date(milliTime));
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
        h_2 xAxis2 = volumeChart.getXAxis();
        xAxis2.N(3);
        xAxis2.M(3);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);
        volumeChart.getXAxis().O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());
                long milliTime = TimeUnit.HOURS.toMillis((long) value);
                return format.format(new Date(milliTime));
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
        // Parallel lists in which index i of both refers to the same day; every add or update
        // below touches both lists at the same index, which keeps them the same length.
        ArrayList<j_2> oneRMDataPoints = new ArrayList<j_2>();
        ArrayList<j_2> volumeDataPoints = new ArrayList<>();

        // "n/a" means nothing was ever stored; an empty string is treated the same way below.
        String workoutHistoryString = helperUtils.getStringSharedPref(mainname, "n/a");
        // For free users the string is blanked, so the chart block is skipped and both charts stay
        // empty and hidden. The history tab reads the preference again later, so it is not
        // affected.
        if(!helperUtils.isPro){
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    // With these flags, an existing BuyPro instance in the task is brought forward
                    // and the activities above it are closed, instead of a new copy being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            workoutHistoryString = "";
        }

        // The single "|" evaluates both sides; either value skips the block, leaving the charts
        // with their no-data text.
        if (!(workoutHistoryString.equals("n/a") | workoutHistoryString.equals(""))) {
            // Each entry needs at least three ":"-separated fields: a numeric time, an integer
            // count and a float weight. Otherwise valueOf or the array index throws, and onCreate
            // fails.
            String[] datapoints = workoutHistoryString.split(";");
            for (String entry : datapoints) {
                String[] data = entry.split(":");
                Long time = Long.valueOf(data[0]);
                int sets = Integer.valueOf(data[1]);
                Float weight = Float.valueOf(data[2]);
                Float estimatedOneRM;

                // The per-entry unit flag comes from MainWorkouts.overAllWFloat, keyed by the raw
                // time string; when there is no record, the current unit setting is assumed.
                OverallDataWFloat mm = MainWorkouts.overAllWFloat.get(data[0]);
                boolean datapointMetric = true;
                if(mm != null){
                    datapointMetric = mm.getMetric();
                }else{
                    datapointMetric = helperUtils.isMetric;
                }
                // Non-metric entries are divided by helperUtils.metricConversion, so every weight
                // is in the metric unit before the estimate is computed.
                if(datapointMetric){
                }else{
                    weight = weight/helperUtils.metricConversion;
                }
                // For counts above one, the estimate is weight times (1 + count/30). Example: 100
                // with count 10 gives 100 × 1.333 ≈ 133.3. A count of 1 gives the weight itself,
                // and zero or a negative count gives 0.
                if (sets > 1) {
                    estimatedOneRM = weight * (1 + (sets / 30.0f));
                } else if (sets == 1) {
                    estimatedOneRM = weight;
                } else {
                    estimatedOneRM = 0f;
                }

                // Converts back for display in non-metric mode. An entry stored as non-metric and
                // shown as non-metric ends at its stored weight, because the divide and the
                // multiply cancel up to float rounding.
                if(helperUtils.isMetric){
                }else{
                    estimatedOneRM = estimatedOneRM*helperUtils.metricConversion;
                    weight = weight*helperUtils.metricConversion;
                }


                // This moves the full time to 22:59:59.999 local time on its own
                // day. Dividing by 3,600,000 drops the minutes, so every entry of one day maps to
                // the same x value, the 22:00 hour. Example: sets logged at 09:15 and at 18:40 on
                // one day both get the hour count of 22:00 that day. The axis formatters multiply
                // back by the hour length.
                Calendar myCal = Calendar.getInstance();
                myCal.setTimeZone(TimeZone.getDefault());
                myCal.setTime(new Date(time));
                myCal.set(Calendar.HOUR_OF_DAY, 22);
                myCal.set(Calendar.MINUTE, 59);
                myCal.set(Calendar.SECOND, 59);
                myCal.set(Calendar.MILLISECOND, 999);
                long hoursSinceEpochPlus22 = myCal.getTimeInMillis()/1000/60/60;

                // Entries are assumed to be in time order. A new entry is compared only with the
                // last point, so a day that reappears after a different day gets a second point.
                int oneRMListSize = oneRMDataPoints.size();
                if (oneRMDataPoints.size() == 0) {
                    oneRMDataPoints.add(new j_2(hoursSinceEpochPlus22,estimatedOneRM));
                    volumeDataPoints.add(new j_2(hoursSinceEpochPlus22,weight*sets));
                }
                else if (new SimpleDateFormat("yyyyMMdd").format(new Date(hoursSinceEpochPlus22*60*60*1000)).equals(new SimpleDateFormat("yyyyMMdd").format(new Date((long) oneRMDataPoints.get(oneRMListSize-1).f()*60*60*1000)))) {
                    // On the same day, the one-rep-max point keeps the day's highest estimate,
                    // while volume adds weight times count. Example: entries 100×5 and 110×3 on
                    // one day give volume 500 + 330 = 830.
                    if(oneRMDataPoints.get(oneRMListSize-1).c() < estimatedOneRM){
                        oneRMDataPoints.get(oneRMListSize-1).e(estimatedOneRM);
                    }
                    volumeDataPoints.get(oneRMListSize-1).e(volumeDataPoints.get(oneRMListSize-1).c()+(weight*sets));
                } else {
                    oneRMDataPoints.add(new j_2(hoursSinceEpochPlus22,estimatedOneRM));
                    volumeDataPoints.add(new j_2(hoursSinceEpochPlus22,weight*sets));
                }
            }

            // Both axes get the same 24f setting either way; a single point also gets the L(1,
            // true) call on both axes.
            if(oneRMDataPoints.size() == 1){
                xAxis.L(1, true);
                xAxis.I(24f);
                xAxis2.L(1, true);
                xAxis2.I(24f);
            }else{
                xAxis.I(24f);
                xAxis2.I(24f);
            }
            // get(0) assumes at least one point was added; the loop then finds the min and max of
            // each series at once, using the shared index.
            int oneRMsize = oneRMDataPoints.size();
            float oneRMmin = oneRMDataPoints.get(0).c();
            float oneRMmax = oneRMDataPoints.get(0).c();
            float volumemin = volumeDataPoints.get(0).c();
            float volumemax = volumeDataPoints.get(0).c();
            for(int i=0; i<oneRMsize; i++){
                if(oneRMDataPoints.get(i).c() < oneRMmin){
                    oneRMmin = oneRMDataPoints.get(i).c();
                }
                if(oneRMDataPoints.get(i).c() > oneRMmax){
                    oneRMmax = oneRMDataPoints.get(i).c();
                }
                if(volumeDataPoints.get(i).c() < volumemin){
                    volumemin = volumeDataPoints.get(i).c();
                }
                if(volumeDataPoints.get(i).c() > volumemax){
                    volumemax = volumeDataPoints.get(i).c();
                }
            }
            // With two or more points, a series whose spread is under 30% of its max gets a lower
            // bound of min minus half the spread, floored at 0. Example: min 90 and max 100 give
            // 10/100 = 0.1, so the bound is 90 − 5 = 85. If all values are 0, 0/0 is NaN, the test
            // fails and G is left unchanged.
            if(oneRMsize != 1){
                float oneRMDiff = oneRMmax - oneRMmin;
                float volumeDiff = volumemax - volumemin;
                if((oneRMDiff/oneRMmax)<0.3){
                    float marginDifOneRM = oneRMDiff*0.5f;
                    float lowerbound = oneRMmin - marginDifOneRM;
                    if(lowerbound < 0){
                        yAxis.G = 0;
                    }else{
                        yAxis.G = lowerbound;
                    }
                }
                if((volumeDiff/volumemax)<0.3){
                    float marginDifVolume = volumeDiff*0.5f;
                    float lowerbound = volumemin - marginDifVolume;
                    if(lowerbound < 0){
                        yAxisVolume.G = 0;
                    }else{
                        yAxisVolume.G = lowerbound;
                    }
                }
            }

            // The legend labels take the unit from the current setting, which matches the display
            // conversion done in the loop.
            l_2 dataSet = new l_2(oneRMDataPoints, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            dataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            dataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 dataSet2 = new l_2(volumeDataPoints, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            dataSet2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            dataSet2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            dataSet.H0(true);
            dataSet.Q0(true);
            dataSet2.H0(true);
            dataSet2.Q0(true);

            dataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            dataSet2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object; invalidate then redraws it with the new data.
            k_2 lineData = new k_2(dataSet);
            oneRMChart.setData(lineData);
            oneRMChart.setMaxVisibleValueCount(10);

            k_2 lineData2 = new k_2(dataSet2);
            volumeChart.setData(lineData2);
            volumeChart.setMaxVisibleValueCount(10);

            oneRMChart.invalidate();
            volumeChart.invalidate();
        }

        // Each tab button shows only its own panel and gives itself the darker blue, while the
        // other two buttons return to the light blue.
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

        // Read again without the free-user blanking, so the history text appears for every user.
        String workoutHistory = helperUtils.getStringSharedPref(mainname, "n/a");
        String displayMessage = "";
        if (workoutHistory.equals("n/a") | workoutHistory.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            displayMessage = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reversed so the newest entry comes first; lastLoop starts as the newest time, and
            // its header is written before the loop.
            String[] datapoints = workoutHistory.split(";");
            String[] reversedData = new String[datapoints.length];

            for (int i = 0; i < datapoints.length; i++) {
                reversedData[i] = datapoints[datapoints.length - 1 - i];
            }

            String lastLoop = reversedData[0].split(":")[0];
            displayMessage += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastLoop)) + "</u></b></big><br /><br />";
            ArrayList<String> listOfSetsInSameDay = new ArrayList<>();

            int histLoop = 0;
            // Entries are grouped by the readable form of their time. When that form differs from
            // the previous entry's, the buffered sets are flushed and a new header starts, so only
            // consecutive entries share a group.
            for (int i = 0; i < reversedData.length; i++) {
                String s = reversedData[i];
                // Entries are listed while histLoop is below 120, so at most 120 are shown.
                // Older entries are still walked but skipped.
                if(histLoop < 120) {
                    String[] set = s.split(":");
                    String thisMetric = helperUtils.getWeightUnit();
                    // The unit label defaults to the current setting, and a stored record for this
                    // time overrides it with kg or lb. The weight itself is printed as stored,
                    // with no conversion.
                    OverallDataWFloat mm = MainWorkouts.overAllWFloat.get(set[0]);
                    if(mm != null){
                        if(mm.getMetric() == true){
                            thisMetric = "kg";
                        }else{
                            thisMetric = "lb";
                        }
                    }
                    String thisLoop = helperUtils.formatDateTimeReadable(Long.valueOf(set[0]));
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(lastLoop)).equals(thisLoop)) {
                        // The buffer holds a group's entries newest first, so it is read from the
                        // end to number them oldest first, as Set 1, Set 2 and so on. Sets from
                        // the tenth on use the tab1 string; earlier ones use tab2.
                        for (int j = 0; j < listOfSetsInSameDay.size(); j++) {
                            if (j >= 9) {
                                displayMessage += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab1) + listOfSetsInSameDay.get(listOfSetsInSameDay.size() - 1 - j);
                            } else {
                                displayMessage += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab2) + listOfSetsInSameDay.get(listOfSetsInSameDay.size() - 1 - j);
                            }
                        }
                        listOfSetsInSameDay.clear();
                        displayMessage += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + thisLoop + "</u></b></big><br /><br />";
                    }
                    // set[1] is shown as the count and set[2], rounded by round3toString, as the
                    // weight.
                    listOfSetsInSameDay.add("<big>" + set[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(set[2])) + "</big> <small>" + thisMetric + "</small><br />");
                    lastLoop = set[0];
                    histLoop++;
                }
            }
            // Flushes the last group, which the loop leaves buffered because no later header
            // triggers it.
            for (int j = 0; j < listOfSetsInSameDay.size(); j++) {
                if (j >= 9) {
                    displayMessage += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab1) + listOfSetsInSameDay.get(listOfSetsInSameDay.size() - 1 - j);
                } else {
                    displayMessage += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab2) + listOfSetsInSameDay.get(listOfSetsInSameDay.size() - 1 - j);
                }
            }
            listOfSetsInSameDay.clear();
            // The note appears only when there are more entries than the cap.
            if(reversedData.length > 120){
                displayMessage += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml renders the tags and &nbsp; spacing built above into styled text.
        historyTV.setText(Html.fromHtml(displayMessage));



        ImageView backArrow = (ImageView) findViewById(R.id.backArrowIV);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroids = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroids.setBackgroundResource(droidonroidsgif);
        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);

        TextView mainname = (TextView) findViewById(R.id.mainname);
        mainname.setText(this.mainname);
        TextView primuscles = (TextView) findViewById(R.id.primuscles);
        primuscles.setText(this.primuscles);
        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);
        secmuscles.setText(this.secmuscles);
        // Each of the two related-exercise tiles opens another exercise screen with the same flags
        // used for BuyPro.
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subtrapscableshrug);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wocableshrugs.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Cable Shrug");
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subtrapsstandingdumbelluprightrow);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wostandingdumbbelluprightrow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Standing Dumbbell Upright Row");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);

        context = this;
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }
    /**
     * Two-step dialog: part one lists custom workouts, and picking one swaps the same dialog's
     * content to part two, where sets are edited and saved. Both views are inflated from ctx with
     * no parent, and part two is inflated up front so its listeners can be wired now.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx){
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View promptView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        ArrayList<String> mycworkoutlist = new ArrayList<String>();
        // A workout counts as custom when its difficulty equals "Custom"; list order follows the
        // map's key order.
        for (String key: MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
                mycworkoutlist.add(key);
            }
        }

        Button close = (Button) promptView.findViewById(R.id.closeBtn);
        TextView editExerciseToWoHelperTv = (TextView) promptView.findViewById(R.id.exerciseToWoHelperTv);
        ListView listview = (ListView) promptView.findViewById(R.id.exercisetowolistv);
        View promptViewPart2 = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = (TextView) promptViewPart2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists with one row per set, seeded with one blank row. They are handed to
        // the part-two adapter, read by save and extended by add set, and each dialog opening gets
        // fresh lists.
        final ArrayList<String> editSets = new ArrayList<String>();
        final ArrayList<Integer> editReps = new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        TextView workoutnametextview = (TextView) promptViewPart2.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = (GifTextView) promptViewPart2.findViewById(R.id.exerciseIV);
        TextView exerciseNametv = (TextView) promptViewPart2.findViewById(R.id.exerciseNametv);
        ListView listviewPart2 = (ListView) promptViewPart2.findViewById(R.id.exercisetowoListView);
        Button cancel = (Button) promptViewPart2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = (Button) promptViewPart2.findViewById(R.id.editAddSetBtn);
        Button saveEdit = (Button) promptViewPart2.findViewById(R.id.saveEditExerciseBtn);

        CheckBox supersetcheckbox = (CheckBox) promptViewPart2.findViewById(R.id.supersetcheckbox);
        EditText supersetEditText = (EditText) promptViewPart2.findViewById(R.id.supersetEditText);

        final exercisetoworkoutlistadapter upcomingWOsAdapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        listview.setAdapter(upcomingWOsAdapter);
        // The helper text appears only when there is no custom workout to list.
        if(mycworkoutlist.isEmpty()){
            editExerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }else{
            editExerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                woname = mycworkoutlist.get(arg2);
                // Free users can add only to workouts with fewer than 12 exercises. At 12 or more,
                // an upgrade dialog is shown instead and the limit hit is logged.
                if(helperUtils.isPro || (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() < 12)) {

                    // The ".custom" suffix is removed only for display; woname keeps the full key
                    // for lookups.
                    workoutnametextview.setText(mycworkoutlist.get(arg2).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subtrapsbarbellshruggif);
                    exerciseNametv.setText("Barbell Shrug");
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(arg2), editSets, editReps, editWeight);
                    listviewPart2.setAdapter(editExerciseListAdapter);

                    dialog.setContentView(promptViewPart2);
                } else {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                }
            }

        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        saveEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard keeps the substring calls below from running on empty strings, where
                // length − 1 would be −1 and throw.
                if(editSets.size() != 0){
                    // newsets counts the rows; reps and weights are joined with ";" and the
                    // trailing separator is dropped. Example: reps 10 and 8 with weights 20.0 and
                    // 22.5 give "10;8" and "20.0;22.5".
                    int newsets = editSets.size();
                    String repAddString = "";
                    for(int i=0; i<editReps.size(); i++){
                        repAddString += String.valueOf(editReps.get(i)) + ";";
                    }
                    repAddString = repAddString.substring(0, repAddString.length()-1);
                    String setAddString = "";
                    for(int i=0; i<editWeight.size(); i++){
                        setAddString += String.valueOf(editWeight.get(i)) + ";";
                    }
                    setAddString = setAddString.substring(0, setAddString.length()-1);
                    // superset stays null unless the checkbox is ticked; in that case it holds the
                    // typed text, which may be empty.
                    String superset = null;
                    if(supersetcheckbox.isChecked()){
                        superset = supersetEditText.getText().toString();
                    }
                    // Finds this exercise's position in helperUtils.maintitle in order to take its
                    // image and class from the parallel imgid and exerciseClass arrays; with no
                    // match, indexOf stays 0.
                    int indexOf = 0;
                    for(int i=0; i<helperUtils.maintitle.length; i++){
                        if(helperUtils.maintitle[i].equals("Barbell Shrug")){
                            indexOf = i;
                            break;
                        }
                    }
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Barbell Shrug",
                            newsets, repAddString, setAddString,
                            helperUtils.imgid[indexOf],helperUtils.exerciseClass[indexOf], null,
                            null, superset);
                    // Refreshes the workout list if one exists, then saves the whole workouts map
                    // to file before logging and closing.
                    if(MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,"Barbell Shrug",newsets,repAddString,setAddString,superset);


                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                }else{
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends a blank row to all three lists together so they stay the same length,
                // then refreshes the list and hides the soft keyboard; any exception from hiding
                // is ignored.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try{
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch(Exception e){
                }
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking hides and clears the field, so ticking again starts with empty text.
                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs after every resume, so the menu state and, for free users, the ad are set up again
        // each time the screen returns.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if(!helperUtils.isPro) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewParentLayout);
        }
    }
}
