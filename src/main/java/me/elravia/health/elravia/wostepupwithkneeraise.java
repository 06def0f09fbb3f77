/*
 * Builds one exercise's detail screen: instructions and muscle lists, a per-day chart of estimated
 * one-rep max and total volume, a text history of logged sets, and a dialog for adding the
 * exercise to a custom workout. onCreate reads the logged sets from shared preferences under the
 * exercise name. The charts and the history each parse that same ';'-separated, ':'-field string
 * on their own. Each entry's logging unit comes from MainWorkouts.overAllWFloat, keyed by the
 * entry's timestamp. For non-pro users the charts stay hidden, upgrade buttons open BuyPro, and an
 * ad is placed on each resume. The add-to-workout dialog keeps its chosen workout and list adapter
 * in fields so that its separate button listeners can share them.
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
 * All views and listeners are wired once in onCreate; onPostResume only refreshes the main menu
 * and the ad.
 */
public class wostepupwithkneeraise extends androidx.appcompat.app.AppCompatActivity {

        /**
         * Used as the shared-preferences key for logged sets, as the title shown, and as the name
         * looked up in helperUtils.maintitle when saving to a workout.
         */
        private final String mainname = "Step-Up with Knee Raise";
        private final String primuscles = "Glutes, Quads";
        private final String secmuscles = "Hip Flexor, Hamstrings";
        private final String insdetails = "1. Locate a box or bench of suitable height and stand facing it. Feet should be placed together.\n\n2. Step up with one foot on the bench - extend through your hip and knee.\n\n3. As you stand on the box you must raise your other knee up as high as possible. \n\n4. Step off the bench by reversing the motion.\n\n5. Repeat for the required number of repetitions.";
        private final String adddetails = "Remember to alternate legs.";
        private final int diffiicon = R.drawable.easydif;
        /**
         * Animation shown in the add-to-workout dialog's exercise preview.
         */
        private final int droidonroidsgif = R.drawable.subglutesstepupkneeraisegif;
        /**
         * Assigned near the end of onCreate and passed to the dialog's adapters, so the dialog
         * must only open after onCreate has finished.
         */
        private Activity context;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Every view below is looked up by id in whichever of the two layouts is inflated
                // here; the upgrade buttons and the ad anchor are only looked up for free users.
                if (helperUtils.isPro) setContentView(R.layout.wogrouppro);
                else setContentView(R.layout.wogroupfree);

                // Captured as finals so the three tab click listeners further down can switch
                // between the layouts.
                final Button infoBtn = (Button) findViewById(R.id.infoBtn);
                final Button graphBtn = (Button) findViewById(R.id.graphBtn);
                final Button historyBtn = (Button) findViewById(R.id.historyBtn);

                final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
                final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
                final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

                final TextView historyTV = (TextView) findViewById(R.id.historyTV);


