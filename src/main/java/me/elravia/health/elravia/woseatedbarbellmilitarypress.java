/*
 * Builds the detail screen for one exercise: instructions and muscle groups, a history of logged
 * sets, two MPAndroidChart line charts, and a dialog that adds the exercise with its sets to a
 * custom workout. The history and the chart data come from one shared-preference string stored
 * under mainname, holding date:reps:weight records separated by semicolons. onCreate sets
 * everything up in one pass: layout, chart styling, tab buttons, chart points (pro only), history
 * HTML, static info, and finally the add-to-workout button. The dialog's listeners share three
 * parallel set lists and the fields woname and editExerciseListAdapter, so a workout must be
 * picked before sets can be added or saved.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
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

public class woseatedbarbellmilitarypress extends androidx.appcompat.app.AppCompatActivity {

    /**
     * mainname is the key for this exercise in several places: the shared-preference history
     * lookup, the search through helperUtils.maintitle, and the name stored in a workout. Changing
     * this text makes the screen read a different preference key.
     */
    private final String mainname ="Seated Barbell Military Press";
    private final String primuscles= "Shoulders";
    private final String secmuscles= "Triceps";
    private final String insdetails= "1. Sit on the bench and have your hands on the bar at slightly wider than shoulder width with the bar on top of your chest. Palms should be facing forward.\n\n2. Press the bar up until your arms are fully extended. Exhale as you press.\n\n3. Inhale as your lower the bar back down.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails= "Don't lean back too much and brace through your abs.\n\nIf you feel shoulder pain try the exercise with a wider grip.";

    private final int diffiicon= R.drawable.mediumdif;

    /**
     * The same GIF resource is used on the info tab and as the exercise picture in the
     * add-to-workout dialog.
     */
    private final int droidonroidsgif = R.drawable.subshoulderseatedbarbellmilitarypressgif;


    /**
     * Assigned near the end of onCreate, before the add button gets its listener. The dialog's
     * adapters are built with this field, so the dialog can only open once it is set.
     */
    private Activity context;

    /**
     * Created only when a workout is picked in the dialog. The add-set listener calls it without a
     * null check, which works because the add-set button sits in the second view, and that view is
     * shown only after a pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Written by the workout-list click handler and read by the save handler, so save always
     * targets the most recently picked workout.
     */
    private String woname;


    /**
     * Shows a two-step dialog. Step one lists the custom workouts. Picking one checks the
     * free-tier limit and then swaps the same Dialog's content to the set editor. Saving joins the
     * sets into semicolon strings, adds them to the chosen workout, refreshes the main list if it
     * exists, and writes the workouts map to file.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater alertDialogue = LayoutInflater.from(ctx);
        final View v = alertDialogue.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

        //collect the custom workouts
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty equals exactly "Custom" are offered. Their map keys are
        // kept unchanged here, so woname can index workoutsMap directly later.
        for (String W : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(W).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(W);
            }
        }

        Button closeBtn = v.findViewById(R.id.closeBtn);
        final TextView helperText = v.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetoworkoutlistv = v.findViewById(R.id.exercisetowolistv);


        // The second step's view is inflated up front and swapped in with setContentView at the
        // pick. One Dialog object therefore hosts both steps, and dismissing it from either step
        // closes everything.
        final View view2 = alertDialogue.inflate(R.layout.exercisetoworkoutparttwo, null);
        ((TextView) view2.findViewById(R.id.editExerciseWeightDisplayTv)).setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists with one entry per set: a marker, reps and weight. They start with
        // one set of 0 reps and 0 weight, and every add-set click appends to all three, so their
        // sizes stay equal.
        final ArrayList<String> a1 = new ArrayList<>();
        final ArrayList<Integer> reps = new ArrayList<>();
        final ArrayList<Float> weight = new ArrayList<>();
        a1.add("#");
        reps.add(0);
        weight.add(0f);

        final TextView workoutnametextview = view2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = view2.findViewById(R.id.exerciseIV);
        final TextView exercisenametv = view2.findViewById(R.id.exerciseNametv);
        final ListView editExerciseListView = view2.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = view2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = view2.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = view2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = view2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = view2.findViewById(R.id.supersetEditText);


        exercisetoworkoutlistadapter exercisetoworkoutlistadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetoworkoutlistv.setAdapter(exercisetoworkoutlistadapter);

        // The helper text is shown only when no custom workout exists, so an empty list is
        // explained instead of left blank.
        if (mycworkoutlist.isEmpty()) {
            helperText.setVisibility(View.VISIBLE);
        } else {
            helperText.setVisibility(View.INVISIBLE);
        }

        final ListView.OnItemClickListener itemClickListener;

        //onclick from workout list
        exercisetoworkoutlistv.setOnItemClickListener(itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                woname = mycworkoutlist.get(position);
                // Free users cannot add to a workout that already holds 12 or more exercises. They
                // get the upgrade dialog, the event is logged, and the dialog stays on step one.
                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >=12){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                }
                else {
                    // The ".custom" suffix is stripped only for display; woname keeps the full
                    // key.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exercisenametv.setText(mainname);
                    // The adapter receives the same list objects that the add-set and save
                    // handlers read, so edits made through the adapter are what get saved.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), a1, reps, weight);
                    editExerciseListView.setAdapter(editExerciseListAdapter);
                    dialog.setContentView(view2);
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

                // a1.size() is the set count passed to the workout. The string trimming below
                // relies on at least one set, which this check guarantees.
                if (a1.size() != 0) {
                    String repssss = "";
                    String weightstring = "";
                    int index = 0;
                    // Each value is followed by ";", and the last separator is cut off after the
                    // loop. For example, reps [10, 8] become "10;8;" and then "10;8". Weights
                    // [50.0, 55.0] become "50.0;55.0" because floats print with a decimal point.
                    for (int i = 0; i < reps.size(); i++) {
                        repssss += String.valueOf(reps.get(i)) + ";";
                    }
                    repssss = repssss.substring(0, repssss.length() - 1);

                    for (int i = 0; i < weight.size(); i++) {
                        weightstring += String.valueOf(weight.get(i)) + ";";
                    }
                    weightstring = weightstring.substring(0, weightstring.length() - 1);
                    // supersetTo stays null when the box is unchecked. When it is checked, the
                    // box's text is passed as it is, even an empty string.
                    String supersetTo = null;
                    //if exercise is supersetted
                    if(supersetcheckbox.isChecked()){
                        supersetTo = supersetEditText.getText().toString();
                    }
                    //loopthrough to find location of the exercises name from maintitle

                    for(int i = 0; i<helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)){
                            index = i;
                            break;
                        }
                    }


                    // Stores the name, the set count, the joined reps and weight strings, the
                    // image and class found above, two null arguments, and the superset target on
                    // the chosen workout.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, a1.size(), repssss, weightstring, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null,supersetTo);


                    // mcwl is checked for null because the main workout list may not exist at this
                    // point. When it does exist, it is told to redraw with the new exercise.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // The map is written to file before the dialog closes and the confirmation
                    // shows, so the added exercise is persisted once the message appears.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, a1.size(), repssss, weightstring, supersetTo);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");

            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends a blank set to all three lists together, keeping their indexes aligned,
                // and tells the adapter to redraw.
                a1.add("#");
                reps.add(0);
                weight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard after adding a set. Any exception from the input service
                // is ignored, so a failure here never blocks the new set.
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box shows the target field and focuses it. Unchecking hides the
                // field and clears its text, so a stale target is not left behind if the box is
                // checked again.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });




        // Cancel only dismisses the dialog. The set lists live inside this method call, so the
        // next dialog starts again with one empty set.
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
        // Pro and free layouts are chosen here. Every view id looked up below must exist in both,
        // apart from the upgrade buttons, which are read only on the free path.
        if (helperUtils.isPro)
            setContentView(R.layout.wogrouppro);
        else
            setContentView(R.layout.wogroupfree);



        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn=findViewById(R.id.graphBtn);
        final Button historyBtn=findViewById(R.id.historyBtn);
        final LinearLayout graphLayout=findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout=findViewById(R.id.historyLayout);
        final LinearLayout infoLayout=findViewById(R.id.infoLayout);

        final TextView historytv=findViewById(R.id.historyTV);
        final LineChart oneRMLineChart=findViewById(R.id.oneRMGraph);
        final LineChart volumeLineChart=findViewById(R.id.volumeGraph);



        //graph attributes

            //one rm graph attributes
            oneRMLineChart.setTouchEnabled(true);
            // Both charts get identical styling. Each call on the h_2 x-axis and i_2 left-axis
            // objects is repeated value for value in the volume block, so a change to one chart's
            // look should be mirrored in the other.
            oneRMLineChart.getDescription().g(false);
            oneRMLineChart.setNoDataText("Not enough data - complete some more workouts.");
            oneRMLineChart.setNoDataTextColor(Color.RED);
            oneRMLineChart.setHighlightPerDragEnabled(true);

            h_2 oneRMxAxis = oneRMLineChart.getXAxis();
            oneRMxAxis.N(3f);
            oneRMxAxis.M(3f);
            oneRMxAxis.S(h_2.a_2.BOTTOM);
            oneRMxAxis.i(10f);
            oneRMxAxis.G(true);
            oneRMxAxis.H(false);
            oneRMxAxis.h(Color.rgb(155, 92, 156));
            oneRMxAxis.F(true);
            // The label formatter treats an x value as whole hours since the epoch, the unit
            // computed for each point further down. For example, a value of 48 becomes 172,800,000
            // ms, formatted as "dd MMM" in the device's default time zone.
            oneRMxAxis.O(new o1.d_2() {

                @Override
                public String getFormattedValue(float value, m1.a_2 axis) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                    sdf.setTimeZone(TimeZone.getDefault());
                    long millis = TimeUnit.HOURS.toMillis((long) value);
                    return sdf.format(new Date(millis));
                }
            });

            //left axis attributes
            i_2 oneRMleftAxis = oneRMLineChart.getAxisLeft();
            oneRMleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
            oneRMleftAxis.H(true);
            oneRMleftAxis.J(true);
            oneRMleftAxis.E(0f);
            oneRMleftAxis.j(0f);
            oneRMleftAxis.h(Color.rgb(155, 92, 116));
            oneRMLineChart.getAxisRight().g(false);

            //volume chart-attributes
            volumeLineChart.setTouchEnabled(true);
            volumeLineChart.getDescription().g(false);
            volumeLineChart.setNoDataText("Not enough data - complete some more workouts.");
            volumeLineChart.setNoDataTextColor(Color.RED);
            volumeLineChart.setHighlightPerDragEnabled(true);

            h_2 volumexAxis = volumeLineChart.getXAxis();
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
                    long millis = TimeUnit.HOURS.toMillis((long) value);
                    return sdf.format(new Date(millis));
                }
            });

            //left axis attributes
            i_2 volumeleftAxis = volumeLineChart.getAxisLeft();
            volumeleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
            volumeleftAxis.H(true);
            volumeleftAxis.J(true);
            volumeleftAxis.E(0f);
            volumeleftAxis.j(0f);
            volumeleftAxis.h(Color.rgb(155, 92, 116));
            volumeLineChart.getAxisRight().g(false);


        //onclick events for buttons
        {
            // The three buttons act as tabs. Each shows its own layout, sets the other two to
            // GONE, and gives itself the darker blue while the other two return to the light blue.
            graphBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    graphLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.GONE);

                    graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                    infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                    historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                }
            });

            historyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    graphLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.GONE);

                    historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                    graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                    infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                }
            });

            infoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    graphLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.VISIBLE);

                    infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                    graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                    historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                }
            });
        }

        //upgrade buttons and hidden graphs for the free version
        if (!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent buypro = new Intent(view.getContext(), BuyPro.class);
                    buypro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buypro);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent buypro = new Intent(view.getContext(), BuyPro.class);
                    buypro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buypro);
                }
            });
            // The charts are made INVISIBLE rather than GONE, so they keep their space in the
            // layout.
            oneRMLineChart.setVisibility(View.INVISIBLE);
            volumeLineChart.setVisibility(View.INVISIBLE);
        }

        //Create an array list from the string from sharedPref
        String pref = "n/a";
        ArrayList<j_2> valueOneRepMax = new ArrayList<>();
        ArrayList<j_2> valueVolume = new ArrayList<>();


        // Only pro users read the stored history for the charts. Free users get an empty string,
        // so the whole plotting block is skipped.
        if (helperUtils.isPro) {
            pref = helperUtils.getStringSharedPref(mainname, pref);
        } else
            pref = ""; //assume its nothing if they are not a pro version


        // Runs only when a history exists, meaning neither the "n/a" default nor an empty string.
        // Each record is split into date in milliseconds, reps and weight. The raw date text also
        // serves as the key into overAllWFloat.
        if (!(pref.equals("n/a") | pref.equals(""))) {

            String[] oneweight = pref.split(";");
            for (String weird : oneweight) {
                String[] pieces = weird.split(":");

                Long prefDate = Long.valueOf(pieces[0]);
                int prefReps =  Integer.valueOf(pieces[1]);
                Float prefWeight = Float.valueOf(pieces[2]);

                // The unit flag saved with that record's workout decides how its weight is read.
                // Records without an entry fall back to the current unit setting.
                OverallDataWFloat currentFileData = MainWorkouts.overAllWFloat.get(pieces[0]);
                boolean isFileMetric;
                //if file null, assume that whatever setting the phone has is true
                if(currentFileData != null)
                    isFileMetric = currentFileData.getMetric();
                else
                    isFileMetric = helperUtils.isMetric;

                //if file is imperial, convert file data to metric
                if(!isFileMetric) {
                    // Weights from imperial records are divided by helperUtils.metricConversion,
                    // so the formula below always works on metric figures.
                    prefWeight /= helperUtils.metricConversion;
                }

                Float oneRepMaxD;

                //repM = Weight(1 + Reps/30)
                if (prefReps > 1) {
                    oneRepMaxD = prefWeight * (1 + (float) prefReps / 30);
                }
                else if (prefReps == 1) {
                    oneRepMaxD = prefWeight;
                }
                else oneRepMaxD = 0f;


                //if the preference is imperial, convert it back to imperial
                if(!helperUtils.isMetric){
                    // When the user prefers imperial, both the estimate and the weight are
                    // multiplied back. Volume is computed afterwards from prefWeight, so it ends
                    // up in the display unit too.
                    oneRepMaxD *= helperUtils.metricConversion;
                    prefWeight *= helperUtils.metricConversion;
                }




                long hours;

                //move the point to the end of its day
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(prefDate));
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                hours = c.getTimeInMillis() / 1000 / 60 / 60;

                int plotpoints = valueOneRepMax.size();


                // The first record always starts both lists. Later records are compared by
                // calendar day with the last point only, so the loop assumes the stored records
                // are in date order.
                if (valueOneRepMax.size() == 0) {
                    valueOneRepMax.add(new j_2(hours, oneRepMaxD));
                    valueVolume.add(new j_2(hours, prefWeight * prefReps));
                } else {

                    // Both hour values are turned back into yyyyMMdd strings in the default time
                    // zone. Equal strings mean the record belongs to the last plotted day.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    String currentdate = sdf.format(new Date(hours * 60 * 60 * 1000));
                    String previousdate = sdf.format(new Date((long) valueOneRepMax.get(plotpoints - 1).f() * 60 * 60 * 1000));

                    if (currentdate.equals(previousdate)) {
                        // For a same-day record, the last one-rep-max point's c() is compared with
                        // the new estimate and the larger one is passed to e(). The volume point
                        // instead gets the sum. For example, 10×50 and 8×50 on one day give 500 +
                        // 400 = 900.
                        if (valueOneRepMax.get(plotpoints - 1).c() < oneRepMaxD) {
                            valueOneRepMax.get(plotpoints - 1).e(oneRepMaxD);
                        }

                        //accumulate the total weight by reps
                        valueVolume.get(plotpoints - 1).e(
                                valueVolume.get(plotpoints - 1).c() + prefWeight * prefReps);
                    } else {
                        // A record from a new day adds one point to each list, so the two lists
                        // always have the same length.
                        valueOneRepMax.add(new j_2(hours,oneRepMaxD));
                        valueVolume.add(new j_2(hours,prefWeight * prefReps));
                    }
                }

            }
            //x axis label count and spacing
            if(valueOneRepMax.size()==1){
                // With exactly one point, L(1, true) is also called on both x axes. Both branches
                // pass 24 to I, which matches the 24-hour spacing between days in the hourly x
                // unit.
                oneRMxAxis.L(1,true);
                oneRMxAxis.I(24);

                volumexAxis.L(1,true);
                volumexAxis.I(24);
            }
            else {
                oneRMxAxis.I(24);
                volumexAxis.I(24);
            }

            //set the axis values;
            int arraySize = valueOneRepMax.size();
            // A single scan finds the smallest and largest one-rep-max and volume values. At least
            // one point always exists here because the history was non-empty.
            float oneRMminimum = valueOneRepMax.get(0).c();
            float oneRMmax = valueOneRepMax.get(0).c();
            float volumeMin = valueVolume.get(0).c();
            float volumeMax = valueVolume.get(0).c();

            for(int a=0;a<arraySize;a++){
                if(valueOneRepMax.get(a).c() < oneRMminimum){
                    oneRMminimum = valueOneRepMax.get(a).c();
                }

                if (valueOneRepMax.get(a).c() > oneRMmax){
                    oneRMmax = valueOneRepMax.get(a).c();
                }

                if(valueVolume.get(a).c() < volumeMin){
                    volumeMin = valueVolume.get(a).c();
                }

                if (valueVolume.get(a).c() > volumeMax){
                    volumeMax = valueVolume.get(a).c();
                }
            }

            // Skipped for a single point. When the spread is under 30% of the largest value, G is
            // set to the minimum minus half the spread, and never below 0. For example, values 100
            // and 120 give 20 / 120 ≈ 0.17, so G = 100 − 10 = 90.
            if(arraySize!=1) {
                float oneRMDifference = oneRMmax - oneRMminimum;
                float volumeDifference = volumeMax - volumeMin;
                if (oneRMDifference / oneRMmax < 0.3) {
                    float minval = oneRMminimum - (oneRMDifference * 0.5f);

                    if (minval < 0)
                        oneRMleftAxis.G = 0;
                    else
                        oneRMleftAxis.G = minval;
                }

                if (volumeDifference / volumeMax < 0.3) {
                    float minval = volumeMin - (volumeDifference * 0.5f);

                    if (minval < 0)
                        volumeleftAxis.G = 0;
                    else
                        volumeleftAxis.G = minval;
                }
            }


            //create the lines, color the plots
            l_2 set1;
            l_2 set2;

            // Each chart gets its own data set, labelled with the current unit from helperUtils.
            // The two sets differ only in their line colours.
            set1 = new l_2(valueOneRepMax, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set2 = new l_2(valueVolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart is given its own k_2 wrapper. invalidate() afterwards makes both charts
            // redraw with the new data.
            k_2 oneRMData = new k_2(set1);

            oneRMLineChart.setData(oneRMData);
            oneRMLineChart.setMaxVisibleValueCount(10);

            k_2 volumeData = new k_2(set2);
            volumeLineChart.setData(volumeData);
            volumeLineChart.setMaxVisibleValueCount(10);

            oneRMLineChart.invalidate(); // refresh
            volumeLineChart.invalidate();
        }




        //Display History
        String historyString = helperUtils.getStringSharedPref(mainname, "n/a");
        //if past workouts do not exist
        if (historyString.equals("n/a") | historyString.equals(""))
        {
            // The history text reads the same preference key again without the pro check. Free
            // users therefore still see their past sets even though the charts were skipped.
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // The records are reversed so the newest comes first. The first header is that newest
            // record's date.
            String[] dataLine = historyString.split(";");

            String dataLineReverse[] = new String[dataLine.length];

            for (int a = 0; a < dataLine.length; a++) {
                dataLineReverse[a] = dataLine[dataLine.length - 1 - a];
            }


            // lastKeyDate holds the date of the group being collected. A record whose readable
            // date differs from it closes the current group.
            long lastKeyDate = Long.valueOf(dataLineReverse[0].split(":")[0]);

            historyString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(dataLineReverse[0].split(":")[0])) + "</u></b></big><br /><br />";
            // aSet buffers the formatted lines of one day, in newest-first order. totalCounter
            // counts the records added across all days.
            ArrayList<String> aSet = new ArrayList<>();
            int totalCounter=0;
            for (int j = 0; j < dataLineReverse.length; j++) {
                // The check runs before each record is added. The loop ends once 120 records
                // have been added, and the "last 120" note below is appended when more exist.
                if(totalCounter>=120) {
                    break;
                }

                String[] aSetOfKeys = dataLineReverse[j].split(":");
                // Each record shows the unit saved with its workout ("kg" or "lb"), or the current
                // setting when no entry exists, because stored weights are not converted for the
                // history.
                OverallDataWFloat currentFileData = MainWorkouts.overAllWFloat.get(aSetOfKeys[0]);
                String unit;

                //if file null, assume that whatever setting the phone has is true
                if(currentFileData != null) {
                    boolean isFileMetric = currentFileData.getMetric();
                    if(isFileMetric)
                        unit = "kg";
                    else
                        unit = "lb";
                }
                else
                    unit = helperUtils.getWeightUnit();

                String thisDate = helperUtils.formatDateTimeReadable(Long.valueOf(aSetOfKeys[0]));

                //if this date is not the same as the plotted date
                if (!helperUtils.formatDateTimeReadable(lastKeyDate).equals(thisDate)) {
                    for (int u = 0; u < aSet.size(); u++) {
                        // From u = 9 onward, meaning "Set 10" and above, the tab1 spacer string is
                        // used instead of tab2.
                        if (u >= 9) {
                            historyString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (u+1) + this.getString(R.string.tab1) + aSet.get(aSet.size() - 1 - u);
                        } else {
                            historyString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (u+1) + this.getString(R.string.tab2) + aSet.get(aSet.size() - 1 - u);
                        }
                    }
                    aSet.clear();

                    historyString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + thisDate + "</u></b></big><br /><br />";
                }

                // Each line reads reps × weight rounded by round3toString, followed by the unit.
                // The record's date then becomes the new comparison date.
                aSet.add("<big>" + aSetOfKeys[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(aSetOfKeys[2])) + "</big> <small>" + unit + "</small><br />");
                lastKeyDate = Long.valueOf(aSetOfKeys[0]);
                totalCounter++;
            }

            // The loop only writes a group when a new date appears, so the last day's buffered
            // sets are written here with the same reverse order and spacer rule.
            for (int j = 0; j < aSet.size(); j++) {
                if (j >= 9) {
                    historyString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j+1) + this.getString(R.string.tab1) + aSet.get(aSet.size() - 1 - j);
                } else {
                    historyString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j+1) + this.getString(R.string.tab2) + aSet.get(aSet.size() - 1 - j);
                }
            }

            aSet.clear();

            // The note appears only when more than 120 records exist, matching the cap applied in
            // the loop above.
            if(dataLineReverse.length>120) {
                historyString+="<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

        }
        //html format and sets it
        Spanned result = Html.fromHtml(historyString);
        // The text is built as HTML with &nbsp; padding and big, bold and underline tags, so it
        // must go through Html.fromHtml to display formatted instead of as raw tags.
        historytv.setText(result);



        ImageView backbtn = findViewById(R.id.backArrowIV);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow acts like the system back button.
                onBackPressed();
            }
        });

        GifTextView droidonroidsgiftextview = findViewById(R.id.droidonroidsgif);
        // The rest of onCreate fills the info tab from the constant fields at the top of the
        // class.
        droidonroidsgiftextview.setBackgroundResource(droidonroidsgif);
        ImageView diffiiconImageView = findViewById(R.id.diffiicon);
        TextView insdetailsTextView = findViewById(R.id.insdetails);
        TextView adddetailsTextview = findViewById(R.id.adddetails);


        TextView mainnameTextview = findViewById(R.id.mainname);
        mainnameTextview.setText(mainname);
        TextView primusclesTextview = findViewById(R.id.primuscles);
        primusclesTextview.setText(primuscles);
        TextView secmusclesTextview = findViewById(R.id.secmuscles);
        secmusclesTextview.setText(secmuscles);

//Related Exercise 1
        ImageView relbutone = findViewById(R.id.relbutone);
        // Each related-exercise image opens that exercise's own activity with CLEAR_TOP and
        // SINGLE_TOP, so an existing instance in the back stack is brought forward instead of
        // duplicated.
        relbutone.setBackgroundResource(R.drawable.subshoulderfacepull);

        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent relatedexercise = new Intent(view.getContext(), wofacefulls.class);
                relatedexercise.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(relatedexercise);
            }
        });

        TextView reltextone = findViewById(R.id.reltextone);
        reltextone.setText("Face Pull");

//Related Exercise 2
        ImageView relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subshoulderdumbbelllateralraise);

        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent relatedexercise = new Intent(view.getContext(), wodumbbelllateralraise.class);
                relatedexercise.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(relatedexercise);
            }
        });

        TextView reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("Dumbbell Lateral Raise");

        insdetailsTextView.setText(insdetails);
        adddetailsTextview.setText(adddetails);
        diffiiconImageView.setImageResource(diffiicon);



        // context is set only here, after all other setup and just before the button that opens
        // the dialog gets its listener.
        context = this;

        ImageView addToWoBtn = findViewById(R.id.addtowobtn);

        addToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the clicked view's context for the dialog and its toasts, while the list
                // adapters inside use the context field.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });


    }

    @Override
    protected void onPostResume() {
        // Runs after every resume, so the menu state and, for free users, the ad in
        // adViewParentLayout are set up again each time the screen comes back.
        super.onPostResume();
        // menuState is set to 2 before setupMainMenu is called, because that call reads the shared
        // helperUtils state for this activity.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {

            LinearLayout adViewParent = findViewById(R.id.adViewParentLayout);

            ((ApplicationOnCreateCode) this.getApplication()).placeAd(adViewParent);

        }
    }
}
