/*
 * Shows one exercise's detail screen: fixed instruction and muscle text, a history list, and two
 * line charts built from the exercise's stored history. It also offers a dialog that appends this
 * exercise to a custom workout. onCreate reads one shared-preference string keyed by the exercise
 * name, made of ";"-separated "time:reps:weight" entries, and parses it twice: once into per-day
 * one-rep-max and volume points, once into HTML history grouped by date. The dialog works on the
 * static MainWorkouts.workoutsMap and on the woname and editExerciseListAdapter fields, then saves
 * through helperUtils. helperUtils.isPro chooses the layout, unlocks the charts and lifts the
 * per-workout exercise limit.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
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

public class wostandingdumbbelluprightrow extends androidx.appcompat.app.AppCompatActivity{

    /**
     * mainname is the history key passed to getStringSharedPref, the screen title, the exercise
     * name written into a workout, and the value matched against helperUtils.maintitle when
     * saving, so all four must agree.
     */
    private final String mainname = "Standing Dumbbell Upright Row";
    private final String primuscles = "Traps, Shoulders";
    private final String secmuscles = "Biceps";
    private final String insdetails = "1. Stand up with your back straight and position the dumbbells at arms length in front of your thighs with a slight bend in your elbows. Your palms should be facing towards you.\n\n2. Exhale as you lift the dumbbells with your shoulders, keeping the weights close to your body.\n\n3. Pause for a second at the top position and inhale as you lower the dumbbells back down.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "The elbows should always be higher than your forearms and drive the motion through your elbows.\n\nBe cautious with the weight you select as this exercise is very injury prone.\n\nFocus on your form with a low weight at first.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subtrapsstandingdumbelluprightrowgif;

    /**
     * Adapter for the set rows on the dialog's second page. It is created on each workout pick and
     * used by the add-set button. That button only exists on page two, so the adapter is set
     * whenever its handler runs.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Map key of the custom workout picked in the dialog. It is set in the list click handler and
     * read by the save handler, which is reachable only after a pick.
     */
    private String woname;

    /**
     * Assigned to this activity at the end of onCreate and passed to the dialog's list adapters.
     * The dialog opens only from a click listener registered after that assignment.
     */
    private Activity context;

    /**
     * Builds the two-page add-to-workout dialog. Page one lists custom workouts; picking one swaps
     * the dialog's content to page two, where sets are edited and saved. All set data for one
     * opening lives in local lists captured by the listeners, so each call starts again from a
     * single placeholder set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){
        LayoutInflater factory = LayoutInflater.from(ctx);
        final View exerciseToWorkoutViewOne = factory.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog exerciseToWorkoutDialog = new Dialog(ctx);
        exerciseToWorkoutDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        exerciseToWorkoutDialog.setContentView(exerciseToWorkoutViewOne);
        exerciseToWorkoutDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        exerciseToWorkoutDialog.show();

        // Only workouts whose difficulty is "Custom" can take exercises. Their map keys are
        // collected in keySet order, and list click positions index into this same list.
        ArrayList<String> mycworkoutlist = new ArrayList<>();
        for(String s: MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")){
                mycworkoutlist.add(s);
            }
        }

        final Button b1 = (Button)exerciseToWorkoutViewOne.findViewById(R.id.closeBtn);
        final TextView exetowoTV = (TextView)exerciseToWorkoutViewOne.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) exerciseToWorkoutViewOne.findViewById(R.id.exercisetowolistv);

        // Page two is inflated up front so its views can be wired now and shown later by
        // setContentView without inflating again.
        final View exerciseToWorkoutViewTwo = factory.inflate(R.layout.exercisetoworkoutparttwo, null);

        //EXERCISE SETS
        TextView editExerciseWeightDisplayTv = (TextView)exerciseToWorkoutViewTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        // The unit label comes from helperUtils, so it follows the user's current unit setting.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one element per set, where index i of each describes set i.
        // They go to EditExerciseListAdapter and are serialized on save, so they must stay the
        // same length.
        ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // The dialog starts with one placeholder set: label "#", 0 reps and weight 0.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        //EXERCISE SETS
        final TextView workoutnametextview = (TextView)exerciseToWorkoutViewTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV  = (GifTextView)exerciseToWorkoutViewTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView)exerciseToWorkoutViewTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView)exerciseToWorkoutViewTwo.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button)exerciseToWorkoutViewTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button SelectWorkout = (Button)exerciseToWorkoutViewTwo.findViewById(R.id.editAddSetBtn);
        final Button savetoworkout = (Button)exerciseToWorkoutViewTwo.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetCheckBox = (CheckBox)exerciseToWorkoutViewTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText)exerciseToWorkoutViewTwo.findViewById(R.id.supersetEditText);

        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter
                (context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist));

        // The helper text shows only when no custom workout exists. INVISIBLE keeps its space in
        // the layout.
        if (mycworkoutlist.isEmpty()){
            exetowoTV.setVisibility(View.VISIBLE);
        }else{
            exetowoTV.setVisibility(View.INVISIBLE);
        }

        final AdapterView.OnItemClickListener itemClickListener;
        exercisetowolistv.setOnItemClickListener(itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mycworkoutlist because the adapter was built
                // from that list.
                woname = mycworkoutlist.get(position);
                // Free users are stopped once the chosen workout already holds 12 or more
                // exercises. The dialog then stays on page one and the event is logged. Pro users
                // go straight to page two.
                if(!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.",
                                "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n"
                        );
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    } else {
                        // The ".custom" suffix is removed only for display; woname keeps the full
                        // key.
                        workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                        exerciseIV.setBackgroundResource(R.drawable.subtrapsstandingdumbelluprightrowgif);
                        exerciseNametv.setText(mainname);
                        editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter,
                                mycworkoutlist.get(position), editSets, editReps, editWeight);
                        exercisetowoListView.setAdapter(editExerciseListAdapter);
                        // Replacing the content view moves the same dialog to page two rather than
                        // creating a new one, so the close and cancel handlers still dismiss it.
                        exerciseToWorkoutDialog.setContentView(exerciseToWorkoutViewTwo);
                    }
                }else{
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subtrapsstandingdumbelluprightrowgif);
                    exerciseNametv.setText(mainname);
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter,
                            mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    exerciseToWorkoutDialog.setContentView(exerciseToWorkoutViewTwo);
                }
            }
        });

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseToWorkoutDialog.dismiss();
            }
        });

        // Serializes the edited sets and appends the exercise to the chosen workout.
        savetoworkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving is refused only when no sets remain; a fresh dialog always starts with
                // one.
                if(editSets.size() == 0){
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }else{
                    String stringExerciseData = "";

                    // Builds "r1;r2;...;" and then drops the trailing separator. For reps [8, 10]
                    // this gives "8;10".
                    for(int i = 0; i< editReps.size(); i++){
                        stringExerciseData+=editReps.get(i)+";";
                    }

                    String SSRepsString = stringExerciseData.substring(0, stringExerciseData.length()-1);

                    stringExerciseData = "";

                    // Weights are joined the same way using Float's string form, so [20, 22.5]
                    // becomes "20.0;22.5".
                    for(int i = 0; i< editWeight.size(); i++){
                        stringExerciseData += editWeight.get(i) + ";";
                    }

                    String SSWeightString = stringExerciseData.substring(0, stringExerciseData.length()-1);

                    // Superset text is saved only while the box is checked; otherwise null is
                    // passed on.
                    String ssInfo = null;
                    if(supersetCheckBox.isChecked()){

                        ssInfo = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's index in helperUtils.maintitle to pick matching
                    // entries from the parallel arrays imgid and exerciseClass. If the name is
                    // absent, the index stays 0.
                    int indexExercise = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++){
                        if (helperUtils.maintitle[i].equals(mainname)){
                            indexExercise = i;
                            break;
                        }
                    }

                    // woname was set by the page-one click, which is the only way to reach this
                    // button.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(
                            mainname, editSets.size(), SSRepsString, SSWeightString, helperUtils.imgid[indexExercise],
                            helperUtils.exerciseClass[indexExercise], null,null,ssInfo
                    );

                    // mcwl is static and may be null when no list is showing, so it is refreshed
                    // only when present.
                    if(MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // The file is written after the in-memory change so it includes the added
                    // exercise. Logging, dismissal and the confirmation message follow.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(),
                            SSRepsString, SSWeightString,ssInfo
                    );

                    exerciseToWorkoutDialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                }
            }
        });

        // This button (editAddSetBtn) appends one placeholder set to all three lists together,
        // keeping them equal in length, then refreshes the rows.
        SelectWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);

                editExerciseListAdapter.notifyDataSetChanged();

                // Hiding the keyboard is best effort. Any exception is swallowed, so the set is
                // still added.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch (Exception ignored){

                }
            }
        });

        // Checking shows the superset field and focuses it. Unchecking hides it and clears its
        // text, so old input never reaches a save.
        supersetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        // Close and cancel both just dismiss; nothing is written to the workout until save.
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseToWorkoutDialog.dismiss();
            }
        });
    }

    /**
     * Builds the whole screen once: layout, charts, graph data, tab buttons, history text, fixed
     * info and the add-to-workout button. The context field is assigned before the add button's
     * listener is set, because the dialog it opens reads that field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pro and free layouts share the view ids looked up below. The free one also holds the
        // upgrade buttons used later.
        if(helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historylayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);

        // Both charts get the same setup. Only their data differ: estimated one-rep max and daily
        // volume.
        final LineChart mChartone = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart mCharttwo = (LineChart) findViewById(R.id.volumeGraph);

        // enable touch gestures
        mChartone.setTouchEnabled(true);

        //remove description
        mChartone.getDescription().g(false);

        //add no data label
        mChartone.setNoDataText("Not enough data - complete some more workouts.");
        mChartone.setNoDataTextColor(Color.RED);

        mChartone.setHighlightPerDragEnabled(true);

        h_2 xAxis = mChartone.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // X values are hours since the epoch. The formatter turns them back into milliseconds and
        // prints a local "dd MMM" date, so x = 24 becomes 86,400,000 ms, one day after the epoch.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                // The cast to long drops any fractional hour before converting.
                long mili = TimeUnit.HOURS.toMillis((long) value);
                String h1 = sdf.format(new Date(mili));
                return h1;

            }
        });

        i_2 leftAxis = mChartone.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        i_2 rightAxis = mChartone.getAxisRight();
        rightAxis.g(false);

        // enable touch gestures
        mCharttwo.setTouchEnabled(true);

        //remove description
        mCharttwo.getDescription().g(false);

        //add no data label
        mCharttwo.setNoDataText("Not enough data - complete some more workouts.");
        mCharttwo.setNoDataTextColor(Color.RED);

        mCharttwo.setHighlightPerDragEnabled(true);

        h_2 volumexAxis = mCharttwo.getXAxis();
        volumexAxis.N(3f);
        volumexAxis.M(3f);
        volumexAxis.S(h_2.a_2.BOTTOM);
        volumexAxis.i(10f);
        volumexAxis.G(true);
        volumexAxis.H(false);
        volumexAxis.h(Color.rgb(155, 92, 156));
        volumexAxis.F(true);
        volumexAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long mili = TimeUnit.HOURS.toMillis((long) value);
                String h1 = sdf.format(new Date(mili));
                return h1;

            }
        });

        i_2 leftAxis_two = mCharttwo.getAxisLeft();
        leftAxis_two.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis_two.H(true);
        leftAxis_two.J(true);
        leftAxis_two.E(0f);
        leftAxis_two.j(0f);
        leftAxis_two.h(Color.rgb(155, 92, 116));

        i_2 rightAxis_two = mCharttwo.getAxisRight();
        rightAxis_two.g(false);

        //ONE RM GRAPH

        ArrayList<j_2> yVa = new ArrayList<>();
        // yVa gets one point per day for the estimated one-rep max, and yVb one per day for
        // volume, the sum of weight × reps.
        ArrayList<j_2> yVb = new ArrayList<>();

        // Missing history comes back as "n/a"; an empty string is treated the same way below.
        String wo_history_tmp = helperUtils.getStringSharedPref(mainname, "n/a");

        //FREE VERSION: UPGRADE BUTTONS, NO GRAPHS
        if(!helperUtils.isPro) {
            // Free users get two upgrade buttons that open BuyPro, hidden charts, and an emptied
            // history string, so the graph parsing below is skipped. The history text further down
            // reads the preference again, so free users still see their history.
            final Button Btn1 = (Button) findViewById(R.id.upgrade1);
            final Button Btn2 = (Button)findViewById(R.id.upgrade2);

            Btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            Btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            mCharttwo.setVisibility(View.INVISIBLE);
            mChartone.setVisibility(View.INVISIBLE);
            wo_history_tmp = "";
        }

        // "|" evaluates both equals calls. Either match skips the graph section, leaving the
        // charts without data so they show their no-data text.
        if(!(wo_history_tmp.equals("n/a") | wo_history_tmp.equals(""))){
            // Each entry is "time:reps:weight", with time in epoch milliseconds as the Date built
            // from it below shows.
            String[] splitWorkoutHistoryTmp = wo_history_tmp.split(";");

            for (String s : splitWorkoutHistoryTmp){
                String[] workoutData = s.split(":");
                Long woTime = Long.valueOf(workoutData[0]);
                int woReps = Integer.valueOf(workoutData[1]);
                Float woWeight = Float.valueOf(workoutData[2]);

                // The entry's own unit takes priority: overAllWFloat, keyed by the same time
                // string, records whether that workout was metric. Without a record, the current
                // setting is assumed. Non-metric weights are divided by
                // helperUtils.metricConversion to get a metric value.
                OverallDataWFloat workout = MainWorkouts.overAllWFloat.get(workoutData[0]);
                if(workout != null){
                    if(!workout.getMetric()){
                        //imperial
                        woWeight /= helperUtils.metricConversion;
                    }
                }else {
                    if (!helperUtils.isMetric) {
                        //imperial
                        woWeight /= helperUtils.metricConversion;
                    }
                }

                Float woOneRM;
                // Estimated one-rep max is weight × (1 + reps/30) for more than one rep, the
                // weight itself for one rep, and 0 for zero or fewer. For 50 kg × 10 reps: 50 × (1
                // + 10/30) ≈ 66.67.
                if (woReps > 1){
                    woOneRM = woWeight * (1 + woReps/30f);
                }else if (woReps == 1){
                    woOneRM = woWeight;
                }else{
                    woOneRM = 0f;
                }

                // The estimate is made in metric. Both values are converted back when the user's
                // setting is not metric, so the charts use the display unit.
                if(!helperUtils.isMetric){
                    woOneRM *= helperUtils.metricConversion;
                    woWeight *= helperUtils.metricConversion;
                }

                // Move the full timestamp to 22:59:59.999 local time
                // on that day. Every entry from one calendar day then gets the same x value,
                // counted in hours since the epoch.
                Calendar calendar = Calendar.getInstance();
                // The calendar uses the default time zone so "same day" means the user's local
                // day.
                calendar.setTimeZone(TimeZone.getDefault());

                calendar.setTime(new Date(woTime));
                int h = 22;
                int m = 59;
                int s1 = 59;
                int ms = 999;
                calendar.set(Calendar.HOUR_OF_DAY, h);
                calendar.set(Calendar.MINUTE, m);

                calendar.set(Calendar.SECOND, s1);
                calendar.set(Calendar.MILLISECOND, ms);

                // The time is cut to seconds, then to whole hours since the epoch. Integer
                // division drops less than an hour, so a point set at 22:59:59.999 stays inside
                // the same local day.
                long actualWorkoutTime = calendar.getTimeInMillis();
                long actualWorkoutTimeInt = actualWorkoutTime/1000;
                long actualWorkoutTimeInHours = actualWorkoutTimeInt/60/60;

                // w_id is one past the last index, so w_id - 1 is the newest point.
                int w_id = yVa.size();

                // Only the newest point is compared, so same-day entries merge only when they sit
                // next to each other in the stored history.
                if(yVa.size() == 0){
                    yVa.add(new j_2(actualWorkoutTimeInHours, woOneRM));
                    yVb.add(new j_2(actualWorkoutTimeInHours, woWeight * woReps));
                }else{

                    // Create a SimpleDateFormat with the desired format

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    // Both times are formatted to local yyyyMMdd so the comparison is by calendar
                    // day. The older point's hours come from f() and are multiplied back to
                    // milliseconds.
                    dateFormat.setTimeZone(TimeZone.getDefault());

                    String wotimeTmp = dateFormat.format(new java.util.Date(actualWorkoutTimeInHours*60*60*1000));
                    String lesttime = dateFormat.format(new java.util.Date((long)yVa.get(w_id - 1).f()*60*60*1000));

                    // For the same day, woOneRM is passed to e() if it is larger than the newest
                    // point's c(), and yVb's newest point gets e() with its c() plus this entry's
                    // weight × reps. For another day, a new point is appended to each list.
                    if(wotimeTmp.equals(lesttime)){
                        if(yVa.get(w_id - 1).c() < woOneRM){
                            yVa.get(w_id -1).e(woOneRM) ;
                        }

                        yVb.get(w_id - 1).e(yVb.get(w_id - 1).c() + (woWeight * woReps));

                    }else{
                        yVa.add(new j_2(actualWorkoutTimeInHours, woOneRM));
                        yVb.add(new j_2(actualWorkoutTimeInHours, woWeight * woReps));
                    }
                }}
            if(yVa.size() == 1){
                xAxis.L(1,true);
                xAxis.I(24f);

                volumexAxis.L(1,true);
                volumexAxis.I(24f);
            }else{
                xAxis.I(24f);
                volumexAxis.I(24f);
            }

            //Y AXIS FUNCTIONALITY

            int yAxisLen =  yVa.size();

            // Scans both lists for their minimum and maximum. Points are always added in pairs, so
            // yVa and yVb have equal length and index q is valid for both.
            float minval = yVa.get(0).c();
            float maxVal = yVa.get(0).c();
            float minval_b = yVb.get(0).c();
            float maxVal_b = yVb.get(0).c();

            for(int q = 0; q<yAxisLen;q++){
                if(yVa.get(q).c() < minval){
                    minval = yVa.get(q).c();
                }

                if(yVa.get(q).c() > maxVal){
                    maxVal = yVa.get(q).c();
                }

                if(yVb.get(q).c() < minval_b){
                    minval_b = yVb.get(q).c();
                }

                if(yVb.get(q).c() > maxVal_b){
                    maxVal_b = yVb.get(q).c();
                }
            }

            // With a single point there is no spread, so the axis bounds are left as they are.
            if (yAxisLen != 1){

                float firsphalfe = maxVal - minval;
                float secondhalfe = maxVal_b - minval_b;

                // When the spread is under 30% of the maximum, the lower bound becomes the minimum
                // minus half the spread, never below 0. For example, min 80 and max 100 give a
                // spread of 20; 20/100 = 0.2, so the bound is 80 − 10 = 70.
                if(firsphalfe/maxVal < 0.3){

                    float minval_new = minval - (firsphalfe * 0.5f);
                    if(minval_new < 0) {
                        leftAxis.G = 0f;
                    }else{
                        leftAxis.G = minval_new;
                    }
                }

                // The same rule applies to the volume chart, using its own minimum and maximum.
                if(secondhalfe/maxVal_b < 0.3){

                    float minval_new = minval_b - (secondhalfe * 0.5f);

                    if(minval_new < 0) {
                        leftAxis_two.G = 0f;
                    }else{
                        leftAxis_two.G = minval_new;
                    }
                }
            }

            //ONE RM GRAPH

            l_2 set1 = new l_2(yVa, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            // Legend labels carry the current unit in parentheses, matching the converted values.
            set1.F0(androidx.core.content.ContextCompat.getColor(this,R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

            l_2 set2 = new l_2(yVb, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);
            set1.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));

            // add the datasets
            k_2 data_one = new k_2(set1);
            // Each chart gets one data set; the invalidate calls below redraw them with it.
            mChartone.setData(data_one);
            mChartone.setMaxVisibleValueCount(10);

            k_2 data_two = new k_2(set2);
            mCharttwo.setData(data_two);
            mCharttwo.setMaxVisibleValueCount(10);

            mChartone.invalidate();
            mCharttwo.invalidate();
        }

        //History & Graphs
        infoBtn.setOnClickListener(new View.OnClickListener() {

            // Each of the three tab buttons shows its own layout, hides the other two, and marks
            // itself with the darker blue while resetting the others.
            @Override
            public void onClick(View v) {

                graphsLayout.setVisibility(View.GONE);
                historylayout.setVisibility(View.GONE);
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
                historylayout.setVisibility(View.GONE);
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
                historylayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
            }

        });

        //INTERNAL HISTORY & GRAPHS
        String woHistory = helperUtils.getStringSharedPref(mainname, "n/a");

        // The preference is read again here, independent of the free-user blanking above.
        if((woHistory.equals("n/a") | woHistory.equals(""))){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            woHistory = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }else{
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reversing the ";"-separated entries puts the newest first.
            String[] woHistoryArray = woHistory.split(";");
            String[] reversedArray = new String[woHistoryArray.length];

            for (int i = 0; i < woHistoryArray.length; i++) {
                reversedArray[i] = woHistoryArray[woHistoryArray.length - 1 - i];
            }

            // previousString holds the time of the last processed entry. The header for the newest
            // entry's date is written before the loop.
            String previousString = reversedArray[0].split(":")[0];
            woHistory = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(reversedArray[0].split(":")[0])) + "</u></b></big><br /><br />";

            // wLifted buffers the set lines of the current date group until the date changes.
            ArrayList<String> wLifted = new ArrayList<>();
            //Add Reps
            int reps = 0;

            for (int i = 0; i< reversedArray.length; i++){

                String currentString = reversedArray[i];

                // Count entries processed. Once the counter reaches 120, the older entries are
                // skipped and the notice below is added.
                if(reps < 120) {

                    // Entries past the first 120 are skipped, but the loop still walks the whole
                    // array.
                    String[] woInfo = currentString.split(":");

                    // Each entry's unit label follows that workout's recorded unit, or the current
                    // unit when no record exists. The stored weight is printed as it is, without
                    // conversion.
                    OverallDataWFloat workout = MainWorkouts.overAllWFloat.get(woInfo[0]);

                    String unitExercise;
                    if (workout != null) {
                        if (workout.getMetric())
                            unitExercise = "kg";
                        else
                            unitExercise = "lb";
                    } else {
                        unitExercise = helperUtils.getWeightUnit();
                    }

                    // Entries are grouped by equal readable date-time strings, not raw timestamps.
                    // In the same group, the line is buffered. On a new group, the buffer is
                    // flushed, a header for the new date is written, and the current line starts
                    // the next buffer.
                    if (helperUtils.formatDateTimeReadable(Long.valueOf(previousString)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(woInfo[0])))) {
                        String gWeightLifted = "<big>" + woInfo[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(woInfo[2])) + "</big> <small>" + unitExercise + "</small><br />";
                        wLifted.add(gWeightLifted);
                    } else {
                        // The buffer holds a group newest-first, so reading it from the end prints
                        // sets oldest-first; with three buffered lines, Set 1 is wLifted[2]. Set
                        // 10 and above use R.string.tab1, lower numbers R.string.tab2.
                        for (int e = 0; e < wLifted.size(); e++) {
                            if (e >= 9) {
                                woHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (e + 1) + getString(R.string.tab1) + wLifted.get(wLifted.size() - 1 - e);
                            } else {
                                woHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (e + 1) + getString(R.string.tab2) + wLifted.get(wLifted.size() - 1 - e);
                            }
                        }

                        wLifted.clear();

                        woHistory += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                                helperUtils.formatDateTimeReadable(Long.valueOf(woInfo[0])) + "</u></b></big><br /><br />";

                        String gWeightLifted = "<big>" + woInfo[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(woInfo[2])) + "</big> <small>" + unitExercise + "</small><br />";
                        wLifted.add(gWeightLifted);

                    }
                    // The counter counts processed entries, not reps, despite its name.
                    previousString = woInfo[0];
                    reps++;
                }
            }

            // The last group has no following date change to trigger a flush, so it is flushed
            // here.
            for (int e = 0; e < wLifted.size(); e++) {
                if(e >= 9){
                    woHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (e + 1) + getString(R.string.tab1) + wLifted.get(wLifted.size() - 1 - e);
                }else {
                    woHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (e + 1) + getString(R.string.tab2) + wLifted.get(wLifted.size() - 1 - e);
                }
            }
            wLifted.clear();

            // The notice depends on the total entry count, matching the 120-entry limit in the
            // loop.
            if (reversedArray.length > 120){
                woHistory += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)" + "<br />";
            }
        }

        // The built string is HTML (breaks, bold, size tags, non-breaking spaces) and is rendered
        // with Html.fromHtml.
        historyTV.setText(Html.fromHtml(woHistory));

        //BACK BUTTON
        ImageView Home = (ImageView)findViewById(R.id.backArrowIV);
        // The back arrow acts like the system back action.
        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subtrapsstandingdumbelluprightrowgif);

        ImageView difficultyicon = (ImageView) findViewById(R.id.diffiicon);
        TextView instxt = (TextView) findViewById(R.id.insdetails);
        TextView additxt = (TextView) findViewById(R.id.adddetails);

        TextView title = (TextView) findViewById(R.id.mainname);
        TextView primuscle = (TextView) findViewById(R.id.primuscles);
        TextView secmuscle = (TextView) findViewById(R.id.secmuscles);

        title.setText(mainname);
        primuscle.setText(primuscles);
        secmuscle.setText(secmuscles);

        //related exercises section

        ImageView relatedexicon1 = (ImageView) findViewById(R.id.relbutone);
        // Two fixed related exercises open their own activities. CLEAR_TOP with SINGLE_TOP brings
        // an existing instance forward and clears activities above it, instead of stacking a copy.
        relatedexicon1.setBackgroundResource(R.drawable.subtrapsdumbellshrug);
        relatedexicon1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), wodumbbellshrug.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView relexerciseNametv1 = (TextView)findViewById(R.id.reltextone);
        relexerciseNametv1.setText("Dumbbell Shrug");

        ImageView relatedexicon2 = (ImageView) findViewById(R.id.relbuttwo);
        relatedexicon2.setBackgroundResource(R.drawable.subtrapskettlebellsumo);
        relatedexicon2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), wokettlebellsumohighpull.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView relexerciseNametv2 = (TextView)findViewById(R.id.reltexttwo);
        relexerciseNametv2.setText("Kettlebell Sumo High Pull");

        instxt.setText(insdetails);
        additxt.setText(adddetails);

        difficultyicon.setImageResource(diffiicon);
        // This must come before the add-button listener can fire, since
        // showAddExerciseToWorkoutDialog passes this field to its adapters.
        context = this;


        // The dialog is built anew from the clicked view's context on each click, so every opening
        // starts fresh.
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    @Override
    protected void onPostResume(){
        super.onPostResume();

        // This runs on every resume, so the menu and, for free users, the ad are set up again each
        // time the screen returns. menuState is set before setupMainMenu runs.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Ads are placed only for free users, into adViewParentLayout, through the application
        // object.
        if(!helperUtils.isPro) {
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) this.getApplication();
            LinearLayout linear = (LinearLayout) findViewById(R.id.adViewParentLayout);
            applicationOnCreateCode.placeAd(linear);
        }
    }
}
