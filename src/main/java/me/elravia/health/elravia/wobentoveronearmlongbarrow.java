/*
 * Shows one exercise screen with three tabs: instructions, progress charts and past sets. onCreate
 * reads the exercise's stored history string, whose entries have the form "date:reps:weight" and
 * are separated by semicolons. That string feeds two places: the per-day one-rep-max and volume
 * charts, and an HTML list grouped by date. The add button opens a two-step dialog that appends
 * this exercise to a custom workout in MainWorkouts.workoutsMap and saves it to file. Free users
 * see no chart data, get upgrade buttons, and can add at most 12 exercises per custom workout.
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

public class wobentoveronearmlongbarrow extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Besides being the title, this string is the shared-preferences key for this exercise's set
     * history, and the save handler in the dialog must use the same text.
     */
    private final String mainname = "Bent Over One-Arm Long Bar Row";
    private final String primuscles = "Middle Back, Lats";
    private final String secmuscles = "Lower Back, Traps, Biceps";
    private final String insdetails = "1. Place a weight at the end of the olympic bar. Make sure the bar cannot slide backwards by placing a heavy weight on the ground.\n\n2. Bend forward so that your torso is at about 30 degrees to the floor. Create a slight bend in your knees.\n\n3. Grab the end of the bar with one hand and place your other hand on your knee for support.\n\n4. Now keep your elbow in while you bring the bar straight up until the plate almost touches your chest. Breath out and squeeze the back muscles as you lift the weight up.\n\n5. Slowly lower the bar back down.\n\n6. Repeat for the required number of repetitions.";
    private final String adddetails = "Do not allow the weight to touch the floor as you bring it down.\n\nSqueeze the back muscles as you bring the bar up.";
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * The same drawable is shown on the info tab and again as the exercise picture in step two of
     * the add dialog.
     */
    private final int droidonroidsgif = R.drawable.subbackbentoveronearmlongbarrowgif;
    /**
     * Created only when a workout is picked in step one of the dialog; the add-set button reads
     * it, and that button is only reachable in step two.
     */
    private EditExerciseListAdapter listAdapteurExercise;
    /**
     * Set by the workout list click and read later by the save handler, so it always names the
     * workout picked in the current dialog.
     */
    private String woname;
    /**
     * Assigned at the end of onCreate and used as the context for the dialog's list adapters.
     */
    private Activity context;

    @Override
    protected void onCreate(Bundle saveInstanceState){

        super.onCreate(saveInstanceState);

        // Pro and free builds use different layouts, and only the free layout is expected to have
        // the upgrade buttons that are looked up later.
        if (helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }
        Button infoBtn = findViewById(R.id.infoBtn);
        Button graph = findViewById(R.id.graphBtn);
        Button historyBtn = findViewById(R.id.historyBtn);
        LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = findViewById(R.id.historyLayout);
        LinearLayout infoLayout = findViewById(R.id.infoLayout);
        TextView historyTV = findViewById(R.id.historyTV);

        LineChart chart = findViewById(R.id.oneRMGraph);
        LineChart chartVolume = findViewById(R.id.volumeGraph);

        chart.setTouchEnabled(true);
        chart.getDescription().g(false);
        chart.setNoDataText("Not enough data - complete some more workouts.");
        chart.setNoDataTextColor(Color.RED);
        chart.setHighlightPerDragEnabled(true);

        h_2 xAxis = chart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // Chart x values are whole hours since the epoch (see the date bucketing below), so the
        // formatter turns them back into milliseconds before printing day and month.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                // Example: x value 10 becomes 10 * 3,600,000 = 36,000,000 ms after the epoch,
                // which is then shown as a date in the default time zone.
                long hours = TimeUnit.HOURS.toMillis((long)value);
                return dateFormat.format(new Date(hours));
            }

        });
        i_2 leftAxis = chart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        chart.getAxisRight().g(false);

        chartVolume.setTouchEnabled(true);
        chartVolume.getDescription().g(false);
        chartVolume.setNoDataText("Not enough data - complete some more workouts.");
        chartVolume.setNoDataTextColor(Color.RED);
        chartVolume.setHighlightPerDragEnabled(true);

        h_2 xAxisVolume = chartVolume.getXAxis();
        xAxisVolume.N(3f);
        xAxisVolume.M(3f);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);
        // Same hour-to-date formatter as the one-rep-max chart, so both charts label their x axes
        // the same way.
        xAxisVolume.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long hours = TimeUnit.HOURS.toMillis((long)value);
                return dateFormat.format(new Date(hours));
            }

        });
        i_2 leftAxisVolume = chartVolume.getAxisLeft();
        leftAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVolume.H(true);
        leftAxisVolume.J(true);

        leftAxisVolume.E(0f);
        leftAxisVolume.j(0f);

        leftAxisVolume.h(Color.rgb(155, 92, 116));

        chartVolume.getAxisRight().g(false);

        List<j_2> rmEqVals = new ArrayList<>();
        List<j_2> volumeVals = new ArrayList<>();

        // "n/a" is the fallback when nothing is stored; together with the empty string it is
        // treated as no history.
        String previousScores = helperUtils.getStringSharedPref(mainname, "n/a");

        // For free users the history is blanked, so the parsing block below is skipped and both
        // charts stay hidden and empty.
        if (!helperUtils.isPro) {
            Button upgradeBtn1 = findViewById(R.id.upgrade1);
            Button upgradeBtn2 = findViewById(R.id.upgrade2);

            upgradeBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context1 = v.getContext();
                    Intent i = new Intent(context1, BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgradeBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context1 = v.getContext();
                    Intent i = new Intent(context1, BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            chartVolume.setVisibility(View.INVISIBLE);
            chart.setVisibility(View.INVISIBLE);

            // Clearing the string here stops the chart block from running, while the history tab
            // below reads the stored value again on its own.
            previousScores = "";

        }
        // Both operands of the non-short-circuit | are evaluated; either "n/a" or an empty string
        // skips all chart work.
        if (!(previousScores.equals("n/a") | previousScores.equals(""))) {
            String[] previousDataSet = previousScores.split(";");

            for (String previousData1 : previousDataSet) {
                String[] temp = previousData1.split(":");
                // Each entry must have at least three colon-separated fields, with a long time, an
                // int rep count and a float weight; a malformed entry throws here.
                Long date = Long.valueOf(temp[0]);
                int reps = Integer.valueOf(temp[1]);
                Float weight = Float.valueOf(temp[2]);

                // The per-session record, keyed by the raw date text, says which unit the set was
                // logged in; when there is no record, the app's current setting is assumed.
                OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(temp[0]);

                if (overallData != null) {
                    if (!overallData.getMetric()) {
                        weight /= helperUtils.metricConversion;
                    }
                } else {
                    // With no record the weight is divided only when the app is not metric, and
                    // the same condition below multiplies it back, so such weights end unchanged.
                    if (!helperUtils.isMetric) {
                        weight /= helperUtils.metricConversion;
                    }
                }

                Float weight1RMPerc;

                // Epley estimate of the one rep max
                if (reps > 1) {
                    float repsTemp = reps;
                    weight1RMPerc = (weight * (repsTemp / 30f + 1f));
                } else if (reps == 1) {
                    weight1RMPerc = weight;
                } else {
                    weight1RMPerc = 0f;
                }

                // Net effect with a record: the weight is unchanged when the logged unit and the
                // app unit agree, multiplied by metricConversion when logged metric but shown
                // non-metric, and divided when logged non-metric but shown metric.
                if (!helperUtils.isMetric) {
                    weight1RMPerc *= helperUtils.metricConversion;
                    weight *= helperUtils.metricConversion;
                }
                // All sets from one local calendar day get the same x value. The stored
                // millisecond time is moved in full to 22:59:59.999 of that day in the
                // default time zone, then cut back to hours since the epoch. A set at 09:15 and
                // one at 18:40 on the same day both end up at that day's 22:00 hour index.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(date));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                long uDate = cal.getTimeInMillis() / 1000 / 60 / 60;
                // size is taken before any add, so size - 1 below points at the last day already
                // collected.
                int size = rmEqVals.size();

                if (rmEqVals.size() == 0) {
                    rmEqVals.add(new j_2(uDate, weight1RMPerc));
                    volumeVals.add(new j_2(uDate, reps * weight));
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    formatter.setTimeZone(TimeZone.getDefault());
                    // Days are compared as yyyyMMdd text in the default zone, and only against the
                    // last collected point, so sets of one day merge only when they are next to
                    // each other in the stored string.
                    if (formatter.format(new Date(uDate * 60 * 60 * 1000)).equals(formatter.format(new Date(
                            (long) rmEqVals.get(size -1).f() * 60 * 60 * 1000)))) {

                        // The day keeps its best one-rep-max estimate: the new value is passed to
                        // e() only when the last entry's c() is smaller.
                        if (rmEqVals.get(size - 1).c() < weight1RMPerc) {
                            rmEqVals.get(size - 1).e(weight1RMPerc);
                        }

                        // Volume adds up within a day. Example: sets of 10 x 50 and 8 x 60 on one
                        // day give 500 + 480 = 980.
                        volumeVals.get(size - 1).e(volumeVals.get(size - 1).c() + reps * weight);
                    } else {
                        rmEqVals.add(new j_2(uDate, weight1RMPerc));
                        volumeVals.add(new j_2(uDate, reps * weight));
                    }
                }
            }
            int size = rmEqVals.size();
            // A single-point chart gets an extra call on each x axis that the multi-point case
            // does not make; both cases use 24 for I().
            if (rmEqVals.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24f);
                xAxisVolume.L(1, true);
                xAxisVolume.I(24f);
            } else {
                xAxis.I(24f);
                xAxisVolume.I(24f);
            }

            // Index 0 exists here because at least one entry was parsed, and the two lists always
            // have the same length, since every add and merge touches both.
            float maxYValue = rmEqVals.get(0).c();
            float minYValue = rmEqVals.get(0).c();
            float maxYValueVol = volumeVals.get(0).c();
            float minYValueVol = volumeVals.get(0).c();

            for (int i = 0; i < size; i++) {
                if (rmEqVals.get(i).c()< minYValue) {
                    minYValue = rmEqVals.get(i).c();
                }
                if (rmEqVals.get(i).c()> maxYValue) {
                    maxYValue = rmEqVals.get(i).c();
                }
                if (volumeVals.get(i).c()< minYValueVol) {
                    minYValueVol = volumeVals.get(i).c();
                }
                if (volumeVals.get(i).c()> maxYValueVol) {
                    maxYValueVol = volumeVals.get(i).c();
                }
            }
            // With one point there is no spread, so the axis floors are left as set earlier.
            if (size != 1) {
                float minMaxDiff = maxYValue - minYValue;
                float minMaxDiffVolume = maxYValueVol - minYValueVol;

                // When the spread is under 30% of the maximum, the floor is lowered to half a
                // spread below the minimum, clamped at 0. Example: max 100 and min 80 give a
                // spread of 20; 20/100 = 0.2 < 0.3, so the floor becomes 80 - 10 = 70. With max
                // 100 and min 50, 0.5 fails the test.
                if (minMaxDiff / maxYValue < 0.3) {
                    float temp = (minYValue - minMaxDiff * 0.5f);
                    if (temp < 0){
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = temp;
                    }
                }
                if (minMaxDiffVolume / maxYValueVol < 0.3) {
                    float temp = (minYValueVol - minMaxDiffVolume * 0.5f);
                    if (temp < 0){
                        leftAxisVolume.G = 0f;
                    } else {
                        leftAxisVolume.G = temp;
                    }
                }
            }

            // The legend appends the unit from helperUtils, matching the unit conversion done
            // while parsing.
            l_2 setComp1 = new l_2(rmEqVals, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            setComp1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            setComp1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 setComp2 = new l_2(volumeVals, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            setComp2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            setComp2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            setComp1.H0(true);
            setComp1.Q0(true);
            setComp2.H0(true);
            setComp2.Q0(true);
            setComp1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            setComp2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object built from one data set; invalidate() then
            // redraws with the new data.
            k_2 data = new k_2(setComp1);
            chart.setData(data);
            chart.setMaxVisibleValueCount(10);
            k_2 dataVolume = new k_2(setComp2);
            chartVolume.setData(dataVolume);
            chartVolume.setMaxVisibleValueCount(10);

            chart.invalidate();
            chartVolume.invalidate();
        }

        // The three tab listeners all show one layout, hide the other two, and colour the chosen
        // button darker blue and the rest light blue.
        View.OnClickListener showInfoOCL = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graph.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        };
        infoBtn.setOnClickListener(showInfoOCL);
        View.OnClickListener showGraphOCL = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graph.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        };
        graph.setOnClickListener(showGraphOCL);
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graph.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // The history tab rereads the preference instead of using previousScores, so free users
        // still see their past sets even though their charts are empty.
        String stringHistory = helperUtils.getStringSharedPref(mainname, "n/a");
        String stringHistoryFormattedForDisplay;
        if (stringHistory.equals("n/a") | stringHistory.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            stringHistoryFormattedForDisplay = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed " +
                    "this exercise</small>.";

        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // The entries are reversed, so the last stored entry is listed first and its date
            // becomes the first heading.
            String[] tempArray = stringHistory.split(";");
            int size = tempArray.length;
            String[] arrayInDescendingOrder = new String[size];

            for (int i = 0; i < tempArray.length; i++) {
                arrayInDescendingOrder[i] = tempArray[tempArray.length - 1 - i];
            }
            String tempDate = arrayInDescendingOrder[0].split(":")[0];
            stringHistoryFormattedForDisplay = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(tempDate)) + "</u></b></big><br /><br />";
            ArrayList<String> previousEqs = new ArrayList<>();
            int setsMadeCount = 0;
            // previousEqs holds the sets of the date being built; a date change or the end of the
            // loop flushes them under the current heading.
            for (int i = 0; i < size; i++) {
                final String tempData = arrayInDescendingOrder[i];
                // At most 120 entries are rendered; the note added after the loop reports the cut.
                if (setsMadeCount >= 120) {
                    break;
                }
                String[] tempData02 = tempData.split(":");
                OverallDataWFloat odf = MainWorkouts.overAllWFloat.get(tempData02[0]);
                String tempWeightString = null;

                // The unit label comes from the session record when there is one, otherwise from
                // the app's current unit setting.
                if (odf != null) {
                    if (odf.getMetric()) {
                        tempWeightString = "kg";
                    } else {
                        tempWeightString = "lb";
                    }
                } else {
                    tempWeightString = helperUtils.getWeightUnit();
                }

                String date = helperUtils.formatDateTimeReadable(Long.valueOf(tempData02[0]));

                // Grouping uses the text from formatDateTimeReadable, so two entries share a
                // heading only when that text is equal; an equal date just adds the set to the
                // current group.
                if (helperUtils.formatDateTimeReadable(Long.valueOf(tempDate)).equals(date)) {
                } else {
                    // Reading previousEqs from the end undoes the reversal, so the sets within a
                    // date print in stored order and are numbered from 1. From Set 10 on,
                    // R.string.tab1 is used as the separator instead of R.string.tab2.
                    for (int j = 0; j < previousEqs.size(); j++) {
                        if (j < 9) {
                            stringHistoryFormattedForDisplay = stringHistoryFormattedForDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + previousEqs.get(previousEqs.size() - 1 - j);
                        } else {
                            stringHistoryFormattedForDisplay = stringHistoryFormattedForDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + previousEqs.get(previousEqs.size() - 1 - j);
                        }
                    }
                    // Cleared before the new date's first set is added, so set numbering restarts
                    // for each date.
                    previousEqs.clear();

                    tempDate = tempData02[0];
                    stringHistoryFormattedForDisplay = stringHistoryFormattedForDisplay +
                            "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + date +
                            "</u></b></big><br /><br />";
                }
                // The rep text is shown as stored, while the weight goes through round3toString.
                // Example: "8:62.5" shows 8 x 62.5 followed by the unit label.
                previousEqs.add("<big>" + tempData02[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(tempData02[2])) + "</big> <small>" + tempWeightString + "</small><br />");

                setsMadeCount = setsMadeCount + 1;
            }
            // Flushes the last date's sets, which the loop never flushes because no later date
            // follows them.
            for (int i = 0; i < previousEqs.size(); i++) {
                if (i < 9) {
                    stringHistoryFormattedForDisplay = stringHistoryFormattedForDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + previousEqs.get(previousEqs.size() - 1 - i);
                } else {
                    stringHistoryFormattedForDisplay = stringHistoryFormattedForDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + previousEqs.get(previousEqs.size() - 1 - i);
                }
            }
            previousEqs.clear();
            // size counts every stored entry, so the note appears whenever more than 120 exist,
            // even though the loop stopped at 120.
            if (size > 120) {
                stringHistoryFormattedForDisplay = stringHistoryFormattedForDisplay + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        historyTV.setText(Html.fromHtml(stringHistoryFormattedForDisplay));

        ImageView backArrow = findViewById(R.id.backArrowIV);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        GifTextView droidonroidgifTV = findViewById(R.id.droidonroidsgif);
        droidonroidgifTV.setBackgroundResource(droidonroidsgif);

        ImageView diffiicon = findViewById(R.id.diffiicon);
        TextView insdetails = findViewById(R.id.insdetails);
        TextView adddetails = findViewById(R.id.adddetails);
        TextView mainname = findViewById(R.id.mainname);
        mainname.setText("Bent Over One-Arm Long Bar Row");
        TextView primuscles = findViewById(R.id.primuscles);
        primuscles.setText("Middle Back, Lats");
        TextView secmuscles = findViewById(R.id.secmuscles);
        secmuscles.setText("Lower Back, Traps, Biceps");

        // The two related-exercise tiles each open a fixed exercise screen, reusing an existing
        // instance in the task when one is there.
        ImageView relexone = findViewById(R.id.relbutone);
        relexone.setBackgroundResource(R.drawable.subbackwidegrippullup);

        relexone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context1 = v.getContext();
                Intent i = new Intent(context1, wowidegrippullup.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView relexonetext = findViewById(R.id.reltextone);
        relexonetext.setText("Wide-Grip Pullup");
        ImageView relextwo = findViewById(R.id.relbuttwo);
        relextwo.setBackgroundResource(R.drawable.subbackreversegripsmithmachinerow);
        relextwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context1 = v.getContext();
                Intent i = new Intent(context1, woreversegripsmithmachinerow.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView relextwotext = findViewById(R.id.reltexttwo);
        relextwotext.setText("Reverse-Grip Smith Machine Row");

        // Turns any literal backslash-n pairs in the text into real line breaks before display.
        insdetails.setText(insdetails().replace("\\n", "\n"));
        adddetails.setText(adddetails().replace("\\n", "\n"));
        diffiicon.setImageResource(difficonf());

        // The dialog adapters use this field, so it has to be assigned before the add button can
        // be tapped.
        context = this;
        ImageView addToWoBtn = findViewById(R.id.addtowobtn);
        addToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    /**
     * Builds the two-step add dialog. Step one lists the custom workouts, and a click on one swaps
     * the same dialog's content to step two, where sets are edited and saved. The three set lists
     * are created fresh on each call and shared by reference with the step-two adapter and the
     * save handler.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater li = LayoutInflater.from(ctx);
        final View part1AddExercise = li.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog addExerciseDialog = new Dialog(ctx);
        // requestFeature must run before setContentView, or the window throws; the order of these
        // two lines matters.
        addExerciseDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addExerciseDialog.setContentView(part1AddExercise);
        addExerciseDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        addExerciseDialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is "Custom" can take new exercises.
        for (String woName : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(woName).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(woName);
            }
        }

        Button cancelBtnpart1 = part1AddExercise.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelper = part1AddExercise.findViewById(R.id.exerciseToWoHelperTv);
        final ListView customWoListView = part1AddExercise.findViewById(R.id.exercisetowolistv);

        final View part2AddExercise = li.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView tempTvExerciseWeightTv = part2AddExercise.findViewById(R.id.editExerciseWeightDisplayTv);
        tempTvExerciseWeightTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // Step two starts with one set of 0 reps and 0 weight; every later set adds an entry to
        // all three lists together.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = part2AddExercise.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = part2AddExercise.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = part2AddExercise.findViewById(R.id.exerciseNametv);
        final ListView exercisetoEdit = part2AddExercise.findViewById(R.id.exercisetowoListView);
        final Button editcancelbtn = part2AddExercise.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = part2AddExercise.findViewById(R.id.editAddSetBtn);
        final Button saveExerciseToWo = part2AddExercise.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supercheckbox = part2AddExercise.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = part2AddExercise.findViewById(R.id.supersetEditText);

        customWoListView.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // An empty custom list shows the helper text instead of a blank list.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelper.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelper.setVisibility(View.INVISIBLE);
        }

        customWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, int i, long l) {

                woname = mycworkoutlist.get(i);

                // Free users are blocked once the picked workout already holds 12 or more
                // exercises; the dialog stays on step one and the limit hit is logged.
                if (!helperUtils.isPro) {
                    myworkoutsdata workout = MainWorkouts.workoutsMap.get(woname);
                    int totalInWo = workout.getTotalExercisesForWorkout();

                    if (totalInWo >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                // The stored workout key carries a ".custom" suffix, which is stripped for
                // display.
                workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom", ""));

                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname.replace("\\n", "\n"));

                listAdapteurExercise = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), editSets, editReps, editWeight);
                exercisetoEdit.setAdapter(listAdapteurExercise);
                // Replacing the content view keeps the same Dialog, so the cancel and save buttons
                // in step two dismiss the dialog opened in step one.
                addExerciseDialog.setContentView(part2AddExercise);

            }
        });

        cancelBtnpart1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addExerciseDialog.dismiss();
            }
        });

        saveExerciseToWo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This check also protects the substring calls below, which would throw on an
                // empty string; the reps and weight lists are the same length as editSets.
                if (editSets.size() == 0) {

                    helperUtils.showCustomMessage(ctx,"There are no " + "sets in the exercise!");
                    return;
                }

                String repsAllSets = "";
                String weightAllSets = "";

                // Builds semicolon-joined values and drops the trailing separator. Example: reps
                // [8, 10] and weights [20.0, 22.5] become "8;10" and "20.0;22.5".
                for (int c = 0; c < editReps.size(); c++) {
                    String temp = String.valueOf(editReps.get(c));
                    repsAllSets = repsAllSets + temp + ";";
                }
                repsAllSets = repsAllSets.substring(0, repsAllSets.length() - 1);

                for (int c = 0; c < editWeight.size(); c++) {
                    String temp = String.valueOf(editWeight.get(c));
                    weightAllSets = weightAllSets + temp + ";";
                }
                weightAllSets = weightAllSets.substring(0, weightAllSets.length() - 1);

                String supersetExercise = null;

                // The superset name is passed only when the box is ticked; otherwise null is
                // passed.
                if (supercheckbox.isChecked()) {
                    supersetExercise = supersetEditText.getText().toString();
                }
                int location = 0;

                // Finds this exercise's row in the helperUtils tables to get its image and class;
                // location stays 0 when no title matches.
                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals("Bent Over One-Arm Long Bar Row")) {
                        location = i;
                        break;
                    }
                }

                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Bent Over One-Arm Long Bar Row", editSets.size(), repsAllSets, weightAllSets, helperUtils.imgid[location], helperUtils.exerciseClass[location], null, null, supersetExercise);
                // The workout list may not exist yet, so it is refreshed only when present; the
                // map is then written to file so the change outlives the app.
                if (MainWorkouts.mcwl != null)
                    MainWorkouts.mcwl.notifyDataSetChanged();

                helperUtils.saveWorkoutsMapToFile(ctx);

                ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Bent Over One-Arm Long Bar Row", editSets.size(), repsAllSets, weightAllSets, supersetExercise);

                addExerciseDialog.dismiss();
                helperUtils.showCustomMessage(ctx,"Added To Workout!");
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                // The adapter was given the same lists, so notifying it shows the new empty set.
                listAdapteurExercise.notifyDataSetChanged();

                // Hiding the keyboard is best effort; any failure is ignored so the set is still
                // added.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {

                }
            }
        });
        supercheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking hides and clears the superset text, so a later tick starts empty.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });
        editcancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addExerciseDialog.dismiss();
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // On each resume the main menu is rebuilt with menuState 2, and free users get an ad
        // placed in the ad parent layout.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(wobentoveronearmlongbarrow.this);
        if (!helperUtils.isPro) {
            LinearLayout adsKillParentLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode application = ((ApplicationOnCreateCode) getApplication());
            application.placeAd(adsKillParentLayout);
        }
    }

    private String insdetails(){
        return insdetails;
    }
    private String adddetails(){
        return adddetails;
    }
    private int difficonf(){
        return diffiicon;
    }
}
