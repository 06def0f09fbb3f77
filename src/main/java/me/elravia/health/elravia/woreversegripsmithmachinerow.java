/*
 * Shows one exercise, the reverse-grip Smith machine row, with its instructions, a pro-only pair
 * of progress charts, a text log of past sets, and a dialog that adds the exercise to a custom
 * workout. onCreate reads one saved history string and uses it twice: once to build per-day chart
 * points and once to build an HTML log that lists the newest day first. The three tab buttons swap
 * which of the info, graphs and history layouts is visible. The add-to-workout dialog first lists
 * custom workouts, then swaps to a set editor whose reps and weights are joined into ";" strings
 * and stored with the chosen workout.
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

public class woreversegripsmithmachinerow extends androidx.appcompat.app.AppCompatActivity
{
    /**
     * Name of the workout picked in the dialog's first view; set by the item click and read later
     * by the save button.
     */
    private String woname;
    /**
     * Set to this activity near the end of onCreate, and used to build the dialog's adapters.
     */
    private Activity context;
    /**
     * Created on each workout pick and shared with the add-set button, which only appears after a
     * pick, so it is set before that button can be pressed.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Serves as the history key in shared preferences, the name shown on screen, and the title
     * looked up in helperUtils.maintitle when saving.
     */
    private final String mainname = "Reverse-Grip Smith Machine Row";
    private final String primuscles = "Lower Back, Middle Back, Upper Back";
    private final String secmuscles = "Shoulders, Biceps, Forearms";
    private final String insdetails =
    "1. Position the smith machine bar at the lowest position and select an appropriate weight.\n\n" +
    "2. With your hands at slightly wider than shoulder-width apart grip the bar. Your palms should be facing up.\n\n" +
    "3. Create a slight bend in the knees and keep your back straight as you slowly lower the bar to below your knees.\n\n" +
    "4. To begin the movement you must bring the bar up until it almost hits your body.\n\n" +
    "5. Pause for a second before you begin to lower the bar.\n\n" +
    "6. Repeat for the required number of repetitions.";
    private final String adddetails = "Keep your head up and look forward. Keep your back straight.\n\nYour elbows must be tucked at your side.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subbackreversegripsmithmachinerowgif;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts; only the free layout has the upgrade buttons
        // and the ad container used further down.
        if(helperUtils.isPro)
        {
            setContentView(R.layout.wogrouppro);
        }
        else
        {
            setContentView(R.layout.wogroupfree);
        }
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTv = (TextView) findViewById(R.id.historyTV);
        final LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);

        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);
        h_2 xAxis1 = oneRMChart.getXAxis();
        xAxis1.N(3f);
        xAxis1.M(3f);
        xAxis1.S(h_2.a_2.BOTTOM);
        xAxis1.i(10f);
        xAxis1.G(true);
        xAxis1.H(false);
        xAxis1.h(Color.rgb(155,92,156));
        xAxis1.F(true);
        // The x values built below are whole hours since the epoch, so the label formatter turns
        // the hour count back into milliseconds and prints the local day and short month.
        xAxis1.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat mdf = new SimpleDateFormat("dd MMM");
                mdf.setTimeZone(TimeZone.getDefault());
                long timeInMilliSeconds = TimeUnit.HOURS.toMillis((long) value);
                return mdf.format(new Date(timeInMilliSeconds));
            }
        });

        final Button graphBtn1 = graphBtn;
        final LinearLayout graphsLayout1 = graphsLayout;
        final LinearLayout historyLayout1 = historyLayout;
        final LinearLayout infoLayout1 = infoLayout;
        final Button infoBtn1 = infoBtn;
        final Button historyBtn1 = historyBtn;

        i_2 leftAxis1 = oneRMChart.getAxisLeft();
        leftAxis1.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis1.H(true);
        leftAxis1.J(true);
        leftAxis1.E(0f);
        leftAxis1.j(0f);
        leftAxis1.h(Color.rgb(155,92,116));

        i_2 rightAxis1 = oneRMChart.getAxisRight();
        rightAxis1.g(false);

        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);
        h_2 xAxis2 = volumeChart.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155,92,156));
        xAxis2.F(true);
        // This formatter is identical to the one-rep-max chart's, so both charts label the same x
        // values with the same dates.
        xAxis2.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat mdf = new SimpleDateFormat("dd MMM");
                mdf.setTimeZone(TimeZone.getDefault());
                long timeInMilliSeconds = TimeUnit.HOURS.toMillis((long) value);
                return mdf.format(new Date(timeInMilliSeconds));
            }
        });

        i_2 leftAxis2 = volumeChart.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155,92,116));

        i_2 rightAxis2 = volumeChart.getAxisRight();
        rightAxis2.g(false);

        // Parallel point lists: index i in both always refers to the same day, because every
        // branch below adds to or updates both at the same index.
        final ArrayList<j_2> oneRMYVals = new ArrayList<j_2>();
        final ArrayList<j_2> totalWeightYVals = new ArrayList<j_2>();

        // The history is ";"-separated records, each "epochMillis:reps:weight". "n/a" marks a
        // missing key.
        String history = helperUtils.getStringSharedPref(mainname, "n/a");

        if(!helperUtils.isPro)
        {
            final Button upgradeBtn1 = (Button)findViewById(R.id.upgrade1);
            final Button upgradeBtn2 = (Button)findViewById(R.id.upgrade2);

            // Both upgrade buttons open BuyPro. CLEAR_TOP with SINGLE_TOP reuses an existing
            // BuyPro on the back stack instead of stacking a second one.
            upgradeBtn1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgradeBtn2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            // graphs are a pro feature, so no chart data is built for free users
            history = "";
        }

        // The single bar is a non-short-circuit OR, so both equality checks always run. The chart
        // block is entered only for non-empty, present history.
        if(!(history.equals("n/a") | history.equals(""))) //check to see if data is present.
        {

            final String[] arr1 = history.split(";");

            for(String singlesessiondata: arr1)
            {
                final String[] singlesessiondataarr = singlesessiondata.split(":");

                // The per-session record is looked up by the record's millisecond string; when it
                // exists, its own metric flag decides the unit the weight was saved in.
                final OverallDataWFloat temp = MainWorkouts.overAllWFloat.get(singlesessiondataarr[0]);

                Long thedate = Long.valueOf(singlesessiondataarr[0]);
                int totalreps = Integer.valueOf(singlesessiondataarr[1]);
                Float totalweight = Float.valueOf(singlesessiondataarr[2]);
                Float thisonermax = 0f;

                // A non-metric weight is divided by helperUtils.metricConversion so all sessions
                // are compared in metric. Without a session record, the current unit setting is
                // assumed to be the one the weight was saved in.
                if(temp != null)
                {
                    if(!temp.getMetric())
                    {
                        totalweight = totalweight/ helperUtils.metricConversion;
                    }
                }
                else
                {
                    if(!helperUtils.isMetric)
                    {
                        totalweight = totalweight/helperUtils.metricConversion;
                    }
                }

                // Estimated one-rep max is weight × (1 + reps/30); for example 100 at 10 reps
                // gives 100 × 1.333 = 133.33. One rep uses the weight as is, and zero or negative
                // reps leave the estimate at 0.
                if(totalreps > 1)
                {
                    thisonermax = totalweight * (1+(totalreps/30f));
                }
                else if(totalreps == 1)
                {
                    thisonermax = totalweight;
                }

                // When the display is not metric, both the estimate and the weight are multiplied
                // back by the same factor, so the charts show the user's current unit.
                if(!helperUtils.isMetric)
                {
                    thisonermax = thisonermax * helperUtils.metricConversion;
                    totalweight = totalweight * helperUtils.metricConversion;
                }

                // The set time is moved to 22:59:59.999 local time and converted back to hours, so
                // every session on the same local day gets the same x value whatever its clock
                // time.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                Date jj = new Date(thedate);
                c.setTime(jj);
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                long a = c.getTimeInMillis();
                // Integer division truncates to whole hours, so the 22:59:59.999 point becomes
                // 22:00 local time on the session's day. That hour count is the x value for both
                // charts.
                a = ((a/1000)/60)/60;
                int totrows = oneRMYVals.size();

                // The first record always opens a new point in each list. Volume is weight × reps,
                // for example 60 × 8 = 480.
                if(oneRMYVals.size() == 0) //if its the first set of data
                {
                    oneRMYVals.add(new j_2(a, thisonermax));
                    totalWeightYVals.add(new j_2(a, totalweight * totalreps));
                }
                else //if it is not the first row of data.
                {
                    final SimpleDateFormat mdf = new SimpleDateFormat("yyyyMMdd");
                    mdf.setTimeZone(TimeZone.getDefault());
                    // The hour value is turned back into milliseconds and both it and the last
                    // point's x are formatted as yyyyMMdd, so two records compare equal only when
                    // they fall on the same local day.
                    long timeInMilliSeconds1 = a * 1000 * 60 * 60;
                    String currentdate = mdf.format(new Date(timeInMilliSeconds1));

                    long timeInMilliSeconds2 = (long) oneRMYVals.get(totrows - 1).f() * 1000 * 60 * 60;
                    String historydate = mdf.format(new Date(timeInMilliSeconds2));

                    // On a same-day match, the one-rep-max point keeps the larger of the two
                    // estimates, while the volume point adds this record's weight × reps to the
                    // day's running total.
                    if(currentdate.equals(historydate)) //same day as the previous entry, so merge into it.
                    {
                        if(oneRMYVals.get(totrows - 1).c() < thisonermax)
                        {
                            oneRMYVals.get(totrows-1).e(thisonermax);
                        }
                        totalWeightYVals.get(totrows-1).e(totalWeightYVals.get(totrows - 1).c() + (totalweight*totalreps));
                    }
                    else
                    {
                        oneRMYVals.add(new j_2(a, thisonermax));
                        totalWeightYVals.add(new j_2(a, totalweight * totalreps));
                    }
                }
            } //end of for loop

            final m1.a_2 xAxis11 = xAxis1;
            final m1.a_2 leftAxis22 = leftAxis2;
            final m1.a_2 leftAxis11 = leftAxis1;


            // The x-axis setup differs when there is only one day of data, and it is applied to
            // both charts so they stay in step.
            if(oneRMYVals.size() == 1)
            {
                xAxis11.L(1, true);
                xAxis11.I((24f));
                xAxis2.L(1, true);
                xAxis2.I((24f));
            }
            else
            {
                xAxis11.I((24f));
                xAxis2.I((24f));
            }

            float axisminvalue1;
            float axisminvalue2;

            int sizeofonermdataset = oneRMYVals.size();
            // The history was non-empty, so at least one point exists and index 0 is a safe seed
            // for the minimum and maximum.
            float minvalofonermydata = oneRMYVals.get(0).c();
            float maxvalofonermydata = oneRMYVals.get(0).c();

            float minvalofonervolume = totalWeightYVals.get(0).c();
            float maxvalofonervolume = totalWeightYVals.get(0).c();

            for(int t = 0; t < sizeofonermdataset; t++)
            {
                if(oneRMYVals.get(t).c() < minvalofonermydata)
                {
                    minvalofonermydata = oneRMYVals.get(t).c();
                }

                if(oneRMYVals.get(t).c() > maxvalofonermydata)
                {
                    maxvalofonermydata = oneRMYVals.get(t).c();
                }

                if(totalWeightYVals.get(t).c() < minvalofonervolume)
                {
                    minvalofonervolume = totalWeightYVals.get(t).c();
                }

                if(totalWeightYVals.get(t).c() > maxvalofonervolume)
                {
                    maxvalofonervolume = totalWeightYVals.get(t).c();
                }
            }

            // With several days, each chart's y floor is raised when the spread is under 30% of
            // the maximum. For example, one-rep maxes from 80 to 100 give 20/100 = 0.2, so the
            // floor becomes 80 − 10 = 70. A result below 0 is clamped to 0. If the maximum is 0
            // the ratio is NaN, the test fails and the floor stays as set earlier.
            if((sizeofonermdataset != 1))
            {
                float diffofonermymax = maxvalofonermydata - minvalofonermydata;
                float diffofonervolume = maxvalofonervolume - minvalofonervolume;

                if(diffofonermymax/maxvalofonermydata < 0.3)
                {
                    axisminvalue1 = minvalofonermydata - ((maxvalofonermydata - minvalofonermydata) * 0.5f);
                    if(axisminvalue1 < 0)
                    {
                        leftAxis11.G = 0;
                    }
                    else
                    {
                        leftAxis11.G = axisminvalue1;
                    }
                }

                if(diffofonervolume/maxvalofonervolume < 0.3)
                {
                    axisminvalue2 = minvalofonervolume - ((maxvalofonervolume - minvalofonervolume) * 0.5f);
                    if(axisminvalue2 < 0)
                    {
                        leftAxis22.G = 0;
                    }
                    else
                    {
                        leftAxis22.G = axisminvalue2;
                    }
                }
            }

            // The data set labels end with the current weight unit, which matches the conversion
            // applied to the values above.
            final l_2 set1 = new l_2(oneRMYVals, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            final l_2 set2 = new l_2(totalWeightYVals, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            final k_2 dataSets1 = new k_2(set1);
            oneRMChart.setData(dataSets1);
            oneRMChart.setMaxVisibleValueCount(10);

            final k_2 dataSets2 = new k_2(set2);
            volumeChart.setData(dataSets2);
            volumeChart.setMaxVisibleValueCount(10);

            // Each chart is invalidated to redraw with the data just set.
            oneRMChart.invalidate();
            volumeChart.invalidate();
        } //end of history

        final LinearLayout graphsLayout11 = graphsLayout1;
        final LinearLayout historyLayout11 = historyLayout1;
        final LinearLayout infoLayout11 = infoLayout1;
        final Button infoBtn11 = infoBtn1;
        final Button historyBtn11 = historyBtn1;

        final Button graphBtn11 = graphBtn1;

        // Each tab button shows its own layout, hides the other two, and marks itself with the
        // darker blue while resetting the other buttons to the light blue.
        infoBtn1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                graphsLayout11.setVisibility(View.GONE);
                historyLayout11.setVisibility(View.GONE);
                infoLayout11.setVisibility(View.VISIBLE);

                infoBtn11.setBackgroundColor(android.graphics.Color.rgb(109,175,255));
                graphBtn11.setBackgroundColor(android.graphics.Color.rgb(173,216,230));
                historyBtn11.setBackgroundColor(android.graphics.Color.rgb(173,216,230));
            }
        });

        graphBtn1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                graphsLayout11.setVisibility(View.VISIBLE);
                historyLayout11.setVisibility(View.GONE);
                infoLayout11.setVisibility(View.GONE);

                graphBtn11.setBackgroundColor(android.graphics.Color.rgb(109,175,255));
                infoBtn11.setBackgroundColor(android.graphics.Color.rgb(173,216,230));
                historyBtn11.setBackgroundColor(android.graphics.Color.rgb(173,216,230));
            }
        });

        historyBtn1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                graphsLayout11.setVisibility(View.GONE);
                historyLayout11.setVisibility(View.VISIBLE);
                infoLayout11.setVisibility(View.GONE);

                historyBtn11.setBackgroundColor(android.graphics.Color.rgb(109,175,255));
                graphBtn11.setBackgroundColor(android.graphics.Color.rgb(173,216,230));
                infoBtn11.setBackgroundColor(android.graphics.Color.rgb(173,216,230));
            }
        });


        // The history is read again because, for free users, the first copy was replaced with ""
        // to skip the charts, but the text log is shown to everyone.
        final String history2 = helperUtils.getStringSharedPref(mainname, "n/a");

        if(history2.equals("n/a") | history2.equals("")) //check to see if data is present.
        {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            final String newtext = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
            historyTv.setText(Html.fromHtml(newtext));
        }
        else
        {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // The records are reversed so the newest comes first. The log opens with a heading for
            // the newest record's date, and later headings are added whenever the formatted date
            // changes.
            final String[] arr1 = history2.split(";");
            int totalnumberofsessions = arr1.length;
            final String[] reversedarr = new String[totalnumberofsessions];

            for (int i = 0; i < arr1.length; i++)
            {
                reversedarr[i] = arr1[arr1.length-1-i];
            }

            String[] tempstr1 = reversedarr[0].split(":");
            String date = tempstr1[0];

            // Records are grouped by the formatted date string. All records on one formatted date
            // share a heading and are numbered as sets under it.
            String themessage1 = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(date)) + "</u></b></big><br /><br />";
            ArrayList<String> tempthemessages = new ArrayList<String>();
            String tempstr = "";
            String weightunit;

            int counter1 = 0;
            for(int i = 0; i < totalnumberofsessions; i++)
            {
                // Sessions are added while the counter is below 120. Every session after that is
                // skipped.
                if(counter1 < 120)
                {
                    tempstr = reversedarr[i];
                    tempstr1 = tempstr.split(":");

                    final OverallDataWFloat temp = MainWorkouts.overAllWFloat.get(tempstr1[0]);

                    if(temp != null)
                    {
                        if(temp.getMetric())
                        {
                            weightunit = "kg";
                        }
                        else
                        {
                            weightunit = "lb";
                        }
                    }
                    else
                    {
                        weightunit = helperUtils.getWeightUnit();
                    }

                    String curdate = helperUtils.formatDateTimeReadable(Long.valueOf(tempstr1[0]));

                    // When the formatted date changes, the buffered lines for the previous date
                    // are flushed. Reading the buffer from its end lists that day's sets oldest
                    // first, numbered from 1.
                    if(!helperUtils.formatDateTimeReadable(Long.valueOf(date)).equals(curdate))
                    {
                        for(int nn = 0; nn < tempthemessages.size(); nn++)
                        {
                            // nn ≥ 9 means set number 10 and up, which uses the tab1 resource
                            // instead of tab2 between the number and the text.
                            if(nn >= 9)
                            {
                                themessage1 = themessage1 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (nn+1) + getString(R.string.tab1) +  (tempthemessages.get(tempthemessages.size() - 1 - nn));
                            }
                            else
                            {
                                themessage1 = themessage1 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (nn+1) + getString(R.string.tab2) +  (tempthemessages.get(tempthemessages.size() - 1 - nn));
                            }
                        }

                        tempthemessages.clear();

                        themessage1 = themessage1 + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + curdate + "</u></b></big><br /><br />";
                    }

                    // Each set line shows reps × weight, with the weight rounded through
                    // round3toString and followed by the unit chosen above. The weight is shown as
                    // stored, with no unit conversion.
                    tempthemessages.add("<big>" + tempstr1[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(tempstr1[2])) + "</big> <small>" + weightunit + "</small><br />");

                    // date tracks the previous record's time, so the next iteration can detect a
                    // day change.
                    date = tempstr1[0];

                    counter1++;
                }
            } //end of for loop

            // The loop only flushes when it sees a new date, so the last date's buffered sets are
            // written out here.
            for(int nn = 0; nn < tempthemessages.size(); nn++)
            {
                if(nn >= 9)
                {
                    themessage1 = themessage1 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (nn+1) + getString(R.string.tab1) + (tempthemessages.get(tempthemessages.size() - 1 - nn));
                }
                else
                {
                    themessage1 = themessage1 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (nn+1) + getString(R.string.tab2) + (tempthemessages.get(tempthemessages.size() - 1 - nn));
                }
            }

            tempthemessages.clear();

            // The notice is added only when sessions were left out.
            if(totalnumberofsessions > 120)
            {
                themessage1 = themessage1 + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "(Showing last 120 results)<br />";
            }

            historyTv.setText(Html.fromHtml(themessage1));
        }

        final ImageView backimageview = (ImageView) findViewById(R.id.backArrowIV);

        backimageview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The back arrow behaves like the system back button.
                woreversegripsmithmachinerow.this.onBackPressed();
            }
        });

        final GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(this.droidonroidsgif);
        final ImageView diffiicon = (ImageView)findViewById(R.id.diffiicon);
        final TextView insdetails = (TextView) findViewById(R.id.insdetails);
        final TextView adddetails = (TextView) findViewById(R.id.adddetails);

        final TextView mainname = (TextView) findViewById(R.id.mainname);
        final TextView primuscles = (TextView) findViewById(R.id.primuscles);
        final TextView secmuscles = (TextView) findViewById(R.id.secmuscles);

        mainname.setText(this.mainname);
        primuscles.setText(this.primuscles);
        secmuscles.setText(this.secmuscles);

        // Two related-exercise tiles each open that exercise's activity, reusing an existing
        // instance when one is already on the back stack.
        final ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subbackbarbelldeadlift);
        relbutone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(v.getContext(), wobarbelldeadlift.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Barbell Deadlift");
        final ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subbackwidegrippullup);
        relbuttwo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(v.getContext(), wowidegrippullup.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Wide-Grip Pullup");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);

        // context must be set before the dialog runs, since its adapters are built from it. The
        // dialog can only open from the button wired just below, after this line.
        context = this;

        final ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);

        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Done on every resume, not just in onCreate, so the main menu state and its setup are
        // refreshed each time this screen returns to the front.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Only free users get an ad, placed into the free layout's container by the application
        // object.
        if(!helperUtils.isPro)
        {
            final LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewParentLayout);
        }
    }

    /**
     * Shows a dialog that first lists custom workouts, then swaps its content to a set editor for
     * this exercise. Both views are inflated up front, and the set lists live for the whole
     * dialog, so their rows survive across any swap.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){

        final LayoutInflater inflater = LayoutInflater.from(ctx);
        final View dialogview = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog thedialog = new Dialog(ctx);
        thedialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        thedialog.setContentView(dialogview);
        thedialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        thedialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<String>();
        // Only workouts whose difficulty is "Custom" are offered. When there are none, the helper
        // text is shown instead of an empty-looking list.
        for(final String s : MainWorkouts.workoutsMap.keySet())
        {
            if(MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom"))
            {
                mycworkoutlist.add(s);
            }
        }

        final Button closebtn = (Button) dialogview.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) dialogview.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) dialogview.findViewById(R.id.exercisetowolistv);

        final View editAddExerciseView = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTv = (TextView) editAddExerciseView.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<String>();
        final ArrayList<Integer> editReps = new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();
        // The editor starts with one blank set row ("#", 0 reps, 0 weight). The three lists are
        // kept the same length by adding to all three together.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = (TextView) editAddExerciseView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) editAddExerciseView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) editAddExerciseView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) editAddExerciseView.findViewById(R.id.exercisetowoListView);

        final Button cancelEditAddExerciseBtn = (Button) editAddExerciseView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) editAddExerciseView.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) editAddExerciseView.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) editAddExerciseView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) editAddExerciseView.findViewById(R.id.supersetEditText);


        final exercisetoworkoutlistadapter exercisetoworkoutlistadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolistv.setAdapter(exercisetoworkoutlistadapter);

        if(mycworkoutlist.isEmpty())
        {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }
        else
        {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                woname = mycworkoutlist.get(position);

                // Free users cannot add to a custom workout that already has 12 or more exercises.
                // They get the upgrade dialog, the limit hit is logged, and the dialog stays on
                // the workout list.
                if(!helperUtils.isPro)
                {
                    if(MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)
                    {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // The ".custom" suffix is stripped from the workout key for display only. woname
                // keeps the full key used to look up workoutsMap.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", "")); //change the textview to the clicked workoutname.
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);

                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                thedialog.setContentView(editAddExerciseView); //switch the popup to the set editing view.
            }
        });

        closebtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                thedialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Saving needs at least one set. This also keeps the trailing-";" trim below from
                // running on an empty string.
                if(editSets.size() != 0)
                {
                    String runtotalreps = "";
                    String runtotalweight = "";
                    String superset = null;

                    // Reps and weights are each joined with ";" and the trailing separator is cut,
                    // so reps [8, 10] become "8;10" and weights [40.0, 45.0] become "40.0;45.0".
                    for(int p = 0; p < editReps.size(); p++)
                    {
                        runtotalreps = runtotalreps + String.valueOf(editReps.get(p)) + ";";
                    }
                    runtotalreps = runtotalreps.substring(0, runtotalreps.length()-1);

                    for(int q = 0; q < editWeight.size(); q++)
                    {
                        runtotalweight = runtotalweight + String.valueOf(editWeight.get(q)) + ";";
                    }
                    runtotalweight = runtotalweight.substring(0, runtotalweight.length()-1);

                    // The superset text is taken only while the box is checked; otherwise superset
                    // stays null.
                    if(supersetcheckbox.isChecked())
                    {
                        superset = supersetEditText.getText().toString();
                    }

                    // The exercise's index in helperUtils.maintitle selects its image and class
                    // from the parallel imgid and exerciseClass arrays. If the title is not found,
                    // index 0 is used.
                    int position = 0;
                    for(int h = 0; h < helperUtils.maintitle.length; h++)
                    {
                        if(helperUtils.maintitle[h].equals(mainname))
                        {
                            position = h;
                            break;
                        }
                    }

                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), runtotalreps, runtotalweight, helperUtils.imgid[position], helperUtils.exerciseClass[position], null, null, superset);

                    // The workout list's adapter, if one exists, is refreshed before the whole
                    // workouts map is written to file, so an open list shows the new exercise.
                    if(MainWorkouts.mcwl != null)
                    {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), runtotalreps, runtotalweight, superset);
                    thedialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
                else
                {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new blank row is added to all three lists at once, keeping them the same
                // length, and the shared adapter is told to redraw.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hiding the keyboard is best-effort; any exception is swallowed so adding a row
                // never fails because of it.
                try
                {
                    InputMethodManager mgr = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                catch (Exception e)
                {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Checking the box shows the superset field and focuses it. Unchecking hides it
                // and clears its text.
                if(isChecked)
                {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }
                else
                {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                thedialog.dismiss();
            }
        });
    }

}
