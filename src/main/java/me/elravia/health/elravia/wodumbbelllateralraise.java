/*
 * Shows the detail screen for one exercise. It has three tabs: instructions, progress graphs and
 * set history. It also has a dialog that adds the exercise to a custom workout. onCreate reads the
 * exercise's stored record string ("timestamp:reps:weight" entries joined by ";") from shared
 * preferences. It folds the records into one point per local day for an estimated one-rep-max
 * chart and a total-volume chart. It then walks the same string newest-first to build HTML history
 * grouped by date. Free users get hidden graphs and upgrade buttons, and onPostResume places an ad
 * for them. showAddExerciseToWorkoutDialog lists custom workouts, swaps the dialog to a set editor
 * once one is picked, and saves the sets into MainWorkouts.workoutsMap and its file.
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

public class wodumbbelllateralraise extends androidx.appcompat.app.AppCompatActivity {
    /**
     * mainname fills only the title text. The preference key, the dialog's exercise name, the
     * maintitle lookup and the saved exercise name each repeat the same literal, so a rename has
     * to change every copy.
     */
    private final String mainname="Dumbbell Lateral Raise";
    private final String primuscles="Shoulders";
    private final String secmuscles="Traps";
    private final String insdetails="1. Hold a dumbbell in each hand and stand upright with your feet spaced at about shoulder width. Palms should be facing your torso and your elbows close to your torso. Arms fully extended by your side.\n\n2. Exhale as you lift the weights up to your sides until your arms are parallel to the floor.\n\n3. Pause for a second before you begin to lower the weights down again.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails="Also known as power partials. You may perform this exercise sitting down with your back supported.";
    private final int diffiicon=R.drawable.easydif;
    /**
     * The same GIF resource is set again by literal id in the dialog's item-click handler, so
     * changing the exercise animation means editing both places.
     */
    private final int droidonroidsgif=R.drawable.subshoulderdumbbelllateralraisegif;
    /**
     * Created anew each time a workout is picked in the dialog. The add-set button notifies it,
     * and that button sits on the editor view, which is only shown after a pick has created the
     * adapter.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Assigned to this at the end of onCreate and used as the adapter context inside the dialog,
     * which can only open after onCreate has finished.
     */
    private Activity context;
    /**
     * Key of the custom workout chosen in the dialog. It is written by the list click handler and
     * read by the save handler to find the workout in MainWorkouts.workoutsMap.
     */
    private String woname;

   
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The free layout must also contain the upgrade1 and upgrade2 buttons, which are looked up
        // only when helperUtils.isPro is false. Both layouts must hold every other id used below,
        // or findViewById returns null and the later calls throw.
        if (helperUtils.isPro)   setContentView(R.layout.wogrouppro); else setContentView(R.layout.wogroupfree);
        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTV = findViewById(R.id.historyTV);
        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        // Values on this axis are hours since the epoch, as computed from the record timestamps
        // further down. The formatter below turns them back into readable dates.
        h_2 oneRMXAxis = oneRMGraph.getXAxis();
        oneRMXAxis.N((float)3);
        oneRMXAxis.M(3.0f);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10.0F);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);
        oneRMXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat formatt = new SimpleDateFormat("dd MMM");
                formatt.setTimeZone(TimeZone.getDefault());
                // The axis value is in whole hours, so it is truncated to a long and multiplied
                // back to milliseconds. For example, 24 becomes 86,400,000 ms, which is then
                // printed as day and short month in the device time zone.
                long sortedDateL=TimeUnit.HOURS.toMillis((long)value);
                return formatt.format(new Date(sortedDateL));

            }
        });
        i_2 oneRMLeftYaxis=oneRMGraph.getAxisLeft();
        oneRMLeftYaxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMLeftYaxis.H(true);
        oneRMLeftYaxis.J(true);
        oneRMLeftYaxis.E(0f);
        oneRMLeftYaxis.j(0f);
        oneRMLeftYaxis.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);
        // The volume chart is configured with exactly the same calls and values as the one-rep-max
        // chart. A styling change to one normally needs the same change here.
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 volumeXAxis = volumeGraph.getXAxis();
        volumeXAxis.N((float)3);
        volumeXAxis.M(3.0f);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10.0F);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);
        volumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat formatt = new SimpleDateFormat("dd MMM");
                formatt.setTimeZone(TimeZone.getDefault());
                long sortedDateL=TimeUnit.HOURS.toMillis((long)value);
                return formatt.format(new Date(sortedDateL));

            }
        });
        i_2 volumeLeftYaxis=volumeGraph.getAxisLeft();
        volumeLeftYaxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeftYaxis.H(true);
        volumeLeftYaxis.J(true);
        volumeLeftYaxis.E(0f);
        volumeLeftYaxis.j(0f);
        volumeLeftYaxis.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);

        // Parallel lists with one entry per local day. They are only appended to or updated
        // together, so index k in both always refers to the same day.
        ArrayList<j_2> oneRMPoints = new ArrayList<j_2>();
        ArrayList<j_2> volumePoints = new ArrayList<j_2>();

        // Default "n/a" means nothing has been stored for this exercise. Merging below only
        // compares a record with the last point added, so records from the same day must be
        // adjacent in this string to fall into one point.
        String graphPoints= helperUtils.getStringSharedPref("Dumbbell Lateral Raise","n/a");

        // For free users the graphs are hidden and graphPoints is blanked, so the parsing block
        // below is skipped entirely. The history tab re-reads the preference and still works.
        if (!helperUtils.isPro){
            Button button_upgrade_screen1 = findViewById(R.id.upgrade1);
            Button button_upgrade_screen2 = findViewById(R.id.upgrade2);
            button_upgrade_screen1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing BuyPro instance in the task,
                    // removing anything above it, instead of stacking a new copy.
                    Intent upgrade_page_intent = new Intent(v.getContext(), BuyPro.class);
                    upgrade_page_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(upgrade_page_intent);
                }
            });
            button_upgrade_screen2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent upgrade_page_intent = new Intent(v.getContext(), BuyPro.class);
                    upgrade_page_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(upgrade_page_intent);
                }
            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            graphPoints="";
        }
        if (!(graphPoints.equals("n/a") | graphPoints.equals(""))){
            // Each record must hold at least three ":"-separated fields. A shorter record throws
            // an index exception and a non-numeric field throws from valueOf, which ends onCreate.
            String[] graphDataSplit = graphPoints.split(";");
            for (String value : graphDataSplit) {
                String[] record = value.split(":");
                Long dateL=Long.valueOf(record[0]);
                int rep=Integer.valueOf(record[1]);
                Float weightF=Float.valueOf(record[2]);
                // overAllWFloat is keyed by the raw timestamp string. When an entry exists, its
                // getMetric flag tells whether the set was logged in metric units. A weight logged
                // otherwise is divided by helperUtils.metricConversion so every record is on the
                // metric scale before the estimate.
                OverallDataWFloat tmpodwf=MainWorkouts.overAllWFloat.get(record[0]);
                if (tmpodwf!=null){
                    if (!tmpodwf.getMetric()) weightF=weightF/helperUtils.metricConversion;
                }else if (!helperUtils.isMetric) weightF=weightF/helperUtils.metricConversion;//if date not in map then it is an imported record so then check if is metric or not

                float estOneRM=0;//formula:1RM = weight x (1+(reps/30))
                // A rep count of 0 or below leaves the estimate at 0. A single rep uses the weight
                // as is. For example, 10 kg for 6 reps gives 10 × (6/30 + 1) = 12.
                if (rep>1)estOneRM=weightF*(rep/30.0f+1.0f); else if(rep==1) estOneRM=weightF;

                // Converts the metric-scale values back to the user's current unit, so both charts
                // match the unit shown in the dataset labels.
                if (!helperUtils.isMetric){estOneRM=estOneRM*helperUtils.metricConversion;weightF=weightF*helperUtils.metricConversion;}
                // Example: 12 weight units for 10 reps gives a volume of 120. Volumes from the
                // same day are summed below.
                Float totalVolumeF=weightF*rep;

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                // The timestamp is moved to 22:59:59.999 local time
                // on the same calendar day, so every set logged that day gets the same x value.
                // Example: a set at 09:15 becomes 22:59:59.999 that day, and dividing by 3,600,000
                // below keeps the 22:00 hour.
                calendar.setTime(new Date(dateL));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                long sortedDateL=calendar.getTimeInMillis();
                // Integer division by 3,600,000 gives whole hours since the epoch, which is the x
                // value stored in both point lists.
                long hours=sortedDateL/1000/60/60;
                int origSize=oneRMPoints.size();
                if (oneRMPoints.size()==0){//no data there yet then:
                    oneRMPoints.add(new j_2((float)hours,estOneRM));
                    volumePoints.add(new j_2((float)hours,totalVolumeF));
                }else{// check if data for this date exists
                    // Both x values were moved to 22:59 local time, so matching "yyyyMMdd" strings
                    // means the two records fall on the same local calendar day.
                    SimpleDateFormat formatt = new SimpleDateFormat("yyyyMMdd");
                    formatt.setTimeZone(TimeZone.getDefault());
                    // Multiplies the value read from the last one-rep-max point by 3,600,000 to
                    // turn it back into milliseconds for formatting.
                    long lastDate=(long)oneRMPoints.get(origSize-1).f()*60L*60L*1000L;
                    if (formatt.format(new Date(hours*60L*60L*1000L)).equals(formatt.format(new Date(lastDate)))){
                        //found data: keep the greater estOneRM for this date
                        if (oneRMPoints.get(origSize-1).c()<estOneRM) oneRMPoints.get(origSize-1).e(estOneRM);
                        //add volume to previous records
                        volumePoints.get(origSize-1).e(volumePoints.get(origSize-1).c()+totalVolumeF);
                    }else{// add as different date
                        oneRMPoints.add(new j_2((float)hours,estOneRM));
                        volumePoints.add(new j_2((float)hours,totalVolumeF));
                    }
                }
            }

            // Both branches give each X-axis the same value 24, which equals one day in these
            // hour-based x values. A single point additionally gets L(1, true).
            if (oneRMPoints.size()==1){//only 1 data point
                oneRMXAxis.L(1,true);
                oneRMXAxis.I((float)24);
                volumeXAxis.L(1,true);
                volumeXAxis.I((float)24);
            }else{
                oneRMXAxis.I((float)24);
                volumeXAxis.I((float)24);
            }

            // Scans both lists for their minimum and maximum. They always have the same size, so
            // index i is valid for volumePoints too.
            int numOfRecords=oneRMPoints.size();
            float oneRMMin=oneRMPoints.get(0).c();
            float oneRMMax=oneRMPoints.get(0).c();
            float volumeMin=volumePoints.get(0).c();
            float volumeMax=volumePoints.get(0).c();
            for (int i=0; i<numOfRecords; i++) {
                if (oneRMPoints.get(i).c() < oneRMMin) oneRMMin = oneRMPoints.get(i).c();
                if (oneRMPoints.get(i).c() > oneRMMax) oneRMMax = oneRMPoints.get(i).c();

                if (volumePoints.get(i).c() < volumeMin) volumeMin = volumePoints.get(i).c();
                if (volumePoints.get(i).c() > volumeMax) volumeMax = volumePoints.get(i).c();
            }

            // With one point there is no spread, so the axis start is left alone. Otherwise the
            // relative spread is (max − min) / max, and under 30% the start is moved to min minus
            // half the spread, never below 0. Example: min 40 and max 50 give 0.2, so the start
            // becomes 40 − 5 = 35. If max is 0, the ratio is NaN and the comparison is false, so
            // nothing changes.
            if (numOfRecords!=1) {//only if not 1 record then do auto adjust y axis
                float oneRMPer = (oneRMMax - oneRMMin) / oneRMMax;
                float volumePer = (volumeMax - volumeMin) / volumeMax;
                if (oneRMPer < 0.30) {//change start at y axis different from zero
                    float tempStartAt = oneRMMin - (oneRMMax - oneRMMin) * 0.5f;
                    if (tempStartAt < (float) 0) oneRMLeftYaxis.G = 0f;
                    else oneRMLeftYaxis.G = tempStartAt;
                }
                if (volumePer < 0.30) {//change start at y axis different from zero
                    float tempStartAt = volumeMin - (volumeMax - volumeMin) * 0.5f;
                    if (tempStartAt < (float) 0) volumeLeftYaxis.G = 0f;
                    else volumeLeftYaxis.G = tempStartAt;
                }
            }

            // Legend text carries the weight unit in parentheses, matching the unit the values
            // were converted into above.
            l_2 oneRMEntries = new l_2(oneRMPoints, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
            oneRMEntries.F0(androidx.core.content.ContextCompat.getColor(this,R.color.colorPrimary));
            oneRMEntries.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));
            l_2 volumeEntries = new l_2(volumePoints, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            volumeEntries.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
            volumeEntries.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

            oneRMEntries.H0(true);
            oneRMEntries.Q0(true);
            volumeEntries.H0(true);
            volumeEntries.Q0(true);

            oneRMEntries.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeEntries.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 oneRMLineData = new k_2(oneRMEntries);
            // setData hands the prepared points to each chart, and invalidate requests a redraw so
            // the new data appears right away.
            oneRMGraph.setData(oneRMLineData);
            oneRMGraph.setMaxVisibleValueCount(10);
            k_2 volumeLineData = new k_2(volumeEntries);
            volumeGraph.setData(volumeLineData);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // The three tab handlers each show their own layout and hide the other two. They give
        // their own button the darker blue and reset the other two, so adding a tab means updating
        // all three.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility((View.GONE));
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });
        graphBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility((View.GONE));
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });
        historyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility((View.VISIBLE));
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        // Re-reads the same preference rather than graphPoints, because graphPoints is blanked for
        // free users while history stays available to them.
        String cmConvHis=helperUtils.getStringSharedPref("Dumbbell Lateral Raise","n/a");
        String historyTextFin;
        if (cmConvHis.equals("n/a")|cmConvHis.equals("")){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyTextFin="<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // The split records are copied in reverse, so the last stored record is handled first
            // and the history reads newest-first.
            String[] cmConvhisSplitTemp = cmConvHis.split(";");
            String[] cmConvhisSplit=new String[cmConvhisSplitTemp.length];
            for (int k=0;k<cmConvhisSplitTemp.length;k++)cmConvhisSplit[k]=cmConvhisSplitTemp[cmConvhisSplitTemp.length-1-k];
            // The first record's date becomes the first header. tempdateTime holds the timestamp
            // of the group currently being collected.
            String[] record = cmConvhisSplit[0].split(":");
            String tempdateTime=record[0];
            historyTextFin="&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(tempdateTime))+"</u></b></big><br /><br />";
            // Collects the formatted set lines for one date group. It is flushed into
            // historyTextFin when the date changes and once more after the loop.
            ArrayList<String> STDWUArray=new ArrayList<>();
            int howManyHistoryout=0;
            for (int j=0;j< cmConvhisSplit.length; j++) {
                String value = cmConvhisSplit[j];
                // Once 120 records have been written, the remaining ones are skipped.
                // Having more than 120 stored records is what adds the "last 120 results" note.
                if (howManyHistoryout>=120) continue;
                record = value.split(":");
                // The unit label comes from the record's own metric flag when the timestamp is in
                // overAllWFloat, otherwise from the user's current unit setting.
                OverallDataWFloat tmpodwf=MainWorkouts.overAllWFloat.get(record[0]);
                String weightunittoshow;
                if (tmpodwf!=null){
                    if (tmpodwf.getMetric()) weightunittoshow="kg";else weightunittoshow="lb";
                }else{//if date not in map then it is an imported record so then check if is metric or not
                    weightunittoshow=helperUtils.getWeightUnit();
                }
                String tempdateTime2=helperUtils.formatDateTimeReadable(Long.valueOf(record[0]));
                // Two records share a group only when helperUtils.formatDateTimeReadable produces
                // identical text for both timestamps.
                if (helperUtils.formatDateTimeReadable(Long.valueOf(tempdateTime)).equals(tempdateTime2)) {
                    //add to temp string array list
                    STDWUArray.add("<big>" + (String) record[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(record[2])) + "</big> <small>"+weightunittoshow+"</small><br />");
                    tempdateTime = record[0];
                } else {
                    //display all so far from that date and set the date in bold and underline for pretty visuals, the temp string array list
                    for (int k3=0;k3<STDWUArray.size();k3++){
                        if (k3>=9)historyTextFin=historyTextFin+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(k3+1)+(String)getString(R.string.tab1)+STDWUArray.get(STDWUArray.size()-1-k3); else
                            historyTextFin=historyTextFin+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(k3+1)+(String)getString(R.string.tab2)+STDWUArray.get(STDWUArray.size()-1-k3);
                    }
                    STDWUArray.clear();//clear temp string array list
                    // A header for the new date is written after the finished group and before any
                    // of its sets.
                    historyTextFin=historyTextFin+"<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+tempdateTime2+"</u></b></big><br /><br />";//add new date in bold and underline
                    //then add new data to temp string array list and the current date that was checked will be the previous date for the next calculation
                    STDWUArray.add("<big>" + (String) record[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(record[2])) + "</big> <small>"+weightunittoshow+"</small><br />");//add data before changing previous date (tempdateTime) to current date (tempdateTime2)
                    tempdateTime = record[0];
                }
                // Counts only records that were written, so the check above stops output after 120
                // of them.
                howManyHistoryout++;
            }
            // Flushes the last group, which the loop never prints because no later date change
            // follows it. The same numbering and separator rules apply.
            for (int l3=0;l3<STDWUArray.size();l3++){
                if (l3>=9)historyTextFin=historyTextFin+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(l3+1)+(String)getString(R.string.tab1)+STDWUArray.get(STDWUArray.size()-1-l3); else
                    historyTextFin=historyTextFin+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(l3+1)+(String)getString(R.string.tab2)+STDWUArray.get(STDWUArray.size()-1-l3);
            }
            STDWUArray.clear();
            // The note is added whenever more than 120 records are stored, which matches the point
            // where the loop began skipping.
            if (cmConvhisSplit.length>120){
                historyTextFin=historyTextFin+"<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml turns the built markup (bold, underline, big, small, line breaks,
        // non-breaking spaces) into styled text.
        historyTV.setText(Html.fromHtml(historyTextFin));
        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidOnRmsGif = (GifTextView)findViewById(R.id.droidonroidsgif);
        droidOnRmsGif.setBackgroundResource(droidonroidsgif);
        ImageView diffiImg = (ImageView)findViewById(R.id.diffiicon);
        TextView insDetailsTV = (TextView)findViewById(R.id.insdetails);
        TextView addDetailsTV = (TextView)findViewById(R.id.adddetails);
        TextView mainNameTV = (TextView)findViewById(R.id.mainname);
        mainNameTV.setText(mainname);
        TextView primusclesTV = (TextView)findViewById(R.id.primuscles);
        primusclesTV.setText(primuscles);
        TextView secmusclesTV = (TextView)findViewById(R.id.secmuscles);
        secmusclesTV.setText(secmuscles);
        // Related-exercise tiles open other exercise screens with CLEAR_TOP and SINGLE_TOP, so an
        // instance already in the task is reused instead of being stacked again.
        ImageView rel1ImageView = findViewById(R.id.relbutone);
        rel1ImageView.setBackgroundResource(R.drawable.subshoulderfacepull);
        rel1ImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent wxntent = new Intent(v.getContext(), wofacefulls.class);
                wxntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(wxntent);
            }
        });
        TextView rel1TV = findViewById(R.id.reltextone);
        rel1TV.setText("Face Pull");
        ImageView rel2ImageView = findViewById(R.id.relbuttwo);
        rel2ImageView.setBackgroundResource(R.drawable.subshoulderstandingpalminonearmdumbellpress);
        rel2ImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent wxntent = new Intent(v.getContext(), wostandingpalminonearmdumbellpress.class);
                wxntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(wxntent);
            }
        });
        TextView rel2TV = findViewById(R.id.reltexttwo);
        rel2TV.setText("Standing One-Arm Dumbbell Press");

        insDetailsTV.setText(insdetails);
        addDetailsTV.setText(adddetails);
        diffiImg.setImageResource(diffiicon);
        context=this;
        ImageView addtowoionbutton = findViewById(R.id.addtowobtn);
        // The dialog is built with the view's context each time the button is pressed, so every
        // press starts with fresh set lists and a single placeholder set.
        addtowoionbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    /**
     * Runs on every resume. It marks the main menu state as 2, rebuilds the menu, and for free
     * users asks the application object to place an ad in adViewParentLayout.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState=2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro){
            LinearLayout adlayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode application= (ApplicationOnCreateCode)getApplication();
            application.placeAd(adlayout);
        }
    }

    /**
     * Uses two inflated views in one Dialog. The first lists custom workouts. Picking one swaps
     * the dialog content to the second, a set editor, whose save button writes the exercise into
     * the chosen workout. Close and cancel dismiss without saving.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater mInflater = LayoutInflater.from(ctx);
        View eTWContentView = mInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // Window features must be requested before setContentView, or Android throws when the
        // content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(eTWContentView);
        dialog.getWindow().setLayout( WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();


        final ArrayList<String> mycworkoutlist=new ArrayList<>();
        // Only workouts whose difficulty is "Custom" are offered. They appear in the map's key
        // iteration order, and the keys keep their ".custom" suffix, which is removed only for
        // display.
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if((MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom"))){
                    mycworkoutlist.add(key);
            }
        }


        Button closeBtn = eTWContentView.findViewById(R.id.closeBtn );
        TextView exerciseToWoHelperTv=eTWContentView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistview = (ListView) eTWContentView.findViewById(R.id.exercisetowolistv);

        // The editor view is inflated up front so the item-click handler can fill its title, image
        // and list and then swap it in.
        final View eTWContentView2 = mInflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView weightTv=(TextView)eTWContentView2.findViewById(R.id.editExerciseWeightDisplayTv);
        weightTv.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one entry per set, starting with a single placeholder set of 0
        // reps and 0 weight. The same lists go to EditExerciseListAdapter and are later read by
        // the save handler.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        editSets.add("#");
        editReps.add(0);
        editWeight.add((float)0);

        final TextView edittitile = (TextView)eTWContentView2.findViewById(R.id.workoutnametextview);
        final GifTextView editexerciseIV = (GifTextView)eTWContentView2.findViewById(R.id.exerciseIV);
        final TextView editexerciseNametv = (TextView)eTWContentView2.findViewById(R.id.exerciseNametv);
        final ListView editlistView = (ListView) eTWContentView2.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = eTWContentView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = eTWContentView2.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = eTWContentView2.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox =eTWContentView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText=eTWContentView2.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter arrayAdapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolistview.setAdapter(arrayAdapter);
        // The helper text is shown only when there are no custom workouts to pick.
        if (mycworkoutlist.isEmpty())exerciseToWoHelperTv.setVisibility(View.VISIBLE); else exerciseToWoHelperTv.setVisibility(View.INVISIBLE);

        exercisetowolistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                woname=mycworkoutlist.get(i);
                if(!helperUtils.isPro){
                    // Free users cannot add to a workout that already has 12 or more exercises.
                    // The upgrade dialog is shown, the event is logged, and the method returns
                    // with the workout list still displayed.
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>=12){
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                // Removes the ".custom" suffix from the key so the title shows the bare workout
                // name.
                edittitile.setText((mycworkoutlist.get(i)).replace(".custom",""));
                editexerciseIV.setBackgroundResource(R.drawable.subshoulderdumbbelllateralraisegif);
                editexerciseNametv.setText("Dumbbell Lateral Raise");
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), editSets, editReps,editWeight);

                editlistView.setAdapter(editExerciseListAdapter);
                dialog.setContentView(eTWContentView2);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty set list shows a message and saves nothing. The joins below rely on at
                // least one set being present.
                if (editSets.size()==0) helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                else {
                    String newReps="";
                    int maintContainerIndexA=0;
                    // Joins the reps with ";" and then trims the trailing separator. For example,
                    // [8, 10] becomes "8;10;" and then "8;10". Weights are joined the same way
                    // from their float text, so [12.5, 15] gives "12.5;15.0".
                    for (int i=0;i<editReps.size();i++) newReps=newReps+editReps.get(i)+";";
                    newReps=newReps.substring(0,newReps.length()-1);
                    String newWeight="";
                    for (int j=0;j<editWeight.size();j++) newWeight=newWeight+editWeight.get(j)+";";
                    newWeight=newWeight.substring(0,newWeight.length()-1);
                    String supersetTemp=null;
                    // Superset text is stored only when the box is checked; otherwise null is
                    // passed.
                    if (supersetcheckbox.isChecked())supersetTemp=supersetEditText.getText().toString();
                    // Looks up this exercise's position in helperUtils.maintitle to pick its image
                    // and class from the parallel arrays. If no title matches, the index stays 0
                    // and the first entry's image and class are used.
                    for (int cont=0;cont<helperUtils.maintitle.length;cont++){
                        if (helperUtils.maintitle[cont].equals("Dumbbell Lateral Raise")){
                            maintContainerIndexA=cont;
                            break;//exit loop
                        }
                    }
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Dumbbell Lateral Raise", editSets.size(), newReps, newWeight, helperUtils.imgid[maintContainerIndexA], helperUtils.exerciseClass[maintContainerIndexA], null, null,supersetTemp);
                    // Refreshes the workout list adapter only if it exists. Saving to file comes
                    // next so the change survives a restart.
                    if (MainWorkouts.mcwl!=null) MainWorkouts.mcwl.notifyDataSetChanged();
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,"Dumbbell Lateral Raise",editSets.size(),newReps,newWeight, supersetTemp);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Appends another placeholder set to all three lists together, keeping them
                // aligned, then tells the adapter to redraw.
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float)0);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    // Hides the soft keyboard after adding a set. Any exception here is ignored,
                    // since the set was already added.
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    //not found = dont care
                }
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking the box shows and focuses the superset field. Unchecking hides it and
                // clears its text, so a later re-check starts empty.
                if(isChecked== true){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();

                }else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });
        // Cancel dismisses without saving. The set lists belong only to this dialog call and are
        // dropped with it.
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
