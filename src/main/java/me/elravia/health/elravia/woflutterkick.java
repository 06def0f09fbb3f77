/*
 * Shows one exercise's detail screen with three panels (instructions, progress charts and a text
 * history) and lets the user add the exercise to a custom workout. onCreate picks the pro or free
 * layout, then reads the exercise's saved history string from shared preferences under mainname.
 * For pro users that string is folded into one point per day for two charts, and for every user it
 * is rendered as grouped HTML in the history panel. Adding to a workout is a two-step dialog whose
 * callbacks share the chosen workout key in woname and three parallel set lists, which the save
 * handler joins into ';'-separated strings. The context field is assigned late in onCreate but
 * read only by the dialog, which opens on a button press after onCreate has returned.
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

public class woflutterkick extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Handed to the dialog's list adapters; it is null until the end of onCreate, which is reached
     * before the add button can be pressed.
     */
    private Activity context;
    /**
     * Adapter for the second dialog step, created only when a workout is picked, so the add-set
     * handler, whose button sits on that step's view, finds it set.
     */
    private EditExerciseListAdapter empl;
    /**
     * Key of the custom workout chosen in step one; the list click writes it and the save handler
     * reads it.
     */
    private String woname;
    /**
     * Serves as the shared-preference key for this exercise's history, as the displayed name and
     * as the name matched against helperUtils.maintitle when saving.
     */
    private final String mainname = "Flutter Kicks";
    /**
     * Static texts for the info panel, put into their views near the end of onCreate.
     */
    private final String primuscles = "Abdominals, Hip Flexor";
    private final String secmuscles = "Obliques";
    private final String insdetails = "1. Lie down with your back against the floor. Fully extend your arms with your palms facing down.\n\n2. Lift your legs up slightly keeping a small bend in your knees.\n\n3. Now start the exercise by raising one leg up to a 45 degree angle whilst you slightly lower the other leg.\n\n4. Now repeat in the opposite direction.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "Do not move your arms during this exercise - keep them stationary.\n\nRemember to breath during this exercise!\n\nYou can add more resistance by using ankle weights.";
    /**
     * Drawable ids for the info panel: the difficulty icon and the animated exercise image, the
     * same resource the dialog shows in step two.
     */
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subabflutterkicksgif;


    /**
     * Builds one dialog that starts on the workout picker view and, after a valid pick, replaces
     * its content with the set editor view; both views are inflated up front so every listener
     * below can be wired before any choice is made.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View dialogView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog setupDialog = new Dialog(ctx);
        setupDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setupDialog.setContentView(dialogView);
        setupDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        setupDialog.show();

        // Only workouts whose difficulty equals "Custom" are offered; an empty result shows the
        // helper text instead.
        ArrayList<String> mycworkoutlist = new ArrayList<>();

        for (String tempkey : MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(tempkey).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(tempkey);
            }
        }

        Button cancel_setup_edit_workout = dialogView.findViewById(R.id.closeBtn);
        TextView noworkoutstv = dialogView.findViewById(R.id.exerciseToWoHelperTv);
        ListView alertListView = dialogView.findViewById(R.id.exercisetowolistv);

        View dialogView2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editWeightTv = dialogView2.findViewById(R.id.editExerciseWeightDisplayTv);
        editWeightTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists, one entry per set, seeded with a single blank set; every add
        // appends to all three, so their sizes stay equal, which the save handler relies on when
        // it uses listsets.size() as the set count next to the joined reps and weights.
        final ArrayList<String> listsets = new ArrayList<>();
        final ArrayList<Integer> listreps = new ArrayList<>();
        final ArrayList<Float> listweight = new ArrayList<>();
        listsets.add("#");
        listreps.add(0);
        listweight.add(0f);


        TextView workoutnametextview = dialogView2.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = dialogView2.findViewById(R.id.exerciseIV);
        TextView exerciseNametv = dialogView2.findViewById(R.id.exerciseNametv);

        ListView listView = dialogView2.findViewById(R.id.exercisetowoListView);
        Button cancelSetupEditWorkout2 = dialogView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = dialogView2.findViewById(R.id.editAddSetBtn);
        Button saveEditExercise = dialogView2.findViewById(R.id.saveEditExerciseBtn);
        CheckBox supersetCb = dialogView2.findViewById(R.id.supersetcheckbox);
        EditText supersetEditText = dialogView2.findViewById(R.id.supersetEditText);

        alertListView.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        if (mycworkoutlist.isEmpty()) {
            noworkoutstv.setVisibility(View.VISIBLE);
        } else {
            noworkoutstv.setVisibility(View.INVISIBLE);
        }

        alertListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen key is kept in the field so save can still find the workout after the
                // dialog view has been swapped.
                woname = mycworkoutlist.get(position);

                // Free users are stopped once the chosen workout already holds 12 or more
                // exercises; pro users skip the check, and the editor view is shown only when the
                // check passes.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // The ".custom" suffix is stripped only for display; woname keeps the full
                    // key.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subabflutterkicksgif);
                    exerciseNametv.setText(mainname);
                    empl = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), listsets, listreps, listweight);
                    listView.setAdapter(empl);
                    // Swapping the content view in place keeps the same dialog, so the step-two
                    // cancel and save buttons dismiss it directly.
                    setupDialog.setContentView(dialogView2);
                }

            }
        });

        cancel_setup_edit_workout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupDialog.dismiss();
            }
        });

        saveEditExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards the substring calls below, which would throw on an empty string if there
                // were no sets.
                if (!listsets.isEmpty()) {

                    String savereps = "", saveweights = "", supersetText = null;
                    int exerciseid = 0;

                    // Joins the reps with ';' and drops the trailing separator; e.g. reps [10, 8]
                    // become "10;8", and weights [20.0, 22.5] become "20.0;22.5" the same way.
                    for (int i2 = 0; i2 < listreps.size(); i2++) {
                        savereps += (String.valueOf(listreps.get(i2)) + ";");
                    }
                    savereps = savereps.substring(0, savereps.length() - 1);

                    for (int i3 = 0; i3 < listweight.size(); i3++) {
                        saveweights += (String.valueOf(listweight.get(i3)) + ";");
                    }
                    saveweights = saveweights.substring(0, saveweights.length() - 1);

                    // Superset text is passed on only while the box is ticked; otherwise null is
                    // saved.
                    if (supersetCb.isChecked()) {

                        supersetText = supersetEditText.getText().toString();
                    }


                    // Finds this exercise's index in the shared title table to fetch its image and
                    // class; if the name is absent the index stays 0.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            exerciseid = i;
                            break;
                        }
                    }

                    // The set count comes from listsets.size(), image and class are read at
                    // exerciseid from helperUtils' arrays, and the two arguments after the class
                    // are null.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, listsets.size(), savereps, saveweights, helperUtils.imgid[exerciseid], helperUtils.exerciseClass[exerciseid], null, null, supersetText);

                    //We need to update the list view in background watching
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }



                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, listsets.size(), savereps, saveweights, supersetText);

                    // Dismissal and the confirmation happen only after saving and logging; with no
                    // sets the else branch leaves the dialog open.
                    setupDialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        // Appends a blank set to all three lists together and refreshes the editor; hiding the
        // keyboard is best effort and any exception there is ignored.
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listsets.add("#");
                listreps.add(0);
                listweight.add(0f);
                empl.notifyDataSetChanged();
                try {
                    InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });

        // Unticking hides the field and clears it, so text typed before unticking is not carried
        // into a later save.
        supersetCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();

                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelSetupEditWorkout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupDialog.dismiss();
            }
        });

    }

    /**
     * Sets up the screen in this order: layout by pro status, chart styling, chart data from
     * history (pro only), tab switching, text history for every user, static exercise info, and
     * the add-to-workout button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro status picks the layout; the free one also holds the two upgrade buttons looked up
        // further down.
        if (helperUtils.isPro){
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


        TextView historyTV = findViewById(R.id.historyTV);

        LineChart OneRMGraphLayout = findViewById(R.id.oneRMGraph);
        LineChart VolumeGraphLayout = findViewById(R.id.volumeGraph);
        // enable touch gestures
        OneRMGraphLayout.setTouchEnabled(true);
        OneRMGraphLayout.getDescription().g(false);
        OneRMGraphLayout.setNoDataText("Not enough data - complete some more workouts.");
        OneRMGraphLayout.setNoDataTextColor(Color.RED);
        OneRMGraphLayout.setHighlightPerDragEnabled(true);

        // Both charts get the same x-axis setup; x values are whole hours since the epoch, which
        // the formatter below turns back into dates.
        h_2 xAxis = OneRMGraphLayout.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);

        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                // Converts the hour count back to milliseconds and prints day and short month in
                // the device time zone; e.g. a value of 24 becomes 86,400,000 ms before
                // formatting.
                SimpleDateFormat mDateFormat = new SimpleDateFormat("dd MMM");
                mDateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mDateFormat.format(new Date(millis));

            }
        });

        i_2 leftAxis = OneRMGraphLayout.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));


        i_2 rightAxis = OneRMGraphLayout.getAxisRight();
        rightAxis.g(false);


        // The volume chart repeats the one-rep-max chart's styling step for step.
        VolumeGraphLayout.setTouchEnabled(true);
        VolumeGraphLayout.getDescription().g(false);
        VolumeGraphLayout.setNoDataText("Not enough data - complete some more workouts.");
        VolumeGraphLayout.setNoDataTextColor(Color.RED);
        VolumeGraphLayout.setHighlightPerDragEnabled(true);

        h_2 xAxisV = VolumeGraphLayout.getXAxis();
        xAxisV.N(3f);
        xAxisV.M(3f);
        xAxisV.S(h_2.a_2.BOTTOM);
        xAxisV.i(10f);
        xAxisV.G(true);
        xAxisV.H(false);
        xAxisV.h(Color.rgb(155, 92, 156));
        xAxisV.F(true);

        xAxisV.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat mDateFormat = new SimpleDateFormat("dd MMM");
                mDateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mDateFormat.format(new Date(millis));

            }
        });

        i_2 leftAxisV = VolumeGraphLayout.getAxisLeft();
        leftAxisV.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisV.H(true);
        leftAxisV.J(true);
        leftAxisV.E(0f);
        leftAxisV.j(0f);
        leftAxisV.h(Color.rgb(155, 92, 116));


        i_2 rightAxisV = VolumeGraphLayout.getAxisRight();
        rightAxisV.g(false);

        // Parallel point lists: index i of each list describes the same day.
        ArrayList<j_2> oneRMEntries = new ArrayList();
        ArrayList<j_2> volumeEntries = new ArrayList();


        // hdata stays empty for free users, so the chart block below is skipped for them.
        String hdata = "", hd = helperUtils.getStringSharedPref(mainname, "n/a");

        if (helperUtils.isPro) {
            hdata = hd;
        } else {
            // Free layout: both upgrade buttons open the purchase screen, and the charts are
            // hidden.
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent upgradee = new Intent(v.getContext(), BuyPro.class);
                    upgradee.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(upgradee);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent upgradee = new Intent(v.getContext(), BuyPro.class);
                    upgradee.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(upgradee);
                }
            });
            // Hidden with INVISIBLE, so the charts keep their space in the layout.
            VolumeGraphLayout.setVisibility(View.INVISIBLE);
            OneRMGraphLayout.setVisibility(View.INVISIBLE);

        }

        // Each ';'-separated record reads "millis:reps:weight"; a missing preference ("n/a") or an
        // empty one yields no chart data.
        if (!(hdata.equals("n/a") | hdata.equals(""))) {
            String[] datePairs = hdata.split(";");
            for (String pair : datePairs) {
                String[] datelist = pair.split(":");
                Long dateInMillis = Long.valueOf(datelist[0]);
                int repsFromMillis = Integer.valueOf(datelist[1]);
                Float weightFromMillis = Float.valueOf(datelist[2]);

                // The unit flag comes from the overall entry keyed by the same millis string,
                // falling back to the current setting; non-metric weights are divided by
                // metricConversion so all records share one scale before the estimate.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(datelist[0]);
                Boolean tempbool;
                if (odwf != null) {
                    tempbool = odwf.getMetric();
                } else {
                    tempbool = helperUtils.isMetric;
                }

                if (!tempbool){
                    weightFromMillis = weightFromMillis / helperUtils.metricConversion;
                }


                // The estimated one-rep max is weight × (reps / 30 + 1) above one rep; e.g. 100 ×
                // 10 reps gives 100 × 1.333 ≈ 133.3. One rep gives the weight itself, and zero or
                // fewer gives 0.
                Float oneRmWeight;
                if (repsFromMillis > 1){
                    oneRmWeight = weightFromMillis * ((repsFromMillis / (float)30) + 1);
                } else if (repsFromMillis == 1){
                    oneRmWeight = weightFromMillis;
                } else {
                    oneRmWeight = (float)0;
                }

                // Scales the estimate and the set weight back to the display unit when the app is
                // not in metric mode.
                if (!helperUtils.isMetric){
                    oneRmWeight = oneRmWeight * helperUtils.metricConversion;
                    weightFromMillis = weightFromMillis * helperUtils.metricConversion;
                }


                // Pins the time to 22:59:59.999 local before the division below, so every record
                // from the same local day maps to the same x value.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(dateInMillis));

                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);

                // Dividing by 1000, 60 and 60 gives whole hours since the epoch, the unit the
                // x-axis formatter expects.
                dateInMillis = (cal.getTimeInMillis() / 1000 / 60 / 60);

                int earliesPtSize = oneRMEntries.size();

                // Points are merged per day against the last point only. A record on the same
                // yyyyMMdd date as the last point raises that point's one-rep figure if larger and
                // adds to its volume; otherwise a new point is appended. E.g. sets of 100×10 and
                // 100×8 on one day give one point with one-rep 133.3 and volume 1800. Same-day
                // records separated by another day's record stay separate points.
                if (oneRMEntries.size() == 0){
                    oneRMEntries.add(new j_2(dateInMillis, oneRmWeight));
                    volumeEntries.add(new j_2(dateInMillis, weightFromMillis * repsFromMillis));

                } else {

                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
                    sdf1.setTimeZone(TimeZone.getDefault());
                    // Multiplying the hour count back to milliseconds lets both x values be
                    // formatted as calendar dates for the comparison.
                    String dateString = sdf1.format(new Date(dateInMillis * 60 * 60 * 1000));
                    String dateEntry = sdf1.format(new Date((long)oneRMEntries.get(earliesPtSize-1).f() * 60 * 60 * 1000));

                    if (dateString.equals(dateEntry)){

                        if (oneRMEntries.get(earliesPtSize-1).c() < oneRmWeight){
                            oneRMEntries.get(earliesPtSize-1).e(oneRmWeight);
                        }
                        volumeEntries.get(earliesPtSize-1).e(volumeEntries.get(earliesPtSize-1).c() + (weightFromMillis * repsFromMillis));

                    } else {
                        oneRMEntries.add(new j_2(dateInMillis, oneRmWeight));
                        volumeEntries.add(new j_2(dateInMillis, weightFromMillis * repsFromMillis));
                    }

                }


            }

            if (oneRMEntries.size() == 1){
                xAxis.L(1, true);
                xAxis.I(24f);

                xAxisV.L(1, true);
                xAxisV.I(24f);
            } else {
                xAxis.I(24f);
                xAxisV.I(24f);
            }

            // Scans both point lists together; they always have the same length, because each
            // append and merge above touches both.
            int downloadSize = oneRMEntries.size();

            float minf = (float) oneRMEntries.get(0).c();
            float maxf = (float) oneRMEntries.get(0).c();

            float minfV = (float) volumeEntries.get(0).c();
            float maxfV = (float) volumeEntries.get(0).c();

            for (int i = 0; i < downloadSize; i++) {

                if ((float)(oneRMEntries.get(i).c()) < minf) {
                    minf = (float)oneRMEntries.get(i).c();
                }

                if ((float)(oneRMEntries.get(i).c()) > maxf) {
                    maxf = (float)oneRMEntries.get(i).c();
                }

                if ((float)(volumeEntries.get(i).c()) < minfV) {
                    minfV = (float)volumeEntries.get(i).c();
                }

                if ((float)(volumeEntries.get(i).c()) > maxfV) {
                    maxfV = (float)volumeEntries.get(i).c();
                }
            }

            // With more than one point, a narrow spread sets G: when (max − min) / max is under
            // 0.3, G becomes min − half the spread, floored at 0. E.g. min 120 and max 140 give
            // spread 20 and ratio 0.143, so G = 110. If max is 0 the ratio is NaN, the comparison
            // fails and G is left unchanged.
            if (downloadSize != 1){

                float downloadsDelta = maxf - minf;

                float deltaPercent = (downloadsDelta / maxf);

                if (deltaPercent < 0.3){
                    float rMin = minf - (downloadsDelta * 0.5f);
                    if (rMin < 0){
                        leftAxis.G = 0f;
                    }else {
                        leftAxis.G = rMin;
                    }

                }

                // The volume chart applies the same rule to its own minimum and maximum.
                float downloadsDeltaV = maxfV - minfV;

                float deltaPercentV = (downloadsDeltaV / maxfV);

                if (deltaPercentV < 0.3){
                    float rMinV = minfV - (downloadsDeltaV * 0.5f);
                    if (rMinV < 0){
                        leftAxisV.G = 0f;
                    }else {
                        leftAxisV.G = rMinV;
                    }

                }

            }

            // Legends carry the current weight unit; each dataset is styled, wrapped and handed to
            // its chart, and invalidate() then makes both charts redraw.
            l_2 oneRMDataset = new l_2(oneRMEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());

            oneRMDataset.F0(androidx.core.content.ContextCompat.getColor(this,R.color.colorPrimary));
            oneRMDataset.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

            l_2 volumeDataset = new l_2(volumeEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());

            volumeDataset.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
            volumeDataset.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));
            oneRMDataset.H0(true);
            oneRMDataset.Q0(true);

            volumeDataset.H0(true);
            volumeDataset.Q0(true);

            int blue = androidx.core.content.ContextCompat.getColor(this,R.color.holo_blue_dark);
            oneRMDataset.P0(blue);

            int red = androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark);
            volumeDataset.P0(red);

            k_2 ld = new k_2(oneRMDataset);
            OneRMGraphLayout.setData(ld);
            OneRMGraphLayout.setMaxVisibleValueCount(10);

            k_2 ldv = new k_2(volumeDataset);
            VolumeGraphLayout.setData(ldv);
            VolumeGraphLayout.setMaxVisibleValueCount(10);

            OneRMGraphLayout.invalidate();
            VolumeGraphLayout.invalidate();
        }

        // Each of the three tab buttons shows its own panel, hides the other two with GONE, paints
        // its own background the darker blue and resets the other two.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                ((Button) v).setBackgroundColor(Color.rgb(109, 175, 255));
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

                ((Button) v).setBackgroundColor(Color.rgb(109, 175, 255));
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

                ((Button) v).setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });


        // The history text is built for every user from the same preference, independent of the
        // pro check above.
        String meh = helperUtils.getStringSharedPref(mainname, "n/a");
        String compare = "";
        if (meh.equals("n/a") | meh.equals("")) {

            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // A missing or empty history shows a centred placeholder instead of a list.
            compare += "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

        } else {

            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Records are reversed so the last stored record is listed first; its date header is
            // written before the loop, so the first record does not trigger a group change.
            String[] newmhy = meh.split(";");
            String[] reverseOrder = new String[newmhy.length];
            for (int i = 0; i < newmhy.length; i++) {
                reverseOrder[i] = newmhy[newmhy.length - 1 - i];
            }

            String currentDate;
            ArrayList<String> templist = new ArrayList<>();
            String[] firstIteration = reverseOrder[0].split(":");
            currentDate = firstIteration[0];

            compare += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>" + ">" + "&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(currentDate)) + "</u>" + "</b></big>" + "<br /><br />";
            int maxresults = 0;
            int maxint = 120;

            for (int i = 0; i < newmhy.length; i++) {
                String listval = reverseOrder[i];

                // At most maxint sets are added. Later records are still iterated but skipped,
                // and the note after the loop reports the cap.
                if (maxresults < maxint) {
                    String[] parts = listval.split(":");

                    // The unit label comes from the record's own overall entry when one exists,
                    // otherwise from the current setting.
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(parts[0]);
                    String extra;

                    if (odwf != null) {
                        if (odwf.getMetric()) {
                            extra = "kg";
                        } else {
                            extra = "lb";
                        }
                    } else {
                        extra = helperUtils.getWeightUnit();
                    }

                    String setsString = parts[1];
                    String newDate = helperUtils.formatDateTimeReadable(Long.valueOf(parts[0]));
                    String prevDate = helperUtils.formatDateTimeReadable(Long.valueOf(currentDate));

                    // Dates are compared in their readable form, so grouping follows that format;
                    // on a change, the sets collected for the previous date are written out before
                    // the new date's header.
                    if (!prevDate.equals(newDate)) {
                        // The collected sets are written from the end of templist backwards,
                        // undoing the reversal within a day, and numbered from 1; from Set 10 on,
                        // the tab1 string resource replaces tab2 as the separator.
                        for (int iii = 0; iii < templist.size(); iii++) {

                            if (iii >= 9){
                                compare += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (iii + 1) + getString(R.string.tab1) + templist.get(templist.size() - 1 - iii);
                            } else {
                                compare += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (iii + 1) + getString(R.string.tab2) + templist.get(templist.size() - 1 - iii);
                            }

                        }

                        templist.clear();

                        compare += "<br />" + "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>" + ">" + "&nbsp;&nbsp;<u>" + newDate + "</u>" + "</b></big>" + "<br /><br />";
                    }

                    // Each set reads "reps x weight unit", with the weight passed through
                    // round3toString.
                    templist.add("<big>" + setsString + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(parts[2])) + "</big>" + " <small>" + extra + "</small>" + "<br />");
                    currentDate = parts[0];

                    maxresults += 1;
                }
            }

            // Flushes the last date's sets, which the loop leaves pending because no later date
            // change writes them.
            for (int iii = 0; iii < templist.size(); iii++) {

                if (iii >= 9){
                    compare += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (iii + 1) + getString(R.string.tab1) + templist.get(templist.size() - 1 - iii);
                } else {
                    compare += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (iii + 1) + getString(R.string.tab2) + templist.get(templist.size() - 1 - iii);
                }

            }

            templist.clear();

            // Counts all records, not just the shown ones, so the note appears whenever more than
            // 120 exist.
            if (newmhy.length > maxint) {
                compare += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + maxint + " results)" + "<br />";
            }

        }

        // The accumulated string is parsed as HTML so the tags and non-breaking spaces above take
        // effect.
        historyTV.setText(Html.fromHtml(compare));

        ImageView backarrow = findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView gifTextView = findViewById(R.id.droidonroidsgif);
        gifTextView.setBackgroundResource(droidonroidsgif);

        ImageView diffiIcon = findViewById(R.id.diffiicon);
        TextView insDetails = findViewById(R.id.insdetails);
        TextView addDetails = findViewById(R.id.adddetails);
        TextView mainName = findViewById(R.id.mainname);
        TextView priMuscles = findViewById(R.id.primuscles);
        TextView secMuscles = findViewById(R.id.secmuscles);

        mainName.setText(mainname);
        priMuscles.setText(primuscles);
        secMuscles.setText(secmuscles);

        // Each of the two related exercises opens its own screen; CLEAR_TOP with SINGLE_TOP reuses
        // an instance already in the task instead of stacking a new one.
        ImageView relexeone = findViewById(R.id.relbutone);
        relexeone.setBackgroundResource(R.drawable.subabhangingkneeraise);
        relexeone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent checkExercise = new Intent(view.getContext(), wohangingkneeraise.class);
                checkExercise.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(checkExercise);
            }
        });

        TextView relnameone = findViewById(R.id.reltextone);
        relnameone.setText("Hanging Knee Raise");

        ImageView relexetwo = findViewById(R.id.relbuttwo);
        relexetwo.setBackgroundResource(R.drawable.subabelbowplank);
        relexetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent checkExercise = new Intent(view.getContext(), woelbowplank.class);
                checkExercise.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(checkExercise);
            }
        });

        TextView relnametwo = findViewById(R.id.reltexttwo);
        relnametwo.setText("Elbow Plank");

        insDetails.setText(insdetails);
        addDetails.setText(adddetails);
        diffiIcon.setImageResource(diffiicon);

        // Assigned only here, after the views are set up; the dialog that reads it can open only
        // from the button wired just below.
        context = this;

        ImageView addexercisebtn = findViewById(R.id.addtowobtn);

        addexercisebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

    }

    /**
     * Runs on every resume: sets menuState to 2, rebuilds the main menu and, for free users,
     * places an ad in the ad container.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout ll = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)this.getApplication()).placeAd(ll);
        }
    }
}
