/*
 * Shows one exercise screen. It has a fixed description, two line charts built from this
 * exercise's stored set records, a text history of those records grouped by day, and a two-step
 * dialog that adds the exercise to a custom workout. onCreate reads the same semicolon-separated
 * record string from shared preferences twice, once for the charts and once for the history; free
 * users skip the chart pass and get upgrade buttons instead. Picking a workout in step one of the
 * dialog fills the woname and editExerciseListAdapter fields, and the step-two buttons rely on
 * them. onPostResume rebuilds the menu, and for free users the ad, on every resume.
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
 * The fields below hold fixed display content for this single exercise; the two resource ids
 * choose the difficulty image and the animated demonstration.
 */
public class woconcentrationcurls extends androidx.appcompat.app.AppCompatActivity {
    // Exercise details
    private final String mainname = "Concentration Curls";
    private final String primuscles = "Biceps";
    private final String secmuscles = "Forearms";
    private final String insdetails = "1. Sit down on a bench with a dumbbell in your right hand with your right elbow resting above your right knee. Place your left hand on your left thigh for support.\n\n2. Breath out as you curl the weight forwards and up. Continue until the dumbbell is about shoulder height.\n\n3. Pause for a second before you slowly lower the weight back down again.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "Avoid swining or using momentum to lift the weight.\n\nSwitch hands when you've finished the exercise with your right hand.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subbicepconcentrationcurlsgif;

