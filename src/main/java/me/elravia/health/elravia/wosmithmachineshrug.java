/*
 * Shows one exercise screen with three switchable tabs (instructions, two line charts, and a text
 * history) and lets the user add the exercise to a custom workout. onCreate picks the pro or free
 * layout and configures both charts. It then reads the exercise's record string from shared
 * preferences, stored under mainname, where records are separated by ';' and each is
 * timestamp:reps:weight. That one string feeds the charts, which merge records into one point per
 * local day, and the history tab, which lists the newest 120 records grouped by date. The floating
 * add button opens a two-page dialog that writes the chosen sets into MainWorkouts.workoutsMap and
 * saves it to file, using the context field set near the end of onCreate; onPostResume then sets
 * up the menu and, for free users, an ad.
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

import o1.d_2;

import pl.droidsonroids.gif.GifTextView;

public class wosmithmachineshrug extends androidx.appcompat.app.AppCompatActivity {

    /**
     * The exercise name is used in three places: as the shared-preference key for its history, as
     * the name stored in custom workouts, and as the value searched for in helperUtils.maintitle
     * on save. Changing it detaches the existing history and can change the image and class picked
     * for new workout entries.
     */
    private final String mainname="Smith Machine Shrug";
    private final String primuscles="Traps";
    private final String secmuscles="Shoulders, Middle Back";
    private final String insdetails="1. Set the bar to a suitable height/weight - the height should be around mid-thigh height. Grab the bar at shoulder width apart with your palms facing you. Feet firmly on the ground.\n\n" +
            "2. Lift the bar with your arms fully extended by your sides.\n\n" +
            "3. Now breath out as you begin to raise the bar by lifting your shoulder vertically upwards up to the maximum height.\n\n" +
            "4. Pause for a second before you lower the bar down again.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails="You can use dumbbells to perform this exercise - do not use such a heavy weight that causes you to break form.";
    private final int diffiicon=R.drawable.easydif;
    /**
     * The same animated drawable is shown on the info tab and on the second page of the
     * add-to-workout dialog.
     */
    private final int droidonroidsgif=R.drawable.subtrapssmithmachineshruggif;

    /**
     * Builds a two-page dialog on ctx. Page one lists custom workouts, and tapping one replaces
     * the content with page two, where sets are edited and saved. The save, add-set and cancel
     * buttons live only on page two, so they can be pressed only after a workout was picked, which
     * is what guarantees woname and editExerciseListAdapter are set before those buttons read
     * them.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){
        LayoutInflater myInfl = LayoutInflater.from(ctx);
        View myView = myInfl.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        // The no-title feature has to be requested before setContentView adds content, otherwise
        // Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(myView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();

        // Collects keys of workouts whose difficulty is exactly "Custom". The list is built once
        // when the dialog opens, so workouts added while it is open do not appear.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        //Filter the custom workouts
        for (String workoutname: MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(workoutname).getDifficulty().equals("Custom")){
                mycworkoutlist.add(workoutname);
            }
        }

        Button closeBtn = myView.findViewById(R.id.closeBtn);
        final TextView helperText = myView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv=myView.findViewById(R.id.exercisetowolistv);

        View myViewTwo = myInfl.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = myViewTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists hold one entry per set. Each is seeded with a single empty set
        // (label "#", 0 reps, weight 0.0) so page two opens with one editable row. The adapter
        // receives these same list objects, and save reads them back.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        final TextView workoutnametextview = myViewTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV =  myViewTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv =  myViewTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = myViewTwo.findViewById(R.id.exercisetowoListView);
        Button cancelBtn = myViewTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = myViewTwo.findViewById(R.id.editAddSetBtn);
        Button saveBtn = myViewTwo.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = myViewTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = myViewTwo.findViewById(R.id.supersetEditText);

        // The adapter gets the activity's context field rather than ctx; that field is assigned in
        // onCreate before the button that opens this dialog gets its listener.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout, mycworkoutlist));



        // The helper text is shown only when there is no custom workout to pick.
        if (mycworkoutlist.isEmpty()){
            helperText.setVisibility(View.VISIBLE);
        }
        else{
            helperText.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Kept in a field so the save listener, which was created in this method before
                // any pick happened, can read which workout was chosen.
                woname = mycworkoutlist.get(position);
                // Free users can add only while the workout holds fewer than 12 exercises. For
                // example, with 11 exercises the add goes ahead, while with 12 the upgrade dialog
                // appears and the attempt is logged with the limit 12.
                if (helperUtils.isPro || MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() < 12){
                    // The displayed name drops the ".custom" part that the map key carries.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    // A new adapter is created for the chosen workout over the shared lists; the
                    // add-set button notifies it, so it has to exist before page two is shown.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets,editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Swapping the content view keeps the same dialog, so dismiss() from either
                    // page closes it.
                    dialog.setContentView(myViewTwo);
                }
                else{
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                }

            }

        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards the trimming below. An empty list would leave an empty string, and
                // substring(0, -1) would then throw. The check is on editSets, so the reps and
                // weight lists are taken to hold the same number of entries.
                if (editSets.size() == 0){
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
                else {
                    String editRepReturn = "";
                    String editWeighttReturn = "";

                    // Joins reps with ';' and cuts the trailing separator, so reps 10, 8, 6 give
                    // "10;8;6". Weights are joined the same way, so 20.0 and 22.5 give
                    // "20.0;22.5".
                    for (int g = 0; g < editReps.size(); g++) {
                        editRepReturn += String.valueOf(editReps.get(g)) + ";";
                    }
                    editRepReturn = editRepReturn.substring(0, editRepReturn.length() - 1);

                    for (int g = 0; g < editWeight.size(); g++) {
                        editWeighttReturn += String.valueOf(editWeight.get(g)) + ";";
                    }
                    editWeighttReturn = editWeighttReturn.substring(0, editWeighttReturn.length() - 1);

                    // Stays null unless the superset box is ticked; when ticked, the text is
                    // passed as typed, which may be an empty string.
                    String superSetValue = null;

                    if (supersetcheckbox.isChecked()){
                        superSetValue = supersetEditText.getText().toString();
                    }

                    //Index of this exercise, 0 when not found
                    int index = 0;
                    for (int t = 0; t < helperUtils.maintitle.length; t++){
                        if (helperUtils.maintitle[t].equals(mainname)){
                            index = t;
                            break;
                        }
                    }

                    // Adds the exercise to the chosen workout with the set count, the joined reps
                    // and weights, the superset value, and the image and class that helperUtils
                    // holds at the index found above.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), editRepReturn,editWeighttReturn, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null, superSetValue);

                    // mcwl is refreshed only when it has been set.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // The map is written to file after it was updated, so the saved file includes
                    // the new exercise; logging, closing and the confirmation follow.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), editRepReturn, editWeighttReturn,superSetValue);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                }

            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one entry to each of the three lists together, keeping them the same
                // length, then refreshes the adapter so the new row appears.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // The keyboard is hidden after the row was already added. Any exception from this
                // step is caught and ignored, so it never undoes the new set.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                catch (Exception e){

                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking shows the field and moves focus to it; unticking hides it and clears its
                // text.
                if (b){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }
                else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Set when a workout is picked on page one and read by the add-set button.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key of the workout picked on page one, read by the save button and by the limit logging.
     */
    private String woname;
    /**
     * Assigned to this activity in onCreate and passed to the list adapters inside the dialog.
     */
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts. The free one must also contain the upgrade1
        // and upgrade2 buttons looked up below.
        if (helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }
        else{
            setContentView(R.layout.wogroupfree);
        }

        ///Graphs///
        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);

        final TextView historyTv = findViewById(R.id.historyTV);

        final LineChart oneRmChart = findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = findViewById(R.id.volumeGraph);

        //ONE RM CHART
        oneRmChart.setTouchEnabled(true);
        // Both charts get identical setup so they look alike. The red no-data text is what remains
        // when setData is never called, as happens when no records are stored.
        oneRmChart.getDescription().g(false);
        oneRmChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRmChart.setNoDataTextColor(Color.RED);
        oneRmChart.setHighlightPerDragEnabled(true);

        h_2 xAxis = oneRmChart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(1f + 9f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);

        //X values are hours since the epoch
        xAxis.O(new d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat simpleDateTimeFormat = new SimpleDateFormat("dd MMM");
                simpleDateTimeFormat.setTimeZone(TimeZone.getDefault());
                // Undoes the day bucketing below: the x value is a whole-hour count since the
                // epoch, which is turned back into milliseconds and printed as day and short month
                // in the device time zone. A new formatter is created on every call.
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return simpleDateTimeFormat.format(new Date(millis));
            }
        });


        i_2 leftAxis = oneRmChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        i_2 rightAxis = oneRmChart.getAxisRight();
        rightAxis.g(false);

        //VOLUME CHART
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        h_2 xAxis2 = volumeChart.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(1f + 9f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);

        // Uses the same formatter as the one-rep-max chart, since both data sets share the same
        // hour-based x values.
        xAxis2.O(new d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat simpleDateTimeFormat = new SimpleDateFormat("dd MMM");
                simpleDateTimeFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return simpleDateTimeFormat.format(new Date(millis));
            }
        });


        i_2 leftAxis2 = volumeChart.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));

        i_2 rightAxis2 = volumeChart.getAxisRight();
        rightAxis2.g(false);


        //DATA
        List<j_2> oneRmEntries = new ArrayList<>();
        List<j_2> volumeEntries = new ArrayList<>();
        // Reads the record string stored under the exercise name, or "n/a" when nothing is stored.
        String getExerciseData = helperUtils.getStringSharedPref(mainname, "n/a");

        // For free users the data is blanked so the chart block is skipped, and both charts are
        // hidden. The upgrade buttons open BuyPro with CLEAR_TOP and SINGLE_TOP, so a BuyPro
        // already in the back stack is brought forward instead of stacked again.
        if (!helperUtils.isPro){
            Button upgradeBtn1 = findViewById(R.id.upgrade1);
            Button upgradeBtn2 = findViewById(R.id.upgrade2);
            upgradeBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgradeBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            getExerciseData = "";
            volumeChart.setVisibility(View.INVISIBLE);
            oneRmChart.setVisibility(View.INVISIBLE);
        }

        // Charts are filled only when records exist: both "n/a" and "" skip the whole block.
        if (!(getExerciseData.equals("n/a") | getExerciseData.equals(""))){

            // Each record splits on ':' into timestamp in milliseconds, reps and weight.
            String[] getExerciseDataTwo = getExerciseData.split(";");

            for (String historyiterate : getExerciseDataTwo) {

                String[] historyrepweight = historyiterate.split(":");

                Long date = Long.valueOf(historyrepweight[0]); //in milli seconds - whole number

                int reps = Integer.valueOf(historyrepweight[1]);
                Float weight = Float.valueOf(historyrepweight[2]);
                // The entry in MainWorkouts.overAllWFloat, keyed by the timestamp string, gives
                // the unit the weight was saved in. A weight saved as non-metric is divided by
                // metricConversion. Without an entry, the user's current unit setting decides
                // instead.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(historyrepweight[0]);
                if (odwf != null) {
                    if (!odwf.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }
                else{
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }


                // As a worked example, 100 × 10 reps gives 100 × (1 + 10/30) ≈ 133.3, while one
                // rep gives the weight itself. Zero or negative reps leave the estimate at 0,
                // although the volume below still adds weight × reps.
                Float oneRmEstimate = 0f;

                //Using Epley Formula
                if (reps > 1){
                    oneRmEstimate = (float) (weight * (1 + ((float)reps/(float)30)));
                }
                else if (reps == 1){
                    oneRmEstimate = weight;
                }

                //Convert to lb if user is imperial otherwise will display in kg
                if (!helperUtils.isMetric){
                    // Both values return to the user's unit. For example, a record saved
                    // non-metric by a non-metric user is divided and then multiplied by the same
                    // factor, so it ends up near its stored value.
                    oneRmEstimate = oneRmEstimate * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // Every set on the same local day maps to the same x value. The full timestamp is
                // moved to 22:59:59.999 local time on that day, then turned
                // into whole hours. For example, sets at 08:15 and 19:40 on one day both end
                // up on that day's 22:00 hour. The x axis formatters turn these hour counts back
                // into milliseconds.
                long millis;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(date));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                millis = calendar.getTimeInMillis() / 1000 / 60 / 60;

                // Only the last entry is compared, so records of one day merge into one point only
                // when they sit next to each other in the stored string.
                int listSize = oneRmEntries.size();

                //No input yet, no reference date
                if (oneRmEntries.size() == 0) {
                    oneRmEntries.add(new j_2(millis, oneRmEstimate));
                    volumeEntries.add(new j_2(millis, weight * reps));
                }
                else {
                    //There is input, there is a date.
                    SimpleDateFormat simpleDateTimeFormat = new SimpleDateFormat("yyyyMMdd");
                    // Both hour counts are turned back into milliseconds and printed as year,
                    // month and day in the device zone, so the test compares calendar days rather
                    // than exact hours.
                    simpleDateTimeFormat.setTimeZone(TimeZone.getDefault());

                    //Check if current session date is the same as previous session date
                    if (simpleDateTimeFormat.format(new Date(millis * 60 * 60 * 1000)).equals(simpleDateTimeFormat.format(new Date((long) oneRmEntries.get(listSize - 1).f() * 60 * 60 * 1000)))){
                        //Take only the highest one rep estimate for that session for main graph
                        if (oneRmEntries.get(listSize - 1).c() < oneRmEstimate) {
                            // For a day with sets of 10 × 50 and 8 × 60, the point keeps the
                            // larger estimate, 60 × (1 + 8/30) = 76 over 50 × (1 + 10/30) ≈ 66.7,
                            // and the volume becomes 500 + 480 = 980.
                            oneRmEntries.get(listSize - 1).e(oneRmEstimate);
                        }
                        //Sum all volume for that session for volume graph
                        volumeEntries.get(listSize - 1).e(volumeEntries.get(listSize - 1).c() + (weight * reps));
                    }
                    else{
                        // A new day adds a point to both lists at once, so oneRmEntries and
                        // volumeEntries always have the same size and listSize indexes both.
                        oneRmEntries.add(new j_2(millis, oneRmEstimate));
                        volumeEntries.add(new j_2(millis, weight * reps));
                    }
                }
            }


            xAxis.I(24f);
            xAxis2.I(24f);

            // A single day gets a separate x-axis setting on both charts, and the range adjustment
            // further down is skipped for it.
            if (oneRmEntries.size() == 1) {
                xAxis.L(1, true);
                xAxis2.L(1, true);

            }

            int size = oneRmEntries.size();
            // Minimum and maximum start from the first point, which exists because the first
            // parsed record always adds one.
            float minOneRm = oneRmEntries.get(0).c();
            float maxOneRm = oneRmEntries.get(0).c();
            float minVolume = volumeEntries.get(0).c();
            float maxVolume = volumeEntries.get(0).c();
            for (int i=0; i<size;i++){
                if (oneRmEntries.get(i).c() < minOneRm){
                    minOneRm = oneRmEntries.get(i).c();
                }
                if (oneRmEntries.get(i).c() > maxOneRm){
                    maxOneRm = oneRmEntries.get(i).c();
                }

                if (volumeEntries.get(i).c() < minVolume){
                    minVolume = volumeEntries.get(i).c();
                }
                if (volumeEntries.get(i).c() > maxVolume){
                    maxVolume = volumeEntries.get(i).c();
                }
            }


            //Raise the lowest point of the chart when the values lie close together, never below 0
            if (size != 1) {
                // Example: estimates from 100 to 120 give range 20 and ratio 20/120 ≈ 0.17, which
                // is below 0.3, so leftAxis.G becomes 100 − 10 = 90. If that subtraction went
                // negative, 0 would be used instead. When the maximum is 0, 0/0 is NaN, the
                // comparison is false and nothing is set.
                float rangeOneRm = maxOneRm - minOneRm;
                float rangeVolume = maxVolume - minVolume;
                if (rangeOneRm / maxOneRm < 0.300) {
                    float minimumOneRmValue = minOneRm - (0.50f * rangeOneRm);
                    if (minimumOneRmValue < 0f){
                        leftAxis.G=0f;
                    }
                    else{
                        leftAxis.G = minimumOneRmValue;
                    }
                }

                if (rangeVolume / maxVolume < 0.300) {
                    float minimumVolumeValue = minVolume - (0.50f * rangeVolume);
                    if (minimumVolumeValue < 0f){
                        leftAxis2.G=0f;
                    }
                    else{
                        leftAxis2.G = minimumVolumeValue;
                    }

                }
            }

            // Labels carry the user's weight unit, matching the conversion applied to the values
            // above.
            l_2 oneRmSet = new l_2(oneRmEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRmSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRmSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeSet = new l_2(volumeEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRmSet.H0(true);
            oneRmSet.Q0(true);

            volumeSet.H0(true);
            volumeSet.Q0(true);

            oneRmSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));


            k_2 ohdata = new k_2(oneRmSet);
            oneRmChart.setData(ohdata);
            oneRmChart.setMaxVisibleValueCount(10);

            k_2 vdata = new k_2(volumeSet);
            volumeChart.setData(vdata);
            volumeChart.setMaxVisibleValueCount(10);

            // invalidate redraws each chart with the data just set.
            oneRmChart.invalidate();
            volumeChart.invalidate();

        }

        // Each tab button shows its own layout and hides the other two, marking itself with the
        // darker blue and the other buttons with the light blue.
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

        // The history is read again from preferences and is not blanked for free users, so every
        // user sees it.
        String getExerciseHistoryData = helperUtils.getStringSharedPref(mainname, "n/a");

        if (getExerciseHistoryData.equals("n/a") | getExerciseHistoryData.equals("")){
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyTv.setText(Html.fromHtml("<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>."));
        }
        else{

            //Build display history here
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Records are reversed so the newest come first. prevDate starts at the newest record,
            // so the first date header is written before the loop, and the loop adds a header only
            // when the readable date changes.
            String[] filteredGet = getExerciseHistoryData.split(";");
            String[] reverseList = new String[filteredGet.length];
            for (int a = 0; a < filteredGet.length; a++) {
                reverseList[a] = filteredGet[filteredGet.length - 1 - a];
            }


            String prevDate = reverseList[0].split(":")[0];

            // Add date
            ///////////////////
            String historyDisplay = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prevDate)) + "</u></b></big><br /><br />";
            ////////////

            ArrayList<String> holdPairs = new ArrayList<>(); //Sets of the current date
            int totalResults = 0;
            for (String iterate : reverseList) {

                // The check runs before each record is added, so the loop stops once the count has
                // reached 120. The notice at the end is shown when more records exist than that.
                if (totalResults >= 120){ //Get only last 120 results to display
                    break;
                }
                String[] repweight = iterate.split(":");

                // The unit label comes from the record's overAllWFloat entry when present,
                // otherwise from the current setting. The number itself is shown as stored, only
                // rounded.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(repweight[0]);
                String metricOrImperial;
                if (odwf != null) {
                    if (odwf.getMetric()) {
                        metricOrImperial = "kg";
                    } else {
                        metricOrImperial = "lb";
                    }
                }
                else{
                    metricOrImperial = helperUtils.getWeightUnit();
                }


                String currentDate;
                String[] repDetails = null;

                repDetails = iterate.split(":");
                //Going from latest to earliest - most recent first
                currentDate = helperUtils.formatDateTimeReadable(Long.valueOf(repDetails[0]));

                //When the date changes, write out the sets of the previous date and start a new date header
                if (!(helperUtils.formatDateTimeReadable(Long.valueOf(prevDate)).equals(currentDate))) {
                    // holdPairs holds the day's sets newest first, so reading it from the end
                    // numbers them oldest first. For example, records A, B, C of one day arrive as
                    // C, B, A and print as Set 1 A, Set 2 B, Set 3 C.
                    for (int newx = 0; newx < holdPairs.size(); newx++) {
                        //Set numbers of two digits use the shorter tab
                        if (newx >=9) {
                            // newx 9 corresponds to Set 10, the first two-digit set number.
                            historyDisplay += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (newx + 1) + getString(R.string.tab1) + holdPairs.get(holdPairs.size()-1-newx);
                        }
                        else {
                            historyDisplay += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (newx + 1) + getString(R.string.tab2) + holdPairs.get(holdPairs.size()-1-newx);
                        }
                    }
                    // Cleared before the new date header so the next day's sets start empty.
                    holdPairs.clear();
                    //Add date
                    ////////////
                    historyDisplay += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentDate + "</u></b></big><br /><br />";
                    ////////////

                }

                //Reps x weight
                holdPairs.add("<big>" + repDetails[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(repDetails[2])) + "</big> <small>"+ metricOrImperial + "</small><br />");

                //Set reference date for next loop;
                prevDate = repDetails[0];
                totalResults++;
            }
            //Write out the sets of the last date

            for (int newx = 0; newx < holdPairs.size(); newx++) {
                //Set numbers of two digits use the shorter tab
                if (newx >= 9) {
                    // The loop ends with the last date's sets still held, so they are written here
                    // in the same oldest-first order.
                    historyDisplay += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (newx + 1) + getString(R.string.tab1) + holdPairs.get(holdPairs.size()-1-newx);
                }
                else {
                    historyDisplay += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (newx + 1) + getString(R.string.tab2) + holdPairs.get(holdPairs.size()-1-newx);
                }
            }
            holdPairs.clear();

            // Compares the full record count, so the notice appears whenever records were left
            // out; for example, 150 records show 120 plus the notice.
            if (reverseList.length > 120) {
                historyDisplay += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
            //////////////
            historyTv.setText(Html.fromHtml(historyDisplay));

        }

        //////////////////////////

        ImageView backbtn = findViewById(R.id.backArrowIV);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView gif = findViewById(R.id.droidonroidsgif);
        ImageView diffiiconIV = findViewById(R.id.diffiicon);
        TextView insDetailsTV = findViewById(R.id.insdetails);
        TextView addDetailsTV = findViewById(R.id.adddetails);

        TextView maintitleTV = findViewById(R.id.mainname);
        TextView primusclesTV = findViewById(R.id.primuscles);
        TextView secmusclesTV = findViewById(R.id.secmuscles);

        ImageView relbut1 = findViewById(R.id.relbutone);
        // Two related exercises are linked. Each opens its activity with CLEAR_TOP and SINGLE_TOP,
        // so an instance already in the back stack is brought forward and the screens above it are
        // removed.
        relbut1.setBackgroundResource(R.drawable.subtrapscableshrug);
        relbut1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gochest = new Intent(v.getContext(), wocableshrugs.class);
                gochest.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(gochest);
            }
        });

        TextView reltext1 = findViewById(R.id.reltextone);
        reltext1.setText("Cable Shrug");

        ImageView relbut2 = findViewById(R.id.relbuttwo);
        relbut2.setBackgroundResource(R.drawable.subtrapsstandingdumbelluprightrow);
        relbut2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gochest = new Intent(v.getContext(), wostandingdumbbelluprightrow.class);
                gochest.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(gochest);
            }
        });

        TextView reltext2 = findViewById(R.id.reltexttwo);
        reltext2.setText("Standing Dumbbell Upright Row");

        insDetailsTV.setText(insdetails);
        addDetailsTV.setText(adddetails);
        maintitleTV.setText(mainname);
        primusclesTV.setText(primuscles);
        secmusclesTV.setText(secmuscles);
        diffiiconIV.setImageResource(diffiicon);
        gif.setBackgroundResource(droidonroidsgif);



        //Custom Workouts
        context = this;
        // context was assigned just above, before this listener exists, so the dialog's adapters
        // receive this activity.
        ImageView addToWorkoutFloatingBtn = findViewById(R.id.addtowobtn);

        addToWorkoutFloatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // This runs on every resume rather than once in onCreate, so the menu is set up again
        // whenever the screen returns.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            // Free users get an ad placed into adViewParentLayout through the application object,
            // which must be an ApplicationOnCreateCode for the cast to succeed.
            LinearLayout adViewParent = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode thisApplication = (ApplicationOnCreateCode) (this).getApplication();
            thisApplication.placeAd(adViewParent);
        }
    }
}
