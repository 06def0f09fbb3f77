/*
 * Builds a screen for one exercise with three tabs (info, graphs and history), driven by this
 * exercise's history string in shared preferences. onCreate parses that string twice. The first
 * pass turns each record into one-rep-max and volume points for two LineCharts, merging records
 * from the same local day. The second pass renders newest-first HTML history grouped by date. A
 * dialog then lets the user append this exercise, with a list of sets, to one of their custom
 * workouts; the chosen workout name and the set adapter are held in fields shared between the
 * dialog's click handlers.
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

public class wodumbellflyes extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Besides being a display value, this string is the shared-preference key that both the graph
     * pass and the history pass read, so changing it detaches the screen from any stored history.
     */
    private final String mainname = "Dumbbell Flyes";
    private final String primuscles = "Chest";
    private final String secmuscles = "Shoulders";

    private final String insdetails = "1. Lie on a flat bench. Hold a dumbbell in each hand with your palms facing each other.\n\n" +
            "2. Extend your hands vertically but allow a small bend in your elbows. Your palms should be facing each other.\n\n" +
            "3. Now breath in as you slowly lower the dumbbells to the side of your body.\n\n" +
            "4. Exhale as you slowly bring the dumbbells back up above you.\n\n" +
            "5. Repeat for the required number of repetitions.";

    private final String adddetails = "You may perform this on an incline bench to target the upper chest muscle.\n\n" +
            "If you are a beginner then the incline fly is recommended as it is safer than the flat bench version.";

    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subchestdumbellflyesgif;

    /**
     * Created only when a workout is picked in part one of the dialog; the add-set handler calls
     * notifyDataSetChanged on it, and that button lives in part two, which is shown only after
     * this assignment.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Written by the workout list click handler and read later by the save handler to find the
     * target workout in MainWorkouts.workoutsMap.
     */
    private String woname;
    /**
     * Assigned near the end of onCreate, before the add-to-workout button gets its listener, so
     * the dialog's adapters never see it unset.
     */
    private Activity context;

    /**
     * Order matters here: the layout must be set before any findViewById. The graph data is built
     * before the tab listeners are attached, and the history text is built after them. Both passes
     * read the same preference key independently.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pro and free layouts must both contain every view id looked up below; the free path
        // additionally looks up upgrade1 and upgrade2.
        int layoutId;
        if (helperUtils.isPro) {
            layoutId = R.layout.wogrouppro;
        } else {
            layoutId = R.layout.wogroupfree;
        }

        setContentView(layoutId);

        Button infobtn = findViewById(R.id.infoBtn);
        Button graphBtn = findViewById(R.id.graphBtn);
        Button historyBtn = findViewById(R.id.historyBtn);

        LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = findViewById(R.id.historyLayout);
        LinearLayout infoLayout = findViewById(R.id.infoLayout);

        TextView historyTV = findViewById(R.id.historyTV);

        LineChart oneRMChart = findViewById(R.id.oneRMGraph);
        LineChart volumeChart = findViewById(R.id.volumeGraph);

        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);

        // The x values fed to this axis are whole hours since the epoch, built in the parsing loop
        // below; the formatter turns them back into milliseconds and prints day and short month in
        // the device time zone.
        h_2 xAxisLeft = oneRMChart.getXAxis();
        xAxisLeft.N(3f);
        xAxisLeft.M(3f);
        xAxisLeft.S(h_2.a_2.BOTTOM);
        xAxisLeft.i(10f);
        xAxisLeft.G(true);
        xAxisLeft.H(false);
        xAxisLeft.h(Color.rgb(155, 92, 156));
        xAxisLeft.F(true);
        // A new SimpleDateFormat is made per label, so the formatter holds no shared mutable state
        // between calls.
        xAxisLeft.O(new o1.d_2() {
            @Override
            public String getFormattedValue (float value, m1.a_2 axis){
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });

        // Receives exactly the same settings and formatter as the one-rep-max axis, so both charts
        // label their x values identically.
        h_2 xAxisRight = volumeChart.getXAxis();
        xAxisRight.N(3f);
        xAxisRight.M(3f);
        xAxisRight.S(h_2.a_2.BOTTOM);
        xAxisRight.i(10f);
        xAxisRight.G(true);
        xAxisRight.H(false);
        xAxisRight.h(Color.rgb(155, 92, 156));
        xAxisRight.F(true);
        xAxisRight.O(new o1.d_2() {
            @Override
            public String getFormattedValue (float value, m1.a_2 axis){
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });

        // Both charts get the same left-axis settings; the left-axis objects are kept in locals
        // because the scaling step below assigns their G field.
        i_2 yAxisLeft = oneRMChart.getAxisLeft();
        yAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeft.H(true);
        yAxisLeft.J(true);
        yAxisLeft.E(0.0f);
        yAxisLeft.j(0.0f);
        yAxisLeft.h(Color.rgb(155, 92, 116));
        i_2 yAxisRight = oneRMChart.getAxisRight();
        yAxisRight.g(false);

        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        i_2 yAxisLeft2 = volumeChart.getAxisLeft();
        yAxisLeft2.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeft2.H(true);
        yAxisLeft2.J(true);
        yAxisLeft2.E(0.0f);
        yAxisLeft2.j(0.0f);
        yAxisLeft2.h(Color.rgb(155, 92, 116));
        i_2 yAxisRight2 = volumeChart.getAxisRight();
        yAxisRight2.g(false);

        // These two lists stay index-aligned: every branch that adds to one also adds to the
        // other, which is why the merge step can use the first list's size to index the second.
        ArrayList<j_2> entriesForLine = new ArrayList<j_2>();
        ArrayList<j_2> entriesForLine2 = new ArrayList<j_2>();

        Float floatConversion;
        Float maxEstimatedOneRepMax;
        int sets;
        Long timeStampToLong;
        Calendar cal;

        //Getting stored workout data
        String exerciseData = helperUtils.getStringSharedPref(mainname, "n/a"); //Get the stored history of this exercise from the shared preferences

        // Free users get both upgrade buttons wired to BuyPro and both charts hidden; clearing
        // exerciseData makes the graph block below skip entirely.
        if (!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent((view.getContext()), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent((view.getContext()), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            // Only the graph pass is affected; the history pass rereads the preference, so free
            // users still see their history text.
            exerciseData = "";
        }

        // Non-short-circuit "|" is used, but both operands are plain equals calls, so the result
        // matches "||".
        if (!(exerciseData.equals("n/a") | exerciseData.equals(""))) {
            for (String singleDataSet : exerciseData.split(";")) {
                String[] eachSetContents = singleDataSet.split(":");
                // Any record that lacks three fields, or has non-numeric ones, throws here, and
                // nothing catches it inside onCreate.
                timeStampToLong = Long.valueOf(eachSetContents[0]);
                sets = Integer.valueOf(eachSetContents[1]);
                floatConversion = Float.valueOf(eachSetContents[2]);

                //Check to see if the imperial units were stored at the same time as the data
                OverallDataWFloat ovfloat;
                // MainWorkouts.overAllWFloat is keyed by the raw timestamp string. If that record
                // saved a non-metric flag, the weight is divided by helperUtils.metricConversion.
                // With no record, the current preference decides instead. Either way the value
                // ends up on the metric basis before the estimate.
                ovfloat = MainWorkouts.overAllWFloat.get(eachSetContents[0]);
                if (ovfloat != null && !ovfloat.getMetric()) {
                    floatConversion = floatConversion / helperUtils.metricConversion;
                } else if (ovfloat == null && !helperUtils.isMetric) {
                    floatConversion = floatConversion / helperUtils.metricConversion;
                }

                // For example, weight 60 with count 10 gives 60 × (10/30 + 1) = 80; count 1 keeps
                // 60; count 0 or negative gives 0. The float cast avoids integer division, which
                // would make 10/30 zero.
                if (sets > 1) {
                    maxEstimatedOneRepMax = (floatConversion * ((float) sets / 30 + 1));
                } else if (sets == 1) {
                    maxEstimatedOneRepMax = floatConversion;
                } else {
                    maxEstimatedOneRepMax = 0f;
                }

                //If the user converts the weight post storage then the stored value is converted before graphing.
                if (!helperUtils.isMetric) {
                    floatConversion = floatConversion * helperUtils.metricConversion;
                    maxEstimatedOneRepMax = maxEstimatedOneRepMax * helperUtils.metricConversion;
                }

                //Get date Timestamp values
                cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(timeStampToLong));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);

                timeStampToLong = cal.getTimeInMillis();
                // Integer division by 1000, 60 and 60 truncates; for example 7,200,500 ms becomes
                // 2 hours.
                timeStampToLong = ((timeStampToLong / 1000) / 60) / 60; // convert milliseconds to hours (3600)
                float timeStampToHoursFloat = (float) timeStampToLong;

                int arraysizeOneRM = entriesForLine.size();

                if (entriesForLine.size() == 0) {
                    //If nothing in the entries array then just add the entries no checks required
                    entriesForLine.add(new j_2(timeStampToHoursFloat, (float) maxEstimatedOneRepMax));
                    entriesForLine2.add(new j_2(timeStampToHoursFloat, (float) floatConversion * sets));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Hours are multiplied back to milliseconds and formatted as yyyyMMdd in the
                    // device zone, so two points are compared by calendar day rather than by exact
                    // hour.
                    String arraylisttime = sdf.format(new Date(timeStampToLong * 60 * 60 * 1000));

                    // Only the last added entry is compared, so same-day records merge only when
                    // they sit next to each other in the stored order.
                    String arrayLatestTime = sdf.format(new Date(((long) entriesForLine.get(arraysizeOneRM - 1).f() * 60 * 60 * 1000)));

                    // On a same-day match, the one-rep-max entry keeps the larger of its value
                    // from c() and the new estimate, written through e(). The matching volume
                    // entry accumulates weight times count; for example sets of 10×60 and 8×60
                    // give a volume of 1080.
                    if (arraylisttime.equals(arrayLatestTime)) {
                        //Check to see if estimated one rep max is lower than the one we are about to process
                        if (entriesForLine.get(arraysizeOneRM - 1).c() < (float) maxEstimatedOneRepMax) {
                            entriesForLine.get(arraysizeOneRM - 1).e((float) maxEstimatedOneRepMax);
                        }
                        //Increase the volume metric as there is no change to the timestamp
                        entriesForLine2.get(arraysizeOneRM - 1).e(entriesForLine2.get(arraysizeOneRM - 1).c() + ((float) floatConversion * sets));
                    } else {
                        //If the timestamp not the same then simply add the next set of one rep max and volume metrics
                        entriesForLine.add(new j_2(timeStampToHoursFloat, (float) maxEstimatedOneRepMax));
                        entriesForLine2.add(new j_2(timeStampToHoursFloat, (float) floatConversion * sets));
                    }
                }
            }

            // Both branches call I(24.0f) on the two x axes; the single-point branch also calls
            // L(1, true) on them.
            if (entriesForLine.size() == 1) {
                xAxisLeft.L(1, true);
                xAxisLeft.I(24.0f);
                xAxisRight.L(1, true);
                xAxisRight.I(24.0f);
            } else {
                xAxisLeft.I(24.0f);
                xAxisRight.I(24.0f);
            }

            //Confining axis to data brackets
            int noOfItems = entriesForLine.size();
            // Indexing entry 0 is valid because reaching this point means at least one record was
            // parsed, and the first parsed record always takes the empty-list branch.
            float yOneMinValue = entriesForLine.get(0).c();
            float yOneMaxValue = entriesForLine.get(0).c();
            float yVolumeMinValue = entriesForLine2.get(0).c();
            float yVolumeMaxValue = entriesForLine2.get(0).c();

            //Get the min value and max value for axis
            for (int f = 0; f < noOfItems; f++) {
                if (entriesForLine.get(f).c() < yOneMinValue)
                    yOneMinValue = entriesForLine.get(f).c();
                if (entriesForLine.get(f).c() > yOneMaxValue)
                    yOneMaxValue = entriesForLine.get(f).c();
                if (entriesForLine2.get(f).c() < yVolumeMinValue)
                    yVolumeMinValue = entriesForLine2.get(f).c();
                if (entriesForLine2.get(f).c() > yVolumeMaxValue)
                    yVolumeMaxValue = entriesForLine2.get(f).c();
            }

            // With one point there is no spread, so the y axes keep their earlier settings.
            if (noOfItems != 1) {
                //Only apply graph scaling if there is more than one value
                float yOneMinMaxDifference = yOneMaxValue - yOneMinValue;
                float yVolumeMinMaxDifference = yVolumeMaxValue - yVolumeMinValue;

                // G changes only when the spread is under 30% of the maximum. For example, with
                // values 100 and 110 the spread is 10 and the ratio is about 0.09, so G becomes
                // 100 − 5 = 95. A result below zero is clamped to 0. If every value is 0 the ratio
                // is NaN, the test fails and G is not assigned.
                if ((yOneMinMaxDifference / yOneMaxValue) < 0.3) {
                    if ((yOneMinValue - (yOneMinMaxDifference * 0.5f)) < 0) {
                        yAxisLeft.G = 0f;

                    } else {
                        yAxisLeft.G = (yOneMinValue - (yOneMinMaxDifference * 0.5f));
                    }
                }
                if ((yVolumeMinMaxDifference / yVolumeMaxValue) < 0.3) {
                    if ((yVolumeMinValue - (yVolumeMinMaxDifference * 0.5f)) < 0) {
                        yAxisLeft2.G = 0f;
                    } else {
                        yAxisLeft2.G = ((yVolumeMinValue - (yVolumeMinMaxDifference * 0.50f)));
                    }
                }
            }
            // Each chart gets one l_2 built from its entry list, with a label that carries the
            // current weight unit from helperUtils.
            l_2 OneRMLine = new l_2(entriesForLine, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            OneRMLine.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            OneRMLine.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 ReptitionsLineForWeight = new l_2(entriesForLine2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            ReptitionsLineForWeight.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            ReptitionsLineForWeight.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            OneRMLine.H0(true);
            OneRMLine.Q0(true);

            ReptitionsLineForWeight.H0(true);
            ReptitionsLineForWeight.Q0(true);

            OneRMLine.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));

            ReptitionsLineForWeight.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 dataSet = new k_2(OneRMLine);
            oneRMChart.setData(dataSet);
            oneRMChart.setMaxVisibleValueCount(10);

            k_2 dataSet2 = new k_2(ReptitionsLineForWeight);
            volumeChart.setData(dataSet2);
            volumeChart.setMaxVisibleValueCount(10);

            // invalidate redraws both charts after setData.
            oneRMChart.invalidate();
            volumeChart.invalidate();
        }

        // The three tab buttons are mutually exclusive: each shows its own layout, hides the other
        // two, and paints itself in the darker blue while resetting the others to the light one.
        infobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infobtn.setBackgroundColor(Color.rgb(109, 175, 255));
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
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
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
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // This is read again rather than reusing exerciseData because the free path above
        // overwrote that local with an empty string.
        String historystring = helperUtils.getStringSharedPref(mainname, "n/a");

        String historyFinal = "";
        int z = 0;
        ArrayList<String> guideDetails = new ArrayList<String>();
        // Empty or missing history shows a centred placeholder; otherwise text is aligned to the
        // view start.
        if (historystring.equals("n/a") | historystring.equals("")) {
            historyFinal += ("<br />" + "<br />" + "<b>Exercise not completed.</b>" + "<br />");
            historyFinal += ("<small>Come back when you've performed this exercise</small>" + ".");
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reversing puts the last stored record first, so the history reads newest first,
            // assuming records are appended in time order.
            String[] myhistoryarray = historystring.split(";");
            String[] myReverseHistoryArray = new String[myhistoryarray.length];
            for (int i = 0; i < myhistoryarray.length; i++) {
                myReverseHistoryArray[i] = myhistoryarray[myhistoryarray.length - 1 - i];
            }

            String[] bitsandpieces;
            // The first group header is written before the loop; the first loop pass then matches
            // currentTimeStamp and only adds a set line, so no duplicate header appears.
            bitsandpieces = myReverseHistoryArray[0].split(":");
            String currentTimeStamp = (bitsandpieces[0]);

            historyFinal += "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "<big><b>" + ">" + "&nbsp;" + "&nbsp;" + "<u>";
            historyFinal += helperUtils.formatDateTimeReadable(Long.valueOf(currentTimeStamp));
            historyFinal += "</u></b></big>" + "<br />" + "<br />";

            // z counts processed records across all groups, so the 120 limit applies to sets, not
            // to days.
            for (String exerciseset : myReverseHistoryArray) {
                // The loop stops once 120 entries have been processed. The remaining
                // older entries are not shown.
                if (z >= 120) {
                    //Max number of displayed results reached, skip the rest.
                    break;
                } else {
                    String[] eachSet = exerciseset.split(":");

                    //Unit of the stored weight
                    String measurement = "";

                    OverallDataWFloat ovfloat;
                    // The unit label comes from the flag saved with that record, or from the
                    // current preference when none was saved. The shown weight is the raw stored
                    // number rounded by round3toString and is not converted.
                    ovfloat = MainWorkouts.overAllWFloat.get(eachSet[0]);
                    if (ovfloat != null) {
                        if (ovfloat.getMetric()) {
                            measurement = "kg";
                        } else {
                            measurement = "lb";
                        }
                    } else {
                        //Fall back to preference value if the stored workout value is null
                        measurement = helperUtils.getWeightUnit();
                    }

                    // Records are grouped by comparing their readable date strings, so grouping
                    // follows whatever granularity formatDateTimeReadable produces. A new header
                    // starts only when that string changes between neighbouring records.
                    if ((helperUtils.formatDateTimeReadable(Long.valueOf(currentTimeStamp))).equals(helperUtils.formatDateTimeReadable(Long.valueOf(eachSet[0])))) {
                        guideDetails.add(("<big>" + eachSet[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(eachSet[2])) + "</big>" + " <small>" + measurement + "</small>" + "<br />"));
                    } else {
                        // The group is flushed in reverse of how it was collected, so within a day
                        // sets appear in their stored order and are numbered from 1.
                        for (int i = 0; i < guideDetails.size(); i++) {
                            // Sets 10 and above use string resource tab1, and sets 1 to 9 use
                            // tab2.
                            if (i >= 9) {
                                historyFinal += ("&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "Set " + (i + 1) + getString(R.string.tab1) + guideDetails.get(guideDetails.size() - 1 - i));
                            } else {
                                historyFinal += ("&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "Set " + (i + 1) + getString(R.string.tab2) + guideDetails.get(guideDetails.size() - 1 - i));
                            }
                        }
                        guideDetails.clear();
                        currentTimeStamp = (eachSet[0]);
                        historyFinal += "<br />" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "<big><b>" + ">" + "&nbsp;" + "&nbsp;" + "<u>";
                        historyFinal += helperUtils.formatDateTimeReadable(Long.valueOf(eachSet[0])) + "</u></b></big>" + "<br />" + "<br />";
                        guideDetails.add(("<big>" + eachSet[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(eachSet[2])) + "</big>" + " <small>" + measurement + "</small>" + "<br />"));
                    }
                    z = z + 1;
                }
            }
            // The loop only flushes a group when the next one starts, so the last collected group
            // is written here.
            for (int i = 0; i < guideDetails.size(); i++) {
                if (i >= 9) {
                    historyFinal += ("&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "Set " + (i + 1) + getString(R.string.tab1) + guideDetails.get(guideDetails.size() - 1 - i));
                } else {
                    historyFinal += ("&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "Set " + (i + 1) + getString(R.string.tab2) + guideDetails.get(guideDetails.size() - 1 - i));
                }
            }
            guideDetails.clear();
            // The note is added only when more than 120 entries exist.
            if (myReverseHistoryArray.length > 120) {
                historyFinal += "<br />" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "&nbsp;" + "(Showing last 120 results)" + "<br />";
            }
        }
        // All markup above, such as big, small, u and nbsp entities, is interpreted by
        // Html.fromHtml; the text is plain HTML concatenation with no escaping of stored values.
        historyTV.setText(Html.fromHtml(historyFinal));

        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // These locals reuse the field names, so later lines use this. to reach the string and
        // icon fields.
        GifTextView droidonroidsgif = findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subchestdumbellflyesgif);
        ImageView diffiicon = findViewById(R.id.diffiicon);
        TextView insdetails = findViewById(R.id.insdetails);
        TextView adddetails = findViewById(R.id.adddetails);

        TextView mainname = findViewById(R.id.mainname);
        mainname.setText("Dumbbell Flyes");
        TextView primuscles = findViewById(R.id.primuscles);
        primuscles.setText("Chest");
        TextView secmuscles = findViewById(R.id.secmuscles);
        secmuscles.setText("Shoulders");

        // Each related-exercise thumbnail opens its activity with CLEAR_TOP and SINGLE_TOP, so an
        // existing instance lower in the task is brought forward instead of stacking a new one.
        ImageView relbutone = findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subchestinclinecableflyes);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent((view.getContext()), woinclinecableflyes.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView reltextone = findViewById(R.id.reltextone);
        reltextone.setText("Incline Cable Flyes");

        ImageView relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subchestlowcablecrossover);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent((view.getContext()), wolowcablecrossover.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("Low Cable Crossover");
        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);

        // Must stay before the add button listener below, since showAddExerciseToWorkoutDialog
        // passes context to both list adapters.
        context = this;

        final ImageView addToWorkoutBtn = findViewById(R.id.addtowobtn);
        addToWorkoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode;
            // Requires the application class to be ApplicationOnCreateCode; any other type makes
            // this cast throw.
            applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(adViewParentLayout);
        }
    }

    /**
     * The dialog has two phases in one window: part one lists custom workouts, and picking one
     * replaces the content with part two, where sets are edited and saved. The set lists are local
     * to each call, so cancelling or closing discards them.
     */
    private void showAddExerciseToWorkoutDialog(final Context theContext) {

        final ArrayList<String> mycworkoutlist;
        Button closeBtn;
        final TextView helperTV, workoutnametextview, exerciseNametv;
        final ListView exerciseslv, exercisetowoListView;
        final GifTextView exerciseIV;
        Button cancelEditAddExerciseBtn, saveEditExerciseBtn, editAddSetBtn;
        final CheckBox supersetcheckbox;
        final EditText supersetEditText;
        LayoutInflater inflater;
        View dialogLayout;
        final Dialog dialog;

        inflater = LayoutInflater.from(theContext);

        dialogLayout = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        //Final dialog
        dialog = new Dialog(theContext);
        // requestFeature must come before setContentView, otherwise the window rejects the feature
        // request.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogLayout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //Show the dialog with the workout selection view
        dialog.show();

        mycworkoutlist = new ArrayList<String>();

        // Only workouts whose difficulty is exactly "Custom" are offered; their map keys are shown
        // as they are.
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        closeBtn = dialogLayout.findViewById(R.id.closeBtn);
        helperTV = dialogLayout.findViewById(R.id.exerciseToWoHelperTv);
        exerciseslv = dialogLayout.findViewById(R.id.exercisetowolistv);

        //inflate second view
        final View partTwoLayout = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = partTwoLayout.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // These three lists are parallel, one element per set row, and the same instances are
        // handed to EditExerciseListAdapter in part two and read by the save handler.
        final ArrayList<String> setlist = new ArrayList<String>();    //Creating arraylist
        final ArrayList<Integer> repslist = new ArrayList<Integer>();    //Creating arraylist
        final ArrayList<Float> weightlist = new ArrayList<Float>();    //Creating arraylist

        // The dialog starts with one empty row, count 0 and weight 0, so a set is present before
        // the user adds any.
        setlist.add("#");
        repslist.add(0);
        weightlist.add(0f);

        workoutnametextview = partTwoLayout.findViewById(R.id.workoutnametextview);
        exerciseIV = partTwoLayout.findViewById(R.id.exerciseIV);
        exerciseNametv = partTwoLayout.findViewById(R.id.exerciseNametv);

        exercisetowoListView = partTwoLayout.findViewById(R.id.exercisetowoListView);

        cancelEditAddExerciseBtn = partTwoLayout.findViewById(R.id.cancelEditAddExerciseBtn);
        editAddSetBtn = partTwoLayout.findViewById(R.id.editAddSetBtn);
        saveEditExerciseBtn = partTwoLayout.findViewById(R.id.saveEditExerciseBtn);

        supersetcheckbox = partTwoLayout.findViewById(R.id.supersetcheckbox);
        supersetEditText = partTwoLayout.findViewById(R.id.supersetEditText);

        //Set adapter for exercise list to get the user to select the workout they want to add to
        exercisetoworkoutlistadapter adapterw = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        // When no custom workouts exist, the list is empty and the helper text below is made
        // visible instead.
        exerciseslv.setAdapter(adapterw);

        //Show the helper text when there are no custom workouts
        if (mycworkoutlist.isEmpty()) {
            helperTV.setVisibility(View.VISIBLE);
        } else {
            helperTV.setVisibility(View.INVISIBLE);
        }

        //Part one is shown first; once the user selects the workout, part two is shown to enter the sets,
        //which are then added to the workout and saved.
        exerciseslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                woname = mycworkoutlist.get(position);

                // Free users are stopped at 12 exercises per workout; the limit event is logged
                // and part two is never shown.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // The ".custom" suffix is removed only for display; woname keeps the full key
                    // for lookup.
                    workoutnametextview.setText((mycworkoutlist.get(position)).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subchestdumbellflyesgif);
                    exerciseNametv.setText("Dumbbell Flyes");

                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), setlist, repslist, weightlist);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Swapping the content view reuses the same dialog, so its close behaviour and
                    // window carry over to part two.
                    dialog.setContentView(partTwoLayout);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String reps = "";
                String weight = "";
                int selected = 0;
                int listpos = 0;

                // The guard checks only setlist, but the add-set handler grows all three lists
                // together, so repslist and weightlist are non-empty too and the substring calls
                // below cannot go negative.
                if (setlist.size() != 0) {

                    for (int i = 0; i < repslist.size(); i++) {
                        reps += (String.valueOf(repslist.get(i)) + ";");
                    }
                    // Removing the last character strips the trailing ";"; for example counts 10
                    // and 8 become "10;8".
                    reps = reps.substring(0, (reps.length() - 1));

                    for (int i = 0; i < weightlist.size(); i++) {
                        weight += (String.valueOf(weightlist.get(i)) + ";");
                    }
                    weight = weight.substring(0, (weight.length() - 1));

                    // superset stays null unless the checkbox is ticked at the moment of saving.
                    String superset = null;
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }

                    // The position of this exercise's name in helperUtils.maintitle selects the
                    // matching image and class entries; if the name is absent, listpos stays 0 and
                    // the first entries are used.
                    for (String exercisename : helperUtils.maintitle) {
                        if (exercisename.equals("Dumbbell Flyes")) {
                            listpos = selected;
                            break;
                        }
                        selected = selected + 1;
                    }

                    // The workout is changed in memory first, then the visible list is refreshed
                    // if it exists, and the whole map is written to file, so a failure in saving
                    // still leaves the in-memory change.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Dumbbell Flyes", setlist.size(), reps, weight,
                            helperUtils.imgid[listpos], helperUtils.exerciseClass[listpos], null, null, superset);

                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    //Save the modified workout
                    helperUtils.saveWorkoutsMapToFile(theContext);

                    //Log
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Dumbbell Flyes", setlist.size(), reps, weight, superset);

                    //Hide edit exercise dialog
                    dialog.dismiss();

                    //Display the notification
                    helperUtils.showCustomMessage(theContext, "Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(theContext, "There are no sets in the exercise!");
                }
            }
        });

        // A new empty row is appended to all three parallel lists before the adapter is notified;
        // any exception while hiding the keyboard is swallowed, and the row stays added.
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setlist.add("#");
                repslist.add(0);
                weightlist.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                //Hide keyboard
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        // Unchecking also clears the text, so re-checking starts from an empty superset field.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        // Cancel and the close button both dismiss without saving, and nothing in the workout map
        // changes.
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
