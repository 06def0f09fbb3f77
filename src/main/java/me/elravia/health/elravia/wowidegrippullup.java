/*
 * Shows one exercise's detail screen with three tabs (instructions, progress charts and a history
 * of logged sets) plus a dialog that adds the exercise to a custom workout. onCreate reads the
 * exercise's stored history twice from shared preferences, keyed by the exercise name, with
 * entries of "time:reps:weight" separated by ";". The first pass builds one point per day for an
 * estimated one-rep-max chart and a total-volume chart, and the second renders an HTML history
 * grouped by day. Free users get the free layout, hidden charts and upgrade buttons. The
 * add-to-workout dialog lists custom workouts, then swaps to a set editor whose save appends the
 * exercise to the chosen workout in MainWorkouts.workoutsMap and writes the map to file, using the
 * shared fields context and woname.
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

import pl.droidsonroids.gif.GifTextView;

public class wowidegrippullup extends androidx.appcompat.app.AppCompatActivity {

    /**
     * The name is the shared-preference key for this exercise's history, is searched for in
     * helperUtils.maintitle when saving to a workout, and is the exercise name stored in the
     * workout, so it must match those exactly.
     */
    private final String mainname = "Wide-Grip Pullup";
    private final String primuscles = "Middle Back, Lats";
    private final String secmuscles = "Traps, Shoulders, Forearms";
    private final String insdetails = "1. Position your hands at a wide grip on a pull up bar. Body fully extended.\n\n2. You may create a slight bend at the knees.\n\n3. Now pull yourself up by flexing the elbows until your chin is above the bar. Try not to lift yourself up with the aid of momentum.\n\n4. Pause for a second before you begin to lower yourself back down.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "The pull up increases strength in the back, shoulders and biceps.\n\nBy having a wide grip you reduce the resistance on the biceps and forearms which creates emphasizes on the back.";
    private final int diffiicon = R.drawable.harddif;
    /**
     * The same GIF drawable is used on the detail screen and in the set editor of the
     * add-to-workout dialog.
     */
    private final int droidonroidsgif = R.drawable.subbackwidegrippullupgif;
    /**
     * Assigned only when a workout is picked in the dialog. The add-set button lives in the second
     * dialog view, which is shown only after that assignment, so its listener never sees this
     * unset.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Two-stage dialog. The first view lists custom workouts, and picking one replaces the dialog
     * content with a set editor for this exercise. Both views and all their listeners are wired
     * here up front, sharing the local set lists and the woname field.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx){
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View workoutListViewDialog     = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog workoutListDialog     = new Dialog(ctx);
        // requestFeature has to run before setContentView on the window, otherwise the framework
        // throws, so the title is dropped first.
        workoutListDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        workoutListDialog.setContentView(workoutListViewDialog);
        workoutListDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        workoutListDialog.show();
        // Only workouts whose difficulty is exactly "Custom" are offered. Their map keys are kept
        // as they are, so they can be used later to look the workout up again.
        final ArrayList<String> mycworkoutlist = new ArrayList<String>();
        for(String cw : MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(cw).getDifficulty().equals("Custom")){
                mycworkoutlist.add(cw);
            }
        }
        Button cancelBtn     =   workoutListViewDialog.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv     =   workoutListViewDialog.findViewById(R.id.exerciseToWoHelperTv);
        ListView workoutListView = (ListView) workoutListViewDialog.findViewById(R.id.exercisetowolistv);
        // The editor view is inflated now rather than on selection, so its buttons can be wired
        // below. Selecting a workout only swaps the dialog content to it.
        final View editExerciseView     = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView weightLabelTv = editExerciseView.findViewById(R.id.editExerciseWeightDisplayTv);
        weightLabelTv.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> setlist = new ArrayList<String>();
        final ArrayList<Integer> replist = new ArrayList<Integer>();
        final ArrayList<Float> weightlist = new ArrayList<Float>();

        // The three lists are parallel, one element per set, and each starts with one placeholder
        // set (0 reps, 0 weight), so the editor opens with a single row. They are always grown
        // together, so an index is valid in all three.
        setlist.add("#");
        replist.add(0);
        weightlist.add(0F);

        final TextView workoutnametextview = (TextView) editExerciseView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) editExerciseView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) editExerciseView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) editExerciseView.findViewById(R.id.exercisetowoListView);
        final Button cancelAddExerciseBtn = (Button) editExerciseView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) editExerciseView.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button) editExerciseView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetCheckBox = (CheckBox) editExerciseView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) editExerciseView.findViewById(R.id.supersetEditText);



        // Uses the activity field context, not ctx, so onCreate must assign that field before this
        // dialog can be opened.
        final exercisetoworkoutlistadapter mcwl = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        workoutListView.setAdapter(mcwl);
        // With no custom workouts the list is empty and the helper text is shown in its place.
        if(mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }else{
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        workoutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored on the activity because the save listener, registered separately, reads
                // it later to find the target workout.
                woname = mycworkoutlist.get(i);
                int currentsize =  MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                // Free users are capped. A workout already holding 12 exercises is refused and
                // logged, while one with 11 opens the editor.
                if(!helperUtils.isPro && currentsize >= 12){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                }else{
                    // The ".custom" suffix is removed for display only. woname keeps the full key
                    // for the lookup on save.
                    workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom",""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    // The adapter is given the same three list objects that the add-set and save
                    // listeners use, so all of them see one set of data.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i),setlist,replist,weightlist);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replacing the content view moves the same dialog to its second stage without
                    // opening a new window.
                    workoutListDialog.setContentView(editExerciseView);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                workoutListDialog.dismiss();
            }
        });
        final Context finalctx = ctx;
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty set list is refused. It would also give the substring calls below an
                // empty string and an end index of -1, which throws.
                if(setlist.size() != 0) {
                    String replist_string = "";
                    // Example: reps [0, 8, 10] build "0;8;10;", and the substring below cuts the
                    // trailing ";" to give "0;8;10". Weights are joined the same way from their
                    // Float text, such as "0.0;60.0".
                    for (int i = 0; i < replist.size(); i++) {
                        replist_string += replist.get(i) + ";";
                    }
                    replist_string = replist_string.substring(0, replist_string.length() - 1);
                    String weightlist_string = "";
                    for (int i = 0; i < weightlist.size(); i++) {
                        weightlist_string += weightlist.get(i) + ";";
                    }
                    weightlist_string = weightlist_string.substring(0, weightlist_string.length() - 1);
                    String supersetName;
                    // The superset name is taken only while the box is checked; otherwise null is
                    // passed.
                    if(supersetCheckBox.isChecked()){
                        supersetName = supersetEditText.getText().toString();
                    }else{
                        supersetName = null;
                    }
                    // Linear search for this exercise's index in the parallel helperUtils arrays.
                    // If the name is absent, index 0 stays and the first entry's image and class
                    // are used.
                    int imgidindic = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            imgidindic = i;
                            break;
                        }
                    }
                    // Stores the set count and the joined rep and weight strings on the workout
                    // picked in the first stage.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, setlist.size(), replist_string, weightlist_string, helperUtils.imgid[imgidindic], helperUtils.exerciseClass[imgidindic],null,null,supersetName);
                    // The workout list adapter may not exist if that screen has not been built, so
                    // it is refreshed only when present.
                    if(MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // Persists the whole workouts map, so the added exercise survives a restart.
                    helperUtils.saveWorkoutsMapToFile(finalctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,mainname, setlist.size(), replist_string, weightlist_string,supersetName);
                    workoutListDialog.dismiss();
                    helperUtils.showCustomMessage(finalctx, "Added To Workout!");
                }else{
                    helperUtils.showCustomMessage(finalctx,"There are no sets in the exercise!");
                }
            }
        });



        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds a placeholder row to all three parallel lists at once to keep their sizes
                // equal, then redraws the editor list.
                setlist.add("#");
                replist.add(0);
                weightlist.add(0F);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort. Any failure is ignored so the new row still
                // appears.
                try{
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch(Exception e){}
            }
        });

        supersetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    // Clearing the text on uncheck means a hidden, stale superset name does not
                    // reappear if the box is checked again.
                    supersetEditText.setText("");
                }
            }
        });

        cancelAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                workoutListDialog.dismiss();
            }
        });
    }
    // the current workout to use when add to workout is selected
    private String woname;

    /**
     * Set near the end of onCreate and used by the dialog to build its adapters.
     */
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts, which is why the upgrade buttons are looked up
        // only in the free branch below.
        if(helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTv = (TextView) findViewById(R.id.historyTV);

        final LineChart mChartOneRep = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart mChartTotal = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts get the same touch, no-data and axis setup, with x values in hours since the
        // epoch and only the left y axis enabled.
        mChartOneRep.setTouchEnabled(true);

        // no description text
        mChartOneRep.getDescription().g(false);

        mChartOneRep.setNoDataText("Not enough data - complete some more workouts.");
        mChartOneRep.setNoDataTextColor(Color.RED);
        mChartOneRep.setHighlightPerDragEnabled(true);

        h_2 xAxisOne = mChartOneRep.getXAxis();
        xAxisOne.N(3f);
        xAxisOne.M(3f);
        xAxisOne.S(h_2.a_2.BOTTOM);
        xAxisOne.i(10f);
        xAxisOne.G(true);

        xAxisOne.H(false);
        xAxisOne.h(Color.rgb(155, 92, 156));
        xAxisOne.F(true);

        // x values are hours since the epoch
        xAxisOne.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Example: value 24 is 24 hours after the epoch, 86,400,000 ms, which formats as
                // "02 Jan" in a UTC zone and as "01 Jan" in zones west of UTC.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM"); // the format of your date
                dateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long)value);
                return dateFormat.format(new Date(millis));
            }
        });

        i_2 yAxisLeftOne = mChartOneRep.getAxisLeft();
        yAxisLeftOne.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeftOne.H(true);
        yAxisLeftOne.J(true);
        yAxisLeftOne.E(0F);
        yAxisLeftOne.j(0f);
        yAxisLeftOne.h(Color.rgb(155, 92, 116));

        i_2 yAxisRightOne = mChartOneRep.getAxisRight();
        yAxisRightOne.g(false);




        mChartTotal.setTouchEnabled(true);

        // no description text
        mChartTotal.getDescription().g(false);

        mChartTotal.setNoDataText("Not enough data - complete some more workouts.");
        mChartTotal.setNoDataTextColor(Color.RED);
        mChartTotal.setHighlightPerDragEnabled(true);

        h_2 xAxisTwo = mChartTotal.getXAxis();
        xAxisTwo.N(3f);
        xAxisTwo.M(3f);
        xAxisTwo.S(h_2.a_2.BOTTOM);
        xAxisTwo.i(10f);
        xAxisTwo.G(true);

        xAxisTwo.H(false);
        xAxisTwo.h(Color.rgb(155, 92, 156));
        xAxisTwo.F(true);

        xAxisTwo.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Same hour-to-date formatter as the first chart, so both charts label days alike.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM"); // the format of your date
                dateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long)value);
                return dateFormat.format(new Date(millis));
            }
        });

        i_2 yAxisLeftTwo = mChartTotal.getAxisLeft();
        yAxisLeftTwo.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeftTwo.H(true);
        yAxisLeftTwo.J(true);
        yAxisLeftTwo.E(0F);
        yAxisLeftTwo.j(0f);
        yAxisLeftTwo.h(Color.rgb(155, 92, 116));

        i_2 yAxisRightTwo = mChartTotal.getAxisRight();
        yAxisRightTwo.g(false);

        // Filled in step, one point per day each. The same index is the same day in both lists,
        // which lets the merge below index yTotalWeight with yOneRM's size.
        List<j_2> yOneRM = new ArrayList<>();
        List<j_2> yTotalWeight = new ArrayList<>();
        // "n/a" is returned when nothing is stored. It and the empty string are the two values
        // that skip chart building.
        String sValue = helperUtils.getStringSharedPref(mainname, "n/a");
        if(!helperUtils.isPro) {
            Button upgradeButtonOne = (Button) findViewById(R.id.upgrade1);
            Button upgradeButtonTwo = (Button) findViewById(R.id.upgrade2);
            upgradeButtonOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent buypro = new Intent(view.getContext(), BuyPro.class);
                    buypro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buypro);
                }
            });
            upgradeButtonTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent buypro = new Intent(view.getContext(), BuyPro.class);
                    buypro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buypro);
                }
            });
            // Free users never see chart data: the charts are hidden and sValue is blanked so the
            // building block below is skipped.
            mChartTotal.setVisibility(View.INVISIBLE);
            mChartOneRep.setVisibility(View.INVISIBLE);
            sValue = "";
        }
        if(!(sValue.equals("n/a")| sValue.equals(""))){
            // Each entry is "time:reps:weight", with time in epoch milliseconds as fed to new Date
            // below.
            String[] oneRmInfo = sValue.split(";");
            //sum up values if they are on the same day
            for(String s : oneRmInfo){
                String[] dateRepWeight = s.split(":");
                Long date = Long.valueOf(dateRepWeight[0]);
                Integer dateRepTaken = Integer.valueOf(dateRepWeight[1]);
                Float dateWeightTaken = Float.valueOf(dateRepWeight[2]);

                Boolean metric;
                // The per-workout record stored under the same time string tells which unit the
                // weight was logged in. Without one, the current unit setting is assumed.
                OverallDataWFloat data = MainWorkouts.overAllWFloat.get(dateRepWeight[0]);
                if(data != null) {
                    metric = data.getMetric();
                } else {
                    metric = helperUtils.isMetric;
                }
                // Weights logged in non-metric units are divided by metricConversion so that every
                // entry is in one unit before the estimate.
                if(!metric){
                    dateWeightTaken = dateWeightTaken/helperUtils.metricConversion;
                }
                Float daate;
                // Estimated one-rep max is weight × (1 + reps/30). Example: 10 reps at 60 gives
                // 1.333… × 60 = 80. A single rep counts as the weight itself, and zero reps give
                // 0.
                if(dateRepTaken > 1) {
                    Float oneRepMaxCalc = dateRepTaken / (float) 30;
                    oneRepMaxCalc++;
                    daate = oneRepMaxCalc*dateWeightTaken;
                }else if(dateRepTaken == 1){
                    daate = dateWeightTaken;
                }else{
                    daate = 0F;
                }
                // Converted back after the estimate when the app currently displays non-metric
                // units, so both charts show the user's current unit.
                if(!helperUtils.isMetric){
                    daate = daate*helperUtils.metricConversion;
                    dateWeightTaken = dateWeightTaken*helperUtils.metricConversion;
                }
                // The full time is moved to 22:59:59.999 local time on its
                // day. Every set from one day therefore gets the same x value.
                java.util.Calendar calendar = Calendar.getInstance();
                // Set The time zone
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(date));
                // Set the calendar to 22:59:59.999 of that day
                calendar.set(java.util.Calendar.HOUR_OF_DAY, 22);
                calendar.set(java.util.Calendar.MINUTE, 59);
                calendar.set(java.util.Calendar.SECOND, 59);
                calendar.set(java.util.Calendar.MILLISECOND, 999);
                // Integer division truncates to whole hours since the epoch. Example: 3,600,000 ms
                // × 5.5 = 19,800,000 ms gives 5 hours.
                long newdd_hrs = (calendar.getTimeInMillis()/1000/60/60);

                int size = yOneRM.size();

                // The first entry always starts both series.
                if(yOneRM.size() == 0){
                    yOneRM.add(new j_2(newdd_hrs,daate));
                    yTotalWeight.add(new j_2(newdd_hrs,dateWeightTaken*dateRepTaken));
                }else {
                    // Days are compared as yyyyMMdd strings in the default zone, rebuilt from the
                    // hour values.
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
                    sdf2.setTimeZone(TimeZone.getDefault());
                    String asas = sdf2.format(new Date(newdd_hrs * 60 * 60 * 1000));
                    String time2 = sdf2.format(new Date((long) yOneRM.get(size - 1).f() * 60 * 60 * 1000));
                    // Only the last point is compared, so entries of one day merge only when
                    // adjacent in stored order. A merge keeps the larger estimate and adds this
                    // set's weight × reps to the day's volume.
                    if (asas.equals(time2)) {
                        if (yOneRM.get(size - 1).c() < daate) {
                            yOneRM.get(size - 1).e(daate);
                        }
                        yTotalWeight.get(size - 1).e(yTotalWeight.get(size - 1).c() + (dateWeightTaken * dateRepTaken));
                    } else {
                        yOneRM.add(new j_2(newdd_hrs, daate));
                        yTotalWeight.add(new j_2(newdd_hrs, dateWeightTaken * dateRepTaken));
                    }
                }
            }
            // A single day takes an extra L call on both x axes. In both cases both x axes get
            // I(24f).
            if(yOneRM.size() == 1){
                xAxisOne.L(1,true);
                xAxisOne.I(24f);
                xAxisTwo.L(1,true);
                xAxisTwo.I(24f);
            }else{
                xAxisOne.I(24f);
                xAxisTwo.I(24f);
            }

            // Lists are non-empty here because the history string was non-empty, so index 0 is a
            // valid seed for the minimum and maximum.
            int indexvalue = yOneRM.size();
            float minRM = yOneRM.get(0).c();
            float maxRM = yOneRM.get(0).c();
            float minTW = yTotalWeight.get(0).c();
            float maxTW = yTotalWeight.get(0).c();
            for(int i=0;i<indexvalue;i++){
                if(yOneRM.get(i).c() < minRM){
                    minRM = yOneRM.get(i).c();
                }
                if(yOneRM.get(i).c() > maxRM){
                    maxRM = yOneRM.get(i).c();
                }
                if(yTotalWeight.get(i).c() < minTW){
                    minTW = yTotalWeight.get(i).c();
                }
                if(yTotalWeight.get(i).c() > maxTW){
                    maxTW = yTotalWeight.get(i).c();
                }
            }
            // For multi-day data with a range under 30% of the maximum, the left axis floor G is
            // lowered to min − range/2, never below 0. Example: estimates 100 and 110 give a range
            // of 10, 10/110 ≈ 0.09, and a floor of 95. If every value is 0, 0/0 is NaN, the test
            // fails and no floor is written.
            if(indexvalue != 1) {
                float rm = maxRM - minRM;
                float tw = maxTW - minTW;
                if ((rm/maxRM) < 0.3){
                    minRM = minRM - (rm * 0.5f);
                    if (minRM < 0) {
                        yAxisLeftOne.G = 0f;
                    } else {
                        yAxisLeftOne.G = minRM;
                    }
                }
                if ((tw/maxTW) < 0.3){
                    minTW = minTW - (tw * 0.5f);
                    if (minTW < 0) {
                        yAxisLeftTwo.G = 0f;
                    } else {
                        yAxisLeftTwo.G = minTW;
                    }
                }
            }

            // Legend labels include the current weight unit, matching the conversion applied
            // above.
            l_2 oneRMLabel = new l_2(yOneRM, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
            oneRMLabel.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMLabel.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 totalWeightLabel = new l_2(yTotalWeight, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            totalWeightLabel.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            totalWeightLabel.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            oneRMLabel.H0(true);
            oneRMLabel.Q0(true);


            totalWeightLabel.H0(true);
            totalWeightLabel.Q0(true);


            oneRMLabel.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            totalWeightLabel.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object built from its own series, then both are
            // redrawn.
            k_2 oneRMData = new k_2(oneRMLabel);
            mChartOneRep.setData(oneRMData);
            mChartOneRep.setMaxVisibleValueCount(10);

            k_2 totalWeightData = new k_2(totalWeightLabel);
            mChartTotal.setData(totalWeightData);
            mChartTotal.setMaxVisibleValueCount(10);

            mChartOneRep.invalidate();
            mChartTotal.invalidate();
        }
        // Tab buttons show one of the three layouts and hide the others. The selected button gets
        // the stronger blue and the others the pale one.
        infoBtn.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                    graphsLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.VISIBLE);
                    infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                    graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                    historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                                           }
                                       }
        );

        graphBtn.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                    graphsLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.GONE);
                    graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                    infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                    historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                                         }
                                     }
        );

        historyBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                    graphsLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.GONE);
                    historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                    graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                    infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));

                                            }
                                        }
        );

        // Read again so the history text is built even for free users, whose sValue was blanked
        // above.
        String sCurrentValue = helperUtils.getStringSharedPref(mainname, "n/a");
        StringBuilder s = new StringBuilder();

        if(!(sCurrentValue.equals("n/a")| sCurrentValue.equals(""))){
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] sCurrentValueArray = sCurrentValue.split(";");
            // Reversed so the last stored entry comes first in the history.
            String[] sCurrentValueArrayReverse = new String[sCurrentValueArray.length];
            int revCount = 0;
            for(int i=sCurrentValueArray.length-1;i>=0;i--){
                sCurrentValueArrayReverse[revCount] = sCurrentValueArray[i];
                revCount++;
            }
            // Seeds the first day heading from the first entry after reversal, so the loop starts
            // inside that day.
            String lastdate = sCurrentValueArrayReverse[0].split(":")[0];

            String sToPut = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(lastdate))+"</u></b></big><br /><br />";
            // The loop breaks once count reaches 120. The "Showing last 120 results" note is added
            // only when older entries were left out.
            int count = 0; // total of 120 lines
            ArrayList<String> stringBuilderOverallTemp = new ArrayList<>();
            // Sets of one day are gathered in stringBuilderOverallTemp and written out when the
            // readable date changes.
            for(String sCV:sCurrentValueArrayReverse){
                String weightUnits;
                if(count >= 120){
                    break;
                }
                String[] sCVArray = sCV.split(":");
                // Each line shows the unit it was logged in, "kg" or "lb", falling back to the
                // current unit when no workout record matches the time.
                OverallDataWFloat data = MainWorkouts.overAllWFloat.get(sCVArray[0]);
                if(data != null) {
                    if(data.getMetric()) {
                        weightUnits = "kg";
                    } else {
                        weightUnits = "lb";
                    }
                } else {
                    weightUnits = helperUtils.getWeightUnit();
                }

                String currentdate = helperUtils.formatDateTimeReadable(Long.valueOf(sCVArray[0]));
                // Days are split by the readable date text, so two times with the same readable
                // form share a heading.
                if(!helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)).equals(currentdate)){
                    for(int j=0;j<stringBuilderOverallTemp.size();j++){
                        if(j>=9){
                            // The buffer is read from its end, restoring stored order. Example:
                            // stored sets A, B, C are buffered as C, B, A and printed with A as
                            // Set 1. Set numbers from 10 use tab1 instead of tab2.
                            sToPut += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(j+1)+this.getString(R.string.tab1)+stringBuilderOverallTemp.get((stringBuilderOverallTemp.size()-1)-j);
                        }else {
                            sToPut += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab2) +stringBuilderOverallTemp.get((stringBuilderOverallTemp.size() - 1) - j);
                        }
                    }
                    stringBuilderOverallTemp.clear();
                    sToPut += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+currentdate+"</u></b></big><br /><br />";
                }
                // One set renders as, for example, "8 x 60 kg", with the weight text formatted by
                // round3toString.
                stringBuilderOverallTemp.add("<big>"+sCVArray[1]+"</big> x <big>"+helperUtils.round3toString(Double.valueOf(sCVArray[2]))+"</big> <small>"+weightUnits+"</small><br />");
                // lastdate follows the previous entry, so the next iteration compares against it.
                lastdate = sCVArray[0];
                count++;
            }
            // The last day's sets are still buffered after the loop, so they are flushed here the
            // same way.
            for(int j=0;j<stringBuilderOverallTemp.size();j++){
                if(j>=9){
                    sToPut += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(j+1)+this.getString(R.string.tab1)+stringBuilderOverallTemp.get((stringBuilderOverallTemp.size()-1)-j);
                }else {
                    sToPut += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab2) +stringBuilderOverallTemp.get((stringBuilderOverallTemp.size() - 1) - j);
                }
            }
            stringBuilderOverallTemp.clear();
            if(sCurrentValueArrayReverse.length > 120){
                sToPut += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
            s.append(sToPut);
        }else{
            // With no history, a centered placeholder message is shown instead of the list.
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            s.append("<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.");
        }
        // The history text is built as HTML, so the tags and &nbsp; padding above are rendered
        // rather than shown.
        historyTv.setText(Html.fromHtml(s.toString()));

        final ImageView backbtn = (ImageView) findViewById(R.id.backArrowIV);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The local view name differs from the field only by spelling, and the field supplies the
        // drawable.
        GifTextView droidonoroidsgif = findViewById(R.id.droidonroidsgif);
        droidonoroidsgif.setBackgroundResource(droidonroidsgif);

        ImageView difficultyicon = findViewById(R.id.diffiicon);
        TextView insdetails = findViewById(R.id.insdetails);
        TextView adddetails = findViewById(R.id.adddetails);

        TextView maintitle = findViewById(R.id.mainname);
        TextView primuscles = findViewById(R.id.primuscles);
        TextView secmuscles = findViewById(R.id.secmuscles);
        maintitle.setText(mainname);
        primuscles.setText(this.primuscles);
        secmuscles.setText(this.secmuscles);

        // Related exercise buttons use CLEAR_TOP and SINGLE_TOP: if that activity is already in
        // the task, the activities above it are removed instead of a duplicate being stacked.
        ImageView relbut1 = findViewById(R.id.relbutone);
        relbut1.setBackgroundResource(R.drawable.subbackbarbelldeadlift);
        relbut1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent en = new Intent(view.getContext(),wobarbelldeadlift.class);
                en.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(en);
            }
        });

        TextView reltext1 = findViewById(R.id.reltextone);
        reltext1.setText("Barbell Deadlift");

        ImageView relbut2 = findViewById(R.id.relbuttwo);
        relbut2.setBackgroundResource(R.drawable.subbackreversegripsmithmachinerow);
        relbut2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent en = new Intent(view.getContext(),woreversegripsmithmachinerow.class);
                en.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(en);
            }
        });

        TextView reltext2 = findViewById(R.id.reltexttwo);
        reltext2.setText("Reverse-Grip Smith Machine Row");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);

        difficultyicon.setImageResource(this.diffiicon);

        // Assigned before the add-to-workout listener can fire, which the dialog relies on for its
        // adapters.
        context = this;

        ImageView addToWorkout = (ImageView) findViewById(R.id.addtowobtn);
        addToWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built fresh on each tap with new lists, so an earlier cancelled
                // edit leaves nothing behind.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        // Ads are placed only for free users, into the layout's ad container.
        if(!helperUtils.isPro){
            LinearLayout adViewParentLayoutBvg = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) this.getApplication()).placeAd(adViewParentLayoutBvg);
        }
    }



}
