/*
 * Shows the One-Legged Cable Kickback exercise screen, with three switchable panels (instructions,
 * progress charts and set history), and lets the user add the exercise to one of their custom
 * workouts. onCreate picks a pro or free layout, then reads the stored set log for the exercise
 * name twice: once for the charts and once for the history text. The log is a ';'-separated list
 * of 'time:reps:weight' records. The charts merge records by local day into an estimated
 * one-rep-max series and a total-volume series. The history lists the last 120 records, newest
 * first, under readable day headers. The add dialog lists workouts whose difficulty is "Custom",
 * then swaps to a set editor whose save writes into MainWorkouts.workoutsMap and saves that map to
 * file.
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
import android.view.ViewGroup;
import android.view.Window;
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

import androidx.core.content.ContextCompat;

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

import static me.elravia.health.elravia.helperUtils.exerciseClass;
import static me.elravia.health.elravia.helperUtils.getStringSharedPref;
import static me.elravia.health.elravia.helperUtils.imgid;
import static me.elravia.health.elravia.helperUtils.isMetric;
import static me.elravia.health.elravia.helperUtils.isPro;
import static me.elravia.health.elravia.helperUtils.maintitle;
import static me.elravia.health.elravia.helperUtils.menuState;
import static me.elravia.health.elravia.helperUtils.metricConversion;
import static me.elravia.health.elravia.helperUtils.round3toString;
import static me.elravia.health.elravia.helperUtils.saveWorkoutsMapToFile;
import static me.elravia.health.elravia.helperUtils.showCustomMessage;

/**
 * Screen state is built in onCreate, and onPostResume refreshes the shared menu and ad on each
 * resume. The only instance state that outlives a call is the context, the chosen workout name and
 * the set-list adapter, all used by the add-to-workout dialog.
 */
public class wooneleggedcablekickback extends androidx.appcompat.app.AppCompatActivity {

