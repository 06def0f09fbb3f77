/*
 * Shows one exercise's detail screen with fixed instruction text, muscle names and an animation,
 * two history charts, a text history list, tab buttons that switch between these panels, links to
 * two related exercises, and a two-step dialog that adds the exercise to a custom workout.
 * onCreate builds the charts and the text history from a history string that it reads twice
 * through helperUtils.getStringSharedPref under mainname: once for per-day chart points and once
 * for grouped HTML text. The dialog changes the shared MainWorkouts.workoutsMap and writes it out
 * through helperUtils. onCreate sets the context field before it attaches the listener that opens
 * the dialog, and the dialog needs that field.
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
import java.util.Arrays;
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

public class woballlegcurl extends androidx.appcompat.app.AppCompatActivity {

    //variables
    private String woname;
    /**
     * Created anew each time a workout is picked in the dialog's first step. The add-set button on
     * the second step calls notifyDataSetChanged on it, which works because the second step only
     * becomes the dialog's content after the pick has set this field.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Fixed texts of this screen. mainname is also the key passed to
     * helperUtils.getStringSharedPref in onCreate for both the chart data and the text history, so
     * changing it changes which stored history is shown.
     */
    private final String mainname = "Ball Leg Curl", primuscles = "Hamstrings", secmuscles = "Lower Back, Glutes, Abdominals", insdetails = "1. Place your feet on top of the ball while laying on the floor with your back. When your body is fully extended the back of your ankles should be on top of the ball.Have your arms extended out by your sides.\n\n2. To start the exercise lift your hips off the floor with the weight being transferred to the shoulders and feet.\n\n3. Pull the ball close by flexing through your knees and feel the contraction in your hamstrings.\n\n4. Pause for a second before you release and return to the starting position.\n\n5. Repeat for the required number of repetitions.", adddetails = "Palms should be down on the ground for support.\n\nInhale as you roll the ball in and exhale as you roll the ball out.";
    /**
     * Assigned to this activity near the end of onCreate and passed to both list adapters in the
     * dialog; it stays null until then.
     */
    private Activity context;
    private final int diffiicon = R.drawable.easydif;
    /**
     * The same drawable backs the animation on this screen and the exercise image on the dialog's
     * second step.
     */
    private int droidonroidsgif = R.drawable.subhamsballlegcurlgif;

    /**
     * Builds one Dialog whose content view is swapped: it starts with a list of custom workouts
     * and, after a pick, shows a set editor from a second layout that is inflated in advance. Both
     * views exist from the start, so the second step's listeners can be wired before it is
     * displayed. Saving writes the sets into the picked workout in MainWorkouts.workoutsMap,
     * refreshes MainWorkouts.mcwl when it is present, writes the map to file and logs the
     * addition.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx) {

        LayoutInflater li = LayoutInflater.from(ctx);
        View dialogView = li.inflate(R.layout.exercisetoworkoutpartone, null);
        Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        //populate the list
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is exactly "Custom" are offered. Keys keep their stored
        // form, and the list order follows the map's key iteration.
        for (String str : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(str).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(str);
            }
        }

        Button closeBtn = (Button)dialogView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = (TextView) dialogView.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = (ListView) dialogView.findViewById(R.id.exercisetowolistv);
        View dialogView2 = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = (TextView) dialogView2.findViewById(R.id.editExerciseWeightDisplayTv);
        // The label takes its unit string from helperUtils, so the weight column matches the app's
        // chosen unit.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        //variables part two
        final ArrayList<String> editSets = new ArrayList<>();
        // editSets, editReps and editWeight are parallel lists that must keep the same length:
        // each new set appends to all three, and saving uses editSets.size() as the set count
        // while joining the other two. They start with one placeholder set ("#", 0 reps, 0.0
        // weight), so the editor never opens empty. They are created once per dialog and passed to
        // the adapter built on a pick.
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        //store default sets for edit exercise
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        final TextView workoutnametextview = (TextView) dialogView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) dialogView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) dialogView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) dialogView2.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = (Button)dialogView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = (Button)dialogView2.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button)dialogView2.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) dialogView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) dialogView2.findViewById(R.id.supersetEditText);

        //set up the list v adapter part one
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // The helper text is visible only when no custom workout exists, so an empty list is not
        // left blank.
        if(mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        //part one
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Records the picked key in woname, which the save listener reads later. A free user
            // is stopped once the workout already holds 12 or more exercises: the upgrade dialog
            // is shown, the event is logged with the limit, and the dialog stays on step one.
            // Otherwise step two is filled in and swapped in as the dialog's content view.
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {

                //set the woname
                woname = mycworkoutlist.get(pos);

                //check number of exercises for this wo - show upgrade dialog if upgrade is required
                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                    helperUtils.showGeneralUpgradeDialog(arg1.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }

                //let's set up the elements for part two
                workoutnametextview.setText(mycworkoutlist.get(pos).replace(".custom", ""));
                // The title drops ".custom" from the key only for display, e.g. "Legs.custom"
                // becomes "Legs". The stored key in woname keeps it.
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText("Ball Leg Curl");

                //set up the list v adapter
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(pos), editSets, editReps, editWeight);
                // The adapter is built with the picked workout name and the three set lists that
                // the add-set and save listeners also use.
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                //show part two
                dialog.setContentView(dialogView2);
            }
        });

        //dialog 1 button listeners
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //dialog 2 button listeners
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving is refused with a message when no sets remain. Otherwise reps and weights
                // are joined with ";" and the trailing separator is cut off. Example: reps 12, 10,
                // 10 build "12;10;10;" and the substring keeps "12;10;10"; weights 30.0f and 35.0f
                // become "30.0;35.0" because Float concatenation prints the decimal. The substring
                // needs at least one element, which the size check gives editSets and, by the
                // parallel-list rule, the other two lists.
                if (editSets.size() != 0) {
                    //store the exercise's reps and weights as semicolon separated lists
                    //e.g:
                    //12;10;10
                    //30.0;35.0;45.0

                    String repsfinal = "", weightfinal = "";

                    for (int i=0; i<editReps.size(); i++) {

                        repsfinal = repsfinal + editReps.get(i) + ";";

                    }

                    String repsfinalchanged = repsfinal.substring(0, repsfinal.length()-1);

                    for (int i=0; i<editWeight.size(); i++) {

                        weightfinal = weightfinal + editWeight.get(i) + ";";
                    }

                    String weightfinalchanged = weightfinal.substring(0, weightfinal.length()-1);

                    String supersetString = null;

                    // The superset text is read only while the box is checked. When it is
                    // unchecked, null is passed on to the workout and to the log call.
                    if (supersetcheckbox.isChecked()) {
                        supersetString = supersetEditText.getText().toString();
                    }

                    //locate the image ids for the selected exercise
                    int index = 0;
                    // Linear search for this exercise's position in helperUtils.maintitle. The
                    // same index then selects entries in helperUtils.imgid and
                    // helperUtils.exerciseClass, so those arrays are read in step with the titles.
                    for (int j=0; j<helperUtils.maintitle.length; j++) {
                        if (helperUtils.maintitle[j].equals("Ball Leg Curl")) {
                            index = j;
                            break;
                        }
                    }

                    //add exercise
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Ball Leg Curl", editSets.size(), repsfinalchanged, weightfinalchanged, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null, supersetString);

                    //update that adapter
                    if (MainWorkouts.mcwl!=null) MainWorkouts.mcwl.notifyDataSetChanged();

                    //SAVE
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    // The log receives the same set count and joined strings that were stored. The
                    // dialog closes and the confirmation appears only after the map has been
                    // written to file.
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Ball Leg Curl", editSets.size(), repsfinalchanged, weightfinalchanged, supersetString);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }

            }
        });

        // Appends one default set to each of the three lists together, which keeps them aligned,
        // and refreshes the editor. The keyboard is hidden afterwards, and any exception from that
        // step is ignored, so a failure there leaves the added set in place.
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //add default sets
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();

                try {
                    //hide keyboard
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });

        // Checking shows the superset field and focuses it. Unchecking hides it and clears its
        // text, so earlier text is not kept for a later check.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }
                else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }

            }
        });

        // Cancel discards the edited sets; nothing is written to the workout map or to file.
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Works in this order: pick the layout, configure both charts, build chart points from the
     * history string, wire the tab buttons, build the HTML history text, then fill the static
     * texts, the related links and the add-to-workout button. For free users the history string is
     * replaced by "", so the chart block is skipped and both charts are hidden, while the text
     * history is read separately and still shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on pro status, and the upgrade buttons are looked up only in the free
        // branch below.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button infoBtn = findViewById(R.id.infoBtn);
        Button graphBtn = findViewById(R.id.graphBtn);
        Button historyBtn = findViewById(R.id.historyBtn);
        LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = findViewById(R.id.historyLayout);
        LinearLayout infoLayout = findViewById(R.id.infoLayout);
        TextView tvHistory = findViewById(R.id.historyTV);
        LineChart chartOneRm = findViewById(R.id.oneRMGraph);
        LineChart chartVolume = findViewById(R.id.volumeGraph);

        // enable touch gestures
        chartOneRm.setTouchEnabled(true);

        // no description text
        chartOneRm.getDescription().g(false);

        // text shown when there is not enough data
        chartOneRm.setNoDataText("Not enough data - complete "
                + "some more workouts.");
        chartOneRm.setNoDataTextColor(Color.RED);

        // enable drag highlight
        chartOneRm.setHighlightPerDragEnabled(true);

        // x axis for the one rep max chart
        h_2 xOneRm = chartOneRm.getXAxis();
        xOneRm.N(3f);
        xOneRm.M(3f);
        xOneRm.S(h_2.a_2.BOTTOM);
        xOneRm.i(10f);
        xOneRm.G(true);
        xOneRm.H(false);
        xOneRm.h(Color.rgb(155, 92, 156));
        xOneRm.F(true);
        //set the formatter
        xOneRm.O(new o1.d_2() {
            // X values are whole hours since the epoch, because the entries below are built from
            // calhours. The formatter turns them back into milliseconds and prints the day and
            // short month in the default time zone. Example: a value of 48 becomes 172,800,000 ms,
            // two days after the epoch instant. The volume chart repeats the same formatter.
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());
                //convert hours to mills
                long hmills = TimeUnit.HOURS.toMillis((long) value);
                Date date = new Date(hmills);
                return format.format(date);
            }
        });

        i_2 yAxisOneRm = chartOneRm.getAxisLeft();
        yAxisOneRm.e0(i_2.b_2.OUTSIDE_CHART);

        yAxisOneRm.H(true);
        yAxisOneRm.J(true);

        yAxisOneRm.E(0f);
        yAxisOneRm.j(0f);

        yAxisOneRm.h(Color.rgb(155, 92, 116));

        // disable right y-axis
        i_2 rightAxisOneRm = chartOneRm.getAxisRight();
        rightAxisOneRm.g(false);

        // enable touch gestures
        chartVolume.setTouchEnabled(true);
        chartVolume.getDescription().g(false);
        chartVolume.setNoDataText("Not enough data - complete "
                + "some more workouts.");
        chartVolume.setNoDataTextColor(Color.RED);

        // enable drag highlight
        chartVolume.setHighlightPerDragEnabled(true);

        // x axis for the volume chart
        h_2 xVolume = chartVolume.getXAxis();
        xVolume.N(3f);
        xVolume.M(3f);
        xVolume.S(h_2.a_2.BOTTOM);
        xVolume.i(10f);
        xVolume.G(true);
        xVolume.H(false);
        xVolume.h(Color.rgb(155, 92, 156));
        xVolume.F(true);
        //set the formatter
        xVolume.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());
                //convert hours to mills
                long hmills = TimeUnit.HOURS.toMillis((long) value);
                Date date = new Date(hmills);
                return format.format(date);
            }
        });

        i_2 yAxisVolume = chartVolume.getAxisLeft();
        yAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);

        yAxisVolume.H(true);
        yAxisVolume.J(true);
        yAxisVolume.E(0f);
        yAxisVolume.j(0f);

        yAxisVolume.h(Color.rgb(155, 92, 116));

        // disable right y-axis
        i_2 rightAxisVolume = chartVolume.getAxisRight();
        rightAxisVolume.g(false);

        // Both lists get one point per calendar day, and the same index in each refers to the same
        // day. The merge below relies on that when it indexes volumeEntries with oneRmEntries'
        // size.
        ArrayList<j_2> oneRmEntries = new ArrayList<>();
        ArrayList<j_2> volumeEntries = new ArrayList<>();

        //get the stored history for the exercise
        String data = helperUtils.getStringSharedPref(mainname, "n/a");

        // For free users both upgrade buttons open BuyPro with CLEAR_TOP and SINGLE_TOP, so an
        // existing instance in the task is brought forward instead of stacking a new one.
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent beginIntent = new Intent(view.getContext(), BuyPro.class);
                    beginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(beginIntent);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent beginIntent = new Intent(view.getContext(), BuyPro.class);
                    beginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(beginIntent);
                }
            });

            // Blanking the data makes the check below skip all chart building, so free users'
            // history is never parsed for the charts.
            data = "";
            chartVolume.setVisibility(View.INVISIBLE);
            chartOneRm.setVisibility(View.INVISIBLE);
        }

        // Proceeds only when the stored history is neither the "n/a" default nor empty. Entries
        // are separated by ";" and each holds "time:reps:weight": time in epoch milliseconds, reps
        // an integer and weight a float. An entry that does not split into three parseable parts
        // throws from the indexing or number parsing.
        if (!(data.equals("n/a") | data.equals(""))) {
            String[] perHistoryEntry = data.split(";");

            for (String s : perHistoryEntry) {

                String[] singleHistoryEntry = s.split(":");

                long xfloat = Long.valueOf(singleHistoryEntry[0]);
                int repsint = Integer.valueOf(singleHistoryEntry[1]);
                float weight = Float.valueOf(singleHistoryEntry[2]);

                //if custom workout find out if the workout is metric or not
                OverallDataWFloat oda = MainWorkouts.overAllWFloat.get(singleHistoryEntry[0]);
                // The timestamp string is the key into MainWorkouts.overAllWFloat. When a record
                // exists, its metric flag decides; otherwise the app-wide helperUtils.isMetric
                // does. Weight from a non-metric source is divided by helperUtils.metricConversion
                // and multiplied back below when the app is not metric. Traced: a non-metric
                // record with a metric app ends divided, a metric record with a non-metric app
                // ends multiplied, and matching units end unchanged.
                if (oda != null) {
                    if(!oda.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }
                } else if (!helperUtils.isMetric) {
                    weight = weight / helperUtils.metricConversion;
                }

                // Example: 50 × 10 reps gives 50 × (10/30 + 1) ≈ 66.67, 1 rep keeps the weight,
                // and 0 or negative reps give 0. Dividing by 30.0f keeps integer reps from
                // truncating to 0.
                float g2;
                //epley formula for one rep max
                if (repsint > 1)
                    g2 = weight * (repsint / 30.0f + 1.0f);
                else if (repsint == 1)
                    g2 = weight;
                else {
                    g2 = 0f;
                }

                // Converts both the estimate and the weight into the app's unit after the estimate
                // was computed from the normalized weight. The volume below uses this converted
                // weight.
                if (helperUtils.isMetric == false) {
                    g2 = g2 * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                //set the date at 22.59 the unique hour
                // set up hours to dates
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                // This Date is the full time the set was logged at. Only its calendar day survives
                // the next lines.
                cal.setTime(new Date(xfloat));

                //set up hours
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                // After the time is set to 22:59:59.999, the integer divisions by 1000, 60 and 60
                // truncate to whole hours since the epoch, so every set from one local day gets
                // the same hour value. Truncation drops at most the minutes, which keeps that hour
                // late in the same local day; in a zone with a half-hour offset it lands at 22:30
                // local.
                cal.set(Calendar.MILLISECOND, 999);

                //get the cal hours
                long calhours = cal.getTimeInMillis() / 1000L / 60L / 60L;

                //get the current number of entries in the entries set
                int currentsize = oneRmEntries.size();

                // The first set starts both lists. Each later set compares the yyyyMMdd string of
                // its own hour value with that of the last oneRmEntries entry's f() value, each
                // turned back into milliseconds. Because only the last entry is checked, sets of
                // one day merge only when they are stored next to each other.
                if (oneRmEntries.size() == 0) {
                    //add details to the set
                    oneRmEntries.add(new j_2(calhours, g2));
                    volumeEntries.add(new j_2(calhours, weight * repsint));
                } else {
                    //first let's find out if the time is the same as the last set
                    //first let's make our SimpleDataFormat
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    // The formatter uses the default zone, as the calendar above does, so both
                    // agree on which day an hour value falls in.
                    sdf.setTimeZone(TimeZone.getDefault());

                    //second let's make the dates
                    //current entry
                    String date1 = sdf.format(new Date(calhours * 60 * 60 * 1000));

                    //previous entry
                    String date2 = sdf.format(new Date((long) oneRmEntries.get(currentsize - 1).f() * 60 * 60 * 1000));


                    // On the same day, the day's estimate is raised only when this set's estimate
                    // is higher, and the set's volume is added to the day's total. Example: 50 ×
                    // 10 followed by 60 × 5 leaves an estimate of 70 (60 × (5/30 + 1)) and a
                    // volume of 500 + 300 = 800.
                    if (date1.equals(date2)) {
                        if (oneRmEntries.get(currentsize - 1).c() < g2) {
                            //yes the same - dont add to graph but update record data if it's higher than the original
                            oneRmEntries.get(currentsize - 1).e(g2);
                        }
                        //add this volume to the last volume
                        volumeEntries.get(currentsize - 1).e(volumeEntries.get(currentsize - 1).c() + (weight * repsint));
                    } else {
                        //no the same, add normally
                        oneRmEntries.add(new j_2(calhours, g2));
                        // A new day appends to both lists together, keeping their indexes aligned.
                        volumeEntries.add(new j_2(calhours, weight * repsint));
                    }
                }

            }

            //a single entry gets special axis settings
            if (oneRmEntries.size() == 1) {

                xOneRm.L(1, true);
                xOneRm.I(24);

                xVolume.L(1, true);
                xVolume.I(24);

            } else {
                //make sure the minimum is 1 day
                xOneRm.I(24);
                xVolume.I(24);
            }


            //Now let's find the range of the data and see if we need to adjust the axis minimum
            //one rep chart
            int allentries = oneRmEntries.size();
            // This block runs only for non-empty data, and the first stored entry always adds a
            // point, so index 0 exists here. Min and max start from the first point, and the loop
            // then scans both lists using oneRmEntries' size, which relies on the two lists having
            // equal length.
            float minrange = oneRmEntries.get(0).c();
            float maxrange = oneRmEntries.get(0).c();

            float volminrange = volumeEntries.get(0).c();
            float volmaxrange = volumeEntries.get(0).c();

            //let's find the max and min
            for (int i=0; i<allentries; i++) {
                if (oneRmEntries.get(i).c() < minrange)
                    minrange = oneRmEntries.get(i).c();
                if (oneRmEntries.get(i).c() > maxrange)
                    maxrange = oneRmEntries.get(i).c();

                if (volumeEntries.get(i).c() < volminrange)
                    volminrange = volumeEntries.get(i).c();
                if (volumeEntries.get(i).c() > volmaxrange)
                    volmaxrange = volumeEntries.get(i).c();
            }


            //if it's one, we cannot find the range so just leave it
            if (allentries != 1) {
                //we can now see if the range is too narrow
                float orMaxMinRange = maxrange - minrange;
                float vMaxMinRange = volmaxrange - volminrange;

                //if the range is significantly lower that
                if ((orMaxMinRange/maxrange) < 0.3) {
                    // When the spread is under 30% of the maximum, G gets the minimum lowered by
                    // half the spread, clamped at 0. Example: estimates 100, 110 and 120 give a
                    // spread of 20 and a ratio of 20/120 ≈ 0.17, so G becomes 100 − 10 = 90. If
                    // every value is 0, the ratio is 0/0, which is NaN in float arithmetic; NaN
                    // fails the comparison and leaves G untouched.
                    float newminrange = minrange - (orMaxMinRange * 0.5f);

                    if (newminrange < 0) {
                        yAxisOneRm.G = 0f;
                    } else {
                        yAxisOneRm.G = newminrange;
                    }
                }

                if ((vMaxMinRange/volmaxrange) < 0.3) {
                    // The same rule applies to volume: totals of 800 and 900 give a spread of 100
                    // and a ratio of about 0.11, so G becomes 800 − 50 = 750.
                    float newvolminrange = volminrange - (vMaxMinRange * 0.5f);

                    if (newvolminrange < 0) {
                        yAxisVolume.G = 0f;
                    } else {
                        yAxisVolume.G = newvolminrange;
                    }
                }
            }

            //initialize dataset
            l_2 setOneRm = new l_2(oneRmEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            // Both dataset labels append helperUtils.getWeightUnitWithParenthesis(), which matches
            // the per-entry conversion into the app's unit above.
            setOneRm.F0(androidx.core.content.ContextCompat.getColor(this,R.color.colorPrimary));
            setOneRm.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black)); //black
            l_2 setVolume = new l_2(volumeEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            setVolume.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark)); //red
            setVolume.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black)); //black

            setOneRm.H0(true);
            setOneRm.Q0(true);

            setVolume.H0(true);
            setVolume.Q0(true);

            //circle color
            setOneRm.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_blue_dark));

            setVolume.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));

            //make the data
            k_2 oneRmData = new k_2(setOneRm);
            chartOneRm.setData(oneRmData);
            chartOneRm.setMaxVisibleValueCount(10);

            //make the data
            k_2 volumeData = new k_2(setVolume);
            chartVolume.setData(volumeData);
            chartVolume.setMaxVisibleValueCount(10);

            //notify
            chartOneRm.invalidate();
            // invalidate requests a redraw of each chart so the newly set data appears.
            chartVolume.invalidate();
        }


        //info btn for exercise
        infoBtn.setOnClickListener(new View.OnClickListener() {
            // Each of the three tab listeners makes one of graphsLayout, historyLayout and
            // infoLayout visible and sets the other two to GONE so they take no space. It also
            // highlights its own button and resets the other two buttons to the base colour.
            @Override
            public void onClick(View view) {
                //hide the graphs and history
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);

                //show the info details
                infoLayout.setVisibility(View.VISIBLE);

                //change button colors
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        //graph btn for exercise
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show the graphs and hide the histroy
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);

                //hide the info details
                infoLayout.setVisibility(View.GONE);

                //change button colours
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            // The same pattern is used here, with history as the visible panel.
            @Override
            public void onClick(View view) {
                //hide the graphs and info
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);

                //hide the info details
                infoLayout.setVisibility(View.GONE);

                //change button colors
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // Two string resources separate the set number from the set text: tab2 is used for a day's
        // first nine sets and tab1 from the tenth set on, as chosen by the j >= 9 checks below.
        String histrysetnothing = getString(R.string.tab1);
        String finalStringHistory;

        //history tab
        //get data for exercise
        String historyData = helperUtils.getStringSharedPref(mainname, "n/a");

        // History is read again from the same key instead of reusing data, which may have been
        // blanked for free users, so the text tab is filled for every user.
        if (historyData.equals("n/a") | historyData.equals("")) {
            tvHistory.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            finalStringHistory = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            tvHistory.setTextAlignment(View.TEXT_ALIGNMENT_INHERIT);

            List<String> historyList1 = Arrays.asList(historyData.split(";"));

            //reverse the list
            int size = historyList1.size();
            // Copies the split list in reverse so the newest entry comes first. The for-each loop
            // only counts; the element it copies is the one at size − 1 − i. Example: a, b, c
            // becomes c, b, a.
            String[] historyList = new String[size];

            int i = 0;
            for (String s : historyList1) {
                historyList[i] = historyList1.get(historyList1.size() - 1 - i);
                i++;
            }


            //get the date of the first set
            String dateprev = historyList[0].split(":")[0];
            // The first header uses the newest entry's date. dateprev then tracks the previous
            // entry's timestamp, and a day change is found by comparing the strings
            // helperUtils.formatDateTimeReadable produces.
            finalStringHistory = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(dateprev)) + "</u></b></big><br /><br />";

            //store the string date
            List<String> previousDaySets = new ArrayList<>();

            //store the number of results
            int numberOfResults = 0;

            //fetch the history of the workout and put into history tab for each day
            for (String s : historyList) {

                // Stops once 120 entries have been handled.
                if (numberOfResults >= 120)
                    break;

                // Each entry is split into time, reps and weight, the same layout the chart code
                // parses.
                String[] valuesInEachSet = s.split(":");

                //find out if the exercise was filed in a custom woerkout and display the weight unit accordingly
                OverallDataWFloat oward = MainWorkouts.overAllWFloat.get(valuesInEachSet[0]);
                // A record in MainWorkouts.overAllWFloat for this timestamp chooses kg or lb;
                // without one, the app's unit is shown. The weight is displayed as stored, rounded
                // through helperUtils.round3toString and not converted.
                String unit;
                if (oward != null) {
                    if (oward.getMetric())
                        unit = "kg";
                    else
                        unit = "lb";
                } else {
                    unit = helperUtils.getWeightUnit();
                }


                String date = helperUtils.formatDateTimeReadable(Long.valueOf(valuesInEachSet[0]));

                //check if the date of the exercise is different to the date of the previous exercise
                //if yes display the formatDateAndTime else do nothing
                if (!(helperUtils.formatDateTimeReadable(Long.valueOf(dateprev)).equals(date))) {
                    //print the previous day's sets in reverse order
                    for (int j = 0; j < previousDaySets.size(); j++) {

                        // When the formatted date changes, the sets collected for the previous day
                        // are written out before the new header. previousDaySets holds them newest
                        // first, so reading it from the end numbers the earliest set as Set 1.
                        // Example: sets stored at 9:00, 9:05 and 9:10 arrive as 9:10, 9:05, 9:00
                        // and print with 9:00 as Set 1.
                        if (j >= 9) {
                            finalStringHistory = finalStringHistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (j + 1) + histrysetnothing + previousDaySets.get(previousDaySets.size() - 1 - j);
                        } else {
                            finalStringHistory = finalStringHistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (j + 1) + getString(R.string.tab2) + previousDaySets.get(previousDaySets.size() - 1 - j);
                        }
                    }
                    // Cleared after printing so the next day starts empty.
                    previousDaySets.clear();

                    finalStringHistory = finalStringHistory + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + date + "</u></b></big><br /><br />";
                }

                //store the sets for the workout
                //add in the weight unit - work out what kind of workout it was (metric or not)
                previousDaySets.add("<big>" + valuesInEachSet[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(valuesInEachSet[2])) + "</big> <small>" + unit + "</small>" + "<br />");

                //set the date
                dateprev = valuesInEachSet[0];

                // Counts entries rather than days, so the cap above stops after 120 entries even
                // in the middle of a day.
                numberOfResults++;
            }

            //add in the last day of sets if they are there
            if (!previousDaySets.isEmpty()) {

                // The last day never meets a date change inside the loop, so its sets are flushed
                // here with the same numbering and resource choice.
                for (int j = 0; j < previousDaySets.size(); j++) {

                    if (j >= 9) {
                        finalStringHistory = finalStringHistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (j + 1) + histrysetnothing + previousDaySets.get(previousDaySets.size() - 1 - j);
                    } else {
                        finalStringHistory = finalStringHistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (j + 1) + getString(R.string.tab2) + previousDaySets.get(previousDaySets.size() - 1 - j);
                    }
                }
                previousDaySets.clear();
            }

            //display an overview if there are more than 120 results
            if (historyList.length > 120) {
                // Appended whenever more than 120 entries are stored.
                finalStringHistory = finalStringHistory + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // Html.fromHtml turns the built markup, including the &nbsp; padding and the big, small, b
        // and u tags, into styled text for the history view.
        Spanned historyResults = Html.fromHtml(finalStringHistory);
        tvHistory.setText(historyResults);

        //image backbutton
        ImageView backbutton = (ImageView) findViewById(R.id.backArrowIV);
        // The back arrow triggers the same action as the system back button.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //set using gif
        GifTextView gifimage = (GifTextView) findViewById(R.id.droidonroidsgif);
        gifimage.setBackgroundResource(droidonroidsgif);

        ImageView diffil = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailst = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstr = (TextView) findViewById(R.id.adddetails);
        TextView mainnametextview = (TextView) findViewById(R.id.mainname);
        mainnametextview.setText(mainname);
        TextView primusclestextview = (TextView) findViewById(R.id.primuscles);
        primusclestextview.setText(primuscles);
        TextView secmuscletextview = (TextView) findViewById(R.id.secmuscles);
        secmuscletextview.setText(secmuscles);

        //related exercise buttons
        ImageView relbone = (ImageView) findViewById(R.id.relbutone);
        // Each related exercise opens its own activity. CLEAR_TOP with SINGLE_TOP reuses an
        // instance already in the task and clears the activities above it, so repeated taps do not
        // stack copies.
        relbone.setBackgroundResource(R.drawable.subhamslyinglegcurls);
        relbone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cleanlyingkinRi = new Intent(view.getContext(), wolyinglegcurl.class);
                cleanlyingkinRi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(cleanlyingkinRi);
            }
        });

        ImageView reltwobtn = (ImageView) findViewById(R.id.relbuttwo);
        reltwobtn.setBackgroundResource(R.drawable.subhamscleandeadlifts);
        reltwobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cleandeadliftRi = new Intent(view.getContext(), wocleandeadlift.class);
                cleandeadliftRi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(cleandeadliftRi);
            }
        });

        TextView relatextOne = (TextView) findViewById(R.id.reltextone);
        relatextOne.setText("Lying Leg Curls");

        TextView relatextTwo = (TextView) findViewById(R.id.reltexttwo);
        relatextTwo.setText("Clean Deadlift");

        insdetailst.setText(insdetails);
        adddetailstr.setText(adddetails);
        diffil.setImageResource(diffiicon);

        // Set before the add button's listener below is attached, so the dialog opened from that
        // listener finds context non-null for its adapters.
        context = this;

        ImageView addexercisetowoBtn = (ImageView) findViewById(R.id.addtowobtn);
        addexercisetowoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * onPostResume runs after onResume each time the screen comes back to the front. menuState is
     * set to 2 before helperUtils.setupMainMenu(this) runs, so that call sees this screen's value
     * on every return.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
    }
}
