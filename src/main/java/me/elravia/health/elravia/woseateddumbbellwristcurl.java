/*
 * Shows the detail screen for one fixed exercise, with three tabs: instructions, two progress
 * charts and a text history. The charts and the history are both built in onCreate from one stored
 * string of semicolon-separated time:reps:weight records, read from shared preferences under the
 * exercise name. The chart path converts each record's weight to a common unit, estimates a
 * one-rep max and folds the records into one point per local day for two series. Free users skip
 * that path and get upgrade buttons instead. A two-step dialog lets the user add the exercise to a
 * custom workout in MainWorkouts.workoutsMap; its listeners share woname, editExerciseListAdapter
 * and three per-set lists, so a workout must be picked before sets can be added or saved.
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
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class woseateddumbbellwristcurl extends androidx.appcompat.app.AppCompatActivity {


    /**
     * Shown as the title. The same text also appears as a literal for the shared-preference
     * history key and as the exercise title on save, so all of these must change together.
     */
    private final String mainname = "Seated Dumbbell Wrist Curl";
    private final String primuscles = "Forearms";
    /**
     * Empty, so the secondary-muscles view gets empty text.
     */
    private final String secmuscles = "";
    /**
     * Plain text with newline breaks, set straight on a TextView rather than parsed as HTML.
     */
    private final String insdetails = "1. Sit on the edge of a flat bench with dumbbells in each hand. Your forearms should be resting on your thighs with your wrist hanging over the edge of your thighs and facing upwards to the roof.\n" +
            "\n" +
            "2. Exhale as you curl your wrists upwards.\n" +
            "\n" +
            "3. Pause for a second before you breath in and curl your wrists down again.\n" +
            "\n" +
            "4. Repeat for the required number of repetitions.";
    private final String adddetails = "This may also be performed with your palms facing down.\n" +
            "\n" +
            "You can use a barbell for this exercise. However with dumbbells you can focus on one arm at a time.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subforearmsseateddumbellwristcurlgif;
    /**
     * Assigned to this near the end of onCreate. The dialog passes it to both of its adapters, so
     * it must be set before the add button can be pressed.
     */
    private Activity context;
    /**
     * Created only when a workout row is clicked in the dialog. The add-set button notifies it,
     * and that button becomes reachable only after the same click swaps in the second layout.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Full map key of the chosen custom workout. The list click writes it and the save button
     * reads it.
     */
    private String woname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must hold every view id looked up below. The upgrade buttons are looked up
        // only on the free path.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        }
        else {
            setContentView(R.layout.wogroupfree);
        }

        //infobtn
        final Button infobtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

        final TextView historyTextView = (TextView) findViewById(R.id.historyTV);

        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 xAxisOne = oneRMGraph.getXAxis();
        xAxisOne.N(3f);
        xAxisOne.M(3f);
        xAxisOne.S(h_2.a_2.BOTTOM);
        xAxisOne.i(10f);
        xAxisOne.G(true);
        xAxisOne.H(false);
        xAxisOne.h(Color.rgb(155, 92, 156));
        xAxisOne.F(true);

        // X values are whole hours since the epoch (see timeInHours below), so the label turns
        // them back into milliseconds and formats day and month in the device zone. For example,
        // 480000 becomes 1,728,000,000,000 ms before formatting.
        xAxisOne.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });
        i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 xAxisTwo = volumeGraph.getXAxis();
        xAxisTwo.N(3f);
        xAxisTwo.M(3f);
        xAxisTwo.S(h_2.a_2.BOTTOM);
        xAxisTwo.i(10f);
        xAxisTwo.G(true);
        xAxisTwo.H(false);
        xAxisTwo.h(Color.rgb(155, 92, 156));
        xAxisTwo.F(true);
        // Same formatter as the first chart, because both charts use the same hour-based x values.
        xAxisTwo.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });
        i_2 leftAxisTwo = volumeGraph.getAxisLeft();
        leftAxisTwo.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisTwo.H(true);
        leftAxisTwo.J(true);
        leftAxisTwo.E(0);
        leftAxisTwo.j(0f);
        leftAxisTwo.h(Color.rgb(155, 92, 116));
        i_2 rightAxisTwo = volumeGraph.getAxisRight();
        rightAxisTwo.g(false);

        // These two series are filled in lockstep below. Each record either adds a new day to both
        // or updates the last day of both, so they always have the same size, which the min/max
        // loop relies on.
        ArrayList<j_2> lineEntriesOneRMLeft = new ArrayList<>();
        ArrayList<j_2> lineEntriesVolumeLeft = new ArrayList<>();
        // "n/a" comes back when nothing has been saved under this key yet.
        String getValue = helperUtils.getStringSharedPref("Seated Dumbbell Wrist Curl", "n/a");
        // For free users the charts are hidden, and getValue is blanked so the parsing block below
        // is skipped.
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById((R.id.upgrade2));
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent NRpI = new Intent(v.getContext(), BuyPro.class);
                    NRpI.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(NRpI);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent NRpI = new Intent(v.getContext(), BuyPro.class);
                    NRpI.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(NRpI);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            getValue = "";
        }
        // Runs only with at least one stored record. Each record needs three colon-separated
        // numeric fields, or the parse calls throw.
        if (!(getValue.equals("n/a") | getValue.equals(""))) {
            String[] odata = getValue.split(";");
            for (String s : odata) {
                //each entry is time:reps:weight
                String[] insplit = s.split(":");
                // Millisecond timestamp of the set. The raw string form of it is also the lookup
                // key used on the next lines.
                Long time = Long.valueOf(insplit[0]);
                int reps = Integer.valueOf(insplit[1]);
                Float weight = Float.valueOf(insplit[2]);
                // Per-session data is keyed by the same timestamp string. When an entry is found,
                // its metric flag tells which unit this record's weight was entered in.
                OverallDataWFloat overallDataWFloatnullable = MainWorkouts.overAllWFloat.get(insplit[0]);
                Boolean kg;
                if (overallDataWFloatnullable != null) {
                    kg = overallDataWFloatnullable.getMetric();
                } else {//for old version exercises
                    kg = helperUtils.isMetric;
                }
                // Weights are brought to metric first, so records saved in different units are
                // compared on one scale.
                if (!kg) {//imperial, convert to metric
                    weight = weight / helperUtils.metricConversion;
                }
                Float oneRMi = 0f;
                // For example, 20 for 10 reps gives 20 * (1 + 10/30) ≈ 26.67. A single rep uses
                // the weight as is, and 0 reps leaves the estimate at 0.
                if (reps > 1) {//estimate one rep max from several reps
                    oneRMi = weight * (1 + ((float) reps / 30));
                } else if (reps == 1) {
                    oneRMi = weight;
                }
                //imperial, convert back to imperial
                if (!helperUtils.isMetric) {//imperial
                    // After the estimate, both values are turned into the unit currently selected,
                    // so the plotted values follow the user's setting whatever unit each record
                    // was saved in.
                    oneRMi = oneRMi * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }
                //make time 10pm
                Calendar getCalendarHackforAllTime = Calendar.getInstance();
                // Pinning every record to 22:59:59.999 local time gives all sets of one day the
                // same hour value. The day comparison below and the hour-based axis then agree.
                getCalendarHackforAllTime.setTimeZone(TimeZone.getDefault());
                getCalendarHackforAllTime.setTime(new Date(time));
                getCalendarHackforAllTime.set(Calendar.HOUR_OF_DAY, 22);//10pm
                getCalendarHackforAllTime.set(Calendar.MINUTE, 59);
                getCalendarHackforAllTime.set(Calendar.SECOND, 59);
                getCalendarHackforAllTime.set(Calendar.MILLISECOND, 999);
                long timeInL3 = getCalendarHackforAllTime.getTimeInMillis();//milli
                // Integer division truncates to whole hours since the epoch. Counts of this size,
                // such as 480000, stay exact when cast to float for the entries.
                long timeInHours = timeInL3 / 1000 / 60 / 60;//milli to hours
                //if previous entryline has the same date (yyyymmdd) , retrieve the highest one-rep max and volume (weight * reps) and put it in that entry
                int entraies = lineEntriesOneRMLeft.size();

                if (lineEntriesOneRMLeft.size() == 0) {
                    lineEntriesOneRMLeft.add(new j_2((float) timeInHours, oneRMi));
                }
                else {
                    // Two records count as the same day when they format to the same yyyyMMdd
                    // string in the default zone. Both hour values are turned back into
                    // milliseconds for this check.
                    SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMMdd");
                    sdf3.setTimeZone(TimeZone.getDefault());
                    String current_date = sdf3.format(new Date(timeInHours * 60 * 60 * 1000));
                    String lastdate = sdf3.format(new Date(( (long) lineEntriesOneRMLeft.get(entraies - 1).f()) *  60 *  60 * 1000));
                    //check if dates equal
                    //if not equal we add
                    if (current_date.equals(lastdate)) {//dates equal, get best one rep max and set that
                        // Records are processed in stored order, so only the last entry can share
                        // this record's date. That day keeps the larger estimate.
                        if (lineEntriesOneRMLeft.get(entraies - 1).c() < oneRMi) {//if less than current one
                            lineEntriesOneRMLeft.get(entraies - 1).e(oneRMi);
                        }
                    }
                    else {
                        lineEntriesOneRMLeft.add(new j_2((float) timeInHours, oneRMi));
                    }
                }
                //one-rep max done, VOLUME now!
                if (lineEntriesVolumeLeft.size() == 0) {
                    lineEntriesVolumeLeft.add(new j_2((float) timeInHours, weight * reps));
                }
                else {
                    int count = lineEntriesVolumeLeft.size();
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
                    sdf2.setTimeZone(TimeZone.getDefault());
                    String current_date = sdf2.format(new Date(timeInHours * 60 * 60 * 1000));
                    String lastdate = sdf2.format(new Date(((long) lineEntriesVolumeLeft.get(count - 1).f()) * 60 * 60 * 1000));
                    if (current_date.equals(lastdate)) {//dates equal, set add to exercise
                        // Volume is summed per day. For example, sets of 10 x 20 and 8 x 22.5 on
                        // one day give 200 + 180 = 380.
                        lineEntriesVolumeLeft.get(count - 1).e(lineEntriesVolumeLeft.get(count - 1).c() + weight * reps);
                    }
                    else {
                        lineEntriesVolumeLeft.add(new j_2((float) timeInHours, weight * reps));
                    }
                }
            }
            m1.a_2 xAxis = xAxisOne;
            m1.a_2 leftAxist = leftAxisTwo;
            m1.a_2 leftAxis2 = leftAxis;
            // Same-day records have already been merged, so a size of 1 here means every record
            // fell on one date.
            if (lineEntriesOneRMLeft.size() == 1) {//one entry
                xAxis.L(1, true);//see setLabelCount()
                // Both x axes get the same value in both branches.
                xAxis.I(24f);
                xAxisTwo.L(1, true);
                xAxisTwo.I(24f);
            }
            else {
                xAxis.I(24f);//interval since axis range can only be split into a number of intervals, so we need to have atleast 24f so that the splits will be a value of 1 (one day)
                xAxisTwo.I(24f);
            }
            //get min and max values, if they are too close to the lower axis, adjust it so theyre within range
            //but if because we dont want -1 axis lower bounds, if -value, set to 0
            int entraies = lineEntriesOneRMLeft.size();
            float min1 = lineEntriesOneRMLeft.get(0).c();
            float max1 = lineEntriesOneRMLeft.get(0).c();
            // Both lists are non-empty here, because the block runs only after at least one record
            // was parsed.
            float min2 = lineEntriesVolumeLeft.get(0).c();
            float max2 = lineEntriesVolumeLeft.get(0).c();
            float interval = 0;
            // The loop bound comes from the one-rep-max list but also indexes the volume list.
            // This works only because the two lists grow together.
            for (int x = 0; x < entraies; x++) {
                if (lineEntriesOneRMLeft.get(x).c() < min1) {
                    min1 = lineEntriesOneRMLeft.get(x).c();
                }
                if (lineEntriesOneRMLeft.get(x).c() > max1) {
                    max1 = lineEntriesOneRMLeft.get(x).c();
                }
                if (lineEntriesVolumeLeft.get(x).c() < min2) {
                    min2 = lineEntriesVolumeLeft.get(x).c();
                }
                if (lineEntriesVolumeLeft.get(x).c() > max2) {
                    max2 = lineEntriesVolumeLeft.get(x).c();
                }
            }
            // With a single day no G value is written.
            if (entraies!=1){//if theres more than one
                interval = max1 - min1;
                float interval2 = max2 - min2;
                // When the spread is under 30% of the maximum, G is set to half a spread below the
                // minimum, but never below 0. For example, max 100 and min 90 give spread 10 and
                // ratio 0.1, so G becomes 90 - 5 = 85.
                if (((interval / max1)) < 0.3) {//if less than 30% adjust left axis lower bound
                    if ((min1 - (0.5f * interval)) < 0f) {//set
                        leftAxis2.G = 0;
                    }
                    else {
                        leftAxis2.G = min1 - (0.5f * interval);
                    }
                }
                // Same rule for the volume series. leftAxist refers to the volume chart's left
                // axis, while leftAxis2 refers to the one-rep-max chart's left axis.
                if (((interval2 / max2)) < 0.3) {//if less than 30% adjust left axis lower bound
                    if ((min2 - (0.5f * interval2)) < 0f) {//set
                        leftAxist.G = 0;
                    }
                    else {
                        leftAxist.G = min2 - (0.5f * interval2);
                    }
                }
            }

            // The legend takes its unit from the current setting, matching the conversion back
            // done in the loop.
            l_2 dataSet1 = new l_2(lineEntriesOneRMLeft, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());

            dataSet1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            dataSet1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 dataSet2 = new l_2(lineEntriesVolumeLeft, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());

            dataSet2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            dataSet2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            dataSet1.H0(true);
            dataSet1.Q0(true);
            dataSet2.H0(true);
            dataSet2.Q0(true);
            dataSet1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            dataSet2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // Each chart gets its own data object. invalidate then makes the charts redraw with
            // the new data.
            k_2 lineData1 = new k_2(dataSet1);
            oneRMGraph.setData(lineData1);
            oneRMGraph.setMaxVisibleValueCount(10);//only 10 entries
            k_2 lineData2 = new k_2(dataSet2);
            volumeGraph.setData(lineData2);
            volumeGraph.setMaxVisibleValueCount(10);//only 10 entries
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Each of the three tab buttons shows its own layout, hides the other two, gives itself
        // the darker colour and resets the other two buttons to the lighter one.
        infobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infobtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infobtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infobtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });
        //GET EXERCISE DATA!!!
        String exercisedata = helperUtils.getStringSharedPref("Seated Dumbbell Wrist Curl", "n/a");
        String line = "";
        // With no stored records, a centred placeholder message is shown instead of a list.
        if (exercisedata.equals("n/a") | exercisedata.equals("")) {
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            line = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] hist = exercisedata.split(";");
            //reverse list
            String[] histrev = new String[hist.length];
            // The reversed copy puts the newest record first, so the 120-record limit keeps the
            // latest sets.
            for (int i = 0; i < hist.length; i++) {
                histrev[i] = hist[hist.length - 1 - i];
            }
            // current holds the timestamp of the date group being collected. Its readable date
            // opens the first heading.
            String current = histrev[0].split(":")[0];
            line = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                    helperUtils.formatDateTimeReadable(Long.valueOf(current))
                    + "</u></b></big><br /><br />";
            ArrayList<String> setsdate = new ArrayList<>();
            // x counts records, not days, so at most 120 sets are shown across all dates.
            int x = 0;//limit to the latest 120 results
            for (String s : histrev) {
                if (x<120) {
                    String[] meshda = s.split(":");
                    // The unit label is chosen per record, as in the chart path. It falls back to
                    // the current global unit when no session data is found.
                    OverallDataWFloat overallDataWFloatnullable = MainWorkouts.overAllWFloat.get(meshda[0]);
                    String kglb;
                    if (overallDataWFloatnullable != null) {
                        kglb = overallDataWFloatnullable.getMetric() ? "kg" : "lb";
                    } else {//for old version exercises
                        kglb = helperUtils.getWeightUnit();
                    }
                    String currentforinner = helperUtils.formatDateTimeReadable(Long.valueOf(meshda[0]));
                    // When the readable date changes, the sets buffered for the previous date are
                    // written out before the new date's heading.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(current)).equals(currentforinner)) {//if not equal dates
                        //if current not array list, print all the array list and clear it!
                        for (int y = 0; y < setsdate.size(); y++) {
                            // The buffer holds newest first, so reading it from the end numbers
                            // the sets from the oldest. For example, a buffer [c, b, a] prints Set
                            // 1 a, Set 2 b, Set 3 c. Sets numbered 10 and up use tab1; lower ones
                            // use tab2.
                            if (y >= 9) {//set 10 and above
                                line = line + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + (getString(R.string.tab1)) + setsdate.get(setsdate.size() - 1 - y);
                            }
                            else {
                                line = line + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + (getString(R.string.tab2)) + setsdate.get(setsdate.size() - 1 - y);
                            }

                        }
                        setsdate.clear();//clear the set
                        line = line + "<br />&nbsp;&nbsp;&nbsp;&nbsp;" +
                                "<big><b>>&nbsp;&nbsp;<u>" + currentforinner
                                + "</u></b></big><br /><br />";

                    }
                    // Reps are shown as stored. The weight goes through round3toString and is
                    // shown in the unit it was recorded in, with no conversion.
                    setsdate.add("<big>" + meshda[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(meshda[2])) + "</big> <small>" + kglb + "</small><br />");
                    current = meshda[0];
                    x = x + 1;
                }
            }
            // Writes out the last date's group. The loop never flushes it, because no later date
            // follows to trigger the flush.
            for (int y = 0; y < setsdate.size(); y++) {
                if (y >= 9) {//set 10 and above
                    line = line + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + (getString(R.string.tab1)) + setsdate.get(setsdate.size() - 1 - y);
                } else {
                    line = line + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + (getString(R.string.tab2)) + setsdate.get(setsdate.size() - 1 - y);
                }
            }
            setsdate.clear();
            // The note appears only when records were actually cut, that is, when more than 120
            // exist.
            if (histrev.length > 120) {
                line = line + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The history string is HTML; entities such as &nbsp; and the tags are rendered by
        // Html.fromHtml.
        historyTextView.setText(Html.fromHtml(line));

        //back arrow logic
        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen arrow behaves like the system back action.
                onBackPressed();
            }
        });

        GifTextView droidonroidsSurfaceView = (GifTextView) findViewById(R.id.droidonroidsgif); //get droidonroidsgif
        droidonroidsSurfaceView.setBackgroundResource(droidonroidsgif);
        ImageView diffiI = (ImageView) findViewById(R.id.diffiicon); // difficulty icon
        TextView insD = (TextView) findViewById(R.id.insdetails); //get all the details
        TextView addD = (TextView) findViewById(R.id.adddetails);
        TextView mainnameT = (TextView) findViewById(R.id.mainname);
        TextView primuscles = (TextView) findViewById(R.id.primuscles);
        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);
        mainnameT.setText(mainname); //set exercise name!
        // This local primuscles TextView hides the field of the same name, so the text is written
        // as a literal that matches the field's value.
        primuscles.setText("Forearms");
        secmuscles.setText(this.secmuscles);
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        // Related-exercise buttons open other exercise screens with CLEAR_TOP and SINGLE_TOP. If
        // that screen is already in the task, it is brought forward instead of stacking a new
        // copy.
        relbutone.setBackgroundResource(R.drawable.subforearmspalmdownwristcurloverbench);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent NRpI = new Intent(v.getContext(), wopalmsdownwristcurlsoverbench.class);
                NRpI.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(NRpI);
            }
        });
        TextView relbutonetextt = (TextView) findViewById(R.id.reltextone);
        relbutonetextt.setText("Palms-Down Wrist Curl Over Bench");
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subforearmsfarmerswalk);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent NRpI = new Intent(v.getContext(), wofarmerswalk.class);
                NRpI.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(NRpI);
            }
        });
        TextView relbuttexttwo = (TextView) findViewById(R.id.reltexttwo);
        relbuttexttwo.setText("Farmers Walk");
        insD.setText(insdetails); //set stuff
        addD.setText(adddetails);
        diffiI.setImageResource(diffiicon);
        // Must be set before the add button can open the dialog, because the dialog's adapters
        // receive this field.
        context = this;//set activity here!

        ImageView add2wobtn = (ImageView) findViewById(R.id.addtowobtn);
        add2wobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }
    /**
     * Builds one dialog that first lists custom workouts and then, after a pick, replaces its own
     * content with the set editor. Closing or cancelling in either step dismisses it. Only the
     * save button writes to the workouts map and persists it.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        ///////part one///////
        LayoutInflater li = LayoutInflater.from(ctx);
        final View dialogViewFIRST = li.inflate(R.layout.exercisetoworkoutpartone, null);
        //////////////////make a popup dialog!/////////////////////////////////

        final Dialog dialog = new Dialog(ctx);

        // Window features must be requested before setContentView, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(dialogViewFIRST);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();
        // Only workouts whose difficulty is "Custom" are offered. They appear in the key order of
        // MainWorkouts.workoutsMap.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        Set<String> wonameset = MainWorkouts.workoutsMap.keySet();
        for (String s : wonameset) {
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {//CUSTOMMMMM WORKOUTS ONLY!!
                mycworkoutlist.add(s);
            }
        }

        Button closeBtn = (Button) dialogViewFIRST.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = (TextView) dialogViewFIRST.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = (ListView) dialogViewFIRST.findViewById(R.id.exercisetowolistv);

        // The second view is inflated now, so its listeners can be wired here. They only run once
        // a workout pick has shown this view.
        final View dialogViewSECOND = li.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = (TextView) dialogViewSECOND.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // to hold sets and reps and weight
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = (TextView) dialogViewSECOND.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) dialogViewSECOND.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) dialogViewSECOND.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) dialogViewSECOND.findViewById((R.id.exercisetowoListView));
        Button cancelEditAddExerciseBtn = (Button) dialogViewSECOND.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = (Button) dialogViewSECOND.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button) dialogViewSECOND.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) dialogViewSECOND.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) dialogViewSECOND.findViewById(R.id.supersetEditText);
        //this is the popup list that shows all custom(!!!) workouts!
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // The helper text appears only when no custom workout exists, since the list is empty
        // then.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }
        else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        //when click the workout, switch to the next layout
        exercisetowolistv.setOnItemClickListener((new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in the field so the save listener knows which workout to add to.
                woname = mycworkoutlist.get(position);
                if (!helperUtils.isPro) {//nonpro
                    //check if already have 12+ exercises.
                    int totalexercises = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                    // Free users are stopped once a workout already has 12 or more exercises. The
                    // dialog then stays on the first step.
                    if (totalexercises>=12){
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                        return;
                    }
                }
                // The ".custom" suffix is stripped only for display; woname keeps the full map
                // key.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                //set the view!
                exerciseIV.setBackgroundResource(R.drawable.subforearmsseateddumbellwristcurlgif);
                exerciseNametv.setText("Seated Dumbbell Wrist Curl");
                // The adapter gets the same three lists that the add-set and save buttons change,
                // along with the chosen workout's key.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);//adapter is for the particular workout
                exercisetowoListView.setAdapter(editExerciseListAdapter);//set adapter
                // Swapping the content view keeps the same dialog, so the earlier dismiss handlers
                // still close it.
                dialog.setContentView(dialogViewSECOND);//set second part view
            }


        }));
        closeBtn.setOnClickListener(new View.OnClickListener() {//close dialog
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //save shite to workout!
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //needs to generate an exercise instance -> send to wo database!
                //reps and weight are semicolon-delimited numbers
                //sets are integer 1,2,3,4,5 etc....
                if (editSets.size() != 0) { //if there is at least one set
                    String reps = "";
                    String weight = "";
                    // For example, reps [10, 8] and weights [20.0, 22.5] become "10;8" and
                    // "20.0;22.5". The trailing semicolon is cut with substring, which relies on
                    // each list having at least one element.
                    for (int x = 0; x < editReps.size(); x++) {
                        reps = reps + String.valueOf(editReps.get(x)) + ";";
                    }
                    reps = reps.substring(0, reps.length() - 1); //remove the last semicolon
                    for (int x = 0; x < editWeight.size(); x++) {
                        weight = weight + String.valueOf(editWeight.get(x)) + ";";
                    }
                    weight = weight.substring(0, weight.length() - 1); //remove the last semicolon

                    // Stays null when the superset box is unchecked. When it is checked, the typed
                    // text is passed, even if empty.
                    String supersetseparatedexercisetitle = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetseparatedexercisetitle = supersetEditText.getText().toString();
                    }


                    //index of the exercise in helperUtils, first entry if not found
                    int exerciseindex = 0;
                    String exercisetitle = "Seated Dumbbell Wrist Curl";
                    int xhelper = 0;
                    for (String s : helperUtils.maintitle) {
                        if (s.equals(exercisetitle)) {
                            exerciseindex = xhelper;
                            break;
                        }
                        xhelper++;
                    }

                    // The set count comes from editSets, while reps and weight are the joined
                    // strings built above.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(exercisetitle, editSets.size(), reps, weight, helperUtils.imgid[exerciseindex], helperUtils.exerciseClass[exerciseindex], null, null, supersetseparatedexercisetitle);
                    // The workouts list adapter is refreshed only if it currently exists.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // The whole map is written to file after the change, before the dialog closes.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,exercisetitle,editSets.size(),reps,weight,supersetseparatedexercisetitle);


                    dialog.dismiss();//everything OK - exit dialog
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one set to all three lists together, so they stay aligned, then
                // refreshes the visible rows.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged(); //notify the adapter that we've changed stuff
                // Hiding the keyboard is best effort; any exception is ignored so adding the set
                // still counts.
                try {
                    InputMethodManager imm =
                            (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignore) {

                }
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Showing the field moves focus to it. Unchecking hides it and clears its text, so
                // it starts empty if checked again.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();

                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }

            }
        });
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {//close dialog
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    @Override
    protected void onPostResume() {
        super.onPostResume(); // Always call the superclass method first

        // Sets the shared menu state before the menu is built for this screen.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Free users get the ad banner placed into its parent layout each time the screen resumes.
        if (!helperUtils.isPro) {//nonpro
            LinearLayout bannerhere = (LinearLayout) findViewById(R.id.adViewParentLayout);
            // place the ad banner in its parent layout
            ((ApplicationOnCreateCode) getApplication()).placeAd(bannerhere);
        }
    }
}
