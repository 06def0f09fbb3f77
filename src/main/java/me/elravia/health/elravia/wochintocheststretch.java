/*
 * Shows one exercise's detail screen: fixed instructions, per-day one-rep-max and volume charts,
 * and a text history, all built in onCreate from one semicolon-separated string stored under the
 * exercise name. Each stored entry has the form timestamp:reps:weight. Both the charts and the
 * history parse it and look up the entry's unit in MainWorkouts.overAllWFloat by its timestamp
 * string. A button opens a two-step dialog: it first lists custom workouts, then edits sets, reps
 * and weights before adding the exercise to the chosen workout and saving the workouts map. When
 * helperUtils.isPro is false, the free layout is used, the charts stay hidden and empty, custom
 * workouts are capped at 12 exercises, and an ad is placed on resume.
 */
package me.elravia.health.elravia;

import android.annotation.SuppressLint;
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

public class wochintocheststretch extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Display name and also a key: it names the shared-preference history string, and it is
     * matched against helperUtils.maintitle to find the image and class saved with an added
     * exercise.
     */
    private final String mainname = "Chin To Chest Stretch";
    private final String primuscles = "Neck";
    private final String secmuscles = "";
    private final String insdetails = "1. Sit on the floor or a flat bench.\n\n2. Place your hands behind your head with your elbows pointing forward.\n\n3. Gently pull your head down to your chest and hold it there for 10 seconds.";
    private final String adddetails = "Be sensible when performing any neck exercises.";
    /**
     * Difficulty badge shown in the info tab.
     */
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subneckchintocheststretchgif;
    /**
     * Set to this activity at the end of onCreate and passed to the dialog's list adapters; the
     * dialog can only be opened by the button wired after that assignment, so it is set by then.
     */
    private Activity context;
    /**
     * Created when a workout is picked in the dialog; the add-set button notifies it, and that
     * button sits in the second dialog view, which is only shown after the adapter exists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key of the workout picked in the dialog's first step; the save handler looks the workout up
     * with it.
     */
    private String woname;


    /**
     * Builds both dialog views up front but shows only the first; picking a workout swaps the same
     * Dialog's content to the second view, so both steps share one window and the lists declared
     * here.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Only workouts whose difficulty is "Custom" are offered, kept as their map keys.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String k : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(k).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(k);
            }
        }
        Button closebtn = (Button) layout.findViewById(R.id.closeBtn);
        TextView exToWoHelper = (TextView) layout.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolv = (ListView) layout.findViewById(R.id.exercisetowolistv);


        @SuppressLint("InflateParams") View layout2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView text = layout2.findViewById(R.id.editExerciseWeightDisplayTv);
        text.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // The three lists run in parallel, one element per set, and are handed to the
        // EditExerciseListAdapter; the dialog starts with one set of 0 reps and 0 weight.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);
        final TextView workoutnametextview = layout2.findViewById(R.id.workoutnametextview);
        final TextView exerciseNametv = layout2.findViewById(R.id.exerciseNametv);
        final GifTextView exerciseIV = layout2.findViewById(R.id.exerciseIV);
        final ListView exercisetowoListView = layout2.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = layout2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = layout2.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn2 = layout2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetCheckBox = layout2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = layout2.findViewById(R.id.supersetEditText);


        // The helper text is visible only when there is no custom workout to choose.
        exercisetowolv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        if (mycworkoutlist.isEmpty()) {
            exToWoHelper.setVisibility(View.VISIBLE);
        } else {
            exToWoHelper.setVisibility(View.INVISIBLE);
        }


        exercisetowolv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stored in the field so the save handler, which runs later, adds to the same
                // workout.
                woname = mycworkoutlist.get(position);

                // Without isPro, a workout already holding 12 or more exercises is refused before
                // the second view appears, so the editing step is never reached for it.
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                // Strips the ".custom" suffix from the key for display, e.g. "Legs.custom" shows
                // as "Legs".
                workoutnametextview.setText((mycworkoutlist.get(position)).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subneckchintocheststretchgif);
                exerciseNametv.setText(mainname);

                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Replaces the first view with the editing view inside the same dialog.
                dialog.setContentView(layout2);
            }
        });

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (editSets.size() != 0) {


                    // Joins reps with ';' and drops the trailing separator: reps [8, 10] build
                    // "8;10;" and end as "8;10".
                    String goodString = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        goodString = goodString + editReps.get(i) + ";";
                    }
                    String repString = goodString.substring(0, goodString.length() - 1);

                    goodString = "";
                    // Weights are joined the same way from Float values, so [20.0, 22.5] becomes
                    // "20.0;22.5".
                    for (int i = 0; i < editWeight.size(); i++) {
                        goodString = goodString + editWeight.get(i) + ";";
                    }
                    String weightString = goodString.substring(0, goodString.length() - 1);

                    // Stays null unless the superset box is checked, in which case the typed text
                    // is passed even if it is empty.
                    String superSetExercises = null;
                    if (supersetCheckBox.isChecked()) {
                        superSetExercises = supersetEditText.getText().toString();
                    }

                    // Stays 0 when mainname is not found in helperUtils.maintitle, so the image
                    // and class then come from the first catalogue entry.
                    int nameIndex = 0;

                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            nameIndex = i;
                            break;
                        }
                    }

                    // The set count is the list size, and the image and class come from the
                    // parallel helperUtils arrays at nameIndex.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), repString, weightString, helperUtils.imgid[nameIndex], helperUtils.exerciseClass[nameIndex], null, null, superSetExercises);

                    // Refreshes the workout list if one exists, then writes the whole workouts map
                    // to file before logging, closing the dialog and confirming.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), repString, weightString, superSetExercises);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one blank set to all three lists so they keep the same length, then tells
                // the adapter to redraw.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                //try to hide keyboard
                try {
                    // Hiding the keyboard is best effort; any failure is ignored, so adding the
                    // set still succeeds.
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignored) {

                }
            }
        });

        supersetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing the text on uncheck means a later check starts empty; save ignores the
                // field anyway while the box is unchecked.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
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

        // The layout depends on isPro; the free layout must also hold the two upgrade buttons
        // looked up below, because their listeners are set without a null check.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);

        TextView historyTv = findViewById(R.id.historyTV);


        /** create graphs */
        LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // Both charts get the same setup: touch enabled, description off, and a red message for
        // when no data is set.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);


        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 xAxisoneRMGraph = oneRMGraph.getXAxis();
        xAxisoneRMGraph.N(3f);
        xAxisoneRMGraph.M(3f);
        xAxisoneRMGraph.S(h_2.a_2.BOTTOM);
        xAxisoneRMGraph.i(10f);
        xAxisoneRMGraph.G(true);
        xAxisoneRMGraph.H(false);
        xAxisoneRMGraph.h(Color.rgb(155, 92, 156));
        xAxisoneRMGraph.F(true);
        // The formatter reads each x value as hours since the epoch, which matches the hour-based
        // x values built further down.
        xAxisoneRMGraph.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                // Example: value 480000 becomes 480000 hours = 1,728,000,000,000 ms, then is
                // formatted as day and short month in the default time zone.
                SimpleDateFormat xAxisDate = new SimpleDateFormat("dd MMM");
                xAxisDate.setTimeZone(TimeZone.getDefault());

                // The cast drops any fraction of an hour before the conversion.
                long valueAsLong = (long) value;
                long valueInMillis = TimeUnit.HOURS.toMillis(valueAsLong);

                return xAxisDate.format(new Date(valueInMillis));
            }
        });


        i_2 yAxisoneRMGraph = oneRMGraph.getAxisLeft();
        yAxisoneRMGraph.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisoneRMGraph.H(true);
        yAxisoneRMGraph.J(true);
        yAxisoneRMGraph.E( 0f);
        yAxisoneRMGraph.j( 0f );
        yAxisoneRMGraph.h(Color.rgb(155, 92, 116));
        i_2 yAxisoneRMGraphright = oneRMGraph.getAxisRight();
        yAxisoneRMGraphright.g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);



        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 xAxisVolumeGraph = volumeGraph.getXAxis();
        xAxisVolumeGraph.N(3f);
        xAxisVolumeGraph.M(3f);
        xAxisVolumeGraph.S(h_2.a_2.BOTTOM);
        xAxisVolumeGraph.i(10f);
        xAxisVolumeGraph.G(true);
        xAxisVolumeGraph.H(false);
        xAxisVolumeGraph.h(Color.rgb(155, 92, 156));
        xAxisVolumeGraph.F(true);
        // Same formatter as the one-rep-max chart, so both charts label days the same way.
        xAxisVolumeGraph.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat xAxisDate = new SimpleDateFormat("dd MMM");
                xAxisDate.setTimeZone(TimeZone.getDefault());

                long valueAsLong = (long) value;
                long valueInMillis = TimeUnit.HOURS.toMillis(valueAsLong);

                return xAxisDate.format(new Date(valueInMillis));
            }
        });


        i_2 yAxisVolumeGraph = volumeGraph.getAxisLeft();
        yAxisVolumeGraph.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisVolumeGraph.H(true);
        yAxisVolumeGraph.J(true);
        yAxisVolumeGraph.E( 0f);
        yAxisVolumeGraph.j( 0f );
        yAxisVolumeGraph.h(Color.rgb(155, 92, 116));
        i_2 yAxisvolumeGraphRight = volumeGraph.getAxisRight();
        yAxisvolumeGraphRight.g(false);
        // create a dataset and give it a type


        List<j_2> entryoneRMGraph = new ArrayList<>();
        // Parallel lists: index k in both holds the same day, because every entry is added to or
        // merged into both at once.
        List<j_2> entryvolumeGraph = new ArrayList<>();


        // Returns "n/a" when nothing is stored; without isPro the string is replaced with ""
        // below, so no chart data is built.
        String string = helperUtils.getStringSharedPref(mainname, "n/a");

        if (!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // CLEAR_TOP with SINGLE_TOP reuses an existing BuyPro instance in the task and
                    // removes the activities above it instead of stacking a new one.
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            string = "";
        }

        // Skips all chart building when there is no history or when isPro is false.
        if (!(string.equals("n/a") | string.equals(""))) {
            String[] temp1 = string.split(";");


            for (int i = 0; i < temp1.length; i++) {

                // Each entry splits into a millisecond timestamp, reps and weight, e.g. t:10:50.0
                // gives 10 reps of 50.0.
                String[] tempx = temp1[i].split(":");

                Long timestamp = (Long.valueOf(tempx[0]));
                int temps = Integer.valueOf(tempx[1]);
                Float tempw = Float.valueOf(tempx[2]);

                //if the stored entry is not metric, change weights
                OverallDataWFloat od = MainWorkouts.overAllWFloat.get(tempx[0]);

                // An entry counts as non-metric when its overAllWFloat record says so, or, with no
                // record, when the current unit setting is not metric; its weight is then divided
                // by helperUtils.metricConversion before the estimate.
                if (od != null ? !od.getMetric() : !helperUtils.isMetric) {
                    tempw = tempw / helperUtils.metricConversion;
                }

                // Estimate is weight × (1 + reps/30) for more than one rep, e.g. 60 × (1 + 10/30)
                // = 80; exactly one rep uses the weight itself, and zero or negative reps give 0.
                Float moneOneRM;
                if (temps > 1) {
                    moneOneRM = tempw * (1 + (float) temps / 30f);
                } else if (temps == 1) {
                    moneOneRM = tempw;
                } else {
                    moneOneRM = 0f;
                }


                // When the display unit is not metric, both the estimate and the weight are
                // multiplied by the conversion factor, so a value stored and shown in the same
                // non-metric unit ends where it started.
                if (!helperUtils.isMetric) {
                    moneOneRM = moneOneRM * helperUtils.metricConversion;
                    tempw = tempw * helperUtils.metricConversion;
                }




                // Pins every entry of one local day to 22:59:59.999 of that day, so all sets from
                // that day get the same x value.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timestamp));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                long alongreturn = calendar.getTimeInMillis();

                // Converts to whole hours since the epoch; the integer division drops the
                // remainder.
                alongreturn = alongreturn / 1000 / 60 / 60;


                int rl = entryoneRMGraph.size();

                // The first entry is always added; volume is weight × reps, e.g. 50 × 10 = 500.
                if (entryoneRMGraph.size() == 0) {

                    entryoneRMGraph.add(new j_2(alongreturn, moneOneRM));
                    entryvolumeGraph.add(new j_2(alongreturn, tempw * temps));
                } else {
                    // Compares the new day with the last graphed day as yyyyMMdd strings in the
                    // default zone, after turning both hour values back into milliseconds.
                    SimpleDateFormat sdf_one = new SimpleDateFormat("yyyyMMdd");
                    sdf_one.setTimeZone(TimeZone.getDefault());

                    Date xlvalue = new Date((long) alongreturn * 60 * 60 * 1000);
                    String check1 = sdf_one.format(xlvalue);

                    xlvalue = new Date((long) entryoneRMGraph.get(rl - 1).f() * 60 * 60 * 1000);
                    String check2 = sdf_one.format(xlvalue);

                    if (check1.equals(check2)) {
                        //same day: keep the higher one rep max and add up the volume

                        if (entryoneRMGraph.get(rl - 1).c() < moneOneRM) {
                            // Example: same-day sets estimated at 80 and 90 leave 90, and volumes
                            // 500 and 450 add up to 950.
                            entryoneRMGraph.get(rl - 1).e(moneOneRM);

                        }
                        entryvolumeGraph.get(rl - 1).e((entryvolumeGraph.get(rl - 1).c() + tempw * temps));

                    } else {
                        // A different day starts a new point in both lists. Only the last point is
                        // compared, so entries of one day merge only when they sit next to each
                        // other in the stored string.
                        entryoneRMGraph.add(new j_2((float) alongreturn, moneOneRM));
                        entryvolumeGraph.add(new j_2((float) alongreturn, tempw * temps));
                    }
                }
            }

            if (entryoneRMGraph.size() == 1) {
                xAxisoneRMGraph.L(1, true);
                xAxisoneRMGraph.I(24f);
                xAxisVolumeGraph.L(1, true);
                xAxisVolumeGraph.I(24f);
            } else {
                xAxisoneRMGraph.I(24f);
                xAxisVolumeGraph.I(24f);
            }


            // xlowest and xhighest track the one-rep-max values and ylowest and yhighest the
            // volume values, not x coordinates; both start from the first point, which exists
            // because the non-empty string yields at least one entry.
            int valuestoBeGraphed = entryoneRMGraph.size();
            float xlowest = entryoneRMGraph.get(0).c();
            float xhighest = entryoneRMGraph.get(0).c();
            float ylowest = entryvolumeGraph.get(0).c();
            float yhighest = entryvolumeGraph.get(0).c();

            for (int i = 0; i < valuestoBeGraphed; i++) {
                if (entryoneRMGraph.get(i).c() < xlowest) {
                    xlowest = entryoneRMGraph.get(i).c();
                }
                if (entryoneRMGraph.get(i).c() > xhighest) {
                    xhighest = entryoneRMGraph.get(i).c();
                }
                if (entryvolumeGraph.get(i).c() < ylowest) {
                    ylowest = entryvolumeGraph.get(i).c();
                }
                if (entryvolumeGraph.get(i).c() > yhighest) {
                    yhighest = entryvolumeGraph.get(i).c();
                }
            }

            // A single point leaves both vertical axes at their earlier setup.
            if (valuestoBeGraphed == 1) {

                //do nothing
            } else {

                float xchange = xhighest - xlowest;
                float ychange = yhighest - ylowest;
                // if the one rep max spread is under 30% of the max value, start the axis below the lowest value (not under 0).


                if (xchange / xhighest < .3) {
                    // Example: estimates from 90 to 100 give a spread of 10, and 10/100 = 0.1 is
                    // under 0.3, so the floor becomes 90 − 5 = 85; a negative result is replaced
                    // by 0.
                    if ((xlowest - xchange * .5f) < 0) {
                        ((m1.a_2) yAxisoneRMGraph).G = 0f;
                    } else {
                        ((m1.a_2) yAxisoneRMGraph).G = (xlowest - xchange * .5f);
                    }
                }// same for the volume spread.
                // Volumes from 900 to 1000 likewise give a floor of 900 − 50 = 850; a spread of
                // 30% or more leaves the floor as set earlier.
                if (ychange / yhighest < .3) {
                    if ((ylowest - ychange * .5f) < 0) {
                        ((m1.a_2) yAxisVolumeGraph).G = 0f;
                    } else {
                        ((m1.a_2) yAxisVolumeGraph).G = (ylowest - ychange * .5f);
                    }
                }
            }

            // Legend labels add the current weight unit, matching the conversion applied to the
            // values above.
            l_2 oneRmGraphDataSet = new l_2(entryoneRMGraph, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRmGraphDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRmGraphDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeGraphDataSet = new l_2(entryvolumeGraph, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeGraphDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeGraphDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            oneRmGraphDataSet.H0(true);
            oneRmGraphDataSet.Q0(true);
            volumeGraphDataSet.H0(true);
            volumeGraphDataSet.Q0(true);

            oneRmGraphDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeGraphDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // create a data object with the data sets
            k_2 allOneRmGraphDataSet = new k_2(oneRmGraphDataSet);
            // set data
            oneRMGraph.setData(allOneRmGraphDataSet);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 allVolumeDataSet = new k_2(volumeGraphDataSet);
            volumeGraph.setData(allVolumeDataSet);
            volumeGraph.setMaxVisibleValueCount(10);


            // Both charts are invalidated after their data is set, so they redraw with it.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();

        }

        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tab button shows exactly one of the three layouts and gives itself the
                // darker blue; every handler sets all three views and all three colours, so no
                // earlier state is left over.
                graphsLayout.setVisibility(LinearLayout.GONE);
                historyLayout.setVisibility(LinearLayout.GONE);
                infoLayout.setVisibility(LinearLayout.VISIBLE);

                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                graphsLayout.setVisibility(LinearLayout.VISIBLE);
                historyLayout.setVisibility(LinearLayout.GONE);
                infoLayout.setVisibility(LinearLayout.GONE);

                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                graphsLayout.setVisibility(LinearLayout.GONE);
                historyLayout.setVisibility(LinearLayout.VISIBLE);
                infoLayout.setVisibility(LinearLayout.GONE);

                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });


        // Reads the same stored string again for the text history, independent of isPro, so free
        // users still see it.
        String historyString = helperUtils.getStringSharedPref(mainname, "n/a");

        String display = "";
        if (historyString.equals("n/a") | historyString.equals("")) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            display = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Reverses the entries so the newest comes first; newArray[0] supplies the first date
            // header.
            String[] oldArray = historyString.split(";");
            String[] newArray = new String[oldArray.length];

            for (int i = 0; i < oldArray.length; i++) {
                newArray[i] = (oldArray[oldArray.length - 1 - i]);
            }
            String[] dateTime = newArray[0].split(":");
            String lastDate = dateTime[0];

            display = display + "&nbsp;&nbsp;&nbsp;&nbsp;" + "<big><b>" + ">" + "&nbsp;&nbsp;" + "<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastDate)) + "</u></b></big><br /><br />";

            ArrayList<String> positionAndData = new ArrayList<>();
            // i counts the entries shown across all days.
            int i = 0;

            //limit the history to the latest entries
            while (i < newArray.length && i < 120) {

                String[] setRepWeight = newArray[i].split(":");

                // Unit label for each entry: kg or lb from its own record if one exists, else the
                // current unit.
                OverallDataWFloat od = MainWorkouts.overAllWFloat.get(setRepWeight[0]);
                String thisUnit;
                if (od != null) {
                    if ((od.getMetric())) {
                        thisUnit = "kg";
                    } else {
                        thisUnit = "lb";
                    }
                } else {
                    thisUnit = helperUtils.getWeightUnit();
                }


                String currentDate = setRepWeight[0];
                currentDate = helperUtils.formatDateTimeReadable(Long.valueOf(currentDate));


                // A new group starts whenever an entry's readable date differs from the previous
                // entry's, so grouping follows formatDateTimeReadable's text rather than the raw
                // timestamp.
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(lastDate)).equals(currentDate)) {

                    // Flushes the finished group. positionAndData was filled newest-first, so
                    // reading it backwards prints sets oldest-first from Set 1; from the tenth set
                    // on, the tab1 separator resource is used instead of tab2.
                    for (int c = 0; c < positionAndData.size(); c++) {

                        if (c >= 9) {
                            display = display + "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (c + 1) + getString(R.string.tab1) + positionAndData.get(positionAndData.size() - 1 - c);
                        } else {
                            display = display + "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (c + 1) + getString(R.string.tab2) + positionAndData.get(positionAndData.size() - 1 - c);
                        }
                    }
                    positionAndData.clear();

                    if (i > 0) {
                        display = display + "<br />";
                    }

                    display = display + "&nbsp;&nbsp;&nbsp;&nbsp;" + "<big><b>" + ">" + "&nbsp;&nbsp;" + "<u>" + currentDate + "</u></b></big><br /><br />";
                }

                // Each set line shows reps, the weight rounded by round3toString, and the unit,
                // e.g. 10 x 50 kg.
                positionAndData.add("<big>" + setRepWeight[1] + "</big> x " + "<big>" + helperUtils.round3toString(Double.valueOf(setRepWeight[2])) + "</big>" + " <small>" + thisUnit + "</small><br />");
                // lastDate follows the entry just handled, so the next comparison is against its
                // neighbour.
                lastDate = setRepWeight[0];
                i++;
            }

            // The last group never meets a date change inside the loop, so it is flushed here the
            // same way.
            for (int q = 0; q < positionAndData.size(); q++) {

                if (q >= 9) {
                    display = display + "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (q + 1) + getString(R.string.tab1) + positionAndData.get(positionAndData.size() - 1 - q);
                } else {
                    display = display + "&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (q + 1) + getString(R.string.tab2) + positionAndData.get(positionAndData.size() - 1 - q);
                }
            }
            positionAndData.clear();

            // i stays below the entry count only when the cap above stopped the loop.
            if (i < newArray.length) {

                display = display + "<br />&nbsp;&nbsp;&nbsp;&nbsp;" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "(Showing last 120 results)<br />";
            }

        }
        // The built HTML string is rendered into the history text view.
        historyTv.setText(Html.fromHtml(display));

        ImageView back = (ImageView) findViewById(R.id.backArrowIV);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Shows the exercise animation in the info tab; the dialog's second step uses the same
        // drawable.
        GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subneckchintocheststretchgif);


        ImageView diffiiconref = (ImageView) findViewById(R.id.diffiicon);

        TextView insdetailsref = (TextView) findViewById(R.id.insdetails);
        TextView adddetailsref = (TextView) findViewById(R.id.adddetails);


        TextView mainnameref = (TextView) findViewById(R.id.mainname);
        mainnameref.setText(mainname);
        TextView primusclesref = (TextView) findViewById(R.id.primuscles);
        primusclesref.setText(primuscles);
        TextView secmusclesref = (TextView) findViewById(R.id.secmuscles);
        secmusclesref.setText(secmuscles);

        // The two related-exercise tiles open their own detail activities with the same reuse
        // flags as the upgrade buttons.
        ImageView relbutoneref = (ImageView) findViewById(R.id.relbutone);
        relbutoneref.setBackgroundResource(R.drawable.subnecklyingplateneckresistance);
        relbutoneref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wolyingplateneckresistance.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        TextView reltextoneref = (TextView) findViewById(R.id.reltextone);
        reltextoneref.setText("Lying Plate Neck Resistance");
        ImageView relbuttworef = (ImageView) findViewById(R.id.relbuttwo);
        relbuttworef.setBackgroundResource(R.drawable.subnecksideneckstretch);
        relbuttworef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wosideneckstretch.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        TextView reltexttworef = (TextView) findViewById(R.id.reltexttwo);
        reltexttworef.setText("Side Neck Stretch");

        insdetailsref.setText(insdetails);
        adddetailsref.setText(adddetails);


        diffiiconref.setImageResource(diffiicon);


        // add custom Workout


        context = this;


        // Opens the add-to-workout dialog with the view's context; the dialog's adapters use the
        // context field, which the assignment above has already set.
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);

        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAddExerciseToWorkoutDialog(view.getContext());

            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Sets the menu state before building the main menu, then places an ad when isPro is
        // false; this runs on every resume, not only the first.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adViewLinearLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) this.getApplication()).placeAd(adViewLinearLayout);
        }
    }
}
