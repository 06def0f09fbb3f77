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
import android.widget.ArrayAdapter;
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

//single leg deadlift exercise screen//



public class wosinglelegdeadlift extends androidx.appcompat.app.AppCompatActivity{

    private final String mainname = "Single Leg Deadlift";
    private final String primuscles = "Glutes, Hamstrings";
    private final String secmuscles = "Lower Back, Hip Flexor";
    private final String insdetails= "1. Hold the weight in one hand and hanging to the side. Stand on one leg, on the same side that you hold the weight.\n\n" +
            "2. Perform a stiff-legged deadlift by bending at the knee, keeping the other knee slightly bent. Extend your free leg behind you for balance.\n\n" +
            "3. Continue lowering the weight until you are parallel to the ground, and then return to the starting position.\n\n" +
            "4. Repeat for the required number of repetitions.";
    private final String adddetails= "Perform the movement slowly to avoid injury.";

    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subhamstringssingledeadliftgif;

    private EditExerciseListAdapter editExerciseListAdapter;
    private String woname;
    private Activity context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups below, apart from the upgrade buttons and the ad layout, run for both
        // layouts, so both must define those ids.
        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro); //sets the layout
        }else{
            setContentView(R.layout.wogroupfree); //sets the layout
        }

        Button infoBtn = findViewById(R.id.infoBtn);
        Button graphBtn = findViewById(R.id.graphBtn);
        Button historyBtn = findViewById(R.id.historyBtn);

        /** Pro Graph View stuff **/
        LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = findViewById(R.id.historyLayout);
        LinearLayout infoLayout = findViewById(R.id.infoLayout);
        TextView historyTV = findViewById(R.id.historyTV);

        /** one rep max graph **/
        LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        /** Volume graph **/
        LineChart volumeGraph = findViewById(R.id.volumeGraph);


/**Below is the graph info**/
        //handling of setDragEnabled//
        oneRMGraph.setTouchEnabled(true);

        //removes the description label//
        oneRMGraph.getDescription().g(false);

        //sets the text to be displayed when graph has no info//
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);

        //allow highlighting per draggable. Highlights can be seen when selected.//
        oneRMGraph.setHighlightPerDragEnabled(true);

        //setting up the x axis//
        h_2 oneRMAxis = oneRMGraph.getXAxis();

        oneRMAxis.N(3f);
        oneRMAxis.M(3f);

        //sets axis to be displayed at the bottom//
        oneRMAxis.S(h_2.a_2.BOTTOM);
        //sets text size for the axis//
        oneRMAxis.i(10f);

        oneRMAxis.G(true);
        oneRMAxis.H(false);


        //sets grid lines to be same color//
        oneRMAxis.h(Color.rgb(155, 92, 156));
        oneRMAxis.F(true);

        //formats the x value (hours) as a day and month//
        oneRMAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                // The x values are hours since the epoch, turned back into milliseconds and
                // formatted in the device's time zone.
                long milliseconds = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(milliseconds));
            }
        });

        //sets all the info to the left axis//
        i_2 oneRMLAxis = oneRMGraph.getAxisLeft();
        //moves the left axis and y value labels to be outside the chart//
        oneRMLAxis.e0(i_2.b_2.OUTSIDE_CHART);
        //sets grid lines to be same as x axis//
        oneRMLAxis.H(true);
        oneRMLAxis.J(true);
        oneRMLAxis.E(0f);
        //from top y will dynamically change based on values//
        //the top has a bit of a cut off to put a sizeable padding on y axis//
        oneRMLAxis.j(0f);



        //sets grid lines to be same color//
        oneRMLAxis.h(Color.rgb(155, 92, 116));

        //removes right y axis//
        i_2 oneRMRAxis = oneRMGraph.getAxisRight();
        oneRMRAxis.g(false);

