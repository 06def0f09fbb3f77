/*
 * Shows one exercise's detail page, with an info tab, a history tab and a graphs tab, and lets the
 * user add the exercise to one of their custom workouts. onCreate reads the exercise's saved set
 * records from a shared preference string of "time:reps:weight" items joined by ";". It turns them
 * into two day-by-day chart series (estimated one-rep max and total volume) and a grouped,
 * newest-first history text. Free users get upgrade buttons and hidden graphs instead. The add
 * button opens a two-step dialog: part one picks a custom workout and part two edits the sets, and
 * saving writes them into MainWorkouts.workoutsMap and then to file.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

public class woinclinehammercurl extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set to this activity at the end of onCreate and used as the adapter context inside the
     * add-to-workout dialog, so the dialog must only open after onCreate has finished.
     */
    private Activity context;
    /**
     * Key of the workout picked in dialog part one; the save handler reads it, so it only holds a
     * valid key after a list item was tapped.
     */
    private String woname;
    /**
     * Rebuilt each time a workout is picked in the dialog; the add-set handler calls
     * notifyDataSetChanged on whichever instance was built last.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Used as the page title, as the exercise name stored into the workout, and as the lookup key
     * in helperUtils.maintitle; the preference key read in onCreate is the same literal text.
     */
    private final String mainname="Incline Hammer Curls";
    private final String primuscles="Biceps";
    private final String secmuscles="Forearms";
    private final String insdetails="1. Sit on an incline bench with your back firmly supported by the bench. Grab a dumbbell in each hand and extend your arms down by your side. Have your palms facing towards each other.\n\n2. Begin the movement by slowly lifting the dumbbell upwards.\n\n3. Pause for a second before you slowly bring the dumbbells down again.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails="Increase the weight used to further develop the bicep muscle as you become a stronger lifter.";
    private final int diffiicon=R.drawable.mediumdif;
    /**
     * Animation drawable shown both on this page and in part two of the add-to-workout dialog.
     */
    private final int droidonroidsgif=R.drawable.subbicepinclinehammercurlsgif;


    /**
     * Builds the whole page in one pass: chart styling, chart data from saved records, tab
     * switching, history text, static exercise info, related-exercise links and the add-to-workout
     * button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pro and free layouts must both define every view id looked up below; the free one
        // must also hold upgrade1, upgrade2 and adViewParentLayout.
        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        //Set up Exercise information tabs code
        final Button infoBtn=findViewById(R.id.infoBtn);
        final Button graphBtn=findViewById(R.id.graphBtn);
        final Button historyBtn=findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout=findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout=findViewById(R.id.historyLayout);
        final LinearLayout infoLayout=findViewById(R.id.infoLayout);
        final TextView historyTV=findViewById(R.id.historyTV);
        // Both charts get the same styling below so their day labels and axes line up when shown
        // together.
        final LineChart desiredOneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart desiredVolumeGraph = (LineChart) findViewById(R.id.volumeGraph);
        // enable touch gestures
        desiredOneRMGraph.setTouchEnabled(true);
        // disable description text
        desiredOneRMGraph.getDescription().g(false);

        // This message is what a chart shows while it has no data, which is the case whenever the
        // record block below is skipped.
        desiredOneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        desiredOneRMGraph.setNoDataTextColor(Color.RED);
        desiredOneRMGraph.setHighlightPerDragEnabled(true);
        h_2 oneRMXAxis = desiredOneRMGraph.getXAxis();
        oneRMXAxis.N(3f);
        oneRMXAxis.M(3f);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10f);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);

        // x values are hours since the epoch
        oneRMXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // A new formatter is built on each call; the value is cast to long first, so
                // fractional hours are dropped. For example, 48 becomes 172,800,000 ms and is
                // printed as a day and short month in the device time zone.
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        i_2 oneRMLeftAxis = desiredOneRMGraph.getAxisLeft();
        oneRMLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMLeftAxis.H(true);
        oneRMLeftAxis.J(true);
        oneRMLeftAxis.E(0f);
        oneRMLeftAxis.j(0);
        oneRMLeftAxis.h(Color.rgb(155, 92, 116));

        // Hide the right axis
        i_2 oneRMRightAxis = desiredOneRMGraph.getAxisRight();
        oneRMRightAxis.g(false);

        //Volume graph set up code start
        desiredVolumeGraph.setTouchEnabled(true);
        desiredVolumeGraph.getDescription().g(false);

        desiredVolumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        desiredVolumeGraph.setNoDataTextColor(Color.RED);
        desiredVolumeGraph.setHighlightPerDragEnabled(true);
        h_2 volumeXAxis = desiredVolumeGraph.getXAxis();
        volumeXAxis.N(3f);
        volumeXAxis.M(3f);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);
        // Same hours-since-epoch formatter as the one-rep-max axis, so both charts label days
        // identically.
        volumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        i_2 volumeLeftAxis = desiredVolumeGraph.getAxisLeft();
        volumeLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeftAxis.H(true);
        volumeLeftAxis.J(true);
        volumeLeftAxis.E(0.0f);
        volumeLeftAxis.j(0);
        volumeLeftAxis.h(Color.rgb(155, 92, 116));

        // Hide the right axis
        i_2 volumeRightAxis = desiredVolumeGraph.getAxisRight();
        volumeRightAxis.g(false);
        //Finish graph setup code




        //Setup one rep max graph code start
            ArrayList<j_2> oneRMGraph =  new ArrayList<j_2>();
            ArrayList<j_2> volumeGraph = new ArrayList<j_2>();
            // Stored as "millis:reps:weight" records joined by ";"; "n/a" is returned when nothing
            // was ever saved for this exercise.
            String weekRecord=helperUtils.getStringSharedPref("Incline Hammer Curls","n/a");
            // Free users get working upgrade buttons and hidden charts, and weekRecord is emptied
            // so the whole graph-building block is skipped.
            if(!helperUtils.isPro){
                Button upgradeBtn1=findViewById(R.id.upgrade1);
                Button upgradeBtn2=findViewById(R.id.upgrade2);
                upgradeBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent myIntent = new Intent(view.getContext(), BuyPro.class);
                        // SINGLE_TOP with CLEAR_TOP reuses an existing BuyPro activity on the back
                        // stack instead of stacking a second one.
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                    }
                });
                upgradeBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent myIntent = new Intent(view.getContext(), BuyPro.class);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                    }
                });
                desiredVolumeGraph.setVisibility(View.INVISIBLE);
                desiredOneRMGraph.setVisibility(View.INVISIBLE);
                weekRecord="";
            }
            // Runs only when there is at least one stored record; both tests are evaluated because
            // of the non-short-circuit "|".
            if(!(weekRecord.equals("n/a")|(weekRecord.equals("")))) {
                String[] weekRecordString = weekRecord.split(";");
                for (String record : weekRecordString) {
                    String[] singleRecord = record.split(":");
                    // Each record must have three ":"-separated numeric fields; a malformed one
                    // makes valueOf throw and stops onCreate.
                    Long dateTime = Long.valueOf(singleRecord[0]);
                    int reps = Integer.valueOf(singleRecord[1]);
                    Float weight = Float.valueOf(singleRecord[2]);


                    //Check if the record is saved in metric and if your units are different, make a calculation
                    OverallDataWFloat dataRecord = MainWorkouts.overAllWFloat.get(singleRecord[0]);
                    if (dataRecord != null) {
                        if (!(dataRecord.getMetric())) {//imperial
                            // Weights stored in imperial are divided by
                            // helperUtils.metricConversion so the estimate below works on one
                            // consistent unit.
                            weight = weight / helperUtils.metricConversion;
                        }
                    } else {
                        if (!helperUtils.isMetric) {//imperial
                            weight = weight / helperUtils.metricConversion;
                        }
                    }

                    // Estimate uses weight × (1 + reps/30): 20 with 10 reps gives 20 × 1.333 =
                    // 26.67, 1 rep gives the weight itself, and 0 or negative reps give 0.
                    float OneRM;//1RM
                    if (reps > 1) {
                        OneRM = (weight * (1.0f + ((float)reps / 30)));
                    } else {
                        if (reps == 1) {
                            OneRM = weight;
                        } else {
                            OneRM = 0f;
                        }
                    }

                    // For imperial users both values are multiplied back so the charts show the
                    // user's own unit.
                    if(!helperUtils.isMetric){//imperial - need to convert back
                        OneRM=OneRM*helperUtils.metricConversion;
                        weight=weight*helperUtils.metricConversion;
                    }

                    long Dy;

                    //Move the time to 22:59:59.999 of that day, expressed in hours
                    Calendar cal=Calendar.getInstance();
                    cal.setTimeZone(TimeZone.getDefault());
                    cal.setTime(new Date(dateTime));
                    cal.set(Calendar.HOUR_OF_DAY,22);
                    cal.set(Calendar.MINUTE,59);
                    cal.set(Calendar.SECOND,59);
                    cal.set(Calendar.MILLISECOND,999);
                    // Integer division turns milliseconds into whole hours since the epoch,
                    // matching the axis formatter's input.
                    Dy=(cal.getTimeInMillis()/1000)/60/60;

                    int listLength = oneRMGraph.size();
                    //Case if lift performed on same day just with different weight
                    if (oneRMGraph.size() == 0) {

                        oneRMGraph.add(new j_2(Dy,OneRM));
                        volumeGraph.add(new j_2(Dy,(weight * reps)));

                    } else {
                        //Check if last dataEntry was done on the same day
                        //Convert last item in arraylist to date
                        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd");
                        outputFormat.setTimeZone(TimeZone.getDefault());
                        Date date = new Date((long) (Dy * 60 * 60 * 1000));
                        String dateprev = outputFormat.format(date);
                        date = new Date((long) oneRMGraph.get(listLength - 1).f() * 60 * 60 * 1000);
                        String datethis = outputFormat.format(date);
                        // Same day: keep the larger one-rep max and add to the volume. For
                        // example, 20×10 then 22×8 gives a max of 27.87 (22 × 1.267) and a volume
                        // of 200 + 176 = 376.
                        if (dateprev.equals(datethis)) {
                            //date the same
                            if (oneRMGraph.get(listLength - 1).c() < OneRM) {
                                oneRMGraph.get(listLength - 1).e(OneRM);
                            }
                            volumeGraph.get(listLength - 1).e(volumeGraph.get(listLength - 1).c() + (weight * reps));
                        } else {
                            //date different
                            oneRMGraph.add(new j_2(Dy,OneRM));
                            volumeGraph.add(new j_2(Dy,(weight * reps)));
                        }
                    }


                }

                if (oneRMGraph.size() == 1) {
                    oneRMXAxis.L(1, true);
                    oneRMXAxis.I( 24);
                    volumeXAxis.L(1, true);
                    volumeXAxis.I(24);
                }else{
                    oneRMXAxis.I( 24);
                    volumeXAxis.I(24);
                }

                // The lists hold at least one entry here, since the block only runs when at least
                // one record was parsed, so index 0 is valid as the starting min and max.
                int graphLength = oneRMGraph.size();
                float minOneRM = oneRMGraph.get(0).c();
                float maxOneRM = oneRMGraph.get(0).c();
                float minVolume = volumeGraph.get(0).c();
                float maxVolume = volumeGraph.get(0).c();
                for (int index = 0; index < graphLength; index++) {
                    if (oneRMGraph.get(index).c() < minOneRM) {
                        minOneRM = oneRMGraph.get(index).c();
                    }
                    if (oneRMGraph.get(index).c() > maxOneRM) {
                        maxOneRM = oneRMGraph.get(index).c();
                    }
                    if (volumeGraph.get(index).c() < minVolume) {
                        minVolume = volumeGraph.get(index).c();
                    }
                    if (volumeGraph.get(index).c() > maxVolume) {
                        maxVolume = volumeGraph.get(index).c();
                    }
                }

                // When the spread is under 30% of the maximum, the axis floor is lowered to half a
                // spread below the minimum. For example, min 80 and max 100 give 20/100 = 0.2 and
                // a floor of 80 − 10 = 70, never below 0.
                if (graphLength != 1) {
                    if (((maxOneRM - minOneRM) / maxOneRM) < .3) {
                        float newMin = (minOneRM - ((maxOneRM - minOneRM) * .5f));
                        if (newMin < 0) {
                            oneRMLeftAxis.G = (0);
                        } else {
                            oneRMLeftAxis.G = newMin;
                        }
                    }
                    if (((maxVolume - minVolume) / maxVolume) < .3) {
                        float newMin = (minVolume - ((maxVolume - minVolume) * .5f));
                        if (newMin < 0) {
                            volumeLeftAxis.G = (0);
                        } else {
                            volumeLeftAxis.G = newMin;
                        }

                    }
                }

        // Legend labels carry the unit text from helperUtils so they match the converted values.
        l_2 OneRMDataSet=new l_2(oneRMGraph, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
        OneRMDataSet.F0((androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary)));
        OneRMDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

        l_2 volumeDataSet=new l_2(volumeGraph, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
        volumeDataSet.F0((androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark)));
        volumeDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

        OneRMDataSet.H0(true);
        OneRMDataSet.Q0(true);
        volumeDataSet.H0(true);
        volumeDataSet.Q0(true);

        OneRMDataSet.P0((androidx.core.content.ContextCompat.getColor(this,R.color.holo_blue_dark)));

        volumeDataSet.P0((androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark)));

        // Each chart gets its own data object wrapping one data set.
        k_2 dataOneRM = new k_2(OneRMDataSet);

        desiredOneRMGraph.setData(dataOneRM);
        desiredOneRMGraph.setMaxVisibleValueCount(10);

        // create a data object with the datasets
        k_2 dataVolume = new k_2(volumeDataSet);

        // set data
        desiredVolumeGraph.setData(dataVolume);
        desiredVolumeGraph.setMaxVisibleValueCount(10);

        // invalidate makes the charts redraw with the data just set.
        desiredOneRMGraph.invalidate();
        desiredVolumeGraph.invalidate();
            }

        // Each tab button shows exactly one of the three layouts and marks itself with the darker
        // blue, while the other two buttons revert to the light blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        // Reads the same preference as the graph block, but without the free-user blanking, so
        // history is shown to every user.
        final String sharedPref=helperUtils.getStringSharedPref("Incline Hammer Curls","n/a");
        if((sharedPref.equals("n/a")|sharedPref.equals(""))){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            String content="<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
            historyTV.setText(Html.fromHtml(content));
        }
        else{
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // The records are reversed so the newest comes first; for example, records A;B;C
            // become C, B, A.
            String[] allWorkoutRecords=sharedPref.split(";");
            int length=allWorkoutRecords.length;
            String[] allWorkoutRecordsTmp=new String[length];
            for(int allWorkoutRecordsCounter=0; allWorkoutRecordsCounter< allWorkoutRecords.length; allWorkoutRecordsCounter++){
                allWorkoutRecordsTmp[allWorkoutRecordsCounter]=allWorkoutRecords[allWorkoutRecords.length-1-allWorkoutRecordsCounter];
            }
            allWorkoutRecords=allWorkoutRecordsTmp;
            // testDate holds the timestamp of the day group being built, starting with the newest
            // record, and its readable form is the first header.
            String testDate=(allWorkoutRecords[0].split(":")[0]);
            StringBuilder historyTVString=new StringBuilder("&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(testDate)) + "</u></b></big><br /><br />");
            int recordCount=0;
            ArrayList<String> historyTVSubContent= new ArrayList<String>();
            for(int allWorkoutRecordsCounter=0; allWorkoutRecordsCounter< length; allWorkoutRecordsCounter++){
                String singleWorkout= allWorkoutRecords[allWorkoutRecordsCounter];
                // At most 120 records are rendered; the rest are only reported in a note at the
                // end.
                if(recordCount>=120){
                    break;
                }
                recordCount++;
                String[] singleRecord = singleWorkout.split(":");
                String weightUnit="kg";
                // The unit label follows the record's stored unit flag when one exists, otherwise
                // the current unit.
                OverallDataWFloat selectedOverallData=MainWorkouts.overAllWFloat.get(singleRecord[0]);
                if(selectedOverallData != null){
                    if(!selectedOverallData.getMetric()){
                        weightUnit="lb";
                    }
                }else{
                    weightUnit=helperUtils.getWeightUnit();
                }
                String currentDateTime=helperUtils.formatDateTimeReadable(Long.valueOf(singleRecord[0]));
                // When the readable date changes, the previous day's buffered sets are flushed
                // before a new header is started. Because the list runs newest first, printing the
                // buffer from its end numbers that day's oldest set as Set 1.
                if(!helperUtils.formatDateTimeReadable(Long.valueOf(testDate)).equals(currentDateTime)){
                    for(int insertCounter=0; insertCounter< historyTVSubContent.size(); insertCounter++){
                        // Set 10 and above (index 9 on) use the tab1 string instead of tab2
                        // between the number and the set text.
                        if(insertCounter>=9) {
                            historyTVString.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (insertCounter + 1) + getString(R.string.tab1) + historyTVSubContent.get(historyTVSubContent.size() - 1 - insertCounter));
                        }else{
                            historyTVString.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (insertCounter + 1) + getString(R.string.tab2) + historyTVSubContent.get(historyTVSubContent.size() - 1 - insertCounter));
                        }
                    }
                    historyTVSubContent.clear();
                    // The new group's timestamp becomes the reference for later date comparisons.
                    testDate=singleRecord[0];
                    historyTVString.append("<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentDateTime + "</u></b></big><br /><br />");
                }
                // Each set renders like "10 x 20 kg", with the weight passed through
                // round3toString.
                historyTVSubContent.add("<big>" + singleRecord[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(singleRecord[2])) + "</big> <small>" +weightUnit+"</small><br />");
            }
            // Flushes the last day's sets, which the loop never reaches because no later date
            // change follows them.
            for(int insertCounter=0; insertCounter< historyTVSubContent.size(); insertCounter++){
                if(insertCounter>=9) {
                    historyTVString.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (insertCounter + 1) + getString(R.string.tab1) + historyTVSubContent.get(historyTVSubContent.size() - 1 - insertCounter));
                }else{
                    historyTVString.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (insertCounter + 1) + getString(R.string.tab2) + historyTVSubContent.get(historyTVSubContent.size() - 1 - insertCounter));
                }
            }
            historyTVSubContent.clear();
            // Compares against the full record count, so the note appears whenever records were
            // cut off.
            if(length>120){
                historyTVString.append("<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />");
            }
            Spanned content= Html.fromHtml(historyTVString.toString());
            historyTV.setText(content);
        }
        //Finish Exercise information tabs code


        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the normal back behaviour so the previous screen is restored.
                onBackPressed();
            }
        });
        pl.droidsonroids.gif.GifTextView gifholder = (pl.droidsonroids.gif.GifTextView)findViewById(R.id.droidonroidsgif);

        // The same drawable id is reused for the dialog's exercise image.
        gifholder.setBackgroundResource(droidonroidsgif);
        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);
        TextView mainname = (TextView) findViewById(R.id.mainname);
        TextView primuscles = (TextView) findViewById(R.id.primuscles);
        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);
        mainname.setText(this.mainname);
        primuscles.setText(this.primuscles);
        secmuscles.setText(this.secmuscles);
        // Two related exercises open their own pages with the same reuse-existing-instance flags
        // as the upgrade buttons.
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subbicepspidercurl);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(view.getContext(), wospidercurl.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
            }
        });
        TextView reltextone=(TextView) findViewById(R.id.reltextone);
        reltextone.setText("Spider Curl");
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subbicepezbarcurl);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(view.getContext(), woezbarcurl.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
            }
        });
        TextView reltexttwo=(TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("EZ-Bar Curl");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);
        // Assigned here, after all views are wired, and read later by the dialog.
        context=this;

        // The dialog is built fresh on every tap, so each opening starts with one empty set row.
        ImageView addtowokbtn=(ImageView) findViewById(R.id.addtowobtn);
        addtowokbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Two-step dialog: part one lists custom workouts, and picking one swaps the same Dialog's
     * content to part two for editing sets and saving.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){
        LayoutInflater li = LayoutInflater.from(ctx);
        View partOne = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);

        // The no-title feature must be requested before setContentView, since Android rejects
        // feature requests after content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(partOne);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();


        // Only workouts whose difficulty is "Custom" can receive exercises; they are listed in the
        // map's iteration order.
        ArrayList<String> mycworkoutlist = new ArrayList<String>();
        Set set0 = MainWorkouts.workoutsMap.entrySet();

        Iterator iterator0 = set0.iterator();
        while(iterator0.hasNext()) {
            Map.Entry mentry = (Map.Entry)iterator0.next();

            if(MainWorkouts.workoutsMap.get(mentry.getKey()).getDifficulty().equals("Custom")) {
                mycworkoutlist.add((String) mentry.getKey());
            }
        }

        final Button closeBtn = (Button) partOne.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) partOne.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolist=(ListView) partOne.findViewById(R.id.exercisetowolistv);

        // Part two is inflated up front so its views can be wired now and swapped in when a
        // workout is picked.
        final View parttwo = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv=(TextView) parttwo.findViewById(R.id.editExerciseWeightDisplayTv);
        String obtwo = "Weight ";
        editExerciseWeightDisplayTv.setText(obtwo + helperUtils.getWeightUnitWithParenthesis());

        // Three lockstep lists describe the sets, one entry per row, and start with a single row
        // holding "#", 0 and 0.0.
        final ArrayList<String> listone = new ArrayList<String>();
        final ArrayList<Integer> listtwo = new ArrayList<Integer>();
        final ArrayList<Float> listthree = new ArrayList<Float>();

        listone.add("#");
        listtwo.add(0);
        listthree.add(0.f);

        final TextView workoutnametextview=(TextView) parttwo.findViewById(R.id.workoutnametextview);
        final pl.droidsonroids.gif.GifTextView exerciseIV=(pl.droidsonroids.gif.GifTextView) parttwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv=(TextView) parttwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView=(ListView) parttwo.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn=(Button) parttwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn=(Button) parttwo.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn=(Button) parttwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox=(CheckBox) parttwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText=(EditText) parttwo.findViewById(R.id.supersetEditText);

        exercisetowolist.setAdapter(new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist));

        // The helper text tells the user when there are no custom workouts to pick.
        if(mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }else{
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        //Free users can have at most 12 exercises per custom workout
        exercisetowolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                woname = mycworkoutlist.get(i);
                // Free users cannot add to a workout that already has 12 or more exercises; they
                // see an upgrade dialog instead and the event is logged.
                if(!helperUtils.isPro&&MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>=12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,
                            12);
                } else {
                    // The ".custom" suffix of the stored key is hidden from the displayed workout
                    // name.
                    workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    // The adapter receives the same three lists, so the rows it shows follow what
                    // the add-set and save handlers see.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), listone, listtwo, listthree);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replaces part one with part two inside the same dialog, so close and cancel
                    // both dismiss the whole flow.
                    dialog.setContentView(parttwo);
                }
            }
        });




        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });



        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Guards against saving an exercise with no set rows.
                if(listone.size()!=0){
                    String tmpStringListTwo="";
                    // Joins values with ";" and then drops the trailing one; for example, [10, 8]
                    // becomes "10;8;" and then "10;8".
                    for(int i=0; i<listtwo.size(); i++){
                        tmpStringListTwo=tmpStringListTwo+ String.valueOf(listtwo.get(i)) +";";
                    }
                    tmpStringListTwo=tmpStringListTwo.substring(0, tmpStringListTwo.length() - 1);
                    String tmpStringListThree="";
                    for(int i=0; i<listthree.size(); i++){
                        tmpStringListThree=tmpStringListThree+ String.valueOf(listthree.get(i)) +";";
                    }
                    tmpStringListThree=tmpStringListThree.substring(0, tmpStringListThree.length() - 1);

                    // Stays null unless the superset box is checked; the checkbox handler clears
                    // the text on uncheck, so no stale comment leaks in.
                    String supersetComment=null;
                    if(supersetcheckbox.isChecked()) {
                        supersetComment=supersetEditText.getText().toString();
                    }
                    // Finds this exercise's index in the helper arrays to get its image id and
                    // class; if the name is missing, index 0 is used.
                    int arraypos=0;
                    for(int i=0;i<helperUtils.maintitle.length;i++){
                        if(helperUtils.maintitle[i].equals(mainname)){
                            arraypos=i;
                            break;
                        }
                    }

                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname,listone.size(),tmpStringListTwo,tmpStringListThree,
                            helperUtils.imgid[arraypos],helperUtils.exerciseClass[arraypos],null,null,supersetComment);

                    //refresh mcwl
                    if(MainWorkouts.mcwl!=null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Persists the updated workouts map before logging and closing, so the
                    // addition survives a restart.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,mainname,listone.size(),tmpStringListTwo,tmpStringListThree,supersetComment);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One row is appended to all three lists at once to keep them the same length.
                listone.add("#");
                listtwo.add(0);
                listthree.add(0.f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the keyboard after adding a row; any failure is ignored, since the row is
                // already added.
                try {
                    InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e){
                    //nothing
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box shows and focuses the comment field; unchecking hides and
                // empties it.
                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * menuState and the shared menu are reset on every resume, and free users get an ad placed in
     * the holder layout each time.
     */
    @Override
    protected void onPostResume(){
        super.onPostResume();
        helperUtils.menuState=2;
        helperUtils.setupMainMenu(this);
        if(!helperUtils.isPro){
            LinearLayout adviewholder= (LinearLayout)findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(adviewholder);
        }
    }
}
