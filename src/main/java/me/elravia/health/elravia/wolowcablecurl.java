/*
 * Builds the detail screen for one exercise, with three tabs: instructions, progress graphs and a
 * text history of past sets. The history comes from a shared-preference string keyed by the
 * exercise name. Each ';'-separated entry holds a date in milliseconds, a sets count and a reps
 * value, separated by ':'. onCreate parses that string twice: once into per-day chart points (pro
 * users only) and once into grouped HTML for the history tab. showAddExerciseToWorkoutDialog lets
 * the user append this exercise to one of their custom workouts. onPostResume refreshes the menu
 * and places ads for non-pro users.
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
 * Each exercise detail is driven by the constant fields below. onCreate reads them through
 * this.<name>, because local TextViews of the same names shadow them later in the method.
 */
public class wolowcablecurl extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Custom workout chosen in the dialog's list. It is set in the item click handler and read by
     * the save handler, so save only sees the last workout tapped.
     */
    private String woname;
    /**
     * Also serves as the shared-preference key for this exercise's history and as the name matched
     * against helperUtils.maintitle on save.
     */
    private final String mainname="Low Cable Curl";
    private final String primuscles = "Biceps";
    private final String secmuscles = "Forearms";
    private final String insdetails = "1. Have the pulley at the lowest position and grab the handles in each arm.\n\n" +
                                    "2. Begin to curl the weight upwards as you exhale.\n\n" +
                                    "3. Pause for a second before you begin to inhale and reverse the motion.\n\n" +
                                    "4. Repeat for the desired number of repetitions.";
    private final String adddetails = "Keep your upper arms stationary and tucked in close to your sides.";
    private final int diffiicon = R.drawable.easydif;
    /**
     * Used both as the background of the instructions GIF view and as the exercise image in the
     * dialog's second page.
     */
    private final int droidonroidsgif = R.drawable.subbicepslowcablecurlgif;
    /**
     * Assigned only at the end of onCreate. The dialog adapters read it, and the dialog can only
     * open after onCreate has returned.
     */
    private Activity context;
    /**
     * Created when a workout row is tapped. The add-set button relies on it being non-null, which
     * holds because that button lives in the dialog page shown only after the tap.
     */
    private EditExerciseListAdapter editExerciseListAdapter;


    /**
     * Chooses the pro or free layout and configures both line charts. For pro users it turns the
     * stored history into one point per day, then builds the HTML history, wires the tab buttons
     * and fills in the exercise info and related-exercise links.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two layouts must both contain every view id looked up below. Only the free layout's
        // upgrade buttons are read, and only when isPro is false.
        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        final Button infobtn = findViewById(R.id.infoBtn),graphBtn = findViewById(R.id.graphBtn),historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout),historyLayout = findViewById(R.id.historyLayout),infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTV = findViewById(R.id.historyTV);

        // The one-rep-max chart and the volume chart get identical axis setup. Only their data and
        // colours differ.
        LineChart oneRMChart = findViewById(R.id.oneRMGraph), volumeChart = findViewById(R.id.volumeGraph);

        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);
        h_2 oXAxis = oneRMChart.getXAxis();
        oXAxis.N(3f);
        oXAxis.M(3f);
        oXAxis.S(h_2.a_2.BOTTOM);
        oXAxis.i(10f);
        oXAxis.G(true);
        oXAxis.H(false);
        oXAxis.h(Color.rgb(155,92,156));
        oXAxis.F(true);
        // X values are whole hours since the epoch (see onlyDateMillis below). The formatter turns
        // them back into milliseconds and shows a local 'dd MMM' day label. A value of 24 hours is
        // 86,400,000 ms, which formats as 02 Jan in UTC.
        oXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long hours = TimeUnit.HOURS.toMillis((long) value);
                Date date = new Date(hours);
                String ret = sdf.format(date);
                return ret;
            }
        });
        i_2 oleftAxis = oneRMChart.getAxisLeft();
        oleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oleftAxis.H(true);
        oleftAxis.J(true);
        oleftAxis.E(0f);
        oleftAxis.j(0f);
        oleftAxis.h(Color.rgb(155,92,116));


        i_2 orightAxis = oneRMChart.getAxisRight();
        orightAxis.g(false);

        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);
        h_2 vXAxis = volumeChart.getXAxis();
        vXAxis.N(3f);
        vXAxis.M(3f);
        vXAxis.S(h_2.a_2.BOTTOM);
        vXAxis.i(10f);
        vXAxis.G(true);
        vXAxis.H(false);
        vXAxis.h(Color.rgb(155,92,156));
        vXAxis.F(true);
        vXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long hours = TimeUnit.HOURS.toMillis((long) value);
                Date date = new Date(hours);
                String ret = sdf.format(date);
                return ret;
            }
        });
        i_2 vleftAxis = volumeChart.getAxisLeft();
        vleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        vleftAxis.H(true);
        vleftAxis.J(true);
        vleftAxis.E(0f);
        vleftAxis.j(0f);
        vleftAxis.h(Color.rgb(155,92,116));

        i_2 vrightAxis = volumeChart.getAxisRight();
        vrightAxis.g(false);

        ArrayList<j_2> valsOne = new ArrayList<>();
        ArrayList<j_2> valsVol = new ArrayList<>();

        // "n/a" is the default when nothing is stored. Both "n/a" and an empty string are treated
        // as no history.
        String storedList = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get upgrade buttons wired to BuyPro and hidden charts. Clearing storedList
        // skips the whole graph block. The history tab still works, because it re-reads the
        // preference on its own further down.
        if(!helperUtils.isPro){
            Button upgradeBtn = findViewById(R.id.upgrade1),upgradeBtn2 = findViewById(R.id.upgrade2);

            upgradeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            });

            upgradeBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            });


            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            // An empty string, not "n/a", so the next check's second branch is what skips graph
            // building.
            storedList = "";
        }

        // The non-short-circuit | evaluates both equals calls. That is harmless here because
        // storedList is never null.
        if(!(storedList.equals("n/a") | storedList.equals(""))){
            String[] summarySplit = storedList.split(";");

            for(String summarySingle : summarySplit){
                String[] splitLine = summarySingle.split(":");
                // Each entry must have at least three ':' fields with a numeric date, an integer
                // and a float. Otherwise valueOf throws and onCreate fails.
                Long date = Long.valueOf(splitLine[0]);
                int sets = Integer.valueOf(splitLine[1]);
                Float reps = Float.valueOf(splitLine[2]);

                // Per-entry unit data is looked up by the raw date string. An entry stored
                // non-metric is divided by helperUtils.metricConversion. With no lookup record,
                // the current isMetric setting decides instead.
                OverallDataWFloat tempod = MainWorkouts.overAllWFloat.get(splitLine[0]);
                Boolean tempBool;
                if(tempod != null) {
                    tempBool = tempod.getMetric();
                    if(!tempBool){
                        reps = reps / helperUtils.metricConversion;
                    }
                }else{
                    if(!helperUtils.isMetric){
                        reps = reps / helperUtils.metricConversion;
                    }
                }

                Float oneRM;

                // Estimate: more than one set scales by 1 + sets/30. For example, sets 10 and reps
                // 60 give 60 × (1 + 10/30) = 80. One set keeps the value as is, and zero or
                // negative sets give 0.
                if(sets > 1){
                    oneRM =reps * (1f + (sets / 30.0f));
                }else if(sets == 1){
                    oneRM = reps;
                }else{
                    oneRM = 0.0f;
                }

                // When displaying non-metric, both numbers are multiplied back by metricConversion
                // after the estimate. The estimate is therefore computed in one unit and shown in
                // the user's chosen unit.
                if(!helperUtils.isMetric){
                    oneRM = oneRM * helperUtils.metricConversion;
                    reps = reps * helperUtils.metricConversion;
                }

                //For the graphs, move every entry to the same time of day so entries group by date.
                Calendar onlyDate = Calendar.getInstance();
                onlyDate.setTimeZone(TimeZone.getDefault());
                onlyDate.setTime(new Date(date));
                onlyDate.set(Calendar.HOUR_OF_DAY, 22);
                onlyDate.set(Calendar.MINUTE, 59);
                onlyDate.set(Calendar.SECOND, 59);
                onlyDate.set(Calendar.MILLISECOND, 999);
                // Divides milliseconds down to whole hours since the epoch. Pinning the time to
                // 22:59:59.999 local first gives every entry of the same day the same x value.
                long onlyDateMillis = (onlyDate.getTimeInMillis() / 1000l) / 60l / 60l;


                    int lastPos = valsOne.size();
                    if(valsOne.size() == 0){
                        valsOne.add(new j_2(onlyDateMillis, oneRM));
                        valsVol.add(new j_2(onlyDateMillis, (reps * sets)));
                    }else{
                        //Check if the last record in the list is on the same day
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        sdf.setTimeZone(TimeZone.getDefault());
                        // d1 and d2 are yyyyMMdd numbers, for example 20240115, for this entry and
                        // the last point added. Equal numbers mean the same local day. Only the
                        // last point is compared, so the merge relies on stored entries being in
                        // date order.
                        long d1 = (Long.valueOf(sdf.format(new Date(onlyDateMillis * 60l * 60l * 1000l))));

                        Date ld = new Date((long)valsOne.get(lastPos - 1).f() * 60l * 60l * 1000l);
                        long d2 = (Long.valueOf(sdf.format(ld)));

                        // On the same day the existing point is kept, per the comments inside. A
                        // different day, including an earlier one, appends a new point.
                        if(d1 == d2){
                            if(valsOne.get(lastPos - 1).c() < oneRM){
                                //new one rm, update the last position
                                valsOne.get(lastPos - 1).e(oneRM);
                            }
                            //append this entry's volume to the total volume for this day
                            valsVol.get(lastPos - 1).e(valsVol.get(lastPos - 1).c() + (reps * sets));
                        }else{
                            valsOne.add(new j_2(onlyDateMillis, oneRM));
                            valsVol.add(new j_2(onlyDateMillis, (reps * sets)));
                        }
                    }
            }


            // A single point gets the special axis call on both charts. Both branches apply the
            // same 24f setting, which matches the hour-based x units, since 24 hours make one day.
            if(valsOne.size() == 1){
                oXAxis.L(1, true);
                oXAxis.I(24f);
                vXAxis.L(1, true);
                vXAxis.I(24f);
            }else{
                oXAxis.I(24f);
                vXAxis.I(24f);
            }

            //Find min / max values and adjust the axis accordingly.

            int count = valsOne.size();

            float oAxisMin, oAxisMax, vAxisMin, vAxisMax;
            oAxisMin = valsOne.get(0).c();
            oAxisMax = valsOne.get(0).c();
            vAxisMin = valsVol.get(0).c();
            vAxisMax = valsVol.get(0).c();

            for(int x = 0;x < count;x++){

                if(valsOne.get(x).c() < oAxisMin){
                    oAxisMin = valsOne.get(x).c();
                }
                if(valsOne.get(x).c() > oAxisMax){
                    oAxisMax = valsOne.get(x).c();
                }
                if(valsVol.get(x).c() < vAxisMin){
                    vAxisMin = valsVol.get(x).c();
                }
                if(valsVol.get(x).c() > vAxisMax){
                    vAxisMax = valsVol.get(x).c();
                }
            }

            // With a single point there is no range, so the left axes keep their 0 minimum set
            // earlier.
            if(count != 1){
                // Spread is measured relative to the maximum. For example, a one-rep max ranging
                // from 80 to 100 gives a difference of 20 and a ratio of 0.2, which is below 0.30.
                // If the maximum is 0 the ratio is NaN and neither test passes.
                float oAxisDiff = oAxisMax - oAxisMin, vAxisDiff = vAxisMax - vAxisMin, oDiffPercent = oAxisDiff / oAxisMax, vDiffPercent = vAxisDiff / vAxisMax;
                if(oDiffPercent < 0.30){
                    //Start the axis half the value range below the smallest value
                    float tempMin = oAxisMin - (oAxisDiff * 0.5f);
                    // Continuing the example, 80 − 20 × 0.5 = 70 becomes the axis start. A
                    // negative result is clamped to 0 so the axis never starts below zero.
                    if(tempMin < 0){
                        oleftAxis.G = 0f;
                    }else{
                        oleftAxis.G = tempMin;
                    }
                }
                if(vDiffPercent < 0.30){
                    //Start the axis half the value range below the smallest value
                    float tempMin = vAxisMin - (vAxisDiff * 0.5f);
                    if(tempMin < 0){
                        vleftAxis.G = 0f;
                    }else{
                        vleftAxis.G = tempMin;
                    }
                }
            }


            // Series labels carry the user's weight unit, matching the conversion applied to the
            // values above.
            l_2 oDataSets = new l_2(valsOne, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oDataSets.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oDataSets.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 vDataSets = new l_2(valsVol, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            vDataSets.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            vDataSets.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oDataSets.H0(true);
            oDataSets.Q0(true);
            vDataSets.H0(true);
            vDataSets.Q0(true);

            oDataSets.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            vDataSets.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object with one data set. invalidate then redraws both
            // with the new data.
            k_2 data = new k_2(oDataSets);
            oneRMChart.setData(data);
            oneRMChart.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(vDataSets);
            volumeChart.setData(data2);
            volumeChart.setMaxVisibleValueCount(10);

            oneRMChart.invalidate();
            volumeChart.invalidate();


        }

        // The three tab buttons toggle which of the three layouts is visible and highlight the
        // active button. Each handler sets all three layouts and all three colours, so any tab can
        // be reached from any other.
        infobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infobtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infobtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infobtn.setBackgroundColor(Color.rgb(173,216,230));

            }
        });


        // Read again, independently of storedList, so free users, whose storedList was blanked,
        // still see their history.
        String storedSummary = helperUtils.getStringSharedPref(mainname, "n/a");

        String sum;
        String[] summarySplit;
        // The empty-history message is centered. Real history is start-aligned.
        if(storedSummary.equals("n/a") | storedSummary.equals("")){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            sum = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }else{
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // The reversed copy r lists entries newest first. r[0] supplies the first date header,
            // and the grouping loop starts with lastTimeImploded on that date, so no duplicate
            // header is written.
            summarySplit = storedSummary.split(";");
            //Reverse order
            String[] r = new String[summarySplit.length];
            for (int i = 0; i < summarySplit.length; i++){
                r[i] = summarySplit[summarySplit.length - 1 - i];
            }
            //Format date
            long lastTimeImploded = Long.valueOf(r[0].split(":")[0]);
            // Opens the HTML with the newest entry's readable date as the first day header.
            sum = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(lastTimeImploded) + "</u></b></big><br /><br />";

            //Foreach of the days workouts
            ArrayList<String> sets = new ArrayList<>();
            long dateImploded;
            // limited counts rendered entries. At most 120 are rendered, and the note at the end
            // appears when more entries are stored.
            int limited = 0;
            // Renders at most 120 entries. Sets are gathered per day and flushed when the readable
            // date string changes.
            for(String singleSummary : r){
                if(limited >= 120){
                    break;
                }
                String[] splitData = singleSummary.split(":");
                // Unit label per entry: 'kg' or 'lb' from the entry's own lookup record when
                // present, otherwise the current global unit.
                OverallDataWFloat tempod = MainWorkouts.overAllWFloat.get(splitData[0]);
                String weightUnit;
                if(tempod != null){
                    Boolean tempBool;
                    tempBool = tempod.getMetric();
                    if(tempBool){
                        weightUnit = "kg";
                    }else{
                        weightUnit = "lb";
                    }
                }else{
                    weightUnit = helperUtils.getWeightUnit();
                }

                String tempDate;
                dateImploded = Long.valueOf(splitData[0]);
                tempDate = helperUtils.formatDateTimeReadable(dateImploded);

                //If it's a new date
                if(!helperUtils.formatDateTimeReadable(lastTimeImploded).equals(tempDate)){
                    // The sets collected for the previous day are flushed before the new date
                    // header is written.
                    int c = 0;
                    for(String singleset : sets){
                        //Display the old sets
                        if(c >= 9){
                            // Sets were collected newest first, so indexing from the end prints
                            // each day's sets oldest first as Set 1, Set 2 and so on. From Set 10
                            // on a different spacer string (tab1 rather than tab2) is used.
                            sum += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (c + 1) + getString(R.string.tab1) + sets.get(sets.size() - 1 - c);
                        }else{
                            sum += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (c + 1) + getString(R.string.tab2) + sets.get(sets.size() - 1 - c);
                        }
                        c++;
                    }
                    sets.clear();

                    //Add the new date
                    sum += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + tempDate + "</u></b></big><br /><br />";
                }
                //New set
                sets.add("<big>" + splitData[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(splitData[2])) + "</big> <small>" + weightUnit + "</small><br />");

                // Remembered for the next entry's new-day check.
                lastTimeImploded = Long.valueOf(splitData[0]);
                limited++;
            }

            // Flushes the sets of the last day, which the loop leaves pending because no later
            // date change triggers them.
            for(int c = 0;c < sets.size();c++){
                if(c >= 9){
                    sum += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (c+1) + getString(R.string.tab1) + sets.get(sets.size() - 1 - c);
                }else{
                    sum += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (c+1) + getString(R.string.tab2) + sets.get(sets.size() - 1 - c);
                }
            }
            sets.clear();

            // r.length is the full stored count, so the note appears exactly when the 120 limit
            // cut entries off.
            if(r.length > 120){
                sum += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }


        }
        // Renders the built HTML, including the big, small, b and u tags, through Html.fromHtml.
        historyTV.setText(Html.fromHtml(sum));




        ImageView backarrowIV = findViewById(R.id.backArrowIV);
        backarrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        // The remaining views show the constant exercise details. Locals such as mainname shadow
        // the fields, hence the this. prefix when reading the strings.
        GifTextView groundtxtview = (GifTextView) findViewById(R.id.droidonroidsgif);
        groundtxtview.setBackgroundResource(droidonroidsgif);
        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView mainname = (TextView) findViewById(R.id.mainname);
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);
        TextView primuscles = (TextView) findViewById(R.id.primuscles);
        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);


        mainname.setText(this.mainname);
        primuscles.setText(this.primuscles);
        secmuscles.setText(this.secmuscles);

        ImageView relbut = (ImageView) findViewById(R.id.relbutone);

        relbut.setBackgroundResource(R.drawable.subbicepbarbellcurls);
        // Related-exercise links open other detail activities. CLEAR_TOP with SINGLE_TOP reuses an
        // existing instance in the back stack instead of stacking a duplicate.
        relbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent afterwoIntent = new Intent(v.getContext(), wobarbellcurl.class);
                afterwoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(afterwoIntent);
            }
        });
        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Barbell Curl");

        ImageView relbut1 = (ImageView) findViewById(R.id.relbuttwo);
        relbut1.setBackgroundResource(R.drawable.subbicepspidercurl);
        relbut1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent afterwoIntent = new Intent(v.getContext(), wospidercurl.class);
                afterwoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(afterwoIntent);
            }
        });
        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Spider Curl");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);

        // Must run before the add-to-workout button can be clicked, because the dialog's adapters
        // read this field.
        context = this;

        ImageView addwobutton = findViewById(R.id.addtowobtn);
        addwobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAddExerciseToWorkoutDialog(v.getContext());

            }
        });
    }




    /**
     * Two-page dialog. Page one lists custom workouts. Tapping one swaps in page two, where sets
     * are edited and saved into that workout. Inside, context means the parameter, while the
     * activity field is reached through this.context or wolowcablecurl.this.context.
     */
    private void showAddExerciseToWorkoutDialog(final Context context){
        final LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog alertDialog = new Dialog(context);

        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(dialogView);
        Window window = alertDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.show();

        // Only workouts whose difficulty equals "Custom" can receive exercises.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        for(String woname : MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(woname).getDifficulty().equals("Custom")){
                mycworkoutlist.add(woname);
            }
        }

        Button closedialogbutton = dialogView.findViewById(R.id.closeBtn);
        final TextView helperText = dialogView.findViewById(R.id.exerciseToWoHelperTv);

        final ListView exercisetowolistview = dialogView.findViewById(R.id.exercisetowolistv);

        final View addExerciseToWorkoutPartTwo = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        ((TextView) addExerciseToWorkoutPartTwo.findViewById(R.id.editExerciseWeightDisplayTv)).setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Parallel lists, one element per set, start with one placeholder set: '#', 0 reps and 0.0
        // weight. Add-set appends one element to each list, keeping them the same length.
        final ArrayList<String> sets = new ArrayList<>();
        final ArrayList<Integer> reps = new ArrayList<>();
        final ArrayList<Float> weight = new ArrayList<>();
        sets.add("#");
        reps.add(0);
        weight.add(0.0f);

        final TextView workoutnametextview = addExerciseToWorkoutPartTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = addExerciseToWorkoutPartTwo.findViewById(R.id.exerciseIV);
        final TextView exercisenametv = addExerciseToWorkoutPartTwo.findViewById(R.id.exerciseNametv);
        final ListView editexerciselistview = addExerciseToWorkoutPartTwo.findViewById(R.id.exercisetowoListView);
        final Button cancelbtn = addExerciseToWorkoutPartTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addsetbtn = addExerciseToWorkoutPartTwo.findViewById(R.id.editAddSetBtn);
        final Button savebtn = addExerciseToWorkoutPartTwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox superset = addExerciseToWorkoutPartTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersettext = addExerciseToWorkoutPartTwo.findViewById(R.id.supersetEditText);

        // The helper text is shown only when there is no custom workout to pick.
        exercisetowolistview.setAdapter(new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        if(mycworkoutlist.isEmpty()){
            helperText.setVisibility(View.VISIBLE);
        }else{
            helperText.setVisibility(View.INVISIBLE);
        }


        exercisetowolistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                woname = mycworkoutlist.get(position);
                    // Free users are capped at 12 exercises per custom workout. Reaching the cap
                    // shows the upgrade dialog and logs the event instead of opening page two.
                    if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    }else {
                        workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                        exerciseIV.setBackgroundResource(droidonroidsgif);
                        exercisenametv.setText(mainname);
                        editExerciseListAdapter = new EditExerciseListAdapter(wolowcablecurl.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), sets, reps, weight);
                        editexerciselistview.setAdapter(editExerciseListAdapter);
                        // Replaces the dialog content in place, so the same Dialog instance is
                        // later dismissed by save or cancel.
                        alertDialog.setContentView(addExerciseToWorkoutPartTwo);
                    }
            }
        });

        closedialogbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Saves the current set lists into the chosen workout, persists all workouts to file, logs
        // the event and closes the dialog.
        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String setreps = "",setweight = "";

                // With at least one element, the joins below always leave a trailing ';' to trim.
                // With none, substring(0, -1) would throw, and this check avoids that.
                if(sets.size() != 0){

                    for(int x = 0;x < reps.size();x++){
                        setreps += String.valueOf(reps.get(x)) + ";";
                    }
                    // For example, reps [8, 10] become "8;10;" and are trimmed to "8;10". Weights
                    // are joined the same way.
                    setreps = setreps.substring(0, setreps.length() - 1);

                    for(int x = 0;x < weight.size();x++){
                        setweight += String.valueOf(weight.get(x)) + ";";
                    }
                    setweight = setweight.substring(0, setweight.length() - 1);

                    // The superset text is passed only when the box is checked. Otherwise null is
                    // stored.
                    String ss = null;

                    if(superset.isChecked()){
                        ss = supersettext.getText().toString();
                    }

                    //Find the array position for this exercise
                    int am = 0;
                    // Finds this exercise's index in helperUtils.maintitle to pick its image and
                    // class. If no title matches, index 0 is used.
                    for(int x = 0;x < helperUtils.maintitle.length;x++){
                        if(helperUtils.maintitle[x].equals(mainname)){
                            am = x;
                            break;
                        }
                    }

                    // woname is the workout last tapped in page one. The shared list adapter is
                    // refreshed if it exists, then the whole workouts map is written to file.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, sets.size(), setreps, setweight, helperUtils.imgid[am], helperUtils.exerciseClass[am], null, null, ss);
                        if(MainWorkouts.mcwl != null) {
                            MainWorkouts.mcwl.notifyDataSetChanged();
                        }
                    helperUtils.saveWorkoutsMapToFile(context);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, sets.size(), setreps, setweight, ss);

                        alertDialog.dismiss();
                        helperUtils.showCustomMessage(context, "Added To Workout!");

                }else{
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                }
            }
        });

        // Appends one placeholder set to all three lists, then redraws the set list.
        addsetbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sets.add("#");
                reps.add(0);
                weight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard. Any exception from the lookup is caught and ignored, so
                // adding a set never fails because of the keyboard.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }catch(Exception e){

                }

            }
        });

        // Unchecking hides the superset field and clears its text, so a hidden value is never
        // saved.
        superset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    supersettext.setVisibility(View.VISIBLE);
                    supersettext.requestFocus();
                }else{
                    supersettext.setVisibility(View.INVISIBLE);
                    supersettext.setText("");
                }
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Runs after every resume. It marks menu state 2, rebuilds the main menu for this screen and,
     * for non-pro users, places an ad in the ad container.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if(!helperUtils.isPro) {
            LinearLayout placeAdsLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(placeAdsLayout);
        }
    }



}
