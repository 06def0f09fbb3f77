/*
 * Shows one exercise screen with three switchable panels (instructions, two progress charts and a
 * text history) and a dialog that appends the exercise to a custom workout. onCreate reads the
 * same shared-preference string, keyed by the exercise name, twice. The first pass turns it into
 * per-day chart points, and the second builds an HTML history with the newest entries first. Both
 * passes expect semicolon-separated entries of timestamp:reps:weight. The add dialog swaps from a
 * list of custom workouts to a set editor, writes into MainWorkouts.workoutsMap and then saves the
 * map through helperUtils. The context field is assigned in onCreate, before any click can open
 * that dialog, which reads it.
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

public class woseatedrow extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Assigned to this activity in onCreate; the dialog passes this field, not its ctx argument,
     * to both of its list adapters.
     */
    private Activity context; // For adapter
    /**
     * Created when a workout is tapped in part one of the dialog; the add-set handler calls
     * notifyDataSetChanged on it, which only works because part two becomes visible only after
     * that tap.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key of the workout tapped in part one, kept here so the later save handler can look the same
     * workout up; it keeps the .custom suffix that the displayed label strips.
     */
    private String woname;
    /**
     * Serves as the screen title, the shared-preference key for this exercise's history, the
     * exercise name stored in a workout and the value searched for in helperUtils.maintitle, so
     * all of these uses depend on this one string.
     */
    private final String mainname = "Seated Row";
    private final String primuscles = "Lats, Middle Back";
    private final String secmuscles = "Biceps";
    private final String insdetails =  "1. Attach a v bar to a low pulley machine. Sit on the machine and place your feet on the platform.\n\n" +
            "2. Create a slight bend in your knees make sure they are not locked.\n\n" +
            "3. Hold the v bar, this will cause your body to be tilting forward.\n\n" +
            "4. With your arms fully extended and chest sticking out, pull back until your torso and legs are at a 90 degree angle.\n\n" +
            "5. Now to begin the movement you must exhale as you pull the handles back until they almost touch your ab muscles.\n\n" +
            "6. Squeeze your back muscles and pause for a second.\n\n" +
            "7. Breath in as you slowly return your arms to the fully extended position.\n\n" +
            "8. Repeat for the required number of repetitions.";
    private final String adddetails = "You can employ a straight bar for this exercise if a v bar is not available.\n\n" +
            "Use a suitable weight so that you are not breaking form.\n\n" +
            "Stick your chest out and keep your back straight.";
    private final int diffiicon = R.drawable.easydif;
    /**
     * Used both for the instructions panel and for the exercise image in part two of the add
     * dialog.
     */
    private final int droidonroidsgif = R.drawable.sublatsseatedrowgif;


    /**
     * Inflates both dialog layouts up front but shows only the first; a tap on a workout swaps the
     * same Dialog to the second, and save, close or cancel dismisses it. The set, rep and weight
     * lists are local to this call, so every opening of the dialog starts again from one blank
     * set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) { // Show dialog for adding this exercise to a custom workout
        LayoutInflater ltrInflaterPartOne = LayoutInflater.from(ctx);
        final View dialogView = ltrInflaterPartOne.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Get custom workouts for listview add to workout dialog
        final ArrayList mycworkoutlist = new ArrayList<String>();
        // Only workouts whose difficulty is exactly Custom are offered; the keys go into the list
        // unchanged because the click and save handlers use them to look the workout up again.
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        // General dialog controls part one
        final Button closeButton = dialogView.findViewById(R.id.closeBtn);
        final TextView helperTextView = dialogView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseListView = dialogView.findViewById(R.id.exercisetowolistv);

        // Setup part two but don't change view until later
        LayoutInflater ltrInflaterPartTwo = LayoutInflater.from(ctx);
        final View dialogView2 = ltrInflaterPartTwo.inflate(R.layout.exercisetoworkoutparttwo,null);
        TextView editExerciseWeightDisplayTv = dialogView2.findViewById(R.id.editExerciseWeightDisplayTv);
        // The weight column header carries the unit text from helperUtils, so the label follows
        // the app's current unit setting.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // A set, rep and weight ArrayLists for tracking the number of entries
        final ArrayList editSets  = new ArrayList<String>();
        // The three lists stay index-aligned, one entry per set: the add-set handler appends to
        // all three together and save reads reps and weights by index.
        final ArrayList editReps  = new ArrayList<Integer>();
        final ArrayList editWeight  = new ArrayList<Float>();
        // Add initial set, reps and weight
        editSets.add("#");
        // Seeds one set of 0 reps at 0 weight so the editor never opens empty.
        editReps.add(0);
        editWeight.add((float) 0);

        // General adapter controls part two
        final TextView workoutnametextview = dialogView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = dialogView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = dialogView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = dialogView2.findViewById(R.id.exercisetowoListView);
        final Button cancelButton = dialogView2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetButton = dialogView2.findViewById(R.id.editAddSetBtn);
        final Button saveButton = dialogView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = dialogView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = dialogView2.findViewById(R.id.supersetEditText);


        // Set up adapter and assign to custom workout listview
        exercisetoworkoutlistadapter ltwadapter = new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist);
        exerciseListView.setAdapter(ltwadapter);

        // Show helper text if there are no custom workouts
        if (mycworkoutlist.isEmpty()) {
            helperTextView.setVisibility(View.VISIBLE);
        } else {
            helperTextView.setVisibility(View.INVISIBLE);
        }

        // Click handler for custom workouts listview - open part two and display exercise and workout name and hide part one
        AdapterView.OnItemClickListener exerciseListViewItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

                // Stored in the field rather than a local so the save handler, which runs later,
                // extends the same workout.
                woname = (String) mycworkoutlist.get(pos);

                if(!helperUtils.isPro) { // Check if free or pro user
                    // A free user is stopped once the workout already holds 12 or more exercises:
                    // the upgrade dialog is shown and part two is never opened.
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) { // Check if exercises for workout equal or exceed max for free users
                        helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                        return;
                    }
                }

                // Only the visible label drops the suffix; a key Legs.custom is shown as Legs.
                workoutnametextview.setText( ( (String) mycworkoutlist.get(pos)).replace(".custom",""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);
                // The adapter receives the same three list objects that the save and add-set
                // handlers use, so edits made in its rows are what save later reads.
                editExerciseListAdapter = new EditExerciseListAdapter(context,R.layout.editexerciselistadapter, (String) mycworkoutlist.get(pos),editSets,editReps,editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Part two replaces part one inside the same Dialog, so cancelling from part two
                // closes the whole dialog instead of going back to the list.
                dialog.setContentView(dialogView2);
            }
        };
        exerciseListView.setOnItemClickListener(exerciseListViewItemClickListener);

        closeButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The guard matters because the substring calls below remove a trailing semicolon
                // and would throw on an empty string.
                if (editSets.size() != 0) {
                    // Get the rep values from the dialog
                    String repsdata = "";
                    for (int x = 0; x < editReps.size(); x++) {
                        repsdata += String.valueOf(editReps.get(x)) + ";";
                    }
                    // Removes the trailing separator; reps [10, 8] become 10;8.
                    repsdata = repsdata.substring(0, repsdata.length() - 1);

                    // Get the weight values from the dialog
                    String weightdata = "";
                    for (int x = 0; x < editWeight.size(); x++) {
                        weightdata += String.valueOf(editWeight.get(x)) + ";";
                    }
                    // Weights are Floats, so String.valueOf always writes a decimal point: [60,
                    // 55.5] become 60.0;55.5.
                    weightdata = weightdata.substring(0, weightdata.length() - 1);

                    // Stays null unless the box is ticked; a ticked box with an empty field stores
                    // an empty string.
                    String supersetData = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetData = supersetEditText.getText().toString();
                    }

                    // Get index of main title array to obtain picture and class, first entry if not found
                    int index = 0;
                    int x = 0;
                    // Linear search for mainname; if it is not found, index stays 0 and the first
                    // entry's image and class are stored with the exercise.
                    while (x < helperUtils.maintitle.length) {
                        if (helperUtils.maintitle[x].equals(mainname)) {
                            index = x;
                            break;
                        }
                        x++;
                    }

                    // Add the exercise to the custom workout
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), repsdata, weightdata, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null,supersetData);

                    // mcwl is refreshed only when it is set; the workout map has already been
                    // changed either way.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    helperUtils.saveWorkoutsMapToFile(ctx); // Save current map to file so we can reload the custom workout when required

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), repsdata, weightdata,supersetData); // Add firebase analytics for adding an exercise to workout
                    // Saving, dismissal and the confirmation happen only on this branch; with no
                    // sets the dialog stays open and just shows the message.
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });

        addSetButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Add default set, reps and weight to list
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float) 0);
                // All three lists grow before the adapter is notified, so it never sees them at
                // different lengths.
                editExerciseListAdapter.notifyDataSetChanged();

                // Hide keyboard
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager)v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    // Ignore if the keyboard cannot be hidden
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking also clears the text, so a later tick starts from an empty field and
                // save never picks up stale text.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Closes the dialog without writing anything, discarding the sets entered so far.
                dialog.dismiss();
            }
        });
    }

    /**
     * Chooses the pro or free layout, configures both charts, fills them from saved history,
     * builds the history text, and then wires the tabs, related exercises and add button. The free
     * layout must also contain the upgrade1 and upgrade2 buttons looked up below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        final TextView historyTV = findViewById(R.id.historyTV);
        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // The volume chart below gets the same calls in the same order; a change to one chart's
        // setup usually has to be repeated on the other.
        oneRMGraph.setTouchEnabled(true);

        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 oneRMGraphXAxis = oneRMGraph.getXAxis();
        oneRMGraphXAxis.N(3f);
        oneRMGraphXAxis.M(3f);
        oneRMGraphXAxis.S(h_2.a_2.BOTTOM);
        oneRMGraphXAxis.i(10f);
        oneRMGraphXAxis.G(true);
        oneRMGraphXAxis.H(false);
        oneRMGraphXAxis.h(Color.rgb(155, 92, 156));
        oneRMGraphXAxis.F(true);
        oneRMGraphXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Axis values are whole hours since the epoch, the unit chHoursChecked uses below,
                // so they are converted back to milliseconds before formatting; 480000 hours
                // becomes 1,728,000,000,000 ms.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                Long valLong = TimeUnit.HOURS.toMillis ((long) value);
                return sdf.format(new Date(valLong));
            }
        });

        i_2 oneRMGraphYAxis = oneRMGraph.getAxisLeft();
        oneRMGraphYAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMGraphYAxis.H(true);
        oneRMGraphYAxis.J(true);
        oneRMGraphYAxis.E(0f);
        oneRMGraphYAxis.j(0f);
        oneRMGraphYAxis.h(Color.rgb(155, 92, 116));

        i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);

        volumeGraph.setTouchEnabled(true);

        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 volumeGraphXAxis = volumeGraph.getXAxis();
        volumeGraphXAxis.N(3f);
        volumeGraphXAxis.M(3f);
        volumeGraphXAxis.S(h_2.a_2.BOTTOM);
        volumeGraphXAxis.i(10f);
        volumeGraphXAxis.G(true);
        volumeGraphXAxis.H(false);
        volumeGraphXAxis.h(Color.rgb(155, 92, 156));
        volumeGraphXAxis.F(true);
        volumeGraphXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                Long valLong = TimeUnit.HOURS.toMillis ((long) value);
                return sdf.format(new Date(valLong));
            }
        });

        i_2 volumeGraphYAxis = volumeGraph.getAxisLeft();
        volumeGraphYAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeGraphYAxis.H(true);
        volumeGraphYAxis.J(true);
        volumeGraphYAxis.E(0f);
        volumeGraphYAxis.j(0f);
        volumeGraphYAxis.h(Color.rgb(155, 92, 116));

        rightAxis = volumeGraph.getAxisRight();
        rightAxis.g(false);

        // Both lists get one point per calendar day and are appended and merged together, so index
        // i in each always refers to the same day.
        ArrayList<j_2> oneRMGraphValues = new ArrayList<j_2>();
        ArrayList<j_2> volumeGraphValues = new ArrayList<j_2>();
        // The stored value is a semicolon-separated list of timestamp:reps:weight entries, with
        // the timestamp in milliseconds; n/a means nothing is stored.
        String rtdata = helperUtils.getStringSharedPref(mainname, "n/a");

        if (!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);;

            View.OnClickListener upgradeClickListener = new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    Intent switchPro = new Intent(v.getContext(), BuyPro.class);
                    switchPro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(switchPro);
                }
            };

            upgrade1.setOnClickListener(upgradeClickListener);
            upgrade2.setOnClickListener(upgradeClickListener);
            // Free users get no chart data: blanking rtdata skips the parsing block below, and
            // both charts are hidden.
            rtdata = "";
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
        }

        // Only a present, non-empty history is parsed; every entry needs three colon-separated
        // numeric parts, or the parse calls throw.
        if (!(rtdata.equals("n/a") | rtdata.equals(""))) {
            String[] graphdata = rtdata.split(";");
            for (String gd: graphdata ) {
                String[] gddata = gd.split(":");
                Long dtvalue = Long.valueOf(Long.parseLong(gddata[0]));
                int repsvalue = Integer.valueOf(Integer.parseInt(gddata[1]));
                Float weightvalue = Float.valueOf(Float.parseFloat(gddata[2]));

                // Per-entry metadata is looked up by the raw timestamp string to learn which unit
                // that weight was saved in; entries without metadata are taken to use the current
                // app setting.
                OverallDataWFloat checkIfMetric =  MainWorkouts.overAllWFloat.get(gddata[0]);

                // Convert weights recorded in lb to kg
                if (checkIfMetric != null) {
                    if (!checkIfMetric.getMetric()) { // Lb
                        // Every weight is first brought to kg, so entries saved in different units
                        // are computed on one scale.
                        weightvalue = weightvalue / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) { // Lb
                        weightvalue = weightvalue / helperUtils.metricConversion;
                    }
                }


                // Reps of 0 or below leave the estimate at 0, and a single rep uses the weight
                // itself; 60 kg for 10 reps gives 60 × (1 + 10/30) = 80.
                Float onermvalue = 0.0f;

                if (repsvalue > 1) {
                    // Calculate using Epley formula
                    onermvalue = weightvalue * (1.0f + repsvalue / 30.0f);
                } else if (repsvalue == 1) {
                    onermvalue = weightvalue;
                }

                // If units are imperial
                if (!helperUtils.isMetric) {
                    // Both values go back to the user's current unit, so each chart shows a single
                    // unit even when entries were saved in different ones.
                    onermvalue = onermvalue * helperUtils.metricConversion;
                    weightvalue = weightvalue * helperUtils.metricConversion;
                }

                // Snaps every timestamp to a fixed late time on its local day so that all sets
                // done on one calendar day get the same x value in hours. The full ms value is
                // set into a Calendar in the default zone.
                final Calendar chCalendar = Calendar.getInstance();
                chCalendar.setTimeZone(TimeZone.getDefault());
                chCalendar.setTime(new Date(dtvalue));
                chCalendar.set(Calendar.HOUR_OF_DAY,22);
                chCalendar.set(Calendar.MINUTE,59);
                chCalendar.set(Calendar.SECOND,59);
                chCalendar.set(Calendar.MILLISECOND,999);

                // Integer division gives whole hours. Flooring moves the time back by less than an
                // hour from 22:59:59.999, so the point still falls on the same local day.
                long chHoursChecked = chCalendar.getTimeInMillis()/1000/60/60;

                int arraysize = oneRMGraphValues.size();

                // The first point is added unconditionally, and each later entry is compared only
                // with the last point. Entries therefore merge only when same-day entries sit next
                // to each other in the stored order.
                if (oneRMGraphValues.size() == 0) {
                    oneRMGraphValues.add(new j_2(chHoursChecked, onermvalue));
                    volumeGraphValues.add(new j_2(chHoursChecked, weightvalue*repsvalue));
                } else {
                    boolean isSameDay;

                    final SimpleDateFormat ymdSDF = new SimpleDateFormat("yyyyMMdd");
                    ymdSDF.setTimeZone(TimeZone.getDefault());

                    // Both x values are turned back into milliseconds and formatted as yyyyMMdd in
                    // the default zone; equal strings mean the same local day.
                    String date1 = ymdSDF.format(new Date(chHoursChecked * 60L * 60L * 1000L));
                    String date2 = ymdSDF.format(new Date((long) oneRMGraphValues.get(arraysize - 1).f() * 60L * 60L * 1000L));

                    isSameDay = date1.equals(date2);

                    if (isSameDay) {
                        // For the same day, the highest one-rep estimate is kept and reps × weight
                        // is added to the volume; sets of 10×60 and 8×70 give a volume of 600 +
                        // 560 = 1160.
                        if (oneRMGraphValues.get(arraysize-1).c() < onermvalue) {
                            oneRMGraphValues.get(arraysize-1).e(onermvalue);
                        }
                        volumeGraphValues.get(arraysize-1).e(volumeGraphValues.get(arraysize-1).c()+(repsvalue*weightvalue));
                    } else {
                        oneRMGraphValues.add(new j_2(chHoursChecked, onermvalue));
                        volumeGraphValues.add(new j_2(chHoursChecked, weightvalue*repsvalue));
                    }
                }
            }

            // Zoom to fit exercise graph
            m1.a_2 oneRMGraphXAxisBase = oneRMGraphXAxis;
            m1.a_2 volumeGraphYAxisBase = volumeGraphYAxis;
            m1.a_2 oneRMGraphYAxisBase = oneRMGraphYAxis;
            int chartVisibleValueCount = 24;

            if (oneRMGraphValues.size() == 1) {
                oneRMGraphXAxisBase.L(1, true);
                oneRMGraphXAxisBase.I(chartVisibleValueCount); // hours
                volumeGraphXAxis.L(1, true);
                volumeGraphXAxis.I(chartVisibleValueCount); // hours
            } else {
                oneRMGraphXAxisBase.I(chartVisibleValueCount); // hours
                volumeGraphXAxis.I(chartVisibleValueCount); // hours
            }

            // Zoom Y axis
            int arraysize = oneRMGraphValues.size();
            // Find minimum and maximum values to calculate best view
            float oneRMGraphValuesMinimum = oneRMGraphValues.get(0).c();
            // At least one entry was parsed to get here, so index 0 exists and seeds the minimum
            // and maximum for both charts.
            float oneRMGraphValuesMaximum = oneRMGraphValues.get(0).c();
            float volumeGraphValuesMinimum = volumeGraphValues.get(0).c();
            float volumeGraphValuesMaximum = volumeGraphValues.get(0).c();

            for (int r = 0; r < arraysize; r++ ) {

                // Minimum
                if (oneRMGraphValues.get(r).c() < oneRMGraphValuesMinimum) {
                    oneRMGraphValuesMinimum = oneRMGraphValues.get(r).c();
                }

                // Maximum
                if (oneRMGraphValues.get(r).c() > oneRMGraphValuesMaximum) {
                    oneRMGraphValuesMaximum = oneRMGraphValues.get(r).c();
                }

                // Minimum
                if (volumeGraphValues.get(r).c() < volumeGraphValuesMinimum) {
                    volumeGraphValuesMinimum = volumeGraphValues.get(r).c();
                }

                // Maximum
                if (volumeGraphValues.get(r).c() > volumeGraphValuesMaximum) {
                    volumeGraphValuesMaximum = volumeGraphValues.get(r).c();
                }
            }

            // Setup left y axis
            // Dont zoom to fit y axis if only one data entry - this stops y axis becoming over zoomed causing issues
            if (arraysize != 1) {

                // With a maximum of 100 and a minimum of 80, the range is 20 and the ratio 0.2, so
                // 80 − 10 = 70 is written to G. A ratio of 0.3 or more leaves G untouched, and a
                // result below 0 is written as 0.
                float oneRMGraphRangeDifference = oneRMGraphValuesMaximum - oneRMGraphValuesMinimum;
                float volumeGraphRangeDifference = volumeGraphValuesMaximum - volumeGraphValuesMinimum;

                // If the range is less than 30% of the maximum
                if (oneRMGraphRangeDifference/oneRMGraphValuesMaximum < 0.3) {
                    // Lower the axis minimum by half the range, not below 0
                    float newoneRMGraphValuesMinimum = oneRMGraphValuesMinimum-(oneRMGraphRangeDifference*0.5f);
                    if (newoneRMGraphValuesMinimum < 0) {
                        oneRMGraphYAxisBase.G = 0.0f;
                    } else {
                        oneRMGraphYAxisBase.G = newoneRMGraphValuesMinimum;
                    }
                }

                // If the range is less than 30% of the maximum
                if (volumeGraphRangeDifference/volumeGraphValuesMaximum < 0.3) {
                    // Lower the axis minimum by half the range, not below 0
                    float newvolumeGraphValuesMinimum = volumeGraphValuesMinimum-(volumeGraphRangeDifference*0.5f);
                    if (newvolumeGraphValuesMinimum < 0) {
                        volumeGraphYAxisBase.G = 0.0f;
                    } else {
                        volumeGraphYAxisBase.G = newvolumeGraphValuesMinimum;
                    }
                }

            }


            // The label shows the current unit, which matches the conversion applied to every
            // point above.
            l_2 oneRMDataSet = new l_2(oneRMGraphValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 volumeDataSet = new l_2(volumeGraphValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            // Fill graph below line
            oneRMDataSet.H0(true);
            oneRMDataSet.Q0(true);
            volumeDataSet.H0(true);
            volumeDataSet.Q0(true);
            oneRMDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Add data to chart
            oneRMGraph.setData(new k_2(oneRMDataSet));
            oneRMGraph.setMaxVisibleValueCount(10); // Max values to show on graph before being hidden
            volumeGraph.setData(new k_2(volumeDataSet));
            volumeGraph.setMaxVisibleValueCount(10); // Max values to show on graph before being hidden

            // Display graph
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Each of the three tab handlers shows its own panel, sets the other two to GONE and gives
        // its button the darker blue; adding a panel means updating all three handlers.
        View.OnClickListener infoClick = new View.OnClickListener()
        {
            public void onClick(View v)
            {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        };

        infoBtn.setOnClickListener(infoClick);

        View.OnClickListener graphClick = new View.OnClickListener()
        {
            public void onClick(View v)
            {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        };

        graphBtn.setOnClickListener(graphClick);

        historyBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });
        // History
        String exhishis = helperUtils.getStringSharedPref(mainname, "n/a");
        // Reads the same key as the charts, but this copy is not blanked for free users, so every
        // user sees the history.
        String outstr = "";
        if (exhishis.equals("n/a") | exhishis.equals("")) {
            historyTV.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            outstr = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
            String[] exhis = exhishis.split(";");
            String[] revexhis = new String[exhis.length];

            // Reverse array
            for(int i = 0; i < exhis.length; i++) {
                // After this reversal the newest entry comes first, so the 120-entry cap below
                // keeps the most recent ones.
                revexhis[i] = exhis[exhis.length-1-i];    // Reverse
            }
            exhis = revexhis;
            // Seeded with the newest timestamp, whose heading is written right here, so the loop's
            // first entry does not start another heading.
            String lastdate = exhis[0].split(":")[0];
            outstr = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)) + "</u></b></big><br /><br />";
            ArrayList<String> setrephis = new ArrayList<String>();
            int counter = 0;
            // Entries are grouped while consecutive ones produce the same formatDateTimeReadable
            // string; when the string changes, the collected group is written out and a new
            // heading begins.
            for (int i=0; i < exhis.length; i++) {
                String exhiscd = exhis[i];
                // After 120 entries have been taken, the loop still runs to the end but adds
                // nothing more.
                if (counter < 120) { // Limit the number of entries shown in history
                    String[] exhisdet = exhiscd.split(":");

                    // The unit label comes from each entry's saved metadata, or from the current
                    // app unit if there is none; unlike the charts, history shows weights as
                    // stored, without conversion.
                    OverallDataWFloat checkIfMetric =  MainWorkouts.overAllWFloat.get(exhisdet[0]);

                    // Weight unit the entry was recorded in
                    String wgtUnit;
                    if (checkIfMetric != null) {
                        if (checkIfMetric.getMetric()) { // Metric
                            wgtUnit = "kg";
                        } else { // Lb
                            wgtUnit = "lb";
                        }
                    } else {
                        wgtUnit = helperUtils.getWeightUnit();
                    }

                    String stringDate = helperUtils.formatDateTimeReadable(Long.valueOf(exhisdet[0]));

                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)).equals(stringDate)) { // If the last date != the current date, add <br />
                        // setrephis holds a day's entries newest first, so reading from the end
                        // numbers them oldest first: collected entries C, B, A print as Set 1 A,
                        // Set 2 B, Set 3 C.
                        for (int y=0; y < setrephis.size();y++) {
                            // y of 9 or more means set number 10 or higher, which uses the tab1
                            // string instead of tab2.
                            if (y >= 9) { // Two-digit set number
                                outstr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + getString(R.string.tab1) + setrephis.get(setrephis.size()-1-y);
                            } else { // Single-digit set number
                                outstr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + getString(R.string.tab2) + setrephis.get(setrephis.size()-1-y);
                            }
                        }

                        setrephis.clear();
                        outstr += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + stringDate + "</u></b></big><br /><br />";
                    }

                    setrephis.add("<big>" + exhisdet[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(exhisdet[2])) + "</big> <small>" + wgtUnit + "</small><br />");

                    lastdate = exhisdet[0];
                    counter+=1;
                }
            }

            // Writes out the last group, which the loop never reaches a date change for.
            for (int y=0; y < setrephis.size();y++) {
                if (y >= 9) { // Two-digit set number
                    outstr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + getString(R.string.tab1) + setrephis.get(setrephis.size()-1-y);
                } else { // Single-digit set number
                    outstr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + getString(R.string.tab2) + setrephis.get(setrephis.size()-1-y);
                }
            }

            setrephis.clear();

            // The cap note is added only when more than 120 entries exist.
            if (exhis.length > 120) {
                outstr += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // outstr is HTML with &nbsp; padding and is parsed here before display.
        historyTV.setText(Html.fromHtml(outstr));
        // Arrow click
        ImageView abucrscr = findViewById(R.id.backArrowIV);
        abucrscr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        GifTextView droidonroidgif = findViewById(R.id.droidonroidsgif);
        ImageView diffi = findViewById(R.id.diffiicon);
        TextView inds = findViewById(R.id.insdetails);
        TextView addts = findViewById(R.id.adddetails);
        TextView mtn = findViewById(R.id.mainname);
        TextView psmusculs = findViewById(R.id.primuscles);
        TextView scmusculs = findViewById(R.id.secmuscles);
        ImageView relex1img = findViewById(R.id.relbutone);
        TextView relex1tv = findViewById(R.id.reltextone);
        ImageView relex2img = findViewById(R.id.relbuttwo);
        TextView relex2tv = findViewById(R.id.reltexttwo);
        ImageView addtowobtn = findViewById(R.id.addtowobtn);
        droidonroidgif.setBackgroundResource(droidonroidsgif);
        diffi.setImageResource(diffiicon);
        inds.setText(insdetails);
        addts.setText(adddetails);
        mtn.setText(mainname);
        psmusculs.setText(primuscles);
        scmusculs.setText(secmuscles);
        relex1img.setBackgroundResource(R.drawable.sublatsshotgunrow);
        relex1tv.setText("Shotgun Row");
        // With CLEAR_TOP and SINGLE_TOP, if the related screen is already in the task, the
        // activities above it are cleared and that instance is reused instead of stacking a new
        // one.
        relex1img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent relex1 = new Intent(v.getContext(), woshotgunrow.class);
                relex1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(relex1);
            }
        });
        relex2img.setBackgroundResource(R.drawable.sublatsropestraightarmpulldown);
        relex2tv.setText("Rope Straight-Arm Pulldown");
        relex2img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent relex2 = new Intent(v.getContext(), woropestraightarmpulldown.class);
                relex2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(relex2);
            }
        });
        // Assigned before any click can open the dialog, whose adapters read this field.
        context = this;
        addtowobtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

    }

    /**
     * Runs on every resume: it sets menuState to 2 before setupMainMenu, and for free users places
     * an ad in adViewParentLayout through the application object, which must be an
     * ApplicationOnCreateCode for the cast to succeed.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);


        if(!helperUtils.isPro) {

            LinearLayout adViewParentLayout = this.findViewById(R.id.adViewParentLayout);

            ApplicationOnCreateCode thisapp = (ApplicationOnCreateCode) this.getApplication();
            thisapp.placeAd(adViewParentLayout);

        }
    }
}
