/*
 * Shows one exercise's detail screen with info, graphs and history tabs, and lets the user add the
 * exercise to a custom workout. onCreate reads the exercise's log string from shared preferences
 * and turns each "time:reps:weight" record into per-day points for two line charts: estimated
 * one-rep max and total volume. It then renders the same records as HTML history, newest first.
 * Free users get the upgrade buttons, hidden charts and an ad placed on every resume, while every
 * user gets the history tab. The add button opens a two-step dialog: the user picks a custom
 * workout from MainWorkouts.workoutsMap and then edits sets held in three parallel lists, which
 * save joins into strings and writes back through helperUtils.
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

public class wosideneckstretch extends androidx.appcompat.app.AppCompatActivity {

    /**
     * mainname is the displayed title and also the shared-preference key for the history tab. The
     * chart data, the maintitle lookup and the saved exercise name use the same text as a literal,
     * so changing one without the others splits them.
     */
    private final String mainname = "Side Neck Stretch";
    private final String primuscles = "Neck";
    private final String secmuscles = "";
    private final String insdetails = "1. Stand up straight.\n\n2. Gently tilt your head to one side towards your shoulder.\n\n3. You may assist by gently pulling on your head to the side.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "Be sensible when performing any neck exercises.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subnecksideneckstretchgif;
    /**
     * Set to this activity near the end of onCreate and handed to both dialog adapters. It is null
     * before that, but the dialog can only be opened from the add button, which is wired after the
     * assignment.
     */
    private Activity context;
    /**
     * Key of the custom workout picked in step one of the dialog. The save handler reads it later,
     * so it always holds the most recent selection.
     */
    private String woname;
    /**
     * Created only when a workout is picked, so the add-set handler relies on step two never being
     * visible before a selection.
     */
    private EditExerciseListAdapter editExerciseListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layouts must define every id looked up below. In the free layout that includes
        // upgrade1 and upgrade2, which are only looked up when isPro is false.
        if (!helperUtils.isPro) {
            setContentView(R.layout.wogroupfree);
        } else {
            setContentView(R.layout.wogrouppro);
        }
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

        final LineChart oneMaxRepLineGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        oneMaxRepLineGraph.setTouchEnabled(true);
        oneMaxRepLineGraph.getDescription().g(false);
        oneMaxRepLineGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneMaxRepLineGraph.setNoDataTextColor(Color.RED);
        oneMaxRepLineGraph.setHighlightPerDragEnabled(true);

        h_2 xAxis1 = oneMaxRepLineGraph.getXAxis();
        xAxis1.N(3f);
        xAxis1.M(3f);
        xAxis1.S(h_2.a_2.BOTTOM);
        xAxis1.i(10f);
        xAxis1.G(true);
        xAxis1.H(false);
        xAxis1.h(Color.rgb(155, 92, 156));
        xAxis1.F(true);

        //x values are hours since epoch, shown as day and month
        xAxis1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Turns the axis value, a count of hours, back into epoch milliseconds; for
                // example 24f becomes 86,400,000 ms. Formatting uses the default time zone, which
                // matches the calendar day the points were built from.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });

        i_2 leftAxis1 = oneMaxRepLineGraph.getAxisLeft();
        leftAxis1.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis1.H(true);
        leftAxis1.J(true);
        leftAxis1.E(00f);
        leftAxis1.j(00f);
        leftAxis1.h(Color.rgb(155, 92, 116));

        i_2 rightAxis = oneMaxRepLineGraph.getAxisRight();
        rightAxis.g(false);   //hide right axis


        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 xAxis2 = volumeGraph.getXAxis();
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
        rightAxis2.g(false);   //hide right axis

        // Parallel point lists: index i of values and volvalues always belongs to the same day,
        // because both are appended together and are updated at the same index.
        List<j_2> values = new ArrayList<>();
        List<j_2> volvalues = new ArrayList<>();


        // A log of ';'-separated records, each "time:reps:weight", with time in epoch milliseconds
        // as parsed below. "n/a" means nothing was ever saved under this key.
        String stringexerciseData = helperUtils.getStringSharedPref("Side Neck Stretch", "n/a");


        //if user is not pro turn off showing the pro features.
        if (!helperUtils.isPro) {

            //OnClick for upgrade button
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();

                    Intent intent = new Intent(context, BuyPro.class);
                    // CLEAR_TOP together with SINGLE_TOP brings an existing BuyPro instance in the
                    // task to the front instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();

                    Intent intent = new Intent(context, BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneMaxRepLineGraph.setVisibility(View.INVISIBLE);

            // Blanking the string skips the whole chart-building block, so free users never get
            // chart data. The history tab below reads the log again by itself.
            stringexerciseData = ""; //set string to blank
        }


        // The non-short-circuit | evaluates both equals calls. Either sentinel skips charting, so
        // both charts keep their no-data text.
        if (!(stringexerciseData.equals("n/a") | stringexerciseData.equals(""))) {
            String[] exerciseData = stringexerciseData.split(";");

            //parse values from strings
            for (String anExerciseData : exerciseData) {
                // A record with fewer than three ':' fields, or with non-numeric parts, throws out
                // of onCreate here.
                String[] timeRecord = anExerciseData.split(":");
                Long time = Long.valueOf(timeRecord[0]);
                int reps = Integer.valueOf(timeRecord[1]);
                Float weight = Float.valueOf(timeRecord[2]);

                //check if the units were metric or not then convert if necessary.
                OverallDataWFloat currentOverallData = MainWorkouts.overAllWFloat.get(timeRecord[0]);

                if (currentOverallData != null) {
                    // Weights stored in non-metric units are divided by metricConversion, so the
                    // formula below works in one common unit whatever unit each record was logged
                    // in.
                    if (!currentOverallData.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }

                Float onermax;

                // For more than one rep the estimate is weight × (1 + reps/30): 100 at 10 reps
                // gives 100 × 1.333 ≈ 133.3. The float cast on reps keeps 10/30 from becoming 0 in
                // integer division. Exactly one rep uses the weight itself, and zero or negative
                // reps give 0.
                if (reps > 1) {
                    onermax = weight * (1 + (float)reps / 30f);
                } else if (reps == 1){
                    onermax = weight;
                } else {
                    onermax = 0f;
                }

                if (!helperUtils.isMetric) {    //check if kgs or lbs then convert
                    // Multiplying by metricConversion converts both the estimate and the weight
                    // back to the display unit. Volume is built later from this converted weight.
                    float tempR = onermax * helperUtils.metricConversion;
                    onermax = tempR;
                    weight = weight * helperUtils.metricConversion;
                }

                //------------- x value related to unique days

                //Set a Calendar object to days time
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(time));
                // Every record of a calendar day is moved to 22:59:59.999 local time, so all of
                // them reduce to the same hour count and share one x value.
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                //Get end of day milliseconds for calendar date and then back to hours
                long midnighthours = (calendar.getTimeInMillis() / 1000) / 60 / 60;

                boolean distinct = true;
                int values_size = values.size();

                // The first record always starts a point. Its volume is weight × reps, so 20 × 12
                // gives 240.
                if (values.size() == 0) {
                    values.add(new j_2((float) (midnighthours), (float) (onermax)));
                    volvalues.add(new j_2((float) (midnighthours), (float) (weight * reps)));
                } else {
                    //the current values handled date string
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // The new record and the last stored point are compared as yyyyMMdd strings in
                    // the default time zone. Only the last point is checked, so records of one day
                    // merge only when they are adjacent in the log.
                    String dateString = sdf.format(new Date((midnighthours) * 60 * 60 * 1000));

                    //the date string for values with the highest date
                    values_size = values.size() - 1;
                    String dateString2 = sdf.format(new Date((long) values.get(values_size).f() * 60 * 60 * 1000));

                    if (dateString.equals(dateString2)) {
                        distinct = false;
                    }

                    if (!distinct) {
                        // On the same day, this record's onermax is written only when it exceeds
                        // the c() value of the last point. Its weight × reps is always added to
                        // the last volume value and written back, so sets of 240 and 200 leave
                        // 440.
                        float maxonermax = values.get(values_size).c();
                        float maxvolume = volvalues.get(values_size).c();
                        if (maxonermax < onermax) {
                            values.get(values_size).e(onermax);
                        }

                        maxvolume += weight * reps;
                        volvalues.get(values_size).e(maxvolume);

                    } else {
                        values.add(new j_2((float) (midnighthours), (float) (onermax)));
                        volvalues.add(new j_2((float) (midnighthours), (float) (weight * reps)));
                    }
                }
            }

            //check if only one data point then set the x axis only for that point
            if (values.size() == 1) {
                // A lone point gets the extra L(1, true) call on both x axes. Both branches pass
                // 24f, which is one day in hours.
                xAxis1.L(1, true);
                xAxis1.I(24f);   //Values are set in hours
                xAxis2.L(1, true);
                xAxis2.I(24f);   //Values are set in hours
            } else {
                xAxis1.I(24f); //Values are set in hours
                xAxis2.I(24f); //Values are set in hours
            }


            //get max and min of values to set the chart range
            int totvals = values.size();
            // Seeding the minimum and maximum from index 0 needs at least one point. The parse
            // loop guarantees one, because a non-empty log always yields a first record that is
            // added.
            float minonermax = values.get(0).c();
            float maxonerepmax = values.get(0).c();
            float minvolume = volvalues.get(0).c();
            float maxvolumemax = volvalues.get(0).c();

            float tempf;
            for (int i = 0; i < totvals; i++) {
                tempf = values.get(i).c();
                if (tempf < minonermax) {
                    minonermax = values.get(i).c();
                }
                if (tempf > maxonerepmax) {
                    maxonerepmax = values.get(i).c();
                }
                tempf = volvalues.get(i).c();
                if (tempf < minvolume) {
                    minvolume = volvalues.get(i).c();
                }
                if (tempf > maxvolumemax) {
                    maxvolumemax = volvalues.get(i).c();
                }
            }

            //some additional logic to handle very small ranges of data. If the change is less than 30% we should show more data on the axis
            if (!(totvals == 1)) {
                tempf = maxonerepmax - minonermax;
                float tempf2 = maxvolumemax - minvolume;
                if (((tempf) / maxonerepmax) < 0.3) {
                    tempf = minonermax - (tempf * .5f);
                    if (tempf < 00f) {
                        leftAxis1.G = (00f);
                    } else {
                        leftAxis1.G = (tempf);
                    }
                }

                if ((tempf2) / maxvolumemax < 0.3) {
                    // tempf is reused here after the first block has finished with it, so the
                    // volume branch only depends on tempf2 and minvolume.
                    tempf = minvolume - (tempf2 * .5f);
                    if (tempf < 00f) {
                        leftAxis2.G = (00f);
                    } else {
                        leftAxis2.G = (tempf);
                    }
                }
            }


            //Dataset for one rep max
            l_2 set1 = new l_2(values, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());

            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            //Dataset for volume lifted
            l_2 set2 = new l_2(volvalues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());

            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);


            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));


            // create a data object with the data sets
            k_2 data = new k_2(set1);
            // set data
            oneMaxRepLineGraph.setData(data);
            // Shows at most 10 value labels on the chart.
            oneMaxRepLineGraph.setMaxVisibleValueCount(10);

            // create a data object with the data sets
            k_2 data2 = new k_2(set2);
            // set data
            volumeGraph.setData(data2);
            volumeGraph.setMaxVisibleValueCount(10);
            // Both charts are redrawn only after setData, so the new points and the axis changes
            // above show together.
            oneMaxRepLineGraph.invalidate();
            volumeGraph.invalidate();
        }


        //set buttons etc for tab clicks
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final TextView historytextview = (TextView) findViewById(R.id.historyTV);
        // Each tab button shows its own layout, hides the other two, and marks itself darker blue
        // while resetting the other two buttons to light blue.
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

        //get the history string.
        String tempchartstring = helperUtils.getStringSharedPref(mainname, "n/a");

        // Same sentinel check as the charts but without the free-user blanking, so the history tab
        // is filled for every user.
        if ((tempchartstring.equals("n/a")) | (tempchartstring.equals(""))) {
             historytextview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tempchartstring = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

        } else {
            historytextview.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            //reverse the contents of the string so the most recent is on top
            String[] tempdatastring = tempchartstring.split(";");
            // Copying index i to length − 1 − i puts the last record of the log first; records
            // A;B;C come out as C, B, A.
            int sl = tempdatastring.length;
            String toprints[] = new String[sl];

            //lets reverse the lines and put them in a new array
            for (int i = 0; i < tempdatastring.length; i++) {
                toprints[tempdatastring.length - 1 - i] = tempdatastring[i];
            }
            //lets add the strings from the array to the history text box
            String[] tempsplitarray = toprints[0].split(":"); // we need this to get the last date to track new dates
            // lastdate starts at the first record shown, so its day heading is written once here.
            // The loop then adds a heading only when the readable date changes.
            Long lastdate = Long.valueOf(tempsplitarray[0]);


            //string with starting date then continue to add the rest of the dates
            tempchartstring = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(lastdate) + "</u></b></big><br /><br />";

            //create array to store the string to use to add to the tempchartstring variable
            List<String> tempstringary = new ArrayList<>();


            // Caps rendering at 120 records. Later records are still iterated but skipped.
            int displayedvalues = 0;
            //parse values from strings
            for (String toprint : toprints) {
                //check if the record is metric or not just in case a set was entered with different units.
                if (displayedvalues < 120) {
                    tempsplitarray = toprint.split(":");
                    String weightunit = "";
                    // Each line uses the unit stored for that record. Records with no stored entry
                    // use the current app unit.
                    OverallDataWFloat currentOverallData = MainWorkouts.overAllWFloat.get(tempsplitarray[0]);

                    if (currentOverallData != null) {
                        if (currentOverallData.getMetric()) {
                            weightunit = "kg";
                        } else {
                            weightunit = "lb";
                        }
                    } else {
                        weightunit = helperUtils.getWeightUnit();
                    }

                    // get the log date string.
                    String currentdate = helperUtils.formatDateTimeReadable(Long.valueOf(tempsplitarray[0]));

                    // On a date change the sets collected for the previous day are written before
                    // the new heading. They were collected newest first, so reading from the end
                    // numbers the day's earliest set as Set 1. Set numbers from 10 up use
                    // R.string.tab1 and lower ones use R.string.tab2.
                    if (!helperUtils.formatDateTimeReadable(lastdate).equals(currentdate)) {
                        for (int i1 = 0; i1 < tempstringary.size(); i1++) {
                            if (i1 >= 9) {
                                tempchartstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i1 + 1) + this.getString(R.string.tab1) + tempstringary.get(tempstringary.size() - 1 - i1);
                            } else {
                                tempchartstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i1 + 1) + this.getString(R.string.tab2) + tempstringary.get(tempstringary.size() - 1 - i1);
                            }
                        }

                        //clear the array
                        tempstringary.clear();

                        tempchartstring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentdate + "</u></b></big><br /><br />";
                    }

                    // Each line is reps x weight with the unit, such as "12 x 20 kg". The weight
                    // is rounded through round3toString, and the reps text is shown as stored.
                    String tempstring = "<big>" + tempsplitarray[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(tempsplitarray[2])) + "</big> <small>" + weightunit + "</small><br />";

                    tempstringary.add(tempstring);

                    // Tracking the raw time means the next record is compared by its readable
                    // date, not by its exact millisecond.
                    lastdate = Long.valueOf(tempsplitarray[0]);
                    displayedvalues++;
                }
            }

            // The loop writes a day's sets only on a date change, so the last day shown is written
            // here.
            for (int i = 0; i < tempstringary.size(); i++) {
                if (i >= 9) {
                    tempchartstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab1) + tempstringary.get(tempstringary.size() - 1 - i);
                } else {
                    tempchartstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab2) + tempstringary.get(tempstringary.size() - 1 - i);
                }
            }

            //Clear the array
            tempstringary.clear();
            // The note depends on the total record count, so it appears whenever more than 120
            // records exist, even though only 120 were rendered.
            if (toprints.length > 120) {
                tempchartstring = tempchartstring + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";

            }
        }


        //Add in values to the history tab.
        historytextview.setText(Html.fromHtml(tempchartstring));


        //set onclick for arrow at top to go back.
        final ImageView backarrowbtn = (ImageView) findViewById(R.id.backArrowIV);
        backarrowbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves the same as the system back action.
                onBackPressed();
            }
        });

        //Set the exercise gif
        GifTextView droidOnRoidsTextView = findViewById(R.id.droidonroidsgif);
        droidOnRoidsTextView.setBackgroundResource(droidonroidsgif);


        //Get tabs widgets
        final ImageView diffiiconIV = (ImageView) findViewById(R.id.diffiicon);  //Image for difficulty icon.
        final TextView insdetailsTV = (TextView) findViewById(R.id.insdetails);  //Workout instructions are held here
        final TextView adddetailsTV = (TextView) findViewById(R.id.adddetails); //additional information which may be helpful


        /********************* Main Body *********************************/

        //set text for textviews and set image etc.

        final TextView mainnameTV = (TextView) findViewById(R.id.mainname);
        final TextView primusclesTV = (TextView) findViewById(R.id.primuscles);
        final TextView secmusclesTV = (TextView) findViewById(R.id.secmuscles);

        mainnameTV.setText(mainname);
        primusclesTV.setText(primuscles);
        secmusclesTV.setText(secmuscles);

        //Related exercises

        final ImageView relbuttwo = findViewById(R.id.relbutone);
        // Each related-exercise tile opens that exercise's screen with the same CLEAR_TOP and
        // SINGLE_TOP flags, so an existing instance is reused.
        relbuttwo.setBackgroundResource(R.drawable.subneckchintocheststretch);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();

                Intent intent = new Intent(context, wochintocheststretch.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });


        final TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Chin To Chest Stretch");

        final ImageView relbuttwo2 = findViewById(R.id.relbuttwo);
        relbuttwo2.setBackgroundResource(R.drawable.subnecklyingplateneckresistance);
        relbuttwo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();

                Intent intent = new Intent(context, wolyingplateneckresistance.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Lying Plate Neck Resistance");


        insdetailsTV.setText(insdetails);
        adddetailsTV.setText(adddetails);
        diffiiconIV.setImageResource(diffiicon);

        // The dialog adapters read this field, so it has to be assigned before the add button can
        // be tapped.
        context = this;
        //Set listener for the add to workout button
        ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        }));
    }

    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        //Create the view for each of the workouts in the user created workouts
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Part one is inflated without a parent, so the WRAP_CONTENT window layout decides the
        // size. requestFeature has to run before setContentView or the platform throws.
        View view = inflater.inflate(R.layout.exercisetoworkoutpartone, null);


        //set dialog create the main dialog
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        //Get all the user created workouts
        final ArrayList<String> lsts = new ArrayList<>();

        // Only workouts whose difficulty is exactly "Custom" are offered, in the map's
        // key-iteration order.
        for (String key : MainWorkouts.workoutsMap.keySet()) {

            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                lsts.add(key);
            }
        }

        //Get listviews and buttons
        Button closebtn = (Button) view.findViewById(R.id.closeBtn);
        final TextView exercisetowohelp2 = (TextView) view.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisesToWorkoutLV = (ListView) view.findViewById(R.id.exercisetowolistv);

        //Inflate the second part
        final View partTwoDialog = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);


        TextView editExerciseWeightDisplayTv = partTwoDialog.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one entry per set, always grown together. They start as one
        // set of "#", 0 reps and 0 weight, go to EditExerciseListAdapter, and the save handler
        // reads them back.
        final ArrayList<String> setList = new ArrayList<>(); // one entry per set
        final ArrayList<Integer> repListInt = new ArrayList<>(); // stores the reps for each set
        final ArrayList<Float> setListMaxW = new ArrayList<>(); // stores the max weights for each set

        //Add the first set to each
        setList.add("#");
        repListInt.add(0);
        setListMaxW.add(0f);

        //Get listviews and buttons
        final TextView workoutnametextview = (TextView) partTwoDialog.findViewById(R.id.workoutnametextview);
        final GifTextView exercisesGIF = (GifTextView) partTwoDialog.findViewById(R.id.exerciseIV);
        final TextView exerciseNametextview = (TextView) partTwoDialog.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoLV = (ListView) partTwoDialog.findViewById(R.id.exercisetowoListView);
        Button cancelbtn = (Button) partTwoDialog.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addsetbtn = (Button) partTwoDialog.findViewById(R.id.editAddSetBtn);
        Button saveeditbtn = (Button) partTwoDialog.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcb = partTwoDialog.findViewById(R.id.supersetcheckbox);
        final EditText supersetet = partTwoDialog.findViewById(R.id.supersetEditText);

        //START: Set the arrayadapter for the listviews
        exercisesToWorkoutLV.setAdapter(new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, lsts));

        //check if the user has any created workouts, if none then show the helper text.
        if (lsts.isEmpty()) {
            exercisetowohelp2.setVisibility(View.VISIBLE);
        } else {
            exercisetowohelp2.setVisibility(View.INVISIBLE);
        }


        //If the user selects a workout then continue to the second part of the dialog
        exercisesToWorkoutLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long id) {

                // Stored in the field because the save handler runs later. For free users, a
                // workout that already has 12 or more exercises is refused: an upgrade dialog is
                // shown, the event is logged, and the dialog stays on step one.
                woname = lsts.get(position);

                //check if pro if not then check if 12 exercises in custom workout or less
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO." + "\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);

                        return;
                    }
                }

                //set the text for the name of the workout
                workoutnametextview.setText(lsts.get(position).replace(".custom", ""));
                //set the gif
                exercisesGIF.setBackgroundResource(droidonroidsgif);

                //set the name for the exercise
                exerciseNametextview.setText(mainname);

                //START: Set the arrayadapter for the listviews
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, lsts.get(position), setList, repListInt, setListMaxW);
                exercisetowoLV.setAdapter(editExerciseListAdapter);

                // Swapping the content view turns the same dialog into step two, so cancel
                // dismisses the whole dialog rather than going back to the list.
                dialog.setContentView(partTwoDialog);

            }
        });


        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        saveeditbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each list is joined with ';' and the trailing separator is cut off: reps [10,
                // 12] become "10;12" and weights [20.0, 22.5] become "20.0;22.5". The substring
                // needs at least one entry in each list.
                if (setList.size() != 0) {

                    String reps = "";
                    for (int i = 0; i < repListInt.size(); i++) {
                        reps = reps + repListInt.get(i) + ";";
                    }

                    reps = reps.substring(0, reps.length() - 1);


                    String maxw = "";
                    for (int i = 0; i < setListMaxW.size(); i++) {
                        maxw = maxw + setListMaxW.get(i) + ";";
                    }

                    maxw = maxw.substring(0, maxw.length() - 1);

                    String superset = null;
                    // superset stays null unless the box is checked; unchecking also clears the
                    // text field.
                    if (supersetcb.isChecked()) {
                        superset = supersetet.getText().toString();
                    }

                    int exerciseposition = 0;
                    // exerciseposition stays 0 when the name is not in maintitle, and so selects
                    // the first image and class.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {

                        if (helperUtils.maintitle[i].equals("Side Neck Stretch")) {
                            exerciseposition = i;
                            break;
                        }
                    }

                    // The same index picks the image id and exercise class from helperUtils'
                    // parallel arrays. The set count comes from setList, which matches the joined
                    // reps and weights.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Side Neck Stretch", setList.size(), reps, maxw, helperUtils.imgid[exerciseposition], helperUtils.exerciseClass[exerciseposition], null, null, superset);

                    //check if null
                    if (MainWorkouts.mcwl != null) {
                        // The shared list adapter is refreshed only when it exists. The whole
                        // workouts map is then written to file, so the new exercise is kept.
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    //save the updated workouts to file
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Side Neck Stretch", setList.size(), reps, maxw, superset);

                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }

            }


        });

        addsetbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A set is appended to all three lists at once to keep them the same length, and
                // the adapter is refreshed. Hiding the keyboard is attempted, and any exception is
                // ignored.
                setList.add("#");
                repListInt.add(0);
                setListMaxW.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {

                }
            }
        });

        supersetcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    supersetet.setVisibility(View.VISIBLE);
                    // Showing the field and requesting focus lets the user type the superset text
                    // straight away.
                    supersetet.requestFocus();
                } else {
                    supersetet.setVisibility(View.INVISIBLE);
                    supersetet.setText("");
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
        // Runs on every resume, so returning from another screen sets the menu state to 2 and
        // rebuilds the menu. Free users get placeAd called on adViewParentLayout each time.
        helperUtils.menuState = 2;  //exercise menu
        helperUtils.setupMainMenu(this);

        //Check if user is pro
        if (!helperUtils.isPro) {
            LinearLayout mainLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode thisApp = ((ApplicationOnCreateCode) getApplication());
            thisApp.placeAd(mainLayout);
        }
    }
}
