/*
 * Shows one exercise's detail screen, with instructions, muscles, related exercises, progress
 * charts, a set history and a dialog that adds the exercise to a custom workout. onCreate reads
 * one shared-preference string keyed by the exercise name, stored as "millis:reps:weight" entries
 * joined by ';'. It parses that string twice: once into per-day chart points and once into an HTML
 * history grouped by date. The add-to-workout dialog swaps between two layouts and keeps its state
 * in local lists and in the woname and editExerciseListAdapter fields. Free users get a different
 * layout, hidden charts, upgrade buttons and an ad placed in onPostResume.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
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
 * Activity for the Leg Extensions exercise; all of its text, icons and related-exercise targets
 * are fixed in fields and in onCreate.
 */
public class wolegextensions extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Assigned only when a workout is picked in the dialog's first page; the add-set button, which
     * sits on the second page, relies on it already being set.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key into MainWorkouts.workoutsMap of the custom workout picked in the dialog; the save
     * handler reads it later, so it must be set by a list click first.
     */
    private String woname;
    /**
     * mainname is also the shared-preference key for this exercise's history and the value
     * searched for in helperUtils.maintitle when saving, so changing it changes which stored data
     * and catalogue index are used.
     */
    final private String mainname= "Leg Extensions", primuscles= "Quads", secmuscles= "", insdetails = "1. This will be performed on the leg extension machine. Select a suitable weight and position yourself onto the machine.\nMake sure that your legs are at a 90-degree angle between the lower and upper leg.\n\n2. Focus on extending your legs as far as possible - extend through your quads.\n\n3. Pause for a second at the extension point.\n\n4. Now slowly return to the starting position as you inhale. Be sure you don't go past the 90 degree angle.\n\n" +
            "5. Repeat for the required number of repetitions.", adddetails = "This exercise is best for targeting the front thigh muscles including the rectus femoris and vastus muscles.\n\nMake sure your back is pressed firmly against the backrest and your body remains stationary during the movement.\n\n" +
            "The leg extension may be performed one leg at a time.\n\nIf you experience pain in the knees stop the exercise.";
    /**
     * Drawable ids for the difficulty icon and the animated demo; the dialog sets the same gif
     * resource directly rather than reading this field.
     */
    final private int diffiicon = R.drawable.easydif, droidonroidsgif = R.drawable.subquadlegextensionsgif;
    /**
     * Set to this at the end of onCreate and passed to both list adapters in the dialog; the
     * dialog can only be opened from a listener registered after that assignment.
     */
    private Activity context;

    /**
     * Builds a two-page dialog: the first page lists custom workouts, and a click on one replaces
     * the content with a set editor whose save button appends this exercise to that workout and
     * writes the workouts map to file.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        final LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ctx);
        final View alertd1 = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialogAddTo = new Dialog(ctx);
        dialogAddTo.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogAddTo.setContentView(alertd1);
        dialogAddTo.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogAddTo.show();

        // Only workouts whose difficulty is "Custom" are offered, because exercises may be added
        // only to user-built workouts.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        for (final String name : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(name).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(name);
            }
        }

        Button cancelbtn1 = alertd1.findViewById(R.id.closeBtn);
        final TextView exercisetowohelpertv = alertd1.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = alertd1.findViewById(R.id.exercisetowolistv);

        // The second page is inflated now but shown only after a workout is picked, when
        // setContentView replaces the first page with it.
        View alertd2 = layoutInflaterAndroid.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editexerciseweighttextview = alertd2.findViewById(R.id.editExerciseWeightDisplayTv);
        editexerciseweighttextview.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists, one element per set, kept the same length by every add in this
        // method; the same list objects are handed to EditExerciseListAdapter and read back on
        // save.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // The editor starts with one placeholder set of 0 reps at 0.0 weight, so a save without
        // edits still stores one set.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        final TextView exerciseNametv = alertd2.findViewById(R.id.exerciseNametv);
        final GifTextView exerciseIV = alertd2.findViewById(R.id.exerciseIV);
        final TextView workoutnametextview = alertd2.findViewById(R.id.workoutnametextview);
        ListView exercisetowolistview = alertd2.findViewById(R.id.exercisetowoListView);
        Button cancelbtn2 = alertd2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addsetbtn2 = alertd2.findViewById(R.id.editAddSetBtn);
        Button savebtn2 = alertd2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = alertd2.findViewById(R.id.supersetcheckbox);
        final EditText supersetedittext = alertd2.findViewById(R.id.supersetEditText);

        final exercisetoworkoutlistadapter exercisetoworkoutlistadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolistv.setAdapter(exercisetoworkoutlistadapter);

        // The helper text is shown only when no custom workout exists, so the user sees why the
        // list is empty.
        if (mycworkoutlist.isEmpty()) {
            exercisetowohelpertv.setVisibility(View.VISIBLE);
        } else {
            exercisetowohelpertv.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                woname = mycworkoutlist.get(position);

                // Free users are stopped once the chosen workout already has 12 or more exercises;
                // pro users skip the check and go straight to the editor.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {

                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");

                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);

                } else {
                    // Stored custom workout names carry a ".custom" suffix, which is removed for
                    // display only; woname keeps the full key.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subquadlegextensionsgif);
                    exerciseNametv.setText(mainname);

                    // A new adapter is made on each pick, bound to the chosen workout name and the
                    // shared set lists.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowolistview.setAdapter(editExerciseListAdapter);

                    dialogAddTo.setContentView(alertd2);
                }


            }
        });

        cancelbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddTo.dismiss();
            }
        });

        savebtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index into the helperUtils catalogue arrays; if mainname is not found in
                // maintitle it stays 0.
                int i_ = 0;
                if (editSets.size() != 0) {
                    String stringReps = "";
                    String stringWeight = "";
                    // Joins the per-set values with ';' and then strips the trailing separator,
                    // e.g. reps [10, 8] become "10;8" and weights [20.0, 22.5] become "20.0;22.5".
                    for (int i = 0; i < editReps.size(); i++) {
                        stringReps = stringReps + editReps.get(i) + ";";
                    }
                    stringReps = stringReps.substring(0, stringReps.length() - 1);
                    for (int i = 0; i < editWeight.size(); i++) {
                        stringWeight = stringWeight + editWeight.get(i) + ";";
                    }
                    stringWeight = stringWeight.substring(0, stringWeight.length() - 1);

                    // The superset text is stored only when the box is ticked; otherwise null is
                    // passed.
                    String superset = null;

                    if (supersetcheckbox.isChecked()) {
                        superset = supersetedittext.getText().toString();
                    }

                    // Linear search for this exercise's position in the catalogue so its image id
                    // and class can be stored with the workout entry.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            i_ = i;
                            break;
                        }
                    }

                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), stringReps, stringWeight, helperUtils.imgid[i_], helperUtils.exerciseClass[i_], null, null, superset);

                    // The workout list adapter may not exist if that screen has not been built, so
                    // it is refreshed only when non-null.
                    ArrayAdapter<String> mcwl_ = MainWorkouts.mcwl;
                    if (mcwl_ != null) {
                        mcwl_.notifyDataSetChanged();
                    }

                    // Persists the whole workouts map right after the in-memory change, then logs
                    // the addition and closes the dialog.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), stringReps, stringWeight, superset);
                    dialogAddTo.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");


                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        addsetbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends a blank set to all three lists together to keep them index-aligned, then
                // refreshes the editor list.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard after adding a set; any failure here is swallowed so the
                // new row still appears.
                try {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    IBinder binder = v.getWindowToken();
                    inputManager.hideSoftInputFromWindow(binder, 0);
                } catch (Exception e) {

                }
            }
        });


        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Ticking shows the superset field and focuses it; unticking hides it and clears
                // its text so no stale name is kept.
                if (b) {
                    supersetedittext.setVisibility(View.VISIBLE);
                    supersetedittext.requestFocus();
                } else {
                    supersetedittext.setVisibility(View.INVISIBLE);
                    supersetedittext.setText("");
                }


            }
        });


        cancelbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddTo.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts; the upgrade buttons looked up below exist only
        // in the free path.
        if (helperUtils.isPro)
            setContentView(R.layout.wogrouppro);
        else
            setContentView(R.layout.wogroupfree);

        final Button infobtn = findViewById(R.id.infoBtn);
        final Button graphbtn = findViewById(R.id.graphBtn);
        final Button historybtn = findViewById(R.id.historyBtn);
        final LinearLayout graphslayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTV = findViewById(R.id.historyTV);

        //GRAPH STUFF
        final LineChart oneRmChart = findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = findViewById(R.id.volumeGraph);

        //##ONE RM CHART
        oneRmChart.setTouchEnabled(true);
        oneRmChart.getDescription().g(false);
        oneRmChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRmChart.setNoDataTextColor(Color.RED);
        oneRmChart.setHighlightPerDragEnabled(true);

        final h_2 oneRmxAxis = oneRmChart.getXAxis();
        // Both charts get the same x-axis setup, and each is given its own formatter instance.
        oneRmxAxis.N(3f);
        oneRmxAxis.M(3f);
        oneRmxAxis.S(h_2.a_2.BOTTOM);
        oneRmxAxis.i(10f);
        oneRmxAxis.G(true);
        oneRmxAxis.H(false);
        oneRmxAxis.h(Color.rgb(155, 92, 156)); //axis label text color
        oneRmxAxis.F(true);

        // x values are hours since the epoch, shown as day and month
        oneRmxAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat formatter2 = new SimpleDateFormat("dd MMM");
                TimeZone tz2 = TimeZone.getDefault();
                formatter2.setTimeZone(tz2);
                // The x value is taken as whole hours since the epoch, e.g. 24 becomes 86,400,000
                // ms, then shown in the device time zone as day and short month.
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return formatter2.format(new Date(millis));
            }
        });

        final i_2 oneRmleftAxis = oneRmChart.getAxisLeft();
        oneRmleftAxis.e0(i_2.b_2.OUTSIDE_CHART); //labels outside
        oneRmleftAxis.H(true);
        oneRmleftAxis.J(true);
        oneRmleftAxis.E(0f);
        oneRmleftAxis.j(0);
        oneRmleftAxis.h(Color.rgb(155, 92, 116)); //axis text color

        oneRmChart.getAxisRight().g(false); //hide the right axis

        //##VOLUME CHART
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        final h_2 volumexAxis = volumeChart.getXAxis();
        volumexAxis.N(3f);
        volumexAxis.M(3f);
        volumexAxis.S(h_2.a_2.BOTTOM);
        volumexAxis.i(10f);
        volumexAxis.G(true);
        volumexAxis.H(false);
        volumexAxis.h(Color.rgb(155, 92, 156)); //axis label text color
        volumexAxis.F(true);

        volumexAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat formatter2 = new SimpleDateFormat("dd MMM");
                TimeZone tz2 = TimeZone.getDefault();
                formatter2.setTimeZone(tz2);
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return formatter2.format(new Date(millis));
            }
        });


        final i_2 volumeleftAxis = volumeChart.getAxisLeft();
        volumeleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeleftAxis.H(true);
        volumeleftAxis.J(true);
        volumeleftAxis.E(0f);
        volumeleftAxis.j(0);
        volumeleftAxis.h(Color.rgb(155, 92, 116)); //axis text color

        volumeChart.getAxisRight().g(false); //hide the right axis

        // Kept index-aligned: every new day appends to both lists, and a same-day merge updates
        // the same last index in both.
        ArrayList<j_2> oneRmEntries = new ArrayList<>();
        ArrayList<j_2> volumeEntries = new ArrayList<>();

        // "n/a" is the default when no history exists for this exercise; the chart block below is
        // skipped for it.
        String oneRmString = helperUtils.getStringSharedPref(mainname, "n/a");

        if (!helperUtils.isPro) {
            Button up1 = findViewById(R.id.upgrade1);
            Button up2 = findViewById(R.id.upgrade2);

            up1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // SINGLE_TOP with CLEAR_TOP reuses an existing purchase screen and clears
                    // activities above it instead of stacking a new one.
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            up2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            // Free users see no charts, and blanking the history string skips all chart building;
            // the history text further down is read again, so it still shows for them.
            volumeChart.setVisibility(View.INVISIBLE);
            oneRmChart.setVisibility(View.INVISIBLE);

            oneRmString = "";
        }


        // Both tests are evaluated by the non-short-circuit '|', and charts are built only when
        // the stored history is neither "n/a" nor empty.
        if (!(oneRmString.equals("n/a") | oneRmString.equals(""))) {
            String[] arrayorg = oneRmString.split(";");
            // each entry: millis:reps:weight
            for (String anArrayorg : arrayorg) {

                String[] individualart = anArrayorg.split(":");
                // Each entry must have three ':'-separated numeric fields; a malformed entry
                // throws here, and nothing in this method catches it.
                Long doubledate = Long.valueOf(individualart[0]);
                int exrsreps = Integer.valueOf(individualart[1]);
                Float exrsweight = Float.valueOf(individualart[2]);

                // overAllWFloat is keyed by the entry's millisecond timestamp string and records
                // whether that entry was saved in metric; entries without a record fall back to
                // the app's current unit setting.
                OverallDataWFloat key = MainWorkouts.overAllWFloat.get(individualart[0]);
                if (key != null) {
                    // Non-metric weights are divided by helperUtils.metricConversion to work in
                    // metric, then multiplied back below if the app is not metric. A non-metric
                    // entry in a non-metric app thus ends unchanged, a non-metric entry in a
                    // metric app is converted once, and a metric entry in a non-metric app is
                    // multiplied once.
                    if (!key.getMetric())
                        exrsweight = exrsweight / helperUtils.metricConversion;
                } else {
                    if (!helperUtils.isMetric)
                        exrsweight = exrsweight / helperUtils.metricConversion;
                }

                Float exrsOneRM; //estimated one rep
                // Estimated one rep max is weight × (1 + reps / 30), e.g. 100 × 10 reps gives 100
                // × 1.333 ≈ 133.3. A single rep is the weight itself, and 0 or negative reps give
                // 0.
                if (exrsreps > 1) {
                    exrsOneRM = exrsweight * (1 + (exrsreps / 30f));
                } else if (exrsreps == 1) {
                    exrsOneRM = exrsweight;
                } else {
                    exrsOneRM = 0.0f;
                }


                if (!helperUtils.isMetric) {
                    exrsOneRM = exrsOneRM * helperUtils.metricConversion;
                    exrsweight = exrsweight * helperUtils.metricConversion;
                }

                // Collapses the timestamp to local-day resolution: it is
                // moved to 22:59:59.999 local time on the same day, then floored to whole hours. A
                // set done at 09:15 and one done at 18:40 on the same day both get the hour count
                // of 22:00 that day, so each day has one x position.
                //TRUNCATE TO 24 HOURS
                TimeZone tz = TimeZone.getDefault();
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(tz);
                Date date = new Date(doubledate);
                cal.setTime(date);
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                long workoutHourCompleted_ = cal.getTimeInMillis();
                workoutHourCompleted_ = workoutHourCompleted_/1000/60/60; //make into hours, get rid of ms, just want hourly


                // index is the list size before any add, so index - 1 is the latest day already
                // stored.
                int index = oneRmEntries.size();
                if (oneRmEntries.size() == 0) { //if empty
                    oneRmEntries.add(new j_2(workoutHourCompleted_, exrsOneRM));
                    volumeEntries.add(new j_2(workoutHourCompleted_, exrsweight * exrsreps));

                } else { //if not empty

                    // Both hour counts are turned back into local yyyyMMdd strings, so the new
                    // entry is merged only with the last day stored. Same-day entries that are not
                    // adjacent in the stored string would therefore become separate points.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    TimeZone tz2 = TimeZone.getDefault();
                    formatter.setTimeZone(tz2);
                    Date date1 = new Date(workoutHourCompleted_ * 60 * 60 * 1000);
                    String dateStr1 = formatter.format(date1);

                    Date date2 = new Date((long) oneRmEntries.get(index - 1).f() * 60 * 60 * 1000);
                    String dateStr2 = formatter.format(date2);

                    // same day: keep the highest one rep max and add up the volume
                    if (dateStr1.equals(dateStr2)) {
                        if (oneRmEntries.get(index - 1).c() < exrsOneRM) {
                            oneRmEntries.get(index - 1).e(exrsOneRM);
                        }

                        // Volume is weight × reps summed over the day, e.g. three sets of 10 × 50
                        // give 1500; the one rep max instead keeps the day's highest value.
                        volumeEntries.get(index - 1).e(volumeEntries.get(index - 1).c() + (exrsweight * exrsreps));

                    } else {
                        oneRmEntries.add(new j_2(workoutHourCompleted_, exrsOneRM));
                        volumeEntries.add(new j_2(workoutHourCompleted_, exrsweight * exrsreps));
                    }

                }
            }


            if (oneRmEntries.size() == 1) {
                oneRmxAxis.L(1, true);
                oneRmxAxis.I(24f);
                volumexAxis.L(1, true);
                volumexAxis.I(24f);
            } else {
                oneRmxAxis.I(24f);
                volumexAxis.I(24f);
            }


            // Scans both lists for their smallest and largest c() values, which feed the
            // axis-minimum adjustment below.
            int totalDatasets = oneRmEntries.size();
            float oneRm_lowestx = oneRmEntries.get(0).c();
            float oneRm_highestx = oneRmEntries.get(0).c();

            float volm_lowestx = volumeEntries.get(0).c();
            float volm_highestx = volumeEntries.get(0).c();

            int ddd;
            for (ddd = 0; ddd < totalDatasets; ddd++) {
                if (oneRmEntries.get(ddd).c() < oneRm_lowestx) {
                    oneRm_lowestx = oneRmEntries.get(ddd).c();
                }
                if (oneRmEntries.get(ddd).c() > oneRm_highestx) {
                    oneRm_highestx = oneRmEntries.get(ddd).c();
                }

                if (volumeEntries.get(ddd).c() < volm_lowestx) {
                    volm_lowestx = volumeEntries.get(ddd).c();
                }
                if (volumeEntries.get(ddd).c() > volm_highestx) {
                    volm_highestx = volumeEntries.get(ddd).c();
                }

            }
            // Runs only when there is more than one day of data.
            if (totalDatasets != 1) {

                float oneRm_range = oneRm_highestx - oneRm_lowestx;
                float vol_range = volm_highestx - volm_lowestx;

                // Spread relative to the top value, e.g. values from 90 to 100 give range 10 and
                // ratio 0.1, which is below 0.3, so the minimum becomes 90 - 10 × 0.5 = 85.
                float oneRm_ratio = oneRm_range / oneRm_highestx;
                float volm_ratio = vol_range / volm_highestx;

                // lower the axis minimum when values lie close together
                if (oneRm_ratio < 0.3) {
                    float oneRm_adjustedMin = oneRm_lowestx - (oneRm_range * 0.5f);

                    // The lowered minimum is clamped so it never goes below zero.
                    if (oneRm_adjustedMin < 0) {
                        oneRmleftAxis.G = 0;
                    } else {
                        oneRmleftAxis.G = oneRm_adjustedMin;
                    }
                }

                if (volm_ratio < 0.3) {
                    float volm_adjustedMin = volm_lowestx - (vol_range * 0.5f);

                    if (volm_adjustedMin < 0) {
                        volumeleftAxis.G = 0;
                    } else {
                        volumeleftAxis.G = volm_adjustedMin;
                    }
                }
            }


            // Dataset labels carry the current weight unit, matching the unit the values were
            // converted to above.
            l_2 exrsinfoset1 = new l_2(oneRmEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            exrsinfoset1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            exrsinfoset1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 exrsinfoset2 = new l_2(volumeEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            exrsinfoset2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            exrsinfoset2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            exrsinfoset1.H0(true);
            exrsinfoset1.Q0(true);
            exrsinfoset2.H0(true);
            exrsinfoset2.Q0(true);

            exrsinfoset1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            exrsinfoset2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 oneRmdata = new k_2(exrsinfoset1);
            oneRmChart.setData(oneRmdata);
            oneRmChart.setMaxVisibleValueCount(10); //values on the line are drawn for up to 10 entries
            k_2 volumedata = new k_2(exrsinfoset2);
            volumeChart.setData(volumedata);
            volumeChart.setMaxVisibleValueCount(10);
            // invalidate redraws both charts with the data just set.
            oneRmChart.invalidate();
            volumeChart.invalidate();
        }

        final Button graphBtn = graphbtn;
        final Button historyBtn = historybtn;
        final Button infoBtn = infobtn;
        final LinearLayout graphsLayout = graphslayout;
        final LinearLayout historyLayout_ = historyLayout;
        final LinearLayout infoLayout_ = infoLayout;


        // The three tab buttons each show one of the info, graph and history layouts, hide the
        // other two, and highlight the pressed button while resetting the others.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //showinfo
                graphsLayout.setVisibility(View.GONE);
                historyLayout_.setVisibility(View.GONE);
                infoLayout_.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //showgraph
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout_.setVisibility(View.GONE);
                infoLayout_.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //showhistory
                graphsLayout.setVisibility(View.GONE);
                historyLayout_.setVisibility(View.VISIBLE);
                infoLayout_.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        // Reads the same preference key as the charts, so the history reflects stored data even
        // when the free-user path blanked the chart string.
        String exerciseHistorySharedPrefs = helperUtils.getStringSharedPref(mainname, "n/a");
        String textview;

        if (exerciseHistorySharedPrefs.equals("n/a") | exerciseHistorySharedPrefs.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textview = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Entries are stored oldest first; the copy is reversed so the newest come first, and
            // clone only provides an array of the right length.
            String[] prevRevArray_ = exerciseHistorySharedPrefs.split(";");
            // newest entries first
            String[] prevRevArray = prevRevArray_.clone();
            for (int i = 0; i < prevRevArray_.length; i++) {
                prevRevArray[i] = prevRevArray_[prevRevArray_.length - 1 - i];
            }

            final ArrayList<String> lines = new ArrayList<>();
            // The first header uses the newest entry's date, before the loop starts.
            String p_ind[] = prevRevArray[0].split(":");
            String lastDate = p_ind[0];
            textview = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastDate)) + "</u></b></big><br /><br />";

            int counter = 0;
            // Groups consecutive entries by their formatDateTimeReadable string and stops taking
            // entries after the newest 120. Sets of a group collect newest first in lines and are
            // printed in reverse. For example, stored a and b on day 1 and c on day 2 print as day
            // 2 with Set 1 c, then day 1 with Set 1 a and Set 2 b.
            for (String aPrevRevArray : prevRevArray) {
                if (counter < 120) {
                    counter++;
                    p_ind = aPrevRevArray.split(":");
                    String weightunit;

                    // Each entry's unit label comes from its own stored metric flag when recorded,
                    // otherwise from the current setting, so old entries keep the unit they were
                    // saved in.
                    OverallDataWFloat key = MainWorkouts.overAllWFloat.get(p_ind[0]);
                    if (key != null)
                        weightunit = key.getMetric() ? "kg" : "lb";
                    else
                        weightunit = helperUtils.getWeightUnit();

                    String dateRead = helperUtils.formatDateTimeReadable(Long.valueOf(p_ind[0]));

                    // a new date starts: write out the sets collected for the previous one
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(lastDate)).equals(dateRead)) {
                        for (int i = 0; i < lines.size(); i++) {
                            // Set numbers 10 and up use R.string.tab1 instead of tab2 after the
                            // label.
                            if (i >= 9) {
                                textview = textview + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + (lines.get(lines.size() - 1 - i));
                            } else {
                                textview = textview + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + (lines.get(lines.size() - 1 - i));
                            }
                        }
                        lines.clear();
                        textview = textview + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + dateRead + "</u></b></big><br /><br />";
                    }
                    lines.add("<big>" + p_ind[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(p_ind[2])) + "</big> <small>" + weightunit + "</small><br />");
                    lastDate = p_ind[0];


                }
            }


            // Writes out the last group, which the loop leaves unflushed because no later date
            // follows it.
            for (int i = 0; i < lines.size(); i++) {
                if (i >= 9) {
                    textview = textview + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + (lines.get(lines.size() - 1 - i));
                } else {
                    textview = textview + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + (lines.get(lines.size() - 1 - i));
                }
            }
            lines.clear();

            // The note is added only when more than 120 entries exist, matching the loop's cap.
            if (prevRevArray.length > 120) {
                textview = textview + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // Html.fromHtml turns the built tags and &nbsp; entities into styled text.
        historyTV.setText(Html.fromHtml(textview));


        ImageView backIV = findViewById(R.id.backArrowIV);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroidGif = findViewById(R.id.droidonroidsgif);

        droidonroidGif.setBackgroundResource(droidonroidsgif);

        ImageView diffiIcon = findViewById(R.id.diffiicon);

        TextView insDetails = findViewById(R.id.insdetails);

        TextView addDetails = findViewById(R.id.adddetails);

        TextView mainnameTextView = findViewById(R.id.mainname);
        mainnameTextView.setText(mainname);

        TextView primusclesTextView = findViewById(R.id.primuscles);
        primusclesTextView.setText(primuscles);

        TextView secmusclesTextView = findViewById(R.id.secmuscles);
        secmusclesTextView.setText(secmuscles);

        // Each related-exercise image opens that exercise's screen with the same reuse flags as
        // the upgrade buttons.
        ImageView relatedbutone = findViewById(R.id.relbutone);
        relatedbutone.setBackgroundResource(R.drawable.subquadboxjump);
        relatedbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woboxjump.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        TextView reltextone = findViewById(R.id.reltextone);
        reltextone.setText("Box Jump");

        ImageView relatedbuttwo = findViewById(R.id.relbuttwo);
        relatedbuttwo.setBackgroundResource(R.drawable.subquadbarbellfrontsquat);
        relatedbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wobarbellfrontsquat.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        TextView reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("Barbell Front Squat");

        insDetails.setText(insdetails);

        addDetails.setText(adddetails);

        diffiIcon.setImageResource(diffiicon);


        // Must be set before the add button can open the dialog, because the dialog's adapters are
        // built with this field.
        context = this;
        ImageView addtowobtn = findViewById(R.id.addtowobtn);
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
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(adViewParentLayout);
        }
    }
}
