/*
 * Shows the detail screen for one exercise. It reads the saved set log for "ISO Incline Press"
 * from shared preferences and turns it into per-day points for two line charts, estimated one rep
 * max and total volume lifted, and into an HTML history listed newest first. It also fills in
 * fixed instruction text, images and links to two related exercise screens, and three tab buttons
 * switch which of the graph, history and info layouts is visible. Free users get blank charts,
 * upgrade buttons and an ad placed on every resume. An add button opens a two-stage dialog that
 * picks a custom workout, edits its sets and saves the exercise into MainWorkouts.workoutsMap,
 * which is then written to file.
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

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class woisoinclinepress extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Assigned to this activity near the end of onCreate and used to build both dialog adapters;
     * the add button's listener is registered after that assignment, so the dialog never sees it
     * unset.
     */
    private Activity context;
    /**
     * Only used as the on-screen title; the shared-preference key, the dialog's exercise name and
     * the workout entry repeat the same text as separate literals, so renaming the exercise means
     * changing every one of them.
     */
    private final String mainname = "ISO Incline Press";
    private final String primuscles = "Chest, Triceps, Shoulders";
    private final String secmuscles = "Biceps";
    private final String insdetails = "1. Adjust the seat and select the desired weight. Keep your chest and head up and retract the shoulder blades.\n\n2. Press the handles forward by extending through the elbow.\n\n3. Pause for a second before you slowly bring the handles back to the starting position.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "Always keep tension on the muscles throughout the exercise.";
    /**
     * Created when a workout is picked in the dialog's first stage; the add-set button that
     * notifies it sits in the second-stage layout, which only becomes the dialog content after
     * that pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key into MainWorkouts.workoutsMap (still carrying its ".custom" suffix), written by the
     * workout list click and read by the save button.
     */
    private String woname;
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * Used both as this screen's animated background and as the exercise image in the dialog's
     * second stage.
     */
    private final int droidonroidsgif = R.drawable.subchestisoinclinepressgif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must provide every id looked up below; the free layout must also provide
        // upgrade1, upgrade2 and adViewParentLayout.
        if(helperUtils.isPro) {
            setContentView(R.layout.wogrouppro); //Base layout
        } else {
            setContentView(R.layout.wogroupfree); //Base layout
        }

        //Graph, history and info buttons.
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);

        //LinearLayout display areas
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);

        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        // This text stays on screen whenever setData is never reached: a missing or empty log, or
        // any free user.
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        m1.h_2 xAOneRM = oneRMGraph.getXAxis();
        xAOneRM.N(3);
        xAOneRM.M(3);
        xAOneRM.S(m1.h_2.a_2.BOTTOM);
        xAOneRM.i(10f);
        xAOneRM.G(true);
        xAOneRM.H(false);
        xAOneRM.h(Color.rgb(155, 92, 156));
        xAOneRM.F(true);

        // X values are whole-hour counts since the epoch (see the day bucketing below), so the
        // label turns hours back into milliseconds before formatting day and month in the default
        // zone; v = 24 becomes 86,400,000 ms, and any fractional part of v is dropped by the long
        // cast.
        xAOneRM.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float v, m1.a_2 aAxis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) v);
                return sdf.format(new Date(millis));
            }
        });

        m1.i_2 yAOneRM = oneRMGraph.getAxisLeft();
        yAOneRM.e0(m1.i_2.b_2.OUTSIDE_CHART);
        yAOneRM.H(true);
        yAOneRM.J(true);
        yAOneRM.E(0);
        yAOneRM.j(0f);
        yAOneRM.h(Color.rgb(155, 92, 116));

        m1.i_2 yBOneRM = oneRMGraph.getAxisRight();
        yBOneRM.g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        m1.h_2 xAVolume = volumeGraph.getXAxis();
        xAVolume.N(3);
        xAVolume.M(3);
        xAVolume.S(m1.h_2.a_2.BOTTOM);
        xAVolume.i(10f);
        xAVolume.G(true);
        xAVolume.H(false);
        xAVolume.h(Color.rgb(155, 92, 156));
        xAVolume.F(true);

        // Same hour-to-date conversion as the one rep max axis, since both charts take their x
        // values from the same loop.
        xAVolume.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float v, m1.a_2 aAxis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) v);
                return sdf.format(new Date(millis));
            }
        });

        m1.i_2 yAVolume = volumeGraph.getAxisLeft();
        yAVolume.e0(m1.i_2.b_2.OUTSIDE_CHART);
        yAVolume.H(true);
        yAVolume.J(true);
        yAVolume.E(0);
        yAVolume.j(0f);
        yAVolume.h(Color.rgb(155, 92, 116));

        m1.i_2 yBVolume = volumeGraph.getAxisRight();
        yBVolume.g(false);

        // Parallel lists: values gets one-rep-max points and values2 volume points, always
        // appended together and merged at the same index, so index i in both refers to the same
        // day.
        ArrayList<j_2> values = new ArrayList<>();
        ArrayList<j_2> values2 = new ArrayList<>();

        // Holds the estimated one rep max of the set being parsed.
        Float rep;

        // The log is a ';'-separated list of "time:reps:weight" entries with time in epoch
        // milliseconds; "n/a" comes back when nothing has been stored.
        String result = helperUtils.getStringSharedPref("ISO Incline Press", "n/a");

        // Clearing result only skips chart building; the history below reads the preference again,
        // so free users still see their history.
        if(!helperUtils.isPro) {
            Button upgrade1Btn = (Button) findViewById(R.id.upgrade1);
            Button upgrade2Btn = (Button) findViewById(R.id.upgrade2);
            upgrade1Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);

            result = "";
        }


        // Leaves both charts without data, so they show their no-data text.
        if (result.equals("n/a") | result.equals("")) {

        } else {
            String[] array = result.split(";");
            for (String compute : array) {
                // An entry with fewer than three ':' fields or a non-numeric field throws in the
                // parsing below, and nothing here catches it.
                String[] computetwo = compute.split(":");

                Long time = Long.valueOf(computetwo[0]);
                int repint = Integer.valueOf(computetwo[1]);
                Float weightInLBS = Float.valueOf(computetwo[2]);

                Boolean isWorkoutMetric;
                // The entry's timestamp string is looked up in MainWorkouts.overAllWFloat to learn
                // which unit that workout was logged in; without a match the current unit setting
                // is assumed.
                OverallDataWFloat overAllWFloat = MainWorkouts.overAllWFloat.get(computetwo[0]);
                if(overAllWFloat != null) {
                    isWorkoutMetric = overAllWFloat.getMetric();
                } else {
                    isWorkoutMetric = helperUtils.isMetric;
                }

                // Weights logged in the non-metric unit are divided by metricConversion so every
                // set enters the formula in the metric unit; the block below multiplies back when
                // the display unit is not metric, so 100 logged and shown non-metric stays 100.
                if(!isWorkoutMetric){
                    weightInLBS = weightInLBS / helperUtils.metricConversion;
                }


                if(repint > 1){
                    // The float cast keeps the fraction: 100 lifted for 10 reps gives 100 * (1 +
                    // 10 / 30) = 133.33, whereas integer division would make 10 / 30 zero and
                    // return 100.
                    rep = (weightInLBS*(1+((float)repint/30)));
                } else if (repint == 1){
                    rep = weightInLBS;
                } else {
                    // Zero or negative reps give an estimate of 0.
                    rep = 0f;
                }

                // Both the estimate and the set weight are put into the display unit, so the
                // points match the unit printed in the dataset labels.
                if(!helperUtils.isMetric){
                    rep = rep * helperUtils.metricConversion;
                    weightInLBS = weightInLBS * helperUtils.metricConversion;
                }

                // Each timestamp is moved to 22:59:59.999 local time on the
                // same day, then cut to hours, so every set from one calendar day gets the
                // same x value. The axis formatters turn these hour counts back into milliseconds,
                // and a float holds whole hours exactly while they stay below 16,777,216.
                long hours;

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(time));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                // Integer division truncates: in UTC, 22:59:59.999 is 82,799,999 ms into a day,
                // which becomes hour 22 of that day.
                hours = calendar.getTimeInMillis()/1000/60/60;

                int size = values.size();

                if (values.size() == 0){
                    // The first entry always starts a new day; its volume point is reps times
                    // weight, e.g. 10 x 100 = 1000.
                    values.add(new j_2(hours,rep));
                    values2.add(new j_2(hours, (repint*weightInLBS)));
                } else {

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    String conversionDateNew = sdf.format(new Date(hours * 60 * 60 * 1000));
                    // Only the last stored point is checked, so the log must be in time order;
                    // sets from one day separated by another day's entry become separate points
                    // with the same x value.
                    String conversionDateOld = sdf.format(new Date((long) values.get(size - 1).f() * 60 * 60 * 1000));

                    // Dates are compared as yyyyMMdd text in the default zone, the same zone used
                    // when the hour count was built.
                    if (conversionDateNew.equals(conversionDateOld)) {

                        //same day: keep the highest one rep max and add up the volume
                        if (values.get(size - 1).c() < rep) {
                            values.get(size - 1).e(rep);
                        }
                        // E.g. 10 x 100 and then 8 x 100 on one day leave 1800 on that day's
                        // volume point, while the one rep max point keeps 133.33 rather than
                        // taking the later 126.67.
                        values2.get(size - 1).e(values2.get(size - 1).c() + (repint*weightInLBS));
                    } else {
                        values.add(new j_2(hours, rep));
                        values2.add(new j_2(hours, (repint*weightInLBS)));

                    }
                }


            }

            // The names cross over: bO is the volume chart's left axis and bv the one rep max
            // chart's left axis.
            m1.a_2 aO = xAOneRM, aV = xAVolume, bO = yAVolume, bv = yAOneRM;

            // Only a single-day chart gets the extra L(1, true) call on both x axes; I(24f) is
            // called in either case.
            if (values.size() == 1){
                aO.L(1, true);
                aO.I(24f);
                aV.L(1, true);
                aV.I(24f);
            } else {
                aO.I(24f);
                aV.I(24f);
            }

            int valueSize = values.size();
            // values holds at least one point here, because a non-empty log that parsed without
            // throwing always adds one, and values2 has the same size.
            float valueMinOne = values.get(0).c();
            float valueMaxOne = values.get(0).c();
            float valueMinTwo = values2.get(0).c();
            float valueMaxTwo = values2.get(0).c();

            for(int i=0; i<valueSize; i++){
                if (values.get(i).c()<valueMinOne){valueMinOne = values.get(i).c();}
                if (values.get(i).c()>valueMaxOne){valueMaxOne = values.get(i).c();}
                if (values2.get(i).c()<valueMinTwo){valueMinTwo = values2.get(i).c();}
                if (values2.get(i).c()>valueMaxTwo){valueMaxTwo = values2.get(i).c();}
            }

            // A lone day skips this block and leaves G unset on both left axes.
            if (valueSize != 1){
                // Relative spread of the series; an all-zero series gives 0/0 = NaN, which fails
                // the < 0.3 test below, so nothing is assigned.
                float percentChangeOne = (valueMaxOne-valueMinOne)/valueMaxOne;
                float percentChangeTwo = (valueMaxTwo-valueMinTwo)/valueMaxTwo;
                float extendOneRmGraph = valueMinOne - ((valueMaxOne-valueMinOne)*0.5f);
                float extendVolumeGraph = valueMinTwo - ((valueMaxTwo-valueMinTwo)*0.5f);

                // Example: maxima from 120 to 133.33 give a spread of 13.33 / 133.33 = 0.1, so 120
                // - 6.67 = 113.33 goes into bv.G; a start below zero is clamped to 0.
                if (percentChangeOne < 0.3){
                    if (extendOneRmGraph < 0){
                        bv.G = 0f;
                    } else {
                        bv.G = extendOneRmGraph;
                    }

                }
                // The same rule for the volume series, written to bO, the volume chart's left
                // axis.
                if (percentChangeTwo < 0.3){
                    if (extendVolumeGraph < 0){
                        bO.G = 0f;
                    } else {
                        bO.G = extendVolumeGraph;
                    }

                }

            }



            // The label names the display unit, which matches the conversion applied to every
            // point above.
            l_2 d = new l_2(values, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());

            d.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            d.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 d2 = new l_2(values2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());

            d2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            d2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            d.H0(true);
            d.Q0(true);

            d2.H0(true);
            d2.Q0(true);

            d.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            d2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            //set data
            k_2 data = new k_2(d);

            oneRMGraph.setData(data);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(d2);
            volumeGraph.setData(data2);
            volumeGraph.setMaxVisibleValueCount(10);


            // Redraws both charts so the data set above appears without waiting for another layout
            // pass.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }


        // Each of the three tab listeners shows one of graphsLayout, historyLayout and infoLayout,
        // hides the other two, and colors its own button lightBlue and the other two lightGrey.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                int lightBlue = Color.rgb(109, 175, 255);
                infoBtn.setBackgroundColor(lightBlue);

                int lightGrey = Color.rgb(173, 216, 230);
                graphBtn.setBackgroundColor(lightGrey);
                historyBtn.setBackgroundColor(lightGrey);

            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);

                int lightBlue = Color.rgb(109, 175, 255);
                graphBtn.setBackgroundColor(lightBlue);

                int lightGrey = Color.rgb(173, 216, 230);
                infoBtn.setBackgroundColor(lightGrey);
                historyBtn.setBackgroundColor(lightGrey);

            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);

                int lightBlue = Color.rgb(109, 175, 255);
                historyBtn.setBackgroundColor(lightBlue);

                int lightGrey = Color.rgb(173, 216, 230);
                graphBtn.setBackgroundColor(lightGrey);
                infoBtn.setBackgroundColor(lightGrey);

            }
        });

        // Read again here instead of reusing result, because result was blanked for free users.
        String historyDataString = helperUtils.getStringSharedPref("ISO Incline Press", "n/a");
        if (historyDataString.equals("n/a") | historyDataString.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyDataString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reversing the stored order lists the most recently stored entry first.
            String[] historyData = historyDataString.split(";");
            String[] historyDataInReverse = new String[historyData.length];
            for (int p=0; p<historyData.length; p++){
                historyDataInReverse[p] = historyData[historyData.length-1-p];
            }
            // The newest entry's timestamp opens the first date heading; dateGroup then tracks the
            // previous entry's timestamp.
            String dateGroup = historyDataInReverse[0].split(":")[0];

            StringBuilder outputBuilder = new StringBuilder();
            outputBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>")
                    .append("&nbsp;&nbsp;<u>")
                    .append(helperUtils.formatDateTimeReadable(Long.valueOf(dateGroup)))
                    .append("</u></b></big><br /><br />");

            // Rows of the current date group are collected here and written out when the date text
            // changes; writing them from the end undoes the reversal, so Set 1 within a day is the
            // earliest stored set.
            ArrayList<String> setsPerDateGroup = new ArrayList<>(); //stores sets performed on same date grouped together
            int limitArray = 0; //caps the number of history entries shown
            for (int p=0; p<historyData.length; p++){
                String[] information = historyDataInReverse[p].split(":");
                // Once the counter reaches 120, the remaining entries are skipped, but the loop
                // still runs to the end.
                if (limitArray>=120){ //caps the number of history entries shown
                    continue;
                }

                // Each row shows the unit the set was logged in, or the current unit when the
                // workout is unknown; unlike the charts, the number itself is not converted.
                OverallDataWFloat overAllWFloat = MainWorkouts.overAllWFloat.get(information[0]);
                String weightImperialOrMetric;
                if(overAllWFloat != null) {
                    if(overAllWFloat.getMetric()) {
                        weightImperialOrMetric = "kg";
                    } else {
                        weightImperialOrMetric = "lb";
                    }
                } else {
                    weightImperialOrMetric = helperUtils.getWeightUnit();
                }
                String dateA = helperUtils.formatDateTimeReadable(Long.valueOf(information[0]));
                String dateB = helperUtils.formatDateTimeReadable(Long.valueOf(dateGroup));
                // Entries are grouped when formatDateTimeReadable returns the same text for both
                // timestamps, so the grouping follows whatever that formatter prints.
                if (!(dateB.equals(dateA))){
                    for (int a=0; a<setsPerDateGroup.size(); a++){
                        // Set numbers 1 to 9 are followed by R.string.tab2, and 10 and above by
                        // R.string.tab1.
                        if (a<9) {
                            outputBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set ")
                                    .append((a + 1))
                                    .append(getString(R.string.tab2))
                                    .append((setsPerDateGroup.get(setsPerDateGroup.size() - 1 - (a))));
                        } else {
                            outputBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set ")
                                    .append((a + 1))
                                    .append(getString(R.string.tab1))
                                    .append((setsPerDateGroup.get(setsPerDateGroup.size() - 1 - (a))));
                        }
                    }
                    setsPerDateGroup.clear();
                    outputBuilder.append("<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>")
                            .append("&nbsp;&nbsp;<u>")
                            .append(dateA)
                            .append("</u></b></big><br /><br />");
                }
                // A row reads as reps x weight, with the weight passed through
                // helperUtils.round3toString, followed by the unit.
                setsPerDateGroup.add("<big>"+information[1]+"</big>"+" x "+"<big>"+(helperUtils.round3toString(Double.valueOf(information[2])))+"</big>"+" <small>"+weightImperialOrMetric+"</small><br />");
                dateGroup = information[0];
                limitArray++;
            }
            // The last date group has no later date change to flush it, so it is written out here.
            for (int a=0; a<setsPerDateGroup.size(); a++){
                if (a<9) {
                    outputBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set ")
                            .append((a + 1))
                            .append(getString(R.string.tab2))
                            .append((setsPerDateGroup.get(setsPerDateGroup.size() - 1 - (a))));
                } else {
                    outputBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set ")
                            .append((a + 1))
                            .append(getString(R.string.tab1))
                            .append((setsPerDateGroup.get(setsPerDateGroup.size() - 1 - (a))));
                }
            }
            setsPerDateGroup.clear();
            // The note is added only when the log holds more than 120 entries; because of the
            // reversal, the ones shown are the 120 most recently stored.
            if (historyData.length>120){
                outputBuilder.append("<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />");
            }

            historyDataString = outputBuilder.toString();

        }
        // Both branches produce HTML text, so the empty-log message and the history go through the
        // same Html.fromHtml call.
        historyTV.setText(Html.fromHtml(historyDataString));

        ImageView bckarrowbtn = (ImageView) findViewById(R.id.backArrowIV);
        bckarrowbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pl.droidsonroids.gif.GifTextView bgImageView = (pl.droidsonroids.gif.GifTextView) findViewById(R.id.droidonroidsgif);
        bgImageView.setBackgroundResource(droidonroidsgif);


        ImageView diffiiconiv = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstv = (TextView) findViewById(R.id.adddetails);

        TextView mainnametv = (TextView) findViewById(R.id.mainname);
        TextView primuscletv = (TextView) findViewById(R.id.primuscles);
        TextView secmuscletv = (TextView) findViewById(R.id.secmuscles);

        mainnametv.setText(mainname);
        primuscletv.setText(primuscles);
        secmuscletv.setText(secmuscles);

        ImageView relbutoneiv = (ImageView) findViewById(R.id.relbutone);
        // Both related-exercise links launch with CLEAR_TOP and SINGLE_TOP, so an instance of the
        // target already in the task is brought forward, with the activities above it cleared,
        // instead of a new copy being stacked.
        relbutoneiv.setBackgroundResource(R.drawable.subchestinclinebarbellpress);
        relbutoneiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woinclinebarbellbenchpress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ImageView relbuttwoiv = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwoiv.setBackgroundResource(R.drawable.subchestlowcablecrossover);
        relbuttwoiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wolowcablecrossover.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView reltextonetv = (TextView) findViewById(R.id.reltextone);
        TextView reltexttwotv = (TextView) findViewById(R.id.reltexttwo);

        reltextonetv.setText("Incline Barbell Bench Press");
        reltexttwotv.setText("Low Cable Crossover");


        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);

        diffiiconiv.setImageResource(diffiicon);


        context = this;

        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAddExerciseToWorkoutDialog(v.getContext());

            }
        });
    }

    /**
     * Stage one lists the custom workouts; picking one swaps the same dialog's content to stage
     * two, where sets are edited and saved. The sets, reps and weight lists created here are
     * shared by the adapter and the buttons for the whole life of the dialog.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){

        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View promptView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // requestFeature has to run before setContentView; the other order makes Android throw.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is "Custom" can receive exercises; their order follows
        // the map's key iteration.
        for (String name : MainWorkouts.workoutsMap.keySet()) {
            if(MainWorkouts.workoutsMap.get(name).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(name);
            }
        }

        final Button closebtn = (Button) promptView.findViewById(R.id.closeBtn);
        TextView textView = (TextView) promptView.findViewById(R.id.exerciseToWoHelperTv);
        ListView listView = (ListView) promptView.findViewById(R.id.exercisetowolistv);

        final View promptViewPartTwo = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView exerciseWeightTv = (TextView) promptViewPartTwo.findViewById(R.id.editExerciseWeightDisplayTv);

        String exerciseWeight = "Weight " + helperUtils.getWeightUnitWithParenthesis();
        exerciseWeightTv.setText(exerciseWeight);

        // Parallel per-set lists handed to EditExerciseListAdapter and read by the save button, so
        // edits must land in these same list objects and all three must stay the same length.
        final ArrayList<String> sets = new ArrayList<>();
        final ArrayList<Integer> reps = new ArrayList<>();
        final ArrayList<Float> weight = new ArrayList<>();

        // A new exercise starts with one blank set: reps 0 and weight 0.
        sets.add("#");
        reps.add(0);
        weight.add(0f);

        final TextView wname = (TextView) promptViewPartTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) promptViewPartTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseName = (TextView) promptViewPartTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) promptViewPartTwo.findViewById(R.id.exercisetowoListView);
        final Button cancelbtn = (Button) promptViewPartTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button) promptViewPartTwo.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button) promptViewPartTwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetCB = (CheckBox) promptViewPartTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetET = (EditText) promptViewPartTwo.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter adapter;
        adapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        listView.setAdapter(adapter);

        // The helper text is shown only when there is no custom workout to offer.
        if (mycworkoutlist.isEmpty()) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View currentview, int position, long id) {
                woname = mycworkoutlist.get(position);

                // Free users cannot add to a custom workout that already holds 12 or more
                // exercises; the attempt is logged and the dialog stays on stage one.
                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(currentview.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // The ".custom" suffix is removed only for display; woname keeps the full map
                    // key.
                    String tvString = mycworkoutlist.get(position).replace(".custom", "");
                    wname.setText(tvString);

                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseName.setText("ISO Incline Press");
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), sets, reps, weight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);

                    // Replacing the content of the same dialog keeps closing and dismissing in one
                    // place for both stages.
                    dialog.setContentView(promptViewPartTwo);
                }
            }
        });

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sets.size()!=0) {
                    int indexOfAdapter = 0;

                    String reps1 = "";
                    // Reps and weights are joined with ';' and the trailing separator is cut off,
                    // e.g. reps [10, 8] become "10;8;" and then "10;8", and weights [100, 80]
                    // become "100.0;80.0".
                    for (int i = 0; i < reps.size(); i++) {
                        reps1 += String.valueOf(reps.get(i)) + ";";
                    }
                    String reps2 = reps1.substring(0, reps1.length() - 1);

                    String weight1 = "";
                    for (int i = 0; i < weight.size(); i++) {
                        weight1 += String.valueOf(weight.get(i)) + ";";
                    }
                    String weight2 = weight1.substring(0, weight1.length() - 1);

                    // null means no superset; otherwise the typed text is saved as given, even
                    // when empty.
                    String supersetName = null;
                    if(supersetCB.isChecked()) {
                        supersetName = supersetET.getText().toString();
                    }

                    // Finds this exercise's index in the shared title array to pick its image and
                    // class; with no match, index 0 is used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("ISO Incline Press")) {
                            indexOfAdapter = i;
                            break;
                        }
                    }

                    // The workout is changed in memory first, then the list is refreshed if one is
                    // showing, then everything is written to file, so the file always gets the new
                    // exercise.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("ISO Incline Press", sets.size(), reps2, weight2, helperUtils.imgid[indexOfAdapter], helperUtils.exerciseClass[indexOfAdapter], null, null, supersetName);
                    if(MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "ISO Incline Press", sets.size(), reps2, weight2, supersetName);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three lists grow together so they stay aligned, then the adapter is told to
                // redraw its rows.
                sets.add("#");
                reps.add(0);
                weight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is only cosmetic, so any failure here is ignored.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                } catch (Exception e) {

                }
            }
        });

        supersetCB.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing the text on uncheck empties the field for the next time it is shown;
                // save ignores the field while the box is unchecked.
                if(isChecked) {
                    supersetET.setVisibility(View.VISIBLE);
                    supersetET.requestFocus();
                } else {
                    supersetET.setVisibility(View.INVISIBLE);
                    supersetET.setText("");
                }
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the main menu is rebuilt with state 2 and, for free users, an
        // ad is placed again each time the screen returns.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if(!helperUtils.isPro) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewParentLayout);
        }
    }
}