/*******************************************************************Total volume graph**************************************************************************/
        //handling of setDragEnabled//
        volumeGraph.setTouchEnabled(true);

        //removes the description label//
        volumeGraph.getDescription().g(false);

        //sets the text to be displayed when graph has no info//
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);

        //allow highlighting per draggable. Highlights can be seen when selected.//
        volumeGraph.setHighlightPerDragEnabled(true);

        //setting up the x axis//
        h_2 volumeAxis = volumeGraph.getXAxis();

        volumeAxis.N(3f);
        volumeAxis.M(3f);

        //sets axis to be displayed at the bottom//
        volumeAxis.S(h_2.a_2.BOTTOM);
        //sets text size for the axis//
        volumeAxis.i(10f);

        volumeAxis.G(true);
        volumeAxis.H(false);


        //sets grid lines to be same color//
        volumeAxis.h(Color.rgb(155, 92, 156));
        volumeAxis.F(true);

        //formats the x value (hours) as a day and month//
        volumeAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long milliseconds = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(milliseconds));
            }
        });


        //sets all the info to the left axis//
        i_2 volumeLAxis = volumeGraph.getAxisLeft();
        //moves the left axis and y value labels to be outside the chart//
        volumeLAxis.e0(i_2.b_2.OUTSIDE_CHART);
        //sets grid lines to be same as x axis//
        volumeLAxis.H(true);
        volumeLAxis.J(true);
        volumeLAxis.E(0f);
        //from top y will dynamically change based on values//
        //the top has a bit of a cut off to put a sizeable padding on y axis//
        volumeLAxis.j(0f);


        //sets grid lines to be same color//
        volumeLAxis.h(Color.rgb(155, 92, 116));

        //removes right y axis//
        i_2 volumeRAxis = volumeGraph.getAxisRight();
        volumeRAxis.g(false);

        /**Important code below - plotting the saved history data and putting info in graphs is here **/

        ArrayList<j_2> oneRMValues = new ArrayList<>();
        ArrayList<j_2> volumeValues = new ArrayList<>();

        String string = helperUtils.getStringSharedPref(mainname,  "n/a");
        //free version: no graph data, upgrade buttons link to BuyPro
        if(!helperUtils.isPro){
            // Clearing the string skips the whole graph block for free users. The history tab
            // further down reads the preference again, so it is still filled for them.
            string = "";
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a BuyPro screen already in the back stack
                    // and closes the screens above it, instead of stacking a new copy.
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
            volumeGraph.setVisibility(View.INVISIBLE); //will hid the graphs and text set in visible to do the same//
            oneRMGraph.setVisibility(View.INVISIBLE);
        }
        // Graphs are built only from a stored, non-empty history; "n/a" is the default when
        // nothing was saved. A non-empty string always splits into at least one record, so the
        // get(0) reads below always have an element.
        if((!string.equals("n/a")) & (!string.isEmpty())) {
//splitting by ";" delimiter, each entry is timestamp:reps:weight//
            String arrayRawInfo[] = string.split(";");
            for(String rawinfo: arrayRawInfo){
                // Each record must hold timestamp, reps and weight separated by ':'. A shorter
                // record or a non-numeric field throws when parsed below.
                String arrayFIinfo[] = rawinfo.split(":");
                //arrayFIinfo = 1409507678113	2	13 , 13 is weight
                //check whether metric is set for this specific entry
                boolean isMDefined = false;
                boolean isMetricEntry = false;
                // The per-record unit is looked up by the timestamp text, the same key the history
                // tab uses for its unit label.
                if (MainWorkouts.overAllWFloat.get(arrayFIinfo[0]) != null) {
                    isMDefined = true;
                    isMetricEntry = MainWorkouts.overAllWFloat.get(arrayFIinfo[0]).getMetric();
                }
                //converting in metric by default
                Long timestamp = Long.valueOf(arrayFIinfo[0]);
                Integer reps = Integer.valueOf(arrayFIinfo[1]);
                Float weight = Float.valueOf(arrayFIinfo[2]);
                // Weights are first brought to metric. A record flagged as non-metric, or an
                // unflagged record while the app is set to imperial, is divided by
                // metricConversion. Records flagged as metric are kept as stored.
                if ((isMDefined) && (!isMetricEntry)) {
                    weight = weight / helperUtils.metricConversion;
                } else if ((!isMDefined) && (!helperUtils.isMetric)) {
                    weight = weight / helperUtils.metricConversion;
                }
                //the first entry is added directly, entries from the same date keep the higher one rep max and add to the volume//
                float estimatedOneRepMax;
                //calculates 1 rep max if rep is more than 1. Else just add weight.
                if (reps > 1) {
                    // This is the Epley estimate: 20 x 6 reps gives 20 * (1 + 6/30) = 24. Zero
                    // reps give an estimate of 0 and add 0 to the volume.
                    estimatedOneRepMax = weight * (1f + ((float) reps / 30f));
                } else if (reps == 1) {
                    estimatedOneRepMax = weight;
                } else {
                    estimatedOneRepMax = 0f;
                }

                //converting to imperial if metric not set
                if (!helperUtils.isMetric) {
                    estimatedOneRepMax = estimatedOneRepMax * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }
                long checkCurrentHour;


                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(timestamp));
                // Every record is pinned to 22:59:59.999 local time, so all records from one
                // calendar day get the same hour value. A record at 09:15 and one at 18:40 on the
                // same day both land on that day's 22:00 hour.
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
    
                //changing to seconds and then to minutes as cal.getTimeInMillis() returns milliseconds//
                //then changing to hours as the graph app takes the max gap as 24 hours
                checkCurrentHour = cal.getTimeInMillis() / 1000 / 60 / 60;


                int oneRMValuesSize = oneRMValues.size();
                // oneRMValues and volumeValues are always appended together, so they keep equal
                // length and oneRMValuesSize - 1 also indexes the matching volume point.
                if (oneRMValues.size() == 0) {
                    oneRMValues.add(new j_2((float) checkCurrentHour, (float) estimatedOneRepMax));
                    volumeValues.add(new j_2((float) checkCurrentHour, (float) weight * reps));

                } else {

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    String datenow = sdf.format(new Date(checkCurrentHour * 60 * 60 * 1000));
                    String checkagainst = sdf.format(new Date((long) oneRMValues.get(oneRMValuesSize - 1).f() * 60 * 60 * 1000));

                    // Only the most recent point is compared, so records merge per day only when
                    // they arrive in chronological order. A day that shows up again later in the
                    // string gets a separate point.
                    if ((datenow.equals(checkagainst))) {
                        // On the same day, the larger estimate is kept and this record's weight *
                        // reps is added to the day's total. For example, 3 x 10 and 5 x 8 add up
                        // to 70.
                        if (oneRMValues.get(oneRMValuesSize - 1).c() < estimatedOneRepMax) {
                            oneRMValues.get(oneRMValuesSize - 1).e(estimatedOneRepMax);
                        }

                        volumeValues.get(oneRMValuesSize - 1).e(volumeValues.get(oneRMValuesSize - 1).c() + (weight * reps));

                    } else {
                        oneRMValues.add(new j_2((float) checkCurrentHour, (float) estimatedOneRepMax));
                        volumeValues.add(new j_2((float) checkCurrentHour, (float) weight * reps));
                    }
                }
            }

            if(oneRMValues.size() == 1){
                oneRMAxis.L(1, true);
                oneRMAxis.I(24f);
                volumeAxis.L(1, true);
                volumeAxis.I(24f);
            }else{
                oneRMAxis.I(24f);
                volumeAxis.I(24f);
            }

            int oneRMV1Size = oneRMValues.size();
            // The minimum and maximum are taken over the merged daily points, not the raw records.
            float minRM =  oneRMValues.get(0).c();
            float maxRM =  oneRMValues.get(0).c();
            float minVolume =  volumeValues.get(0).c();
            float maxVolume =  volumeValues.get(0).c();

            for(int i =0; i < oneRMV1Size; i++){
          
                if(oneRMValues.get(i).c() < minRM){
                    minRM = oneRMValues.get(i).c();
                }
                if(oneRMValues.get(i).c() > maxRM){
                    maxRM = oneRMValues.get(i).c();
                }
                if(volumeValues.get(i).c() < minVolume){
                    minVolume = volumeValues.get(i).c();
                }
                if(volumeValues.get(i).c() > maxVolume){
                    maxVolume = volumeValues.get(i).c();
                }
            }

            // A single point has no spread, so the automatic axis range is kept.
            if(oneRMV1Size != 1) {

                float differencez = maxRM - minRM;
                float volumeDifference = maxVolume - minVolume;
                //if the spread is less than 30% of the max, lower the axis minimum by half the spread (not below 0)

                if ((differencez / maxRM) < 0.30) {
                    float newmin = minRM - (differencez * 0.5f);
                    if (newmin < 0f) {
                        oneRMLAxis.G = 0f;
                    } else {
                        oneRMLAxis.G = newmin;
                    }
                }

                if (volumeDifference / maxVolume < 0.30) {
                    float newmin = minVolume - (volumeDifference * 0.5f);
                    if (newmin < 0f) {
                        volumeLAxis.G = 0f;
                    } else {
                        volumeLAxis.G = newmin;
                    }
                }
            }


            l_2 dataSet1 = new l_2( oneRMValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            dataSet1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            dataSet1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 dataSet2 = new l_2( volumeValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            dataSet2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            dataSet2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            dataSet1.H0(true);
            dataSet1.Q0(true);
            dataSet2.H0(true);
            dataSet2.Q0(true);
            dataSet1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            dataSet2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));


            k_2 oneRMData = new k_2(dataSet1);
            oneRMGraph.setData(oneRMData);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 volumeData = new k_2(dataSet2);
            volumeGraph.setData(volumeData);
            volumeGraph.setMaxVisibleValueCount(10);
            oneRMGraph.invalidate();
            volumeGraph.invalidate();

        }

        /** TAB info graph history button clicks **/
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab shows its own layout, hides the other two, and marks its own button
                // with the darker blue.
                graphsLayout.setVisibility(LinearLayout.GONE);
                historyLayout.setVisibility(LinearLayout.GONE);
                infoLayout.setVisibility(LinearLayout.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(LinearLayout.VISIBLE);
                historyLayout.setVisibility(LinearLayout.GONE);
                infoLayout.setVisibility(LinearLayout.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });


        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(LinearLayout.GONE);
                historyLayout.setVisibility(LinearLayout.VISIBLE);
                infoLayout.setVisibility(LinearLayout.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });


        String historyString = helperUtils.getStringSharedPref(mainname, "n/a");

        // A missing or empty history shows a centred placeholder instead.
        if(historyString.equals("n/a") | historyString.equals("")){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }else{
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String prevDate;
            int count = 0;
            ArrayList<String> arrayHTMLConv = new ArrayList<>();

            // Records are reversed so the newest comes first. The heading for the first record's
            // date is written before the loop, so the loop adds a heading only when the readable
            // date changes.
            String arraySBValues[] = historyString.split(";");
            //swap values so that latest one is first
            String arraySBValues2[] = new String[arraySBValues.length];
            for(int i = 0; i < arraySBValues.length; i++){
                arraySBValues2[i] = arraySBValues[arraySBValues.length - 1 - i];
            }

            arraySBValues = arraySBValues2;
            // need to loop into arraysvalue to split the info further
            //also need to put info into another array and reverse that array to display info in latest first
            String arrayHistoryInfoSplitted[] = arraySBValues[0].split(":");
            prevDate = arrayHistoryInfoSplitted[0];

            historyString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prevDate)) + "</u></b></big><br /><br />";

            for(String workoutrawinfo: arraySBValues){
                // Processing stops once 120 records have been taken, newest first.
                if(count >= 120){
                    break;
                }
                String arrayHistoryInfoSplitted1[] = workoutrawinfo.split(":");


                //gets unit of the value//
                String imetric = null;

                //getting the metric or imperial value//
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(arrayHistoryInfoSplitted1[0]);
                //converting to true or false with boolean as it is in a oject, can't compare strings with it //
                if (overallDataWFloat != null){
                    boolean value = overallDataWFloat.getMetric();
                    if(value){
                        imetric = "kg";
                    }else{
                        imetric = "lb";
                    }

                }else{
                    imetric = helperUtils.getWeightUnit();
                }

                //gets the workout date and time from the string/// eg.1409507470336
                String formattedDate = helperUtils.formatDateTimeReadable(Long.valueOf(arrayHistoryInfoSplitted1[0]));
                // Records are grouped by the readable date string, not by calendar day. When that
                // string changes, the collected group is written out and the list is emptied
                // before the new heading.
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(prevDate)).equals(formattedDate)) {
                    //sets date and time if it is different from previous values
                    //sets the text string to be displayed
                    for (int i = 0; i < arrayHTMLConv.size(); i++) {
                        if (i < 9){
                            historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + arrayHTMLConv.get(arrayHTMLConv.size() - 1 - i);
                        }else{
                            historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + arrayHTMLConv.get(arrayHTMLConv.size() - 1 - i);
                        }
                    }
                    arrayHTMLConv.clear();
                    historyString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + formattedDate + "</u></b></big><br /><br />";
                }

                String workoutweight = arrayHistoryInfoSplitted1[2];
                workoutweight = helperUtils.round3toString(Double.valueOf(workoutweight));
                // History shows the stored weight rounded to three places, with the unit saved for
                // that record and no conversion, unlike the graphs.
                workoutrawinfo = "<big>" + arrayHistoryInfoSplitted1[1] +"</big> x <big>" + workoutweight + "</big> <small>" + imetric + "</small><br />";
                //adds the workout string to an array in reverse to be displayed.
                arrayHTMLConv.add(workoutrawinfo);
                prevDate = arrayHistoryInfoSplitted1[0];
                count = count + 1;
            }


            // The last group has no date change after it, so it is written out here.
            for (int i = 0; i < arrayHTMLConv.size(); i++) {
                if (i < 9){
                    historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + arrayHTMLConv.get(arrayHTMLConv.size() - 1 - i);
                }else{
                    historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + arrayHTMLConv.get(arrayHTMLConv.size() - 1 - i);
                }
            }

            arrayHTMLConv.clear();
            // The note appears only when more records exist than the loop took.
            if(arraySBValues.length > 120){
                historyString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        historyTV.setText(Html.fromHtml(historyString));




        /**Above is the graph info **/ 


        //back arrow returns to the previous screen
        final ImageView linkToMainWorkouts = (ImageView) findViewById(R.id.backArrowIV);
        linkToMainWorkouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //sets up all the info
        GifTextView gifView = findViewById(R.id.droidonroidsgif);
        gifView.setBackgroundResource(droidonroidsgif);
        ImageView diffiiconiv = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailsiv = (TextView) findViewById(R.id.insdetails);
        TextView adddetailsiv = (TextView) findViewById(R.id.adddetails);
        //sets the text reference
        TextView mainnametv = (TextView) findViewById(R.id.mainname);
        mainnametv.setText(mainname);
        TextView primusclestv = (TextView) findViewById(R.id.primuscles);
        primusclestv.setText(primuscles);
        TextView secmusclestv = (TextView) findViewById(R.id.secmuscles);
        secmusclestv.setText(secmuscles);
        //related exercise buttons
        ImageView relImg1 = (ImageView) findViewById(R.id.relbutone);
        relImg1.setBackgroundResource(R.drawable.subhamslyinglegcurls);
        relImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), wolyinglegcurl.class);
                    // The same flags bring an existing screen for the related exercise forward
                    // instead of opening a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
            }
        });
        
        ImageView relImg2 = (ImageView) findViewById(R.id.relbuttwo);
        relImg2.setBackgroundResource(R.drawable.subhamsromdeadliftswithdumbells);
        relImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), woromandeadliftwithdumbbells.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
            }
        });
        TextView reltext1 = (TextView) findViewById(R.id.reltextone);
        reltext1.setText("Lying Leg Curls");
        TextView reltext2 = (TextView) findViewById(R.id.reltexttwo);
        reltext2.setText("Romanian Deadlift With Dumbbells");
        insdetailsiv.setText(insdetails);
        adddetailsiv.setText(adddetails);
        diffiiconiv.setImageResource(diffiicon);
        // The dialog adapters read this field, so it is set before the add button can be tapped.
        context = this;
        //add the exercise to workout button
        ImageView addToWoBtn = (ImageView) findViewById(R.id.addtowobtn);
        addToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showAddExerciseToWorkoutDialog(v.getContext()); 

            }
        });
    }



    //onCreate and onResume called in sequence
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // menuState is set before setupMainMenu runs.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        /**ad placement**/
        //free version only
        if(!helperUtils.isPro){
            LinearLayout layout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode instance = (ApplicationOnCreateCode) getApplication();
            instance.placeAd(layout);
        }
    }



    private void showAddExerciseToWorkoutDialog(Context context) {

        LayoutInflater li1 = LayoutInflater.from(context);
        View promptsView1 = li1.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialogBuilder = new Dialog(context);
        // requestFeature has to run before setContentView, otherwise Android throws.
        dialogBuilder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogBuilder.setContentView(promptsView1);
        dialogBuilder.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogBuilder.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        //grabs the custom workouts from MainWorkouts
        for(String key: MainWorkouts.workoutsMap.keySet()) {
            // Only workouts whose difficulty is "Custom" are offered, in the order the map returns
            // its keys.
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        Button closeBtn = (Button) promptsView1.findViewById(R.id.closeBtn);
        final TextView helpertv = (TextView) promptsView1.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exrcToWoListView = (ListView) promptsView1.findViewById(R.id.exercisetowolistv);

        LayoutInflater li2 = LayoutInflater.from(context);
        final View promptsView2 = li2.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTv = (TextView) promptsView2.findViewById(R.id.editExerciseWeightDisplayTv);
        String weightparenthis = helperUtils.getWeightUnitWithParenthesis();
        editExerciseWeightDisplayTv.setText("Weight " + weightparenthis);

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        // The three lists are parallel, one entry per set, and start with one empty set. addSetBtn
        // appends to all three together.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);
        final TextView workoutnametextview = (TextView) promptsView2.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = promptsView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) promptsView2.findViewById(R.id.exerciseNametv);
        ListView exercisetowolv = (ListView) promptsView2.findViewById(R.id.exercisetowoListView);    //the list view for the ex to wo edit part//
        Button cancelEditAddExerciseBtn = (Button) promptsView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = (Button) promptsView2.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button) promptsView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = promptsView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = promptsView2.findViewById(R.id.supersetEditText);



        //set the adapter on the listview//
        ArrayAdapter<String> listViewitemAdapter = new exercisetoworkoutlistadapter(wosinglelegdeadlift.this.context,R.layout.exercisetoworkoutlistlayout, mycworkoutlist );
        exrcToWoListView.setAdapter(listViewitemAdapter);
        //shows the helper textview only if the arraylist is empty//
        if(mycworkoutlist.isEmpty()){
            helpertv.setVisibility(View.VISIBLE);
        }else{
            helpertv.setVisibility(View.INVISIBLE);
        }
        exrcToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView Clicked item value
                woname = mycworkoutlist.get(position);

                // Free users may add to a workout only while it has fewer than 12 exercises. At 12
                // or more, an upgrade prompt is shown and the dialog stays on the workout list.
                if(!helperUtils.isPro){
                    int totalExercises = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                    int maxExercises = 12;
                    if(totalExercises >= maxExercises){
                        helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.", "Limit of "+ maxExercises +" exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        //logging to firebase
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, maxExercises);
                    }else{

                        //sets setlist, replist and weightlist to values to be shown.
                        workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                        exerciseIV.setBackgroundResource(droidonroidsgif);
                        exerciseNametv.setText("Single Leg Deadlift");
                        //below sets the listview in the dialog box
                        editExerciseListAdapter = new EditExerciseListAdapter(wosinglelegdeadlift.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                        exercisetowolv.setAdapter(editExerciseListAdapter);

                        // The same dialog swaps its content to the second layout instead of
                        // opening a new one.
                        dialogBuilder.setContentView(promptsView2);
                    }
                }else{
                    //sets setlist, replist and weightlist to values to be shown.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText("Single Leg Deadlift");
                    //below sets the listview in the dialog box
                    editExerciseListAdapter = new EditExerciseListAdapter(wosinglelegdeadlift.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowolv.setAdapter(editExerciseListAdapter);

                    dialogBuilder.setContentView(promptsView2);
                }

            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        });

        //save workout button click
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The substring calls below need at least one set; with none, length - 1 would be
                // -1.
                if(editSets.size() != 0) {

                    String singleworkout = "";

                    //turning ArrayList into a single string
                    int arraysetlistsize = editReps.size();

                    for(int i = 0; i < arraysetlistsize; i++){
                        // For example, reps 8 and 10 become "8;10", and weights 20.0 and 22.5
                        // become "20.0;22.5".
                        singleworkout = singleworkout +  editReps.get(i) + ";";
                    }

                    //removes the last character to avoid getting false array size//
                    String repsString = singleworkout.substring(0, singleworkout.length() - 1);

                    singleworkout = "";
                    //turning the weight list into a single string//
                    arraysetlistsize = editWeight.size();

                    for(int i = 0; i < arraysetlistsize; i++){
                        singleworkout = singleworkout + editWeight.get(i) + ";";
                    }

                    String weightString = singleworkout.substring(0, singleworkout.length() - 1);


                    // superset stays null when the checkbox is off; unchecking it also clears the
                    // text.
                    String superset = null;
                    if(supersetcheckbox.isChecked()){
                        superset = supersetEditText.getText().toString();
                    }


                    // If the name is not found in maintitle, index 0 is used for the image and
                    // class.
                    int impos = 0;
                    for(int i = 0; i < helperUtils.maintitle.length; i++){
                      
                        if(helperUtils.maintitle[i].equals("Single Leg Deadlift")){
                            impos = i;
                            break;
                        }
                    }
                    // The set count is passed as editSets.size(), and reps and weights go in as
                    // the ';'-joined strings.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Single Leg Deadlift",editSets.size(), repsString, weightString, helperUtils.imgid[impos], helperUtils.exerciseClass[impos], null, null, superset);

                    //notifies the array adapter if it isn't null
                    if(MainWorkouts.mcwl != null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    //save workoutsMap to file//
                    helperUtils.saveWorkoutsMapToFile(context);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Single Leg Deadlift", editSets.size(), repsString, weightString, superset);
                    dialogBuilder.dismiss();
                    helperUtils.showCustomMessage(context,"Added To Workout!");

                }else{

                    helperUtils.showCustomMessage(context,  "There are no sets in the exercise!");

                }

            }
        });

        //add set to edit workout button onclick listener
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                // editExerciseListAdapter is assigned when a workout is picked, and picking a
                // workout is the only way this button's layout gets shown.
                editExerciseListAdapter.notifyDataSetChanged();
                //hides the soft keyboard if open
                try {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }catch (Exception e){

                }

            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialogBuilder.dismiss();
            }
        });

    }


}
