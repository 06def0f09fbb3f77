/*
 * Builds the detail screen for one exercise from the exercise history saved in shared preferences
 * under the exercise's display name. That history is a string of entries separated by ";", each
 * "millis:reps:weight". onCreate parses it twice: once into per-day points for two line charts,
 * estimated one rep max and total weight lifted, and once into a newest-first HTML history capped
 * at 120 entries. Three buttons switch which of the info, graph and history layouts is visible.
 * The add button opens a two-step dialog that appends this exercise, with edited sets, to a chosen
 * custom workout and saves all workouts to file. Free users get the free layout, hidden charts,
 * upgrade buttons, an exercise limit and an ad placed on every resume.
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
import android.widget.ArrayAdapter;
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
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wobarbellfrontsquat extends androidx.appcompat.app.AppCompatActivity{


    /**
     * Serves both as the shared-preference key for this exercise's history and as the title text,
     * so renaming it detaches the screen from already saved results.
     */
    private final String mainname = "Barbell Front Squat";
    private final String primuscles = "Quads, Glutes";
    private final String secmuscles = "Lower Back, Hamstrings, Calves, Hip Flexor";
    /**
     * Drawable shown in the difficulty ImageView near the end of onCreate.
     */
    private final int diffiicon = R.drawable.harddif;
    private final String insdetails ="1. Place the weighted bar above your deltoids and grab the bar at shoulder width.\n" +
            "\n" +
            "2. Position your legs at shoulder width apart with your toes slightly pointed out. Keep your back straight and look forward so you dont lose your balance.\n" +
            "\n" +
            "3. Slowly lower the bar by bending your knees but remember to keep your back straight.\n" +
            "\n" +
            "4. Keep lowering until the angle between the upper leg and the calves becomes slightly less than 90-degrees.\n" +
            "\n" +
            "5. Exhale as you slowly raise the bar through your feet until you reach the starting position.\n" +
            "\n" +
            "6. Repeat for the required number of repetitions.";
    private final String adddetails = "For safety reasons perform this exercise in a squat rack.\n" +
            "\n" +
            "You may add more weights onto the barbell as your strength increases.\n" +
            "\n" +
            "If you experience back pain you should substitute it with the dumbbell squat version.";


    final private int droidonroidsgif = R.drawable.subquadbarbellfrontsquatgif;

    /**
     * Assigned at the end of onCreate, before any click can open the dialog; the dialog's adapters
     * read this field, while other calls in the dialog use the method parameter that shadows it.
     */
    private Activity context;

    /**
     * Created only when a workout is picked in the dialog's first step; the add-set button sits in
     * the second step, which appears only after that pick, so it is set whenever that button runs.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key of the custom workout picked in the dialog; the save handler reads it to find the
     * workout in MainWorkouts.workoutsMap.
     */
    private String woname;


    //Relevant exercise
        /*
         *  Box Jump
         *  Snatch
         *
         * */




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout choice decides which widgets exist; the upgrade buttons are looked up only in
        // the free branch further down.
        if (helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }



        //Graphs
        //=============================================================
        final Button infoBtn = findViewById(R.id.infoBtn);
        // The three buttons and three layouts form a tab set wired after the chart code; each
        // click shows exactly one layout.
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTextView = findViewById(R.id.historyTV);

        //Graph Stuff


        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);

        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        // Shown whenever no data set is attached, which happens when there is no saved history and
        // for free users, whose result string is blanked below.
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 oneRM_xAxis = oneRMGraph.getXAxis();
        oneRM_xAxis.N(3.0F);
        oneRM_xAxis.M(3.0F);
        oneRM_xAxis.S(h_2.a_2.BOTTOM);
        oneRM_xAxis.i(10f);
        oneRM_xAxis.G(true);
        oneRM_xAxis.H(false);
        oneRM_xAxis.h(Color.rgb(155, 92, 156));
        oneRM_xAxis.F(true);
        // X values are whole hours since the epoch, as built from graphDateTime below, so the
        // formatter multiplies by an hour in milliseconds and prints day and month in the default
        // zone; for example 10.0 becomes 36,000,000 ms.
        oneRM_xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // A new formatter is created on every call; SimpleDateFormat is not thread-safe,
                // so a fresh instance avoids shared state.
                @SuppressLint("SimpleDateFormat")SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                return dateFormat.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });
        i_2 oneRM_leftAxis = oneRMGraph.getAxisLeft();
        oneRM_leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRM_leftAxis.H(true);
        oneRM_leftAxis.J(true);
        oneRM_leftAxis.E(0f);
        oneRM_leftAxis.j(0f);
        oneRM_leftAxis.h(Color.rgb(155, 92, 116));

        oneRMGraph.getAxisRight().g(false);





        // The volume chart receives the same sequence of calls and the same label formatter as the
        // one rep max chart, so a change to one chart usually needs the same change here.
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 volume_xAxis = volumeGraph.getXAxis();
        volume_xAxis.N(3.0F);
        volume_xAxis.M(3.0F);
        volume_xAxis.S(h_2.a_2.BOTTOM);
        volume_xAxis.i(10f);
        volume_xAxis.G(true);
        volume_xAxis.H(false);
        volume_xAxis.h(Color.rgb(155, 92, 156));
        volume_xAxis.F(true);
        volume_xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                @SuppressLint("SimpleDateFormat")SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                return dateFormat.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });
        i_2 volume_leftAxis = volumeGraph.getAxisLeft();
        volume_leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volume_leftAxis.H(true);
        volume_leftAxis.J(true);
        volume_leftAxis.E(0f);
        volume_leftAxis.j(0f);
        volume_leftAxis.h(Color.rgb(155, 92, 116));

        volumeGraph.getAxisRight().g(false);



        // Parallel lists: index i in both always refers to the same day, because every branch
        // below adds to or updates both at the same index.
        ArrayList<j_2> exerciseResults = new ArrayList<>();
        ArrayList<j_2> overallVolumeResults = new ArrayList<>();
        // "n/a" is the default when no history was ever stored; it is treated the same as an empty
        // string.
        String passedRezults = helperUtils.getStringSharedPref(mainname, "n/a");


        // Free users get working upgrade buttons and hidden charts, and passedRezults is blanked
        // so the whole chart block is skipped; the history text below re-reads the preference and
        // is still shown.
        if (!helperUtils.isPro) {
            final Button upgradeWOBtn = findViewById(R.id.upgrade2);
            final Button upgradeGraphBtn = findViewById(R.id.upgrade1);
            upgradeGraphBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing BuyPro activity on the back
                    // stack instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgradeWOBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            passedRezults="";
        }


        // Each entry must hold at least three ":"-separated fields, with a long, an int and a
        // float in that order, or parsing throws.
        if (!(passedRezults.equals("n/a") | passedRezults.equals(""))) {
            String[] partsPassedResults = passedRezults.split(";");
            for (String passedResult : partsPassedResults) {
                String[] partsOneEntry = passedResult.split(":");
                Long dateTime = Long.valueOf(partsOneEntry[0]);
                int reps = Integer.valueOf(partsOneEntry[1]);
                Float weightPreConversion = Float.valueOf(partsOneEntry[2]);
                Float weight = 0f;
                float oneRepMax = 0f;
                // Looked up by the entry's raw millisecond string; it records whether that entry
                // was logged in metric units, and when no record exists the current unit setting
                // is assumed.
                OverallDataWFloat res = MainWorkouts.overAllWFloat.get(partsOneEntry[0]);
                boolean resIsMetric;
                if (res == null) {
                    resIsMetric = helperUtils.isMetric;
                } else {
                    resIsMetric = res.getMetric();
                }
                // Weights are first brought to metric, dividing imperial values by
                // helperUtils.metricConversion, so the formula below works on one unit.
                if (resIsMetric) {
                    weight = weightPreConversion;
                } else {
                    weight = (weightPreConversion / helperUtils.metricConversion);
                }
                // Epley estimate: 100 kg for 5 reps gives 100 × (1 + 5/30) ≈ 116.67. One rep uses
                // the weight itself, and zero or negative reps leave the estimate at 0.
                if (reps > 1) {
                    oneRepMax = weight * (1 + ((float) reps / 30));
                } else if (reps == 1) {
                    oneRepMax = weight;
                }
                //Save heaviest one rep max if more than one per day
                //Save total volume per day if more than one workout
                if (!helperUtils.isMetric) {
                    oneRepMax *= helperUtils.metricConversion;
                    weight *= helperUtils.metricConversion;
                }

                long graphDateTime;
                // Every entry on a calendar day is moved to 22:59:59.999 local time, so all
                // entries of that day share one x value; the divisions then truncate to whole
                // hours since the epoch.
                final Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(dateTime));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                graphDateTime = cal.getTimeInMillis() / 1000L / 60L / 60L;

                int listSize = exerciseResults.size();

                // The first entry always starts a new point.
                if (exerciseResults.size() == 0) {
                    exerciseResults.add(new j_2(graphDateTime, oneRepMax));
                    overallVolumeResults.add(new j_2(graphDateTime, (weight * reps)));
                } else {
                    // Only the last point is compared, so merging assumes entries are stored in
                    // time order; a day whose entries are split by another day's would produce two
                    // points.
                    @SuppressLint("SimpleDateFormat")SimpleDateFormat dateHourFormatToCompare = new SimpleDateFormat("yyyyMMdd");
                    dateHourFormatToCompare.setTimeZone(TimeZone.getDefault());
                    // The hour value is turned back into milliseconds and both sides are formatted
                    // as yyyyMMdd, so the comparison is by local calendar day rather than by exact
                    // hour.
                    String readableDateOnlyToCompare = dateHourFormatToCompare.format(new Date(graphDateTime * 60L * 60L * 1000L));
                    String readableDateOnlyExisting = dateHourFormatToCompare.format(new Date((long) exerciseResults.get(listSize - 1).f() * 60L * 60L * 1000L));
                    if (readableDateOnlyToCompare.equals(readableDateOnlyExisting)) {
                        // Same day: the point keeps the highest one rep max, while volume adds up.
                        // Sets of 100×5 and 100×3 give a maximum of about 116.67 and a volume of
                        // 800.
                        if (exerciseResults.get(listSize - 1).c() < oneRepMax) {
                            exerciseResults.get(listSize - 1).e(oneRepMax);
                        }
                        overallVolumeResults.get(listSize - 1).e(overallVolumeResults.get(listSize - 1).c() + (weight * reps));
                    } else {
                        exerciseResults.add(new j_2(graphDateTime, oneRepMax));
                        overallVolumeResults.add(new j_2(graphDateTime, (weight * reps)));
                    }
                }
            }

            float oneRMMin;
            float oneRMMax;
            // Despite its name, rightAxis refers to the one rep max chart's x axis; leftAxis and
            // volL are the two y axes, held as m1.a_2 so their G fields can be set below.
            m1.a_2 rightAxis = oneRM_xAxis;
            m1.a_2  leftAxis = oneRM_leftAxis;
            m1.a_2  volL = volume_leftAxis;

            // With a single day of data both x axes also get L(1, true); I(24f) is applied in both
            // branches.
            if (exerciseResults.size() == 1) {
                rightAxis.L(1, true);
                rightAxis.I(24f);
                volume_xAxis.L(1, true);
                volume_xAxis.I(24f);
            } else {
                rightAxis.I(24f);
                volume_xAxis.I(24f);
            }

            int resultSize = exerciseResults.size();


            // Min and max are seeded from the first point; the list has at least one point here
            // because a non-empty history yields at least one entry.
            oneRMMin = (float) exerciseResults.get(0).c();
            oneRMMax = (float) exerciseResults.get(0).c();
            float overallVolumeMin = (float) overallVolumeResults.get(0).c();
            float overallVolumeMax = (float) overallVolumeResults.get(0).c();


            for (int i = 0; i < resultSize; i++) {
                if (exerciseResults.get(i).c() < oneRMMin) {
                    oneRMMin = (float) exerciseResults.get(i).c();
                }
                if (exerciseResults.get(i).c() > oneRMMax) {
                    oneRMMax = (float) exerciseResults.get(i).c();
                }
                if (overallVolumeResults.get(i).c() < overallVolumeMin) {
                    overallVolumeMin = (float) overallVolumeResults.get(i).c();
                }
                if (overallVolumeResults.get(i).c() > overallVolumeMax) {
                    overallVolumeMax = (float) overallVolumeResults.get(i).c();
                }
            }



            // The y minimum is only adjusted with two or more points. The ratio is the spread
            // relative to the largest value: for a minimum of 100 and a maximum of 120 it is
            // 20/120 ≈ 0.17, below 0.3, so G becomes 100 − 10 = 90; a negative result is clamped
            // to 0.
            if (resultSize != 1) {
                float oneRMRatio = (oneRMMax - oneRMMin) / oneRMMax;
                float volumeRatio = (overallVolumeMax - overallVolumeMin) / overallVolumeMax;
                //Raise the axis minimum when the values are close together.
                if (oneRMRatio < 0.3) {
                    float minus = oneRMMin - ((oneRMMax - oneRMMin) * 0.5f);
                    if (minus < 0) {
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = minus;
                    }
                }


                // Same rule for volume: a minimum of 800 and a maximum of 1000 give a ratio of
                // 0.2, so G becomes 800 − 100 = 700.
                if (volumeRatio < 0.3) {
                    float minus = overallVolumeMin - ((overallVolumeMax - overallVolumeMin) * 0.5f);
                    if (minus < 0) {
                        volL.G = 0f;
                    } else {
                        volL.G = minus;
                    }
                }
            }

            // The legend label carries the unit from helperUtils, matching the conversion to the
            // current unit applied above.
            l_2 oneRMdata = new l_2(exerciseResults, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMdata.F0(ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMdata.c0(ContextCompat.getColor(this, R.color.Black));

            l_2 volumeData = new l_2(overallVolumeResults, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeData.F0(ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeData.c0(ContextCompat.getColor(this, R.color.Black));

            oneRMdata.H0(true);
            oneRMdata.Q0(true);
            volumeData.H0(true);
            volumeData.Q0(true);

            oneRMdata.P0(ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeData.P0(ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each line set is wrapped before being handed to its chart; invalidate() then
            // requests a redraw with the new data.
            k_2 oneRMDataSet = new k_2(oneRMdata);
            oneRMGraph.setData(oneRMDataSet);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 volumeDataSet = new k_2(volumeData);
            volumeGraph.setData(volumeDataSet);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();

        }

        // Tab switching: the active button gets the darker blue and the other two the light blue,
        // and only the matching layout is made visible.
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
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        //--------------------------------------------------------
        String resultsString = helperUtils.getStringSharedPref(mainname, "n/a");
        String fullStringToDisplay = "";
        // No history: a centred placeholder message is rendered instead of the list.
        if (resultsString.equals("n/a") | resultsString.equals("")) {
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            fullStringToDisplay = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] partsOfResultSring = resultsString.split(";");
            // Copies the entries in reverse so the last stored entry comes first; with
            // time-ordered storage the newest day is listed at the top.
            String[] partsOfResultStringEnd = new String[partsOfResultSring.length];
            for (int i = 0; i < partsOfResultSring.length; i++) {
                partsOfResultStringEnd[i] = partsOfResultSring[partsOfResultSring.length - 1 - i];
            }
            // The first header uses the newest entry's date; later headers are written whenever
            // the readable date changes.
            String[] subParts = partsOfResultStringEnd[0].split(":");
            String previousDateMillis = subParts[0];
            List<String> listOfSets = new ArrayList<>();
            int j = 0;
            int i = 0;
            fullStringToDisplay = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(previousDateMillis)) + "</u></b></big><br /><br />";
            for (String resultLine : partsOfResultStringEnd) {
                // Caps the number of rendered entries. The note below is added only when entries
                // were left out.
                if (j >= 120) {
                    break;
                }
                subParts = resultLine.split(":");
                // The unit label is per entry, and weights are printed as logged without
                // conversion, unlike the chart values.
                OverallDataWFloat res = MainWorkouts.overAllWFloat.get(subParts[0]);
                String weightUnit;
                if (res == null) {
                    weightUnit = helperUtils.getWeightUnit();
                } else {
                    weightUnit = res.getMetric() ? "kg" : "lb";
                }
                String displayDate = helperUtils.formatDateTimeReadable(Long.valueOf(subParts[0]));
                // Same readable date as the previous entry: nothing is flushed and the set is only
                // collected; a new date first writes out the collected sets under the previous
                // header, then opens a new header.
                if (helperUtils.formatDateTimeReadable(Long.valueOf(previousDateMillis)).equals(displayDate)) {
                } else {
                    int setsSize = listOfSets.size();
                    // Sets are printed from the end of the collected list, reversing the
                    // newest-first order, so within a day Set 1 is the earliest stored entry.
                    for (i = 0; i < setsSize; i++) {
                        // Set numbers from 10 onwards (i > 8) use R.string.tab1, and lower numbers
                        // use R.string.tab2.
                        if (i > 8) {
                            fullStringToDisplay += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + listOfSets.get(setsSize - 1 - i);
                        } else {
                            fullStringToDisplay += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + listOfSets.get(setsSize - 1 - i);
                        }
                    }
                    listOfSets.clear();
                    fullStringToDisplay += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + displayDate + "</u></b></big><br /><br />";
                }
                // Each set is rendered as "reps x weight unit", with the weight passed through
                // round3toString.
                listOfSets.add("<big>" + subParts[1] + "</big>" + " x <big>" + helperUtils.round3toString(Double.valueOf(subParts[2])) + "</big> <small>" + weightUnit + "</small><br />");
                previousDateMillis = subParts[0];
                j++;
            }
            // The last day's sets are never followed by a new date, so they are flushed here after
            // the loop.
            int listOfSetsSize = listOfSets.size();
            for (i = 0; i < listOfSetsSize; i++) {
                if (i > 8) {
                    fullStringToDisplay += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + listOfSets.get(listOfSetsSize - 1 - i);
                } else {
                    fullStringToDisplay += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + listOfSets.get(listOfSetsSize - 1 - i);
                }
            }
            listOfSets.clear();
            // With exactly 120 stored entries j equals the length, so no note is added; with 121
            // the oldest is dropped and the note appears.
            if (j < partsOfResultStringEnd.length) {
                fullStringToDisplay += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

        }
        // The assembled HTML markup is rendered once into the history TextView.
        historyTextView.setText(Html.fromHtml(fullStringToDisplay));

        final ImageView BackArrow = findViewById(R.id.backArrowIV);
        BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final GifTextView droidonroidsgif =  findViewById(R.id.droidonroidsgif);
        // The exercise GIF is applied as the view's background resource.
        droidonroidsgif.setBackgroundResource(R.drawable.subquadbarbellfrontsquatgif);
        final ImageView difficultyIcon = findViewById(R.id.diffiicon);
        final TextView instructions = findViewById(R.id.insdetails);
        final TextView additional = findViewById(R.id.adddetails);


        final TextView mn = findViewById(R.id.mainname);
        mn.setText(mainname);
        final TextView ms = findViewById(R.id.primuscles);
        ms.setText(primuscles);
        final TextView es = findViewById(R.id.secmuscles);
        es.setText(secmuscles);

        //related exercise 1
        final ImageView Perel1 = findViewById(R.id.relbutone);
        // Related exercises open their own screens with the same CLEAR_TOP and SINGLE_TOP flags as
        // the upgrade buttons.
        Perel1.setBackgroundResource(R.drawable.subquadboxjump);
        Perel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woboxjump.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final TextView PerelTextView1 = findViewById(R.id.reltextone);
        PerelTextView1.setText("Box Jump");

        //related exercise 2
        final ImageView Perel2 = findViewById(R.id.relbuttwo);
        Perel2.setBackgroundResource(R.drawable.subquadsnatch);
        Perel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wosnatch.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final TextView PerelTextView2 = findViewById(R.id.reltexttwo);
        PerelTextView2.setText("Snatch");


        instructions.setText(insdetails);
        additional.setText(adddetails);
        difficultyIcon.setImageResource(diffiicon);



        // The dialog's adapters read this field, so it must be set before the add button can be
        // pressed.
        context = this;

        final ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });


    }

    /**
     * Shows one Dialog whose content is swapped: step one lists custom workouts, picking one
     * replaces the content with the set editor, and saving appends this exercise to the picked
     * workout. Closing or cancelling just dismisses it.
     */
    private void showAddExerciseToWorkoutDialog(Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        final View addExerciseToWorkoutPartOne = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog etowDialog = new Dialog(context);
        // requestFeature has to be called before setContentView, or the window rejects it.
        etowDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        etowDialog.setContentView(addExerciseToWorkoutPartOne);
        etowDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etowDialog.show();

        // Custom workouts are those whose difficulty is exactly "Custom"; their order follows the
        // key iteration order of MainWorkouts.workoutsMap.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet())
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        final Button closeBtn = addExerciseToWorkoutPartOne.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTV = addExerciseToWorkoutPartOne.findViewById(R.id.exerciseToWoHelperTv);
        final ListView mcworkoutslistview = addExerciseToWorkoutPartOne.findViewById(R.id.exercisetowolistv);

        final View addExerciseToWorkoutPartTwo = li.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTV = addExerciseToWorkoutPartTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTV.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists, one element per set, start with one blank set ("#", 0 reps, 0
        // weight); the save and add-set handlers read and extend these same instances.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);
        final TextView workoutnametextview = addExerciseToWorkoutPartTwo.findViewById(R.id.workoutnametextview);
        final GifTextView droidoniv = addExerciseToWorkoutPartTwo.findViewById(R.id.exerciseIV);
        final TextView exercisetv = addExerciseToWorkoutPartTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowolistview = addExerciseToWorkoutPartTwo.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = addExerciseToWorkoutPartTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = addExerciseToWorkoutPartTwo.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = addExerciseToWorkoutPartTwo.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetCheckBox = addExerciseToWorkoutPartTwo.findViewById(R.id.supersetcheckbox);
        final EditText superSetEditText = addExerciseToWorkoutPartTwo.findViewById(R.id.supersetEditText);

        final ArrayAdapter<String> adapter = new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        mcworkoutslistview.setAdapter(adapter);
        // The helper text shows only when there is no custom workout to pick.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTV.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTV.setVisibility(View.INVISIBLE);
        }
        mcworkoutslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
                woname = mycworkoutlist.get(position);
                // Free users cannot add to a workout that already has 12 or more exercises; the
                // dialog stays on step one after the upgrade prompt and the logged event.
                if (!helperUtils.isPro &&
                        MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(v.getContext(),
                            "Upgrade To Pro.",
                            "Limit of 12 exercises per custom workout, delete some exercises or" + " upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }
                // The map key carries a ".custom" suffix, which is stripped for display only;
                // woname keeps the full key.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                droidoniv.setBackgroundResource(R.drawable.subquadbarbellfrontsquatgif);
                exercisetv.setText("Barbell Front Squat");
                // The adapter is built for the picked workout over the shared set lists, then the
                // dialog switches to step two.
                editExerciseListAdapter = new EditExerciseListAdapter(wobarbellfrontsquat.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowolistview.setAdapter(editExerciseListAdapter);
                etowDialog.setContentView(addExerciseToWorkoutPartTwo);
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etowDialog.dismiss();
            }
        });
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reps and weights are joined with ";" and the trailing separator is dropped: reps
                // [5, 8] become "5;8", and weights [60.0, 62.5] become "60.0;62.5" through
                // String.valueOf.
                if (editSets.size() != 0) {
                    String reps = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        reps += String.valueOf(editReps.get(i)) + ";";
                    }
                    reps = reps.substring(0, reps.length() - 1);
                    String weight = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        weight += String.valueOf(editWeight.get(i)) + ";";
                    }
                    weight = weight.substring(0, weight.length() - 1);
                    // Stays null unless the superset box is checked, so text typed and then
                    // unchecked is never saved.
                    String superSetString = null;
                    if (supersetCheckBox.isChecked()) {
                        superSetString = superSetEditText.getText().toString();
                    }
                    // Falls back to the first entry when the exercise is not listed
                    int exerciseIndex = 0;
                    String exerciseName = "Barbell Front Squat";
                    // Linear search for the exercise's index in helperUtils.maintitle; the same
                    // index then selects from imgid and exerciseClass, so those arrays must stay
                    // aligned with maintitle.
                    for (int i = 0; i < helperUtils.maintitle.length; i++){
                        if (helperUtils.maintitle[i].equals(exerciseName)){
                            exerciseIndex = i;
                            break;
                        }
                    }
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout
                            (exerciseName, editSets.size(), reps, weight, helperUtils.imgid[exerciseIndex], helperUtils.exerciseClass[exerciseIndex], null, null, superSetString);
                    // The workout list adapter is refreshed only if it currently exists.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // The workouts are saved to file before the event is logged and the dialog
                    // closes, so a dismissed dialog means the exercise has been persisted.
                    helperUtils.saveWorkoutsMapToFile(context);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, exerciseName, editSets.size(), reps, weight, superSetString);
                    etowDialog.dismiss();
                    helperUtils.showCustomMessage(context, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                }
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank set is added to all three lists at once to keep them the same length,
                // the adapter is told to redraw, and the keyboard is hidden; any exception from
                // hiding it is swallowed.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });
        supersetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box shows and focuses the superset field; unchecking hides it and
                // clears its text.
                if (isChecked) {
                    superSetEditText.setVisibility(View.VISIBLE);
                    superSetEditText.requestFocus();
                } else {
                    superSetEditText.setVisibility(View.INVISIBLE);
                    superSetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etowDialog.dismiss();
            }
        });


    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // menuState is set to 2 before setupMainMenu(this) runs, and both run on every resume.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Only free users get an ad, placed in adViewParentLayout through the application object
        // each time the activity resumes.
        if (!helperUtils.isPro) {
            LinearLayout linlay = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(linlay);
        }
    }



}
