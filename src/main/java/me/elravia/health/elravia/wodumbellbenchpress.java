/*
 * Shows one exercise's detail screen: an info tab of fixed text and an animation, a graphs tab and
 * a history tab, all built once in onCreate. Each tab reads a ";"-separated string of
 * "timestamp:reps:weight" sets, stored in shared preferences under the exercise name. The chart
 * pass puts each set's weight into the display unit and estimates a one rep max, then folds
 * adjacent sets of the same day into one point per day for two line charts; free users skip this
 * pass and get hidden charts. The history pass walks the same string newest first and renders up
 * to 120 sets as HTML, grouped under readable date headers. An add button opens a two-step dialog
 * that picks a custom workout from MainWorkouts.workoutsMap, edits per-set reps and weights, and
 * saves the exercise into that workout.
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

public class wodumbellbenchpress extends androidx.appcompat.app.AppCompatActivity {

    private Button info_btn, graph_btn, history_btn;
    private LinearLayout graphs_layout, history_layout, info_layout;
    View.OnClickListener info_btn_on_click_listener, graph_btn_on_click_listener, history_btn_on_click_listener;
    private TextView history_tv;
    private LineChart one_rep_linechart, volume_linechart;
    private EditExerciseListAdapter editExerciseListAdapter;
    private Activity context;
    /**
     * Written when a workout row is tapped in the dialog's first step and read by the save handler
     * in the second step, which can only be reached after that tap.
     */
    private String woname;
    /**
     * Used both as the displayed title and as the key matched against helperUtils.maintitle when
     * saving, so it must equal that entry exactly for the matching image and class to be stored.
     */
    private final String mainname = "Dumbbell Bench Press";
    private final String primuscles = "Chest";
    private final String secmuscles = "Shoulders, Triceps";
    private final String insdetails = "1. Lie on a flat bench. Hold a dumbbell in each hand with your palms facing each other.\n\n2. Use your thighs to assist in raising the dumbbells up to about shoulder width in front of you.\n\n3. Rotate your wrists so that your palms are facing away from you.\n\n4. To begin the movement you must breath out as you lift the dumbbells up until your hands are fully extended. Squeeze your chest as you do this.\n\n5. Slowly lower the dumbbells. Remember lowering the dumbbells is as important as lifting them! Focus on squeezing the chest.\n\n6. Repeat for the required number of repetitions.";
    private final String adddetails = "You may also perform this exercise with your palms facing each other.\n\nIncrease the weight as you progress to becoming a stronger lifter.";
    /**
     * Drawable resource ids applied to the info tab near the end of onCreate.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subchestdumbellbenchpressgif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Every view id looked up below must exist in whichever layout is chosen; the free layout
        // also needs upgrade1, upgrade2 and, for onPostResume, adViewParentLayout.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        info_btn = (Button) findViewById(R.id.infoBtn);
        graph_btn = (Button) findViewById(R.id.graphBtn);
        history_btn = (Button) findViewById(R.id.historyBtn);

        graphs_layout = (LinearLayout) findViewById(R.id.graphsLayout);
        history_layout = (LinearLayout) findViewById(R.id.historyLayout);
        info_layout = (LinearLayout) findViewById(R.id.infoLayout);
        history_tv = (TextView) findViewById(R.id.historyTV);

        one_rep_linechart = (LineChart) findViewById(R.id.oneRMGraph);
        volume_linechart = (LineChart) findViewById(R.id.volumeGraph);

        //one rep max graph
        one_rep_linechart.setTouchEnabled(true);
        one_rep_linechart.getDescription().g(false);

        // This text shows whenever the chart block below is skipped and setData is never called,
        // for example on first use before any set is stored.
        one_rep_linechart.setNoDataText("Not enough data - complete some more workouts.");
        one_rep_linechart.setNoDataTextColor(Color.RED);
        one_rep_linechart.setHighlightPerDragEnabled(true);

        h_2 x_axis = one_rep_linechart.getXAxis();
        x_axis.N(3.0f);
        x_axis.M(3.0f);
        x_axis.S(h_2.a_2.BOTTOM);
        x_axis.i(10.0f);
        x_axis.G(true);
        x_axis.H(false);
        x_axis.h(Color.rgb(155, 92, 156));

        x_axis.F(true);
        // The label formatter reverses the x encoding used below: the float is a count of hours
        // since the epoch, cast to long (dropping any fraction), turned back into milliseconds and
        // printed as day and short month in the default time zone. Example: 24.0 becomes
        // 86,400,000 ms.
        x_axis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value_float, m1.a_2 axis) {
                SimpleDateFormat date_format1 = new SimpleDateFormat("dd MMM");
                date_format1.setTimeZone(TimeZone.getDefault());
                long timeMilliseconds1 = TimeUnit.HOURS.toMillis((long) value_float);
                String outputVal = date_format1.format(new Date(timeMilliseconds1));
                return outputVal;
            }
        });


        i_2 one_rep_max_left_axis = one_rep_linechart.getAxisLeft();
        one_rep_max_left_axis.e0(i_2.b_2.OUTSIDE_CHART);
        one_rep_max_left_axis.H(true);
        one_rep_max_left_axis.J(true);
        one_rep_max_left_axis.E(0f);
        one_rep_max_left_axis.j(0f);
        one_rep_max_left_axis.h(Color.rgb(155, 92, 116));

        i_2 one_rep_max_right_axis = one_rep_linechart.getAxisRight();
        one_rep_max_right_axis.g(false);

        //volume linechart
        volume_linechart.setTouchEnabled(true);
        volume_linechart.getDescription().g(false);

        volume_linechart.setNoDataText("Not enough data - complete some more workouts.");
        volume_linechart.setNoDataTextColor(Color.RED);
        volume_linechart.setHighlightPerDragEnabled(true);

        h_2 x_axis2 = volume_linechart.getXAxis();
        x_axis2.N(3.0f);
        x_axis2.M(3.0f);
        x_axis2.S(h_2.a_2.BOTTOM);
        x_axis2.i(10.0f);
        x_axis2.G(true);
        x_axis2.H(false);
        x_axis2.h(Color.rgb(155, 92, 156));

        x_axis2.F(true);
        // Repeats the same hours-to-date conversion, so both charts label a given x value
        // identically.
        x_axis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value_float, m1.a_2 axis) {
                SimpleDateFormat date_format2 = new SimpleDateFormat("dd MMM");
                date_format2.setTimeZone(TimeZone.getDefault());
                long timeMilliseconds2 = TimeUnit.HOURS.toMillis((long) value_float);
                String outputVal2 = date_format2.format(new Date(timeMilliseconds2));
                return outputVal2;
            }
        });

        i_2 volume_left_axis = volume_linechart.getAxisLeft();
        volume_left_axis.e0(i_2.b_2.OUTSIDE_CHART);
        volume_left_axis.H(true);
        volume_left_axis.J(true);
        volume_left_axis.E(0f);
        volume_left_axis.j(0f);
        volume_left_axis.h(Color.rgb(155, 92, 116));

        i_2 volume_right_axis = volume_linechart.getAxisRight();
        volume_right_axis.g(false);

        String exercise_dates;

        // Both lists grow in lockstep, one element each per day, so an index into one always
        // addresses the same day in the other; the volume update and the min/max scan below rely
        // on that.
        ArrayList<j_2> one_rep_max_entries = new ArrayList<j_2>();
        ArrayList<j_2> volume_entries = new ArrayList<j_2>();

        // The stored value is expected as triples joined by ";", for example
        // "1000:8:20;2000:6:22.5"; "n/a" is returned when the key is absent.
        exercise_dates = helperUtils.getStringSharedPref("Dumbbell Bench Press", "n/a");

        // For free users the upgrade buttons are wired, both charts are hidden while keeping their
        // space in the layout, and exercise_dates is blanked so the chart block is skipped; the
        // history tab reads the preference again on its own, so it still fills in.
        if (!helperUtils.isPro) {
            Button upgrade_btn_1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade_btn_2 = (Button) findViewById(R.id.upgrade2);
            upgrade_btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_info = new Intent(v.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing BuyPro instance in the task
                    // back to the front instead of stacking a second copy.
                    intent_info.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent_info);
                }
            });

            upgrade_btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_info = new Intent(v.getContext(), BuyPro.class);
                    intent_info.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent_info);
                }
            });
            volume_linechart.setVisibility(View.INVISIBLE);
            one_rep_linechart.setVisibility(View.INVISIBLE);
            exercise_dates = "";
        }


        // Both "n/a" and an empty string mean there is nothing to plot.
        if (!(exercise_dates.equals("n/a") | exercise_dates.equals(""))) {

            String[] exercises_dates_split = exercise_dates.split(";");
            String[] individual_set;

            for (String set_entry : exercises_dates_split) {
                individual_set = set_entry.split(":");
                // Field 0 must parse as a long, field 1 as an int and field 2 as a float; a
                // malformed entry throws here and ends onCreate.
                Long timemillis = Long.valueOf(individual_set[0]);
                int number_of_reps_for_set = Integer.valueOf(individual_set[1]);
                Float weight_for_set = Float.valueOf(individual_set[2]);

                // The raw timestamp string is the key into MainWorkouts.overAllWFloat, whose entry
                // records the unit the set was logged in; without an entry the current unit
                // setting is assumed instead.
                OverallDataWFloat temp_oadwf = MainWorkouts.overAllWFloat.get(individual_set[0]);
                boolean metric_for_set;

                if (temp_oadwf != null) {
                    metric_for_set = temp_oadwf.getMetric();
                } else {
                    metric_for_set = helperUtils.isMetric;
                }
                // stored imperial weights are converted to kg first
                if (!metric_for_set) {
                    // Every weight is first normalised here, then multiplied back below if the
                    // display unit is non-metric, so a set logged in pounds and shown in pounds
                    // returns to its own value, while one shown in kg stays divided.
                    weight_for_set = weight_for_set / helperUtils.metricConversion;
                }
                //Epley formula 1rm = weight * (1+reps/30)
                Float one_rep_max_float = 0f;

                // Reps above one use the formula, exactly one rep is the weight itself, and zero
                // or negative reps leave the estimate at 0. Example: 100 at 10 reps gives 100 * (1
                // + 10/30) ≈ 133.3.
                if (number_of_reps_for_set > 1) {
                    one_rep_max_float = weight_for_set * (1 + ((float) number_of_reps_for_set / 30f));
                } else if (number_of_reps_for_set == 1) {
                    one_rep_max_float = weight_for_set;
                }

                // Both the estimate and the set weight are scaled, so the points and the volume
                // sums share the unit named in the dataset labels.
                if (!helperUtils.isMetric) {
                    one_rep_max_float = one_rep_max_float * helperUtils.metricConversion;
                    weight_for_set = weight_for_set * helperUtils.metricConversion;
                }

                // The set time is pinned to 22:59:59.999 local time on
                // that day. Every set logged on the same calendar day therefore gets the same x
                // value.
                Calendar calendar_start_time = Calendar.getInstance();
                calendar_start_time.setTimeZone(TimeZone.getDefault());
                calendar_start_time.setTime(new Date(timemillis));
                calendar_start_time.set(Calendar.HOUR_OF_DAY, 22);
                calendar_start_time.set(Calendar.MINUTE, 59);
                calendar_start_time.set(Calendar.SECOND, 59);
                calendar_start_time.set(Calendar.MILLISECOND, 999);
                //convert from milliseconds to seconds then to minutes then hours (XAxis takes floats so can't use milliseconds)
                long value = ((calendar_start_time.getTimeInMillis() / 1000) / 60) / 60;

                int numberOfEntries = one_rep_max_entries.size();

                // The first set always opens a day entry with its estimate and its volume, weight
                // times reps (20 at 8 reps gives 160).
                if (one_rep_max_entries.size() == 0) {
                    one_rep_max_entries.add(new j_2(value, one_rep_max_float));
                    float volume_weight = weight_for_set * number_of_reps_for_set;
                    volume_entries.add(new j_2(value, volume_weight));
                } else {
                    int prevElement = numberOfEntries - 1;
                    //if date is same just use the maximum rep value for this.. ie daily instead of a set of entries over 1 day
                    SimpleDateFormat format_date = new SimpleDateFormat("yyyyMMdd");
                    format_date.setTimeZone(TimeZone.getDefault());
                    // Only the last entry is compared, after both hour values are turned back into
                    // milliseconds and formatted as yyyyMMdd. Sets of one day therefore merge only
                    // when they are adjacent in the stored string; a day that reappears later
                    // starts a new entry.
                    if (format_date.format(new Date(value * 60 * 60 * 1000)).equals(format_date.format(new Date((long) one_rep_max_entries.get(prevElement).f() * 60 * 60 * 1000)))) {
                        // On a day match, e() receives the new estimate only when the entry's c()
                        // value is lower, and the volume entry at the same index receives its c()
                        // plus this set's weight times reps. Example: sets of 8 and 5 reps at 100
                        // add 800 and 500, for 1300.
                        if (one_rep_max_entries.get(prevElement).c() < one_rep_max_float) {
                            one_rep_max_entries.get(prevElement).e(one_rep_max_float);
                        }
                        float volume_weight = weight_for_set * number_of_reps_for_set;
                        volume_entries.get(prevElement).e(volume_entries.get(prevElement).c() + volume_weight);
                    } else {
                        one_rep_max_entries.add(new j_2(value, one_rep_max_float));
                        float volume_weight = weight_for_set * number_of_reps_for_set;
                        volume_entries.add(new j_2(value, volume_weight));
                    }
                }
            }

            // The L(1, true) call is made only when there is a single day; I(24f) is passed to
            // both x axes either way.
            if (one_rep_max_entries.size() == 1) {
                x_axis.L(1, true);
                x_axis.I(24f);
                x_axis2.L(1, true);
                x_axis2.I(24f);
            } else {
                x_axis.I(24f);
                x_axis2.I(24f);
            }

            // The list is non-empty here, because a non-blank string splits into at least one
            // entry and each entry either adds or merges. entrySize bounds both lists, which the
            // lockstep growth keeps valid.
            int entrySize = one_rep_max_entries.size();
            float lowest_one_rep_max = one_rep_max_entries.get(0).c();
            float highest_one_rep_max = one_rep_max_entries.get(0).c();

            float lowest_volume = volume_entries.get(0).c();
            float highest_volume = volume_entries.get(0).c();

            for (int i = 0; i < entrySize; i++) {
                if (one_rep_max_entries.get(i).c() < lowest_one_rep_max) {
                    lowest_one_rep_max = one_rep_max_entries.get(i).c();
                }
                if (one_rep_max_entries.get(i).c() > highest_one_rep_max) {
                    highest_one_rep_max = one_rep_max_entries.get(i).c();
                }
                if (volume_entries.get(i).c() < lowest_volume) {
                    lowest_volume = volume_entries.get(i).c();
                }
                if (volume_entries.get(i).c() > highest_volume) {
                    highest_volume = volume_entries.get(i).c();
                }
            }

            // With more than one day, a chart whose spread is under 30% of its highest value gets
            // left-axis field G set to the lowest value minus half the spread, floored at 0.
            // Example: 120 and 100 give spread 20 and ratio 0.17, so G becomes 100 - 10 = 90; 200
            // and 50 give 0.75, and G is left untouched.
            if (entrySize != 1) {
                float heightRatioRM = highest_one_rep_max - lowest_one_rep_max;
                float heightRatioVolume = highest_volume - lowest_volume;

                if ((heightRatioRM / highest_one_rep_max) < 0.3) {
                    float yAxisRange = lowest_one_rep_max - ((highest_one_rep_max - lowest_one_rep_max) * 0.5f);
                    if (yAxisRange < 0) {
                        one_rep_max_left_axis.G = 0;
                    } else {
                        one_rep_max_left_axis.G = yAxisRange;
                    }
                }

                if ((heightRatioVolume / highest_volume) < 0.3) {
                    float yAxisRange2 = lowest_volume - ((highest_volume - lowest_volume) * 0.5f);
                    if (yAxisRange2 < 0) {
                        volume_left_axis.G = 0;
                    } else {
                        volume_left_axis.G = yAxisRange2;
                    }
                }
            }

            // Each chart gets a single dataset whose label carries the current weight unit,
            // matching the conversion applied to every point above.
            l_2 set_one_rep_max = new l_2(one_rep_max_entries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set_one_rep_max.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set_one_rep_max.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 set_volume = new l_2(volume_entries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set_volume.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set_volume.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set_one_rep_max.H0(true);
            set_one_rep_max.Q0(true);
            set_volume.H0(true);
            set_volume.Q0(true);

            set_one_rep_max.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set_volume.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 data_one_rep_max = new k_2(set_one_rep_max);

            one_rep_linechart.setData(data_one_rep_max);

            one_rep_linechart.setMaxVisibleValueCount(10);

            k_2 data_volume = new k_2(set_volume);

            volume_linechart.setData(data_volume);

            volume_linechart.setMaxVisibleValueCount(10);

            // Called after setData so that both charts redraw with the new data.
            one_rep_linechart.invalidate();
            volume_linechart.invalidate();
        }

        // Each tab listener shows its layout, hides the other two, and gives its button the darker
        // blue while the others get the lighter blue, so exactly one tab looks selected after any
        // click.
        info_btn_on_click_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphs_layout.setVisibility(View.GONE);
                history_layout.setVisibility(View.GONE);
                info_layout.setVisibility(View.VISIBLE);
                info_btn.setBackgroundColor(Color.rgb(109, 175, 255));
                graph_btn.setBackgroundColor(Color.rgb(173, 216, 230));
                history_btn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        info_btn.setOnClickListener(info_btn_on_click_listener);

        graph_btn_on_click_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphs_layout.setVisibility(View.VISIBLE);
                history_layout.setVisibility(View.GONE);
                info_layout.setVisibility(View.GONE);
                graph_btn.setBackgroundColor(Color.rgb(109, 175, 255));
                info_btn.setBackgroundColor(Color.rgb(173, 216, 230));
                history_btn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        graph_btn.setOnClickListener(graph_btn_on_click_listener);

        history_btn_on_click_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphs_layout.setVisibility(View.GONE);
                history_layout.setVisibility(View.VISIBLE);
                info_layout.setVisibility(View.GONE);
                history_btn.setBackgroundColor(Color.rgb(109, 175, 255));
                graph_btn.setBackgroundColor(Color.rgb(173, 216, 230));
                info_btn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        history_btn.setOnClickListener(history_btn_on_click_listener);

        String exercise_array = "n/a";
        String history_tv_string;

        // Read again independently of the blanked exercise_dates, so free users still get the
        // history tab.
        exercise_array = helperUtils.getStringSharedPref("Dumbbell Bench Press", "n/a");

        if (exercise_array.equals("n/a") | exercise_array.equals("")) {

            history_tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            history_tv_string = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

        } else {
            history_tv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Reversing puts the last stored set first, so the opening header belongs to it and
            // the 120-set cap keeps the most recent sets.
            String[] history_split = exercise_array.split(";");
            String[] reversed_array = new String[history_split.length];
            int count = 0;

            for (int i = history_split.length - 1; i >= 0; --i) {
                reversed_array[count] = history_split[i];
                count = count + 1;
            }

            String[] components = reversed_array[0].split(":");
            String date = components[0];
            // The opening header is written before the loop so the first group has one; later
            // headers are added only when the date text changes.
            history_tv_string = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(date)) + "</u></b></big><br /><br />";
            String metry_text = "n/a";
            String date_for_comparison;

            int counter = 0;
            ArrayList<String> history_array = new ArrayList<String>();
            // Sets collect in history_array until the formatDateTimeReadable text differs from
            // that of date, the previous set's timestamp; then the group is written out and a new
            // header starts.
            for (String exercise_string : reversed_array) {
                // counter counts sets, not groups, so the cap of 120 can stop in the middle of a
                // day's group.
                if (counter >= 120) break;
                components = exercise_string.split(":");

                // Unlike the charts, the history shows each weight as stored, labelled with the
                // unit it was logged in, or with the current unit when overAllWFloat has no entry
                // for the timestamp.
                OverallDataWFloat temp_oadwf = MainWorkouts.overAllWFloat.get(components[0]);

                if (temp_oadwf != null) {
                    if (temp_oadwf.getMetric() == true) metry_text = "kg";
                    else metry_text = "lb";
                } else {
                    metry_text = helperUtils.getWeightUnit();
                }

                date_for_comparison = helperUtils.formatDateTimeReadable(Long.valueOf(components[0]));
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(date)).equals(date_for_comparison)) {
                    // history_array holds the group newest first, so reading it from the end
                    // prints the group in stored order with Set 1 as the earliest; R.string.tab1
                    // replaces tab2 from Set 10 on, where the number has two digits.
                    for (int i = 0; i < history_array.size(); i++) {
                        if (i >= 9) {
                            history_tv_string = history_tv_string + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + history_array.get((history_array.size() - 1) - i);
                        } else {
                            history_tv_string = history_tv_string + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + history_array.get((history_array.size() - 1) - i);
                        }
                    }
                    history_array.clear();
                    history_tv_string = history_tv_string + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + date_for_comparison + "</u></b></big><br /><br />";
                }
                // Each row is reps, then the stored weight through round3toString, then the unit
                // in small text, each row ending in a line break.
                history_array.add("<big>" + components[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(components[2])) + "</big> <small>" + metry_text + "</small><br />");
                date = components[0];
                counter++;
            }
            // The final group is never followed by a date change, so it is flushed here the same
            // way after the loop.
            for (int i = 0; i < history_array.size(); i++) {
                if (i >= 9) {
                    history_tv_string = history_tv_string + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + history_array.get((history_array.size() - 1) - i);
                } else {
                    history_tv_string = history_tv_string + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + history_array.get((history_array.size() - 1) - i);
                }
            }
            history_array.clear();
            // The note appears only when sets were actually left out, that is, when more than 120
            // are stored.
            if (reversed_array.length > 120) {
                history_tv_string = history_tv_string + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // Html.fromHtml turns the built markup, including the &nbsp; indents and the big, bold and
        // underline tags, into styled text.
        history_tv.setText(Html.fromHtml(history_tv_string));

        ImageView backArrowImageView = (ImageView) findViewById(R.id.backArrowIV);
        backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroids_gif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroids_gif.setBackgroundResource(droidonroidsgif);

        ImageView diffiicon_iv = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails_iv = (TextView) findViewById(R.id.insdetails);
        TextView adddetails_iv = (TextView) findViewById(R.id.adddetails);

        TextView mainname_iv = (TextView) findViewById(R.id.mainname);
        mainname_iv.setText(mainname);
        TextView primuscles_iv = (TextView) findViewById(R.id.primuscles);
        primuscles_iv.setText(primuscles);
        TextView secmuscles_iv = (TextView) findViewById(R.id.secmuscles);
        secmuscles_iv.setText(secmuscles);

        // Each related-exercise tile opens that exercise's screen with CLEAR_TOP and SINGLE_TOP,
        // reusing an instance already in the task.
        ImageView relative_one_iv = (ImageView) findViewById(R.id.relbutone);
        relative_one_iv.setBackgroundResource(R.drawable.subchestcableflyes);
        relative_one_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_info = new Intent(v.getContext(), wocablefly.class);
                intent_info.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent_info);
            }
        });
        TextView text_one_iv = (TextView) findViewById(R.id.reltextone);
        text_one_iv.setText("Cable Fly");

        ImageView relative_two_iv = (ImageView) findViewById(R.id.relbuttwo);
        relative_two_iv.setBackgroundResource(R.drawable.subchestdeclinepushups);
        relative_two_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_info = new Intent(v.getContext(), wodeclinepushup.class);
                intent_info.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent_info);
            }
        });
        TextView text_two_iv = (TextView) findViewById(R.id.reltexttwo);
        text_two_iv.setText("Deline Pushups");

        insdetails_iv.setText(insdetails);
        adddetails_iv.setText(adddetails);
        diffiicon_iv.setImageResource(diffiicon);

        // Must be set before the dialog opens, since the dialog's adapters are built with it; the
        // add button is wired only after this line.
        context = this;

        ImageView add_to_wo_btn = (ImageView) findViewById(R.id.addtowobtn);
        add_to_wo_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs on every resume, so the shared menu state and main menu are set up again after
        // returning from another screen, and free users get an ad placed in adViewParentLayout
        // each time.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(adViewParentLayout);
        }
    }

    /**
     * The dialog starts on the workout list and swaps its content to the set editor once a workout
     * is chosen; its handlers share the local set lists and the woname and editExerciseListAdapter
     * fields.
     */
    private void showAddExerciseToWorkoutDialog(Context c) {

        LayoutInflater li = LayoutInflater.from(c);
        final View addExerciseToWoPartOne = li.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog d = new Dialog(c);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(addExerciseToWoPartOne);
        d.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        d.show();

        // Only workouts whose difficulty is "Custom" are listed; the helper text is shown when
        // there are none.
        ArrayList<String> mycworkoutlist = new ArrayList<String>();
        for (String s : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(s);
            }
        }

        Button close_btn = (Button) addExerciseToWoPartOne.findViewById(R.id.closeBtn);
        TextView exoito_helper_tv = (TextView) addExerciseToWoPartOne.findViewById(R.id.exerciseToWoHelperTv);

        ListView exercisetowolistview = (ListView) addExerciseToWoPartOne.findViewById(R.id.exercisetowolistv);

        final View addExerciseToWoPartTwo = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView edit_exercise_w_tv = (TextView) addExerciseToWoPartTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        edit_exercise_w_tv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists, one element per set, each starting with a single placeholder set
        // of 0 reps at 0. They are handed to EditExerciseListAdapter and read back by the save
        // handler.
        final ArrayList<String> edit_reps_sets_iv = new ArrayList<>();
        final ArrayList<Integer> edit_reps_reps_iv = new ArrayList<>();
        final ArrayList<Float> edit_reps_weight_iv = new ArrayList<>();

        edit_reps_sets_iv.add("#");
        edit_reps_reps_iv.add(0);
        edit_reps_weight_iv.add(0f);

        final TextView workoutnametextview = (TextView) addExerciseToWoPartTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV_gif = (GifTextView) addExerciseToWoPartTwo.findViewById(R.id.exerciseIV);
        final TextView exercise_name_tv = (TextView) addExerciseToWoPartTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowolistview2 = (ListView) addExerciseToWoPartTwo.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) addExerciseToWoPartTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) addExerciseToWoPartTwo.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) addExerciseToWoPartTwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) addExerciseToWoPartTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) addExerciseToWoPartTwo.findViewById(R.id.supersetEditText);

        exercisetowolistview.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        if (mycworkoutlist.isEmpty()) {
            exoito_helper_tv.setVisibility(View.VISIBLE);
        } else {
            exoito_helper_tv.setVisibility(View.INVISIBLE);
        }
        exercisetowolistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {

                // Free users are stopped when the chosen workout already holds 12 or more
                // exercises: an upgrade prompt shows, the event is logged and the dialog stays on
                // the list.
                woname = mycworkoutlist.get(position);
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(itemClicked.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // The ".custom" suffix is stripped for display only; woname keeps the full key
                // used to find the workout on save.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV_gif.setBackgroundResource(R.drawable.subchestdumbellbenchpressgif);
                exercise_name_tv.setText("Dumbbell Bench Press");
                // The add-set handler calls notifyDataSetChanged on this adapter, and it can only
                // be clicked after the next line swaps in the set editor, so the field is set by
                // then.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), edit_reps_sets_iv, edit_reps_reps_iv, edit_reps_weight_iv);
                exercisetowolistview2.setAdapter(editExerciseListAdapter);
                d.setContentView(addExerciseToWoPartTwo);
            }
        });

        // Close and cancel only dismiss; nothing is written to any workout unless the save handler
        // runs.
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: reps [8, 10] and weights [20.0, 22.5] are joined as "8;10" and
                // "20.0;22.5", with substring cutting the trailing separator. The size check keeps
                // substring from running on an empty string.
                if (!(edit_reps_sets_iv.size() == 0)) {
                    String reps_for_exercise = "";
                    for (int i = 0; i < edit_reps_reps_iv.size(); i++) {
                        reps_for_exercise = reps_for_exercise + String.valueOf(edit_reps_reps_iv.get(i)) + ";";
                    }
                    reps_for_exercise = reps_for_exercise.substring(0, reps_for_exercise.length() - 1);
                    String weight_for_exercise = "";
                    for (int i = 0; i < edit_reps_weight_iv.size(); i++) {
                        weight_for_exercise = weight_for_exercise + String.valueOf(edit_reps_weight_iv.get(i)) + ";";
                    }
                    weight_for_exercise = weight_for_exercise.substring(0, weight_for_exercise.length() - 1);
                    // Stays null unless the superset box is checked, in which case the typed text
                    // is used, possibly empty.
                    String superSetName = null;
                    if (supersetcheckbox.isChecked()) {
                        superSetName = supersetEditText.getText().toString();
                    }
                    // indexz stays 0 when mainname is not found in helperUtils.maintitle;
                    // otherwise the found index selects the matching entries of imgid and
                    // exerciseClass.
                    int indexz = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            indexz = i;
                            break;
                        }
                    }
                    // After the workout is updated, the MainWorkouts list adapter is refreshed if
                    // one exists, the whole map is written to file and the event is logged, all
                    // before the dialog closes.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, edit_reps_sets_iv.size(), reps_for_exercise, weight_for_exercise, helperUtils.imgid[indexz], helperUtils.exerciseClass[indexz], null, null, superSetName);
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(c);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, edit_reps_sets_iv.size(), reps_for_exercise, weight_for_exercise, superSetName);
                    d.dismiss();
                    helperUtils.showCustomMessage(c, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(c, "There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new set starts as "#", 0 reps and 0 weight, appended to all three lists
                // together so they keep the same length.
                edit_reps_sets_iv.add("#");
                edit_reps_reps_iv.add(0);
                edit_reps_weight_iv.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    // Hiding the keyboard is best effort; any exception is swallowed, so the added
                    // set still stands.
                    InputMethodManager in = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    // keyboard could not be hidden; ignore
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing on uncheck means re-checking starts from an empty name; while the box
                // is unchecked the save handler passes null regardless of the text.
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
                d.dismiss();
            }
        });
    }
}
