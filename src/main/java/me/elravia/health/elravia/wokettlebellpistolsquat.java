/*
 * Builds one exercise's detail screen with three switchable panels: instructions, two progress
 * charts and a text history. onCreate fills the charts and the history from one shared-preference
 * string of date:reps:weight records, stored under the exercise name. The chart pass turns each
 * record into an estimated one rep max and a volume, merges records from the same day into one
 * point, and raises the y axis minimum when values lie close together; for free users the charts
 * are hidden and the data is skipped. The history pass lists the last 120 stored records, last
 * first, grouped under date headings. A dialog lets the user pick a custom workout, enter sets and
 * append the exercise to that workout; it depends on the context field set at the end of onCreate
 * and on the woname field set by its first step.
 */
package me.elravia.health.elravia;

import android.app.ActionBar;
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
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Serves only the exercise held in mainname. The same name is also written out as a literal for
 * the preference key, the dialog label and the lookup in helperUtils.maintitle, so every copy must
 * match for the history, the charts and the added exercise to line up.
 */
public class wokettlebellpistolsquat extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Replaced each time a workout is picked in the dialog. The add-set button on the dialog's
     * second page calls notifyDataSetChanged on it. That page is shown only after a pick, so the
     * field is already set when the button can be pressed.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Assigned this activity near the end of onCreate, before the add-to-workout button gets its
     * listener. The dialog passes it to both list adapters, so the dialog can only open after
     * onCreate has finished.
     */
    private Activity context;
    /**
     * Key of the custom workout last picked on the dialog's first page. The save button on the
     * second page looks up the workout through it, so a pick must happen before saving.
     */
    private String woname;

    /**
     * Fills the title view; the same text also appears as literals elsewhere in this class.
     */
    private final String mainname = "Kettlebell Pistol Squat";
    private final String primuscles = "Quads, Glutes";
    private final String secmuscles = "Hamstrings, Calves, Shoulders";
    /**
     * Shown as-is in the instructions panel; the double line breaks separate the numbered steps.
     */
    private final String insdetails = "1. Hold a kettlebell with both hands at approx chest height.\n\n2. Keep one leg on the floor while you squat down with the other leg.\n\n3. Keep at the bottom position for a few seconds and then return to the start position by driving through the heel.\nKeep your head and chest up as you perform the exercise.\n\n4. Alternate legs. Repeat for the required number of repetitions.";
    private final String adddetails = "This can be very difficult to perform with proper form but is a very rewarding exercise if done correctly.";
    /**
     * Drawable ids for the difficulty image and the animated exercise view, applied in onCreate.
     */
    private final int diffiicon = R.drawable.vharddif;
    private final int droidonroidsgif = R.drawable.subquadkettlebellpistalsquatgif;


    /**
     * Builds a two-page dialog. Page one lists workouts whose difficulty is "Custom"; page two
     * edits sets for this exercise. Both views are inflated up front, and picking a workout swaps
     * the dialog content to page two. Every listener is wired once per call, and the three set
     * lists are local, so each opening starts again from a single empty set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){
        LayoutInflater layoutInflater;
        View promptView;
        layoutInflater = LayoutInflater.from(ctx);
        promptView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        // The no-title feature must be requested before setContentView, because a window rejects
        // feature requests once content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptView);
        dialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Collects keys of user-made workouts. Only entries whose difficulty is exactly "Custom"
        // qualify, so built-in workouts never appear as targets. The list follows the map's key
        // iteration order.
        final ArrayList mycworkoutlist = new ArrayList();
        Set mapKeySet = MainWorkouts.workoutsMap.keySet();
        Iterator<String> myVeryOwnIterator = mapKeySet.iterator();
        while (myVeryOwnIterator.hasNext()) {
            String currentkey = myVeryOwnIterator.next();
            if (MainWorkouts.workoutsMap.get(currentkey).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(currentkey);
            }
        }

        final Button closeBtn = (Button) promptView.findViewById(R.id.closeBtn);
        final ListView exercisetowolistv = (ListView) promptView.findViewById(R.id.exercisetowolistv);
        final TextView exerciseToWoHelperTv = (TextView) promptView.findViewById(R.id.exerciseToWoHelperTv);

        final View promptView2;
        promptView2 = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView editExerciseWeightDisplayTv = (TextView) promptView2.findViewById(R.id.editExerciseWeightDisplayTv);
        // The weight column header carries the current unit, matching the unit the entered weights
        // are saved in.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets;
        editSets = new ArrayList<>();

        final ArrayList<Integer> editReps;
        editReps = new ArrayList<>();

        final ArrayList<Float> editWeight;
        editWeight = new ArrayList<>();

        // The three lists are parallel: index i holds set i's label, reps and weight. Every add in
        // this class touches all three together. The first set starts at zero reps and zero
        // weight.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0F);

        final TextView workoutnametextview = (TextView) promptView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) promptView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) promptView2.findViewById(R.id.exerciseNametv);

        final ListView exercisetowoListView = (ListView) promptView2.findViewById(R.id.exercisetowoListView);

        final Button cancelEditAddExerciseBtn = (Button) promptView2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button) promptView2.findViewById(R.id.editAddSetBtn);
        final Button addExerciseBtn = (Button) promptView2.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) promptView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) promptView2.findViewById(R.id.supersetEditText);

        // Built with the context field rather than ctx. That field holds this activity once
        // onCreate has run.
        final exercisetoworkoutlistadapter exercisetoworkoutlistadapter = new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist);

        exercisetowolistv.setAdapter(exercisetoworkoutlistadapter);

        // When there are no custom workouts, the helper text takes the place of the empty list.
        if(mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                woname = (String) mycworkoutlist.get(position);

                // Free users are capped at 12 exercises per custom workout. At 12 or more, the
                // upgrade dialog opens, the event is logged and the dialog stays on page one. Pro
                // users skip the count check entirely.
                if (((!helperUtils.isPro) && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12))){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),
                            "Upgrade To Pro.",
                            "Limit of " + 12 + " exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                } else {
                    // Strips ".custom" from the key for display, so a key such as "Legs.custom"
                    // shows as "Legs".
                    workoutnametextview.setText(((String) mycworkoutlist.get(position)).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subquadkettlebellpistalsquatgif);
                    exerciseNametv.setText("Kettlebell Pistol Squat");
                    // A new adapter is built on each pick, but over the same three lists. Sets
                    // already entered therefore survive a return to another pick within one
                    // opening.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, (String) mycworkoutlist.get(position),editSets,editReps,editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Swapping content keeps the same Dialog, so a dismiss from page two closes
                    // the whole dialog.
                    dialog.setContentView(promptView2);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        addExerciseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Guarding on at least one set makes the trimming below work: each joined string
                // then ends in exactly one trailing separator, which substring removes. For
                // example, reps 8, 6 and 5 join as "8;6;5;" and become "8;6;5", and weights 20.0
                // and 22.5 become "20.0;22.5".
                if (editSets.size() != 0) {
                    String reps = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        reps = reps + String.valueOf(editReps.get(i)) + ";";
                    }
                    reps = reps.substring(0, reps.length() - 1);
                    String weight = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        weight = weight + String.valueOf(editWeight.get(i)) + ";";
                    }
                    weight = weight.substring(0, weight.length() - 1);

                    // Stays null when the box is unchecked, so no superset text is stored. When
                    // the box is checked, the text is passed as typed, even if it is empty.
                    String supersetString = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetString = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's index in helperUtils.maintitle, to take its image and
                    // class from the parallel imgid and exerciseClass arrays. If no title matches,
                    // index 0 is used.
                    int active = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if(helperUtils.maintitle[i].equals("Kettlebell Pistol Squat")){
                            active = i;
                            break;
                        }
                    }
                    // Appends the exercise to the picked workout with the set count, the
                    // semicolon-joined reps and weights, and the optional superset text.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(
                            "Kettlebell Pistol Squat",
                            editSets.size(),
                            reps,
                            weight,
                            helperUtils.imgid[active],
                            helperUtils.exerciseClass[active],
                            null,null,
                            supersetString);

                    // The workout list adapter is notified only when it exists, so an open list
                    // redraws with the new exercise.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Writes the updated workouts map to storage through ctx, then logs the
                    // addition, closes the dialog and confirms with a message.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(
                            woname,
                            "Kettlebell Pistol Squat",
                            editSets.size(),
                            reps,
                            weight,
                            supersetString);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Adds one empty set to all three lists together, keeping them parallel, then
                // redraws the set list.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0F);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort: any exception is swallowed, so a failed
                // lookup never undoes or blocks the added set.
                try{
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }catch(Exception e){}
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box shows the field and focuses it. Unchecking hides it and clears
                // the text, so a hidden name is never saved; checking again starts from empty
                // text.
                if(isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);


        // Pro and free users get different layouts. The upgrade1 and upgrade2 buttons are looked
        // up only on the free path below.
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

        final TextView historyTv = (TextView) findViewById(R.id.historyTV);

        final LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);

        //One rep max chart settings
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);

        // Get a reference to the y-axis right.
        i_2 yAxisRight = oneRMChart.getAxisRight();
        yAxisRight.g(false);

        // Get a reference to the y-axis
        i_2 yAxisLeft = oneRMChart.getAxisLeft();
        yAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeft.H(true);
        yAxisLeft.J(true);
        yAxisLeft.E(0);
        yAxisLeft.j(0);
        yAxisLeft.h(Color.rgb(155, 92, 116));

        //volumeChart settings
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        // Get a reference to the y-axis right.
        i_2 yAxisRightVolume = volumeChart.getAxisRight();
        yAxisRightVolume.g(false);

        // Get a reference to the y-axis
        i_2 yAxisLeftVolume = volumeChart.getAxisLeft();
        yAxisLeftVolume.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeftVolume.H(true);
        yAxisLeftVolume.J(true);
        yAxisLeftVolume.E(0);
        yAxisLeftVolume.j(0);
        yAxisLeftVolume.h(Color.rgb(155, 92, 116));

        //one Rep Max Chart X axis settings
        h_2 xAxisOneRM = oneRMChart.getXAxis();
        xAxisOneRM.N(3f);
        xAxisOneRM.M(3f);
        xAxisOneRM.S(h_2.a_2.BOTTOM);
        xAxisOneRM.i(10f);
        xAxisOneRM.G(true);
        xAxisOneRM.H(false);
        xAxisOneRM.h(Color.rgb(155, 92, 156));
        xAxisOneRM.F(true);
        xAxisOneRM.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // X values are hours since the epoch, as built into dayHours below. They are
                // multiplied back to milliseconds and shown as day and short month in the device
                // time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }});

        //Volume Chart X axis settings
        h_2 xAxisVolume = volumeChart.getXAxis();
        xAxisVolume.N(3f);
        xAxisVolume.M(3f);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);
        xAxisVolume.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }});

        // Point lists for the two charts. A given index refers to the same day in both, because
        // points are always added or merged in both at once.
        final ArrayList entry = new ArrayList();
        final ArrayList entryVolume = new ArrayList();

        // The "n/a" default marks an exercise with no stored records. Both it and the empty string
        // skip the plotting block.
        String prefsOverallData = helperUtils.getStringSharedPref("Kettlebell Pistol Squat", "n/a");

        // For free users the upgrade buttons open the purchase screen and the charts are hidden.
        // Blanking the data string here makes the plotting block skip entirely.
        if (!helperUtils.isPro) {

            final Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            final Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }});
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }});
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);

            //Graphs are only plotted for pro users
            prefsOverallData = "";
        }

        if (!((prefsOverallData.equals("n/a")) | (prefsOverallData.equals("")))) {
            // Each record is date:reps:weight, with the date in epoch milliseconds. The same date
            // text is also the key into MainWorkouts.overAllWFloat, which records the unit that
            // record was saved in.
            String[] dataPoints = prefsOverallData.split(";");
            for (String dataPoint : dataPoints) {
                //date:reps:weight
                String[] dataSplit = dataPoint.split(":");
                Long dateStamp = Long.valueOf(dataSplit[0]);
                int reps = Integer.valueOf(dataSplit[1]);
                Float weight = Float.valueOf(dataSplit[2]);
                OverallDataWFloat tempOverall = MainWorkouts.overAllWFloat.get(dataSplit[0]);
                //Bring weights stored in imperial units to metric
                if (tempOverall != null ? !tempOverall.getMetric() : !helperUtils.isMetric) {
                    weight = weight / helperUtils.metricConversion;
                }
                //Estimated one rep max: weight * (1 + reps / 30)
                Float oneRM;
                // For example, 50 for 10 reps gives 50 * (10/30 + 1), about 66.67. A single rep
                // keeps 50. Zero reps gives 0, which also makes that record's volume 0.
                if (reps > 1) {
                    oneRM = weight * (reps / 30f + 1f);
                } else if (reps == 1) {
                    oneRM = weight;
                } else {
                    oneRM = 0f;
                }
                // Both values go back to imperial when the display setting is not metric, so the
                // charts always match the displayed unit.
                if (!helperUtils.isMetric) {
                    oneRM = oneRM * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                //Plot every set of a day at the same hour
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(dateStamp));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                // The pinned time divided down to whole hours since the epoch becomes the x value.
                // All records of one local day therefore share one x value, which the axis
                // formatter turns back into that day.
                long dayHours = cal.getTimeInMillis() / 1000L / 60L / 60L;

                int size = entry.size();
                if (entry.size() == 0) {
                    entry.add(new j_2(dayHours, oneRM));
                    entryVolume.add(new j_2(dayHours, weight * reps));
                } else {
                    // Only the last point is compared. A record merges only when it falls on the
                    // same local calendar day as the point before it, so records must be stored in
                    // date order for each day to form one point.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    int last = size - 1;
                    j_2 lastEntry = (j_2) entry.get(last);
                    if (sdf.format(new Date(dayHours * 60L * 60L * 1000L))
                            .equals(sdf.format(new Date((long) lastEntry.f() * 60L * 60L * 1000L)))) {
                        //Same day: keep the best one rep max and add up the volume
                        if (lastEntry.c() < oneRM) {
                            lastEntry.e(oneRM);
                        }
                        j_2 lastVolume = (j_2) entryVolume.get(last);
                        // Day volume is the sum of weight times reps; for example, three sets of 5
                        // at 60 give 900.
                        lastVolume.e(lastVolume.c() + weight * reps);
                    } else {
                        entry.add(new j_2(dayHours, oneRM));
                        entryVolume.add(new j_2(dayHours, weight * reps));
                    }
                }
            }

            // A lone point gets a different x-axis setup from two or more points; the 24f call is
            // made in both branches.
            if (entry.size() == 1) {
                xAxisOneRM.L(1, true);
                xAxisOneRM.I(24f);
                xAxisVolume.L(1, true);
                xAxisVolume.I(24f);
            } else {
                xAxisOneRM.I(24f);
                xAxisVolume.I(24f);
            }

            // At least one record always yields a first point, so index 0 exists here. Both lists
            // are scanned in one loop because they have equal length.
            int entryCount = entry.size();
            float minOneRM = ((j_2) entry.get(0)).c();
            float maxOneRM = ((j_2) entry.get(0)).c();
            float minVolume = ((j_2) entryVolume.get(0)).c();
            float maxVolume = ((j_2) entryVolume.get(0)).c();
            for (int i = 0; i < entryCount; i++) {
                if (((j_2) entry.get(i)).c() < minOneRM) {
                    minOneRM = ((j_2) entry.get(i)).c();
                }
                if (((j_2) entry.get(i)).c() > maxOneRM) {
                    maxOneRM = ((j_2) entry.get(i)).c();
                }
                if (((j_2) entryVolume.get(i)).c() < minVolume) {
                    minVolume = ((j_2) entryVolume.get(i)).c();
                }
                if (((j_2) entryVolume.get(i)).c() > maxVolume) {
                    maxVolume = ((j_2) entryVolume.get(i)).c();
                }
            }
            //Lift the y axis minimum when the values lie close together
            if (entryCount != 1) {
                // For example, one rep maxes from 90 to 100 give a range of 10, and 10/100 = 0.1
                // is below 0.3, so the axis minimum becomes 90 - 5 = 85. Values from 40 to 100
                // give 0.6, and the axis keeps its default minimum. A computed minimum below zero
                // is clamped to 0.
                float rangeOneRM = maxOneRM - minOneRM;
                float rangeVolume = maxVolume - minVolume;
                if (rangeOneRM / maxOneRM < 0.3) {
                    float axisMin = minOneRM - rangeOneRM * 0.5f;
                    if (axisMin < 0f) {
                        ((m1.a_2) yAxisLeft).G = 0f;
                    } else {
                        ((m1.a_2) yAxisLeft).G = axisMin;
                    }
                }
                // The volume axis follows the same rule: a spread under 30 percent of the maximum
                // sets the minimum half a range below the lowest day.
                if (rangeVolume / maxVolume < 0.3) {
                    float axisMin = minVolume - rangeVolume * 0.5f;
                    if (axisMin < 0f) {
                        ((m1.a_2) yAxisLeftVolume).G = 0f;
                    } else {
                        ((m1.a_2) yAxisLeftVolume).G = axisMin;
                    }
                }
            }

            // Dataset labels carry the display unit, matching the conversion applied to each
            // point.
            l_2 oneRMDataSet = new l_2(entry, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 volumeDataSet = new l_2(entryVolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            oneRMDataSet.H0(true);
            oneRMDataSet.Q0(true);
            volumeDataSet.H0(true);
            volumeDataSet.Q0(true);
            oneRMDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // Each chart receives its own data wrapper, and invalidate redraws the charts with it.
            oneRMChart.setData(new k_2(oneRMDataSet));
            oneRMChart.setMaxVisibleValueCount(10);
            volumeChart.setData(new k_2(volumeDataSet));
            volumeChart.setMaxVisibleValueCount(10);
            oneRMChart.invalidate();
            volumeChart.invalidate();
        }

        // The aliases let each tab listener recolor all three buttons: the tapped tab gets the
        // darker blue and the other two the light blue.
        final Button button = infoBtn;
        final Button button2 = graphBtn;
        final Button button3 = historyBtn;

        infoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tab shows its own panel and sets the other two to GONE, so hidden panels
                // take no space.
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                button.setBackgroundColor(Color.rgb(109,175,255));
                button2.setBackgroundColor(Color.rgb(173, 216, 230));
                button3.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                button2.setBackgroundColor(Color.rgb(109,175,255));
                button.setBackgroundColor(Color.rgb(173, 216, 230));
                button3.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });


        historyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                button3.setBackgroundColor(Color.rgb(109,175,255));
                button2.setBackgroundColor(Color.rgb(173, 216, 230));
                button.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        String infoBit = "";
        // Reads the same preference string as the charts, but free-user blanking does not apply
        // here, so every user sees the history.
        String workoutresults = helperUtils.getStringSharedPref("Kettlebell Pistol Squat","n/a");
        if((workoutresults.equals("n/a")) | (workoutresults.equals(""))){
            historyTv.setTextAlignment(android.view.View.TEXT_ALIGNMENT_CENTER);
            infoBit = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

        } else {
            historyTv.setTextAlignment(android.view.View.TEXT_ALIGNMENT_VIEW_START);
            // Reverses the stored order so the last stored record comes first. Its date opens the
            // first heading.
            String[] resultslist = workoutresults.split(";");
            String[] resultslistrevorder = new String[resultslist.length];
            for(int i=0;i<resultslist.length;i++){resultslistrevorder[i] = resultslist[resultslist.length-1-i];}
            String latestworkoutdate = resultslistrevorder[0].split(":")[0];
            //Print the date first
            infoBit += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(latestworkoutdate)) + "</u></b></big>" + "<br /><br />";
            int resultCount = 0;
            // Holds the current day's set lines, newest first. They are printed reversed, so Set 1
            // is the earliest set of that day.
            ArrayList fiveExerciselist = new ArrayList();
            for (int i = 0; i < resultslistrevorder.length; i++) {
                //date:reps:weight
                if(resultCount >= 120){break;}
                String setrepweight = resultslistrevorder[i];
                String[] setrepweightSplit = setrepweight.split(":");
                String weightunit;
                // The unit label follows the record's overAllWFloat entry when one exists, and
                // otherwise the current unit setting. The weight is printed as stored, without
                // conversion.
                OverallDataWFloat tempOverall = MainWorkouts.overAllWFloat.get(setrepweightSplit[0]);
                if(tempOverall != null) {
                    if (tempOverall.getMetric()) {
                        weightunit = "kg";
                    } else {
                        weightunit = "lb";
                    }
                } else {
                    weightunit = helperUtils.getWeightUnit();
                }
                String dateformatted = helperUtils.formatDateTimeReadable(Long.valueOf(setrepweightSplit[0]));
                // Days are compared by their readable date text. When the text changes, the
                // previous day's sets are printed and a new heading begins. On the first record
                // the texts match, so the opening heading is not repeated.
                if(!helperUtils.formatDateTimeReadable(Long.valueOf(latestworkoutdate)).equals(dateformatted)){
                    //Print the sets of the previous date
                    for (int j=0;j<fiveExerciselist.size();j++) {
                        // Set numbers from 10 up use R.string.tab1 and lower numbers use tab2 as
                        // the gap before the set text.
                        if (j >= 9) {
                            infoBit += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (j + 1) + getString(R.string.tab1) + fiveExerciselist.get(fiveExerciselist.size() - 1 - j);
                        } else {
                            infoBit += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (j + 1) + getString(R.string.tab2) + fiveExerciselist.get(fiveExerciselist.size() - 1 - j);
                        }
                    }
                    fiveExerciselist.clear();
                    //Now show formatted dateStamp
                    infoBit += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+ dateformatted + "</u></b></big>" + "<br /><br />";
                }
                // For example, a record ending ":8:42.5" under kg becomes "8 x 42.5 kg", with the
                // weight passed through round3toString.
                fiveExerciselist.add("<big>" + setrepweightSplit[1] + "</big>" + " x " + "<big>" + (helperUtils.round3toString(Double.valueOf(setrepweightSplit[2]))) + "</big>" + " <small>" + weightunit + "</small><br />");
                // Keeps the previous record's date for the next comparison.
                latestworkoutdate = setrepweightSplit[0];
                resultCount++;
            }
            //Finished for loop.  Also need to print the last few lines of exercise!
            for (int j=0;j<fiveExerciselist.size();j++){
                if (j >= 9) {
                    infoBit += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (j + 1) + getString(R.string.tab1) + fiveExerciselist.get(fiveExerciselist.size() - 1 - j);
                } else {
                    infoBit += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (j + 1) + getString(R.string.tab2) + fiveExerciselist.get(fiveExerciselist.size() - 1 - j);
                }
            }
            fiveExerciselist.clear();
            if(resultslistrevorder.length > 120) {infoBit += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";}
        }
        // Html.fromHtml renders the tags and entities built above; the runs of non-breaking spaces
        // indent the headings and set lines.
        historyTv.setText(Html.fromHtml(infoBit));

        final ImageView backArrowImageViewAE = (ImageView) findViewById(R.id.backArrowIV);
        backArrowImageViewAE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView exercisedroidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        exercisedroidonroidsgif.setBackgroundResource(droidonroidsgif);
        ImageView diffiiconimage = (ImageView) findViewById(R.id.diffiicon);
        TextView instructionsdetails = (TextView) findViewById(R.id.insdetails);
        TextView additionaldetails = (TextView) findViewById(R.id.adddetails);

        TextView mcpText = (TextView) findViewById(R.id.mainname);
        TextView pMuscles = (TextView) findViewById(R.id.primuscles);
        TextView sMuscles = (TextView) findViewById(R.id.secmuscles);
        mcpText.setText(mainname);
        pMuscles.setText(primuscles);
        sMuscles.setText(secmuscles);

        // Two related-exercise links. Each opens its screen with CLEAR_TOP and SINGLE_TOP, so an
        // instance already in the back stack is reused, with the screens above it cleared, instead
        // of a new copy being stacked.
        ImageView delete = (ImageView) findViewById(R.id.relbutone);
        delete.setBackgroundResource(R.drawable.subquadgobletsquat);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wogobletsquat.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }});
        TextView del = (TextView) findViewById(R.id.reltextone);
        del.setText("Goblet Squat");

        ImageView delete2 = (ImageView) findViewById(R.id.relbuttwo);
        delete2.setBackgroundResource(R.drawable.subquadbosu);
        delete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wobosuballsquat.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }});
        TextView del2 = (TextView) findViewById(R.id.reltexttwo);
        del2.setText("BOSU Ball Squat");

        instructionsdetails.setText(insdetails);
        additionaldetails.setText(adddetails);
        diffiiconimage.setImageResource(diffiicon);

        // Must be set before the add-to-workout listener can fire, because the dialog's adapters
        // read this field.
        context = this;

        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        // Runs on every return to the foreground. The main menu is rebuilt with menuState 2, and
        // for free users an ad is placed each time.
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if(!helperUtils.isPro) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(adViewParentLayout);
        }
    }

}
