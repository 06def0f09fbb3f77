/*
 * Shows one exercise's page and lets the user add that exercise to a custom workout. onCreate
 * picks the layout by pro status, fills in the instructions and links to related exercises, then
 * reads one saved preference string of entries in the form "date:reps:weight", joined by ';'. It
 * parses that string twice: once into day-by-day chart points for estimated one-rep max and total
 * volume, and once into an HTML history grouped by day, newest first. The add button opens a
 * dialog that first lists custom workouts, then swaps to a set editor whose reps and weights are
 * joined into strings on save and stored in the chosen workout. The fields woname, context and
 * editExerciseListAdapter carry state from onCreate and the first dialog step into the later
 * listeners.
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

import o1.d_2;

import pl.droidsonroids.gif.GifTextView;

public class wopalmsdownwristcurlsoverbench extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Serves as the display title and also as the shared-preferences key for this exercise's
     * history. The literal used when saving to a workout has the same text.
     */
    private final String mainname = "Palms-Down Wrist Curl Over Bench";
    private final String primuscles = "Forearms";
    /**
     * Empty, so the secondary-muscles view shows a blank line.
     */
    private final String secmuscles  = "";
    private final String insdetails = "1. Place a suitably weighted barbell on a flat bench.\n\n2. Kneel down so that your body is facing the barbell.\n\n3. Hold the barbell at medium grip with your palms facing down. Position your hands so that they are hanging over the edge of the bench.\n\n4. Begin the movement by slowly curling your wrist up.\n\n5. Pause for a second before you slowly curl your wrists back down.\n\n6. Repeat for the required number of repetitions.";
    private final String adddetails = "Your forearms should remain stationary all the time.\n\nYou can perform this exercise with dumbbells.";
    /**
     * Drawable shown in the difficulty icon view at the end of onCreate.
     */
    private final int diffiicon = R.drawable.easydif;
    /**
     * Animated image used both as the page background and as the exercise picture in the dialog's
     * second step.
     */
    private final int droidonroidsgif = R.drawable.subforearmspalmdownwristcurloverbenchgif;

    /**
     * Created only when a workout is picked in the dialog. The add-set listener reads it, and that
     * button only appears after the pick has replaced the dialog content.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Assigned near the end of onCreate, before the add button gets its listener. The dialog's
     * list adapters therefore always receive a non-null activity.
     */
    private Activity context;

    /**
     * Key of the custom workout picked in the dialog's first step. The save listener reads it, and
     * save is only reachable once the pick has set it.
     */
    private String woname;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                // The else-if below is the exact complement of this test, so exactly one of the
                // two layouts is set. Every later findViewById call relies on it.
                if (helperUtils.isPro) {
                    setContentView(R.layout.wogrouppro);
                }
                else if (!helperUtils.isPro) {
                    setContentView(R.layout.wogroupfree);

                }

        final Button infoBtn = (Button)findViewById(R.id.infoBtn);
        final Button graphBtn = (Button)findViewById(R.id.graphBtn);
        final Button historyBtn = (Button)findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout)findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout)findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout)findViewById(R.id.infoLayout);
        final TextView historyTv = (TextView)findViewById(R.id.historyTV);
        final LineChart oneRm = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart totalWeightLifted = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts get the same configuration. While they have no data, LineChart shows the red
        // no-data message set here.
        oneRm.setTouchEnabled(true);
        oneRm.getDescription().g(false);
        oneRm.setNoDataText("Not enough data - complete some more workouts.");
        oneRm.setNoDataTextColor(Color.RED);
        oneRm.setHighlightPerDragEnabled(true);

        h_2 oneRmxAxis = oneRm.getXAxis();
        oneRmxAxis.N(3f);
        oneRmxAxis.M(3f);
        oneRmxAxis.S(h_2.a_2.BOTTOM);
        oneRmxAxis.i(10f);
        oneRmxAxis.G(true);
        oneRmxAxis.H(false);
        oneRmxAxis.h(Color.rgb(155, 92, 156));
        oneRmxAxis.F(true);
        // x values are hours since the epoch
        oneRmxAxis.O(new d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // A new formatter is built on each call. The float is truncated to whole hours,
                // turned back into epoch milliseconds and shown as day and month in the default
                // time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });
        i_2 oneRmleftAxis = oneRm.getAxisLeft();
        oneRmleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRmleftAxis.H(true);
        oneRmleftAxis.J(true);
        oneRmleftAxis.E(0f);
        oneRmleftAxis.j(0f);
        oneRmleftAxis.h(Color.rgb(155, 92, 116));
        oneRm.getAxisRight().g(false);

        totalWeightLifted.setTouchEnabled(true);
        totalWeightLifted.getDescription().g(false);
        totalWeightLifted.setNoDataText("Not enough data - complete some more workouts.");
        totalWeightLifted.setNoDataTextColor(Color.RED);
        totalWeightLifted.setHighlightPerDragEnabled(true);

        h_2 totalWeightLiftedxAxis = totalWeightLifted.getXAxis();
        totalWeightLiftedxAxis.N(3f);
        totalWeightLiftedxAxis.M(3f);
        totalWeightLiftedxAxis.S(h_2.a_2.BOTTOM);
        totalWeightLiftedxAxis.i(10f);
        totalWeightLiftedxAxis.G(true);
        totalWeightLiftedxAxis.H(false);
        totalWeightLiftedxAxis.h(Color.rgb(155, 92, 156));
        totalWeightLiftedxAxis.F(true);
        totalWeightLiftedxAxis.O(new d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Same hours-to-date label as the one-rep-max chart, so both x axes read alike.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });
        i_2 totalWeightLiftedleftAxis = totalWeightLifted.getAxisLeft();
        totalWeightLiftedleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        totalWeightLiftedleftAxis.H(true);
        totalWeightLiftedleftAxis.J(true);
        totalWeightLiftedleftAxis.E(0f);
        totalWeightLiftedleftAxis.j(0f);
        totalWeightLiftedleftAxis.h(Color.rgb(155, 92, 116));
        totalWeightLifted.getAxisRight().g(false);

        // Both lists grow in step, one point per added day, so an index refers to the same day in
        // each list.
        List<j_2> oneRmValues = new ArrayList<>();
        List<j_2> totalWeightLiftedValues = new ArrayList<>();

        // Falls back to "n/a" when nothing has been saved for this exercise name.
        String historysharedpref = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free tier: wires the two upgrade buttons to the BuyPro screen, hides both charts and
        // blanks the history string so the chart block below is skipped. The text history further
        // down reads the preference again, so this blanking does not affect it.
        if (!helperUtils.isPro) {
            final Button upgrade1 = (Button)findViewById(R.id.upgrade1);
            final Button upgrade2 = (Button)findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a BuyPro already in the back stack and
                    // clears the activities above it, instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            totalWeightLifted.setVisibility(View.INVISIBLE);
            oneRm.setVisibility(View.INVISIBLE);
            historysharedpref = "";
        }

        // Both the "n/a" default and an empty string skip chart building, leaving the no-data text
        // in place.
        if (!(historysharedpref.equals("n/a") | historysharedpref.equals(""))) {

            String[] savedata = historysharedpref.split(";");

            for (String data: savedata) {
                String[] dataarray = data.split(":");
                // The first field is epoch milliseconds. It is also the string key used to look up
                // the workout's record in MainWorkouts.overAllWFloat.
                Long workoutdate = Long.valueOf(dataarray[0]);
                int reps = Integer.valueOf(dataarray[1]);
                Float weight = Float.valueOf(dataarray[2]);

                // Unit handling: the weight is divided by helperUtils.metricConversion when the
                // workout's record says it was not logged in metric. With no record, it is divided
                // when the app itself is not in metric mode. The block after the estimate
                // multiplies the weight and the estimate back when the app is not metric.
                OverallDataWFloat overallDataW = MainWorkouts.overAllWFloat.get(dataarray[0]);
                if (overallDataW != null) {
                    if (!overallDataW.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }
                else if ( !helperUtils.isMetric ) {
                    weight = weight / helperUtils.metricConversion;
                }
                // estimated one rep max: weight * (1 + reps / 30)
                Float onerepmaxEstimate = 0.0f;
                // Example: 100 at 6 reps gives 100 * (6/30 + 1) = 120. At exactly 1 rep the weight
                // itself is the estimate. Reps of 0 or less leave the estimate at 0.
                if (reps > 1) {
                    onerepmaxEstimate = weight * ((reps / 30.0f) + 1.0f);
                }
                else if (reps == 1) {
                    onerepmaxEstimate = weight;
                }

                if (!helperUtils.isMetric) {
                    onerepmaxEstimate = onerepmaxEstimate * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // Any time on one local day is moved to 22:59:59.999 of that day, then cut down to
                // whole hours since the epoch. A 09:15 and a 17:40 workout on the same day
                // therefore get the same hour value. That value is what the axis formatter turns
                // back into a date label.
                long workoutdatehours;
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(workoutdate));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                workoutdatehours = cal.getTimeInMillis() / 1000 / 60 / 60;

                // The new entry is compared only with the most recently added day. Same-day
                // entries therefore merge into one point only when they sit next to each other in
                // the saved string.
                int loopcount = oneRmValues.size();
                if (oneRmValues.size() == 0) {
                    oneRmValues.add(new j_2(workoutdatehours, onerepmaxEstimate));
                    totalWeightLiftedValues.add(new j_2(workoutdatehours, weight * reps));

                } else {
                    // The candidate's hour value and the last point's x value are both turned back
                    // into milliseconds and formatted as yyyyMMdd in the default zone. Matching
                    // strings mean the same calendar day.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
                    sdf1.setTimeZone(TimeZone.getDefault());
                    long x1milli = (workoutdatehours * 60 * 60 * 1000);
                    long x2milli = ((long) oneRmValues.get(loopcount - 1).f()) * 60 * 60 * 1000;
                    String x1 = sdf1.format(new Date(x1milli));
                    String x2 = sdf1.format(new Date(x2milli));

                    if (x1.equals(x2)) {
                        // same day so compare y values
                        if (oneRmValues.get(loopcount - 1).c() < onerepmaxEstimate) {
                            oneRmValues.get(loopcount - 1).e(onerepmaxEstimate);
                        }
                        // Volume adds up across the day's sets. For 10x50 then 8x60, the volume is
                        // 500 + 480 = 980, while the estimates are about 66.7 and 76.
                        totalWeightLiftedValues.get(loopcount - 1).e(totalWeightLiftedValues
                                .get(loopcount - 1).c() + (weight*reps));
                    } else {
                        // different day so new value
                        oneRmValues.add(new j_2(workoutdatehours, onerepmaxEstimate));
                        totalWeightLiftedValues.add(new j_2(workoutdatehours, weight * reps));
                    }
                }
            }
            // A single day gets an extra axis call that the multi-day case leaves out. Both cases
            // set the same granularity value, 24, matching the axis unit of hours per day.
            if (oneRmValues.size() == 1) {
                oneRmxAxis.L(1, true);
                oneRmxAxis.I(24f);
                totalWeightLiftedxAxis.L(1, true);
                totalWeightLiftedxAxis.I(24f);
            } else {
                oneRmxAxis.I(24f);
                totalWeightLiftedxAxis.I(24f);
            }


            // The lists cannot be empty here: the saved string was non-empty, so the loop ran at
            // least once, and the first pass always adds a point.
            int valuecount = oneRmValues.size();
            Float mindataonerm = oneRmValues.get(0).c();
            Float maxdataonerm = oneRmValues.get(0).c();
            Float mindatawt= totalWeightLiftedValues.get(0).c();
            Float maxdatawt = totalWeightLiftedValues.get(0).c();
            for (int i = 0; i < valuecount; i++) {
                if (oneRmValues.get(i).c() < mindataonerm) {
                    mindataonerm = oneRmValues.get(i).c();
                }
                if (oneRmValues.get(i).c() > maxdataonerm) {
                    maxdataonerm = oneRmValues.get(i).c();
                }
                if (totalWeightLiftedValues.get(i).c() < mindatawt) {
                    mindatawt = totalWeightLiftedValues.get(i).c();
                }
                if (totalWeightLiftedValues.get(i).c() > maxdatawt) {
                    maxdatawt = totalWeightLiftedValues.get(i).c();
                }
            }
            // With a single point the range would be 0, so the lower-bound adjustment is skipped.
            if (valuecount != 1) {
                Float onermrange = maxdataonerm - mindataonerm;
                Float wtrange = maxdatawt - mindatawt;
                // When the spread is under 30% of the maximum, the left axis starts below the data
                // instead of at zero. Example: min 90, max 100 gives range 10, and 10/100 = 0.1 <
                // 0.30, so the start is 90 - 5 = 85. The start is clamped to 0. If the maximum is
                // 0 the division gives NaN, the comparison is false and nothing is assigned.
                if (onermrange / maxdataonerm < 0.30) {
                    if (mindataonerm- (onermrange*0.5f) < 0f) {
                        oneRmleftAxis.G = 0f;
                    }
                    else {
                        oneRmleftAxis.G = mindataonerm - (onermrange*0.5f);
                    }

                }
                // Same rule for the volume chart. Example: volumes 900 and 1000 give 100/1000 =
                // 0.1, so the start is 900 - 50 = 850.
                if (wtrange / maxdatawt < 0.3) {
                    if (mindatawt - (wtrange*0.5f) < 0f) {
                        totalWeightLiftedleftAxis.G = 0f;
                    }
                    else {
                        totalWeightLiftedleftAxis.G = mindatawt - (wtrange*0.5f);
                    }

                }
            }

            // Dataset labels carry the current weight unit, matching the conversion applied to the
            // values above.
            l_2 oneRmSet = new l_2(oneRmValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRmSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRmSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 totalWeightLiftedSet = new l_2(totalWeightLiftedValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            totalWeightLiftedSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            totalWeightLiftedSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            oneRmSet.H0(true);
            oneRmSet.Q0(true);
            totalWeightLiftedSet.H0(true);
            totalWeightLiftedSet.Q0(true);
            oneRmSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            totalWeightLiftedSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            k_2 oneRmData = new k_2(oneRmSet);
            oneRm.setData(oneRmData);
            oneRm.setMaxVisibleValueCount(10);
            k_2 totalWeightLiftedData = new k_2(totalWeightLiftedSet);
            totalWeightLifted.setData(totalWeightLiftedData);
            totalWeightLifted.setMaxVisibleValueCount(10);
            // Redraws both charts so the new data and axis settings take effect.
            oneRm.invalidate();
            totalWeightLifted.invalidate();
        }


        // The three tab buttons each show one of the graphs, history and info layouts and hide the
        // other two. The chosen button gets the darker blue and the others the light blue, so
        // exactly one tab is highlighted.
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

        // Read again without the free-tier blanking, so free users still see their text history.
        String wo = helperUtils.getStringSharedPref(mainname, "n/a");

        String stringtoshow = "";
        // Both the default and an empty string show the centred "not completed" message.
        if (wo.equals("n/a") | wo.equals("")) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            stringtoshow = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {

            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            // The entries are reversed so the newest comes first. The history is therefore listed
            // from the latest day backwards.
            String inputstringarray[] = wo.split(";");
            String[] revString = new String[inputstringarray.length];

            for (int i = 0; i < inputstringarray.length; i++) {
                revString[i] = inputstringarray[inputstringarray.length - 1 - i];
            }

            // Starts as the newest entry's timestamp, and its day header is written before the
            // loop. The first entry therefore matches it and does not flush an empty group.
            String lastdateformatted = revString[0].split(":")[0];
            stringtoshow = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastdateformatted)) + "</u></b></big><br /><br />";
            List<String> tempSets = new ArrayList<>();
            int count = 0;
            for (String exerciseToParse : revString) {
                // Entries past the cap are still walked but add nothing. count stops at 120, and
                // the note after the loop appears only when more entries than that exist.
                if (count < 120) {
                    String unit = "";
                    String[] dataarray = exerciseToParse.split(":");
                    // The unit label comes from the workout's own record when one exists.
                    // Otherwise it falls back to the app's current unit.
                    OverallDataWFloat overallDataW = MainWorkouts.overAllWFloat.get(dataarray[0]);
                    if (overallDataW != null) {
                        if (overallDataW.getMetric()) {
                            unit = "kg";
                        } else {
                            unit = "lb";
                        }
                    } else {
                        unit = helperUtils.getWeightUnit();
                    }
                    String readabledate = helperUtils.formatDateTimeReadable(Long.valueOf(dataarray[0]));

                    // Days are grouped by comparing the readable strings, not the raw timestamps.
                    // When the day changes, the sets gathered for the previous day are written out
                    // and a new day header is started.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(lastdateformatted)).equals(
                            readabledate)) {
                        // tempSets is written out in reverse. Because the outer walk is
                        // newest-first, each day's sets appear in their original order, numbered
                        // from 1. Set numbers 10 and above use the tab1 separator resource, and
                        // lower numbers use tab2.
                        for (int i = 0; i < tempSets.size(); i++) {
                            if (i >= 9) {
                                stringtoshow = stringtoshow + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(
                                        R.string.tab1) + tempSets.get(tempSets.size() - 1 - i);
                            } else {
                                stringtoshow = stringtoshow + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(
                                        R.string.tab2) + tempSets.get(tempSets.size() - 1 - i);
                            }
                        }
                        tempSets.clear();
                        stringtoshow = stringtoshow + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + readabledate + "</u></b></big><br /><br />";
                    }
                    // Each set line reads reps x weight, the weight rounded through
                    // helperUtils.round3toString, followed by the unit.
                    tempSets.add("<big>" + dataarray[1] + "</big> x <big>" + helperUtils.round3toString(
                            Double.valueOf(dataarray[2])) + "</big> <small>" + unit + "</small><br />");
                    // Advanced after every entry, so the next comparison is against the entry just
                    // handled.
                    lastdateformatted = dataarray[0];
                    count += 1;
                }
            }
            // Writes out the last day's sets, which the loop never flushes because no later day
            // follows them.
            for (int i = 0; i < tempSets.size(); i++) {
                if (i >= 9) {
                    stringtoshow = stringtoshow + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(
                            R.string.tab1) + tempSets.get(tempSets.size() - 1 - i);
                } else {
                    stringtoshow = stringtoshow + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(
                            R.string.tab2) + tempSets.get(tempSets.size() - 1 - i);
                }
            }
            tempSets.clear();
            // The note appears only when there are more than 120 entries, which is exactly when
            // the cap above skipped some.
            if (revString.length > 120){
                stringtoshow = stringtoshow + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

        }

        // The built string uses HTML tags and entities, so it is passed through Html.fromHtml
        // before display.
        historyTv.setText(Html.fromHtml(stringtoshow));


        // The back arrow behaves like the system back button.
        final ImageView back = (ImageView)findViewById(R.id.backArrowIV);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {onBackPressed();}
        });

        final GifTextView backGroundGif = (GifTextView) findViewById(R.id.droidonroidsgif);
        backGroundGif.setBackgroundResource(droidonroidsgif);

        final ImageView diffiiconiv = (ImageView) findViewById(R.id.diffiicon);
        final TextView insDetailsTv = (TextView) findViewById(R.id.insdetails);
        final TextView addDetailsTv = (TextView) findViewById(R.id.adddetails);
        final TextView mainNameTv = (TextView) findViewById(R.id.mainname);
        final TextView primuscleTv = (TextView) findViewById(R.id.primuscles);
        final TextView secmuscleTv = (TextView) findViewById(R.id.secmuscles);
        // Two fixed links to related exercises. Each one opens its activity with the same reuse
        // flags as the upgrade buttons.
        final ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subforearmsfarmerswalk);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wofarmerswalk.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Seated Dumbbell Wrist Curl");
        final ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subforearmsseateddumbellwristcurl);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woseateddumbbellwristcurl.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Farmers Walk");

        insDetailsTv.setText(insdetails);
        addDetailsTv.setText(adddetails);
        mainNameTv.setText(mainname);
        primuscleTv.setText(primuscles);
        secmuscleTv.setText(secmuscles);
        diffiiconiv.setImageResource(diffiicon);
        // Must be set before the add button's listener can open the dialog, because the dialog
        // hands this field to its adapters.
        context = this;

        final ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    } 

    /**
     * Builds one Dialog that shows the workout-picker view first, then replaces its content with
     * the set editor once a workout is tapped. All listeners share the local lists and views
     * captured here.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View promptsView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);

        // The no-title feature has to be requested before content is set on the window, or Android
        // throws. The request therefore comes before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(promptsView);

        // The size is set after the content so the window wraps the inflated view.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.show();

        ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is exactly "Custom" can receive exercises. The list holds
        // their map keys.
        for (String mykey: MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(mykey).getDifficulty().equals("Custom")){
                mycworkoutlist.add(mykey);
            }
        }

        final Button closebtn = promptsView.findViewById(R.id.closeBtn);

        final TextView exercisetowohelpertv = promptsView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolv = promptsView.findViewById(R.id.exercisetowolistv);

        // part two


        View promptsViewtwo = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView tvW = promptsViewtwo.findViewById(R.id.editExerciseWeightDisplayTv);
        tvW.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Parallel lists that start with one empty set: a "#" marker, 0 reps and 0.0 weight. The
        // editor adapter gets these lists, and save reads them.
        final ArrayList<String> editsets = new ArrayList<String>();
        final ArrayList<Integer> editreps = new ArrayList<Integer>();
        final ArrayList<Float> editweight = new ArrayList<Float>();
        editsets.add("#");
        editreps.add(0);
        editweight.add(0.0f);



        final TextView workoutnametextview = (TextView) promptsViewtwo
                .findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) promptsViewtwo.findViewById(
                R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) promptsViewtwo.findViewById(
                R.id.exerciseNametv);

        final ListView exercisetowoListView = (ListView) promptsViewtwo.findViewById(
                R.id.exercisetowoListView);
        final Button cancelAddExewebtn = (Button) promptsViewtwo.findViewById(
                R.id.cancelEditAddExerciseBtn);
        final Button addset = (Button) promptsViewtwo.findViewById(
                R.id.editAddSetBtn);


        final Button saveExercisetowoBtn = (Button) promptsViewtwo.findViewById(
                R.id.saveEditExerciseBtn);

        final CheckBox supersetcb = (CheckBox) promptsViewtwo.findViewById(
                R.id.supersetcheckbox);
        final EditText supersetet = (EditText) promptsViewtwo.findViewById(
                R.id.supersetEditText);


        exercisetowolv.setAdapter(new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // When there are no custom workouts, the helper text is shown over the empty list.
        if (mycworkoutlist.isEmpty()){
            exercisetowohelpertv.setVisibility(View.VISIBLE);
        }
        else {
            exercisetowohelpertv.setVisibility(View.INVISIBLE);
        }


        exercisetowolv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                woname = mycworkoutlist.get(i);

                // Free users cannot add to a custom workout that already has 12 or more exercises.
                // The dialog then stays on the picker and the event is logged.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }

                // The stored key ends in ".custom", which is stripped for the title.
                workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);

                // A fresh adapter is bound to the chosen workout key and the shared lists. Setting
                // the second view as content then replaces the picker, so only one pick per dialog
                // reaches this point.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), editsets, editreps, editweight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                dialog.setContentView(promptsViewtwo);
            }
        });

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        saveExercisetowoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards the trimming below: with no sets, the joined string would be empty and
                // substring(0, -1) would throw.
                if (editsets.size() == 0){
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }
                String sreps = "";
                String sweights = "";
                String supersetstr;
                // Reps and weights are joined with ';' and the trailing separator is cut. Example:
                // reps 8 and 10 give "8;10", and weights 20.0 and 22.5 give "20.0;22.5".
                for (int i = 0; i < editreps.size(); i++) {
                    sreps = sreps + (String.valueOf(editreps.get(i))) + ";";
                }
                sreps = sreps.substring(0, sreps.length() - 1);
                for (int i = 0; i < editweight.size(); i++) {
                    sweights = sweights + (String.valueOf(editweight.get(i))) + ";";
                }
                sweights = sweights.substring(0, sweights.length() - 1);
                // The superset text is stored only when the box is checked. Otherwise null is
                // passed.
                if (supersetcb.isChecked()){
                    supersetstr = supersetet.getText().toString();
                }
                else {
                    supersetstr = null;
                }
                // Finds this exercise's position in helperUtils.maintitle to pick the matching
                // entries from imgid and exerciseClass. If no title matches, the index stays 0.
                int titleindex = 0;
                for (int x = 0; x < helperUtils.maintitle.length; x++) {
                    if (helperUtils.maintitle[x].equals("Palms-Down Wrist Curl Over Bench")) {
                        titleindex = x;
                        break;
                    }
                }
                // The set count passed in is the size of editsets, and the joined reps and weights
                // must hold that many values.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Palms-Down Wrist Curl Over Bench", editsets.size(), sreps, sweights, helperUtils.imgid[titleindex], helperUtils.exerciseClass[titleindex], null, null, supersetstr);
                // The workouts list adapter may not exist yet, so it is refreshed only when set.
                ArrayAdapter adapter = MainWorkouts.mcwl;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The map is written to file before logging and closing, so the added exercise
                // survives a restart.
                helperUtils.saveWorkoutsMapToFile(ctx);
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Palms-Down Wrist Curl Over Bench", editsets.size(),
                        sreps, sweights, supersetstr);
                dialog.dismiss();
                helperUtils.showCustomMessage(ctx,"Added To Workout!");

            }
        });

        addset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds another empty set with the same defaults as the first, then refreshes the
                // editor list.
                editsets.add("#");
                editreps.add(0);
                editweight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the keyboard after adding a set. Any failure is ignored, because the set
                // has already been added.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                catch (Exception ignored){

                }

            }
        });

        supersetcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the superset field and focuses it. Unchecking hides it and clears
                // its text, so a later check starts empty.
                if (isChecked){
                    supersetet.setVisibility(View.VISIBLE);
                    supersetet.requestFocus();
                }
                else {
                    supersetet.setVisibility(View.INVISIBLE);
                    supersetet.setText("");
                }

            }
        });


        cancelAddExewebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Runs on every return to the foreground. Each time it sets the menu state, rebuilds the main
     * menu and, for free users, places an ad in the page's ad container.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
                helperUtils.menuState = 2;
                helperUtils.setupMainMenu(this);
            if (!helperUtils.isPro) {
                LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
                ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
                applicationOnCreateCode.placeAd(adViewParentLayout);
            }

    }

}
