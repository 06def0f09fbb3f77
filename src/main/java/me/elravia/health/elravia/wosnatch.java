/*
 * Shows one exercise screen for the Snatch: fixed instruction, muscle and difficulty text; two
 * line charts (estimated one-rep max and total weight per day); and an HTML history list. The
 * charts and the history are both built from one stored string of "time:reps:weight" records
 * joined by ";", read from shared preferences under the key "Snatch". Free users get upgrade
 * buttons and hidden, empty charts, and an ad is placed each time the screen resumes. A dialog
 * adds the exercise to a custom workout in MainWorkouts.workoutsMap and then writes the map to
 * file. onCreate must have stored this activity in context before the dialog opens, and the
 * dialog's save step reads the workout name that its list click stored in woname.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wosnatch extends AppCompatActivity {
    /**
     * Created only when a workout is picked in the dialog's first view. The add-set button reads
     * it, and that button lives in the second view, which is shown only after a pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Assigned near the end of onCreate. The dialog's list adapters are built with it, so it must
     * be set before the dialog opens.
     */
    private Activity context;
    /**
     * Map key of the custom workout picked in the dialog, suffix included. The save handler uses
     * it to find the workout to append to.
     */
    private String woname;
    /**
     * Drawable resource ids for the demo animation and the difficulty badge, fixed in the
     * constructor.
     */
    private final int droidonroidsgif,diffiicon;
    private final String mainname,primuscles,secmuscles,insdetails,adddetails;

    /**
     * The constructor fills every final display field, so the same activity layout can be reused
     * for any exercise by changing only these values.
     */
    public wosnatch() {
        super();
        mainname = "Snatch";
        primuscles = "Quads, Glutes";
        secmuscles = "Hamstrings, Calves, Hip Flexor, Lower Back, Lats, Forearms, Traps, Shoulders, Abdominals";
        insdetails = "1. Position your feet at shoulder width apart and the barbell should be located at approximately the centre of your foot.\n"
                +"\n2. Bend the knees and keep your back straight. Grip the bar with your palms facing down at wider than shoulder width.\nBring your hips forward to allow your body to drop above the bar.\n"
                +"\n3. Now begin the movement by lifting the barbell but keeping it close to your legs.\n"
                +"\n4. As the bar reaches a few inches above the top of the knee you push the floor with your legs and lift your body to a complete extension.\nDo this at a rapid and explosive speed.\n"
                +"\n5. Lift your shoulders and bring the bar up while having your elbows out to the side.\n"
                +"\n6. Once the barbell is at a high enough point you must get your body under the barbell. Do this in a quick swift motion.\nHold the barbell overhead as you are in a squat position.\n"
                +"\n7. Now rise up out of the squat position to complete the movement. Your arms should be fully extended and feet in line at this point.\n"
                +"\n8. Repeat for the required number of repetitions.";
        adddetails = "This is a very difficult exercise to perform correctly and can also be dangerous because it is such an advanced move.\n"
                +"\nPerform with low weight or just the bar to perfect the form.";
        diffiicon = R.drawable.harddif;
        droidonroidsgif = R.drawable.subquadsnatchgif;
    }

    @Override
    protected void onPostResume() {
        // Runs on every return to the foreground, so the menu and the ad for free users are set up
        // again each time.
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout linearLayout = findViewById(R.id.adViewParentLayout);
            // The cast requires the application object to be an ApplicationOnCreateCode; any other
            // application class throws ClassCastException here.
            ApplicationOnCreateCode applicationOnCreateCode = ((ApplicationOnCreateCode) getApplication());
             applicationOnCreateCode.placeAd(linearLayout);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Every view looked up below, apart from the upgrade buttons, is read from whichever
        // layout is chosen here, so both layouts must define those ids or later calls hit null.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button info,graph,history;
        LinearLayout graphsLayout,historyLayout,infoLayout;
        TextView historyTV;
        LineChart oneRMGraph,volumeGraph;
        String historyResult;

        info = findViewById(R.id.infoBtn);
        graph = findViewById(R.id.graphBtn);
        history = findViewById(R.id.historyBtn);

        graphsLayout = findViewById(R.id.graphsLayout);
        historyLayout = findViewById(R.id.historyLayout);
        infoLayout = findViewById(R.id.infoLayout);

        historyTV = findViewById(R.id.historyTV);

        //Graphs presetup
        oneRMGraph = findViewById(R.id.oneRMGraph);
        volumeGraph = findViewById(R.id.volumeGraph);

        // Both charts are configured with identical calls, so a change to one axis setup usually
        // has to be made in the other as well.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 xleft1 = oneRMGraph.getXAxis();
        xleft1.N(3f);
        xleft1.M(3f);
        xleft1.S(h_2.a_2.BOTTOM);
        xleft1.i(10f);
        xleft1.G(true);
        xleft1.H(false);
        xleft1.h(Color.rgb(155, 92, 156));
        xleft1.F(true);
        // Turns an x value back into a label: x values are whole hours since the epoch, so the
        // value is multiplied by 3,600,000 to get milliseconds and shown as "dd MMM" in the device
        // time zone. A float holds whole numbers exactly up to 16,777,216, so hour counts stay
        // exact.
        xleft1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long time = TimeUnit.HOURS.toMillis((long) value);
                String x11 = sdf.format(new Date(time));
                return x11;
            }
        });

        // The field G of this axis may be overwritten further down when the one-rep-max values lie
        // close together.
        i_2 yleft1 = oneRMGraph.getAxisLeft();
        yleft1.e0(i_2.b_2.OUTSIDE_CHART);
        yleft1.H(true);
        yleft1.J(true);
        yleft1.E(0f);
        yleft1.j(0f);
        yleft1.h(Color.rgb(155, 92, 116));

        i_2 yright1 = oneRMGraph.getAxisRight();
        yright1.g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 xleft2 = volumeGraph.getXAxis();
        xleft2.N(3f);
        xleft2.M(3f);
        xleft2.S(h_2.a_2.BOTTOM);
        xleft2.i(10f);
        xleft2.G(true);
        xleft2.H(false);
        xleft2.h(Color.rgb(155, 92, 156));
        xleft2.F(true);
        xleft2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long time = TimeUnit.HOURS.toMillis((long) value);
                String x11 = sdf.format(new Date(time));
                return x11;
            }
        });

        i_2 yleft2 = volumeGraph.getAxisLeft();
        yleft2.e0(i_2.b_2.OUTSIDE_CHART);
        yleft2.H(true);
        yleft2.J(true);
        yleft2.E(0f);
        yleft2.j(0f);
        yleft2.h(Color.rgb(155, 92, 116));

        i_2 yright2 = volumeGraph.getAxisRight();
        yright2.g(false);

        // The two lists stay parallel: index k in each refers to the same calendar day, and the
        // merge step below indexes both lists with the size of rmlist.
        ArrayList<j_2> volumelist = new ArrayList<>();
        ArrayList<j_2> rmlist = new ArrayList<>();

        //Graphs presetup complete

        //Graph
        historyResult = helperUtils.getStringSharedPref("Snatch", "n/a");

        // Free users get working upgrade buttons and hidden charts, and historyResult is emptied
        // so the chart-building block below is skipped and the charts get no data.
        if (!helperUtils.isPro) {
            Button upgrade = findViewById(R.id.upgrade1);

            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent buyProIntent = new Intent(v.getContext(),BuyPro.class);
                    buyProIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buyProIntent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent buyProIntent = new Intent(v.getContext(),BuyPro.class);
                    buyProIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buyProIntent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            historyResult = "";
        }

        // Skips chart building when the preference is missing (the "n/a" default) or empty. The
        // single bar evaluates both comparisons, which makes no difference here.
        if (!(historyResult.equals("n/a")|historyResult.equals(""))) { //handling no data

            String[] arrays = historyResult.split(";");

            for (String array : arrays) {

                // Field 0 is the record's time in epoch milliseconds, field 1 the reps, and field
                // 2 the weight. A record with fewer than three fields, or with non-numeric text,
                // throws here and nothing catches it.
                String[] datasets = array.split(":");

                Long date = Long.valueOf(datasets[0]);
                int reps = Integer.valueOf(datasets[1]);
                float weight = Float.valueOf(datasets[2]);

                // The record's time string is the lookup key. When no entry exists, the app-wide
                // unit setting stands in for the record's own unit.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(datasets[0]);

                // Together with the multiplication below, this converts the weight into the app's
                // current unit, with c as helperUtils.metricConversion. A non-metric record shown
                // in a non-metric app gives w/c*c = w, unchanged. A metric record in a non-metric
                // app gives w*c. A non-metric record in a metric app gives w/c.
                if (overallDataWFloat == null) {
                    if (!helperUtils.isMetric) //if not metric change it back to pounds
                        weight = weight / helperUtils.metricConversion;
                }else {
                    if (!overallDataWFloat.getMetric()) //if not metric change it back to pounds
                        weight = weight / helperUtils.metricConversion;
                }

                // Estimated one-rep max as weight*(1+reps/30). For example, 50 × 5 reps gives
                // 50*(1+5/30) ≈ 58.33. A single rep gives the weight itself. Zero or negative reps
                // leave rm at 0.
                float rm = 0;
                if (reps > 1) {
                    rm = weight*(1.0f+(float)reps/30.0f); //rm formula
                }else if (reps ==1 )
                    rm = weight;
                if (!helperUtils.isMetric) {
                    rm = rm * helperUtils.metricConversion;
                    weight = weight*helperUtils.metricConversion;
                }

                //get a date to the 22:59 of that day so timeline have a graph that uses consistent x axis
                Calendar cal = Calendar.getInstance();
                // Moving every record to the end of its day gives all sets from one calendar day
                // the same x value, which the day merge below depends on.
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(date));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);

                // Integer division turns milliseconds into whole hours since the epoch. For a time
                // of 22:59:59.999 this gives the hour that starts at 22:00.
                long timehoursfixed = cal.getTimeInMillis()/1000/60/60;

                int rmlistlength;
                rmlistlength = rmlist.size();
                if (rmlist.size() == 0)
                {
                    rmlist.add(new j_2(timehoursfixed,rm));
                    volumelist.add(new j_2(timehoursfixed,weight*reps));
                }
                else {
                    // Only the last point is compared, so records are merged into one point per
                    // day only while the stored order is chronological. If a day came back after a
                    // different day, it would get a second point.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    if (sdf.format(new Date(timehoursfixed*60*60*1000)).equals(sdf.format(new Date((long)rmlist.get(rmlistlength-1).f()*60*60*1000)))) { //do this if the dates matches
                        // One point per day keeps the day's highest estimate and sums its volume.
                        // For example, 5×50 and 3×60 on one day give rm = max(58.33, 66) = 66 and
                        // volume 250+180 = 430.
                        if (rmlist.get(rmlistlength-1).c() < rm) {
                            rmlist.get(rmlistlength-1).e(rm);
                        }
                        volumelist.get(rmlistlength-1).e(volumelist.get(rmlistlength-1).c()+reps*weight);
                    } else //add new entry if date does not match
                    {
                        rmlist.add(new j_2(timehoursfixed, rm));
                        volumelist.add(new j_2(timehoursfixed, weight*reps));
                    }
                }

            }

            xleft1 = oneRMGraph.getXAxis();
            // A single point gets the extra L(1, true) call on both x axes. Both branches apply
            // I(24f) to both axes.
            if (rmlist.size() == 1)
            {
                xleft1.L(1, true);
                xleft1.I(24f);
                xleft2 = volumeGraph.getXAxis();
                xleft2.L(1,true);
                xleft2.I(24f);
            }
            else{
                xleft1.I(24f);
                xleft2 = volumeGraph.getXAxis();
                xleft2.I(24f);
            }

            // rmlist cannot be empty here: a non-empty string splits into at least one record, and
            // every record either adds a point or merges into one.
            final int listsize;
            listsize = rmlist.size();
            float minrmval = rmlist.get(0).c();
            float maxrmval = rmlist.get(0).c();
            float minvolval = volumelist.get(0).c();
            float maxvolval = volumelist.get(0).c();
            for (int i = 0; i<listsize;i++)
            {
                if (rmlist.get(i).c()<minrmval)
                {
                    minrmval = rmlist.get(i).c();
                }
                if (rmlist.get(i).c()>maxrmval)
                {
                    maxrmval = rmlist.get(i).c();
                }
                if (volumelist.get(i).c()<minvolval)
                {
                    minvolval = volumelist.get(i).c();
                }
                if (volumelist.get(i).c()>maxvolval)
                {
                    maxvolval = volumelist.get(i).c();
                }
            }
            // With two or more points and a spread below 30% of the maximum, G is set to the
            // minimum minus half the spread, and never below 0. For example, values 80 and 100
            // give a spread of 20, 20/100 = 0.2, and G = 80 − 10 = 70. If the maximum is 0, 0/0 is
            // NaN, the test fails and nothing changes.
            if (listsize !=1) {
                float variancemax = maxrmval-minrmval;
                float variancevol = maxvolval-minvolval;
                if ((variancemax/maxrmval)<0.3) //if min and max is within 30% of each other adjust limit
                {
                    float newlim = minrmval-(variancemax*0.5f);
                    if (newlim<0)
                    {
                        yleft1.G = 0;
                    }
                    else {
                        yleft1.G = newlim;
                    }
                }
                if ((variancevol/maxvolval)<0.3) //if min and max is within 30% of each other adjust limit
                {
                    float newlim = minvolval-(variancevol*0.5f);
                    if (newlim<0)
                    {
                        yleft2.G = 0;
                    }
                    else {
                        yleft2.G = newlim;
                    }
                }
            }

            // Each chart gets one data set, labelled with the current weight unit that helperUtils
            // returns.
            l_2 set1 = new l_2(rmlist, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(ContextCompat.getColor(this,R.color.colorPrimary));
            set1.c0(ContextCompat.getColor(this,R.color.Black));
            l_2 set2 = new l_2(volumelist, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(ContextCompat.getColor(this,R.color.holo_red_dark));
            set2.c0(ContextCompat.getColor(this,R.color.Black));

            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);

            set1.P0(ContextCompat.getColor(this,R.color.holo_blue_dark));
            set2.P0(ContextCompat.getColor(this,R.color.holo_red_dark));

            oneRMGraph.setData(new k_2(set1));
            // MPAndroidChart draws value labels only while the number of visible entries is below
            // this count, so crowded charts hide their labels.
            oneRMGraph.setMaxVisibleValueCount(10);
            volumeGraph.setData(new k_2(set2));
            volumeGraph.setMaxVisibleValueCount(10);

            // invalidate() redraws the charts with the data just set.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }


        // The three tab handlers each show one section, hide the other two, and mark the active
        // button with the darker blue.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                
                info.setBackgroundColor(Color.rgb(109,175,255));
                graph.setBackgroundColor(Color.rgb(173,216,230));
                history.setBackgroundColor(Color.rgb(173,216,230));

            }
        });

        graph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                
                graph.setBackgroundColor(Color.rgb(109,175,255));
                info.setBackgroundColor(Color.rgb(173,216,230));
                history.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                
                history.setBackgroundColor(Color.rgb(109,175,255));
                graph.setBackgroundColor(Color.rgb(173,216,230));
                info.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        String historystringBreak = "";

        // The preference is read again because free users had historyResult emptied above, so the
        // history list is built for free users as well.
        historyResult = helperUtils.getStringSharedPref("Snatch", "n/a");

        if (!(historyResult.equals("n/a")|historyResult.equals(""))) { //handling no data
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // The records are reversed so the last stored record comes first and the list runs
            // newest first.
            String[] arrays = historyResult.split(";");
            int arrayscount = arrays.length;
            String[] reversearrays = new String[arrayscount];

            int count = 0;

            for (int i =0 ;i<arrays.length;i++)
            {
                reversearrays[i] = arrays[arrays.length-1-i];
            }

            // The first date header comes from the newest record, and datecheck starts at that
            // record's time.
            String[] datasets = reversearrays[0].split(":");

            String datecheck = datasets[0];

            historystringBreak = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                    helperUtils.formatDateTimeReadable(Long.valueOf(datecheck)) + "</u></b></big><br /><br />";

            String weightUnit,datetemp;

            // Holds the set lines of the current date group until a new date is reached or the
            // loop ends. Within a group the lines are stored newest first.
            ArrayList<String> temparray= new ArrayList<>();

            for (String array: reversearrays)
            {
                // Only the first 120 newest entries (count 0 to 119) are shown. The loop still
                // walks the rest without output.
                if (count<120) {

                    datasets = array.split(":");

                    // The unit label comes from the record's own entry when one exists; otherwise
                    // the current app unit is used.
                    OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(datasets[0]);
                    if (overallData == null) { //incase the data no longer exist
                        weightUnit = helperUtils.getWeightUnit();
                    } else {
                        if (overallData.getMetric())
                            weightUnit = "kg";
                        else weightUnit = "lb";
                    }

                    datetemp = helperUtils.formatDateTimeReadable(Long.valueOf(datasets[0]));
                    // Groups are formed by comparing the readable date strings of this record and
                    // the previous one, so two records count as the same group exactly when
                    // formatDateTimeReadable gives them the same text.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(datecheck)).equals(datetemp)) {

                        //check arraylist based on last set and print here

                        for (int i =0; i < temparray.size() ; i++) {

                            // Reading temparray from its end prints a group earliest first, so
                            // "Set 1" is the first set of that group. Set numbers from 10 upward
                            // use the string R.string.tab1 instead of tab2.
                            if (i>=9) {
                                historystringBreak += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                        "Set " + (i + 1) + this.getString(R.string.tab1) +
                                        temparray.get(temparray.size() - 1 - i);
                            }else historystringBreak += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                    "Set " + (i + 1) + this.getString(R.string.tab2) +
                                        temparray.get(temparray.size() - 1 - i);
                        }

                        temparray.clear();

                        // A new underlined date header opens the next group. It is written after
                        // the previous group's sets have been printed.
                        historystringBreak += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;" +
                                "&nbsp;<u>" + datetemp + "</u></b></big><br /><br />";
                    }
                    temparray.add("<big>" + datasets[1] + "</big> x <big>" +
                            helperUtils.round3toString(Double.valueOf(datasets[2])) + "</big> <small>" + weightUnit +
                            "</small><br />");
                    // Advancing datecheck makes the next record compare against this one, not
                    // against the group's first record.
                    datecheck = datasets[0];
                    count++;
                }
            }

            // The loop prints a group only when the date changes, so the last group collected is
            // printed here.
            for (int i =0; i < temparray.size() ; i++) {

                if (i>=9) {
                    historystringBreak += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                            "Set " + (i + 1) + this.getString(R.string.tab1) +
                            temparray.get(temparray.size() - 1 - i);
                }else historystringBreak += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                        "Set " + (i + 1) + this.getString(R.string.tab2) +
                        temparray.get(temparray.size() - 1 - i);
            }

            temparray.clear();

            // This notice appears only when more than 120 entries exist, so some were left out.
            if (arrayscount>120)
                historystringBreak += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                        "(Showing last 120 results)<br />";

        }else{
            // No history at all gives a centred placeholder message instead of the list.
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historystringBreak = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }
        // Html.fromHtml turns the markup into styled text. The &nbsp; runs give the indentation
        // because HTML collapses ordinary spaces.
        historyTV.setText(Html.fromHtml(historystringBreak));


        ImageView back = findViewById(R.id.backArrowIV);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView gifTextView;
        gifTextView = findViewById(R.id.droidonroidsgif);

        gifTextView.setBackgroundResource(droidonroidsgif);

        ImageView diffiicon = findViewById(R.id.diffiicon);

        TextView insdetailstv = findViewById(R.id.insdetails);
        TextView addetailstv = findViewById(R.id.adddetails);

        TextView maintv = findViewById(R.id.mainname);
        TextView primustv = findViewById(R.id.primuscles);
        TextView secmusntv = findViewById(R.id.secmuscles);

        // The related-exercise buttons use CLEAR_TOP with SINGLE_TOP. If the target screen is
        // already in the task, everything above it is removed and that existing instance receives
        // the intent.
        ImageView relImageView = findViewById(R.id.relbutone);
        relImageView.setBackgroundResource(R.drawable.subquadboxjump);
        relImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent relExe = new Intent(v.getContext(),woboxjump.class);
                relExe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(relExe);
            }
        });

        TextView relexetvone = findViewById(R.id.reltextone);
        relexetvone.setText("Box Jump");

        ImageView relImageView2 = findViewById(R.id.relbuttwo);
        relImageView2.setBackgroundResource(R.drawable.subquadbarbellfrontsquat);
        relImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent relExe = new Intent(v.getContext(),wobarbellfrontsquat.class);
                relExe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(relExe);
            }
        });

        TextView relexetvtwo = findViewById(R.id.reltexttwo);
        relexetvtwo.setText("Barbell Front Squat");

        insdetailstv.setText(insdetails);
        addetailstv.setText(adddetails);

        maintv.setText(mainname);
        primustv.setText(primuscles);
        secmusntv.setText(secmuscles);
        diffiicon.setImageResource(this.diffiicon);

        // This must come before any dialog opens, because showAddExerciseToWorkoutDialog builds
        // its list adapters from this field.
        context = this;

        ImageView addToWoButton = findViewById(R.id.addtowobtn);
        addToWoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Opens a two-step dialog. The first view lists custom workouts. Picking one swaps the
     * dialog's content to the second view, where sets are edited in three parallel lists that the
     * handlers share. Save joins those lists into strings and appends them to the picked workout.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){
        LayoutInflater li;
        li = LayoutInflater.from(ctx);
        final View promptsView;
        promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        // Android requires requestFeature to be called before content is added, so it must stay
        // ahead of setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsView);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();



        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is "Custom" are offered, listed in the map's key
        // iteration order.
        Set<String> keys = MainWorkouts.workoutsMap.keySet();
        for(String keyname:keys){
            if (MainWorkouts.workoutsMap.get(keyname).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(keyname);
            }
        }


        Button cancelBtn = promptsView.findViewById(R.id.closeBtn);
        final TextView helpertv = promptsView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView workoutlistview = promptsView.findViewById(R.id.exercisetowolistv);

        //part two
        LayoutInflater li2;
        final View promptsView2;
        li2 = LayoutInflater.from(ctx);
        promptsView2 = li2.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView headerTv = promptsView2.findViewById(R.id.editExerciseWeightDisplayTv);
        headerTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // sets, reps and weight must stay the same length. Each starts with one blank row ("#", 0
        // reps, 0.0 weight), so the editor opens with one set.
        final ArrayList<String> sets = new ArrayList<>();
        final ArrayList<Integer> reps = new ArrayList<>();
        final ArrayList<Float> weight = new ArrayList<>();

        sets.add("#");
        reps.add(0);
        weight.add(0.0f);

        final TextView workoutnametextview = promptsView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIv = promptsView2.findViewById(R.id.exerciseIV);
        final TextView exercisenametextview = promptsView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowolv = promptsView2.findViewById(R.id.exercisetowoListView);
        Button cancel = promptsView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addset = promptsView2.findViewById(R.id.editAddSetBtn);
        Button save = promptsView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetCb = promptsView2.findViewById(R.id.supersetcheckbox);
        final EditText superSetToEditText = promptsView2.findViewById(R.id.supersetEditText);

        ArrayAdapter<String> arrayAdapter = new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist);
        workoutlistview.setAdapter(arrayAdapter);

        // The helper text is visible only when there is no custom workout to pick.
        if (mycworkoutlist.isEmpty()){
            helpertv.setVisibility(View.VISIBLE);
        }else{
            helpertv.setVisibility(View.INVISIBLE);
        }

        workoutlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //do a redirect here to the exercise set and number
                woname = mycworkoutlist.get(position);

                // A free user cannot add to a workout that already holds 12 or more exercises. The
                // limit dialog is shown, the event is logged, and the return keeps the first view
                // open.
                if (!helperUtils.isPro) { //if not pro check how many exercises for free user
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(),
                                "Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                        return;
                    }
                }

                // The ".custom" suffix is removed only for display. woname keeps the full key for
                // the map lookup on save.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                exerciseIv.setBackgroundResource(droidonroidsgif);
                exercisenametextview.setText("Snatch");
                editExerciseListAdapter = new EditExerciseListAdapter(context,R.layout.editexerciselistadapter,mycworkoutlist.get(position),sets,reps,weight);
                exercisetowolv.setAdapter(editExerciseListAdapter);
                // Replacing the content keeps the same Dialog, so the dialog reference captured by
                // the save and cancel handlers stays valid.
                dialog.setContentView(promptsView2);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sets list starts with one row, and no shown code removes rows, so this test
                // normally passes.
                if (sets.size() != 0){

                    // Each value is followed by ";" and the last character is then cut off. For
                    // example, reps [5, 3] give "5;3;" and then "5;3". Weights print as floats,
                    // such as "50.0;60.0".
                    String repsstring = "";
                    for (int i = 0; i<reps.size(); i++){
                        repsstring = repsstring + reps.get(i) + ";";
                    }
                    repsstring = repsstring.substring(0,repsstring.length()-1);

                    String weightstring = "";
                    for (int i = 0; i<weight.size(); i++){
                        weightstring = weightstring + weight.get(i) + ";";
                    }
                    weightstring = weightstring.substring(0,weightstring.length()-1);

                    // Without the checkbox ticked, the superset value passed on is null, not an
                    // empty string.
                    String supersetexercisedone = null;

                    if (supersetCb.isChecked()){
                        supersetexercisedone = superSetToEditText.getText().toString();
                    }

                    // Finds the row index of "Snatch" in helperUtils.maintitle to pick the
                    // matching image and class. If the name is absent, the index stays 0 and row
                    // 0's entries are used.
                    int mainnameint = 0;
                    for (int i = 0; i < helperUtils.maintitle.length ; i++) {
                        if (helperUtils.maintitle[i].equals("Snatch")) {
                            mainnameint = i;
                            break;
                        }
                    }

                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Snatch", sets.size(),
                            repsstring,weightstring,
                            helperUtils.imgid[mainnameint],helperUtils.exerciseClass[mainnameint],null,null,supersetexercisedone);

                    // The open workout list is refreshed only when it exists. The map is then
                    // written to file, so the added exercise survives a restart.
                    if (MainWorkouts.mcwl!=null)
                        MainWorkouts.mcwl.notifyDataSetChanged();

                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,"Snatch",
                            sets.size(),repsstring,weightstring,supersetexercisedone);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                }else helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
            }
        });

        addset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row is added to all three lists at once to keep them parallel, and the adapter
                // is told to redraw. Any failure while hiding the keyboard is ignored.
                sets.add("#");
                reps.add(0);
                weight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager)  v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch(Exception e) {

                }
            }
        });

        // The superset field is visible only while the box is ticked. Unticking also clears the
        // text so it is empty if the box is ticked again.
        supersetCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    superSetToEditText.setVisibility(View.VISIBLE);
                    superSetToEditText.requestFocus();
                } else {
                    superSetToEditText.setVisibility(View.INVISIBLE);
                    superSetToEditText.setText("");
                }
            }
        });

        // Cancelling in the second view dismisses without saving. The edited sets are lost because
        // the lists are local to this one dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
