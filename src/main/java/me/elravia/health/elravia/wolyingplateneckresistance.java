/*
 * Shows one exercise's page: its instructions, two charts built from the saved set history, a text
 * list of recent sets, links to two related stretches, and a dialog that adds the exercise to a
 * custom workout. onCreate reads the history string stored under the exercise name twice: once to
 * build per-day estimated one-rep-max and volume points, and once to render grouped HTML text.
 * Free users get both charts hidden and left without data, two upgrade buttons, and an ad placed
 * in onPostResume. The add-to-workout dialog shares three parallel lists between its set editor
 * and its save handler, then writes the result into MainWorkouts.workoutsMap and saves that map to
 * a file.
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
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Activity for one fixed exercise; all content comes from the constant fields below plus the
 * history kept under the exercise name.
 */
public class wolyingplateneckresistance extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Used as the display title, as the name stored in a workout, and as the lookup key in
     * helperUtils.maintitle when saving, so it must match that array's entry exactly.
     */
    private final String mainname = "Lying Plate Neck Resistance";
    private final String primuscles = "Neck";
    /**
     * Empty because this exercise lists no secondary muscles; the view still gets set to this
     * value.
     */
    private final String secmuscles = "";
    private final String insdetails = "1. Lay down on a flat bench with a plate on the back of your head and supported by your hands. Your body needs to be positioned on the bench such that your shoulders are just off the edge on the flat bench.\n\n2. Now slowly lower your head down as you breath in. Hold the plate secure on the back of your head.\n\n3. Now slowly raise your head back up as you exhale.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "Be sensible when performing any neck exercises.\n\nYou may want to perform this exercise with no weights at all.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subnecklyingplateneckresistancegif;
    /**
     * Set when a workout row is tapped in the dialog and read later by the save handler; save is
     * only reachable from the view shown after that tap.
     */
    private String woname;
    /**
     * Assigned at the end of onCreate and used by the dialog adapters; the dialog can only open
     * from a click, so it is set by then.
     */
    private Activity context;
    /**
     * Null until a workout is picked; the add-set button lives on the view shown only after that,
     * so its notify call always has an adapter.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // The two layouts must both supply the shared view IDs; only the free one is expected to
        // hold upgrade1, upgrade2 and adViewParentLayout.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button infobtn = (Button) findViewById(R.id.infoBtn);
        Button graphbtn = (Button) findViewById(R.id.graphBtn);
        Button historybtn = (Button) findViewById(R.id.historyBtn);

        final LinearLayout gl = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout hl = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout il = (LinearLayout) findViewById(R.id.infoLayout);


        TextView histortv = (TextView) findViewById(R.id.historyTV);

        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 labelsx = oneRMGraph.getXAxis();
        labelsx.N(3.0f);
        labelsx.M(3.0f);
        labelsx.S(h_2.a_2.BOTTOM);
        labelsx.i(10.0f);
        labelsx.G(true);
        labelsx.H(false);
        labelsx.h(Color.rgb(155, 92, 156));
        labelsx.F(true);


        // Chart x values are whole hours since the epoch (see the point-building loop), so the
        // formatter multiplies back to milliseconds before formatting "dd MMM" in the default time
        // zone; for example, a value of 2 gives 7,200,000 ms.
        labelsx.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());

                long dateMilli = TimeUnit.HOURS.toMillis((long) value);

                return sdf.format(new Date(dateMilli));
            }
        });

        i_2 labelsystemleft = oneRMGraph.getAxisLeft();
        labelsystemleft.e0(i_2.b_2.OUTSIDE_CHART);

        labelsystemleft.H(true);
        labelsystemleft.J(true);
        labelsystemleft.E(0f);
        labelsystemleft.j(0f);
        labelsystemleft.h(Color.rgb(155, 92, 116));

        oneRMGraph.getAxisRight().g(false);

        // Total weight lifted graph

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        // The volume chart's x axis gets the same settings and date formatter as the one-rep-max
        // chart, so both show matching day labels.
        h_2 labelsxtwo = volumeGraph.getXAxis();
        labelsxtwo.N(3.0f);
        labelsxtwo.M(3.0f);

        labelsxtwo.S(h_2.a_2.BOTTOM);

        labelsxtwo.i(10.0f);
        labelsxtwo.G(true);
        labelsxtwo.H(false);
        labelsxtwo.h(Color.rgb(155, 92, 156));
        labelsxtwo.F(true);

        labelsxtwo.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());

                long dateMilli = TimeUnit.HOURS.toMillis((long) value);

                return sdf.format(new Date(dateMilli));
            }
        });

        i_2 labelsystemlefttwo = volumeGraph.getAxisLeft();
        labelsystemlefttwo.e0(i_2.b_2.OUTSIDE_CHART);
        labelsystemlefttwo.H(true);
        labelsystemlefttwo.J(true);
        labelsystemlefttwo.E(0f);
        labelsystemlefttwo.j(0f);
        labelsystemlefttwo.h(Color.rgb(155, 92, 116));


        volumeGraph.getAxisRight().g(false);

        // Parallel lists: every branch below adds to both or updates the last entry of both, so
        // they always have the same length and index i refers to the same day in each.
        List<j_2> onerepmax = new ArrayList<>();
        List<j_2> totalreps = new ArrayList<>();


        // History is one string of entries joined by ";", each "epochMillis:reps:weight"; "n/a" is
        // the default when nothing is stored.
        String histarraystring = helperUtils.getStringSharedPref("Lying Plate Neck Resistance", "n/a");

        if (!helperUtils.isPro) {

            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            // Blanking the string makes the parse block below skip, so free users get no chart
            // data at all.
            histarraystring = "";

        }

        // The non-short-circuit | still evaluates both equals calls; either match skips chart
        // building.
        if (!(histarraystring.equals("n/a") | histarraystring.equals(""))) {


            String[] split1 = histarraystring.split(";");

            for (String aSplit1 : split1) {

                String[] split2 = aSplit1.split(":");

                Long datetime = Long.valueOf(split2[0]);
                int reps = Integer.valueOf(split2[1]);
                Float weight = Float.valueOf(split2[2]);
                // Weight is first brought to one base unit: the per-timestamp record's metric flag
                // decides when it exists, otherwise the app-wide unit setting does, and a
                // non-metric value is divided by metricConversion.
                OverallDataWFloat od = MainWorkouts.overAllWFloat.get(split2[0]);
                if (od == null ? !helperUtils.isMetric : !od.getMetric()) {
                    weight = weight / helperUtils.metricConversion;
                }

                // get 1RM
                Float oneRM = 0f;

                // For more than one rep the estimate is weight × (reps/30 + 1); e.g. 10 reps at 60
                // gives 60 × (10/30 + 1) = 80. A single rep uses the weight itself, and zero or
                // negative reps leave the estimate at 0.
                if (reps > 1) {
                    oneRM = (float) (weight * (reps / 30f + 1));


                } else if (reps == 1) {
                    oneRM = weight;
                }

                // Converts back to the display unit, so the charts always show the user's current
                // unit regardless of how each set was stored.
                if (!helperUtils.isMetric) {
                    oneRM = oneRM * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // The next lines move the full timestamp to 22:59:59.999 local time on its own
                // day, so every set from one day gets the same x value.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());

                c.setTime(new Date(datetime));
                c.set(Calendar.HOUR_OF_DAY, 22);

                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                // Integer division truncates to whole hours since the epoch; that hour count is
                // the x value for the point.
                long newhoursfromepoch = c.getTimeInMillis() / 1000 / 60 / 60;

                int ORMarraysize = onerepmax.size();

                // The first parsed set always starts a new pair of entries.
                if (onerepmax.size() == 0) {

                    onerepmax.add(new j_2(newhoursfromepoch, oneRM));
                    totalreps.add(new j_2(newhoursfromepoch, (weight * reps)));

                } else {

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());

                    // Both timestamps are turned into local yyyyMMdd strings; only the last
                    // existing entry is compared, so sets of one day merge only when they sit next
                    // to each other in the stored string.
                    String stringfromnumbernew = sdf.format(new Date(newhoursfromepoch * 60 * 60 * 1000));
                    String stringfromnumberold = sdf.format(new Date((long) onerepmax.get(ORMarraysize - 1).f() * 60L * 60L * 1000L));

                    // Same day: the set folds into the last one-rep-max entry only when its
                    // estimate exceeds the stored value, and its weight × reps is added to the
                    // last volume entry, so one point per day remains.
                    if (stringfromnumbernew.equals(stringfromnumberold)) {

                        if (onerepmax.get(ORMarraysize - 1).c() < oneRM) {
                            onerepmax.get(ORMarraysize - 1).e(oneRM);
                        }

                        totalreps.get(ORMarraysize - 1).e(totalreps.get(ORMarraysize - 1).c() + (weight * reps));


                    } else {

                        // A new day appends a fresh pair, keeping both lists aligned.
                        onerepmax.add(new j_2(newhoursfromepoch, oneRM));
                        totalreps.add(new j_2(newhoursfromepoch, (weight * reps)));
                    }

                }


            }

            // With a single day of data both x axes also get L(1, true); I(24f) is applied in both
            // branches.
            if (onerepmax.size() == 1) {

                labelsx.L(1, true);
                labelsx.I(24f);
                labelsxtwo.L(1, true);
                labelsxtwo.I(24f);

            } else {

                labelsx.I(24f);
                labelsxtwo.I(24f);

            }

            int onerepmaxsize = onerepmax.size();
            // At least one entry exists here, because the string was non-empty and each parsed
            // entry either adds a pair or folds into the last one.
            float oneRMlowPoint = onerepmax.get(0).c();
            float oneRMhighPoint = onerepmax.get(0).c();
            float twoRMlowPoint = totalreps.get(0).c();
            float twoRMhighPoint = totalreps.get(0).c();

            // One pass finds the minimum and maximum of both series; the shared loop bound relies
            // on the two lists having equal length.
            for (int i = 0; i < onerepmaxsize; i++) {

                if (onerepmax.get(i).c() < oneRMlowPoint) {

                    oneRMlowPoint = onerepmax.get(i).c();

                }
                if (onerepmax.get(i).c() > oneRMhighPoint) {

                    oneRMhighPoint = onerepmax.get(i).c();

                }
                if (totalreps.get(i).c() < twoRMlowPoint) {

                    twoRMlowPoint = totalreps.get(i).c();

                }
                if (totalreps.get(i).c() > twoRMhighPoint) {

                    twoRMhighPoint = totalreps.get(i).c();

                }

            }

            float onerepmaxrange = oneRMhighPoint - oneRMlowPoint;
            float totalrepsrange = twoRMhighPoint - twoRMlowPoint;

            // When the spread is under 30% of the highest value, G is set half a range below the
            // lowest point, clamped at 0. Example: low 80, high 100 → range 20, 20/100 = 0.2 < 0.3
            // → offset 80 − 10 = 70. If every value is 0 the ratio is 0/0 (NaN), the test is
            // false, and G is left alone.
            if (onerepmaxsize != 1 && onerepmaxrange / oneRMhighPoint < 0.3) {

                float offset = oneRMlowPoint - onerepmaxrange * 0.5f;

                if (offset < 0) {

                    labelsystemleft.G = 0;

                } else {

                    labelsystemleft.G = offset;
                }
            }

            // Same rule for the volume series, using its own low, high and range.
            if (onerepmaxsize != 1 && totalrepsrange / twoRMhighPoint < 0.3) {

                float offset2 = twoRMlowPoint - totalrepsrange * 0.5f;

                if (offset2 < 0) {

                    labelsystemlefttwo.G = 0;
                } else {
                    labelsystemlefttwo.G = offset2;
                }


            }

            // The label carries the current weight unit, matching the conversion applied to every
            // point above.
            String mainletname = "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis();
            l_2 set1 = new l_2(onerepmax, mainletname);
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            mainletname = "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis();
            l_2 set2 = new l_2(totalreps, mainletname);
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            oneRMGraph.setData(new k_2(set1));
            oneRMGraph.setMaxVisibleValueCount(10);

            volumeGraph.setData(new k_2(set2));
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();

        }

        // The three buttons act as tabs: each shows its own layout, hides the other two, and marks
        // itself with the darker blue while resetting the others.
        infobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gl.setVisibility(View.GONE);
                hl.setVisibility(View.GONE);
                il.setVisibility(View.VISIBLE);
                infobtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        graphbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gl.setVisibility(View.VISIBLE);
                hl.setVisibility(View.GONE);
                il.setVisibility(View.GONE);
                graphbtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gl.setVisibility(View.GONE);
                hl.setVisibility(View.VISIBLE);
                il.setVisibility(View.GONE);
                historybtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));


            }
        });


        // Read again without the free-user blanking, so the text history shows for every user.
        String historyarraystring = helperUtils.getStringSharedPref("Lying Plate Neck Resistance", "n/a");

        if (historyarraystring.equals("n/a") | historyarraystring.equals("")) {
            histortv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            String string = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

            histortv.setText(Html.fromHtml(string));


        } else {

            histortv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Entries are reversed into stFinal so the newest comes first; stFinal[0] is the
            // newest set and its date opens the first heading.
            String st[] = historyarraystring.split(";");
            String stFinal[] = new String[st.length];
            int y = 0;
            // newest entries first
            for (int x = st.length - 1; x >= 0; x--) {

                stFinal[y] = st[x];
                y++;


            }

            String currentspecialdate = stFinal[0].split(":")[0];
            int datetimesize = stFinal.length;
            int repcount = 0;
            String setswithreps = "";
            List<String> reps = new ArrayList<>();


            String stringmaker = "";

            stringmaker = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(currentspecialdate)) + "</u></b></big><br /><br />";

            // Sets are collected into reps until the readable date changes; then the pending group
            // is written out and a new date heading starts. The group still pending after the loop
            // is written by the second print loop below.
            x:
            for (int x = 0; x < datetimesize; x++) {

                // Collection stops once repcount reaches 120. After the loop, the
                // "Showing last 120 results" note is added when more entries are stored.
                if (repcount >= 120) {

                    break x;
                }

                // Size of the pending group, captured before this set is added, so the flush below
                // prints only the previous day's sets.
                int datetimesetsize = reps.size();

                String tm = stFinal[x];
                String s[] = tm.split(":");

                String kgunit2;

                // The unit label follows the set's own record when one exists, otherwise the
                // app-wide unit.
                OverallDataWFloat od = MainWorkouts.overAllWFloat.get(s[0]);
                if (od == null) {
                    kgunit2 = helperUtils.getWeightUnit();
                } else if (od.getMetric()) {
                    kgunit2 = "kg";
                } else {
                    kgunit2 = "lb";
                }

                String newdate = helperUtils.formatDateTimeReadable(Long.valueOf(s[0]));

                // Same readable date as the current group: nothing to flush, and the set simply
                // joins it.
                if (helperUtils.formatDateTimeReadable(Long.valueOf(currentspecialdate)).equals(newdate)) {

                } else {



                    // reps holds newest-first sets, so indexing from the end prints the day's
                    // oldest set as Set 1. Set numbers 10 and above use the tab1 string and lower
                    // ones tab2.
                    for (int y2 = 0; y2 < datetimesetsize; y2++) {

                        if (y2 >= 9) {
                            stringmaker = stringmaker + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y2 + 1) + this.getString(R.string.tab1) + reps.get(datetimesetsize - 1 - y2);
                        } else {
                            stringmaker = stringmaker + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y2 + 1) + this.getString(R.string.tab2) + reps.get(datetimesetsize - 1 - y2);
                        }
                    }

                    // Must be cleared after printing so the next day's group starts empty.
                    reps.clear();


                    stringmaker = stringmaker + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + newdate + "</u></b></big><br /><br />";

                    currentspecialdate = s[0];

                }

                // Weight is shown as stored in the entry, rounded by round3toString, with no unit
                // conversion; only the label follows the entry's unit.
                setswithreps = "<big>" + s[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(s[2])) + "</big> <small>" + kgunit2 + "</small><br />";
                reps.add(setswithreps);



                // Counts sets across all days; it is checked at the top of the loop, so at most
                // 120 sets are shown.
                repcount++;
                currentspecialdate = s[0];

            }


            // Flushes the last group, which the in-loop flush never reaches because no later date
            // follows it.
            for (int y2 = 0; y2 < reps.size(); y2++) {

                if (y2 >= 9) {
                    stringmaker = stringmaker + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y2 + 1) + this.getString(R.string.tab1) + reps.get(reps.size() - 1 - y2);
                } else {
                    stringmaker = stringmaker + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y2 + 1) + this.getString(R.string.tab2) + reps.get(reps.size() - 1 - y2);
                }
            }
            reps.clear();

            // Compares the total stored entries, not the shown ones, so the note appears exactly
            // when the 120-set cap cut entries off.
            if (datetimesize > 120) {

                stringmaker = stringmaker + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }


            histortv.setText(Html.fromHtml(stringmaker));

        }


        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);

        backarrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();

            }
        });

        GifTextView droidonroidsview = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsview.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconview = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailsview = (TextView) findViewById(R.id.insdetails);
        TextView adddetailsview = (TextView) findViewById(R.id.adddetails);
        TextView mainnameview = (TextView) findViewById(R.id.mainname);
        TextView primuscles = (TextView) findViewById(R.id.primuscles);
        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);

        mainnameview.setText(mainname);
        primuscles.setText(this.primuscles);
        secmuscles.setText(this.secmuscles);

        // The two related-exercise tiles open their own exercise activities; CLEAR_TOP with
        // SINGLE_TOP reuses an existing instance already on the back stack instead of stacking a
        // copy.
        ImageView image1 = (ImageView) findViewById(R.id.relbutone);
        image1.setBackgroundResource(R.drawable.subneckchintocheststretch);
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), wochintocheststretch.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView text1 = (TextView) findViewById(R.id.reltextone);
        text1.setText("Chin To Chest Stretch");

        ImageView image2 = (ImageView) findViewById(R.id.relbuttwo);
        image2.setBackgroundResource(R.drawable.subnecksideneckstretch);
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), wosideneckstretch.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView text2 = (TextView) findViewById(R.id.reltexttwo);
        text2.setText("Side Neck Stretch");


        insdetailsview.setText(this.insdetails);
        adddetailsview.setText(this.adddetails);
        diffiiconview.setImageResource(diffiicon);

        context = this;

        // Opens the two-step add-to-workout dialog using the clicked view's context.
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);

        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAddExerciseToWorkoutDialog(v.getContext());

            }
        });
    }

    /**
     * Two-step dialog: the first view lists custom workouts, and tapping one swaps the same
     * dialog's content to a set editor. The editor's three lists are shared by the list adapter,
     * the add-set button and the save button, which reads them as they stand when tapped.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View dialogView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog2 = new Dialog(ctx);

        dialog2.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(dialogView);
        // The size is set after setContentView so the window wraps the inflated layout.
        dialog2.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog2.show();


        final ArrayList<String> mycworkoutlist = new ArrayList<>();


        // Only workouts whose difficulty is exactly "Custom" are offered; the map keys go into the
        // list unchanged.
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }


        final Button cancelbtn = dialogView.findViewById(R.id.closeBtn);
        final TextView emptylistview = dialogView.findViewById(R.id.exerciseToWoHelperTv);

        final ListView addexercisetolistview = dialogView.findViewById(R.id.exercisetowolistv);

        final View editView = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);


        final TextView weighttextview = editView.findViewById(R.id.editExerciseWeightDisplayTv);
        weighttextview.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());


        // Parallel per-set lists, seeded with one row so a new exercise starts with one set; each
        // added set appends to all three together.
        ArrayList<String> rowDataNumber = new ArrayList<>();
        ArrayList<Integer> repcount = new ArrayList<>();
        ArrayList<Float> weightcount = new ArrayList<>();
        rowDataNumber.add("#");
        repcount.add(0);
        weightcount.add(0f);


        final TextView selectedworkout = editView.findViewById(R.id.workoutnametextview);
        final GifTextView gifview = editView.findViewById(R.id.exerciseIV);
        final TextView exercisename = editView.findViewById(R.id.exerciseNametv);

        final ListView editexerciseinworkout = editView.findViewById(R.id.exercisetowoListView);

        final Button canceleditbtn = editView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editaddset = editView.findViewById(R.id.editAddSetBtn);
        final Button saveeditbtn = editView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox addexercisetowosuperset = editView.findViewById(R.id.supersetcheckbox);
        final EditText supersetededittext = editView.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter mcwl = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        addexercisetolistview.setAdapter(mcwl);

        if (mycworkoutlist.isEmpty()) {
            emptylistview.setVisibility(View.VISIBLE);
        } else {
            emptylistview.setVisibility(View.INVISIBLE);
        }

        AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View viewtwo, final int position, long id) {

                woname = mycworkoutlist.get(position);

                // Free users cannot add to a workout that already holds 12 or more exercises; the
                // limit is shown and logged, and the dialog stays on the list.
                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){

                    helperUtils.showGeneralUpgradeDialog(viewtwo.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");

                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);

                } else {

                    // The ".custom" suffix is stripped only for display; woname keeps the full key
                    // used for map lookups.
                    selectedworkout.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    gifview.setBackgroundResource(droidonroidsgif);
                    exercisename.setText(mainname);

                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), rowDataNumber, repcount, weightcount);
                    editexerciseinworkout.setAdapter(editExerciseListAdapter);

                    // Replaces the dialog's content with the editor view, reusing the same Dialog
                    // rather than opening a second one.
                    dialog2.setContentView(editView);
                }


            }
        };
        addexercisetolistview.setOnItemClickListener(itemListener);


        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog2.dismiss();
            }
        });

        saveeditbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (rowDataNumber.size() != 0) {

                    // Reps and weights are each joined with ";" and the trailing separator is cut,
                    // e.g. reps [8, 10] → "8;10" and weights [20.0, 25.0] → "20.0;25.0".
                    String repsdb = "";
                    int indx = 0;

                    for (int i = 0; i < repcount.size(); i++) {
                        repsdb = repsdb + String.valueOf(repcount.get(i)) + ";";
                    }
                    repsdb = repsdb.substring(0, repsdb.length() - 1);

                    String weightdb = "";

                    for (int i2 = 0; i2 < weightcount.size(); i2++) {
                        weightdb = weightdb + String.valueOf(weightcount.get(i2)) + ";";
                    }
                    weightdb = weightdb.substring(0, weightdb.length() - 1);

                    // Stays null unless the superset box is checked; then it holds the edit text's
                    // content, which may be empty.
                    String addpauseforwaddwsuperset = null;

                    if (addexercisetowosuperset.isChecked()) {

                        addpauseforwaddwsuperset = supersetededittext.getText().toString();


                    }


                    // Finds this exercise's index in helperUtils.maintitle to pick its image and
                    // class; if no title matches, indx stays 0.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {

                        if (helperUtils.maintitle[i].equals(mainname)) {

                            indx = i;

                            break;

                        }

                    }

                    // The workout is changed in memory first; the list adapter is refreshed only
                    // if it exists, and then the whole map is written to a file.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, rowDataNumber.size(), repsdb, weightdb, helperUtils.imgid[indx], helperUtils.exerciseClass[indx], null, null, addpauseforwaddwsuperset);

                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, rowDataNumber.size(), repsdb, weightdb, addpauseforwaddwsuperset);


                    dialog2.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");


                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }


            }
        });


        editaddset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All three lists grow together with a default row, keeping them the same length
                // for the adapter and the save loops.
                rowDataNumber.add("#");
                repcount.add(0);
                weightcount.add(0f);

                editExerciseListAdapter.notifyDataSetChanged();

                // Any failure to hide the keyboard is swallowed, so adding a set still goes
                // through.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ee) {

                }

            }
        });

        addexercisetowosuperset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    supersetededittext.setVisibility(View.VISIBLE);
                    supersetededittext.requestFocus();
                } else {
                    // Clearing the text when unchecked keeps a hidden superset value from
                    // lingering in the field.
                    supersetededittext.setVisibility(View.INVISIBLE);
                    supersetededittext.setText("");
                }

            }
        });

        canceleditbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog2.dismiss();

            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Sets the menu state before building the main menu for this screen; this runs on every
        // resume, not just the first one.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);


        // Only free users get an ad, placed into the layout that only the free layout supplies.
        if (!helperUtils.isPro) {
            LinearLayout adsparentlayout = (LinearLayout) findViewById(R.id.adViewParentLayout);

            ApplicationOnCreateCode ap = (ApplicationOnCreateCode) getApplication();
            ap.placeAd(adsparentlayout);
        }

    }

}
