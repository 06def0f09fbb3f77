/*
 * Shows one exercise screen for the seated leg curl. An info tab holds instructions and related
 * exercises, a graph tab charts the estimated one-rep max and the daily total lifted, and a
 * history tab lists past sets as text. onCreate reads the exercise's stored history string from
 * shared preferences twice: once to build chart points, for Pro users only, and once to build the
 * HTML history. It then wires the tab buttons and related-exercise links. The add-to-workout
 * button opens a two-step dialog that picks a custom workout, collects sets in three parallel
 * lists and writes the exercise into MainWorkouts.workoutsMap before saving it to file.
 * onPostResume rebuilds the shared menu and, for free users, places an ad.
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
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import o1.d_2;

import pl.droidsonroids.gif.GifTextView;

public class woseatedlegcurl extends androidx.appcompat.app.AppCompatActivity
{
    /**
     * Fixed display data for this exercise. mainname is also the shared-preference key for its
     * history and the title searched in helperUtils.maintitle when the exercise is saved to a
     * workout.
     */
    final private String mainname = "Seated Leg Curl";
    final private String primuscles = "Hamstrings";
    final private String secmuscles = "Quads";

    final private String insdetails = "1. Sit at the machine and adjust as needed. Place the back of your lower leg on top of padded lever and secure the lap pad against your thighs, just above the knees.\n\n2. Pull the machine lever as far as possible to the back of your thighs by bending at the knees. Exhale as you perform this.\n\n3. Inhale as you slowly return to the starting position.\n\n4. Repeat for the required number of repetitions.";
    final private String adddetails = "The padded lever should be just a few inches under the calves.";
    /**
     * Resource ids for the difficulty icon and the animated demonstration, applied to the
     * ImageView and GifTextView near the end of onCreate.
     */
    final private int diffiicon = R.drawable.mediumdif;
    final private int droidonroidsgif = R.drawable.subhamstringseatedlegcurlgif;


    /**
     * Assigned near the end of onCreate, before the add-to-workout listener is attached, so the
     * dialog's adapters never see it unset.
     */
    private Activity context;
    /**
     * Rebuilt each time a workout is picked in the dialog. The add-set handler calls
     * notifyDataSetChanged on it, which works because that button lives only in part two, and part
     * two is shown only after the adapter is set.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key of the custom workout picked in part one of the dialog. The save handler reads it later
     * to find the workout it updates.
     */
    private String woname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts. Only the free one holds the upgrade buttons
        // and the ad container that are looked up later.
        if(helperUtils.isPro)
        {
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button)findViewById(R.id.infoBtn);
        final Button graphBtn = (Button)findViewById(R.id.graphBtn);
        final Button historyBtn = (Button)findViewById(R.id.historyBtn);
        final LinearLayout  graphsLayout = (LinearLayout)findViewById(R.id.graphsLayout);
        final LinearLayout  historyLayout = (LinearLayout)findViewById(R.id.historyLayout);
        final LinearLayout  infoLayout = (LinearLayout)findViewById(R.id.infoLayout);
        final TextView  historyTV = (TextView)findViewById(R.id.historyTV);
        LineChart oneRMGraph = (LineChart)findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart)findViewById(R.id.volumeGraph);


        //Setup 1RM Graph axis's
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        // Both charts show this red text while they have no data, which is what free users and
        // exercises without history end up with.
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        // The x values are whole hours since the epoch, so the label formatter below converts them
        // back to milliseconds before printing day and month.
        h_2 xAxis = oneRMGraph.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155,92,156));
        xAxis.F(true);
        xAxis.O(new d_2()
        {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                // Example: a point at x = 480000 becomes 480000 × 3,600,000 ms, which the
                // formatter prints as a 'dd MMM' label in the device's time zone.
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(millis));
            }
        });
        //Left axis setup
        i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155,92,116));
        oneRMGraph.getAxisRight().g(false);

        //Setup Volume graph
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        // The volume chart gets the same axis calls and label formatter as the one-rep-max chart,
        // so both plot the same hour-based x values.
        h_2 xAxis2 = volumeGraph.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155,92,156));
        xAxis2.F(true);
        xAxis2.O(new d_2()
        {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(millis));
            }
        });
        //Left axis setup
        i_2 leftAxis2 = volumeGraph.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155,92,116));
        volumeGraph.getAxisRight().g(false);

        // Parallel point lists: index i of oneRM and of volume describe the same training day,
        // because the loop below always appends or updates both together.
        ArrayList<j_2> oneRM = new ArrayList<>();
        ArrayList<j_2> volume = new ArrayList<>();


        // Stored history is a ';'-separated list of 'date:reps:weight' entries, with the date in
        // epoch milliseconds. This literal key is the same text as mainname, which the history
        // section reads later.
        String emptyCheck = helperUtils.getStringSharedPref("Seated Leg Curl", "n/a");
        // Free users get upgrade buttons instead of charts. Clearing emptyCheck skips the whole
        // chart-building block below, and both charts are hidden.
        if(!helperUtils.isPro)
        {
            Button upgrade1 = (Button)findViewById(R.id.upgrade1);
            Button upgrade2 = (Button)findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            emptyCheck="";
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
        }

        // Runs only when history exists and the user is Pro. 'n/a' is the default returned when
        // the key is absent.
        if(!(emptyCheck.equals("n/a") | emptyCheck.equals(""))) {
            //Split values into dates,reps,extraWeight
            String[] splitValues = emptyCheck.split(";");
            for (String entry : splitValues) {
                // Each entry needs at least three ':'-separated parts. findValues[0] is also kept
                // as text because it is the key into MainWorkouts.overAllWFloat.
                String[] findValues = entry.split(":");
                Long findDate = Long.valueOf(findValues[0]);
                int reps = Integer.valueOf(findValues[1]);
                Float weight = Float.valueOf(findValues[2]);
                //Entry is in lb, convert to kg for calculation (if required)
                OverallDataWFloat o = MainWorkouts.overAllWFloat.get(findValues[0]);
                // The per-date record says which unit the weight was logged in. Without a record,
                // the app's current unit is assumed. Either way the weight is in kg by the time
                // the formula runs.
                if(o != null)
                {
                    if(!o.getMetric())
                    {
                        weight = weight/helperUtils.metricConversion;
                    }
                }
                else
                {
                    if(!helperUtils.isMetric)
                    {
                        weight = weight/helperUtils.metricConversion;
                    }
                }

                //Formulas
                Float prediction;
                // The estimate grows by one thirtieth of the weight per rep. For example, 50 kg
                // for 10 reps gives 50 × (1 + 10/30) ≈ 66.7 kg. One rep keeps the weight as is,
                // and zero or fewer reps give 0.
                if (reps > 1) {
                    prediction = weight * (1 + (float) reps / 30);
                } else if (reps == 1) {
                    prediction = weight;
                } else {
                    prediction = 0f;
                }

                //Convert one rm prediction & weight to lbs if units are in lbs.
                if (!helperUtils.isMetric) {
                    prediction = prediction * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                long millis;
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(findDate));
                // Pins every entry to 22:59:59.999 local time on its own day, so all sets from
                // that day land on the same x once truncated to whole hours. The late time keeps
                // the truncated hour on the same local day.
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE,59);
                c.set(Calendar.SECOND,59);
                c.set(Calendar.MILLISECOND, 999);

                // The integer divisions drop minutes and seconds, leaving whole hours since the
                // epoch as the x value.
                millis = c.getTimeInMillis()/1000/60/60;

                //Merge values that correspond to the same day
                int oneRMEntries = oneRM.size();
                // The first entry always starts a new point. Later entries are compared only with
                // the most recent point, so same-day entries merge only when they sit next to each
                // other in the stored string.
                if(oneRM.size() == 0)
                {
                    //Hours as unit of X
                    oneRM.add(new j_2(millis, prediction));
                    volume.add(new j_2(millis, weight*reps));
                }
                else
                {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    dateFormat.setTimeZone(TimeZone.getDefault());
                    // Both days are rendered as local 'yyyyMMdd' strings. The last point's f()
                    // value is multiplied by 3,600,000 as an hour count, matching how x was built.
                    String daySet = dateFormat.format(new Date(millis*60*60*1000));
                    String dayCompare = dateFormat.format(new Date((long)oneRM.get(oneRMEntries-1).f()*60*60*1000));

                    // Same day: keep the higher one-rep-max estimate and add this set's weight ×
                    // reps to the day's total. For example, sets of 10 × 40 and 8 × 45 on one day
                    // give a volume of 400 + 360 = 760.
                    if(daySet.equals(dayCompare))
                    {
                        //Check if higher oneRM Max
                        if(oneRM.get(oneRMEntries-1).c() < prediction)
                        {
                            oneRM.get(oneRMEntries-1).e(prediction);
                        }
                        //Add entries together
                        volume.get(oneRMEntries-1).e((float)volume.get(oneRMEntries-1).c()+weight*reps);
                    }
                    else
                    {
                        //Hours as unit of X
                        oneRM.add(new j_2(millis, prediction));
                        volume.add(new j_2(millis, weight*reps));
                    }

                }
            }//End of split values for loop



            //X axis setup for a single entry or several
            if(oneRM.size() == 1)
            {
                // A single point and several points get different x-axis calls. Both paths pass
                // 24, which is one day in the hour-based x unit, to I.
                xAxis.L(1,true);
                xAxis.I(24f);
                xAxis2.L(1,true);
                xAxis2.I(24f);
            }
            else
            {
                xAxis.I(24f);
                xAxis2.I(24f);
            }
            //Make the default axis have more precision based on collected results
            //Get lowest and highest value plus range
            int end = oneRM.size();
            // Scans both point lists for their lowest and highest values. They have equal length,
            // so one index covers both.
            float biggest,smallest,range;
            smallest = (float)oneRM.get(0).c();
            biggest = (float)oneRM.get(0).c();
            range = 0;
            float biggest2,smallest2,range2;
            smallest2 = (float)volume.get(0).c();
            biggest2 = (float)volume.get(0).c();
            range2 = 0;
            for(int i = 0; i<end;i++)
            {
                if(oneRM.get(i).c() < smallest)
                {
                    smallest = (float)oneRM.get(i).c();
                }
                if(oneRM.get(i).c() > biggest)
                {
                    biggest = (float)oneRM.get(i).c();
                }
                if(volume.get(i).c() < smallest2)
                {
                    smallest2 = (float)volume.get(i).c();
                }
                if(volume.get(i).c() > biggest2)
                {
                    biggest2 = (float)volume.get(i).c();
                }
            }

            // With more than one point, a spread under 30% of the highest value lowers the axis
            // floor to half the spread below the lowest value, clamped at 0. For example, values
            // of 80, 90 and 100 give a range of 20 and a ratio of 0.2, so G becomes 80 − 10 = 70.
            if(end != 1)
            {
                range = biggest-smallest;
                float difference = range/biggest;
                if(difference < 0.30)
                {
                    smallest = smallest-range*0.5f;
                    if(smallest < 0f)
                    {
                        leftAxis.G = 0f;
                    }
                    else
                    {
                        leftAxis.G = smallest;
                    }
                }

                // The volume axis follows the same rule, computed from its own values.
                range2 = biggest2-smallest2;
                float difference2 = range2/biggest2;
                if(difference2 < 0.30)
                {
                    smallest2 = smallest2-range2*0.5f;
                    if(smallest2 < 0f)
                    {
                        leftAxis2.G = 0f;
                    }
                    else
                    {
                        leftAxis2.G = smallest2;
                    }
                }
            }
            // Legend labels carry the current weight unit, matching the conversion applied in the
            // loop.
            l_2 lineDataSet = new l_2(oneRM, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
            lineDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            lineDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 lineDataSet2 = new l_2(volume, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            lineDataSet2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            lineDataSet2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            lineDataSet.H0(true);
            lineDataSet.Q0(true);
            lineDataSet2.H0(true);
            lineDataSet2.Q0(true);
            lineDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            lineDataSet2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object, and invalidate redraws both charts with the new
            // data.
            k_2 lineData = new k_2(lineDataSet);
            oneRMGraph.setData(lineData);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 lineData2 = new k_2(lineDataSet2);
            volumeGraph.setData(lineData2);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }
        // Tab switching: each button shows its own layout, hides the other two, turns itself dark
        // blue and turns the other buttons light blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109,175,255)); //Dark Blue
                graphBtn.setBackgroundColor(Color.rgb(173,216,230)); //Light Blue
                historyBtn.setBackgroundColor(Color.rgb(173,216,230)); //Light Blue
            }
        });
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109,175,255)); //Dark Blue
                infoBtn.setBackgroundColor(Color.rgb(173,216,230)); //Light Blue
                historyBtn.setBackgroundColor(Color.rgb(173,216,230)); //Light Blue
            }
        });
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255)); //Dark Blue
                graphBtn.setBackgroundColor(Color.rgb(173,216,230)); //Light Blue
                infoBtn.setBackgroundColor(Color.rgb(173,216,230)); //Light Blue
            }
        });

        // Reads the history again under the same key but without the Pro check, so free users
        // still see their past sets.
        String emptyCheckHistory = helperUtils.getStringSharedPref(mainname, "n/a");
        String formatResults = "";
        // Caps how many stored entries are shown. Older entries are dropped, and a note is
        // appended when that happens.
        final int TOTALSHOWED = 120;
        if((emptyCheckHistory.equals("n/a") | emptyCheckHistory.equals("")))
        {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            formatResults += "<br /><br />"+"<b>Exercise not completed.</b>"+"<br /><small>Come back when you've performed this exercise</small>.";
        }
        else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] splitValues = emptyCheckHistory.split(";");
            // Reverses the entries so the newest comes first.
            String[] reverseValue = new String[splitValues.length];

            for(int i = 0; i < splitValues.length; i++)
            {
                reverseValue[i] = splitValues[(splitValues.length-1)-i];
            }
            //Show latest ones first as a priority, also setup header
            String moreData[] = reverseValue[0].split(":");
            // The newest entry's date opens the first day header. oldDate then tracks the previous
            // entry, so a change of date starts a new group.
            String oldDate = moreData[0];
            formatResults += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(oldDate))+"</u></b></big><br /><br />";
            int totalShowSets = 0;
            ArrayList<String> aQue = new ArrayList<>();
            // Groups consecutive entries whose readable dates match into aQue, and flushes the
            // group each time the date changes.
            for(int i = 0; i < reverseValue.length; i++)
            {
                if(totalShowSets >= TOTALSHOWED)
                {
                    break;
                }
                //Formatting to make it look clean
                String data[] = reverseValue[i].split(":");
                //Unit the entry was recorded in
                OverallDataWFloat o = MainWorkouts.overAllWFloat.get(data[0]);
                String dataUnit = "";
                if(o != null)
                {
                    if(o.getMetric())
                    {
                        dataUnit = "kg";
                    }
                    else
                    {
                        dataUnit = "lb";
                    }
                }
                else
                {
                    dataUnit = helperUtils.getWeightUnit();
                }
                String date = helperUtils.formatDateTimeReadable(Long.valueOf(data[0]));

                // Dates are compared after formatDateTimeReadable, so two entries share a group
                // whenever that format renders them the same.
                if(helperUtils.formatDateTimeReadable(Long.valueOf(oldDate)).equals(date))
                {
                    aQue.add("<big>"+data[1]+"</big> x <big>"+helperUtils.round3toString(Double.valueOf(data[2]))+"</big> <small>" + dataUnit+"</small><br />");
                }
                else
                {
                    // aQue holds the day's sets newest first, so reading it from the back numbers
                    // them oldest first. For example, reversed entries t2 (8 × 50) then t1 (10 ×
                    // 50) print as Set 1 10 × 50 and Set 2 8 × 50. Set numbers 10 and up take the
                    // tab1 string, lower numbers take tab2.
                    for(int y = 0; y < aQue.size(); y++)
                    {
                        if(y >= 9)
                        {
                            formatResults += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+ (y + 1)+getString(R.string.tab1) + aQue.get(aQue.size() - 1 - y);
                        }
                        else
                        {
                            formatResults += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+ (y + 1)+getString(R.string.tab2) + aQue.get(aQue.size() - 1 - y);
                        }
                    }
                    aQue.clear();
                    formatResults += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+date+"</u></b></big><br /><br />";
                    aQue.add("<big>"+data[1]+"</big> x <big>"+helperUtils.round3toString(Double.valueOf(data[2]))+"</big> <small>" + dataUnit+"</small><br />");
                }
                oldDate = data[0];
                // Every entry consumed counts toward the cap, including one that starts a new day.
                totalShowSets++;
            }
            // The last group is never flushed inside the loop, so it is written here with the same
            // reverse numbering.
            for(int i = 0; i < aQue.size(); i++)
            {
                if(i >= 9)
                {
                    formatResults += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+ (i + 1)+getString(R.string.tab1) + aQue.get(aQue.size() - 1 - i);
                }
                else
                {
                    formatResults += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+ (i + 1)+getString(R.string.tab2) + aQue.get(aQue.size() - 1 - i);
                }
            }
            aQue.clear();
            // Fewer consumed entries than stored ones means the cap cut the list short.
            if(totalShowSets < reverseValue.length)
            {
                formatResults +="<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last "+TOTALSHOWED+" results)"+"<br />";
            }
        }
        // The history is built as HTML, so Html.fromHtml renders its bold, underline, size and
        // non-breaking-space markup.
        historyTV.setText(Html.fromHtml(formatResults));

        ImageView backArrow = (ImageView)findViewById(R.id.backArrowIV);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroids = (GifTextView)findViewById(R.id.droidonroidsgif);
        droidonroids.setBackgroundResource(droidonroidsgif);

        ImageView diffii = (ImageView)findViewById(R.id.diffiicon);
        TextView insdetailstxt = (TextView)findViewById(R.id.insdetails);
        TextView adddetailstxt = (TextView)findViewById(R.id.adddetails);


        ((TextView)findViewById(R.id.mainname)).setText(mainname);
        ((TextView)findViewById(R.id.primuscles)).setText(primuscles);
        ((TextView)findViewById(R.id.secmuscles)).setText(secmuscles);


        ImageView rel1 = (ImageView)findViewById(R.id.relbutone);
        // Related-exercise tiles open their own exercise screens. CLEAR_TOP with SINGLE_TOP brings
        // an existing instance of that screen back to the top of the stack instead of stacking a
        // new one.
        rel1.setBackgroundResource(R.drawable.subhamslyinglegcurls);
        rel1.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v) {
                Intent in = new Intent(v.getContext(), wolyinglegcurl.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(in);

            }
        });



        ImageView rel2 = (ImageView)findViewById(R.id.relbuttwo);
        rel2.setBackgroundResource(R.drawable.subhamsromdeadliftswithdumbells);
        rel2.setOnClickListener(new View.OnClickListener()
        {

            @Override public void onClick(View v) {
                Intent in = new Intent(v.getContext(), woromandeadliftwithdumbbells.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(in);

            }
        });




        ((TextView)findViewById(R.id.reltextone)).setText("Lying Leg Curls");
        ((TextView)findViewById(R.id.reltexttwo)).setText("Romanian Deadlift With Dumbbells");

        insdetailstxt.setText(insdetails);

        adddetailstxt.setText(adddetails);
        diffii.setImageResource(diffiicon);

        // Must be set before the add button below is wired, because the dialog's adapters are
        // built with this field.
        context = woseatedlegcurl.this;

        final ImageView addToWorkoutButton = (ImageView)findViewById(R.id.addtowobtn);
        addToWorkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

    }

    /**
     * Builds a two-part dialog. Part one lists custom workouts; part two collects sets for this
     * exercise and saves them into the picked workout. Part two is inflated up front and swapped
     * in with setContentView once a workout is picked.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx)
    {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View rootview = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // The title feature must be requested before any content is set, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootview);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        Set<String> allWorkouts = MainWorkouts.workoutsMap.keySet();

        // Only workouts whose difficulty is 'Custom' are offered in part one.
        for(String x : allWorkouts)
        {
            if(MainWorkouts.workoutsMap.get(x).getDifficulty().equals("Custom"))
            {
                mycworkoutlist.add(x);
            }
        }

        Button closeBtn = (Button) rootview.findViewById(R.id.closeBtn);
        TextView noWorkouts = (TextView)rootview.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseListView = (ListView) rootview.findViewById(R.id.exercisetowolistv);

        //Also initiate part two of the dialog as well, afterwards pick which part to show.
        final View rootview2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightSelectTv = (TextView)rootview2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightSelectTv.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());

        // Parallel set lists shared with EditExerciseListAdapter and the save handler. They start
        // with one empty set: '#', 0 reps and 0 weight.
        final ArrayList<String> setNo = new ArrayList<>();
        final ArrayList<Integer> reps = new ArrayList<>();
        final ArrayList<Float> weight = new ArrayList<>();
        setNo.add("#");
        reps.add(0);
        weight.add(0f);

        final TextView workoutnametextview = (TextView)rootview2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) rootview2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView)rootview2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) rootview2.findViewById(R.id.exercisetowoListView);
        Button cancelEditBtn = (Button) rootview2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addAnotherSetBtn = (Button) rootview2.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button) rootview2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox)rootview2.findViewById(R.id.supersetcheckbox);
        final EditText supersetname = (EditText)rootview2.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter mc = new exercisetoworkoutlistadapter(context,
                R.layout.exercisetoworkoutlistlayout, mycworkoutlist);

        exerciseListView.setAdapter(mc);
        // The helper text appears only when no custom workout exists.
        if(mycworkoutlist.isEmpty())
        {
            noWorkouts.setVisibility(View.VISIBLE);
        }
        else
        {
            noWorkouts.setVisibility(View.INVISIBLE);
        }

        //private onclick functions
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> arg0, View view, int arg2,
                                    long arg3){
                woname = mycworkoutlist.get(arg2);

                // Free users may not add to a workout that already holds 12 or more exercises. The
                // click is logged, and part two is never shown.
                if(!helperUtils.isPro && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12))
                {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    //Log event.
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }
                // Workout keys carry a '.custom' suffix, which is stripped for display.
                workoutnametextview.setText(mycworkoutlist.get(arg2).replace(".custom", ""));

                exerciseIV.setBackgroundResource(R.drawable.subhamstringseatedlegcurlgif);

                exerciseNametv.setText("Seated Leg Curl");

                // The adapter is bound to the picked workout name and the three shared lists, so
                // edits in the list land in the same lists the save handler reads.
                editExerciseListAdapter = new EditExerciseListAdapter(context,
                        R.layout.editexerciselistadapter, mycworkoutlist.get(arg2), setNo, reps,weight);

                exercisetowoListView.setAdapter(editExerciseListAdapter);


                //Swap part one with part two.
                dialog.setContentView(rootview2);
            }
        };
        exerciseListView.setOnItemClickListener(itemClickListener);

        //View Logic
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //If there are less than one set, don't set anything
                if(setNo.size() != 0)
                {
                    // Joins reps and weights into ';'-separated strings and strips the trailing
                    // separator. For example, reps [10, 8] and weights [40.0, 45.0] become '10;8'
                    // and '40.0;45.0'.
                    String repResult = "";
                    String weightResult = "";
                    for(int i = 0; i< reps.size(); i++)
                    {
                        repResult += String.valueOf(reps.get(i))+";";
                    }
                    repResult = repResult.substring(0,repResult.length()-1);

                    for(int i = 0; i< weight.size(); i++)
                    {
                        weightResult += String.valueOf(weight.get(i))+";";
                    }
                    weightResult = weightResult.substring(0,weightResult.length()-1);

                    // The superset name is passed only when the box is checked, and null
                    // otherwise.
                    String superSetNameS = null;
                    if(supersetcheckbox.isChecked()){
                        superSetNameS = supersetname.getText().toString();

                    }
                    //Get array position for the exercise image and class.
                    int arrayPosition = 0;
                    // Finds this exercise's index in helperUtils.maintitle to pick the matching
                    // image id and exercise class. When no title matches, index 0 is used.
                    for(int i = 0; i < helperUtils.maintitle.length ; i++)
                    {
                        if(helperUtils.maintitle[i].equals(mainname))
                        {
                            arrayPosition = i;
                            break;
                        }
                    }
                    //Create exercise in workouts
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname,
                            setNo.size(),repResult,weightResult,helperUtils.imgid[arrayPosition],
                            helperUtils.exerciseClass[arrayPosition],null,null, superSetNameS);

                    // Refreshes the main workout list only if it exists, then writes the whole map
                    // to file before logging and closing.
                    if(MainWorkouts.mcwl != null)
                    {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    //Save to workouts file
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    //Create firebase event exercise
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,mainname,setNo.size(),repResult,weightResult, superSetNameS);
                    //Dialog
                    dialog.dismiss();

                    //Show your exercise has been added!
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
                else
                {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });
        addAnotherSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Add another set to the exercise being displayed
                setNo.add("#");
                // Appends a blank set to the same lists the adapter shows and refreshes it. Hiding
                // the keyboard is best effort, and any exception from it is ignored.
                reps.add(0);
                weight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try
                {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                catch(Exception e){}
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the superset name field and focuses it. Unchecking hides the
                // field and clears its text, so a stale name is never saved.
                if(isChecked) {
                    supersetname.setVisibility(View.VISIBLE);
                    supersetname.requestFocus();
                } else {
                    supersetname.setVisibility(View.INVISIBLE);
                    supersetname.setText("");
                }
            }
        });
        cancelEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onPostResume(){
        super.onPostResume();
        // Sets the menu state before rebuilding the shared main menu for this screen. Free users
        // also get an ad placed in the container that only the free layout is looked up for.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if(!helperUtils.isPro)
        {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode app = (ApplicationOnCreateCode)getApplication();
            app.placeAd(adViewParentLayout);
        }
    }
}
