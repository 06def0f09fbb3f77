/*
 * Builds the screen for a single exercise: its instructions, two progress charts, a text history,
 * and a dialog that adds the exercise to a custom workout. onCreate reads one stored string of
 * workout records twice from the shared preference keyed by the exercise name. The first pass
 * turns the records into per-day one-rep-max and volume chart points; the second builds an HTML
 * history grouped by date, newest first. Free users get upgrade buttons and hidden charts with no
 * data, and three tab buttons switch between the graph, history and info layouts. The add button
 * opens one Dialog whose content is swapped from a list of custom workouts to a set editor; saving
 * writes into MainWorkouts.workoutsMap and persists it to file.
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

/**
 * Reads no Intent extras. All input comes from static state in helperUtils and MainWorkouts and
 * from the shared preference keyed by the exercise name.
 */
public class wokneetoelbowcrunches extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set to this at the end of onCreate. The list adapters in the add-to-workout dialog are built
     * with it.
     */
    private Activity context;
    /**
     * Key of the custom workout picked in the dialog's first list. The save handler looks up the
     * workout by this key.
     */
    private String woname;
    /**
     * Created when a workout is picked. The add-set button sits on the second dialog view, which
     * only appears after that pick, so the adapter is set by the time the button can be pressed.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Display text only. The preference key, the maintitle lookup and the saved exercise name each
     * use their own copy of the same literal.
     */
    private final String mainname =  "Knee-to-Elbow Crunches";
    private final String primuscles =  "Abdominals, Obliques";
    private final String secmuscles =  "Hip Flexor";
    private final String insdetails =  "1. Lie on the floor and place your hands behind your head. Cross your right leg across your bent left knee.\nThis is your starting position.\n\n" +
            "2. This movement will involve rotating your upper body/torso so that you bring your left elbow towards your right knee.\n\n" +
            "3. Slowly return to the starting position.\n\n" +
            "4. Switch sides to perform the exercise in the opposite direction.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails =  "This exercise targets the obliques and the lower abs and is essential in any " +
            "ab training workout.\n\n" +
            "Do not push up on your neck with your hands instead focus on lifting up the shoulder by your torso.";
    /**
     * Drawables for the difficulty badge and the animated demo, applied near the end of onCreate.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subabkneetoelbowcrunchesgif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on pro status. upgrade1 and upgrade2 are only looked up on the free
        // path, so only the free layout has to contain them.
        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button graphBtn, infoBtn, historyBtn;
        final LinearLayout graphsLayout, historyLayout, infoLayout;
        final TextView historyTV;
        final LineChart oneRMChart, volumeChart;

        graphBtn = (Button) findViewById(R.id.graphBtn);
        infoBtn = (Button) findViewById(R.id.infoBtn);
        historyBtn = (Button) findViewById(R.id.historyBtn);

        graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

        historyTV = (TextView) findViewById(R.id.historyTV);

        oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        volumeChart = (LineChart) findViewById(R.id.volumeGraph);

        // The one-rep-max chart and the volume chart get the same configuration; the volume
        // chart's block below repeats this one.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);

        final h_2 xAxis = oneRMChart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);

        // Point x values are whole hours since the epoch (see tmpdays2 below). The formatter
        // converts hours back to milliseconds and prints the local day, e.g. x = 24 gives
        // 86,400,000 ms, one day past the epoch start.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
                formatter.setTimeZone(TimeZone.getDefault());

                long tmpmillis = TimeUnit.HOURS.toMillis((long) value);

                return formatter.format(new Date(tmpmillis));
            }
        });

        final i_2 axisLeft = oneRMChart.getAxisLeft();
        axisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        axisLeft.H(true);
        axisLeft.J(true);
        axisLeft.E(0f);
        axisLeft.j(0f);
        axisLeft.h(Color.rgb(155, 92, 116));

        oneRMChart.getAxisRight().g(false);

        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        final h_2 xAxis2 = volumeChart.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);

        // Same hours-to-date formatter as on the first chart.
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
                formatter.setTimeZone(TimeZone.getDefault());

                long tmpmillis = TimeUnit.HOURS.toMillis((long) value);

                return formatter.format(new Date(tmpmillis));
            }
        });

        final i_2 axisLeft2 = volumeChart.getAxisLeft();
        axisLeft2.e0(i_2.b_2.OUTSIDE_CHART);
        axisLeft2.H(true);
        axisLeft2.J(true);
        axisLeft2.E(0f);
        axisLeft2.j(0f);
        axisLeft2.h(Color.rgb(155, 92, 116));

        volumeChart.getAxisRight().g(false);


        // Parallel point lists: index i in each list belongs to the same day, one for the
        // one-rep-max chart and one for the volume chart.
        final ArrayList<j_2> ONEvalues = new ArrayList<>();
        final ArrayList<j_2> TWOvalues = new ArrayList<>();

        String strgd;
        // Stored format, as the parsing below reads it: records joined by ';', each record being
        // 'timestamp:count:weight', e.g. 'T1:10:50.0;T2:8:55.0'. 'n/a' means nothing has been
        // stored.
        strgd = helperUtils.getStringSharedPref("Knee-to-Elbow Crunches", "n/a");

        // Free path: wire both upgrade buttons to BuyPro, hide both charts, and blank strgd so the
        // chart-building block is skipped. The history tab reads its own copy of the preference,
        // so history still shows.
        if(!helperUtils.isPro){
            final Button upgrade1btn = (Button) findViewById(R.id.upgrade1);
            final Button upgrade2btn = (Button) findViewById(R.id.upgrade2);

            upgrade1btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i;
                    i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgrade2btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i;
                    i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            strgd = "";
        }

        // Runs only for pro users whose stored string is neither 'n/a' nor empty.
        if(!(strgd.equals("n/a") | strgd.equals(""))){
            String[] strgdarray;
            strgdarray = strgd.split(";");
            for(String subgd: strgdarray){

                String[] subgdarray;
                subgdarray = subgd.split(":");

                // Each record needs three ':' fields. A missing field or non-numeric text throws
                // here, and nothing catches it in onCreate.
                Long timestamp = Long.valueOf(subgdarray[0]);
                int sets = Integer.valueOf(subgdarray[1]);
                Float weight = Float.valueOf(subgdarray[2]);

                Boolean metric;
                // The unit flag is looked up per record by its timestamp string. A record with no
                // entry is taken to be in the current display unit.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(subgdarray[0]) ;
                if(odwf == null){
                    metric = helperUtils.isMetric;
                } else {
                    metric = odwf.getMetric();
                }

                // Imperial records are divided by metricConversion, so every weight is metric
                // before the estimate is computed.
                if(!metric){
                    weight = (weight/helperUtils.metricConversion);
                }

                Float oneRM;
                // Estimate from the count field: weight × (count/30 + 1). E.g. 50 with count 10
                // gives 50 × 1.333 = 66.67. A count of 1 returns the weight unchanged, and a count
                // of 0 or less gives 0.
                if(sets>1){
                    oneRM = weight * (sets/30f+1);
                } else if(sets == 1) {
                    oneRM = weight;
                } else {
                    oneRM = 0f;
                }

                // Convert back when the display is imperial. A record stored in imperial and shown
                // in imperial is divided and then multiplied, so it ends at its stored value.
                if(helperUtils.isMetric){
                    // do nothing
                } else {
                    //imperial units
                    oneRM = oneRM * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // Each record is pinned to
                // 22:59:59.999 of its local day, so all records from one calendar day get the same
                // hour count. That count is the x value the axis formatters turn back into "dd
                // MMM".
                // get day for time stamp:
                Calendar tempcal = Calendar.getInstance();
                tempcal.setTimeZone(TimeZone.getDefault());
                tempcal.setTime(new Date(timestamp));
                tempcal.set(Calendar.HOUR_OF_DAY, 22);
                tempcal.set(Calendar.MINUTE,59);
                tempcal.set(Calendar.SECOND,59);
                tempcal.set(Calendar.MILLISECOND,999);

                // Integer division drops the sub-hour part, so the pinned 22:59:59.999 lands on
                // the 22:00 hour of that local day.
                long tmpdays2 = (tempcal.getTimeInMillis() / 1000 / 60 / 60);

                // Only the latest entry is compared. Records in time order give one point per day,
                // while a day that reappears after a different day gets a second point.
                int last = ONEvalues.size();
                if(ONEvalues.size() == 0 ){
                    ONEvalues.add(new j_2(tmpdays2,  oneRM) );
                    TWOvalues.add(new j_2(tmpdays2, weight * sets)  );
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    formatter.setTimeZone(TimeZone.getDefault());
                    // Both hour values go back to milliseconds and through yyyyMMdd in the local
                    // zone, so the test means "same local calendar day".
                    String date1 = formatter.format(new Date(tmpdays2 * 60L * 60L * 1000L ));
                    String date2 = formatter.format(new Date(((long) ONEvalues.get(last-1).f() * 60L * 60L * 1000L)));
                    // Same day: no new point is appended. The last pair of entries is updated in
                    // place from oneRM and weight × count instead.
                    if(date1.equals(date2)){

                        if(ONEvalues.get(last-1).c() < oneRM){
                            ONEvalues.get(last-1).e(oneRM);
                        }
                        TWOvalues.get(last-1).e(TWOvalues.get(last-1).c() + (weight * sets));
                    } else {
                        ONEvalues.add(new j_2(tmpdays2, oneRM));
                        TWOvalues.add(new j_2(tmpdays2, weight * sets));
                    }
                }
            }

            // A single-point series gets an extra L(1, true) call on both x axes; the I(24f) call
            // runs in both cases.
            if (ONEvalues.size()==1){
                xAxis.L(1, true);
                xAxis.I(24f);
                xAxis2.L(1, true);
                xAxis2.I(24f);
            } else {
                xAxis.I(24f);
                xAxis2.I(24f);
            }

            // Finds the lowest and highest value of each series. Both lists are non-empty here,
            // because the first record always appends a pair.
            int valueslength = ONEvalues.size();
            Float tmlowest = ONEvalues.get(0).c();
            Float tmphighest = ONEvalues.get(0).c();
            Float tmlowest2 = TWOvalues.get(0).c();
            Float tmphighest2 = TWOvalues.get(0).c();
            for (int i = 0; i<valueslength; i++){
                if(ONEvalues.get(i).c() < tmlowest){
                    tmlowest = ONEvalues.get(i).c();
                }
                if(ONEvalues.get(i).c() > tmphighest){
                    tmphighest = ONEvalues.get(i).c();
                }
                if(TWOvalues.get(i).c() < tmlowest2){
                    tmlowest2 = TWOvalues.get(i).c();
                }
                if(TWOvalues.get(i).c() > tmphighest2){
                    tmphighest2 = TWOvalues.get(i).c();
                }
            }

            // With two or more points, a narrow spread sets axisLeft.G. If (high − low)/high <
            // 0.3, the value becomes low minus half the spread, floored at 0. E.g. 80..100: spread
            // 20, ratio 0.2, value 70. With 40..100 the ratio is 0.6 and G is left unset.
            if(valueslength != 1) {
                float tmphightlowestdif = (tmphighest - tmlowest);
                float tmphightlowestdif2 = (tmphighest2 - tmlowest2);
                if (tmphightlowestdif / tmphighest < 0.3) {
                    tmlowest = tmlowest - tmphightlowestdif * 0.5f;
                    if (tmlowest < 0) {
                        axisLeft.G = 0f;
                    } else {
                        axisLeft.G = tmlowest;
                    }
                }
                // Same rule for the volume series, written to the second chart's axis.
                if (tmphightlowestdif2 / tmphighest2 < 0.3) {
                    tmlowest2 = tmlowest2 - tmphightlowestdif2 * 0.5f;
                    if (tmlowest2 < 0) {
                        axisLeft2.G = 0f;
                    } else {
                        axisLeft2.G = tmlowest2;
                    }
                }
            }

            final l_2 set1, set2;

            // Each chart receives exactly one data set. Each set is labeled with the current
            // weight unit and given colors from resources.
            set1 = new l_2(ONEvalues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            set2 = new l_2(TWOvalues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // create a data object with the data sets
            k_2 data= new k_2( set1 );
            oneRMChart.setData(data);
            oneRMChart.setMaxVisibleValueCount(10);

            k_2 data2= new k_2( set2 );
            volumeChart.setData(data2);
            volumeChart.setMaxVisibleValueCount(10);

            // refresh
            oneRMChart.invalidate();
            volumeChart.invalidate();


        }

        // Tab buttons: each one makes its own layout VISIBLE, sets the other two GONE, gives
        // itself the darker blue and resets the other two buttons to light blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });
        graphBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));

            }
        });
        historyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));

            }
        });

        String sharedpref;
        // Read again for the history tab. Unlike strgd, this copy is never blanked for free users.
        sharedpref = helperUtils.getStringSharedPref("Knee-to-Elbow Crunches", "n/a");


        String outputstring = "";

        // Missing or empty record string: show a centered placeholder message instead of a
        // history.
        if(sharedpref.equals("n/a") | sharedpref.equals("")){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            outputstring = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] strgdarray;
            strgdarray = sharedpref.split(";");
            // Reverses the records so the last stored one is printed first.
            String[] sharedprefflipped = new String[strgdarray.length];
            for(int i = 0; i<strgdarray.length; i++){
                sharedprefflipped[i] = strgdarray[strgdarray.length-1-i];
            }
            String date1;
            String date2;
            String strg3;
            String strg4;
            int counter;
            String metrictextunit;
            String[] subvz;
            // currentset holds the timestamp of the date group being built. The first header uses
            // the newest record's readable date.
            String currentset = sharedprefflipped[0].split(":")[0];
            outputstring = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"
                    + helperUtils.formatDateTimeReadable(Long.valueOf(currentset)) + "</u></b></big><br /><br />";
            counter = 0;
            // Set lines of the current date group, collected newest first.
            List<String> subtabz = new ArrayList();

            for(String subgd: sharedprefflipped){
                // Records are taken only while counter is below 120. Each taken record adds 1,
                // so later (older) records are dropped, and the note at the end reports the cut.
                if(counter < 120){
                    subvz = subgd.split(":");

                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(subvz[0]) ;
                    if(odwf == null){
                        metrictextunit = helperUtils.getWeightUnit();
                    } else {
                        if(odwf.getMetric()){
                            metrictextunit = "kg";
                        } else {
                            metrictextunit = "lb";
                        }
                    }


                    // Records are grouped by equality of their formatDateTimeReadable strings, so
                    // grouping follows whatever detail that formatter prints.
                    date1 = helperUtils.formatDateTimeReadable(Long.valueOf(subvz[0]));
                    date2 = helperUtils.formatDateTimeReadable(Long.valueOf(currentset));
                    // Same group: queue the line 'count x weight unit' and advance currentset to
                    // this record.
                    if(date1.equals(date2)){
                        String tmpstrg = "<big>" + subvz[1] +"</big> x <big>"
                                + helperUtils.round3toString(Double.valueOf(subvz[2])) + "</big> <small>" + metrictextunit + "</small>" + "<br />";
                        subtabz.add(tmpstrg);
                        currentset = subvz[0];
                        counter++;
                    } else {
                        // New group: first flush the previous one. Lines are read from the end of
                        // subtabz, which restores stored order, and are numbered Set 1, Set 2 and
                        // so on. Sets from the tenth on use R.string.tab1; earlier ones use tab2.
                        for( int i = 0; i<subtabz.size(); i++ ){
                            if(i>=9){
                                strg4 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
                                        + (i+1) + getString(R.string.tab1) +subtabz.get(subtabz.size()-1-i);
                            } else {
                                strg4 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
                                        + (i+1) + getString(R.string.tab2) + subtabz.get(subtabz.size()-1-i);
                            }

                            outputstring = outputstring + strg4;
                        }

                        // Then start the new group with a date header and its first set line.
                        subtabz.clear();
                        strg3 = "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + date1 + "</u></b></big><br /><br />";
                        currentset = subvz[0];
                        outputstring = outputstring + strg3;
                        counter++;
                        String tmpstrg = "<big>" + subvz[1] +"</big> x <big>"
                                + helperUtils.round3toString(Double.valueOf(subvz[2])) + "</big> <small>" + metrictextunit + "</small>" + "<br />";
                        subtabz.add(tmpstrg);
                    }

                }
            }


            // Flushes the last group; the loop only flushes a group when the date changes, so the
            // final one would otherwise be lost.
            for( int i = 0; i<subtabz.size(); i++ ){
                if(i>=9){
                    strg4 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
                            + (i+1) + getString(R.string.tab1) + subtabz.get(subtabz.size()-1-i);
                } else {
                    strg4 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
                            + (i+1) +getString(R.string.tab2) + subtabz.get(subtabz.size()-1-i);
                }
                outputstring = outputstring + strg4;
            }
            subtabz.clear();


            // The note is added whenever more than 120 records are stored, matching the counter
            // cap in the loop.
            if(sharedprefflipped.length > 120) {
                outputstring = outputstring + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // The whole history is rendered as HTML in one call; this is where the <big>, <b>, <u> and
        // &nbsp; markup built above is interpreted.
        historyTV.setText(Html.fromHtml(outputstring));

        final ImageView backbtn = (ImageView) findViewById(R.id.backArrowIV);
        // The back arrow behaves like the system back button.
        backbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Info tab content is filled from the final fields: demo GIF, difficulty icon, names,
        // muscles and instruction text.
        final GifTextView droidonroidsgif_txtv = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif_txtv.setBackgroundResource(droidonroidsgif);

        final ImageView diffiicon_iv = (ImageView) findViewById(R.id.diffiicon);

        final TextView insdetails_tv =  (TextView) findViewById(R.id.insdetails);

        final TextView adddetails_tv =  (TextView) findViewById(R.id.adddetails);

        final TextView mainname_iv =  (TextView) findViewById(R.id.mainname);
        mainname_iv.setText(mainname);

        final TextView primuscles_iv =  (TextView) findViewById(R.id.primuscles);
        primuscles_iv.setText(primuscles);

        final TextView secmuscles_iv =  (TextView) findViewById(R.id.secmuscles);
        secmuscles_iv.setText(secmuscles);

        // Related-exercise tiles open their screens with CLEAR_TOP | SINGLE_TOP. If that screen is
        // already in the back stack, it is brought forward instead of a new copy being stacked.
        final ImageView relbuttone = (ImageView) findViewById(R.id.relbutone);
        relbuttone.setBackgroundResource(R.drawable.subabsittingtwist);
        relbuttone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i;
                i = new Intent(v.getContext(), wosittingtwist.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        final TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Sitting Twists");
        final ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subabreversecrunches);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i;
                i = new Intent(v.getContext(), woreversecrunches.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        final TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Reverse Crunches");

        insdetails_tv.setText( insdetails );
        adddetails_tv.setText( adddetails );
        diffiicon_iv.setImageResource( diffiicon );
        // Assigned here, before any click on the add button can reach the dialog, so the dialog's
        // adapters receive the activity.
        context = this;

        // prep work for adding to workouts
        final ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });


    }

    /**
     * Runs on every resume: sets menuState to 2, rebuilds the shared menu, and for free users
     * places an ad in adViewParentLayout.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if(!helperUtils.isPro) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewParentLayout);
        }
    }//onpostResume

    // dialog for adding this exercise to a custom workout
    private void showAddExerciseToWorkoutDialog(Context context){

        // A single Dialog serves both steps. Both views are inflated up front: it opens on the
        // workout list, and picking a workout replaces its content with dialogView2, the set
        // editor.
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialogo11 = new Dialog(context);
        // requestFeature has to run before setContentView; the window rejects feature requests
        // once content is set.
        dialogo11.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogo11.setContentView(dialogView);
        dialogo11.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogo11.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is exactly "Custom" are offered. The map keys are listed
        // as they are, and the picked key is later shown with ".custom" removed.
        for(String mywo:MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(mywo).getDifficulty().equals("Custom")){
                mycworkoutlist.add(mywo);
            }
        }

        final Button closeBtn = (Button) dialogView.findViewById(R.id.closeBtn);
        final TextView exercisetowohelpertv = (TextView) dialogView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) dialogView.findViewById(R.id.exercisetowolistv);

        /**
         * Dialog 2 ID's
         */
        final LayoutInflater inflater1 = LayoutInflater.from(context);
        final View dialogView2 = inflater1.inflate(R.layout.exercisetoworkoutparttwo, null);  //dialog 2

        final TextView editExerciseWeightDisplayTv = (TextView) dialogView2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists hold one row per set and start with a single placeholder row ('#',
        // 0 reps, 0 weight). The editor adapter gets these same list objects, and save reads them
        // back.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);
        // dialog 2 stuff
        TextView workoutnametextview = (TextView) dialogView2.findViewById(R.id.workoutnametextview);
        GifTextView exercisegifview = (GifTextView) dialogView2.findViewById(R.id.exerciseIV);
        TextView exerciseNametv = (TextView) dialogView2.findViewById(R.id.exerciseNametv);
        ListView exercisetowolv = (ListView) dialogView2.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = (Button) dialogView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = (Button) dialogView2.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button) dialogView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox superSetCheckbox = (CheckBox) dialogView2.findViewById(R.id.supersetcheckbox);

        final EditText supersetEditText =(EditText) dialogView2.findViewById(R.id.supersetEditText);

        // populate the first list view
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(wokneetoelbowcrunches.this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist ));
        // The helper text is visible only when there are no custom workouts to pick.
        if(mycworkoutlist.isEmpty()){
            exercisetowohelpertv.setVisibility(View.VISIBLE);
        } else {
            exercisetowohelpertv.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                woname = mycworkoutlist.get(pos);
                // Free users are capped at 12 exercises per workout: at the cap the upgrade dialog
                // is shown, the event is logged, and the editor never opens.
                if(!helperUtils.isPro){
                    if(MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                        helperUtils.showGeneralUpgradeDialog(view.getContext(),
                                "Upgrade To Pro.",
                                "Limit of " + 12 + " exercises per custom workout, " +
                                        "delete some exercises or upgrade to PRO." +  "\n");

                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                workoutnametextview.setText(mycworkoutlist.get(pos).replace(".custom",""));
                exercisegifview.setBackgroundResource(R.drawable.subabkneetoelbowcrunchesgif);
                exerciseNametv.setText(mainname);


                // The adapter is built over the shared row lists, so rows added in the editor are
                // the ones save reads back.
                editExerciseListAdapter = new EditExerciseListAdapter(wokneetoelbowcrunches.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(pos), editSets, editReps,editWeight);
                exercisetowolv.setAdapter(editExerciseListAdapter);

                // Swaps the same dialog's content to the editor, replacing the workout list.
                dialogo11.setContentView(dialogView2);

            }
        });


        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogo11.dismiss();
                return;
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // build the reps and weight strings for the workout
                String tempreps = "";
                String tempweight = "";
                // context here is the method parameter, not the activity field. An empty row list
                // stops before the joins below, which would otherwise call substring on an empty
                // string.
                if(editSets.size()==0){
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                    return;
                }
                // Joins the values with ';' and trims the trailing separator: reps 10 and 8 give
                // '10;8;' and then '10;8'. Weights are joined the same way, e.g. '50.0;55.0'.
                for(int i=0; i<editReps.size();i++){
                    tempreps = tempreps + String.valueOf( editReps.get(i) ) + ";";
                }
                tempreps = tempreps.substring(0, tempreps.length() - 1);

                for(int i=0; i<editWeight.size();i++){
                    tempweight = tempweight + String.valueOf( editWeight.get(i) ) + ";";
                }
                tempweight = tempweight.substring(0, tempweight.length() - 1);

                // Superset text is saved only when the box is checked; otherwise null is passed.
                String tempsuperset = null;
                if(superSetCheckbox.isChecked()){
                    tempsuperset = supersetEditText.getText().toString();
                }


                // The index of this exercise in helperUtils.maintitle selects its image and class
                // from the parallel imgid and exerciseClass arrays. If the name is absent, x stays
                // 0.
                int x = 0;

                for( int i = 0; i< helperUtils.maintitle.length ; i++ ){
                    if(helperUtils.maintitle[i].equals("Knee-to-Elbow Crunches")){
                        x = i;
                        break;
                    }
                }

                // The set count is the number of rows. It matches the number of joined reps and
                // weights as long as the three lists keep the same length.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Knee-to-Elbow Crunches", editSets.size(), tempreps, tempweight, helperUtils.imgid[x], helperUtils.exerciseClass[x], null, null, tempsuperset);

                // mcwl is notified only when it exists. The map is then written to file, the event
                // logged, the dialog dismissed and a confirmation shown.
                if(MainWorkouts.mcwl != null){
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }

                helperUtils.saveWorkoutsMapToFile(context);
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Knee-to-Elbow Crunches", editSets.size(), tempreps, tempweight, tempsuperset);

                dialogo11.dismiss();
                helperUtils.showCustomMessage(context, "Added To Workout!");

            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A row is appended to all three lists together, keeping them the same length, and
                // the adapter redraws. Hiding the keyboard is then attempted, and any exception
                // from it is ignored.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);


                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        superSetCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking the box shows the superset field and focuses it. Unchecking hides it
                // and clears its text, so re-checking starts empty.
                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        // Cancel and close both dismiss the whole dialog without writing anything to the workout.
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogo11.dismiss();
                return;
            }
        });
    }


}//class
