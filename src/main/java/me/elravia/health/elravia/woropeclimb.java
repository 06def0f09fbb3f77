/*
 * Shows one exercise screen with three tabs: instructions, a text history of logged sets, and two
 * line charts of per-day estimated one-rep max and total volume. Both the history and the charts
 * parse the same shared-preference string stored under the exercise name, whose entries are
 * separated by ';' and each read as epochMillis:reps:weight. Free users get upgrade buttons and
 * ads instead of chart data. A dialog adds the exercise to one of the user's custom workouts.
 * Picking a workout on its first page sets woname and swaps in a second page, whose set lists and
 * save button use that choice.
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

/**
 * Each instance carries fixed text and drawable ids for one exercise. mainname is also the
 * preference key for history, and the name looked up in helperUtils.maintitle when saving to a
 * workout.
 */
public class woropeclimb extends androidx.appcompat.app.AppCompatActivity {
    /**
     * A new adapter is built on each workout pick. The add-set button lives on the second dialog
     * page, which is only shown after a pick, so the adapter exists by the time that button can be
     * pressed.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    private final int diffiicon, droidonroidsgif;
    private final String mainname, primuscles, secmuscles, insdetails, adddetails;
    /**
     * Assigned in onCreate just before the add-to-workout button gets its listener, so it is set
     * whenever the dialog opens. Both dialog list adapters receive this field rather than the ctx
     * parameter.
     */
    private Activity context;


