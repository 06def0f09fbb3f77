/*
 * Builds the detail screen for one exercise. It shows fixed instructions, muscles, difficulty and
 * an animation, plus two related-exercise shortcuts. The history string stored in shared
 * preferences under the exercise name feeds three things: two line charts (one-rep-max estimate
 * and total weight per day) and an HTML list of past sets grouped by date. Free users get the free
 * layout, hidden charts and an ad. The add button opens a two-stage dialog. It first lists the
 * custom workouts, then edits sets, reps and weights and appends the exercise to the chosen
 * workout, saving all workouts to file.
 */
package me.elravia.health.elravia;

import android.annotation.SuppressLint;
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
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

@SuppressWarnings("ALL")
public class wofacefulls extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Used as the shared-preference key for this exercise's history, as the exercise name saved
     * into workouts, and as the lookup key into helperUtils.maintitle, so all three must match
     * exactly.
     */
    private final String mainname = "Face Pull";
    private final String primuscles = "Shoulders";
    private final String secmuscles = "Traps, Biceps, Triceps";
    private final String insdetails = "1. Stand upright with the pulley positioned at either lower or higher than face height.\n\n2. Grab the handle in both hands and take a few steps back, you will begin to feel the tension.\n\n3. Now pull the weight directly to your face keeping your upper arms parallel to the ground.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "Make sure your grip is firm so you don't end up hitting your face!\n\nKeep your back straight and your chest up.";
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subshoulderfacepullgif;
    /**
     * Set to this activity near the end of onCreate, and read by the dialog adapters through
     * wofacefulls.this.context, because the dialog method's parameter of the same name shadows it.
     */
    private Activity context;
    /**
     * Only assigned once a workout is picked in the dialog's first stage; the add-set button reads
     * it and is only reachable after that.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Written by the workout list click and read later by the save button, so it carries the
     * chosen workout key between the two dialog stages.
     */
    private String woname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pro and free layouts must both contain the ids looked up below; the upgrade buttons
        // are looked up only in the free branch further down.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        //Graph Stuff
        final Button infobtn;
        final Button graphbtn;
        final Button historybtn;
        final LinearLayout graphslayout;
        final LinearLayout historylayout;
        final LinearLayout infolayout;
        final TextView historytv;
        final LineChart oneRMGraphLineChart;
        final LineChart volumeGraphLineChart;


        infobtn = (Button) findViewById(R.id.infoBtn);
        graphbtn = (Button) findViewById(R.id.graphBtn);
        historybtn = findViewById(R.id.historyBtn);
        graphslayout = (LinearLayout) findViewById(R.id.graphsLayout);
        historylayout = (LinearLayout) findViewById(R.id.historyLayout);
        infolayout = findViewById(R.id.infoLayout);
        historytv = findViewById(R.id.historyTV);
        oneRMGraphLineChart = findViewById(R.id.oneRMGraph);
        volumeGraphLineChart = findViewById(R.id.volumeGraph);


        oneRMGraphLineChart.setTouchEnabled(true);
        oneRMGraphLineChart.getDescription().g(false); //hide description label
        oneRMGraphLineChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraphLineChart.setNoDataTextColor(Color.RED);
        oneRMGraphLineChart.setHighlightPerDragEnabled(true);
        h_2 oneRMXAxis = oneRMGraphLineChart.getXAxis();
        oneRMXAxis.N(3f);
        oneRMXAxis.M(3f);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10f);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);

        // Axis values are whole hours since the epoch (see the history loop), so the formatter
        // multiplies back to milliseconds and prints the local day and month; the fractional part
        // of value is dropped by the long cast.
        oneRMXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                String lastValue;
                SimpleDateFormat printFormat = new SimpleDateFormat("dd MMM");
                printFormat.setTimeZone(TimeZone.getDefault());
                long VALUE = TimeUnit.HOURS.toMillis((long) value);
                lastValue = printFormat.format(new Date(VALUE));
                return lastValue;
            }

        });

        i_2 oneRMLeftAxis = oneRMGraphLineChart.getAxisLeft();
        oneRMLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMLeftAxis.H(true);
        oneRMLeftAxis.J(true);

        oneRMLeftAxis.E(0f);
        oneRMLeftAxis.j(0); //for offset.
        oneRMLeftAxis.h(Color.rgb(155, 92, 116));

        i_2 oneRMRightAxis = oneRMGraphLineChart.getAxisRight();
        oneRMRightAxis.g(false); //hide right axis


        volumeGraphLineChart.setTouchEnabled(true);
        volumeGraphLineChart.getDescription().g(false); //hide description label
        volumeGraphLineChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraphLineChart.setNoDataTextColor(Color.RED);
        volumeGraphLineChart.setHighlightPerDragEnabled(true);
        h_2 volumeXAxis = volumeGraphLineChart.getXAxis();
        volumeXAxis.N(3f);
        volumeXAxis.M(3f);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);
        // Same hours-to-day label conversion as the one-rep-max axis, so both charts label days
        // identically.
        volumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                String lastValue;
                SimpleDateFormat printFormat = new SimpleDateFormat("dd MMM");
                printFormat.setTimeZone(TimeZone.getDefault());
                long VALUE = TimeUnit.HOURS.toMillis((long) value);
                lastValue = printFormat.format(new Date(VALUE));
                return lastValue;
            }

        });

        i_2 volumeLeftAxis = volumeGraphLineChart.getAxisLeft();
        volumeLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeftAxis.H(true);
        volumeLeftAxis.J(true);

        volumeLeftAxis.E(0f);
        volumeLeftAxis.j(0); //for offset.
        volumeLeftAxis.h(Color.rgb(155, 92, 116));

        i_2 volumeRightAxis = volumeGraphLineChart.getAxisRight();
        volumeRightAxis.g(false); //hide right axis

        // One point per local day is kept in each list, and index k of both lists always refers to
        // the same day because they are appended and merged together.
        ArrayList<j_2> oneRMGraphEntries = new ArrayList<>();
        ArrayList<j_2> volumeGraphEntries = new ArrayList<>();

        // The stored format is sets joined by ";" with each set as time:reps:weight; "n/a" marks
        // an exercise never recorded.
        String history = helperUtils.getStringSharedPref(mainname, "n/a");

        // For free users both charts are hidden and history is blanked, so no chart data is built;
        // the text history further down re-reads the preference and is still shown.
        if (!helperUtils.isPro) { //Not Pro
            Button upgradeBtn1 = findViewById(R.id.upgrade1);
            Button upgradeBtn2 = findViewById(R.id.upgrade2);

            upgradeBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goToBuyProIntent = new Intent(view.getContext(), BuyPro.class);
                    goToBuyProIntent.addFlags
                            (Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(goToBuyProIntent);
                }
            });
            upgradeBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goToBuyProIntent = new Intent(view.getContext(), BuyPro.class);
                    goToBuyProIntent.addFlags
                            (Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(goToBuyProIntent);
                }
            });
            volumeGraphLineChart.setVisibility(View.INVISIBLE);
            oneRMGraphLineChart.setVisibility(View.INVISIBLE);
            history = "";
        }

        // Both comparisons are plain boolean values, so the non-short-circuit | gives the same
        // result as ||; history is never null here because a default is supplied.
        if (!(history.equals("n/a") | history.equals(""))) {
            String[] historyArray = history.split(";");
            Float maxRepsValue;
            Float maxRepsValueWithConversion;

            for (String oneRep : historyArray) {
                //21:5:71.0 (times:reps:value)
                String[] value = oneRep.split(":");

                // A set missing a field or holding a non-numeric part throws here and aborts
                // onCreate, so every stored entry must have all three parts.
                Long times = Long.valueOf(value[0]);
                int reps = Integer.valueOf(value[1]);
                Float weight = Float.valueOf(value[2]);

                boolean isMetricAtTheTime;
                // The unit flag is looked up by the raw timestamp string, so the key must match
                // the stored text exactly, not a reformatted number.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(value[0]);
                if (overallDataWFloat != null) {
                    isMetricAtTheTime = overallDataWFloat.getMetric();
                } else { //old data without a stored unit: use the current setting
                    isMetricAtTheTime = helperUtils.isMetric;
                }

                // Weights entered in pounds are divided by the conversion factor so that the
                // estimate below is computed on a single unit base.
                if (!isMetricAtTheTime) {
                    weight = weight / helperUtils.metricConversion;
                }

                // Estimate is weight times (1 + reps/30) in float maths; for example 5 reps at 60
                // gives 60 × (5/30 + 1) = 70.
                if (reps > 1) { //e1rm with reps.
                    maxRepsValue = weight * ((reps / 30f) + 1);
                } else if (reps == 1) { //just weight
                    maxRepsValue = weight;
                } else { // reps = 0
                    maxRepsValue = 0f;
                }

                // Converts back for display only when the current setting is not metric; a
                // pound-recorded set shown in pounds thus returns to its entered value. The volume
                // below then uses the display-unit weight.
                if (!helperUtils.isMetric) {
                    maxRepsValueWithConversion = maxRepsValue * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                } else {
                    maxRepsValueWithConversion = maxRepsValue;
                }

                // The timestamp is pinned to 22:59:59.999 local time
                // on its day. This gives every set from the same local day the same hours value.
                Calendar date = Calendar.getInstance();
                date.setTimeZone(TimeZone.getDefault());
                date.setTime(new Date(times));
                date.set(Calendar.HOUR_OF_DAY, 22);
                date.set(Calendar.MINUTE, 59);
                date.set(Calendar.SECOND, 59);
                date.set(Calendar.MILLISECOND, 999);
                long millis = date.getTimeInMillis();
                // Integer division truncates to whole hours since the epoch; since the time was
                // pinned to 22:59:59.999, the result lands on the 22:00 hour of that local day.
                long seconds = millis / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;


                // Merging only compares against the last point, so sets of one day combine only if
                // they are adjacent in the stored string.
                int lastIndexOne = oneRMGraphEntries.size();
                if (oneRMGraphEntries.size() == 0) {
                    oneRMGraphEntries.add(new j_2(hours, maxRepsValueWithConversion));
                    volumeGraphEntries.add(new j_2(hours, weight * reps));
                } else {
                    // The day is recovered by turning both hour counts back into milliseconds and
                    // formatting as yyyyMMdd in the default time zone, so two points match only on
                    // the same local calendar day.
                    SimpleDateFormat printFormat = new SimpleDateFormat("yyyyMMdd");
                    printFormat.setTimeZone(TimeZone.getDefault());
                    String currentDate = printFormat.format(new Date(hours * 60 * 60 * 1000));
                    String lastSavedDate = printFormat.format(new Date((long) oneRMGraphEntries.get(lastIndexOne - 1).f() * 60 * 60 * 1000));

                    // Within a day, the one-rep-max point keeps the largest estimate seen while
                    // the volume point keeps a running sum of weight × reps. For example, sets of
                    // 5×60 and 5×70 on one day give a volume of 650.
                    if (currentDate.equals(lastSavedDate)) {
                        if (oneRMGraphEntries.get(lastIndexOne - 1).c() < maxRepsValueWithConversion) {
                            oneRMGraphEntries.get(lastIndexOne - 1).e(maxRepsValueWithConversion);
                        }
                        volumeGraphEntries.get(lastIndexOne - 1).e(volumeGraphEntries.get(lastIndexOne - 1).c() + (weight * reps));
                    } else {
                        oneRMGraphEntries.add(new j_2(hours, maxRepsValueWithConversion));
                        volumeGraphEntries.add(new j_2(hours, weight * reps));
                    }
                }
            }

            // With a single point, one label is forced so the lone day is not repeated along the
            // axis.
            if (oneRMGraphEntries.size() == 1) { //if only one value, show only one label
                oneRMXAxis.L(1, true);
                oneRMXAxis.I(24f);
                volumeXAxis.L(1, true);
                volumeXAxis.I(24f);
            } else {
                oneRMXAxis.I(24f);
                volumeXAxis.I(24f);
            }

            // The entry lists are non-empty here because the history string was non-empty and
            // every parsed set adds or merges a point, so index 0 is safe.
            int yaxis = oneRMGraphEntries.size();

            float oneRMmin = oneRMGraphEntries.get(0).c();
            float oneRMmax = oneRMGraphEntries.get(0).c();
            float volumemin = volumeGraphEntries.get(0).c();
            float volumemax = volumeGraphEntries.get(0).c();

            // One pass finds the minimum and maximum of both charts at once, relying on the two
            // lists having equal length.
            for (int i = 0; i < yaxis; i++) {
                if (oneRMGraphEntries.get(i).c() < oneRMmin) {
                    oneRMmin = oneRMGraphEntries.get(i).c();
                }
                if (oneRMGraphEntries.get(i).c() > oneRMmax) {
                    oneRMmax = oneRMGraphEntries.get(i).c();
                }
                if (volumeGraphEntries.get(i).c() < volumemin) {
                    volumemin = volumeGraphEntries.get(i).c();
                }
                if (volumeGraphEntries.get(i).c() > volumemax) {
                    volumemax = volumeGraphEntries.get(i).c();
                }
            }

            //Lower the axis minimum so small ranges are easier to see
            if (yaxis != 1) {
                // Skipped for a single point, where the range is zero and nothing needs lowering.
                float oneRMrange = oneRMmax - oneRMmin;
                float volumerange = volumemax - volumemin;
                //If the range is under 30% of the max, start the axis half a range below the min (not below 0)
                if ((oneRMrange / oneRMmax) < 0.30) {
                    float oneRMminNew = oneRMmin - (oneRMrange * 0.5f);
                    if (oneRMminNew < 0) {
                        oneRMLeftAxis.G = 0;
                    } else {
                        oneRMLeftAxis.G = oneRMminNew;
                    }
                }
                if ((volumerange / volumemax) < 0.30) {
                    float vminNew = volumemin - (volumerange * 0.5f);
                    if (vminNew < 0) {
                        volumeLeftAxis.G = 0;
                    } else {
                        volumeLeftAxis.G = vminNew;
                    }
                }
            }

            // The legend label includes the current weight unit, matching the display-unit
            // conversion done in the loop.
            l_2 oneRMGraphSet = new l_2(oneRMGraphEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMGraphSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMGraphSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeGraphSet = new l_2(volumeGraphEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeGraphSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeGraphSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMGraphSet.H0(true);
            oneRMGraphSet.Q0(true);

            volumeGraphSet.H0(true);
            volumeGraphSet.Q0(true);

            oneRMGraphSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeGraphSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object wrapping its single data set; invalidate below
            // redraws with the new data.
            k_2 oneRMGraphData = new k_2(oneRMGraphSet);
            oneRMGraphLineChart.setData(oneRMGraphData);
            oneRMGraphLineChart.setMaxVisibleValueCount(10);
            k_2 volumeGraphData = new k_2(volumeGraphSet);
            volumeGraphLineChart.setData(volumeGraphData);
            volumeGraphLineChart.setMaxVisibleValueCount(10);

            oneRMGraphLineChart.invalidate();
            volumeGraphLineChart.invalidate();
        }

        // The three tab buttons switch which of the info, graph and history panels is visible and
        // highlight the pressed button with the darker blue.
        infobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Read again rather than reusing history, because history was blanked for free users while
        // the text history should still appear.
        String history1 = helperUtils.getStringSharedPref(mainname, "n/a");
        String historytext = "";
        if (history1.equals("n/a") | history1.equals("")) {
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            historytext = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

        } else {
            String reps;
            String weight;
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            String history2[] = history1.split(";");

            // Copies the sets in reverse so the newest recorded set comes first and the first
            // heading is the most recent date.
            String history3Reversed[] = new String[history2.length];
            for (int i = 0; i < history2.length; i++) {
                history3Reversed[i] = history2[history2.length - 1 - i];
            }

            // The first heading uses the newest set's timestamp; recentdate then tracks the
            // previous set's timestamp as the loop advances.
            String[] originalDateArray = (history3Reversed[0].split(":"));
            String recentdate = originalDateArray[0];

            historytext += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(recentdate)) + "</u></b></big><br /><br />";

            List<String> oneWorkoutHistory = new ArrayList<>();

            // Only the first 120 reversed entries, the newest ones, are rendered; count is only
            // incremented inside the guard.
            int count = 0;
            for (String set : history3Reversed) {
                // Later entries are still iterated but skipped. The count stops at 120, and the
                // trailing note checks the full length.
                if (count < 120) { //only up to last 120 lines
                    String[] oneSetArr = set.split(":");
                    // The unit label comes from the unit stored for that timestamp, falling back
                    // to the current unit for older data.
                    OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(oneSetArr[0]);
                    String weightUnit;
                    if (overallDataWFloat != null) {
                        weightUnit = overallDataWFloat.getMetric() ? "kg" : "lb";
                    } else {//old data without a stored unit: use the current unit
                        weightUnit = helperUtils.getWeightUnit();
                    }


                    //ReadableFormat
                    String datenew = helperUtils.formatDateTimeReadable(Long.valueOf(oneSetArr[0]));
                    String dateold = helperUtils.formatDateTimeReadable(Long.valueOf(recentdate));
                    // A new date heading is started whenever this set's readable timestamp text
                    // differs from the previous set's, after the gathered sets of the prior group
                    // are written out.
                    if (!dateold.equals(datenew)) {
                        // Sets were gathered newest first, so indexing from the end prints them
                        // oldest first, making Set 1 the earliest set of that group. From the
                        // tenth set on, tab1 is used instead of tab2 as the separator.
                        for (int i = 0; i < oneWorkoutHistory.size(); i++) {
                            if (i >= 9) { //set 10, 11 etc..//
                                historytext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + oneWorkoutHistory.get(oneWorkoutHistory.size() - 1 - i);
                            } else {
                                historytext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + oneWorkoutHistory.get(oneWorkoutHistory.size() - 1 - i);
                            }
                        }
                        // Cleared so the next date group starts its own numbering at Set 1.
                        oneWorkoutHistory.clear();
                        historytext += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + datenew + "</u></b></big><br /><br />";
                    }


                    reps = oneSetArr[1];
                    weight = helperUtils.round3toString(Double.valueOf(oneSetArr[2]));
                    // Weight is rounded through round3toString and shown as stored, with no unit
                    // conversion, next to the unit it was recorded in.
                    oneWorkoutHistory.add("<big>" + reps + "</big> x <big>" + weight + "</big> <small>" + weightUnit + "</small><br />");

                    recentdate = oneSetArr[0];
                    count++;
                }
            }

            // Writes out the last group, which the loop never flushes because no later date
            // follows it.
            for (int i = 0; i < oneWorkoutHistory.size(); i++) {
                if (i >= 9) { //set 10, 11 etc..//
                    historytext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + oneWorkoutHistory.get(oneWorkoutHistory.size() - 1 - i);
                } else {
                    historytext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + oneWorkoutHistory.get(oneWorkoutHistory.size() - 1 - i);
                }
            }
            oneWorkoutHistory.clear();
            // Compares the full entry count, not count, so the note appears exactly when entries
            // were skipped.
            if (history3Reversed.length > 120) {
                historytext += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // historytext is built as HTML, so the entity spaces and tags are rendered rather than
        // shown literally.
        historytv.setText(Html.fromHtml(historytext));


        // The back arrow behaves like the system back button.
        ImageView BackBtn = (ImageView) findViewById(R.id.backArrowIV);
        BackBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // The same animation resource is shown again in the dialog's second stage.
        GifTextView displayGif = findViewById(R.id.droidonroidsgif);
        displayGif.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconImageView = (ImageView) findViewById(R.id.diffiicon);
        TextView insDetailsTV = (TextView) findViewById(R.id.insdetails);
        TextView addDetailsTV = (TextView) findViewById(R.id.adddetails);

        TextView mainnameTV = (TextView) findViewById(R.id.mainname);
        mainnameTV.setText(mainname);
        TextView primusclesTV = (TextView) findViewById(R.id.primuscles);
        primusclesTV.setText(primuscles);
        TextView secmusclesTV = (TextView) findViewById(R.id.secmuscles);
        secmusclesTV.setText(secmuscles);

        // Each related-exercise image opens that exercise's own screen, reusing an existing
        // instance on the back stack thanks to the clear-top and single-top flags.
        ImageView relButtonOneImageView = (ImageView) findViewById(R.id.relbutone);
        relButtonOneImageView.setBackgroundResource(R.drawable.subshouldercleanandpress);
        relButtonOneImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent RedirectIntent = new Intent(view.getContext(), wocleanandpress.class);
                RedirectIntent.addFlags
                        (Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(RedirectIntent);
            }
        });
        TextView relButtonOneTV = (TextView) findViewById(R.id.reltextone);
        relButtonOneTV.setText("Clean and Press");

        ImageView relButtonTwoImageView = (ImageView) findViewById(R.id.relbuttwo);
        relButtonTwoImageView.setBackgroundResource(R.drawable.subshoulderseatedbarbellmilitarypress);
        relButtonTwoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent RedirectIntent = new Intent(view.getContext(), woseatedbarbellmilitarypress.class);
                RedirectIntent.addFlags
                        (Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(RedirectIntent);
            }
        });
        TextView relButtonTwoTV = (TextView) findViewById(R.id.reltexttwo);
        relButtonTwoTV.setText("Seated Barbell Military Press");

        insDetailsTV.setText(insdetails);
        addDetailsTV.setText(adddetails);

        diffiiconImageView.setImageResource(diffiicon);


        //Add to workout
        context = this;
        // Passes the view's context to the dialog; the method's context parameter shadows the
        // field assigned just above.
        ImageView addExerciseImageView = findViewById(R.id.addtowobtn);
        addExerciseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Runs on every resume, so the main menu state and, for free users, the ad are set up again
     * each time the screen returns.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adviewholder = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adviewholder);
        }
    }

    /**
     * The dialog starts on the workout list. Picking a workout swaps its content to the set
     * editor, whose save button writes the exercise into the chosen workout and dismisses the
     * dialog.
     */
    private void showAddExerciseToWorkoutDialog(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View eToWorkoutPartOne = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog exercisetowodialog = new Dialog(context);
        exercisetowodialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        exercisetowodialog.setContentView(eToWorkoutPartOne);
        exercisetowodialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exercisetowodialog.show();
        // Only workouts whose difficulty is exactly "Custom" are offered, so built-in workouts
        // cannot be edited from here.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String s : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(s);
            }
        }

        Button closeBtn = eToWorkoutPartOne.findViewById(R.id.closeBtn);

        TextView textView = eToWorkoutPartOne.findViewById(R.id.exerciseToWoHelperTv);
        final ListView listView = eToWorkoutPartOne.findViewById(R.id.exercisetowolistv);
        LayoutInflater etowfp = LayoutInflater.from(context);

        //Part 2 of dialog

        @SuppressLint("InflateParams") View ePartTwo = etowfp.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = ePartTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists hold one entry per set and start with one default set of 0 reps at
        // 0 weight. They live for the whole dialog, so edits survive switching workouts in the
        // first stage.
        final ArrayList<String> setsarray = new ArrayList<>();
        final ArrayList<Integer> repsarray = new ArrayList<>();
        final ArrayList<Float> weightsarray = new ArrayList<>();
        setsarray.add("#");
        repsarray.add(0);
        weightsarray.add(0f);

        final TextView workoutNameTV = ePartTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = ePartTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNameTV = ePartTwo.findViewById(R.id.exerciseNametv);
        final ListView editWorkoutListView = ePartTwo.findViewById(R.id.exercisetowoListView);

        Button cancelBtn = ePartTwo.findViewById(R.id.cancelEditAddExerciseBtn);

        Button addSetBtn = ePartTwo.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = ePartTwo.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox superSetCheckBox = ePartTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = ePartTwo.findViewById(R.id.supersetEditText);

        final exercisetoworkoutlistadapter arrayad = new exercisetoworkoutlistadapter(wofacefulls.this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);

        listView.setAdapter(arrayad);
        // The helper text is shown only when there are no custom workouts to pick.
        if (mycworkoutlist.isEmpty()) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                woname = mycworkoutlist.get(i);

                // Free users are blocked once the chosen workout already has 12 exercises; the
                // click returns early so the dialog stays on the list.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    //limit of 12 exercises per custom workout unless Pro
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),
                            "Upgrade To Pro.",
                            "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }
                // The displayed name drops ".custom" from the key, while woname keeps the full key
                // for the map lookup on save.
                workoutNameTV.setText(mycworkoutlist.get(i).replace(".custom", ""));


                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNameTV.setText(mainname);
                // The adapter gets the same three set lists, so adding a set below and refreshing
                // the adapter shows the new row.
                editExerciseListAdapter = new EditExerciseListAdapter(wofacefulls.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), setsarray, repsarray, weightsarray);
                editWorkoutListView.setAdapter(editExerciseListAdapter);

                // Replacing the content view keeps the same dialog open and shows the second stage
                // in place.
                exercisetowodialog.setContentView(ePartTwo);
                return;
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exercisetowodialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard matters because trimming the trailing ";" below on an empty string
                // would call substring with an end of -1 and throw.
                if (setsarray.size() != 0) {

                    int i = 0;

                    String repsfromDOWN = "";
                    for (i = 0; i < repsarray.size(); i++) {
                        repsfromDOWN += String.valueOf(repsarray.get(i)) + ";";
                    }
                    // Drops the final ";" so, for example, reps 8 and 10 become "8;10".
                    repsfromDOWN = repsfromDOWN.substring(0, repsfromDOWN.length() - 1);

                    String weightsfromDOWN = "";
                    for (i = 0; i < weightsarray.size(); i++) {
                        weightsfromDOWN += String.valueOf(weightsarray.get(i)) + ";";
                    }
                    weightsfromDOWN = weightsfromDOWN.substring(0, weightsfromDOWN.length() - 1);

                    String supersetval;
                    // An unchecked box stores null instead of an empty string for the superset
                    // value.
                    if (superSetCheckBox.isChecked()) {
                        supersetval = supersetEditText.getText().toString();
                    } else {
                        supersetval = null;
                    }

                    // Finds this exercise's index in helperUtils.maintitle to pick the matching
                    // image and class from the parallel arrays; if the name is absent, index 0 is
                    // used.
                    int imgint = 0;
                    for (i = 0; i < helperUtils.maintitle.length; i++) {

                        if (helperUtils.maintitle[i].equals(mainname)) {
                            imgint = i;
                            break;
                        }
                    }

                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, setsarray.size(), repsfromDOWN, weightsfromDOWN, helperUtils.imgid[imgint], helperUtils.exerciseClass[imgint], null, null, supersetval);

                    // The workout list adapter may not exist if that screen was never opened,
                    // hence the null check.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Saved right after the in-memory change, so the new exercise persists even if
                    // the app is closed.
                    helperUtils.saveWorkoutsMapToFile(context);

                    //Logging
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, setsarray.size(), repsfromDOWN, weightsfromDOWN, supersetval);
                    //end-logging

                    exercisetowodialog.dismiss();
                    helperUtils.showCustomMessage(context, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                }
            }
        });

        // Appends a default set to all three lists together, keeping them the same length for the
        // join on save.
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setsarray.add("#");
                repsarray.add(0);
                weightsarray.add(0f);

                editExerciseListAdapter.notifyDataSetChanged();
                // Any failure while hiding the keyboard is ignored, since the set has already been
                // added.
                try {
                    //hide keyboard after adding set
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    //do nothing
                }
            }
        });

        // Unchecking also clears the text so a hidden superset value cannot be saved later.
        superSetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

        // Cancel closes the whole dialog without saving.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exercisetowodialog.dismiss();
            }
        });
    }
}
