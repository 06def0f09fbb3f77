/*
 * Shows one exercise screen with three tabs: instructions, progress charts and a workout history,
 * all built once in onCreate from the same saved record string stored under the exercise name.
 * That string holds ';'-separated records of the form time:reps:weight, with time in milliseconds.
 * For PRO users the records become two chart series, one point per day: the best estimated one-rep
 * max, and the summed weight times reps. Every user gets the history, listed newest day first. A
 * two-step dialog then lets the user append this exercise, with editable sets, to one of their
 * "Custom" workouts and save the workouts map to file.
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
 * Screen state comes from the constant fields below plus three fields that are filled later:
 * context at the end of onCreate, and woname and editExerciseListAdapter when a workout is picked
 * in the add-to-workout dialog.
 */
public class woezbarcurl extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Display texts and drawables for this exercise, copied into the info tab's views near the end
     * of onCreate. Local variables of the same names hide some of these fields there, which is why
     * those lines read them through this.
     */
    private final String mainname = "EZ-Bar Curl";
    private final String primuscles = "Biceps", secmuscles = "Shoulders, Forearms";
    private final String insdetails = "1. Stand up straight and hold the ez bar at the widest position. Keep your elbows close to your body. Your arms should be almost fully extended by your side.\n\n" +
            "2. Now exhale as you curl the bar forwards and up. Contract the biceps as you do this.\n\n" +
            "3. Pause for a second at the top position before you inhale and slowly bring the bar back down again.\n\n" +
            "4. Repeat for the required number of repetitions.";
    private final String adddetails = "You may also perform this exercise with a straight bar.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subbicepezbarcurlgif;
    /**
     * Assigned only at the end of onCreate, and used as the context of both list adapters in the
     * dialog, so the dialog must not open before onCreate has finished.
     */
    private Activity context;
    /**
     * Created anew each time a workout is picked in step one of the dialog; the add-set button
     * reads it, and that button only becomes visible after such a pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key into MainWorkouts.workoutsMap for the workout picked in the dialog; the save button
     * reads it.
     */
    private String woname;

    /**
     * Builds the whole screen in one pass: the layout, chart setup, chart data (PRO only), tab
     * switching, the history text, the info tab and the add-to-workout button. A record with fewer
     * than three ':' fields or with a non-numeric field throws out of this method, because both
     * the chart loop and the history loop parse the records without checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The free layout is the only one looked up for the upgrade1 and upgrade2 buttons and the
        // ad container; those lookups happen only when isPro is false.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTv = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volChart = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts get the same settings. Their x values are whole hours since the epoch (see
        // correctedTime below), and the label formatter turns such a value back into milliseconds
        // and prints it as "dd MMM" in the device time zone.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);
        h_2 xAxis = oneRMChart.getXAxis();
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
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                // The float is cast to long before the conversion, so any fraction is dropped.
                // Hour counts in the hundreds of thousands still fit exactly in a float, so labels
                // land on the intended day.
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
            }
        });
        i_2 y = oneRMChart.getAxisLeft();
        y.e0(i_2.b_2.OUTSIDE_CHART);
        y.H(true);
        y.J(true);
        y.E(0f);
        y.j(0f);
        y.h(Color.rgb(155, 92, 116));
        oneRMChart.getAxisRight().g(false);

        volChart.setTouchEnabled(true);
        volChart.getDescription().g(false);
        volChart.setNoDataText("Not enough data - complete some more workouts.");
        volChart.setNoDataTextColor(Color.RED);
        volChart.setHighlightPerDragEnabled(true);
        h_2 xAxis2 = volChart.getXAxis();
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
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
            }
        });
        i_2 y2 = volChart.getAxisLeft();
        y2.e0(i_2.b_2.OUTSIDE_CHART);
        y2.H(true);
        y2.J(true);
        y2.E(0f);
        y2.j(0f);
        y2.h(Color.rgb(155, 92, 116));
        volChart.getAxisRight().g(false);

        // Parallel lists: index i in both lists is the same calendar day, and the merge step below
        // relies on that pairing.
        ArrayList<j_2> oomEntries = new ArrayList<>();
        ArrayList<j_2> volEntries = new ArrayList<>();

        // The same saved string is read again at the history step. Only this copy is blanked for
        // free users, so their history tab still fills in while the charts stay empty.
        String rmstring = helperUtils.getStringSharedPref("EZ-Bar Curl", "n/a");
        if (!(helperUtils.isPro)) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            // An empty rmstring makes the check below skip all chart data, so free users see no
            // plotted points.
            volChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            rmstring = "";
        }

        // Both "n/a" (no saved value) and "" (cleared just above for free users) skip the chart
        // data entirely.
        if (!(rmstring.equals("n/a") | rmstring.equals(""))) {
            String[] onerm = rmstring.split(";");

            for (String s : onerm) {
                String[] ones = s.split(":");
                Long timeinms = Long.valueOf(ones[0]);
                int reps = Integer.valueOf(ones[1]);
                Float weight = Float.valueOf(ones[2]);
                Float onerep;
                // Per-record unit data is looked up by the raw millisecond string. Despite its
                // name, isMetric here is true when that record was not stored as metric, and when
                // there is no entry it follows the opposite of the current global unit setting.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(ones[0]);
                boolean isMetric;
                if (overallDataWFloat != null) {
                    isMetric = overallDataWFloat.getMetric();
                    isMetric = !isMetric;
                } else {
                    isMetric = !helperUtils.isMetric;
                }
                // Weights not stored as metric are divided by metricConversion, so every value
                // reaches the formula in one common unit. The block below multiplies by
                // metricConversion again when the current display is not metric.
                if (isMetric) {
                    weight = weight / helperUtils.metricConversion;
                }
                // Example: 20 at 10 reps gives 20 * (1 + 10/30) = 26.67, while a single rep uses
                // the weight as it is. Zero or negative reps give 0, but the volume below still
                // uses weight * reps.
                if (reps > 1) {
                    onerep = weight * (1 + (reps / 30f));
                } else if (reps == 1) {
                    onerep = weight;
                } else {
                    onerep = 0f;
                }
                if (!helperUtils.isMetric) {
                    onerep = onerep * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // The calendar below moves the full time to 22:59:59.999 local on that same day.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(timeinms));
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                // Since the time was pushed to 22:59:59.999, integer division keeps only whole
                // hours. Every record from the same local day therefore maps to the same hour
                // value, which becomes the x value.
                long correctedTime = c.getTimeInMillis() / 1000 / 60 / 60;

                int oomenlength = oomEntries.size();
                // A record merges only with the most recently added entry. Records must be in time
                // order, or a day that repeats later opens a second point for that day.
                if (oomEntries.size() == 0) {
                    oomEntries.add(new j_2(Float.valueOf(correctedTime), onerep));
                    volEntries.add(new j_2(Float.valueOf(correctedTime), (weight * reps)));
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    format.setTimeZone(TimeZone.getDefault());
                    // Despite the names, oldDate is the current record's day and newDate is the
                    // last entry's day. Both are rebuilt from hour counts and compared as yyyyMMdd
                    // strings.
                    String oldDate = format.format(new Date(correctedTime * 1000 * 60 * 60));
                    String newDate = format.format(new Date((long) oomEntries.get(oomenlength - 1).f() * 1000 * 60 * 60));
                    if (oldDate.equals(newDate)) {
                        // On the same day, the one-rep series keeps the highest estimate and the
                        // volume series adds up. Example: 10 x 20 and 8 x 25 give 26.67 and 31.67,
                        // so 31.67 is kept, and the volume is 200 + 200 = 400.
                        if (oomEntries.get(oomenlength - 1).c() < onerep) {
                            oomEntries.get(oomenlength - 1).e(onerep);
                        }
                        volEntries.get(oomenlength - 1).e(volEntries.get(oomenlength - 1).c() + (weight * reps));
                    } else {
                        oomEntries.add(new j_2(Float.valueOf(correctedTime), onerep));
                        volEntries.add(new j_2(Float.valueOf(correctedTime), (weight * reps)));
                    }
                }
            }

            // Only a single-point chart gets the extra L(1, true) call on both x axes; both cases
            // pass 24 to I, one day in the hour units of the x values.
            if (oomEntries.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24f);
                xAxis2.L(1, true);
                xAxis2.I(24f);
            } else {
                xAxis.I(24f);
                xAxis2.I(24f);
            }
            int newoomenlength = oomEntries.size();
            // The list is never empty here, because the first parsed record always adds an entry.
            // The loop finds the lowest and highest values of each series in one pass.
            float lowestoom = oomEntries.get(0).c();
            float highestoom = oomEntries.get(0).c();
            float lowestvol = volEntries.get(0).c();
            float highestvol = volEntries.get(0).c();
            for (int o = 0; o < newoomenlength; o++) {
                if (oomEntries.get(o).c() < lowestoom) {
                    lowestoom = oomEntries.get(o).c();
                }
                if (oomEntries.get(o).c() > highestoom) {
                    highestoom = oomEntries.get(o).c();
                }
                if (volEntries.get(o).c() < lowestvol) {
                    lowestvol = volEntries.get(o).c();
                }
                if (volEntries.get(o).c() > highestvol) {
                    highestvol = volEntries.get(o).c();
                }
            }
            // With two or more points, a series whose spread is under 0.3 of its highest value
            // gets G set to its lowest value minus half the spread, and never below 0. Example:
            // values 40, 45 and 50 give a spread of 10 and a ratio of 0.2, so G = 40 - 5 = 35. If
            // the highest value is 0, the ratio is NaN, the test fails and G stays as it is.
            if (newoomenlength != 1) {
                float oomrange = highestoom - lowestoom;
                float volrange = highestvol - lowestvol;
                float oomjump = oomrange / highestoom;
                float voljump = volrange / highestvol;
                if (oomjump < 0.3) {
                    float holder = lowestoom - (oomrange * 0.5f);
                    if (holder < 0) {
                        y.G = 0;
                    } else {
                        y.G = holder;
                    }
                }
                if (voljump < 0.3) {
                    float holder = lowestvol - (volrange * 0.5f);
                    if (holder < 0) {
                        y2.G = 0;
                    } else {
                        y2.G = holder;
                    }
                }
            }

            // Each chart gets a single data set. The legend text takes the current unit from
            // helperUtils, matching the conversion done in the loop above.
            l_2 set1 = new l_2(oomEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 set2 = new l_2(volEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);
            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            oneRMChart.setData(new k_2(set1));
            oneRMChart.setMaxVisibleValueCount(10);
            volChart.setData(new k_2(set2));
            volChart.setMaxVisibleValueCount(10);

            // invalidate redraws the charts with the data just set.
            oneRMChart.invalidate();
            volChart.invalidate();
        }

        // The three tab buttons each show one layout, hide the other two and highlight the button
        // that was pressed; no other state is kept, so any order of taps works.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        String history = helperUtils.getStringSharedPref("EZ-Bar Curl", "n/a");
        String htmltv;
        // Here "" can only come from a saved empty string, since free users' history is not
        // blanked.
        if (history.equals("n/a") | history.equals("")) {
            historyTv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            htmltv = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTv.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
            // The records are reversed so that index 0 is the newest. The first header is printed
            // for the newest record's date before the loop, so the first record never triggers a
            // group flush.
            String[] hisarray = history.split(";");
            String[] newhistoryarray = new String[hisarray.length];
            for (int i = 0; i < hisarray.length; i++) {
                newhistoryarray[i] = hisarray[(hisarray.length - 1) - i];
            }
            String currentdate = newhistoryarray[0].split(":")[0];
            htmltv = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(currentdate)) + "</u></b></big><br /><br />";
            ArrayList<String> temparray = new ArrayList<>();
            int numofdays = 0;
            // Records are grouped by the text formatDateTimeReadable returns: a change in that
            // text closes the current group and prints a new header. Sets gather in temparray
            // newest first and are printed from its end, so within a day Set 1 is the oldest set.
            for (int h = 0; h < newhistoryarray.length; h++) {
                String s = newhistoryarray[h];
                // Counts records, not days. The check runs before each record, so at most 120
                // records are read.
                if (numofdays >= 120) {
                    break;
                }
                String[] ar = s.split(":");
                String wg;
                // The unit label follows the record's own stored unit when known, otherwise the
                // current setting. The weight itself is printed as saved, with no conversion.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(ar[0]);
                if (overallDataWFloat != null) {
                    if (overallDataWFloat.getMetric()) {
                        wg = "kg";
                    } else {
                        wg = "lb";
                    }
                } else {
                    wg = helperUtils.getWeightUnit();
                }
                String newdate = helperUtils.formatDateTimeReadable(Long.valueOf(ar[0]));
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(currentdate)).equals(newdate)) {
                    for (int p = 0; p < temparray.size(); p++) {
                        // Set numbers from 10 up use the R.string.tab1 separator, and 1 to 9 use
                        // tab2.
                        if (p >= 9) {
                            htmltv = htmltv + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (p + 1) + getString(R.string.tab1) + temparray.get((temparray.size() - 1) - p);
                        } else {
                            htmltv = htmltv + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (p + 1) + getString(R.string.tab2) + temparray.get((temparray.size() - 1) - p);
                        }
                    }
                    temparray.clear();
                    htmltv = htmltv + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + newdate + "</u></b></big><br /><br />";
                }
                temparray.add("<big>" + ar[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(ar[2])) + "</big>" + " <small>" + wg + "</small><br />");
                currentdate = ar[0];
                numofdays++;
            }
            // Flushes the last group, which the loop never closes itself because a flush only
            // happens when a new date appears.
            for (int p = 0; p < temparray.size(); p++) {
                if (p >= 9) {
                    htmltv = htmltv + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (p + 1) + getString(R.string.tab1) + temparray.get((temparray.size() - 1) - p);
                } else {
                    htmltv = htmltv + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (p + 1) + getString(R.string.tab2) + temparray.get((temparray.size() - 1) - p);
                }
            }
            temparray.clear();
            // The note appears only when there are more than 120 records, which means the loop hit
            // the limit.
            if (newhistoryarray.length > 120) {
                htmltv = htmltv + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The text is built as HTML, so the entities and tags above are turned into formatted text
        // here.
        historyTv.setText(Html.fromHtml(htmltv));

        //Back Arrow
        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The animated drawable goes on as a background resource of the GifTextView;
        // this.droidonroidsgif is the field, because the local of the same name is the view.
        GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(this.droidonroidsgif);

        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);
        TextView mainnametv = (TextView) findViewById(R.id.mainname);
        mainnametv.setText(mainname);
        TextView primusclestv = (TextView) findViewById(R.id.primuscles);
        primusclestv.setText(primuscles);
        TextView secusclestv = (TextView) findViewById(R.id.secmuscles);
        secusclestv.setText(secmuscles);

        // Two fixed related-exercise tiles, each opening its own exercise screen with CLEAR_TOP |
        // SINGLE_TOP, the same flags the upgrade buttons use.
        final ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subbicepconcentrationcurls);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woconcentrationcurls.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Concentration Curls");

        final ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subbicephammercurls);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wohammercurls.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Hammer Curls");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);

        // Must run before any dialog opens; the dialog's adapters take this field as their
        // context.
        context = this;

        final ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    /**
     * On every resume, sets menuState to 2 before building the main menu from it. For free users
     * it places an ad in adViewParentLayout, once per resume.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!(helperUtils.isPro)) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) this.getApplication()).placeAd(adViewParentLayout);
        }
    }

    /**
     * Runs a two-step flow inside one Dialog: step one lists custom workouts; picking one swaps
     * the dialog content to step two, where sets are edited and saved. The sets, reps and weight
     * lists are local, so each opening starts over with one empty set.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx) {
        LayoutInflater mInflater = LayoutInflater.from(ctx);
        View addWorkoutPartOne = mInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog first = new Dialog(ctx);

        first.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        first.setContentView(addWorkoutPartOne);
        first.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        first.show();

        // Only workouts whose difficulty is "Custom" are offered; the map keys go into the list as
        // they are, and the ".custom" suffix is stripped only for display in step two.
        ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String s : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(s);
            }
        }

        final Button cancel = addWorkoutPartOne.findViewById(R.id.closeBtn);
        final TextView emptycwtv = addWorkoutPartOne.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = addWorkoutPartOne.findViewById(R.id.exercisetowolistv);

        View addWorkoutPartTwo = mInflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView previousweighttv = (TextView) addWorkoutPartTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        previousweighttv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists, one element per set, all starting with one set of 0 reps at 0
        // weight. The same list objects go to every EditExerciseListAdapter built below and are
        // read by the save button.
        final ArrayList<String> sets = new ArrayList<>();
        final ArrayList<Integer> reps = new ArrayList<>();
        final ArrayList<Float> weight = new ArrayList<>();
        sets.add("#");
        reps.add(0);
        weight.add(0f);

        final TextView workoutnametextview = (TextView) addWorkoutPartTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) addWorkoutPartTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) addWorkoutPartTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) addWorkoutPartTwo.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) addWorkoutPartTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) addWorkoutPartTwo.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) addWorkoutPartTwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox superSetCB = (CheckBox) addWorkoutPartTwo.findViewById(R.id.supersetcheckbox);
        final EditText superSetET = (EditText) addWorkoutPartTwo.findViewById(R.id.supersetEditText);

        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        if (mycworkoutlist.isEmpty()) {
            emptycwtv.setVisibility(View.VISIBLE);
        } else {
            emptycwtv.setVisibility(View.INVISIBLE);
        }
        // Stores the chosen key in woname before the limit check, so a blocked pick still changes
        // woname, though step two never opens in that case.
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                woname = mycworkoutlist.get(position);

                // Free users cannot add to a workout that already has 12 or more exercises; an
                // upgrade dialog shows, the event is logged, and the dialog stays on step one.
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subbicepezbarcurlgif);
                exerciseNametv.setText("EZ-Bar Curl");

                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), sets, reps, weight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Replacing the content view of the same Dialog moves to step two; there is no way
                // back to step one, and both cancel buttons dismiss the whole dialog.
                first.setContentView(addWorkoutPartTwo);

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                first.dismiss();
            }
        });
        // Joins the lists into ';'-separated strings and drops the trailing ';'. Example: reps [8,
        // 10] gives "8;10" and weights [20.0, 22.5] give "20.0;22.5". The size check keeps
        // substring from being called on an empty string.
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sets.size() != 0) {
                    String repsstring = "";
                    for (int h = 0; h < reps.size(); h++) {
                        repsstring = repsstring + String.valueOf(reps.get(h)) + ";";
                    }
                    repsstring = repsstring.substring(0, repsstring.length() - 1);

                    String weightstring = "";
                    for (int h = 0; h < weight.size(); h++) {
                        weightstring = weightstring + String.valueOf(weight.get(h)) + ";";
                    }
                    weightstring = weightstring.substring(0, weightstring.length() - 1);

                    // The superset text is passed on only while the box is ticked; otherwise null
                    // goes to the workout.
                    String superstring = null;
                    if (superSetCB.isChecked()) {
                        superstring = superSetET.getText().toString();
                    }

                    // falls back to the first exercise entry if the name is not found
                    int exerciseindex = 0;
                    for (int h = 0; h < helperUtils.maintitle.length; h++) {
                        if (helperUtils.maintitle[h].equals("EZ-Bar Curl")) {
                            exerciseindex = h;
                            break;
                        }
                    }
                    // The exercise index picks the image and class entries from helperUtils'
                    // parallel arrays. The workouts map is changed first, then the list refreshes
                    // if one is shown, then the map is written to file, then the event is logged.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("EZ-Bar Curl", sets.size(), repsstring, weightstring, helperUtils.imgid[exerciseindex], helperUtils.exerciseClass[exerciseindex], null, null, superstring);
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "EZ-Bar Curl", sets.size(), repsstring, weightstring, superstring);
                    first.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new set starts at 0 reps and 0 weight in all three lists at once, keeping them
                // the same length, before the adapter is told to redraw.
                sets.add("#");
                reps.add(0);
                weight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort; any exception is swallowed so the new set is
                // still added.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignore) {
                }
            }
        });
        // Unticking clears the text as well, so a later save cannot pick up stale superset text.
        superSetCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    superSetET.setVisibility(View.VISIBLE);
                    superSetET.requestFocus();
                } else {
                    superSetET.setVisibility(View.INVISIBLE);
                    superSetET.setText("");
                }
            }
        });
        // Both cancel buttons only dismiss; nothing is written to the workout until save is
        // pressed.
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                first.dismiss();
            }
        });

    }
}