    private final String mainname = "One-Legged Cable Kickback";
    private final String primuscles = "Glutes";
    private final String secmuscles = "Hamstrings";
    private final int droidonroidsgif = R.drawable.subglutesoneleggedcablekickbackgif;
    /**
     * Shown in the info panel; the blank lines between numbered steps come from the embedded
     * "\n\n" pairs.
     */
    private final String insdetails = "1. Attach the cuff onto your ankle and have the pulley at low position.\n\n" +
            "2. Facing the support take a few steps back. Hold the support with your hand to help with balance.\n\n" +
            "3. Create a slight bend in your knees and hips and breath out as you slowly kick the leg back. Squeeze the glutes as you kick your leg back.\n\n" +
            "4. Pause for a second before you inhale and bring your leg slowly back into the starting position.\n\n" +
            "5. Repeat for the required number of repetitions." ;
    private final String adddetails = "Make sure to alternate legs.";
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * Assigned near the end of onCreate and read when the dialog builds its adapters. The dialog
     * can only open from a later click, so the field is already set by then.
     */
    private Activity context;
    /**
     * Written when a workout row is tapped and read again by the save button. The save therefore
     * targets whichever workout was picked last in the current dialog.
     */
    private String woname;
    /**
     * Created on a workout row tap over the dialog's three set lists. The add-set button only
     * appears on the second layout, which is shown after that tap, so it always finds this adapter
     * set.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Runs a two-step dialog in one Dialog object. Step one lists custom workouts. Tapping a row
     * replaces the content view with the set editor, and save or cancel there dismisses the whole
     * dialog. The set lists live only for one dialog, so reopening the dialog starts again from a
     * single empty set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){
        // Create custom dialog object
        final LayoutInflater factory = LayoutInflater.from(ctx);
        // A null parent is passed because the view becomes the dialog's content and has no
        // container yet.
        final View layout =  factory.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // Android requires window features to be requested before any content view is set, so this
        // must stay ahead of setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Set custom width and height
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only map keys whose workout difficulty equals "Custom" are offered, so built-in workouts
        // can never receive the exercise.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String eachOne : MainWorkouts.workoutsMap.keySet()) {
            myworkoutsdata workoutData = MainWorkouts.workoutsMap.get(eachOne);
            String eachOneDifficulty = workoutData.getDifficulty();
            if (eachOneDifficulty.equals("Custom")) {
                mycworkoutlist.add(eachOne);
            }
        }

        final Button cancelBtn = (Button) layout.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = (TextView) layout.findViewById(R.id.exerciseToWoHelperTv);
        final ListView mcwlListView = (ListView) layout.findViewById(R.id.exercisetowolistv);

        // SECOND LAYOUT CODE
        final View layout2 = factory.inflate(R.layout.exercisetoworkoutparttwo, null);

        //set text of exercise weight display TV to the unit
        TextView editExerciseWeightDisplayTv = (TextView) layout2.findViewById(R.id.editExerciseWeightDisplayTv);
        // The label carries the current unit, and weights typed here are stored as entered, in
        // that unit.
        String weightText = "Weight " + helperUtils.getWeightUnitWithParenthesis();
        editExerciseWeightDisplayTv.setText(weightText);

        // initialize an arraylist with one element each for the initialization of the adapter.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        // The three lists are parallel, one index per set, and start with one row of "#", 0 reps
        // and 0 weight so the editor opens with a single blank set.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);
        final TextView workoutnametextview = (TextView) layout2.findViewById(R.id.workoutnametextview);
        final pl.droidsonroids.gif.GifTextView exerciseIV = (pl.droidsonroids.gif.GifTextView) layout2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) layout2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) layout2.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn2 = (Button) layout2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) layout2.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) layout2.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) layout2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) layout2.findViewById(R.id.supersetEditText);

        // Uses the activity context field rather than ctx, which is the clicked view's context.
        exercisetoworkoutlistadapter adapter = new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        mcwlListView.setAdapter(adapter);
        // With no custom workouts the list is empty, and the helper text is shown in its place.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        mcwlListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // The full key, including any ".custom" suffix, is kept for map lookups. Only the
                // title shown to the user has the suffix removed.
                woname = mycworkoutlist.get(position);
                //check if we have exceeded the 12 exercises in one workout limit
                if (!helperUtils.isPro) {
                    myworkoutsdata data = MainWorkouts.workoutsMap.get(woname);
                    int dataSize = data.getTotalExercisesForWorkout();
                    // Free users may not add to a workout that already holds 12 or more exercises.
                    // For example, a workout with 12 exercises shows the upgrade dialog and logs
                    // the limit event, and the editor never opens.
                    if (dataSize >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    } else {//meaning workout does NOT have 12 exercises, can be added
                        // Strips ".custom" from the key for display only. A key such as
                        // "Legs.custom" is shown as "Legs".
                        workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                        exerciseIV.setBackgroundResource(R.drawable.subglutesoneleggedcablekickbackgif);
                        exerciseNametv.setText("One-Legged Cable Kickback");
                        // The adapter edits editSets, editReps and editWeight in place. The save
                        // handler reads these same lists, so no copy step sits between editing and
                        // saving.
                        editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                        exercisetowoListView.setAdapter(editExerciseListAdapter);
                        // Swapping the content view keeps the same Dialog open, so cancel and save
                        // on the second layout dismiss the same dialog.
                        dialog.setContentView(layout2);
                    }
                } else {//it is a pro version so all is okay.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subglutesoneleggedcablekickbackgif);
                    exerciseNametv.setText("One-Legged Cable Kickback");
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    dialog.setContentView(layout2);
                }

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save proceeds only if at least one set row exists; otherwise a message is shown
                // and the dialog stays open.
                if (editSets.size() != 0) {
                    //we have sets we can save the exercise with the key chosen
                    String repstowrite = "";
                    String weighttowrite;
                    for (int i = 0; i < editReps.size(); i++) {
                        String str = String.valueOf(editReps.get(i));
                        repstowrite = repstowrite + str + ";";
                    }
                    // Removes the trailing separator. For example, reps [8, 10, 12] become
                    // "8;10;12;" and then "8;10;12". Weights are joined the same way from their
                    // float text, such as "20.0;22.5".
                    repstowrite = repstowrite.substring(0, repstowrite.length() - 1);
                    weighttowrite = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        String str = String.valueOf(editWeight.get(i));
                        weighttowrite = weighttowrite + str + ";";
                    }
                    weighttowrite = weighttowrite.substring(0, weighttowrite.length() - 1);
                    //check if exercise is part of a superset and write that
                    String suppersetscheme = null;
                    // The scheme stays null unless the box is ticked. When ticked, the raw text is
                    // stored as typed, including an empty string.
                    if (supersetcheckbox.isChecked()) {
                        String supersetText = supersetEditText.getText().toString();
                        suppersetscheme = supersetText;
                    }
                    //check index of current exercise being added
                    int exerciseIndex = 0;
                    // Finds this exercise's slot in the shared title table so the matching image
                    // and class can be stored with it. If no title matches, index 0 is used.
                    for (int i = 0; i < maintitle.length; i++) {
                        if (maintitle[i].equals("One-Legged Cable Kickback")) {
                            exerciseIndex = i;
                            break;
                        }
                    }
                    //write to mem class and write to file
                    myworkoutsdata workoutData = MainWorkouts.workoutsMap.get(woname);
                    // The set count passed is editSets.size(), which matches the number of entries
                    // in the joined reps and weight strings because all three lists grow together.
                    workoutData.addExerciseAndDataToWorkout("One-Legged Cable Kickback", editSets.size(), repstowrite, weighttowrite, imgid[exerciseIndex], exerciseClass[exerciseIndex], null, null, suppersetscheme);
                    //notify list view being shown and map being displayed that it has changed
                    if (MainWorkouts.mcwl != null) {
                        // Refreshes the workout list adapter held by MainWorkouts, if one exists,
                        // so the exercise count shown there reflects the new exercise.
                        ArrayAdapter<String> mycworkoutListViewAdpt = MainWorkouts.mcwl;
                        mycworkoutListViewAdpt.notifyDataSetChanged();
                    }
                    //write map to file
                    saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,"One-Legged Cable Kickback",editSets.size(), repstowrite, weighttowrite, suppersetscheme);
                    // The dialog is dismissed only after the in-memory map has been changed and
                    // written to file, and the confirmation toast follows.
                    dialog.dismiss();
                    showCustomMessage(ctx, "Added To Workout!");
                } else {//no sets added, do nothing
                    showCustomMessage(ctx, "There are no sets in the exercise!");
                }

            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Appends one blank set to all three parallel lists together, so every index stays
                // aligned for the save loops.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);

                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard after adding a row. Any exception, such as no keyboard
                // service, is ignored, and the new row is kept.
                try{
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }catch (Exception e) {
                    //Whoops no keyboard present
                }

            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is true if the checkbox is ticked
                if (isChecked) {
                    // Shows the field and moves focus to it so the user can type the superset
                    // label at once.
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    // Unticking clears the text, so a scheme typed earlier is not saved once the
                    // box is off.
                    supersetEditText.setText("");
                }

            }
        });

        cancelEditAddExerciseBtn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free layouts hold the same view ids used below. The free layout must also
        // contain the two upgrade buttons, which are looked up only when not pro.
        if (isPro) {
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

        final TextView historyTV = (TextView) findViewById(R.id.historyTV);

        // declare the charts
        LineChart mEstimated1RMChart = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart mTotalWeightLiftedChart = (LineChart) findViewById(R.id.volumeGraph);

        // enable touch gestures
        mEstimated1RMChart.setTouchEnabled(true);

        // disable the description
        mEstimated1RMChart.getDescription().g(false);

        // set noDataText
        mEstimated1RMChart.setNoDataText("Not enough data - complete some more workouts.");
        mEstimated1RMChart.setNoDataTextColor(Color.RED);

        // set to highlight with drag
        mEstimated1RMChart.setHighlightPerDragEnabled(true);

        h_2 xAxis = mEstimated1RMChart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155,92,156));
        xAxis.F(true);
        // X values are whole hours since the epoch, so the label is rebuilt by turning hours back
        // into milliseconds and formatting it as day and short month in the local zone.
        xAxis.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());

                // For example, an x of 2 becomes 7,200,000 ms. The fraction of a float is dropped
                // by the long cast.
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });

        i_2 leftAxis = mEstimated1RMChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);

        leftAxis.h(Color.rgb(155,92,116));

        mEstimated1RMChart.getAxisRight().g(false);

        // enable touch gestures
        mTotalWeightLiftedChart.setTouchEnabled(true);

        // disable the description
        mTotalWeightLiftedChart.getDescription().g(false);

        // set noDataText
        mTotalWeightLiftedChart.setNoDataText("Not enough data - complete some more workouts.");
        mTotalWeightLiftedChart.setNoDataTextColor(Color.RED);

        // set to highlight with drag
        mTotalWeightLiftedChart.setHighlightPerDragEnabled(true);

        h_2 xAxis2 = mTotalWeightLiftedChart.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155,92,156));
        xAxis2.F(true);
        xAxis2.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());

                // Same hour-to-date labelling as the first chart, so both x axes line up day for
                // day.
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });

        i_2 leftAxis2 = mTotalWeightLiftedChart.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);

        leftAxis2.h(Color.rgb(155,92,116));

        mTotalWeightLiftedChart.getAxisRight().g(false);

        // create an arraylist to store the entries
        ArrayList<j_2> oneRMXValsY = new ArrayList<>();
        // The two lists grow in step, one entry per day each, so index i in both always refers to
        // the same day.
        ArrayList<j_2> volumeXValsY = new ArrayList<>();
        //load the data from the SharedPreferences
        String key = "One-Legged Cable Kickback";
        // "n/a" marks an exercise never logged. An empty string is treated the same way below, and
        // both skip the charts.
        String value = getStringSharedPref(key, "n/a");

        //not pro: wire the upgrade buttons, hide the graphs and clear the value
        if (!isPro) {
            final Button infoProBtn = (Button) findViewById(R.id.upgrade1);
            final Button upgradeBtn = (Button) findViewById(R.id.upgrade2);

            // Both upgrade buttons open the purchase screen. The flags reuse an existing instance
            // of it instead of stacking a new one.
            infoProBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(v.getContext(), BuyPro.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(myIntent);
                }
            });

            upgradeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(v.getContext(), BuyPro.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(myIntent);
                }
            });

            // Free users get hidden charts. Clearing value below also skips all chart building,
            // while the history further down reads the log again and still shows.
            mTotalWeightLiftedChart.setVisibility(View.INVISIBLE);
            mEstimated1RMChart.setVisibility(View.INVISIBLE);
            //clear value
            value = "";
        }

        // Each record is 'time:reps:weight', with time in epoch milliseconds. A record such as
        // "1000:10:60.0" yields reps 10 and weight 60.
        if (!(value.equals("n/a") | value.equals(""))) {
            String[] valueSplit = value.split(";");

            // loop and split to get day, reps and weight for that workout
            for (String setRecord : valueSplit) {
                String[] setRecordSplit = setRecord.split(":");
                Long exerciseTime = Long.valueOf(setRecordSplit[0]);
                int reps = Integer.valueOf(setRecordSplit[1]);
                Float weight = Float.valueOf(setRecordSplit[2]);

                // The unit is looked up per record, keyed by the record's time text. When no entry
                // exists, the app's current unit is assumed for that record.
                OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(setRecordSplit[0]);
                boolean isUnitMetric;
                if (overallData != null) {
                    isUnitMetric = overallData.getMetric();
                } else {
                    isUnitMetric = isMetric;
                }

                //recorded unit is lb, convert
                if (!isUnitMetric) {
                    // Bringing every weight to kilograms first lets sets logged in different units
                    // be compared and summed on one scale.
                    weight = (weight / metricConversion);
                }
                //1RM = (weight * reps/30)+weight
                Float estimate1RepMax = 0f;
                // Uses weight × (reps/30 + 1). For example, 60 kg for 10 reps gives 60 × (10/30 +
                // 1) = 80. One rep gives the weight itself, and 0 reps leaves the estimate at 0.
                if (reps > 1) {
                    estimate1RepMax = weight * (((float) reps / 30) + 1);
                } else if (reps == 1) {
                    estimate1RepMax = weight;
                }

                //current unit is lb, convert
                if (!isMetric) {
                    // Converts back to the display unit only after the estimate is made, so the
                    // chart shows values in the unit currently chosen.
                    estimate1RepMax = estimate1RepMax * metricConversion;
                    weight = (weight * metricConversion);
                }

                // get date from exerciseTime and set time to be 22:59:59 that day
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                // Pinning the full time to 22:59:59.999 local time on its own day gives every set
                // from one calendar day the same x value. For example, sets logged
                // at 09:12 and at 18:40 on the same day both land on that day's 22:59:59.999
                // instant.
                cal.setTime(new Date(exerciseTime));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                // Dividing down to whole hours moves the pinned instant back by less than an hour,
                // so it stays inside the same local day. That hour count becomes the x value the
                // axis formatter expects.
                long exerciseTimeSeconds = cal.getTimeInMillis() / 1000;
                long exerciseTimeMinutes = exerciseTimeSeconds / 60;
                long exerciseTimeHours = exerciseTimeMinutes / 60;

                // Is -1 while the list is empty, but it is only read in the branch where the list
                // already has entries.
                int totalEntries = oneRMXValsY.size() - 1;


                // create a simple date format to compare days only, not hours/minutes/seconds
                if (oneRMXValsY.size() == 0) {
                    // The first record always starts a new day entry, with volume as weight ×
                    // reps. For example, 60 × 10 = 600.
                    oneRMXValsY.add(new j_2((float) exerciseTimeHours, estimate1RepMax));
                    volumeXValsY.add(new j_2((float) exerciseTimeHours, weight * reps));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Rebuilds both dates from hour counts as yyyyMMdd strings. Two sets on the
                    // same day give equal strings, such as "20240105" twice, and take the merge
                    // branch. A different day appends a new pair of entries.
                    String dateOfSet = sdf.format(new Date(exerciseTimeHours * 60 * 60 * 1000));
                    String dateInList = sdf.format(new Date((long) (oneRMXValsY.get(totalEntries).f()) * 60 * 60 * 1000));
                    //if date stored is same as current date, put the higher value of that day in the db.
                    if (dateOfSet.equals(dateInList)) {
                        // check the weight if it is higher than the position on the list. if it is higher, should replace
                        if (oneRMXValsY.get(totalEntries).c() < estimate1RepMax) {
                            oneRMXValsY.get(totalEntries).e(estimate1RepMax);
                        }
                        volumeXValsY.get(totalEntries).e(volumeXValsY.get(totalEntries).c() + (weight * reps));
                    } else {//add a new one for the new day
                        oneRMXValsY.add(new j_2((float) exerciseTimeHours, estimate1RepMax));
                        volumeXValsY.add(new j_2((float) exerciseTimeHours, weight * reps));
                    }
                }
            }

            //check if we have more than one entry or not
            if (oneRMXValsY.size() == 1) {
                //we only have one entry
                xAxis.L(1, true);
                xAxis.I((float) 24);
                xAxis2.L(1, true);
                xAxis2.I((float) 24);
            } else {//we have more than one entry
                xAxis.I((float) 24);
                xAxis2.I((float) 24);
            }

            //if the graph fluctuates less than 30%, lower the axis minimum to make it a more useful graph image
            int recordSize = oneRMXValsY.size();
            // Reaching here means at least one record was parsed, so index 0 exists as the
            // starting minimum and maximum.
            float onermminval = oneRMXValsY.get(0).c();
            float onermmaxval = oneRMXValsY.get(0).c();
            float volminval = volumeXValsY.get(0).c();
            float volmaxval = volumeXValsY.get(0).c();

            for (int i = 0; i < recordSize; i++) {
                if (oneRMXValsY.get(i).c() < onermminval) {
                    onermminval = oneRMXValsY.get(i).c();
                }
                if (oneRMXValsY.get(i).c() > onermmaxval) {
                    onermmaxval = oneRMXValsY.get(i).c();
                }

                if (volumeXValsY.get(i).c() < volminval) {
                    volminval = volumeXValsY.get(i).c();
                }
                if (volumeXValsY.get(i).c() > volmaxval) {
                    volmaxval = volumeXValsY.get(i).c();
                }
            }

            //set the better minimum values
            if (recordSize != 1) {//we have more than one record
                // Relative spread is (max - min) / max. For example, daily estimates of 80 and 100
                // give 20 / 100 = 0.2.
                float onermdif = onermmaxval - onermminval;
                float voldif = volmaxval - volminval;

                double onermrelfluct = onermdif / onermmaxval;
                double volrelfluct = voldif / volmaxval;

                // Below 0.3 the minimum moves down by half the spread: 80 - 20 × 0.5 = 70. Any
                // result under 0 is replaced by 0. A single day skips this block entirely.
                if (onermrelfluct < 0.3) {
                    //relative fluctuation less than 0.3 we shift the minimum value down by half the difference between min and max
                    float newonermmin = onermminval - (onermdif * 0.5f);
                    //check if less than zero
                    if (newonermmin < 0) {
                        //we don't want the left axis to have a minimum of less than 0
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = newonermmin;
                    }
                }
                if (volrelfluct < 0.3) {
                    //relative fluctuation less than 0.3 we shift the minimum value down by half the difference between min and max
                    float newvolmin = volminval - (voldif * 0.5f);
                    //check if less than zero
                    if (newvolmin < 0) {
                        //we don't want the volume axis to have a minimum of less than 0
                        leftAxis2.G = 0f;
                    } else {
                        leftAxis2.G = newvolmin;
                    }

                }
            }

            // create a dataset and give it a type
            l_2 oneRMDataSet = new l_2(oneRMXValsY, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMDataSet.F0(ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMDataSet.c0(ContextCompat.getColor(this, R.color.Black));

            // create a dataset and give it a type
            l_2 volumeDataSet = new l_2(volumeXValsY, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeDataSet.F0(ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataSet.c0(ContextCompat.getColor(this, R.color.Black));

            oneRMDataSet.H0(true);
            oneRMDataSet.Q0(true);

            volumeDataSet.H0(true);
            volumeDataSet.Q0(true);

            oneRMDataSet.P0(ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeDataSet.P0(ContextCompat.getColor(this, R.color.holo_red_dark));

            // create a data object with the data sets
            mEstimated1RMChart.setData(new k_2(oneRMDataSet));
            mEstimated1RMChart.setMaxVisibleValueCount(10);

            mTotalWeightLiftedChart.setData(new k_2(volumeDataSet));
            mTotalWeightLiftedChart.setMaxVisibleValueCount(10);
            // refresh
            mEstimated1RMChart.invalidate();
            mTotalWeightLiftedChart.invalidate();

        }//value is equal to n/a if exercise has not been completed before. no point showing the graph.

        // The three buttons act as tabs. Each one shows its own panel, hides the other two, and
        // gives itself the darker highlight while the others get the lighter one.
        infoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));

            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));

            }
        });

        //setup content for history
        //load the data from the SharedPreferences
        String key2 = "One-Legged Cable Kickback";
        // Reads the log again because value was cleared for free users. This keeps the history
        // available without pro.
        String value2 = getStringSharedPref(key2,"n/a");

        String htmltext = "";
        // Both "n/a" and an empty log show the centred placeholder instead of a list.
        if (value2.equals("n/a") | value2.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            htmltext = "<br /><br /><b>Exercise not completed.</b>" +
                    "<br /><small>Come back when you've performed this exercise</small>.";

        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] valueSplit = value2.split(";");
            String dayOfRecord;
            String lastDayOfRecord;
            // Caps the rendered records at 120. Longer logs get a note at the end.
            final int limit = 120;
            int limitIndex = 0;
            //reverse array
            String[] inOrder = new String[valueSplit.length];
            // Reverses the log so the last stored record comes first. For example, [a, b, c]
            // becomes [c, b, a].
            for (int i = 0; i < valueSplit.length; i++) {
                inOrder[i] = valueSplit[(valueSplit.length - 1) - i];
            }
            valueSplit = inOrder;
            // The header for the first day is written before the loop. The loop's first record
            // then matches lastDayOfRecord and simply joins that day's list.
            String input = valueSplit[0];
            String[] inputSplit = input.split(":");
            lastDayOfRecord = inputSplit[0];

            String dayOfRecord2 = helperUtils.formatDateTimeReadable(Long.valueOf(inputSplit[0]));
            htmltext = htmltext + "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;" + "<u>" + dayOfRecord2 + "</u></b></big>" + "<br /><br />";

            ArrayList<String> workoutsSet = new ArrayList<>();

            for (String i: valueSplit) {
                // At most limit records (120) are rendered; the loop breaks on the next one.
                if (limitIndex < limit) {
                    String[] iSplit = i.split(":");
                    String displayUnit;

                    // Each record shows the unit it was logged in, when known, because its weight
                    // is printed unconverted.
                    OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(iSplit[0]);
                    if (overallData != null) {
                        displayUnit = overallData.getMetric() ? "kg" : "lb";
                    } else {
                        displayUnit = helperUtils.getWeightUnit();
                    }

                    dayOfRecord = helperUtils.formatDateTimeReadable(Long.valueOf(iSplit[0]));
                    //check if dayOfRecord is same as lastDayOfRecord. If it is the same, allow stringhtml to be appended and continue, if not, put in a break, put the name of that day and then set lastDayOfRecord  = dayOfRecord
                    if(helperUtils.formatDateTimeReadable(Long.valueOf(lastDayOfRecord)).equals(dayOfRecord)) { //record is in the same day
                        // A record "…:10:60.0" becomes a line showing 10 x 60 followed by the
                        // unit, with the weight formatted by round3toString.
                        workoutsSet.add("<big>" + iSplit[1] + "</big> x <big>" + round3toString(Double.valueOf(iSplit[2])) + "</big> <small>" + displayUnit + "</small><br />");
                    } else { // workout is from a different day
                        //finish up the last day
                        for (int j = 0; j < workoutsSet.size(); j++) {
                            // The day's list is newest first, so it is printed from the end to
                            // number sets oldest first. For example, three collected lines print
                            // as Set 1 (oldest) to Set 3. From Set 10 on, the tab1 spacer is used
                            // instead of tab2.
                            if (j >= 9) { // set number has two digits
                                htmltext = htmltext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + workoutsSet.get((workoutsSet.size() - 1) - j);
                            } else if (j >= 0) {
                                htmltext = htmltext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + workoutsSet.get((workoutsSet.size() - 1) - j);
                            }
                        }
                        //insert a break
                        htmltext = htmltext + "<br />";
                        // Emptying the list before the new header keeps the previous day's sets
                        // from being printed again under the next day.
                        workoutsSet.clear();

                        //add the new day
                        htmltext = htmltext + "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;" + "<u>" + dayOfRecord + "</u></b></big>" + "<br /><br />";
                        //add the new day's workout to the lst
                        workoutsSet.add("<big>" + iSplit[1] + "</big> x <big>" + round3toString(Double.valueOf(iSplit[2])) + "</big> <small>" + displayUnit + "</small><br />");
                    }
                    // Day equality is checked on the formatted readable date, so two records are
                    // grouped together whenever their readable dates match.
                    lastDayOfRecord = iSplit[0];
                    limitIndex++;
                } else {
                    break;
                }
            }
            //print out the last day
            for (int j = 0; j < workoutsSet.size(); j++) {
                // The last day is never closed by a later record, so its sets are flushed here the
                // same way.
                if (j >= 9) { // set number has two digits
                    htmltext = htmltext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + workoutsSet.get((workoutsSet.size() - 1) - j);
                } else if (j >= 0) {
                    htmltext = htmltext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + workoutsSet.get((workoutsSet.size() - 1) - j);
                }
            }

            workoutsSet.clear();
            // This is true only when there were more records than were rendered.
            if (valueSplit.length > limit) {
                // Only logs with more than 120 records reach this, matching the limit that stopped
                // the loop.
                htmltext = htmltext + "<br />" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + limit + " results)" + "<br />";
            }
        }
        //show the html code
        historyTV.setText(Html.fromHtml(htmltext));


        // The back arrow behaves like the system back action.
        ImageView backArrowBtn = (ImageView) findViewById(R.id.backArrowIV);

        backArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //sets the stuff form the above variables
        pl.droidsonroids.gif.GifTextView droidonroidsgifview = (pl.droidsonroids.gif.GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgifview.setBackgroundResource(R.drawable.subglutesoneleggedcablekickbackgif);
        ImageView diffiiview = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailsview = (TextView) findViewById(R.id.insdetails);
        TextView adddetailsview = (TextView) findViewById(R.id.adddetails);
        TextView mainnameview = (TextView) findViewById(R.id.mainname);
        mainnameview.setText("One-Legged Cable Kickback");
        TextView primusclesview = (TextView) findViewById(R.id.primuscles);
        primusclesview.setText("Glutes");
        TextView secmusclesview = (TextView) findViewById(R.id.secmuscles);
        secmusclesview.setText("Hamstrings");
        //sets relevant exercise
        ImageView relbutoneview = (ImageView) findViewById(R.id.relbutone);
        // The two tiles open related exercise screens. The flags bring an existing instance
        // forward instead of adding a duplicate.
        relbutoneview.setBackgroundResource(R.drawable.subglutesweightedsquat);
        relbutoneview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(v.getContext(), woweightedsquat.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(myIntent);
            }
        });
        TextView reltextoneview = (TextView) findViewById(R.id.reltextone);
        reltextoneview.setText("Weighted Squat");
        ImageView relbuttwoview = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwoview.setBackgroundResource(R.drawable.subglutesglutekickback);
        relbuttwoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(v.getContext(), woglutekickback.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(myIntent);
            }
        });
        TextView reltexttwoview = (TextView) findViewById(R.id.reltexttwo);
        reltexttwoview.setText("Glute Kickback");
        //sets the stuff form the above variables
        insdetailsview.setText(insdetails);
        adddetailsview.setText(adddetails);
        diffiiview.setImageResource(diffiicon);
        // Must be set before any dialog opens, because the dialog adapters read this field.
        context = this;
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        // Opens the dialog with the clicked view's context. That context is used for saving the
        // map and for the toasts.
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });



    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Sets the shared menu state before the menu is built, so the menu matches this screen
        // after every resume.
        menuState = 2;
        helperUtils.setupMainMenu(this);
        // Ads are placed into the free layout's container only. The pro layout is never asked for
        // that view.
        if (!isPro) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(adViewParentLayout);
        }
    }

}