                //Graphs
                final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
                final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);


                //one rep Graph
                oneRMGraph.setTouchEnabled(true);
                oneRMGraph.getDescription().g(false);
                // This text shows while no data has been set on the chart, which is the case for
                // free users and for an exercise with no log.
                oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
                oneRMGraph.setNoDataTextColor(Color.RED);
                oneRMGraph.setHighlightPerDragEnabled(true);

                // Both charts get the same x-axis setup because their x values are both hour
                // counts since the epoch, built the same way further down.
                h_2 oneXAxis = oneRMGraph.getXAxis();
                oneXAxis.N(3f);
                oneXAxis.M(3f);
                oneXAxis.S(h_2.a_2.BOTTOM);
                oneXAxis.i(10f);
                oneXAxis.G(true);
                oneXAxis.H(false);
                oneXAxis.h(Color.rgb(155, 92, 156));
                oneXAxis.F(true);

                oneXAxis.O(new o1.d_2() {
                        @Override
                        public String getFormattedValue(float value, m1.a_2 axis) {
                                // A formatter is created per label, in the local zone, so each
                                // label is formatted on its own.
                                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                                sdf.setTimeZone(TimeZone.getDefault());

                                // The axis value is an hour count, so it is multiplied back to
                                // milliseconds before formatting. Example: 480000 becomes
                                // 1,728,000,000,000 ms, shown as its "dd MMM" day. Present-day
                                // hour counts stay far below 2^24, so the float holds them
                                // exactly.
                                long timeInHours = TimeUnit.HOURS.toMillis((long) value);
                                Date date = new Date(timeInHours);

                                return sdf.format(date);
                        }
                });

                // Both charts get the same left-axis setup; its G field may be overwritten later,
                // once the data range is known.
                i_2 oneLeft = oneRMGraph.getAxisLeft();
                oneLeft.e0(i_2.b_2.OUTSIDE_CHART);
                oneLeft.H(true);
                oneLeft.J(true);
                oneLeft.E(0f);
                oneLeft.j(0f);
                oneLeft.h(Color.rgb(155, 92, 116));
                oneRMGraph.getAxisRight().g(false);


                //Volume Graph

                volumeGraph.setTouchEnabled(true);
                volumeGraph.getDescription().g(false);
                volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
                volumeGraph.setNoDataTextColor(Color.RED);
                volumeGraph.setHighlightPerDragEnabled(true);

                h_2 volumeXAxis = volumeGraph.getXAxis();
                volumeXAxis.N(3f);
                volumeXAxis.M(3f);
                volumeXAxis.S(h_2.a_2.BOTTOM);
                volumeXAxis.i(10f);
                volumeXAxis.G(true);
                volumeXAxis.H(false);
                volumeXAxis.h(Color.rgb(155, 92, 156));
                volumeXAxis.F(true);

                // Same day-label formatter as the one-rep-max chart, since both share the same x
                // values.
                volumeXAxis.O(new o1.d_2() {
                        @Override
                        public String getFormattedValue(float value, m1.a_2 axis) {
                                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                                sdf.setTimeZone(TimeZone.getDefault());

                                long timeInHours = TimeUnit.HOURS.toMillis((long) value);
                                Date date = new Date(timeInHours);

                                return sdf.format(date);
                        }
                });

                i_2 volumeLeft = volumeGraph.getAxisLeft();
                volumeLeft.e0(i_2.b_2.OUTSIDE_CHART);
                volumeLeft.H(true);
                volumeLeft.J(true);
                volumeLeft.E(0f);
                volumeLeft.j(0f);
                volumeLeft.h(Color.rgb(155, 92, 116));
                volumeGraph.getAxisRight().g(false);

                //One RM and Volume ArrayList

                ArrayList<j_2> oneRMarraylist = new ArrayList<>();
                ArrayList<j_2> volumeArrayList = new ArrayList<>();

                // Returns "n/a" when nothing is stored. Each entry holds a timestamp in ms, a
                // count and a weight, joined by ':', and entries are separated by ';'.
                String strucO = helperUtils.getStringSharedPref(mainname, "n/a");


                //Paywall
                if (!helperUtils.isPro) { //Hide details if user has not purchased the pro option
                        final Button upgradeBtn = (Button) findViewById(R.id.upgrade1);
                        final Button upgradeBtn2 = (Button) findViewById(R.id.upgrade2);

                        // CLEAR_TOP with SINGLE_TOP brings an existing BuyPro instance to the
                        // front instead of stacking a new one.
                        upgradeBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                        Intent intent = new Intent(view.getContext(), BuyPro.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                }
                        });
                        upgradeBtn2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                        Intent intent = new Intent(view.getContext(), BuyPro.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                }
                        });

                        volumeGraph.setVisibility(View.INVISIBLE);
                        oneRMGraph.setVisibility(View.INVISIBLE);
                        // Blanking the string skips the chart build below. The history reads the
                        // preference again on its own, so free users still see their log.
                        strucO = "";
                }

                //Build graph data only when there is logged data
                if (!(strucO.equals("n/a") | strucO.equals(""))) {

                        //Do calcs for one rep max graph
                        for (String fulldata : strucO.split(";")) {

                                // Field 0 is the timestamp, 1 the count and 2 the weight. A
                                // non-numeric field makes valueOf throw NumberFormatException, and
                                // fewer than three fields throws ArrayIndexOutOfBoundsException.
                                String[] splitdata = fulldata.split(":");

                                Long time = Long.valueOf(splitdata[0]);
                                Integer sets = Integer.valueOf(splitdata[1]);
                                Float weight_float = Float.valueOf(splitdata[2]);
                                Float one_rep_max_float = 0.0f;
                                Float one_rep_max_float_kg_lb = 0.0f;

                                Boolean loggedInKg = true;

                                // The entry's own unit wins. With no stored record, the current
                                // unit setting is assumed: pounds unless the app is set to metric.
                                OverallDataWFloat odt_exists = MainWorkouts.overAllWFloat.get(splitdata[0]);
                                if (odt_exists != null) {
                                        loggedInKg = odt_exists.getMetric();
                                } else if (!helperUtils.isMetric) {
                                        loggedInKg = false;
                                }

                                // Entries not logged in kg are divided by metricConversion, so
                                // every estimate is computed in one unit.
                                if (!loggedInKg) weight_float = weight_float / helperUtils.metricConversion;

                                // Epley-style estimate, weight × (1 + count / 30). Example: 60
                                // with a count of 10 gives 60 × 1.333 = 80. A count of 1 gives the
                                // weight itself, and a count of 0 or less leaves the estimate at
                                // 0.
                                if (sets > 1) one_rep_max_float = weight_float * (1 + (sets / 30f));
                                else if (sets == 1) one_rep_max_float = weight_float;


                                //Kg to lb conversions if required
                                one_rep_max_float_kg_lb = one_rep_max_float;
                                // For a non-metric display, both values are multiplied back. A 100
                                // lb entry divided and then multiplied by metricConversion returns
                                // to 100, apart from float rounding.
                                if (!helperUtils.isMetric) {
                                        one_rep_max_float_kg_lb = one_rep_max_float_kg_lb * helperUtils.metricConversion;
                                        weight_float = weight_float * helperUtils.metricConversion;
                                }


                                // Each set's stored millisecond timestamp is moved, with its
                                // full time, to 22:59:59.999 local time on the same day. All
                                // sets from one local day therefore get the same x value. A set at
                                // 07:15 and one at 18:40 on the same day both end up as that day's
                                // 22:59:59.999, turned back into hours by dividing by 3,600,000.


                                //Set date
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeZone(TimeZone.getDefault());
                                long millis = time;
                                calendar.setTime(new Date(millis));
                                calendar.set(Calendar.HOUR_OF_DAY, 22);
                                calendar.set(Calendar.MINUTE, 59);
                                calendar.set(Calendar.SECOND, 59);
                                calendar.set(Calendar.MILLISECOND, 999);
                                long timeInMillis = calendar.getTimeInMillis();
                                long timeInSeconds = timeInMillis / 1000L;
                                long timeInMinutes = timeInSeconds / 60L;
                                long timeInHours = timeInMinutes / 60L;


                                int arraylistsize = oneRMarraylist.size();
                                // The first set starts both lists, with its estimate and with its
                                // volume of weight × count.
                                if (oneRMarraylist.size() == 0) {
                                        oneRMarraylist.add(new j_2(timeInHours, one_rep_max_float_kg_lb));
                                        volumeArrayList.add(new j_2(timeInHours, weight_float * sets));
                                } else {


                                        // Days are compared as local yyyyMMdd strings of the new
                                        // point and of the last point only. Sets from one day
                                        // therefore merge only when they sit next to each other in
                                        // the stored string.
                                        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyyMMdd");
                                        formattedDate.setTimeZone(TimeZone.getDefault());
                                        String daytimestamp = formattedDate.format(new Date(timeInHours * 60 * 60 * 1000));
                                        String lastdaytimestamp = formattedDate.format(new Date((long) oneRMarraylist.get(arraylistsize - 1).f() * 60 * 60 * 1000));


                                        // On the same day, the estimate is written through e()
                                        // when the last point's c() is lower, and this set's
                                        // weight × count is added to the volume point's c().
                                        // Example: sets of 60×10 and 70×5 give estimates of 80 and
                                        // 81.67 and volumes of 600 and 350.
                                        if (daytimestamp.equals(lastdaytimestamp)) {

                                                if (oneRMarraylist.get(arraylistsize - 1).c() < one_rep_max_float_kg_lb) {
                                                        oneRMarraylist.get(arraylistsize - 1).e(one_rep_max_float_kg_lb);
                                                }
                                                volumeArrayList.get(arraylistsize - 1).e(volumeArrayList.get(arraylistsize - 1).c() + (weight_float * sets));
                                        } else {
                                                // A new local day appends a fresh point to both
                                                // lists at once.
                                                oneRMarraylist.add(new j_2(timeInHours, one_rep_max_float_kg_lb));
                                                volumeArrayList.add(new j_2(timeInHours, weight_float * sets));
                                        }
                                }

                        }//end of stuff to do with graph calcs for each set

                        // A single-day list gets an extra L(1, true) call on both axes; both
                        // branches pass the same 24f to I.
                        if (oneRMarraylist.size() == 1) {
                                oneXAxis.L(1, true);
                                oneXAxis.I(24f);

                                volumeXAxis.L(1, true);
                                volumeXAxis.I(24f);
                        } else {
                                oneXAxis.I(24f);
                                volumeXAxis.I(24f);
                        }


                        int len = oneRMarraylist.size();
                        // Minimum and maximum for both lists are seeded from the first point and
                        // scanned in one loop, relying on the lists having equal length.
                        float minoneRMarraylist = oneRMarraylist.get(0).c();
                        float maxoneRMarraylist = oneRMarraylist.get(0).c();
                        float minvolumelist = volumeArrayList.get(0).c();
                        float maxvolumelist = volumeArrayList.get(0).c();


                        for (int zz = 0; zz < len; zz++) {
                                if (oneRMarraylist.get(zz).c() < minoneRMarraylist) minoneRMarraylist = oneRMarraylist.get(zz).c();
                                if (oneRMarraylist.get(zz).c() > maxoneRMarraylist) maxoneRMarraylist = oneRMarraylist.get(zz).c();
                                if (volumeArrayList.get(zz).c() < minvolumelist) minvolumelist = volumeArrayList.get(zz).c();
                                if (volumeArrayList.get(zz).c() > maxvolumelist) maxvolumelist = volumeArrayList.get(zz).c();
                        }

                        // With more than one day and a spread under 30% of the maximum, G is set
                        // to the minimum minus half the spread, and clamped at 0. Example: 80 to
                        // 100 gives 20 / 100 = 0.2, so G = 80 − 10 = 70. A range of 10 to 100
                        // (0.9) leaves G untouched. An all-zero list gives 0/0 = NaN, which fails
                        // the test.
                        if (len != 1) {
                                float diffOneRM = maxoneRMarraylist - minoneRMarraylist;
                                float diffVolume = maxvolumelist - minvolumelist;


                                if ((diffOneRM / maxoneRMarraylist) < 0.3) {
                                        float newMinOne = minoneRMarraylist - (diffOneRM * 0.5f);
                                        if (newMinOne < 0) oneLeft.G = 0.0f;
                                        else oneLeft.G = newMinOne;
                                }

                                if ((diffVolume / maxvolumelist) < 0.3) {
                                        float newMinVol = minvolumelist - (diffVolume * 0.5f);
                                        if (newMinVol < 0) volumeLeft.G = 0.0f;
                                        else volumeLeft.G = newMinVol;
                                }
                        }



                        //Graphs
                        l_2 set1 = new l_2(oneRMarraylist, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
                        set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
                        set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

                        l_2 set2 = new l_2(volumeArrayList, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
                        set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
                        set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

                        set1.H0(true);
                        set1.Q0(true);

                        set2.H0(true);
                        set2.Q0(true);

                        set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
                        set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

                        // Each chart gets its own data object wrapping one set; invalidate makes
                        // the view redraw with it.
                        oneRMGraph.setData(new k_2(set1));
                        oneRMGraph.setMaxVisibleValueCount(10);

                        volumeGraph.setData(new k_2(set2));
                        volumeGraph.setMaxVisibleValueCount(10);

                        oneRMGraph.invalidate();
                        volumeGraph.invalidate();

                }

                // Each tab button shows its own layout, hides the other two, and marks itself with
                // the darker blue while resetting the others.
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

                //Load history

                String strucH = helperUtils.getStringSharedPref(mainname, "n/a");
                String historyString = "";

                if (strucH.equals("n/a") | strucH.equals("")) {
                        historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        historyString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
                } else {
                        historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                        // Builds a reversed copy, so the newest entry comes first.
                        final String[] split = strucH.split(";");
                        String[] hist = new String[split.length];


                        for (int zz = 0; zz < split.length; zz++) {
                                hist[zz] = split[split.length - 1 - zz];
                        }

                        // prev holds the timestamp of the group being collected; the newest entry
                        // opens the first header.
                        String prev = hist[0].split(":")[0];
                        historyString += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prev)) + "</u></b></big><br /><br />";

                        ArrayList<String> displaydata = new ArrayList<>();

                        int totalpairs = 0;

                        for (int zz = 0; zz < hist.length; zz++) {
                                // Once the counter reaches 120, the remaining and older entries are
                                // skipped. The notice at the end shows only in that case.
                                if (totalpairs < 120) {
                                        String dataset = hist[zz];
                                        String[] datasplit = dataset.split(":");

                                        // Groups are split by comparing readable date-time
                                        // strings, so neighbouring entries that format the same
                                        // share one header.
                                        String valtocompare = helperUtils.formatDateTimeReadable(Long.valueOf(prev));
                                        String newvaltocompare = helperUtils.formatDateTimeReadable(Long.valueOf(datasplit[0]));

                                        String setDisplay;
                                        String weightDisplay;

                                        // Shows the unit the entry was logged in, or else the
                                        // current setting; the stored weight is printed without
                                        // conversion.
                                        OverallDataWFloat odt_exists = MainWorkouts.overAllWFloat.get(datasplit[0]);
                                        if (odt_exists != null) {
                                                if (odt_exists.getMetric()) weightDisplay = "kg";
                                                else weightDisplay = "lb";
                                        } else {
                                                weightDisplay = helperUtils.getWeightUnit();
                                        }

                                        // When a new group begins, the sets collected so far are
                                        // written before its header. They are read from the end of
                                        // displaydata, and hist runs newest first, so the group's
                                        // oldest set becomes Set 1.
                                        if (!valtocompare.equals(newvaltocompare)) {

                                                for (int zzz = 0; zzz < displaydata.size(); zzz++) {
                                                        // From Set 10 onward, the tab1 string follows the
                                                        // number instead of tab2.
                                                        if (zzz >= 9)
                                                                historyString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (zzz + 1) + getString(R.string.tab1) + displaydata.get(displaydata.size() - 1 - zzz);
                                                        else
                                                                historyString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (zzz + 1) + getString(R.string.tab2) + displaydata.get(displaydata.size() - 1 - zzz);
                                                }
                                                displaydata.clear();
                                                historyString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(datasplit[0])) + "</u></b></big><br /><br />";
                                        }

                                        // Each set line shows the count, the weight rounded by
                                        // round3toString, and the unit, with HTML size tags.
                                        setDisplay = "<big>" + datasplit[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(datasplit[2])) + "</big> <small>" + weightDisplay + "</small><br />";

                                        displaydata.add(setDisplay);
                                        // Advancing prev makes the next entry compare against this
                                        // one, so each group breaks at the first change in the
                                        // formatted time.
                                        prev = datasplit[0];
                                        totalpairs += 1;

                                }

                        }

                        // Writes out the last group, which the loop never flushes because it only
                        // writes a group when the next one begins.
                        for (int zz = 0; zz < displaydata.size(); zz++) {
                                if (zz >= 9)
                                        historyString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (zz + 1) + getString(R.string.tab1) + displaydata.get(displaydata.size() - 1 - zz);
                                else
                                        historyString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (zz + 1) + getString(R.string.tab2) + displaydata.get(displaydata.size() - 1 - zz);

                        }
                        displaydata.clear();
                        // More than 120 entries means the loop skipped some, so the notice is
                        // added.
                        if (hist.length > 120)
                                historyString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
                }

                // The history is assembled as HTML so the headers, size tags and
                // non-breaking-space indents render inside one TextView.
                historyTV.setText(Html.fromHtml(historyString));


                ImageView backarrow = findViewById(R.id.backArrowIV);
                backarrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                onBackPressed();
                        }
                });

                GifTextView droidonroids = findViewById(R.id.droidonroidsgif);
                droidonroids.setBackgroundResource(R.drawable.subglutesstepupkneeraisegif);

                ImageView diffiiconimageview = findViewById(R.id.diffiicon);
                TextView insdetailstext = findViewById(R.id.insdetails);
                TextView adddetailstext = findViewById(R.id.adddetails);

                TextView mainnametv = findViewById(R.id.mainname);
                mainnametv.setText(mainname);

                TextView primusclestext = findViewById(R.id.primuscles);
                primusclestext.setText(primuscles);

                TextView seccusclestext = findViewById(R.id.secmuscles);
                seccusclestext.setText(secmuscles);

                ImageView relbutone = findViewById(R.id.relbutone);
                // The related-exercise shortcuts open their screens with the same reuse flags as
                // the upgrade buttons.
                relbutone.setBackgroundResource(R.drawable.subglutesbarbellglutebridge);
                relbutone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                Intent intent = new Intent(view.getContext(), wobarbellglutebridge.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                        }
                });
                TextView reltextone = findViewById(R.id.reltextone);
                reltextone.setText("Barbell Glute Bridge");

                ImageView relbuttwo = findViewById(R.id.relbuttwo);
                relbuttwo.setBackgroundResource(R.drawable.subglutesglutekickback);
                relbuttwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                Intent intent = new Intent(view.getContext(), woglutekickback.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                        }
                });
                TextView reltexttwo = findViewById(R.id.reltexttwo);
                reltexttwo.setText("Glute Kickback");

                insdetailstext.setText(insdetails);
                adddetailstext.setText(adddetails);

                diffiiconimageview.setImageResource(diffiicon);

                // Set here, before the add button below can open the dialog that reads this field.
                context = this;

                ImageView addtowobtn = findViewById(R.id.addtowobtn);
                addtowobtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                showAddExerciseToWorkoutDialog(v.getContext());
                        }
                });

        }//end of onCreate

        @Override
        protected void onPostResume() {
                super.onPostResume();
                // Runs on every resume, so the menu state and, for free users, the ad are set up
                // again each time the screen returns.
                helperUtils.menuState = 2;
                helperUtils.setupMainMenu(this);

                if (!helperUtils.isPro) {
                        LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);       //Find LinearLayout to anchor ad
                        ((ApplicationOnCreateCode) getApplication()).placeAd(adViewLayout);
                }

        }

        //Add to workout dialog
        private String woname;
        /**
         * Created on each workout tap. The add-set button notifies it, and that button sits in the
         * second view, which is only shown after a tap.
         */
        private EditExerciseListAdapter editExerciseListAdapter;

        /**
         * Two-step dialog. It first lists custom workouts; a tap swaps the same dialog's content
         * to a set editor for this exercise. Saving appends the exercise to the chosen workout,
         * writes the workouts to file, and closes the dialog.
         */
        private void showAddExerciseToWorkoutDialog(final Context ctx) {
                LayoutInflater inflater = LayoutInflater.from(ctx);
                View subView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
                final Dialog dialog = new Dialog(ctx);
                // requestFeature has to run before setContentView, or Android throws.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(subView);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();

                final ArrayList<String> mycworkoutlist = new ArrayList<>();
                // Only workouts whose difficulty is "Custom" are offered.
                for (String workoutname : MainWorkouts.workoutsMap.keySet()) {
                        if (MainWorkouts.workoutsMap.get(workoutname).getDifficulty().equals("Custom")) {
                                mycworkoutlist.add(workoutname);
                        }
                }

                final Button cancel = (Button) subView.findViewById(R.id.closeBtn);
                final TextView helper = (TextView) subView.findViewById(R.id.exerciseToWoHelperTv);
                final ListView wolistview = (ListView) subView.findViewById(R.id.exercisetowolistv);

                // Inflated up front so its views can be wired now and swapped into the dialog on a
                // tap.
                final View workoutNameView2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
                TextView weight = workoutNameView2.findViewById(R.id.editExerciseWeightDisplayTv);
                weight.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

                // Three parallel lists with one entry per set, seeded with one placeholder set of
                // count 0 and weight 0. The same list objects go to EditExerciseListAdapter and
                // are read by the add-set and save handlers.
                final ArrayList<String> seteditset = new ArrayList<>();
                final ArrayList<Integer> repseteditset = new ArrayList<>();
                final ArrayList<Float> weightseteditset = new ArrayList<>();

                seteditset.add("#");
                repseteditset.add(0);
                weightseteditset.add((float) 0);


                final TextView workoutnametextview = (TextView) workoutNameView2.findViewById(R.id.workoutnametextview);
                final GifTextView exerciseIV = (GifTextView) workoutNameView2.findViewById(R.id.exerciseIV);
                final TextView exerciseNametv = (TextView) workoutNameView2.findViewById(R.id.exerciseNametv);
                final ListView exercisetowoListView = (ListView) workoutNameView2.findViewById(R.id.exercisetowoListView);
                final Button cancelEditAddExerciseBtn = (Button) workoutNameView2.findViewById(R.id.cancelEditAddExerciseBtn);
                final Button editAddSetBtn = (Button) workoutNameView2.findViewById(R.id.editAddSetBtn);
                final Button saveEditExerciseBtn = (Button) workoutNameView2.findViewById(R.id.saveEditExerciseBtn);
                final CheckBox superset = (CheckBox) workoutNameView2.findViewById(R.id.supersetcheckbox);
                final EditText supersetde = (EditText) workoutNameView2.findViewById(R.id.supersetEditText);

                exercisetoworkoutlistadapter woadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
                wolistview.setAdapter(woadapter);

                // The helper text shows only when there is no custom workout to pick.
                if (mycworkoutlist.isEmpty()) helper.setVisibility(View.VISIBLE);
                else helper.setVisibility(View.INVISIBLE);

                wolistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, final View arg1, int arg2, long arg3) {

                                woname = mycworkoutlist.get(arg2);

                                // Free users are capped at 12 exercises per custom workout. At the
                                // cap, an upgrade dialog is shown, the event is logged, and the
                                // dialog stays on the workout list.
                                if (!helperUtils.isPro) {
                                        int exercisesForwo = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                                        if (exercisesForwo >= 12) {
                                                helperUtils.showGeneralUpgradeDialog(arg1.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                                                ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                                                return;
                                        }
                                }

                                // Any ".custom" text in the workout key is removed for display.
                                workoutnametextview.setText(mycworkoutlist.get(arg2).replace(".custom", ""));

                                exerciseIV.setBackgroundResource(droidonroidsgif);
                                exerciseNametv.setText(mainname);

                                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(arg2), seteditset, repseteditset, weightseteditset);
                                exercisetowoListView.setAdapter(editExerciseListAdapter);

                                // Replacing the content view keeps the same dialog, so the cancel
                                // buttons on either view dismiss it.
                                dialog.setContentView(workoutNameView2);


                        }//end of onItemClick
                });//end of main listener of workout list


                cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                dialog.dismiss();
                        }
                });

                saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                                // Only the label list is checked; the shown handlers grow all
                                // three lists together, so the joins below see at least one entry.
                                if (seteditset.size() == 0) {
                                        helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                                        return;
                                }

                                // Example: counts 10 and 8 join as "10;8", and the substring drops
                                // the trailing ';'. Weights join the same way through
                                // Float.toString, for example "20.0;22.5".
                                String sets = "";
                                for (int zz = 0; zz < repseteditset.size(); zz++) {
                                        sets += repseteditset.get(zz) + ";";
                                }
                                sets = sets.substring(0, sets.length() - 1);

                                String weight = "";
                                for (int zz = 0; zz < weightseteditset.size(); zz++) {
                                        weight += weightseteditset.get(zz) + ";";
                                }
                                weight = weight.substring(0, weight.length() - 1);

                                // null means no superset; a checked box stores whatever text was
                                // typed, even if empty.
                                String supersetwith = null;

                                if (superset.isChecked()) {
                                        supersetwith = supersetde.getText().toString();
                                }
                                // The index of this exercise in helperUtils.maintitle selects the
                                // matching image id and class; with no match it stays 0, the first
                                // entry.
                                int imageint = 0;
                                for (int zz = 0; zz < helperUtils.maintitle.length; zz++) {
                                        if (helperUtils.maintitle[zz].equals(mainname)) {
                                                imageint = zz;
                                                break;
                                        }
                                }


                                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname,
                                        seteditset.size(),
                                        sets,
                                        weight,
                                        helperUtils.imgid[imageint],
                                        helperUtils.exerciseClass[imageint], null, null, supersetwith);

                                // The in-memory change is made first, then the visible workout
                                // list is refreshed if it exists, then the map is written to file.
                                if (MainWorkouts.mcwl != null) MainWorkouts.mcwl.notifyDataSetChanged();


                                helperUtils.saveWorkoutsMapToFile(ctx);

                                ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, seteditset.size(), sets, weight, supersetwith);


                                dialog.dismiss();
                                helperUtils.showCustomMessage(ctx,"Added To Workout!");

                        }
                });

                editAddSetBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                // Appends a placeholder to all three lists together so they stay
                                // parallel, then tells the adapter to redraw.
                                seteditset.add("#");
                                repseteditset.add(0);
                                weightseteditset.add((float) 0);

                                editExerciseListAdapter.notifyDataSetChanged();

                                // Hiding the keyboard is best effort, and any exception from it is
                                // ignored.
                                try {
                                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                } catch (Exception ignored) {
                                }
                        }
                });

                superset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                // Unchecking hides the field and clears its text, so a later
                                // re-check starts empty.
                                if (checked) {
                                        supersetde.setVisibility(View.VISIBLE);
                                        supersetde.requestFocus();
                                } else {
                                        supersetde.setVisibility(View.INVISIBLE);
                                        supersetde.setText("");
                                }
                        }
                });


                cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                dialog.dismiss();
                        }
                });
        }


}
