/*
 * Shows one exercise's detail screen with three tabs (info, graphs and history) that buttons
 * switch between. It also offers links to two related exercises and a dialog that adds this
 * exercise to a custom workout. One history string, read from shared preferences under the
 * exercise name, holds ";"-separated records of "date:reps:weight". That string feeds both the
 * estimated one-rep-max and volume line charts and an HTML list grouped by day. Free users get
 * upgrade buttons, hidden charts and an ad. The add dialog swaps from a list of custom workouts to
 * a set editor, then writes the exercise into MainWorkouts.workoutsMap and saves it to file.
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
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * All views and listeners are wired in onCreate. The fields woname and editExerciseListAdapter
 * carry state from the dialog's workout pick to its save and add-set buttons.
 */
public class wogoodmornings extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Created only when a workout is picked in the dialog. The add-set button sits in the second
     * dialog view, which is shown only after that pick, so the adapter exists by the time the
     * button can be pressed.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Serves as both the shared-preferences key for this exercise's history and the displayed
     * title. In onCreate a local TextView shadows it, so this.mainname is used there.
     */
    private final String mainname = "Good Mornings";
    private final String primuscles = "Glutes, Hamstrings, Lower Back";
    private final String secmuscles = "Abdominals";
    /**
     * Shown in the info tab with setText, so the embedded blank lines appear as written.
     */
    private final String insdetails = "1. Position the bar above your back. \n\n" +
            "2. Bend at the hips, moving them back as you bend over to near parallel.\n\n" +
            "3. Reverse the motion by extending through the hips with your glutes and hamstrings.\n\n" +
            "4. Repeat for the required number of repetitions.";
    private final String adddetails = "Keep your back arched and your spine in proper alignment.";
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * Drawable resource used twice: as the info tab's animation and as the exercise image in the
     * dialog's set editor.
     */
    private final int droidonroidsgif = R.drawable.subhamstringgoodmorningsgif;
    /**
     * Key of the custom workout picked in the dialog, still carrying its ".custom" suffix. The
     * save button looks the workout up by this key.
     */
    private String woname;
    /**
     * Set to this near the end of onCreate. The dialog's adapters use it in place of the dialog's
     * own context parameter.
     */
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups below run for either layout, so both layouts need these ids. The upgrade
        // buttons and the ad container are looked up only when the user is not pro.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        //region info
        final Button infoBtn = (Button)findViewById(R.id.infoBtn);
        //endregion
        //region graph
        final Button graphBtn = (Button)findViewById(R.id.graphBtn);
        //endregion
        //region history
        final Button historyBtn = (Button)findViewById(R.id.historyBtn);
        //endregion
        //region containers
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        //endregion
        //region history tv
        TextView historyTv = (TextView)findViewById(R.id.historyTV);
        //endregion
        //region charts
        LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);
        //endregion
        //region oneRM chart setup
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        // Stays on screen whenever no data is set on the chart: when there is no stored history,
        // or for free users, whose chart parsing is skipped.
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);
        h_2 xAxis1RM = oneRMChart.getXAxis();
        xAxis1RM.N(3f);
        xAxis1RM.M(3f);
        xAxis1RM.S(h_2.a_2.BOTTOM);
        xAxis1RM.i(10f);
        xAxis1RM.G(true);
        xAxis1RM.H(false);
        xAxis1RM.h(Color.rgb(155, 92, 156));
        xAxis1RM.F(true);
        // X values are whole hours since the epoch (see timeInHours below), so the formatter turns
        // them back into milliseconds and prints a local day and short month. For example, 480000
        // hours becomes 1,728,000,000,000 ms before formatting.
        xAxis1RM.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                // The cast drops any fractional hour; day points always sit on whole hours, so
                // nothing is lost for them.
                long valueMS = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(valueMS));
            } });
        i_2 oneRMLeftAxis = oneRMChart.getAxisLeft();
        oneRMLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMLeftAxis.H(true);
        oneRMLeftAxis.J(true);
        oneRMLeftAxis.E(0f);
        oneRMLeftAxis.j(0f);
        oneRMLeftAxis.h(Color.rgb(155, 92, 116));
        i_2 oneRMRightAxis = oneRMChart.getAxisRight();
        oneRMRightAxis.g(false);
        //endregion
        //region volume chart setup
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);
        h_2 xAxisVolume = volumeChart.getXAxis();
        xAxisVolume.N(3f);
        xAxisVolume.M(3f);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);
        xAxisVolume.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long valueMS = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(valueMS));
            } });
        i_2 volumeLeftAxis = volumeChart.getAxisLeft();
        volumeLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeftAxis.H(true);
        volumeLeftAxis.J(true);
        volumeLeftAxis.E(0f);
        volumeLeftAxis.j(0f);
        volumeLeftAxis.h(Color.rgb(155, 92, 116));
        i_2 volumeRightAxis = volumeChart.getAxisRight();
        volumeRightAxis.g(false);
        //endregion
        String historicalData;
        // Both lists are always appended or updated together, so index i refers to the same day in
        // each. The min/max loop below depends on that.
        ArrayList<j_2> oneRMEntries = new ArrayList<>();
        ArrayList<j_2> volumeEntries = new ArrayList<>();
        //get data from shared preferences
        historicalData = helperUtils.getStringSharedPref(mainname, "n/a");
        // For free users, historicalData is blanked at the end of this block so the chart parsing
        // below is skipped. The history tab re-reads the preference on its own, so free users
        // still see their list.
        if (!helperUtils.isPro) {
            //region free-el
            Button upgradeTxt = (Button) findViewById(R.id.upgrade1);
            Button upgradeTxtTwo = (Button) findViewById(R.id.upgrade2);
            upgradeTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP brings back an existing BuyPro instance in the
                    // task instead of stacking a second one.
                    i.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgradeTxtTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            historicalData = "";
            //endregion
        }
        // Either "n/a" or an empty string means there is no history, and both charts keep their
        // no-data text.
        if (!(historicalData.equals("n/a")
                |
                historicalData.equals(""))) {
            /*
            Entries are kept in lists in chronological order so min/max values can be found.
            */
            String[] split1;
            // Each record reads "millis:reps:weight", for example "1700000000000:8:60.0". The
            // millisecond string doubles as the key into MainWorkouts.overAllWFloat.
            split1 = historicalData.split(";");

            int iReps;
            Float fWeight;
            Float fVolume;
            float f1RM;
            long dateMS;
            for (String s : split1) {
                String[] split2;
                split2 = s.split(":");
                dateMS = Long.valueOf(split2[0]);
                iReps = Integer.valueOf(split2[1]);
                fWeight = Float.valueOf(split2[2]);

                // The workout summary stored under the same date string records which unit that
                // session used. Without one, the current global unit setting is assumed.
                OverallDataWFloat overallWorkoutDataToUse =
                        MainWorkouts.overAllWFloat.get(split2[0]);
                boolean storedMetric = true;
                if (overallWorkoutDataToUse != null) {
                    storedMetric = overallWorkoutDataToUse.getMetric();
                } else {
                    //fall back to global setting
                    if (!helperUtils.isMetric) {
                        storedMetric = false;
                    }
                }
                // Weights are first brought to kilograms so the one-rep max is computed in one
                // unit. They are converted back further down if the display is imperial.
                if (!storedMetric) {//imperial
                    //convert the stored weight to metric
                    fWeight = fWeight / helperUtils.metricConversion;
                }

                // Epley estimate: 100 x 10 reps gives 100 * (1 + 10/30) = 133.33. A single rep
                // uses the weight itself, and zero or negative reps give 0.
                if (iReps > 1) {
                    //Epley: 1RM = w * (r/30 + 1)
                    f1RM = fWeight * (1 + (float)iReps/30);
                } else if (iReps == 1) {
                    //fWeight is actual 1RM
                    f1RM = fWeight;
                } else {
                    //no reps
                    f1RM = 0f;
                }

                // Converts to the display unit before volume is computed, so volume is in that
                // unit too. For example, 60 kg x 8 reps gives 480.
                if (!helperUtils.isMetric) {
                    f1RM = f1RM * helperUtils.metricConversion;
                    fWeight = fWeight * helperUtils.metricConversion;
                }
                fVolume = fWeight * iReps;
                //here set the time to late in that day
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                Date date = new Date(dateMS);
                c.setTime(date);
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                long timeInHours = c.getTimeInMillis() / 1000 / 60 / 60;
                // Captured before any append so it indexes the current last item of both lists.
                int listSize = oneRMEntries.size();
                if (oneRMEntries.size() == 0) {
                    oneRMEntries.add(new j_2(timeInHours, (f1RM)));
                    volumeEntries.add(new j_2(timeInHours, (fVolume)));
                } else {
                    // Compares this record's local calendar day with that of the last list item
                    // only. Same-day records therefore merge only when they are adjacent in the
                    // stored string, which holds when records are stored in time order.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    if (sdf
                            .format(new Date(timeInHours*60*60*1000))
                            .equals(sdf.format
                                    (new Date((long)oneRMEntries.get(listSize - 1).f() *60*60*1000)))) {
                        //same day

                        if (oneRMEntries.get(listSize - 1).c() < f1RM) {
                            oneRMEntries.get(listSize - 1).e(f1RM);
                        }
                        volumeEntries.get(listSize - 1).e(
                                volumeEntries.get(listSize - 1).c() + fVolume);
                    } else {
                        oneRMEntries.add(new j_2(timeInHours, (f1RM)));
                        volumeEntries.add(new j_2(timeInHours, (fVolume)));
                    }
                }
            }
            float min1RM, max1RM, minVolume, maxVolume, range;
            // Both branches apply the same 24f setting, and a single point gets one extra x-axis
            // setting on top of it.
            if (oneRMEntries.size() == 1) {
                xAxis1RM.L(1, true);
                xAxis1RM.I(24f);
                xAxisVolume.L(1, true);
                xAxisVolume.I(24f);
            } else {
                xAxis1RM.I(24f);
                xAxisVolume.I(24f);
            }
            // The lists are never empty here, because splitting a non-empty string yields at least
            // one record and the first record always adds an item.
            int counter = oneRMEntries.size();
            min1RM = oneRMEntries.get(0).c();     max1RM = min1RM;
            minVolume = volumeEntries.get(0).c();   maxVolume = minVolume;
            for (int i = 0; i < counter ; i++) {
                if (oneRMEntries.get(i).c() < min1RM) {
                    min1RM = oneRMEntries.get(i).c();
                }
                if (oneRMEntries.get(i).c() > max1RM) {
                    max1RM = oneRMEntries.get(i).c();
                }
                if (volumeEntries.get(i).c() < minVolume) {
                    minVolume = volumeEntries.get(i).c();
                }
                if (volumeEntries.get(i).c() > maxVolume) {
                    maxVolume = volumeEntries.get(i).c();
                }
            }
            // Example: with a min of 90 and a max of 100, the range is 10 and 10/100 = 0.1 < 0.3,
            // so 90 - 10 * 0.5 = 85 is written to the left axis. A negative result is replaced by
            // 0. With a min of 20 and a max of 100, the ratio of 0.8 leaves the axis untouched.
            // When every value is 0, the ratio is NaN, the comparison fails, and nothing is
            // written.
            if (counter != 1) { //if only one record then the min:max ratio is 0
                //not enough difference to be seen when graphed, lower the axis minimum
                range = max1RM - min1RM;
                if (range / max1RM < 0.3) {
                    range = min1RM - (range * 0.5f);
                    if (range < 0f) {
                        oneRMLeftAxis.G = 0f;
                    } else {
                        oneRMLeftAxis.G = range;
                    }
                }
                // Same rule applied to the volume chart, reusing the range variable.
                range = maxVolume - minVolume;
                if (range / maxVolume < 0.3) {
                    range = minVolume - (range * 0.5f);
                    if (range < 0f) {
                        volumeLeftAxis.G = 0f;
                    } else {
                        volumeLeftAxis.G = range;
                    }
                }
            }
            l_2 oneRMSet;
            // The legend labels carry the current display unit, matching the conversion done
            // above.
            oneRMSet = new l_2(oneRMEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 volumeSet;
            volumeSet = new l_2(volumeEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMSet.H0(true);
            oneRMSet.Q0(true);
            volumeSet.H0(true);
            volumeSet.Q0(true);
            oneRMSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            //graph stuff - add lines to graph chart
            k_2 data = new k_2(oneRMSet);
            oneRMChart.setData(data);
            oneRMChart.setMaxVisibleValueCount(10);
            data = new k_2(volumeSet);
            volumeChart.setData(data);
            volumeChart.setMaxVisibleValueCount(10);
            // Redraws both charts with the data just set.
            oneRMChart.invalidate();
            volumeChart.invalidate();

        }

        //region infoclick
        final View.OnClickListener infoClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };

        infoBtn.setOnClickListener(infoClick);
        //endregion
        //region graphclick
        final View.OnClickListener graphClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };

        graphBtn.setOnClickListener(graphClick);
        //endregion
        //region historyclick
        final View.OnClickListener historyClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };

        historyBtn.setOnClickListener(historyClick);
        //endregion

        //region historyitems
        String strHistoricalData = helperUtils.getStringSharedPref(mainname, "n/a");
        if (strHistoricalData.equals("n/a")
                |
                strHistoricalData.equals("")) {
            // With no history, a centered placeholder message is shown instead of a list.
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            strHistoricalData =
                    "<br /><br />" +
                            "<b>Exercise not completed.</b>" +
                            "<br />" +
                            "<small>Come back when you've performed this exercise</small>.";
        } else {
            //reverse the entries so the newest come first
            String tempdate;
            String[] tempsplit = strHistoricalData.split(";");
            String[] tempsplit2 = new String[tempsplit.length];
            for (int i=0 ; i < tempsplit.length ; i++) {
                tempsplit2[i] = tempsplit[tempsplit.length-1 - i];
            }
            tempsplit = tempsplit2;
            String[] tempdateset;
            // The first date header uses the newest record's date. tempdate then tracks the date
            // of the previously handled record so date changes can be detected.
            tempdateset = tempsplit[0].split(":");
            tempdate = tempdateset[0];
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            strHistoricalData =
                    "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"
                            + helperUtils.formatDateTimeReadable(
                            Long.valueOf(tempdateset[0]))
                            + "</u></b></big><br /><br />";
            ArrayList<String> sets = new ArrayList<>();
            int displayedsets = 0;
            // Groups consecutive records by their readable date, adding each record's set line to
            // sets until the date changes.
            for (int i = 0; i < tempsplit2.length; i++) {
                // Once the counter reaches 120, older entries are skipped and not counted. The
                // footer check below uses the stored count to tell that the list was cut.
                if (displayedsets >= 120) {
                    continue;
                } else {
                    tempdateset = tempsplit2[i].split(":");
                    OverallDataWFloat overallWorkoutDataToUse =
                            MainWorkouts.overAllWFloat.get(tempdateset[0]);
                    // The unit label follows the unit stored for that session, falling back to the
                    // global unit. The weight itself is printed as stored, without the conversion
                    // applied for the charts.
                    String weightUnit;
                    if (overallWorkoutDataToUse != null) {
                        if (overallWorkoutDataToUse.getMetric()) {
                            weightUnit = "kg";
                        } else {
                            weightUnit = "lb";
                        }
                    } else {
                        //fall back to global boolean
                        weightUnit = helperUtils.getWeightUnit();
                    }
                    // Dates are compared as formatDateTimeReadable strings, so grouping follows
                    // whatever precision that formatter produces.
                    if (!helperUtils.
                            formatDateTimeReadable(Long.valueOf(tempdate)).
                            equals(
                                    helperUtils.
                                            formatDateTimeReadable(Long.valueOf(tempdateset[0])))) {
                        //complete new sets from past date
                        for (int j = 0; j < sets.size(); j++) {
                            if (j >= 9) {
                                strHistoricalData = strHistoricalData +
                                        "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                        "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) +
                                        getString(R.string.tab1) +
                                        sets.get(sets.size() - 1 - j);
                            } else {
                                strHistoricalData = strHistoricalData +
                                        "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                        "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) +
                                        getString(R.string.tab2) +
                                        sets.get(sets.size() - 1 - j);
                            }
                        }
                        // Cleared before the next date's header is appended, so set numbering
                        // restarts at 1 for each day.
                        sets.clear();
                        strHistoricalData =
                                strHistoricalData +
                                        "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                                        helperUtils.
                                                formatDateTimeReadable(
                                                        Long.valueOf(tempdateset[0])) +
                                        "</u></b></big><br /><br />";
                    }
                    // Updated only after the comparison so the next record is checked against this
                    // record's date.
                    tempdate = tempdateset[0];
                    // Each set line reads reps x weight, rounded by round3toString, with the unit
                    // in small text.
                    sets.add(
                            "<big>" + tempdateset[1] +
                                    "</big> x <big>" +
                                    helperUtils.round3toString(Double.valueOf(tempdateset[2])) +
                                    "</big> <small>" +
                                    weightUnit +
                                    "</small><br />"
                    );
                }
                displayedsets =displayedsets + 1;
            }
            // The loop only flushes on a date change, so the last date group is written here.
            for (int j = 0; j < sets.size(); j++) {
                if (j >= 9) {
                    strHistoricalData = strHistoricalData +
                            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) +
                            getString(R.string.tab1) +
                            sets.get(sets.size() - 1 - j);
                } else {
                    strHistoricalData = strHistoricalData +
                            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) +
                            getString(R.string.tab2) +
                            sets.get(sets.size() - 1 - j);
                }
            }
            sets.clear();
            // Adds the footer only when more than 120 records exist, because those past the cap
            // were not listed.
            if (tempsplit2.length > 120) {
                strHistoricalData =
                        strHistoricalData +
                                "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                "(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml renders the tags and &nbsp; entities built above into styled text.
        historyTv.setText(Html.fromHtml(strHistoricalData));
        //endregion

        ImageView backArrow = (ImageView)findViewById(R.id.backArrowIV);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The GIF and the other info-tab views are filled from the constant fields.
        GifTextView droidonroids = (GifTextView)findViewById(R.id.droidonroidsgif);
        droidonroids.setBackgroundResource(droidonroidsgif);
        ImageView diffiiconimgview = (ImageView)findViewById(R.id.diffiicon);
        TextView muscles1 = (TextView)findViewById(R.id.insdetails);
        TextView muscles2 = (TextView)findViewById(R.id.adddetails);
        TextView mainname = (TextView)findViewById(R.id.mainname);
        TextView primuscles = (TextView)findViewById(R.id.primuscles);
        TextView secmuscles = (TextView)findViewById(R.id.secmuscles);
        // this.mainname is needed here because the local TextView named mainname shadows the
        // field.
        mainname.setText(this.mainname);
        primuscles.setText(this.primuscles);
        secmuscles.setText(this.secmuscles);
        ImageView relbuttonone = (ImageView)findViewById(R.id.relbutone);
        relbuttonone.setBackgroundResource(R.drawable.subhamstringseatedlegcurl);
        // The related-exercise tiles open their own screens with the same reuse flags used for
        // BuyPro.
        relbuttonone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), woseatedlegcurl.class);
                i.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        ImageView relbuttontwo = (ImageView)findViewById(R.id.relbuttwo);
        relbuttontwo.setBackgroundResource(R.drawable.subhamsromdeadliftswithdumbells);
        relbuttontwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), woromandeadliftwithdumbbells.class);
                i.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView relbuttextone = (TextView)findViewById(R.id.reltextone);
        TextView relbuttexttwo = (TextView)findViewById(R.id.reltexttwo);
        relbuttextone.setText("Seated Leg Curl");
        relbuttexttwo.setText("Romanian Deadlift With Dumbbells");
        muscles1.setText(insdetails);
        muscles2.setText(adddetails);
        diffiiconimgview.setImageResource(diffiicon);
        // Assigned after the listeners are created, but the dialog that reads it opens only on a
        // later click, so it is set by then.
        context = this;
        ImageView finalAddToWorkoutBtn=(ImageView)findViewById(R.id.addtowobtn);
        finalAddToWorkoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // menuState is set before setupMainMenu runs. For free users, the ad is placed on every
        // resume.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adContainer);
        }
    }
    /**
     * Builds a two-stage dialog. The first view lists custom workouts; picking one swaps in the
     * second view, where sets are edited and saved into that workout.
     */
    private void showAddExerciseToWorkoutDialog(final Context context) {
        final View workoutlistmainview =
                LayoutInflater.from(context).inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(workoutlistmainview);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // A custom workout is any workoutsMap entry whose difficulty is "Custom". The list order
        // follows the map's key iteration.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        //get custom workouts
        Set<String> keys = MainWorkouts.workoutsMap.keySet();
        for (String key : keys) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }
        Button closeBtn = (Button) workoutlistmainview.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperLabel = (TextView) workoutlistmainview.findViewById(R.id.exerciseToWoHelperTv);
        ListView mListView = (ListView) workoutlistmainview.findViewById(R.id.exercisetowolistv);
        //region exercisetoworkoutparttwo content
        final View parttwoview = LayoutInflater.
                from(context).
                inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editModeWeightTxt = (TextView) parttwoview.findViewById(R.id.editExerciseWeightDisplayTv);
        editModeWeightTxt.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists, with index i describing set i. They start with one blank row, the
        // adapter edits them in place, and the save button reads them.
        final ArrayList<String> editModeSets = new ArrayList<>();
        final ArrayList<Integer> editModeReps = new ArrayList<>();
        final ArrayList<Float> editModeWeight = new ArrayList<>();
        editModeSets.add("#");
        editModeReps.add(0);
        editModeWeight.add(0f);
        final TextView workoutnametextview = (TextView) parttwoview.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV  = (GifTextView) parttwoview.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) parttwoview.findViewById(R.id.exerciseNametv);
        final ListView exercisetowolistview = (ListView) parttwoview.findViewById(R.id.exercisetowoListView);
        final Button editcancelbtn = (Button) parttwoview.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editaddsetbtn = (Button) parttwoview.findViewById(R.id.editAddSetBtn);
        final Button editsavebtn = (Button) parttwoview.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) parttwoview.findViewById(R.id.supersetcheckbox);
        final EditText supersetnameEdittext =  (EditText) parttwoview.findViewById(R.id.supersetEditText);
        //endregion
        exercisetoworkoutlistadapter adapter = new exercisetoworkoutlistadapter(wogoodmornings.this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        mListView.setAdapter(adapter);
        // The helper label appears only when there are no custom workouts to pick.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperLabel.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperLabel.setVisibility(View.INVISIBLE);
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long idd) {
                //switch the dialog to the set editing view
                woname = mycworkoutlist.get(position);
                // A free user's workout that already holds 12 or more exercises shows the upgrade
                // dialog, logs the event, and leaves the dialog on the workout list.
                if (!helperUtils.isPro &&
                        MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >=
                                12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),
                            "Upgrade To Pro.",
                            "Limit of 12" +
                                    " exercises per custom workout, " +
                                    "delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }
                // The ".custom" suffix is stripped for display only; woname keeps the full key.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);
                // Bound to the chosen workout and to the shared lists, so edits made in the list
                // land directly in them.
                editExerciseListAdapter = new EditExerciseListAdapter(wogoodmornings.this.context, R.layout.editexerciselistadapter,
                        mycworkoutlist.get(position), editModeSets, editModeReps, editModeWeight);
                exercisetowolistview.setAdapter(editExerciseListAdapter);
                // Replaces the dialog's content in place rather than opening a second dialog.
                dialog.setContentView(parttwoview);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        editsavebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops saving when there are no sets and tells the user so.
                if (editModeSets.size() == 0) {
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                    return;
                }
                // Joins values with ";". For example, reps [8, 10] and weights [60.0, 55.0] give
                // "8;10" and "60.0;55.0" after the trailing separator is removed.
                String repsString = "";
                for (int i = 0; i < editModeReps.size(); i++) {
                    repsString = repsString + String.valueOf(editModeReps.get(i)) + ";";
                }
                repsString = repsString.substring(0, repsString.length() - 1);
                String weightString = "";
                for (int i = 0; i < editModeWeight.size(); i++) {
                    weightString = weightString + String.valueOf(editModeWeight.get(i)) + ";";
                }
                weightString = weightString.substring(0, weightString.length() - 1);
                // The superset name is passed only while the box is checked; otherwise null is
                // stored.
                String supersetName = null;
                if (supersetcheckbox.isChecked()) {
                    supersetName = supersetnameEdittext.getText().toString();
                }
                //find the exercise's position in the main title list
                int imagePos = 0;
                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals("Good Mornings")) {
                        imagePos = i;
                        break;
                    }
                }
                // maintitle, imgid and exerciseClass are indexed in parallel, so one index selects
                // this exercise's image and screen class.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout
                        ("Good Mornings", editModeSets.size(),
                                repsString, weightString, helperUtils.imgid[imagePos],
                                helperUtils.exerciseClass[imagePos], null, null, supersetName);
                // The main workouts list adapter may not exist yet; it is refreshed only when it
                // does.
                ArrayAdapter<?> mainAdapter = MainWorkouts.mcwl;
                if (mainAdapter != null) {
                    mainAdapter.notifyDataSetChanged();
                }
                // The map is saved to file before the log call and the dialog dismissal, so the
                // added exercise is stored even if the user leaves right away.
                helperUtils.saveWorkoutsMapToFile(context);

                ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Good Mornings",
                        editModeSets.size(), repsString, weightString, supersetName);

                dialog.dismiss();
                helperUtils.showCustomMessage(context, "Added To Workout!");
            }
        });
        editaddsetbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appending to all three lists keeps them aligned by index. The keyboard is then
                // hidden, and any exception from that is swallowed so the new row still appears.
                editModeSets.add("#");
                editModeReps.add(0);
                editModeWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    InputMethodManager imm = (InputMethodManager)
                            view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {}
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box shows and focuses the name field; unchecking hides it and
                // clears any typed name.
                if (isChecked) {
                    supersetnameEdittext.setVisibility(View.VISIBLE);
                    supersetnameEdittext.requestFocus();
                } else {
                    supersetnameEdittext.setVisibility(View.INVISIBLE);
                    supersetnameEdittext.setText("");
                }
            }
        });
        editcancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without saving; the edited lists are discarded along with the dialog.
                dialog.dismiss();
            }
        });

    }
}
