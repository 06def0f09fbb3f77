/*
 * Shows one exercise's detail screen, with static text, a history list and two charts built from a
 * semicolon-separated record string stored in shared preferences under the exercise name. It also
 * offers a dialog that adds the exercise to a custom workout. onCreate picks the pro or free
 * layout and configures both LineCharts. It then parses the records into per-day chart entries and
 * an HTML history text, and wires the tab buttons that switch between the info, graph and history
 * panels. The add button opens showAddExerciseToWorkoutDialog, which relies on the context field
 * set late in onCreate and on woname, set when a workout is picked. onPostResume rebuilds the menu
 * and, for free users, places an ad.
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

public class wohangingkneeraise extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Used as the on-screen title, as the shared-preference key for this exercise's history
     * records, and as the name searched for in helperUtils.maintitle when saving to a workout.
     * Changing it means records stored under the old key are no longer read.
     */
    private String mainname = "Hanging Knee Raise";
    private String primuscles = "Abdominals";
    private String secmuscles = "Hip Flexor, Quads, Forearms";
    private String insdetails = "1. Hang from a bar with your arms fully extended at either a wide or medium grip.\n\n"+
            "2. Slowly raise your knees until they are in a horizontal position(90 degrees with torso).\n\n"+
            "3. Hold this position for a few seconds.\n\n" +
            "4. Optional: Raise your knees further to make a v shape with your torso. This aids in ab strength and building muscle but can be more difficult to perform.\n\n"+
            "5. Return slowly to the starting position.\n\n" +
            "6. Repeat for the required number of repetitions.";
    private String adddetails = "A more difficult variation is called the hanging leg raise.\n\n" +
            "Focus, grip strength and balance are key to this exercise.\n\n"+
            "Another variation is to move your knees up to the sides in alternating fashion - this puts the focus on your side abs (Oblique).";
    /**
     * Resource ids shown on the info panel; the animation id is also shown on the dialog's second
     * page.
     */
    private int diffiicon = R.drawable.harddif;
    private int droidonroidsgif = R.drawable.subabhangingkneeraisegif;


    /**
     * Assigned to this activity near the end of onCreate and passed to both dialog adapters, so
     * the dialog must not be built before that assignment.
     */
    private Activity context;
    /**
     * Created only when a workout is picked in the dialog. The add-set button lives on the second
     * page, which appears only after that, so this is set whenever that button fires.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Full key of the workout picked in the dialog, read by the save handler for the map lookup;
     * any ".custom" text is stripped only from the displayed title.
     */
    private String woname;

    /**
     * Builds a two-page dialog: page one lists custom workouts and page two edits sets for this
     * exercise. Choosing a workout swaps the content of the same Dialog instead of opening a new
     * one.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater           = LayoutInflater.from(ctx);
        final View exercisetoworkoutpartone        = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(exercisetoworkoutpartone);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Holds the key of every workout whose difficulty equals "Custom", in the map's key
        // iteration order. Page one shows this list, and the click handler indexes into it by
        // position.
        final ArrayList mycworkoutlist = new ArrayList();

        for(String key:MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
                mycworkoutlist.add(key);
            }
        }

        final Button closeBtn = exercisetoworkoutpartone.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = exercisetoworkoutpartone.findViewById(R.id.exerciseToWoHelperTv);
        ListView listView = exercisetoworkoutpartone.findViewById(R.id.exercisetowolistv);


        final View exercisetoworkoutparttwo = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTv = exercisetoworkoutparttwo.findViewById(R.id.editExerciseWeightDisplayTv);
        // The weight column header carries the current unit, for example "Weight" followed by the
        // unit in parentheses.
        editExerciseWeightDisplayTv.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one element per set, shared by reference with the edit adapter
        // and the save handler. They start with one row: label "#", 0 repetitions and weight 0.
        ArrayList<String> editExerciseSet = new ArrayList<>();
        ArrayList<Integer> editExerciseRepetition = new ArrayList<>();
        ArrayList<Float> editExerciseWeight = new ArrayList<>();

        editExerciseSet.add("#");
        editExerciseRepetition.add(0);
        editExerciseWeight.add(0f);


        final TextView workoutnametextview = exercisetoworkoutparttwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = exercisetoworkoutparttwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = exercisetoworkoutparttwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = exercisetoworkoutparttwo.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = exercisetoworkoutparttwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = exercisetoworkoutparttwo.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = exercisetoworkoutparttwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = exercisetoworkoutparttwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = exercisetoworkoutparttwo.findViewById(R.id.supersetEditText);



        exercisetoworkoutlistadapter adapter = new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist);
        listView.setAdapter(adapter);

        // With no custom workouts the helper text is shown over the empty list.
        if(mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }else{
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                woname = (String) mycworkoutlist.get(position);

                // Free users cannot add to a workout that already holds 12 or more exercises. For
                // example, 11 passes and 12 is blocked: the upgrade dialog shows, the event is
                // logged and the dialog stays on page one.
                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                }else {
                    workoutnametextview.setText(((String) mycworkoutlist.get(position)).replace(".custom", ""));

                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);

                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, (String) mycworkoutlist.get(position), editExerciseSet, editExerciseRepetition, editExerciseWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);

                    // Replaces page one with page two inside the same dialog window; the listeners
                    // attached to page two's views below stay in effect.
                    dialog.setContentView(exercisetoworkoutparttwo);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty set list guarantees each joined string ends with a separator, so
                // dropping its last character is valid.
                if(editExerciseSet.size() != 0) {
                    String reps = "";
                    String weight = "";
                    // Repetitions are joined with semicolons: [8, 10, 12] becomes "8;10;12" once
                    // the trailing semicolon is cut.
                    for(int i=0;i<editExerciseRepetition.size();i++){
                        reps += editExerciseRepetition.get(i)+";";
                    }
                    reps = reps.substring(0,reps.length() - 1);

                    // Weights use Float's string form, so [20.0, 22.5] becomes "20.0;22.5".
                    for(int i=0;i<editExerciseWeight.size();i++){
                        weight += editExerciseWeight.get(i)+";";
                    }
                    weight = weight.substring(0,weight.length() - 1);

                    String superSetName = null;
                    // The superset name stays null unless the box is checked; a checked box with
                    // no text passes an empty string.
                    if(supersetcheckbox.isChecked()){
                        superSetName = supersetEditText.getText().toString();
                    }

                    //find exercise index
                    int exerciseIndex = 0;
                    // Linear search for this exercise's title; the index found selects the
                    // matching entries in the image and class arrays. If no title matches, index 0
                    // is used.
                    for(int i =0;i<helperUtils.maintitle.length;i++){
                        if(helperUtils.maintitle[i].equals(mainname)){
                            exerciseIndex = i;
                            break;
                        }
                    }
                    // The set count passed is editExerciseSet.size(), which equals the number of
                    // values in the joined reps and weight strings because the three lists grow
                    // together.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(
                            mainname,
                            editExerciseSet.size(),
                            reps,
                            weight,
                            helperUtils.imgid[exerciseIndex],
                            helperUtils.exerciseClass[exerciseIndex],null,null,  superSetName);
                    // The static workouts list adapter is refreshed only when it exists.
                    if(MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // Persists the whole workouts map after the change, before logging and closing
                    // the dialog.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editExerciseSet.size(), reps, weight, superSetName);

                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }else{
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one default row to all three lists together so their indexes stay aligned,
                // then refreshes the adapter.
                editExerciseSet.add("#");
                editExerciseRepetition.add(0);
                editExerciseWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                View view = v;
                // Hiding the keyboard is best effort; any exception is ignored.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch (Exception e){}
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking shows and focuses the name field. Unchecking hides it and clears it, so
                // checking again starts with an empty name.
                if(b){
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
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts. The free path later looks up the upgrade
        // buttons and the ad container.
        if(helperUtils.isPro) {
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
        final TextView historyTV = findViewById(R.id.historyTV);

        //one rep max graph
        LineChart lineChart = findViewById(R.id.oneRMGraph);
        // Both charts get the same setup: touch and drag highlighting on, the description off, a
        // red message while there is no data, and the right axis disabled.
        lineChart.setTouchEnabled(true);
        lineChart.getDescription().g(false);
        lineChart.setNoDataText("Not enough data - complete some more workouts.");
        lineChart.setNoDataTextColor(Color.RED);
        lineChart.setHighlightPerDragEnabled(true);

        h_2 xAxis = lineChart.getXAxis();
        xAxis.N(3);
        xAxis.M(3);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155,92,156));
        xAxis.F(true);
        // x values are hours since the epoch
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // A new formatter is built for each label. The hour count becomes milliseconds and
                // is shown as day and short month in the device's time zone.
                SimpleDateFormat dateFormat=new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long millis  = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new java.util.Date(millis));
            }
        });

        i_2 leftAxis = lineChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155,92,116));

        i_2 rightAxis = lineChart.getAxisRight();
        rightAxis.g(false);

        //volume graph

        // Get the chart object from the layout
        LineChart lineChart2 = findViewById(R.id.volumeGraph);
        lineChart2.setTouchEnabled(true);
        lineChart2.getDescription().g(false);
        lineChart2.setNoDataText("Not enough data - complete some more workouts.");
        lineChart2.setNoDataTextColor(Color.RED);
        lineChart2.setHighlightPerDragEnabled(true);

        h_2 xAxis2 = lineChart2.getXAxis();
        xAxis2.N(3);
        xAxis2.M(3);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155,92,156));
        xAxis2.F(true);
        // Same day-and-month label formatter as the first chart.
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateFormat=new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long millis  = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new java.util.Date(millis));
            }
        });

        i_2 leftAxis2 = lineChart2.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155,92,116));

        i_2 rightAxis2 = lineChart2.getAxisRight();
        rightAxis2.g(false);

        ArrayList<j_2> entries = new ArrayList<>();
        ArrayList<j_2> entries2 = new ArrayList<>();

        // Returns "n/a" when nothing is stored. Records are separated by semicolons, and each
        // holds colon-separated fields parsed below.
        String histRead = helperUtils.getStringSharedPref(mainname,"n/a");

        //upgrade buttons
        if(!helperUtils.isPro){
            // Both upgrade buttons open the purchase screen, reusing an existing instance in the
            // back stack. They are looked up only on the free path.
            Button upgradeBtn1 = findViewById(R.id.upgrade1);
            Button upgradeBtn2 = findViewById(R.id.upgrade2);

            upgradeBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            upgradeBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            // Free users see no charts. Both charts are hidden and histRead is emptied so the
            // chart block is skipped; the history text is read again later and still shown.
            lineChart2.setVisibility(View.INVISIBLE);
            lineChart.setVisibility(View.INVISIBLE);
            histRead = "";
        }


        // Skipped when nothing is stored ("n/a") or on the free path (empty string).
        if(!(histRead.equals("n/a") | histRead.equals(""))) {

            String[] histURLSplitSemicolon = histRead.split(";");

            for (String hist : histURLSplitSemicolon) {

                Float oneRepMax = 0f;

                //Date: 0, Reps: 1, Weight: 2

                String[] histinputSplit = hist.split(":");

                Long timeInMillis = Long.valueOf(histinputSplit[0]);

                int sets = Integer.valueOf(histinputSplit[1]);

                Float weight = Float.valueOf(histinputSplit[2]);

                //use the metric unit the user had when inputting that data, not the current preference
                OverallDataWFloat o = MainWorkouts.overAllWFloat.get(histinputSplit[0]);
                // Weights are first brought to the metric basis, with the record's unit looked up
                // by its timestamp string. A record marked non-metric, or one with no stored unit
                // while the current setting is non-metric, is divided by metricConversion; records
                // marked metric stay as they are.
                if(o != null) {
                    if(!o.getMetric()){
                        weight /= helperUtils.metricConversion;
                    }
                }else if(!helperUtils.isMetric){
                    weight /= helperUtils.metricConversion;
                }

                //calculate 1rm
                if(sets > 1) {
                    // For more than one repetition the estimate is weight × (1 + reps/30): 60 with
                    // 10 reps gives 60 × 1.333 = 80. One repetition uses the weight itself, and
                    // zero or fewer leaves the estimate at 0.
                    oneRepMax = weight*(1+ ((float)sets)/30f);

                }else if(sets == 1){
                    oneRepMax = weight;
                }

                // Multiplies both values back into the user's current unit. A non-metric record
                // shown to a non-metric user therefore ends at its stored weight. The volume below
                // uses this converted weight.
                if(!helperUtils.isMetric) {

                    oneRepMax *= helperUtils.metricConversion;
                    weight =  weight * helperUtils.metricConversion;
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                // The calendar moves the set's full time to
                // 22:59:59.999 local on that day. Every record from one local day therefore ends
                // up at the same x value, which the merging below relies on.
                calendar.setTime(new Date(timeInMillis));
                calendar.set(Calendar.HOUR_OF_DAY,22);
                calendar.set(Calendar.MINUTE,59);
                calendar.set(Calendar.SECOND,59);
                calendar.set(Calendar.MILLISECOND,999);
                // Integer division drops the minutes before the float cast, so the value lands at
                // most an hour before 22:59:59.999 local. Converting it back below therefore still
                // falls on the same local day.
                float hours =calendar.getTimeInMillis()/1000/60/60;

                int size = entries.size();

                // The first record always starts new entries: entries gets one built from the hour
                // value and the estimate, entries2 one from the same hour value and the volume,
                // weight times the second field (50 × 10 = 500).
                if(entries.size() == 0) {

                    entries.add(new j_2((float) hours, oneRepMax));

                    entries2.add(new j_2((float) hours, (float) weight * sets));
                }
                else {

                    SimpleDateFormat format =new SimpleDateFormat("yyyyMMdd");
                    format.setTimeZone(TimeZone.getDefault());

                    // The new hour value and the last entry's f() value are both multiplied back
                    // to milliseconds and formatted as yyyyMMdd, so only local calendar days are
                    // compared. Only the last entry is checked, so records of one day merge only
                    // when they sit next to each other in stored order.
                    String myDateString = format.format(new java.util.Date((((long)hours*60)*60)*1000));
                    String ed = format.format(new java.util.Date((((long)entries.get(size-1).f()*60)*60)*1000));

                    // same day: keep the best 1rm and add up the volume
                    if (myDateString.equals(ed)) {

                        // The larger estimate is kept, while volume accumulates: same-day volumes
                        // of 500 and 400 give 900.
                        if(entries.get(size-1).c() < oneRepMax)
                            entries.get(size-1).e(oneRepMax);

                        entries2.get(size-1).e(entries2.get(size-1).c() + (float) weight * sets);

                    } else {

                        entries.add(new j_2((float) hours, oneRepMax));
                        entries2.add(new j_2((float) hours, (float) weight * sets));
                    }
                }
            }

            // Reached when all records merged into one day.
            if(entries.size() == 1)
            {
                xAxis.L(1, true);
                xAxis.I(24);

                xAxis2.L(1, true);
                xAxis2.I(24);
            }
            else{
                xAxis.I(24);
                xAxis2.I(24);
            }

            float lowestOneRepMax = 0;
            float highestOnRepMax = 0;
            float lowestVolume = 0;
            float highestVolume = 0;

            int size = entries.size();

            // Seeds the min/max scan with the first entry; at least one exists because any stored
            // record produces one. The two lists always grow together, so one index walks both.
            lowestOneRepMax = entries.get(0).c();
            highestOnRepMax = entries.get(0).c();
            lowestVolume = entries2.get(0).c();
            highestVolume = entries2.get(0).c();

            for(int i=0;i<size;i++){
                if(entries.get(i).c() < lowestOneRepMax){
                    lowestOneRepMax = entries.get(i).c();
                }
                if(entries.get(i).c() > highestOnRepMax){
                    highestOnRepMax = entries.get(i).c();
                }
                if(entries2.get(i).c() < lowestVolume){
                    lowestVolume = entries2.get(i).c();
                }
                if(entries2.get(i).c() > highestVolume){
                    highestVolume = entries2.get(i).c();
                }
            }

            // lower the axis minimum when the values lie close together
            if(size != 1) {
                // Example: estimates of 80 and 100 give a gap of 20, and 20/100 = 0.2 is under
                // 0.3, so leftAxis.G becomes 80 − 10 = 70. Values of 40 and 100 (ratio 0.6) leave
                // it unchanged, and a negative result is clamped to 0. The volume chart applies
                // the same rule to leftAxis2. A single entry skips this block.
                float gap = highestOnRepMax - lowestOneRepMax;
                float gap2 = highestVolume - lowestVolume;

                if ((gap / highestOnRepMax) < 0.3) {

                    float newHigh = lowestOneRepMax - (gap * 0.5f);
                    if (newHigh < 0) {
                        leftAxis.G = 0;

                    } else {
                        leftAxis.G = newHigh;
                    }
                }

                if ((gap2 / highestVolume) < 0.3) {

                    float newHigh = lowestVolume - (gap2 * 0.5f);
                    if (newHigh < 0) {
                        leftAxis2.G = 0;

                    } else {
                        leftAxis2.G = newHigh;
                    }

                }
            }


            // Labels carry the current weight unit, matching the conversion applied above.
            l_2 lineDataSet = new l_2(entries, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
            lineDataSet.F0(androidx.core.content.ContextCompat.getColor(wohangingkneeraise.this, R.color.colorPrimary));
            lineDataSet.c0(androidx.core.content.ContextCompat.getColor(wohangingkneeraise.this, R.color.Black));
            l_2 lineDataSet2 = new l_2(entries2, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            lineDataSet2.F0(androidx.core.content.ContextCompat.getColor(wohangingkneeraise.this, R.color.holo_red_dark));
            lineDataSet2.c0(androidx.core.content.ContextCompat.getColor(wohangingkneeraise.this, R.color.Black));

            lineDataSet.H0(true);
            lineDataSet.Q0(true);

            lineDataSet2.H0(true);
            lineDataSet2.Q0(true);

            lineDataSet.P0(androidx.core.content.ContextCompat.getColor(wohangingkneeraise.this, R.color.holo_blue_dark));
            lineDataSet2.P0(androidx.core.content.ContextCompat.getColor(wohangingkneeraise.this, R.color.holo_red_dark));

            // Each chart gets its own data object wrapping one data set, and invalidate redraws
            // it.
            k_2 data = new k_2(lineDataSet);

            lineChart.setData(data);
            lineChart.setMaxVisibleValueCount(10);


            k_2 data2 = new k_2(lineDataSet2);

            lineChart2.setData(data2);
            lineChart2.setMaxVisibleValueCount(10);

            lineChart.invalidate(); // refresh
            lineChart2.invalidate(); // refresh
        }

        // Each tab button shows its own panel, hides the other two, highlights itself and resets
        // the other buttons to the lighter blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });
        // Read again because histRead may have been emptied on the free path; the history list is
        // built for all users.
        String historyRead = helperUtils.getStringSharedPref(mainname,"n/a");
        String historyText;

        if(historyRead.equals("n/a") | historyRead.equals("")){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyText = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }else{
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // The records are reversed so the newest comes first. Only the first 120 entries
            // are then processed.
            String[] histReadSplit = historyRead.split(";");
            String[] backwards = new String[histReadSplit.length];

            for(int i =0;i<histReadSplit.length;i++){
                backwards[i] = histReadSplit[histReadSplit.length - 1 - i];
            }

            // reset holds the record whose date heads the current group. Starting it at the newest
            // record means the loop's first pass always takes the same-date branch.
            String[] reset = backwards[0].split(":");
            String dateformatted = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(reset[0]))+"</u></b></big><br /><br />";

            // Collects the display lines of the current date group in newest-first order.
            ArrayList<String> sets = new ArrayList<>();
            int limitRes = 0;

            // limitRes counts records, not days, so the newest 120 records are shown and the last
            // day may appear only in part.
            for(int j=0;j<backwards.length;j++) {
                String b = backwards[j];

                // Once the limit is reached, the remaining records are still iterated but skipped.
                if(limitRes >= 120){
                    continue;
                }

                String[] inputSplit = b.split(":");

                // The unit label comes from the record's own stored unit, found by its timestamp
                // string, and falls back to the current setting. The weight is shown as stored,
                // rounded by round3toString, without conversion.
                OverallDataWFloat o = MainWorkouts.overAllWFloat.get(inputSplit[0]);
                String unit;

                if (o != null) {
                    unit = (o.getMetric()) ? "kg" : "lb";
                } else {
                    unit = helperUtils.getWeightUnit();
                }


                String formattedDate = helperUtils.formatDateTimeReadable(Long.valueOf(inputSplit[0]));
                String formattedPreviousDate = helperUtils.formatDateTimeReadable(Long.valueOf(reset[0]));

                // Records are grouped when formatDateTimeReadable gives the same text, not by raw
                // timestamp.
                if (formattedPreviousDate.equals(formattedDate)) {

                    reset = inputSplit;

                    sets.add("<big>" + inputSplit[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(inputSplit[2])) + "</big>" + " <small>" + unit + "</small>" + "<br />");

                } else {

                    // new day: write out the sets of the previous day first
                    for(int i=0;i<sets.size();i++){
                        // Lines are written in reverse of collection order, so each day lists its
                        // sets oldest first, numbered from 1. Collected lines C, B, A print as Set
                        // 1 A, Set 2 B, Set 3 C. From Set 10 on, R.string.tab1 replaces tab2 as
                        // the separator.
                        if(i>=9) {
                            dateformatted += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + sets.get((sets.size() - 1) - i);
                        }else{
                            dateformatted += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + (getString(R.string.tab2)) + sets.get((sets.size() - 1) - i);
                        }
                    }

                    sets.clear();

                    sets.add("<big>" + inputSplit[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(inputSplit[2])) + "</big>" + " <small>" + unit + "</small>" + "<br />");
                    // The new day's header is appended only after the previous day's sets are
                    // written; this record then starts the new group.
                    dateformatted += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + formattedDate + "</u></b></big><br /><br />";
                    reset = inputSplit;
                }

                limitRes++;
            }

            // Writes out the last group, which no date change inside the loop ever flushes.
            for(int i=0;i<sets.size();i++){
                if(i>=9) {
                    dateformatted += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + sets.get((sets.size() - 1) - i);
                }else{
                    dateformatted += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + (getString(R.string.tab2)) + sets.get((sets.size() - 1) - i);
                }
            }

            sets.clear();

            // The notice depends on the total record count and appears whenever more than 120
            // records exist.
            if(backwards.length > 120){
                dateformatted += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

            historyText = dateformatted;
        }

        // The text is HTML, so its entities and tags are rendered by Html.fromHtml.
        historyTV.setText(Html.fromHtml(historyText));

        final ImageView backarrow = findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                onBackPressed();
            }


        });

        final GifTextView droidonroidsgif = findViewById(R.id.droidonroidsgif);
        final TextView mainnametv = findViewById(R.id.mainname);
        final TextView maintarmusclestv = findViewById(R.id.primuscles);

        final TextView secmusclestv = findViewById(R.id.secmuscles);
        final ImageView diffiicon = findViewById(R.id.diffiicon);
        final TextView insdetailstv = findViewById(R.id.insdetails);
        final TextView adddetailstv = findViewById(R.id.adddetails);
        //related exercise icons
        final ImageView reliconone = findViewById(R.id.relbutone);final TextView relicononetext = findViewById(R.id.reltextone);

        final ImageView relicontwo = findViewById(R.id.relbuttwo);final TextView relicontwotext = findViewById(R.id.reltexttwo);

        // The this. prefix reads the resource-id fields, because the local views declared above
        // share their names.
        droidonroidsgif.setBackgroundResource(this.droidonroidsgif);

        diffiicon.setImageResource(this.diffiicon);
        mainnametv.setText(mainname);
        maintarmusclestv.setText(primuscles);
        secmusclestv.setText(secmuscles);
        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);

        // Each related exercise opens its own screen with CLEAR_TOP and SINGLE_TOP, so an instance
        // already in the back stack is brought forward instead of stacking a new one.
        reliconone.setBackgroundResource(R.drawable.subabscissorkick);
        reliconone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woscissorkick.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        relicononetext.setText("Scissor Kick");

        relicontwo.setBackgroundResource(R.drawable.subabkneetoelbowcrunches);
        relicontwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wokneetoelbowcrunches.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        relicontwotext.setText("Knee-to-Elbow Crunches");


        // Assigned before the add button gets its listener, so the dialog always finds it set.
        context = this;

        ((ImageView) findViewById(R.id.addtowobtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the menu and, for free users, the ad are set up again each time
        // the screen comes back.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if(!helperUtils.isPro){
            LinearLayout adLinearLayoutContainer = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(adLinearLayoutContainer);
        }
    }
}
