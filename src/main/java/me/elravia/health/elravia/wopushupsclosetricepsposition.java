/*
 * Shows one exercise's detail screen with three switchable panels: instructions and related
 * exercises, two history charts, and a text log of past sets. onCreate picks a pro or free layout,
 * reads the exercise's stored history string, and builds one-rep-max and volume chart points (pro
 * only) plus an HTML set log (all users). The add-to-workout button opens a two-stage dialog that
 * appends this exercise, with per-set reps and weights, to a custom workout in
 * MainWorkouts.workoutsMap and saves the map to file. onPostResume rebuilds the main menu and
 * places an ad for free users.
 */
package me.elravia.health.elravia;

import android.annotation.SuppressLint;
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wopushupsclosetricepsposition extends androidx.appcompat.app.AppCompatActivity
{

    /**
     * Custom workout key picked in the dialog's first stage; the item click sets it and the save
     * handler reads it, so save must follow a pick.
     */
    private String woname;
    /**
     * Set to this activity near the end of onCreate, before the add-to-workout listener exists, so
     * the dialog adapters built from it always get a non-null value.
     */
    private Activity context;
    /**
     * Created only when a workout is picked; the add-set handler calls it, which works because
     * that button sits in the second stage, shown only after the pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subtricepspushupsclosetricepposistiongif;
    /**
     * Display name, and also the shared-preference key the history string is read under.
     */
    private final String mainname = "Close-Grip Pushups";
    private final String primuscles = "Triceps, Chest";
    private final String secmuscles = "Shoulders, Glutes, Abdominals";
    private final String insdetails = "1. Lay on the floor with your hands positioned at closer than shoulder width apart. Hold your body up with your arms and toes.\n\n2. Breath in as you lower your body until your chest almost touches the floor.\n\n3. Pause for a second before you press your body back up. Focus on tricep contraction and squeeze your chest on the way up.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "You may bend your legs at the knee if you are having trouble performing this exercise.\n\nYou may place a weight on the upper section of the back to increase the resistance.";

    /**
     * Runs in two stages on one Dialog: mView1 lists the custom workouts, and picking one swaps
     * the content to mView2, where sets are edited. Three parallel lists (set marker, reps,
     * weight) hold one entry per set and are shared by the adapter, the add-set button and the
     * save button, so they must always grow together.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx)
    {
        LayoutInflater li = LayoutInflater.from(ctx);
        @SuppressLint("InflateParams") View mView1 = li.inflate(R.layout.exercisetoworkoutpartone,null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mView1);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is exactly "Custom" can receive exercises; preset
        // workouts are left out.
        for (String name: MainWorkouts.workoutsMap.keySet())
        {
            //list only the custom workouts
            if(MainWorkouts.workoutsMap.get(name).getDifficulty().equals("Custom"))
                mycworkoutlist.add(name);
        }
        final Button closeBtn1 = mView1.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = mView1.findViewById(R.id.exerciseToWoHelperTv);
        ListView exerciseToWorkoutListView = mView1.findViewById(R.id.exercisetowolistv);
        //////PART TWO//////
        @SuppressLint("InflateParams") final View mView2 = li.inflate(R.layout.exercisetoworkoutparttwo,null);
        TextView editExerciseWeightDisplayTv = mView2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Start with one row ("#", 0 reps, 0.0 weight) so the editor opens with a single blank
        // set; add-set appends another row to all three lists.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);
        final TextView workoutNameTvPartTwo = mView2.findViewById(R.id.workoutnametextview);
        final GifTextView gifIV = mView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNameTv = mView2.findViewById(R.id.exerciseNametv);
        final ListView exerciseToWorkoutListViewPartTwo = mView2.findViewById(R.id.exercisetowoListView);
        final Button cancelEditBtn = mView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = mView2.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = mView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox superSetCheckBox = mView2.findViewById(R.id.supersetcheckbox);
        final EditText superSetEditText = mView2.findViewById(R.id.supersetEditText);

        //populate the main workouts list for the custom workout
        exercisetoworkoutlistadapter exerciseToWoAdapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exerciseToWorkoutListView.setAdapter(exerciseToWoAdapter);

        // With no custom workouts the list is empty, so the helper text is shown in its place.
        if(mycworkoutlist.isEmpty())
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        else
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);

        exerciseToWorkoutListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                woname = mycworkoutlist.get(position);
                // Free users are stopped once the chosen workout already holds 12 or more
                // exercises: the upgrade dialog shows, the limit event is logged, and the dialog
                // stays on the first stage.
                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)
                {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.",
                            "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }
                // The stored key can carry a ".custom" suffix; it is stripped only for the title,
                // and the full key goes on to the adapter and the save call.
                workoutNameTvPartTwo.setText(mycworkoutlist.get(position).replace(".custom", ""));
                gifIV.setBackgroundResource(droidonroidsgif);
                exerciseNameTv.setText(mainname);
                // The adapter gets the same list objects the buttons change, so edits made in the
                // rows and rows added later all show up in the lists read at save time.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exerciseToWorkoutListViewPartTwo.setAdapter(editExerciseListAdapter);
                // Swaps the dialog's content in place instead of opening a second dialog, so
                // closing or cancelling dismisses the whole flow.
                dialog.setContentView(mView2);
            }
        });
        closeBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check that there are sets added to the excerise
                if(editSets.size() != 0)
                {
                    String reps = "", weight="";
                    int expos = 0;
                    // Joins values with ";" and then cuts the trailing separator; reps [10, 8]
                    // become "10;8". The substring needs at least one entry, which holds because
                    // the lists start with one row and only grow.
                    for (int i = 0; i < editReps.size(); i++) {reps+=editReps.get(i) + ";";}
                    reps = reps.substring(0, reps.length()-1);
                    for (int i = 0; i < editWeight.size(); i++) {weight+=editWeight.get(i) + ";";}
                    weight = weight.substring(0, weight.length()-1);
                    // Stays null unless the superset box is checked, so unchecked saves pass null
                    // as the superset name.
                    String supersetname = null;
                    if(superSetCheckBox.isChecked())
                    {
                        supersetname = superSetEditText.getText().toString();
                    }

                    // Finds this exercise's index in helperUtils.maintitle to pick its image and
                    // class from the parallel imgid and exerciseClass arrays; if no title matches,
                    // expos stays 0.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Close-Grip Pushups")) {
                            expos = i;
                            break;
                        }
                    }
                    // The set count passed is the number of rows, matching the number of
                    // ";"-separated values in reps and weight.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Close-Grip Pushups", editSets.size(), reps, weight, helperUtils.imgid[expos], helperUtils.exerciseClass[expos], null, null, supersetname);
                    //add the new exercise to the custom workout main menu
                    if(MainWorkouts.mcwl != null)
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    //log the firebase event
                    {
                        ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Close-Grip Pushups", editSets.size(), reps, weight, supersetname);
                    }
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
                else
                {
                    //no sets in the exercise, alert user
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // All three lists are appended together so index i refers to the same set in each,
                // as the adapter and save handler expect.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Any exception while hiding the keyboard is swallowed, so a failure there does
                // not undo the row already added.
                try
                {
                    //close the keyboard
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                catch (Exception e)
                {
                }
            }
        });
        superSetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking hides the name field and clears its text, so a name typed earlier
                // does not linger behind the box.
                if(isChecked)
                {
                    superSetEditText.setVisibility(View.VISIBLE);
                    superSetEditText.requestFocus();
                }
                else
                {
                    superSetEditText.setVisibility(View.INVISIBLE);
                    superSetEditText.setText("");
                }
            }
        });
        cancelEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts; the upgrade buttons are looked up further down
        // only in the free branch.
        if(helperUtils.isPro)
            setContentView(R.layout.wogrouppro);
        else
            setContentView(R.layout.wogroupfree);

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTv = (TextView) findViewById(R.id.historyTV);
        //charts
        LineChart estimated1RMGraphChart;
        LineChart volumeGraphChart;
        // Both charts get the same setup: touch and drag highlighting on, red no-data text, bottom
        // x-axis labels made from hour values, and the right axis turned off.
        estimated1RMGraphChart = findViewById(R.id.oneRMGraph);
        volumeGraphChart = findViewById(R.id.volumeGraph);
        estimated1RMGraphChart.setTouchEnabled(true);
        estimated1RMGraphChart.getDescription().g(false);
        estimated1RMGraphChart.setNoDataText("Not enough data - complete some more workouts.");
        estimated1RMGraphChart.setNoDataTextColor(Color.RED);
        estimated1RMGraphChart.setHighlightPerDragEnabled(true);
        h_2 oneRMXAxis = estimated1RMGraphChart.getXAxis();
        oneRMXAxis.N(3f);
        oneRMXAxis.M(3f);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);
        // X values are whole hours since the epoch (see timeHours below); the formatter turns them
        // back into milliseconds and prints "dd MMM" in the device time zone. For v = 1 that is
        // 3,600,000 ms. A new SimpleDateFormat is made on each call.
        oneRMXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float v, m1.a_2 axisBase) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long)v);
                String dateString = sdf.format(new Date(millis));
                return dateString;
            }
        });
        i_2 eOneRMYLeft = estimated1RMGraphChart.getAxisLeft();
        eOneRMYLeft.e0(i_2.b_2.OUTSIDE_CHART);
        eOneRMYLeft.H(true);
        eOneRMYLeft.J(true);
        eOneRMYLeft.E(0f);
        eOneRMYLeft.j(0f);
        eOneRMYLeft.h(Color.rgb(155, 92, 116));
        estimated1RMGraphChart.getAxisRight().g(false);
        //volume chart
        volumeGraphChart.setTouchEnabled(true);
        volumeGraphChart.getDescription().g(false);
        volumeGraphChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraphChart.setNoDataTextColor(Color.RED);
        volumeGraphChart.setHighlightPerDragEnabled(true);
        h_2 volumeGraphXAxis = volumeGraphChart.getXAxis();
        volumeGraphXAxis.N(3f);
        volumeGraphXAxis.M(3f);
        volumeGraphXAxis.S(h_2.a_2.BOTTOM);
        volumeGraphXAxis.i(10);
        volumeGraphXAxis.G(true);
        volumeGraphXAxis.H(false);
        volumeGraphXAxis.h(Color.rgb(155, 92, 156));
        volumeGraphXAxis.F(true);
        volumeGraphXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float v, m1.a_2 axisBase) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long)v);
                String dateString = sdf.format(new Date(millis));
                return dateString;
            }
        });
        i_2 vOneRMYLeft = volumeGraphChart.getAxisLeft();
        vOneRMYLeft.e0(i_2.b_2.OUTSIDE_CHART);
        vOneRMYLeft.H(true);
        vOneRMYLeft.J(true);
        vOneRMYLeft.E(0f);vOneRMYLeft.j(0f);
        vOneRMYLeft.h(Color.rgb(155, 92, 116));
        volumeGraphChart.getAxisRight().g(false);

        ArrayList<j_2> eOneRMDataP = new ArrayList<>();
        ArrayList<j_2> volumeLiftedDataP = new ArrayList<>();
        // History is one string of ";"-separated entries, each "timestamp:reps:weight", with the
        // timestamp in epoch milliseconds; "n/a" means nothing has been stored.
        String historySet = helperUtils.getStringSharedPref(mainname, "n/a");
        // Free users get upgrade buttons that open BuyPro, hidden charts, and an emptied history
        // copy, so the chart block below is skipped; the text log further down reads the stored
        // history again and still shows it.
        if(!helperUtils.isPro)
        {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraphChart.setVisibility(View.INVISIBLE);
            estimated1RMGraphChart.setVisibility(View.INVISIBLE);
            historySet = "";
        }

        // Chart points are built only from a real history; "n/a" and "" both skip the block and
        // leave the charts with no data.
        if(!(historySet.equals("n/a") | historySet.equals("")))
        {
            String[] setSummaryGrouped = historySet.split(";");
            for (String setSummary : setSummaryGrouped)
            {
                String[] setSummarySplit = setSummary.split(":");
                Long time_stamp = Long.valueOf(setSummarySplit[0]);
                int reps = Integer.valueOf(setSummarySplit[1]);
                float weight = Float.valueOf(setSummarySplit[2]);
                //convert the weight to metric units if it was recorded in imperial units
                float oneRMw;
                // Per-workout data is keyed by the same timestamp string; when found, its own
                // metric flag decides the set's unit, otherwise the current setting is assumed.
                OverallDataWFloat dataForDate = MainWorkouts.overAllWFloat.get(setSummarySplit[0]);
                //metric sets the units to convert to selected unit
                boolean metric;
                if(dataForDate != null)
                {
                    //if dataForDate is available, convert using it ;)
                    metric = dataForDate.getMetric();
                    if(!metric)
                    {//user is using imperial units
                        // Weights are first brought to metric by dividing by metricConversion,
                        // then multiplied back below if the user now prefers imperial; for a set
                        // logged in lb and shown in lb, the two steps cancel.
                        weight = weight / helperUtils.metricConversion;
                    }
                }
                else
                {
                    //convert using the current metric setting
                    if(!helperUtils.isMetric)
                    {//user is using imperial units
                        weight = weight / helperUtils.metricConversion;
                    }
                }
                //calculate one rep max
                float divider = 30.0f;
                // Estimated one-rep max is weight × (1 + reps/30): 100 × 10 reps gives 100 × 1.333
                // ≈ 133.3. A single rep is the weight itself, and zero or negative reps give 0.
                if(reps > 1)
                {
                    oneRMw = weight * ((1+ (((float)reps)/divider)));
                }
                else if (reps == 1)
                {
                    oneRMw = weight;
                }
                else
                {
                    oneRMw = 0;
                }
                //convert the weight and previous weight to imperial units if users preference is selected
                if(!helperUtils.isMetric)
                {
                    oneRMw *= helperUtils.metricConversion;
                    weight *= helperUtils.metricConversion;
                }
                //convert the date time stamp
                long milis;
                // Every set is moved to 22:59:59.999 on its local day, so all sets from one day
                // share the same x value before being turned into hours.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(time_stamp));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                milis = calendar.getTimeInMillis();
                // Long integer division drops partial hours before the value is widened to float;
                // hour counts below 2^24 stay exact in a float.
                float timeHours = milis/1000/60/60; //whole hours
                int lastIndex = eOneRMDataP.size();
                // The first set always opens a new point; its volume is weight × reps.
                if(eOneRMDataP.size() == 0)
                {
                    eOneRMDataP.add(new j_2(timeHours, oneRMw));
                    volumeLiftedDataP.add(new j_2(timeHours, weight * reps));
                }
                else
                {
                    //use dates to group the sets of one day into one datapoint
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    format.setTimeZone(TimeZone.getDefault());
                    String setDate = format.format(new Date(((long)(timeHours))*60*60*1000));
                    String lastDate = format.format(new Date(((long)(eOneRMDataP.get(lastIndex-1).f()))*60*60*1000));
                    if(setDate.equals(lastDate))
                    {//add this to the previous set data
                        if(oneRMw > eOneRMDataP.get(lastIndex-1).c())
                            eOneRMDataP.get(lastIndex-1).e(oneRMw);
                        volumeLiftedDataP.get(lastIndex-1).e((float) volumeLiftedDataP.get(lastIndex-1).c() + weight * reps);
                    }
                    else
                    {//add a new datapoint
                        eOneRMDataP.add(new j_2(timeHours, oneRMw));
                        volumeLiftedDataP.add(new j_2(timeHours, weight * reps));
                    }
                }
            }
            if(eOneRMDataP.size() == 1)
            {
                //only one workout, make some room on the graph
                estimated1RMGraphChart.getXAxis().L(1, true);
                estimated1RMGraphChart.getXAxis().I(24);
                volumeGraphChart.getXAxis().L(1, true);
                volumeGraphChart.getXAxis().I(24);
            }
            else
            {
                estimated1RMGraphChart.getXAxis().I(24);
                volumeGraphChart.getXAxis().I(24);
            }
            //limit the y axis so it's readable check if lowest value is close to zero or 30%
            float estimatedOneRMMinY = eOneRMDataP.get(0).c();
            float estimatedOneRMMaxY = eOneRMDataP.get(0).c();
            float volumeLiftedMinY = volumeLiftedDataP.get(0).c();
            float volumeLiftedMaxY = volumeLiftedDataP.get(0).c();
            int datapoints = eOneRMDataP.size();
            for (int n = 0; n < datapoints; n++)
            {
                if(eOneRMDataP.get(n).c() < estimatedOneRMMinY)
                    estimatedOneRMMinY = eOneRMDataP.get(n).c();

                if(eOneRMDataP.get(n).c() > estimatedOneRMMaxY)
                    estimatedOneRMMaxY = eOneRMDataP.get(n).c();

                if(volumeLiftedDataP.get(n).c() < volumeLiftedMinY)
                    volumeLiftedMinY = volumeLiftedDataP.get(n).c();

                if(volumeLiftedDataP.get(n).c() > volumeLiftedMaxY)
                    volumeLiftedMaxY = volumeLiftedDataP.get(n).c();
            }

            // With one point there is no range, so the y axis keeps its zero minimum.
            if(datapoints != 1)
            {
                float diff = estimatedOneRMMaxY - estimatedOneRMMinY;
                // When the spread is under 30% of the max, the minimum is lowered by half the
                // spread so small changes stay visible: max 100, min 80 gives diff 20, ratio 0.2
                // and minimum 70. Results below zero clamp to 0. A max of 0 makes the ratio NaN,
                // the test fails and nothing is changed.
                if(diff/estimatedOneRMMaxY < 0.3)
                {//set min y
                    float yAxisMin = estimatedOneRMMinY - (diff * 0.5f);
                    if(yAxisMin < 0)
                        yAxisMin = 0;
                    eOneRMYLeft.G = yAxisMin;
                }

                diff = volumeLiftedMaxY - volumeLiftedMinY;
                if(diff/volumeLiftedMaxY < 0.3)
                {//set min y
                    float yAxisMin = volumeLiftedMinY - (diff * 0.5f);
                    if(yAxisMin < 0)
                        yAxisMin = 0;
                    vOneRMYLeft.G = yAxisMin;
                }
            }

            //set the graph data
            l_2 OneRMDataSet = new l_2(eOneRMDataP, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            OneRMDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            OneRMDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 VolumeDataSet = new l_2(volumeLiftedDataP, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            VolumeDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            VolumeDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            OneRMDataSet.H0(true);
            OneRMDataSet.Q0(true);
            VolumeDataSet.H0(true);
            VolumeDataSet.Q0(true);
            OneRMDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            VolumeDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            k_2 OneRMDataSetLineData = new k_2(OneRMDataSet);
            // setData is followed by invalidate so each chart redraws with the new points.
            estimated1RMGraphChart.setData(OneRMDataSetLineData);
            estimated1RMGraphChart.setMaxVisibleValueCount(10);
            k_2 VolumeDataSetLineData = new k_2(VolumeDataSet);
            volumeGraphChart.setData(VolumeDataSetLineData);
            volumeGraphChart.setMaxVisibleValueCount(10);
            //refresh chart
            estimated1RMGraphChart.invalidate();
            volumeGraphChart.invalidate();
        }

        // The three tab buttons share one pattern: show their own panel, hide the other two, and
        // color the active button a darker blue than the others.
        infoBtn.setOnClickListener(new View.OnClickListener()
        {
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

        graphBtn.setOnClickListener(new View.OnClickListener()
        {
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

        historyBtn.setOnClickListener(new View.OnClickListener()
        {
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

        // Re-read from shared preferences and not taken from historySet, which free users had
        // blanked, so every user gets the text log.
        String currenthistoryset = helperUtils.getStringSharedPref(mainname, "n/a");

        String seteahistoryset = "";
        // Both "n/a" and an empty string count as no history and show the centered not-completed
        // note.
        if(currenthistoryset.equals("n/a") | currenthistoryset.equals(""))
        {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            seteahistoryset = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }
        else
        {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] setgroups = currenthistoryset.split(";");
            String[] reversedSetGroups = new String[setgroups.length];
            // Reversed so the newest entry comes first; the first day header uses the newest
            // timestamp.
            for (int i = 0; i < setgroups.length; i++) {reversedSetGroups[i] = setgroups[setgroups.length-1 - i];}
            String[] setstart = reversedSetGroups[0].split(":");
            String startDate = setstart[0];
            seteahistoryset += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(startDate)) + "</u></b></big><br /><br />";
            int set = 0;
            ArrayList<String> weekSummary = new ArrayList<>();
            // Entries are grouped by the readable date string of their timestamp; weekSummary
            // gathers one day's lines and is written out when the date changes or the loop ends.
            for (int i = 0; i < reversedSetGroups.length; i++)
            {
                String setgroup = reversedSetGroups[i];
                // Once the cap is reached, later entries are skipped but still looped over. More
                // than 120 entries in total triggers the note at the end.
                if(set < 120)
                {
                    String[] setSummarySplit = setgroup.split(":");
                    // add the weight unit to the app
                    String workoutUnit;
                    OverallDataWFloat dataForDate = MainWorkouts.overAllWFloat.get(setSummarySplit[0]);
                    if(dataForDate != null)
                    {//if dataForDate is available, convert using it ;)
                        if(dataForDate.getMetric())
                            workoutUnit = "kg";
                        else
                            workoutUnit = "lb";
                    }
                    else
                    {
                        workoutUnit = helperUtils.getWeightUnit();
                    }
                    //test just the date to show if it's a new date
                    String dummyDate =  helperUtils.formatDateTimeReadable(Long.valueOf(setSummarySplit[0]));
                    // A new date flushes the held lines in reverse, so a day's earliest set
                    // becomes Set 1. For two same-day entries "1000:10:50;2000:8:55", reversal
                    // gives 8×55 then 10×50, printed as Set 1 10×50 and Set 2 8×55.
                    if(!helperUtils.formatDateTimeReadable(Long.valueOf(startDate)).equals(dummyDate))
                    {
                        //print the set summary order following the list
                        for (int z = 0; z < weekSummary.size(); z++)
                        {
                            // Set numbers 10 and up use the tab1 string as the separator, lower
                            // numbers use tab2.
                            if(z >= 9)
                            {
                                seteahistoryset += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z+1) + getString(R.string.tab1) + weekSummary.get(weekSummary.size() -1 -z);
                            }
                            else
                            {
                                seteahistoryset += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z+1) + getString(R.string.tab2) + weekSummary.get(weekSummary.size() -1 -z);
                            }

                        }
                        weekSummary.clear();
                        seteahistoryset += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + dummyDate + "</u></b></big><br /><br />";
                    }
                    // The weight is shown as stored, rounded by round3toString, next to the unit
                    // the set was logged in, so mixed-unit histories show each set in its own
                    // unit.
                    weekSummary.add("<big>" + setSummarySplit[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(setSummarySplit[2])) + "</big> <small>" + workoutUnit + "</small><br />");
                    // Moves the comparison date to this entry so the next date change is detected
                    // against it.
                    startDate = setSummarySplit[0];
                    set++;
                }
            }
            //print last set in list
            for (int z = 0; z < weekSummary.size(); z++)
            {
                if(z >= 9)
                {
                    seteahistoryset += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z+1) + getString(R.string.tab1) + weekSummary.get(weekSummary.size() -1 -z);
                }
                else
                {
                    seteahistoryset += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (z+1) + getString(R.string.tab2) + weekSummary.get(weekSummary.size() -1 -z);
                }

            }
            //clear the week summary list
            weekSummary.clear();
            if(reversedSetGroups.length > 120) seteahistoryset += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
        }
        // The log is built as HTML and shown through Html.fromHtml, so the tags and &nbsp; spacing
        // render as formatting.
        historyTv.setText(Html.fromHtml(seteahistoryset));

        //return to main workout menu
        ImageView back1 = (ImageView) findViewById(R.id.backArrowIV);
        back1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                wopushupsclosetricepsposition.this.onBackPressed();
            }
        });
        //workout gif
        GifTextView droidonroidsgif1 = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif1.setBackgroundResource(droidonroidsgif);
        //difficulty icon
        ImageView diffiicon1 = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails1 = (TextView) findViewById(R.id.insdetails);
        TextView adddetails1 = (TextView) findViewById(R.id.adddetails);
        TextView mainname1 = (TextView) findViewById(R.id.mainname);
        mainname1.setText(mainname);
        TextView primuscles1 = (TextView) findViewById(R.id.primuscles);
        primuscles1.setText(primuscles);
        TextView secmuscles1 = (TextView) findViewById(R.id.secmuscles);
        secmuscles1.setText(secmuscles);
        //first relevant workout
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subtricepskullcrusher);
        // The two related-exercise tiles open their activities with CLEAR_TOP and SINGLE_TOP
        // flags, as the upgrade buttons do.
        relbutone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(v.getContext(), woskullcrusher.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                wopushupsclosetricepsposition.this.startActivity(intent);
            }
        });
        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Skullcrusher");
        //second relevant workout
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subtricepstriceppushdowns);
        relbuttwo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(v.getContext(), wotriceppushdown.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                wopushupsclosetricepsposition.this.startActivity(intent);
            }
        });
        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Tricep Pushdowns");
        //workout details
        insdetails1.setText(insdetails);
        adddetails1.setText(adddetails);
        //workout difficulty image
        diffiicon1.setImageResource(diffiicon);
        // Set before the add-to-workout listener is attached, so the dialog it opens always finds
        // context set.
        context = this;
        //add the workout to another workout
        ImageView addToWorkout = (ImageView) findViewById(R.id.addtowobtn);
        addToWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the menu state and menu setup are restored each time the screen
        // returns to the front, and free users get an ad placed in adViewParentLayout.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(wopushupsclosetricepsposition.this);
        //load the ad
        if(!helperUtils.isPro)
        {
            LinearLayout linearLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(linearLayout);
        }
    }
}
