/*
 * Shows the Dumbbell Shrug exercise screen. onCreate reads this exercise's logged sets from one
 * shared preference string and builds two per-day charts, one for the estimated one rep max and
 * one for total weight lifted, plus an HTML history list. It also fills the info tab from the
 * constant fields and wires the tab, upgrade and related-exercise buttons. The add button opens
 * showAddExerciseToWorkoutDialog, a two-step dialog that picks a custom workout from
 * MainWorkouts.workoutsMap, collects sets, then saves the exercise into that workout and to file.
 * The fields woname, editexerciselistadapter and context carry state from onCreate and the
 * dialog's first step into its later click handlers.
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wodumbbellshrug extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Shown as the screen title. It is also the exercise name passed to
     * addExerciseAndDataToWorkout and the key searched for in helperUtils.maintitle, so it must
     * match that table's entry exactly.
     */
    private final String mainname = "Dumbbell Shrug";
    private final String primuscles = "Traps";
    private final String secmuscles = "Shoulders";
    private final String insdetails = "1. Stand up straight with a dumbbell in each hand, have your arms fully extended by your sides and your palms facing inwards.\n\n2. Now exhale as you lift the dumbbells up through your shoulders as high as possible.\n\n3. Pause then breath in as you slowly lower the weights back down from the top position.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "Remember to keep your chest up and look forward as you go through the motion.";
    /**
     * Drawable shown in the diffiicon image view on the info tab.
     */
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subtrapsdumbellshruggif;

    /**
     * Created only when a workout row is picked in the dialog. The add-set handler uses it, and
     * that button sits on the second dialog view, which appears only after such a pick.
     */
    private EditExerciseListAdapter editexerciselistadapter;
    /**
     * Set by the workout-row click and read later by the save handler. Save is only reachable
     * after a row has been picked, so it always holds a key of MainWorkouts.workoutsMap by then.
     */
    private String woname;
    /**
     * Assigned near the end of onCreate. The workout list adapter and the set editor adapter in
     * the dialog are built with it.
     */
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout depends on helperUtils.isPro. Every findViewById below assumes the chosen
        // layout has these ids. The upgrade buttons are looked up only when isPro is false.
        if (helperUtils.isPro) setContentView(R.layout.wogrouppro);
        else setContentView(R.layout.wogroupfree);

        final Button info_button = (Button) findViewById(R.id.infoBtn);
        Button button = (Button) findViewById(R.id.graphBtn);
        Button history_button = (Button) findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);


        final TextView history_textView = (TextView) findViewById(R.id.historyTV);

        LineChart mChart1 = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart mChart2 = (LineChart) findViewById(R.id.volumeGraph);


        // Both charts get the same setup. Empty-data text is shown in red, dragging can highlight
        // points, and the right axis is turned off further down.
        mChart1.setTouchEnabled(true);
        mChart1.getDescription().g(false);
        mChart1.setNoDataText("Not enough data - complete some more workouts.");
        mChart1.setNoDataTextColor(Color.RED);
        mChart1.setHighlightPerDragEnabled(true);

        h_2 xAxis1 = mChart1.getXAxis();
        xAxis1.N(3f);
        xAxis1.M(3f);
        xAxis1.S(h_2.a_2.BOTTOM);
        xAxis1.i(10f);
        xAxis1.G(true);
        xAxis1.H(false);
        xAxis1.h(Color.rgb(155, 92, 156));
        xAxis1.F(true);

        // Chart x values are hours since the epoch, not milliseconds. The formatter scales them
        // back to milliseconds before printing "dd MMM" in the device time zone. For example, a
        // value of 24 becomes 86,400,000 ms. A new SimpleDateFormat is made on every call.
        xAxis1.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());

                long timestamp = TimeUnit.HOURS.toMillis((long)value);

                return mFormat.format(new Date(timestamp));
            }

        });

        // Left axis setup for the one rep max chart. Its G minimum may be overwritten below when
        // the values lie close together.
        i_2 leftAxis1 = mChart1.getAxisLeft();
        leftAxis1.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis1.H(true);
        leftAxis1.J(true);
        leftAxis1.E(0f);
        leftAxis1.j(0f);
        leftAxis1.h(Color.rgb(155, 92, 116));

        i_2 rightAxis1 = mChart1.getAxisRight();
        rightAxis1.g(false);



        mChart2.setTouchEnabled(true);
        mChart2.getDescription().g(false);
        mChart2.setNoDataText("Not enough data - complete some more workouts.");
        mChart2.setNoDataTextColor(Color.RED);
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

                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());

                long timestamp = TimeUnit.HOURS.toMillis((long)value);

                return mFormat.format(new Date(timestamp));
            }

        });

        i_2 leftAxis2 = mChart2.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));

        i_2 rightAxis2 = mChart2.getAxisRight();
        rightAxis2.g(false);


        // Parallel lists with one entry per charted day. Index i of orarray and index i of
        // volumearray always refer to the same day, because both are added to together or updated
        // together.
        ArrayList<j_2> volumearray = new ArrayList<j_2>();
        ArrayList<j_2> orarray = new ArrayList<j_2>();
        // History stuff

        final String nn = "Dumbbell Shrug";
        // Either the stored record string for this exercise or "n/a" when nothing has been saved
        // under that key.
        String sp1 = helperUtils.getStringSharedPref(nn, "n/a");

        // When isPro is false, the charts are hidden and sp1 is blanked so the chart-building
        // block below is skipped. The history tab still works, because sp1 is read again from the
        // preference before the history is built.
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    // With CLEAR_TOP and SINGLE_TOP, Android reuses an existing BuyPro activity in
                    // the task instead of stacking a new one.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            mChart1.setVisibility(View.INVISIBLE);
            mChart2.setVisibility(View.INVISIBLE);

            sp1="";

        }

        // A single bar is a non-short-circuit OR, so both equals calls always run. Charts are
        // built only when a real record string exists.
        if (!(sp1.equals("n/a") | sp1.equals(""))) {


            // Records are stored as time in Epoch:reps:weight
            // e.g. 1517910482355:15:23.5

            String key_value_array[] = sp1.split(";");
            // Each record must have three numeric fields separated by colons. A record with fewer
            // fields or a non-number makes the parse throw, and onCreate fails.
            for (String record : key_value_array) {

                String key_value_array_2[] = record.split(":");

                Long timestampLong = Long.valueOf(key_value_array_2[0]);
                int reps = (Integer.valueOf(key_value_array_2[1]));
                Float realWeightFloat = (Float.valueOf(key_value_array_2[2]));
                Float weightFloat = realWeightFloat;
                // Looks up a per-record entry keyed by the raw timestamp string. Its getMetric
                // flag tells which unit that record was logged in.
                OverallDataWFloat temp = MainWorkouts.overAllWFloat.get(key_value_array_2[0]);

                // Weights are first brought to one base unit and then scaled back to the display
                // unit at the later isMetric check. When an entry exists with getMetric false, the
                // weight is divided by metricConversion. Records without an entry are taken to be
                // in the current display unit, so for them the divide and the later multiply
                // cancel out.
                if (temp != null) {
                    if (!temp.getMetric()) {
                        weightFloat = realWeightFloat / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        weightFloat = realWeightFloat / helperUtils.metricConversion;
                    }
                }


                // Calculate 1RM - weight * (1 + (reps/30))
                Float weight;
                // One rep max estimate, worked example: 10 reps at 20 gives 20 * (1 + 10/30) =
                // 26.67. A single rep counts as its own weight. Zero or negative reps chart as 0.
                if (reps > 1) {
                    weight = weightFloat * (1f + ((float) reps / 30f));
                } else if (reps == 1) {
                    weight = weightFloat;
                } else {
                    weight = 0.0f;
                }
                // When the display is not metric, both the estimate and the per-set weight are
                // multiplied back by metricConversion. Every charted value therefore ends up in
                // the display unit, whatever unit each record was logged in.
                if (!helperUtils.isMetric) {
                    weight *= helperUtils.metricConversion;
                    weightFloat *= helperUtils.metricConversion;
                }
                // The stamp is moved to 22:59:59.999 local time on the same day, then cut to
                // whole hours. Every record of one local day therefore gets the
                // same x value, the hour starting at 22:00. For example, sets logged at 09:15 and
                // 18:40 on one day both land on that day's 22:00 hour. Chart x values are hours
                // since the epoch, not milliseconds.
                long l;


                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(timestampLong));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                // Integer division truncates, so l is the whole hour containing the adjusted
                // stamp.
                l = cal.getTimeInMillis() / 1000 / 60 / 60;


                // Days are merged only with the most recent entry. Records of one day therefore
                // combine only when they sit next to each other in the stored order.
                int sizeofarray = orarray.size();

                // The first record always starts a new day. Volume for a set is weight times reps,
                // for example 8 reps at 20 gives 160.
                if (orarray.size() == 0) {
                        orarray.add(new j_2(l, weight));
                        volumearray.add(new j_2(l, weightFloat * reps));
                } else {

                    SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
                    mFormat.setTimeZone(TimeZone.getDefault());

                    // Both stamps are turned back into milliseconds and printed as yyyyMMdd in the
                    // device zone. Equal strings mean the same local day.
                    String one = mFormat.format(new Date(l * 60 * 60 * 1000));
                    String two = mFormat.format(new Date((long) orarray.get(sizeofarray - 1).f() * 60 * 60 * 1000));

                    if (one.equals(two)) {

                        // Same day: keep the highest value and add up the volume
                        if (orarray.get(sizeofarray - 1).c() < weight) {
                            orarray.get(sizeofarray - 1).e(weight);
                        }
                        // Volume adds up across the day. For example, sets of 160 and 150 on one
                        // day chart 310. The one rep max instead keeps the day's highest value
                        // through the check just above.
                        volumearray.get(sizeofarray - 1).e(volumearray.get(sizeofarray - 1).c() + (weightFloat * reps));
                    } else {
                        orarray.add(new j_2(l, weight));
                        volumearray.add(new j_2(l, weightFloat * reps));
                    }
                }
            }


            // When only one day exists, both x axes get an extra L(1, true) call. Both branches
            // make the same I(24f) call on each axis.
            if (orarray.size() == 1) {
                xAxis1.L(1, true);
                xAxis1.I(24f);
                xAxis2.L(1, true);
                xAxis2.I(24f);
            } else {
                xAxis1.I(24f);
                xAxis2.I(24f);
            }

            // Scans both lists for their minimum and maximum. These feed the axis floor step
            // below. The lists are non-empty here, because the record loop adds at least one entry
            // whenever sp1 held a record.
            int size = orarray.size();
            float lowest = orarray.get(0).c();
            float highest = orarray.get(0).c();
            float vlowest = volumearray.get(0).c();
            float vhighest = volumearray.get(0).c();

            for (int x = 0; x < size; x++) {

                if (orarray.get(x).c() < lowest) {
                    lowest = orarray.get(x).c();
                }
                if (orarray.get(x).c() > highest) {
                    highest = orarray.get(x).c();
                }

                if (volumearray.get(x).c() < vlowest) {
                    vlowest = volumearray.get(x).c();
                }
                if (volumearray.get(x).c() > vhighest) {
                    vhighest = volumearray.get(x).c();
                }
            }

            // The axis floor only changes with two or more days. With a single day the chart keeps
            // its own axis setup.
            if (size != 1) {
                float range = highest - lowest;
                float vrange = vhighest - vlowest;

                // Lower the axis minimum when the values lie close together
                if ((range / highest) < 0.3) {
                    lowest = lowest - (range * 0.5f);
                    if (lowest < 0.0f) {
                        leftAxis1.G = (0.0f);
                    } else {
                        leftAxis1.G = (lowest);
                    }
                }

                if ((vrange / vhighest) < 0.3) {
                    vlowest = vlowest - (vrange * 0.5f);
                    if (vlowest < 0.0f) {
                        leftAxis2.G = (0.0f);
                    } else {
                        leftAxis2.G = (vlowest);
                    }
                }
            }

            l_2 set1, set2;
            // The dataset labels carry the unit text from helperUtils, which matches the unit the
            // values were converted to above.
            set1 = new l_2(orarray, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());

            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set2 = new l_2(volumearray, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object holding one dataset. invalidate then asks the
            // view to redraw with it.
            k_2 data1 = new k_2(set1);
            mChart1.setData(data1);
            mChart1.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(set2);
            mChart2.setData(data2);
            mChart2.setMaxVisibleValueCount(10);

            mChart1.invalidate();
            mChart2.invalidate();

        }
        // Final copies of the layouts and buttons, captured by the three tab listeners.
        final LinearLayout finallayout1 = graphsLayout;
        final LinearLayout finallayout2 = historyLayout;
        final LinearLayout finallayout3 = infoLayout;
        final Button finalbutton = button;
        final Button finalhistory_button = history_button;
        final Button finalinfo_button = info_button;


        // The three tab handlers each show one of the graph, history or info layouts and hide the
        // other two. The active tab's button is painted rgb(109,175,255) and the other two
        // rgb(173,216,230).
        info_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finallayout1.setVisibility(View.GONE);
                        finallayout2.setVisibility(View.GONE);
                        finallayout3.setVisibility(View.VISIBLE);
                        finalinfo_button.setBackgroundColor(Color.rgb(109, 175, 255));
                        finalbutton.setBackgroundColor(Color.rgb(173, 216, 230));
                        finalhistory_button.setBackgroundColor(Color.rgb(173, 216, 230));
                    }
                }
        );

        button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finallayout1.setVisibility(View.VISIBLE);
                        finallayout2.setVisibility(View.GONE);
                        finallayout3.setVisibility(View.GONE);
                        finalbutton.setBackgroundColor(Color.rgb(109, 175, 255));
                        finalinfo_button.setBackgroundColor(Color.rgb(173, 216, 230));
                        finalhistory_button.setBackgroundColor(Color.rgb(173, 216, 230));
                    }
                }
        );

        history_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        finallayout1.setVisibility(View.GONE);
                        finallayout2.setVisibility(View.VISIBLE);
                        finallayout3.setVisibility(View.GONE);
                        finalhistory_button.setBackgroundColor(Color.rgb(109, 175, 255));
                        finalbutton.setBackgroundColor(Color.rgb(173, 216, 230));
                        finalinfo_button.setBackgroundColor(Color.rgb(173, 216, 230));
                    }
                }
        );


        // Read again, because the free-version path above blanked sp1. The history is built for
        // every user, pro or not.
        sp1 = helperUtils.getStringSharedPref(nn, "n/a");

        // Any text that doesn't match the two empty cases is treated as records. The result is
        // HTML for Html.fromHtml.
        if (sp1.equals("n/a") | sp1.equals("")) {
            history_textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            sp1 = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {

            history_textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Records are stored as time in Epoch:reps:weight
            // e.g. 1517910482355:15:23.5

            String key_value_array[] = sp1.split(";");
            // A reversed copy, so the list below starts from the last stored record.
            String key_value_array2[] = new String[key_value_array.length];

            // Newest records first
            for (int x = 0; x < key_value_array.length; x++) {
                key_value_array2[x] = key_value_array[key_value_array.length - 1 - x];
            }

            int i = 0;

            // The header for the first group is written before the loop. Because last starts equal
            // to the first record's stamp, the first pass does not flush an empty group.
            String last = key_value_array2[0].split(":")[0];

            sp1 = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(last)) + "</u></b></big><br /><br />";
            int x = 0;
            ArrayList<String> tmpset = new ArrayList<String>();

            // Records are grouped while consecutive ones produce the same formatDateTimeReadable
            // text. When the text changes, the buffered rows of the previous group are written out
            // and a new header starts. x counts the rows added, and the loop stops at 120.
            for (i = 0; i < key_value_array2.length; i++) {

                // Only print out the last 120 results
                if (x >= 120) {
                    break;
                }
                String key_value_array_2[] = key_value_array2[i].split(":");
                // arrays - 0 time, 1 reps, 2 record

                OverallDataWFloat temp = MainWorkouts.overAllWFloat.get(key_value_array_2[0]);

                // The unit label comes from the record's own entry when one exists, otherwise from
                // the current setting. The shown weight is the raw stored number, not converted,
                // so the label tells which unit it was logged in.
                String gnit;

                if (temp != null) {
                    if (temp.getMetric()) {
                        gnit = "kg";
                    } else {
                        gnit = "lb";
                    }
                } else {
                    gnit = helperUtils.getWeightUnit();
                }

                if (!helperUtils.formatDateTimeReadable(Long.valueOf(last)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(key_value_array_2[0])))) {

                    // tmpset holds a group newest first, and it is printed from its end. For
                    // example, sets logged at 10:00, 10:05 and 10:10 print as Set 1 for 10:00
                    // through Set 3 for 10:10. Sets numbered 10 and up use R.string.tab1 instead
                    // of tab2 between the label and the row.
                    for (int y = 0; y < tmpset.size(); y++) {
                        if (y >= 9){
                            sp1 = sp1 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + this.getString(R.string.tab1) + tmpset.get(tmpset.size() - 1 - y);
                        }
                        else {
                            sp1 = sp1 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + this.getString(R.string.tab2) + tmpset.get(tmpset.size() - 1 - y);
                        }
                    }


                    tmpset.clear();

                    sp1 = sp1 + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(key_value_array_2[0])) + "</u></b></big><br /><br />";

                }

                tmpset.add("<big>" + key_value_array_2[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(key_value_array_2[2])) + "</big> <small>" + gnit + "</small><br />");

                last = key_value_array_2[0];
                x++;
            }
            // Flushes the last group, which the loop never reaches because no later record changes
            // the header.
            for (int y = 0; y < tmpset.size(); y++) {
                if (y >= 9){
                    sp1 = sp1 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + this.getString(R.string.tab1) + tmpset.get(tmpset.size() - 1 - y);
                }
                else {
                    sp1 = sp1 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + this.getString(R.string.tab2) + tmpset.get(tmpset.size() - 1 - y);
                }
            }

            tmpset.clear();

            // Shown whenever 121 or more records exist, so some were left out.
            if (key_value_array2.length > 120) {
                sp1 = sp1 + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Either the "not completed" message or the built history ends up here as rendered HTML.
        history_textView.setText(Html.fromHtml(sp1));






        ImageView closebtn = (ImageView) findViewById(R.id.backArrowIV);
        closebtn.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        // The back arrow does the same as the system back action.
                        onBackPressed();
                    }
                });

        GifTextView droidonroids = (GifTextView) findViewById(R.id.droidonroidsgif);
        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView instructions = (TextView) findViewById(R.id.insdetails);
        TextView additionalnotes = (TextView) findViewById(R.id.adddetails);

        TextView mname = (TextView) findViewById(R.id.mainname);
        TextView pmuscles = (TextView) findViewById(R.id.primuscles);
        TextView sndmuscles = (TextView) findViewById(R.id.secmuscles);

        // The exercise animation resource from the constant field is set as the background of the
        // animated view.
        droidonroids.setBackgroundResource(droidonroidsgif);

        // The two related-exercise tiles open the cable shrug and barbell shrug screens. Like the
        // upgrade buttons, they use CLEAR_TOP and SINGLE_TOP to reuse an existing instance.
        ImageView topbutton = (ImageView) findViewById(R.id.relbutone);
        topbutton.setBackgroundResource(R.drawable.subtrapscableshrug);
        topbutton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i =  new Intent(v.getContext(), wocableshrugs.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                    }
                });
        TextView imageview = (TextView) findViewById(R.id.reltextone);

        imageview.setText("Cable Shrug");

        ImageView bottombutton = (ImageView) findViewById(R.id.relbuttwo);
        bottombutton.setBackgroundResource(R.drawable.subtrapsbarbellshrug);
        bottombutton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i =  new Intent(v.getContext(), wobarbellshrug.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                    }
                });
        TextView imageview2 = (TextView) findViewById(R.id.reltexttwo);
        imageview2.setText("Barbell Shrug");


        instructions.setText(insdetails);
        additionalnotes.setText(adddetails);
        diffiicon.setImageResource(this.diffiicon);

        mname.setText(mainname);
        pmuscles.setText(primuscles);
        sndmuscles.setText(secmuscles);

        final Activity activity = this;
        // Set here, before any click can open the dialog, so the dialog's adapters never see a
        // null context.
        context = activity;

        final ImageView AddExerciseBtn = (ImageView) findViewById(R.id.addtowobtn);

        AddExerciseBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Context ctx = v.getContext();
                        // The view's context is passed on. The dialog is built against it, while
                        // the list adapters use the activity field.
                        showAddExerciseToWorkoutDialog(ctx);
                    }
                }
        );

    }
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater li = LayoutInflater.from(ctx);
        // First dialog step, the list of custom workouts. The second step view p2 is inflated once
        // below and swapped in on a pick, so the set lists persist if the dialog content is
        // reached again.
        final View promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsView);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is exactly "Custom" are offered. The helper text is shown
        // when none exist.
        for (String wName : MainWorkouts.workoutsMap.keySet()){

            if (MainWorkouts.workoutsMap.get(wName).getDifficulty().equals("Custom")){
                mycworkoutlist.add(wName);
            }
        }

        final Button goback = (Button) promptsView.findViewById(R.id.closeBtn);
        final TextView createchar = (TextView) promptsView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView lv1 = (ListView) promptsView.findViewById(R.id.exercisetowolistv);

        final View p2 = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView ET = (TextView) p2.findViewById(R.id.editExerciseWeightDisplayTv);
        ET.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one index per set. They start with one placeholder set, marked
        // "#", with 0 reps and 0.0 weight. They are handed to EditExerciseListAdapter and read
        // back on save.
        final ArrayList<String> setsArrayList = new ArrayList<>();
        final ArrayList<Integer> repsArrayList = new ArrayList<>();
        final ArrayList<Float> weightArrayList = new ArrayList<>();
        setsArrayList.add("#");
        repsArrayList.add(0);
        weightArrayList.add(0.0f);

        final TextView workoutnametextview = (TextView) p2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) p2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) p2.findViewById(R.id.exerciseNametv);
        final ListView lv2 = (ListView) p2.findViewById(R.id.exercisetowoListView);
        final Button cancelAddExerciseBtn = (Button) p2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetButton = (Button) p2.findViewById(R.id.editAddSetBtn);
        final Button saveButton = (Button) p2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox superSetCheckbox = (CheckBox) p2.findViewById(R.id.supersetcheckbox);
        final EditText superSetEditText = (EditText) p2.findViewById(R.id.supersetEditText);


        ArrayAdapter<String> mcwadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);

        lv1.setAdapter(mcwadapter);

        if (mycworkoutlist.isEmpty()) {
            createchar.setVisibility(View.VISIBLE);
        } else {
            createchar.setVisibility(View.INVISIBLE);
        }

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                woname = mycworkoutlist.get(position);

                // When isPro is false, a workout that already has 12 or more exercises is refused.
                // The upgrade dialog is shown, the limit is logged, and the step view is not
                // opened.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }

                // The ".custom" part is removed from the key only for display. woname keeps the
                // full key for the later lookup.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                exerciseIV.setBackgroundResource(R.drawable.subtrapsdumbellshruggif);
                exerciseNametv.setText("Dumbbell Shrug");

                editexerciselistadapter = new EditExerciseListAdapter(context,R.layout.editexerciselistadapter,mycworkoutlist.get(position),setsArrayList, repsArrayList, weightArrayList);
                lv2.setAdapter(editexerciselistadapter);
                // Replaces the dialog content in place instead of opening a second dialog.
                dialog.setContentView(p2);

            }
        });

        goback.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        saveButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int i = 0;
                        // The sets list starts with one entry and only grows, so in this dialog it
                        // holds at least one set when save runs.
                        if (setsArrayList.size() == 0) {
                            helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                            return;
                        }
                        String repsTemp = "";
                        // Joins the list with semicolons and then drops the trailing one. For
                        // example, reps [10, 8] give "10;8" and weights [20.0, 22.5] give
                        // "20.0;22.5". This relies on the list being non-empty, otherwise
                        // substring would get -1.
                        while (i < repsArrayList.size()) {
                            repsTemp = repsTemp + String.valueOf(repsArrayList.get(i)) + ";";
                            i++;
                        }
                        repsTemp = repsTemp.substring(0, repsTemp.length() - 1);
                        i = 0;
                        String weightTemp = "";
                        while (i < weightArrayList.size()) {
                            weightTemp = weightTemp + String.valueOf(weightArrayList.get(i)) + ";";

                            i++;
                        }
                        weightTemp = weightTemp.substring(0, weightTemp.length() - 1);

                        // Stays null unless the checkbox is ticked. In that case it holds whatever
                        // text was typed, which may be empty.
                        String superset_string = null;
                        if (superSetCheckbox.isChecked()) {
                            superset_string = superSetEditText.getText().toString();
                        }

                        // Finds this exercise's index in helperUtils.maintitle to pick the
                        // matching entry of imgid and exerciseClass. If the name is missing, index
                        // 0 is used.
                        int id = 0;
                        for (int x=0; x < helperUtils.maintitle.length; x++){
                            if (helperUtils.maintitle[x].equals(mainname)){
                                id = x;
                                break;
                            }
                        }

                        // Adds the exercise to the in-memory workout first, then refreshes the
                        // list if it exists, saves the whole workouts map to file, and logs the
                        // addition, in that order.
                        MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, setsArrayList.size(), repsTemp, weightTemp, helperUtils.imgid[id], helperUtils.exerciseClass[id], null, null, superset_string);
                        if (MainWorkouts.mcwl != null) {
                            MainWorkouts.mcwl.notifyDataSetChanged();
                        }
                        helperUtils.saveWorkoutsMapToFile(ctx);
                        ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, setsArrayList.size(), repsTemp, weightTemp, superset_string);
                        dialog.dismiss();
                        helperUtils.showCustomMessage(ctx, "Added To Workout!");

                    }
                }
        );

        addSetButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Appends one blank set to all three lists together so their indexes stay
                        // aligned. The adapter is then told to redraw.
                        setsArrayList.add("#");
                        repsArrayList.add(0);
                        weightArrayList.add(0.0f);
                        editexerciselistadapter.notifyDataSetChanged();
                        // Hides the soft keyboard. Any exception from the lookup or the call is
                        // ignored, so adding a set still succeeds.
                        try {
                            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        } catch (Exception em){

                        }
                    }
                }
        );

        superSetCheckbox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unticking clears the text, so a superset name typed earlier is not saved
                        // once the box is off.
                        if (isChecked){
                            superSetEditText.setVisibility(View.VISIBLE);
                            superSetEditText.requestFocus();
                        }
                        else {
                            superSetEditText.setVisibility(View.INVISIBLE);
                            superSetEditText.setText("");
                        }
                    }
                }
        );


        cancelAddExerciseBtn.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs after every resume, not just the first, so the menu state and the ad placement are
        // redone each time the screen returns.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout myLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode myApp = (ApplicationOnCreateCode) getApplication();
            myApp.placeAd(myLayout);
        }
    }
}
