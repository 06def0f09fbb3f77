/*
 * Shows the detail screen for one exercise, with three tabs: instructions, progress charts and a
 * text history. The charts and the history both come from a string stored under the exercise name,
 * made of ';'-separated 'timestamp:reps:weight' entries. onCreate parses that string twice: once
 * into per-day one-rep-max and volume points for two line charts, and once into HTML grouped by
 * date. showAddExerciseToWorkoutDialog runs a two-step dialog that picks a custom workout and
 * collects sets in three parallel lists, then saves them into MainWorkouts.workoutsMap and to
 * file. The fields woname and editExerciseListAdapter carry state from the workout pick to the
 * save and add-set handlers.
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
 * Each instance shows one fixed exercise, and its constant fields feed both the on-screen text and
 * the keys used to read history and add the exercise to workouts.
 */
public class wotriceppushdown extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Used as the title, as the shared-preference key for this exercise's history, as the name
     * stored when the exercise is added to a workout, and as the value matched against
     * helperUtils.maintitle to find its image and class.
     */
    private final String mainname = "Tricep Pushdown";
    private final String primuscles = "Triceps";
    private final String secmuscles = "Forearms, Shoulders";
    /**
     * Shown with setText as plain text, so the \n\n separators appear as blank lines between the
     * steps.
     */
    private final String insdetails = ("1. Position the pulley at the highest point and grab the bar with an overhand grip." +
            "\n\n2. Stand straight and create a small inclination forward. Your elbows should be tucked in close to your side and your upper arms should remain perpendicular to the floor." +
            "\n\n3. Now begin to exhale as you use your triceps to bring down the bar until your arms are almost fully extended." +
            "\n\n4. Pause for a second before you inhale and slowly bring the bar back up." +
            "\n\n5. Repeat for the required number of repetitions.");
    private final String adddetails = "You may also perform this exercise with a rope attached to the pulley." +
            "\n\nKeep your elbows tucked in and contract through your triceps.";

    //used for exercise to workouts
    private Activity context;
    /**
     * Set by the workout list's item click and read by the save handler; the save button is only
     * reachable after a pick, so it always has a value there.
     */
    private String woname;
    /**
     * Created only when a workout is picked and the edit view is shown; the add-set button lives
     * on that view, so its notifyDataSetChanged call never runs before this is assigned.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    private final int diffiicon    = R.drawable.easydif;
    /**
     * The same drawable is used on the detail screen and in the edit step of the dialog.
     */
    private final int droidonroidsgif = R.drawable.subtricepstriceppushdownsgif;

    /**
     * The pro or free layout is chosen first because every findViewById below resolves against it,
     * and ids such as upgrade1 are only looked up in the free branch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            //free version
            setContentView(R.layout.wogroupfree);
        }

        //tab buttons
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        Button graphBtn = (Button) findViewById(R.id.graphBtn);
        Button historyBtn = (Button) findViewById(R.id.historyBtn);

        LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        TextView historyTextView = (TextView) findViewById(R.id.historyTV);

        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts get identical setup, and their x values are hour counts since the epoch
        // rather than indexes, which the label formatters depend on.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 oneRMxAxis = oneRMGraph.getXAxis();
        oneRMxAxis.N(3f);
        oneRMxAxis.M(3f);
        oneRMxAxis.S(h_2.a_2.BOTTOM);
        oneRMxAxis.i(10f);
        oneRMxAxis.G(true);
        oneRMxAxis.H(false);
        oneRMxAxis.h(Color.rgb(155, 92, 156));
        oneRMxAxis.F(true);
        // The formatter turns an x value back into a label: the float is truncated to whole hours,
        // multiplied by 3,600,000 to get milliseconds, and printed as day and short month in the
        // device zone.
        oneRMxAxis.O(new o1.d_2() {
            // Because every point from one local day shares one hour count, all of that day's
            // points get the same label.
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
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        // Only the left axis is configured for values; the right axis of each chart only gets a
        // g(false) call.
        i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);

        //setup volume graph
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 volumexAxis = volumeGraph.getXAxis();
        volumexAxis.N(3f);
        volumexAxis.M(3f);
        volumexAxis.S(h_2.a_2.BOTTOM);
        volumexAxis.i(10f);
        volumexAxis.G(true);
        volumexAxis.H(false);
        volumexAxis.h(Color.rgb(155, 92, 156));
        volumexAxis.F(true);
        volumexAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });

        i_2 leftAxis1 = volumeGraph.getAxisLeft();
        leftAxis1.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis1.H(true);
        leftAxis1.J(true);
        leftAxis1.E(0f);
        leftAxis1.j(0f);
        leftAxis1.h(Color.rgb(155, 92, 116));
        i_2 rightAxis1 = volumeGraph.getAxisRight();
        rightAxis1.g(false);

        // These are parallel lists: index i in each holds the same day, which the same-day merge
        // and the min/max loop below both rely on.
        List<j_2> oneRMData = new ArrayList<j_2>();
        List<j_2> volumeData = new ArrayList<j_2>();

        //populate the list and calculate max
        String historytrackingdata = helperUtils.getStringSharedPref(mainname, "n/a");
        // Without pro the charts are hidden and the history string is emptied, so the parsing
        // block is skipped and no chart data is set. The text history further down reads the
        // preference again and is not affected.
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myIntent = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing BuyPro instance in the
                    // task and closes the activities above it, instead of stacking a new copy.
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(myIntent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myIntent = new Intent(view.getContext(), BuyPro.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(myIntent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            historytrackingdata = "";
        }

        // Runs only for a string that is neither empty nor the 'n/a' default. Such a string always
        // yields at least one parsed entry, which the get(0) calls after the loop need.
        if (!(((historytrackingdata.equals("n/a")) | (historytrackingdata.equals(""))) )) {

            String[] splitTracking = historytrackingdata.split(";");
            for (String setdata : splitTracking) {

                // Each entry must have at least three ':' fields with numeric values; the
                // timestamp is in milliseconds, as the Date built from it shows.
                String[] splitSetData = setdata.split(":");
                Long timestamp = Long.valueOf(splitSetData[0]);
                int reps = Integer.valueOf(splitSetData[1]);
                Float weight = Float.valueOf(splitSetData[2]);

                //Logs not recorded as metric are divided by the conversion factor
                OverallDataWFloat odcf = MainWorkouts.overAllWFloat.get(splitSetData[0]);
                // The per-set record, keyed by the same timestamp string, decides which unit the
                // weight was logged in, and with no record the current isMetric setting is
                // assumed. Non-metric weights are divided by metricConversion so that the
                // calculations below run in a single unit.
                if (odcf != null) {
                    if (!odcf.getMetric()) {
                        //This log is in lbs
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        //The log is in lbs
                        weight = weight / helperUtils.metricConversion;
                    }
                }

                //Calculate 1RM value
                Float oneRMValue = 0f;
                // With several reps the estimate is weight × (1 + reps/30); one rep gives the
                // weight itself, and zero or negative reps leave 0. Example: 100 for 10 reps gives
                // 100 × (1 + 10/30) ≈ 133.3.
                if (reps > 1) {
                    oneRMValue = weight * (1 + ((float) reps / 30));
                } else if (reps == 1) {
                    oneRMValue = weight;
                }
                //Convert back when not using metric
                if(!helperUtils.isMetric){
                    oneRMValue = oneRMValue * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // The timestamp is moved to 22:59:59.999 local
                // time on the same day. Every set from one local day therefore lands on the same
                // hour count, which is the x value the axis formatters turn back into a date.
                long hoursresult;
                // The hour count below uses integer division and so floors to a whole hour.
                // Because the time is first pushed to late evening, the floored value still falls
                // on the same local date; in a whole-hour zone, 22:59:59.999 floors to 22:00.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timestamp));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                //set the entry - x hours, y oneRMValue
                hoursresult = calendar.getTimeInMillis() / 1000 / 60 / 60;
                // dataSize is read before any add, so it indexes the last stored point in the else
                // branch.
                int dataSize = oneRMData.size();
                // The first entry always starts a new point in both series.
                if (oneRMData.size() == 0) {
                    oneRMData.add(new j_2(hoursresult, oneRMValue));
                    volumeData.add(new j_2(hoursresult, weight * reps));
                } else {
                    //Here we need to check day and if it was higher
                    SimpleDateFormat dateformatter = new SimpleDateFormat("yyyyMMdd");
                    // Both dates are rebuilt from hour counts and formatted as yyyyMMdd in the
                    // device zone, so the comparison is between local calendar days.
                    dateformatter.setTimeZone(TimeZone.getDefault());

                    //Here we get date string for current data
                    Date datelongsresult = new Date(hoursresult * 60 * 60 * 1000);
                    String currentData = dateformatter.format(datelongsresult);
                    //convert last known entry ...
                    datelongsresult = new Date((long) oneRMData.get(dataSize - 1).f() * 60 * 60 * 1000);
                    // Only the last point is compared, so sets from one day merge into one point
                    // only when they are adjacent in the stored string.
                    String storedData = dateformatter.format(datelongsresult);

                    //If its the same, then update accordingly
                    if (currentData.equals(storedData)) {
                        //Check if the oneRMValue is higher and if it is then replace else ignore
                        if (oneRMData.get(dataSize - 1).c() < oneRMValue) {
                            // On the same day the higher estimate is kept. Example: sets of 10×100
                            // and 5×110 give 133.3 and 110 × (1 + 5/30) ≈ 128.3, so 133.3 stays.
                            oneRMData.get(dataSize - 1).e(oneRMValue);
                        }
                        // Volume sums weight × reps over the day, whatever the estimate did; the
                        // example day gives 1000 + 550 = 1550.
                        volumeData.get(dataSize - 1).e(volumeData.get(dataSize - 1).c() + (weight * reps));
                    } else {
                        oneRMData.add(new j_2(hoursresult, oneRMValue));
                        volumeData.add(new j_2(hoursresult, weight * reps));
                    }
                }
            }

            //refresh graph
            if (oneRMData.size() == 1) {
                // A single point gets an extra L(1, true) call on both x axes; otherwise only the
                // shared I(24f) call is made.
                oneRMxAxis.L(1, true);
                oneRMxAxis.I(24f);
                volumexAxis.L(1, true);
                volumexAxis.I(24f);
            } else {
                oneRMxAxis.I(24f);
                volumexAxis.I(24f);
            }

            int dataSize = oneRMData.size();
            //Calculate max from data list
            float minBW1RM = oneRMData.get(0).c();
            // Min and max start from index 0, which the guard above ensures exists; volumeData
            // always has the same size as oneRMData because both are added to together.
            float maxBW1RM = oneRMData.get(0).c();
            float minBWVolume = volumeData.get(0).c();
            float maxBWVolume = volumeData.get(0).c();
            for (int i = 0; i < dataSize; i++) {
                //set minimum
                if (oneRMData.get(i).c() < minBW1RM) {
                    minBW1RM = oneRMData.get(i).c();
                }
                //set maximum
                if (oneRMData.get(i).c() > maxBW1RM) {
                    maxBW1RM = oneRMData.get(i).c();
                }
                //set minimum
                if (volumeData.get(i).c() < minBWVolume) {
                    minBWVolume = volumeData.get(i).c();
                }
                //set maximum
                if (volumeData.get(i).c() > maxBWVolume) {
                    maxBWVolume = volumeData.get(i).c();
                }

            }
            // With a single point there is no spread, so the axis floors are left as set during
            // setup.
            if (dataSize != 1) {
                //If the difference is less than 30%
                if (((maxBW1RM - minBW1RM) / maxBW1RM) < .3) {
                    // When the spread is under 30% of the maximum, G is set half the spread below
                    // the minimum and clamped at 0. Example: estimates from 80 to 100 give 20/100
                    // = 0.2, so G becomes 80 − 10 = 70.
                    float diff = (maxBW1RM - minBW1RM);
                    //Lower the min by half the difference
                    float newMin = minBW1RM - (diff * .5f);
                    if (newMin < 0) {
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = newMin;
                    }
                }

                // The same rule applies to volume and writes to the volume chart's left axis.
                if (((maxBWVolume - minBWVolume) / maxBWVolume) < .3) {
                    float diff = (maxBWVolume - minBWVolume);
                    //Lower the min by half the difference
                    float newMin = minBWVolume - (diff * .5f);
                    if (newMin < 0) {
                        leftAxis1.G = 0f;
                    } else {
                        leftAxis1.G = newMin;
                    }
                }

            }

            //add the data to the graph
            l_2 dataSet = new l_2(oneRMData, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            // The legend labels carry the current unit, which matches the scale-back to the user's
            // unit in the loop.
            dataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            dataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            //add the data to the volume graph
            l_2 dataSet1 = new l_2(volumeData, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            dataSet1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            dataSet1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            //format the layout
            dataSet.H0(true);
            dataSet.Q0(true);
            dataSet1.H0(true);
            dataSet1.Q0(true);
            dataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            dataSet1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart is given its own data object, then invalidated so the new points are
            // drawn.
            oneRMGraph.setData(new k_2(dataSet));
            oneRMGraph.setMaxVisibleValueCount(10);
            volumeGraph.setData(new k_2(dataSet1));
            volumeGraph.setMaxVisibleValueCount(10);
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        //method to change to info view
        infoBtn.setOnClickListener(new View.OnClickListener() {
            // Each tab handler shows its own layout, hides the other two, and marks the pressed
            // tab with the brighter blue while the others get the light blue.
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
        // Shows the charts; in the free layout they stay invisible from the setup above.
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

        // Shows the text history, which free users also get.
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

        //Build the history text
        String trackingData = helperUtils.getStringSharedPref(mainname, "n/a");
        // The preference is read again without the pro check, so this branch depends only on
        // whether history exists.
        if ((trackingData.equals("n/a")) | (trackingData.equals("")) ){
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            trackingData = "<br /><br /><b>Exercise not completed.</b>" +
                    "<br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // The stored order is reversed, so day headings start from the last stored entry.
            String[] splitData = trackingData.split(";");
            String[] splitDataReversed = new String[splitData.length];
            for (int i = 0; i < splitData.length; i++) {
                splitDataReversed[i] = splitData[(splitData.length - 1) - i];
            }

            //Now build the output for the tv
            String date1 = splitDataReversed[0].split(":")[0];
            // date1 holds the previous entry's timestamp. The first heading is written here from
            // the first reversed entry, and later headings only when the readable date changes.
            trackingData = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(date1)) + "</u></b></big><br /><br />";
            ArrayList<String> setsforDate = new ArrayList<String>();
            int totalCount = 0;
            // totalCount starts at 0 and the test is <, so up to stopAt sets are added to the
            // text. Later entries are still iterated but skipped.
            int stopAt = 120;
            // Example: with 130 entries, only the first 120 reversed entries are rendered, and the
            // notice at the end is added.
            for (int i = 0; i < splitDataReversed.length; i++) {
                String currentData = splitDataReversed[i];
                if (totalCount < stopAt) {


                    String[] setData = currentData.split(":");
                    // The unit label comes from the per-set record, or else from the current unit;
                    // the weight is shown as stored and is not converted like the chart values.
                    OverallDataWFloat odcf = MainWorkouts.overAllWFloat.get(setData[0]);
                    String weightUnit;
                    if (odcf != null) {
                        weightUnit = odcf.getMetric() ? "kg" : "lb";
                    } else {
                        weightUnit = helperUtils.getWeightUnit();
                    }
                    //Here we see if the day has changed...
                    String dateBuild = helperUtils.formatDateTimeReadable(Long.valueOf(setData[0]));
                    // Dates are compared as readable strings, so all entries that format to the
                    // same text form one group.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(date1)).equals(dateBuild)) {
                        //Here we must start a new day, but first write what has been built...
                        for (int j = 0; j < setsforDate.size(); j++) {
                            // setsforDate holds the day's lines in reversed order, so reading it
                            // from the end restores stored order and Set 1 is the earliest stored
                            // set of that day. Set numbers from 10 up use R.string.tab1 after the
                            // number; 1 to 9 use R.string.tab2.
                            if (j >= 9) {
                                trackingData += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + setsforDate.get((setsforDate.size() - 1) - j);
                            } else {
                                trackingData += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + setsforDate.get((setsforDate.size() - 1) - j);
                            }
                        }
                        // The buffer is cleared before the current entry is added, so the new day
                        // starts with that entry.
                        setsforDate.clear();
                        //Add break and new date
                        trackingData += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + dateBuild + "</u></b></big><br /><br />";
                    }
                    // Each line shows reps, then the weight rounded by round3toString, then the
                    // unit, and ends with <br /> so the sets stack.
                    String line = "<big>" + setData[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(setData[2])) + "</big> <small>" + weightUnit + "</small><br />";
                    setsforDate.add(line);

                    date1 = setData[0];
                    totalCount++;
                }
            }
            //Loop through size of sets and build info accordingly - once done clear
            for (int i = 0; i < setsforDate.size(); i++) {
                // The last group is never flushed inside the loop, so it is written here with the
                // same numbering and separators.
                if (i >= 9) {
                    trackingData += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + setsforDate.get((setsforDate.size() - 1) - i);
                } else {
                    trackingData += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + setsforDate.get((setsforDate.size() - 1) - i);
                }
            }
            setsforDate.clear();
            // The notice appears only when more than stopAt entries exist, so it appears only when
            // some were skipped.
            if (splitDataReversed.length > stopAt) {
                trackingData += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + stopAt + " results)<br />";
            }
        }
        // The history is assembled as HTML, and the &nbsp; runs provide the indentation because
        // plain spaces would collapse.
        historyTextView.setText(Html.fromHtml(trackingData));

        //Find backnavonbar
        ImageView closeNavBtn = (ImageView) findViewById(R.id.backArrowIV);
        closeNavBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves this screen through the activity's normal back handling.
                onBackPressed();
            }
        });

        //Set the gif
        GifTextView droidonroidgifview = (GifTextView) findViewById(R.id.droidonroidsgif);
        // The animation is set as the view's background resource, not as its text.
        droidonroidgifview.setBackgroundResource(droidonroidsgif);

        //Find the image
        final ImageView muscleimg = (ImageView) findViewById(R.id.diffiicon);
        //find the tv
        final TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        final TextView adddetailstv = (TextView) findViewById(R.id.adddetails);
        //Set the name and muscles
        TextView maintv = (TextView) findViewById(R.id.mainname);
        TextView primusclestv = (TextView) findViewById(R.id.primuscles);
        TextView secmusclestv = (TextView) findViewById(R.id.secmuscles);
        maintv.setText(mainname);
        primusclestv.setText(primuscles);
        secmusclestv.setText(secmuscles);



        // Each related-exercise tile opens its activity with the same CLEAR_TOP and SINGLE_TOP
        // flags as the upgrade buttons.
        final ImageView relatedExImage1 = (ImageView) findViewById(R.id.relbutone);
        relatedExImage1.setBackgroundResource(R.drawable.subtricepseatedtriceppress);
        relatedExImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(view.getContext(), woseatedtriceppress.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(myIntent);
            }
        });

        //Find the textviews and set them
        final TextView relatedExTv1 = (TextView) findViewById(R.id.reltextone);
        relatedExTv1.setText("Seated Tricep Press");

        final ImageView relatedExImage2 = (ImageView) findViewById(R.id.relbuttwo);
        relatedExImage2.setBackgroundResource(R.drawable.subtricepskneelingtripepcablextensions);
        relatedExImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(view.getContext(), wokneelingcabletricepextension.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(myIntent);
            }
        });

        //Find the textviews and set them
        final TextView relatedExTv2 = (TextView) findViewById(R.id.reltexttwo);
        relatedExTv2.setText("Kneeling Tricep Extension");

        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        muscleimg.setImageResource(diffiicon);

        //for exercise to workout
        context = this;
        // The context field is assigned just before this listener is set, and the dialog's
        // adapters use that field rather than the ctx argument.
        ImageView addToWoBtn = (ImageView) findViewById(R.id.addtowobtn);
        addToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }


    /**
     * Step one shows the custom-workout list. After a pick, step two replaces the same dialog's
     * content with subViewEdit, so both steps share one Dialog and every dismiss call ends the
     * whole flow.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        //setup
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View subView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // requestFeature has to run before setContentView; Android rejects it once content has
        // been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(subView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        final ArrayList<String> mycworkoutlist = new ArrayList<String>();
        //Setup list to show custom workout names
        for (String x : MainWorkouts.workoutsMap.keySet()) {
            // Only workouts whose difficulty is "Custom" are offered, and the full map key is kept
            // in the list.
            if (MainWorkouts.workoutsMap.get(x).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(x);
            }
        }

        final Button closeBtn = (Button) subView.findViewById(R.id.closeBtn);
        final TextView noWorkoutsHelper = (TextView) subView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView listViewWorkouts = (ListView) subView.findViewById(R.id.exercisetowolistv);


        //setup edit screen view

        final View subViewEdit = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView weightTV = (TextView) subViewEdit.findViewById(R.id.editExerciseWeightDisplayTv);
        weightTV.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // These are three parallel lists with one element per set, and editSets holds only '#'
        // placeholders used for counting. They start with one blank row of 0 reps and 0.0 weight,
        // are handed to EditExerciseListAdapter, and are read by the save handler.
        final ArrayList<String> editSets = new ArrayList<String>();
        final ArrayList<Integer> editReps = new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();
        //Setup row and add it
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        //get edit views
        final TextView workoutnametextview = (TextView) subViewEdit.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) subViewEdit.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) subViewEdit.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) subViewEdit.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = (Button) subViewEdit.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddExerciseBtn = (Button) subViewEdit.findViewById(R.id.editAddSetBtn);
        Button saveBtn = (Button) subViewEdit.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetCheckbox = (CheckBox) subViewEdit.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) subViewEdit.findViewById(R.id.supersetEditText);


        // The list adapter is built with the activity field, not with ctx.
        exercisetoworkoutlistadapter listadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        listViewWorkouts.setAdapter(listadapter);

        // The helper text is shown only when no custom workout exists.
        if (mycworkoutlist.isEmpty()) {
            noWorkoutsHelper.setVisibility(View.VISIBLE);
        } else {
            noWorkoutsHelper.setVisibility(View.INVISIBLE);
        }
        //connect value to current view

        listViewWorkouts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick is stored for the save handler. A free user whose chosen workout
                // already has 12 or more exercises gets an upgrade dialog and a logged limit event
                // instead of the edit step.
                woname = mycworkoutlist.get(position);
                //send um directly to edit screen
                //**first check to make sure this has not too many exercises**
                if ((!helperUtils.isPro) && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)) {
                    //error messsage here
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro." , "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    //log fb
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // The '.custom' suffix is removed only for display; woname keeps the full map
                    // key.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    // The adapter is rebuilt for each pick but receives the same three lists, so
                    // rows added earlier in this dialog remain.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replacing the content keeps the same dialog open.
                    dialog.setContentView(subViewEdit);
                }


            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size of editSets is the set count passed to the workout, and reps and
                // weights are joined with ';' in list order. Example: reps [10, 8] and weights
                // [50.0, 55.0] give "10;8" and "50.0;55.0".
                if (editSets.size() != 0) {
                    //We use editSets as the source of truth for the #
                    //Build the reps string
                    String repsString = "";
                    // The loops read editReps and editWeight directly; they match editSets in
                    // length because every row is added to all three lists together.
                    for (int i = 0; i < editReps.size(); i++) {
                        repsString = repsString + String.valueOf(editReps.get(i)) + ";";
                    }
                    // The size check above means at least one value and one ';' were appended, so
                    // cutting the last character removes just that trailing ';'.
                    repsString = repsString.substring(0, repsString.length() - 1);
                    //Build the weight string
                    String weightString = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        weightString = weightString + String.valueOf(editWeight.get(i)) + ";";
                    }
                    //trim of last ;
                    weightString = weightString.substring(0, weightString.length() - 1);

                    // null means no superset; when the box is checked, the typed text is passed
                    // even if it is empty.
                    String superSetString = null;
                    if (supersetCheckbox.isChecked()) {
                        superSetString = supersetEditText.getText().toString();
                    }

                    // The index stays 0 when mainname matches no entry in helperUtils.maintitle,
                    // and then the image and class at index 0 are stored.
                    int exerciseIndex = 0;
                    //loop through the exercises and determine the index, then call the image and exercise...
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        // The match is exact string equality, so the title here must equal the
                        // entry in helperUtils.maintitle.
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            exerciseIndex = i;
                            break;
                        }
                    }

                    //Add the exercise with its sets; reps and weight use ; as delimiter
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(),
                            repsString, weightString, helperUtils.imgid[exerciseIndex], helperUtils.exerciseClass[exerciseIndex],
                            null, null, superSetString);

                    //now we update UI
                    if (MainWorkouts.mcwl != null) {
                        // MainWorkouts.mcwl is refreshed only when it is non-null. After that the
                        // whole map is written to file and the add is logged, before the dialog
                        // closes with a confirmation message.
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    //Now we write to the file system
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    //Log the event
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), repsString, weightString, superSetString);

                    // Dismissing drops the dialog along with its lists, so the next call starts
                    // again from one blank row.
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }

            }
        });

        editAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank row is added to all three lists together, keeping them the same length
                // for the save handler's joins.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                //reload the adapter
                editExerciseListAdapter.notifyDataSetChanged();
                //supress keyboard
                try {
                    // Hides the keyboard for the button's window after a row is added.
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        // Checking the box shows the field and focuses it. Unchecking hides it and clears the
        // text, so a hidden name is never saved.
        supersetCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (supersetCheckbox.isChecked()) {
                    //make textview appear and focus it
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    //make it invisible and clear the text
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        // Cancel closes the dialog without touching the workout map or the file.
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs after every resume, so the menu state and the ad are applied again whenever the screen
     * returns.
     */
    @Override
    protected void onPostResume(){
        super.onPostResume();
        //Set page menu state
        helperUtils.menuState = 2;
        // menuState is set to 2 before setupMainMenu is called with this activity.
        helperUtils.setupMainMenu(this);

        //admob
        if (!helperUtils.isPro){
            // An ad is placed into adViewParentLayout only when helperUtils.isPro is false.
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adLayout);
        }
    }
}
