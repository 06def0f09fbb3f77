/*
 * Builds the detail screen for one exercise: its instructions, muscles, difficulty icon, animated
 * demo, two related-exercise links, a history log and two progress charts. It also lets the user
 * add the exercise to a custom workout. onCreate reads the exercise's saved record string from
 * shared preferences twice: once to build the two chart series, for pro users only, and once to
 * render the history as HTML text. Three tab buttons switch which of the graphs, history and info
 * layouts is visible. The add button opens a two-step dialog whose save handler writes into
 * MainWorkouts.workoutsMap and persists it to a file. onPostResume refreshes the shared menu and,
 * for non-pro users, places an ad.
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
 * Activity for a single exercise; all exercise-specific content comes from the constant fields
 * below, so the rest of the code reads the same data through them.
 */
public class wokneelingcabletricepextension extends androidx.appcompat.app.AppCompatActivity
{
    /**
     * mainname serves as the shared-preference key for this exercise's history, the title looked
     * up in helperUtils.maintitle, and the exercise name stored into a workout, so it must match
     * those stores exactly.
     */
    private final String
            mainname = "Kneeling Cable Tricep Extension",
            primuscles = "Triceps",
            secmuscles = "Forearms, Shoulders",
            insdetails = "1. Grab the straight bar with both hands at a close grip in front of you and kneel on the floor. \n\n2. Exhale as you press the bar until your arms are almost fully extended.\n\n3. Breath in as you slowly release the bar.\n\n4. Repeat for the required number of repetitions.",
            adddetails = "You may perform this exercise with exercise bands.\n\nKeep your upper arms close to your head at all times.";

    /**
     * Drawable resources for the difficulty icon and the animated demo; the demo is used both on
     * the info tab and in the add-to-workout dialog.
     */
    private final int diffiicon = R.drawable.mediumdif,
            droidonroidsgif = R.drawable.subtricepskneelingtripepcablextensionsgif;

    /**
     * Assigned in onCreate before the add button gets its listener, so the dialog's list adapters
     * always receive a non-null activity.
     */
    private Activity context;
    /**
     * Created only when a workout row is picked; the add-set button lives in the second dialog
     * view, which is shown only after that assignment.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key of the workout picked in the first dialog step; the save handler uses it to find the
     * workout in MainWorkouts.workoutsMap.
     */
    private String woname;

