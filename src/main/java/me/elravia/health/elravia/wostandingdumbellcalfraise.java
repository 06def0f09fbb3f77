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
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wostandingdumbellcalfraise extends androidx.appcompat.app.AppCompatActivity {

    private final String mainname = "Standing Dumbbell Calf Raise";
    private final String primuscles = "Calves";
    private final String secmuscles = "";
    private final String insdetails = "1. Stand up straight with your arms positioned by your side holding dumbbells. Palms should be facing inwards.\n\n" +
            "2. Raise your heel and extend your ankles as high as possible while flexing your calf. Make sure you are keeping your knee stationary and breathing out while your perform this movement.\n\n" +
            "3. Pause at this position for a second before you move back down.\n\n" +
            "4. Move back into the starting position by lowering your heels down.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "This exercise increases the strength and range of the ankles.\n\n" +
            "Size and strength of the lower leg are developed with consistant workouts of the standing calf raise.\n\n" +
            "Use heavier dumbbells for a more difficult workout.\n\n" +
            "You may also perform this exercise with a barbell.";
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subcalvesstandingdumbellcalfraisegif;

    // Reference to activity for use in showAddExerciseToWorkoutDialog
    private Activity context;

    private String woname;
    private EditExerciseListAdapter editExerciseListAdapter;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free layouts must both provide the ids looked up below. The free layout also has
        // the upgrade buttons.
        if(helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        // Tab buttons
        final Button infobtn = (Button) findViewById(R.id.infoBtn);
        final Button graphbtn = (Button) findViewById(R.id.graphBtn);
        final Button historybtn = (Button) findViewById(R.id.historyBtn);

        final LinearLayout graphslayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historylayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infolayout = (LinearLayout) findViewById(R.id.infoLayout);

        final TextView historyTV = (TextView) findViewById(R.id.historyTV);

        final LineChart mChart = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart mChart2 = (LineChart) findViewById(R.id.volumeGraph);

        // setup graph

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // disable description text
        mChart.getDescription().g(false);

        mChart.setNoDataText("Not enough data - complete some more workouts.");
        mChart.setNoDataTextColor(Color.RED);

        // highlight values while dragging
        mChart.setHighlightPerDragEnabled(true);

        h_2 xAxis = mChart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);

        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // "value" represents the position (in hours) of the label on the axis (x-axis)
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                // x values are hours since the epoch, so they are formatted in the default zone
                // used for day bucketing. For example, 480000 hours is 480000 * 3600000 ms.
                sdf.setTimeZone(TimeZone.getDefault());
                // Convert hours (long) to millis (long) then to a date (Date) displayable format (String)
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
            }
        });


        i_2 leftAxis = mChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        mChart.getAxisRight().g(false);


        // setup mChart2 aka volume graph
        // enable touch gestures
        mChart2.setTouchEnabled(true);

        // disable description text
        mChart2.getDescription().g(false);

        mChart2.setNoDataText("Not enough data - complete some more workouts.");
        mChart2.setNoDataTextColor(Color.RED);

        // highlight values while dragging
        mChart2.setHighlightPerDragEnabled(true);

        h_2 xAxis2 = mChart2.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);

        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // "value" represents the position (in hours) of the label on the axis (x-axis)
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                // Convert hours (long) to millis (long) then to a date (Date) displayable format (String)
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
            }
        });

        i_2 leftAxis2 = mChart2.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));

        mChart2.getAxisRight().g(false);


        List<j_2> yOneRMVals = new ArrayList<>();
        List<j_2> yVolVals = new ArrayList<>();

        String metricval;
        String plotdata = helperUtils.getStringSharedPref("Standing Dumbbell Calf Raise", "n/a");

        // Check if pro user, if not don't make any data points, set metricval to empty
        if(!helperUtils.isPro) {

            Button myAdButton = (Button) findViewById(R.id.upgrade1);
            Button myAdButton2 = (Button) findViewById(R.id.upgrade2);
            // setup button click listener

            myAdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an instance already in the back stack and
                    // clears the activities above it, instead of stacking a new copy.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            // setup button click listener

            myAdButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            mChart2.setVisibility(View.INVISIBLE);
            mChart.setVisibility(View.INVISIBLE);
            // Blanking metricval is what keeps free users out of the plotting block below.
            metricval = "";
        } else {
            metricval = plotdata;
        }

        // "n/a" is the default when nothing is stored for this exercise. Free users reach this
        // check with "" and never plot, though plotdata is still the string that gets parsed.
        if (!(metricval.equals("n/a") | metricval.equals(""))) {
            // User is pro and has some data points

            // Stored weight value is from hash map string and is in kg unless overridden by settings as lb
            // Need to determine stored units
            // String is in this format: epochmillis:reps:weight;epochmillis:reps:weight
            String[] dataPoints = plotdata.split(";");

            for (String dataPoint : dataPoints) {
                String[] point = dataPoint.split(":");
                // Each entry must hold three numeric fields, epochmillis:reps:weight. A missing or
                // non-numeric field throws here and ends onCreate.
                Long epochmillis = Long.valueOf(point[0]);
                int set = Integer.valueOf(point[1]);
                Float weight = Float.valueOf(point[2]);

                // Determine if in metric
                OverallDataWFloat md = MainWorkouts.overAllWFloat.get(point[0]);
                // Each entry's unit is looked up by its epochmillis string. When there is no
                // record, the current unit setting is assumed. Weights are brought to kg here so
                // the 1RM maths always runs in one unit.
                if (md != null) {
                    if (!md.getMetric()) {
                        // Is LB so convert to kg
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    // Is LB so convert to kg
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }

                // Calculate onerm
                Float onerm;
                if (set > 1) {
                    // epley equation 1RM = w * (1+r/30)
                    onerm = weight * (1 + ((float) set / 30));

                } else if (set == 1) {
                    onerm = weight;
                } else {
                    // 0 reps set as a incomplete workout
                    onerm = 0f;
                }

                // Convert both 1RM and weight back to lb for an imperial user. This must run after
                // the 1RM step and before volume is built from weight.
                if (!helperUtils.isMetric) {
                    // return to LB if needed
                    onerm = onerm * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }


                // Not plotting individual sets but a days max and sum
                // Get date

                // Calendar to set the time to late in the day for the x-index (using hours)
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                // Bucket every set into its local calendar day. The stored millis are moved to
                // 22:59:59.999 of that day in the default time zone and
                // turned into whole hours. Two sets at 09:15 and 18:40 on the same day
                // therefore share one x position, and the point sits late in its day rather than
                // at midnight.
                cal.setTime(new Date(epochmillis));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                long epochhour = cal.getTimeInMillis() / 1000 / 60 / 60;

                int arraylength = yOneRMVals.size();
                // The first set always opens a new day point.
                if (yOneRMVals.size() == 0) {
                    // no entries yet
                    yOneRMVals.add(new j_2(epochhour, onerm));
                    yVolVals.add(new j_2(epochhour, weight * set));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());

                    float epochhourold = yOneRMVals.get(arraylength - 1).f();
                    String format1sec = sdf.format(new Date(epochhour * 60 * 60 * 1000));
                    String format2sec = sdf.format(new Date((long) epochhourold * 60 * 60 * 1000));
                    // Same-day merging only looks at the last plotted day, so sets join one point
                    // only when they follow each other in the stored string. Days are compared as
                    // local yyyyMMdd strings, which keeps the check in step with the 22:59
                    // bucketing above.
                    if (format1sec.equals(format2sec)) {
                        // On same day
                        // Compare oneRM and if higher replace
                        if (yOneRMVals.get(arraylength - 1).c() < onerm) {
                            yOneRMVals.get(arraylength - 1).e(onerm);
                        }
                        // And add to the volume
                        yVolVals.get(arraylength - 1).e(yVolVals.get(arraylength - 1).c() + (weight * set));
                    } else {
                        // Add new data point for day
                        yOneRMVals.add(new j_2(epochhour, onerm));
                        yVolVals.add(new j_2(epochhour, weight * set));
                    }
                }

            }

            // Edge case where only 1 data point, force a single label on the x-axis
            if (yOneRMVals.size() == 1) {
                // A single day gets one forced label so the axis shows its date alone. The 24f
                // value matches the hour-based x values, one day apart.
                xAxis.L(1, true);
                xAxis.I(24f);
                xAxis2.L(1, true);
                xAxis2.I(24f);
            } else {
                xAxis.I(24f);
                xAxis2.I(24f);
            }

            // Work out the min and max  and set range to that aka don't auto scale
            int arrlength = yOneRMVals.size();
            float plotminonermy = yOneRMVals.get(0).c();
            float plotmaxonermy = yOneRMVals.get(0).c();
            float plotminvoly = yVolVals.get(0).c();
            float plotmaxvoly = yVolVals.get(0).c();

            for (int i = 0; i < arrlength; i++) {
                if (yOneRMVals.get(i).c() < plotminonermy) {
                    plotminonermy = yOneRMVals.get(i).c();
                }
                if (yOneRMVals.get(i).c() > plotmaxonermy) {
                    plotmaxonermy = yOneRMVals.get(i).c();
                }
                if (yVolVals.get(i).c() < plotminvoly) {
                    plotminvoly = yVolVals.get(i).c();
                }
                if (yVolVals.get(i).c() > plotmaxvoly) {
                    plotmaxvoly = yVolVals.get(i).c();
                }
            }

            // With one point the range would be zero, so the minimum stays as set earlier.
            if (arrlength != 1) {
                // Skip setting min and max if there is only 1 data point, zoom won't be used and looks weird
                // Just use auto incrementing

                // How large is the range? If it is more than 30% of the max value then no point dropping min
                float sizey = plotmaxonermy - plotminonermy;
                float sizey2 = plotmaxvoly - plotminvoly;
                // Lower the axis minimum only when the spread is under 30% of the maximum. For
                // example, max 100 and min 80 give a spread of 20 (0.2), so the minimum becomes 80
                // - 10 = 70, clamped at 0. When every value is 0, the division gives NaN, the
                // comparison is false and nothing changes.
                if ((sizey / plotmaxonermy) < 0.3) {
                    // Drop min to well below min to show change
                    float plotminonermynew = plotminonermy - (sizey * 0.5f);
                    if (plotminonermynew < 0) {
                        // Don't go below 0
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = plotminonermynew;
                    }
                }
                if ((sizey2 / plotmaxvoly) < 0.3) {
                    // Drop min to well below min to show change
                    float plotminvolnew = plotminvoly - (sizey2 * 0.5f);
                    if (plotminvolnew < 0) {
                        // Don't go below 0
                        leftAxis2.G = 0f;
                    } else {
                        leftAxis2.G = plotminvolnew;
                    }
                }

            }

            l_2 set1 = new l_2(yOneRMVals, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(yVolVals, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // create a data object with the data sets
            k_2 data = new k_2(set1);
            mChart.setData(data);
            mChart.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(set2);
            mChart2.setData(data2);
            mChart2.setMaxVisibleValueCount(10);

            mChart.invalidate();
            mChart2.invalidate();
        }

        infobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphslayout.setVisibility(View.GONE);
                historylayout.setVisibility(View.GONE);
                infolayout.setVisibility(View.VISIBLE);

                infobtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        graphbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphslayout.setVisibility(View.VISIBLE);
                historylayout.setVisibility(View.GONE);
                infolayout.setVisibility(View.GONE);

                graphbtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        historybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphslayout.setVisibility(View.GONE);
                historylayout.setVisibility(View.VISIBLE);
                infolayout.setVisibility(View.GONE);

                historybtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        // setup history layout
        String history = helperUtils.getStringSharedPref("Standing Dumbbell Calf Raise", "n/a");
        String historystring = "";

        // No stored history shows a centred placeholder instead of the list.
        if (history.equals("n/a") | history.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historystring = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

        } else {

            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Get all the history data, loop backwards in time

            // setlist provides a storage on the days data that can be added to all at once once date changes
            ArrayList<String> setlist = new ArrayList<>();

            // format: epochmillis:reps:weight

            String[] forwards = history.split(";");

            // reverse order, newest workouts first
            String[] backwards = new String[forwards.length];
            // The history string is stored oldest first. Reversing it lists the newest workouts at
            // the top.
            for (int i = 0; i < forwards.length; i++) {
                backwards[i] = forwards[forwards.length - 1 - i];
            }

            // Seed the current heading with the newest entry's date so the first entry does not
            // open a second heading.
            String olddate = backwards[0].split(":")[0];

            String finaldate = helperUtils.formatDateTimeReadable(Long.valueOf(olddate));
            // Title for data
            historystring = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;" + "<u>" + finaldate + "</u>" + "</b></big><br /><br />";

            // only display the last 120 results
            int foreverloopcount = 0;
            for (String backward : backwards) {
                // Entries are processed while the counter is below 120. Later entries are
                // skipped but still iterated.
                if (foreverloopcount < 120) {
                    // format: epochmillis:reps:weight
                    String[] datas = backward.split(":");
                    OverallDataWFloat myod = MainWorkouts.overAllWFloat.get(datas[0]);
                    String unit;
                    if (myod != null) {
                        if (myod.getMetric()) {
                            unit = "kg";
                        } else {
                            unit = "lb";
                        }
                    } else {
                        unit = helperUtils.getWeightUnit();
                    }

                    finaldate = helperUtils.formatDateTimeReadable(Long.valueOf(datas[0]));

                    // A heading is written each time the readable date changes. The sets gathered
                    // for the previous date are flushed beneath it first.
                    if (finaldate.equals(helperUtils.formatDateTimeReadable(Long.valueOf(olddate)))) {
                        // don't add new heading just add new list item
                    } else {
                        // Add new date and heading line
                        // add each dataset in reverse order

                        for (int c = 0; c < setlist.size(); c++) {
                            // c >= 9 means the set number is 10 or more, which takes the other
                            // spacing string.
                            if (c >= 9) {
                                // Double digit number so one less space on left
                                historystring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (c + 1) + getString(R.string.tab1) + setlist.get(setlist.size() - 1 - c);
                            } else {
                                historystring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (c + 1) + getString(R.string.tab2) + setlist.get(setlist.size() - 1 - c);
                            }

                        }
                        setlist.clear();
                        // Add space and next datetime title
                        historystring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;" + "<u>" + finaldate + "</u>" + "</b></big><br /><br />";
                    }

                    // Add it to setlist array
                    setlist.add("<big>" + datas[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(datas[2])) + "</big> <small>" + unit + "</small><br />");
                    olddate = datas[0];

                    foreverloopcount++;
                }
            }
            // Last item may be in setlist so make sure to add it too
            for (int c = 0; c < setlist.size(); c++) {
                if (c >= 9) {
                    // Double digit number so one less space on left
                    historystring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (c + 1) + getString(R.string.tab1) + setlist.get(setlist.size() - 1 - c);
                } else {
                    historystring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (c + 1) + getString(R.string.tab2) + setlist.get(setlist.size() - 1 - c);
                }
            }
            setlist.clear();

            // The note appears only when there are more than 120 entries.
            if (backwards.length > 120) {
                historystring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }


        }
        historyTV.setText(Html.fromHtml(historystring));

        ImageView backbtn = (ImageView) findViewById(R.id.backArrowIV);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidsgif.setBackgroundResource(droidonroidsgif);

        // Main Details
        ImageView difficonobject = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailsobject = (TextView) findViewById(R.id.insdetails);
        TextView adddetailsobject = (TextView) findViewById(R.id.adddetails);
        TextView mainnameobject = (TextView) findViewById(R.id.mainname);
        mainnameobject.setText(mainname);
        TextView primusclesobject = (TextView) findViewById(R.id.primuscles);
        primusclesobject.setText(primuscles);
        TextView secmusclesobject = (TextView) findViewById(R.id.secmuscles);
        secmusclesobject.setText(secmuscles);

        ImageView relbut = (ImageView) findViewById(R.id.relbutone);
        relbut.setBackgroundResource(R.drawable.subcalvessmithmachinecalfraise);
        relbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wosmithmachinecalfraise.class);
                // Same flags: an open instance of the related exercise is brought forward, not
                // duplicated.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView reltext = (TextView) findViewById(R.id.reltextone);
        reltext.setText("Smith Machine Calf Raise");


        ImageView relbut2 = (ImageView) findViewById(R.id.relbuttwo);
        relbut2.setBackgroundResource(R.drawable.subcalvesstandingdumbellcalfraise);
        relbut2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wostandingdumbellcalfraise.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView reltext2 = (TextView) findViewById(R.id.reltexttwo);
        reltext2.setText("Standing Dumbbell Calf Raise");

        insdetailsobject.setText(insdetails);
        adddetailsobject.setText(adddetails);

        difficonobject.setImageResource(diffiicon);

        // Get reference to activity for use in showAddExerciseToWorkoutDialog
        context = this;

        ImageView addtowobtnIV = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtnIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show workout dialog
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Sets the menu state before the shared menu is built for this screen.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Display ad
        if(!helperUtils.isPro) {
            final LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            // Place the ad on screen
            ApplicationOnCreateCode appobj = (ApplicationOnCreateCode) this.getApplication();
            appobj.placeAd(adViewLayout);
        }
    }

    // Show custom dialog to enter the amount of sets, reps and weight
    private void showAddExerciseToWorkoutDialog (final Context c) {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(c);
        View mv1 = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(c);
        // requestFeature must run before setContentView, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mv1);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Collect the custom workouts
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            // Only workouts with "Custom" difficulty can take new exercises. Keys keep their
            // ".custom" suffix, which is stripped only for display.
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        Button closeBtn = (Button) mv1.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) mv1.findViewById(R.id.exerciseToWoHelperTv);
        final ListView workoutlistlv = (ListView ) mv1.findViewById(R.id.exercisetowolistv);

        // part two view
        View mv2 = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView weightdisplaytv = (TextView) mv2.findViewById(R.id.editExerciseWeightDisplayTv);
        weightdisplaytv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editsets = new ArrayList<>();
        final ArrayList<Integer> editreps = new ArrayList<>();
        final ArrayList<Float> editweight = new ArrayList<>();

        // Part two opens with one empty set row. editsets, editreps and editweight grow together,
        // one element each per set.
        editsets.add("#");
        editreps.add(0);
        editweight.add(0f);
        // Get references to dialog
        final TextView workoutnametextview = (TextView) mv2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) mv2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) mv2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) mv2.findViewById(R.id.exercisetowoListView);
        Button cancelbtn = (Button)  mv2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addsetbtn = (Button)  mv2.findViewById(R.id.editAddSetBtn);
        Button savebtn = (Button) mv2.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) mv2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) mv2.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter workoutAdapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout,mycworkoutlist);
        workoutlistlv.setAdapter(workoutAdapter);

        // Hide or show the no workouts textview
        if(mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        // Then set up actions for each button and other listview items
        workoutlistlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // woname is held in a field because the save handler, built earlier, reads the
                // workout chosen here.
                woname = mycworkoutlist.get(position);
                if(!helperUtils.isPro) {
                    // Check if custom workout has more than 12 exercises
                    int workoutsize = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();

                    // Free users are capped at 12 exercises per custom workout. A workout that
                    // already has 12 cannot take another.
                    if(workoutsize >= 12) {
                        // Is not a pro user and has more than 12 exercises
                        helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.",
                                "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        // Don't display second part of the add to workout dialog
                        return;
                    }
                } // Continue as normal, user either has pro or has less than 12 exercises in workout

                // Set name of workout
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));

                // Set exercise image and name

                exerciseIV.setBackgroundResource(droidonroidsgif);

                exerciseNametv.setText(mainname);

                // Set listview to current selection
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editsets, editreps, editweight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Show second part
                dialog.setContentView(mv2);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v){
                dialog.dismiss();
            }
        });

        // On save add the exercise to the chosen workout in the map and save the map to file
        savebtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v){

                // Saving needs at least one set. The trailing-separator strip below would fail on
                // an empty string.
                if(editsets.size() == 0) {
                    // Don't allow an exercise with 0 sets
                    helperUtils.showCustomMessage(c, "There are no sets in the exercise!");
                } else {
                    // Save workout to map and save to file

                    // format reps and weight into string before adding into map
                    String reps = "";
                    for (int c = 0; c < editreps.size(); c++) {
                        reps = reps + editreps.get(c).toString() + ";";
                    }
                    // Drop the final ";". For example, reps [10, 8] give "10;8" and weights [20.0,
                    // 17.5] give "20.0;17.5".
                    reps = reps.substring(0, reps.length() - 1);

                    String weight = "";
                    for (int c = 0; c < editweight.size(); c++) {
                        weight = weight + editweight.get(c).toString() + ";";
                    }
                    weight = weight.substring(0, weight.length() - 1);

                    // Grab super set entries if any
                    String supersetvalue = null;
                    // supersetvalue stays null unless the box is checked. Unchecking also clears
                    // the text, so stale input is never saved.
                    if(supersetcheckbox.isChecked()) {
                        supersetvalue = supersetEditText.getText().toString();
                    }

                    int position = 0;
                    // Exercise string to figure out class etc
                    String exercisestring = "Standing Dumbbell Calf Raise";

                    // Find the exercise's position in the exercise arrays
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(exercisestring)) {
                            position = i;
                            break;
                        }
                    }
                    // Add to workout data hashmap
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(exercisestring, editsets.size()
                            , reps, weight, helperUtils.imgid[position], helperUtils.exerciseClass[position], null, null, supersetvalue);

                    // mcwl may not exist yet. Refresh only when it does.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Save workout to file
                    helperUtils.saveWorkoutsMapToFile(c);

                    // Log to analytics
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, exercisestring, editsets.size()
                            , reps, weight, supersetvalue);

                    dialog.dismiss();
                    helperUtils.showCustomMessage(c, "Added To Workout!");
                }
            }
        });

        addsetbtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v){
                editsets.add("#");
                editreps.add(0);
                editweight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hide the keyboard
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Show super set edit text
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    // If unchecked, hide the edit text and clear it and anything entered
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        // Cancel closes the dialog
        cancelbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v){
                dialog.dismiss();
            }
        });
    }
}
