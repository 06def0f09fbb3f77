/*
 * Shows one exercise's detail screen: its instructions, two progress charts and a day-by-day
 * history, plus a dialog that adds the exercise to a custom workout. The constructor fills the
 * fixed text and drawables, and onCreate then lays out the pro or free screen, parses the stored
 * history string twice (once for the charts, once for the history text) and wires the tab,
 * navigation and add buttons. showAddExerciseToWorkoutDialog swaps two inflated views inside one
 * Dialog and shares the chosen workout through the woname field. Free users get empty charts,
 * upgrade buttons, a 12-exercise cap per custom workout and an ad placed in onPostResume.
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

/**
 * Every value that differs from other exercise screens is set in the constructor and the onCreate
 * literals: the history key "Prone Leg Curl", the two related-exercise buttons and the drawables.
 */
public class wopronelegcurl extends androidx.appcompat.app.AppCompatActivity {

    /**
     * woname holds the custom workout key last picked in the dialog's first list; the save handler
     * reads it, so it must be set by an item click before saving, which the dialog's view order
     * makes sure of.
     */
    private String woname, mainname, primuscles, secmuscles, insdetails, adddetails;

    private int diffiicon, droidonroidsgif;

    /**
     * Built on each workout pick in the dialog and used by the add-set button, which only appears
     * after that pick, so it is set whenever that button can be pressed.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Set to this activity near the end of onCreate and passed as the Context to both list
     * adapters in the dialog.
     */
    private Activity context;