    // Variables for using the add/edit dialog
    private Activity context;
    /**
     * Set when a workout is picked in step one of the dialog and read by the save handler in step
     * two; step two is only shown after a pick, so it has a value by the time save runs.
     */
    private String woname;
    /**
     * Created in the workout-pick handler and used by the add-set button. That button sits on the
     * step-two view, so it can only be clicked once this field is set.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //If the user has pro or not set the proper layout.
        if (helperUtils.isPro){
            // Both layouts go through the same findViewById calls below, so each must contain
            // those ids; only upgrade1 and upgrade2 are looked up for the free layout alone.
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        // Provide touch handler for navigation between layouts
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTv = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // Enable touch events on graphs
        oneRMGraph.setTouchEnabled(true);
        volumeGraph.setTouchEnabled(true);

        // Hide description
        oneRMGraph.getDescription().g(false);
        volumeGraph.getDescription().g(false);

        // The no-data text shows whenever a chart never receives data, which happens for free
        // users and before any record exists, since setData is only called inside the data branch
        // below.
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);

        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);

        // enable / disable highlight indicators (the lines that indicate the
        // highlighted Entry)
        oneRMGraph.setHighlightPerDragEnabled(true);
        volumeGraph.setHighlightPerDragEnabled(true);

        // Both x axes get the same sequence of calls and the same formatter, and both left axes
        // likewise further down, so the two charts are styled alike.
        h_2 x1 = oneRMGraph.getXAxis();
        x1.N(3);
        x1.M(3);
        x1.S(h_2.a_2.BOTTOM);
        x1.i(10f);
        x1.G(true);
        x1.H(false);
        x1.h(Color.rgb(155, 92, 156));
        x1.F(true);
        // X values are hours since epoch, show them as dates
        x1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Reads the axis value as whole hours since the epoch: the (long) cast drops any
                // fraction, hours become milliseconds via TimeUnit, and the date is printed as day
                // and short month in the device time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(millis));
            }
        });

        h_2 x2 = volumeGraph.getXAxis();
        x2.N(3);
        x2.M(3);
        x2.S(h_2.a_2.BOTTOM);
        x2.i(10f);
        x2.G(true);
        x2.H(false);
        x2.h(Color.rgb(155, 92, 156));
        x2.F(true);
        // Same hours-to-"dd MMM" formatter as the one-rep-max chart, so both charts label their
        // days identically.
        x2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(millis));
            }
        });

        i_2 y1L = oneRMGraph.getAxisLeft();
        y1L.e0(i_2.b_2.OUTSIDE_CHART);
        y1L.H(true);
        y1L.J(true);
        y1L.E(0f);
        y1L.j(0f);
        y1L.h(Color.rgb(155, 92, 116));

        i_2 y1R = oneRMGraph.getAxisRight();
        y1R.g(false);

        i_2 y2L = volumeGraph.getAxisLeft();
        y2L.e0(i_2.b_2.OUTSIDE_CHART);
        y2L.H(true);
        y2L.J(true);
        y2L.E(0f);
        y2L.j(0f);
        y2L.h(Color.rgb(155, 92, 116));

        i_2 y2R = volumeGraph.getAxisRight();
        y2R.g(false);

        String strOneRepRawData;
        // Parallel point lists: every add or merge below touches both, so index i in each refers
        // to the same day.
        ArrayList<j_2> oneRmList = new ArrayList<>();
        ArrayList<j_2> volRmList = new ArrayList<>();

        // Retrieve stored exercise data
        strOneRepRawData = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get upgrade buttons, and the raw string is blanked so the chart branch below
        // is skipped and both charts are hidden. The history section re-reads the preference and
        // still renders for them.
        if (!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Display buy pro dialog
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing BuyPro instance on the
                    // back stack instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Display buy pro dialog
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            strOneRepRawData = "";
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
        }

        /* If strOneRepRawData is empty then the data doesn't exist since they haven't
           performed this exercise yet.
        */
        if (!(strOneRepRawData.equals("n/a") | strOneRepRawData.equals(""))){
            // Charts are built only when the preference holds data; "n/a" is the default returned
            // when the key is absent.
            float xaxis;
            int lastDateEntry = 0;

            // Records are separated by ";" and fields by ":". A record with fewer than three
            // fields or with non-numeric text throws out of onCreate, because nothing here catches
            // it.
            String[] splitStrOneRepRawData = strOneRepRawData.split(";");
            for (String linein : splitStrOneRepRawData) {
                // 0: timestamp, 1: reps, 2: weight
                String[] rawScoresAndMetrics = linein.split(":");
                // The first field is a millisecond timestamp (it feeds new Date below) and is also
                // the key into MainWorkouts.overAllWFloat for that record's unit flag.
                Long oneRmlongDT = Long.valueOf((rawScoresAndMetrics[0]));
                Integer oneRmReps = Integer.valueOf(rawScoresAndMetrics[1]);
                Float oneRmWeight = Float.valueOf(rawScoresAndMetrics[2]);

                // A record whose overAllWFloat entry says non-metric is divided by
                // helperUtils.metricConversion. So is any record without an entry while the user
                // is non-metric. This puts every weight on one basis before the estimate.
                OverallDataWFloat owd = MainWorkouts.overAllWFloat.get(rawScoresAndMetrics[0]);
                if(owd != null) {
                    if(!owd.getMetric()){
                        oneRmWeight /= helperUtils.metricConversion;
                    }
                } else {
                    if(!helperUtils.isMetric){
                        oneRmWeight /= helperUtils.metricConversion;
                    }
                }

                // Calculate one rep max
                Float oneRmScoreF;
                // The estimate is weight × (1 + reps/30) for two or more reps, the weight itself
                // for one rep, and 0 for zero or negative reps. For example, 20 × 10 reps gives 20
                // × 1.333 = 26.67, and 20 × 1 rep gives 20.
                if (oneRmReps > 1){
                    oneRmScoreF = (oneRmWeight * (1F+((float) oneRmReps/30F)));
                }else if(oneRmReps == 1){
                    oneRmScoreF = oneRmWeight;
                }else {
                    oneRmScoreF =0F;
                }

                // For non-metric users both the estimate and the weight are multiplied back, so
                // charted values follow the user's current setting rather than each record's own
                // unit.
                if(!helperUtils.isMetric){
                    // Convert to the user's unit
                    oneRmScoreF *= helperUtils.metricConversion;
                    oneRmWeight *= helperUtils.metricConversion;
                }

                // Round date to end of day
                Calendar c = Calendar.getInstance();
                // Every record of a day is moved to 22:59:59.999 local time, so all sets of that
                // day share one x value. The divisions then truncate to whole hours since the
                // epoch, which for present-day timestamps stays well below 2^24, so float holds it
                // exactly.
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(oneRmlongDT));
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                xaxis = (float) (c.getTimeInMillis()/1000/60/60);

                // The first record always opens a point; its volume is weight × reps, for example
                // 10 reps at 20 gives 200.
                if (oneRmList.size() == 0){
                    oneRmList.add(new j_2(xaxis, oneRmScoreF));
                    volRmList.add(new j_2(xaxis, oneRmWeight*oneRmReps));
                } else {
                    // Only the newest point is compared, by its yyyyMMdd text in the default time
                    // zone. Same-day records therefore merge only when they sit next to each other
                    // in the stored string; otherwise a second point for that day is appended.
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMdd");
                    simpleDateFormat1.setTimeZone(TimeZone.getDefault());
                    String dateofnewentry = simpleDateFormat1.format(new Date((long)xaxis*60*60*1000));
                    lastDateEntry=oneRmList.size()-1;
                    String dateoflastentry = simpleDateFormat1.format(new Date((long)oneRmList.get(lastDateEntry).f()*60*60*1000));
                    if (dateofnewentry.equals(dateoflastentry)) {
                        // Same day. Compare old with new and keep the highest value
                        if (oneRmList.get(lastDateEntry).c() < oneRmScoreF) {
                            oneRmList.get(lastDateEntry).e(oneRmScoreF);
                        }
                        // Volume for a merged day is a running sum: three records of 10 × 20 on
                        // one day give 200 + 200 + 200 = 600.
                        volRmList.get(lastDateEntry).e(volRmList.get(lastDateEntry).c()+(oneRmWeight*oneRmReps));
                    } else {
                        // Different day
                        oneRmList.add(new j_2(xaxis, oneRmScoreF));
                        volRmList.add(new j_2(xaxis, oneRmWeight*oneRmReps));
                    }
                }

            }

