/*
 * Shows one exercise screen: instructions, muscles and an animated demo, two links to related
 * exercises, a text history tab and, for pro users, two line charts, all built from one saved
 * history string. onCreate reads the history stored under the exercise name as ';'-separated
 * time:reps:weight entries. It turns them into per-day estimated one-rep-max and total-volume
 * points, and separately renders a newest-first HTML log grouped by day. The add button opens a
 * two-page dialog: pick a custom workout, then edit sets, reps and weights and save them into
 * MainWorkouts.workoutsMap, which is then written to file. The fields woname, context and
 * editExerciseListAdapter carry state between onCreate and the dialog's listeners.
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
 * Free and pro users differ throughout: pro status picks the layout, gates the charts, lifts the
 * 12-exercise limit in the dialog and skips the ad in onPostResume.
 */
public class womachinebicepcurl extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set to this activity near the end of onCreate; the dialog's workout list adapter is built
     * from it, so the dialog only works once that assignment has run, which the add button
     * guarantees.
     */
    private Activity context;

    /**
     * Recreated each time a workout is picked in the dialog; the add-set listener notifies it,
     * which is safe because the add-set button sits on the second page, shown only after a pick
     * has created the adapter.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key of the custom workout picked in the dialog; the save listener looks it up in
     * MainWorkouts.workoutsMap, and save is only reachable after the pick has set it.
     */
    private String woname;
    /**
     * Used as the display name, the shared-preference key of this exercise's history, the title
     * searched in helperUtils.maintitle and the exercise name stored into workouts.
     */
    private final String mainname = "Machine Bicep Curl";
    private final String primuscles = "Biceps";
    private final String secmuscles = "Forearms";
    /**
     * Set as plain text in the info tab, so paragraph breaks are literal blank lines rather than
     * HTML tags.
     */
    private final String insdetails = "1. Setup the seat to the desired height. With a suitable weight chosen begin to position your upper arms on to the pads and grip the handles.\n\n" +
            "2. Begin to curl the weight up while you exhale and contract the biceps.\n\n" +
            "3. Pause for a second before you lower the weight down again.\n\n" +
            "4. Repeat for the required number of repetitions.";
    private final String adddetails = "Do not lower the weight all the way down to the resting position as to keep tension in the biceps during the entire workout.";
    /**
     * Drawable ids for the difficulty icon and the demo animation; the animation is shown both in
     * the info tab and on the dialog's second page.
     */
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subbicepmachinebicepcurlsgif;


    //Helper method to create exercise to workout dialog
    private void showAddExerciseToWorkoutDialog(final Context ctx){

        // Builds the dialog from the first layout and shows it at once; the second layout is
        // inflated further down and swapped in with setContentView after a workout is chosen, so
        // both pages share one Dialog and its dismiss calls.
        LayoutInflater factory = LayoutInflater.from(ctx);
        final View v = factory.inflate(R.layout.exercisetoworkoutpartone,null);
        final Dialog d = new Dialog(ctx);
        // requestFeature has to run before setContentView or Android throws, so the title bar is
        // removed first.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(v);
        d.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        d.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>(); //<-- this list only stores custom workouts

        // Only workouts whose difficulty is exactly "Custom" are offered; any other workout in the
        // map can't receive exercises from this dialog.
        for (String woItem: MainWorkouts.workoutsMap.keySet()) { //iterate through workouts hashmap
            myworkoutsdata myWorkout = MainWorkouts.workoutsMap.get(woItem); //get workout

            if(myWorkout.getDifficulty().equals("Custom")) //if its custom
            {
                mycworkoutlist.add(woItem);
            }
        }

        Button closeBtnOne = v.findViewById(R.id.closeBtn); //cancel button
        final TextView wohelpertv = v.findViewById(R.id.exerciseToWoHelperTv); //helper text
        final ListView woListVieww = v.findViewById(R.id.exercisetowolistv); //list view of my workouts

        // Not shown yet; its views are looked up now so the listeners below can close over them
        // before the page is swapped in.
        final View vv = factory.inflate(R.layout.exercisetoworkoutparttwo,null); //second xml layout to use onwards
        final TextView weightTitleTV = vv.findViewById(R.id.editExerciseWeightDisplayTv);
        weightTitleTV.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one entry per set at the same index; they start with one blank
        // set (label "#", 0 reps, weight 0) and the same list objects are handed to
        // EditExerciseListAdapter.
        final ArrayList<String> editSets = new ArrayList<>(); //for exercises
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        editSets.add("#"); //for new sets
        editReps.add(0);
        editWeight.add((float) 0);

        //Part two layout views
        final TextView woNameTV = vv.findViewById(R.id.workoutnametextview); //workout name text view (top)
        final GifTextView exerciseIV = vv.findViewById(R.id.exerciseIV); //exerciseIV image view
        final TextView exerciseName = vv.findViewById(R.id.exerciseNametv); //the exercise name text view
        final ListView ls = vv.findViewById(R.id.exercisetowoListView); //sets reps and weights list view
        Button cancelAddEbtn = vv.findViewById(R.id.cancelEditAddExerciseBtn); //2nd layout - cancel button
        Button addSetBtn = vv.findViewById(R.id.editAddSetBtn); //2nd layout - add more sets
        Button saveExBtn = vv.findViewById(R.id.saveEditExerciseBtn); //second layout save exercise to workout

        final CheckBox supersetcheckbox = vv.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = vv.findViewById(R.id.supersetEditText);


        // Built from the activity field context, which onCreate assigns before the add button can
        // be tapped.
        woListVieww.setAdapter( //sets adapter for my workouts list view
                new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist)
        );

        //if no workouts in list show "helper text"
        if(mycworkoutlist.isEmpty())
            wohelpertv.setVisibility(View.VISIBLE);
        else
            wohelpertv.setVisibility(View.INVISIBLE);

        //when user selects a workout
        woListVieww.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                // pos indexes mycworkoutlist directly, matching the adapter built from that same
                // list.
                woname = mycworkoutlist.get(pos); //woname is the custom workout name selected

                // Free users are stopped when the chosen workout already holds 12 or more
                // exercises: with 12 the upgrade dialog shows, the event is logged and the dialog
                // stays on page one; with 11 they may go on and add a 12th.
                if (!helperUtils.isPro) {
                    int customWorkoutNoOfExercises = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();

                    if (customWorkoutNoOfExercises >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;

                    }
                }
                // Any ".custom" text in the key is removed for the title, e.g. "Arms.custom" shows
                // as "Arms".
                woNameTV.setText(mycworkoutlist.get(pos).replace(".custom",""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseName.setText(mainname);
                // Replacing the field means the add-set listener always notifies the adapter
                // currently bound to ls.
                editExerciseListAdapter = new EditExerciseListAdapter(context,R.layout.editexerciselistadapter,mycworkoutlist.get(pos),editSets,editReps,editWeight);
                ls.setAdapter(editExerciseListAdapter);
                // Swapping content keeps the same Dialog, so d.dismiss() in the later listeners
                // still closes it.
                d.setContentView(vv); //sets dialog content view to 2nd xml layout
            }
        });

        //cancel button
        closeBtnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });

        //save exercise to workout button
        saveExBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to save with no sets, since joining an empty list leaves an empty string
                // and the substring(0, length - 1) below would then throw.
                if (editSets.size() != 0) {
                    String r = "";
                    int imgid = 0;
                    String reps = "";
                    // Joins reps with ';' and then drops the trailing separator, e.g. reps 8, 10,
                    // 12 become "8;10;12".
                    for (int i = 0; i < editReps.size(); i++) {
                        reps += editReps.get(i) + ";";
                    }

                    reps = reps.substring(0, reps.length() - 1);

                    // Weights join the same way using Float's string form, so 20 and 22.5 become
                    // "20.0;22.5".
                    for (int i = 0; i < editWeight.size(); i++) {
                        r += editWeight.get(i) + ";";
                    }

                    r = r.substring(0, r.length() - 1); //converts EditWeight -> r ready for processing to HashMap object
                    // Stays null when the superset box is unchecked; otherwise holds the typed
                    // text, even if empty.
                    String sseset = null;
                    if (supersetcheckbox.isChecked()){
                        sseset = supersetEditText.getText().toString();
                    }


                    // Finds the position of this exercise's name in helperUtils.maintitle and uses
                    // it for both helperUtils.imgid and helperUtils.exerciseClass, which are read
                    // at the same index; if the name isn't found, index 0 is used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) //get image id for image view
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            imgid = i; //imgid = index of maintitle
                            break;
                        }

                    // The set count comes from editSets.size() while reps and weights come from
                    // the other two lists, so all three must stay the same length.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(),reps, r
                            ,helperUtils.imgid[imgid], helperUtils.exerciseClass[imgid],null,null, sseset);

                    // mcwl is null-checked and refreshed only when present, so an open workout
                    // list picks up the new exercise.
                    if(MainWorkouts.mcwl!=null)
                        MainWorkouts.mcwl.notifyDataSetChanged();

                    // The whole map is persisted after the change, then the event is logged and
                    // the dialog closed before the confirmation message shows.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), reps, r, sseset);

                    d.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                }else
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");

            }
        });

        //add an extra set button
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends a blank set to all three lists together so their indexes stay aligned.
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float) 0);
                editExerciseListAdapter.notifyDataSetChanged(); //update view
                // Hides a soft keyboard that may still be open from editing a row; any exception
                // while doing so is caught and ignored, so the new row is still shown.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }catch (Exception e) {
                }
            }

        });


        // Unchecking hides the field and clears its text; save only reads the field while the box
        // is checked.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();

                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });


        //cancel exercise tab
        cancelAddEbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog from page two without saving; nothing entered survives,
                // because the set lists are local to this call and a new dialog is built on the
                // next open.
                d.dismiss();
            }
        });


    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // The two layouts share the view ids used below; the free one also supplies the upgrade
        // buttons looked up later.
        if (helperUtils.isPro)
            setContentView(R.layout.wogrouppro);
        else
            setContentView(R.layout.wogroupfree);
        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTv = findViewById(R.id.historyTV);
        final LineChart oneRepMaxGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // The volume chart below repeats this setup call for call, only its data differs.
        oneRepMaxGraph.setTouchEnabled(true);
        oneRepMaxGraph.getDescription().g(false);
        oneRepMaxGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRepMaxGraph.setNoDataTextColor(Color.RED);
        oneRepMaxGraph.setHighlightPerDragEnabled(true);
        h_2 xAxis = oneRepMaxGraph.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155,92,156));
        xAxis.F(true);
        // x values are whole hours since the epoch (see hoursEpochToday below); the formatter
        // turns them back into milliseconds and prints day and short month in the default time
        // zone, e.g. 24 becomes 86,400,000 ms, which is 02 Jan in UTC.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long seconds_since_epoch_1000 = TimeUnit.HOURS.toMillis((long) value);
                Date dateep = new java.util.Date(seconds_since_epoch_1000);
                return sdf.format(dateep);
            }
        });


        // Left axis of the one-rep-max chart; its G field may be changed once the data is read, in
        // the spread check further down.
        i_2 leftAxisOneRM = oneRepMaxGraph.getAxisLeft();
        leftAxisOneRM.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisOneRM.H(true);
        leftAxisOneRM.J(true);
        leftAxisOneRM.E(0f);
        leftAxisOneRM.j(0f);
        leftAxisOneRM.h(Color.rgb(155,92,116));

        oneRepMaxGraph.getAxisRight().g(false);


        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 xAxisVol = volumeGraph.getXAxis();
        xAxisVol.N(3f);
        xAxisVol.M(3f);
        xAxisVol.S(h_2.a_2.BOTTOM);
        xAxisVol.i(10f);
        xAxisVol.G(true);
        xAxisVol.H(false);
        xAxisVol.h(Color.rgb(155,92,156));
        xAxisVol.F(true);
        xAxisVol.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long seconds_since_epoch_1000 = TimeUnit.HOURS.toMillis((long) value);
                Date dateep = new java.util.Date(seconds_since_epoch_1000);
                return sdf.format(dateep);
            }
        });


        i_2 leftAxisVolume = volumeGraph.getAxisLeft();
        leftAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVolume.H(true);
        leftAxisVolume.J(true);
        leftAxisVolume.E(0f);
        leftAxisVolume.j(0f);
        leftAxisVolume.h(Color.rgb(155,92,116));

        volumeGraph.getAxisRight().g(false);

        // Parallel point lists: index i in both refers to the same day.
        ArrayList<j_2> ogpoints = new ArrayList<>();
        ArrayList<j_2> volumepoints = new ArrayList<>();

        // The whole history is one shared-preference string for this exercise, "n/a" when absent.
        String histS = helperUtils.getStringSharedPref(mainname,"n/a");

        // Free users get upgrade links, hidden charts and a blanked copy of the history, so the
        // chart block below is skipped; the text history reads the preference again and is still
        // filled.
        if (!helperUtils.isPro) {

            // Get upgrade buttons
            Button upgradeButton1 = this.findViewById(R.id.upgrade1);
            Button upgradeButton2 = this.findViewById(R.id.upgrade2);
            // Initialise button click listeners
            upgradeButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing BuyPro instance forward and
                    // clears what is above it instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgradeButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRepMaxGraph.setVisibility(View.INVISIBLE);
            // graphs are not filled for free users
            histS = "";
        }

        // Runs only with real history; each ';' entry is time:reps:weight, with time in
        // milliseconds since the epoch.
        if (!(histS.equals("n/a") | histS.equals(""))) {
            String[] entryTemp = histS.split(";"); //split into number of entries
            for (final String entr : entryTemp) { //for each in entry which is a set
                String[] setTemp = entr.split(":"); //set values array

                Long msSinceEp = Long.valueOf(setTemp[0]);
                final int repss = Integer.valueOf(setTemp[1]);
                Float weight = Float.valueOf(setTemp[2]);


                // The timestamp string keys MainWorkouts.overAllWFloat; when a record exists, its
                // metric flag tells the unit the weight was saved in, otherwise the current
                // setting is assumed.
                OverallDataWFloat getOverallWorkout = MainWorkouts.overAllWFloat.get(setTemp[0]);
                boolean historicalToggle;
                if (getOverallWorkout == null) {
                    historicalToggle = !helperUtils.isMetric;
                } else {
                    historicalToggle = !getOverallWorkout.getMetric();
                }

                // Weights saved as non-metric are divided by metricConversion here, and everything
                // is multiplied by it again below when the current setting is non-metric, so each
                // point ends up in the unit currently chosen.
                if (historicalToggle) {
                    weight = weight / helperUtils.metricConversion;
                }

                // Estimated one-rep max by the Epley formula weight × (1 + reps/30): 20 for 10
                // reps gives 20 × 1.333 ≈ 26.67. One rep counts as the weight itself, and zero or
                // negative reps give 0.
                Float onerpm = 0f;
                if (repss>1) {
                    onerpm = weight*(1+(repss/30f));
                } else if (repss==1) {
                    onerpm = weight;
                }

                // Volume is computed from this converted weight as well, so both charts share the
                // displayed unit.
                if (!helperUtils.isMetric) {
                    onerpm = onerpm * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }


                //places the point at 22:59:59.999 of its day
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new java.util.Date(msSinceEp));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                // Truncating to whole hours lands on 22:00 of the same local day, so the date
                // check below still sees the right day; a set at 07:15 and one at 19:40 on one day
                // map to the same hour value.
                long hoursEpochToday = calendar.getTimeInMillis()/1000/60/60;

                // Only the last point is compared, so getting one point per day relies on a day's
                // entries being consecutive in the stored string.
                int totPointLength = ogpoints.size();
                if (ogpoints.size() == 0) {
                    ogpoints.add(new j_2(hoursEpochToday, onerpm));
                    volumepoints.add(new j_2(hoursEpochToday, weight*repss));
                }
                else {
                    // Dates are compared as yyyyMMdd text in the default zone, so two hour values
                    // match only when they fall on the same local date.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    long seconds_since_epoch_1000 = hoursEpochToday * 60 * 60 * 1000;
                    java.util.Date dateep = new java.util.Date(seconds_since_epoch_1000);
                    String sampledate = sdf.format(dateep);

                    long seconds_since_epoch_100 = (long) ogpoints.get(totPointLength - 1).f() * 60 * 60 * 1000;
                    java.util.Date dateep2 = new java.util.Date(seconds_since_epoch_100);
                    String sampledate2 = sdf.format(dateep2);

                    // Same day as the last point: the day keeps its highest one-rep-max estimate
                    // and adds up volume. E.g. 20×10 then 22×8 give max(26.67, 27.87) = 27.87 and
                    // volume 200 + 176 = 376.
                    if (sampledate.equals(sampledate2)) {
                        if (ogpoints.get(totPointLength-1).c() < onerpm) {
                            ogpoints.get(totPointLength-1).e(onerpm);
                        }
                        volumepoints.get(totPointLength-1).e(volumepoints.get(totPointLength-1).c()+(weight*repss));
                    }
                    else {
                        ogpoints.add(new j_2(hoursEpochToday, onerpm));
                        volumepoints.add(new j_2(hoursEpochToday, weight*repss));
                    }
                }

            }
            if (ogpoints.size() == 1) {
                xAxis.L(1,true);
                xAxis.I(24f);
                xAxisVol.L(1,true);
                xAxisVol.I(24f);
            } else {
                xAxis.I(24f);
                xAxisVol.I(24f);
            }
            //When the range is small compared to the max value, lower the axis minimum below the lowest point (but not below zero).
            int numPoints = ogpoints.size();
            float minRMY;
            float maxRMY;

            float minVolY;
            float maxVolY;

            // Minimum and maximum are seeded from the first point and then scanned over every
            // point of both series.
            minRMY = ogpoints.get(0).c();
            maxRMY = minRMY;
            minVolY = volumepoints.get(0).c();
            maxVolY = minVolY;
            for (int i = 0; i < numPoints; i++) {
                if (ogpoints.get(i).c() < minRMY) {
                    minRMY = ogpoints.get(i).c();
                }
                if (ogpoints.get(i).c() > maxRMY) {
                    maxRMY = ogpoints.get(i).c();
                }
                if (volumepoints.get(i).c() < minVolY) {
                    minVolY = volumepoints.get(i).c();
                }
                if (volumepoints.get(i).c() > maxVolY) {
                    maxVolY = volumepoints.get(i).c();
                }
            }

            // With a single point there is no spread, so both G fields keep their values.
            if (numPoints != 1) {
                float range1 = maxRMY - minRMY;
                float range2 = maxVolY - minVolY;
                // When the spread is under 30% of the maximum, G becomes half a range below the
                // minimum, floored at 0: points 40 to 50 give range 10 and 10/50 = 0.2, so G
                // becomes 35; points 10 to 50 give 0.8 and G is left alone. A maximum of 0 makes
                // the ratio NaN and the test false.
                if (range1/maxRMY < 0.3) {
                    if (minRMY-(range1*0.5f) < 0) {
                        leftAxisOneRM.G = 0f;
                    }
                    else {
                        leftAxisOneRM.G = minRMY-(range1*0.5f);
                    }
                }

                if (range2/maxVolY < 0.3) {
                    if (minVolY-(range2*0.5f) < 0) {
                        leftAxisVolume.G = 0f;
                    }
                    else {
                        leftAxisVolume.G = minVolY-(range2*0.5f);
                    }
                }
            }


            // Each series is labelled with the current weight unit, which matches the conversion
            // applied to its points above.
            l_2 oneRepData = new l_2(ogpoints, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRepData.F0(androidx.core.content.ContextCompat.getColor(this,R.color.colorPrimary));
            oneRepData.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));
            l_2 volumeData = new l_2(volumepoints, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeData.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
            volumeData.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));
            oneRepData.H0(true);
            oneRepData.Q0(true);
            volumeData.H0(true);
            volumeData.Q0(true);
            oneRepData.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_blue_dark));
            volumeData.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));

            // Each chart gets its own data object holding one series, and invalidate redraws it
            // with that data.
            k_2 dataSetofData = new k_2(oneRepData);
            oneRepMaxGraph.setData(dataSetofData);
            oneRepMaxGraph.setMaxVisibleValueCount(10);

            k_2 dataVolume = new k_2(volumeData);
            volumeGraph.setData(dataVolume);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRepMaxGraph.invalidate();
            volumeGraph.invalidate();
        }


        // Each of the three tab buttons shows its own layout, hides the other two and marks itself
        // in the darker blue while resetting the others.
        infoBtn.setOnClickListener(new View.OnClickListener(){
            @Override //handle button clicks inside of class
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener(){
            @Override //handle button clicks inside of class
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));

            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener(){
            @Override //handle button clicks inside of class
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // Read again rather than reusing histS, because histS was blanked for free users while the
        // text history stays available to all.
        final String history = helperUtils.getStringSharedPref(mainname,"n/a");
        String details = "";

        //shared pref is saved as time:reps:weight
        if (history.equals("n/a") | history.equals("")) { //not completed
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            details += "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }
        else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            String[] entryTemp = history.split(";"); //split into number of entries
            String[] entries = new String[entryTemp.length]; //Create new entries object with return length
            for (int i=0;i<entryTemp.length;i++) { //for no. of items is entryTemp
                entries[i] = entryTemp[entryTemp.length-1-i]; //fix order so that newest result is first in array
            }

            // The newest entry's time gives the first day heading; oldentry then tracks the
            // previous entry so a change of day can be spotted.
            String oldentry = entries[0].split(":")[0];
            int indexx = 0;
            details += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(oldentry)) + "</u></b></big>" + "<br /><br />";
            ArrayList<String> historyListArray = new ArrayList<>();


            for (String entry : entries) { //for each in entry which is a set
                // Once 120 entries have been processed, the older ones are skipped but
                // still counted, so the note below is added.
                if (indexx >= 120) {
                    indexx+=1;
                    continue;
                }
                String[] set = entry.split(":"); //set values array

                String weightUnit;

                // Each entry shows the unit it was saved in when overAllWFloat has a record for
                // its time, otherwise the current unit; weights in the text are not converted.
                OverallDataWFloat getOverallWorkout = MainWorkouts.overAllWFloat.get(set[0]);
                if (getOverallWorkout==null) {
                    weightUnit = helperUtils.getWeightUnit();
                } else {
                    if (getOverallWorkout.getMetric()) {
                        weightUnit = "kg";
                    } else {
                        weightUnit = "lb";
                    }
                }

                String thisDay = helperUtils.formatDateTimeReadable(Long.valueOf(set[0]));
                // Days are compared by their formatted text; on a change, the sets gathered for
                // the previous day are written out before the new day's heading.
                if (!(helperUtils.formatDateTimeReadable(Long.valueOf(oldentry)).equals(thisDay))) { //if day has changed then put a break in
                    // historyListArray holds a day's sets newest first, so it is read backwards to
                    // number them in the order performed, the oldest becoming Set 1; from Set 10
                    // on (i >= 9) the tab1 string goes between label and value instead of tab2.
                    for (int i=0;i<historyListArray.size();i++) {
                        if (i >= 9) {
                            details = details + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (i + 1) + getString(R.string.tab1) + historyListArray.get(historyListArray.size()-1-i);
                        } else {
                            details = details + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (i + 1) + getString(R.string.tab2) + historyListArray.get(historyListArray.size()-1-i);
                        }
                    }
                    historyListArray.clear();
                    details += "<br />";
                    details += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + thisDay + "</u></b></big>" + "<br /><br />";
                }
                // Each set reads like "10 x 20 kg", with the weight passed through round3toString.
                historyListArray.add("<big>" + set[1] + "</big>"
                        + " x <big>" + helperUtils.round3toString(Double.valueOf(set[2])) + "</big> <small>" + weightUnit + "</small>"
                        + "<br />");

                oldentry = set[0];
                indexx+=1;
            }
            // Writes out the last day's sets, which the loop leaves unprinted because no later day
            // change triggers them.
            for (int i=0;i<historyListArray.size();i++) {
                if (i >= 9) {
                    details = details + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (i + 1) + getString(R.string.tab1) + historyListArray.get(historyListArray.size()-1-i);
                } else {
                    details = details + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (i + 1) + getString(R.string.tab2) + historyListArray.get(historyListArray.size()-1-i);
                }
            }
            historyListArray.clear();
            // With 150 entries the newest 120 are rendered, indexx ends at 150 and the note is
            // added; with exactly 120 it ends at 120 and no note appears.
            if (indexx > 120) {
                details += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)" + "<br />";
            }
        }
        // Html.fromHtml renders the tags and &nbsp; padding built above into styled text.
        historyTv.setText(Html.fromHtml(details));

        ImageView backArrow = findViewById(R.id.backArrowIV);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow acts like the system back key.
                onBackPressed();
            }
        });


        GifTextView image = findViewById(R.id.droidonroidsgif); //exercise gif
        image.setBackgroundResource(droidonroidsgif);
        ImageView icon = findViewById(R.id.diffiicon); //difficulty icon image view
        TextView insDetails = findViewById(R.id.insdetails); //exercise instructions text view
        TextView addDetails = findViewById(R.id.adddetails); //advanced instructions text view
        TextView mainName = findViewById(R.id.mainname); //exercise name text view
        mainName.setText(mainname);

        TextView priMuscles = findViewById(R.id.primuscles); //primary muscles list
        priMuscles.setText(primuscles);
        TextView secMuscles = findViewById(R.id.secmuscles); //secondary muscles list
        secMuscles.setText(secmuscles);

        // Each related exercise opens its own activity; the flags bring an existing instance
        // forward and clear the activities above it rather than adding another copy.
        final ImageView relButOne = findViewById(R.id.relbutone); //related workout one image
        relButOne.setBackgroundResource(R.drawable.subbicepspidercurl);
        relButOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wospidercurl.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView relTextOne = findViewById(R.id.reltextone); //related workout one text
        relTextOne.setText("Spider Curl");

        ImageView relButTwo = findViewById(R.id.relbuttwo); //related workout two image
        relButTwo.setBackgroundResource(R.drawable.subbicepdumbellbicepcurls);
        relButTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wodumbbellbicepcurl.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView relTextTwo = findViewById(R.id.reltexttwo); //related workout two text
        relTextTwo.setText("Dumbbell Bicep Curl");


        //populate with data
        insDetails.setText(insdetails);
        addDetails.setText(adddetails);
        icon.setImageResource(diffiicon);

        // Assigned before the add button gets its listener, so the dialog's adapter never sees
        // this field unset.
        context = this;

        //Add to workout button one
        final ImageView addOne = findViewById(R.id.addtowobtn); //add to workout button
        addOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh dialog with new set lists.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });


    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the menu and ad are set up again after returning from other
        // screens; menuState is set to 2 before setupMainMenu is called.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro)
        {
            // Free users only; the cast requires the app's Application class to be
            // ApplicationOnCreateCode, whose placeAd fills this container.
            LinearLayout adContainer = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode newAdObject = (ApplicationOnCreateCode) getApplication(); //application object that places the ad
            newAdObject.placeAd(adContainer);
        }
    }
}