    /**
     * Runs a two-step dialog: first a list of custom workouts, then, after a pick, a set editor in
     * the same dialog. Three parallel lists (sets, reps, weight) hold one entry per set and are
     * passed to the editor's adapter. On save, the lists are serialized and appended to the chosen
     * workout.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx)
    {
        LayoutInflater inflater = LayoutInflater.from(ctx);

        final View viewimg = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(viewimg);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only workouts whose difficulty is "Custom" can receive exercises; an empty result leaves
        // the list blank and shows the helper text.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        for (String workoutId : MainWorkouts.workoutsMap.keySet())
        {
            if (MainWorkouts.workoutsMap.get(workoutId).getDifficulty().equals("Custom"))
                mycworkoutlist.add(workoutId);
        }

        Button closeBtn = viewimg.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = viewimg.findViewById(R.id.exerciseToWoHelperTv);
        ListView selectWoSpinner = viewimg.findViewById(R.id.exercisetowolistv);



        // The second view is inflated up front so its listeners can be attached now; it is swapped
        // in with setContentView when a workout is picked.
        final View viewimg2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = viewimg2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        //WE NEED ATLEAST ONE SET, AND ONE DEFAULT SHOULD BE 0 REPS,0 WEIGHT
        editSets.add("#");
        // The three lists grow in step, so index k of each describes set k.
        editReps.add(0);
        editWeight.add((float) 0);

        final TextView workoutnametextview = viewimg2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = viewimg2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = viewimg2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = viewimg2.findViewById(R.id.exercisetowoListView);
        Button cancelExerciseBtn = viewimg2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = viewimg2.findViewById(R.id.editAddSetBtn);
        Button passDataBtn = viewimg2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = viewimg2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = viewimg2.findViewById(R.id.supersetEditText);

        // Uses the activity field rather than ctx as the adapter context.
        exercisetoworkoutlistadapter listadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);

        selectWoSpinner.setAdapter(listadapter);

        // The helper text is visible only when there is no custom workout to pick.
        if (mycworkoutlist.isEmpty())
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        else
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);

        selectWoSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View viewimg, int i, long l)
            {
                woname = mycworkoutlist.get(i);

                // Non-pro users cannot add to a workout that already holds 12 or more exercises;
                // in that case the dialog stays on the first view and only the upgrade prompt and
                // a log event appear.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>=12){
                    helperUtils.showGeneralUpgradeDialog(viewimg.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                }

                else{
                    // The ".custom" suffix is part of the stored key but is stripped for display.
                    workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replaces the list view with the editor inside the same dialog, so dismissing
                    // later closes both steps.
                    dialog.setContentView(viewimg2);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        passDataBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This guard also protects the substring calls below: with at least one set, each
                // joined string ends in a ";" that can be cut.
                if (editSets.size() != 0)
                {
                    // superSetString stays null unless the checkbox is ticked when saving.
                    String repString = "", weightString = "", superSetString = null;

                    for (int l = 0; l < editReps.size(); ++l)
                        repString += (String.valueOf(editReps.get(l)) + ";");

                    // Drops the trailing separator; for reps [8, 10] the loop builds "8;10;" and
                    // this yields "8;10".
                    repString = repString.substring(0, repString.length() - 1);

                    for (int m = 0; m < editWeight.size(); ++m)
                        weightString += (String.valueOf(editWeight.get(m)) + ";");

                    // Floats print through String.valueOf, so weights [0, 20] become "0.0;20.0".
                    weightString = weightString.substring(0, weightString.length() - 1);

                    if (supersetcheckbox.isChecked())
                        superSetString = supersetEditText.getText().toString();

                    // Finds this exercise's row in the parallel helperUtils arrays to fetch its
                    // image and class; if no title matches, index2 stays 0.
                    int index2 = 0;

                    for (int i = 0; i < helperUtils.maintitle.length; ++i)
                    {
                        if (helperUtils.maintitle[i].equals(mainname))
                        {
                            index2 = i;
                            break;
                        }
                    }

                    // Stores the set count together with the reps and weight strings; the two null
                    // arguments are passed as they stand.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), repString, weightString, helperUtils.imgid[index2], helperUtils.exerciseClass[index2], null, null, superSetString);
                    // The workout list adapter is refreshed only when it exists.
                    if(MainWorkouts.mcwl !=null)
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    // Persists the whole workouts map before the dialog closes, so the addition
                    // survives a restart.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), repString, weightString, superSetString);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }

                else
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Adds one new set with 0 reps and 0 weight to all three lists together, keeping
                // them the same length.
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float) 0);

                editExerciseListAdapter.notifyDataSetChanged();

                // Hides the soft keyboard after adding a row; any exception here is swallowed so
                // the new set still shows.
                try
                {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                catch (Exception e)
                {
                }
            }
        });

        // Shows the superset name field only while checked; unchecking also clears its text.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }
                else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelExerciseBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sets up the layout for pro or free users, configures both charts, and fills them from the
     * stored history when it is available. It then renders the history text, wires the tab, back,
     * related-exercise and add buttons, and fills the info tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //SETTING THE LAYOUT DEPENDING ON WHETHER USER IS PRO OR NOT
        if (helperUtils.isPro)
            setContentView(R.layout.wogrouppro);
        else
            setContentView(R.layout.wogroupfree);

        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);
        final Button infoBtn = findViewById(R.id.infoBtn);

        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);

        final TextView historyTV = findViewById(R.id.historyTV);

        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // Both charts get the same setup; only their data differs.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 xAxis = oneRMGraph.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);

        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);

        // X values are hour counts since the epoch, so they are turned back to milliseconds and
        // shown as day and short month in the local zone.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                return dateFormat.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });

        // Axis colors and options are set here; the later min/max pass may overwrite G on this
        // axis.
        final i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        oneRMGraph.getAxisRight().g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 xAxis2 = volumeGraph.getXAxis();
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
            public String getFormattedValue(float value, m1.a_2 axis2) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                return dateFormat.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });

        final i_2 leftAxis2 = volumeGraph.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));

        volumeGraph.getAxisRight().g(false);

        //GRAPH VALS
        final ArrayList<j_2> oneRMVals = new ArrayList<>();
        final ArrayList<j_2> volumeVals = new ArrayList<>();

        // Returns "n/a" when this exercise has no stored history.
        String helper3String = helperUtils.getStringSharedPref(mainname, "n/a");

        // For free users, both upgrade buttons open BuyPro and both charts are hidden.
        if (!helperUtils.isPro)
        {
            Button upgradeBtn1 = findViewById(R.id.upgrade1);
            Button upgradeBtn2 = findViewById(R.id.upgrade2);

            upgradeBtn1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent purchaseProActivity = new Intent(view.getContext(), BuyPro.class);
                    purchaseProActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(purchaseProActivity);
                }
            });

            upgradeBtn2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent purchaseProActivity = new Intent(view.getContext(), BuyPro.class);
                    purchaseProActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(purchaseProActivity);
                }
            });

            //GRAPHS WILL BE INVISIBLE UNLESS USER IS PRO
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            // Blanking the string makes the next check skip chart building for free users.
            helper3String = "";
        }

        // Both comparisons run; the block executes only for real history.
        if (!(helper3String.equals("n/a") | helper3String.equals(""))) // DO IF EXERCISE HAS ALREADY BEEN COMPLETED
        {
            // Entries are in stored order; the same-day merge below compares each entry only with
            // the last point added, so same-day entries must sit next to each other.
            String[] dataSetsArray = helper3String.split(";");

            // <millisecond>:<reps>:<weight>
            for (String st : dataSetsArray)
            {
                String[] dataSets = st.split(":");

                String date = dataSets[0];
                // dataSets[1] is the rep count of the set, despite the name sets.
                Long longDate = Long.valueOf(date);
                int sets = Integer.valueOf(dataSets[1]);
                Float weightToMetric = Float.valueOf(dataSets[2]);

                // MainWorkouts.overAllWFloat is keyed by the entry's timestamp string and records
                // whether that entry was saved in metric; without a record, the current unit
                // setting is assumed.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(dataSets[0]);
                boolean isMetric;

                if (overallDataWFloat != null)
                    isMetric = overallDataWFloat.getMetric();
                else
                    isMetric = helperUtils.isMetric;

                if (!isMetric) {
                    //Weight was stored in lb, convert it to kg for the calculations
                    weightToMetric /= helperUtils.metricConversion;
                }

                Float weightGraphed, volumeGraphed;

                // Estimated one rep max: for several reps, weight × (1 + reps / 30); for example,
                // 100 for 10 reps gives 100 × 1.333 ≈ 133.3. A single rep counts as-is, and zero
                // reps give 0.
                if (sets > 1)
                    weightGraphed = weightToMetric * (1f + sets / 30f);
                else if (sets == 1)
                    weightGraphed = weightToMetric;
                else
                    weightGraphed = 0f;

                long oneWeight;

                // The volume per set is weight × reps, multiplied in below.
                volumeGraphed = weightToMetric;

                // Values were normalized to kg; they are converted back when the display unit is
                // not metric, so a stored lb value is divided and then multiplied by the same
                // factor.
                if (!helperUtils.isMetric) {
                    weightGraphed *= helperUtils.metricConversion;
                    volumeGraphed *= helperUtils.metricConversion;
                }


                // Pins the time to 22:59:59.999 local, so every entry
                // from the same local day gets the same hour value.
                Calendar startDate = Calendar.getInstance();
                startDate.setTimeZone(TimeZone.getDefault());

                startDate.setTime(new Date(longDate));
                startDate.set(Calendar.HOUR_OF_DAY, 22);
                startDate.set(Calendar.MINUTE, 59);
                startDate.set(Calendar.SECOND, 59);
                startDate.set(Calendar.MILLISECOND, 999);

                // Whole hours since the epoch; this unit is what the axis formatter converts back.
                oneWeight = (startDate.getTimeInMillis() / 1000) / 60 / 60;

                // Index of the last point added so far, used for merging same-day entries.
                final int valAmount = oneRMVals.size();

                // The first entry always starts both series.
                if (oneRMVals.size() == 0) {
                    oneRMVals.add(new j_2((float) oneWeight, weightGraphed));
                    volumeVals.add(new j_2((float) oneWeight,  volumeGraphed * sets));
                }
                else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    formatter.setTimeZone(TimeZone.getDefault());
                    // Compares local calendar days (yyyyMMdd) of this entry and the last point's
                    // f() value, both treated as hours.
                    if (formatter.format(new Date(oneWeight * 60 * 60 * 1000)).equals(formatter.format(new Date((long)oneRMVals.get(valAmount-1).f() * 60 * 60 * 1000)))){
                        // On the same day, the one-rep-max point keeps the larger estimate.
                        if (oneRMVals.get(valAmount-1).c() < weightGraphed)
                            oneRMVals.get(valAmount-1).e(weightGraphed);

                        // On the same day, volume is summed; for example, sets of 10×50 and 8×50
                        // give 900 on one point.
                        volumeVals.get(valAmount-1).e(volumeVals.get(valAmount-1).c() + volumeGraphed * sets);
                    }
                    else{
                        oneRMVals.add(new j_2((float) oneWeight, weightGraphed));
                        volumeVals.add(new j_2((float) oneWeight,  volumeGraphed * sets));
                    }
                }
            }

            // A single point gets an extra axis call; both cases set I(24) on each x axis.
            if (oneRMVals.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24);
                xAxis2.L(1, true);
                xAxis2.I(24);
            }
            else {
                xAxis.I(24);
                xAxis2.I(24);
            }


            // Both series always have the same length, since every add or merge touches both
            // together.
            int numberOfElements = oneRMVals.size();

            // Scans the c() values of both series for their minimum and maximum.
            float lowestDate = oneRMVals.get(0).c();
            float highestDate = oneRMVals.get(0).c();

            float lowestweight = volumeVals.get(0).c();
            float highestweight = volumeVals.get(0).c();

            for (int i =0; i<numberOfElements; ++i) {
                if (oneRMVals.get(i).c() < lowestDate)
                    lowestDate = oneRMVals.get(i).c();

                if (oneRMVals.get(i).c() > highestDate)
                    highestDate = oneRMVals.get(i).c();

                if (volumeVals.get(i).c() < lowestweight)
                    lowestweight = volumeVals.get(i).c();

                if (volumeVals.get(i).c() > highestweight)
                    highestweight = volumeVals.get(i).c();
            }

            // Skipped when there is one point, since the spread would be zero.
            if (numberOfElements != 1) {
                // When the spread is under 30% of the top value, G is set to the minimum minus
                // half the spread, but never below 0. For example, 100 and 120 give 20 / 120 ≈
                // 0.17 and G = 100 − 10 = 90.
                float lowOffset = lowestDate - (highestDate - lowestDate) * 0.5f;

                if (((highestDate - lowestDate) / (highestDate)) < 0.3)
                    if (lowOffset < 0.0)
                        leftAxis.G = 0f;
                    else
                        leftAxis.G = lowOffset;

                // The same rule is applied to the volume series and its axis.
                lowOffset = lowestweight - (highestweight - lowestweight) * 0.5f;

                if (((highestweight - lowestweight) / (highestweight)) < 0.3)
                    if (lowOffset < 0.0)
                        leftAxis2.G = 0f;
                    else
                        leftAxis2.G = lowOffset;
            }

            // Series labels carry the current display unit, matching the conversion above.
            l_2 set1 = new l_2(oneRMVals, "Estimated one rep max " +  helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(volumeVals, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own single-series data object.
            k_2 oneRMData = new k_2(set1);

            oneRMGraph.setData(oneRMData);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 weightData = new k_2(set2);

            volumeGraph.setData(weightData);
            volumeGraph.setMaxVisibleValueCount(10);

            // Invalidating forces both charts to redraw with the new data.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Each tab button shows its layout, hides the other two, and highlights itself while
        // resetting the other two buttons' colors.
        infoBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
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
            public void onClick(View v)
            {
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
            public void onClick(View v)
            {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // Read again for the history tab; unlike helper3String, it is never blanked for free
        // users, so everyone sees history text.
        String helper2String = helperUtils.getStringSharedPref(mainname, "n/a");

        String helperString; //THIS STRING IS USED IN ALL HISTORY ARRAYS TO GET ALL PREVIOUS DATA -
        // SUCH AS LAST WORKOUT DATE, DATA OF LAST WORKOUT ETC
        // EACH DATA SET IN ARRAY HAS A SPECIFIC PATTERN OF <millisecond>:<reps>:<weight>

        if (helper2String.equals("n/a") | helper2String.equals(""))
        {
            helperString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
            // The empty-state message is centered; real history aligns to the start.
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        else
        {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] dataSetsArray = helper2String.split(";");
            String dataSetsArray2[] = new String[dataSetsArray.length];

            // Reverses the entries so the newest comes first.
            for (int i = 0; i < dataSetsArray.length; ++i)
                dataSetsArray2[i] = dataSetsArray[(dataSetsArray.length - 1) - i];

            // Timestamp of the newest entry, used for the first date header and as the start of
            // the grouping comparison.
            String startingDate = dataSetsArray2[0].split(":")[0];

            String lastDate = helperUtils.formatDateTimeReadable(Long.valueOf(startingDate));

            helperString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + lastDate + "</u></b></big><br /><br />";
            ArrayList<String> setsInfo = new ArrayList<>();

            int setSize = 0;


            for (String st : dataSetsArray2)
            {
                // Stops after 120 entries; older ones are left out and the note at the end is
                // added.
                if (setSize >= 120) //IF 120 SETS HAVE BEEN SHOWN -> BREAK
                    break;

                String[] dataSets = st.split(":");

                String reps, weight, date;

                reps = dataSets[1];
                weight = dataSets[2];

                // Picks the unit label each entry was saved in, falling back to the current unit.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(dataSets[0]);
                String weightUnitLocal;

                if (overallDataWFloat != null)
                {
                    if (overallDataWFloat.getMetric())
                        weightUnitLocal = "kg";
                    else
                        weightUnitLocal = "lb";
                }
                else
                    weightUnitLocal = helperUtils.getWeightUnit();

                date = helperUtils.formatDateTimeReadable(Long.valueOf(dataSets[0]));

                // A new group starts when this entry's readable date string differs from the
                // previous entry's.
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(startingDate)).equals(date))
                {
                    // Flushes the finished group. setsInfo was filled newest first, so reading it
                    // backwards numbers the oldest set as Set 1.
                    for (int i = 0; i < setsInfo.size(); i++)
                    {
                        // Set numbers from 10 up use R.string.tab1 instead of tab2 as the spacer.
                        if (i >= 9)
                            helperString += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + setsInfo.get((setsInfo.size() - 1) - i));
                        else
                            helperString += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + setsInfo.get((setsInfo.size() - 1) - i));
                    }

                    // Cleared so the next group starts its numbering at Set 1.
                    setsInfo.clear();

                    helperString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + date + "</u></b></big><br /><br />";
                }

                // Each line shows reps × weight rounded by round3toString, followed by the entry's
                // unit.
                setsInfo.add("<big>" + reps + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(weight)) + "</big> <small>" + weightUnitLocal + "</small><br />");

                //COMPARE THE NEXT SET WITH THIS ONE'S DATE
                startingDate = dataSets[0];

                ++setSize;
            }

            // The loop only flushes a group when a new date appears, so the last group is written
            // out here.
            for (int j = 0; j < setsInfo.size(); j++)
            {
                if (j >= 9)
                    helperString += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + setsInfo.get((setsInfo.size() - 1) - j));
                else
                    helperString += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + setsInfo.get((setsInfo.size() - 1) - j));
            }

            setsInfo.clear();

            // True only when the 120-entry cap cut off older entries; for example, 150 entries
            // show 120 with this note.
            if (setSize < dataSetsArray2.length)
                helperString += ("<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />");
        }

        // The whole history is built as HTML and parsed once here.
        historyTV.setText(Html.fromHtml(helperString));

        ImageView backArrowIv = findViewById(R.id.backArrowIV);
        backArrowIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        // Fills the info tab from the constant fields.
        GifTextView droidOnRoidsGif = findViewById(R.id.droidonroidsgif);
        droidOnRoidsGif.setBackgroundResource(droidonroidsgif);
        ImageView diffIcon = findViewById(R.id.diffiicon);
        TextView insDetails = findViewById(R.id.insdetails);
        TextView addDetails = findViewById(R.id.adddetails);
        diffIcon.setImageResource(diffiicon);

        TextView mainExerciseNameTv = findViewById(R.id.mainname);
        mainExerciseNameTv.setText(mainname);

        TextView mainMuscleGroup = findViewById(R.id.primuscles);
        mainMuscleGroup.setText(primuscles);

        TextView secundaryMuscleGroup = findViewById(R.id.secmuscles);
        secundaryMuscleGroup.setText(secmuscles);

        //SET ALL RELATED EXERCISES GIFS/DROIDONROIDS/NAMES/
        ImageView relbutone = findViewById(R.id.relbutone);
        // Each related-exercise image opens that exercise's activity, reusing an existing instance
        // through CLEAR_TOP and SINGLE_TOP.
        relbutone.setBackgroundResource(R.drawable.subtricepskullcrusher);
        relbutone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent newActivity = new Intent(v.getContext(), woskullcrusher.class);
                newActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(newActivity);
            }
        });

        TextView relbuttontexone = findViewById(R.id.reltextone);
        relbuttontexone.setText("Skullcrusher");

        ImageView relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subtricepstriceppushdowns);
        relbuttwo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent newActivity = new Intent(v.getContext(), wotriceppushdown.class);
                newActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(newActivity);
            }
        });

        TextView relbuttextwo = findViewById(R.id.reltexttwo);
        relbuttextwo.setText("Tricep Pushdowns");

        insDetails.setText(insdetails);
        addDetails.setText(adddetails);

        // Must be set before the dialog can open, since the dialog's adapters read this field.
        context = this;

        ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the clicked view's context, which the dialog uses for inflation and
                // saving.
                wokneelingcabletricepextension.this.showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Runs on every resume, so the menu state and the ad are refreshed each time the screen
     * returns.
     */
    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        // menuState 2 is set before setupMainMenu runs, which receives this activity.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        //PLACE AD IF PRO MODE OFF
        if (!helperUtils.isPro)
        {
            // Free users get an ad placed in adViewParentLayout through the application object.
            LinearLayout adContainer = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(adContainer);
        }
    }
}
