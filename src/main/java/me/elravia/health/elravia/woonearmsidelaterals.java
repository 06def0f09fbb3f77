/*
 * Shows one exercise's detail screen with three panels (instructions, progress charts and set
 * history) and lets the user add the exercise to a custom workout through a two-step dialog.
 * onCreate reads the exercise's saved history string once for the charts and again for the history
 * text. Rows look like date:reps:weight and are joined by semicolons. The add dialog writes into
 * the shared MainWorkouts.workoutsMap, saves it through helperUtils and notifies
 * MainWorkouts.mcwl. The field woname links the dialog's list click to its Done button. The field
 * context must be assigned in onCreate before the dialog builds its adapters.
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

public class woonearmsidelaterals extends androidx.appcompat.app.AppCompatActivity{

    //onCreate variables
    private final String mainname = "One-Arm Side Laterals";
    private final String primuscles = "Shoulders";
    private final String secmuscles = "Traps";
    private final String insdetails = "1. Place a dumbbell in one hand with the other hand supporting your body or placed on a sturdy bench.\n\n2. Your arm should be fully extended by your side with your palm facing you.\n\n3. Create a slight bend in the elbow and exhale as you lift the dumbbell to your side. Continue until your arm is parallel to the ground.\n\n4. Pause for a second before you slowly lower the weight down again.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "You may perform this exercise seated.\n\nDo not swing your arm or try to use momentum to bring the weight up.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subshoulderonearmsidelateralsgif;

    //mainworkouts variables
    private String woname;

    //this class variables
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Assigned near the end of onCreate and used by the dialog to build both list adapters, so the
     * dialog can only work after onCreate has finished.
     */
    private Activity context;

    /**
     * Builds the dialog from two layouts and swaps its content view from part one to part two when
     * a workout is picked. The set, reps and weight lists are local to each call, so every opening
     * of the dialog starts again from a single empty set. Pressing Done appends to the chosen
     * workout, persists it and closes the dialog.
     */
    private void showAddExerciseToWorkoutDialog(Context cont){

        LayoutInflater li = LayoutInflater.from(cont);
        View dialogview = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(cont);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogview);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is exactly "Custom" are offered. The list follows the key
        // set's iteration order, not any sorting.
        for(String woname : MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(woname).getDifficulty().equals("Custom")){
                mycworkoutlist.add(woname);
            }
        }

        Button dismissbtn = (Button) dialogview.findViewById(R.id.closeBtn);
        TextView exercisetowohelptv = (TextView) dialogview.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolv = (ListView) dialogview.findViewById(R.id.exercisetowolistv);

        //define the part two view
        final View dialogviewparttwo = li.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView gooddtv = (TextView) dialogviewparttwo.findViewById(R.id.editExerciseWeightDisplayTv);
        gooddtv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // Part two opens with one placeholder set of 0 reps at 0 weight, so at least one row is
        // shown before the user taps add set. The three lists stay index-aligned because every add
        // appends to all three together.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        //initialise the objects in part two view
        final TextView workoutnametv = (TextView) dialogviewparttwo.findViewById(R.id.workoutnametextview);
        final pl.droidsonroids.gif.GifTextView exerciseGif = (pl.droidsonroids.gif.GifTextView) dialogviewparttwo.findViewById(R.id.exerciseIV);
        final TextView exercisenametv = (TextView) dialogviewparttwo.findViewById(R.id.exerciseNametv);
        final ListView editexerciselv = (ListView) dialogviewparttwo.findViewById(R.id.exercisetowoListView);
        final Button cancelbtn = (Button) dialogviewparttwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addsetbtn = (Button) dialogviewparttwo.findViewById(R.id.editAddSetBtn);
        final Button donebtn = (Button) dialogviewparttwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) dialogviewparttwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetedittext = (EditText) dialogviewparttwo.findViewById(R.id.supersetEditText);

        //and add the list into the listview and fill it
        exercisetoworkoutlistadapter myadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        // The adapter is given the context field, not the cont parameter, so this depends on
        // onCreate having already assigned context.
        exercisetowolv.setAdapter(myadapter);

        //check if the list is empty or not
        if (mycworkoutlist.isEmpty()){
            // The helper text appears only when no custom workouts exist. Otherwise it is made
            // INVISIBLE rather than GONE, so it still takes up layout space.
            exercisetowohelptv.setVisibility(View.VISIBLE);
        } else {
            exercisetowohelptv.setVisibility(View.INVISIBLE);
        }

        //define the exercisetowolv onitemclicklistener - when you select a custom workout
        exercisetowolv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Stores the picked workout name in the field woname so the Done listener can
                // later find the same workout in MainWorkouts.workoutsMap.
                woname = mycworkoutlist.get(i);

                //show upgrade if user has more than 12 exercises
                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                    // When helperUtils.isPro is false and the workout already holds 12 or more
                    // exercises, the dialog stays on part one. Only the upgrade dialog and a
                    // logged event happen.
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);

                } else {
                    // Workout keys carry a ".custom" marker that is stripped for display, so a key
                    // "Arms.custom" shows as "Arms".
                    workoutnametv.setText(mycworkoutlist.get(i).replace(".custom", ""));
                    exerciseGif.setBackgroundResource(R.drawable.subshoulderonearmsidelateralsgif);
                    exercisenametv.setText("One-Arm Side Laterals");

                    //prepare the listvew for the number of sets and stuff
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), editSets, editReps, editWeight);
                    // The adapter is built only here, after a workout is picked. The add-set
                    // listener relies on it because that button lives in part two, which can only
                    // be shown after this line runs.
                    editexerciselv.setAdapter(editExerciseListAdapter);

                    // Swaps the dialog's content to part two in place, so Cancel and Done dismiss
                    // the same dialog that part one showed.
                    dialog.setContentView(dialogviewparttwo);
                }
            }
        });

        dismissbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Turns the edited lists into semicolon-separated strings and appends the exercise to the
        // workout stored under woname. The dialog closes only on success; with no sets a message
        // is shown and the dialog stays open.
        donebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //string to save the sets / reps / weight into
                String saverepstring = "";
                String saveweightstring = "";

                // Any non-empty list produces at least one number plus a trailing semicolon, so
                // removing the last character below is safe here. With reps [10, 8] the loop
                // builds "10;8;" and the trim leaves "10;8".
                if (editSets.size() != 0) {
                    //set up the reps and string to save
                    for (int i = 0; i < editReps.size(); i++) {
                        saverepstring = saverepstring + String.valueOf(editReps.get(i)) + ";";
                    }
                    saverepstring = saverepstring.substring(0, saverepstring.length() - 1);

                    //set up the weight string to save
                    for (int i = 0; i < editWeight.size(); i++) {
                        // Weights are joined the same way as reps, using Float's string form, so
                        // [20.0, 22.5] becomes "20.0;22.5". Both strings follow editSets in order,
                        // one entry per set.
                        saveweightstring = saveweightstring + String.valueOf(editWeight.get(i)) + ";";
                    }
                    saveweightstring = saveweightstring.substring(0, saveweightstring.length() - 1);

                    String supersetstring = null;
                    // The superset text is only passed on when the box is ticked. Otherwise null
                    // is stored, which is distinct from an empty string.
                    if (supersetcheckbox.isChecked()) {
                        supersetstring = supersetedittext.getText().toString();
                    }

                    //find index position of this exercise
                    int exercisePosition = 0;
                    // Finds this exercise's index in helperUtils.maintitle by exact title match,
                    // so its image and class can be taken from the parallel arrays imgid and
                    // exerciseClass. If no title matches, index 0 is used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            exercisePosition = i;
                            break;
                        }
                    }

                    //now save to hashmap
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(
                            mainname,
                            editSets.size(), //total sets
                            saverepstring,
                            saveweightstring,
                            helperUtils.imgid[exercisePosition],
                            helperUtils.exerciseClass[exercisePosition],
                            null,
                            null,
                            supersetstring);

                    //notify list adapter
                    if (MainWorkouts.mcwl != null) {
                        // The list adapter is static and may not exist yet; when it is null, only
                        // the map and the saved file are updated.
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // The whole workouts map is written out after the in-memory change, so the new
                    // exercise persists beyond this session.
                    helperUtils.saveWorkoutsMapToFile(cont);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), saverepstring, saveweightstring, supersetstring);

                    //final work to do
                    dialog.dismiss();
                    helperUtils.showCustomMessage(cont,"Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(cont, "There are no sets in the exercise!");
                }
            }
        });

        addsetbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one more empty set of 0 reps and 0 weight to all three parallel lists and
                // refreshes the part-two list.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hiding the keyboard is wrapped in a catch-all, so a failure there never blocks
                // the set that was just added.
                try {
                    InputMethodManager inputManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e){

                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking also clears the text, so a stale superset name cannot be saved once
                // the box is ticked again.
                if (isChecked){
                    supersetedittext.setVisibility(View.VISIBLE);
                    supersetedittext.requestFocus();
                } else {
                    supersetedittext.setVisibility(View.INVISIBLE);
                    supersetedittext.setText("");
                }
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //select the right xml layout depending on pro status
        if (helperUtils.isPro){
            // The pro layout and the free layout must both contain every view id looked up below.
            // The free one must also contain upgrade1, upgrade2 and adViewParentLayout.
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        //define buttons
        final Button infobtn = (Button) this.findViewById(R.id.infoBtn);
        Button graphBtn = (Button)this.findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) this.findViewById(R.id.historyBtn);

        //define layout buttons
        final LinearLayout graphsLayout = (LinearLayout)findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout)findViewById(R.id.historyLayout);

        //define info layout
        final LinearLayout infoLayout = (LinearLayout)findViewById(R.id.infoLayout);

        //define text views
        TextView historytv = (TextView)this.findViewById(R.id.historyTV);

        //Define the graph
        LineChart chart = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart chart2 = (LineChart) findViewById(R.id.volumeGraph);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // hide the chart description
        chart.getDescription().g(false);

        chart.setNoDataText("Not enough data - complete some more workouts.");
        chart.setNoDataTextColor(Color.RED);

        chart.setHighlightPerDragEnabled(true);

        h_2 x = chart.getXAxis();

        x.N(3);
        x.M(3);
        x.S(h_2.a_2.BOTTOM);
        x.i(10);
        x.G(true);
        x.H(false);
        x.h(Color.rgb(155, 92, 156));
        x.F(true);
        // X values on both charts are whole hours since the epoch, so the formatter converts them
        // back to milliseconds before formatting them as "dd MMM".
        x.O(new o1.d_2() {
            private SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                // The time zone is reset on every call, so labels follow the device's current
                // default zone.
                mFormat.setTimeZone(TimeZone.getDefault());

                // For example, an x value of 480000 hours becomes 1,728,000,000,000 ms, which is
                // then formatted as a day and month in the default zone.
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));

            }
        });

        i_2 leftAxis = chart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        i_2 rightAxis = chart.getAxisRight();
        rightAxis.g(false);

        chart2.setTouchEnabled(true);

        // hide the chart description
        chart2.getDescription().g(false);

        chart2.setNoDataText("Not enough data - complete some more workouts.");
        chart2.setNoDataTextColor(Color.RED);

        chart2.setHighlightPerDragEnabled(true);

        h_2 x2 = chart2.getXAxis();

        x2.N(3);
        x2.M(3);
        x2.S(h_2.a_2.BOTTOM);
        x2.i(10);
        x2.G(true);
        x2.H(false);
        x2.h(Color.rgb(155, 92, 156));
        x2.F(true);
        x2.O(new o1.d_2() {
            private SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                mFormat.setTimeZone(TimeZone.getDefault());

                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));

            }
        });

        i_2 leftAxis2 = chart2.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));

        i_2 rightAxis2 = chart2.getAxisRight();
        rightAxis2.g(false);

        // Parallel lists for the two charts. Index k in each refers to the same day, because both
        // are appended and merged in the same branches below.
        ArrayList<j_2> yValues = new ArrayList<>();
        ArrayList<j_2> yValues2 = new ArrayList<>();

        // The history string is keyed by the exercise title in mainname; "n/a" is the default
        // returned when nothing has been saved.
        String sharedPrefs = helperUtils.getStringSharedPref(mainname, "n/a");

        // When helperUtils.isPro is false, both upgrade buttons open BuyPro and both charts are
        // hidden.
        if (!helperUtils.isPro){
            Button upgrade1 = (Button)findViewById(R.id.upgrade1);
            Button upgrade2 = (Button)findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            chart2.setVisibility(View.INVISIBLE);
            chart.setVisibility(View.INVISIBLE);

            // Clearing the string here makes the condition below skip the whole chart-building
            // block when helperUtils.isPro is false.
            sharedPrefs = "";
        }

        // The non-short-circuit | evaluates both tests, but the result is the same as ||: data is
        // parsed only when something real was saved.
        if (!(sharedPrefs.equals("n/a") | sharedPrefs.equals(""))) {

            // Each row must hold three fields. A row missing a field, or one with a non-numeric
            // field, throws from the array index or the parse and ends onCreate at that point.
            String[] rawStringValuesArray = sharedPrefs.split(";");
            String[] singledata;
            Long longdate;
            int pullreps;
            Float selectedWeightLbKg;

            for (String rawStringValues : rawStringValuesArray) {

                //string shared prefs structure
                //date1:rep1:weight1;date2:rep2:weight2

                singledata = rawStringValues.split(":");
                // The first field is a timestamp in milliseconds, the second a rep count, the
                // third the weight as it was logged.
                longdate = Long.valueOf(singledata[0]);
                pullreps = Integer.valueOf(singledata[1]);
                selectedWeightLbKg = Float.valueOf(singledata[2]);

                //convert weights saved in lb
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(singledata[0]);
                // The unit is read from the overall record stored under the same timestamp string.
                // If no record exists, the current helperUtils.isMetric setting decides. In either
                // case a weight taken as non-metric is divided by helperUtils.metricConversion.
                if (odwf != null) {
                    if (!odwf.getMetric()){
                        selectedWeightLbKg = selectedWeightLbKg/helperUtils.metricConversion;
                    }
                } else if (!helperUtils.isMetric) {
                    selectedWeightLbKg = selectedWeightLbKg/helperUtils.metricConversion;
                }


                Float selectedoneRmLbKg;

                // Estimates a one-rep max as weight × (1 + reps/30). For example, 20 at 10 reps
                // gives 20 × 1.333 = 26.67. One rep keeps the weight as it is, and zero or
                // negative reps give 0.
                if (pullreps > 1) {
                    // The cast to float keeps reps/30 from becoming integer division, which would
                    // give 0 for any count under 30.
                    selectedoneRmLbKg = selectedWeightLbKg * (1 + ((float) pullreps / 30));
                } else if (pullreps == 1) {
                    selectedoneRmLbKg = selectedWeightLbKg;
                } else {
                    selectedoneRmLbKg = 0f;
                }

                // When the display setting is non-metric, both the estimate and the weight are
                // multiplied back by helperUtils.metricConversion before plotting.
                if (!helperUtils.isMetric) {
                    selectedoneRmLbKg = selectedoneRmLbKg * helperUtils.metricConversion;
                    selectedWeightLbKg = selectedWeightLbKg * helperUtils.metricConversion;
                }

                // The full timestamp is moved to 22:59:59.999 local time on its own day. This
                // makes every entry from one day land on the same x value.
                Calendar mydate = Calendar.getInstance();
                mydate.setTimeZone(TimeZone.getDefault());
                mydate.setTime(new Date(longdate));
                mydate.set(Calendar.HOUR_OF_DAY, 22);
                mydate.set(Calendar.MINUTE, 59);
                mydate.set(Calendar.SECOND, 59);
                mydate.set(Calendar.MILLISECOND, 999);
                // Integer division drops the leftover milliseconds, giving whole hours since the
                // epoch as the x value. That matches the axis formatter, which multiplies back by
                // hours.
                long myhours = mydate.getTimeInMillis() / 1000 / 60 / 60;
                int yvsize = yValues.size();

                // The first row always starts both lists. Its volume is weight × reps, so 20 × 10
                // gives 200.
                if (yValues.size() == 0) {
                    yValues.add(new j_2(myhours, selectedoneRmLbKg));
                    yValues2.add(new j_2(myhours, selectedWeightLbKg * pullreps));
                } else {

                    // Each row is compared by calendar day with only the last entry in the list.
                    // The rows are therefore merged correctly only when rows for one day sit next
                    // to each other in the saved string.
                    SimpleDateFormat fdm = new SimpleDateFormat("yyyyMMdd");
                    fdm.setTimeZone(TimeZone.getDefault());

                    // Both sides are turned back from hours to milliseconds and formatted as
                    // yyyyMMdd in the default zone, so two rows from the same local day give equal
                    // strings.
                    String compday = fdm.format(new Date((myhours) * 60 * 60 * 1000));
                    String yvdate = fdm.format(new Date((long) yValues.get(yvsize - 1).f() * 60 * 60 * 1000));

                    if (compday.equals(yvdate)) {
                        //same date as latest entry, so replace the prev entry if the 1rm is better
                        if (yValues.get(yvsize - 1).c() < selectedoneRmLbKg) {
                            // For the same day, the chart keeps the best estimate. For example,
                            // 26.67 from 10×20 followed by 27.87 from 8×22 leaves 27.87.
                            yValues.get(yvsize - 1).e(selectedoneRmLbKg);
                        }
                        // Volume is summed across the same day instead of kept as a maximum. For
                        // example, 10×20 then 8×22 gives 200 + 176 = 376.
                        yValues2.get(yvsize - 1).e(yValues2.get(yvsize - 1).c() + (selectedWeightLbKg * pullreps));
                    } else {
                        // A new day appends one entry to each list, which keeps the two lists the
                        // same length.
                        yValues.add(new j_2(myhours, selectedoneRmLbKg));
                        yValues2.add(new j_2(myhours, selectedWeightLbKg * pullreps));
                    }
                }
            }

            m1.a_2 xAxis = x;
            m1.a_2 xAxis2 = x2;

            m1.a_2 leftAxis3 = leftAxis;
            m1.a_2 leftAxis4 = leftAxis2;

            // A single day gets different x-axis calls from several days; both charts are always
            // configured the same way.
            if (yValues.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24);
                xAxis2.L(1, true);
                xAxis2.I(24);
            } else {
                xAxis.I(24);
                xAxis2.I(24);
            }

            // Both lists are the same length, so one loop index walks both to find the lowest and
            // highest estimate and volume.
            int maxx = yValues.size();

            // Reading index 0 assumes at least one parsed row, which always holds here because the
            // saved string was neither empty nor "n/a".
            float minimumoneRm = yValues.get(0).c();
            float maximumoneRm = yValues.get(0).c();
            float minimumVolume = yValues2.get(0).c();
            float maximumVolume = yValues2.get(0).c();

            for(int i=0; i<maxx; i++) {
                if (yValues.get(i).c() < minimumoneRm) {
                    minimumoneRm = yValues.get(i).c();
                }
                if (yValues.get(i).c() > maximumoneRm) {
                    maximumoneRm = yValues.get(i).c();
                }
                if (yValues2.get(i).c() < minimumVolume) {
                    minimumVolume = yValues2.get(i).c();
                }
                if (yValues2.get(i).c() > maximumVolume) {
                    maximumVolume = yValues2.get(i).c();
                }
            }

            // With one point there is no range, so the axis-minimum step is skipped. That also
            // avoids dividing a zero range.
            if (maxx != 1) {

                float maximumvsminimum = maximumoneRm - minimumoneRm;
                float maximumvsminimum2 = maximumVolume - minimumVolume;

                // The step runs only when the data spans less than 30% of its maximum. For
                // example, estimates from 40 to 50 give a range of 10, and 10/50 = 0.2 qualifies.
                // The value 40 − 10×0.5 = 35 is then assigned to the axis field G.
                if ((maximumvsminimum / maximumoneRm) < 0.3) {

                    float minusminimum = minimumoneRm - (maximumvsminimum * 0.5f);

                    // A computed value below zero is clamped to 0. For example, volumes from 5 to
                    // 6 give 5 − 0.5 = 4.5, which is kept, while a negative result would become 0.
                    if (minusminimum < 0f) {
                        leftAxis3.G =  0f;
                    } else {
                        leftAxis3.G =  minusminimum;
                    }
                }

                if ((maximumvsminimum2 / maximumVolume) < 0.3) {

                    float minusminimum2 = minimumVolume - (maximumvsminimum2 * 0.5f);

                    if (minusminimum2 < 0f) {
                        leftAxis4.G =  0f;
                    } else {
                        leftAxis4.G =  minusminimum2;
                    }
                }
            }

            // Each chart gets one series whose label ends with the unit string from helperUtils,
            // so the label matches the converted values above.
            l_2 set1 = new l_2(yValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(yValues2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart receives only its own series, and invalidate at the end redraws both with
            // the new data.
            k_2 data = new k_2(set1);
            chart.setData(data);
            chart.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(set2);
            chart2.setData(data2);
            chart2.setMaxVisibleValueCount(10);

            // redraw
            chart.invalidate();
            chart2.invalidate();
        }


        //infobutton on click listener
            infobtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three tab buttons toggle the same three layouts: exactly one becomes
                    // VISIBLE and the others GONE. The active button gets the brighter colour.
                    graphsLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.VISIBLE);
                    infobtn.setBackgroundColor(Color.rgb(109,175,255));
                    graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                    historyBtn.setBackgroundColor(Color.rgb(173,216,230));
                }
            });

        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The graph tab is the only way the charts panel is made visible in this class;
                // its starting visibility comes from the layout.
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infobtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the text history panel built further down in onCreate.
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infobtn.setBackgroundColor(Color.rgb(173,216,230));

            }
        });

        //build the history text
        String exerciseHistory = helperUtils.getStringSharedPref(mainname,"n/a");

        String historyData;

        // Same empty check as for the charts. Here, though, the string is read again without the
        // isPro override, so history text is built whether or not helperUtils.isPro is true.
        if (exerciseHistory.equals("n/a") | exerciseHistory.equals("")){
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyData = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // The saved rows run oldest to newest, so they are copied into a reversed array. The
            // history then lists the newest day first.
            String[] historySplit = exerciseHistory.split(";");
            String[] historySplitReverse = new String[historySplit.length];
            String lastHistorySplitDate;
            String currentHistorySplitDate;
            for(int i=0; i<historySplit.length; i++){
                // For example, with 3 rows, index 0 takes row 2, index 1 takes row 1 and index 2
                // takes row 0.
                int historySplitPos = (historySplit.length-1)-i;
                historySplitReverse[i] = historySplit[historySplitPos];
            }
            String[] historyRepsWeightType;
            // The newest row's date forms the first day heading before the loop, so the loop only
            // writes a heading when the date changes.
            lastHistorySplitDate = historySplitReverse[0].split(":")[0];
            // The markup is assembled as an HTML string with entity spaces for indenting, and is
            // turned into styled text only once, at the end.
            historyData = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastHistorySplitDate)) + "</u></b></big><br /><br />";
            List<String> repsOnSameDay = new ArrayList<>();

            //only displays 120 entries

            int maxint = 0;
            // The count check runs before the increment, so 120 entries are added before the loop
            // stops.
            for (int j=0; j<historySplitReverse.length; j++) {
                if (maxint >= 120) {
                    break;
                } else {
                    // Each row splits into timestamp, reps and weight. A row with fewer than three
                    // fields throws at the index reads below.
                    historyRepsWeightType = historySplitReverse[j].split(":");

                    String exerciseWeightType;

                    //get correct weight unit to show
                    OverallDataWFloat woasdas = MainWorkouts.overAllWFloat.get(historyRepsWeightType[0]);
                    // The unit label comes from the overall record saved under this timestamp when
                    // one exists. Otherwise the current unit from helperUtils is shown. The weight
                    // number itself is shown as saved.
                    if (woasdas != null) {
                        exerciseWeightType = "lb";
                        if (woasdas.getMetric()){
                            exerciseWeightType = "kg";
                        }

                    } else {
                        exerciseWeightType = helperUtils.getWeightUnit();
                    }

                    // Days are compared by the readable date string, so two rows whose timestamps
                    // format to the same text are grouped under one heading.
                    currentHistorySplitDate = helperUtils.formatDateTimeReadable(Long.valueOf(historyRepsWeightType[0]));
                    // When the date changes, the finished day's sets are written out before the
                    // new heading. repsOnSameDay holds them newest first, so it is read from the
                    // end: Set 1 is the earliest set of that day.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(lastHistorySplitDate)).equals(currentHistorySplitDate)){ //dif dates
                        for (int i=0; i<repsOnSameDay.size(); i++){
                            // Set numbers from 10 up use the tab1 string resource, while sets 1 to
                            // 9 use tab2.
                            if (i>=9){
                                historyData = historyData + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + repsOnSameDay.get(repsOnSameDay.size() - 1 - i);
                            } else {
                                historyData = historyData + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab2) + repsOnSameDay.get(repsOnSameDay.size() - 1 - i);
                            }
                        }

                        // Clearing the list here starts a fresh group for the new day, whose
                        // heading is appended next.
                        repsOnSameDay.clear();
                        historyData = historyData + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentHistorySplitDate + "</u></b></big><br /><br />";
                    }
                    // Counts rows added to the text; this is the value the 120 limit and the
                    // closing note check.
                    maxint++;
                    // Each set reads as reps x weight plus a unit. The weight is passed through
                    // round3toString, so a saved "22.5" goes through Double before display.
                    repsOnSameDay.add("<big>" + historyRepsWeightType[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(historyRepsWeightType[2])) + "</big> <small>" + exerciseWeightType + "</small><br />"); //add all the reps from this date together
                    // Remembers this row's timestamp so the next row can be tested for a change of
                    // day.
                    lastHistorySplitDate = historyRepsWeightType[0];
                }
            }

            // The last day's sets never meet a later date change inside the loop, so they are
            // flushed here in the same reversed, numbered way.
            for (int i=0; i<repsOnSameDay.size(); i++){
                if (i>=9){
                    historyData = historyData + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + repsOnSameDay.get(repsOnSameDay.size() - 1 - i);
                } else {
                    historyData = historyData + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab2) + repsOnSameDay.get(repsOnSameDay.size() - 1 - i);
                }
            }

            // The list is cleared once the last group has been written; nothing reads it
            // afterward.
            repsOnSameDay.clear();

            // The note appears when more entries are stored than were added.
            if (historySplitReverse.length > maxint){
                // For example, 150 saved rows leave maxint at 120, so the note is added; exactly
                // 120 rows leave the counts equal, so it is not.
                historyData = historyData + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml converts the assembled markup into styled text for the TextView.
        historytv.setText(Html.fromHtml(historyData));

        (this.findViewById(R.id.backArrowIV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow in the layout behaves like the system back action.
                onBackPressed();
            }
        });

        pl.droidsonroids.gif.GifTextView gift = (pl.droidsonroids.gif.GifTextView) findViewById(R.id.droidonroidsgif);
        // The animated image comes from the droidonroidsgif field, which holds the same drawable
        // the add dialog sets on its part-two image.
        gift.setBackgroundResource(droidonroidsgif);

        ImageView diffiimage = (ImageView)findViewById(R.id.diffiicon);
        TextView insdetailstext = (TextView)findViewById(R.id.insdetails);
        TextView adddetailstext = (TextView)findViewById(R.id.adddetails);

        TextView maintitle = (TextView)findViewById(R.id.mainname);
        maintitle.setText(mainname);

        //Main Muscles
        TextView primuscletext = (TextView)findViewById(R.id.primuscles);
        primuscletext.setText(primuscles);

        //Secondary Muscles
        TextView secmuscletext = (TextView)findViewById(R.id.secmuscles);
        secmuscletext.setText(secmuscles);

        ImageView relbutone = (ImageView)findViewById(R.id.relbutone);
        // The two related-exercise tiles open other exercise screens. Their titles are fixed
        // strings set just after each listener.
        relbutone.setBackgroundResource(R.drawable.subshoulderreverseflyes);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target screen on
                // the back stack instead of stacking a new copy above it.
                Intent intent = new Intent(v.getContext(), woreverseflyes.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relButOneText = (TextView)findViewById(R.id.reltextone);
        relButOneText.setText("Reverse Flyes");

        ImageView relbuttwo = (ImageView)findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subshouldersidelateraltofrontraise);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wosidelateralstofrontraise.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relButTwoText = (TextView)findViewById(R.id.reltexttwo);
        relButTwoText.setText("Side Laterals to Front Raise");

        insdetailstext.setText(insdetails);
        adddetailstext.setText(adddetails);
        diffiimage.setImageResource(diffiicon);

        // Must run before the add button can be tapped, because the dialog builds its adapters
        // with this field.
        context = this;//declaring context for class items

        ImageView addtowobtn = (ImageView) this.findViewById(R.id.addtowobtn);

        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the view's context for inflation and saving, while its
                // adapters still use the context field.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs on every resume, not only the first, so the menu state and menu setup are reapplied
        // each time the screen returns.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Ads are placed only when helperUtils.isPro is false, into a container that only the free
        // layout is expected to provide.
        if (!helperUtils.isPro){
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            // apply ad placement here
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewParentLayout);
        }
    }
}
