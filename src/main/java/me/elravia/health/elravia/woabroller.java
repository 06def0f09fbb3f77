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
 * Detail screen for one exercise. It shows the how-to text and a gif, builds two charts (estimated
 * one rep max and volume) from the logged history for mainname, lists that history grouped by day,
 * and offers a dialog to add the exercise to a custom workout.
 */
public class woabroller extends androidx.appcompat.app.AppCompatActivity {

    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * This string is the shared-preference key for the history, the label shown on screen, and the
     * value looked up in helperUtils.maintitle when saving. It must match that table entry
     * exactly.
     */
    final private String mainname = "Ab Roller";
    final private String primuscles = "Abdominals";
    final private String secmuscles = "Shoulders, Triceps, Lats";
    final private String insdetails = "1. Using both hands place the ab roller on the floor in front of you while kneeling on the floor.\n\n" +
            "2. Slowly roll forward while keeping your body as straight as possible. The further you roll the more difficult it becomes.\n\n" +
            "3. Hold this position for a short few seconds and then start to roll back as you exhale out.\n\n" +
            "4. Repeat for the required number of repetitions.";
    final private String adddetails = "This is not to be performed by those with back problems or hernias.\n\n" +
            "If you experience shoulder pain stop this exercise immediately.\n\n" +
            "Always perform this slowly otherwise it might lead to injury.\n\n" +
            "To target the obliques you can move back and forward in a diagonal fashion - this is however more difficult to perform.\n\n" +
            "Always use your abs to contract and not your hips!";
    private String woname;
    final private int diffiicon = R.drawable.mediumdif;

    final private int droidonroidsgif = R.drawable.subababrollergif;
    private Activity context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free layouts differ. Free-only views (upgrade buttons, ad parent) are looked up
        // only when isPro is false, because they exist only in the free layout.
        if (helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);


        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        //x Axis properties
        h_2 xAxisWOAbRoller = oneRMGraph.getXAxis();
        xAxisWOAbRoller.N(3f);
        xAxisWOAbRoller.M(3f);
        xAxisWOAbRoller.S(h_2.a_2.BOTTOM);
        xAxisWOAbRoller.i(10f);
        xAxisWOAbRoller.G(true);
        xAxisWOAbRoller.H(false);
        xAxisWOAbRoller.h(Color.rgb(155, 92, 156));
        xAxisWOAbRoller.F(true);

