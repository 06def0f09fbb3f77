/*
 * Shows one forearm exercise in a three-tab screen (instructions, charts, set history) and lets
 * the user add it to a custom workout. Both the charts and the history read the same stored string
 * for the exercise, keyed by its display name, made of ';'-separated entries of the form
 * timestamp:field1:weight. For charts, entries are merged per local day into an estimated
 * one-rep-max series and a summed-volume series. For history, entries are listed newest day first.
 * The add-to-workout dialog swaps its content from a workout list to a set editor and writes the
 * chosen sets into the shared workouts map.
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wopalmsupwristcurloverbench extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Also the shared-preference key for this exercise's log, so renaming it would orphan any
     * previously stored entries.
     */
    private final String mainname = "Palms-Up Wrist Curl Over Bench";
    private final String primuscles = "Forearms";
    private final String secmuscles = "";
    private final String insdetails = "1. Place a suitably weighted barbell on a flat bench.\n\n2. Kneel down so that your body is facing the barbell.\n\n3. Hold the barbell at medium grip with your palms facing up. Position your hands so that they are hanging over the edge of the bench.\n\n4. Begin the movement by slowly curling your wrist up.\n\n5. Pause for a second before you slowly curl your wrists back down.\n\n6. Repeat for the required number of repetitions.";
    private final String adddetails = "Your forearms should remain stationary all the time.\n\nYou can perform this exercise with dumbbells.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subforearmspalmupwristcurloverbenchgif;
    /**
     * Assigned to this activity near the end of onCreate and later passed to the list adapters
     * created in the dialog.
     */
    private Activity context;
    /**
     * Created only when a workout row is tapped in the dialog; the add-set handler relies on it
     * already existing.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Set by the workout-list click and read again on save, so the save always targets the workout
     * that was last tapped.
     */
    private String woname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free layouts share view ids; the free layout also supplies the upgrade1 and
        // upgrade2 buttons that are looked up further down.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button infoBtn = findViewById(R.id.infoBtn);
        Button graphBtn = findViewById(R.id.graphBtn);
        Button historyBtn = findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);

        TextView textView = findViewById(R.id.historyTV);

        LineChart oneRMChart = findViewById(R.id.oneRMGraph);
        LineChart volumeChart = findViewById(R.id.volumeGraph);

        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);

        // highlight values while dragging
        oneRMChart.setHighlightPerDragEnabled(true);

        h_2 xAxis = oneRMChart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);

        // X values are whole hours since the epoch, so the label is built by turning hours back
        // into milliseconds; for example, 24 becomes 86,400,000 ms, which is then formatted as day
        // and short month in the default zone.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                long duration = TimeUnit.HOURS.toMillis((long) value);
                return simpleDateFormat.format(new Date(duration));
            }
        });

        i_2 leftAxis = oneRMChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        oneRMChart.getAxisRight().g(false);

        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);


        // highlight values while dragging
        volumeChart.setHighlightPerDragEnabled(true);

        h_2 volumexAxis = volumeChart.getXAxis();
        volumexAxis.N(3f);
        volumexAxis.M(3f);
        volumexAxis.S(h_2.a_2.BOTTOM);
        volumexAxis.i(10f);
        volumexAxis.G(true);
        volumexAxis.H(false);
        volumexAxis.h(Color.rgb(155, 92, 156));
        volumexAxis.F(true);

        // Same hour-to-date label logic as the one-rep-max chart, so both charts label matching
        // days identically.
        volumexAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                long duration = TimeUnit.HOURS.toMillis((long) value);
                return simpleDateFormat.format(new Date(duration));
            }
        });

        i_2 volumeLeftAxis = volumeChart.getAxisLeft();
        volumeLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeftAxis.H(true);
        volumeLeftAxis.J(true);
        volumeLeftAxis.E(0f);
        volumeLeftAxis.j(0f);
        volumeLeftAxis.h(Color.rgb(155, 92, 116));

        volumeChart.getAxisRight().g(false);

        //chart
        ArrayList<j_2> values = new ArrayList<>();
        ArrayList<j_2> volumeValues = new ArrayList<>();


        // "n/a" is the default when nothing is stored; both it and an empty string are treated
        // below as having no data.
        String sharedPrefString = helperUtils.getStringSharedPref(this.mainname, "n/a");

        // Free users get upgrade buttons and hidden charts, and the log string is blanked so that
        // the chart-building block below is skipped entirely.
        if (!helperUtils.isPro) {
            Button button = findViewById(R.id.upgrade1);
            Button button2 = findViewById(R.id.upgrade2);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);

            sharedPrefString = "";
        }

        // Chart points are built only when a log exists; with no data both charts keep the red
        // no-data text set above.
        if (!(sharedPrefString.equals("n/a") | sharedPrefString.equals(""))) {
            String[] columnarray = sharedPrefString.split(";");

            for (String column : columnarray) {
                String[] datarray = column.split(":");

                // Field 0 is a millisecond timestamp, field 1 is parsed as an int and used as the
                // count in the formulas below, and field 2 is the weight as it was entered.
                Long dateTimeStamp = Long.valueOf(datarray[0]);
                int setNumber = Integer.valueOf(datarray[1]);
                Float weightNumber = Float.valueOf(datarray[2]);

                // The unit flag recorded for this timestamp decides how the weight is read; if
                // nothing was recorded, the current unit setting is assumed instead.
                OverallDataWFloat retrievedMap = MainWorkouts.overAllWFloat.get(datarray[0]);
                boolean tmp;

                if (retrievedMap != null) {
                    tmp = retrievedMap.getMetric();
                } else {
                    tmp = helperUtils.isMetric;
                }

                // A weight logged in the non-metric unit is divided by the conversion factor
                // first, and then multiplied back below if the current setting is also non-metric,
                // so every point ends up in the currently selected unit.
                if (!tmp) {
                    weightNumber /= helperUtils.metricConversion;
                }

                Float calculatedOneRepMaxTmp;
                // Estimated max is weight × (1 + count/30); for example, 40 with a count of 10
                // gives 40 × 1.333 ≈ 53.3. A count of 1 gives the weight itself, and zero or a
                // negative count gives 0.
                if (setNumber > 1) {
                    calculatedOneRepMaxTmp = weightNumber * (1 + (setNumber / 30f));
                } else if (setNumber == 1) {
                    calculatedOneRepMaxTmp = weightNumber;
                } else {
                    calculatedOneRepMaxTmp = 0f;
                }

                if (!helperUtils.isMetric) {
                    calculatedOneRepMaxTmp *= helperUtils.metricConversion;
                    weightNumber *= helperUtils.metricConversion;
                }

                // Chart x values are whole hours since the epoch. The time is moved to
                // 22:59:59.999 of the entry's local day and truncated to hours, so every entry
                // from one local day maps to the same x value.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(dateTimeStamp));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                // Milliseconds are integer-divided down to whole hours; both charts and the axis
                // formatter use this hour count as their x value.
                long actualTimeStamp = (cal.getTimeInMillis() / 1000 / 60 / 60);

                // Only the last point is compared, so same-day entries merge only when they sit
                // next to each other, which holds because the log is stored earliest first.
                int currentSize = values.size();

                // The two lists are always appended together, so index N in values and in
                // volumeValues refers to the same day.
                if (values.size() == 0) {
                    values.add(new j_2(actualTimeStamp, calculatedOneRepMaxTmp));
                    volumeValues.add(new j_2(actualTimeStamp, weightNumber * setNumber));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Converts both the new hour value and the last point's f() back to
                    // milliseconds and compares them as yyyyMMdd strings in the default zone, so
                    // the same local day means the same point.
                    if (sdf.format(new Date(actualTimeStamp * 60 * 60 * 1000)).equals(sdf.format(new Date((long) values.get(currentSize - 1).f() * 60 * 60 * 1000)))) {
                        // Within one day the larger estimated max is kept, while the volume
                        // (weight × count) is summed; for example, sets of 10×40 and 8×40 on one
                        // day give a volume of 720.
                        if (values.get(currentSize - 1).c() < calculatedOneRepMaxTmp) {
                            values.get(currentSize - 1).e(calculatedOneRepMaxTmp);
                        }
                        volumeValues.get(currentSize - 1).e(volumeValues.get(currentSize - 1).c() + (weightNumber * setNumber));

                    } else {
                        values.add(new j_2(actualTimeStamp, calculatedOneRepMaxTmp));
                        volumeValues.add(new j_2(actualTimeStamp, weightNumber * setNumber));
                    }
                }
            }

            // x-axis label setup depends on the number of points
            if (values.size() == 1) {
                // With a single point the axis is given one forced label; with several points only
                // the 24-hour value is applied, on both axes.
                xAxis.L(1, true);
                xAxis.I(24f);
                volumexAxis.L(1, true);
                volumexAxis.I(24f);
            } else {
                xAxis.I(24f);
                volumexAxis.I(24f);
            }

            // Finds the min and max of each series; the list is non-empty here because the stored
            // string held at least one entry.
            int valuesSize = values.size();
            float tmpLeft = values.get(0).c();
            float tmpRight = values.get(0).c();
            float volumeTmpLeft = volumeValues.get(0).c();
            float volumeTmpRight = volumeValues.get(0).c();

            for (int i = 0; i < valuesSize; i++) {
                if (values.get(i).c() < tmpLeft) {
                    tmpLeft = values.get(i).c();
                }

                if (values.get(i).c() > tmpRight) {
                    tmpRight = values.get(i).c();
                }

                if (volumeValues.get(i).c() < volumeTmpLeft) {
                    volumeTmpLeft = volumeValues.get(i).c();
                }

                if (volumeValues.get(i).c() > volumeTmpRight) {
                    volumeTmpRight = volumeValues.get(i).c();
                }
            }

            // With one point there is no range, so the lower value keeps the 0 set earlier.
            if (valuesSize != 1) {

                float deltaRange = tmpRight - tmpLeft;

                // When the spread is under 30% of the max, the axis lower value is raised to the
                // min minus half the spread so that small changes stay visible. For example, min
                // 80 and max 100 give a spread of 20, 20/100 = 0.2, so the value becomes 80 − 10 =
                // 70. A result below zero is clamped to 0.
                if ((deltaRange / tmpRight) < 0.3) {

                    float tmpHeight = tmpLeft - (deltaRange * 0.5f);

                    if (tmpHeight < 0) {

                        leftAxis.G = 0;
                    } else {
                        leftAxis.G = tmpHeight;
                    }

                }

                deltaRange = volumeTmpRight - volumeTmpLeft;

                if ((deltaRange / volumeTmpRight) < 0.3) {

                    float tmpHeight = volumeTmpLeft - (deltaRange * 0.5f);

                    if (tmpHeight < 0) {

                        volumeLeftAxis.G = 0;
                    } else {
                        volumeLeftAxis.G = tmpHeight;
                    }

                }
            }

            // The legend labels carry the current weight unit, which matches the unit conversion
            // applied to the points above.
            l_2 set1 = new l_2(values, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(volumeValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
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

            // set data
            oneRMChart.setData(data);
            // Each chart gets its own data object holding only its series; invalidate then redraws
            // both charts with the new data.
            oneRMChart.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(set2);

            // set data
            volumeChart.setData(data2);
            volumeChart.setMaxVisibleValueCount(10);

            oneRMChart.invalidate();
            volumeChart.invalidate();

        }


        // The three tab handlers each show one layout, hide the other two, and highlight the
        // pressed button, so exactly one panel is visible after any tap.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // Read again here, without the free-user blanking, so the history tab is filled for both
        // free and pro users.
        String prefString = helperUtils.getStringSharedPref(this.mainname, "n/a");

        // With no log, a centred placeholder message is shown in place of the list.
        if (prefString.equals("n/a") | prefString.equals("")) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            prefString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] columnarray = prefString.split(";");

            //reverse order of columnarray because it is saved in earliest first order
            String[] reverseOrderArray = new String[columnarray.length];

            // Builds a reversed copy so that the newest entry comes first; the original array is
            // still used for its length.
            for (int i = 0; i < columnarray.length; i++) {
                reverseOrderArray[i] = columnarray[columnarray.length - 1 - i];
            }

            //save past for checking new day
            String[] past = reverseOrderArray[0].split(":");
            // The newest entry's readable date becomes the first heading, and past starts as that
            // same entry, so the first loop pass does not add a duplicate heading.
            String pastTotalDateReadable = helperUtils.formatDateTimeReadable(Long.valueOf(past[0]));
            prefString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + pastTotalDateReadable + "</u></b></big><br /><br />";

            ArrayList<String> pastArrayList = new ArrayList<>();

            int counter = 0;

            for (int j = 0; j < columnarray.length; j++) {
                String column = reverseOrderArray[j];

                // Only the newest 120 entries are rendered; the loop still walks the rest but
                // skips them, and a note is added after the loop when more exist.
                if (counter < 120) {
                    String[] datarray = column.split(":");

                    //set unit based on when data was entered.
                    String tmpUnit;
                    // The unit label comes from the unit flag saved for that timestamp, falling
                    // back to the current setting, so old entries keep the unit they were logged
                    // in.
                    OverallDataWFloat retrievedMap = MainWorkouts.overAllWFloat.get(datarray[0]);

                    if (retrievedMap != null) {
                        if (retrievedMap.getMetric()) {
                            tmpUnit = "kg";
                        } else {
                            tmpUnit = "lb";
                        }
                    } else {
                        tmpUnit = helperUtils.getWeightUnit();
                    }

                    //check if current time stamp is different from past
                    String totalDateReadable = helperUtils.formatDateTimeReadable(Long.valueOf(datarray[0]));
                    // A new day is detected when the readable date differs from that of the
                    // previous entry. At that point the buffered sets of the previous day are
                    // flushed and a new heading is added.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(past[0])).equals(totalDateReadable)) {
                        for (int i = 0; i < pastArrayList.size(); i++) {
                            // pastArrayList holds one day's sets newest first, so it is read
                            // backwards to number them in logged order starting at 1. A different
                            // separator resource is used from set 10 on.
                            if (i >= 9) {
                                prefString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab1) + pastArrayList.get(pastArrayList.size() - 1 - i);
                            } else {
                                prefString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab2) + pastArrayList.get(pastArrayList.size() - 1 - i);
                            }
                        }
                        pastArrayList.clear();
                        prefString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + totalDateReadable + "</u></b></big><br /><br />";
                    }

                    // Each row shows field 1, then the weight rounded by round3toString, then the
                    // unit; rows are buffered until the day changes.
                    pastArrayList.add("<big>" + datarray[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(datarray[2])) + "</big> <small>" + tmpUnit + "</small><br />");

                    // Becomes the reference for the next day comparison.
                    past = datarray;
                    counter++;
                }
            }

            //add the last pasts
            for (int i = 0; i < pastArrayList.size(); i++) {
                // Flushes the final day, which the loop never closes because no later entry
                // triggers a change of date.
                if (i >= 9) {
                    prefString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab1) + pastArrayList.get(pastArrayList.size() - 1 - i);
                } else {
                    prefString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab2) + pastArrayList.get(pastArrayList.size() - 1 - i);
                }
            }

            pastArrayList.clear();

            // Compares the full entry count to the render cap, so the note appears only when some
            // older entries were skipped.
            if (columnarray.length > 120) {
                prefString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

        }

        // The history is assembled as HTML (nbsp padding, big, b, u) and rendered here in one
        // pass.
        textView.setText(Html.fromHtml(prefString));


        ImageView backarrowImageView = findViewById(R.id.backArrowIV);
        backarrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Fills the info tab from the constant fields declared at the top of the class.
        GifTextView gifimg = findViewById(R.id.droidonroidsgif);
        gifimg.setBackgroundResource(this.droidonroidsgif);
        ImageView diffiiconIV = findViewById(R.id.diffiicon);
        TextView insdetailsTV = findViewById(R.id.insdetails);
        TextView adddetailsTV = findViewById(R.id.adddetails);
        ((TextView) findViewById(R.id.mainname)).setText(this.mainname);
        ((TextView) findViewById(R.id.primuscles)).setText(this.primuscles);
        ((TextView) findViewById(R.id.secmuscles)).setText(this.secmuscles);

        // Two related-exercise tiles; each opens that exercise's activity with CLEAR_TOP and
        // SINGLE_TOP, so an instance already in the back stack is reused rather than stacked
        // again.
        ImageView relbuttontwo = findViewById(R.id.relbutone);
        ImageView relbuttonthree = findViewById(R.id.relbuttwo);

        relbuttontwo.setBackgroundResource(R.drawable.subforearmspalmdownwristcurloverbench);
        relbuttontwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(view.getContext(), wopalmsdownwristcurlsoverbench.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        ((TextView) findViewById(R.id.reltextone)).setText("Palms-Down Wrist Curl Over Bench");

        relbuttonthree.setBackgroundResource(R.drawable.subforearmsseateddumbellwristcurl);
        relbuttonthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(view.getContext(), woseateddumbbellwristcurl.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        ((TextView) findViewById(R.id.reltexttwo)).setText("Seated Dumbbell Wrist Curl");

        insdetailsTV.setText(this.insdetails);
        adddetailsTV.setText(this.adddetails);
        diffiiconIV.setImageResource(this.diffiicon);
        this.context = this;

        ((ImageView) findViewById(R.id.addtowobtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wopalmsupwristcurloverbench.this.showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    /**
     * Runs as a two-step dialog: first a list of custom workouts, then, inside the same Dialog, a
     * set editor for this exercise. The set lists and the views are captured by the listeners so
     * that each step shares their state. Saving writes one exercise entry into the chosen workout,
     * persists all workouts to a file, and closes the dialog.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View dialog = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog exerciseToList = new Dialog(ctx);
        exerciseToList.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        exerciseToList.setContentView(dialog);
        // Set after setContentView so that the dialog wraps its content; show() is called before
        // the lists are filled, which the adapter set afterwards still updates.
        exerciseToList.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        exerciseToList.show();

        //load workouts
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is exactly "Custom" are offered, so built-in workouts
        // can't be edited here.
        for (String value : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(value).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(value);
            }
        }
        //assign elements
        Button closeBtn = dialog.findViewById(R.id.closeBtn);
        TextView helperTv = dialog.findViewById(R.id.exerciseToWoHelperTv);
        ListView mysweightprlistvvv = dialog.findViewById(R.id.exercisetowolistv);

        //second dialog view, shown in the same dialog
        final View editExerciseView = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        //assign textview weight unit
        ((TextView) editExerciseView.findViewById(R.id.editExerciseWeightDisplayTv)).setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        //assign elements
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // The editor starts with one blank set (rep count 0, weight 0); each tap of the add-set
        // button appends another row to all three lists together.
        editSets.add("#");
        editReps.add(0);
        editWeight.add((float) 0);

        final TextView workoutnametextview = editExerciseView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = editExerciseView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = editExerciseView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = editExerciseView.findViewById(R.id.exercisetowoListView);

        Button cancelEditAddExerciseBtn = editExerciseView.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = editExerciseView.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = editExerciseView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = editExerciseView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = editExerciseView.findViewById(R.id.supersetEditText);


        // list the custom workouts
        mysweightprlistvvv.setAdapter(new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // An empty list shows the helper text in place of rows.
        if (mycworkoutlist.isEmpty()) {
            helperTv.setVisibility(View.VISIBLE);

        } else {
            helperTv.setVisibility(View.INVISIBLE);

        }

        // Capture ListView item click
        mysweightprlistvvv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                wopalmsupwristcurloverbench.this.woname = mycworkoutlist.get(position);

                // Free users are stopped once a custom workout already holds 12 or more exercises;
                // the limit hit is logged and the editor is never shown.
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(wopalmsupwristcurloverbench.this.woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(wopalmsupwristcurloverbench.this.woname, 12);
                        return;
                    }
                }

                // The stored workout key carries a ".custom" suffix, which is removed for display.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subforearmspalmupwristcurloverbenchgif);
                exerciseNametv.setText("Palms-Up Wrist Curl Over Bench");

                // The adapter receives the same three lists that the save and add-set handlers
                // read, so edits made in the rows reach the save step through these shared lists.
                wopalmsupwristcurloverbench.this.editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);

                exercisetowoListView.setAdapter(wopalmsupwristcurloverbench.this.editExerciseListAdapter);

                // Swaps the same Dialog to the editor view instead of opening a second dialog, so
                // a single dismiss closes either step.
                exerciseToList.setContentView(editExerciseView);

            }
        });

        // assigning button event.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseToList.dismiss();// dismiss the dialog
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reps and weights are joined with ';' and the trailing separator is cut off; for
                // example, reps 10 and 8 become "10;8".
                if (editSets.size() != 0) {
                    String tmpReps = "";
                    String tmpWeight = "";

                    for (int i = 0; i < editReps.size(); i++) {
                        tmpReps += String.valueOf(editReps.get(i)) + ";";
                    }

                    tmpReps = tmpReps.substring(0, tmpReps.length() - 1);

                    for (int i = 0; i < editWeight.size(); i++) {
                        tmpWeight += String.valueOf(editWeight.get(i)) + ";";
                    }

                    tmpWeight = tmpWeight.substring(0, tmpWeight.length() - 1);

                    // falls back to the first entry when the exercise is not found
                    int exerciseIndex = 0;
                    String superset = null;

                    // The superset text is passed only while the box is checked; otherwise null is
                    // passed.
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }

                    // Looks up this exercise's index in the shared title array to fetch its image
                    // and class from the parallel arrays at the same index.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Palms-Up Wrist Curl Over Bench")) {
                            exerciseIndex = i;
                            break;
                        }
                    }

                    // woname here is the last workout tapped in the list step; the set count
                    // passed is the number of editor rows.
                    MainWorkouts.workoutsMap.get(wopalmsupwristcurloverbench.this.woname).addExerciseAndDataToWorkout("Palms-Up Wrist Curl Over Bench", editSets.size(), tmpReps, tmpWeight, helperUtils.imgid[exerciseIndex], helperUtils.exerciseClass[exerciseIndex], null, null, superset);
                    //notify adaptors of changes to update listview
                    ArrayAdapter mcwl = MainWorkouts.mcwl;

                    // The workout-list adapter exists only when that screen was created, hence the
                    // null check before refreshing it.
                    if (mcwl != null) {
                        mcwl.notifyDataSetChanged();
                    }


                    // Saved to a file right after changing the map, so the new exercise survives a
                    // restart.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Palms-Up Wrist Curl Over Bench", editSets.size(), tmpReps, tmpWeight, superset);

                    exerciseToList.dismiss();//dismiss the dialog
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three lists must grow together because the adapter pairs them row by row.
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float) 0);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort; any failure is ignored and the new row is
                // still shown.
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
                // Unchecking also clears the text, so a previously entered superset name is not
                // kept hidden.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseToList.dismiss(); //dismiss the dialog
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the menu state and the ad are set again each time the screen
        // returns to the foreground.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Ads are placed only for free users, through the application object.
        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);

            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(adViewParentLayout);
        }
    }

}