            if (oneRmList.size() == 1) {
                // Only one data point
                x1.L(1, true); // force 1 label
                x1.I(24f);
                x2.L(1, true); // force 1 label
                x2.I(24f);
            } else {
                // More than one.
                x1.I(24f);
                x2.I(24f);
            }
            int maxnum = oneRmList.size();

            //Adjust y axis to something non zero - make it look like % increase
            Float maxYVal =0F;
            Float minYVal =0F;
            Float maxVolume =0F;
            Float minVolume =0F;
            //Find min and max values
            for (int i=0; i < maxnum; i++){
                // The first pass seeds all four bounds from point 0, so their 0F starting values
                // never leak into the result.
                if(i==0){
                    minYVal = oneRmList.get(i).c();
                    maxYVal = oneRmList.get(i).c();
                    minVolume =  volRmList.get(i).c();
                    maxVolume =  volRmList.get(i).c();
                }
                if (oneRmList.get(i).c() < minYVal){
                    minYVal = oneRmList.get(i).c();
                }
                if(oneRmList.get(i).c() > maxYVal){
                    maxYVal = oneRmList.get(i).c();
                }

                if (volRmList.get(i).c() < minVolume){
                    minVolume = volRmList.get(i).c();
                }
                if (volRmList.get(i).c() > maxVolume){
                    maxVolume = volRmList.get(i).c();
                }
            }

            // Only change Y axis if multiple data points.
            if (maxnum!=1) {
                // When the spread is under 30% of the maximum, G gets the minimum minus half the
                // spread, floored at 0. For example, min 80 and max 100 give a spread of 20 and
                // 20/100 = 0.2, so G = 80 − 10 = 70. A spread of 30% or more leaves G untouched,
                // and if every value is 0 the ratio 0/0 is NaN, which fails the test.
                float difference = maxYVal - minYVal;
                float volDifference = maxVolume - minVolume;
                if ((difference / maxYVal) < 0.3){
                    float potentialMin = minYVal - (difference * 0.5F);
                    if (potentialMin < 0f) {
                        y1L.G = 0;
                    } else {
                        y1L.G = potentialMin;
                    }
                }
                // Same rule for volume: min 500 and max 600 give 100/600 ≈ 0.17, so G becomes 500
                // − 50 = 450.
                if ((volDifference / maxVolume) < 0.3) {
                    float potentialMin = minVolume - (volDifference * 0.5F);
                    if (potentialMin < 0F) {
                        y2L.G = 0;
                    } else {
                        y2L.G = potentialMin;
                    }
                }
            }

