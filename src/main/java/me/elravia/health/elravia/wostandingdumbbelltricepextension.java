/*
 * Builds the screen for one weight exercise, which has three tabs: instructions, progress charts
 * and past sets. The exercise's text and images come from final fields filled by the constructor.
 * onCreate reads the exercise's stored history string twice. The first pass turns it into per-day
 * points for an estimated one rep max chart and a total volume chart. The second pass renders an
 * HTML list grouped by date, newest first. A two-step dialog adds the exercise to a custom workout
 * in the static MainWorkouts.workoutsMap and then saves that map. The static helperUtils.isPro
 * flag chooses the layout, the upgrade buttons, the ads, the hidden charts and a 12-exercise cap.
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

import o1.d_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Activity for one exercise; all exercise-specific values sit in the final fields set by the
 * constructor, and onCreate and the dialog read them from there.
 */
public class wostandingdumbbelltricepextension extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Drawable id of the animated demo, used on the info tab and again in the dialog's second
     * step.
     */
    private final int droidonroidsgif;
    private final String insdetails;
    private final String adddetails;
    /**
     * Display name, also the shared-preference key for this exercise's stored history and the
     * string matched against helperUtils.maintitle when the exercise is saved into a workout.
     */
    private final String mainname;
    private final String primuscles;
    private final String secmuscles;
    /**
     * Drawable id of the difficulty icon shown on the info tab.
     */
    private final int diffiicon;

    /**
     * Fills every exercise-specific field, so a copy of this activity for another exercise differs
     * mainly here and in the two related-exercise tiles.
     */
    public wostandingdumbbelltricepextension() {
        mainname = "Dumbbell Tricep Extension";
        primuscles = "Triceps";
        secmuscles = "Shoulders";
        insdetails = "1. Stand up straight with a dumbbell held by both hands. Position your feet to about shoulder width apart. Lift the dumbbell over your head until both hands are almost fully extended. The palm of your hand should be facing up to the roof." +
                "\n\n2. Now begin to inhale as you slowly lower the dumbbell behind your head. Your arms should remain close to your head with with elbows perpendicular to the floor." +
                "\n\n3. Exhale as you raise the dumbbells until your hands are almost fully extended." +
                "\n\n4. Repeat for the required number of repetitions.";
        adddetails = "You may also perform this with an ez or straight bar with your palms facing forward." +
                "\n\nPerform this exercise slowly and focus on the contraction of the triceps.";
        diffiicon = R.drawable.easydif;
        droidonroidsgif = R.drawable.subtricepsstandingdumbelltricepextensionsgif;
    }

    /**
     * Assigned to this activity near the end of onCreate, just before the button that opens the
     * dialog gets its listener; the dialog adapters and the save messages use it.
     */
    private Activity context;
    /**
     * Workout picked in step one of the dialog; the save handler, which is attached earlier, looks
     * the workout up by this name.
     */
    private String woname;
    /**
     * Created when a workout is picked; the add-set handler notifies it after growing the three
     * set lists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts; only the free one is searched for the upgrade
        // buttons, and only free users get the ad container below.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        // Three tab buttons switch between the info, graph and history sections found here.
        Button infoBtn = findViewById(R.id.infoBtn);
        Button graphBtn = findViewById(R.id.graphBtn);
        Button historyBtn = findViewById(R.id.historyBtn);
        LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = findViewById(R.id.historyLayout);
        LinearLayout infoLayout = findViewById(R.id.infoLayout);
        TextView historyTV = findViewById(R.id.historyTV);

        LineChart oneRMgraph = findViewById(R.id.oneRMGraph);
        LineChart volumegraph = findViewById(R.id.volumeGraph);

        //ONE RM GRAPH STUFF
        oneRMgraph.setTouchEnabled(true);
        // Both charts get identical setup. The x values are whole hours since the epoch, produced
        // in the point loop below, and the label formatter turns them back into dates.
        oneRMgraph.getDescription().g(false);
        oneRMgraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMgraph.setNoDataTextColor(Color.RED);
        oneRMgraph.setHighlightPerDragEnabled(true);

        h_2 xAxisOneRM = oneRMgraph.getXAxis();
        xAxisOneRM.N(3f);
        xAxisOneRM.M(3f);
        xAxisOneRM.S(h_2.a_2.BOTTOM);
        xAxisOneRM.i(10f);
        xAxisOneRM.G(true);
        xAxisOneRM.H(false);
        xAxisOneRM.h(Color.rgb(155, 92, 156));
        xAxisOneRM.F(true);

        xAxisOneRM.O(new d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // The hour count goes back to milliseconds and prints as day and short month in
                // the device zone; e.g. 24 is one day after the epoch. A new formatter is made on
                // each call.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long lng = TimeUnit.HOURS.toMillis((long)value);
                Date mDate = new Date(lng);
                return dateFormat.format(mDate);
            }
        });

        i_2 yAxisOneRM = oneRMgraph.getAxisLeft();
        yAxisOneRM.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisOneRM.H(true);
        yAxisOneRM.J(true);
        yAxisOneRM.E(0f);
        yAxisOneRM.j(0f);
        yAxisOneRM.h(Color.rgb(155, 92, 116));

        oneRMgraph.getAxisRight().g(false);

        //VOLUME GRAPH STUFF

        volumegraph.setTouchEnabled(true);
        volumegraph.getDescription().g(false);
        volumegraph.setNoDataText("Not enough data - complete some more workouts.");
        volumegraph.setNoDataTextColor(Color.RED);
        volumegraph.setHighlightPerDragEnabled(true);

        h_2 xAxisVolume = volumegraph.getXAxis();
        xAxisVolume.N(3f);
        xAxisVolume.M(3f);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);

        // Same hours-to-date formatter as the one rep max chart, so both charts label days alike.
        xAxisVolume.O(new d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long lng = TimeUnit.HOURS.toMillis((long)value);
                Date mDate = new Date(lng);
                return dateFormat.format(mDate);
            }
        });

        i_2 yAxisVolume = volumegraph.getAxisLeft();
        yAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisVolume.H(true);
        yAxisVolume.J(true);
        yAxisVolume.E(0f);
        yAxisVolume.j(0f);
        yAxisVolume.h(Color.rgb(155, 92, 116));

        volumegraph.getAxisRight().g(false);

        //END

        ArrayList<j_2> yValsOneRMGraph = new ArrayList<>();
        ArrayList<j_2> yValsVolumeGraph = new ArrayList<>();

        // The history is one string per exercise: entries joined by ';', each
        // 'timestamp:reps:weight' with a millisecond timestamp. The default 'n/a' means nothing is
        // stored yet.
        String exercisecompleted = helperUtils.getStringSharedPref(mainname, "n/a");

        if (!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            // Both upgrade buttons open BuyPro; SINGLE_TOP with CLEAR_TOP reuses an instance
            // already in the back stack instead of stacking another.
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            // Free users get hidden charts, and blanking the string makes the graph block below
            // skip entirely, so no points are built.
            volumegraph.setVisibility(View.INVISIBLE);
            oneRMgraph.setVisibility(View.INVISIBLE);
            exercisecompleted = ""; //no graph data for free users
        }

        // Either the default 'n/a' or an empty string means there are no points to plot; '|'
        // evaluates both tests.
        if (!(exercisecompleted.equals("n/a") | exercisecompleted.equals(""))) {

            String[] exercisecompletedList = exercisecompleted.split(";");

            for (String s : exercisecompletedList) {
                String[] indexdata = s.split(":");
                Long when = Long.valueOf(indexdata[0]);
                int howmanyreps = Integer.valueOf(indexdata[1]);
                Float howmuchweight = Float.valueOf(indexdata[2]);
                //get metric or imperial
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(indexdata[0]);

                if (odwf != null) {
                    if (!odwf.getMetric()) {
                        // Weights recorded non-metric are divided by metricConversion, so every
                        // entry is on the metric scale before the estimate is computed.
                        howmuchweight = howmuchweight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) { //if imperial
                        howmuchweight = howmuchweight / helperUtils.metricConversion;
                    }
                }

                Float oneRepMax;

                //calculate one rep max
                //1RM = Weight x (1 + Reps / 30)
                if (howmanyreps > 1) {
                    oneRepMax = howmuchweight * (1f + (float) howmanyreps / 30f);
                } else if (howmanyreps == 1) {
                    oneRepMax = howmuchweight;
                } else {
                    oneRepMax = 0f; //error, shouldn't happen
                }

                //convert to imperial if imperial
                if (!helperUtils.isMetric) {
                    oneRepMax *= helperUtils.metricConversion;
                    howmuchweight *= helperUtils.metricConversion;
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(when));
                calendar.set(Calendar.HOUR_OF_DAY, 22); //this is to round up to the end of the day
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                // The stored millisecond timestamp is set to 22:59:59.999 local time on the same
                // day and turned into whole hours since the epoch.
                // Every set done on one local day therefore gets the same x value.
                Long times = calendar.getTimeInMillis() / 1000L / 60L / 60L;
                int yValsSize = yValsOneRMGraph.size();

                // The first entry starts both series. Volume is reps times weight, e.g. 10 x 50 =
                // 500.
                if (yValsOneRMGraph.size() == 0) { //first entry
                    yValsOneRMGraph.add(new j_2((float) times, oneRepMax));
                    yValsVolumeGraph.add(new j_2((float) times, howmuchweight * howmanyreps));

                } else {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    dateFormat.setTimeZone(TimeZone.getDefault());
                    // Turning times back into milliseconds lands on the start of that hour, which
                    // is still the same local day, so the yyyyMMdd strings compare days. Only the
                    // last point is checked, so same-day entries merge only when they are adjacent
                    // in the stored string. On a match the day keeps the higher estimate and adds
                    // to its volume, e.g. 500 then 8 x 55 = 440 gives 940.
                    if (dateFormat.format(new Date(times * 60L * 60L * 1000L)).equals(dateFormat.format(new Date((long) yValsOneRMGraph.get(yValsSize - 1).f() * 60L * 60L * 1000L)))) {
                        if (yValsOneRMGraph.get(yValsSize - 1).c() < oneRepMax) {
                            yValsOneRMGraph.get(yValsSize - 1).e(oneRepMax);
                        }
                        yValsVolumeGraph.get(yValsSize - 1).e(yValsVolumeGraph.get(yValsSize - 1).c() + (float) (howmanyreps * howmuchweight));
                    } else {
                        yValsOneRMGraph.add(new j_2((float) times, oneRepMax));
                        yValsVolumeGraph.add(new j_2((float) times, howmanyreps * howmuchweight));
                    }
                }
            }

            // The single-point case takes one extra call on each x axis. Both cases pass 24f, and
            // since x counts hours, 24 of them span one day.
            if (yValsOneRMGraph.size() == 1) {
                xAxisOneRM.L(1, true);
                xAxisOneRM.I(24f);
                xAxisVolume.L(1, true);
                xAxisVolume.I(24f);
            } else { //2 or more items
                xAxisOneRM.I(24f);
                xAxisVolume.I(24f);
            }

            //shift graph up - code below is to make the graph more interesting and not just a straight line
            // Description: if the range of one rep max is under 30% of its highest value, the lower bound of
            // the one rep max graph is set to its lowest value - 50% of its range.
            // if this sets the lower bound to be below 0, then we will just set the lower bound to be 0.
            // and likewise for volume.

            //loop through yValsOneRMGraph and yValsVolumeGraph to find the lowest value and highest value

            int factor = 2;

            // get(0) is valid here because the first parsed entry always adds a point to both
            // lists, and both lists grow together, so they have equal size.
            int sizeB = yValsOneRMGraph.size();
            float minOneRMGraphY = yValsOneRMGraph.get(0).c();
            float maxOneRMGraphY = yValsOneRMGraph.get(0).c();
            float minVolumeGraphY = yValsVolumeGraph.get(0).c();
            float maxVolumeGraphY = yValsVolumeGraph.get(0).c();
            for (int i = 0; i < sizeB; i++) {
                if (yValsOneRMGraph.get(i).c() < minOneRMGraphY)
                    minOneRMGraphY = yValsOneRMGraph.get(i).c();
                if (yValsOneRMGraph.get(i).c() > maxOneRMGraphY)
                    maxOneRMGraphY = yValsOneRMGraph.get(i).c();
                if (yValsVolumeGraph.get(i).c() < minVolumeGraphY)
                    minVolumeGraphY = yValsVolumeGraph.get(i).c();
                if (yValsVolumeGraph.get(i).c() > maxVolumeGraphY)
                    maxVolumeGraphY = yValsVolumeGraph.get(i).c();
            }

            // Example: estimates from 80 to 100 give a range of 20 and a ratio of 0.2 < 0.3. The
            // floor becomes 80 - 2 * 20 * 0.25 = 70, is clamped at 0 if negative, and is written
            // to field G of that axis. A single point keeps the default.
            if (sizeB != 1) { //only with 2 or more items
                float rangeOne = maxOneRMGraphY - minOneRMGraphY;
                float rangeTwo = maxVolumeGraphY - minVolumeGraphY;

                if ((rangeOne / maxOneRMGraphY) < 0.3) {
                    minOneRMGraphY = (minOneRMGraphY - (factor * rangeOne * 0.25f));
                    if (minOneRMGraphY < 0) {
                        yAxisOneRM.G = (0f);
                    } else {
                        yAxisOneRM.G = (minOneRMGraphY);
                    }
                }
                if ((rangeTwo / maxVolumeGraphY) < 0.3) {
                    minVolumeGraphY = (minVolumeGraphY - (factor * rangeTwo * 0.25f));
                    if (minVolumeGraphY < 0) {
                        yAxisVolume.G = (0f);
                    } else {
                        yAxisVolume.G = (minVolumeGraphY);
                    }
                }
            }

            // Legends carry the current weight unit, matching the conversion applied to the points
            // above.
            l_2 oneRMset = new l_2(yValsOneRMGraph, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMset.F0(ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMset.c0(ContextCompat.getColor(this,R.color.Black));

            l_2 volumeset = new l_2(yValsVolumeGraph, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeset.F0(ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeset.c0(ContextCompat.getColor(this,R.color.Black));

            oneRMset.H0(true);
            oneRMset.Q0(true);

            volumeset.H0(true);
            volumeset.Q0(true);

            oneRMset.P0(ContextCompat.getColor(this,R.color.holo_blue_dark));
            volumeset.P0(ContextCompat.getColor(this, R.color.holo_red_dark));

            // The data is set only after both series are styled; invalidate then redraws each
            // chart with its new data.
            oneRMgraph.setData(new k_2( oneRMset));
            oneRMgraph.setMaxVisibleValueCount(10);
            volumegraph.setData(new k_2(volumeset));
            volumegraph.setMaxVisibleValueCount(10);

            oneRMgraph.invalidate();
            volumegraph.invalidate();
        }

        // Each tab button shows its own section, hides the other two, and colors itself the darker
        // blue while the others get the light blue.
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

        // The history tab rereads the stored string. Unlike the graph path it is not blanked for
        // free users, so their past sets still appear.
        String saveString = helperUtils.getStringSharedPref(mainname, "n/a");

        if (saveString.equals("n/a") | saveString.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            String notdone = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
            historyTV.setText(Html.fromHtml(notdone));

        } else {
            String toPutInHistory = "";
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // The entries are reversed so the newest comes first; e.g. 'a;b;c' is walked as c, b,
            // a.
            String[] combineInfo = saveString.split(";");
            int reveresedLength = combineInfo.length;
            String[] sorted = new String[reveresedLength];

            for (int j = 0; j < combineInfo.length; j++) {
                sorted[j] = combineInfo[combineInfo.length - 1 - j];
            }

            // whattime holds the timestamp of the current date group. The first date heading is
            // written before the loop from the newest entry.
            String whattime = sorted[0].split(":")[0];

            toPutInHistory = toPutInHistory + "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(whattime)) + "</u></b></big><br /><br />";

            int counter = 0;

            ArrayList<String> numInfo = new ArrayList<String>();

            for (int j = 0; j < reveresedLength; j++) {

                String combineinfoi = sorted[j];
                // At most 120 entries are rendered, while counter runs from 0 through 119. Later
                // entries are still iterated but add nothing.
                if (counter < 120) {
                    String[] numInfoLR = combineinfoi.split(":");
                    String metricOrImperial;
                    //get metric or imperial

                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(numInfoLR[0]);
                    if (odwf != null) {
                        if (odwf.getMetric()) { //if metric
                            metricOrImperial = "kg";
                        } else {
                            metricOrImperial = "lb";
                        }
                    } else {
                        metricOrImperial = helperUtils.getWeightUnit();
                    }

                    // Grouping compares readable date strings, so an entry starts a new group
                    // whenever formatDateTimeReadable gives different text for it and the previous
                    // group.
                    String dateNow = helperUtils.formatDateTimeReadable(Long.valueOf(numInfoLR[0]));

                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(whattime)).equals(dateNow)) {
                        // On a date change the finished group is flushed. numInfo was filled
                        // newest first, so reading it from the end prints that day's sets oldest
                        // first as Set 1, Set 2 and so on. Sets 1 to 9 use string tab2 as the
                        // separator and set 10 onward uses tab1.
                        for (int k = 0; k < numInfo.size(); k++) {
                            if (k >= 9) { //set 10 and up
                                toPutInHistory = toPutInHistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + numInfo.get(numInfo.size() - 1 - k);
                            } else { //sets 1 to 9
                                toPutInHistory = toPutInHistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + numInfo.get(numInfo.size() - 1 - k);
                            }
                        }
                        numInfo.clear();
                        // The next heading is the new date, and collection restarts empty for it.
                        whattime = numInfoLR[0];
                        toPutInHistory = toPutInHistory + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + dateNow + "</u></b></big><br /><br />";
                    }
                    // Each set line reads reps x weight with the unit chosen above. The weight
                    // passes through round3toString before display.
                    numInfo.add("<big>" + numInfoLR[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(numInfoLR[2])) + "</big>" + " <small>" + metricOrImperial + "</small>" + "<br />");
                    whattime = numInfoLR[0];
                    counter++;
                }
            }

            // The last group never meets a date change inside the loop, so it is flushed here the
            // same way.
            for (int k = 0; k < numInfo.size(); k++) {
                if (k >= 9) { //set 10 and up
                    toPutInHistory = toPutInHistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + numInfo.get(numInfo.size() - 1 - k);
                } else { //sets 1 to 9
                    toPutInHistory = toPutInHistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + numInfo.get(numInfo.size() - 1 - k);
                }
            }

            numInfo.clear();

            // This is true once 121 or more entries exist, so some were left out.
            if (reveresedLength > 120) {
                toPutInHistory = toPutInHistory + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

            historyTV.setText(Html.fromHtml(toPutInHistory));
        }

        ImageView backArrow = findViewById(R.id.backArrowIV);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView droidonroidgif = findViewById(R.id.droidonroidsgif);
        // The animated demo is applied as the view's background resource rather than as content.
        droidonroidgif.setBackgroundResource(droidonroidsgif);

        ImageView diffiIconIV = findViewById(R.id.diffiicon);
        TextView insdetails1 = findViewById(R.id.insdetails);
        TextView adddetails1 = findViewById(R.id.adddetails);
        TextView mainname1 = findViewById(R.id.mainname);
        TextView primus1 = findViewById(R.id.primuscles);
        TextView secmus1 = findViewById(R.id.secmuscles);

        mainname1.setText(mainname);
        primus1.setText(primuscles);
        secmus1.setText(secmuscles);

        // Two related-exercise tiles each open that exercise's activity with the same flags as the
        // upgrade buttons.
        ImageView relation1 = findViewById(R.id.relbutone);
        relation1.setBackgroundResource(R.drawable.subtricepsdips);
        relation1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wodips.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView relationtext1 = findViewById(R.id.reltextone);
        relationtext1.setText("Dips");
        ImageView relation2 = findViewById(R.id.relbuttwo);
        relation2.setBackgroundResource(R.drawable.subtricepsclosegripbarbellbenchpress);
        relation2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woclosegripbarbellbenchpress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView relationtext2 = findViewById(R.id.reltexttwo);
        relationtext2.setText("Close-Grip Barbell Bench Press");

        insdetails1.setText(insdetails);
        adddetails1.setText(adddetails);
        diffiIconIV.setImageResource(diffiicon);

        // Set before the add button's listener so the dialog adapters built later see this
        // activity.
        context = this;

        final ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // menuState is set to 2 before the shared menu setup runs, on every resume.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Only free users get an ad placed, through the application object cast to
        // ApplicationOnCreateCode.
        if (!helperUtils.isPro) {
            LinearLayout adViewParent = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(adViewParent);
        }
    }

    /**
     * Both dialog steps are inflated up front. The first view lists custom workouts, and picking
     * one swaps the same Dialog's content to the second view, where sets are edited and saved.
     * Because of this, every second-step listener is attached before any workout is picked.
     */
    private void showAddExerciseToWorkoutDialog(final Context context ) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        final View dialogView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        Button closeBtn = dialogView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = dialogView.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolist = dialogView.findViewById(R.id.exercisetowolistv);

        final View dialogViewForPartTwo = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = dialogViewForPartTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists hold one element per set and start with one empty set. The adapter,
        // add-set and save all share these instances, so index i in each list is set i.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = dialogViewForPartTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = dialogViewForPartTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = dialogViewForPartTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = dialogViewForPartTwo.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = dialogViewForPartTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = dialogViewForPartTwo.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = dialogViewForPartTwo.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = dialogViewForPartTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = dialogViewForPartTwo.findViewById(R.id.supersetEditText);

        // Only workouts whose difficulty is 'Custom' can receive exercises.
        ArrayList<String> mycworkoutlist = new ArrayList<String>();

        for (String s : MainWorkouts.workoutsMap.keySet()) {   //just foreach through MainWorkouts.workoutsMap
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(s);
            }
        }

        final ArrayList<String> finalMycworkoutlist = mycworkoutlist;

        exercisetowolist.setAdapter(new exercisetoworkoutlistadapter(wostandingdumbbelltricepextension.this.context, R.layout.exercisetoworkoutlistlayout, finalMycworkoutlist));

        // An empty list shows the helper text instead.
        if (finalMycworkoutlist.isEmpty()) {
            //show textview that says to create a custom workout
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);

        } else {
            //hide the textview from earlier
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exercisetowolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) { //item was clicked

                // The pick is stored in the field so the save handler, created before this click,
                // can find the workout.
                woname = finalMycworkoutlist.get(i);

                if (!helperUtils.isPro) {
                    // Free users cannot add a thirteenth exercise. The handler returns before the
                    // swap, so the dialog stays on step one.
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO." + "\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // The '.custom' suffix is removed only for display; woname keeps it as the map
                // key.
                workoutnametextview.setText(finalMycworkoutlist.get(i).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);

                editExerciseListAdapter = new EditExerciseListAdapter(wostandingdumbbelltricepextension.this.context, R.layout.editexerciselistadapter, finalMycworkoutlist.get(i), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // The same Dialog switches to the second view instead of opening a new one.
                dialog.setContentView(dialogViewForPartTwo);
                //everything in part 2 is in view above (workout name, super set etc etc)
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() { //save
            @Override
            public void onClick(View v) {

                String listOfReps = "";
                String listOfWeight = "";
                String superSetText = null;
                int index = 0;

                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");

                } else { //more than 0 sets setup
                    // Example: reps [8, 10] become '8;10' and weights [20.0, 22.5] become
                    // '20.0;22.5', one value per set in set order.
                    for (int i = 0; i < editReps.size(); i++) { //editReps.size() == editWeight.size() == editSets.size()
                        listOfReps = listOfReps + String.valueOf(editReps.get(i)) + ";";
                    }

                    // Cutting the trailing ';' needs at least one element. The size check above
                    // guards this for reps, and weights share that length.
                    listOfReps = listOfReps.substring(0, listOfReps.length() - 1); //remove last ;

                    for (int i = 0; i < editWeight.size(); i++) {
                        listOfWeight = listOfWeight + String.valueOf(editWeight.get(i)) + ";";
                    }

                    listOfWeight = listOfWeight.substring(0, listOfWeight.length() - 1); //remove last ;

                    // Superset text is passed only when the box is checked; otherwise null is
                    // saved.
                    if (supersetcheckbox.isChecked()) {
                        superSetText = supersetEditText.getText().toString();
                    }

                    //get Icon and Classification from string
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            index = i;
                            break;
                        }
                    }
                    MainWorkouts.workoutsMap.get(woname)
                    .addExerciseAndDataToWorkout(mainname, editSets.size(), listOfReps, listOfWeight, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null, superSetText);

                    // Refreshes the workouts list when it exists, so the added exercise appears
                    // without a reload.
                    if (MainWorkouts.mcwl != null) { //this is for dynamic screen refresh
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // The map is written to file after the change and before the logging call and
                    // the dismiss.
                    helperUtils.saveWorkoutsMapToFile(context);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), listOfReps, listOfWeight, superSetText);

                    dialog.dismiss();
                    helperUtils.showCustomMessage(context, "Added To Workout!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new empty set is appended to all three lists together, keeping them the same
                // length.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hiding the keyboard is best effort, and any exception is swallowed.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        // Checking the box shows and focuses the text field. Unchecking hides it and clears it, so
        // a later recheck starts empty.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        // Cancel closes the dialog without saving. The set lists belong to this call, so reopening
        // the dialog starts fresh.
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
