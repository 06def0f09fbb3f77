/*
 * Shows one exercise's detail screen with three switchable panels: instructions and muscle info,
 * two line charts (estimated one-rep max and total volume per day), and a per-day history of
 * logged sets. The charts and the history both parse the same shared-preference string, keyed by
 * the exercise name, of ';'-separated 'timestamp:reps:weight' records. Each timestamp is looked up
 * in MainWorkouts.overAllWFloat to learn the unit it was logged in. The add button opens a
 * two-step dialog: it lists custom workouts, then collects sets, reps, weights and an optional
 * superset value before appending the exercise to the chosen workout and saving all workouts to
 * file. Free users get a different layout, hidden charts, a per-workout exercise cap and ads on
 * resume.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifTextView;

public class wobarbellhipthrust extends AppCompatActivity {
    /**
     * Key of the custom workout picked in the dialog's first step. It is set by the list item
     * click and read by the save handler.
     */
    private String woname;
    /**
     * Serves as the shared-preference key for the chart and history data, as the displayed title,
     * and as the name searched in helperUtils.maintitle when saving.
     */
    private final String mainname = "Barbell Hip Thrust";
    private final String primuscles = "Glutes";
    private final String secmuscles = "Lower Back, Hamstrings, Hip Flexor, Quads";
    private final String insdetails = "1. Place a bench on the floor and be seated in front of it. Have the barbell positioned over your legs.\n\n2. Roll the bar until it is over your thighs and lean back onto the bench.\n\n3. Now exhale as you drive the bar up through your feet and extend your hips vertically.\n\n4. Extend as far as possible before you inhale and lower the bar down again.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "Support the weight through your shoulder blades(in contact with the bench) and your feet.";
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subglutesbarbellhipthrustsgif;
    /**
     * Rebuilt each time a workout is picked in the dialog. The add-set handler notifies it, which
     * works because the add-set button only appears in step two, after a pick has created it.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Assigned to this activity near the end of onCreate. The dialog's list adapters are built
     * with it rather than with the dialog's own context.
     */
    private Activity context;

    /**
     * Builds a dialog that starts on a list of custom workouts and, after one is picked, swaps its
     * content to a set editor whose save button appends this exercise to that workout. Both views
     * are inflated up front, so the handlers below all share the same lists and widgets.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){
        LayoutInflater inflater = LayoutInflater.from(ctx);

        View exerciseToWorkoutPartOne = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog exerciseToWorkoutDialog = new Dialog(ctx);

        // requestFeature has to come before setContentView, because Android rejects window
        // features once content has been added.
        exerciseToWorkoutDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        exerciseToWorkoutDialog.setContentView(exerciseToWorkoutPartOne);
        exerciseToWorkoutDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        exerciseToWorkoutDialog.show();

        // Only workouts whose difficulty is "Custom" are offered. Keys are kept whole, and the
        // ".custom" part is stripped only for the title in step two.
        final ArrayList mycworkoutlist = new ArrayList<>();

        for (String key : MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
                mycworkoutlist.add(key);
            }
        }

        Button closeBtn = exerciseToWorkoutPartOne.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = exerciseToWorkoutPartOne.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = exerciseToWorkoutPartOne.findViewById(R.id.exercisetowolistv);

        View editanexerciseparttwo = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        //Shows the weight units
        TextView editExerciseWeightDisplayTv = editanexerciseparttwo.findViewById(R.id.editExerciseWeightDisplayTv);
        String weightUnit = helperUtils.getWeightUnitWithParenthesis();
        editExerciseWeightDisplayTv.setText("Weight " + weightUnit);

        // Three parallel lists, one entry per set at the same index, shared with
        // EditExerciseListAdapter and with the add-set and save handlers. Only the size of the
        // sets list is ever read here, so its "#" values act purely as row markers.
        final ArrayList sets = new ArrayList<>();
        final ArrayList reps = new ArrayList<>();
        final ArrayList weight = new ArrayList<>();

        // The editor opens with one blank set: marker "#", 0 reps and 0f weight.
        sets.add("#");
        reps.add(0);
        weight.add(Float.valueOf(0f));

        final TextView editanexercisetitletv = editanexerciseparttwo.findViewById(R.id.workoutnametextview);
        final GifTextView editexercisegif = editanexerciseparttwo.findViewById(R.id.exerciseIV);
        final TextView editexercisename = editanexerciseparttwo.findViewById(R.id.exerciseNametv);
        final ListView editanexercisesetslv = editanexerciseparttwo.findViewById(R.id.exercisetowoListView);
        Button cancel = editanexerciseparttwo.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addset = editanexerciseparttwo.findViewById(R.id.editAddSetBtn);
        Button save = editanexerciseparttwo.findViewById(R.id.saveEditExerciseBtn);
        CheckBox superSetCheckBox = editanexerciseparttwo.findViewById(R.id.supersetcheckbox);
        final EditText superSetEditText = editanexerciseparttwo.findViewById(R.id.supersetEditText);


        exercisetoworkoutlistadapter mcwladapter;
        mcwladapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolistv.setAdapter(mcwladapter);

        // The helper text shows only when no custom workout exists, so the user sees why the list
        // is empty.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        // Remembered in the field so the save handler, which runs later, knows the
                        // target workout.
                        woname = (String) mycworkoutlist.get(position);
                        if (!helperUtils.isPro){
                            int exercisesinworkout = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                            // For non-pro users, a workout that already has 12 or more exercises
                            // brings up the upgrade dialog and logs the event. The return leaves
                            // the dialog on step one.
                            if (exercisesinworkout >= 12){
                                // This local is scoped to the if block. The adapter call further
                                // down therefore uses the activity field named context.
                                Context context = view.getContext();
                                helperUtils.showGeneralUpgradeDialog(context, "Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                                ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                                return;
                            }
                        }

                        // The picked key with ".custom" removed becomes the editor title. For
                        // example, "Leg Day.custom" shows as "Leg Day".
                        editanexercisetitletv.setText(((String) mycworkoutlist.get(position)).replace(".custom",""));
                        editexercisegif.setBackgroundResource(R.drawable.subglutesbarbellhipthrustsgif);
                        editexercisename.setText("Barbell Hip Thrust");
                        // The adapter is handed the same sets, reps and weight lists that save
                        // reads. Picking again builds a fresh adapter over those same lists, so
                        // rows already added are kept.
                        editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, (String) mycworkoutlist.get(position), sets, reps, weight);
                        editanexercisesetslv.setAdapter(editExerciseListAdapter);
                        // Replaces the workout list with the editor inside the same dialog, so
                        // closing either step dismisses one window.
                        exerciseToWorkoutDialog.setContentView(editanexerciseparttwo);
                    }
                }
        );

        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exerciseToWorkoutDialog.dismiss();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty sets list means nothing to save, and the else branch tells the user so.
                if (sets.size() != 0){

                    String editedreps = "";
                    // Joins the reps as "r1;r2;" and then cuts the trailing ';'. For example, [8,
                    // 10] gives "8;10;" and then "8;10".
                    for (int i = 0; i < reps.size(); i++){
                        String rep = String.valueOf(reps.get(i));
                        editedreps += rep + ";";
                    }
                    String finalEditedReps;
                    finalEditedReps = editedreps.substring(0, editedreps.length() - 1);

                    String editedweights = "";
                    // Weights are joined the same way through String.valueOf. The initial Float 0f
                    // entry therefore becomes "0.0".
                    for (int i = 0; i < weight.size();i++){
                        String wei = String.valueOf(weight.get(i));
                        editedweights += wei + ";";
                    }
                    String finalEditedWeights;
                    finalEditedWeights = editedweights.substring(0, editedweights.length() - 1);

                    // Stays null unless the checkbox is ticked. A ticked box with no text passes
                    // an empty string.
                    String supersetvalue = null;
                    if (superSetCheckBox.isChecked()){
                        supersetvalue = superSetEditText.getText().toString();}

                    // Finds this exercise's position in helperUtils.maintitle to pick matching
                    // entries from the parallel imgid and exerciseClass arrays. If the name is
                    // absent, the index stays 0 and the first entries are used.
                    int exerciseIndex = 0;
                    for (int i=0;i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)){
                            exerciseIndex = i;
                            break;
                        }
                    }

                    // The set count passed is the number of rows in the editor, not anything
                    // stored in the "#" markers.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, sets.size(), finalEditedReps, finalEditedWeights, helperUtils.imgid[exerciseIndex], helperUtils.exerciseClass[exerciseIndex], null, null, supersetvalue);
                    ArrayAdapter mcwlAdapter = MainWorkouts.mcwl;
                    // MainWorkouts.mcwl may not have been created yet. It is refreshed only when
                    // present so any visible workout list shows the new exercise.
                    if (mcwlAdapter != null){
                        mcwlAdapter.notifyDataSetChanged();
                    }
                    // Persists the updated in-memory map before logging, closing the dialog and
                    // confirming to the user.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, sets.size(), finalEditedReps, finalEditedWeights, supersetvalue);
                    exerciseToWorkoutDialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });

        addset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one blank row to all three lists together, keeping their indices
                // aligned, then tells the adapter to redraw.
                sets.add("#");
                reps.add(0);
                weight.add(Float.valueOf(0f));
                editExerciseListAdapter.notifyDataSetChanged();
                //Hides the keyboard.
                try {
                    // Any failure while hiding the keyboard is swallowed, so it cannot undo the
                    // row just added.
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });

        superSetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {

                // Ticking shows the superset field and focuses it for typing.
                if (isChecked) {
                    superSetEditText.setVisibility(View.VISIBLE);
                    superSetEditText.requestFocus();

                } else {
                    // Unticking hides the field and clears its text, so ticking again starts
                    // empty.
                    superSetEditText.setVisibility(View.INVISIBLE);
                    superSetEditText.setText("");
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseToWorkoutDialog.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts. Later lookups such as upgrade1, upgrade2 and
        // adViewParentLayout are only used on the free path.
        if (helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }
        final Button infobtn = (Button) findViewById(R.id.infoBtn);
        final Button graphbtn = (Button) findViewById(R.id.graphBtn);
        final Button historybtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphslayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historylayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infolayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historytv = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);


        // Touch and drag-highlighting let the user inspect individual points. The red no-data text
        // shows whenever no data is set, which includes every free user.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().setEnabled(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);

        XAxis xAxis = oneRMChart.getXAxis();
        // Padding at both ends of the x axis keeps the first and last points off the chart edges.
        xAxis.setSpaceMin(3f);
        xAxis.setSpaceMax(3f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.rgb(155,92,156));
        xAxis.setCenterAxisLabels(true);
        // X values are hours since the epoch (see the conversion further down). The label
        // multiplies them back to milliseconds and formats day and month in the device time zone.
        // For example, 480000 hours becomes 1,728,000,000,000 ms before formatting.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String pattern = "dd MMM";
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                Date xdate = new Date(millis);
                return sdf.format(xdate);
            }
        });

        YAxis leftAxis = oneRMChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        // Starts the y axis at zero. For a flat series, the block further down may raise this
        // minimum.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setYOffset(0f);
        leftAxis.setTextColor(Color.rgb(155,92,116));
        oneRMChart.getAxisRight().setEnabled(false);

        // The volume chart is configured exactly like the one-rep-max chart, so both share the
        // same hour-based x scale.
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().setEnabled(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        XAxis vxAxis = volumeChart.getXAxis();
        vxAxis.setSpaceMin(3f);
        vxAxis.setSpaceMax(3f);
        vxAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        vxAxis.setTextSize(10f);
        vxAxis.setDrawAxisLine(true);
        vxAxis.setDrawGridLines(false);
        vxAxis.setTextColor(Color.rgb(155,92,156));
        vxAxis.setCenterAxisLabels(true);
        // Same hours-to-date label as the first chart.
        vxAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String pattern = "dd MMM";
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                Date xdate = new Date(millis);
                return sdf.format(xdate);
            }
        });

        YAxis vleftAxis = volumeChart.getAxisLeft();
        vleftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        vleftAxis.setDrawGridLines(true);
        vleftAxis.setGranularityEnabled(true);
        vleftAxis.setAxisMinimum(0f);
        vleftAxis.setYOffset(0f);
        vleftAxis.setTextColor(Color.rgb(155,92,116));

        volumeChart.getAxisRight().setEnabled(false);

        // One entry per calendar day. The one-rep-max list holds the day's best estimate, and the
        // volume list holds the day's summed weight times reps.
        ArrayList<Entry> onerm = new ArrayList<>();
        ArrayList<Entry> totalvolume = new ArrayList<>();

        // "n/a" is returned when no record for this exercise has been stored.
        String stringData = helperUtils.getStringSharedPref(mainname,"n/a");
        if (!helperUtils.isPro){
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            // Emptying the string skips the chart-building block below. Free users never get chart
            // data, while the history further down reads the preference again and is still shown.
            stringData = "";
        }

        // The non-short-circuit '|' evaluates both checks and acts as a plain or. Charts are built
        // only for a real, non-empty record string.
        if (!(stringData.equals("n/a") | stringData.equals(""))){
            // Each record splits on ':' into timestamp, reps and weight. A field that does not
            // parse makes valueOf throw.
            String[] records = stringData.split(";");
            for (String string : records) {
                String[] setData = string.split(":");
                Long xdate = Long.valueOf(setData[0]);
                Integer reps = Integer.valueOf(setData[1]);
                Float weight = Float.valueOf(setData[2]);
                // The unit a record was logged in comes from overAllWFloat under its timestamp.
                // Without a match, the current unit setting is assumed.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(setData[0]);
                if (odwf != null) {
                    if (!odwf.getMetric()) {
                        // Non-metric weights are divided by helperUtils.metricConversion so every
                        // record is computed in one unit.
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }


                //OnerepmaxEstimate = Weight lifted x (Number of reps / 30 + 1)
                Float onerepmaxestimate;
                // Uses the formula noted above. For example, 100 for 10 reps gives 100 × (10/30 +
                // 1) ≈ 133.3. A single rep counts as the weight itself, and zero or negative reps
                // give 0.
                if (reps > 1) {
                    onerepmaxestimate = weight * (((float) reps / 30) + 1);
                } else if (reps == 1){
                    onerepmaxestimate = weight;
                } else {
                    onerepmaxestimate = 0f;
                }
                //Converts back to the user's weight unit
                if (!helperUtils.isMetric) {
                    onerepmaxestimate = onerepmaxestimate * helperUtils.metricConversion;
                    // The weight is converted too, so the volume entries end up in the same
                    // display unit as the one-rep max.
                    weight = weight * helperUtils.metricConversion;
                }

                // Pins the record's time to 22:59:59.999 local time on its day. Integer division
                // then yields the hour count for 22:00 of that day, so records at 07:15 and 18:40
                // on the same day get the same x value.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(xdate));
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                xdate = c.getTimeInMillis()/1000/60/60;

                // The first record always opens a new day entry.
                if (onerm.size() == 0){
                    onerm.add(new Entry(xdate,onerepmaxestimate));
                    totalvolume.add(new Entry(xdate,weight*reps));
                } else {
                    // Only the most recent entry is compared, so same-day records merge only when
                    // they are adjacent in the string. On the same day, the higher one-rep max
                    // wins and volume accumulates. For example, 100×10 then 100×8 keeps about
                    // 133.3 and sums 1000 + 800 = 1800.
                    int lastentry = onerm.size() - 1;
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
                    sdf1.setTimeZone(TimeZone.getDefault());
                    // Hours are multiplied back to milliseconds so both dates can be compared as
                    // yyyyMMdd strings.
                    String newdate = sdf1.format(new Date(xdate*60*60*1000));
                    String lastdate = sdf1.format(new Date(((long) onerm.get(lastentry).getX())*60*60*1000));
                    if (newdate.equals(lastdate)) {
                        if (onerm.get(lastentry).getY() < onerepmaxestimate) {
                            onerm.get(lastentry).setY(onerepmaxestimate);
                        }
                        totalvolume.get(lastentry).setY(totalvolume.get(lastentry).getY() + (weight * reps));
                    } else {
                        onerm.add(new Entry(xdate, onerepmaxestimate));
                        totalvolume.add(new Entry(xdate, weight*reps));
                    }
                }
            }

            //Makes sure the ticks are correctly spaced based on the number of entries on the x-axis
            if (onerm.size() == 1){
                // Granularity 24 on an hour-based axis means at most one label per day. With a
                // single day, exactly one label is forced so it is not repeated.
                xAxis.setLabelCount(1,  true);
                xAxis.setGranularity(24f);
                vxAxis.setLabelCount(1, true);
                vxAxis.setGranularity(24f);
            } else {
                xAxis.setGranularity(24f);
                vxAxis.setGranularity(24f);
            }

            //For changing graph axis range, only used if graph is laid relatively flat.
            float minonerm;
            float maxonerm;
            float mintotalvol;
            float maxtotalvol;

            // At least one entry exists here, because a non-empty record string always yields one
            // record. The get(0) seeds are therefore available.
            int size = onerm.size();
            minonerm = onerm.get(0).getY();
            maxonerm = onerm.get(0).getY();
            mintotalvol = totalvolume.get(0).getY();
            maxtotalvol = totalvolume.get(0).getY();

            for (int i = 0; i < size; i++) {
                if (onerm.get(i).getY() < minonerm) {
                    minonerm = onerm.get(i).getY();
                }
                if (onerm.get(i).getY() > maxonerm) {
                    maxonerm = onerm.get(i).getY();
                }
                if (totalvolume.get(i).getY() < mintotalvol) {
                    mintotalvol = totalvolume.get(i).getY();
                }
                if (totalvolume.get(i).getY() > maxtotalvol) {
                    maxtotalvol = totalvolume.get(i).getY();
                }
            }

            // A single point has no spread, so axis adjustment applies only to two or more days.
            if (size != 1) {
                // Relative spread of the series. For example, a min of 90 and a max of 100 give
                // 0.1. A max of 0 makes the ratio NaN, the comparison below fails, and the minimum
                // stays at 0.
                float comparerom = (maxonerm - minonerm)/maxonerm;
                float comparetot= (maxtotalvol - mintotalvol)/maxtotalvol;

                //Lowers the axis minimum below the lowest value if the graph is flat
                if (comparerom < 0.3) {
                    // For a spread below 30%, the axis minimum drops to half the spread below the
                    // lowest value. With 90 and 100, that is 90 − 5 = 85, clamped at 0 so the axis
                    // never goes negative.
                    float yAxisMinVal = minonerm - ((maxonerm - minonerm) * 0.5f);
                    if (yAxisMinVal < 0){
                        leftAxis.mAxisMinimum = 0f;
                    } else {
                        leftAxis.mAxisMinimum = yAxisMinVal;
                    }
                }
                if (comparetot < 0.3) {
                    // Same flattening rule applied to the volume chart's axis.
                    float yAxisMinVal = mintotalvol - ((maxtotalvol - mintotalvol) * 0.5f);
                    if (yAxisMinVal < 0){
                        vleftAxis.mAxisMinimum = 0f;
                    } else {
                        vleftAxis.mAxisMinimum = yAxisMinVal;
                    }
                }
            }

            // Dataset legends carry the current weight unit, matching the conversion done above.
            LineDataSet onermdata = new LineDataSet(onerm, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            onermdata.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            onermdata.setValueTextColor(ContextCompat.getColor(this, R.color.Black));

            LineDataSet volumedata = new LineDataSet(totalvolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumedata.setColor(ContextCompat.getColor(this, R.color.holo_red_dark));
            volumedata.setValueTextColor(ContextCompat.getColor(this, R.color.Black));

            onermdata.setDrawValues(true);
            onermdata.setDrawCircles(true);
            volumedata.setDrawValues(true);
            volumedata.setDrawCircles(true);
            onermdata.setCircleColor(ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumedata.setCircleColor(ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart receives its own single-dataset LineData, so both can be styled and
            // scaled independently.
            LineData linedata = new LineData(onermdata);

            oneRMChart.setData(linedata);
            // Limits when the per-point value labels enabled above are drawn, so dense charts show
            // mostly lines and circles.
            oneRMChart.setMaxVisibleValueCount(10);

            LineData linedata1 = new LineData(volumedata);

            volumeChart.setData(linedata1);
            volumeChart.setMaxVisibleValueCount(10);

            // Forces a redraw so the new data and any adjusted axis minimum show immediately.
            oneRMChart.invalidate();
            volumeChart.invalidate();


        }

        // Each tab button shows its own panel, hides the other two, and takes the darker highlight
        // while the others reset to the lighter colour.
        infobtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                graphslayout.setVisibility(View.GONE);
                historylayout.setVisibility(View.GONE);
                infolayout.setVisibility(View.VISIBLE);
                infobtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                graphslayout.setVisibility(View.VISIBLE);
                historylayout.setVisibility(View.GONE);
                infolayout.setVisibility(View.GONE);
                graphbtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historybtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                graphslayout.setVisibility(View.GONE);
                historylayout.setVisibility(View.VISIBLE);
                infolayout.setVisibility(View.GONE);
                historybtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // Read again independently of the chart block, so free users, whose chart string was
        // cleared, still get their history.
        String stringSharedPref = helperUtils.getStringSharedPref(mainname,"n/a");

        // No stored records: a centred placeholder message is shown instead of a list.
        if (stringSharedPref.equals("n/a") | stringSharedPref.equals("")) {
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historytv.setText(Html.fromHtml("<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>."));
        } else {
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] records = stringSharedPref.split(";");
            String historyinfo;
            // Reverses the records so the newest comes first. The history therefore lists days
            // from latest to oldest.
            String[] newrecords = new String[records.length];
            for (int i = 0; i < records.length; i++) {
                newrecords[i] = records[records.length - 1 - i];
            }

            int arraysize = 0;
            // Starts with the newest record's timestamp so the first day header is written before
            // the loop.
            String lastdate = newrecords[0].split(":")[0];
            historyinfo = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)) + "</u></b></big><br /><br />";
            ArrayList<String> sets = new ArrayList<>();
            for (String record : newrecords) {
                // Only the 120 newest records are rendered. arraysize stops growing after that,
                // and the note below is added when there are more than 120 records.
                if (arraysize < 120) {
                    String[] setData = record.split(":");
                    // Each set is labelled with the unit it was logged in when overAllWFloat has
                    // its timestamp, otherwise with the current unit.
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(setData[0]);
                    String weightUnit;
                    if (odwf != null) {
                        if (odwf.getMetric()) {
                            weightUnit = "kg";
                        } else {
                            weightUnit = "lb";
                        }
                    } else {
                        weightUnit = helperUtils.getWeightUnit();
                    }
                    String currentdate = helperUtils.formatDateTimeReadable(Long.valueOf(setData[0]));
                    // A new header starts whenever the readable text of this record's timestamp
                    // differs from the previous one's. The previous group's sets are flushed
                    // first.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)).equals(currentdate)) {
                        // Sets were collected newest-first, so reading from the end prints them
                        // oldest-first as Set 1 upward. Stored s1,s2,s3 arrive as s3,s2,s1 and
                        // print s1 as Set 1.
                        for (int i = 0; i < sets.size(); i++) {
                            // Set numbers from 10 up use the tab1 string between label and value,
                            // and lower numbers use tab2.
                            if (i >= 9) {
                                historyinfo += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + sets.get(sets.size() - 1 - i);
                            } else {
                                historyinfo += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + sets.get(sets.size() - 1 - i);
                            }
                        }
                        sets.clear();
                        historyinfo += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentdate + "</u></b></big>" + "<br /><br />";
                    }
                    // The weight is shown as stored, rounded through round3toString, not converted
                    // to the current unit.
                    sets.add("<big>" + setData[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(setData[2])) + "</big> <small>" + weightUnit + "</small><br />");
                    lastdate = setData[0];
                    arraysize++;
                }
            }
            // Flushes the last group after the loop, since the in-loop flush only fires on a date
            // change.
            for (int i = 0; i < sets.size(); i++) {
                if (i >= 9) {
                    historyinfo += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + sets.get(sets.size() - 1 - i);
                } else {
                    historyinfo += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + sets.get(sets.size() - 1 - i);
                }
            }
            sets.clear();

            // The note appears only when records beyond the 120 rendered ones exist.
            if (newrecords.length > 120) {
                historyinfo += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
            historytv.setText(Html.fromHtml(historyinfo));
        }

        ImageView back = (ImageView) findViewById(R.id.backArrowIV);
        // The on-screen back arrow behaves like the system back button.
        back.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroids = (GifTextView)findViewById(R.id.droidonroidsgif);
        droidonroids.setBackgroundResource(droidonroidsgif);

        ImageView diff = (ImageView)findViewById(R.id.diffiicon);
        TextView insdetails = (TextView)findViewById(R.id.insdetails);
        TextView adddetails = (TextView)findViewById(R.id.adddetails);
        // These local TextViews shadow the fields of the same names, so this.mainname and the like
        // are used to reach the constant strings.
        TextView mainname = (TextView)findViewById(R.id.mainname);
        mainname.setText(this.mainname);
        TextView primuscles = (TextView)findViewById(R.id.primuscles);
        primuscles.setText(this.primuscles);
        TextView secmuscles = (TextView)findViewById(R.id.secmuscles);
        secmuscles.setText(this.secmuscles);




        /** Relevant exercise beside details **/
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        // Related-exercise tiles open their own exercise screens.
        relbutone.setBackgroundResource(R.drawable.subglutesbuttliftbridge);
        relbutone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wobuttliftbridge.class);
                // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and removes
                // activities above it instead of stacking a duplicate.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltextone = (TextView)findViewById(R.id.reltextone);
        reltextone.setText("Butt Lift (Bridge)");
        /*** end ***/

        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subglutesstepupkneeraise);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wostepupwithkneeraise.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo = (TextView)findViewById(R.id.reltexttwo);
        reltexttwo.setText("Step-Up with Knee Raise");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diff.setImageResource(diffiicon);
        // Must be set before the add button can open the dialog, whose adapters are created with
        // this field.
        context = this;
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the clicked view's context, which the dialog uses for its window,
                // messages and the file save.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    /**
     * Runs on every resume, so the main menu state is reapplied and free users get an ad placed
     * each time the screen returns.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(adViewParentLayout);
        }
    }

}
