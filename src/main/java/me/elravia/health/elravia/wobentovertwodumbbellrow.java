/*
 * Builds the screen for one exercise, with three switchable panels for instructions, progress
 * charts and a text history, plus a dialog that adds the exercise to one of the user's custom
 * workouts. onCreate reads the exercise's saved record string from shared preferences and feeds it
 * to two paths: a chart builder that reduces records to one point per day, and an HTML history
 * builder that lists at most the newest 120 records grouped by date. The dialog keeps its sets in
 * local lists. It relies on the fields context and woname, which onCreate and the workout click
 * must set before saving. Free users get a different layout, hidden and empty charts, upgrade
 * buttons and an ad placed on each resume.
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
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * The exercise workout class to manage the exercise workout activity.
 */
public class wobentovertwodumbbellrow extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Used as the title, as the shared-preference key for this exercise's records, as the value
     * searched for in helperUtils.maintitle, and as the exercise name stored in the workout.
     */
    private final String mainname = "Bent Over Two-Dumbbell Row";

    /**
     * Created when a workout is picked in the dialog. The add-set button exists only on the second
     * dialog screen, so the adapter is already set whenever that button can be pressed.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Assigned at the end of onCreate. The dialog's adapters use it, and the dialog opens only
     * from a listener wired after that assignment.
     */
    private Activity context;
    /**
     * Key of the custom workout chosen in the dialog. Save looks up MainWorkouts.workoutsMap with
     * it, so the list click must set it first.
     */
    private String woname;
    private final String primuscles = "Middle Back, Lats";
    private final String secmuscles = "Shoulders, Biceps, Forearms";
    private final String insdetails = "1. Hold a dumbbell in each hand with your palms facing your chest. " +
            "Create a slight bend in your knees and bring your torso forward by bending at the waist. " +
            "Your torso should create a 30 degree angle with the floor, keep your back straight.\n" +
            "\n2. Now exhale as you slowly lift the dumbbells up to your side, keeping the elbows close to your body.\n" +
            "\n3. Slowly lower the weights down.\n" +
            "\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "If you experience any back pain during this exercise stop immediately.\n" +
            "\nKeep your back straight at all times to avoid injury.";
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * GIF resource shown both on the info panel and on the dialog's sets screen.
     */
    private final int droidonroidsgif = R.drawable.subbackbentovertwodumbellrowgif;


    /**
     * Step one lists the custom workouts. Clicking one swaps the same dialog's content to a sets
     * editor. Save then joins the sets into strings, adds them to the workout, writes the map to
     * file and dismisses.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated without a parent; setContentView attaches it to the dialog below.
        View popInputWorkout = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        //build the dialog

        final Dialog dialog = new Dialog(ctx);
        // Android requires window features to be requested before content is set, so this has to
        // come before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popInputWorkout);

        // Sizes the window to its content instead of the default dialog width.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only workouts whose difficulty is "Custom" are offered. The list adapter and the click
        // handler both index this same list, so a click position maps back to the right key.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String s : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(s);
            }
        }

        Button closeBtn = popInputWorkout.findViewById(R.id.closeBtn);

        final TextView ttv = popInputWorkout.findViewById(R.id.exerciseToWoHelperTv);

        final ListView etowListView = popInputWorkout.findViewById(R.id.exercisetowolistv);

        // The second screen is inflated up front so the click handler only has to swap it in with
        // setContentView.
        View editexercisesetslayout = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView weightDisplay = editexercisesetslayout.findViewById(R.id.editExerciseWeightDisplayTv);
        weightDisplay.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
// Variables for use in child adapter.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        // Starts with one blank set: marker "#", 0 reps and 0 weight. The three lists stay
        // index-aligned, one entry per set, because adding a set appends to all three together.
        editSets.add("#");
        editReps.add(0);
        editWeight.add((float) 0);

        final TextView workoutnametextview = editexercisesetslayout.findViewById(R.id.workoutnametextview);

        final GifTextView exerciseIV = editexercisesetslayout.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = editexercisesetslayout.findViewById(R.id.exerciseNametv);
        final ListView etowlv = editexercisesetslayout.findViewById(R.id.exercisetowoListView);
        Button cancelBtn = editexercisesetslayout.findViewById(R.id.cancelEditAddExerciseBtn);

        Button addSetBtn = editexercisesetslayout.findViewById(R.id.editAddSetBtn);
        Button saveBtn = editexercisesetslayout.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = editexercisesetslayout.findViewById(R.id.supersetcheckbox);
        final EditText supersettextview = editexercisesetslayout.findViewById(R.id.supersetEditText);

        etowListView.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // The helper text shows only when there is no custom workout to choose from.
        if (mycworkoutlist.isEmpty()) {
            ttv.setVisibility(View.VISIBLE);
        } else {
            ttv.setVisibility(View.INVISIBLE);

        }

        etowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int pos, long l) {
                // Free users are blocked once the chosen workout already holds 12 or more
                // exercises. With 12, for example, the upgrade dialog shows, the event is logged
                // and the dialog stays on the list.
                woname = mycworkoutlist.get(pos);
                // check currentWorkoutHash amount
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of " + 12 + " exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    // log upgrade event to firebase
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    //Load next dialog screen
                    workoutnametextview.setText(mycworkoutlist.get(pos).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText("Bent Over Two-Dumbbell Row");

                    // The adapter receives the chosen workout name and the same three list objects
                    // that save later reads.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(pos), editSets, editReps, editWeight);

                    etowlv.setAdapter(editExerciseListAdapter);

                    // The Dialog object is reused, so both closeBtn and cancelBtn dismiss this one
                    // dialog.
                    dialog.setContentView(editexercisesetslayout);
                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards the substring calls below, which need at least one "value;" piece to
                // trim.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                } else {
                    //Add exercise to workout object and save.
                    // The following section builds the reps and weights as ";"-separated strings.
                    String str;
                    String endval = "";
                    int exindex = 0;
                    // Reps [8, 10, 12] build "8;10;12;", and the substring drops the final ";" to
                    // give "8;10;12".
                    for (int r = 0; r < editReps.size(); r++) {
                        str = String.valueOf(editReps.get(r));
                        endval += str + ";";
                    }
                    String reps = endval.substring(0, endval.length() - 1);
                    endval = "";
                    // Floats print through String.valueOf, so weights [20, 22.5] become
                    // "20.0;22.5".
                    for (int w = 0; w < editWeight.size(); w++) {
                        str = String.valueOf(editWeight.get(w));
                        endval += str + ";";
                    }
                    String weightdata = endval.substring(0, endval.length() - 1);
                    // superset data.
                    String superset = null;
                    // superset stays null when the box is unchecked. Otherwise it holds the typed
                    // text, which may be empty.
                    if (supersetcheckbox.isChecked()) {
                        superset = supersettextview.getText().toString();
                    }
                    // exindex stays 0 if mainname is not found in maintitle, so index 0's image
                    // and class would be passed on.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            exindex = i;
                            break;
                        }
                    }
                    // Add the exercise to the workout.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), reps, weightdata, helperUtils.imgid[exindex], helperUtils.exerciseClass[exindex], null, null, superset);
                    // update mainworkout list.
                    if (MainWorkouts.mcwl != null) {
                        // The main workout list adapter may not exist yet; it is refreshed only
                        // when it does.
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // The whole workouts map is written to file before the event is logged and the
                    // dialog closes.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), reps, weightdata, superset);

                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
            }
        });
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends to all three lists so they stay aligned, then notifies the adapter so
                // the new row appears.
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float) 0);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the keyboard. Any exception here is swallowed, and the set has already
                // been added by then.
                try {
                    InputMethodManager inputManager = (InputMethodManager)
                            view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                    // No Code
                }
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking hides the field and clears its text, so a later re-check starts
                // empty. Save reads the field only while the box is checked.
                if (isChecked) {
                    //show the superset editText.
                    supersettextview.setVisibility(View.VISIBLE);
                    supersettextview.requestFocus();
                } else {
                    supersettextview.setVisibility(View.INVISIBLE);
                    supersettextview.setText("");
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
     * Method to initiate on create tasks.
     *
     * @param savedInstanceState bundle of information
     */
    protected void onCreate(Bundle savedInstanceState) {
        // Wires the chart, history and info panels from stored data and sets up the tab, back,
        // related-exercise and add-to-workout buttons.
        super.onCreate(savedInstanceState);

        // The free layout must contain upgrade1 and upgrade2, which are looked up below only for
        // free users.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTv = findViewById(R.id.historyTV);


        final LineChart mChart = findViewById(R.id.oneRMGraph);
        final LineChart mChart2 = findViewById(R.id.volumeGraph);
// ONE REP MAX GRAPH
        //Rendering.Line Graph settings
        mChart.setTouchEnabled(true);
        mChart.getDescription().g(false);
        mChart.setNoDataText("Not enough data - complete some more workouts.");
        mChart.setNoDataTextColor(Color.RED);
        mChart.setHighlightPerDragEnabled(true);

        // x-axis Settings
        h_2 xAxis = mChart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // epoch dates turned into readable strings.
        xAxis.O(new o1.d_2() {
            // Axis values are whole hours since the epoch, as the point builder stores them.
            // Multiplying back to milliseconds and formatting with "dd MMM" in the default zone
            // gives a day-and-month label.
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        // y-axis Settings
        i_2 yAxis = mChart.getAxisLeft();
        yAxis.e0(i_2.b_2.OUTSIDE_CHART);
        yAxis.H(true);
        yAxis.J(true);
        yAxis.E(0);
        yAxis.j(0f);
        yAxis.h(Color.rgb(155, 92, 116));

        mChart.getAxisRight().g(false);
// TOTAL WEIGHT GRAPH
        //Rendering VOLUME Graph settings
        mChart2.setTouchEnabled(true);
        mChart2.getDescription().g(false);
        mChart2.setNoDataText("Not enough data - complete some more workouts.");
        mChart2.setNoDataTextColor(Color.RED);
        mChart2.setHighlightPerDragEnabled(true);
        // x-axis
        h_2 xAxis2 = mChart2.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);
        // epoch dates turned into readable strings.
        xAxis2.O(new o1.d_2() {
            // Same conversion as the first chart's formatter, so both x axes label a given day the
            // same way.
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        // y-axis Settings
        i_2 yAxis2 = mChart2.getAxisLeft();
        yAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        yAxis2.H(true);
        yAxis2.J(true);
        yAxis2.E(0);
        yAxis2.j(0f);
        yAxis2.h(Color.rgb(155, 92, 116));

        mChart2.getAxisRight().g(false);


        // get the list of weight lift strings
        String wmlistline;
        List<j_2> entries = new ArrayList<>();
        List<j_2> entries2 = new ArrayList<>();
        // Records are ";"-separated entries of "timestamp:reps:weight", with the timestamp in
        // epoch milliseconds. The default "n/a" means nothing has been saved.
        wmlistline = helperUtils.getStringSharedPref(mainname, "n/a");

        // For free users the upgrade buttons open BuyPro. Clearing wmlistline skips the whole
        // chart-building block, so both charts get no data and are also hidden.
        if (!helperUtils.isPro) {
            Button upgradebtn1 = findViewById(R.id.upgrade1);
            Button upgradebtn2 = findViewById(R.id.upgrade2);
            upgradebtn1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), me.elravia.health.elravia.BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing BuyPro in the task and clears
                    // the activities above it, instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgradebtn2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), me.elravia.health.elravia.BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            wmlistline = "";
            mChart2.setVisibility(View.INVISIBLE);
            mChart.setVisibility(View.INVISIBLE);
        }
        // Both "n/a" and "" skip chart building. The later reads of entries.get(0) depend on this
        // check having produced at least one record.
        if (!(wmlistline.equals("n/a") | wmlistline.equals(""))) {
            String[] sp = wmlistline.split(";");
            for (String s : sp) {
                // Splits a record into [timestamp, reps, weight]. A record with fewer than three
                // fields throws ArrayIndexOutOfBoundsException, and a non-numeric field throws
                // NumberFormatException.
                String[] sp1 = s.split(":");
                Long d = Long.valueOf(sp1[0]);
                int r = Integer.valueOf(sp1[1]);
                Float w = Float.valueOf(sp1[2]);
                // The unit of the stored weight comes from the record's entry in
                // MainWorkouts.overAllWFloat when there is one; otherwise the current
                // helperUtils.isMetric setting is assumed.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(sp1[0]);
                boolean metricDate = true;
                if (overallDataWFloat != null) {
                    if (!overallDataWFloat.getMetric()) {
                        metricDate = false;
                    }
                } else if (!helperUtils.isMetric) {
                    metricDate = false;
                }
                // Dividing by metricConversion brings weights stored in pounds into the unit the
                // comment calls kg, so the estimate is computed in one unit however the record was
                // saved.
                if (!metricDate) {
                    //convert weight to kg to display in graph
                    w = w / helperUtils.metricConversion;
                }
                Float weight_and_1RM;
                float e1rm;
                // Estimated one-rep max by w * (1 + r / 30), where r / 30f is float division. For
                // example, 20 x 10 reps gives 20 * 1.333 ≈ 26.67. One rep gives the weight itself,
                // and zero or negative reps give 0.
                if (r > 1) {
                    e1rm = w * (1 + r / 30f);
                } else if (r == 1) {
                    e1rm = w;
                } else {
                    e1rm = 0;
                }
                weight_and_1RM = e1rm;
                // When the display unit is not metric, both the estimate and the weight are
                // multiplied back. The weight is later used for the volume w * r.
                if (!helperUtils.isMetric) {
                    //convert weight to lb to display in graph
                    weight_and_1RM = e1rm * helperUtils.metricConversion;
                    w = w * helperUtils.metricConversion;
                }

                // Pinning every record to 22:59:59.999 local time puts all records from one local
                // day at the same instant. The integer divisions by 1000, 60 and 60 then turn it
                // into whole hours since the epoch, the x value the formatters expect.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(d));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                d = calendar.getTimeInMillis() / 1000 / 60 / 60;
                // Index of the last point; records are compared only against that point.
                int entriespos = entries.size();
                //if entries is empty
                if (entries.size() == 0) {
                    // The first record starts both series at the same x. Every later branch either
                    // appends to both lists or updates both in place, so entries and entries2
                    // always have equal sizes.
                    entries.add(new j_2((float) d, weight_and_1RM));
                    entries2.add(new j_2((float) d, w * r));
                } else {
                    // Compares calendar days by formatting both hour values back to "yyyyMMdd".
                    // Because only the last point is checked, same-day records merge only when
                    // they are adjacent in the stored order.
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd");
                    outputFormat.setTimeZone(TimeZone.getDefault());
                    String epochtosimpledate = outputFormat.format(new Date(d * 60 * 60 * 1000));
                    String epochtosimpledate2 = outputFormat.format(new Date((long) entries.get(entriespos - 1).f() * 60 * 60 * 1000));
                    // if both dates are the same
                    if (epochtosimpledate.equals(epochtosimpledate2)) {
                        // Check which entry is heavier/bigger.
                        if (entries.get(entriespos - 1).c() < weight_and_1RM) {
                            // On a same-day match the existing points are changed in place through
                            // e() and no point is added, which keeps the one-point-per-day layout.
                            entries.get(entriespos - 1).e(weight_and_1RM);
                        }
                        entries2.get(entriespos - 1).e(entries2.get(entriespos - 1).c() + (w * r));
                    } else {
                        // A new day appends one point to each series.
                        entries.add(new j_2((float) d, weight_and_1RM));
                        entries2.add(new j_2((float) d, w * r));
                    }
                }
            }


//1RM GRAPH
            if (entries.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24f); // only let the user zoom until one day is left on the graph
                xAxis2.L(1, true);
                xAxis2.I(24f);
            } else {
                xAxis.I(24f); // only let the user zoom until 24 hours is left on the graph
                xAxis2.I(24f);
            }
            // The two series have equal sizes, so one loop scans both for their lowest and highest
            // values, starting from the first point.
            int listsize = entries.size();
            float lowestlift1RM = entries.get(0).c();
            float highestlift1RM = entries.get(0).c();
            float lowestlift = entries2.get(0).c();
            float highestlift = entries2.get(0).c();
            for (int i = 0; i < listsize; i++) {
                if (entries.get(i).c() < lowestlift1RM) {
                    //get lowestlift
                    lowestlift1RM = entries.get(i).c();
                }
                if (entries.get(i).c() > highestlift1RM) {
                    //get highest point
                    highestlift1RM = entries.get(i).c();
                }
                if (entries2.get(i).c() < lowestlift) {
                    //get lowest total point
                    lowestlift = entries2.get(i).c();
                }
                if (entries2.get(i).c() > highestlift) {
                    //get highest total point.
                    highestlift = entries2.get(i).c();
                }
            }

            // With a single point the spread is zero and the y-axis adjustment is skipped.
            if (listsize != 1) {
                //Calculates the percentage difference between the highest and lowest lift 1RM
                float toCheck1RM = highestlift1RM - lowestlift1RM;
                // Example: highest 100 and lowest 80 give toCheck1RM 20 and percent1 0.2, which is
                // under 0.30, so topLift = 80 - 10 = 70 is assigned to yAxis.G. A negative topLift
                // is replaced by 0. With 100 and 60, percent1 is 0.4 and nothing is assigned.
                float percent1 = toCheck1RM / highestlift1RM;

                float toCheck2 = highestlift - lowestlift;
                float percent2 = toCheck2 / highestlift;
                if (percent1 < 0.30) {
                    //if difference is < 30% make yAxis minimum = (lowest - 0.5*toCheck1RM); Else do nothing
                    float topLift = lowestlift1RM - (0.5f * toCheck1RM);//new minimum value
                    if (topLift < 0) {
                        yAxis.G = 0;
                    } else {
                        yAxis.G = topLift;
                    }
                }
                // Same rule applied to the volume series and its own axis.
                if (percent2 < 0.30) {
                    //if difference is < 30% make yAxis minimum = (lowest - 0.5*toCheck2); Else do nothing
                    float topLift = lowestlift - (0.5f * toCheck2);//new minimum value
                    if (topLift < 0) {
                        yAxis2.G = 0;
                    } else {
                        yAxis2.G = topLift;
                    }
                }
            }

            // The labels take the unit from the same helper whose setting drove the conversion
            // above.
            l_2 set = new l_2(entries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            //Formatting
            set.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 set2 = new l_2(entries2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            set.H0(true);
            set.Q0(true);
            set2.H0(true);
            set2.Q0(true);
            set.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            //displaying data
            mChart.setData(new k_2(set));
            mChart.setMaxVisibleValueCount(10);
            mChart2.setData(new k_2(set2));
            mChart2.setMaxVisibleValueCount(10);
            //final format of graph
            mChart.invalidate();
            mChart2.invalidate();
        }
        // Each tab button shows its own layout, hides the other two, highlights itself and resets
        // the other two buttons' colour.
        infoBtn.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        // update workout history Tv

        String prefexercises = helperUtils.getStringSharedPref(mainname, "n/a");
        // The history re-reads the same preference key. Unlike the chart path it is not cleared
        // for free users, so they still see their history.
        String html = "";
        // Both "n/a" and "" show a centred message instead of a list.
        if ((prefexercises.equals("n/a") | prefexercises.equals(""))) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            html += "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] exspl = prefexercises.split(";");
            String check1 = "";
            ArrayList<String> wref = new ArrayList<>();
            // Reversed copy so the newest record comes first; for example ["a","b","c"] becomes
            // ["c","b","a"].
            String[] exCopy = new String[exspl.length];
            for (int reps = 0; reps < exspl.length; reps++) {
                exCopy[reps] = exspl[exspl.length - 1 - reps];
            }
            // The first heading uses the newest record's date. After that, timeStamp tracks the
            // previous record so date changes can be detected.
            String timeStamp = exCopy[0].split(":")[0];
            int limit = 0;
            html += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(timeStamp)) + "</u></b></big><br />" + "<br />";
            for (String w : exCopy) {
                // Records are rendered only while limit is below 120. Later iterations add
                // nothing.
                if (limit < 120) {
                    // The unit label comes from the record's stored flag when present, otherwise
                    // from the current weight unit.
                    String[] sarr = w.split(":");
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(sarr[0]);
                    String units = " ";
                    if (odwf != null) {
                        if (odwf.getMetric()) {
                            units = "kg";
                        } else {
                            units = "lb";
                        }
                    } else {
                        units = helperUtils.getWeightUnit();
                    }
                    String newdate = helperUtils.formatDateTimeReadable(Long.valueOf(sarr[0]));
                    String olddate = helperUtils.formatDateTimeReadable(Long.valueOf(timeStamp));
                    // Grouping compares formatted strings, so it follows whatever detail
                    // formatDateTimeReadable prints.
                    if (!olddate.equals(newdate)) {
                        //the date changed: write out the previous date's sets, then a heading for the new date.
                        for (int linemax = 0; linemax < wref.size(); linemax++) {
                            if (linemax >= 9) {
                                html += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (linemax + 1) +
                                        getString(R.string.tab1) + wref.get(wref.size() - 1 - linemax);
                            } else {
                                html += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (linemax + 1) +
                                        getString(R.string.tab2) + wref.get(wref.size() - 1 - linemax);
                            }
                        }
                        wref.clear();
                        html += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + newdate + "</u></b></big><br />" + "<br />";
                    }
                    // Reps are shown as stored, and the weight is shown through round3toString.
                    check1 = "<big>" + sarr[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(sarr[2])) + "</big> <small>" + units + "</small><br />";
                    wref.add(check1);
                    timeStamp = sarr[0];
                    limit += 1;
                }

            }
            // Writes out the last date's sets, since the loop writes a group only when the date
            // changes.
            for (int linemax = 0; linemax < wref.size(); linemax++) {
                if (linemax >= 9) {
                    html += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (linemax + 1) +
                            getString(R.string.tab1) + wref.get(wref.size() - 1 - linemax);
                } else {
                    html += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (linemax + 1) +
                            getString(R.string.tab2) + wref.get(wref.size() - 1 - linemax);
                }
            }
            wref.clear();
            // The note appears only when more than 120 records exist; for example, 150 records
            // show the newest 120 plus this line.
            if (exCopy.length > 120) {
                html += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        //wo history builder end
        historyTv.setText(Html.fromHtml(html));

        // back button to main menu
        final ImageView backbuttonIV = findViewById(R.id.backArrowIV);
        backbuttonIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back arrow behaves the same as the system back action.
                wobentovertwodumbbellrow.this.onBackPressed();
            }
        });

        //info menu.
        GifTextView droidonroids = findViewById(R.id.droidonroidsgif);
        droidonroids.setBackgroundResource(droidonroidsgif);
        final ImageView diffiicon1 = findViewById(R.id.diffiicon);
        final TextView insdetails1 = findViewById(R.id.insdetails);
        final TextView adddetails1 = findViewById(R.id.adddetails);

        TextView wname = findViewById(R.id.mainname);
        wname.setText(mainname);
        TextView primuscles1 = findViewById(R.id.primuscles);
        primuscles1.setText(primuscles);
        TextView secmuscles1 = findViewById(R.id.secmuscles);
        secmuscles1.setText(secmuscles);

        // Related-exercise buttons open other exercise screens with the same reuse-and-clear flags
        // used for BuyPro.
        final ImageView relator1 = findViewById(R.id.relbutone);
        relator1.setBackgroundResource(R.drawable.subbackbentovertwoarmlongbarrow);
        relator1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), me.elravia.health.elravia.wobentovertwoarmlongbarrow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relattext1 = findViewById(R.id.reltextone);
        relattext1.setText("Bent Over Two-Arm Long Bar Row");

        final ImageView relator2 = findViewById(R.id.relbuttwo);
        relator2.setBackgroundResource(R.drawable.subbackwidegrippullup);
        relator2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), me.elravia.health.elravia.wowidegrippullup.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relattext2 = findViewById(R.id.reltexttwo);
        relattext2.setText("Wide Grip Pullup");

        //update textviews
        insdetails1.setText(insdetails);
        adddetails1.setText(adddetails);
        diffiicon1.setImageResource(diffiicon);

        // Set before the add-to-workout listener is wired, so the dialog's adapters always receive
        // a non-null context.
        context = this;

        final ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // The clicked view's context becomes ctx for the dialog's inflater, messages and
                // file save.
                wobentovertwodumbbellrow.this.showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        // Runs on every resume, so helperUtils.menuState is set to 2 and the main menu is set up
        // again each time the screen returns.
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adViewLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            // The ad goes into adViewParentLayout only for free users. The cast requires the app's
            // Application object to be an ApplicationOnCreateCode.
            applicationOnCreateCode.placeAd(adViewLayout);
        }
    }

}
