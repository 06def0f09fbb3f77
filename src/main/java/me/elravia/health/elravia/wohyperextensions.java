/*
 * Shows one exercise's detail screen with three tabs (instructions, progress graphs, workout
 * history) and a dialog that adds the exercise to a custom workout. onCreate reads the exercise's
 * saved record string, entries "timestamp:reps:weight" joined by ";", from shared preferences
 * twice. The first read builds day-grouped points for an estimated one-rep-max chart and a volume
 * chart, for pro users only. The second renders an HTML history list, newest day first. The dialog
 * swaps from a workout picker to a set editor whose three parallel lists are shared by an adapter
 * and the save handler, and the picker sets woname and the adapter before the editor's buttons can
 * be reached.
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Activity for the hyperextension exercise; everything is wired in onCreate, and onPostResume
 * refreshes the menu and ad area each time the screen resumes.
 */
public class wohyperextensions extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set to this activity near the end of onCreate, before the add button gets its listener, so
     * the dialog's adapters always receive a non-null value here.
     */
    private Activity context;
    /**
     * Key of the custom workout picked in the dialog; written by the list's item click and read by
     * the save button, which only becomes reachable after that click.
     */
    private String woname;

    /**
     * Shown as the title, passed to the history dialog as the exercise name, and matched against
     * helperUtils.maintitle on save to find the image and class index.
     */
    private final String mainname = "Hyperextensions (Back Extensions)";
    private final String primuscles = "Lower Back";
    private final String secmuscles = "Glutes, Hamstrings";
    /**
     * Step-by-step instructions shown in the info tab; the blank lines give each step its own
     * paragraph in the TextView.
     */
    private final String insdetails = "1. Lie down on a hyperextension bench and place your feet securely into the footpads.\n" +
            "\n" +
            "2. The upper pad should be positioned under your waist and supporting your upper thighs. " +
            "Placing the upper pad too high will restrict the bending at your waist.\n" +
            "\n" +
            "3. Now cross your arms together or have them tucked behind your head. Keep your back straight.\n" +
            "\n" +
            "4. Breath in as you slowly bend your body forward by rotating at the waist but remember to keep " +
            "your back straight. Bend your body forward until you feel you can no longer maintain a straight back.\n" +
            "\n" +
            "5. Bring your body back up slowly as you breath out.\n" +
            "\n" +
            "6. Repeat for the required number of repetitions.";

    private final String adddetails = "The key is to keep your back flat when performing this exercise.\n" +
            "\n" +
            "You may increase the resistance by holding a plate between your arms.";

    /**
     * Drawable ids used for the difficulty icon and the animated exercise picture, on the info tab
     * and again in the set-editor dialog.
     */
    private final int diffiicon = R.drawable.harddif;
    private final int droidonroidsgif = R.drawable.subbackhyperbackextensionsgif;

    /**
     * Created on each workout pick in the dialog; the add-set button calls notifyDataSetChanged on
     * it, so it must be assigned before that button can be pressed.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts, and every later findViewById assumes the ids
        // exist in whichever layout was set; the free layout must also contain the two upgrade
        // buttons.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        Button btninfo = findViewById(R.id.infoBtn);
        final Button btngraph = findViewById(R.id.graphBtn);
        final Button btnhist = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);

        TextView histTV = findViewById(R.id.historyTV);

        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);

        //One rep max(epley) / volume graph
        oneRMGraph.setTouchEnabled(true);
        // Both charts are configured the same way here and again for the volume chart; the axis
        // objects are kept in xl, yl, xl2 and yl2 because the data section below adjusts them
        // again.
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);


        h_2 xl = oneRMGraph.getXAxis();
        xl.N(3f);
        xl.M(3f);
        xl.S(h_2.a_2.BOTTOM);
        xl.i(10f);
        xl.G(true);
        xl.H(false);
        xl.h(Color.rgb(155, 92, 156));
        xl.F(true);

        // X values on both charts are whole hours since the epoch, so the formatter multiplies by
        // 3,600,000 to get milliseconds; for example 24 becomes 86,400,000 ms, exactly one day
        // after the epoch, before formatting as day and short month.
        xl.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // A new SimpleDateFormat is built on every label call, and it is formatted in the
                // default time zone so labels match the local-day grouping done below.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                //Convert value which is in hours to milliseconds
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });

        // Left axis of the one-rep-max chart; its G field may be overwritten further down when the
        // values sit in a narrow band.
        i_2 yl = oneRMGraph.getAxisLeft();
        yl.e0(i_2.b_2.OUTSIDE_CHART);
        yl.H(true);
        yl.J(true);
        yl.E(0f);
        yl.j(0f);
        yl.h(Color.rgb(155, 92, 116));

        // The right axis is reused as a variable for the volume chart below; each chart's right
        // axis gets the same call.
        i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);



        //Volume line graph
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 xl2 = volumeGraph.getXAxis();
        xl2.N(3f);
        xl2.M(3f);
        xl2.S(h_2.a_2.BOTTOM);
        xl2.i(10f);
        xl2.G(true);
        xl2.H(false);
        xl2.h(Color.rgb(155, 92, 156));
        xl2.F(true);

        xl2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                //Convert value which is in hours to milliseconds
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });

        i_2 yl2 = volumeGraph.getAxisLeft();
        yl2.e0(i_2.b_2.OUTSIDE_CHART);
        yl2.H(true);
        yl2.J(true);
        yl2.E(0f);
        yl2.j(0f);
        yl2.h(Color.rgb(155, 92, 116));

        rightAxis = volumeGraph.getAxisRight();
        rightAxis.g(false);


        // Parallel point lists, one point per local day; index i in both lists always refers to
        // the same day, because points are added and merged in step.
        ArrayList<j_2> volumeDataPoints = new ArrayList<>();
        ArrayList<j_2> oneRmEpleyDataPoints = new ArrayList<>();

        // The key is the literal exercise title, the same key the history section reads again
        // further down.
        String oneRm_EpleyAndVolume = helperUtils.getStringSharedPref("Hyperextensions (Back Extensions)","n/a");

        // Free users get upgrade buttons, and the record string is blanked so the chart block
        // below is skipped, leaving both charts hidden; the history text is built from a separate
        // read and still appears.
        if (!helperUtils.isPro) {

            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP brings back an existing BuyPro instance already in
                    // the task and drops the activities above it, instead of stacking a new copy.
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
            oneRm_EpleyAndVolume = "";
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
        }

        // "n/a" is the default when no record exists and "" is the free-user case; both skip all
        // chart work. The non-short-circuit | still gives the right result because both sides are
        // plain boolean checks.
        if (!(oneRm_EpleyAndVolume.equals("n/a") | oneRm_EpleyAndVolume.equals(""))) {

            float completedDataEpley;
            float completedDataVolume;
            // Entries are processed in stored order; the day merging below only compares each
            // entry with the latest point, so equal days must be adjacent in the record for them
            // to merge into one point.
            String[] splitsets = oneRm_EpleyAndVolume.split(";");
            for (int i = 0; i < splitsets.length; i++) {
                // Each entry needs at least three colon-separated fields: a millisecond timestamp,
                // an integer rep count and a float weight. A malformed field makes valueOf throw
                // and ends onCreate.
                String[] repswithtimestamp = splitsets[i].split(":");
                Long timestamp = Long.valueOf(repswithtimestamp[0]);
                int reps = Integer.valueOf(repswithtimestamp[1]);
                Float weight = Float.valueOf(repswithtimestamp[2]);

                //Weight is stored based upon the metric so when software was metric kg otherwise lb
                //as we want to convert the metric weights to imperial if unit requires.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(repswithtimestamp[0]);
                // Records saved while the app was in imperial mode are divided by metricConversion
                // to get a metric figure. An entry with no per-record metadata is assumed to be in
                // the unit currently selected.
                if (odwf != null) {
                    if (!odwf.getMetric()) {
                        //Convert to real metric weight not lb value
                        weight = weight/helperUtils.metricConversion;
                    }
                }else{
                    if (!helperUtils.isMetric){
                        weight = weight/helperUtils.metricConversion;
                    }
                }

                //The Epley Formula for determining estimated one rep maximum.
                //This is not entirely accurate and in reality must be less (depending on reps) but should at least
                //give an indication or change to progress over time.
                if (reps > 1) {
                    // Epley estimate: for example 100 weight for 10 reps gives 100 × (1 + 10/30) ≈
                    // 133.3. One rep is the weight itself, and zero or negative reps give 0.
                    completedDataEpley = weight * (1 + (reps / 30f));
                } else if (reps == 1) {
                    completedDataEpley = weight;
                } else {
                    completedDataEpley = 0f;
                }
                //We convert the data if user has changed from metric to imperial or imperial to metric
                if (!helperUtils.isMetric) {
                    // The metric working value is converted back to the display unit, so both
                    // charts and the dataset labels use the unit chosen now, whatever unit a
                    // record was saved in.
                    completedDataEpley = completedDataEpley * helperUtils.metricConversion;
                    //And weight value (for volume)
                    weight = weight * helperUtils.metricConversion;
                }
                //Volume is reps times weight
                completedDataVolume = reps*weight;


                //Now move the timestamp to a fixed time of the day so that we can combine those exercise weights together
                //in the same day so user can see progress of the day.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());

                // The timestamp is moved to 22:59:59.999 on the same local day, then integer
                // division by 3,600,000 truncates it to the hour starting 22:00. Every set of one
                // local day therefore gets the same x value, and converting that hour back still
                // lands inside the same day.
                c.setTime(new Date(timestamp));//New date takes milliseconds as param!!
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                long tmInHours = c.getTimeInMillis()/1000/60/60;

                // These hold the list sizes, so the latest point is at index size − 1 in the code
                // below.
                int lastIndexEpley = oneRmEpleyDataPoints.size();
                int lastIndexVolume = volumeDataPoints.size();

                // The first entry always starts both lists, since there is no earlier point to
                // compare with.
                if (oneRmEpleyDataPoints.size() == 0) {
                    //There is no previous data point to combine with
                    oneRmEpleyDataPoints.add(new j_2(tmInHours, completedDataEpley));
                    volumeDataPoints.add(new j_2(tmInHours, completedDataVolume));
                }else {

                    //We combine by day and check using rounded day since epoch timestamp - see above
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    formatter.setTimeZone(TimeZone.getDefault());
                    String currentDateFormatomHours = formatter.format(new Date(tmInHours*60*60*1000));
                    // The latest point's day string is built from its f() value, treated as hours
                    // and multiplied back to milliseconds, then formatted as yyyyMMdd in the same
                    // zone as the current entry.
                    String lastDateFormatInMLTimeStampInHours = formatter.format(new Date(((long) oneRmEpleyDataPoints.get(lastIndexEpley - 1).f())*60*60*1000));

                    // On the same day the latest one-rep-max point is replaced only if the new
                    // estimate is larger, and the day's volume point grows by this entry's volume.
                    // For example, sets of 10×50 and 8×60 on one day give a volume of 500 + 480 =
                    // 980.
                    if (currentDateFormatomHours.equals(lastDateFormatInMLTimeStampInHours)) {
                        //It is same day
                        if (oneRmEpleyDataPoints.get(lastIndexEpley - 1).c() < completedDataEpley) {
                            oneRmEpleyDataPoints.get(lastIndexEpley - 1).e(completedDataEpley);
                        }
                        volumeDataPoints.get(lastIndexVolume - 1).e(volumeDataPoints.get(lastIndexVolume - 1).c() + completedDataVolume);
                    }else{
                        //No it is not same day
                        oneRmEpleyDataPoints.add(new j_2(tmInHours, completedDataEpley));
                        volumeDataPoints.add(new j_2(tmInHours, completedDataVolume));
                    }
                }
            }

            //If single data point, show label for it
            if (oneRmEpleyDataPoints.size() == 1) {
                //Force label even though it is one point
                xl.L(1, true);
                // The same interval call is made in both branches; the only difference for a
                // single point is the forced one-label setting.
                xl.I(24f);

                xl2.L(1, true);
                xl2.I(24f);

            }else{
                //At least 2 data points so use 24 hour intervals.
                xl.I(24f);
                xl2.I(24f);
            }

            // If only one data point then we can leave the axis alone as 0 start for min and max is of course the only value.
            //It must be more than 1 and less than 30% difference to prevent labels getting stuck.
            //Set axis bottom to the min minus a bit of the range.

            int elementsInList = oneRmEpleyDataPoints.size();

            // The lists are non-empty here because at least one entry was parsed, so index 0 seeds
            // the min and max for both series.
            float smallestOneRMValue = oneRmEpleyDataPoints.get(0).c();//assign first element
            float largestOneRMValue = oneRmEpleyDataPoints.get(0).c();//assign the first element
            float smallestVolumeValue = volumeDataPoints.get(0).c();//assign first element
            float largestVolumeValue = volumeDataPoints.get(0).c();//assign the first element

            // One pass finds the extremes for both series together; this relies on the lists
            // having equal length, which the merging above keeps.
            for (int i=0;i<elementsInList;i++){
                if (oneRmEpleyDataPoints.get(i).c() < smallestOneRMValue){
                    smallestOneRMValue = oneRmEpleyDataPoints.get(i).c();
                }
                if (oneRmEpleyDataPoints.get(i).c() > largestOneRMValue){
                    largestOneRMValue = oneRmEpleyDataPoints.get(i).c();
                }
                if (volumeDataPoints.get(i).c() < smallestVolumeValue){
                    smallestVolumeValue = volumeDataPoints.get(i).c();
                }
                if (volumeDataPoints.get(i).c() > largestVolumeValue){
                    largestVolumeValue = volumeDataPoints.get(i).c();
                }
            }

            // With one point the axis is left alone. With two or more, the lower bound is raised
            // only when the spread is under 30% of the largest value.
            if (elementsInList != 1) {
                float diff1 = largestOneRMValue - smallestOneRMValue;
                float diff2 = largestVolumeValue - smallestVolumeValue;

                // For example, with values from 90 to 100: diff 10, 10/100 = 0.1 < 0.3, so the
                // minimum becomes 90 − 5 = 85. If the largest value is 0, 0/0 is NaN, the test is
                // false and the axis stays unchanged.
                if (diff1 / largestOneRMValue < 0.3) {
                    float minAxisNotAbZ = (smallestOneRMValue - (diff1 * 0.5f));
                    // A negative result is clamped to 0 so the axis never starts below zero.
                    if (minAxisNotAbZ < 0) {
                        yl.G = 0;//{Force axis min to be 0f}.
                    } else {
                        yl.G = minAxisNotAbZ;
                    }
                }

                // Same rule for the volume chart, using its own spread and writing into yl2.
                if (diff2 / largestVolumeValue < 0.3) {
                    float minAxisNotAbZ = (smallestVolumeValue - (diff2 * 0.5f));
                    if (minAxisNotAbZ < 0) {
                        yl2.G = 0;//{Force axis min to be 0f}.
                    } else {
                        yl2.G = minAxisNotAbZ;
                    }
                }
            }

            // Each dataset label carries the current unit, matching the conversion applied to the
            // points above.
            l_2 set1 = new l_2(oneRmEpleyDataPoints, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(volumeDataPoints, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // create a data object with the data sets
            k_2 data = new k_2(set1);
            // setData attaches the datasets, and the invalidate calls below force a redraw with
            // the axis changes made earlier.
            oneRMGraph.setData(data);
            oneRMGraph.setMaxVisibleValueCount(10);

            // create a data object with the data sets
            k_2 data2 = new k_2(set2);
            volumeGraph.setData(data2);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // The three tab buttons each show their own layout, hide the other two and highlight
        // themselves in a darker blue while resetting the other two to light blue; any new tab
        // must update all three handlers.
        btninfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(LinearLayout.GONE);
                historyLayout.setVisibility(LinearLayout.GONE);
                infoLayout.setVisibility(LinearLayout.VISIBLE);
                btninfo.setBackgroundColor(Color.rgb(109, 175, 255));
                btngraph.setBackgroundColor(Color.rgb(173, 216, 230));
                btnhist.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        btngraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(LinearLayout.VISIBLE);
                historyLayout.setVisibility(LinearLayout.GONE);
                infoLayout.setVisibility(LinearLayout.GONE);
                btngraph.setBackgroundColor(Color.rgb(109, 175, 255));
                btninfo.setBackgroundColor(Color.rgb(173, 216, 230));
                btnhist.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        btnhist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(LinearLayout.GONE);
                historyLayout.setVisibility(LinearLayout.VISIBLE);
                infoLayout.setVisibility(LinearLayout.GONE);
                btnhist.setBackgroundColor(Color.rgb(109, 175, 255));
                btngraph.setBackgroundColor(Color.rgb(173, 216, 230));
                btninfo.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        //Get completed data
        String data = helperUtils.getStringSharedPref("Hyperextensions (Back Extensions)","n/a");

        // HTML built up as a string and rendered with Html.fromHtml at the end, so only tags that
        // method understands have any effect.
        String historyText;

        // No record, or an empty one, shows a centred placeholder message instead of the list.
        if (data.equals("n/a")|data.equals("")){
            histTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyText = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }else{
            histTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Same record format as the charts. Only the first field of each entry is parsed as a
            // number here, and the reps and weight fields are inserted as text.
            String[] histdata = data.split(";");
            //Contains all data in split histdata and all elements written to newlistarrdata.
            String[] newlistarrdata = new String[histdata.length];

            //Reverse so that we have latest result first and oldest last.
            for (int i=0;i<histdata.length;i++) {
                // Reversing puts the newest entry first; for stored entries A, B, C the array
                // becomes C, B, A.
                newlistarrdata[i] = histdata[histdata.length-1-i];
            }

            // aftDate holds the previous entry's timestamp; seeding it with the newest entry
            // prints that day's header first and avoids an empty flush on the first loop pass.
            String aftDate = newlistarrdata[0].split(":")[0];
            historyText = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"
                    + helperUtils.formatDateTimeReadable(Long.valueOf(aftDate))
                    + "</u></b></big><br /><br />";
            String verIndent;
            ArrayList<String> setlist = new ArrayList<>();
            //Cut off at 120 results.
            int count = 0;
            // Unit label for the current entry: taken from the entry's metadata when present,
            // otherwise the current unit. The weight itself is shown as stored, without
            // conversion.
            String units = "";
            for (int i=0;i<newlistarrdata.length;i++) {

                // At most 120 entries are rendered; the loop breaks at the 121st, and a note is
                // appended below when more exist.
                if (count < 120) {
                    String[] histdataperline = newlistarrdata[i].split(":");
                    //Weight is stored in kg when software was metric otherwise lb,
                    //so show the unit it was stored with.
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(histdataperline[0]);
                    if (odwf != null) {
                        if (odwf.getMetric()) {
                            units = "kg";
                        } else {
                            units = "lb";
                        }
                    }else{
                        units = helperUtils.getWeightUnit();
                    }

                    String currDate = helperUtils.formatDateTimeReadable(Long.valueOf(histdataperline[0]));
                    // Days are grouped by comparing readable date strings, so a change in that
                    // string closes the previous day's group.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(aftDate)).equals(currDate)) {
                        //Process previous date
                        for (int a = 0; a < setlist.size(); a++) {
                            if (a >= 9) {
                                verIndent = getString(R.string.tab1);
                            } else {
                                verIndent = getString(R.string.tab2);
                            }
                            // setlist holds a day's sets newest first, so reading it from the end
                            // prints the oldest as Set 1. For example, a day stored as A, B, C is
                            // collected as C, B, A and printed Set 1 A, Set 2 B, Set 3 C. From Set
                            // 10 on, tab1 is used instead of tab2 as the indent.
                            historyText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (a + 1) + verIndent + setlist.get(setlist.size() - 1 - a);
                        }
                        //Let it be known we need a new date
                        //Clear reps/ weight info in arraylist: setlist
                        setlist.clear();
                        historyText += "<br />&nbsp;&nbsp;&nbsp;&nbsp;"
                                + "<big><b>"
                                + ">&nbsp;&nbsp;<u>"
                                + currDate
                                + "</u></b></big><br /><br />";
                    }
                    // Each set line is reps × weight rounded by round3toString, with the unit in
                    // small text.
                    setlist.add(
                            "<big>"
                                    + histdataperline[1]
                                    + "</big>"
                                    + " x "
                                    + "<big>"
                                    + helperUtils.round3toString(Double.valueOf(histdataperline[2]))
                                    + "</big>"
                                    + " "
                                    + "<small>"
                                    + units
                                    + "</small>"
                                    + "<br />");
                    // Updated after the set is stored so the next entry is compared with this
                    // one's day.
                    aftDate = histdataperline[0];
                    count++;
                }else{
                    break;
                }
            }
            // After the loop the last open day group is still unprinted, so it is flushed here
            // with the same ordering and indent rule.
            for (int a=0;a<setlist.size();a++) {
                //Sets from 10 upwards use a shorter indent
                if (a >= 9) {verIndent = getString(R.string.tab1);}else{verIndent = getString(R.string.tab2);}
                historyText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (a+1) + verIndent + setlist.get(setlist.size()-1-a);
            }
            setlist.clear();

            // The note depends on the total entry count, so it appears exactly when the 120 cap
            // cut entries off.
            if (newlistarrdata.length > 120){
                //Inform user that entries past 120 are not shown.
                historyText += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

        }
        histTV.setText(Html.fromHtml(historyText));

        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        // The back arrow behaves like the system back button.
        backArrowIV.setOnClickListener(view -> onBackPressed());



        GifTextView droiddrawsgif = findViewById(R.id.droidonroidsgif);
        droiddrawsgif.setBackgroundResource(droidonroidsgif);
        ImageView diffii = findViewById(R.id.diffiicon);
        TextView detailsins = findViewById(R.id.insdetails);
        TextView detailsadd = findViewById(R.id.adddetails);

        TextView mainname_tv = findViewById(R.id.mainname);
        mainname_tv.setText(mainname);
        TextView primuscles_tv = findViewById(R.id.primuscles);
        primuscles_tv.setText(primuscles);
        TextView secmuscles_tv = findViewById(R.id.secmuscles);
        secmuscles_tv.setText(secmuscles);

        // The two related-exercise tiles open their own activities with the same clear-top,
        // single-top flags as the upgrade buttons.
        ImageView relatetobutone = findViewById(R.id.relbutone);
        relatetobutone.setBackgroundResource(R.drawable.subbackbarbelldeadlift);
        relatetobutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wobarbelldeadlift.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView tv_relatetobutone = findViewById(R.id.reltextone);
        tv_relatetobutone.setText("Barbell Deadlift");
        ImageView relatetobuttwo = findViewById(R.id.relbuttwo);
        relatetobuttwo.setBackgroundResource(R.drawable.subbackreversegripsmithmachinerow);
        relatetobuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woreversegripsmithmachinerow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView tv_relatetobuttwo = findViewById(R.id.reltexttwo);
        tv_relatetobuttwo.setText("Reverse-Grip Smith Machine Row");


        detailsins.setText(insdetails);
        detailsadd.setText(adddetails);
        diffii.setImageResource(diffiicon);

        // Must run before the add button can be clicked, because the dialog passes this field to
        // both of its adapters.
        context = this;

        final ImageView addtowobutton = findViewById(R.id.addtowobtn);
        addtowobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Builds a two-stage dialog: part one lists custom workouts, and choosing one replaces the
     * content with part two, the set editor. Everything is local to this call, so each opening
     * starts with one blank set.
     */
    private void showAddExerciseToWorkoutDialog(final Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog myDialog = new Dialog(context);
        //Remove default android dialog title and take full control of it with out own.
        myDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(view);
        myDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.show();

        // Custom workouts are the map entries whose difficulty is exactly "Custom"; their keys are
        // shown in the picker.
        final ArrayList<String> customWorkoutList = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
                customWorkoutList.add(key);
            }
        }

        Button cb = view.findViewById(R.id.closeBtn);
        TextView tv = view.findViewById(R.id.exerciseToWoHelperTv);
        final ListView workoutListView = view.findViewById(R.id.exercisetowolistv);

        LayoutInflater inflater2 = LayoutInflater.from(context);
        // The editor view is inflated up front so its buttons can be wired once here, although it
        // is only shown after a workout is picked.
        final View view2 = inflater2.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView wogWeightTV = view2.findViewById(R.id.editExerciseWeightDisplayTv);
        wogWeightTV.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> oldsets;
        final ArrayList<Integer> oldreps;
        final ArrayList<Float> oldrepsweight;

        // Three parallel lists for set labels, reps and weights, seeded with one blank set (0
        // reps, weight 0). The same list objects go to the adapter, so the save handler reads
        // whatever they hold at click time.
        oldsets = new ArrayList<>();
        oldreps = new ArrayList<>();
        oldrepsweight = new ArrayList<>();

        oldsets.add("#");
        oldreps.add(0);
        oldrepsweight.add(0f);

        final TextView workoutnametextview = view2.findViewById(R.id.workoutnametextview);
        final GifTextView droiddrawsgif = view2.findViewById(R.id.exerciseIV);
        final TextView exercisenametv = view2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowolistv = view2.findViewById(R.id.exercisetowoListView);
        final Button cancelbtn = view2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addsetbtn = view2.findViewById(R.id.editAddSetBtn);
        final Button savebtn = view2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = view2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = view2.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter exercisetowoadapter = new exercisetoworkoutlistadapter(wohyperextensions.this.context, R.layout.exercisetoworkoutlistlayout, customWorkoutList);
        workoutListView.setAdapter(exercisetowoadapter);

        // The helper text is shown only when there are no custom workouts to pick.
        if (customWorkoutList.isEmpty()){
            tv.setVisibility(View.VISIBLE);
        }else{
            tv.setVisibility(View.INVISIBLE);
        }

        workoutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                woname = customWorkoutList.get(position);
                if (!helperUtils.isPro) {
                    // Free users cannot add to a workout that already holds 12 or more exercises;
                    // the upgrade dialog and a logged event replace the editor, and the return
                    // leaves woname set but the editor unopened.
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                // The displayed workout name drops the ".custom" suffix, while the adapter still
                // gets the full key.
                workoutnametextview.setText(customWorkoutList.get(position).replace(".custom", ""));
                droiddrawsgif.setBackgroundResource(droidonroidsgif);
                exercisenametv.setText(mainname);
                editExerciseListAdapter = new EditExerciseListAdapter(wohyperextensions.this.context, R.layout.editexerciselistadapter, customWorkoutList.get(position),oldsets,oldreps,oldrepsweight);
                exercisetowolistv.setAdapter(editExerciseListAdapter);
                // Replacing the content view switches the same dialog to the editor without
                // opening a second window.
                myDialog.setContentView(view2);
            }
        });

        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard ensures both joined strings are non-empty, so removing the trailing
                // separator below cannot fail.
                if (oldsets.size() != 0) {
                    String setsString; setsString = "";
                    // Builds "reps;reps;..."; for example reps [10, 8] become "10;8" once the last
                    // semicolon is cut.
                    for (int i=0;i<oldreps.size();i++){
                        setsString = setsString + oldreps.get(i) + ";";
                    }
                    setsString = setsString.substring(0, setsString.length() - 1);
                    String weightString; weightString = "";
                    // Weights use Float's string form, so [50, 55] becomes "50.0;55.0".
                    for (int i=0;i<oldrepsweight.size();i++){
                        weightString = weightString + oldrepsweight.get(i) + ";";
                    }
                    weightString = weightString.substring(0, weightString.length() - 1);

                    //Check which exercise this is
                    int index = 0;
                    // Finds this exercise's row in helperUtils.maintitle to pick its image and
                    // class. If no title matches, index stays 0 and row 0's values are used.
                    for (int i=0;i<helperUtils.maintitle.length;i++){
                        if (helperUtils.maintitle[i].equals(mainname)){
                            index = i;
                            break;
                        }
                    }

                    String superset;
                    // The superset text is used only while the box is checked; otherwise null is
                    // passed and no superset is recorded.
                    if (supersetcheckbox.isChecked()){
                        //Grab value in edittext
                        superset = supersetEditText.getText().toString();
                    }else{
                        superset = null;
                    }

                    // Adds the exercise to the chosen workout with the set count and both joined
                    // strings; woname is always set here because the editor only opens after a
                    // pick.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, oldsets.size(), setsString, weightString, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null, superset);

                    // Refreshes the workouts list if one currently exists, then persists the whole
                    // workouts map so the addition survives a restart.
                    if (MainWorkouts.mcwl != null) MainWorkouts.mcwl.notifyDataSetChanged();

                    helperUtils.saveWorkoutsMapToFile(context);

                    //Firebase logging
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, oldsets.size(), setsString, weightString, superset);

                    myDialog.dismiss();
                    helperUtils.showCustomMessage(context, "Added To Workout!");

                }else{
                    // Reached only when every set has been removed from the lists through the
                    // adapter.
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                }
            }
        });

        addsetbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one blank set to all three lists together, keeping them the same length as
                // the save handler expects.
                oldsets.add("#");
                oldreps.add(0);
                oldrepsweight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                //Try to hide the current keyboard so it does not cover the view
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes the soft keyboard; the exception is swallowed because the view may
                    // not be attached to a window.
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    //Ignore exception Cannot hide <null> that view is not attached to a window
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView , boolean isChecked) {
                // Checking shows the field and focuses it; unchecking hides it and clears the
                // text, so a later re-check starts empty.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        // Cancel just dismisses the dialog; since the lists are local to this call, nothing edited
        // is kept.
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the menu state and main menu are re-applied after returning
        // from another screen.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Only free users get an ad placed into the parent layout; this repeats on each resume.
        if (!helperUtils.isPro) {
            LinearLayout parentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode application = (ApplicationOnCreateCode) getApplication();
            application.placeAd(parentLayout);
        }
    }
}