    /**
     * The activity framework creates the screen through this no-argument constructor, so all
     * per-exercise data is fixed here rather than passed in.
     */
    public woropeclimb(){
        this.mainname = "Rope Climb";
        this.primuscles = "Lats, Middle Back";
        this.secmuscles = "Shoulders, Traps, Forearms, Biceps";
        this.insdetails = "1. Grab the rope with both hands. Hands should be above your head and apart from each other.\n\n2. Pull down on the rope as you make a small jump.\n\n3. Now wrap the rope around one leg by using your feet to pinch the rope. Reach up as high as possible with your arms and grab the rope.\n\n4. Free the rope from your feet and pull your body up with your arms.\n\n5. Move up further by repeating steps 3 and 4.\n\n6. Lower yourself by freeing the rop from your feet and sliding down the rope.";
        this.adddetails = "Make sure you grip the rope tightly as you could fall and injure yourself with a bad grip.";
        this.diffiicon = R.drawable.harddif;
        this.droidonroidsgif = R.drawable.sublatsropeclimbgif;
    }
    /**
     * Written by the workout list click and read by the save button, so a save always targets the
     * last workout picked.
     */
    private String woname;
    /**
     * Builds one dialog whose content is replaced in place. Page one lists the custom workouts,
     * and a pick passes the pro limit check and then shows page two for entering sets and saving.
     * The close and cancel buttons dismiss that same Dialog.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx){
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View exercisetoworkoutone = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog exerciseToWorkoutDialog = new Dialog(ctx);
        // A window feature must be requested before content is added, so this call has to stay
        // ahead of setContentView.
        exerciseToWorkoutDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        exerciseToWorkoutDialog.setContentView(exercisetoworkoutone);
        // Runs after the content is set so the window wraps the inflated layout instead of using
        // the default dialog size.
        exerciseToWorkoutDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        exerciseToWorkoutDialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Keeps only workouts whose difficulty is "Custom". The list order follows the key
        // iteration order of workoutsMap.
        for(String workoutName : MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(workoutName).getDifficulty().equals("Custom")){
                mycworkoutlist.add(workoutName);
            }
        }


        final Button closeBtn, cancelEditAddExerciseBtn, editAddSetBtn, saveEditExerciseBtn;
        final TextView workoutnametextview, exerciseToWoHelperTv, exerciseNametv;
        final ListView exercisetowoListView, exercisetowolistv;
        final GifTextView exerciseIV;
        final CheckBox supersetcheckbox;
        final EditText supersetEditText;

        closeBtn = (Button) exercisetoworkoutone.findViewById(R.id.closeBtn);
        exerciseToWoHelperTv = (TextView) exercisetoworkoutone.findViewById(R.id.exerciseToWoHelperTv);
        exercisetowolistv = (ListView) exercisetoworkoutone.findViewById(R.id.exercisetowolistv);

        // Page two is inflated up front so its views can be wired before any pick swaps it in.
        View exercisetoworkouttwo = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = (TextView) exercisetoworkouttwo.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Set all the selected workout details to an array so that we can use it to fill the list easier

        final ArrayList<String> editSets = new ArrayList<>();
        // The three lists are parallel: index i is the label, reps and weight of set i. They are
        // handed to EditExerciseListAdapter, and the add-set button appends to all three at once
        // so their lengths stay equal.
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // Seeds one blank set so page two opens with a row. An untouched save therefore stores one
        // set with reps "0" and weight "0.0".
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0F);


        workoutnametextview = (TextView) exercisetoworkouttwo.findViewById(R.id.workoutnametextview);
        exerciseIV = (GifTextView) exercisetoworkouttwo.findViewById(R.id.exerciseIV);
        exerciseNametv = (TextView) exercisetoworkouttwo.findViewById(R.id.exerciseNametv);
        exercisetowoListView = (ListView) exercisetoworkouttwo.findViewById(R.id.exercisetowoListView);
        cancelEditAddExerciseBtn = (Button) exercisetoworkouttwo.findViewById(R.id.cancelEditAddExerciseBtn);
        editAddSetBtn = (Button) exercisetoworkouttwo.findViewById(R.id.editAddSetBtn);
        saveEditExerciseBtn = (Button) exercisetoworkouttwo.findViewById(R.id.saveEditExerciseBtn);
        supersetcheckbox = (CheckBox) exercisetoworkouttwo.findViewById(R.id.supersetcheckbox);
        supersetEditText = (EditText) exercisetoworkouttwo.findViewById(R.id.supersetEditText);

        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // Show the helper text when the user has no custom workouts yet
        if(mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }else{
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }




        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                woname = mycworkoutlist.get(position);
                // Free users are stopped when the chosen workout already holds 12 or more
                // exercises. For example, with 12 exercises the upgrade dialog shows, the limit is
                // logged, and the dialog stays on page one.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else{
                    // Only the displayed name drops ".custom"; woname keeps the full map key for
                    // the save.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);

                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);

                    // Swapping the content view keeps one Dialog object, which is why the page-two
                    // buttons can dismiss exerciseToWorkoutDialog directly.
                    exerciseToWorkoutDialog.setContentView(exercisetoworkouttwo);
                }


            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exerciseToWorkoutDialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no sets, a message is shown and the dialog stays open. Otherwise the
                // workout is updated, saved and the dialog is closed.
                if(editSets.size() != 0){
                    // Add the exercise details to the selected workout and save the workouts

                    String selectedReps = "";
                    // Joins the reps with ';' and cuts the trailing separator. For example, [8,
                    // 10] becomes "8;10;" and then "8;10". The cut relies on the list being
                    // non-empty, which the editSets check above stands for.
                    for (int i = 0; i < editReps.size(); i++){
                        selectedReps += editReps.get(i) + ";";
                    }
                    selectedReps = selectedReps.substring(0, selectedReps.length()-1);


                    String selectedWeight = "";
                    // Float concatenation always writes a decimal point, so weights [20.5, 0]
                    // become "20.5;0.0".
                    for (int i = 0; i < editWeight.size(); i++){
                        selectedWeight += editWeight.get(i) + ";";
                    }
                    selectedWeight = selectedWeight.substring(0, selectedWeight.length()-1);

                    // Null means no superset. When the box is ticked, the field text is stored as
                    // typed, without parsing, and may be empty.
                    String supersetIndex = null;


                    if(supersetcheckbox.isChecked()){
                        supersetIndex = supersetEditText.getText().toString();
                    }

                    int iconid = 0;

                    // Finds this exercise's position in helperUtils.maintitle to pick the matching
                    // entries of imgid and exerciseClass. If the name is not found, iconid stays 0
                    // and index 0 is used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++){
                        if(helperUtils.maintitle[i].equals(mainname)){
                            iconid = i;
                            break;
                        }
                    }

                    // The set count passed is editSets.size(), which matches the number of
                    // ';'-separated values in the two strings while the lists stay parallel.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), selectedReps, selectedWeight, helperUtils.imgid[iconid], helperUtils.exerciseClass[iconid], null, null, supersetIndex);


                    // The main workouts list adapter may not exist yet, so it is refreshed only
                    // when present.
                    if(MainWorkouts.mcwl != null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Writes the whole map to file after the in-memory change, so a restart sees
                    // the added exercise.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), selectedReps, selectedWeight, supersetIndex);

                    exerciseToWorkoutDialog.dismiss();

                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }else{
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }

            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends a blank set to all three lists together to keep their indices aligned,
                // then redraws the rows.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0F);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hiding the keyboard is cosmetic, so any failure getting the input service is
                // ignored.
                try{
                    InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch(Exception e){}
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking clears the field, so ticking again starts from an empty superset
                // index. Save reads the field only while the box is ticked.
                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exerciseToWorkoutDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Chooses the pro or free layout first. Views such as upgrade1, upgrade2 and
        // adViewParentLayout are looked up only for free users, so they are expected in the free
        // layout.
        super.onCreate(savedInstanceState);

        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn, graphBtn, historyBtn;
        final LinearLayout graphsLayout, historyLayout, infoLayout;
        final TextView historyTextView;
        final LineChart oneRMGraph, volumeGraph;

        infoBtn = (Button) findViewById(R.id.infoBtn);
        graphBtn = (Button) findViewById(R.id.graphBtn);
        historyBtn = (Button) findViewById(R.id.historyBtn);
        graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        historyTextView = (TextView) findViewById(R.id.historyTV);
        oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts get identical setup apart from colours. Touch and drag highlighting let the
        // user inspect points.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 oneRM_mv_x_axis = oneRMGraph.getXAxis();
        oneRM_mv_x_axis.N(3f);
        oneRM_mv_x_axis.M(3f);
        oneRM_mv_x_axis.S(h_2.a_2.BOTTOM);
        oneRM_mv_x_axis.i(10f);
        oneRM_mv_x_axis.G(true);
        oneRM_mv_x_axis.H(false);
        oneRM_mv_x_axis.h(Color.rgb(155, 92, 156));
        oneRM_mv_x_axis.F(true);
        // X values are whole hours since the epoch (see tempstartOfDay below). The formatter turns
        // hours back into milliseconds and prints the day and short month in the default time
        // zone.
        oneRM_mv_x_axis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());
                long epochMillis = TimeUnit.HOURS.toMillis((long) value);
                return format.format(new Date(epochMillis));
            }
        });

        i_2 oneRM_mv_r_axis = oneRMGraph.getAxisLeft();
        oneRM_mv_r_axis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRM_mv_r_axis.H(true);
        oneRM_mv_r_axis.J(true);
        oneRM_mv_r_axis.E(0f);
        oneRM_mv_r_axis.j(0f);
        oneRM_mv_r_axis.h(Color.rgb(155, 92, 116));

        // Only the left axis carries values; the right axis is switched off on both charts.
        oneRMGraph.getAxisRight().g(false);



        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 wlifted_mv_x_axis = volumeGraph.getXAxis();
        wlifted_mv_x_axis.N(3f);
        wlifted_mv_x_axis.M(3f);
        wlifted_mv_x_axis.S(h_2.a_2.BOTTOM);
        wlifted_mv_x_axis.i(10f);
        wlifted_mv_x_axis.G(true);
        wlifted_mv_x_axis.H(false);
        wlifted_mv_x_axis.h(Color.rgb(155, 92, 156));
        wlifted_mv_x_axis.F(true);
        wlifted_mv_x_axis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());
                long epochMillis = TimeUnit.HOURS.toMillis((long) value);
                return format.format(new Date(epochMillis));
            }
        });

        i_2 wlifted_mv_r_axis = volumeGraph.getAxisLeft();
        wlifted_mv_r_axis.e0(i_2.b_2.OUTSIDE_CHART);
        wlifted_mv_r_axis.H(true);
        wlifted_mv_r_axis.J(true);
        wlifted_mv_r_axis.E(0f);
        wlifted_mv_r_axis.j(0f);
        wlifted_mv_r_axis.h(Color.rgb(155, 92, 116));

        volumeGraph.getAxisRight().g(false);

        // One entry per calendar day in each list: the day's highest estimated one-rep max and the
        // day's summed reps times weight.
        ArrayList<j_2> workoutoneRMValues = new ArrayList<>();
        ArrayList<j_2> workoutwlifted = new ArrayList<>();
        // "n/a" marks an exercise with no stored history.
        String historyData =  helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get upgrade links and hidden charts. Emptying historyData skips the whole
        // parsing block below, so no data reaches either chart.
        if(!helperUtils.isPro){
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent upgrade = new Intent(view.getContext(), BuyPro.class);
                    upgrade.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(upgrade);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);

            //Make sure there is no data plotted so that non-pro can't see it even if seeking
            historyData = "";
        }


        // The single '|' evaluates both sides, which is harmless here because neither comparison
        // has side effects; the block runs only for real history.
        if(!(historyData.equals("n/a") | historyData.equals(""))){
            String[] datapoints = historyData.split(";");
            for(String point : datapoints){
                String[] splittedpoint = point.split(":");
                Long x_axis_epoch = Long.valueOf(splittedpoint[0]);
                int reps = Integer.valueOf(splittedpoint[1]);
                Float weight = Float.valueOf(splittedpoint[2]);
                // The per-entry record, keyed by the raw timestamp string, says whether that entry
                // was logged in metric. Without a record, the current unit setting is assumed.
                OverallDataWFloat oadwf = MainWorkouts.overAllWFloat.get(splittedpoint[0]);

                boolean isMetricGraph = (oadwf != null) ? oadwf.getMetric() : helperUtils.isMetric;

                // Imperial entries are divided by metricConversion so the 1RM is computed in
                // metric. The block below multiplies back when the display is imperial, so a 100
                // lb entry shown in pounds goes 100/c then times c, which is 100 again.
                if(!isMetricGraph){
                    weight = (weight / helperUtils.metricConversion);
                }


                Float oneRepMax;
                // Using Epley formula for predicted 1RM
                if(reps > 1){
                    // Epley estimate: 100 for 8 reps gives 100 × (1 + 8/30) = 126.67. One rep
                    // gives the weight itself, and zero or negative reps give 0.
                    oneRepMax = weight *(1 + reps/30f);
                }else if(reps == 1){
                    oneRepMax = weight;
                }else{
                    oneRepMax = 0F;
                }

                // Converts both the estimate and the set weight into the display unit, so the
                // volume below is in the same unit as the axis label.
                if(!helperUtils.isMetric){
                    oneRepMax = oneRepMax * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // Moves every timestamp to 22:59:59.999 local time on its own day, so all entries
                // from one day map to the same x position.
                Calendar calendar = Calendar.getInstance();// creates calendar
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(x_axis_epoch));

                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                // Integer division to whole hours keeps x values small enough for float chart
                // values. The axis formatter and the comparison below multiply by 3600000 to get
                // milliseconds back.
                long tempstartOfDay = (calendar.getTimeInMillis()/1000)/60/60;


                int lastIndex = workoutoneRMValues.size();


                // The first parsed entry starts both series; later entries either merge into the
                // last point or append.
                if(workoutoneRMValues.size() == 0){
                    workoutoneRMValues.add(new j_2(tempstartOfDay, oneRepMax));
                    workoutwlifted.add(new j_2(tempstartOfDay, weight * reps));
                }else{
                    // No need to filter to beginning of day as can just look at datapoint before this one
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    format.setTimeZone(TimeZone.getDefault());
                    // Compares only against the immediately preceding point, so entries of one day
                    // merge only when they are adjacent in the history string.
                    String datepoint_larger = format.format(new Date(tempstartOfDay * 60 * 60 * 1000));
                    String datepoint_smaller = format.format(new Date((long) workoutoneRMValues.get(lastIndex - 1).f()*60*60*1000));

                    // Same day: the larger estimate is kept and this set's volume is added. For
                    // example, 100×5 and 100×8 on one day give a volume of 500+800=1300 and a 1RM
                    // of max(116.67, 126.67)=126.67.
                    if(datepoint_larger.equals(datepoint_smaller)){
                        // Replace the older point with a higher value
                        if(workoutoneRMValues.get(lastIndex-1).c() < oneRepMax){
                            workoutoneRMValues.get(lastIndex-1).e(oneRepMax);
                        }

                        workoutwlifted.get(lastIndex-1).e(workoutwlifted.get(lastIndex-1).c() + (weight * reps));
                    }else{
                        // Make new datapoint
                        workoutoneRMValues.add(new j_2(tempstartOfDay, oneRepMax));
                        workoutwlifted.add(new j_2(tempstartOfDay, weight * reps));
                    }

                }
            }

            // A chart with a single day gets a different x-axis label setup than a chart with
            // several days.
            if(workoutoneRMValues.size() == 1){
                oneRM_mv_x_axis.L(1, true);
                oneRM_mv_x_axis.I(24f);
                wlifted_mv_x_axis.L(1, true);
                wlifted_mv_x_axis.I(24f);
            }else{
                oneRM_mv_x_axis.I(24f);
                wlifted_mv_x_axis.I(24f);
            }



            // The two lists always have equal length because every append and merge touches both.
            // Min and max are seeded from the first point.
            int dataSize = workoutoneRMValues.size();
            float mins, maxs, mini, maxi;
            mins = maxs = workoutoneRMValues.get(0).c();
            mini = maxi = workoutwlifted.get(0).c();
            for(int i = 0; i < dataSize; i++){
                if(workoutoneRMValues.get(i).c() < mins){
                    mins = workoutoneRMValues.get(i).c();
                }

                if(workoutoneRMValues.get(i).c() > maxs){
                    maxs = workoutoneRMValues.get(i).c();
                }

                if(workoutwlifted.get(i).c() < mini){
                    mini = workoutwlifted.get(i).c();
                }

                if(workoutwlifted.get(i).c() > maxi){
                    maxi = workoutwlifted.get(i).c();
                }
            }

            // With only one point there is no spread to adjust, so the axis bottoms are left
            // alone.
            if(dataSize != 1){
                float diffs, diffi;
                diffs = maxs - mins;
                diffi = maxi - mini;

                // Make sure they fit on the graph - if top and bottom are too close (< 30% difference) lower the bottom of the graph a little to accommodate.
                if((diffs/maxs)<0.3){
                    float tempMin = mins - (diffs * 0.5F);
                    if(tempMin < 0){
                        oneRM_mv_r_axis.G = 0F;
                    }else{
                        oneRM_mv_r_axis.G = tempMin;
                    }

                }

                if((diffi/maxi)<0.3){
                    float tempMin = mini - (diffi * 0.5F);
                    if(tempMin < 0){
                        wlifted_mv_r_axis.G = 0F;
                    }else{
                        wlifted_mv_r_axis.G = tempMin;
                    }
                }
            }

            // Dataset labels include the current unit, matching the conversion applied above.
            l_2 oneRMDataSet = new l_2(workoutoneRMValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());// add entries to dataset
            oneRMDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 volumeDataSet = new l_2(workoutwlifted, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMDataSet.H0(true);
            oneRMDataSet.Q0(true);
            volumeDataSet.H0(true);
            volumeDataSet.Q0(true);


            oneRMDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));


            // Each chart gets its own data object, and invalidate forces a redraw with the new
            // data.
            oneRMGraph.setData(new k_2(oneRMDataSet));
            oneRMGraph.setMaxVisibleValueCount(10);

            volumeGraph.setData(new k_2(volumeDataSet));
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();


        }


        // Each tab button shows its own layout, hides the other two, and marks itself with the
        // darker blue while the others get the lighter one.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);

                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);

                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });


        // Get what the user did for this exercise in it's history
        String stats = helperUtils.getStringSharedPref(mainname, "n/a");

        // No stored history means the exercise has not been completed yet
        if(stats.equals("n/a") | stats.equals("")){
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            stats = "<br />" +
                    "<br />" +
                    "<b>Exercise not completed.</b>" +
                    "<br />" +
                    "<small>Come back when you've performed this exercise</small>" +
                    ".";
        }else{
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Reversing assumes the string is stored oldest first, so index 0 becomes the newest
            // entry.
            String[] alldata = stats.split(";");
            String[] all = new String[alldata.length];


            // Reverse the alldata array so we can put latest first
            for(int i = 0; i < alldata.length; i++){
                all[i] = alldata[alldata.length - 1 - i];
            }

            // Seeding date from the newest entry means the first loop pass matches it and writes
            // no duplicate date heading.
            String date = all[0].split(":")[0];


            stats = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(date)) + "</u></b></big><br />" +
                    "<br />";

            ArrayList<String> repsPerSet = new ArrayList<>();

            int set = 0;
            // Create and put everything in a string to create the list view
            for (int i = 0; i < all.length; i++){

                // The cap counts entries (sets), not days. The counter rises before each entry is
                // handled, so exactly 120 entries are rendered at most.
                if(set >= 120){ // Limit the amount of results shown
                    break;
                }else{
                    set++; // increment the set counter so we can limit the amount of results
                }


                String[] temp = all[i].split(":");
                OverallDataWFloat oadwf = MainWorkouts.overAllWFloat.get(temp[0]);

                // The unit label follows how each entry was logged, falling back to the current
                // unit when no record exists.
                String weightType = (oadwf != null) ? (oadwf.getMetric() ? "kg" : "lb") : helperUtils.getWeightUnit();


                // Grouping compares formatted readable dates, so one group holds exactly the
                // entries that format to the same text. A change of date flushes the previous
                // group's sets before its heading is written.
                if(!helperUtils.formatDateTimeReadable(Long.valueOf(date)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(temp[0])))){
                    // This condition just checks if it's moved onto the next datapoint, the string must be fully formed before then
                    for(int j = 0; j < repsPerSet.size(); j++){
                        if(j < 9){
                            // repsPerSet is filled newest first, so reading it backwards numbers
                            // the sets in stored order. For a day stored as A then B, the list
                            // holds B, A and prints Set 1 A, Set 2 B. Set numbers 1 to 9 use the
                            // tab2 separator, and 10 and up use tab1.
                            stats += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j+1) + getString(R.string.tab2) +  repsPerSet.get(repsPerSet.size()-(1+j)); // Reversing order so latest set at the top
                        }else{
                            stats += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j+1) + getString(R.string.tab1) +  repsPerSet.get(repsPerSet.size()-(1+j)); // Reversing order so latest set at the top
                        }

                    }
                    repsPerSet.clear();

                    stats +=    "<br />" +
                            "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(temp[0])) + "</u></b></big><br />" +
                            "<br />";
                }

                // Collect the sets of the current date so they can be written out in reverse order
                repsPerSet.add("<big>" + temp[1] + "</big> x " + "<big>" + helperUtils.round3toString(Double.valueOf(temp[2])) + "</big> <small>" + weightType + "</small>" + "<br />");

                date = temp[0]; // Used for date logic above
            }
            // The loop only flushes on a date change, so the last date's sets are written out
            // here.
            for(int j = 0; j < repsPerSet.size(); j++){
                if(j < 9){
                    stats += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j+1) + getString(R.string.tab2) +  repsPerSet.get(repsPerSet.size()-(1+j));
                }else{
                    stats += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j+1) + getString(R.string.tab1) +  repsPerSet.get(repsPerSet.size()-(1+j));
                }

            }

            repsPerSet.clear();

            // Shown only when entries were cut by the 120 cap above.
            if(all.length > 120){
                stats += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

        }


        // Html.fromHtml turns the built markup, including &nbsp; padding and heading tags, into
        // styled text.
        historyTextView.setText(Html.fromHtml(stats)); // Add everything in the string to the historytextview

        ImageView backArrowIV = (ImageView) findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Set the GIF to the GifTextView
        GifTextView droidonroidsgifgiftextview = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgifgiftextview.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconimageview = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailstextview = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstextview = (TextView) findViewById(R.id.adddetails);
        TextView mainnametextview = (TextView) findViewById(R.id.mainname);
        TextView primusclestextview = (TextView) findViewById(R.id.primuscles);
        TextView secmusclestextview = (TextView) findViewById(R.id.secmuscles);

        mainnametextview.setText(mainname);
        primusclestextview.setText(primuscles);
        secmusclestextview.setText(secmuscles);


        // Create the related workout buttons below
        ImageView relbutone, relbuttwo;
        TextView reltextone, reltexttwo;
        // The related-exercise buttons open other exercise screens. CLEAR_TOP with SINGLE_TOP
        // reuses an existing instance in the back stack instead of stacking a new one.
        relbutone = findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.sublatsweightedpullups);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woweightedpullups.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        reltextone = findViewById(R.id.reltextone);
        reltextone.setText("Weighted Pullups");

        relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.sublatsbentoverrow);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wobentoverrow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("Bent Over Row");

        insdetailstextview.setText(insdetails);
        adddetailstextview.setText(adddetails);
        diffiiconimageview.setImageResource(diffiicon);
        // Must run before the add button is wired, because the dialog's adapters read this field.
        context = this;

        ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The view's context is used for inflating and showing the dialog, while the
                // adapters inside it use the context field.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });




    }

    @Override
    protected void onPostResume() {
        // Runs on every resume, so the menu is rebuilt and, for free users, an ad is placed into
        // the free layout's container each time. menuState is set before setupMainMenu reads it.
        super.onPostResume();

        // Create the settings menu bar
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if(!helperUtils.isPro){
            LinearLayout adViewLayoutParent = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode app = (ApplicationOnCreateCode) getApplication();
            app.placeAd(adViewLayoutParent);
        }
    }
}
