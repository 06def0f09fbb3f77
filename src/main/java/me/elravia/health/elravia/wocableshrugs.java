/*
 * Shows one exercise's detail screen with three switchable panels: fixed instructions, two charts
 * built from logged sets, and a text history of those sets. The charts and the history both parse
 * one shared-preference string stored under the exercise's display name. That string is a
 * ";"-separated list of "timestamp:reps:weight" records, and each record's unit is taken from
 * MainWorkouts.overAllWFloat when that map has an entry for its timestamp. onCreate builds the
 * whole screen in one pass. The add button opens a two-page dialog that appends the exercise to a
 * custom workout in MainWorkouts.workoutsMap, saves that map to file and logs the event.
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

import m1.a_2;
import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import o1.d_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Fixed text and resource ids for this one exercise sit in final fields; woname, the adapter and
 * context are the only mutable state, and only the add-to-workout dialog uses them.
 */
public class wocableshrugs extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Workout key chosen on the dialog's first page and read by the save handler; the save button
     * lives on the second page, which is shown only after a pick has set this.
     */
    private String woname;
    private final String mainname = "Cable Shrug";
    private final String primuscles = "Traps";
    private final String secmuscles = "Shoulders";
    /**
     * Numbered steps shown as plain text in the info panel, with blank lines between steps.
     */
    private final String insdetails = "1. Have a cable bar attachment that is attached to a low pulley. Now grab the bar at about shoulder width.\n\n" +
            "2. Stand up straight close to the pulley and have your arms fully extended in front of you.\n\n" +
            "3. Exhale as you slowly raise the bar with your shoulders.\n\n" +
            "4. Breath in as you slowly lower the bar back down again.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "Keep your elbows close to your torso.\n\n" +
            "Keep your back straight and your chest up as you go through the movement.";
    /**
     * Resource ids for the difficulty icon and the animated exercise picture, both applied near
     * the end of onCreate.
     */
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subtrapscableshruggif;
    /**
     * Rebuilt each time a workout is picked in the dialog; the add-set handler notifies it, which
     * works because that button sits on the second page, reachable only after this has been
     * assigned.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Assigned to this activity near the end of onCreate; the dialog's list adapters read it, and
     * the dialog opens only from a click made after that assignment.
     */
    private Activity context;

    /**
     * Builds a two-page dialog: page one lists custom workouts, and tapping one swaps the dialog's
     * content to page two, where sets are edited and saved. Every handler shares the three set
     * lists and finalMydialog through this method's final locals, so each opening starts with
     * fresh lists.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){
        Dialog mydialog;
        LayoutInflater myinflater = LayoutInflater.from(ctx);
        final View partone = myinflater.inflate(R.layout.exercisetoworkoutpartone, null);
        mydialog = new Dialog(ctx);
        // The no-title feature has to be requested before setContentView on the next line, or the
        // window rejects it.
        mydialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mydialog.setContentView(partone);
        mydialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mydialog.show();
        // Only workouts whose difficulty is exactly "Custom" are offered; the list follows the
        // map's key iteration order.
        final ArrayList mycworkoutlist = new ArrayList();
        for(String i : MainWorkouts.workoutsMap.keySet())
            if(MainWorkouts.workoutsMap.get(i).getDifficulty().equals("Custom"))
                mycworkoutlist.add(i);
        // Final copy so the anonymous listeners below can dismiss the same dialog.
        final Dialog finalMydialog = mydialog;
        ((Button) partone.findViewById(R.id.closeBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalMydialog.dismiss();
            }
        });
        TextView exerciseToWoHelperTv = partone.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = partone.findViewById(R.id.exercisetowolistv);
        // Page two is inflated now so its views can be wired up front, even though it is only
        // shown after a workout is picked.
        final View parttwo = myinflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        ((TextView) parttwo.findViewById(R.id.editExerciseWeightDisplayTv)).setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Create empty defaults for set, reps and weight
        final ArrayList editSets = new ArrayList();
        final ArrayList editReps = new ArrayList();
        final ArrayList editWeight = new ArrayList();
        // Index i of the three lists together describes set i; the dialog opens with one set of 0
        // reps at weight 0, and the same list objects go to the adapter and are read back on save.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);
        final TextView workoutnametextview = parttwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = parttwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = parttwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = parttwo.findViewById(R.id.exercisetowoListView);
        Button cancelBtn = parttwo.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = parttwo.findViewById(R.id.editAddSetBtn);
        Button saveBtn = parttwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = parttwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = parttwo.findViewById(R.id.supersetEditText);
        exercisetoworkoutlistadapter mcwla = new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        // The helper text is visible only when no custom workout exists to pick.
        exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        if(mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }
        exercisetowolistv.setAdapter(mcwla);
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Records the pick in the field so the save handler, which runs later, appends to
                // this workout.
                woname = (String) mycworkoutlist.get(position);
                // Free users are stopped at 12 or more exercises in the chosen workout: they see
                // an upgrade prompt, the event is logged with the limit, and the dialog stays on
                // page one.
                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                }
                else{
                    // Strips the ".custom" marker from the key for display, so a key "Legs.custom"
                    // shows as "Legs".
                    workoutnametextview.setText(((String) mycworkoutlist.get(position)).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subtrapscableshruggif);
                    exerciseNametv.setText("Cable Shrug");
                    // Passing the shared lists means any sets already added stay in place if
                    // another workout key is picked later.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, (String) mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replacing the content keeps the same Dialog object, so finalMydialog still
                    // dismisses page two.
                    finalMydialog.setContentView(parttwo);
                }
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty set list shows a message and saves nothing; the check also keeps the
                // joined strings non-empty before their last character is cut.
                if(editSets.size() != 0){
                    String repsstring= "";
                    // Joins reps with ";" and then drops the trailing separator: reps [10, 8]
                    // build "10;8;", which becomes "10;8". Weights are joined the same way, so
                    // [60.0, 62.5] become "60.0;62.5".
                    for(int i=0; i<editReps.size(); i++)
                        repsstring = repsstring+editReps.get(i)+";";
                    repsstring = repsstring.substring(0, repsstring.length()-1);
                    String weightstring= "";
                    for(int i=0; i<editWeight.size(); i++)
                        weightstring = weightstring+editWeight.get(i)+";";
                    weightstring = weightstring.substring(0, weightstring.length()-1);
                    // Stays null unless the superset box is checked, so an unchecked box passes
                    // null instead of any leftover text.
                    String superSetEditTextString = null;
                    if(supersetcheckbox.isChecked())
                        superSetEditTextString = supersetEditText.getText().toString();
                    // Finds this exercise's index in helperUtils.maintitle to pick its image and
                    // class from the parallel arrays; if the name is absent, x stays 0 and the
                    // entries at index 0 are used.
                    int x=0;
                    for(int i=0; i<helperUtils.maintitle.length; i++){
                        if(helperUtils.maintitle[i].equals("Cable Shrug")){
                            x  = i;
                            break;
                        }
                    }
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Cable Shrug", editSets.size(), repsstring, weightstring,
                            helperUtils.imgid[x], helperUtils.exerciseClass[x], null, null, superSetEditTextString);
                    // The workout list is refreshed only when it has been created.
                    if(MainWorkouts.mcwl != null)
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    // Writes the whole workouts map to file after the in-memory add, then logs,
                    // closes the dialog and confirms to the user.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,"Cable Shrug",editSets.size(),repsstring,weightstring, superSetEditTextString);
                    finalMydialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                }
                else{

                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one more set with the same defaults as the first, redraws the list and
                // hides the keyboard; the empty catch ignores any failure to get or use the input
                // manager.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows and focuses the superset field; unchecking hides it and clears
                // its text.
                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }
                else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }

            }
        });
        // Cancel only dismisses; nothing reaches workoutsMap, and the edited lists are dropped
        // with this call.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalMydialog.dismiss();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pro and free layouts differ; only the free one is expected to hold the upgrade
        // buttons and ad container looked up later.
        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }
        else{
            setContentView(R.layout.wogroupfree);
        }


        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTv = findViewById(R.id.historyTV);
        final LineChart oneRmChart = findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = findViewById(R.id.volumeGraph);
        // ----------- One Rep Max Graph -----------
        // enable touch gestures
        oneRmChart.setTouchEnabled(true);
        // disable the description of the chart
        oneRmChart.getDescription().g(false);
        // set up the "not enough data" text
        oneRmChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRmChart.setNoDataTextColor(Color.RED);
        // highlight values when dragging
        oneRmChart.setHighlightPerDragEnabled(true);
        // Both charts get identical axis setup; only the data, labels and colors set after parsing
        // differ.
        final h_2 xOneRmAxis = oneRmChart.getXAxis();
        xOneRmAxis.N(3f);
        xOneRmAxis.M(3f);
        xOneRmAxis.S(h_2.a_2.BOTTOM);
        xOneRmAxis.i(10f);
        xOneRmAxis.G(true);
        xOneRmAxis.H(false);
        xOneRmAxis.h(Color.rgb(155, 92, 156));
        xOneRmAxis.F(true);

        xOneRmAxis.O(new d_2() {

            @Override
            public String getFormattedValue(float value, a_2 axis) {
                // Each x value is read as hours since the epoch, matching how points are built
                // below; a value of 24 becomes 86,400,000 ms and prints as that moment's local day
                // in "dd MMM" form.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }

        });
        i_2 lOneRmAxis = oneRmChart.getAxisLeft();
        lOneRmAxis.e0(i_2.b_2.OUTSIDE_CHART);
        lOneRmAxis.H(true);
        lOneRmAxis.J(true);
        lOneRmAxis.E(0f);
        lOneRmAxis.j(0f);
        lOneRmAxis.h(Color.rgb(155, 92, 116));

        oneRmChart.getAxisRight().g(false);
        // ----------- One Rep Max Graph -----------

        // ----------- Volume Graph -----------
        // enable touch gestures
        volumeChart.setTouchEnabled(true);
        // disable the description of the chart
        volumeChart.getDescription().g(false);
        // set up the "not enough data" text
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        // highlight values when dragging
        volumeChart.setHighlightPerDragEnabled(true);
        final h_2 xVolumeAxis = volumeChart.getXAxis();
        xVolumeAxis.N(3f);
        xVolumeAxis.M(3f);
        xVolumeAxis.S(h_2.a_2.BOTTOM);
        xVolumeAxis.i(10f);
        xVolumeAxis.G(true);
        xVolumeAxis.H(false);
        xVolumeAxis.h(Color.rgb(155, 92, 156));
        xVolumeAxis.F(true);

        // Same hours-to-date formatter as the one-rep-max chart, so both x axes label points
        // identically.
        xVolumeAxis.O(new d_2() {

            @Override
            public String getFormattedValue(float value, a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }

        });
        i_2 lVolumeAxis = volumeChart.getAxisLeft();
        lVolumeAxis.e0(i_2.b_2.OUTSIDE_CHART);
        lVolumeAxis.H(true);
        lVolumeAxis.J(true);
        lVolumeAxis.E(0f);
        lVolumeAxis.j(0f);
        lVolumeAxis.h(Color.rgb(155, 92, 116));
        volumeChart.getAxisRight().g(false);
        // ----------- Volume Graph -----------

        ArrayList<j_2> oneRmEntryList = new ArrayList<>();
        // Point lists for the two charts, kept at the same length and index so that entry i of
        // each describes the same day.
        ArrayList<j_2> volumeEntryList = new ArrayList<>();
        // Returns "n/a" when nothing has been logged for this exercise.
        String shPreString = helperUtils.getStringSharedPref("Cable Shrug", "n/a");
        if(!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            // Both upgrade buttons open the purchase screen; the flags reuse an existing instance
            // of it in the task instead of stacking a new one.
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            // Blanking the string skips all chart building for free users; the history section
            // re-reads the preference, so their history still appears.
            shPreString = "";
            volumeChart.setVisibility(View.INVISIBLE);
            oneRmChart.setVisibility(View.INVISIBLE);
        }
        // The single | evaluates both equals calls; charts are built only when the string is
        // neither "n/a" nor empty.
        if(!(shPreString.equals("n/a") | shPreString.equals(""))){
            // Records are processed in stored order, and grouping compares each record only with
            // the last point, so same-day records merge only when they are adjacent.
            String[] splitString = shPreString.split(";");
            for(String st : splitString){
                // Each record needs three ":"-separated fields in the order timestamp, reps,
                // weight; a missing or non-numeric field throws while parsing.
                String[] weightSplitString = st.split(":");
                Long timestamp = Long.valueOf(weightSplitString[0]);
                int reps = Integer.valueOf(weightSplitString[1]);
                Float setWeight = Float.valueOf(weightSplitString[2]);

                Float oneRM;
                // The unit record is looked up by the raw timestamp text of this set.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(weightSplitString[0]);
                // Use the unit stored in overAllWFloat for this record; without a record assume the
                // current unit. Weights in lb are converted to kg here.
                if(odwf != null ? !odwf.getMetric() : !helperUtils.isMetric){
                    // The weight is first brought to kg; a record logged in lb is divided by
                    // helperUtils.metricConversion and a kg record is left as is.
                    setWeight /= helperUtils.metricConversion;
                }
                // Estimates the one-rep max as weight × (1 + reps/30); 60 kg for 10 reps gives 60
                // × 1.333 = 80. One rep keeps the weight, and zero or fewer reps give 0. The float
                // cast stops reps/30 from being integer division.
                if(reps > 1)
                    oneRM = setWeight * (1+((float) reps/30));
                else if(reps == 1)
                    oneRM = setWeight;
                else
                    oneRM = 0f;
                // Convert back to lb if that is the current unit
                if(!helperUtils.isMetric){
                    // Both values are scaled, so volume is also in the current unit; every record
                    // therefore ends in the display unit, whichever unit it was logged in.
                    oneRM *= helperUtils.metricConversion;
                    setWeight *= helperUtils.metricConversion;
                }
                // This is to group the data to certain days. We don't want to show all the results for that day seperately we want it be grouped together
                // for neat looking graphs.
                long hours;
                // The full timestamp is moved to 22:59:59.999 local time on that
                // same day, then cut back to hours. Every record from one local day therefore gets
                // the same x value.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timestamp));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                // Integer divisions truncate toward whole hours: 22:59:59.999 local time in a zone
                // two hours ahead of UTC is 20:59 UTC, which floors to the 20:00 UTC hour of that
                // day.
                long totalSeconds = calendar.getTimeInMillis()/1000;
                long totalMinutes = totalSeconds/60;
                hours = totalMinutes/60;
                int lastEntryIndex = oneRmEntryList.size();
                // The first record always starts a point; volume for a point is weight × reps, so
                // 60 × 10 gives 600.
                if(oneRmEntryList.size() == 0) {
                    oneRmEntryList.add(new j_2(hours, oneRM));
                    volumeEntryList.add(new j_2(hours, (setWeight*reps)));
                }
                else{

                    // The new record's hours and the last point's stored value are both scaled by
                    // 60*60*1000 and formatted as local "yyyyMMdd"; equal strings mean the same
                    // day.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    Date date1 = new Date(hours*60*60*1000);
                    Date date2 = new Date((long)oneRmEntryList.get(lastEntryIndex-1).f()*60*60*1000);
                    if(sdf.format(date1).equals(sdf.format(date2))) {
                        // On the same day, the one-rep-max point keeps the larger estimate and the
                        // volume point adds this set: sets of 60×10 and 70×8 give max(80, 88.67) =
                        // 88.67 and 600 + 560 = 1160.
                        if (oneRmEntryList.get(lastEntryIndex - 1).c() < oneRM)
                            oneRmEntryList.get(lastEntryIndex - 1).e(oneRM);
                        volumeEntryList.get(lastEntryIndex - 1).e(volumeEntryList.get(lastEntryIndex - 1).c()+(setWeight*reps));
                    }
                    else {
                        // A new day appends to both lists together, which keeps their indexes in
                        // step.
                        oneRmEntryList.add(new j_2(hours, oneRM));
                        volumeEntryList.add(new j_2(hours, (setWeight*reps)));
                    }
                }
            }
            // Only the single-point case makes the extra call on each x axis; the call with 24f is
            // made in both cases.
            if(oneRmEntryList.size() == 1) {
                xOneRmAxis.L(1, true);
                xOneRmAxis.I(24f);
                xVolumeAxis.L(1, true);
                xVolumeAxis.I(24f);
            }
            else {
                xOneRmAxis.I(24f);
                xVolumeAxis.I(24f);
            }
            // Minimums and maximums start from index 0; the list is not empty here, because at
            // least one record was parsed.
            float minOneRm, maxOneRm, minVolume, maxVolume;
            int entriesLength = oneRmEntryList.size();
            minOneRm = oneRmEntryList.get(0).c();
            maxOneRm = oneRmEntryList.get(0).c();
            minVolume = volumeEntryList.get(0).c();
            maxVolume = volumeEntryList.get(0).c();
            for(int i=0; i<entriesLength; i++){
                if(oneRmEntryList.get(i).c() < minOneRm){
                    minOneRm = oneRmEntryList.get(i).c();
                }
                if(oneRmEntryList.get(i).c() > maxOneRm){
                    maxOneRm = oneRmEntryList.get(i).c();
                }
                if(volumeEntryList.get(i).c() < minVolume){
                    minVolume = volumeEntryList.get(i).c();
                }
                if(volumeEntryList.get(i).c() > maxVolume){
                    maxVolume = volumeEntryList.get(i).c();
                }
            }
            // With more than one entry, if the spread is under 30% of the max, start the y-axis
            // at the minimum less half the spread (never below 0).
            if(entriesLength != 1){
                // Example: one-rep-max points of 80 and 100 give a spread of 20, and 20/100 = 0.2
                // < 0.3, so the lower bound becomes 80 − 10 = 70. Points of 50 and 100 give 0.5
                // and leave it unchanged. If every value is 0, 0/0 is NaN, the comparison is false
                // and nothing changes.
                float oneRmDifferece = maxOneRm - minOneRm;
                float volDifference = maxVolume - minVolume;
                // Check if needs to change the axis for one rep max
                if((oneRmDifferece/maxOneRm) < 0.3){
                    float minVal = minOneRm - (oneRmDifferece*0.5f);
                    // the minimum y-axis value
                    if(minVal < 0){
                        lOneRmAxis.G = 0;
                    }
                    else{
                        lOneRmAxis.G = minVal;
                    }

                }
                // Check if needs to change the axis for volume
                if((volDifference/maxVolume) < 0.3){
                    float minVal = minVolume - (volDifference*0.5f);
                    // the minimum y-axis value
                    if(minVal < 0){
                        lVolumeAxis.G = 0;
                    }
                    else{
                        lVolumeAxis.G = minVal;
                    }

                }
            }

            // Dataset labels carry the current unit, matching the conversion applied to every
            // point above.
            l_2 d = new l_2(oneRmEntryList, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            d.F0(androidx.core.content.ContextCompat.getColor(this,R.color.colorPrimary));
            d.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));
            d.H0(true);
            d.Q0(true);

            l_2 vdataSet = new l_2(volumeEntryList, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            vdataSet.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
            vdataSet.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));
            vdataSet.H0(true);
            vdataSet.Q0(true);

            d.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_blue_dark));
            vdataSet.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));

            // Each chart gets its own data object; the invalidate calls below redraw both charts
            // with it.
            k_2 data = new k_2(d);
            oneRmChart.setData(data);
            oneRmChart.setMaxVisibleValueCount(10);

            k_2 volumeData = new k_2(vdataSet);
            volumeChart.setData(volumeData);
            volumeChart.setMaxVisibleValueCount(10);

            oneRmChart.invalidate();
            volumeChart.invalidate();

        }
        // Each tab button shows its own panel, hides the other two, and marks itself with the
        // darker blue while the other two get the lighter blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // History - setting up the data
        shPreString = helperUtils.getStringSharedPref("Cable Shrug", "n/a");

        // Built as HTML and rendered once at the end, after all records are processed.
        String historyString;
        // Unlike the chart check, this reads the fresh preference, so free users reach the else
        // branch whenever anything has been logged.
        if(shPreString.equals("n/a") | shPreString.equals("")){
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }
        else{
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] splitString = shPreString.split(";");
            String[] arrSplit = new String[splitString.length];
            // Reverses the records so the newest comes first: stored a;b;c is walked as c, b, a.
            for(int i=0; i<splitString.length; i++){
                arrSplit[i] = splitString[splitString.length - 1 - i];
            }
            // The first header uses the newest record's date; the loop starts with that same
            // record, so it matches and lands under this header.
            String[] weightSplitString = arrSplit[0].split(":");
            String previousEntryTime = weightSplitString[0];
            historyString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(previousEntryTime)) + "</u></b></big><br /><br />";
            ArrayList<String> entriesTempArray = new ArrayList<>();
            int count = 0;
            // Sets for one date collect in entriesTempArray until a record with a different
            // readable date arrives, and then the batch is written out. Records run newest first,
            // so printing each batch from its end makes Set 1 the oldest set of that date.
            for(String str : arrSplit){
                // Stops once 120 records have been read. The note below is appended when more exist.
                if(count >= 120){
                    break;
                }
                count = count+1;
                String[] tempSplit = str.split(":");
                // setup the unit
                String unit;
                // Unit text comes from the record's stored flag when present, otherwise from the
                // current setting; weights are shown as logged, without conversion.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(tempSplit[0]);
                if(overallDataWFloat != null){
                    if(overallDataWFloat.getMetric())
                        unit = "kg";
                    else
                        unit = "lb";
                }
                else{
                    unit = helperUtils.getWeightUnit();
                }

                // Dates are compared as the readable strings helperUtils.formatDateTimeReadable
                // produces, so two records group together exactly when that text matches.
                if(helperUtils.formatDateTimeReadable(Long.valueOf(previousEntryTime)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(tempSplit[0])))){
                    // Same date as the previous entry, keep collecting its sets.
                    entriesTempArray.add("<big>" + tempSplit[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(tempSplit[2])) + "</big>" +  " <small>" + unit + "</small><br />");
                }
                else{
                    // Changed sessions. Must dump all the accumulated data up to this point into the historyString.
                    for(int i=0; i<entriesTempArray.size(); i++){
                        // Set numbers 1 to 9 are followed by R.string.tab2, and 10 and higher by
                        // R.string.tab1.
                        if(i < 9) {
                            historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab2) + entriesTempArray.get((entriesTempArray.size()-1) - i);
                        }
                        else {
                            historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + entriesTempArray.get((entriesTempArray.size()-1) - i);
                        }
                    }
                    // Cleared before the new date's header so its sets start a fresh batch.
                    entriesTempArray.clear();
                    // Header for the new date
                    historyString = historyString + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(tempSplit[0])) + "</u></b></big><br /><br />";
                    // The record that opened the new date becomes the first entry of the next
                    // batch.
                    entriesTempArray.add("<big>" + tempSplit[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(tempSplit[2])) + "</big>" +  " <small>" + unit + "</small><br />");
                }
                // Carries this record's timestamp forward for the date comparison on the next
                // record.
                previousEntryTime = tempSplit[0];
            }
            // Flushes the final batch, which the loop leaves unwritten because no later date
            // follows it.
            for(int i=0; i<entriesTempArray.size(); i++){
                if(i < 9) {
                    historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab2) + entriesTempArray.get((entriesTempArray.size()-1) - i);
                }
                else {
                    historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + entriesTempArray.get((entriesTempArray.size()-1) - i);
                }
            }
            entriesTempArray.clear();
            // The note appears only when more than 120 records exist; with exactly 120, every
            // record is shown and no note is added.
            if(arrSplit.length>120)
                historyString = historyString + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
        }
        // Html.fromHtml renders the tags and the &nbsp; indentation built above.
        historyTv.setText(Html.fromHtml(historyString));

        // Back Arrow
        ImageView bas = (ImageView) findViewById(R.id.backArrowIV);
        // The back arrow behaves like the system back button.
        bas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Main exercise gif
        GifTextView droidOnRoidsGif = (GifTextView) findViewById(R.id.droidonroidsgif);
        // Shows the animated picture held in the droidonroidsgif field.
        droidOnRoidsGif.setBackgroundResource(droidonroidsgif);
        // Difficulty icon
        ImageView diffIcon = (ImageView) findViewById(R.id.diffiicon);

        // Initialising Instructions
        TextView insdetailsTv = (TextView) findViewById(R.id.insdetails);
        TextView adddetailsTv = (TextView) findViewById(R.id.adddetails);
        // -----------------------------------------------------------------------------------
        TextView mainnametv = (TextView) findViewById(R.id.mainname);
        mainnametv.setText(mainname);
        TextView primuscletv = (TextView) findViewById(R.id.primuscles);
        primuscletv.setText(primuscles);
        TextView secmuscletv = (TextView) findViewById(R.id.secmuscles);
        secmuscletv.setText(secmuscles);


        // Recommended exercise 1

        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        // Related exercises open their own screens; CLEAR_TOP with SINGLE_TOP brings an existing
        // instance forward instead of adding a duplicate.
        relbutone.setBackgroundResource(R.drawable.subtrapssmithmachineshrug);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wosmithmachineshrug.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Smith Machine Shrug");

        // Recommended exercise 2

        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subtrapscalfmachineshouldershrug);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wocalfmachineshouldershrug.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Calf-Machine Shoulder Shrug");

        insdetailsTv.setText(insdetails);
        adddetailsTv.setText(adddetails);
        diffIcon.setImageResource(diffiicon);
        // -----------------------------------------------------------------------------------
        //INFO SCREEN ENDS


        context = this;

        // Opens the dialog with the tapped view's context; by the time any tap arrives, context
        // has already been set.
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
        super.onPostResume();
        // Runs on every resume: sets the menu state to 2, rebuilds the main menu and, for free
        // users, places an ad in adViewParentLayout.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if(!helperUtils.isPro){
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode aoc = (ApplicationOnCreateCode) getApplication();
            aoc.placeAd(adViewParentLayout);
        }
    }

}