    /**
     * These values are shown by onCreate; diffiicon and droidonroidsgif also feed the dialog's
     * exercise image.
     */
    public wopronelegcurl() {
        mainname = "Prone Leg Curl";
        primuscles = "Hamstrings";
        secmuscles = "Glutes";
        insdetails = "1. Adjust the machine to your height. Lay face down with the pad of the lever on the back of your legs. Grab the side of the handles.\n\n"+
"2. Now exhale as you curl your legs up as far as possible without lifting your upper legs.\n\n"+
"3. Pause for a second before you slowly lower your legs back down.\n\n"+
"4. Repeat for the required number of repetitions.";
        adddetails = "Do not rush this movement and perform slowly as it can be very injury prone.";
        diffiicon = R.drawable.mediumdif;
        droidonroidsgif = R.drawable.subhamstringpronelegcurlgif;
    }

        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pro and free layouts must both contain every view ID looked up below; the free one
        // also supplies the upgrade1 and upgrade2 buttons used later.
        if(helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        }
        else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button)findViewById(R.id.infoBtn);
        final Button graphBtn = (Button)findViewById(R.id.graphBtn);
        final Button historyBtn = (Button)findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = (LinearLayout)findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout)findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout)findViewById(R.id.infoLayout);

        final TextView historyTv = (TextView) findViewById(R.id.historyTV);

        final LineChart oneRMchart = (LineChart) findViewById(R.id.oneRMGraph);
        oneRMchart.setTouchEnabled(true);
        final LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);

        //style the graphs
        oneRMchart.getDescription().g(false);

        oneRMchart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMchart.setNoDataTextColor(Color.RED);

        // enable touch gestures
        oneRMchart.setHighlightPerDragEnabled(true);

        // Both charts get the same x-axis setup, and the x values they receive are whole hours
        // since the epoch, which is why the formatter below multiplies by hours.
        h_2 xl = oneRMchart.getXAxis();
        xl.N(3f);
        xl.M(3f);
        xl.S(h_2.a_2.BOTTOM);
        xl.i(10f);
        xl.G(true);
        xl.H(false);
        xl.h(Color.rgb(155, 92, 156));
        xl.F(true);

        // Turns an axis value in hours back into a "dd MMM" label in the device time zone; for
        // example 24 becomes 86,400,000 ms, one day after the epoch. A new SimpleDateFormat is
        // made on each call.
        xl.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float i, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());

                long millis = TimeUnit.HOURS.toMillis((long) (i)); //converting i to millis before formatting
                return sdf.format(new Date(millis));
            }
        });

        //one rep max
        i_2 leftAxis = oneRMchart.getAxisLeft();
        // Same left-axis setup is repeated for the volume chart below; the right axis of each
        // chart is turned off.
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);

        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        i_2 rightAxis = oneRMchart.getAxisRight();
        rightAxis.g(false);

        //volume
        volumeChart.setTouchEnabled(true);

        volumeChart.getDescription().g(false);

        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);

        // enable touch gestures
        volumeChart.setHighlightPerDragEnabled(true);

        h_2 volumeXl = volumeChart.getXAxis();
        volumeXl.N(3f);
        volumeXl.M(3f);
        volumeXl.S(h_2.a_2.BOTTOM);
        volumeXl.i(10f);
        volumeXl.G(true);
        volumeXl.H(false);
        volumeXl.h(Color.rgb(155, 92, 156));
        volumeXl.F(true);

        volumeXl.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float i, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) (i)); //converting i to millis before formatting
                return sdf.format(new Date(millis));
            }
        });

        i_2 volumeLeftAxis = volumeChart.getAxisLeft();
        volumeLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);

        volumeLeftAxis.H(true);
        volumeLeftAxis.J(true);
        volumeLeftAxis.E(0f);
        volumeLeftAxis.j(0f);
        volumeLeftAxis.h(Color.rgb(155, 92, 116));

        rightAxis = volumeChart.getAxisRight();
        rightAxis.g(false);

        // Both lists stay the same length and index-aligned: each branch below either appends to
        // both or updates the last entry of both.
        List<j_2> oneRMvalues = new ArrayList<>(); //List for one rep max graph
        List<j_2> volumevalues = new ArrayList<>(); //List for volume lifted graph

        //get the history data for the exercise
        String thisExercisesDataWithKey = helperUtils.getStringSharedPref("Prone Leg Curl", "n/a");

        // Free users get the history string blanked, so the chart block below is skipped, both
        // charts are hidden and the upgrade buttons open BuyPro; the history tab still reads the
        // stored value again further down.
        if(!helperUtils.isPro){
            thisExercisesDataWithKey = "";
            //lock graphs
            Button upgradeBtn1 = (Button) findViewById(R.id.upgrade1);
            Button upgradeBtn2 = (Button) findViewById(R.id.upgrade2);

            upgradeBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgradeBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeChart.setVisibility(View.INVISIBLE);
            oneRMchart.setVisibility(View.INVISIBLE);
        }

        // Both "n/a" (nothing stored) and "" (free user or empty value) skip chart building; the
        // single | evaluates both equals calls, with the same result as ||.
        if(!(thisExercisesDataWithKey.equals("n/a") | thisExercisesDataWithKey.equals(""))){

            // KEY IS TIME VALUE IN MILLIS SINCE 01/01/1970
            String[] splitDataArray = thisExercisesDataWithKey.split(";");

            // Each record is "time:reps:weight", time in epoch millis; a record that isn't three
            // numbers this way makes valueOf throw, and onCreate does not catch it.
            for(String singleDataSet : splitDataArray){
                String[] set = singleDataSet.split(":");
                long t = Long.valueOf(set[0]);
                int setreps = Integer.valueOf(set[1]);
                Float setWeight = Float.valueOf(set[2]);
                //1RM = weight x (number repetitions/30 + 1)

                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(set[0]);

                // The weight is divided by metricConversion when the record's own flag is not
                // metric, or, with no matching record, when the current setting is not metric, so
                // every set is on one scale before the estimate.
                if(odwf!=null) {
                    if (!odwf.getMetric()) {
                        setWeight = setWeight/helperUtils.metricConversion;
                    }
                } else {
                    if(!helperUtils.isMetric) {
                        setWeight = setWeight/helperUtils.metricConversion;
                    }
                }

                // Reps of 0 or below leave the estimate at 0. Example: 100 x 10 gives 100 x (10/30
                // + 1) = 133.33, while 100 x 1 stays 100.
                Float oneRM = 0f;

                if(setreps>1) {
                    oneRM = setWeight * ((float) setreps / 30f + 1f);
                } else if (setreps == 1){
                    oneRM = setWeight;
                }

                // Multiplies both values back by the same factor for a non-metric setting; a
                // non-metric record viewed with a non-metric setting thus returns to its stored
                // number.
                if(!helperUtils.isMetric) {
                    oneRM = oneRM * helperUtils.metricConversion;
                    setWeight = setWeight * helperUtils.metricConversion;
                }

                // Pins every set from one local day to the same clock time, so same-day sets turn
                // into the same hour value.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(t));
                cal.set(Calendar.HOUR_OF_DAY,22);
                cal.set(Calendar.MINUTE,59);
                cal.set(Calendar.SECOND,59);
                cal.set(Calendar.MILLISECOND,999);

                // Whole hours since the epoch, kept small for the chart's float x values; the axis
                // formatters and the day check below multiply it back by 3,600,000.
                long cesset = cal.getTimeInMillis()/1000/60/60;

                //loop through an check that date is within the list
                int listSize = oneRMvalues.size();

                // Only the last point is checked for the same day, so merging assumes records are
                // stored in time order; a day that comes back after another day gets a second
                // point.
                if(oneRMvalues.size()==0) {
                    oneRMvalues.add(new j_2(cesset, oneRM));
                    volumevalues.add(new j_2(cesset, (setWeight * setreps)));
                }
                else {
                    SimpleDateFormat dateFormatExc = new SimpleDateFormat("yyyyMMdd");
                    dateFormatExc.setTimeZone(TimeZone.getDefault());

                    // Both sides are turned back into millis and formatted as yyyyMMdd in the
                    // default zone, so the comparison is by local calendar day.
                    String dateapart = dateFormatExc.format(new Date((cesset*60*60*1000)));
                    String datebpart = dateFormatExc.format(new Date(((long)oneRMvalues.get(listSize-1).f())*60*60*1000));

                    boolean isSameDay = dateapart.equals(datebpart);

                    // A set on the same day updates the last point through e() instead of adding
                    // one: the one-rep-max point takes the new estimate only when c() is smaller,
                    // and the volume point adds weight x reps, so 3 sets of 10 at 50 sum to 1500.
                    if(isSameDay){
                        //if the date is in the same day then add to the array
                        if(oneRMvalues.get(listSize-1).c()<oneRM) {
                            oneRMvalues.get(listSize - 1).e(oneRM);
                        }
                        //total up total exercise load
                        volumevalues.get(listSize-1).e(volumevalues.get(listSize-1).c()+(setWeight * setreps));
                    }
                    else {
                        //if not then create new entry
                        oneRMvalues.add(new j_2(cesset, oneRM));
                        volumevalues.add(new j_2(cesset, (setWeight * setreps)));
                    }
                }
            }

            // Both branches set I(24f) on both axes; only the single-point case also calls
            // L(1,true).
            if(oneRMvalues.size()==1){
                xl.L(1,true); //only left 1 label to stop duplicates
                xl.I(24f);
                volumeXl.L(1,true); //only left 1 label to stop duplicates
                volumeXl.I(24f);
            }else{
                xl.I(24f);
                volumeXl.I(24f);
            }

            //check the graph for large differenes in y-axis
            int numberofpoints = oneRMvalues.size();
            // Seeds min and max from the first point; the list is non-empty here because the data
            // string had at least one record.
            Float onerminy = oneRMvalues.get(0).c();
            Float onermaxy = oneRMvalues.get(0).c();
            Float volumeminy = volumevalues.get(0).c();
            Float volumemaxy = volumevalues.get(0).c();

            for(int a=0; a<numberofpoints; a++){
                if(oneRMvalues.get(a).c()<onerminy)onerminy=oneRMvalues.get(a).c();
                if(oneRMvalues.get(a).c()>onermaxy)onermaxy=oneRMvalues.get(a).c();

                if(volumevalues.get(a).c()<volumeminy)volumeminy=volumevalues.get(a).c();
                if(volumevalues.get(a).c()>volumemaxy)volumemaxy=volumevalues.get(a).c();
            }

            //skip the axis adjustment if only one point
            if(numberofpoints!=1) {
                //one rep max relevant data
                Float diffonerm = onermaxy - onerminy;
                // The spread is taken relative to the largest value; when every value is 0 the
                // ratio is 0/0, which is NaN, so the comparisons below are false and nothing is
                // changed.
                Float settonerm = diffonerm / onermaxy;

                //volume relevant data
                Float diffvolume = volumemaxy - volumeminy;
                Float settovolume = diffvolume / volumemaxy;

                // A spread under 30% of the top value sets G to the minimum less half the spread,
                // never below 0. Example: min 90, max 100 gives 10/100 = 0.1, so G = 90 - 5 = 85.
                if (settonerm < 0.3) {
                    Float minus = diffonerm * 0.5f;
                    if ((onerminy - minus) < 0) {
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = (onerminy - minus);
                    }
                }

                if (settovolume < 0.3) {
                    Float minus = diffvolume * 0.5f;
                    if ((volumeminy - minus) < 0) {
                        volumeLeftAxis.G = 0f;
                    } else {
                        volumeLeftAxis.G = (volumeminy - minus);
                    }
                }
            }

            // The legend labels append the current weight unit, matching the rescaling done per
            // set above.
            l_2 oneRMset = new l_2(oneRMvalues, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
            oneRMset.F0((androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary)));
            oneRMset.c0((androidx.core.content.ContextCompat.getColor(this, R.color.Black)));
            l_2 volumeset = new l_2(volumevalues, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            volumeset.F0((androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark)));
            volumeset.c0((androidx.core.content.ContextCompat.getColor(this, R.color.Black)));

            oneRMset.H0(true);
            oneRMset.Q0(true);

            volumeset.H0(true);
            volumeset.Q0(true);
            oneRMset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object; invalidate then makes the charts draw the new
            // data.
            k_2 oneRMdata = new k_2(oneRMset);
            oneRMchart.setData(oneRMdata);
            oneRMchart.setMaxVisibleValueCount(10);

            k_2 volumedata = new k_2(volumeset);
            volumeChart.setData(volumedata);
            volumeChart.setMaxVisibleValueCount(10);

            oneRMchart.invalidate();
            volumeChart.invalidate();
        }

        // The three tab buttons each show one of the three layouts, hide the other two and mark
        // their own button with the darker blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);

                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });


        // Read again from shared preferences, so the history tab is filled for free users too,
        // unlike the charts.
        String holdingWithkey = helperUtils.getStringSharedPref("Prone Leg Curl", "n/a");
        String HistoryText = "";

        // An empty store shows a centred placeholder message instead of the list.
        if((holdingWithkey.equals("n/a")|holdingWithkey.equals(""))){
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            HistoryText = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // KEY IS TIME VALUE IN MILLIS SINCE 01/01/1970
            String[] holdingSEA = holdingWithkey.split(";");
            // Records are stored oldest first; this copy puts the newest first so the 120-record
            // limit keeps the latest ones.
            String[] historyRevIC = new String[holdingSEA.length];

            //reverse the entries so the newest comes first
            for(int o=0; o<holdingSEA.length; o++){
                historyRevIC[o] = holdingSEA[holdingSEA.length-1-o];
            }

            // oldDate starts as the newest record, so the first heading is its date and the first
            // record adds no extra heading.
            String[] oldDate = historyRevIC[0].split(":");

            //format text
            HistoryText = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(oldDate[0]))+"</u></b></big><br /><br />";

            // Rows for the current day gather here newest first and are printed in reverse, so Set
            // 1 is the earliest set of that day.
            List<String> collectionList = new ArrayList<>(); //collect displayed data and display in reverse
            int counter = 0;

            // counter counts every record, including the ones skipped past 120, so the note at the
            // end appears only when there are more than 120 records; exactly 120 shows no note.
            for(int q=0; q<holdingSEA.length; q++){
                //display the last 120 results
                if (counter < 120) {
                    String[] holding = historyRevIC[q].split(":");
                    String displayweightunit = new String();

                    // The unit label comes from the record's own metric flag, falling back to the
                    // current setting when no matching record is found; the displayed weight is
                    // the stored number, not converted.
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(holding[0]);

                    if(odwf!=null){
                        if(odwf.getMetric()) {
                            displayweightunit = "kg";
                        } else {
                            displayweightunit = "lb";
                        }
                    } else {
                        displayweightunit = helperUtils.getWeightUnit();
                    }

                    //lest figure out if past date and break up with date display
                    String formoldDate = helperUtils.formatDateTimeReadable(Long.valueOf(oldDate[0]));
                    // Days are told apart by comparing the formatted readable strings, not raw
                    // timestamps.
                    String formthisDate = helperUtils.formatDateTimeReadable(Long.valueOf(holding[0]));

                    // A change of day first flushes the rows collected for the previous day, then
                    // writes the new day's heading.
                    if(formoldDate.equals(formthisDate)==false){

                        //loop through the array and complete and clean
                        for (int t = 0; t < collectionList.size(); t++) {
                            // Set numbers from 10 upward use the tab1 string and lower ones use
                            // tab2.
                            if (t >= 9) {
                                HistoryText = HistoryText + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (t + 1) + getString(R.string.tab1) + collectionList.get((collectionList.size() - 1) - t)+"";
                            } else {
                                HistoryText = HistoryText + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (t + 1) + getString(R.string.tab2) + collectionList.get((collectionList.size() - 1) - t)+"";
                            }
                        }

                        //clear array list
                        collectionList.clear();

                        //add date
                        HistoryText = HistoryText + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + formthisDate + "</u></b></big><br /><br />";
                    }

                    //collect the rows and print out in reverse
                    collectionList.add("<big>"+holding[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(holding[2])) + "</big> <small>" + displayweightunit + "</small><br />");

                    // Keeps the date of the record just handled for the next day comparison.
                    oldDate = holding;

                }
                counter = counter+1;
            }

            //loop through the array and complete and clean
            for(int t=0; t<collectionList.size(); t++) {
                // Flushes the last day's rows, which no later date change would write out.
                if (t >= 9) {
                    HistoryText = HistoryText + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (t + 1) + getString(R.string.tab1)+ collectionList.get((collectionList.size()-1)-t)+"";
                } else {
                    HistoryText = HistoryText + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (t + 1) +getString(R.string.tab2)+ collectionList.get((collectionList.size()-1)-t)+"";
                }
            }

            collectionList.clear();

            if (counter > 120) {
                HistoryText = HistoryText+"<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // The history is built as HTML text, so the entities and tags above are rendered by
        // Html.fromHtml.
        historyTv.setText(Html.fromHtml(HistoryText));

        ImageView backarrow = findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The exercise image drawable is set as the GifTextView's background.
        final GifTextView droidsgif = findViewById(R.id.droidonroidsgif);
        droidsgif.setBackgroundResource(droidonroidsgif);

        final ImageView diffiiconid = findViewById(R.id.diffiicon);
        final TextView insdetailstext = findViewById(R.id.insdetails);
        final TextView adddetailstext = findViewById(R.id.adddetails);
        final TextView mainnamet = findViewById(R.id.mainname);
        final TextView primustextid = findViewById(R.id.primuscles);
        final TextView secmustextid = findViewById(R.id.secmuscles);
        final ImageView relbutone = findViewById(R.id.relbutone);
        // The two related-exercise buttons open other exercise screens with CLEAR_TOP and
        // SINGLE_TOP, so an instance already in the back stack is brought forward instead of
        // stacking a new one.
        relbutone.setBackgroundResource(R.drawable.subhamsballlegcurl);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woballlegcurl.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final ImageView relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subhamslyinglegcurls);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wolyinglegcurl.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final TextView relbutonetext = findViewById(R.id.reltextone);
        final TextView relbuttwotext = findViewById(R.id.reltexttwo);

        relbutonetext.setText("Ball Leg Curl");
        relbuttwotext.setText("Lying Leg Curls");
        insdetailstext.setText(insdetails);
        adddetailstext.setText(adddetails);
        mainnamet.setText(mainname);
        primustextid.setText(primuscles);
        secmustextid.setText(secmuscles);
        diffiiconid.setImageResource(diffiicon);
        // Must be set before the add button can open the dialog, since the dialog's adapters use
        // this field.
        context = this;//For dialog

        ImageView addtowo = (ImageView)findViewById(R.id.addtowobtn);

        addtowo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Builds the first dialog view (a list of custom workouts) and the second (set editor), but
     * shows only the first; a workout pick replaces the dialog's content with the second, reusing
     * the same Dialog object.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater li = LayoutInflater.from(ctx);
        View promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // requestFeature is called before setContentView, which Android requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        //get the custom workouts
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is "Custom" are listed; the keys are used as given, and
        // the display name drops ".custom".
        for(final String s : MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")){
                mycworkoutlist.add(s);//mycworkoutlist
            }
        }

        final Button closeBtn = (Button)promptsView.findViewById(R.id.closeBtn);
        final TextView helperTv = (TextView)promptsView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowoList = (ListView)promptsView.findViewById(R.id.exercisetowolistv);
        //******PART 2****
        LayoutInflater li2 = LayoutInflater.from(ctx);
        View promptsView2 = li2.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView editExerciseWeightDisplayTv = (TextView)promptsView2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());

        //listArray to fill with user edited sets - populate to the listview: exercisetowoListView
        final ArrayList<String> editSets = new ArrayList<>();
        // The three lists are index-aligned, one entry per set, and start with one blank set of 0
        // reps and 0 weight; the adapter gets the same list objects, so edits and added sets
        // appear in them.
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = (TextView)promptsView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView)promptsView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView)promptsView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView)promptsView2.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = (Button)promptsView2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button)promptsView2.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button)promptsView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox)promptsView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText)promptsView2.findViewById(R.id.supersetEditText);

        //setup exercise to workout list
        exercisetowoList.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // The helper text shows only when there are no custom workouts to pick from.
        if(mycworkoutlist.isEmpty()){
            helperTv.setVisibility(View.VISIBLE);
        } else {
            helperTv.setVisibility(View.INVISIBLE);
        }

        exercisetowoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                //check workout limit is not reached for free subscriptions on exercise click
                woname = mycworkoutlist.get(position);
                // Free users cannot add to a workout that already holds 12 or more exercises; the
                // dialog stays on the workout list and the limit hit is logged.
                if(!helperUtils.isPro && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>=12)){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    //launch Dialog Part 2
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                    // The second view shows the exercise image and name, and a new adapter is made
                    // for the picked workout on every pick, over the same set lists.
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);

                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);

                    // Swapping the content keeps the Dialog open; cancel and save dismiss it from
                    // this second view.
                    dialog.setContentView(promptsView2);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Saves the exercise into the workout picked last, then refreshes the workout list if it
        // exists, writes the workouts to file, logs the event and confirms to the user.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists start with one entry and the code here only adds, so the empty branch
                // runs only if the lists lose all entries elsewhere.
                if(editSets.size()!=0) {
                    String reps = "";
                    String weight = "";

                    // Joins values with ";" and cuts the trailing one. Example: reps [8, 10] and
                    // weights [20.0, 22.5] give "8;10" and "20.0;22.5".
                    for (int z = 0; z < editReps.size(); z++) {
                        reps = reps + editReps.get(z) + ";";
                    }
                    reps = reps.substring(0, reps.length() - 1);

                    for (int a = 0; a < editWeight.size(); a++) {
                        weight = weight + editWeight.get(a) + ";";
                    }

                    weight = weight.substring(0, weight.length()-1);

                    // The set count sent with the workout is the number of rows, counting the
                    // first blank one if left in.
                    final int editSetssize = editSets.size();

                    // Stays null unless the superset box is checked; when checked, the typed name
                    // is used even if empty.
                    String supersetEx = null; // ex name for superset

                    if (supersetcheckbox.isChecked()) {
                        supersetEx = supersetEditText.getText().toString();
                    }

                    // j finds this exercise in helperUtils.maintitle to pick the matching image
                    // and class; if the name is not found, index 0 is used.
                    int j = 0; //initialise j for use in saving file for icon

                    for(int i=0; i<helperUtils.maintitle.length;i++){
                        if(helperUtils.maintitle[i].equals(mainname)){
                            j = i;
                            break;
                        }
                    }

                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname,editSetssize,reps,weight,helperUtils.imgid[j],helperUtils.exerciseClass[j],null,null, supersetEx);
                    // mcwl may be null, so the list refresh is skipped when it is.
                    if(MainWorkouts.mcwl!=null) MainWorkouts.mcwl.notifyDataSetChanged();
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,mainname,editSetssize,reps,weight,supersetEx);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                } else {
                    helperUtils. showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });

        // Adds one blank set to all three lists and refreshes the adapter; the keyboard is then
        // hidden, and any failure in that step is ignored.
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //add item to listview (i.e. - set#,reps,weight)
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();

                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ex) {
                    //do nothing
                }
            }
        });

        // Unchecking hides the name field and clears it, so a stale name is not saved later.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // if isChecked is true, show textbox for the superset exercise name input
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs on every return to the screen, so the main menu state is set again and, for free users,
     * an ad is placed again into adViewParentLayout.
     */
    @Override
    protected void onPostResume(){
        super.onPostResume();
        // The value 2 is the menu button this screen belongs to, per the existing note.
        helperUtils.menuState = 2; //reset menu state (integer equates to button)
        helperUtils.setupMainMenu(this);

        if(!helperUtils.isPro) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);

            // The application object must be an ApplicationOnCreateCode for this cast to succeed.
            ApplicationOnCreateCode appcode = (ApplicationOnCreateCode) wopronelegcurl.this.getApplication();
            appcode.placeAd(adViewParentLayout);
        }
    }
}
