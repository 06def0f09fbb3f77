/*
 * Shows one exercise's detail screen with three tabs: instructions, progress charts and a text
 * history. onCreate reads the exercise's log from shared preferences under its display name, as
 * semicolon-separated timestamp:reps:weight entries. From it, the method builds per-day estimated
 * one-rep-max and total-volume series and an HTML history list. Free users get hidden charts and
 * upgrade buttons instead of chart data. A button opens a two-step dialog that lists custom
 * workouts, collects per-set reps and weights, and appends the exercise to the chosen workout in
 * the shared workouts map before saving it to file; the woname and context fields carry state from
 * the screen and the list click into the dialog's listeners.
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

public class wolegraise extends androidx.appcompat.app.AppCompatActivity{

    /**
     * woname is written when a workout is picked in the dialog and read later by the save handler.
     * context is assigned near the end of onCreate and passed to both list adapters, which are
     * only built after that point.
     */
    private String woname; private Activity context;
    /**
     * Replaced on every workout pick. The add-set handler notifies it, which works because part
     * two of the dialog, where that button lives, only appears after a pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Used as the preference key for the progress log, as the exercise name stored in workouts,
     * and to find the exercise's index in helperUtils.maintitle, so it must match those exactly.
     */
    private final String mainname = "Leg Raise";
    private final String primuscles = "Abdominals";
    private final String secmuscles = "Hip Flexor";
    private final String insdetails = "1. Lie flat on your back with your legs fully extended.\n\n2. Slowly begin to raise your legs up off the ground until they are approximately 90 degrees to the floor.\n\n3. Pause for a second before you begin to lower your legs back down again until they make about a 10 degree angle with the floor.\n\n4. Raise your legs up again to repeat the exercise for the desired number of repetitions.";
    private final String adddetails = "Exhale as you bing the legs up and inhale as you bring them down again.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subabslegraisegif;

    /**
     * Builds a dialog that starts on the workout list (part one) and swaps to the set editor (part
     * two) on the same Dialog, so one dismiss call closes either part. Each call creates fresh set
     * lists, so edits from an earlier opening never carry over.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){

        LayoutInflater mInflater = LayoutInflater.from(ctx);
        View exerciseToWoView = mInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog exerciseToWoDialog = new Dialog(ctx);
        // The no-title feature is requested before setContentView, because Android only accepts
        // window features before content is set.
        exerciseToWoDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        exerciseToWoDialog.setContentView(exerciseToWoView);
        exerciseToWoDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        exerciseToWoDialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        /** Collect the names of all custom workouts */
        for(String k: MainWorkouts.workoutsMap.keySet()){
            // Only workouts whose difficulty is exactly "Custom" are offered; their order follows
            // the map's key iteration, and the list index used on click refers to this list.
            if(MainWorkouts.workoutsMap.get(k).getDifficulty().equals("Custom")){
                mycworkoutlist.add(k);
            }
        }

        final Button closeButton = (Button) exerciseToWoView.findViewById(R.id.closeBtn);
        final TextView helperTextView = (TextView) exerciseToWoView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseToWoListView = exerciseToWoView.findViewById(R.id.exercisetowolistv);

        /** Declarations for part 2*/
        final View mpInflator = mInflater.inflate(R.layout.exercisetoworkoutparttwo,null);
        final TextView weightDisplayTextView = (TextView) mpInflator.findViewById(R.id.editExerciseWeightDisplayTv);
        // The label shows the user's current unit, the same unit used for the weights typed into
        // the set rows.
        weightDisplayTextView.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());
        /** Arrays to store edit exercise data*/
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        /** Instantiate one to get the process started, other's created as needed*/
        editSets.add("#");
        editReps.add(0);
        editWeight.add((float)0.0);

        final TextView workoutnametextview = (TextView) mpInflator.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) mpInflator.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) mpInflator.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) mpInflator.findViewById(R.id.exercisetowoListView);
        final Button closeButtonPartTwo = (Button) mpInflator.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button) mpInflator.findViewById(R.id.editAddSetBtn);
        final Button finaliseExerciseBtn = (Button) mpInflator.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) mpInflator.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) mpInflator.findViewById(R.id.supersetEditText);

        exerciseToWoListView.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // The helper text is only shown when no custom workout exists, leaving an empty list with
        // an explanation.
        if(mycworkoutlist.isEmpty()){
            helperTextView.setVisibility(View.VISIBLE);
        }else{
            helperTextView.setVisibility(View.INVISIBLE);
        }

        exerciseToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stored in the field rather than a local so the save handler, which runs later
                // from another listener, adds to the same workout.
                woname = mycworkoutlist.get(position);

                /** Check non-pro limits, 12 exercises per custom workout */
                if(!helperUtils.isPro && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)){
                    // The check uses the workout's current exercise count, so a free user whose
                    // workout already has 12 is stopped here; returning leaves the dialog on part
                    // one.
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached( woname, 12);
                    return;
                }

                // The ".custom" suffix is stripped only for display; the map key kept in woname
                // still includes it.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);
                // The adapter is handed the same three lists the save and add-set handlers read,
                // so whatever the rows hold when Save is pressed is what gets stored.
                editExerciseListAdapter = new EditExerciseListAdapter(context,R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Swapping the content view keeps the same Dialog object, so the part-two cancel
                // and save handlers dismiss it directly.
                exerciseToWoDialog.setContentView(mpInflator);
            }
        });

        /** Exit the dialog  on close btn press */
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseToWoDialog.dismiss();
            }
        });

        /** finalise the adding of the exercise to workout */
        finaliseExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards the string building below, which trims a trailing separator and needs at
                // least one set.
                if(editSets.size() == 0){
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                    return;
                }

                // Reps are joined with ";" and the last separator is cut off, so reps 10 and 12
                // become "10;12".
                String reps = "";
                for(int i=0; i < editReps.size(); i++) {
                    reps += (String.valueOf(editReps.get(i)) + ";");
                }
                reps = reps.substring(0, reps.length() - 1);

                // Weights are joined the same way using Float's string form, so 0 and 5 become
                // "0.0;5.0".
                String weight = "";
                for(int i=0; i < editWeight.size(); i++) {
                    weight += (String.valueOf(editWeight.get(i)) + ";");
                }
                weight = weight.substring(0, weight.length() - 1);

                // Stays null unless the checkbox is ticked, so an unticked box saves no superset
                // text even if some was typed.
                String superset = null;
                if(supersetcheckbox.isChecked()){
                    superset = supersetEditText.getText().toString();
                }

                //Find the exercise's index in the exercise tables
                int positon_ofinfo = 0;
                // If mainname is not in maintitle, the index stays 0 and the first table entry's
                // image and class are stored with the exercise.
                for(int i=0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals(mainname)) {
                        positon_ofinfo = i;
                        break;
                    }
                }

                // The set count comes from editSets while reps and weights come from the joined
                // strings, all three built from the same aligned lists.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(),reps,weight,helperUtils.imgid[positon_ofinfo],helperUtils.exerciseClass[positon_ofinfo],null, null, superset);

                //Update the mcwl array adapter, so listview with workouts updated.
                if(MainWorkouts.mcwl != null){
                    // mcwl is only notified when it exists, so the workout list elsewhere
                    // refreshes without this screen depending on it.
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }

                //Save the workouts to file so they persist between sessions.
                helperUtils.saveWorkoutsMapToFile(ctx);
                // Logged after the file save, with the same values that were stored.
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(),reps,weight,superset);
                // Dismissed before the confirmation message so the message is not hidden behind
                // the dialog.
                exerciseToWoDialog.dismiss();
                helperUtils.showCustomMessage(ctx,"Added To Workout!");
            }
        });

        /** Add a set in part two of the dailog */
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new set starts with the same defaults as the first one: "#", zero reps and 0.0
                // weight.
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float)0.0);

                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the keyboard after adding a row; any failure here is ignored so the new
                // set still stands.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }catch (Exception e ){}
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Focus goes to the text box so the user can type the superset name straight away.
                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    // Clearing the text means re-ticking the box starts empty rather than showing
                    // an old value.
                    supersetEditText.setText("");
                }
            }
        });

        /** Part two of dialog - cancel button*/
        closeButtonPartTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseToWoDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pro and free layouts are expected to share all view ids looked up below, except the
        // upgrade buttons, which only the free path reads.
        super.onCreate(savedInstanceState);

        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);

        }else{
            setContentView(R.layout.wogroupfree);
        }
        Button infoBtn = (Button) findViewById(R.id.infoBtn);
        Button graphBtn = (Button) findViewById(R.id.graphBtn);
        Button historyBtn = (Button) findViewById(R.id.historyBtn);
        LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        TextView historyTv = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);
        //Init charts for exercise
        {
            //Set defaults
            {
                //Charts - dont show description
                oneRMChart.setTouchEnabled(true);
                // Both charts receive identical axis and no-data settings; the only difference is
                // which chart each block targets.
                oneRMChart.getDescription().g(false);
                oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
                oneRMChart.setNoDataTextColor(Color.RED);
                oneRMChart.setHighlightPerDragEnabled(true);

                h_2 xAxis = oneRMChart.getXAxis();
                xAxis.N(3);
                xAxis.M(3);
                xAxis.S(h_2.a_2.BOTTOM);
                xAxis.i(10f);
                xAxis.G(true);
                xAxis.H(false);
                xAxis.h(Color.rgb(155, 92, 156));
                xAxis.F(true);
                // The formatter treats an axis value as whole hours since the epoch: 48 becomes
                // 172,800,000 ms, shown as day and short month in the device's zone.
                xAxis.O(new o1.d_2() {
                    @Override
                    public String getFormattedValue(float value, m1.a_2 axis) {
                        SimpleDateFormat ft = new SimpleDateFormat("dd MMM");
                        ft.setTimeZone(TimeZone.getDefault());
                        long millis = TimeUnit.HOURS.toMillis((long) value);
                        return ft.format(new Date(millis));
                    }
                });

                i_2 leftAxis = oneRMChart.getAxisLeft();
                leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
                leftAxis.H(true);
                leftAxis.J(true);
                leftAxis.E(0);
                leftAxis.j(0f);
                leftAxis.h(Color.rgb(155, 92, 116));
                oneRMChart.getAxisRight().g(false);


                //Set defaults
                volumeChart.setTouchEnabled(true);
                volumeChart.getDescription().g(false);
                volumeChart.setNoDataText("Not enough data - complete some more workouts.");
                volumeChart.setNoDataTextColor(Color.RED);
                volumeChart.setHighlightPerDragEnabled(true);

                h_2 xAxis2 = volumeChart.getXAxis();
                xAxis2.N(3);
                xAxis2.M(3);
                xAxis2.S(h_2.a_2.BOTTOM);
                xAxis2.i(10f);
                xAxis2.G(true);
                xAxis2.H(false);
                xAxis2.h(Color.rgb(155, 92, 156));
                xAxis2.F(true);
                // Same hour-based label formatting as the first chart, so both x axes line up.
                xAxis2.O(new o1.d_2() {
                    @Override
                    public String getFormattedValue(float value, m1.a_2 axis) {
                        SimpleDateFormat ft = new SimpleDateFormat("dd MMM");
                        ft.setTimeZone(TimeZone.getDefault());
                        long millis = TimeUnit.HOURS.toMillis((long) value);
                        return ft.format(new Date(millis));
                    }
                });

                i_2 leftAxis2 = volumeChart.getAxisLeft();
                leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
                leftAxis2.H(true);
                leftAxis2.J(true);
                leftAxis2.E(0);
                leftAxis2.j(0f);
                leftAxis2.h(Color.rgb(155, 92, 116));
                volumeChart.getAxisRight().g(false);

            }

            // The two lists stay index-aligned: each index holds one day, with its best one-rep
            // max in the first and its summed volume in the second.
            ArrayList<j_2> oneRMyValues = new ArrayList<>();
            ArrayList<j_2> totalVolumeYValues = new ArrayList<>();
            // "n/a" is the default when the exercise has never been logged; it and the empty
            // string both skip parsing.
            String progress = helperUtils.getStringSharedPref(mainname, "n/a");
            if(!helperUtils.isPro){

                Button upgrade1 = (Button) findViewById(R.id.upgrade1);
                Button upgrade2 = (Button) findViewById(R.id.upgrade2);

                // Both upgrade buttons open BuyPro, with flags that reuse an existing BuyPro
                // screen on the stack instead of stacking another.
                upgrade1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(view.getContext(),BuyPro.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                });

                upgrade2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(view.getContext(),BuyPro.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                });

                // Emptying progress skips the parsing block below, so free users get no chart
                // data. The history tab reads the preference again later and is unaffected.
                progress = "";
                volumeChart.setVisibility(View.INVISIBLE);
                oneRMChart.setVisibility(View.INVISIBLE);
            }


            // The non-short-circuit | evaluates both equals calls, which is harmless here because
            // progress is never null.
            if(!(progress.equals("n/a") | progress.equals(""))){
                String[] allProgress = progress.split(";");

                for(String p: allProgress){

                    // Each entry must have three colon-separated parts, the first a millisecond
                    // timestamp, since all three are parsed directly.
                    String[] eachP = p.split(":");
                    /** Format for exercise progress entries
                     *  timestamp : reps : weight
                     * */
                    Long timestamp = Long.valueOf(eachP[0]);
                    int reps = Integer.valueOf(eachP[1]);
                    Float weight = Float.valueOf(eachP[2]);

                    //Get users weight unit - the one in workout saved with this log entry!
                    OverallDataWFloat v = MainWorkouts.overAllWFloat.get(eachP[0]);
                    // The unit comes from the overall data stored under the same timestamp string,
                    // falling back to the current setting. metrictouse is true when the entry was
                    // not recorded in the metric unit.
                    Boolean metrictouse;
                    if(v != null) {
                        metrictouse = !v.getMetric();
                    }else{
                        metrictouse = !helperUtils.isMetric;
                    }

                    if(metrictouse)
                        weight = weight / helperUtils.metricConversion;

                    // Entries with zero reps keep a one-rep max of 0.
                    float oneRM = 0;
                    //Epley
                    if (reps > 1) {
                        // Epley's estimate, for example 50 × (1 + 10/30) ≈ 66.67 for 10 reps of
                        // 50. A single rep uses the weight itself.
                        oneRM = (float) (weight * (1 + (reps / 30f)));
                    }else if (reps == 1){
                        oneRM = weight;
                    }

                    // Non-metric weights were divided by metricConversion above, so every entry
                    // shares one scale; here both values are multiplied back when the current
                    // setting is not metric, matching the unit in the chart labels.
                    if(!helperUtils.isMetric){
                        oneRM = oneRM * helperUtils.metricConversion;
                        weight = weight * helperUtils.metricConversion;
                    }

                    /** Boil down all data entries for the same days into a singular so there's only
                     single item per day.*/
                    long millis;

                    // The calendar gets the full timestamp, not the whole hours above, so a set
                    // keeps its local day in zones with half-hour offsets.
                    Calendar c = Calendar.getInstance();
                    // Setting the zone before the time makes the HOUR_OF_DAY and related setters
                    // below work on the device's local day.
                    c.setTimeZone(TimeZone.getDefault());
                    c.setTime(new Date(timestamp));
                    //Move to 22:59:59.999 of the same day.
                    c.set(Calendar.HOUR_OF_DAY, 22);
                    c.set(Calendar.MINUTE,59);
                    c.set(Calendar.SECOND, 59);
                    c.set(Calendar.MILLISECOND, 999);

                    //Convert to hours
                    millis = (c.getTimeInMillis()/1000l/60l/60l);
                    //One entry per day: merge with the previous entry if it is on the same day.
                    int entryIndex = oneRMyValues.size();
                    // Only the last stored day is compared, so same-day entries merge only when
                    // they are consecutive in the stored order.
                    if(oneRMyValues.size() == 0){
                        oneRMyValues.add(new j_2(millis, (float)oneRM));
                        totalVolumeYValues.add(new j_2(millis, (float)weight*reps));
                    }else {

                        SimpleDateFormat ft = new SimpleDateFormat ("yyyyMMdd");
                        ft.setTimeZone(TimeZone.getDefault());

                        // Both sides are turned from hours back into milliseconds and formatted as
                        // yyyyMMdd. The previous entry's value is cast to long first, so it
                        // matches the truncated hour count it was built from.
                        String date1 = ft.format(new Date(millis * 60l * 60l * 1000l));
                        String date2 = ft.format(new Date(((long)oneRMyValues.get(entryIndex-1).f()) * 60l * 60l * 1000l));
                        if(date1.equals(date2)){

                            // Within one day the chart keeps the highest one-rep max seen, not the
                            // last one.
                            if(oneRMyValues.get(entryIndex-1).c() < oneRM){
                                oneRMyValues.get(entryIndex-1).e(oneRM);
                            }
                            // Volume is summed across the day: 10 reps of 20 and 8 reps of 20 give
                            // 200 + 160 = 360.
                            totalVolumeYValues.get(entryIndex-1).e(totalVolumeYValues.get(entryIndex-1).c() + (weight*reps));

                        }else{
                            // A new day appends a point to both lists at once, keeping their
                            // indexes aligned.
                            oneRMyValues.add(new j_2(millis, (float)oneRM));
                            totalVolumeYValues.add(new j_2(millis,(float)weight*reps));
                        }
                    }
                }

                /** If the values lie within a 30% range, lower the axis minimum
                 * so the differences are easier to see */
                h_2 xAxis = oneRMChart.getXAxis();
                m1.a_2 leftAxis = oneRMChart.getAxisLeft();

                h_2 xAxis2 = volumeChart.getXAxis();
                m1.a_2 leftAxis2 = volumeChart.getAxisLeft();

                /** With a single entry, force a single label*/
                if(oneRMyValues.size() == 1) {
                    xAxis.L(1,true);
                    // 24 matches x values that are whole hours, so ticks fall a day apart.
                    xAxis.I(24f);

                    xAxis2.L(1,true);
                    xAxis2.I(24f);
                }else{
                    //Granularity of one day
                    xAxis.I(24f);

                    xAxis2.I(24f);
                }

                // At least one entry exists here, because progress was non-empty and every parsed
                // entry is either added or merged.
                int size = oneRMyValues.size();
                float lowestyvalue, highestyvalue;
                // Both ranges are seeded from index 0, so the loop only has to widen them.
                lowestyvalue = highestyvalue = oneRMyValues.get(0).c();

                float lowestyvalueVol, highestyvalueVol;
                lowestyvalueVol = highestyvalueVol = totalVolumeYValues.get(0).c();

                for(int loop = 0; loop < size; loop++){

                    if(oneRMyValues.get(loop).c() < lowestyvalue){
                        lowestyvalue = oneRMyValues.get(loop).c();
                    }
                    if(oneRMyValues.get(loop).c() > highestyvalue){
                        highestyvalue = oneRMyValues.get(loop).c();
                    }

                    if(totalVolumeYValues.get(loop).c() < lowestyvalueVol){
                        lowestyvalueVol = totalVolumeYValues.get(loop).c();
                    }
                    if(totalVolumeYValues.get(loop).c() > highestyvalueVol){
                        highestyvalueVol = totalVolumeYValues.get(loop).c();
                    }
                }
                // With a single day the spread is zero, and the axis minimum is left at the
                // default setup.
                if(size != 1) {
                    // For daily maxima of 100 and 120, temp is 20 and 20/120 ≈ 0.17 < 0.3, so the
                    // minimum becomes 100 − 10 = 90.
                    float temp = (highestyvalue - lowestyvalue);
                    float volTemp = (highestyvalueVol - lowestyvalueVol);
                    // If every value is 0, as with bodyweight sets logged at 0 weight, 0/0 gives
                    // NaN, the comparison is false and the axis is left alone.
                    if ((temp / highestyvalue) < 0.3) {
                        temp = (float) (lowestyvalue - (temp * 0.5));
                        if (temp < 0) {
                            // A computed minimum below zero is clamped to 0, so the axis never
                            // starts under zero.
                            leftAxis.G = 0f;
                        } else {
                            leftAxis.G = temp;
                        }
                    }

                    //Same for the volume chart
                    if ((volTemp / highestyvalueVol) < 0.3) {
                        // Same rule for volume: lowest value minus half the spread, floored at 0.
                        volTemp = (float) (lowestyvalueVol - (volTemp * 0.5));
                        if (volTemp < 0) {
                            leftAxis2.G = 0f;
                        } else {
                            leftAxis2.G = volTemp;
                        }
                    }

                }

                // The label shows the current unit, which matches the conversion applied to every
                // value above.
                l_2 set1YValuesDataSet = new l_2(oneRMyValues, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
                set1YValuesDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
                set1YValuesDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

                l_2 set2YValuesDataSet = new l_2(totalVolumeYValues, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
                set2YValuesDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
                set2YValuesDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

                set1YValuesDataSet.H0(true);
                set1YValuesDataSet.Q0(true);

                set2YValuesDataSet.H0(true);
                set2YValuesDataSet.Q0(true);

                set1YValuesDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
                set2YValuesDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

                // Each chart gets a data object holding its single data set.
                k_2 oneRM = new k_2(set1YValuesDataSet);
                oneRMChart.setData(oneRM);
                oneRMChart.setMaxVisibleValueCount(10);

                k_2 volume = new k_2(set2YValuesDataSet);
                volumeChart.setData(volume);
                volumeChart.setMaxVisibleValueCount(10);

                // Redraws both charts with the new data and axis settings.
                oneRMChart.invalidate();
                volumeChart.invalidate();
            }
        }

        // Shows the history layout and hides the other two; below it is attached to historyBtn.
        // The active tab is marked by the darker blue background.
        final View.OnClickListener graphsbtnonclicklistener = new View.OnClickListener() {
            public void onClick(View v) {

                infoLayout.setVisibility(View.GONE);
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);

                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };

        // Shows the instructions layout, attached to infoBtn.
        final View.OnClickListener infobtnonclicklistener = new View.OnClickListener() {
            public void onClick(View v) {

                infoLayout.setVisibility(View.VISIBLE);
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);

                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        };

        // Shows the charts layout, attached to graphBtn.
        final View.OnClickListener graphbtnonclicklistener = new View.OnClickListener() {
            public void onClick(View v) {

                graphsLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);

                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        };

        //OnClick Listener for infoBtn
        infoBtn.setOnClickListener(infobtnonclicklistener);

        //OnClick Listener for graphBtn
        graphBtn.setOnClickListener(graphbtnonclicklistener);

        //OnClick Listener for historyBtn
        historyBtn.setOnClickListener(graphsbtnonclicklistener);

        // Read again so the history shows for free users too, whose copy above was emptied to hide
        // the charts.
        String progress = helperUtils.getStringSharedPref(mainname, "n/a");
        if(progress.equals("n/a") | progress.equals("")){
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // The placeholder is HTML because the whole string goes through Html.fromHtml at the
            // end.
            progress = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {

            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            //invert it so last entry first
            String[] oldallProgress = progress.split(";");
            // Reversing the entries puts the newest first, so the 120-entry cap keeps the most
            // recent results.
            String[] allProgress = new String[oldallProgress.length];
            for(int z = 0; z < oldallProgress.length; z++){
                allProgress[z] = oldallProgress[oldallProgress.length - 1 - z];
            }
            //Date of the most recent entry, used for the first heading.
            String[] firstentry = allProgress[0].split(":");

            int amountinline = 0;
            // prev_date starts at the newest entry, whose heading is written now, so the first
            // loop pass finds no date change and flushes nothing.
            String prev_date = firstentry[0];
            String m;
            progress = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                    helperUtils.formatDateTimeReadable(Long.valueOf(prev_date)) + "</u></b></big><br /><br />";
            // allten collects the formatted lines for the date currently being read, newest first,
            // until the date changes.
            ArrayList<String> allten = new ArrayList<>();
            int i=0;
            for (String aP : allProgress) {

                //Show at most 120 entries
                if (i >= 120) {
                    // At most 120 entries are read; any older entries are left out of the history.
                    break;
                }
                i++;

                String[] allPlitPart = aP.split(":");

				/** Weight unit saved with the entry, otherwise the current unit.
				 * */
                OverallDataWFloat vv = MainWorkouts.overAllWFloat.get(allPlitPart[0]);
                // The unit label comes from the data saved with that timestamp, else from the
                // current setting.
                if(vv != null) {
                    m = (vv.getMetric()) ? "kg" : "lb";
                }else{
                    m = helperUtils.getWeightUnit();
                }

                // just check date change first, so can add one at a time to new list.
                String curr_date = helperUtils.formatDateTimeReadable(Long.valueOf(allPlitPart[0]));
                // Grouping compares the readable date strings, so entries fall under one heading
                // whenever formatDateTimeReadable renders them alike.
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(prev_date)).equals(curr_date)) {

                    // Lines are emitted from the end of allten, so the oldest set of the day
                    // becomes Set 1.
                    for (int q = 0; q < allten.size(); q++) {
                        // From Set 10 on, when the number gains a second digit, tab1 is used
                        // instead of tab2.
                        if (q >= 9) {
                            progress += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (q + 1) + getString(R.string.tab1) + allten.get(allten.size() - 1 - q);
                        } else {
                            progress += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (q + 1) + getString(R.string.tab2) + allten.get(allten.size() - 1 - q);
                        }
                    }
                    // Cleared before the new date's heading so each day's lines are emitted under
                    // their own date only.
                    allten.clear();
                    //Add the heading for the new date
                    progress += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                            curr_date + "</u></b></big><br /><br />";
                }

                // The weight is shown as stored, rounded by round3toString and not converted, next
                // to the unit it was saved with.
                allten.add("<big>" + allPlitPart[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(allPlitPart[2])) + "</big> <small>" + m + "</small><br />");

                prev_date = allPlitPart[0];
                amountinline++;
            }

            //Catch last date
            for (int q = 0; q < allten.size(); q++) {
                // This loop flushes the last date's lines, which the in-loop flush never reaches
                // because no later date follows them.
                if (q >= 9) {
                    progress += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (q + 1) + getString(R.string.tab1) + allten.get(allten.size() - 1 - q);
                } else {
                    progress += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (q + 1) + getString(R.string.tab2) + allten.get(allten.size() - 1 - q);
                }
            }
            allten.clear();
            //Mention limited 120 entries
            if (allProgress.length > 120) {
                // Uses the full entry count, so the note appears only when older entries were
                // actually cut off.
                progress += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // Html.fromHtml parses the whole built string once, turning the tags and &nbsp; entities
        // into styled text.
        historyTv.setText(Html.fromHtml(progress));

        ImageView droidonroidsimage = (ImageView) findViewById(R.id.backArrowIV);
        droidonroidsimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves exactly like the system back action.
                wolegraise.this.onBackPressed();
            }
        });
        ((GifTextView) findViewById(R.id.droidonroidsgif)).setBackgroundResource(droidonroidsgif);
        ImageView diffiiconview = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailsview = (TextView) findViewById(R.id.insdetails);
        TextView adddetailsview = (TextView) findViewById(R.id.adddetails);
        TextView mainnameview = (TextView) findViewById(R.id.mainname);
        mainnameview.setText(mainname);
        TextView primuscleview = (TextView) findViewById(R.id.primuscles);
        primuscleview.setText(primuscles);
        TextView secmuscleview = (TextView) findViewById(R.id.secmuscles);
        secmuscleview.setText(secmuscles);
        ImageView relbutoneview = (ImageView) findViewById(R.id.relbutone);
        // The two related-exercise images are fixed: scissor kicks on the first, situps on the
        // second, matching the labels set below.
        relbutoneview.setBackgroundResource(R.drawable.subabscissorkick);
        ImageView relbuttwoview = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwoview.setBackgroundResource(R.drawable.subabsitups);
        // Looks up relbutone again, the same view set just above, to attach its click handler.
        ImageView relbut = (ImageView) findViewById(R.id.relbutone);
        relbut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Context cv = view.getContext();
                Intent i = new Intent(cv, woscissorkick.class);
                // These flags reuse an existing instance of the related screen on the stack
                // instead of stacking a new one.
                i.addFlags(i.FLAG_ACTIVITY_SINGLE_TOP | i.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        TextView releve = (TextView) findViewById(R.id.reltextone);
        releve.setText("Scissor Kick");
        releve = (TextView) findViewById(R.id.reltexttwo);
        releve.setText("Situps");
        // The variable is reused for the second related-exercise image.
        relbut = (ImageView) findViewById(R.id.relbuttwo);
        relbut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Context cv = view.getContext();
                Intent i = new Intent(cv, wositups.class);
                i.addFlags(i.FLAG_ACTIVITY_SINGLE_TOP | i.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        insdetailsview.setText(insdetails);
        adddetailsview.setText(adddetails);
        diffiiconview.setImageResource(diffiicon);

        // Set before the add button's listener is attached, so the dialog's adapters always find
        // it assigned.
        context = this;

        ImageView addWorkoutBtn = (ImageView) findViewById(R.id.addtowobtn);
        addWorkoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the clicked view's context, an activity context, so the dialog window can
                // be shown.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

    }

    @Override
    protected void onPostResume() {
        // Runs on every resume, so the menu and ad are set up again each time the screen returns.
        super.onPostResume();

        // menuState is set before setupMainMenu, which this screen relies on to pick its menu
        // variant.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if(!helperUtils.isPro){
            //Add in the adview here, only for free users
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode mainApp = (ApplicationOnCreateCode) getApplication();
            // The ad is placed through the application object into the layout's ad container, only
            // on the free path.
            mainApp.placeAd(adViewParentLayout);

        }
    }

}
