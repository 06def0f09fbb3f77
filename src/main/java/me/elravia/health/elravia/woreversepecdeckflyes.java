/*
 * An exercise detail screen for one fixed exercise. It has three tabs: instructions, pro-only
 * progress charts, and a history list. It also has a dialog that appends the exercise to one of
 * the user's custom workouts. Both the charts and the history parse the same shared-preference
 * string, keyed by the exercise name, whose entries are separated by ";" and split on ":" into
 * time, reps and weight. The dialog writes into MainWorkouts.workoutsMap and then persists it
 * through helperUtils. The dialog depends on the context field, which onCreate assigns before
 * wiring the button that opens the dialog.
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
 * Each instance is built entirely in onCreate. onPostResume refreshes the main menu and the ad
 * slot every time the screen returns to the foreground.
 */
public class woreversepecdeckflyes extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set to this activity at the end of onCreate. The dialog's list adapters are built from it
     * rather than from the dialog's own context argument.
     */
    private Activity context;
    /**
     * Created only when a workout is picked in the dialog's first step. The add-set button sits in
     * the second step, so it can only run after this field has been assigned.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key of the workout chosen in the dialog. The item-click handler writes it and the save
     * handler reads it, which ties the two steps together.
     */
    private String woname;
    /**
     * Display constants for this exercise. onCreate copies the instruction text, extra notes and
     * difficulty icon into their views, but the name and muscle groups are set there from repeated
     * literals.
     */
    private final String mainname = "Reverse Pec Deck Flyes";
    private final String primuscles = "Middle Back, Lower Back, Shoulders";
    private final String secmuscles = "Traps";
    private final String insdetails = "1. Adjust the seat and handles to a comfortable position. Hold the handles with your hands facing inwards.\n\n2. Pull your hands out to the side and back making a semicircular motion. Contract your rear delts as you perform this movement.\n\n3. Pause for a moment before you slowly return to the starting position.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "Keep your arms slightly bent throughout the movement.\n\nAll of the motion should occur at the shoulder joint.";
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subshoulderreversepecdeckflyesgif;

    /**
     * Runs a two-step dialog. Step one lists the custom workouts; tapping one replaces the dialog
     * content with step two, where sets are edited and saved. The sets, reps and weight lists are
     * local to one call, so each opening of the dialog starts fresh with a single empty set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View purposeView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(purposeView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Only workouts whose difficulty is exactly "Custom" can receive exercises, so built-in
        // workouts never appear here.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }
        Button closeBtn = (Button) purposeView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = (TextView) purposeView.findViewById(R.id.exerciseToWoHelperTv);
        ListView exerciseToWoListView = (ListView) purposeView.findViewById(R.id.exercisetowolistv);

        final View partTwoView = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = (TextView) partTwoView.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists, one element per set, which the edit adapter shares. They start
        // with one placeholder set with 0 reps and 0 weight, so the list is never empty when step
        // two first appears.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(Integer.valueOf(0));
        editWeight.add(Float.valueOf(0));
        final TextView workoutnametextview = (TextView) partTwoView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) partTwoView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) partTwoView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) partTwoView.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) partTwoView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) partTwoView.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) partTwoView.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetCheckBox = (CheckBox) partTwoView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) partTwoView.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter listAdapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exerciseToWoListView.setAdapter(listAdapter);
        // The helper text stays visible only when there are no custom workouts to choose from.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        exerciseToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The chosen key is stored in the field so that the separate save handler knows
                // which workout to update.
                woname = mycworkoutlist.get(position);
                // Free users are stopped when the workout already holds 12 or more exercises. The
                // dialog stays on step one and a limit event is logged. Pro users skip this check
                // entirely.
                if (helperUtils.isPro == false) {
                    int size = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                    if (size >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.",
                                "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                // Workout keys carry a ".custom" suffix, which is stripped before the name is
                // shown.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subshoulderreversepecdeckflyesgif);
                exerciseNametv.setText("Reverse Pec Deck Flyes");
                // The adapter receives the same three lists that the add-set and save handlers
                // read, so edits made in the rows are what get saved.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Swaps the dialog's view in place instead of opening a second dialog. Closing
                // either step dismisses the same Dialog.
                dialog.setContentView(partTwoView);
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        /**
         * Button to save the added exercise to the workout
         */
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no sets the exercise is not added and a message is shown instead.
                if (!(editSets.size() == 0)) {
                    int index = 0;
                    /**Formatting before saving**/
                    String reps = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        reps += String.valueOf(editReps.get(i)) + ";";
                    }
                    // Drops the trailing ";" added by the loop. For reps 10 and 8 the string goes
                    // from "10;8;" to "10;8". Weights are built the same way, giving for example
                    // "50.0;45.0".
                    reps = reps.substring(0, reps.length() - 1);
                    String weight = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        weight += String.valueOf(editWeight.get(i)) + ";";
                    }
                    weight = weight.substring(0, weight.length() - 1);

                    // Stays null unless the checkbox is ticked. A ticked box with an empty field
                    // passes an empty string, not null.
                    String supersetName = null;
                    if (supersetCheckBox.isChecked()) {
                        supersetName = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's position in the shared title table so that the
                    // matching image and class can be passed along. If no title matches, index
                    // stays 0 and the first entry's values are used.
                    for(int i = 0 ; i < helperUtils.maintitle.length ; i ++){
                        if(helperUtils.maintitle[i].equals("Reverse Pec Deck Flyes")){
                            index = i;
                            break;
                        }
                    }
                    // The set count comes from editSets.size(), while the reps and weight strings
                    // hold one value per element of their own lists.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Reverse Pec Deck Flyes",editSets.size(),reps,weight,helperUtils.imgid[index],helperUtils.exerciseClass[index],null,null,supersetName);

                    // The workout list adapter may not exist yet, so it is refreshed only when
                    // present.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    /** Save to Persistent Storage **/
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    // Logging happens only after the map has been saved to storage, so the logged
                    // event matches what was persisted.
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Reverse Pec Deck Flyes", editSets.size(), reps, weight,supersetName);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three lists grow together so that index i keeps describing the same set in
                // each.
                editSets.add("#");
                editReps.add(Integer.valueOf(0));
                editWeight.add(Float.valueOf(0));
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort. Any failure is ignored and the new set stays
                // added.
                try {
                    InputMethodManager imm = (InputMethodManager)
                            view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
        supersetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box reveals the name field and focuses it. Unchecking clears the
                // text, so re-checking starts empty and a hidden name is never saved.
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
    /**
     * Chooses the pro or free layout, configures both charts, builds the chart data from the
     * stored set history (pro only), renders the history tab as HTML, and wires navigation to two
     * related exercises and the add-to-workout dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the free layout is given upgrade buttons and an ad slot. onPostResume looks up the
        // ad slot only when the user is not pro.
        if (helperUtils.isPro) {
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
        final LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);
        // The one-rep-max and volume charts get identical axis setup. Only the dataset colours and
        // labels set later tell them apart.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);
        h_2 oneRMXAxis = oneRMChart.getXAxis();
        oneRMXAxis.N(3f);
        oneRMXAxis.M(3f);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10f);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);
        // X values are stored as whole hours since the epoch, so the label converts back to
        // milliseconds. For example, a value of 48 becomes 172,800,000 ms, which is formatted as
        // day and short month in the device time zone.
        oneRMXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat displayformat = new SimpleDateFormat("dd MMM");
                displayformat.setTimeZone(TimeZone.getDefault());
                long tempMillis = TimeUnit.HOURS.toMillis((long) value);
                return displayformat.format(new Date(tempMillis));
            }
        });

        i_2 oneRMLeftAxis = oneRMChart.getAxisLeft();
        oneRMLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMLeftAxis.H(true);
        oneRMLeftAxis.J(true);
        oneRMLeftAxis.E(0f);//Prevents negative number on y axis.
        oneRMLeftAxis.j(0f);
        oneRMLeftAxis.h(Color.rgb(155, 92, 116));

        i_2 oneRMRightAxis = oneRMChart.getAxisRight();
        oneRMRightAxis.g(false);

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
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);
        volumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat displayformat = new SimpleDateFormat("dd MMM");
                displayformat.setTimeZone(TimeZone.getDefault());
                long tempMillis = TimeUnit.HOURS.toMillis((long) value);
                return displayformat.format(new Date(tempMillis));
            }
        });

        i_2 volumeLeftAxis = volumeGraph.getAxisLeft();
        volumeLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeftAxis.H(true);
        volumeLeftAxis.J(true);
        volumeLeftAxis.E(0f);//Prevents negative number on y axis.
        volumeLeftAxis.j(0f);
        volumeLeftAxis.h(Color.rgb(155, 92, 116));

        i_2 volumeRightAxis = volumeGraph.getAxisRight();
        volumeRightAxis.g(false);


        // One entry per calendar day in each list, kept in step by index: the one-rep-max list and
        // the volume list grow together.
        final ArrayList<j_2> oneRMData = new ArrayList<>();
        final ArrayList<j_2> volumeData = new ArrayList<>();

        // Returns "n/a" when no history has been stored for this exercise.
        String savedTimeWeight = helperUtils.getStringSharedPref("Reverse Pec Deck Flyes", "n/a");
        if (!helperUtils.isPro) {
            final Button upgradeBtn1 = (Button) findViewById(R.id.upgrade1);
            final Button upgradeBtn2 = (Button) findViewById(R.id.upgrade2);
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
            //Not pro
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            // Forcing an empty string makes the chart block below skip for free users, even when
            // history exists.
            savedTimeWeight = "";
        }
        // Either "n/a" (nothing stored) or "" (free user or empty history) skips building the
        // charts.
        if (!(savedTimeWeight.equals("n/a") | savedTimeWeight.equals(""))) {
            String[] sets = savedTimeWeight.split(";");
            for (String set : sets) { //timemillis:reps:weight
                String[] setDetails = set.split(":");
                Long tempMillis = Long.valueOf(setDetails[0]);
                int reps = Integer.valueOf(setDetails[1]);
                Float weight = Float.valueOf(setDetails[2]);

                // Per-set metadata is looked up by the raw timestamp string. If none is found, the
                // set is assumed to use the current unit setting.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(setDetails[0]);
                boolean setMetric;
                if (overallDataWFloat != null) {
                    setMetric = overallDataWFloat.getMetric();
                } else {
                    setMetric = helperUtils.isMetric;
                }
                // Sets stored in pounds are divided by the conversion factor so that the Epley
                // step always works in kg.
                if (!setMetric) {
                    weight = weight / helperUtils.metricConversion;
                }

                //Estimated one rep max (Epley)
                Float epley;
                // Epley estimate, weight × (1 + reps/30). For example, 50 kg for 10 reps gives 50
                // × 1.3333 ≈ 66.67. One rep returns the weight itself, and zero reps returns 0.
                if (reps > 1) {
                    epley = weight * (reps / 30.0f + 1.0f);
                } else if (reps == 1) {
                    epley = weight;
                } else {
                    epley = 0.0f;
                }

                // After the estimate is computed, both values are converted back to pounds when
                // the current display unit is not metric.
                if (!helperUtils.isMetric) { //Metric irrespective of set
                    epley = epley * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }
                long time;

                // Pins every set to 22:59:59.999 local time on its own day. All sets from one day
                // therefore share the same x value, which is then expressed as whole hours since
                // the epoch.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(tempMillis));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                time = (cal.getTimeInMillis() / 1000 / 60 / 60);

                // dataIndex is the current size, so dataIndex - 1 is the most recent day's point
                // in both lists.
                int dataIndex = oneRMData.size();
                if (oneRMData.size() == 0) {
                    oneRMData.add(new j_2((float) time, epley));
                    volumeData.add(new j_2((float) time, weight * reps));
                } else {
                    //Need to check if this new date is equal to last date we have
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    long newTime = 60 * 60 * 1000 * time;
                    Date newDate = new Date(newTime);
                    String newDateString = sdf.format(newDate);
                    long oldTime = (60 * 60 * 1000) * (long) (oneRMData.get(dataIndex - 1).f());
                    Date oldDate = new Date(oldTime);
                    String oldDateString = sdf.format(oldDate);
                    // Days are compared as yyyyMMdd strings. A set on the same day as the last
                    // point updates that point: the one-rep-max keeps the larger estimate and the
                    // volume adds weight × reps. A new day appends a point to both lists.
                    if (newDateString.equals(oldDateString)) {
                        //Same
                        if (oneRMData.get(dataIndex - 1).c() < epley) {
                            oneRMData.get(dataIndex - 1).e(epley);
                        }
                        volumeData.get(dataIndex - 1).e(volumeData.get(dataIndex - 1).c()+weight*reps);
                    } else {
                        oneRMData.add(new j_2((float) time, epley));
                        volumeData.add(new j_2((float) time, weight * reps));
                    }
                }
            }
            // A single point gets an extra axis call that the multi-point case does not. Both
            // cases pass 24 to I, matching a one-day step in hour units.
            if (oneRMData.size() == 1) {
                oneRMXAxis.L(1, true);
                oneRMXAxis.I(24); //Day
                volumeXAxis.L(1, true);
                volumeXAxis.I(24); //Day
            } else {
                oneRMXAxis.I(24); //Day
                volumeXAxis.I(24); //Day
            }

            /** Adjust y axis if data varies little**/
            float oneRM_Y_min = 0;
            float oneRM_Y_max = 0;
            float volume_Y_min = 0;
            float volume_Y_max = 0;

            // The block is entered only with a non-empty history, so index 0 exists in both lists
            // whenever size is at least 1.
            int size = oneRMData.size();
            oneRM_Y_min = oneRMData.get(0).c();
            oneRM_Y_max = oneRMData.get(0).c();
            volume_Y_min = volumeData.get(0).c();
            volume_Y_max = volumeData.get(0).c();
            for (int i = 0; i < size; i++) {
                if (oneRMData.get(i).c() < oneRM_Y_min) {
                    oneRM_Y_min = oneRMData.get(i).c();
                }
                if (oneRMData.get(i).c() > oneRM_Y_max) {
                    oneRM_Y_max = oneRMData.get(i).c();
                }

                if (volumeData.get(i).c() < volume_Y_min) {
                    volume_Y_min = volumeData.get(i).c();
                }
                if (volumeData.get(i).c() > volume_Y_max) {
                    volume_Y_max = volumeData.get(i).c();
                }
            }
            // Skipped for a single point. With min 80 and max 100, diff is 20 and the proportion
            // is 0.2, which is below 0.3, so the axis value becomes 80 − 10 = 70. A result below
            // zero is clamped to 0.
            if (!(size == 1)) {
                float diff = oneRM_Y_max - oneRM_Y_min;
                float proportion = diff / oneRM_Y_max;
                float newMin = 0;
                if (proportion < 0.3) { //Small variation
                    newMin = (oneRM_Y_min - (diff * 0.5f));
                    if (newMin < 0) {
                        oneRMLeftAxis.G = 0;
                    } else {
                        oneRMLeftAxis.G = newMin;
                    }
                }
                diff = volume_Y_max - volume_Y_min;
                proportion = diff / volume_Y_max;
                newMin = 0;
                if (proportion < 0.3) {
                    newMin = (volume_Y_min - (diff * 0.5f));
                    if (newMin < 0) {
                        volumeLeftAxis.G = 0;
                    } else {
                        volumeLeftAxis.G = newMin;
                    }
                }
            }


            /** Adjust y axis end **/

            l_2 oneRMLineDataSet = new l_2(oneRMData, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            // Each dataset is labelled with the current weight unit, since the values were
            // converted to that unit above.
            oneRMLineDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMLineDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 volumeLineDataSet = new l_2(volumeData, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeLineDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeLineDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMLineDataSet.H0(true);
            oneRMLineDataSet.Q0(true);
            volumeLineDataSet.H0(true);
            volumeLineDataSet.Q0(true);

            oneRMLineDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeLineDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object, and invalidate forces a redraw with the new
            // data.
            k_2 oneRMLineData = new k_2(oneRMLineDataSet);
            oneRMChart.setData(oneRMLineData);
            oneRMChart.setMaxVisibleValueCount(10);

            k_2 volumeLineData = new k_2(volumeLineDataSet);
            volumeGraph.setData(volumeLineData);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMChart.invalidate();
            volumeGraph.invalidate();
        }


        // The three tab buttons toggle the same three layouts. The active tab gets the darker blue
        // and the other two the light blue.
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
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        // Read again so that the history tab is filled even for free users, whose copy used for
        // the charts was blanked.
        String setsDataString = helperUtils.getStringSharedPref("Reverse Pec Deck Flyes", "n/a");
        String filler = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
        if (setsDataString.equals("n/a") | setsDataString.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            setsDataString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] setsData = setsDataString.split(";");
            // Reversing the entries puts the newest set first, so the cap below keeps the most
            // recent entries.
            String[] reversedSetsData = new String[setsData.length]; //Starts from last entry
            for (int i = 0; i < setsData.length; i++) {
                reversedSetsData[i] = setsData[setsData.length - 1 - i];
            }
            // The newest entry's time seeds both the first heading and the grouping comparison.
            String[] tempString = reversedSetsData[0].split(":");
            String time = tempString[0];
            setsDataString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(time)) + "</u></b></big><br /><br />";
            String addString = "";
            ArrayList<String> arrangedSets = new ArrayList<>();
            int resultCount = 0;
            boolean setMetric;
            // Consecutive entries whose readable date-time strings are equal form one session.
            // When the string changes, the buffered sets are flushed under the previous heading
            // and a new heading is opened.
            for (int i = 0; i < reversedSetsData.length; i++) {
                // The count is checked before each entry, so at most 120 entries are listed. The
                // note below appears when more entries exist than that.
                if (resultCount >= 120) {
                    break; //Only the latest entries are shown
                }
                tempString = reversedSetsData[i].split(":");
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(tempString[0]);
                String weightUnit;
                if (overallDataWFloat != null) {
                    setMetric = overallDataWFloat.getMetric();
                    if (setMetric) {
                        weightUnit = "kg";
                    } else {
                        weightUnit = "lb";
                    }
                } else {
                    weightUnit = helperUtils.getWeightUnit();
                }
                String currentTime = helperUtils.formatDateTimeReadable(Long.valueOf(tempString[0]));
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(time)).equals(currentTime)) { //New date
                    // arrangedSets holds a session in newest-first order, so it is read backwards
                    // so that Set 1 is the earliest set. From Set 10 on, a different tab string
                    // resource is used.
                    for (int msg = 0; msg < arrangedSets.size(); msg++) {
                        if (msg >= 9) {
                            addString += filler + "Set " + (msg + 1) + getString(R.string.tab1) + arrangedSets.get(arrangedSets.size() - 1 - msg);
                        } else {
                            addString += filler + "Set " + (msg + 1) + getString(R.string.tab2) + arrangedSets.get(arrangedSets.size() - 1 - msg);
                        }
                    }
                    arrangedSets.clear();
                    setsDataString += addString + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentTime + "</u></b></big><br /><br />";
                    addString = "";
                }
                // Each line shows reps × weight, with the weight rounded by round3toString, in the
                // unit stored with that set if known, otherwise the current unit.
                arrangedSets.add("<big>" + tempString[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(tempString[2])) + "</big> <small>" + weightUnit + "</small><br />");
                resultCount++;
                // Advances the comparison time, so the grouping compares each entry with the one
                // before it.
                time = tempString[0];
            }
            // The loop only flushes when the date changes, so the final session is still buffered
            // at this point and has to be written out here.
            for (int msg = 0; msg < arrangedSets.size(); msg++) {
                if (msg >= 9) {
                    addString += filler + "Set " + (msg + 1) + getString(R.string.tab1) + arrangedSets.get(arrangedSets.size() - 1 - msg);
                } else {
                    addString += filler + "Set " + (msg + 1) + getString(R.string.tab2) + arrangedSets.get(arrangedSets.size() - 1 - msg);
                }
            }
            arrangedSets.clear();
            setsDataString += addString;

            if (reversedSetsData.length > 120) {
                setsDataString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The history string is built as HTML, so it is parsed before being displayed.
        historyTV.setText(Html.fromHtml(setsDataString));
        ImageView backArrowIV = (ImageView) findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        final GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subshoulderreversepecdeckflyesgif);
        final ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        final TextView insdetails = (TextView) findViewById(R.id.insdetails);
        final TextView adddetails = (TextView) findViewById(R.id.adddetails);
        final TextView mainname = (TextView) findViewById(R.id.mainname);
        final TextView primuscles = (TextView) findViewById(R.id.primuscles);
        final TextView secmuscles = (TextView) findViewById(R.id.secmuscles);
        mainname.setText("Reverse Pec Deck Flyes");
        primuscles.setText("Middle Back, Lower Back, Shoulders");
        secmuscles.setText("Traps");
        // Two fixed related exercises. Each opens its own detail screen with CLEAR_TOP and
        // SINGLE_TOP flags, so an existing instance is reused instead of being stacked again.
        final ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subbackbentovertwodumbellrow);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wobentovertwodumbbellrow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subbackonearmdumbellrow);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woonearmdumbbellrow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Bent Over Two-Dumbbell Row");
        final TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("One-Arm Dumbbell Row");
        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);
        // Must be assigned before the dialog can be opened, because the dialog builds its adapters
        // from this field.
        context = this;

        final ImageView addToWoBtn = (ImageView) findViewById(R.id.addtowobtn);
        // Passes the view's context to the dialog, which uses it for inflation, messages and
        // saving.
        addToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Runs on every resume, so the menu state and setup are reapplied each time the screen
     * returns.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        // Pro users never reach the ad-slot lookup, because their layout is the pro variant.
        if (!helperUtils.isPro) {
            final LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(adViewParentLayout);
        }
    }

}
