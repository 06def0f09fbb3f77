/*
 * Shows a detail screen for one fixed exercise with three tabs (instructions, progress charts and
 * a text history) and lets the user add the exercise to a custom workout. onCreate reads the
 * exercise's stored string from shared preferences twice, once for the charts and once for the
 * history. In that string each record is "date:reps:weight" and records are joined by ";". Charts
 * are filled only for pro users; the free layout hides them and wires two upgrade buttons instead.
 * The add-to-workout flow is a single Dialog whose content is swapped from a workout list to a set
 * editor, and it writes into the shared MainWorkouts.workoutsMap before saving that map to file.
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

public class wobodyweightlunge extends androidx.appcompat.app.AppCompatActivity {

    /**
     * The exercise name does more than label the screen. It is the shared preferences key for this
     * exercise's records, the value matched against helperUtils.maintitle to find the image and
     * class index, and the name stored when the exercise is added to a workout, so all three uses
     * depend on the same spelling.
     */
    private final String mainname = "Bodyweight Lunge";
    private final String primuscles = "Quads, Glutes";
    private final String secmuscles = "Hamstrings, Calves";
    private final String insdetails = "1. Position your feet at hip wide apart, keep your chest up and your shoulders back. Place your hands by your side or on your hips.\n\n 2. Step forward with one leg and drop your hips by flexing your knee. Move in a downward motion until your back knee almost touches the ground. Maintain your posture. Your front knee should bend at maximum 90 degrees.\n\n3. Push up through your front heel and extend both knees to raise yourself up again.\n\n4. Repeat the opposite motion by leading with your other leg.";
    private final String adddetails = "This exercise is perfect to strengthen the quads, hamstrings, glutes, and calves.\n\nIf you want to put more focus on the glutes and hamstrings take a longer step forward as you perform the exercise.\n\nTry the barbell walking lunge for a more challenging exercise.";
    /**
     * Drawable resource ids; the animation id is shown on this screen and reused on the set editor
     * screen of the add-to-workout dialog.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subquadbodyweightlungegif;

    /**
     * Set to this activity near the end of onCreate and passed to both list adapters in the
     * dialog; the dialog only opens from a click after onCreate has finished, so the field is
     * assigned by then.
     */
    private Activity context;
    /**
     * Key of the workout picked on the first dialog screen. It is written by the item click and
     * read later by the save button, so saving relies on a workout having been picked first.
     */
    private String woname;
    /**
     * Created anew for each picked workout and reused by the add-set button, which is only
     * reachable on the second screen after this assignment.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pro flag picks between two layouts; the upgrade1 and upgrade2 buttons are looked up
        // only when not pro, while every other id below is looked up in whichever layout was set.
        super.onCreate(savedInstanceState);
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

        //set up history section
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);

        //set up graphs section
        final LineChart oneRMGraphCt = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraphCt = (LineChart) findViewById(R.id.volumeGraph);

        //setup oneRMGraph
        oneRMGraphCt.setTouchEnabled(true);
        // Both charts get the same calls: touch and drag highlighting on, a red message when there
        // is no data, the same settings and date formatter on the x axis, the same settings on the
        // left axis, and the right axis turned off.
        oneRMGraphCt.getDescription().g(false);
        oneRMGraphCt.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraphCt.setNoDataTextColor(Color.RED);
        oneRMGraphCt.setHighlightPerDragEnabled(true);

        h_2 xl = oneRMGraphCt.getXAxis();
        xl.N(3.0f);
        xl.M(3.0f);
        xl.S(h_2.a_2.BOTTOM);
        xl.i(10f);
        xl.G(true);
        xl.H(false);
        xl.h(Color.rgb(155, 92, 156));
        xl.F(true);
        // The x values of both charts are counted in hours since the epoch, so the formatter turns
        // a value back into milliseconds and prints day and short month in the default time zone;
        // for example 24 becomes 86,400,000 ms.
        xl.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateFormat_xAxis = new SimpleDateFormat("dd MMM");
                dateFormat_xAxis.setTimeZone(TimeZone.getDefault());
                // The cast drops any fraction, so positions between whole hours print as the whole
                // hour below them.
                long millisec = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat_xAxis.format(new Date(millisec));
            }
        });

        i_2 leftAxis = oneRMGraphCt.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        oneRMGraphCt.getAxisRight().g(false);

        //setup volumeGraph
        volumeGraphCt.setTouchEnabled(true);
        volumeGraphCt.getDescription().g(false);
        volumeGraphCt.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraphCt.setNoDataTextColor(Color.RED);
        volumeGraphCt.setHighlightPerDragEnabled(true);

        h_2 xl2 = volumeGraphCt.getXAxis();
        xl2.N(3.0f);
        xl2.M(3.0f);
        xl2.S(h_2.a_2.BOTTOM);
        xl2.i(10f);
        xl2.G(true);
        xl2.H(false);
        xl2.h(Color.rgb(155, 92, 156));
        xl2.F(true);
        // Same formatter as the first chart, built as a separate instance for this axis.
        xl2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateFormat_xAxis = new SimpleDateFormat("dd MMM");
                dateFormat_xAxis.setTimeZone(TimeZone.getDefault());
                long millisec = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat_xAxis.format(new Date(millisec));
            }
        });

        i_2 yAxis2 = volumeGraphCt.getAxisLeft();
        yAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        yAxis2.H(true);
        yAxis2.J(true);
        yAxis2.E(0f);
        yAxis2.j(0f);
        yAxis2.h(Color.rgb(155, 92, 116));

        volumeGraphCt.getAxisRight().g(false);

        //temp lists for graphs
        ArrayList<j_2> values = new ArrayList<>();
        // values collects one point per day for the estimated one-rep max and values2 the total
        // volume for that day. Both lists are appended together, so they stay the same length and
        // index j means the same day in each, which the min/max loop below relies on.
        ArrayList<j_2> values2 = new ArrayList<>();

        //retrieve data for exercise from shared preferences
        String exerciseNotCompletedStr = "n/a";
        // Returns the "n/a" default when nothing is stored for this exercise; the chart block
        // below treats that default and an empty string alike and is skipped for both.
        String resultString = helperUtils.getStringSharedPref(mainname, exerciseNotCompletedStr);

        // Free users never get chart data: both upgrade buttons are wired, the charts are hidden,
        // and clearing the string skips the whole chart-building block, while the history section
        // reads preferences again and is still filled.
        if (!helperUtils.isPro) {
            Button upgrade1Btn = (Button) findViewById(R.id.upgrade1);
            Button upgrade2Btn = (Button) findViewById(R.id.upgrade2);
            upgrade1Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP brings an instance already in the
                    // task forward and closes the activities above it, instead of stacking a new
                    // copy.
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraphCt.setVisibility(View.INVISIBLE);
            oneRMGraphCt.setVisibility(View.INVISIBLE);
            resultString = "";
        }

        //if not empty then calculate and display values...
        if (!(resultString.equals(exerciseNotCompletedStr) | resultString.equals(""))) {
            //get value
            String[] split = resultString.split(";");

            //calculate 1RM and fill array with data to display
            for (String str : split) {
                // Each record needs three colon-separated fields: a date in milliseconds, a rep
                // count and a weight. A missing field or a non-numeric value throws here and ends
                // onCreate.
                String[] split2 = str.split(":");
                //0 = date
                //1 = reps
                //2 = weight
                Long dateLong = Long.valueOf(split2[0]);
                int reps = Integer.valueOf(split2[1]);
                Float weight = Float.valueOf(split2[2]);
                float estimated1RM;
                float weight_volume;

                //Calculate 1RM
                OverallDataWFloat temporal = MainWorkouts.overAllWFloat.get(split2[0]);
                // Weights are normalised to metric before the maths. A per-date entry in
                // MainWorkouts.overAllWFloat decides whether this record was saved in metric, and
                // without one the current unit setting decides.
                if (temporal != null) {
                    if (!temporal.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }
                // weight_volume keeps the normalised per-rep weight. After the estimate, both
                // values are converted back using the current unit setting, not the record's, so
                // the charts use the units the user sees now.
                weight_volume = weight;

                // Epley estimate: weight times (1 + reps/30). For example 60 with 10 reps gives 60
                // × (1 + 10/30) = 80. The float cast matters because integer reps/30 would be 0
                // below 30 reps. A single rep is its own maximum, and zero or negative reps give
                // 0.
                if (reps > 1) {
                    //Using Epley method
                    float a = weight * (1.0F + ((float) reps / 30));
                    estimated1RM = a;
                } else if (reps == 1) {
                    estimated1RM = weight;
                } else {
                    estimated1RM = 0;
                }

                //Convert weights back to the display units
                if (!helperUtils.isMetric) {
                    //multiply by the correct units
                    float estimated1RMUnits = estimated1RM * helperUtils.metricConversion;
                    estimated1RM = estimated1RMUnits;
                    float weight_volume2 = weight_volume * helperUtils.metricConversion;
                    weight_volume = weight_volume2;
                }

                //adjust date to end day

                Calendar calendar = Calendar.getInstance();
                // Every record is pinned to 22:59:59.999 local time on its own day before
                // conversion, so all sets from one day get the same x value.
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(dateLong));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                // Integer division truncates to whole hours since the epoch, so the pinned time
                // becomes the 22:00 hour of that day; this is the unit the axis formatter expects.
                long xValue = calendar.getTimeInMillis() / 1000 / 60 / 60;

                int values2Size = values2.size();
                // The first record always starts a new point on both charts, with volume as weight
                // times reps.
                if (values2.size() == 0) {
                    values2.add(new j_2(xValue, weight_volume * reps));
                    values.add(new j_2(xValue, estimated1RM));
                } else {
                    //check to see if same day
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                    df.setTimeZone(TimeZone.getDefault());

                    //string normal date from using milliseconds of chart entry
                    String simple = df.format(new Date(xValue * 60 * 60 * 1000));
                    //string normal date from the last entry added to values array
                    String simple2 = df.format(new Date((long) values.get(values2Size - 1).f() * 60 * 60 * 1000));

                    //if same date then add otherwise it's a new date.
                    if (simple.equals(simple2)) {
                        // For a day with several sets, the one-rep-max point keeps the highest
                        // estimate (read with c(), replaced with e()), while the volume point adds
                        // this set's weight times reps. For example, sets of 60×10 and 60×8 give
                        // 600 + 480 = 1080.
                        if (values.get(values2Size - 1).c() < estimated1RM) {
                            values.get(values2Size - 1).e(estimated1RM);
                        }
                        //add up the volume (weight times reps) on a daily basis.
                        values2.get(values2Size - 1).e(values2.get(values2Size - 1).c() + (weight_volume * reps));
                    } else {
                        values2.add(new j_2(xValue, weight_volume * reps));
                        values.add(new j_2(xValue, estimated1RM));
                    }
                }
            }

            //Charts X-Axis options
            if (values.size() == 1) {
                // Both x axes get I(24) either way, and 24 is one day in hour-based x values; only
                // a single point also gets the L(1, true) call.
                xl.L(1, true);
                xl.I(24f * 1);
                xl2.L(1, true);
                xl2.I(24F * 1);
            } else {
                xl.I(24f * 1);
                xl2.I(24F * 1);
            }

            float valueLow, valueHigh, percent, range;
            float valueLow2, valueHigh2, percent2, range2;
            // This block only runs with at least one record, so index 0 exists in both lists; the
            // loop then finds the lowest and highest value of each chart over the shared length.
            int indexMaxValues = values.size();
            valueHigh = values.get(0).c();
            valueLow = values.get(0).c();
            valueHigh2 = values2.get(0).c();
            valueLow2 = values2.get(0).c();

            for (int j = 0; j < indexMaxValues; j++) {
                if (values.get(j).c() < valueLow) {
                    valueLow = values.get(j).c();
                }
                if (values.get(j).c() > valueHigh) {
                    valueHigh = values.get(j).c();
                }
                if (values2.get(j).c() < valueLow2) {
                    valueLow2 = values2.get(j).c();
                }
                if (values2.get(j).c() > valueHigh2) {
                    valueHigh2 = values2.get(j).c();
                }
            }

            //Adjust y axis minimum for both graphs
            if (indexMaxValues != 1) {
                // With one point there is no range and the axis is left alone. Otherwise, when the
                // spread is under 30% of the highest value, the axis field G is set half a range
                // below the lowest value, floored at 0. For example, low 80 and high 100 give
                // range 20 and 20/100 = 0.2, so G becomes 80 − 10 = 70.
                range = valueHigh - valueLow;
                range2 = valueHigh2 - valueLow2;
                percent = range / valueHigh;
                percent2 = range2 / valueHigh2;

                if (percent < .30) {
                    float auxlow = (valueLow - (range * (float) 0.5));
                    if (auxlow < 0) {
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = auxlow;
                    }
                }
                if (percent2 < .30) {
                    float auxlow2 = (valueLow2 - (range2 * (float) 0.5));
                    if (auxlow2 < 0) {
                        yAxis2.G = 0f;
                    } else {
                        yAxis2.G = auxlow2;
                    }
                }
            }


            //Setting datasets for chart
            l_2 set1 = new l_2(values, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            // Both legends carry the current weight unit in parentheses; the two sets otherwise
            // differ only in their colours.
            l_2 set2 = new l_2(values2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            //Up the numbers on the plot points

            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object holding one set, then invalidate requests a
            // redraw with the new data.
            k_2 data = new k_2(set1);
            oneRMGraphCt.setData(data);
            oneRMGraphCt.setMaxVisibleValueCount(10);
            k_2 data2 = new k_2(set2);
            volumeGraphCt.setData(data2);
            volumeGraphCt.setMaxVisibleValueCount(10);

            //Invalidate the charts
            oneRMGraphCt.invalidate();
            volumeGraphCt.invalidate();
        }

        //clicking Info button
        final View.OnClickListener clickinfoBtn = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three tab listeners shows its own layout and hides the other two
                // with GONE so they take no space. It gives its own button the darker colour and
                // the other two the lighter one.
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255)); //change colour of clicked tab
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230)); // change colour of other tabs
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        infoBtn.setOnClickListener(clickinfoBtn);

        //clicking Graphs button
        final View.OnClickListener clickgraphBtn = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255)); //change colour of clicked tab
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230)); // change colour of other tabs
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        graphBtn.setOnClickListener(clickgraphBtn);

        //clicking History button
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255)); //change colour of clicked tab
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230)); // change colour of other tabs
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        //set-up for History section next
        final ImageView backarrowIV = (ImageView) findViewById(R.id.backArrowIV);
        {
            //history is read again so it is shown regardless of the graphs
            String historyString = helperUtils.getStringSharedPref(mainname, exerciseNotCompletedStr);
            //if not empty then calculate and display values...
            if (!(historyString.equals(exerciseNotCompletedStr) | historyString.equals(""))) {
                //Show newest entry first
                historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                // Records are reversed so the newest comes first. The header for the first day is
                // written from reverseSplit[0] before the loop, and lastdate tracks the day whose
                // sets are being collected in setHistArray.
                String[] split = historyString.split(";");
                String[] reverseSplit = new String[split.length];

                for (int i = 0; i < split.length; i++) {
                    reverseSplit[i] = split[split.length - 1 - i];
                }

                String[] split2 = reverseSplit[0].split(":");
                //0 = date
                //1 = reps
                //2 = weight

                //Set is history data
                String setHistoryStr = "";

                String lastdate = split2[0];

                setHistoryStr = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)) + "</u></b></big><br /><br />";

                ArrayList<String> setHistArray = new ArrayList<>();
                // The counter allows 120 passes; the 121st record breaks out of the loop before it
                // is parsed.
                int counter = 0;

                //Loop for each set
                for (String myString : reverseSplit) {
                    //only display historical data for the last 120 sets if it exceeds it.
                    if (counter < 120) {
                        counter++;
                    } else {
                        break;
                    }
                    split2 = myString.split(":");

                    //Getting units
                    String units = "n/a";
                    // The unit label comes from the stored per-date entry when there is one,
                    // otherwise from the current setting. Unlike the charts, the weight itself is
                    // printed as stored, without conversion.
                    OverallDataWFloat temporal = MainWorkouts.overAllWFloat.get(split2[0]);
                    if (temporal != null) {
                        if (temporal.getMetric()) {
                            units = "kg";
                        } else {
                            units = "lb";
                        }
                    } else {
                        units = helperUtils.getWeightUnit();
                    }

                    //0 = date
                    //1 = reps
                    //2 = weight
                    String currentdate = helperUtils.formatDateTimeReadable(Long.valueOf(split2[0]));
                    //check if currentdate (displayed date) is same or different than lastdate recorded
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)).equals(currentdate)) {
                        //since dates are different then we'll loop through and show the historical data
                        for (int i = 0; i < setHistArray.size(); i++) {
                            // Days are compared by their readable formatted strings. When the day
                            // changes, the finished day is flushed: setHistArray holds its sets
                            // newest first, so reading from the end lists them oldest first as Set
                            // 1, Set 2 and so on. Set numbers of 10 and above use the tab1 string
                            // and lower ones tab2.
                            if (i >= 9) {
                                setHistoryStr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab1) + setHistArray.get(setHistArray.size() - 1 - i);
                            } else {
                                setHistoryStr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab2) + setHistArray.get(setHistArray.size() - 1 - i);
                            }
                        }

                        //once done with older date then clear array
                        setHistArray.clear();
                        // After the flush the new day becomes the current group, and its header is
                        // appended before its first set is collected.
                        lastdate = split2[0];
                        setHistoryStr += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentdate + "</u></b></big><br /><br />";
                    }

                    // The weight passes through a double and round3toString before display; each
                    // collected line shows reps, weight and a small unit label in HTML.
                    double therounded = Double.valueOf(split2[2]);
                    String asString = helperUtils.round3toString(therounded);

                    setHistArray.add("<big>" + split2[1] + "</big>" + " x " + "<big>" + asString + "</big>" + " <small>" + units + "</small><br />");

                }
                // The loop never flushes the group it was collecting when it ended, so that last
                // day is written here with the same numbering and resource choice.
                for (int i = 0; i < setHistArray.size(); i++) {
                    if (i >= 9) {
                        setHistoryStr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab1) + setHistArray.get(setHistArray.size() - 1 - i);
                    } else {
                        setHistoryStr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab2) + setHistArray.get(setHistArray.size() - 1 - i);
                    }
                }
                setHistArray.clear();

                // At most 120 records are collected before the break, and the note appears only
                // when more than 120 are stored.
                if (reverseSplit.length > 120) {
                    setHistoryStr += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
                }

                //fill array with data to display
                historyTV.setText(Html.fromHtml(setHistoryStr));
            } else {
                //exercise was not completed yet so no history data.
                historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // Shown when nothing is stored for this exercise; the text is centred instead of
                // start-aligned.
                String setHistoryStr = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
                historyTV.setText(Html.fromHtml(setHistoryStr));
            }
        }
        // The back arrow behaves like the system back button.
        backarrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //droidonroidsgif
        GifTextView droidsonroidsgif = findViewById(R.id.droidonroidsgif);
        droidsonroidsgif.setBackgroundResource(droidonroidsgif);

        //get diff icon
        ImageView diffiiconIV = (ImageView) findViewById(R.id.diffiicon);

        //set TV's
        TextView insdetailsTV = (TextView) findViewById(R.id.insdetails);
        TextView adddetailsTV = (TextView) findViewById(R.id.adddetails);

        //Set main name
        TextView mainnameTV = (TextView) findViewById(R.id.mainname);
        mainnameTV.setText(mainname);

        //Set primary muscles
        TextView primusclesTV = (TextView) findViewById(R.id.primuscles);
        primusclesTV.setText(primuscles);

        //Set Secondary muscles
        TextView secmusclesTV = (TextView) findViewById(R.id.secmuscles);
        secmusclesTV.setText(secmuscles);

        //Set related exercise box jump
        ImageView relbutoneIV = (ImageView) findViewById(R.id.relbutone);
        // The two related-exercise tiles open other exercise screens with the same CLEAR_TOP and
        // SINGLE_TOP flags as the upgrade buttons.
        relbutoneIV.setBackgroundResource(R.drawable.subquadboxjump);
        relbutoneIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woboxjump.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        //set exercise name
        TextView relboxjumpTV = (TextView) findViewById(R.id.reltextone);
        relboxjumpTV.setText("Box Jump");

        //Set related exercise barbell front squat
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subquadbarbellfrontsquat);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wobarbellfrontsquat.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        //set exercise name
        TextView relbarbellfrontsquatTV = (TextView) findViewById(R.id.reltexttwo);
        relbarbellfrontsquatTV.setText("Barbell Front Squat");

        //Set insdetails
        insdetailsTV.setText(insdetails);

        //Set adddetails
        adddetailsTV.setText(adddetails);

        //Set diff icon
        diffiiconIV.setImageResource(diffiicon);

        //Set context for use in next activity
        context = this;

        //Click add to workout
        final ImageView addtowobntIV = (ImageView) findViewById(R.id.addtowobtn);
        addtowobntIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Add to workout functionality
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Builds the two-screen add-to-workout dialog. Screen one lists custom workouts, and screen
     * two edits the sets for the chosen one. Both views are inflated up front, and the dialog
     * swaps its content view when a workout is picked. The set lists are local to one call, so
     * each opening starts with fresh sets.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctxcontxt) {
        // inflate first dialog screen
        LayoutInflater layoutInflater = LayoutInflater.from(ctxcontxt);
        View promptView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctxcontxt);
        // requestFeature has to come before setContentView, as Android requires for window
        // features.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        //get workouts to add to
        ArrayList mycworkoutlist = new ArrayList();
        // Only workouts whose difficulty is "Custom" can receive exercises. The list holds their
        // map keys in key-set iteration order, and list positions index straight into it.
        Set<String> mapset = MainWorkouts.workoutsMap.keySet();
        for (String temp : mapset) {
            // Check if diff is custom then its custom workout otherwise Freestyle
            if (MainWorkouts.workoutsMap.get(temp).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(temp);
            }
        }

        Button closeBtn = (Button) promptView.findViewById(R.id.closeBtn);
        TextView exercisetowohelpTV = (TextView) promptView.findViewById(R.id.exerciseToWoHelperTv);

        ListView exercisetowolistv = (ListView) promptView.findViewById(R.id.exercisetowolistv);

        //for second screen
        LayoutInflater layoutInflater2 = LayoutInflater.from(ctxcontxt);
        View promptView2 = layoutInflater2.inflate(R.layout.exercisetoworkoutparttwo, null);

        //set weight units display
        TextView editExerciseWeightDisplayTV = (TextView) promptView2.findViewById(R.id.editExerciseWeightDisplayTv);
        String myWeightUnits = "Weight " + helperUtils.getWeightUnitWithParenthesis();
        editExerciseWeightDisplayTV.setText(myWeightUnits);


        // The three lists run in parallel, one entry per set, and start with a single default set
        // of 0 reps at 0 weight. The editor adapter receives them, and the save button reads them
        // as they are when pressed.
        final ArrayList sets = new ArrayList();
        final ArrayList reps = new ArrayList();
        final ArrayList weight = new ArrayList();

        sets.add("#");
        reps.add(0);
        weight.add(0f);

        final TextView workoutnametvtemp = (TextView) promptView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseifftemp = (GifTextView) promptView2.findViewById(R.id.exerciseIV);
        final TextView exercisenametvtemp = (TextView) promptView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListViewtemp = (ListView) promptView2.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtntemp = (Button) promptView2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) promptView2.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) promptView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) promptView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) promptView2.findViewById(R.id.supersetEditText);


        // The workout list adapter is built with the activity field context, while the inflaters
        // and Dialog use the passed-in context.
        exercisetoworkoutlistadapter mcwl_exercisetowo = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolistv.setAdapter(mcwl_exercisetowo);

        // show the helper text when there are no custom workouts
        if (mycworkoutlist.isEmpty()) {
            // The helper text is visible only when there are no custom workouts to pick.
            exercisetowohelpTV.setVisibility(View.VISIBLE);
        } else {
            exercisetowohelpTV.setVisibility(View.INVISIBLE);
        }

        final AdapterView.OnItemClickListener acoe = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked key is stored in the field so the save button, registered separately,
                // knows which workout to update.
                woname = (String) mycworkoutlist.get(position);

                //check for limit
                boolean generateDialog = true;
                // Free users are stopped when the chosen workout already has 12 or more exercises:
                // an upgrade dialog is shown, the event is logged, and the set editor never opens.
                if (!helperUtils.isPro) {
                    int issetZero = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                    if (issetZero >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        generateDialog = false;
                    }
                }
                if (generateDialog) {
                    //Workout Name
                    final String finalWoName = woname;

                    // The list holds map keys, so the ".custom" suffix is stripped for the
                    // displayed title.
                    workoutnametvtemp.setText(((String) mycworkoutlist.get(position)).replace(".custom", ""));
                    exerciseifftemp.setBackgroundResource(droidonroidsgif);
                    //Exercise name
                    exercisenametvtemp.setText(mainname);

                    // The adapter gets the same three lists that the add-set and save buttons use.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, finalWoName, sets, reps, weight);
                    exercisetowoListViewtemp.setAdapter(editExerciseListAdapter);

                    // Swapping the content view keeps the same Dialog, so dismissing from either
                    // screen closes the whole flow.
                    dialog.setContentView(promptView2);
                }
            }
        };
        exercisetowolistv.setOnItemClickListener(acoe);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reps and weights are joined with ";" and the trailing separator is cut off; for
                // example reps [10, 8] become "10;8" and weights [0.0, 20.0] become "0.0;20.0".
                // The size check keeps substring from running on an empty string.
                if (sets.size() != 0) {
                    String repccs = "";
                    String weightccs = "";
                    for (int i = 0; i < reps.size(); i++) {
                        repccs += String.valueOf(reps.get(i)) + ";";
                    }
                    repccs = repccs.substring(0, repccs.length() - 1);
                    for (int i = 0; i < weight.size(); i++) {
                        weightccs += String.valueOf(weight.get(i)) + ";";
                    }
                    weightccs = weightccs.substring(0, weightccs.length() - 1);

                    //check if supersets is checked:
                    String mysup = null;
                    // The superset value stays null unless the box is checked; if it is checked,
                    // the value is the typed text, which may be empty.
                    if (supersetcheckbox.isChecked()) {
                        mysup = supersetEditText.getText().toString();
                    }


                    // The exercise is found by name in helperUtils.maintitle to pick the matching
                    // entries of imgid and exerciseClass; with no match, index 0 is used.
                    int imgkey = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            imgkey = i;
                            break;
                        }
                    }
                    // The exercise is added to the shared map entry for the picked workout. The
                    // main list adapter is refreshed if it exists, and the whole map is saved to
                    // file before the dialog closes.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, sets.size(), repccs, weightccs, helperUtils.imgid[imgkey], helperUtils.exerciseClass[imgkey], null, null, mysup);

                    ArrayAdapter mcwl = MainWorkouts.mcwl;
                    if (mcwl != null) {
                        mcwl.notifyDataSetChanged();
                    }

                    //save to file
                    helperUtils.saveWorkoutsMapToFile(ctxcontxt);

                    //log to Firebase
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, sets.size(), repccs, weightccs, mysup);

                    dialog.dismiss(); //Close popup window
                    //show message to user that exercise has been added to workout.
                    helperUtils.showCustomMessage(ctxcontxt, "Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(ctxcontxt, "There are no sets in the exercise!");

                }
            }
        });

        // Adds one more default set to all three lists. The adapter exists here because this
        // button is on the second screen, which is only shown after the item click has created it.
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //add to the edit sets
                sets.add("#");
                reps.add(0);
                weight.add(0f);
                //update adapter
                editExerciseListAdapter.notifyDataSetChanged();

                // Hiding the keyboard is best effort; any failure is swallowed so the new set
                // stays added.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    //ignore
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the field and focuses it for typing; unchecking hides it and
                // clears the text, so checking again starts empty.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtntemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss(); //close popup window
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Every resume sets the menu state to 2 before rebuilding the main menu; free users also
        // get an ad placed by the application class into adViewParentLayout.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(adViewParentLayout);
        }
    }

}
