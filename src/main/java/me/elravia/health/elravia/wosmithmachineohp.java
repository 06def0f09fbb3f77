/*
 * Shows one exercise's detail screen: instructions, a gif, two related exercises, two progress
 * graphs and a text history, plus a dialog that adds the exercise to a custom workout. onCreate
 * reads the exercise's saved record string from shared preferences under mainname. It turns that
 * string into daily points for an estimated one-rep-max chart and a volume chart, and separately
 * renders it newest-first as HTML. Three tab buttons switch which of the info, graph and history
 * layouts is visible. showAddExerciseToWorkoutDialog moves through two views in one Dialog, first
 * picking a workout and then editing sets, and writes the result into MainWorkouts.workoutsMap and
 * to file. Non-pro users get a different layout, hidden graphs, upgrade buttons, a per-workout
 * exercise cap and an ad placed on resume.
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * The exercise fields below are fixed constants; onCreate copies them into views whose locals have
 * the same names, so the fields are reached through this. wherever a local shadows them.
 */
public class wosmithmachineohp extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Serves three roles: the shared-preference key holding this exercise's records, the displayed
     * title, and the name matched against helperUtils.maintitle when saving to a workout.
     */
    private final String mainname = "Smith Machine OHP";
    private final String primuscles = "Shoulders";
    private final String secmuscles = "";
    private final String insdetails = "1. Prepare the seat and position the barbell on the smith machine at a height such that when your " +
            "arms are fully extended you can grab the barbell comfortably.\n\n"+
            "2. Have your back resting on the seat and slightly behind the barbell. Now begin to unlock the barbell and " +
            "lift it up so that your arms are fully extended above you.\n\n"+
            "3. Keeping your feet planted on the ground begin to inhale as you slowly lower the barbell until it is at about your chin level.\n\n"+
            "4. Pause for a second at this position then begin to lift the barbell back up again. Exhale as you perform the lifting motion.\n\n"+
            "5. Repeat for the desired number of repetitions." ;
    private final String adddetails = "You may perform this exercise with dumbbells or barbells, that way you will involve more of the stabilizing"+
            " muscles.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subshoulderssmithmachineohpgif;
    /**
     * Set to this near the end of onCreate; the dialog adapters read it, and the dialog can only
     * open after the add button is clicked, so it is set by then.
     */
    private Activity context;
    /**
     * Created when a workout is picked in the dialog; the add-set button notifies it, so that
     * button only works after a pick.
     */
    private EditExerciseListAdapter eelstad;
    /**
     * Key of the workout picked in the first dialog view; save uses it to find the workout in
     * MainWorkouts.workoutsMap.
     */
    private String woname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layouts must contain every id looked up unconditionally below; upgrade1 and
        // upgrade2 are only looked up when the free layout is in use.
        if (helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }
        else{
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button)findViewById(R.id.infoBtn);
        final Button graphBtn = (Button)findViewById(R.id.graphBtn);
        final Button historyBtn = (Button)findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);
        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts get the same setup: no description, red text while there is no data, and the
        // right axis turned off.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 xAxis1 = oneRMGraph.getXAxis();
        xAxis1.N(3f);
        xAxis1.M(3f);
        xAxis1.S(h_2.a_2.BOTTOM);
        xAxis1.i(10f);
        xAxis1.G(true);
        xAxis1.H(false);
        xAxis1.h(Color.rgb(155, 92, 156));
        xAxis1.F(true);
        xAxis1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                // X values are whole hours since the epoch (see dailysectime below), so the value
                // is turned back into milliseconds and shown as day and month in the local zone;
                // for example, 480000 becomes 1728000000000 ms before formatting.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());

                long millis = TimeUnit.HOURS.toMillis((long) value);
                String dateString  = sdf.format(new Date(millis));

                return dateString;

            }
        });

        i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);



        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        // Configured with exactly the same calls as the one-rep-max chart, so the two graphs match
        // in look and in x scale.
        h_2 xAxis2 = volumeGraph.getXAxis();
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

                // Same formatter as the one-rep-max x axis; both charts share the hour-based x
                // values.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());

                long millis = TimeUnit.HOURS.toMillis((long) value);
                String dateString  = sdf.format(new Date(millis));

                return dateString;

            }
        });

        i_2 leftAxis2 = volumeGraph.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));

        i_2 rightAxis2 = volumeGraph.getAxisRight();
        rightAxis2.g(false);



        final ArrayList<j_2> oneRMEntries = new ArrayList<>();
        final ArrayList<j_2> volumeEntries = new ArrayList<>();
        // Record string made of time:second field:weight entries joined by ';', or n/a when
        // nothing is saved; both the graph code and the history code below parse it.
        String combinedTimeSetRepWeight = helperUtils.getStringSharedPref(mainname, "n/a");

        if (!helperUtils.isPro){
            Button upgradebtn1 = (Button)findViewById(R.id.upgrade1);
            Button upgradebtn2 = (Button)findViewById(R.id.upgrade2);
            // Both upgrade buttons open BuyPro; CLEAR_TOP with SINGLE_TOP reuses that screen if it
            // is already in the back stack.
            upgradebtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgradebtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            // Blanking the string makes the check below skip all graph building, so free users
            // never get chart data.
            combinedTimeSetRepWeight = "";
        }

        // Parses only when something was saved; an empty string is treated like n/a.
        if (!(combinedTimeSetRepWeight.equals("n/a") | combinedTimeSetRepWeight.equals(""))){
            String[] times = combinedTimeSetRepWeight.split(";");
            for (String time : times){
                Long dailydate = 0L;
                int dailysets = 0;
                Float dailyweight = 0f;
                String[] settimeparts = time.split(":");
                // Each entry needs three ':'-separated fields; a missing field or a non-number
                // throws here and ends onCreate.
                Long longtime = Long.valueOf(settimeparts[0]);
                int sets = Integer.valueOf(settimeparts[1]);
                Float weight = Float.valueOf(settimeparts[2]);

                // The matching record in MainWorkouts.overAllWFloat, keyed by the same timestamp
                // text, says whether that entry was logged in metric; without one, the current app
                // setting is assumed. A non-metric weight is divided by metricConversion so the
                // formula below works in a single unit.
                OverallDataWFloat thisoverAllWFloat = MainWorkouts.overAllWFloat.get(settimeparts[0]);
                if (thisoverAllWFloat != null){
                    if (!thisoverAllWFloat.getMetric()){
                        weight = (float) (weight / helperUtils.metricConversion);
                    }
                }
                else{
                    if (!helperUtils.isMetric){
                        weight = (float) (weight / helperUtils.metricConversion);
                    }
                }

                Float oneRMfloat = 0f;

                // Estimate is weight × (1 + n / 30) when n, the second field, is above one: 100
                // with n = 10 gives 100 × 1.333 ≈ 133.3. Exactly one gives the weight itself, and
                // zero or less leaves the estimate at 0.
                if (sets > 1){
                    oneRMfloat = weight * (1 + sets / 30f);
                }
                else if (sets == 1){
                    oneRMfloat = weight;
                }

                // Converts both the estimate and the weight back for a non-metric app. An imperial
                // entry in an imperial app therefore ends at its stored value, while a metric
                // entry is multiplied by metricConversion.
                if (!helperUtils.isMetric){
                    oneRMfloat = oneRMfloat * helperUtils.metricConversion;
                    weight = (float) (weight * helperUtils.metricConversion);
                }

                // Buckets each entry by local day. The time is moved to 22:59:59.999 that day in
                // the default zone, then truncated to hours. Every entry from one day therefore
                // gets the same x value.

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(longtime));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                Long dailysectime = calendar.getTimeInMillis() / 1000 / 60 / 60;




                int lastoneRMlistentry = oneRMEntries.size();

                // The first record always starts a new point in both lists, so the two lists grow
                // together and stay index-aligned.
                if (oneRMEntries.size() == 0){
                    dailydate = dailysectime;
                    dailysets = sets;
                    dailyweight = weight;
                    oneRMEntries.add(new j_2(dailydate, oneRMfloat));
                    volumeEntries.add(new j_2(dailydate, dailyweight * dailysets));
                }
                else{


                    // Days are compared as yyyyMMdd strings in the default zone, and only against
                    // the last point. Same-day records therefore merge only when they sit next to
                    // each other in the stored string; otherwise that day gets a second point.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    String thisdaily = sdf.format(new Date(dailysectime * 60 * 60 * 1000));
                    String regdaily  = sdf.format(new Date(((long)oneRMEntries.get(lastoneRMlistentry - 1).f()) * 60 * 60 * 1000));

                    if (thisdaily.equals(regdaily)){

                        // For a repeated day the larger estimate is kept, while volume
                        // accumulates: weight 50 with 10 and then 55 with 8 on one day give 500 +
                        // 440 = 940.
                        if (oneRMEntries.get(lastoneRMlistentry - 1).c() < oneRMfloat){
                            oneRMEntries.get(lastoneRMlistentry - 1).e(oneRMfloat);
                        }

                        // Indexes volumeEntries with the one-rep-max count, which relies on both
                        // lists growing together.
                        volumeEntries.get(lastoneRMlistentry - 1).e(volumeEntries.get(lastoneRMlistentry - 1).c() + (weight * sets));

                    }
                    else{
                        oneRMEntries.add(new j_2(dailysectime, oneRMfloat));
                        volumeEntries.add(new j_2(dailysectime, weight * sets));
                    }
                }


            }

            m1.a_2 xaxis1a = xAxis1;
            m1.a_2 xaxis2a = xAxis2;
            m1.a_2 leftAxis2a = leftAxis2;
            m1.a_2 leftAxis1a = leftAxis;

            if (oneRMEntries.size() == 1){
                xaxis1a.L(1, true);
                xaxis1a.I(24f);
                xaxis2a.L(1, true);
                xaxis2a.I(24f);
            }
            else{
                xaxis1a.I(24f);
                xaxis2a.I(24f);
            }

            int amount1 = oneRMEntries.size();
            // Seeds min and max from the first point. This branch runs only after at least one
            // record was parsed, so index 0 exists.
            float mimvalue1 = oneRMEntries.get(0).c();
            float maxvalue1 = oneRMEntries.get(0).c();
            float mimvalue2 = volumeEntries.get(0).c();
            float maxvalue2 = volumeEntries.get(0).c();

            for (int x = 0; x < amount1; x++){
                if (oneRMEntries.get(x).c() < mimvalue1){
                    mimvalue1 = oneRMEntries.get(x).c();
                }
                if (oneRMEntries.get(x).c() > maxvalue1){
                    maxvalue1 = oneRMEntries.get(x).c();
                }
                if (volumeEntries.get(x).c() < mimvalue2){
                    mimvalue2 = volumeEntries.get(x).c();
                }
                if (volumeEntries.get(x).c() > maxvalue2){
                    maxvalue2 = volumeEntries.get(x).c();
                }

            }

            // Lower the y-axis minimum when the values lie close together
            if (amount1 != 1){
                // Skipped for a single point, where the spread is zero and the ratio below would
                // not be meaningful.
                float diff1 = (maxvalue1 - mimvalue1);
                float mimyaxisoffset1 = mimvalue1 - (diff1 * .5f);

                float diff2 = (maxvalue2 - mimvalue2);
                float mimyaxisoffset2 = mimvalue2 - (diff2 * .5f);

                // Example: points 100 and 120 give diff 20, and 20 / 120 ≈ 0.17 < 0.3, so G
                // becomes 100 − 10 = 90. Points 10 and 100 give 0.9, so G is left alone. A
                // negative offset is clamped to 0.
                if (diff1/maxvalue1 < .3){
                    if (mimyaxisoffset1 < 0){
                        leftAxis1a.G = 0f;
                    }
                    else{
                        leftAxis1a.G = mimyaxisoffset1;
                    }
                }

                // Same rule for the volume chart, using its own min and max.
                if (diff2/maxvalue2 < .3){
                    if (mimyaxisoffset2 < 0){
                        leftAxis2a.G = 0f;
                    }
                    else{
                        leftAxis2a.G = mimyaxisoffset2;
                    }
                }
            }


            // Labels carry the app's current unit, matching the conversion applied to every point
            // above.
            l_2 oneRMlineDataSet = new l_2(oneRMEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMlineDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMlineDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumelineDataSet = new l_2(volumeEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumelineDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumelineDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMlineDataSet.H0(true);
            oneRMlineDataSet.Q0(true);
            volumelineDataSet.H0(true);
            volumelineDataSet.Q0(true);

            oneRMlineDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumelineDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            oneRMGraph.setData(new k_2(oneRMlineDataSet));
            oneRMGraph.setMaxVisibleValueCount(10);
            volumeGraph.setData(new k_2(volumelineDataSet));
            volumeGraph.setMaxVisibleValueCount(10);
            // Redraws both charts so the new data sets show immediately.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }


        // Each tab button shows one layout, hides the other two, paints itself the darker blue and
        // resets the other two buttons to the light blue.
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





        // Read again from the preference, so free users still get the history text even though
        // their graph string was blanked.
        String history = helperUtils.getStringSharedPref(mainname, "n/a");
        if (history.equals("n/a") | history.equals("")){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            history = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }
        else{
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reversed so the newest record comes first; historysplitlength keeps the full count
            // for the 120 cap and its note.
            String[] historysplit = history.split(";");
            int historysplitlength = historysplit.length;

            String[] newarr = new String[historysplit.length];
            for (int x = 0; x < historysplit.length; x++){
                newarr[x] = historysplit[historysplit.length - 1 - x];
            }
            historysplit = newarr;

            int counter = 0;
            // Seeded with the newest record's date so the first loop pass matches it and does not
            // print a second header under the one written next.
            String currentDate = helperUtils.formatDateTimeReadable((Long.valueOf(historysplit[0].split(":")[0])));
            history = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + (helperUtils.formatDateTimeReadable(Long.valueOf(historysplit[0].split(":")[0]))) + "</u></b></big><br /><br />";

            ArrayList<String> repsArray = new ArrayList<>();

            for (int x = 0; x < historysplitlength; x++){

                String his = historysplit[x];
                // Once the counter reaches 120, the remaining older entries are skipped. The loop
                // keeps running but adds nothing.
                if (counter >= 120){
                    continue;
                }

                //current history split (entry)
                String[] split = his.split(":");

                // The unit label follows the entry's own metric flag when one exists, else the
                // app's unit; the number itself is shown as stored, without conversion.
                OverallDataWFloat thisoverAllWFloat = MainWorkouts.overAllWFloat.get(split[0]);
                String weightString;
                if (thisoverAllWFloat != null){
                    if (thisoverAllWFloat.getMetric()){
                        weightString = "kg";
                    }
                    else{
                        weightString = "lb";
                    }
                }
                else{
                    weightString = helperUtils.getWeightUnit();
                }

                // A new date string flushes the buffered lines of the previous date before writing
                // the new header. The buffer was filled newest-first, so it is printed from its
                // end, which makes Set 1 the earliest record of that date. For example, stored
                // t1:8:50 then t2:6:55 on one date print Set 1 as 8 x 50 and Set 2 as 6 x 55.
                if (currentDate.equals(helperUtils.formatDateTimeReadable((Long.valueOf(split[0]))))){
                }
                else{
                    for (int i = 0; i < repsArray.size(); i++){
                        // From the tenth line onward, tab1 follows the set number in place of
                        // tab2.
                        if (i >= 9){
                            history = history + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + repsArray.get(repsArray.size() - 1 - i);
                        }
                        else{
                            history = history + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab2) + repsArray.get(repsArray.size() - 1 - i);
                        }
                    }
                    repsArray.clear();
                    history = history + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + (helperUtils.formatDateTimeReadable((Long.valueOf(split[0])))) + "</u></b></big><br /><br />";
                }
                currentDate = helperUtils.formatDateTimeReadable((Long.valueOf(split[0])));
                // Shows the second field before the x and the weight after it, rounded through
                // round3toString.
                repsArray.add("<big>" + split[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(split[2])) + "</big> <small>" + weightString + "</small><br />");
                counter = counter + 1;
            }
            // Flushes the buffer of the last date, since no later date change triggers it inside
            // the loop.
            for (int i = 0; i < repsArray.size(); i++){
                if (i >= 9){
                    history = history + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + repsArray.get(repsArray.size() - 1 - i);
                }
                else{
                    history = history + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab2) + repsArray.get(repsArray.size() - 1 - i);
                }
            }
            repsArray.clear();
            // The note depends on the full count, so it appears whenever more than 120 records
            // exist.
            if (historysplitlength > 120){
                history = history + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml turns the assembled markup, including the entity spaces, into styled text.
        historyTV.setText(Html.fromHtml(history));


        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });




        GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        // this. selects the drawable field, because a local of the same name shadows it here; the
        // same holds for the text fields set below.
        droidonroidsgif.setBackgroundResource(this.droidonroidsgif);

        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);

        TextView mainname = (TextView) findViewById(R.id.mainname);
        mainname.setText(this.mainname);
        TextView primuscles = (TextView) findViewById(R.id.primuscles);
        primuscles.setText(this.primuscles);
        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);
        secmuscles.setText(this.secmuscles);



        // Each related-exercise image opens that exercise's screen, with the same CLEAR_TOP and
        // SINGLE_TOP flags used for the upgrade buttons.
        ImageView relbutoneiv = (ImageView) findViewById(R.id.relbutone);
        relbutoneiv.setBackgroundResource(R.drawable.subshoulderonearmkettlebellpushpress);
        relbutoneiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woonearmkettlebellpushpress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("One-Arm Kettlebell Push Press");

        ImageView relbuttwoiv = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwoiv.setBackgroundResource(R.drawable.subshouldersinglearmlinearjammer);
        relbuttwoiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wosinglearmlinearjammer.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Single-Arm Linear Jammer");


        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);
        context = this;

        // Opens the add-to-workout dialog with the clicked view's context.
        ImageView addToWoBtn = (ImageView)findViewById(R.id.addtowobtn);
        addToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });


    }

    /**
     * Builds a two-step dialog. The first view lists custom workouts, and picking one replaces it
     * with the second view, where sets are edited and saved. The three set lists are created once
     * per dialog and are shared by the set editor's adapter, the add-set button and save.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){

        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View promptView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);

        // requestFeature must run before setContentView, or the platform throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(promptView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,  WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final ArrayList<String> mcwlocallist = new ArrayList<>();
        // Only workouts whose difficulty equals Custom are offered as targets.
        for (String workoutKey : MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(workoutKey).getDifficulty().equals("Custom")){
                mcwlocallist.add(workoutKey);
            }
        }


        Button cancelBtn = (Button)promptView.findViewById(R.id.closeBtn);
        final TextView emptyListTV = (TextView) promptView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exartlistview = (ListView)promptView.findViewById(R.id.exercisetowolistv);
        View promptView2 = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView epwunittv = (TextView) promptView2.findViewById(R.id.editExerciseWeightDisplayTv);
        epwunittv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> emptysetlist = new ArrayList<>();
        final ArrayList<Integer> emptyreplist = new ArrayList<>();
        final ArrayList<Float> emptyweightlist = new ArrayList<>();

        // Editing starts with one blank set: label #, 0 in the second list and weight 0. The three
        // lists are kept the same length by adding to all of them together.
        emptysetlist.add("#");
        emptyreplist.add(0);
        emptyweightlist.add(0f);

        final TextView workoutnametextview = (TextView)promptView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIv = (GifTextView)promptView2.findViewById(R.id.exerciseIV);
        final TextView exerciseName = (TextView)promptView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetolistv = (ListView)promptView2.findViewById(R.id.exercisetowoListView);
        final Button cancelbtn2 = (Button)promptView2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button)promptView2.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button)promptView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supercheckbox = (CheckBox) promptView2.findViewById(R.id.supersetcheckbox);
        final EditText superedittext = (EditText)promptView2.findViewById(R.id.supersetEditText);

        exartlistview.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mcwlocallist));

        // Shows the helper text only when there is no custom workout to pick.
        if (mcwlocallist.isEmpty()){
            emptyListTV.setVisibility(View.VISIBLE);
        }else{
            emptyListTV.setVisibility(View.INVISIBLE);
        }

        exartlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int wopos, long l) {

                woname = mcwlocallist.get(wopos);

                // Free users cannot add to a workout that already has 12 or more exercises; the
                // click stops there, logs the event, and the dialog stays on the list.
                if (!helperUtils.isPro){
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, " +
                                "delete some exercises or upgrade to PRO." + "\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // .custom is removed only for display; woname keeps the full key.
                workoutnametextview.setText(mcwlocallist.get(wopos).replace(".custom", ""));

                exerciseIv.setBackgroundResource(droidonroidsgif);
                exerciseName.setText(mainname);
                // The adapter receives the same three lists that save reads, so edits made through
                // it reach the saved strings.
                eelstad = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mcwlocallist.get(wopos), emptysetlist, emptyreplist, emptyweightlist);
                exercisetolistv.setAdapter(eelstad);

                dialog.setContentView(promptView2);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // An empty list would make the substring calls below use -1 and throw, so save
                // stops with a message instead.
                if (emptysetlist.size() == 0){
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }

                String strReps = "";
                String strWeight = "";
                // Joins the values with ';' and drops the trailing one: values 8 and 10 give 8;10,
                // and weights 50 and 55 give 50.0;55.0.
                for (int x = 0; x < emptyreplist.size(); x++){
                    strReps = strReps + emptyreplist.get(x) + ";";
                }
                strReps = strReps.substring(0, strReps.length() - 1);
                for (int x = 0; x < emptyweightlist.size(); x++){
                    strWeight = strWeight + emptyweightlist.get(x) + ";";
                }
                strWeight = strWeight.substring(0, strWeight.length() - 1);

                // Stays null unless the superset box is checked at the time of saving.
                String supersetVal = null;
                if (supercheckbox.isChecked()){
                    supersetVal = superedittext.getText().toString();
                }

                int exerciseArrayPositionForImageID = 0;
                int length = helperUtils.maintitle.length;

                // Finds this exercise's row in helperUtils.maintitle to pick the matching imgid
                // and exerciseClass entries; with no match, index 0 is used.
                for (int x = 0; x < length; x++){
                    if (helperUtils.maintitle[x].equals(mainname)){
                        exerciseArrayPositionForImageID = x;
                        break;
                    }
                }



                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, emptysetlist.size(), strReps, strWeight,
                            helperUtils.imgid[exerciseArrayPositionForImageID], helperUtils.exerciseClass[exerciseArrayPositionForImageID],
                                null, null, supersetVal) ;


                // The shared workouts list adapter is refreshed only when it is set.
                if (MainWorkouts.mcwl != null){
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }

                // Persists the whole workouts map after the in-memory change, before logging and
                // closing the dialog.
                helperUtils.saveWorkoutsMapToFile(ctx);

                ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, emptysetlist.size(), strReps, strWeight, supersetVal);

                dialog.dismiss();
                helperUtils.showCustomMessage(ctx, "Added To Workout!");

            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Adds a blank set to all three lists together, keeping them aligned. eelstad
                // exists by now because this button lives in the second view, which is shown only
                // after a workout is picked.
                emptysetlist.add("#");
                emptyreplist.add(0);
                emptyweightlist.add(0f);
                eelstad.notifyDataSetChanged();
                // Hiding the keyboard is best effort, and any failure is ignored.
                try{
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch (Exception e){
                }
            }
        });

        supercheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Unchecking also clears the text, so checking the box again starts with an empty
                // field.
                if (b){
                    superedittext.setVisibility(View.VISIBLE);
                    superedittext.requestFocus();
                }else{
                    superedittext.setVisibility(View.INVISIBLE);
                    superedittext.setText("");
                }
            }
        });

        cancelbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });



    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        // menuState is set before setupMainMenu on every resume; free users also get an ad placed
        // in adViewParentLayout each time.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout mLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode app = (ApplicationOnCreateCode) this.getApplication();
            app.placeAd(mLayout);
        }
    }
}
