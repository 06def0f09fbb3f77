/*
 * Shows the screen for one exercise, cable crunches, with an instructions tab, a graphs tab and a
 * history tab, plus links to two related exercises and a dialog that adds this exercise to a
 * custom workout. onCreate reads the exercise's stored results from shared preferences as a
 * semicolon-separated list of date:reps:weight records. It turns them into per-day estimated one
 * rep max and total volume points for two LineCharts, and separately renders the last 120 stored
 * records as grouped HTML history text. Free users get a different layout, hidden charts, upgrade
 * buttons and an ad placed in onPostResume. The add-to-workout dialog moves from a list of custom
 * workouts to a set editor, and on save writes the sets into MainWorkouts.workoutsMap and persists
 * it through helperUtils.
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Everything is wired up in onCreate; the only state kept across callbacks is the dialog's list
 * adapter, the chosen workout name and the activity reference used by the dialog's adapters.
 */
public class wocablecrunches extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Created each time a workout is picked in the dialog's first part; the add-set button calls
     * notifyDataSetChanged on it, and that button is only reachable after the adapter has been
     * set.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Used as the on-screen title, as the exercise name stored into a workout, and to look up this
     * exercise's index in helperUtils.maintitle. The shared preference key used for results is a
     * separate literal with the same text.
     */
    private final String mainname = "Cable Crunches";
    private final String primuscles= "Abdominals";
    private final String secmuscles= "Hip Flexor, Lower Back";
    /**
     * Shown as plain text in the instructions tab; the blank lines between steps are kept because
     * the TextView renders the newlines as they are.
     */
    private final String insdetails= "1. Kneel in front of the rope attachment.\n" +
            "\n" +
            "2. Holding the rope with both hands slowly lower it to about face height.\n" +
            "\n" +
            "3. Flex your hips and allow the rope to hyperextend your lower back. This is your starting position.\n" +
            "\n" +
            "4. Contract the abs while you focus moving your elbows towards the middle of your thighs. Exhale as you perform the movement and do so at a slow pace to focus the ab contraction.\n" +
            "\n" +
            "5. Return to the starting position as you inhale.\n" +
            "\n" +
            "6. Repeat for the required number of repetitions.";

    private final String adddetails="Do not start this exercise with a heavy weight as it may put too much strain on the lower back.\n" +
            "Start with a lower weight and work your way up as your abs become stronger.\n" +
            "\n" +
            "This is a very effective ab workout if done correctly.\n" +
            "\n" +
            "You can change the rope attachment to a handle this allows you to work on each side of your abs separately by performing the exercise to the side.";
    /**
     * Drawable for the difficulty icon, applied near the end of onCreate.
     */
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * Animated GIF drawable, used both as the background of the main GifTextView and as the
     * exercise image in the dialog's second part.
     */
    private final int droidonroidsgif = R.drawable.subabcablecrunchesgif;
    /**
     * Set when a custom workout is tapped in the dialog and read later by the save handler, so
     * saving always targets the most recently tapped workout.
     */
    private String woname;
    /**
     * Assigned near the end of onCreate; the dialog's list adapters are built with it, which works
     * because the dialog can only be opened after onCreate has finished.
     */
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be chosen before any findViewById call below, since both layouts are
        // expected to contain the views looked up here.
        super.onCreate(savedInstanceState);

        //Pro layout, or the free layout (with ads)
        if(helperUtils.isPro){
            // The pro layout has no upgrade buttons or ad container; those ids are only looked up
            // when helperUtils.isPro is false.
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn= (Button) findViewById(R.id.infoBtn);
        final Button graphBtn= (Button) findViewById(R.id.graphBtn);
        final Button historyBtn= (Button) findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTv= (TextView) findViewById(R.id.historyTV);
        // Both charts are configured the same way; the first plots estimated one rep max per day
        // and the second the total weight lifted per day.
        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // enable touch gestures
        oneRMGraph.setTouchEnabled(true);
        // remove description label
        oneRMGraph.getDescription().g(false);
        // text shown when there is no data
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        // Red no-data text shows whenever setData is never reached, which covers free users and
        // users with no stored results.
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        // get the x-axis & modify its characteristics
        h_2 xAxisone = oneRMGraph.getXAxis();
        xAxisone.N(3f);
        xAxisone.M(3f);
        //Set the position of the x axis
        xAxisone.S(h_2.a_2.BOTTOM);
        xAxisone.i(10f);
        xAxisone.G(true);
        xAxisone.H(false);
        xAxisone.h(Color.rgb(155, 92, 156));
        xAxisone.F(true);
        // Chart x values are whole hours since the epoch, so the label formatter multiplies back
        // to milliseconds and prints day and month in the phone's time zone.
        xAxisone.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                //Value is hours since Jan 1 1970
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
                formatter.setTimeZone(TimeZone.getDefault());
                // Example: a value of 48 becomes 172,800,000 ms, two days after the epoch start;
                // the float is cast to long first, so any fraction of an hour is dropped.
                long millisecondDifference = TimeUnit.HOURS.toMillis((long) value);
                Date resultTwo = new Date(millisecondDifference);
                return formatter.format(resultTwo);
            }
        });


        // Left axis for the one rep max chart; its lower bound can be raised later from the data
        // range when the values are close together.
        i_2 leftAxisone = oneRMGraph.getAxisLeft();
        //Labels outside of the chart
        leftAxisone.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisone.H(true);
        leftAxisone.J(true);
        leftAxisone.E(0f);
        leftAxisone.j(0f);
        leftAxisone.h(Color.rgb(155, 92, 116));

        oneRMGraph.getAxisRight().g(false);



        // enable touch gestures
        volumeGraph.setTouchEnabled(true);
        // remove description label
        volumeGraph.getDescription().g(false);
        // text shown when there is no data
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        // get the x-axis & modify its characteristics
        h_2 xAxisTwo = volumeGraph.getXAxis();
        xAxisTwo.N(3f);
        xAxisTwo.M(3f);
        //Set the position of the x axis
        xAxisTwo.S(h_2.a_2.BOTTOM);
        xAxisTwo.i(10f);
        xAxisTwo.G(true);
        xAxisTwo.H(false);
        xAxisTwo.h(Color.rgb(155, 92, 156));
        xAxisTwo.F(true);
        xAxisTwo.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                //Value is hours since Jan 1 1970
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
                formatter.setTimeZone(TimeZone.getDefault());
                long millisecondDifference = TimeUnit.HOURS.toMillis((long) value);
                Date resultTwo = new Date(millisecondDifference);
                return formatter.format(resultTwo);
            }
        });


        // Left axis for the volume chart; its lower bound follows the same range rule as the one
        // rep max axis.
        i_2 leftAxisTwo = volumeGraph.getAxisLeft();
        //Labels outside of the chart
        leftAxisTwo.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisTwo.H(true);
        leftAxisTwo.J(true);
        leftAxisTwo.E(0f);
        leftAxisTwo.j(0f);
        leftAxisTwo.h(Color.rgb(155, 92, 116));

        volumeGraph.getAxisRight().g(false);


        // Built in step with each other: index i in both lists always refers to the same day,
        // which the min/max loop further down relies on.
        ArrayList<j_2> oneRMYVALS = new ArrayList<j_2>();
        ArrayList<j_2> volumeLiftedYVALS = new ArrayList<j_2>();
        // Stored as "date:reps:weight" records joined by ";", where date is epoch milliseconds;
        // "n/a" means nothing has ever been stored under this key.
        String dateWeightSetReps = helperUtils.getStringSharedPref("Cable Crunches", "n/a");

        // For free users the upgrade buttons open BuyPro, and clearing the result string makes the
        // graph-building block below skip entirely.
        if (!helperUtils.isPro){
            final Button upgradeBtn1 = (Button) findViewById(R.id.upgrade1);
            final Button upgradeBtn2 = (Button) findViewById(R.id.upgrade2);
            View.OnClickListener upgradeListener2 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(v.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing BuyPro instance on the back
                    // stack instead of stacking a new one on top.
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(myIntent);
                }
            };
            upgradeBtn1.setOnClickListener(upgradeListener2);
            upgradeBtn2.setOnClickListener(upgradeListener2);

            //Hide the graphs and skip the data for free users
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            // An empty string is treated the same as "n/a" by the check below, so no chart data is
            // built.
            dateWeightSetReps = "";
        }
        //If they have completed it!
        if(!(dateWeightSetReps.equals("n/a") | dateWeightSetReps.equals(""))){
            // Splitting a non-empty string always yields at least one record, so the lists below
            // end up with at least one entry and the get(0) calls after the loop cannot run past
            // the end.
            String[] dateWeightSetRepsArray = dateWeightSetReps.split(";");

            for (String aDateWeightSetRepsArray : dateWeightSetRepsArray) {
                String[] objects = aDateWeightSetRepsArray.split(":");
                // objects[0] is the record's date in milliseconds and also the key used to find
                // the unit that was in use for that workout.
                Long date = Long.valueOf(objects[0]);
                int reps = Integer.valueOf(objects[1]);
                Float weight = Float.valueOf(objects[2]);

                //Get the metric units used by this particular result
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(objects[0]);
                //If the odwf is null use the last workout's weight unit
                if(odwf != null){
                    if(!odwf.getMetric()){
                        //Workout is NOT in KG
                        weight = weight/helperUtils.metricConversion;
                    }
                } else {
                    if(!helperUtils.isMetric){
                        //Workout is NOT in KG
                        weight = weight/helperUtils.metricConversion;
                    }
                }


                // Example: 50 kg for 10 reps gives 50 * (1 + 10/30) ≈ 66.67; a single rep gives
                // the weight itself, and zero or negative reps leave the estimate at 0.
                float oneRepMax = 0;
                if(reps > 1){
                    oneRepMax = weight*(1+(float) reps/30);
                }else if(reps == 1){
                    oneRepMax = weight;
                }

                //Convert all values to LB if needed for display on the graph
                if(!helperUtils.isMetric){
                    oneRepMax = oneRepMax*helperUtils.metricConversion;
                    weight = weight*helperUtils.metricConversion;
                }

                //Get the hour accurate date for the nearest day (taking into consideration the time zone according to the users phone)
                // The full time is pinned to 22:59:59.999 local time on its own day.
                // Results whose time falls on the same local day therefore share one
                // hour value.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                // Using the default time zone makes the pinned time fall on the user's local
                // calendar day for this record.
                calendar.setTime(new Date(date));
                //Set to 22:59:59.999 of that day
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                // Integer division truncates to whole hours; because the time is pinned late in
                // the day, dropping the minutes cannot move it onto a neighbouring local day.
                long hoursSinceReferenceDate =  ((calendar.getTimeInMillis()/1000)/60)/60;

                //Check to see if a previous estimated 1 RM exists in the ArrayList for x axis
                int weightSize = oneRMYVALS.size();
                // The first record always starts a new day entry for both charts.
                if(oneRMYVALS.size() == 0){
                    //Add a new entry
                    oneRMYVALS.add(new j_2((float) hoursSinceReferenceDate, oneRepMax));
                    volumeLiftedYVALS.add(new j_2((float) hoursSinceReferenceDate, weight*reps));
                } else {
                    //convert these hours back into a date
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    formatter.setTimeZone(TimeZone.getDefault());
                    // Both the new record and the last stored entry are turned back into yyyyMMdd
                    // strings so days are compared as local calendar dates rather than as hour
                    // counts.
                    String dateTimeNew = formatter.format(new Date(hoursSinceReferenceDate*60*60*1000));
                    // The last entry's f() value is treated as hours here, matching how
                    // hoursSinceReferenceDate was stored when the entry was created.
                    String dateTimePrev = formatter.format(new Date((long) oneRMYVALS.get(weightSize - 1).f()*60*60*1000));
                    //If its the same day as the previous result keep the highest 1 rep max for that day
                    if(dateTimeNew.equals(dateTimePrev)){
                        // Only the immediately preceding entry is checked, so merging assumes
                        // records of one day are stored next to each other.
                        if(oneRMYVALS.get(weightSize - 1).c() < oneRepMax){
                            //Replace the old 1 rep max with a new one
                            oneRMYVALS.get(weightSize - 1).e(oneRepMax);
                        }

                        //Add the total weight lifted to the sum
                        volumeLiftedYVALS.get(weightSize - 1).e(volumeLiftedYVALS.get(weightSize - 1).c() + weight*reps);
                    }else{
                        //Add a new entry
                        oneRMYVALS.add(new j_2((float) hoursSinceReferenceDate, oneRepMax));
                        // A new day appends one entry to each list, keeping the two lists the same
                        // length.
                        volumeLiftedYVALS.add(new j_2((float) hoursSinceReferenceDate, weight*reps));
                    }
                }
            }

            if (oneRMYVALS.size() == 1){
                //only show 1 label in the x axis
                xAxisone.L(1, true);
                xAxisone.I(24f);

                //only show 1 label in the x axis
                xAxisTwo.L(1, true);
                xAxisTwo.I(24f);
            }else{
                xAxisone.I(24f);

                xAxisTwo.I(24f);
            }

            //Get the max and min y values
            int minMaxSize = oneRMYVALS.size();
            float oneRMValueMin = oneRMYVALS.get(0).c();
            float oneRMValueMax = oneRMYVALS.get(0).c();
            float volumeLiftedValueMin = volumeLiftedYVALS.get(0).c();
            float volumeLiftedValueMax = volumeLiftedYVALS.get(0).c();
            for (int i = 0;i < minMaxSize;i++){
                if (oneRMYVALS.get(i).c() < oneRMValueMin) {
                    oneRMValueMin = oneRMYVALS.get(i).c();
                }
                if(oneRMYVALS.get(i).c() > oneRMValueMax){
                    oneRMValueMax = oneRMYVALS.get(i).c();
                }

                if (volumeLiftedYVALS.get(i).c() < volumeLiftedValueMin) {
                    volumeLiftedValueMin = volumeLiftedYVALS.get(i).c();
                }
                if(volumeLiftedYVALS.get(i).c() > volumeLiftedValueMax){
                    volumeLiftedValueMax = volumeLiftedYVALS.get(i).c();
                }
            }

            //If there is more than one result
            if (minMaxSize != 1){
                //Work out if it needs a minimum value greater than 0
                float rangeOneRM = (oneRMValueMax-oneRMValueMin);
                // The lower bound is only adjusted when there are at least two days, since a
                // single point has no range.
                float rangeVolumeLifted = (volumeLiftedValueMax-volumeLiftedValueMin);
                //If the range is less than 30% of the highest value
                if ((rangeOneRM/oneRMValueMax) < 0.3){
                    // Example: daily maxima between 90 and 100 give a range of 10, which is 10% of
                    // 100 and under 0.3, so the lower bound becomes 90 - 5 = 85; a negative result
                    // is clamped to 0.
                    float calculatedMinAxisValue = oneRMValueMin-rangeOneRM*0.5f;
                    if (calculatedMinAxisValue < 0){
                        leftAxisone.G = 0;
                    }else{
                        leftAxisone.G = calculatedMinAxisValue;
                    }
                }
                //If the range is less than 30% of the highest value
                if ((rangeVolumeLifted/volumeLiftedValueMax) < 0.3){

                    // Same rule for volume: for totals between 900 and 1000 the lower bound
                    // becomes 850.
                    float calculatedMinAxisValue = volumeLiftedValueMin-rangeVolumeLifted*0.5f;
                    if (calculatedMinAxisValue < 0){
                        leftAxisTwo.G = 0;
                    }else {
                        leftAxisTwo.G = calculatedMinAxisValue;
                    }
                }
            }

            //create a dataset and give it a type
            l_2 set1 = new l_2(oneRMYVALS,"Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            // Each data set's label carries the current weight unit from helperUtils, matching the
            // unit conversion applied above.
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));


            l_2 set2 = new l_2(volumeLiftedYVALS,"Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

            // Both data sets get the same two flags, so the charts draw their points the same way.
            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));

            // set data
            oneRMGraph.setData(new k_2(set1));
            // The setData calls replace anything previously shown; the visible value count applies
            // to each chart separately.
            oneRMGraph.setMaxVisibleValueCount(10);
            volumeGraph.setData(new k_2(set2));
            volumeGraph.setMaxVisibleValueCount(10);

            // invalidate forces a redraw with the new data and axis settings made above.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }


        //Listeners to change the layout based on button selection
        View.OnClickListener instructionsListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one of the three content layouts is visible at a time, and the active
                // tab's button gets the darker blue while the other two get the lighter one.
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                //Colours
                infoBtn.setBackgroundColor((Color.rgb(109,175,255)));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        // The three tab listeners differ only in which layout and button they highlight.
        infoBtn.setOnClickListener(instructionsListener);




        View.OnClickListener graphsListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the graphs layout does not make the charts visible for free users, since
                // their visibility was set separately above.
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                //Colours
                graphBtn.setBackgroundColor((Color.rgb(109,175,255)));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        // Tab state is not saved, so the layout's initial visibility decides which tab shows
        // first.
        graphBtn.setOnClickListener(graphsListener);




        View.OnClickListener historyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                //Colours
                historyBtn.setBackgroundColor((Color.rgb(109,175,255)));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        // Registered last of the three tabs; all three are set before the history text is built.
        historyBtn.setOnClickListener(historyListener);



        // Read again rather than reusing the earlier variable, which free users had cleared, so
        // history is shown to free users as well.
        String dateWeightSetRe = helperUtils.getStringSharedPref("Cable Crunches", "n/a");
        // With no stored results, the history tab shows a centred HTML message instead of a list.
        if (dateWeightSetRe.equals("n/a") | dateWeightSetRe.equals("")){
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            dateWeightSetRe = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }else{
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] dateWeightSetRepsArray = dateWeightSetRe.split(";");

            //reverse the array
            String[] tmpArray= new String[dateWeightSetRepsArray.length];
            // Reverses the records so the last stored one comes first; the first header, grouping
            // and the 120-record cut-off all use this reversed order.
            for (int i = 0; i < dateWeightSetRepsArray.length; i++)
                tmpArray[i] = dateWeightSetRepsArray[dateWeightSetRepsArray.length - 1 - i];
            dateWeightSetRepsArray = tmpArray;

            //Create the  new string to display
            String dateText = dateWeightSetRepsArray[0].split(":")[0];
            // The first day header comes from the first record after reversing, and dateText then
            // tracks the previous record's date as the loop runs.
            dateWeightSetRe = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+ helperUtils.formatDateTimeReadable(Long.valueOf(dateText))
                    +"</u></b></big>" +
                    "<br /><br />";
            // Holds the formatted sets of the day currently being built; they are only written out
            // when the day changes or after the loop ends.
            ArrayList<String> setStringList = new ArrayList<>();
            // Counts processed records and, while under 120, equals the loop position, which is
            // why it is used as an array index further down.
            int amountOfResults = 0;
            for (String aDateWeightSetRepsArray : dateWeightSetRepsArray) {
                // Records beyond the first 120 are skipped but still iterated over.
                if (amountOfResults < 120) {
                    String[] obj = aDateWeightSetRepsArray.split(":");

                    //Get the metric units used by this particular result
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(obj[0]);

                    // The unit label shown next to each weight comes from the workout that
                    // produced the record, and falls back to the current unit setting.
                    String weightUnits;
                    //If the odwf is null use the last workout's weight unit
                    if(odwf != null){
                        if(odwf.getMetric()){
                            //Workout IS in KG
                            weightUnits = "kg";
                        }else{
                            //Workout is NOT in KG
                            weightUnits = "lb";
                        }
                    }else{
                        // The weight printed is the raw stored number, not converted, so it is
                        // shown with the unit it was saved in.
                        weightUnits = helperUtils.getWeightUnit();
                    }



                    //obj[0] = date
                    //obj[1] = reps
                    //obj[2] = weight

                    //Get the last set's date
                    String dateResultTextLast = helperUtils.formatDateTimeReadable(Long.valueOf(dateText));
                    // Days are compared by their readable date text, so two records group together
                    // whenever helperUtils formats them to the same string.
                    String dateResultTextCurrent = helperUtils.formatDateTimeReadable(Long.valueOf(obj[0]));

                    //If its a different day clear the list
                    if (!dateResultTextLast.equals(dateResultTextCurrent)) {
                        //Draw the sets of the previous day

                        for (int a = 0; a < setStringList.size(); a++) {
                            // Set numbers from 10 upward use the tab1 string resource and lower
                            // numbers use tab2, so the set text after the number can line up for
                            // one- and two-digit numbers.
                            if(a >= 9){
                                // Sets are written from the end of the day's list, undoing the
                                // reversal, so Set 1 is the earliest stored set of that day.
                                dateWeightSetRe += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (a+1) + getString(R.string.tab1) + setStringList.get(setStringList.size()-1-a);
                            }else{
                                dateWeightSetRe += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (a+1) + getString(R.string.tab2) + setStringList.get(setStringList.size()-1-a);
                            }
                        }
                        // Cleared only after the previous day has been flushed, so the current
                        // record starts the new day's list.
                        setStringList.clear();
                        //add the new date
                        dateText = dateWeightSetRepsArray[amountOfResults].split(":")[0];
                        // The header uses the current record's date; amountOfResults indexes it
                        // correctly because it matches the loop position here.
                        dateWeightSetRe += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+ helperUtils.formatDateTimeReadable(Long.valueOf(dateText))+"</u></b></big>" +
                                "<br /><br />";
                    }

                    // Each set line is reps x weight, the weight rounded through
                    // helperUtils.round3toString, followed by the unit in small text.
                    setStringList.add("<big>" + obj[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(obj[2])) + "</big> <small>" + weightUnits + "</small>" + "<br />");

                    //Set the previous date to this
                    dateText = obj[0];
                    // Incremented only for processed records, so it stops at 120.
                    amountOfResults++;
                }
            }
            // Flushes the sets of the last day, which the day-change branch never reaches.
            for (int a = 0; a < setStringList.size(); a++) {
                if(a >= 9){
                    dateWeightSetRe += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (a+1) + getString(R.string.tab1) + setStringList.get(setStringList.size()-1-a);
                }else{
                    dateWeightSetRe += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (a+1) + getString(R.string.tab2) + setStringList.get(setStringList.size()-1-a);
                }
            }
            setStringList.clear();

            // The note is added only when more than 120 records are stored.
            if (dateWeightSetRepsArray.length > 120){
                dateWeightSetRe += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The whole history is one HTML string, so markup such as the nbsp entities and big/small
        // tags only takes effect after this parse.
        historyTv.setText(Html.fromHtml(dateWeightSetRe));

        final ImageView backArrowIv= (ImageView) findViewById(R.id.backArrowIV);
        backArrowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves exactly like the system back button.
                wocablecrunches.this.onBackPressed();
            }
        });

        final GifTextView mGifTextView = (GifTextView) findViewById(R.id.droidonroidsgif);
        // The GIF is applied as the view's background resource.
        mGifTextView.setBackgroundResource(droidonroidsgif);

        ///Object declaration
        final ImageView diff= (ImageView) findViewById(R.id.diffiicon);
        final TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        final TextView adddetailstv = (TextView) findViewById(R.id.adddetails);

        ///Exercise title
        final TextView mainnametv = (TextView) findViewById(R.id.mainname);
        final TextView primusclestv = (TextView) findViewById(R.id.primuscles);
        final TextView secmusclestv = (TextView) findViewById(R.id.secmuscles);



        final ImageView relonebtn = (ImageView) findViewById(R.id.relbutone);
        // Related-exercise shortcuts: each image opens the named exercise screen with the same
        // CLEAR_TOP and SINGLE_TOP flags as the upgrade button.
        relonebtn.setBackgroundResource(R.drawable.subabclimbers);
        relonebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(v.getContext(), woclimbers.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(myIntent);
            }
        });
        final TextView relonetv = (TextView) findViewById(R.id.reltextone);
        // The caption is set directly as text, separately from the image chosen above.
        relonetv.setText("Climbers");



        final ImageView reltwobtn = (ImageView) findViewById(R.id.relbuttwo);
        // Second related exercise, wired the same way as the first.
        reltwobtn.setBackgroundResource(R.drawable.subabsitups);
        reltwobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(v.getContext(), wositups.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(myIntent);
            }
        });
        final TextView reltwotv = (TextView) findViewById(R.id.reltexttwo);
        reltwotv.setText("Situps");



        // The static exercise details are written into the instructions tab after all listeners
        // have been set up.
        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        mainnametv.setText(mainname);
        primusclestv.setText(primuscles);
        secmusclestv.setText(secmuscles);
        diff.setImageResource(diffiicon);


        // Must be set before the add-to-workout dialog can open, because its adapters take this
        // activity reference.
        context = this;

        final ImageView addToWoBtn = (ImageView) findViewById(R.id.addtowobtn);
        addToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped view's context, which the dialog and the save handler use for
                // display, messages and saving.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });


    }
    @Override
    protected void onPostResume() {
        // The menu is set up on every resume rather than once in onCreate, with menuState set
        // before setupMainMenu is called.
        super.onPostResume();
        //Custom nav drawer
        helperUtils.menuState = 2;
        // Ads are placed into adViewParentLayout only for free users, whose layout contains that
        // view.
        helperUtils.setupMainMenu(this);

        //load in the adview for free users
        if(!helperUtils.isPro){
            //Show ads
            LinearLayout ll = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(ll);
        }
    }
    /**
     * Builds a two-part dialog: part one lists custom workouts, and tapping one swaps the content
     * to part two, where the sets are edited and saved into that workout.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater factory = LayoutInflater.from(ctx);
        final View partOne = factory.inflate(R.layout.exercisetoworkoutpartone, null);
        // Create a new dialog with the view above
        final Dialog dialog = new Dialog(ctx);
        // requestFeature has to be called before setContentView on the dialog's window, otherwise
        // Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(partOne);
        // Both dimensions are set to wrap the content after the view is set; part two later
        // replaces the content of the same dialog.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        //User interface for part one
        final ArrayList<String> customWorkoutList = new ArrayList<>();
        // Only workouts whose difficulty is exactly "Custom" are offered, so built-in workouts
        // cannot be edited here.
        for (final String key : MainWorkouts.workoutsMap.keySet()) {
            if(MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
                customWorkoutList.add(key);
            }
        }
        final Button closeBtn = (Button) partOne.findViewById(R.id.closeBtn);
        final TextView helperview = (TextView) partOne.findViewById(R.id.exerciseToWoHelperTv);
        final ListView lv = (ListView) partOne.findViewById(R.id.exercisetowolistv);

        // Part two is inflated in advance so the item click handler and the save, add-set,
        // checkbox and cancel listeners can all be wired before the user picks a workout.
        final View partTwo = factory.inflate(R.layout.exercisetoworkoutparttwo, null);
        //Set the weight units in use in part 2
        final TextView weightunitstv = (TextView) partTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        weightunitstv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // The three lists are kept the same length, one element per set row, and start with one
        // placeholder row of "#", 0 reps and 0 weight.
        final ArrayList<String> edit_sets = new ArrayList<>();
        final ArrayList<Integer> edit_reps = new ArrayList<>();
        final ArrayList<Float> edit_weight = new ArrayList<>();
        edit_sets.add("#");
        edit_reps.add(0);
        edit_weight.add(0f);
        //Part two of interface
        final TextView workoutnametextview= (TextView) partTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV= (GifTextView) partTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv= (TextView) partTwo.findViewById(R.id.exerciseNametv);

        final ListView exercisetowoListView= (ListView) partTwo.findViewById(R.id.exercisetowoListView);

        final Button cancelBtn = (Button) partTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button) partTwo.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button) partTwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) partTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) partTwo.findViewById(R.id.supersetEditText);


        // The adapter is built with the activity reference stored in context.
        lv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, customWorkoutList));

        //show the help text if there is no custom workouts
        if(customWorkoutList.isEmpty()){
            // When there are no custom workouts the list is empty and the helper text explains
            // that.
            helperview.setVisibility(View.VISIBLE);
        }else{
            helperview.setVisibility(View.INVISIBLE);
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The picked name is kept in the woname field so the save handler knows which
                // workout to write to.
                woname = customWorkoutList.get(position);
                //Only if free prevent from adding more than 12 exercises to a workout
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                    // Free users are blocked once a workout already holds 12 exercises; an upgrade
                    // dialog is shown and the limit event is logged instead of moving to part two.
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                } else {
                    //Show part two of dialogue
                    workoutnametextview.setText(customWorkoutList.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);

                    //setup the listview with the exercise data
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, customWorkoutList.get(position), edit_sets, edit_reps, edit_weight);

                    // The adapter edits the shared edit_sets, edit_reps and edit_weight lists
                    // directly, so the save handler reads whatever the user entered in them;
                    // setContentView then switches the dialog to part two.
                    exercisetowoListView.setAdapter(editExerciseListAdapter);


                    //switch the dialog to part two
                    dialog.setContentView(partTwo);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing part one simply dismisses the dialog; nothing has been saved at that
                // point.
                dialog.dismiss();
            }
        });



        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Only add if there are sets added
                if(edit_sets.size() != 0){


                    //Integer to String converter
                    String rep_result="";
                    // Joins reps with ";" and removes the trailing separator, so [8, 10] becomes
                    // "8;10".
                    for (int i = 0; i < edit_reps.size(); i++) {
                        rep_result += edit_reps.get(i) + ";";
                    }
                    // The substring step expects at least one element, which the size check above
                    // makes sure of.
                    rep_result=rep_result.substring(0, rep_result.length() - 1);

                    //Float to String converter
                    String weight_result="";
                    // Weights are joined the same way using Float's string form, so [20.0, 22.5]
                    // becomes "20.0;22.5".
                    for (int i2 = 0; i2 < edit_weight.size(); i2++) {
                        weight_result+= edit_weight.get(i2) + ";";
                    }
                    weight_result=weight_result.substring(0, weight_result.length() - 1);


                    //Get the superset name if it exists
                    String superset = null;
                    // The superset name is taken only when the checkbox is ticked; otherwise null
                    // is passed on.
                    if(supersetcheckbox.isChecked()){
                        superset = supersetEditText.getText().toString();
                    }

                    //Get the index of where in the exercise list this exercise is
                    int argumentIndex = 0;
                    // Finds this exercise's position in helperUtils.maintitle so its image id and
                    // class can be stored with it; if no title matches, index 0 is used.
                    for(int i = 0; i < helperUtils.maintitle.length; i++){
                        if(helperUtils.maintitle[i].equals(mainname)) {
                            argumentIndex = i;
                            break;
                        }
                    }

                    //Add the exercise to the workout
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname,edit_sets.size(),rep_result,weight_result,helperUtils.imgid[argumentIndex],helperUtils.exerciseClass[argumentIndex], null, null, superset);
                    //Notify data changes
                    if(MainWorkouts.mcwl != null){
                        // The exercise is added to the chosen workout first; any open workout list
                        // is then refreshed and the whole workouts map is written to file.
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);


                    // The added exercise with its set count, reps, weights and superset name is
                    // logged through ApplicationOnCreateCode after saving.
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,mainname,edit_sets.size(),rep_result,weight_result,superset);

                    // The dialog closes only after the save and log calls have run, then a
                    // confirmation message is shown.
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }else{
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });


        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one placeholder row to all three lists together, so they stay the same
                // length.
                edit_sets.add("#");
                edit_reps.add(0);
                edit_weight.add(0f);
                // Relies on editExerciseListAdapter having been set when part two was shown, which
                // is the only way this button becomes visible.
                editExerciseListAdapter.notifyDataSetChanged();

                //Hide the keyboard if its showing
                try{
                    // Any failure while hiding the keyboard is ignored, so adding a set still
                    // works.
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }catch (Exception e) {}

            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Ticking shows the name field and focuses it so the user can type right away.
                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else {
                    // Unticking hides the field and empties it, so a stale superset name is not
                    // left behind.
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }

            }
        });


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling discards the edited sets; nothing is written to the workout.
                dialog.dismiss();
            }
        });

    }
}
