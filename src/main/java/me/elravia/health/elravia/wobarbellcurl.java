/*
 * Builds the barbell curl exercise screen. It shows fixed instructions, muscle groups, a
 * demonstration GIF and two related-exercise links, and for pro users it turns the stored set
 * history into two line charts, one of estimated one-rep max per day and one of daily volume. The
 * same history string, read from shared preferences under the exercise name, is also rendered as
 * day-grouped HTML, newest first, in a history tab, and three buttons switch between the info,
 * graph and history layouts. A button opens a two-step dialog that picks a custom workout,
 * collects sets, then appends the exercise and saves the workout map. onCreate does all layout and
 * data work, onPostResume refreshes the menu and ads, and the dialog's listeners share the
 * editSets, editReps and editWeight lists and the woname field.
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

public class wobarbellcurl extends androidx.appcompat.app.AppCompatActivity{
    /**
     * Serves both as the title text and as the shared-preferences key for this exercise's history;
     * the dialog and save code write the literal "Barbell Curl" separately.
     */
    private final String mainname = "Barbell Curl";
    private final String primuscles = "Biceps";
    private final String secmuscles = "Forearms";
    private final String insdetails = "1. Stand up straight and grip a barbell at about shoulder width apart. Keep your elbows close to your torso and your palms should be facing forward.\n\n2. Breath out as you curl the barbell forwards and up. Contract your biceps as you do this.\n\n3. Pause for a second when the barbell reaches about shoulder height.\n\n4. Breath in as you slowly lower the barbell down.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "Alter the grip-width to target various muscles in your bicep.";
    /**
     * Resource id shown in the info layout and reused as the exercise GIF in the dialog's second
     * step.
     */
    private final int droidonroidsgif = R.drawable.subbicepbarbellcurlsgif;
    private final int diffiicon = R.drawable.easydif;
    /**
     * Key of the custom workout picked in the dialog's first step; the list click sets it and the
     * save button reads it, and save is only visible after a pick.
     */
    private String woname;
    /**
     * Assigned near the end of onCreate and used as the adapters' context inside the dialog, which
     * can only open after that assignment.
     */
    private Activity context;
    /**
     * Created on each workout pick; the add-set button calls notifyDataSetChanged on it, and that
     * button lives in the second dialog view, shown only after the pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The free layout must contain upgrade1, upgrade2 and adViewParentLayout, which later code
        // looks up only when isPro is false.
        if (helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }
        final Button infoBtn = (Button)findViewById(R.id.infoBtn);
        final Button graphBtn = (Button)findViewById(R.id.graphBtn);
        final Button historyBtn = (Button)findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout)findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout)findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout)findViewById(R.id.infoLayout);
        final TextView historyTv = (TextView)findViewById(R.id.historyTV);

        LineChart oneRMgraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumegraph = (LineChart) findViewById(R.id.volumeGraph);

        /* One rep max graph stuff */
        oneRMgraph.setTouchEnabled(true);
        oneRMgraph.getDescription().g(false);
        oneRMgraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMgraph.setNoDataTextColor(Color.RED);
        oneRMgraph.setHighlightPerDragEnabled(true);

        h_2 xOne = oneRMgraph.getXAxis();
        xOne.N(3f);
        xOne.M(3f);
        xOne.S(h_2.a_2.BOTTOM);
        xOne.i(10f);
        xOne.G(true);
        xOne.H(false);
        xOne.h(Color.rgb(155,92,156));
        xOne.F(true);
        // Treats the x value as whole hours since the epoch. For example, 480000 becomes 480000 ×
        // 3,600,000 = 1,728,000,000,000 ms, which is then formatted as day and short month in the
        // default time zone.
        xOne.O(new o1.d_2(){
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                TimeZone tz = TimeZone.getDefault();
                simpleDateFormat.setTimeZone(tz);
                // The cast truncates, so a fractional value is labelled by the hour it falls in.
                long vc = (long)value;
                String dateFormat = simpleDateFormat.format(new Date(TimeUnit.HOURS.toMillis(vc)));
                return dateFormat;
            }
        });

        i_2 yOne = oneRMgraph.getAxisLeft();
        yOne.e0(i_2.b_2.OUTSIDE_CHART);
        yOne.H(true);
        yOne.J(true);
        yOne.E(0);
        yOne.j(0f);
        yOne.h(Color.rgb(155,92,116));
        i_2 yOneRight = oneRMgraph.getAxisRight();
        yOneRight.g(false);
        /* ----- */

        /* Volume graph stuff */
        volumegraph.setTouchEnabled(true);
        volumegraph.getDescription().g(false);
        volumegraph.setNoDataText("Not enough data - complete some more workouts.");
        volumegraph.setNoDataTextColor(Color.RED);
        volumegraph.setHighlightPerDragEnabled(true);

        h_2 xVol = volumegraph.getXAxis();
        xVol.N(3f);
        xVol.M(3f);
        xVol.S(h_2.a_2.BOTTOM);
        xVol.i(10f);
        xVol.G(true);
        xVol.H(false);
        xVol.h(Color.rgb(155,92,156));
        xVol.F(true);
        // Same formatter as on the one-rep-max axis, so both charts label days identically.
        xVol.O(new o1.d_2(){
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                TimeZone tz = TimeZone.getDefault();
                simpleDateFormat.setTimeZone(tz);
                long vc = (long)value;
                String dateFormat = simpleDateFormat.format(new Date(TimeUnit.HOURS.toMillis(vc)));
                return dateFormat;
            }
        });

        i_2 yVol = volumegraph.getAxisLeft();
        yVol.e0(i_2.b_2.OUTSIDE_CHART);
        yVol.H(true);
        yVol.J(true);
        yVol.E(0);
        yVol.j(0f);
        yVol.h(Color.rgb(155,92,116));
        i_2 yVolRight = volumegraph.getAxisRight();
        yVolRight.g(false);
        /* ---- */

        ArrayList<j_2> one = new ArrayList<>(); // One rep max array.
        ArrayList<j_2> two = new ArrayList<>(); // Volume array.

        // Each stored set is "millis:reps:weight", and sets are joined by ';'. The history tab
        // treats the last entry as the newest, and the default "n/a" means nothing has been
        // stored.
        String himort = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get working upgrade buttons, hidden charts and an emptied string that skips
        // the whole graph block. The history tab re-reads the preference, so their text history
        // still shows.
        if (!helperUtils.isPro){
            Button upgrade1 = (Button)findViewById(R.id.upgrade1);
            Button upgrade2 = (Button)findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing BuyPro instance on the back
                    // stack to the front instead of stacking a new one.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            volumegraph.setVisibility(View.INVISIBLE);
            oneRMgraph.setVisibility(View.INVISIBLE);
            himort = "";
        }
        // Entered only for a pro user with a stored, non-empty history.
        if (!(himort.equals("n/a") | himort.equals(""))) {
            String[] b = himort.split(";");
            for (String a : b) {
                // Index 0 holds the epoch millis, 1 the reps and 2 the stored weight; a set with
                // fewer than three parts throws here.
                String[] datereadstring_of_set = a.split(":");
                Long datereadlong_of_set = Long.valueOf(datereadstring_of_set[0]);
                int reps_of_set = Integer.valueOf(datereadstring_of_set[1]);
                Float metricWeight_of_set = Float.valueOf(datereadstring_of_set[2]);
                Float imperialWeight_of_set = metricWeight_of_set / helperUtils.metricConversion;

                float oneRepMax_of_set;
                float volume_of_set;

                // The session that logged this set is looked up by its timestamp string; if none
                // is found, the app's current unit setting decides.
                OverallDataWFloat sessionweights = MainWorkouts.overAllWFloat.get(datereadstring_of_set[0]);
                boolean restMetric = sessionweights != null ? sessionweights.getMetric() : helperUtils.isMetric;
                // For a non-metric session, the stored weight divided by metricConversion replaces
                // the weight used below.
                if (!restMetric) {
                    metricWeight_of_set = imperialWeight_of_set;
                }

                // Epley-style estimate, weight × (1 + reps/30). For example, 60 × 10 reps gives 60
                // × (1 + 10/30) = 80. One rep counts as the weight itself, and zero or negative
                // reps give 0.
                if (reps_of_set > 1) {
                    oneRepMax_of_set = metricWeight_of_set * (1 + ((float) reps_of_set / 30f));
                } else if (reps_of_set == 1) {
                    oneRepMax_of_set = metricWeight_of_set;
                } else {
                    oneRepMax_of_set = 0f;
                }

                // Here, the default for helperUtils.isMetric is correct.
                if (!helperUtils.isMetric) {
                    // Both the estimate and the set weight are multiplied back, so a set from a
                    // non-metric session shown in imperial ends at its stored value: stored 100
                    // gives 100/c × c = 100.
                    oneRepMax_of_set = oneRepMax_of_set * helperUtils.metricConversion;
                    metricWeight_of_set = metricWeight_of_set * helperUtils.metricConversion;
                }

                /*
                    This block moves the full datereadlong_of_set to 22:59:59.999 of
                    its own day and converts the result to hours.
                 */
                // Every set from the same local day lands on the same hour value, so sets of one
                // day share one x position.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(datereadlong_of_set));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                // Integer division truncates to whole hours since the epoch (3,599,999 ms gives
                // 0), so the minutes and seconds set above never reach the x value.
                long dateReadHoursConvertedToGMT = cal.getTimeInMillis()/1000/60/60;
                /*
                    dateReadHoursConvertedToGMT contains the recalculated value in hours
                    and is used for graphing.
                 */
                int arrayListSize = one.size();
                // one and two are always appended together, so they keep equal sizes and index i
                // in each refers to the same day.
                if (one.size()==0){
                    one.add(new j_2((float)dateReadHoursConvertedToGMT,(float)oneRepMax_of_set));
                    two.add(new j_2((float)dateReadHoursConvertedToGMT, (float)(metricWeight_of_set * reps_of_set)));
                }else{
                    SimpleDateFormat dateFormatInLoop = new SimpleDateFormat("yyyyMMdd");
                    dateFormatInLoop.setTimeZone(TimeZone.getDefault());
                    // The new hour value and the last point's value are both turned back into
                    // local yyyyMMdd strings. Only a set on the same day as the most recent point
                    // is merged; earlier points are never revisited.
                    String loopTimeReadable = dateFormatInLoop.format(new Date(dateReadHoursConvertedToGMT*60*60*1000));
                    String lastPointTimeReadable = dateFormatInLoop.format(new Date((long) one.get(arrayListSize - 1).f()*60*60*1000));
                    // Example: 60 × 10 and then 70 × 5 on one day give estimates 80 and 70 × (1 +
                    // 5/30) ≈ 81.67. The point keeps 81.67, and the volume grows from 600 to 600 +
                    // 350 = 950.
                    if (loopTimeReadable.equals(lastPointTimeReadable)){
                        // Same day, check 1RM is higher than previous set and add volume for this set.
                        if (one.get((arrayListSize - 1)).c()<oneRepMax_of_set){
                            one.get((arrayListSize -1)).e((float)oneRepMax_of_set);
                        }
                        two.get((arrayListSize - 1)).e((float)(two.get((arrayListSize -1)).c() + (metricWeight_of_set * reps_of_set)));
                    }else{
                        // Different day, add new entry for 1RM and Volume
                        one.add(new j_2((float)dateReadHoursConvertedToGMT,(float)oneRepMax_of_set));
                        two.add(new j_2((float)dateReadHoursConvertedToGMT, (float)(metricWeight_of_set * reps_of_set)));
                    }
                }
            }
            if (one.size()==1){
                xOne.L(1,true);
                xOne.I(24f);
                xVol.L(1,true);
                xVol.I(24f);
            }else{
                xOne.I(24f);
                xVol.I(24f);
            }
            // Set Y-Axis Min dynamically, never below 0.
            int siz = one.size();
            // Seeds the minimum and maximum from the first point, relying on the loop above having
            // added at least one point; two is read at the same indexes because its size equals
            // one's.
            float onemin = one.get(0).c();
            float onemax = one.get(0).c();
            float volmin = two.get(0).c();
            float volmax = two.get(0).c();
            for(int x=0; x<siz; x++){
                if (one.get(x).c() < onemin) {
                    onemin = one.get(x).c();
                }
                if (one.get(x).c() > onemax) {
                    onemax = one.get(x).c();
                }
                if (two.get(x).c() < volmin) {
                    volmin = two.get(x).c();
                }
                if (two.get(x).c() > volmax) {
                    volmax = two.get(x).c();
                }
            }
            // A single point has no spread, so no lower bound is computed for it.
            if (!(siz == 1)) {
                float onediff = onemax - onemin;
                float voldiff = volmax - volmin;
                // Only a narrow spread moves the floor. With onemin 80 and onemax 100, the
                // difference is 20 and 20/100 = 0.2 < 0.3, so yOne.G becomes 80 − 0.5 × 20 = 70. A
                // 50-to-100 spread (0.5) leaves yOne.G unassigned here.
                if (!((onediff / onemax) < 0.3)) {
                    // Max at least 30% higher than the smallest point.
                } else {
                    float addpoint = onemin - (0.5f * onediff);
                    if (addpoint < 0) {
                        yOne.G = 0;
                    } else {
                        yOne.G = addpoint;
                    }
                }
                if (!((voldiff / volmax) < 0.3)) {
                    // Max at least 30% higher than the smallest point.
                } else {
                    // Same rule for volume: volmin 900 and volmax 1000 give 100/1000 = 0.1, so
                    // yVol.G = 900 − 50 = 850.
                    float addpoint = volmin - (0.5f * voldiff);
                    if (addpoint < 0) {
                        yVol.G = 0;
                    } else {
                        yVol.G = addpoint;
                    }
                }
            }

            // Legend labels carry the app's current weight unit, the same setting that drove the
            // final conversion in the loop.
            l_2 setOne = new l_2(one, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());//here we set the line name
            setOne.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));//here we set line color
            setOne.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));//and value color
            l_2 setTwo = new l_2(two, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            setTwo.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            setTwo.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            setOne.H0(true); // Cubic line
            setOne.Q0(true); // Circles
            setTwo.H0(true);
            setTwo.Q0(true);

            setOne.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));//here we set point color
            setTwo.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 dataOne = new k_2(setOne);//here we add created line to the chart
            oneRMgraph.setData(dataOne);
            oneRMgraph.setMaxVisibleValueCount(10);

            k_2 dataTwo = new k_2(setTwo);
            volumegraph.setData(dataTwo);
            volumegraph.setMaxVisibleValueCount(10);

            // Redraws both charts with the data just attached.
            oneRMgraph.invalidate();
            volumegraph.invalidate();
        }

        // Each tab button shows its own layout, hides the other two, takes the darker blue and
        // resets the others to light blue. No tab is selected in code, so the starting state comes
        // from the layout file.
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

        /* Display entire history instead of graphs. */
        String historyString = helperUtils.getStringSharedPref(this.mainname, "n/a");
        // The preference is read again rather than reusing himort, because himort was blanked for
        // free users.
        if (historyString.equals("n/a")| historyString.equals("")) {
            // empty shared preference.
            historyTv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            historyString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTv.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
            String[] b = historyString.split(";"); //This is the array of sets.
            String[] brev = new String[b.length]; //new array to store the reversed array.
            int ri = 0; //reversed index. Counter to help me reverse b into brev.
            int bLen = b.length;
            //let's reverse the array so's the newest most recent results appear at the start.
            for (int bb = 0; bb < b.length; bb++) {
                // Copies b back to front, so brev[0] is the last stored set: a, b, c becomes c, b,
                // a.
                brev[ri] = b[((b.length - 1) - bb)];
                ri++;
            }
            String[] templine = brev[0].split(":"); //This is the 0 array of brev, the most recent set.
            String reminder = templine[0]; //This is the datereadlong of the most recent set.
            // The first day heading is written from the newest set before the loop, so the first
            // iteration always lands in the same-day branch.
            historyString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(reminder)) + "</u></b></big><br /><br />";
            List<String> tempSameDayAllSets = new ArrayList<>();
            int count = 0;

            // Walks sets newest first and collects consecutive sets whose readable date equals the
            // previous set's. When the date changes, the collected group is written out and a new
            // heading starts, so grouping depends on formatDateTimeReadable giving equal strings
            // within a day.
            for (int main = 0; main < bLen; main++) {
                //brev[i] corresponds to set.
                String setString = brev[main];
                // Once count reaches 120, the remaining older sets are skipped. The loop still runs
                // to the end; the note below shows only when there are more than 120 sets.
                if(count >= 120){
                    // Get the last 120 results
                    continue;
                }
                String[] templine2 = setString.split(":"); //This is the main array of individual reversed sets.
                String tempweightunit;
                // The unit label comes from the logging session, else from the app setting; the
                // weight is printed as stored, rounded by round3toString.
                OverallDataWFloat sessionweights = MainWorkouts.overAllWFloat.get(templine2[0]);
                if(sessionweights != null) {
                    tempweightunit = sessionweights.getMetric() ? "kg" : "lb";
                } else {
                    tempweightunit = helperUtils.getWeightUnit();
                }

                String dateTempSet = helperUtils.formatDateTimeReadable(Long.valueOf(templine2[0])); //Readable date of this set
                if (helperUtils.formatDateTimeReadable(Long.valueOf(reminder)).equals(dateTempSet)) {
                    tempSameDayAllSets.add("<big>" + templine2[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(templine2[2])) + "</big> <small>" + tempweightunit + "</small><br />");
                    reminder = templine2[0];
                    count++;
                } else {
                    // The group was built newest first, so reading it from the end prints the
                    // day's sets oldest first as Set 1, Set 2 and so on. From the tenth set on,
                    // the two-digit numbers use R.string.tab1 instead of tab2.
                    int tssass = tempSameDayAllSets.size();
                    for (int j = 0; j < tssass; j++) {
                        if (j >= 9) {
                            historyString = historyString + ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set ") + (j + 1) + getString(R.string.tab1) + (tempSameDayAllSets.get((tssass - 1) - j));
                        } else {
                            historyString = historyString + ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set ") + (j + 1) + getString(R.string.tab2) + (tempSameDayAllSets.get((tssass - 1) - j));
                        }
                    }
                    // Clearing before adding this set makes it the first entry of the new day's
                    // group.
                    tempSameDayAllSets.clear();

                    historyString = historyString + ("<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + dateTempSet + "</u></b></big><br /><br />");

                    tempSameDayAllSets.add("<big>" + templine2[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(templine2[2])) + "</big> <small>" + tempweightunit + "</small><br />");
                    reminder = templine2[0];
                    count++;
                }
            }

            // The loop ends with the last day's group still pending, so it is written out here in
            // the same way.
            int tssass2 = tempSameDayAllSets.size();
            for (int y = 0; y < tssass2; y++) {
                if (y >= 9) {
                    historyString = historyString + ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set ") + (y + 1) + getString(R.string.tab1) + (tempSameDayAllSets.get((tssass2 - 1) - y));
                } else {
                    historyString = historyString + ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set ") + (y + 1) + getString(R.string.tab2) + (tempSameDayAllSets.get((tssass2 - 1) - y));
                }
            }
            tempSameDayAllSets.clear();

            // bLen counts every stored set, so the note appears exactly when more than 120 exist,
            // matching the cap on count.
            if (bLen > 120) {
                historyString = historyString + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

        }
        // Html.fromHtml renders the tags and &nbsp; padding built above.
        historyTv.setText(Html.fromHtml(historyString));
        /* ------ */

        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((GifTextView) findViewById(R.id.droidonroidsgif)).setBackgroundResource(droidonroidsgif);
        ImageView difficonimg = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailsgg = (TextView) findViewById(R.id.insdetails);
        TextView adddetailsgg = (TextView) findViewById(R.id.adddetails);
        ((TextView) findViewById(R.id.mainname)).setText(mainname);
        ((TextView) findViewById(R.id.primuscles)).setText(primuscles);
        ((TextView) findViewById(R.id.secmuscles)).setText(secmuscles);
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        // Related-exercise tiles open their own screens with the same reuse flags as the upgrade
        // buttons.
        relbutone.setBackgroundResource(R.drawable.subbicepinclinehammercurls);
        relbutone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //relbutone img clicked
                Intent i = new Intent(v.getContext(), woinclinehammercurl.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        ((TextView) findViewById(R.id.reltextone)).setText("Incline Hammer Curl");
        ImageView reltwo = (ImageView) findViewById(R.id.relbuttwo);
        reltwo.setBackgroundResource(R.drawable.subbicepmachinebicepcurls);
        reltwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //reltwo img clicked
                Intent i = new Intent(v.getContext(), womachinebicepcurl.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        ((TextView) findViewById(R.id.reltexttwo)).setText("Machine Bicep Curl");
        insdetailsgg.setText(insdetails);
        adddetailsgg.setText(adddetails);
        difficonimg.setImageResource(diffiicon);
        // ----


        context = wobarbellcurl.this;
        // relating addtowobtn to addExerciseToWorkoutDialog()
        ((ImageView) findViewById(R.id.addtowobtn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // onClicking AddToWorkout Button
                Context ctq = v.getContext();
                // Only the clicked view's context is passed in; the adapters inside the dialog use
                // the context field assigned just above.
                showAddExerciseToWorkoutDialog(ctq);
            }
        });//addtowobtn click bracket
    }//Oncreate bracket

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the menu state and the ad are restored after returning from
        // another screen such as a related exercise.
        helperUtils.menuState = 2; //Go to 2 for workouts
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout a = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode ae = (ApplicationOnCreateCode) getApplication();
            // The ad container exists only in the free layout, matching the isPro check in
            // onCreate.
            ae.placeAd(a);
        }
    }

    /**
     * Builds one dialog that first lists custom workouts and, after a pick, swaps its content to a
     * set editor. All listeners close over the same dialog, views and lists, so each call starts
     * fresh with one blank set.
     */
    private void showAddExerciseToWorkoutDialog(Context ctxt) {
        final Context ctx = ctxt;
        LayoutInflater li = LayoutInflater.from(ctx);
        final View promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        // requestFeature has to come before setContentView; the window rejects it afterwards.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();
        // show dialog w/ workouts.

        //create ArrayList

        final ArrayList mycworkoutlist = new ArrayList();
        // Only workouts whose difficulty equals "Custom" are offered, and the list holds their map
        // keys, from which ".custom" is stripped only for display.
        for (String iii : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(iii).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(iii);
            }
        }

        Button closeBtn = (Button) promptsView.findViewById(R.id.closeBtn);

        final TextView helperTv = (TextView) promptsView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView listv = (ListView) promptsView.findViewById(R.id.exercisetowolistv);


        // Part 2 inflater
        final View promptsView2 = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView editExerciseWeightDisplayTv = (TextView) promptsView2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        // Three parallel lists with one entry per set; the editor starts with one set of 0 reps
        // and 0 weight.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);



        final TextView workoutnametextview = (TextView) promptsView2.findViewById(R.id.workoutnametextview);

        final GifTextView tv17 = (GifTextView) promptsView2.findViewById(R.id.exerciseIV); //gif
        final TextView tv18 = (TextView) promptsView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) promptsView2.findViewById(R.id.exercisetowoListView);

        Button cancelBtn = (Button) promptsView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = (Button) promptsView2.findViewById(R.id.editAddSetBtn);
        Button saveBtn = (Button) promptsView2.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) promptsView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) promptsView2.findViewById(R.id.supersetEditText);


        listv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // The helper text shows only when there is no custom workout to pick.
        if (mycworkoutlist.isEmpty()) {
            helperTv.setVisibility(View.VISIBLE);
        } else {
            helperTv.setVisibility(View.INVISIBLE);
        }


        //workout selection click code
        AdapterView.OnItemClickListener mcworkoutclick;
        listv.setOnItemClickListener(mcworkoutclick = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //a woname has been selected.
                woname = ((String) mycworkoutlist.get(position));
                // Free users cannot add to a workout that already has 12 or more exercises; the
                // dialog then stays on the workout list and the attempt is logged.
                if (!helperUtils.isPro && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>=12)){
                    // only 12 exercises. Show Upgrade Dialog. Limit is 12.
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                }else{
                    // Can add an exercise
                    workoutnametextview.setText((((String) mycworkoutlist.get(position)).replace(".custom", "")));
                    tv17.setBackgroundResource(droidonroidsgif);
                    tv18.setText("Barbell Curl");


                    // The adapter receives the workout key and the shared lists and becomes the
                    // field that addSetBtn refreshes.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, (String) mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);

                    // Replacing the content view keeps the same dialog, so both close and cancel
                    // dismiss it.
                    dialog.setContentView(promptsView2);
                }

            }
        });//workoutclick

        //close button clicked
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //save button clicked
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: reps [8, 10] and weights [20.0, 22.5] become "8;10" and "20.0;22.5".
                // Each loop leaves a trailing ';' that substring removes, which needs editReps and
                // editWeight to be non-empty.
                if (!(editSets.size() == 0)) {
                    String dataReps = "";
                    String dataWeight = "";

                    String tempStringSuperSet = null;

                    for (int rep = 0; rep < editReps.size(); rep++) {
                        dataReps = dataReps + String.valueOf(editReps.get(rep)) + ";";
                    }
                    dataReps = dataReps.substring(0, dataReps.length() - 1);
                    for (int weight = 0; weight < editWeight.size(); weight++) {
                        dataWeight = dataWeight + String.valueOf(editWeight.get(weight)) + ";";
                    }
                    dataWeight = dataWeight.substring(0, dataWeight.length() - 1);

                    // Superset text is read only while the box is checked; otherwise null is
                    // passed on.
                    if (supersetcheckbox.isChecked()) {
                        tempStringSuperSet = supersetEditText.getText().toString();
                    }

                    int popsite = 0;
                    // popsite is the position of "Barbell Curl" in maintitle and indexes the
                    // parallel imgid and exerciseClass arrays; if the title is absent it stays 0.
                    for (int loo = 0; loo < helperUtils.maintitle.length; loo++) {
                        if (helperUtils.maintitle[loo].equals("Barbell Curl")) {
                            popsite = loo;
                            break;
                        }
                    }

                    // Order: the map entry is changed, the visible list is refreshed if it exists,
                    // and the whole map is written to file before logging, closing and confirming.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Barbell Curl", editSets.size(), dataReps, dataWeight, helperUtils.imgid[popsite], (helperUtils.exerciseClass[popsite]), null, null, tempStringSuperSet);
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Barbell Curl", editSets.size(), dataReps, dataWeight, tempStringSuperSet);
                    dialog.dismiss();

                    helperUtils.showCustomMessage(ctx,"Added To Workout!");


                } else {
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three lists grow together, so index i describes the same set in each.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the keyboard after adding a set; any exception is ignored, so the set is
                // still added.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {

                }

            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking hides the field and clears its text, so a later check starts empty.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //all the way to close the addtowodialog
    }// showAddExericseToWorkoutDialog bracket
}
