/*
 * Shows one exercise's detail screen with three switchable panels: instructions and muscle text,
 * two line charts of past performance, and a text history of logged sets. The charts and the
 * history both parse one saved string, read from shared preferences under the exercise name. That
 * string is made of "timestamp:reps:weight" entries joined by ";". For the charts, entries are
 * merged per local calendar day into the day's largest estimated one-rep max and the day's summed
 * volume (weight times reps). A dialog adds this exercise, with per-set reps and weights, to one
 * of the user's custom workouts and saves the workouts to file.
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

import androidx.core.content.ContextCompat;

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
 * Almost all work happens once in onCreate; the only other entry points are the add-to-workout
 * dialog and the menu and ad setup in onPostResume.
 */
public class wodumbbelllunge extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set to this activity at the end of onCreate; the dialog's adapters are built from this
     * field, not from the dialog's context parameter.
     */
    private Activity context;
    /**
     * Name of the custom workout picked in the dialog's first list; written on item click and read
     * by the save button, which can only be reached after a pick.
     */
    private String woname;
    /**
     * Also the shared-preferences key for this exercise's logged sets, read by both the chart and
     * history code.
     */
    private final String mainname = "Dumbbell Lunge";
    private final String primuscles = "Quads, Glutes";
    private final String secmuscles = "Hamstrings, Hip Flexor, Lower Back";
    /**
     * Shown as plain text, so each "\n\n" renders as a blank line between steps.
     */
    private final String insdetails = "1. Stand up straight and hold the dumbbells in your hand and position them by your side.\n\n2. Step forward with one foot while the other foot remains stationary. Lower your body but keep your head up.\n\n3. Pause for a second at the lowest position.\n\n4. Move back up to the starting position by pushing through your front heel.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "It is advised that you perform this exercise with only your bodyweight at first, this will help you perfect the required balance.\n\nYou may alternate legs or stay in an overall static position while you perform the exercise multiple times on the same leg.";
    /**
     * Drawable ids for the difficulty badge and for the demo animation set as the GifTextView
     * background.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final  int droidonroidsgif = R.drawable.subquaddumbelllungegif;

    /**
     * Recreated each time a workout is picked in the dialog; the add-set button calls
     * notifyDataSetChanged on it, and that button only appears after a pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both layouts must define every view id looked up below, or findViewById returns null and
        // a later call throws; the free layout also needs upgrade1, upgrade2 and
        // adViewParentLayout.
        super.onCreate(savedInstanceState);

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

        final TextView historyTV = (TextView) findViewById(R.id.historyTV);

        // Both charts get the same setup: touch on, description off, red no-data text shown until
        // data is set, and matching axis settings.
        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        oneRMGraph.setTouchEnabled(true);

        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 xAxis = oneRMGraph.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);

        // x values are hours since the epoch
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // A new formatter is built on every call and turns the float hour count back into
                // milliseconds. Hour counts for present-day times stay well below 2^24, float's
                // exact-integer limit, so the cast to long loses nothing.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long time = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(time));
            }
        });

        // The right axis is disabled, so values are labelled only on the left.
        i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);

        leftAxis.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);

        volumeGraph.setTouchEnabled(true);

        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 volumeXAxis = volumeGraph.getXAxis();
        volumeXAxis.N(3f);
        volumeXAxis.M(3f);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);

        // Uses the same hour-to-"dd MMM" conversion as the one-rep-max chart, so both x axes label
        // days alike.
        volumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long time = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(time));
            }
        });

        i_2 volumeAxis = volumeGraph.getAxisLeft();
        volumeAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeAxis.H(true);
        volumeAxis.J(true);
        volumeAxis.E(0f);
        volumeAxis.j(0f);

        volumeAxis.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);

        // These are parallel lists: index i in each always refers to the same day, because every
        // branch below adds to both or updates both at the same index.
        ArrayList<j_2> oneRMDataValues = new ArrayList<j_2>();
        ArrayList<j_2> volumeDataValues = new ArrayList<j_2>();

        // "n/a" is returned when nothing was saved under the exercise name; both it and "" mean
        // there is no data.
        String dataRead = helperUtils.getStringSharedPref(mainname, "n/a");

        if (!helperUtils.isPro) { // only show upgrade layout if not pro
            Button layout1 = (Button) findViewById(R.id.upgrade1);
            Button layout2 = (Button) findViewById(R.id.upgrade2);

            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CLEAR_TOP together with SINGLE_TOP brings an existing BuyPro instance in the
                    // task to the front instead of stacking a new one.
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            // INVISIBLE hides the charts but keeps the space they take in the layout.
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);

            // Blanking the string skips all chart parsing below. The history panel reads the
            // preference again on its own, so free users still see their history.
            dataRead = "";
        }

        // The single | evaluates both equals calls; a match on either means there is no data.
        if (!(dataRead.equals("n/a") | dataRead.equals(""))) { // there is data

            // Each part must be "timestamp:reps:weight" with the timestamp in milliseconds. A part
            // with fewer than three fields, or with non-numeric text, throws on the lines below,
            // and nothing in onCreate catches it.
            String[] str = dataRead.split(";");

            for (String s : str) {
                String[] dayWorkoutsStr = s.split(":");
                Long timestamp = Long.valueOf(dayWorkoutsStr[0]);
                int reps = Integer.valueOf(dayWorkoutsStr[1]);
                Float weight = Float.valueOf(dayWorkoutsStr[2]);

                // overAllWFloat is keyed by the same timestamp string. If a record exists, its
                // getMetric flag decides the logged unit; if not, the current isMetric setting is
                // assumed.
                OverallDataWFloat od = MainWorkouts.overAllWFloat.get(dayWorkoutsStr[0]);
                if (od != null) { // check if set is metric or imperial
                    if (!od.getMetric()) {
                        // Dividing by metricConversion moves non-metric weights onto the metric
                        // scale, so every entry uses one scale before the estimate.
                        weight = weight / helperUtils.metricConversion;
                    }
                } else { // there is no data check metric setting
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }

                // CALCULATE ESTIMATED MAX
                Float estimatedMax = 0.0f;
                // The float cast keeps reps/30 from being integer division. Example: 60 with 10
                // reps gives 60 × (1 + 10/30) = 80. One rep gives the weight itself, and zero or
                // negative reps leave the estimate at 0.
                if (reps > 1) {
                    estimatedMax = weight * (1 + ((float) reps / 30));
                } else if (reps == 1) {
                    estimatedMax = weight;
                }

                // convert to the selected unit
                if (!helperUtils.isMetric) {
                    // When the current setting is not metric, both values are multiplied back so
                    // the charts read in the chosen unit; volume below uses this converted weight.
                    estimatedMax = estimatedMax * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // see if there is already an entry for this day
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                Date date = new Date(timestamp); // milliseconds
                calendar.setTime(date);
                // The time is moved to 22:59:59.999 local before dividing into whole hours.
                // Flooring moves it back by less than an hour, so the hour value still falls on
                // the same local day. Formatting it back, here and in the axis labels, then gives
                // that entry's own date.
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                // Integer division floors positive times to whole hours since the epoch.
                long hoursSinceEpocForLocalTimeZone = (calendar.getTimeInMillis() / 1000 / 60 / 60);

                int sizeArray = oneRMDataValues.size();

                boolean modifiedEntry = false;

                // The first parsed entry always starts both lists, so the lists are never empty
                // once parsing finishes.
                if (oneRMDataValues.size() == 0) {
                    oneRMDataValues.add(new j_2(hoursSinceEpocForLocalTimeZone, estimatedMax));
                    volumeDataValues.add(new j_2(hoursSinceEpocForLocalTimeZone, weight * reps));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Compares the local yyyyMMdd of this entry with that of the last list entry
                    // only. Entries from one day merge only when they are adjacent in the stored
                    // order.
                    String startDate = sdf.format(new Date(hoursSinceEpocForLocalTimeZone * 60 * 60 * 1000));
                    String endDate = sdf.format(new Date((long) oneRMDataValues.get(sizeArray - 1).f() * 60 * 60 * 1000));

                    if (startDate.equals(endDate)) { // if dates are equal

                        // update estimated max if it is larger, else keep value
                        if (oneRMDataValues.get(sizeArray - 1).c() < estimatedMax) {
                            oneRMDataValues.get(sizeArray - 1).e(estimatedMax);
                        }

                        // update volume
                        volumeDataValues.get(sizeArray - 1).e(volumeDataValues.get(sizeArray - 1).c() + (weight * reps));

                        modifiedEntry = true;
                    }

                    if (!modifiedEntry) {
                        oneRMDataValues.add(new j_2(hoursSinceEpocForLocalTimeZone, estimatedMax));
                        volumeDataValues.add(new j_2(hoursSinceEpocForLocalTimeZone, weight * reps));
                    }
                }
            }

            // Only the single-entry branch adds the L(1, true) call; both branches pass 24 to I.
            if (oneRMDataValues.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24);
                volumeXAxis.L(1, true);
                volumeXAxis.I(24);
            } else {
                xAxis.I(24);
                volumeXAxis.I(24);
            }

            int arraySize = oneRMDataValues.size();
            // Seeded from entry 0, which always exists here; the loop then finds the minimum and
            // maximum of both series.
            float oneRMyMin = oneRMDataValues.get(0).c();
            float oneRMyMax = oneRMDataValues.get(0).c();
            float volumeyMin = volumeDataValues.get(0).c();
            float volumeyMax = volumeDataValues.get(0).c();

            for (int i = 0; i < arraySize; i++) {
                if (oneRMDataValues.get(i).c() < oneRMyMin) {
                    oneRMyMin = oneRMDataValues.get(i).c();
                }

                if (oneRMDataValues.get(i).c() > oneRMyMax) {
                    oneRMyMax = oneRMDataValues.get(i).c();
                }

                if (volumeDataValues.get(i).c() < volumeyMin) {
                    volumeyMin = volumeDataValues.get(i).c();
                }

                if (volumeDataValues.get(i).c() > volumeyMax) {
                    volumeyMax = volumeDataValues.get(i).c();
                }
            }

            // With a single point, G is left as set above.
            if (arraySize != 1) {
                float oneRMYDelta = oneRMyMax - oneRMyMin;
                float volumeYDelta = volumeyMax - volumeyMin;

                // When the spread is under 30% of the largest value, G becomes the lowest value
                // minus half the spread, clamped at 0. Example: 80 to 100 gives delta 20 and
                // 20/100 = 0.2, so G = 80 − 10 = 70. If every value is 0, the ratio is 0/0 (NaN),
                // the test is false, and G is untouched.
                if ((oneRMYDelta / oneRMyMax) < 0.3) {
                    float margin = oneRMyMin - (oneRMYDelta * 0.5f);

                    if (margin < 0f) {
                        leftAxis.G = 0;
                    } else {
                        leftAxis.G = margin;
                    }
                }

                // Same rule for volume: daily volumes of 900 and 1000 give delta 100 and a ratio
                // of 0.1, so G = 900 − 50 = 850.
                if ((volumeYDelta / volumeyMax) < 0.3) {
                    float margin = volumeyMin - (volumeYDelta * 0.5f);

                    if (margin < 0f) {
                        volumeAxis.G = 0;
                    } else {
                        volumeAxis.G = margin;
                    }
                }
            }



            // Labels carry the unit string from helperUtils, matching the conversion to the
            // selected unit done above.
            l_2 set1 = new l_2(oneRMDataValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(volumeDataValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(ContextCompat.getColor(this, R.color.Black));


            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            set1.P0(ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(ContextCompat.getColor(this, R.color.holo_red_dark));

            oneRMGraph.setData(new k_2(set1));
            oneRMGraph.setMaxVisibleValueCount(10);

            volumeGraph.setData(new k_2(set2));
            volumeGraph.setMaxVisibleValueCount(10);

            // Redraws both charts now that their data is set.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Each tab button shows its own panel, hides the other two, colours itself the stronger
        // blue and resets the other two buttons to the pale blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // Read again here, separately from dataRead, which is blanked for free users.
        String dataStr = helperUtils.getStringSharedPref(mainname, "n/a");
        String historyTVStr = "";

        if (dataStr.equals("n/a") | dataStr.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyTVStr = "<br /><br /><b>Exercise not completed.</b>" +
                    "<br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            String[] str = dataStr.split(";");

            // reverse array
            String[] reversedStr = new String[str.length];
            // Reversed so the last stored entry comes first; the first day heading is built from
            // it.
            for (int i = 0; i < str.length; i++) {
                reversedStr[i] = str[str.length - 1 - i];
            }

            // lastDate holds the timestamp of the previously processed entry and is used to detect
            // when the readable date changes.
            String lastDate = reversedStr[0].split(":")[0];
            historyTVStr = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastDate)) + "</u></b></big><br /><br />";

            ArrayList<String> exerciseSets = new ArrayList<>();

            int resultCount = 0;

            for (String s : reversedStr) {
                // Stops after 120 entries. The cut can fall in the middle of a day, leaving that
                // day with only some of its sets.
                if (resultCount < 120) { // only show the last 120 results

                    String[] tempStr = s.split(":");

                    // The unit label defaults to the current setting and is replaced by kg or lb
                    // when the timestamp has a record. The weight itself is printed as stored,
                    // without conversion.
                    String weightUnit = helperUtils.getWeightUnit();

                    // find measurement unit
                    OverallDataWFloat ow = MainWorkouts.overAllWFloat.get(tempStr[0]);
                    if (ow != null) {
                        if (ow.getMetric()){
                            weightUnit = "kg";
                        }else{
                            weightUnit = "lb";
                        }
                    }

                    String date = helperUtils.formatDateTimeReadable(Long.valueOf(tempStr[0]));

                    // Entries are grouped under one heading exactly when their
                    // formatDateTimeReadable strings match.
                    String lastDatecompare = helperUtils.formatDateTimeReadable(Long.valueOf(lastDate));
                    if (!(lastDatecompare.equals(date))) {

                        // output stored sets of exercises
                        for (int y = 0; y < exerciseSets.size(); y++) {
                            // Set numbers from 10 upward use R.string.tab1 as the spacer after the
                            // number; lower numbers use tab2.
                            if (y >= 9) {
                                historyTVStr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + getString(R.string.tab1) + exerciseSets.get(exerciseSets.size() - 1 - y);
                            } else {
                                historyTVStr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + getString(R.string.tab2) + exerciseSets.get(exerciseSets.size() - 1 - y);
                            }
                        }

                        exerciseSets.clear();
                        historyTVStr += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + date + "</u></b></big><br /><br />";
                    }

                    // Each set reads "reps x weight unit", with the weight rounded by
                    // round3toString.
                    String exerciseString = "<big>" + tempStr[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(tempStr[2])) + "</big>"
                            + " " + "<small>" + weightUnit + "</small>" + "<br />";

                    exerciseSets.add(exerciseString);

                    lastDate = tempStr[0];

                    resultCount++;
                } else {
                    break;
                }


            }

            // output stored sets of exercises
            for (int x = 0; x < exerciseSets.size(); x++) {
                if (x >= 9) {
                    historyTVStr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab1) + exerciseSets.get(exerciseSets.size() - 1 - x);
                } else {
                    historyTVStr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab2) + exerciseSets.get(exerciseSets.size() - 1 - x);
                }
            }

            exerciseSets.clear();

            // Compares the full stored count with the cap, so the note appears exactly when the
            // loop broke off.
            if (reversedStr.length > 120) {
                historyTVStr += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // Html.fromHtml renders the tags and the &nbsp; padding built above.
        historyTV.setText(Html.fromHtml(historyTVStr));

        ImageView backArrow = (ImageView) findViewById(R.id.backArrowIV);

        backArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final GifTextView droidongif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidongif.setBackgroundResource(droidonroidsgif);

        ImageView diffii = (ImageView) findViewById(R.id.diffiicon);
        TextView insd = (TextView) findViewById(R.id.insdetails);
        TextView add = (TextView) findViewById(R.id.adddetails);
        TextView mn = (TextView) findViewById(R.id.mainname);
        TextView prim = (TextView) findViewById(R.id.primuscles);
        TextView sec = (TextView) findViewById(R.id.secmuscles);
        ImageView relbuttonone = (ImageView) findViewById(R.id.relbutone);
        // Each of the two related-exercise tiles opens another exercise screen with the same reuse
        // flags as the upgrade buttons.
        relbuttonone.setBackgroundResource(R.drawable.subquadboxjump);
        relbuttonone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Intent intent = new Intent(v.getContext(), woboxjump.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Box Jump");
        ImageView relbuttontwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttontwo.setBackgroundResource(R.drawable.subquadbarbellfrontsquat);
        relbuttontwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Intent intent = new Intent(v.getContext(), wobarbellfrontsquat.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Barbell Front Squat");


        insd.setText(insdetails);
        add.setText(adddetails);
        diffii.setImageResource(diffiicon);
        mn.setText(mainname);
        prim.setText(primuscles);
        sec.setText(secmuscles);

        // Assigned only here, at the end of onCreate; click handlers run after onCreate returns,
        // so the dialog always sees this field set.
        context = this;

        ImageView addToWorkoutBtn = (ImageView) findViewById(R.id.addtowobtn);
        addToWorkoutBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Opens one dialog that switches between two layouts: first a list of custom workouts, then,
     * after a pick, a set editor for this exercise. Reps and weights are kept in three parallel
     * lists created on each call, so every opening starts with one blank set. Saving appends the
     * exercise to the chosen workout, notifies MainWorkouts.mcwl when it is set, writes the
     * workouts to file, logs the event and closes the dialog.
     */
    private void showAddExerciseToWorkoutDialog(final Context context) {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog mDialog = new Dialog(context);
        // requestFeature has to run before setContentView; Android throws if window features are
        // requested after content is added.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mView);

        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setLayout(params.width, params.height);
        mDialog.show();


        ArrayList<String> mycworkoutlist = new ArrayList<String>();

        // Only workouts whose difficulty equals "Custom" are listed, by their map keys.
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        Button cancelBtn = (Button) mView.findViewById(R.id.closeBtn);
        TextView helper = (TextView) mView.findViewById(R.id.exerciseToWoHelperTv);
        ListView listView = (ListView) mView.findViewById(R.id.exercisetowolistv);

        // The second layout is inflated now but only shown on item click, so its views can be
        // wired to the listeners below in advance.
        View mView2 = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView weightText = (TextView) mView2.findViewById(R.id.editExerciseWeightDisplayTv);
        weightText.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSetsArray = new ArrayList<String>();
        final ArrayList<Integer> editRepsArray = new ArrayList<Integer>();
        final ArrayList<Float> editWeightArray = new ArrayList<Float>();

        // The editor starts with one set: a "#" placeholder, 0 reps and 0.0 weight.
        editSetsArray.add("#");
        editRepsArray.add(0);
        editWeightArray.add(0.0f);

        final TextView workoutnametextview = (TextView) mView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) mView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) mView2.findViewById(R.id.exerciseNametv);
        final ListView listView2 = (ListView) mView2.findViewById(R.id.exercisetowoListView);
        Button cancelEditAdd = (Button) mView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSet = (Button) mView2.findViewById(R.id.editAddSetBtn);
        Button addEditBtn = (Button) mView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) mView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) mView2.findViewById(R.id.supersetEditText);


        exercisetoworkoutlistadapter adapter = new exercisetoworkoutlistadapter(wodumbbelllunge.this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        listView.setAdapter(adapter);

        // The helper text shows only when there is no custom workout to pick.
        if (mycworkoutlist.isEmpty()) {
            helper.setVisibility(View.VISIBLE);
        } else {
            helper.setVisibility(View.INVISIBLE);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                woname = mycworkoutlist.get(position);

                // For free users, a workout with 12 or more exercises is refused: an upgrade
                // dialog is shown, the event is logged, and the dialog stays on the list.
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // Any ".custom" text in the key is removed for display.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subquaddumbelllungegif);
                exerciseNametv.setText("Dumbbell Lunge");

                // The adapter gets the same three list objects that the save and add-set handlers
                // read.
                editExerciseListAdapter = new EditExerciseListAdapter(wodumbbelllunge.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSetsArray, editRepsArray, editWeightArray);
                listView2.setAdapter(editExerciseListAdapter);

                // Swaps the dialog's content to the editor while the dialog window stays open.
                mDialog.setContentView(mView2);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        addEditBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The add-set handler grows all three lists together. With no sets, the joined
                // strings below would be empty and substring(0, -1) would throw, so this check has
                // to come first.
                if (editSetsArray.size() == 0) {
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                } else {
                    String repStr = "";
                    // Example: reps 10 and 8 join as "10;8;" and are trimmed to "10;8"; weights
                    // 20.0 and 22.5 become "20.0;22.5".
                    for (int i = 0; i < editRepsArray.size(); i++) {
                        repStr += String.valueOf(editRepsArray.get(i)) + ";";
                    }
                    repStr = repStr.substring(0, repStr.length() - 1);

                    String weightStr = "";
                    for (int i = 0; i < editWeightArray.size(); i++) {
                        weightStr += String.valueOf(editWeightArray.get(i)) + ";";
                    }
                    weightStr = weightStr.substring(0, weightStr.length() - 1);

                    // Superset text is passed only when the box is checked; otherwise null is
                    // passed.
                    String supersetstr = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetstr = supersetEditText.getText().toString();
                    }

                    int index = 0;

                    // Finds this exercise's position in helperUtils.maintitle to choose the
                    // matching image id and class. If the name is not found, index stays 0 and
                    // entry 0's values are used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Dumbbell Lunge")) {
                            index = i;
                            break;
                        }
                    }

                    // The set count comes from editSetsArray, while reps and weights come from the
                    // joined strings built above.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Dumbbell Lunge", editSetsArray.size(), repStr, weightStr, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null, supersetstr);

                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Written to file only after the map and the list notification are updated, so
                    // the file includes the new exercise.
                    helperUtils.saveWorkoutsMapToFile(context);

                    // log to firebase.
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Dumbbell Lunge", editSetsArray.size(), repStr, weightStr, supersetstr);

                    mDialog.dismiss();
                    helperUtils.showCustomMessage(context, "Added To Workout!");
                }

            }
        });

        // Adds a blank set to all three lists together so their indices stay aligned, then
        // refreshes the editor list.
        editAddSet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editSetsArray.add("#");
                editRepsArray.add(0);
                editWeightArray.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // close keyboard if open
                try {
                    // Hiding the keyboard is best effort: any exception is swallowed, and the set
                    // added above stays added.
                    InputMethodManager inputManager = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Unchecking clears the text as well as hiding it, so a later recheck starts empty
                // and a save while unchecked passes null.
                if (b) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Runs on every resume, so the menu is set up again each time the screen returns to the front;
     * an ad is placed only for free users.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        // The shared menuState is set before setupMainMenu is called for this activity.
        helperUtils.menuState = 2;
        // set up menu
        helperUtils.setupMainMenu(this);

        // Lookup the layout
        if (!helperUtils.isPro) { // only show ads if not pro
            LinearLayout layout1 = (LinearLayout) findViewById(R.id.adViewParentLayout);

            ((ApplicationOnCreateCode) getApplication()).placeAd(layout1);
        }
    }
}
