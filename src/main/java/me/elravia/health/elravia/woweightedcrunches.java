/*
 * Shows one exercise's screen with info, graphs and history tabs, and lets the user add the
 * exercise to a custom workout. onCreate picks a pro or free layout and configures two line
 * charts. It then reads the exercise's history string from shared preferences, stored as
 * time:reps:weight records separated by semicolons, and turns it into per-day points for estimated
 * one-rep max and total volume. The same string is rendered newest-first as HTML text on the
 * history tab. The add-to-workout dialog lists workouts whose difficulty is "Custom", swaps to a
 * set editor, and saves into MainWorkouts.workoutsMap before writing that map to file.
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class woweightedcrunches extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set to this activity at the end of onCreate. The dialog's list adapters are built from it,
     * so the dialog may only open after onCreate has finished.
     */
    private Activity context;
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Name of the custom workout picked in the dialog's first page. The save handler reads it, so
     * it must be set by an item click before save can run.
     */
    private String woname;
    private final String mainname;
    private final String primuscles;
    private final String secmuscles;
    private final String insdetails;
    private final String adddetails;
    /**
     * Drawable resource id for the difficulty image, applied to the info tab's ImageView.
     */
    private final int diffiicon;
    private final int droidonroidsgif;

    /**
     * Fills the fixed texts and resource ids that onCreate copies into the info tab's views.
     */
    public woweightedcrunches() {
        mainname = "Weighted Crunches";
        primuscles = "Abdominals";
        secmuscles = "Obliques";
        insdetails = "1. Lie flat on your back and place your feet on the ground.\n\n2. Hold the weight to your chest or above your head.\n\n3. Begin to raise your shoulders off the floor while you exhale. Keep your lower back planted on the floor.\n\n4. Once your shoulders are approx 4 inches off the floor you may inhale as you lower to the starting position.\n\n5. Repeat for the required number of repetitions.";
        adddetails = "If this is too difficult you may try the same exercise without any weights, instead tuck your hands under your head and it may aid support to your neck.\n\nThis may be done with a plate, medicine ball or dumbell. You can add more weight if the exercise is too easy for you.\n\nTo target the obliques you may crunch to the side, alternating each side per repetition.\n\nTip: To get the abs to show you need to have a good balanced diet.";
        diffiicon = R.drawable.mediumdif;
        droidonroidsgif = R.drawable.subabweightedcrunchesgif;
    }

    /**
     * Builds a two-page dialog. The first page lists custom workouts, and a click on one swaps the
     * dialog's content to the second page, where sets are edited and saved. The three edit lists
     * stay in step by index, one entry per set. They are shared by the edit adapter and the
     * add-set and save handlers. Every one of these handlers closes over the same lists and
     * this.woname.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater li = LayoutInflater.from(ctx);
        View promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);

        // The no-title feature is requested before setContentView, because Android rejects feature
        // requests once content has been set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // get 'MY CUSTOM WORKOUTS' to display within workout display
        String myworkoutname;
        // Only workouts whose getDifficulty() is exactly "Custom" are offered. If there are none,
        // the list stays empty and the helper text below becomes visible.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        for (String workoutname : MainWorkouts.workoutsMap.keySet()) {
            if(MainWorkouts.workoutsMap.get(workoutname).getDifficulty().equals("Custom")){
                myworkoutname = workoutname;
                mycworkoutlist.add(myworkoutname);
            }
        }

        Button closeBtn = promptsView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = promptsView.findViewById(R.id.exerciseToWoHelperTv);
        ListView exerciseListView = promptsView.findViewById(R.id.exercisetowolistv);

        View alertLayout2 = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = alertLayout2.findViewById(R.id.editExerciseWeightDisplayTv);

        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // Each list is seeded with one placeholder set (label "#", 0 reps, weight 0), so the
        // editor opens with one row and the save check always finds at least one set unless the
        // adapter removes it.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = alertLayout2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = alertLayout2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = alertLayout2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = alertLayout2.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = alertLayout2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = alertLayout2.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = alertLayout2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = alertLayout2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = alertLayout2.findViewById(R.id.supersetEditText);

        // Uses the context field rather than ctx, which is why onCreate must have assigned it
        // first.
        exercisetoworkoutlistadapter extovlistadatper = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exerciseListView.setAdapter(extovlistadatper);
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exerciseListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stores the picked name in the field, not a local, because the save handler runs
                // later and reads this.woname.
                woname = mycworkoutlist.get(position);

                // Free users are blocked once the chosen workout already has 12 or more exercises.
                // For example, a workout with 12 exercises shows the upgrade dialog and logs the
                // limit event, and the second page is never shown.
                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                }else{
                    // The displayed title drops the ".custom" suffix from the map key, while
                    // woname keeps the full key for the later map lookup.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subabweightedcrunchesgif);
                    exerciseNametv.setText("Weighted Crunches");
                    // The adapter is created here and receives the three shared lists. addSetBtn
                    // lives only on the second page, which appears only after this line has run,
                    // so its notifyDataSetChanged call finds a non-null adapter.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Swaps the same dialog to the editor page instead of opening a second dialog,
                    // so closeBtn, cancelBtn and save all dismiss one window.
                    dialog.setContentView(alertLayout2);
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
                // On success, save adds to the workout, refreshes the list if one is showing,
                // persists, logs, dismisses the dialog and then shows a confirmation.
                if(editSets.size() != 0) {
                    String reps = "";
                    String weight = "";
                    // Joins the per-set values with semicolons and trims the trailing one. For
                    // example, reps [8, 10, 12] become "8;10;12" and weights [20.0, 22.5] become
                    // "20.0;22.5". The trim needs at least one entry, which the size check above
                    // guarantees.
                    for (int i = 0; i < editReps.size(); i++) {
                        reps = reps + String.valueOf(editReps.get(i)) + ";";
                    }
                    reps = reps.substring(0, reps.length() - 1);
                    for (int i = 0; i < editWeight.size(); i++) {
                        weight = weight + String.valueOf(editWeight.get(i)) + ";";
                    }
                    weight = weight.substring(0, weight.length() - 1);

                    // The superset text is passed only while the checkbox is ticked, otherwise
                    // null. Unticking also clears the field in the listener below.
                    String superset = null;

                    if(supersetcheckbox.isChecked()){
                        superset = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's index in helperUtils.maintitle so the matching entries
                    // of imgid and exerciseClass are stored with it. If the title is not found,
                    // index 0 is used.
                    int positionToAdd = 0;
                    for(int i = 0; i < helperUtils.maintitle.length; i++){
                        if(helperUtils.maintitle[i].equals("Weighted Crunches")){
                            positionToAdd = i;
                            break;
                        }
                    }

                    // The number of sets passed is editSets.size(), and the reps and weight
                    // strings built above carry one value per set in the same order.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Weighted Crunches", editSets.size(), reps, weight, helperUtils.imgid[positionToAdd], helperUtils.exerciseClass[positionToAdd], null, null, superset);

                    // mcwl is only refreshed when it exists, so saving works whether or not the
                    // workout list screen has been created.
                    if(MainWorkouts.mcwl != null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    //save data
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Weighted Crunches", editSets.size(), reps, weight, superset);

                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }else{
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Appends a new placeholder row to all three lists together so their indices stay
                // aligned, then redraws the editor.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard that may still be open from a row being edited. Any
                // exception here is ignored so adding a set never fails on it.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {

                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When ticked, the superset field is shown and focused. When unticked, it is
                // hidden and emptied, so a stale name is not kept on screen.
                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else{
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

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        // Work runs in this order: choose the layout, set up both charts, build chart data from
        // history, wire the tab buttons, render the history text, fill the info tab, then set the
        // context field and enable the add-to-workout button.
        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts. The free layout is expected to contain the
        // upgrade1, upgrade2 and adViewParentLayout views used later.
        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTv = findViewById(R.id.historyTV);

        final LineChart oneRmChart = findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = findViewById(R.id.volumeGraph);

        // OneRM
        // enable touching
        oneRmChart.setTouchEnabled(true);
        // enable/disable dragging in highlighted mode
        oneRmChart.setHighlightPerDragEnabled(true);
        //remove description label
        oneRmChart.getDescription().g(false);
        //no data
        oneRmChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRmChart.setNoDataTextColor(Color.RED);
        //x axis
        h_2 xAxis = oneRmChart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);

        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);


        // X values are whole hours since the epoch, built from record times further down. The
        // formatter multiplies back to milliseconds and prints day and short month. For example,
        // value 24 becomes 86,400,000 ms, which is 02 Jan in a UTC default zone.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // "value" represents the position of the label on the axis (x or y)
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long hours = TimeUnit.HOURS.toMillis((long) value);

                return sdf.format(new Date(hours));
            }
        });

        //y axis
        i_2 leftAxis = oneRmChart.getAxisLeft();

        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);

        leftAxis.h(Color.rgb(155, 92, 116));

        i_2 rightAxis = oneRmChart.getAxisRight();
        // Both charts use only the left value axis.
        rightAxis.g(false);

        // Volume Chart
        //enable touching
        volumeChart.setTouchEnabled(true);
        //enable/disable dragging in highlighted mode
        volumeChart.setHighlightPerDragEnabled(true);
        //remove description label
        volumeChart.getDescription().g(false);
        //no data
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        //x Axis
        h_2 volumeGraphXAxis = volumeChart.getXAxis();
        volumeGraphXAxis.N(3f);
        volumeGraphXAxis.M(3f);

        volumeGraphXAxis.S(h_2.a_2.BOTTOM);
        volumeGraphXAxis.i(10f);
        volumeGraphXAxis.G(true);
        volumeGraphXAxis.H(false);
        volumeGraphXAxis.h(Color.rgb(155, 92, 156));
        volumeGraphXAxis.F(true);

        // Same hours-to-date label formatter as the one-rep-max chart, so both x axes show
        // matching dates.
        volumeGraphXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // "value" represents the position of the label on the axis (x or y)

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long hours = TimeUnit.HOURS.toMillis((long) value);

                return sdf.format(new Date(hours));

            }
        });

        // y Axis
        i_2 volumeGraphLeftAxis = volumeChart.getAxisLeft();

        volumeGraphLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeGraphLeftAxis.H(true);
        volumeGraphLeftAxis.J(true);
        volumeGraphLeftAxis.E(0f);
        volumeGraphLeftAxis.j(0f);

        volumeGraphLeftAxis.h(Color.rgb(155, 92, 116));

        i_2 rightAxisVolume = volumeChart.getAxisRight();
        rightAxisVolume.g(false);


        // One point per calendar day in each list. The two lists grow together, so index i in
        // oneRM and in volume always refers to the same day.
        ArrayList<j_2> oneRM = new ArrayList<>();
        ArrayList<j_2> volume = new ArrayList<>();

        String exercise = "Weighted Crunches";

        // "n/a" is the default when no history has been saved for this exercise. Both it and an
        // empty string skip the graph block below.
        String choppedupstring = helperUtils.getStringSharedPref(exercise, "n/a");

        // free version
        if(!helperUtils.isPro){
            Button upgrade1Btn = findViewById(R.id.upgrade1);
            Button upgrade2Btn = findViewById(R.id.upgrade2);
            upgrade1Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeChart.setVisibility(View.INVISIBLE);
            oneRmChart.setVisibility(View.INVISIBLE);
            choppedupstring = "";
        }

        if (!(choppedupstring.equals("n/a") | choppedupstring.equals(""))) {

            // Records are read oldest to newest as stored. The same-day merge below only compares
            // against the last point, so it relies on the records for one day being adjacent.
            final String[] history = choppedupstring.split(";");

            for (String s : history) {

                String[] dataset = s.split(":");
                // Each record must have at least three colon-separated fields: epoch milliseconds,
                // reps, then weight. A malformed record throws here.
                Long timeOfRecord = Long.valueOf(dataset[0]);
                int reps = Integer.valueOf(dataset[1]);
                Float weight = Float.valueOf(dataset[2]);

                // check if metric or imperial
                OverallDataWFloat o = MainWorkouts.overAllWFloat.get(dataset[0]);
                if(o != null){
                    if(!o.getMetric()){
                        // imperial
                        weight = weight / helperUtils.metricConversion;
                    }
                }else{
                    // use stored preference
                    if(!helperUtils.isMetric){
                        // imperial
                        weight = weight / helperUtils.metricConversion;
                    }
                }

                // For more than one rep the estimate is weight × (1 + reps/30). For example, 20 ×
                // (1 + 10/30) ≈ 26.67. A single rep gives the weight itself, and zero or negative
                // reps give 0.
                Float eOneRM;
                if (reps > 1) {
                    eOneRM = weight * (1f + ((float) reps / 30f));
                } else if (reps == 1) {
                    eOneRM = weight;
                } else {
                    eOneRM = 0f;
                }

                // convert to imperial
                if(!helperUtils.isMetric){
                    eOneRM *= helperUtils.metricConversion;
                    weight *= helperUtils.metricConversion;
                }

                //x values need to be hours for it to work

                //move to 22:59:59.999 of that day, in the hour format
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timeOfRecord));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                long timeOfDay = calendar.getTimeInMillis();

                //hours
                long timeEOfDayToAdd = timeOfDay/1000/60/60;

                // The first record always starts a new point. Later records are grouped by
                // comparing the yyyyMMdd text of their hour value with that of the last point's
                // f() value, each converted back to milliseconds.
                int oneRMSize = oneRM.size();
                if(oneRM.size() == 0){
                    oneRM.add(new j_2(timeEOfDayToAdd,eOneRM));
                    volume.add(new j_2(timeEOfDayToAdd,weight*reps));

                }else{

                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    String UISDate = sdf.format(new Date(timeEOfDayToAdd*(60*60*1000)));
                    String oneRmSelectedDate = sdf.format(new Date((long)oneRM.get((oneRMSize-1)).f()*(60*60*1000)));

                    // On the same day, eOneRM is passed to e() only when the last point's c() is
                    // smaller, so the day keeps its highest estimate. The volume point is set to
                    // its c() plus weight × reps. For example, sets of 10×20 and 8×25 on one day
                    // total 400.
                    if(UISDate.equals(oneRmSelectedDate)){

                        if(oneRM.get((oneRMSize - 1)).c() < eOneRM){
                            oneRM.get((oneRMSize - 1)).e(eOneRM);
                        }

                        volume.get((oneRMSize - 1)).e(volume.get((oneRMSize - 1)).c() + (weight * reps));

                    }else{
                        // new day
                        oneRM.add(new j_2(timeEOfDayToAdd,eOneRM));
                        volume.add(new j_2(timeEOfDayToAdd,weight*reps));
                    }

                }


            }

            // A single point gets its own x-axis setup before both charts receive the 24f setting
            // used in every case.
            if(oneRM.size() == 1){
                xAxis.L(1, true);
                xAxis.I(24f);
                volumeGraphXAxis.L(1, true);
                volumeGraphXAxis.I(24f);
            }else{
                xAxis.I(24f);
                volumeGraphXAxis.I(24f);
            }

            int ordersize = oneRM.size();

            // At least one point exists here, because the block only runs on a non-empty history
            // and each record adds or updates a point.
            float minOneRm = oneRM.get(0).c();
            float maxOneRm = oneRM.get(0).c();
            float minVolume = volume.get(0).c();
            float maxVolume = volume.get(0).c();

            for(int i = 0; i < ordersize; i++){
                if(oneRM.get(i).c() < minOneRm){
                    minOneRm = oneRM.get(i).c();
                }
                if(oneRM.get(i).c() > maxOneRm){
                    maxOneRm = oneRM.get(i).c();
                }
                if(volume.get(i).c() < minVolume){
                    minVolume = volume.get(i).c();
                }
                if(volume.get(i).c() > maxVolume){
                    maxVolume = volume.get(i).c();
                }
            }

            // With two or more days, a narrow range gets G lowered below the minimum. For example,
            // max 100 and min 80 give a spread of 20, 20/100 = 0.2 < 0.3, so G = 80 − 10 = 70. If
            // that would be negative, G is set to 0 instead.
            if(ordersize != 1){
                if(((maxOneRm - minOneRm) / maxOneRm) < 0.3){
                    if((minOneRm - ((maxOneRm - minOneRm) * 0.5f)) < 0){
                        leftAxis.G = 0;
                    }else{
                        leftAxis.G = (minOneRm - ((maxOneRm - minOneRm) * 0.5f));
                    }
                }

                if(((maxVolume - minVolume) / maxVolume) < 0.3){
                    if((minVolume - ((maxVolume - minVolume) * 0.5f)) < 0){
                        volumeGraphLeftAxis.G = 0;
                    }else{
                        volumeGraphLeftAxis.G = (minVolume - ((maxVolume - minVolume) * 0.5f));
                    }
                }
            }

            // Each chart gets its own data set and data object. Labels carry the current weight
            // unit from helperUtils.
            l_2 set1 = new l_2(oneRM, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            //text color
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(volume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            //text color
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // create a data object with the data sets
            k_2 data = new k_2(set1);

            oneRmChart.setData(data);
            oneRmChart.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(set2);

            volumeChart.setData(data2);
            volumeChart.setMaxVisibleValueCount(10);


            // Redraws both charts so the newly set data and axis settings appear.
            oneRmChart.invalidate();
            volumeChart.invalidate();
        }

        // Groups setup
        final LinearLayout graphsLayoutView = (LinearLayout) findViewById(R.id.graphsLayout);


        final LinearLayout historyLayoutView = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayoutView = (LinearLayout) findViewById(R.id.infoLayout);
        final Button infoBtnRef = infoBtn;


        // The three tab buttons show exactly one of the three layouts and highlight the chosen
        // button in the darker blue, with the other two in light blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayoutView.setVisibility(View.GONE);
                historyLayoutView.setVisibility(View.GONE);
                infoLayoutView.setVisibility(View.VISIBLE);
                infoBtnRef.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });
        final Button graphButtonRef = graphBtn;
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayoutView.setVisibility(View.VISIBLE);
                historyLayoutView.setVisibility(View.GONE);
                infoLayoutView.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtnRef.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayoutView.setVisibility(View.GONE);
                historyLayoutView.setVisibility(View.VISIBLE);
                infoLayoutView.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphButtonRef.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtnRef.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // History

        String strghist = helperUtils.getStringSharedPref(exercise, "n/a");

        String histtext;

        if ((strghist.equals("n/a") | strghist.equals(""))) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            histtext = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

        } else {

            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            String last = "";
            // The records are reversed so the newest comes first. The first heading uses the
            // newest record's date, and last tracks the previous record's timestamp for the day
            // comparison.
            final String[] history = strghist.split(";");

            //order list
            String[] orderedlist = new String[history.length];
            for (int i = 0; i < history.length; i++) {
                orderedlist[i] = history[history.length - 1 - i];
            }

            last = orderedlist[0].split(":")[0];
            histtext = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(last)) + "</u></b></big><br /><br />";

            final ArrayList<String> currentdaydata = new ArrayList<>();
            int historycount = 0;
            // Records past the first 120 are skipped but still iterated. Each record's sets are
            // buffered in currentdaydata until the readable date changes. The buffered day is then
            // written out before the new date heading.
            for (String s : orderedlist) {
                // Rendering stops once historycount reaches 120. The "Showing last 120 results"
                // note below is added when more records exist.
                if (historycount < 120) {
                    String[] parts = s.split(":");
                    String currentTime = parts[0];

                    //get weight unit text
                    OverallDataWFloat o = MainWorkouts.overAllWFloat.get(parts[0]);
                    String weightUnit = "";
                    if(o != null){
                        if(o.getMetric()){
                            // metric
                            weightUnit = "kg";
                        }else{
                            // imperial
                            weightUnit = "lb";
                        }
                    }else{
                        // get default weight unit from shared pref
                        weightUnit = helperUtils.getWeightUnit();
                    }

                    String date = helperUtils.formatDateTimeReadable(Long.valueOf(currentTime));

                    if (helperUtils.formatDateTimeReadable(Long.valueOf(last)).equals(date)) {

                        // same day
                    } else {
                        //new day format data

                        //previous day metadata
                        for(int c = 0; c < currentdaydata.size(); c++){
                            if(c >= 9){
                                histtext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (c + 1) + getString(R.string.tab1) + currentdaydata.get(currentdaydata.size() - 1 - c);
                            }else{
                                histtext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (c + 1) + getString(R.string.tab2) + currentdaydata.get(currentdaydata.size() - 1 - c);
                            }
                        }
                        // The buffer is cleared before the new day's first set is added, so no set
                        // is printed twice.
                        currentdaydata.clear();
                        histtext += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + date + "</u></b></big><br /><br />";

                    }

                    currentdaydata.add("<big>" + parts[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(parts[2])) + "</big> <small>" + weightUnit + "</small><br />");

                    last = parts[0];
                    historycount++;
                }
            }

            //final day
            for(int i = 0; i < currentdaydata.size(); i++){
                if(i >= 9){
                    histtext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (i + 1) + getString(R.string.tab1) + currentdaydata.get(currentdaydata.size() - 1 - i);
                }else{
                    histtext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (i + 1) + getString(R.string.tab2) + currentdaydata.get(currentdaydata.size() - 1 - i);
                }

            }
            currentdaydata.clear();
            // The note is added only when more records exist than the 120 that were rendered.
            if(orderedlist.length > 120){
                histtext += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        historyTv.setText(Html.fromHtml(histtext));

        // back button
        ImageView backButton = findViewById(R.id.backArrowIV);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow does the same as the system back action.
                woweightedcrunches.this.onBackPressed();
            }
        });


        // Info tab
        GifTextView thegif = findViewById(R.id.droidonroidsgif);
        // The info tab uses the resource ids and texts set in the constructor. The local views
        // named insdetails, adddetails and diffiicon shadow the fields, which is why the fields
        // are reached through this.
        thegif.setBackgroundResource(droidonroidsgif);
        ImageView diffiicon = findViewById(R.id.diffiicon);
        TextView insdetails = findViewById(R.id.insdetails);
        TextView adddetails = findViewById(R.id.adddetails);

        ((TextView) findViewById(R.id.mainname)).setText(mainname);
        ((TextView) findViewById(R.id.primuscles)).setText(primuscles);
        ((TextView) findViewById(R.id.secmuscles)).setText(secmuscles);

        ImageView relexone = findViewById(R.id.relbutone);
        // Each related-exercise image opens that exercise's activity. CLEAR_TOP with SINGLE_TOP
        // reuses an instance already in the task and clears activities above it instead of
        // stacking a new copy.
        relexone.setBackgroundResource(R.drawable.subabreversecrunches);
        relexone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woreversecrunches.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        ((TextView) findViewById(R.id.reltextone)).setText("Reverse Crunches");

        ImageView relextwo = findViewById(R.id.relbuttwo);
        relextwo.setBackgroundResource(R.drawable.subabsittingtwist);
        relextwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wosittingtwist.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        ((TextView) findViewById(R.id.reltexttwo)).setText("Sitting Twists");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);

        diffiicon.setImageResource(this.diffiicon);

        // Assigned before the add-to-workout button is wired, so the dialog's adapters never get a
        // null context.
        context = this;

        ImageView addtoworkoutbutton = findViewById(R.id.addtowobtn);
        addtoworkoutbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        //set bottom menu
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if(!helperUtils.isPro){
            // ads
            LinearLayout adViewLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewLayout);
        }
    }
}
