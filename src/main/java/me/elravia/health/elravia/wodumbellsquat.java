/*
 * Shows one exercise's detail screen with three tabs: instructions, progress charts and set
 * history. It also lets the user append the exercise to one of their custom workouts. onCreate
 * reads the exercise's logged sets from a shared-preference string keyed by the exercise name. For
 * pro users it turns that string into two daily chart series, and for every user it renders the
 * same string as HTML history grouped by date. The add-to-workout dialog swaps between two
 * inflated views: picking a custom workout in the first fills the second, whose set, rep and
 * weight lists are shared by its buttons and an edit adapter until save writes them into
 * MainWorkouts.workoutsMap and persists the map. The context field is assigned in onCreate and
 * must be set before the dialog opens, because the dialog's adapters are built from it.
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

public class wodumbellsquat extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Exercise name. It is the shared-preference key for logged sets, the name shown and saved by
     * the dialog, and the key searched for in helperUtils.maintitle when saving.
     */
    private final String mainname = "Dumbbell Squat";

    private final String primuscles = "Quads, Glutes";
    private final String secmuscles = "Hamstrings, Calves, Lower Back";
    private final String insdetails = "1. Stand up straight while holding a dumbbell in each hand, your palms should face inwards.\n\n" +

            "2. Your legs should be positioned at shoulder width apart with your toes pointed slightly outwards.\n" +
            "Keep your head up and your back straight.\n\n" +

            "3. Slowly lower your body by bending your knees. Keep going down until your thighs are parallel to the floor.\n\n" +

            "4. Begin to raise your body up to the starting position by pushing through your heels, you should" +
            " exhale as your perform the upwards movement.\n\n" +

            "5. Repeat for the required number of repetitions.";

    private final String adddetails = "This is a very effective exercise if performed correctly.\n\n" +

            "Start with low weights and work your way up as you become stronger.\n\n" +

            "This exercise can also be performed with a barbell.";

    private final int diffiicon = R.drawable.mediumdif;
    /**
     * Animation resource, shown both on the detail screen and in part two of the add dialog.
     */
    private final int droidonroidsgif = R.drawable.subquaddumbellsquatgif;

    /**
     * Assigned near the end of onCreate. Both dialog adapters are created from it, so it is null
     * until onCreate reaches that assignment.
     */
    private Activity context;
    /**
     * Key of the custom workout chosen in part one. The save handler looks it up in
     * MainWorkouts.workoutsMap, so it only holds a usable value after a list item has been
     * clicked.
     */
    private String woname;
    /**
     * Recreated on each workout selection. The add-set handler notifies it, which relies on its
     * button sitting in part two, reachable only after a selection.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds a two-stage dialog. Stage one lists the workouts whose difficulty is "Custom" and
     * shows a helper text when there are none. Clicking one replaces the dialog's content with the
     * stage-two editor, and saving there appends this exercise with its sets to the chosen
     * workout.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View exerciseToWorkoutPartOneView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(exerciseToWorkoutPartOneView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();
        //Now the view for Part One of the dialog has been inflated

        final ArrayList<String> mycworkoutlist = new ArrayList();

        // Only custom workouts are offered. Keys keep their ".custom" suffix here; it is stripped
        // only for display in part two.
        for (String s : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(s);
            }
        }

        Button closeBtn = (Button) exerciseToWorkoutPartOneView.findViewById(R.id.closeBtn);
        TextView txv = (TextView) exerciseToWorkoutPartOneView.findViewById(R.id.exerciseToWoHelperTv);
        ListView lv = (ListView) exerciseToWorkoutPartOneView.findViewById(R.id.exercisetowolistv);

        //Inflate the second part of the dialog, for edit exercise
        final View exerciseToWorkoutPartTwoView = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView weightTv = (TextView) exerciseToWorkoutPartTwoView.findViewById(R.id.editExerciseWeightDisplayTv);
        weightTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Parallel lists with one element per set, shared by the adapter and the add-set and save
        // handlers. They are created fresh each time the dialog is opened.
        final ArrayList<String> sets = new ArrayList();
        final ArrayList<Integer> reps = new ArrayList();
        final ArrayList<Float> weight = new ArrayList();

        // Seeds one empty row so the editor opens with a single set: "#" as the label, 0 reps and
        // 0 weight.
        sets.add("#");
        reps.add(0);
        weight.add(0f);

        final TextView workoutnametextview = (TextView) exerciseToWorkoutPartTwoView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) exerciseToWorkoutPartTwoView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) exerciseToWorkoutPartTwoView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) exerciseToWorkoutPartTwoView.findViewById(R.id.exercisetowoListView);

        Button cancelBtn = (Button) exerciseToWorkoutPartTwoView.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = (Button) exerciseToWorkoutPartTwoView.findViewById(R.id.editAddSetBtn);
        Button saveBtn = (Button) exerciseToWorkoutPartTwoView.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox superset = (CheckBox) exerciseToWorkoutPartTwoView.findViewById(R.id.supersetcheckbox);
        final EditText supersetET = (EditText) exerciseToWorkoutPartTwoView.findViewById(R.id.supersetEditText);

        //Set adapter for list view from custom workout list
        lv.setAdapter(
                new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // INVISIBLE rather than GONE keeps the helper text's space in the layout whether or not it
        // shows.
        if (mycworkoutlist.isEmpty()) {
            txv.setVisibility(View.VISIBLE);
        } else {
            txv.setVisibility(View.INVISIBLE);
        }

        //This sets what happens when an item from the list is clicked
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                // Remembers the selection for the save handler, which runs later from the part-two
                // view.
                woname = mycworkoutlist.get(position);

                //Free users are limited to 12 exercises per custom workout
                if (!helperUtils.isPro) {
                    // Free-tier cap: a workout already holding 12 or more exercises blocks the
                    // add. The handler shows the upgrade dialog, logs the event and returns,
                    // leaving the dialog on part one.
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);

                // The adapter receives the same sets, reps and weight lists, so any changes it
                // makes to them are exactly what save reads back.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), sets, reps, weight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Swapping the content view reuses the same dialog instance, so cancel and save in
                // part two dismiss the whole dialog.
                dialog.setContentView(exerciseToWorkoutPartTwoView);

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

                // The seeded row means sets starts non-empty. The else branch covers the list
                // having been emptied, in which case nothing is saved and a message is shown
                // instead.
                if (!(sets.size() == 0)) {

                    String tempreps = "";
                    String tempweight = "";
                    String supersetstring = null;
                    int imageID = 0;

                    //Convert reps list to a semicolon separated string
                    for (int i = 0; i < reps.size(); i++) {
                        tempreps = tempreps + reps.get(i) + ";";
                    }
                    // Joining leaves a trailing ";" that this trims, e.g. reps [10, 8] become
                    // "10;8". This relies on reps holding at least one element, since substring(0,
                    // -1) on an empty string throws.
                    tempreps = tempreps.substring(0, tempreps.length() - 1);

                    //Convert weight list to a semicolon separated string
                    for (int i = 0; i < weight.size(); i++) {
                        // Weights use Float's default string form, so [20.0, 22.5] become
                        // "20.0;22.5" after the trim below.
                        tempweight = tempweight + weight.get(i) + ";";
                    }
                    tempweight = tempweight.substring(0, tempweight.length() - 1);

                    // The superset text is taken only while the box is checked; otherwise null is
                    // passed to the workout and to the log.
                    if (superset.isChecked()) {
                        supersetstring = supersetET.getText().toString();
                    }

                    // Finds this exercise's index in the global title table to pick its image and
                    // class. If the name is absent, imageID stays 0 and the first entry's image
                    // and class are used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            imageID = i;
                            break;
                        }
                    }

                    // The set count passed is the number of rows, while reps and weights travel as
                    // the joined strings built above.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, sets.size(), tempreps, tempweight,
                            helperUtils.imgid[imageID], helperUtils.exerciseClass[imageID], null, null, supersetstring);

                    // The workout list adapter is refreshed only when it exists.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // The whole map is written out after the change, before logging and closing
                    // the dialog.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, sets.size(), tempreps, tempweight, supersetstring);

                    dialog.dismiss();

                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }

            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Appends an empty row to all three lists in step, which keeps them the same
                // length for the join in save.
                sets.add("#");
                reps.add(0);
                weight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hiding the keyboard is best effort; any exception is swallowed so the new row
                // still appears.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ex) {
                }

            }
        });

        superset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking reveals and focuses the superset name field. Unchecking hides it and
                // clears its text, so an old name is not carried over if the box is checked again.
                if (b) {
                    supersetET.setVisibility(View.VISIBLE);
                    supersetET.requestFocus();
                } else {
                    supersetET.setVisibility(View.INVISIBLE);
                    supersetET.setText("");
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout depends on the pro flag. The upgrade buttons are looked up further down only
        // on the free path.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button info = (Button) findViewById(R.id.infoBtn);
        Button graph = (Button) findViewById(R.id.graphBtn);
        Button history = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);

        LineChart mChart1 = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart mChart2 = (LineChart) findViewById(R.id.volumeGraph);


        // Both charts get the same setup: touch and drag highlighting on, a red message when there
        // is no data, a date formatter on the x axis and the right axis disabled.
        mChart1.setTouchEnabled(true);
        mChart1.getDescription().g(false);
        mChart1.setNoDataText("Not enough data - complete some more workouts.");
        mChart1.setNoDataTextColor(Color.RED);
        mChart1.setHighlightPerDragEnabled(true);

        h_2 xAxis1 = mChart1.getXAxis();
        xAxis1.N(3f);
        xAxis1.M(3f);
        xAxis1.S(h_2.a_2.BOTTOM);
        xAxis1.i(10f);
        xAxis1.G(true);
        xAxis1.H(false);
        xAxis1.h(Color.rgb(155, 92, 156));
        xAxis1.F(true);
        // X values are whole hours since the epoch, as built further down. The formatter converts
        // the value back to milliseconds and prints the local day and month.
        xAxis1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                TimeZone tz = TimeZone.getDefault();
                sdf.setTimeZone(tz);
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });

        i_2 leftAxis1 = mChart1.getAxisLeft();
        leftAxis1.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis1.H(true);
        leftAxis1.J(true);
        leftAxis1.E(0f);
        leftAxis1.j(0f);
        leftAxis1.h(Color.rgb(155, 92, 116));

        i_2 rightAxis1 = mChart1.getAxisRight();
        rightAxis1.g(false);

        mChart2.setTouchEnabled(true);
        mChart2.getDescription().g(false);
        mChart2.setNoDataText("Not enough data - complete some more workouts.");
        mChart2.setNoDataTextColor(Color.RED);
        mChart2.setHighlightPerDragEnabled(true);

        h_2 xAxis2 = mChart2.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                TimeZone tz = TimeZone.getDefault();
                sdf.setTimeZone(tz);
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });

        i_2 leftAxis2 = mChart2.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));
        i_2 rightAxis2 = mChart2.getAxisRight();
        rightAxis2.g(false);


        ArrayList<j_2> values = new ArrayList<>();
        ArrayList<j_2> values2 = new ArrayList<>();

        // Logged sets for this exercise, or "n/a" when none were ever saved. The same key is read
        // again for the history tab.
        String tempstring = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get upgrade buttons that open BuyPro in place of the charts. Blanking
        // tempstring makes the chart-building block below skip entirely.
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            //Hide the charts for free users
            mChart2.setVisibility(View.INVISIBLE);
            mChart1.setVisibility(View.INVISIBLE);

            tempstring = "";
        }

        // Both sides of the non-short-circuit | are evaluated. The block runs only when stored
        // data exists and the user is pro.
        if (!(tempstring.equals("n/a") | tempstring.equals(""))) {

            // Entries are separated by ";" and each reads "millis:reps:weight". A non-numeric
            // field throws NumberFormatException from the parsing below, which nothing here
            // catches.
            String[] values_split = tempstring.split(";");

            int valuesize = 0;

            for (String set : values_split) {

                String[] set2 = set.split(":");

                Long timeMilli = Long.valueOf(set2[0]);
                int reps = Integer.valueOf(set2[1]);
                float weight = Float.valueOf(set2[2]);

                // The timestamp string also keys MainWorkouts.overAllWFloat. When a record exists,
                // its metric flag tells which unit the weight was logged in; otherwise the current
                // unit setting is assumed.
                OverallDataWFloat temp = MainWorkouts.overAllWFloat.get(set2[0]);
                Boolean tempMetric = null;
                if (temp != null) {
                    tempMetric = temp.getMetric();
                }

                // Normalises to metric by dividing non-metric weights by
                // helperUtils.metricConversion.
                if (temp != null) {
                    if (!tempMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                } else if (!helperUtils.isMetric) {
                    weight = weight / helperUtils.metricConversion;
                }

                // Estimated one-rep max: weight × (1 + reps/30) for more than one rep, the weight
                // itself for exactly one rep, and 0 for zero or negative reps. For example, 60 at
                // 10 reps gives 60 × (10/30 + 1) = 80.
                float onerepmax = 0;

                if (reps > 1)
                    onerepmax = weight * ((float) reps / (float) 30 + 1);
                else if (reps == 1)
                    onerepmax = weight;

                //Weight is metric here, multiply by metricConversion to convert to imperial.
                if (!helperUtils.isMetric) {
                    // Both the estimate and the raw weight are converted back, so both charts show
                    // the user's current unit.
                    onerepmax = onerepmax * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // Move to 22:59:59.999 local time on that day, then
                // divide back to hours, which floors to 22:00 local. Every set from one local day
                // therefore gets the same x value.
                Calendar cal = Calendar.getInstance();
                TimeZone tz = TimeZone.getDefault();
                cal.setTimeZone(tz);
                cal.setTime(new Date(timeMilli));
                //Set 22:59:59.999 as time so points on chart are given to the correct day
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);

                long timeunixDate = cal.getTimeInMillis();
                timeunixDate = timeunixDate / 1000 / 60 / 60;

                // valuesize is the count before this set is handled, so valuesize - 1 below
                // indexes the last existing point.
                valuesize = values.size();
                if (values.size() == 0) {
                    values.add(new j_2((float) timeunixDate, (float) onerepmax));
                    values2.add(new j_2((float) timeunixDate, (float) (weight * reps)));
                } else {

                    // Same-day test: the new hour value and the value read from the last point are
                    // each turned back into milliseconds, formatted as local yyyyMMdd, and the two
                    // strings are compared.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    TimeZone tz2 = TimeZone.getDefault();
                    sdf.setTimeZone(tz2);

                    String indate1Milli = sdf.format(new Date(timeunixDate * 60 * 60 * 1000));
                    String indate2Milli = sdf.format(new Date((long) values.get(valuesize - 1).f() * 60 * 60 * 1000));

                    // On a matching day no point is appended; instead the last entries of both
                    // lists are updated from onerepmax and from weight × reps. A new day appends
                    // one entry to each list, so values and values2 always have the same length.
                    if (indate1Milli.equals(indate2Milli)) {

                        if (values.get(valuesize - 1).c() < onerepmax)
                            values.get(valuesize - 1).e(onerepmax);

                        values2.get(valuesize - 1).e(values2.get(valuesize - 1).c() + (weight * reps));

                    } else {
                        values.add(new j_2((float) timeunixDate, (float) onerepmax));
                        values2.add(new j_2((float) timeunixDate, (float) (weight * reps)));
                    }

                }

            }

            // Axis handles for the range adjustments: xAxis belongs to mChart1, while xAxis2,
            // obtained earlier, belongs to mChart2.
            m1.a_2 xAxis = mChart1.getXAxis();

            m1.a_2 yAxis = mChart1.getAxisLeft();
            m1.a_2 yAxis2 = mChart2.getAxisLeft();


            // Both x axes get the same treatment, with one extra call when only a single day was
            // plotted.
            if (values.size() == 1) {
                xAxis.L(1, true);
                xAxis.I((float) 24);

                xAxis2.L(1, true);
                xAxis2.I((float) 24);
            } else {
                xAxis.I((float) 24);
                xAxis2.I((float) 24);
            }

            //values can't be empty here, at least one entry was added above
            valuesize = values.size();
            float minVal = values.get(0).c();
            float maxVal = values.get(0).c();
            float minVal2 = values2.get(0).c();
            float maxVal2 = values2.get(0).c();


            // One pass finds the minimum and maximum of both series. Indexing values2 by i is
            // valid because it always has as many entries as values.
            for (int i = 0; i < valuesize; i++) {
                if (values.get(i).c() < minVal) {
                    minVal = values.get(i).c();
                }
                if (values.get(i).c() > maxVal) {
                    maxVal = values.get(i).c();
                }
                if (values2.get(i).c() < minVal2) {
                    minVal2 = values2.get(i).c();
                }
                if (values2.get(i).c() > maxVal2) {
                    maxVal2 = values2.get(i).c();
                }
            }
            //With more than one point, raise the axis minimum when the values are close together
            if (valuesize != 1) {
                float ipMinMaxDiff = maxVal - minVal;
                float ipMinMaxDiff2 = maxVal2 - minVal2;

                // When the spread is under 30% of the maximum, a lower bound of min minus half the
                // spread, floored at 0, is written to the axis. For example, values from 100 to
                // 120 give 20/120 ≈ 0.17, so the bound is 100 − 10 = 90. If every value is 0, the
                // test computes 0/0 = NaN, which fails and leaves the axis alone.
                if ((ipMinMaxDiff / maxVal < 0.3)) {
                    float no = minVal - (ipMinMaxDiff * 0.5f);
                    if (no < 0) {
                        yAxis.G = 0f;
                    } else {
                        yAxis.G = no;
                    }
                }

                if ((ipMinMaxDiff2 / maxVal2 < 0.3)) {
                    float no = minVal2 - (ipMinMaxDiff2 * 0.5f);
                    if (no < 0) {
                        yAxis2.G = 0f;
                    } else {
                        yAxis2.G = no;
                    }
                }
            }

            // Each chart gets one data set built from its list, labelled with the user's weight
            // unit.
            l_2 set1 = new l_2(values, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(values2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 data1 = new k_2(set1);
            mChart1.setData(data1);
            mChart1.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(set2);
            mChart2.setData(data2);
            mChart2.setMaxVisibleValueCount(10);

            // Redraws both charts now that their data has been assigned.
            mChart1.invalidate();
            mChart2.invalidate();

        }

        // Final copies so the anonymous tab listeners can recolour all three buttons.
        final Button infoBtn = info;
        final Button graphBtn = graph;
        final Button historyBtn = history;

        // Each tab button shows its own layout and hides the other two with GONE, so they take no
        // space. It also highlights itself in the darker blue and resets the other two to the
        // lighter shade.
        info.setOnClickListener(new View.OnClickListener() {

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

        graph.setOnClickListener(new View.OnClickListener() {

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

        history.setOnClickListener(new View.OnClickListener() {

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

        //Values for history tab
        String values_new_string = helperUtils.getStringSharedPref(mainname, "n/a");

        // With no data, a centred placeholder message is shown instead of the list.
        if (values_new_string.equals("n/a") | values_new_string.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tempstring = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {

            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            String[] values_split = values_new_string.split(";");

            // Reverses the entries so the newest comes first; the grouping below walks from newest
            // to oldest.
            String[] values_split_reverse = new String[values_split.length];
            for (int i = 0; i < values_split.length; i++) {
                values_split_reverse[i] = values_split[values_split.length - 1 - i];
            }

            //The most recent entry's date starts the first group
            String[] todayset = values_split_reverse[0].split(":");
            String previousDate = todayset[0];

            // Header for the first day group. Later headers are emitted whenever the readable date
            // changes.
            String tempstring2 = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(previousDate))
                    + "</u></b></big><br /><br />";

            ArrayList<String> tempsets = new ArrayList();

            // Counts the entries rendered, so the loop stops after 120.
            int totalresults = 0;

            for (int i = 0; i < values_split_reverse.length; i++) {

                String currentDate = values_split_reverse[i];

                //Limit the number of results shown
                if (totalresults >= 120) {
                    break;
                }

                String[] set = currentDate.split(":");

                // The unit is chosen per entry: the record keyed by the timestamp decides kg or
                // lb, falling back to the current setting when no record exists. Weights are
                // printed as stored, without conversion.
                OverallDataWFloat temp = MainWorkouts.overAllWFloat.get(set[0]);
                String weightunit;

                if (temp != null) {

                    if (temp.getMetric()) {
                        weightunit = "kg";
                    } else
                        weightunit = "lb";

                } else {
                    weightunit = helperUtils.getWeightUnit();
                }

                String dateString = helperUtils.formatDateTimeReadable(Long.valueOf(set[0]));


                // A different readable date closes the current group: its sets are written out and
                // a new header starts. Entries fall into one group whenever
                // helperUtils.formatDateTimeReadable returns the same text for them.
                if (!(helperUtils.formatDateTimeReadable(Long.valueOf(previousDate)).equals(dateString))) {
                    // tempsets holds the day's sets newest first, so reading it from the end
                    // numbers the oldest set as Set 1. Set 10 and above use R.string.tab1 after
                    // the number, lower sets use R.string.tab2.
                    for (int j = 0; j < tempsets.size(); j++) {
                        if (j >= 9) {
                            tempstring2 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1)
                                    + this.getString(R.string.tab1) + tempsets.get(tempsets.size() - 1 - j);
                        } else {
                            tempstring2 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1)
                                    + this.getString(R.string.tab2) + tempsets.get(tempsets.size() - 1 - j);
                        }
                    }
                    tempsets.clear();
                    tempstring2 += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + dateString
                            + "</u></b></big><br /><br />";
                }


                // Each line shows reps, then "x", then the weight passed through
                // helperUtils.round3toString, followed by the unit in small text.
                tempsets.add("<big>" + set[1] + "</big> x "
                        + "<big>" + helperUtils.round3toString((Double.valueOf(set[2]))) + "</big> <small>" + weightunit
                        + "</small><br />");


                previousDate = set[0];

                totalresults += 1;

            }

            // Flushes the last open group, which the loop never closes because no later date
            // follows it.
            for (int i = 0; i < tempsets.size(); i++) {
                if (i >= 9) {
                    tempstring2 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1)
                            + this.getString(R.string.tab1) + tempsets.get(tempsets.size() - 1 - i);
                } else {
                    tempstring2 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1)
                            + this.getString(R.string.tab2) + tempsets.get(tempsets.size() - 1 - i);
                }
            }
            tempsets.clear();

            // Compares the total entry count, so the note appears only when entries were actually
            // cut off.
            if (values_split_reverse.length > 120) {
                tempstring2 += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
            tempstring = tempstring2;


        }

        // The history is built as HTML, and &nbsp; runs provide the indentation.
        historyTV.setText(Html.fromHtml(tempstring));

        // The back arrow triggers the same action as the system back button.
        ImageView backArrow = (ImageView) findViewById(R.id.backArrowIV);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wodumbellsquat.this.onBackPressed();
            }
        });

        GifTextView droidonroidsImage = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsImage.setBackgroundResource(droidonroidsgif);

        ImageView imageView9 = (ImageView) findViewById(R.id.diffiicon);

        TextView adddetailstextview1 = (TextView) findViewById(R.id.insdetails);

        TextView adddetailstextview2 = (TextView) findViewById(R.id.adddetails);

        // The displayed title and muscle texts are literals rather than the fields above, so
        // renaming the exercise means editing both places.
        TextView maintitletextview = (TextView) findViewById(R.id.mainname);
        maintitletextview.setText("Dumbbell Squat");

        TextView textView = (TextView) findViewById(R.id.primuscles);
        textView.setText("Quads, Glutes");

        TextView textView2 = (TextView) findViewById(R.id.secmuscles);
        textView2.setText("Hamstrings, Calves, Lower Back");

        // Two related exercises follow. Each tile opens its activity with CLEAR_TOP | SINGLE_TOP,
        // which reuses an instance already in the task and removes the activities above it.
        ImageView imgbut = (ImageView) findViewById(R.id.relbutone);

        imgbut.setBackgroundResource(R.drawable.subquaddumbelllunge);

        imgbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wodumbbelllunge.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView tvimgbut = (TextView) findViewById(R.id.reltextone);
        tvimgbut.setText("Dumbbell Lunge");

        ImageView imgbut2 = (ImageView) findViewById(R.id.relbuttwo);

        imgbut2.setBackgroundResource(R.drawable.subquadbarbellfrontsquat);

        imgbut2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wobarbellfrontsquat.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView tvimgbut2 = (TextView) findViewById(R.id.reltexttwo);
        tvimgbut2.setText("Barbell Front Squat");

        adddetailstextview1.setText(insdetails);

        adddetailstextview2.setText(adddetails);

        imageView9.setImageResource(diffiicon);

        // Assigned after all view setup. It is read only later, when the add button opens the
        // dialog.
        context = this;

        final ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);

        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view's context, which the dialog uses for inflation, saving
                // the map and showing messages.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });


    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume. It sets the menu state to 2 before building the shared main menu,
        // and for free users places an ad in adViewParentLayout.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout r1 = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) this.getApplication()).placeAd(r1);
        }
    }

}