            // create a dataset and give it a type
            l_2 set1 = new l_2(oneRmList, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            // Both set labels end with the user's unit from getWeightUnitWithParenthesis, matching
            // the conversion applied to the values above.
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 set2 = new l_2(volRmList, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            // set the color
            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 graphData = new k_2(set1);
            oneRMGraph.setData(graphData);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 volumeData = new k_2(set2);
            volumeGraph.setData(volumeData);
            volumeGraph.setMaxVisibleValueCount(10);

            // Display the data points
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Sort out graph and info button events
        infoBtn.setOnClickListener(new View.OnClickListener() {
            // Each of the three tab handlers shows its own layout, hides the other two and gives
            // its own button the darker blue, so exactly one tab looks selected after any click.
            @Override
            public void onClick(View v) {
                // Change layout visibility and button color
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
                // Change layout visibility and button color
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
                // Change layout visibility and button color
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        //Populate History variables.
        String rawhistory = helperUtils.getStringSharedPref(mainname, "n/a");

        // History re-reads the preference rather than using the chart string, which was blanked
        // for free users, so the history tab works without pro.
        if (rawhistory.equals("n/a") | rawhistory.equals("")){
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyTv.setText(Html.fromHtml("" +
                    "<br /><br />"+
                    "<b>Exercise not completed.</b><br />" +
                    "<small>Come back when you've performed this exercise</small>."));
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            int lengthHistory = 0;
            int maxResultsShown = 120;
            // Records are reversed so the last stored record is handled first. Its formatted date
            // becomes the first header before the loop starts, and currentDateShown begins at its
            // timestamp.
            String[] sortHistoryAr = rawhistory.split(";");
            String[] reversedSortHistoryAr = new String[sortHistoryAr.length];
            for (int i = 0; i < sortHistoryAr.length; i++)
            {
                reversedSortHistoryAr[i] = sortHistoryAr[sortHistoryAr.length - 1 - i];
            }
            String [] tempAr;
            String datetime;
            String currentDateShown;
            String weightS;
            String localMetric;
            OverallDataWFloat odwf;
            Double weightDbl;


            tempAr=reversedSortHistoryAr[0].split(":");
            currentDateShown=tempAr[0];
            String historyInfoText=("&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+ helperUtils.formatDateTimeReadable(Long.valueOf(currentDateShown))+"</u></b></big><br /><br />");

            // Group the sets by date, newest first
            List<String> bufferedListHistoryData = new ArrayList<>();
            // Sets are buffered per day while walking from the last stored record backwards; when
            // the formatted date text changes, the buffer is written out and a new header starts.
            // Grouping uses formatDateTimeReadable's text, so two records share a group whenever
            // that method returns the same string for both.
            for (int i = 0; i < reversedSortHistoryAr.length; i++) {
                String eachOne = reversedSortHistoryAr[i];
                // The check runs before the increment, so up to 120 sets are rendered. Later
                // entries are still iterated but skipped.
                if (lengthHistory < maxResultsShown) {
                    tempAr=eachOne.split(":");

                    // The unit label comes from the record's own overAllWFloat entry, falling back
                    // to the user's current unit, and the weight is shown unconverted. History
                    // therefore shows each set in the unit it was logged in, unlike the charts.
                    odwf = MainWorkouts.overAllWFloat.get(tempAr[0]);
                    if(odwf != null){
                        localMetric =odwf.getMetric() ? "kg" : "lb";
                    } else {
                        localMetric = helperUtils.getWeightUnit();
                    }

                    datetime = helperUtils.formatDateTimeReadable(Long.valueOf(tempAr[0]));
                    // Worked example: stored t1 (day A, 10 × 20), t2 (day A, 8 × 20), t3 (day B, 5
                    // × 25). The reversed order is t3, t2, t1. t3 is buffered under header B; t2
                    // changes the date, so "Set 1 5 × 25" is flushed and header A starts; then t2
                    // and t1 are buffered.
                    if(!helperUtils.formatDateTimeReadable(Long.valueOf(currentDateShown)).equals(datetime)) {
                        //If date is different print the array.
                        for(int a=0; a < bufferedListHistoryData.size();a++) {
                            // The buffer holds a day's sets in reversed stored order, so reading
                            // it from its end prints them in stored order, numbered from Set 1.
                            if (a>=9) {
                                // Sets go up to 2 digits long
                                historyInfoText += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (a+1) + getString(R.string.tab1) + bufferedListHistoryData.get(bufferedListHistoryData.size() - 1 - a));
                            } else {
                                historyInfoText += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (a+1) + getString(R.string.tab2) + bufferedListHistoryData.get(bufferedListHistoryData.size() - 1 - a));
                            }
                        }

                        //Clear the buffered List
                        bufferedListHistoryData.clear();
                        //Show next date
                        historyInfoText+=("<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + datetime + "</u></b></big><br /><br />");
                    }

                    //Round weightS to 3 decimal places
                    weightDbl = Double.valueOf(tempAr[2]);
                    weightS = helperUtils.round3toString(weightDbl);

                    // Adding Sets to bufferedListHistoryData to print them in Reverse of Normal
                    bufferedListHistoryData.add("<big>" + tempAr[1] + "</big> x <big>" + weightS + "</big> <small>" + localMetric + "</small><br />");
                    // currentDateShown keeps the raw timestamp, and it is formatted again on each
                    // comparison.
                    currentDateShown=tempAr[0];
                    // lengthHistory counts only rendered sets, so once it reaches 120 the
                    // remaining records are skipped, even in the middle of a day, and the last
                    // group shown may be partial.
                    lengthHistory++;
                }
            }

            // The last day's buffer is never flushed inside the loop, because no later record
            // changes the date, so it is written here. In the example above this prints day A as
            // Set 1 10 × 20, then Set 2 8 × 20.
            for(int a=0; a < bufferedListHistoryData.size();a++) {
                if (a>=9) {
                    // Sets go up to 2 digits long
                    historyInfoText += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (a+1) + getString(R.string.tab1) + bufferedListHistoryData.get(bufferedListHistoryData.size() - 1 - a));
                } else {
                    historyInfoText += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (a+1) + getString(R.string.tab2) + bufferedListHistoryData.get(bufferedListHistoryData.size() - 1 - a));
                }
            }
            //Clear temp array variables
            bufferedListHistoryData.clear();

            // The note appears when more sets are stored than the limit shows.
            if (reversedSortHistoryAr.length > maxResultsShown){
                // The note compares the total number of stored records, not days, with the 120-set
                // limit.
                historyInfoText+="<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + maxResultsShown + " results)<br />";
            }

            // Apply converted HTML to exercise history TextView
            historyTv.setText(Html.fromHtml(historyInfoText));
        }

        // Add event for back arrow to go back to parent activity
        ImageView menubtn = (ImageView) findViewById(R.id.backArrowIV);
        menubtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click event
                onBackPressed();
            }
        });

        // Setup exercise details and display
        pl.droidsonroids.gif.GifTextView droidonroids = (pl.droidsonroids.gif.GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroids.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconview = (ImageView) findViewById(R.id.diffiicon);

        TextView maintitleTV = (TextView) findViewById(R.id.mainname);
        TextView primusclesTV = (TextView) findViewById(R.id.primuscles);
        TextView secmusclesTV = (TextView) findViewById(R.id.secmuscles);
        TextView instructionsTV = (TextView) findViewById(R.id.insdetails);
        TextView additionalinstTV = (TextView) findViewById(R.id.adddetails);

        maintitleTV.setText(mainname);
        primusclesTV.setText(primuscles);
        secmusclesTV.setText(secmuscles);

        // Each related-exercise tile opens that exercise's activity with the same back-stack reuse
        // flags as the upgrade buttons.
        ImageView relatedButton1 = (ImageView) findViewById(R.id.relbutone);
        relatedButton1.setBackgroundResource(R.drawable.subbicepspidercurl);
        relatedButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Display related exercise 1
                Intent intent = new Intent(v.getContext(), wospidercurl.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView relatedText1 = findViewById(R.id. reltextone);
        relatedText1.setText("Spider Curl");

        ImageView relatedButton2 = (ImageView) findViewById(R.id.relbuttwo);
        relatedButton2.setBackgroundResource(R.drawable.subbicepezbarcurl);
        relatedButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Display related exercise 2
                Intent intent = new Intent(v.getContext(), woezbarcurl.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView relatedText2 = findViewById(R.id.reltexttwo);
        relatedText2.setText("EZ-Bar Curl");

        instructionsTV.setText(insdetails);
        additionalinstTV.setText(adddetails);
        diffiiconview.setImageResource(diffiicon);

        // Add click event for form to add exercise to a workout
        context = this;
        // context is assigned before the dialog can open, because the dialog's list adapters are
        // built with this field rather than with the ctx argument.
        ImageView addToWoBtn = (ImageView) findViewById(R.id.addtowobtn);
        addToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ///Immediately prompt with add to workout dialog,
                //then display edit exercise dialog where user can edit before the final save.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    //Show the add/edit exercise dialog.
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        // Both dialog pages are inflated up front. Page one lists custom workouts; page two
        // replaces it inside the same Dialog through setContentView after a pick, so every button
        // on both pages shares one dialog and one dismiss.
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View promptView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);

        //Create dialog and attach picker to it.
        final Dialog dialog = new Dialog(ctx);
        // requestFeature must be called before any content is set on the window, which is why the
        // title bar is removed before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(promptView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT); //Controlling width and height.

        dialog.show();

        // Setup locals
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        //Get custom workouts just once at start.
        for (String i : MainWorkouts.workoutsMap.keySet()) {
            // Only workouts whose difficulty is exactly "Custom" are offered. The list is built
            // once per dialog, so workouts created while it is open don't appear.
            if (MainWorkouts.workoutsMap.get(i).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(i);
            }
        }

        final Button closeBtn = (Button) promptView.findViewById(R.id.closeBtn);
        TextView exercisetoworkouthelpertv = (TextView) promptView.findViewById(R.id.exerciseToWoHelperTv);

        final ListView exercisetowolv = (ListView) promptView.findViewById(R.id.exercisetowolistv);

        //Part 2 of the add to workout dialog - called later on
        LayoutInflater editExerciseLayoutInflater = LayoutInflater.from(ctx);
        View editExerciseView = editExerciseLayoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = (TextView) editExerciseView.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // The three lists are kept parallel, one element per set: the add-set handler appends to
        // all three together, and the save handler reads them.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // The dialog starts with one empty set: a "#" marker, 0 reps and 0 weight.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = (TextView) editExerciseView.findViewById(R.id.workoutnametextview);

        GifTextView exerciseIV = editExerciseView.findViewById(R.id.exerciseIV);
        TextView exerciseNametv = (TextView) editExerciseView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowolistview = (ListView) editExerciseView.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = (Button) editExerciseView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) editExerciseView.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button) editExerciseView.findViewById(R.id.saveEditExerciseBtn);

        // Supersets
        CheckBox supersetCheckbox = editExerciseView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = editExerciseView.findViewById(R.id.supersetEditText);

        //Fill in list with custom workouts if any exist.
        exercisetowolv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout,
                mycworkoutlist));

        //Make gui changes based on if there are existing custom workouts.
        if (mycworkoutlist.isEmpty()) {
            // WO list is empty so show message
            exercisetoworkouthelpertv.setVisibility(View.VISIBLE);
        } else {
            // WO list has items so don't show message
            exercisetoworkouthelpertv.setVisibility(View.INVISIBLE);
        }

        //Handle selection of a custom workout,
        //save selection and set it to next activity.
        exercisetowolv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, long id) {

                // The chosen key goes into the woname field so that the save handler, defined in
                // this method but run later, knows which workout to update.
                woname = mycworkoutlist.get(position);

                // Only 12 exercises per workout for free users
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>= 12){
                    // For free users a workout that already holds 12 or more exercises stops here:
                    // page two is never shown, so nothing can be saved to it.
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),
                            "Upgrade To Pro.",
                            "Limit of 12 exercises per custom workout, delete " +
                                    "some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {

                    //Set the display name removing the custom sign.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subbicepconcentrationcurlsgif);
                    exerciseNametv.setText("Concentration Curls");

                    // The adapter receives the full workout key, including any ".custom" suffix
                    // that was removed only from the displayed name.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter,
                            mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowolistview.setAdapter(editExerciseListAdapter);

                    //Show part two of adding an exercise to a workout.
                    dialog.setContentView(editExerciseView);
                }
            }
        });

        //Cancel add to workout (part 1 of 2) when cancel btn clicked.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //Save the edit exercise
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check there is at least one set
                if (editSets.size() != 0) {
                    // The size check also protects the substring calls: with no sets the joined
                    // string would be empty, and length − 1 would be −1.
                    String yourString;
                    String append;

                    yourString = "";
                    // Values are joined with ";" and the trailing separator is cut off. For
                    // example, reps [10, 8] give "10;8", and weights [20.0, 22.5] give "20.0;22.5"
                    // through Float's toString.
                    for (int i = 0; i < editReps.size(); i++) {
                        yourString += (editReps.get(i)) + ";";
                    }
                    append = yourString.substring(0, yourString.length() - 1);
                    final String reps = append;

                    yourString = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        yourString += (editWeight.get(i)) + ";";
                    }
                    append = yourString.substring(0, yourString.length() - 1);
                    final String weight = append;

                    // Deal with supersets
                    String supersettext = null;
                    // Superset text is passed only when the box is checked; otherwise null goes to
                    // the workout.
                    if (supersetCheckbox.isChecked()){
                        supersettext = supersetEditText.getText().toString();
                    }

                    // primaryl is the index of "Concentration Curls" in helperUtils.maintitle and
                    // picks the matching entries from imgid and exerciseClass; if the name is
                    // absent, it stays 0.
                    int primaryl = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Concentration Curls")) {
                            primaryl = i;
                            break;
                        }
                    }

                    // The in-memory workout map is changed first and saveWorkoutsMapToFile writes
                    // it out afterwards, so the saved file includes this exercise.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Concentration Curls", editSets.size(),
                            reps, weight, helperUtils.imgid[primaryl], helperUtils.exerciseClass[primaryl], null,
                            null, supersettext);

                    if (MainWorkouts.mcwl != null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    //Save the workouts to file
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Concentration Curls", editSets.size(),
                            reps, weight, supersettext);
                    dialog.dismiss();

                    //Show custom message
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    // Edit sets list is empty, show message
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        //Add set btn (part 2 of 2) clicked - Add new set.
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Add a new set & blank reps and weight
                editSets.add("#");
                // One element is appended to each parallel list before the adapter is notified,
                // which keeps the three lists the same length.
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    ((InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    //if there's any problem with closing the keyboard, just catch it/ignore it and move on.
                }
            }
        });

        //Superset checkbox
        supersetCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking hides the field and clears its text, so if the box is checked again
                // the field starts empty.
                if (isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    // Clear edittext and hide
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        //Cancel adding the exercise (part 2 of 2) when cancel btn is clicked, close the dialog.
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // Set up the main menu and ad when the activity resumes
    @Override
    protected void onPostResume(){
        super.onPostResume();

        // Runs on every resume, not only on creation, so coming back from another screen sets
        // menuState to 2 again and rebuilds the menu.
        helperUtils.menuState = 2;

        // Setup main menu bar
        helperUtils.setupMainMenu(this);

        // Setup and display ad if user hasn't upgraded to pro
        if(!helperUtils.isPro){
            // Create adview and display it
            LinearLayout adViewParentLayout =  findViewById(R.id.adViewParentLayout);
            // The ad is placed again on every resume for free users. The cast requires the
            // application class to be ApplicationOnCreateCode; any other class would throw
            // ClassCastException.
            ApplicationOnCreateCode application = (ApplicationOnCreateCode) getApplication();
            application.placeAd(adViewParentLayout);
        }
    }
}
