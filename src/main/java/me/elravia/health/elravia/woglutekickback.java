/*
 * Shows one exercise's detail screen: instructions and muscles, two progress charts built from the
 * exercise's stored set history, a text history of past sets, links to related exercises, and a
 * dialog that adds the exercise to a custom workout. onCreate reads the history string saved under
 * the exercise name twice, once to turn each "millis:reps:weight" entry into per-day chart points
 * and once to turn it into lines grouped under date headings. The add dialog first lists custom
 * workouts, then swaps to a set editor after one is picked. That editor's parallel lists of sets,
 * reps and weights are joined into ';'-separated strings and saved into MainWorkouts.workoutsMap.
 * The picked workout key is held in the woname field between the two dialog steps.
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

public class woglutekickback extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Created only when a workout is picked in the dialog. The add-set button reads it, which
     * works because that button lives in the second dialog view, and that view is shown only after
     * a pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Used as the shared-preference key for this exercise's set history, as the exercise name
     * saved into workouts, and as the title searched for in helperUtils.maintitle.
     */
    private final String mainname = "Glute Kickback";
    private final String primuscles = "Glutes";
    private final String secmuscles = "Hamstrings";
    private final String insdetails = "1. Place a mat on the floor and kneel down on it. Bend the waist with your arms extended in front of you. Arms should be placed on the floor at shoulder width apart. The bend in your knees should be at 90 degrees." +
            "\n\n2. Breath out as you lift up one leg, continue until your hamstrings make a straight line with your back. Maintain the 90 degree angle at your knees." +
            "\n\n3. Pause for a second and contract the glutes before you inhale and slowly lower your leg down again." +
            "\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "Remember to alternate legs." +
            "\n\nYou should be looking forward as you perform this exercise.";

    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subglutesglutekickbackgif;

    /**
     * Workout key chosen in the first dialog step and read again by the save handler. The loop
     * variable in the dialog and a local in onCreate share this name and shadow it.
     */
    private String woname;
    /**
     * Assigned near the end of onCreate, before the add button gets its listener, and handed to
     * both list adapters the dialog creates.
     */
    private Activity context;

    /**
     * Builds a two-step dialog on ctx. Step one lists custom workouts; picking one checks the
     * free-tier limit and replaces the content with a set editor. In the editor the user adds sets
     * and may mark a superset before saving into the picked workout, which is then written to
     * file.
     */
    @SuppressLint("SetTextI18n")
    private void showAddExerciseToWorkoutDialog(Context ctx){
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ctx);
        // Inflated with no parent, so the dialog size is set explicitly with setLayout after the
        // content is attached.
        View mView = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mView);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

        // Built once when the dialog opens. Only workouts whose difficulty is exactly "Custom" are
        // offered, so workouts created later while the dialog is open do not appear.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        for(String woname : MainWorkouts.workoutsMap.keySet()) {
            if(MainWorkouts.workoutsMap.get(woname).getDifficulty().equals("Custom"))
                mycworkoutlist.add(woname);
        }

        Button closeBtn = mView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = mView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseToWoListView = mView.findViewById(R.id.exercisetowolistv);

        // The second view is inflated and wired up front. It only becomes the dialog's content
        // when a workout is picked, where setContentView swaps it in.
        View mView2 = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView textView = mView2.findViewById(R.id.editExerciseWeightDisplayTv);

        textView.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // The editor starts with one blank set: "#" as the set label, 0 reps and 0 weight. The
        // add-set handler appends to all three lists together, keeping their sizes equal; the save
        // code relies on this to pair reps and weights.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0F);

        final TextView workoutnametextview = mView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = mView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = mView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = mView2.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = mView2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = mView2.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = mView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = mView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = mView2.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter exercisetoworkoutlistadapter1 = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exerciseToWoListView.setAdapter(exercisetoworkoutlistadapter1);

        // INVISIBLE rather than GONE keeps the helper text's space in the layout whether or not it
        // shows.
        if(mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }else{
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exerciseToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick (AdapterView<?> arg0, View arg1, int itemposition, long arg3){
                // Stores the picked key in the field so the save handler, which runs later in a
                // separate listener, adds the exercise to this workout.
                woname = mycworkoutlist.get(itemposition);

                // Free users cannot add to a workout that already holds 12 or more exercises. The
                // dialog stays on the list step, so the user can pick another workout.
                if(!(helperUtils.isPro)){
                    if((MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)){
                        helperUtils.showGeneralUpgradeDialog(arg1.getContext(),
                                "Upgrade To Pro.",
                                "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // The key may carry ".custom"; the heading shows the name with that text removed.
                workoutnametextview.setText(mycworkoutlist.get(itemposition).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);

                // A fresh adapter is built on each pick, but over the same three lists created
                // when the dialog opened.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(itemposition), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                dialog.setContentView(mView2);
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
                // A non-empty set list guarantees at least one "value;" pair was appended, so
                // cutting the last character is safe. For example, reps [8, 10] build "8;10;" and
                // become "8;10", and weights [20.0, 22.5] become "20.0;22.5".
                if(editSets.size() != 0) {
                    String repsstr = "", weightstr = "";
                    String reps, weights, backToWorkout = null;
                    int exnumpos = 0;

                    for (int k = 0; k < editReps.size(); k++) {
                        repsstr += (editReps.get(k)) + ";";
                    }

                    reps = repsstr.substring(0, repsstr.length() - 1);

                    for (int e = 0; e < editWeight.size(); e++) {
                        weightstr += editWeight.get(e) + ";";
                    }

                    weights = weightstr.substring(0, weightstr.length() - 1);

                    // backToWorkout stays null unless the box is ticked. Unticking clears the text
                    // field, so stale text is never saved.
                    if (supersetcheckbox.isChecked()) {
                        backToWorkout = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's index in helperUtils.maintitle to pick its image and
                    // class. If the name is not found, exnumpos stays 0 and index 0's entries are
                    // used.
                    for (int t = 0; t < helperUtils.maintitle.length; t++){
                        if (helperUtils.maintitle[t].equals(mainname)){
                            exnumpos = t;
                            break;
                        }
                    }

                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname,
                            editSets.size(),
                            reps,
                            weights,
                            helperUtils.imgid[exnumpos],
                            helperUtils.exerciseClass[exnumpos],
                            null,
                            null,
                            backToWorkout);

                    // The list adapter may not exist yet; it is refreshed only when present,
                    // before the map is written to file.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), reps, weights, backToWorkout);

                    dialog.dismiss();

                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                }else{
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        // Appends one blank set in step with the other two lists, then refreshes the editor list.
        // The keyboard is hidden afterwards, and any exception from that is swallowed so the new
        // row still shows.
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0F);
                editExerciseListAdapter.notifyDataSetChanged();

                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch(Exception ignored){}

            }
        });

        // Ticking shows and focuses the superset text field; unticking hides it and empties it.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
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
     * Picks the pro or free layout first, since every view looked up below must exist in whichever
     * layout is set. It then styles both charts, builds chart points from the stored history,
     * fills the history text, and wires the tab, navigation and add-to-workout buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }


        final LineChart oneRMChart, volumeChart;
        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);

        final TextView historyTV = findViewById(R.id.historyTV);

        oneRMChart = findViewById(R.id.oneRMGraph);
        volumeChart = findViewById(R.id.volumeGraph);

        // The no-data text is what both charts show when no data is set, including for free users,
        // who skip the data-building block entirely.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);

        h_2 xl = oneRMChart.getXAxis();
        xl.N(3f);
        xl.M(3f);
        xl.S(h_2.a_2.BOTTOM);
        xl.i(10f);
        xl.G(true);
        xl.H(false);
        xl.h(Color.rgb(155, 92, 156));
        xl.F(true);

        // X values are hours since the epoch, not milliseconds. The formatter multiplies back to
        // milliseconds and prints day and short month in the device time zone; for example, a
        // value of 24 is one day after the epoch.
        xl.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());

                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        i_2 leftAxis = oneRMChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);

        leftAxis.h(Color.rgb(155, 92, 116));

        i_2 rightAxis = oneRMChart.getAxisRight();
        rightAxis.g(false);

        //Volume Graph Start

        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        // The volume chart reuses xl and leftAxis with the same calls as the one-rep-max chart.
        // Keep the two blocks in step when changing either.
        xl = volumeChart.getXAxis();
        xl.N(3f);
        xl.M(3f);
        xl.S(h_2.a_2.BOTTOM);
        xl.i(10f);
        xl.G(true);
        xl.H(false);
        xl.h(Color.rgb(155, 92, 156));
        xl.F(true);

        xl.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());

                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        leftAxis = volumeChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);

        leftAxis.h(Color.rgb(155, 92, 116));

        rightAxis = volumeChart.getAxisRight();
        rightAxis.g(false);

        //Volume Graph End

        ArrayList<j_2> rmsData = new ArrayList<>();
        // Kept in parallel with rmsData: index i of both lists describes the same day, because
        // points are always added to or merged into both lists together.
        ArrayList<j_2> volumeData = new ArrayList<>();

        //Rep Max Data Start
        String pref = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get working upgrade buttons and hidden charts. Setting pref to "" skips the
        // chart-building block, so no data is ever set on the charts.
        if(!(helperUtils.isPro)){
            Button up1 = findViewById(R.id.upgrade1);
            Button up2 = findViewById(R.id.upgrade2);

            up1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            up2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            pref = "";
        }

        // The history must be neither the "n/a" default nor empty. Both tests are evaluated
        // because | does not short-circuit.
        if(!(pref.equals("n/a") | pref.equals(""))){
            // Entries are separated by ';', and each holds epoch milliseconds, reps and weight
            // separated by ':'.
            String[] datas = pref.split(";");

            for(String setdata : datas){
                String[] vals = setdata.split(":");

                Long savedMilli = Long.valueOf(vals[0]);
                int reps = Integer.valueOf(vals[1]);
                Float weight = Float.valueOf(vals[2]);
                // A per-timestamp record, looked up by the millisecond string, takes precedence
                // over the app-wide unit setting when deciding whether this set was logged in kg.
                OverallDataWFloat ownfloat = MainWorkouts.overAllWFloat.get(vals[0]);

                if(ownfloat != null ? !ownfloat.getMetric() : !helperUtils.isMetric){
                    weight /= helperUtils.metricConversion; // convert weight from lb to kg if user sets are in lb.
                }

                Float orm;

                // The estimate scales weight by 1 + reps/30. For example, 50 at 10 reps gives 50 ×
                // 1.333 ≈ 66.7. A single rep is taken as the weight itself, and 0 or negative reps
                // give 0.
                if (reps > 1) {
                    orm = weight * (1 + ((float) reps / 30));
                }else if(reps == 1){
                    orm = weight;
                }else{
                    orm = 0f;
                }

                // Both the estimate and the raw weight are converted back, so the volume of weight
                // × reps is also shown in the user's units.
                if(!helperUtils.isMetric){ // convert one rep max from kg to lb if user settings are in imperial units.
                    orm *= helperUtils.metricConversion;
                    weight *= helperUtils.metricConversion;
                }

                long hours;

                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());

                // The timestamp is moved to 22:59:59.999 of its local
                // day, then truncated to hours. Every set from one local day therefore gets
                // the same x value: sets at 09:15 and 18:40 on the same day both map to that day's
                // 22:00 hour.
                cal.setTime(new Date(savedMilli));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);

                // Integer division truncates to whole hours since the epoch, matching the x-axis
                // formatter and keeping the value small enough for a float x coordinate.
                hours = cal.getTimeInMillis() / 1000 / 60 / 60;

                int sizeOfRMS = rmsData.size();

                // The first set always opens a new point. Later sets are compared only against the
                // most recent point.
                if(rmsData.size() == 0){
                    rmsData.add(new j_2(hours, orm));
                    volumeData.add(new j_2(hours, weight * reps));
                }else{
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    format.setTimeZone(TimeZone.getDefault());

                    // Both x values are turned back into a local yyyyMMdd day key to decide
                    // whether the new set belongs to the same day as the last point.
                    String nrmsds = format.format(new Date(hours * 60 * 60 * 1000));
                    String lrmsds = format.format(new Date((long) rmsData.get(sizeOfRMS - 1).f() * 60 * 60 * 1000));

                    // Merging only looks at the last point, so sets of one day are combined only
                    // when they are adjacent in the stored string. A day whose sets are split by
                    // another day's sets yields separate points.
                    if(nrmsds.equals(lrmsds)){
                        if(rmsData.get(sizeOfRMS - 1).c() < orm){
                            rmsData.get(sizeOfRMS - 1).e(orm);
                        }

                        // Volume adds up across the day. For example, 10 reps at 20 and then 8
                        // reps at 25 give 200 + 200 = 400.
                        volumeData.get(sizeOfRMS - 1).e(volumeData.get(sizeOfRMS - 1).c() + (weight * reps));

                    }else{
                        rmsData.add(new j_2(hours, orm));
                        volumeData.add(new j_2(hours, weight * reps));
                    }
                }
            }

            // A single-point chart gets an extra x-axis call; both cases use 24 as the x-axis
            // argument, one day in hour units.
            if(rmsData.size() == 1){
                xl = oneRMChart.getXAxis();
                xl.L(1, true);
                xl.I(24f);

                xl = volumeChart.getXAxis();
                xl.L(1, true);
                xl.I(24f);
            }else{
                xl = oneRMChart.getXAxis();
                xl.I(24f);

                xl = volumeChart.getXAxis();
                xl.I(24f);
            }

            // Minima and maxima start from the first point, which exists because at least one
            // entry was parsed.
            int arraysize = rmsData.size();
            float smallestrm = rmsData.get(0).c();
            float highestrm = rmsData.get(0).c();
            float smallestvol = volumeData.get(0).c();
            float highestvol = volumeData.get(0).c();

            for(int c = 0; c < arraysize; c++){
                if(rmsData.get(c).c() < smallestrm)
                    smallestrm = rmsData.get(c).c();

                if(rmsData.get(c).c() > highestrm)
                    highestrm = rmsData.get(c).c();

                if(volumeData.get(c).c() < smallestvol)
                    smallestvol = volumeData.get(c).c();

                if(volumeData.get(c).c() > highestvol)
                    highestvol = volumeData.get(c).c();
            }

            // If every value is 0, the ratio below is 0/0, which is NaN. A NaN comparison is
            // false, so nothing is changed.
            if(arraysize != 1) { // Only do Y axis magic if more than 1 chart point
                float flexrm = highestrm - smallestrm;
                float flexvol = highestvol - smallestvol;

                // When the spread is under 30% of the peak, the minimum is set to half the spread
                // below the lowest value. For example, a highest of 100 and a lowest of 80 give a
                // spread of 20 and a ratio of 0.2, so minval is 80 - 10 = 70.
                if((flexrm/highestrm) < 0.3){
                    float minval = smallestrm - (flexrm * 0.5f);

                    leftAxis = oneRMChart.getAxisLeft();

                    // A negative result is clamped to 0, so the axis never starts below zero.
                    if(minval < 0){
                        leftAxis.G = 0;
                    }else{
                        leftAxis.G = minval;
                    }
                }

                if((flexvol/highestvol) < 0.3){
                    float minval = smallestvol - (flexvol * 0.5f);

                    leftAxis = volumeChart.getAxisLeft();

                    if(minval < 0){
                        leftAxis.G = 0;
                    }else{
                        leftAxis.G = minval;
                    }
                }
            }

            // Dataset labels carry the current weight unit, which matches the conversion done in
            // the loop above.
            l_2 oneRMSD = new l_2(rmsData, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMSD.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMSD.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeSD = new l_2(volumeData, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeSD.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeSD.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMSD.H0(true);
            oneRMSD.Q0(true);

            volumeSD.H0(true);
            volumeSD.Q0(true);

            oneRMSD.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeSD.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 chartData = new k_2(oneRMSD);

            // Each chart gets its own data object. invalidate() redraws the chart with the new
            // data.
            oneRMChart.setData(chartData);
            oneRMChart.setMaxVisibleValueCount(10);
            oneRMChart.invalidate();

            k_2 volumeData2 = new k_2(volumeSD);

            volumeChart.setData(volumeData2);
            volumeChart.setMaxVisibleValueCount(10);
            volumeChart.invalidate();
        }

        // The three tab buttons each show one of the three sections, hide the other two, and
        // highlight their own button in the darker blue.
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

        // Reads the same history string again for the text view. This local woname is separate
        // from the dialog's field of the same name.
        String woname = helperUtils.getStringSharedPref(mainname, "n/a");

        if(woname.equals("n/a") | woname.equals("")){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            String text = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
            historyTV.setText(Html.fromHtml(text));
        }else{
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // The entry order is reversed, so the last stored entry is shown first.
            String[] dites = woname.split(";");
            String[] dites2 = new String[dites.length];

            for(int w = 0; w < dites.length; w++){
                dites2[w] = dites[dites.length - 1 - w];
            }

            int x = 0;
            String lastdate;
            // The first group's heading is written before the loop from the first reversed entry.
            // Because lastdate starts with that value, the loop does not repeat the heading.
            lastdate = dites2[x].split(":")[0];

            String setreps;
            String text = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)) + "</u></b></big><br /><br />";
            String weightunit;
            ArrayList<String> sr = new ArrayList<>();

            int entCountLimit = 0;

            for(String ndite : dites2){
                // Rendering stops once 120 entries have been counted.
                if(entCountLimit >= 120){
                    break;
                }

                String[] reps = ndite.split(":");

                // Each line shows the unit recorded for its own timestamp when a record exists,
                // falling back to the current app-wide unit.
                OverallDataWFloat ownfloat = MainWorkouts.overAllWFloat.get(reps[0]);
                weightunit = ownfloat != null ? (ownfloat.getMetric() ? "kg" : "lb") : helperUtils.getWeightUnit();

                String curdate = reps[0];

                // Groups are formed by comparing readable date strings, so consecutive entries
                // that format to the same text share one heading.
                String dtd = helperUtils.formatDateTimeReadable(Long.valueOf(curdate));
                String dtd2 = helperUtils.formatDateTimeReadable(Long.valueOf(lastdate));

                // On a date change, the buffered lines are flushed before the new heading. They
                // are read from the end, which undoes the reversal inside a group and numbers its
                // sets from 1 in stored order.
                if(!dtd2.equals(dtd)){
                    for (int u = 0; u < sr.size(); u++) {
                        // Index 9 is "Set 10", the first two-digit label. From there on
                        // R.string.tab1 is used as the separator instead of tab2.
                        if (u>=9) {
                            text += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (u + 1) + getString(R.string.tab1) + sr.get(sr.size() - 1 - u);
                        }else{
                            text += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (u + 1) + getString(R.string.tab2) + sr.get(sr.size() - 1 - u);
                        }
                    }

                    sr.clear();
                    text += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + dtd + "</u></b></big><br /><br />";
                }

                // Each line shows reps, then the weight rounded by round3toString, then the unit.
                setreps = "<big>" + reps[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(reps[2])) + "</big> " +
                        "<small>" + weightunit + "</small><br />";

                sr.add(setreps);

                lastdate = curdate;
                entCountLimit++;
            }

            // The last group is never followed by a date change, so its lines are flushed here
            // after the loop.
            for (int u = 0; u < sr.size(); u++) {
                if (u>=9) {
                    text += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (u + 1) + getString(R.string.tab1) + sr.get(sr.size() - 1 - u);
                }else{
                    text += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (u + 1) + getString(R.string.tab2) + sr.get(sr.size() - 1 - u);
                }
            }

            sr.clear();

            // The note appears only when more entries exist than the 120 the loop renders.
            if(dites2.length > 120){
                text += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

            historyTV.setText(Html.fromHtml(text));
        }

        // The back arrow behaves like the system back action.
        ImageView backarrowiv = findViewById(R.id.backArrowIV);

        backarrowiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                woglutekickback.this.onBackPressed();
            }
        });

        // This local shares its name with the field and sets the same drawable directly.
        GifTextView droidonroidsgif = findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subglutesglutekickbackgif);

        final ImageView diffiicon2 = findViewById(R.id.diffiicon);
        final TextView insdetails2 = findViewById(R.id.insdetails);
        final TextView adddetails2 = findViewById(R.id.adddetails);
        final TextView mainname2 = findViewById(R.id.mainname);
        final TextView primuscles2 = findViewById(R.id.primuscles);
        final TextView secmuscles2 = findViewById(R.id.secmuscles);

        mainname2.setText(mainname);
        primuscles2.setText(primuscles);
        secmuscles2.setText(secmuscles);

        // Related-exercise tiles open their exercise screens with CLEAR_TOP | SINGLE_TOP. If that
        // screen is already in the task, the screens above it are removed and the existing
        // instance is reused.
        final ImageView relbutone = findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subglutesweightedsquat);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woweightedsquat.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        final TextView reltextone = findViewById(R.id.reltextone);
        reltextone.setText("Weighted Squat");

        final ImageView relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subglutesoneleggedcablekickback);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wooneleggedcablekickback.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        final TextView reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("One-Legged Cable Kickback");

        insdetails2.setText(insdetails);
        adddetails2.setText(adddetails);
        diffiicon2.setImageResource(diffiicon);

        // Must be set before the add button below can open the dialog, because the dialog's
        // adapters are built with this field.
        context = woglutekickback.this;

        final ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Runs on every resume, so the main menu state is reapplied and, for free users, an ad is
     * placed after returning from other screens.
     */
    @Override
    protected void onPostResume(){
        super.onPostResume();

        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if(!(helperUtils.isPro)) {
            LinearLayout adbox = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode myGlobals = (ApplicationOnCreateCode) getApplication();
            myGlobals.placeAd(adbox);
        }
    }
}
