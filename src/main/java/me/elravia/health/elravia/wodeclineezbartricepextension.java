/*
 * Shows one exercise's detail screen with three tabs: an info tab with instructions, a graphs tab
 * and a history tab. The graphs and the history are both built in onCreate from one
 * shared-preference string keyed by the exercise name, holding ';'-separated "time:reps:weight"
 * entries. The graphs plot an estimated one-rep max and the total volume per day, and the history
 * lists sets grouped under readable dates. A two-step dialog adds the exercise to a custom workout
 * in MainWorkouts.workoutsMap and saves the map to file. onCreate assigns the context field that
 * the dialog's adapters later use, so the dialog must only be opened after onCreate has run.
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
 * One activity per exercise; onCreate builds every view, and onPostResume refreshes the shared
 * menu and, for free users, the banner ad.
 */
public class wodeclineezbartricepextension extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Key of the custom workout picked in the first dialog step; set by the list click and read
     * later by the save button, so save only works after a workout was chosen.
     */
    private String woname;
    /**
     * Created only when a workout is picked, so the add-set button, which lives in the second
     * dialog step, always finds it set.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    //exercise info
    private Activity context;
    /**
     * Read by the dialog to label the second step.
     */
    private final String mainname = "Decline EZ Bar Tricep Extension";
    private final String primuscles = "Triceps";
    private final String secmuscles = "Forearms";
    private final String insdetails = "1. Lay down on the decline bench and secure your legs.\n\n" +
        "2. Position the ez bar straight over you with your hands holding the ez bar at close grip. " +
            "Tuck your elbows in. Arms should be perpendicular to the bench.\n\n" +
        "3. Breath in as you slowly lower the bar such that it almost touches your forehead. " +
            "Pivoting point should be at the elbows.\n\n" +
        "4. Exhale as you lift the bar until your arms are fully extended.\n\n" +
        "5. Repeat for the required number of repetitions.";
    private final String adddetails = "Also known as the skullcrusher.\n\n" +
        "To prevent injury to may be best to let someone assist you in lifting the bar off of the rack.\n\n" +
        "Perform this exercise slowly, control your breathing and contract the triceps for best results.";
    private final int diffiicon = R.drawable.harddif;
    /**
     * Same animation that onCreate puts on the screen, reused here for the dialog's exercise
     * image.
     */
    private final int droidonroidsgif = R.drawable.subtricepsdeclineezbartripcepextensiongif;

    /**
     * Uses one Dialog with two layouts: it starts on the list of custom workouts, and clicking a
     * workout swaps in the sets editor. The three edit lists hold one entry per set, in the same
     * order, and the save handler joins them into ';'-separated strings for the workout.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx) {
        //get layout inflater
        final LayoutInflater inflater = LayoutInflater.from(ctx);

        //show add exercise to workout
        final View addExercisetoworkoutView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        // The title feature must be requested before setContentView, which is why it comes right
        // after construction.
        final Dialog showAddExerciseToWorkoutDialog = new Dialog(ctx);
        showAddExerciseToWorkoutDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        //set dialog layout
        showAddExerciseToWorkoutDialog.setContentView(addExercisetoworkoutView);
        showAddExerciseToWorkoutDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        showAddExerciseToWorkoutDialog.show();

        //get names of custom workouts
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is exactly "Custom" can take added exercises; the keys
        // are kept as stored, including any ".custom" suffix.
        for(String woname1 : MainWorkouts.workoutsMap.keySet()) {
            if(MainWorkouts.workoutsMap.get(woname1).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(woname1);
            }
        }

        //get widgets ready
        Button closeBtn = (Button) addExercisetoworkoutView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) addExercisetoworkoutView.findViewById(R.id.exerciseToWoHelperTv);
        ListView workoutListView = (ListView) addExercisetoworkoutView.findViewById(R.id.exercisetowolistv);

        //get part two of add exercise dialog
        final View addExercisetoWorkoutDialog = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        //show weight units
        TextView editExerciseWeightDisplayTv = (TextView) addExercisetoWorkoutDialog.findViewById(R.id.editExerciseWeightDisplayTv);
        // The unit label comes from the user's saved setting, so the weights entered here are in
        // that unit.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        //edit dialog data storage
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        // Seeds the editor with one empty set (label "#", 0 reps, 0.0 weight), so a new exercise
        // starts with a single row.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        //get widgets (passed in from part two)
        final TextView workoutnametextview = (TextView) addExercisetoWorkoutDialog.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = (GifTextView) addExercisetoWorkoutDialog.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) addExercisetoWorkoutDialog.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) addExercisetoWorkoutDialog.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = (Button) addExercisetoWorkoutDialog.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = (Button) addExercisetoWorkoutDialog.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button) addExercisetoWorkoutDialog.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) addExercisetoWorkoutDialog.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) addExercisetoWorkoutDialog.findViewById(R.id.supersetEditText);

        // Relies on the context field assigned in onCreate; the dialog is only reachable through a
        // button set up at the end of onCreate.
        final exercisetoworkoutlistadapter listadapter = new exercisetoworkoutlistadapter(context,
                R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        workoutListView.setAdapter(listadapter);

        //if no custom workouts made, display helper
        if(mycworkoutlist.isEmpty()) {
            // With no custom workouts the list is empty, and this helper text is the only content
            // shown.
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        //listener for custom workout listview
        workoutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in the field rather than a local so that the save handler, a separate
                // listener, can reach the chosen workout.
                woname = mycworkoutlist.get(position);

                //check to see if workout exercise limit reached
                if((!helperUtils.isPro) && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)) {
                    // Free users are capped at 12 exercises per custom workout: a workout already
                    // holding 12 shows the upgrade dialog, logs the event and stays on the first
                    // step.
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),
                            "Upgrade To Pro.",
                            "Limit of 12 exercises per custom workout, delete some " +
                            "exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);

                    return; //too many exercises in the workout
                }

                // Strips the ".custom" suffix for display only; the key in woname keeps it.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);

                //set listview for sets
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter,
                        mycworkoutlist.get(position), editSets, editReps, editWeight);
                // The adapter shares the three edit lists, so row edits and added sets land in the
                // same lists that save reads.
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                //change view
                showAddExerciseToWorkoutDialog.setContentView(addExercisetoWorkoutDialog);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //if sets are zero, reject
                if(editSets.size() == 0) {
                    // Guards the join below: with no sets the string would be empty and cutting
                    // its last character would throw.
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }

                //get reps string array
                String editRepsStringTemp = "";
                // Builds "r1;r2;...;" and then cuts the trailing ';'; for example reps [8, 10]
                // give "8;10", and weights [20.0, 22.5] give "20.0;22.5".
                for(int i = 0; i < editReps.size(); i++)  {
                    editRepsStringTemp = editRepsStringTemp + String.valueOf(editReps.get(i)) + ";";
                }
                String editRepsString = editRepsStringTemp.substring(0, editRepsStringTemp.length() - 1);

                //get weight string array
                String editWeightStringTemp = "";
                for(int i = 0; i < editWeight.size(); i++)  {
                    editWeightStringTemp = editWeightStringTemp + String.valueOf(editWeight.get(i)) + ";";
                }
                String editWeightString = editWeightStringTemp.substring(0, editWeightStringTemp.length() - 1);

                // Stays null unless the superset box is checked, so the workout gets no superset
                // text by default.
                String sswoString = null;

                //if superset checked
                if(supersetcheckbox.isChecked()) {
                    sswoString = supersetEditText.getText().toString();
                }


                //get index of exercise
                int tIndex = 0;
                // Finds this exercise's position in the shared title array to pick its image and
                // class; if the name is absent, index 0 is used.
                for(int i = 0; i < helperUtils.maintitle.length; i++) {
                    if(helperUtils.maintitle[i].equals("Decline EZ Bar Tricep Extension")) {
                        tIndex = i;
                        break;
                    }
                }

                //add exercise to workout
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Decline EZ Bar Tricep Extension", editSets.size(),
                        editRepsString, editWeightString, helperUtils.imgid[tIndex], helperUtils.exerciseClass[tIndex],
                        null, null, sswoString);

                //exercise added, update array adapter
                if(MainWorkouts.mcwl != null) {
                    MainWorkouts.mcwl.notifyDataSetChanged(); //to let custom workout listview update
                }

                // Persists the whole map after the in-memory add and the list refresh, so a
                // failure here leaves memory and file out of step.
                helperUtils.saveWorkoutsMapToFile(ctx);

                //log event with firebase
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Decline EZ Bar Tricep Extension", editSets.size(),
                        editRepsString, editWeightString, sswoString);

                //close dialog
                showAddExerciseToWorkoutDialog.dismiss();

                //send message
                helperUtils.showCustomMessage(ctx, "Added To Workout!");
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one blank set to all three lists together, keeping them index-aligned
                // for the adapter and the save join.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged(); //update listview

                //hide keyboard
                try {
                    // Dismissing the keyboard is best effort; any exception is ignored so the new
                    // set stays added.
                    InputMethodManager inputManager = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // Shows the superset field only while checked and focuses it for typing.
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    // Clearing the text on uncheck keeps hidden text from reappearing if the box
                    // is checked again.
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free layouts differ: the free one has the upgrade buttons and the ad container
        // used in onPostResume.
        if(helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button infoBtn = (Button) findViewById(R.id.infoBtn);
        Button graphBtn = (Button) findViewById(R.id.graphBtn);
        Button historyBtn = (Button) findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

        final TextView historyTv = (TextView) findViewById(R.id.historyTV);

        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        //setup chart for one rep max
        oneRMGraph.setTouchEnabled(true);
        // Both charts get the same setup; their x values are whole hours since the epoch, one dot
        // per day, built further down.
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        // The left and right x-axis labels share the hour-based date formatter below.
        h_2 oneRMXAxis = oneRMGraph.getXAxis();
        oneRMXAxis.N(3f);
        oneRMXAxis.M(3f);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10f);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155,92,156));
        oneRMXAxis.F(true);
        oneRMXAxis.O(new o1.d_2(){

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Turns an x value in hours back into milliseconds (hours × 3,600,000) and prints
                // it as day and short month in the device time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long updatedTime = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(updatedTime));
            }
        });

        // The left y axis carries the values; the right axis is turned off just below.
        i_2 oneRMLYAxis = oneRMGraph.getAxisLeft();
        oneRMLYAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMLYAxis.H(true);
        oneRMLYAxis.J(true);
        oneRMLYAxis.E(0f);
        oneRMLYAxis.j(0f);
        oneRMLYAxis.h(Color.rgb(155,92,116));

        i_2 oneRMRYAxis = oneRMGraph.getAxisRight();
        oneRMRYAxis.g(false);

        //setup chart for volume
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 volumeXAxis = volumeGraph.getXAxis();
        volumeXAxis.N(3f);
        volumeXAxis.M(3f);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155,92,156));
        volumeXAxis.F(true);
        volumeXAxis.O(new o1.d_2(){

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long updatedTime = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(updatedTime));
            }
        });

        i_2 volumeLYAxis = volumeGraph.getAxisLeft();
        volumeLYAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLYAxis.H(true);
        volumeLYAxis.J(true);
        volumeLYAxis.E(0f);
        volumeLYAxis.j(0f);
        volumeLYAxis.h(Color.rgb(155,92,116));

        i_2 volumeRYAxis = volumeGraph.getAxisRight();
        volumeRYAxis.g(false);

        String epochList;

        //---dot eqn. for one rep max graph ---//
        ArrayList<j_2> oneRMDots = new ArrayList<>();

        //---dot eqn. for volume graph ---//
        ArrayList<j_2> volumeDots = new ArrayList<>();

        // "n/a" marks an exercise that has never been logged; otherwise each ';'-separated entry
        // is "epochMillis:reps:weight".
        epochList = helperUtils.getStringSharedPref("Decline EZ Bar Tricep Extension", "n/a");

        // Free users get upgrade buttons and hidden graphs; the data string is emptied so the
        // graph-building block below is skipped.
        if(!helperUtils.isPro) {
            //listen for pro inapp upgrade option button
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent controlerAct = new Intent(v.getContext(), BuyPro.class);
                    controlerAct.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(controlerAct);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent controlerAct = new Intent(v.getContext(), BuyPro.class);
                    controlerAct.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(controlerAct);
                }
            });

            // INVISIBLE keeps the charts' space in the layout while hiding them.
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);

            //disable loading of graph data for free version
            epochList = "";
        }

        // Skips graph building when there is no history ("n/a") or the free version emptied the
        // string.
        if(!(epochList.equals("n/a") | epochList.equals(""))) {
            //----------- graph bits ----------//
            String[] epochListSplit = epochList.split(";");
            long dayEpochTime;
            long workoutTime;
            int r;
            float w; //reps and weight

            for(String epoch : epochListSplit) {
                //get individual sets
                String[] data_arr = epoch.split(":");
                // Entry parts are time in milliseconds, reps and weight; the raw time string is
                // also the key into MainWorkouts.overAllWFloat.
                workoutTime = Long.valueOf(data_arr[0]);
                r = Integer.valueOf(data_arr[1]);
                w = Float.valueOf(data_arr[2]);

                //-------one rep max maths---------//
                float oneRepMax;
                // The weight is first brought to metric: entries saved in imperial (per their
                // workout record, or per the current setting when no record exists) are divided by
                // the conversion factor.
                OverallDataWFloat owfd = MainWorkouts.overAllWFloat.get(data_arr[0]);

                if(owfd != null) {
                    if(!owfd.getMetric()) {
                        w = w / helperUtils.metricConversion;
                    }

                } else { //no saved workout data, use the default weight units
                    if(!helperUtils.isMetric) {
                        w = w / helperUtils.metricConversion;
                    }
                }

                // Epley estimate w × (1 + r/30); for example 20 × 10 reps gives 26.67 and 25 × 8
                // gives 31.67. One rep counts as the weight itself, and zero or negative reps give
                // 0.
                if(r > 1) {
                    oneRepMax = w * (1.0f + ((float) r / 30.0f));
                } else if(r == 1) {
                    oneRepMax = w;
                } else {
                    oneRepMax = 0;
                }

                //------show graphs using saved user's default weight units--------//
                //calculation done using metric values, convert to imperial
                if(!helperUtils.isMetric) {
                    // Both values go back to the user's unit, so the volume below, w × r, is shown
                    // in that unit too.
                    oneRepMax = oneRepMax * helperUtils.metricConversion;
                    w = w * helperUtils.metricConversion;
                }

                //get epoch hours
                Long dayEpochHours;

                //move epoch to the end of the day, using milliseconds
                Calendar calendar = Calendar.getInstance();
                // Moves the time to 22:59:59.999 of the same local day, so every set of that day
                // maps to the same hour value.
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(workoutTime));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                // Integer division truncates to whole hours since the epoch, matching the axis
                // formatter's hours-to-milliseconds step.
                dayEpochHours = calendar.getTimeInMillis() / 1000 / 60 / 60;       //epoch hours
                dayEpochTime = dayEpochHours;

                int oneRepMaxDotsCount = oneRMDots.size();

                // The first entry always starts new dots on both charts; the two lists then grow
                // together and share indexes.
                if(oneRMDots.size() == 0) {
                    oneRMDots.add(new j_2(dayEpochTime, oneRepMax));
                    volumeDots.add(new j_2(dayEpochTime, (w * r)));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    long date1 = dayEpochTime;
                    long date2 = (long) (oneRMDots.get(oneRepMaxDotsCount - 1).f());

                    // Compares only the last dot's calendar day (yyyyMMdd in the local zone), so a
                    // day merges only when its sets are next to each other in the stored list.
                    if(sdf.format(new Date(date1 * 60 * 60 * 1000)).equals(sdf.format(new Date(date2 * 60 * 60 * 1000)))) {
                        //duplicate entry, save highest value
                        if(oneRMDots.get(oneRepMaxDotsCount - 1).c() < oneRepMax) {
                            oneRMDots.get(oneRepMaxDotsCount - 1).e(oneRepMax);
                        }
                        // Same day: volume adds up, while the one-rep max keeps the larger value.
                        // For 10×20 then 8×25, volume becomes 200 + 200 = 400 and the max becomes
                        // 31.67.
                        volumeDots.get(oneRepMaxDotsCount - 1).e(volumeDots.get(oneRepMaxDotsCount - 1).c() + (r * w));
                    } else {
                        oneRMDots.add(new j_2(dayEpochTime, oneRepMax));     //graph 1rm
                        volumeDots.add(new j_2(dayEpochTime, (w * r)));       //graph volume
                    }
                }
            }

            // A single day gets the extra L(1, true) call on both x axes; I(24f) is applied in
            // both branches.
            if(oneRMDots.size() == 1) {
                //only one dot displayed, restrict view on x axis
                oneRMXAxis.L(1, true);
                volumeXAxis.L(1, true);
                oneRMXAxis.I(24f);
                volumeXAxis.I(24f);
            } else {
                oneRMXAxis.I(24f);
                volumeXAxis.I(24f);
            }

            //calculate graph scaling (max and min should not be equal, its a graph)
            //1rm
            int oneRMDotIndex = oneRMDots.size();
            // Min and max start from the first dot and scan all dots; the one-rep max and volume
            // lists have the same length, so one index serves both.
            float maxOneRep = oneRMDots.get(0).c();
            float minOneRep = oneRMDots.get(0).c();
            float maxVolume = volumeDots.get(0).c();
            float minVolume = volumeDots.get(0).c();

            for(int i = 0; i < oneRMDotIndex; i++) {
                if(oneRMDots.get(i).c() < minOneRep) {
                    minOneRep = oneRMDots.get(i).c();
                }

                if(oneRMDots.get(i).c() > maxOneRep) {
                    maxOneRep = oneRMDots.get(i).c();
                }

                if(volumeDots.get(i).c() < minVolume) {
                    minVolume = volumeDots.get(i).c();
                }

                if(volumeDots.get(i).c() > maxVolume) {
                    maxVolume = volumeDots.get(i).c();
                }
            }

            // Axis adjustment runs only with two or more days; a single dot has no spread.
            if(oneRMDotIndex != 1) {
                float oneRMDiff = maxOneRep - minOneRep;
                float volumeDiff = maxVolume - minVolume;

                float oneRMFloatResult = oneRMDiff / maxOneRep;

                // When the spread is under 30% of the max, the assigned value is the min minus
                // half the spread, floored at 0. For example dots 60 and 70 give a spread of 10, a
                // ratio of about 0.14, and a value of 55.
                if(oneRMFloatResult < 0.3) {
                    float minOneRepFloat = minOneRep - (0.5f * oneRMDiff);

                    if(minOneRepFloat < 0) {
                        oneRMLYAxis.G = 0f;
                    } else {
                        oneRMLYAxis.G = minOneRepFloat;
                    }
                }

                // The same variable is reused for the volume ratio; the 30% rule and the zero
                // floor are the same.
                oneRMFloatResult = volumeDiff / maxVolume;

                if(oneRMFloatResult < 0.3) {
                    float minVolumeFloat = minVolume - (0.5f * volumeDiff);

                    if(minVolumeFloat < 0) {
                        volumeLYAxis.G = 0f;
                    } else {
                        volumeLYAxis.G = minVolumeFloat;
                    }
                }
            }

            //-------- one rep max graph
            l_2 set1 = new l_2(oneRMDots, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            // The legend label carries the user's weight unit, which matches the conversion done
            // above.
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);
            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));

            k_2 dataSets = new k_2(set1);

            // Data is attached only in this branch, so free users and empty histories keep the
            // chart's no-data text.
            oneRMGraph.setData(dataSets);
            oneRMGraph.setMaxVisibleValueCount(10);

            //-------- volume graph
            l_2 set2 = new l_2(volumeDots, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set2.H0(true);
            set2.Q0(true);
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 dataSets2 = new k_2(set2);

            volumeGraph.setData(dataSets2);
            volumeGraph.setMaxVisibleValueCount(10);

            // Redraws both charts after the data and axis changes made above.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        //--------button handlers-------//
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab button shows its own layout, hides the other two and highlights itself,
                // leaving the others in the lighter shade.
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

        //------history bits-----//
        String epochListHistory = helperUtils.getStringSharedPref("Decline EZ Bar Tricep Extension", "n/a");

        // The history re-reads the preference, so free users still see it even though their graph
        // data was emptied.
        if(epochListHistory.equals("n/a") | epochListHistory.equals("")) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyTv.setText(Html.fromHtml("<br /><br /><b>Exercise not completed.</b><br />" +
                    "<small>Come back when you've performed this exercise</small>."));
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // The stored order is kept when reversed below, so the newest entry is assumed to come
            // last.
            String epochListSplit[] = epochListHistory.split(";");

            //reverse order, most recent at the top
            String[] epochListSplitReversed = new String[epochListSplit.length];
            // Index i takes element length-1-i; for three entries [a,b,c] the result is [c,b,a].
            for(int i = 0; i < epochListSplit.length; i++) {
                epochListSplitReversed[i] = epochListSplit[(epochListSplitReversed.length - 1) - i];
            }

            String displayText = "";
            ArrayList<String> subDisplayText = new ArrayList<>();
            int subDisplayTextCount = 0;
            String weightUnit;
            String displayDateTime;

            //get date of first entry that will be displayed
            String tempEpochListSplit[] = epochListSplitReversed[0].split(":");
            // The newest entry's date heads the text before the loop; the loop only writes a new
            // header when the date changes.
            String displayDate = tempEpochListSplit[0];

            //format the date of the first entry
            String formatDate = helperUtils.formatDateTimeReadable(Long.valueOf(displayDate));
            displayText = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + formatDate + "</u></b></big><br /><br />";

            // Entries are walked newest first and collection stops once 120 sets have
            // been added. Sets are grouped under a header for each readable date. When the date
            // changes, the previous day's sets are written out.
            for(int i = 0; i < epochListSplitReversed.length; i++) {
                // The count covers sets across all days, so at most 120 sets show in total, not
                // 120 per day.
                if(subDisplayTextCount >= 120) {
                    break;
                }

                String epoch = epochListSplitReversed[i];

                //get set data
                String data_arr[] = epoch.split(":");

                // The unit label is taken per entry from its workout record, falling back to the
                // current setting; the weight is shown as stored, without conversion.
                OverallDataWFloat sfa = MainWorkouts.overAllWFloat.get(data_arr[0]);

                if(sfa != null) {
                    weightUnit = sfa.getMetric() ? "kg" : "lb";
                } else {
                    weightUnit = helperUtils.getWeightUnit();
                }

                // Grouping is by this readable string, so two times that format the same fall
                // under one header.
                displayDateTime = helperUtils.formatDateTimeReadable(Long.valueOf(data_arr[0]));

                //add to text only if a new day
                if(!formatDate.equals(displayDateTime)) {
                    //get currently saved text in reverse order
                    for(int j = 0; j < subDisplayText.size(); j++) {
                        // Sets were collected newest first, so reading the list from its end
                        // numbers them oldest first as Set 1, 2, …; single-digit numbers use tab2
                        // and later ones tab1.
                        if(j < 9) {
                            displayText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                    "Set " + (j + 1) + getString(R.string.tab2) + subDisplayText.get(subDisplayText.size() - 1 - j);
                        } else {
                            displayText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                    "Set " + (j + 1) + getString(R.string.tab1) + subDisplayText.get(subDisplayText.size() - 1 - j);
                        }
                    }

                    //reset subDisplayText
                    subDisplayText.clear();

                    // Starts the next day's group after writing out the previous day's sets.
                    formatDate = displayDateTime;
                    displayText += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + formatDate + "</u></b></big><br /><br />";
                }

                // Each set reads like "8 x 20 kg", with the weight rounded through round3toString.
                subDisplayText.add("<big>" + data_arr[1] + "</big>" + " x " + "<big>" +
                        helperUtils.round3toString(Double.valueOf(data_arr[2])) + "</big>" + " <small>" +
                        weightUnit + "</small><br />");

                subDisplayTextCount++;
            }

            //get currently saved text in reverse order
            for(int j = 0; j < subDisplayText.size(); j++) {
                // Writes out the last group, which the loop never writes because no later date
                // change follows it.
                if(j < 9) {
                    displayText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                            "Set " + (j + 1) + getString(R.string.tab2) + subDisplayText.get(subDisplayText.size() - 1 - j);
                } else {
                    displayText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                            "Set " + (j + 1) + getString(R.string.tab1) + subDisplayText.get(subDisplayText.size() - 1 - j);
                }
            }

            //reset subDisplayText
            subDisplayText.clear();

            // Compares the number of stored entries, not days, with the 120-set cap that was
            // applied above.
            if(epochListSplitReversed.length > 120) {
                displayText += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                        "(Showing last 120 results)<br />";
            }

            // The text is HTML built from the header, set and spacing markup above, so it is
            // parsed before being shown.
            historyTv.setText(Html.fromHtml(displayText));
        }

        //---------back button handler---------//
        ImageView backArrowIV = (ImageView) findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back action.
                onBackPressed();
            }
        });

        //-------droid on android exercise gif-------//
        final GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        // The animation resource is the same one the dialog uses through the droidonroidsgif
        // field.
        droidonroidsgif.setBackgroundResource(R.drawable.subtricepsdeclineezbartripcepextensiongif);

        //-------difficulty icon-------//
        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);

        //-------exercise info-------//
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);

        //-------exercise name and muscles-------//
        TextView mainname = (TextView) findViewById(R.id.mainname);
        TextView primuscles = (TextView) findViewById(R.id.primuscles);
        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);

        // These local views shadow the fields of the same names, and the literals repeat those
        // fields' text.
        mainname.setText("Decline EZ Bar Tricep Extension");
        primuscles.setText("Triceps");
        secmuscles.setText("Forearms");

        //---------related exercises-------//
        ImageView relImgBtn;
        //relImgBtn1
        relImgBtn = (ImageView) findViewById(R.id.relbutone);
        // Each related-exercise tile opens that exercise's activity with single-top and clear-top
        // flags, reusing an existing instance from the back stack if one exists.
        relImgBtn.setBackgroundResource(R.drawable.subtricepspushupsclosetricepposistion);
        relImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent controlerAct =  new Intent(v.getContext(), wopushupsclosetricepsposition.class);
                controlerAct.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(controlerAct);
            }
        });

        TextView reltext = (TextView) findViewById(R.id.reltextone);
        reltext.setText("Close-Grip Pushups");

        //relImgBtn2
        relImgBtn = (ImageView) findViewById(R.id.relbuttwo);
        relImgBtn.setBackgroundResource(R.drawable.subtricepstriceppushdowns);
        relImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent controlerAct = new Intent(v.getContext(), wotriceppushdown.class);
                controlerAct.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(controlerAct);
            }
        });

        reltext = (TextView) findViewById(R.id.reltexttwo);
        reltext.setText("Tricep Pushdowns");

        //value substitution
        insdetails.setText("1. Lay down on the decline bench and secure your legs.\n\n" +
                "2. Position the ez bar straight over you with your hands holding the ez bar at close grip. " +
                "Tuck your elbows in. Arms should be perpendicular to the bench.\n\n" +
                "3. Breath in as you slowly lower the bar such that it almost touches your forehead. " +
                "Pivoting point should be at the elbows.\n\n" +
                "4. Exhale as you lift the bar until your arms are fully extended.\n\n" +
                "5. Repeat for the required number of repetitions.");

        adddetails.setText("Also known as the skullcrusher.\n\n" +
                "To prevent injury to may be best to let someone assist you in lifting the bar off of the rack.\n\n" +
                "Perform this exercise slowly, control your breathing and contract the triceps for best results.");
        diffiicon.setImageResource(R.drawable.harddif);

        // Must be set before the add-to-workout dialog opens, since its list adapters receive this
        // field.
        context = this;

        //-------add exercise to workout dialog-------//
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view's context, which the dialog uses for inflating, messages
                // and saving.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        // Runs on every resume, so the menu state and the ad are redone each time the screen comes
        // back.
        super.onPostResume();

        //menu buttons
        helperUtils.menuState = 2;
        // Sets the shared menu state to 2 before building the menu for this screen.
        helperUtils.setupMainMenu(this);

        //         -------banner ad-------
        if(!helperUtils.isPro) {
            // Only free layouts are asked for this container, matching the layout choice in
            // onCreate.
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adLayout);
        }
    }
}