        // X values are whole hours since the epoch, not millis, so they are multiplied back to
        // millis before formatting. Example: value 472222 gives 472222 × 3,600,000 ms.
        xAxisWOAbRoller.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 xAxisWOAbRoller) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long epochTime = TimeUnit.HOURS.toMillis((long) value);
                Date date = new java.util.Date(epochTime);
                return sdf.format(date);
            }
        });

        //y-Axis properties
        i_2 leftAxis1RM = oneRMGraph.getAxisLeft();
        leftAxis1RM.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis1RM.H(true);
        leftAxis1RM.J(true);
        leftAxis1RM.E(0f);
        leftAxis1RM.j(0f);
        leftAxis1RM.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);



        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        //x Axis properties
        h_2 xAxisWOAbRollerVolume = volumeGraph.getXAxis();
        xAxisWOAbRollerVolume.N(3f);
        xAxisWOAbRollerVolume.M(3f);
        xAxisWOAbRollerVolume.S(h_2.a_2.BOTTOM);
        xAxisWOAbRollerVolume.i(10f);
        xAxisWOAbRollerVolume.G(true);
        xAxisWOAbRollerVolume.H(false);
        xAxisWOAbRollerVolume.h(Color.rgb(155, 92, 156));
        xAxisWOAbRollerVolume.F(true);

        xAxisWOAbRollerVolume.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 xAxisWOAbRollerVolume) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long epochTime = TimeUnit.HOURS.toMillis((long) value);
                Date date = new java.util.Date(epochTime);
                return sdf.format(date);
            }
        });
        //y-Axis properties
        i_2 leftAxisVolume = volumeGraph.getAxisLeft();
        leftAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVolume.H(true);
        leftAxisVolume.J(true);
        leftAxisVolume.E(0f);
        leftAxisVolume.j(0f);
        leftAxisVolume.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);


        //1 rep max values
        ArrayList<j_2> oneRMyVals4 = new ArrayList<>(); // holds y axis data
        //volume values
        ArrayList<j_2> volumeyVals4 = new ArrayList<>();

        //History screen
        String oneRM = helperUtils.getStringSharedPref(mainname, "n/a");
        // Free users get upgrade buttons and hidden charts. Blanking oneRM makes the
        // graph-building block below skip entirely. The history text is read again separately
        // further down, so it still shows.
        if (!helperUtils.isPro){
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            oneRM=""; // reset this to blank as this is only used for graphs
        }


        // Both the missing default "n/a" and an empty string mean there is no data. Past this
        // point at least one row exists, so the lists below end up non-empty.
        if (!(oneRM.equals("n/a") | oneRM.equals(""))){

            String[] oneRMCSV = oneRM.split(";"); // hold all historic one rep max sets for exercise
            for (String ss : oneRMCSV) {

                String[] rowval = ss.split(":");

                Long datetimeLogged = Long.valueOf(rowval[0]); // the date the data was logged
                int reps = Integer.valueOf(rowval[1]); // the reps performed
                Float weight = Float.valueOf(rowval[2]); // the weight lifted

                // The unit map is keyed by the raw timestamp string. When a row has an entry, its
                // recorded unit decides the conversion. Without one, the row is assumed to be in
                // the unit the device uses now. Either way the weight is in metric before the
                // formula runs.
                OverallDataWFloat odwrio = MainWorkouts.overAllWFloat.get(rowval[0]);
                if (odwrio!=null) { // the unit was recorded with this entry

                    if (!odwrio.getMetric()){
                        //we saved data in imperial so convert to metric
                        weight = weight/helperUtils.metricConversion;
                    }
                }else if(helperUtils.isMetric){
                    //do nothing - data saved in metric like isMetric
                }else{
                    //data saved in imperial because that is what user is currently using
                    weight = weight/helperUtils.metricConversion; //convert to metric from imperial
                }

                Float oneRMCalc;
                // Epley estimate, for example 100 × (1 + 10/30) ≈ 133.3. Exactly one rep is
                // already the max, and zero or negative reps give 0.
                if (reps>1){
                    oneRMCalc=(weight*(1+reps/30f)); // epley formula 1RM = weight x (1 + reps/30)
                }else if (reps==1){
                    oneRMCalc = weight; // if one rep max then weight is same as input input weight which is the one rep max
                }else{
                    oneRMCalc = 0f;
                }

                // The formula ran on metric numbers. Both values are converted back here so the
                // chart is in the unit the labels show. Volume below uses this converted weight.
                if (!helperUtils.isMetric){
                    // data is now in metric - convert to imperial as this device does
                    // not use metric
                    oneRMCalc = oneRMCalc*helperUtils.metricConversion;
                    weight = weight*helperUtils.metricConversion;
                }


                // Forcing the full time to 22:59:59.999 of its own day in the default timezone
                // maps every log from one local day to the same instant. The later division then
                // yields one hour value per day; 22:59:59.999 truncates to hour 22 of that day.

                //we zero out the time so all results are captured in one bucket per day
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new java.util.Date(datetimeLogged));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);

                long hours = cal.getTimeInMillis() / 1000/ 60 / 60 ;


                // Both lists always grow together, so this index is also valid in volumeyVals4.
                // Any change that adds to one list without the other breaks the shared index.
                int oneRMyVals4len = oneRMyVals4.size(); // get length of ArrayList to determine index to add object
                if(oneRMyVals4.size()==0){ //if nothing in arrayList
                    oneRMyVals4.add(new j_2(hours, oneRMCalc)); // we add a new index value
                    volumeyVals4.add(new j_2(hours, weight*reps)); // total volume for the set
                }else {

                    //get data based on time logged
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    String currentDate = sdf.format(new java.util.Date(hours * 60 * 60 * 1000));
                    Date removedMillisDate = new java.util.Date((long)oneRMyVals4.get(oneRMyVals4len-1).f()*60*60*1000);
                    String removeMilliseconds = sdf.format(removedMillisDate);
                    // Rows are compared only with the last bucket, so same-day rows merge only
                    // when adjacent in storage order. For a day already present, 1RM keeps the
                    // day's highest value while volume sums. Example: sets 10×50 and 8×60 give
                    // volume 500 + 480 = 980 and 1RM max(66.7, 76) = 76.
                    if (currentDate.equals(removeMilliseconds)) {
                        if (oneRMyVals4.get(oneRMyVals4len - 1).c() < oneRMCalc) {
                            oneRMyVals4.get(oneRMyVals4len - 1).e(oneRMCalc); //change the existing data point
                        }

                        //this is when we add the volume data to the current daily bucket
                        volumeyVals4.get(oneRMyVals4len - 1).e(volumeyVals4.get(oneRMyVals4len - 1).c() + weight * reps); //change the existing data point
                    }else{
                        oneRMyVals4.add(new j_2(hours, oneRMCalc)); // we add a new index value
                        volumeyVals4.add(new j_2(hours, weight*reps)); // total volume for the set
                    }
                }



            }
            /* PRO USERS ONLY */

            //make sure x axis labels will not overlap

            if(oneRMyVals4.size()==1){
                // A single day of data gets its own axis settings. Both charts are kept in step
                // because they always have the same number of points.
                xAxisWOAbRoller.L(1,true);
                xAxisWOAbRoller.I(24f);

                xAxisWOAbRollerVolume.L(1,true);
                xAxisWOAbRollerVolume.I(24f);
            }else{
                xAxisWOAbRoller.I(24f);
                xAxisWOAbRollerVolume.I(24f);
            }

            //make sure y-axis is more readable
            int oneRMVolumeSize = oneRMyVals4.size();
            float minOneRMVal=0;
            float maxOneRMVal=0;

            // Seeded from the first point, which exists because the list is never empty here.
            minOneRMVal = oneRMyVals4.get(0).c();
            maxOneRMVal = oneRMyVals4.get(0).c();

            float minVolVal=0;
            float maxVolVal=0;

            minVolVal = volumeyVals4.get(0).c();
            maxVolVal = volumeyVals4.get(0).c();

            for(int i =0; i< oneRMVolumeSize;i++){
                if (oneRMyVals4.get(i).c()<minOneRMVal){minOneRMVal=oneRMyVals4.get(i).c();}
                if (oneRMyVals4.get(i).c()>maxOneRMVal){maxOneRMVal=oneRMyVals4.get(i).c();}

                if (volumeyVals4.get(i).c()<minVolVal){minVolVal=volumeyVals4.get(i).c();}
                if (volumeyVals4.get(i).c()>maxVolVal){maxVolVal=volumeyVals4.get(i).c();}
            }

            // With only one point the range is zero, so the y floor is left alone.
            if(oneRMVolumeSize!=1) {
                float oneRM_difference = maxOneRMVal - minOneRMVal;
                float vol_difference = maxVolVal - minVolVal;

                // When the spread is under 30% of the max, the floor drops to half a spread below
                // the min, clamped at 0. Example: min 80, max 100 gives spread 20, 20/100 = 0.2,
                // floor 70. If max is 0 the ratio is NaN, the test is false and G keeps its prior
                // value.
                if (oneRM_difference/maxOneRMVal<0.30){
                    if ((minOneRMVal-oneRM_difference*0.5f)<0){
                        leftAxis1RM.G = 0f;
                    }else{
                        leftAxis1RM.G = minOneRMVal-oneRM_difference*0.5f;
                    }
                }

                if (vol_difference/maxVolVal<0.30){
                    if ((minVolVal-vol_difference*0.5f)<0) {
                        leftAxisVolume.G = 0f;
                    }else{
                        leftAxisVolume.G = minVolVal-vol_difference*0.5f;
                    }
                }
            }


            // The legend text carries the current weight unit, matching the conversion done above.
            l_2 oneRMset5 = new l_2(oneRMyVals4, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMset5.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMset5.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeset5 = new l_2(volumeyVals4, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeset5.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeset5.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMset5.H0(true);
            oneRMset5.Q0(true);

            volumeset5.H0(true);
            volumeset5.Q0(true);

            oneRMset5.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeset5.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 oneRMDataSets = new k_2(oneRMset5); // invoking constructor
            oneRMGraph.setData(oneRMDataSets); // setting my data set to the graph view
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 volumeDataSets = new k_2(volumeset5); // invoking constructor
            volumeGraph.setData(volumeDataSets); // setting my data set to the graph view
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // The three tab buttons are mutually exclusive. Each shows its own layout, hides the other
        // two, and highlights itself while resetting the other two colours.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });
        graphBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });
        historyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        //GET CSV HISTORY WITH CSV FORMAT (unix time:value)

        String Historystr = helperUtils.getStringSharedPref(mainname,"n/a");
        String historyDisplay;
        // Same empty rules as the graph block. Here free users see the history too.
        if (Historystr.equals("n/a") | Historystr.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER); // align text center
            historyDisplay = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START); // align text left
            // Reversed so the newest row comes first. The first date header is therefore the
            // latest day.
            String[] historystrSplit = Historystr.split(";");
            //this will switch the array to be in reverse order
            String[] historyReverseOrder = new String[historystrSplit.length];
            for (int i = 0; i < historystrSplit.length; i++) {
                historyReverseOrder[i] = historystrSplit[historystrSplit.length - 1 - i];
            }
            // The header is written before the loop. The loop only adds a new header when the
            // readable date changes.
            String[] rowval = historyReverseOrder[0].split(":"); // splitting the latest row into its fields
            String currentDate = rowval[0]; // the date the data was logged
            historyDisplay = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(currentDate)) + "</u></b></big><br /><br />"; // initialise data to be written in the dialog

            String weightUnit;
            ArrayList<String> tempSetString = new ArrayList<>();
            //only display last 120 results - no need to display all at this point as it is becoming very long
            int displayRes = 0;
            for (int i = 0; i < historyReverseOrder.length; i++) {
                String HistoryItem = historyReverseOrder[i]; // getting row of exercise

                // The cap counts rows, not days. The trailing note below depends on the row count
                // exceeding the cap.
                if (displayRes>=120){break;}
                displayRes++;

                rowval = HistoryItem.split(":"); // update this to the latest row
                // The unit label follows the unit recorded for that row when there is one,
                // otherwise the current setting. Stored weights are shown as logged, without
                // conversion.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(rowval[0]);
                if (odwf !=null){ // the unit was recorded with this entry

                    if (odwf.getMetric()){
                        weightUnit = "kg";
                    }else{
                        weightUnit = "lb";
                    }

                }else{
                    weightUnit = helperUtils.getWeightUnit();
                }

                String newDate = helperUtils.formatDateTimeReadable(Long.valueOf(rowval[0])); // the result of another set of exercise on a different day possibly
                // Grouping is by formatted date string, so two rows belong together exactly when
                // formatDateTimeReadable gives the same text. On a change, the buffered day's sets
                // are flushed before the new header.
                if (!(helperUtils.formatDateTimeReadable(Long.valueOf(currentDate)).equals(newDate))) { // do something if currentdate and new date different from each other
                    for (int j = 0; j < tempSetString.size(); j++) {
                        if (j>=9){
                            historyDisplay = historyDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) +
                                    getString(R.string.tab1) + tempSetString.get(tempSetString.size()-1-j); // append short string to the result
                        }else{
                            historyDisplay = historyDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) +
                                    getString(R.string.tab2) + tempSetString.get(tempSetString.size()-1-j); // append short string to the result
                        }
                    }
                    tempSetString.clear();
                    currentDate = rowval[0];
                    historyDisplay = historyDisplay + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(currentDate)) + "</u></b></big><br /><br />"; // append dialog with new date title of exercise
                }
                // Rows arrive newest first. Reading the buffer from its end makes Set 1 the
                // earliest set of that day. Set numbers from 10 up use tab1, and numbers 1 to 9
                // use tab2.
                tempSetString.add("<big>" + rowval[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(rowval[2])) + "</big> <small>" + weightUnit + "</small><br />"); // append tempSetString with rep weight set
                currentDate = rowval[0]; // update current date to latest date
            }

            // Flushes the last day, which the loop never flushes because no later date follows it.
            for (int j = 0; j < tempSetString.size(); j++) {
                if (j>=9){
                    historyDisplay = historyDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) +
                            getString(R.string.tab1) + tempSetString.get(tempSetString.size()-1-j);
                }else{
                    historyDisplay = historyDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) +
                            getString(R.string.tab2) + tempSetString.get(tempSetString.size()-1-j);
                }
            }
            tempSetString.clear();
            if (historyReverseOrder.length>120) {
                historyDisplay = historyDisplay + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        historyTV.setText(Html.fromHtml(historyDisplay));


        ImageView backbtn  = (ImageView) findViewById(R.id.backArrowIV);
        backbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //gif onscreen
        final GifTextView gifTextView = (GifTextView) findViewById(R.id.droidonroidsgif);

        gifTextView.setBackgroundResource(droidonroidsgif);
        //diffic svg
        final ImageView diffiiconiv = (ImageView) findViewById(R.id.diffiicon);

        //description text
        final TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        final TextView adddetailstv = (TextView) findViewById(R.id.adddetails);

        //text on screen layout
        final TextView mainnametv = (TextView) findViewById(R.id.mainname);
        final TextView primusclestv = (TextView) findViewById(R.id.primuscles);
        final TextView secmusclestv = (TextView) findViewById(R.id.secmuscles);


        mainnametv.setText(mainname);

        primusclestv.setText(primuscles);
        secmusclestv.setText(secmuscles);

        // The two related exercises open with SINGLE_TOP | CLEAR_TOP, so an existing instance of
        // that screen is reused rather than stacked.
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subabscissorkick);
        relbutone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //do something on click
                Intent relatedActivity = new Intent(v.getContext(), woscissorkick.class);
                relatedActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP); // make sure no new instance is created if its already running - just revert to original activity
                startActivity(relatedActivity);
            }
        });

        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subabsitups);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent relatedActivity = new Intent(v.getContext(), wositups.class);
                relatedActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP); // make sure no new instance is created if its already running - just revert to original activity
                startActivity(relatedActivity );
            }
        });

        final TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Scissor Kicks");

        final TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Situps");

        //setting how to perform the exercise description text
        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);

        //resource is simply an integer
        //this is the circle icon that indicates to a user how difficult an exercise is
        diffiiconiv.setImageResource(diffiicon);
        //getting apps activity (context)
        context = this;

        //Addtoworkout
        ImageView addtoworkoutbtn = (ImageView) findViewById(R.id.addtowobtn);
        addtoworkoutbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //do something on click
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        // Runs on every return to the screen, so the menu state and the free-user ad are reapplied
        // each time.
        super.onPostResume(); // remember to always call super to perform standard actions
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);


        if(!helperUtils.isPro){

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode app = (ApplicationOnCreateCode) getApplication();
            app.placeAd(linearLayout);
        }
    }

    /**
     * Two-step dialog using one Dialog. Step one lists custom workouts. Picking one swaps the same
     * dialog's content to the step-two view where sets are entered. Save is only reachable from
     * step two, so woname is set before it is read.
     */
    private void showAddExerciseToWorkoutDialog(final Context context) {

        //step 1 - choose workout to add to
        final LayoutInflater layoutIn = LayoutInflater.from(context);
        View iview = layoutIn.inflate(R.layout.exercisetoworkoutpartone, null);
        //Creating the user dialog box
        final Dialog wda = new Dialog(context);
        // requestFeature must come before any content is set, or Android throws. The order of
        // these calls matters.
        wda.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        wda.setContentView(iview);
        wda.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wda.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is "Custom" can receive exercises. An empty result shows
        // the helper text instead.
        for (String workoutName : MainWorkouts.workoutsMap.keySet()) { // loop all workouts
            if (MainWorkouts.workoutsMap.get(workoutName).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(workoutName);
            }
        }

        Button closebtn = (Button) iview.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) iview.findViewById(R.id.exerciseToWoHelperTv);
        final ListView listView = (ListView) iview.findViewById(R.id.exercisetowolistv);

        //step 2 - input data so we can add to workout
        final View editEv = layoutIn.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = (TextView)editEv.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Array lists for the set number in exercise and the rep number and weight of the set
        // rep and weight arrays share the same item count as the set list
        final ArrayList<String> setListSt = new ArrayList<>();  // temp list to add the number of sets to
        final ArrayList<Integer> repListInt = new ArrayList<>();  // temp add number of reps to each set
        final ArrayList<Float> weightListFl = new ArrayList<>();  // temp add number of weight for each set

        // The three lists are parallel: index i is set i with its reps and weight. They must
        // always be changed together. The adapter edits repListInt and weightListFl in place, and
        // save reads them from there.
        setListSt.add("#"); // we initialise the row with data - start off with at least one set
        repListInt.add(0);
        weightListFl.add(0f);


        final TextView workouttv = (TextView) editEv.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) editEv.findViewById(R.id.exerciseIV);
        final TextView exerciseNameTv = (TextView) editEv.findViewById(R.id.exerciseNametv);

        final ListView editExerciseListView = (ListView) editEv.findViewById(R.id.exercisetowoListView);

        Button cancelBtn = (Button) editEv.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = (Button) editEv.findViewById(R.id.editAddSetBtn);
        Button saveBtn = (Button) editEv.findViewById(R.id.saveEditExerciseBtn);

        //superset layout
        final CheckBox supersetCheckBox = (CheckBox) editEv.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) editEv.findViewById(R.id.supersetEditText);

        // this.context is assigned near the end of onCreate. This dialog only opens from a click,
        // which happens after that assignment.
        listView.setAdapter(new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }else{
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE); //keep height to the layout
        }

        //workout click listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
            {

                woname = mycworkoutlist.get(position);

                // Free users are blocked once the chosen workout already has 12 exercises. Return
                // keeps the dialog on step one.
                if (helperUtils.isPro==false&&MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>=12){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }

                //get workout information from table to facilitate the second step - selecting and entering data
                workouttv.setText(mycworkoutlist.get(position).replace(".custom", ""));

                    exerciseIV.setBackgroundResource(R.drawable.subababrollergif);
                    exerciseNameTv.setText("Ab Roller");

                    // initialise list view with blank edittext fields
                    // from here we should add rows as the user requires
                    // blank list view data
                    editExerciseListAdapter = new EditExerciseListAdapter(woabroller.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), setListSt, repListInt, weightListFl);
                    editExerciseListView.setAdapter(editExerciseListAdapter);

                // The step-two view was inflated once per dialog. Picking another workout is not
                // possible after this swap, so the set lists are only ever bound to one workout.
                wda.setContentView(editEv);

            }
        }); // end of set on item click listener

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wda.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This guard also protects the substring calls below. An empty list would make
                // length()-1 equal -1 and throw. The rep and weight lists are empty exactly when
                // this one is.
                if (setListSt.size()==0){
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                    return;
                }

                String repListString = "";
                String weightListString = "";

                //loop through array and convert to string that can be input information
                for (int i =0;i<repListInt.size();i++)
                {
                    repListString = repListString + String.valueOf(repListInt.get(i)) + ";"; // add item to existing string
                }
                // Example: reps 10, 8 build "10;8;", which is trimmed to "10;8". Weights join the
                // same way, giving strings in the same ";" format used elsewhere.
                repListString = repListString.substring(0, repListString.length()-1); // remove last character which is a trailing ;
                for (int i =0;i<weightListFl.size();i++)
                {
                    weightListString = weightListString + String.valueOf(weightListFl.get(i)) + ";"; // add item to existing string
                }
                weightListString = weightListString.substring(0, weightListString.length()-1); // remove last character which is a trailing ;

                //superset data
                String superSetDataString = null;
                // Unchecked means null is saved. Unchecking also clears the text, so stale
                // superset text is never kept.
                if (supersetCheckBox.isChecked()){
                    superSetDataString = supersetEditText.getText().toString();
                }

                // Linear search for this exercise in the shared tables. If mainname were absent,
                // index 0's image and class would be used instead.
                int imgid = 0;
                int s = helperUtils.maintitle.length;
                for (int ii=0;ii<s;ii++){
                    if (helperUtils.maintitle[ii].equals(mainname)){
                        imgid = ii;
                        break;
                    }
                }

                // woname here is the full map key, still including ".custom"; only the label shown
                // has it stripped.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, setListSt.size(),repListString,weightListString,helperUtils.imgid[imgid],helperUtils.exerciseClass[imgid],null,null,superSetDataString);

                // refresh the custom workout list if it is showing
                if (MainWorkouts.mcwl!=null) {
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }

                // The in-memory map is changed first, then the visible list is refreshed, then the
                // map is written to file. The toast appears only after the dialog is closed.
                helperUtils.saveWorkoutsMapToFile(context);
                //send firebase message if the exercise has been added
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname,setListSt.size(),repListString,weightListString,superSetDataString);
                wda.dismiss();
                helperUtils.showCustomMessage(context, "Added To Workout!");
            }
        });


        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new set starts with 0 reps and weight 0, added to all three lists to keep them
                // aligned.
                setListSt.add("#"); // we initialise the row with
                repListInt.add(0); // initial value
                weightListFl.add(0f); // initial value
                editExerciseListAdapter.notifyDataSetChanged();

                //hide keyboard
                try {
                    // Just to be sure we don't get a null Pointer
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Any failure while hiding the keyboard is swallowed, so adding a set never
                    // fails because of it.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    // just in case if already closed
                }

            }
        });

        //change superset section to accomadate blank field if unchecked
        supersetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked == true)
                {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus(); // put focus on textbox
                }
                else
                {
                    // INVISIBLE rather than GONE keeps the layout height steady when the box is
                    // hidden.
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wda.dismiss();
            }
        });

    }



}
