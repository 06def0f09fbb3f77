/*
 * Shows one exercise's detail screen with three switchable panels: instructions and muscles, two
 * progress charts, and a text history. The charts and the history are both built in onCreate from
 * one string saved in shared preferences under the exercise name, read as semicolon-separated
 * entries of the form millis:reps:weight. The charts reduce the entries to one point per local
 * day, while the history lists them grouped by day, newest day first. A two-step dialog appends
 * this exercise, with a list of sets, to a custom workout in MainWorkouts.workoutsMap and then
 * writes the map to file. Free users get upgrade buttons and an ad instead of charts, and a limit
 * of twelve exercises per custom workout.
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

public class womuscleup extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Name of the workout picked in the dialog's first step. The item click handler sets it and
     * the save button reads it later, so saving relies on a workout having been picked first.
     */
    private String woname;
    /**
     * Created when a workout is picked, over the same set, rep and weight lists the dialog owns.
     * The add-set button can therefore append to those lists and only needs to notify this
     * adapter.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Holds this activity for the two list adapters in the dialog; it is null until onCreate
     * assigns it.
     */
    private Activity context;

    /**
     * Serves as the shared-preference key for saved stats, as the displayed title, as the exercise
     * name written into a workout, and as the lookup key in helperUtils.maintitle. Changing it
     * detaches the screen from stats already saved under the old name.
     */
    private final String mainname = "Muscle Up";
    private final String primuscles = "Lats, Middle Back, Shoulders, Triceps, Chest";
    private final String secmuscles = "Biceps, Forearms";
    private final String insdetails = "1. Hang from a pull-up bar and have your thumbs positioned on top of the bar.\n\n" +
            "2. Pull yourself up by bringing your chin towards the bar.\n\n" +
            "3. Transition from a pull-up to a dip by rolling your chest over the bar.\n\n" +
            "4. Perform the dip by pressing your hands down and driving your body upwards.\n\n" +
            "5. Lower yourself down.\n\n" +
            "6. Repeat for the required number of repetitions.";
    private final String adddetails = "The muscle up is a difficult move to master and is usually taught in progressions.\n\n" +
            "This can be dangerous to perform without the proper training or technique.";
    private final int diffiicon = R.drawable.vharddif;
    /**
     * Shown both in the info panel and in the dialog's second step.
     */
    private final int droidonroidsgif = R.drawable.sublatsmuscleupsgif;

    /**
     * Builds a dialog in two steps that share one Dialog. Step one lists custom workouts, and
     * picking one swaps the content view to step two, where sets are edited and saved. Views for
     * both steps are inflated up front so the listeners below can close over them.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View ete_part_one_ll = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        // A window feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ete_part_one_ll);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();

        // Gather custom workouts into list
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is exactly "Custom" are offered. The map key itself is
        // the list item, so any ".custom" suffix stays in woname and is stripped only for the
        // step-two title.
        for (String woName : MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(woName).getDifficulty().equals("Custom")){
                mycworkoutlist.add(woName);
            }
        }

        // Part one of the dialog. Select workout.
        final Button closeBtn = ete_part_one_ll.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = ete_part_one_ll.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = ete_part_one_ll.findViewById(R.id.exercisetowolistv);

        // part two of the dialog. Declare the list to append too.Edit sets per exercise  ---------------------
        final View ete_part_two_ll = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView editExerciseWeightDisplayTv = ete_part_two_ll.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one element per row in step two. They are created once per
        // dialog and handed to the adapter, so rows added by the add-set button are exactly what
        // the save button reads.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // add the first list object (it will appear static "#", Reps, "weight").
        editSets.add("#");
        // This header row lives in the lists, so every count and joined string built at save time
        // includes it as its first element. For a header plus two sets of 8 and 5 reps, the saved
        // set count is 3 and the reps string is "0;8;5".
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = ete_part_two_ll.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = ete_part_two_ll.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = ete_part_two_ll.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = ete_part_two_ll.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = ete_part_two_ll.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = ete_part_two_ll.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = ete_part_two_ll.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = ete_part_two_ll.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = ete_part_two_ll.findViewById(R.id.supersetEditText);

        // Uses the activity field rather than the ctx parameter, which is why the field must
        // already be set when this dialog opens.
        final exercisetoworkoutlistadapter exercisetoworkoutlistadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolistv.setAdapter(exercisetoworkoutlistadapter);

        // With no custom workouts, step one would be an empty list, so the helper text is shown
        // instead. INVISIBLE rather than GONE keeps its space in the layout either way.
        if (mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Kept in a field because the save handler, created separately, needs the same
                // full key.
                woname = mycworkoutlist.get(position);

                // Free users cannot add to a workout that already holds 12 or more exercises. In
                // that case the dialog stays on step one and the event is logged with the workout
                // name and the limit.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);

                } else {
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);

                    // A fresh adapter is made on each pick, but it works over the same three
                    // lists.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replacing the content view moves the same Dialog to step two without
                    // dismissing it, so the shared lists and listeners stay in effect.
                    dialog.setContentView(ete_part_two_ll);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editSets.size() != 0) {
                    String reps = "";
                    // Reps are joined with ";" one row at a time, header included. The substring
                    // below then cuts off the trailing separator; it relies on the loop having
                    // added at least one value.
                    for (int j = 0; j < editReps.size(); j++){
                        reps = reps + String.valueOf(editReps.get(j)) + ";";
                    }
                    reps = reps.substring(0, reps.length() - 1);

                    // Weights are joined the same way. String.valueOf on a Float always prints a
                    // decimal part, so weights 0, 20 and 22.5 become "0.0;20.0;22.5".
                    String weights = "";
                    for (int j = 0; j < editWeight.size(); j++){
                        weights = weights + String.valueOf(editWeight.get(j)) + ";";
                    }
                    weights = weights.substring(0, weights.length() - 1);

                    // Null means no superset. When the box is checked, the text is saved exactly
                    // as typed, even if it is empty.
                    String supersetText = null;
                    if (supersetcheckbox.isChecked()){
                        supersetText = supersetEditText.getText().toString();
                    }

                    // grab the position of the name in maintitle in order to get the right image
                    int arrayposition = 0;
                    // Finds this exercise's index in maintitle to pick its image and class from
                    // the parallel arrays. If the name is not found, the index stays 0 and the
                    // first entry's image and class are used.
                    for (int j = 0; j < helperUtils.maintitle.length; j++){
                        if (helperUtils.maintitle[j].equals(mainname)){
                            arrayposition = j;
                            break;
                        }
                    }

                    // The workout is looked up by woname when saving and edited in place.
                    // Afterwards the MainWorkouts list is refreshed if it exists, and the whole
                    // map is written to file.
                    MainWorkouts.workoutsMap.get(woname)
                            .addExerciseAndDataToWorkout(
                                    mainname,
                                    editSets.size(),
                                    reps,
                                    weights,
                                    helperUtils.imgid[arrayposition],
                                    helperUtils.exerciseClass[arrayposition],
                                    null, // not time data
                                    null, // not time data
                                    supersetText
                            );

                    if (MainWorkouts.mcwl != null)
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    // Logged after saving, with the same values that were written.
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), reps, weights, supersetText);

                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each new row starts at 0 reps and 0 weight and goes after the header and the
                // existing rows.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);

                // The adapter is created before step two becomes visible, so it is already set by
                // the time this button can be pressed.
                editExerciseListAdapter.notifyDataSetChanged();

                try {
                    // Hides any keyboard an earlier row may have opened. Failures are ignored
                    // because they only affect the keyboard.
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {}
            }
        });

        //superset checkbox
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Focus moves to the field so the superset text can be typed at once. Unchecking
                // clears the field, so checking the box again starts from empty text.
                if (isChecked){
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

    /**
     * Builds the whole screen in one pass. It picks the pro or free layout, configures both
     * charts, fills them from the saved stats, wires the tab buttons, renders the history, and
     * fills the info panel from the constant fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must contain the view ids looked up below. The free layout must also
        // contain upgrade1 and upgrade2.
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

        final TextView historyTV = findViewById(R.id.historyTV);

        final LineChart strengthChart = findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = findViewById(R.id.volumeGraph);

        // The strength and volume charts get identical setup; they differ only in their data and
        // colors.
        strengthChart.setTouchEnabled(true);
        strengthChart.getDescription().g(false);
        strengthChart.setNoDataText("Not enough data - complete some more workouts.");
        strengthChart.setNoDataTextColor(Color.RED);
        strengthChart.setHighlightPerDragEnabled(true);

        final h_2 xAxis1 = strengthChart.getXAxis();
        xAxis1.N(3f);
        xAxis1.M(3f);
        xAxis1.S(h_2.a_2.BOTTOM);
        xAxis1.i(10f);
        xAxis1.G(true);
        xAxis1.H(false);
        xAxis1.h(Color.rgb(155, 92, 156));
        xAxis1.F(true);
        xAxis1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // X values are hours since the epoch (see the rounding further down), so they are
                // turned back into millis before being formatted as local day and short month. A
                // new SimpleDateFormat is created on each call because SimpleDateFormat instances
                // are not thread-safe to share.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long valueLong = TimeUnit.HOURS.toMillis((long) value);

                return sdf.format(new Date(valueLong));
            }
        });

        final i_2 leftAxis1 = strengthChart.getAxisLeft();
        leftAxis1.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis1.H(true);
        leftAxis1.J(true);
        leftAxis1.E(0f);
        leftAxis1.j(0f);
        leftAxis1.h(Color.rgb(155, 92, 116));

        strengthChart.getAxisRight().g(false);

        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        final h_2 xAxis2 = volumeChart.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Same conversion from hours to a local day and month as the strength chart's
                // formatter.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long valueLong = TimeUnit.HOURS.toMillis((long) value);

                return sdf.format(new Date(valueLong));
            }
        });

        final i_2 leftAxis2 = volumeChart.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));
        volumeChart.getAxisRight().g(false);

        // These lists always grow together, so index i refers to the same day in both. The min/max
        // loop and the merge step rely on their equal sizes.
        final ArrayList<j_2> strengthDataValues = new ArrayList<>();
        final ArrayList<j_2> volumeDataValues = new ArrayList<>();

        // Returns "n/a" when nothing has ever been saved for this exercise.
        String savedStats = helperUtils.getStringSharedPref(mainname, "n/a");
        // For free users both charts are hidden and the stats string is blanked, so the chart
        // parsing below is skipped entirely.
        if (!helperUtils.isPro){
            final Button upgrade1 = findViewById(R.id.upgrade1);
            final Button upgrade2 = findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent buyProIntent = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP together with SINGLE_TOP brings an existing BuyPro instance to the
                    // front instead of stacking a new one.
                    buyProIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buyProIntent);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent buyProIntent = new Intent(view.getContext(), BuyPro.class);
                    buyProIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buyProIntent);
                }
            });

            volumeChart.setVisibility(View.INVISIBLE);
            strengthChart.setVisibility(View.INVISIBLE);
            savedStats = "";
        }


        // pull and setup graph data
        if (!(savedStats.equals("n/a") | savedStats.equals(""))){
            // split by ";"
            final String[] savedArray = savedStats.split(";");

            // Every entry must split into three numeric parts: millis, reps and weight. The
            // parsing has no fallback for malformed entries.
            for (String entry : savedArray) {
                final String[] statDetail = entry.split(":");
                Long dateTimeInMillis = Long.valueOf(statDetail[0]);
                final int stReps = Integer.valueOf(statDetail[1]);
                Float oneRMWeight = Float.valueOf(statDetail[2]);

                // The unit system in use when the set was logged is looked up by the same millis
                // string. If there is no record, the current setting is assumed.
                final OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(statDetail[0]);
                boolean isMetricAtTheTime;
                if (overallDataWFloat == null){
                    isMetricAtTheTime = helperUtils.isMetric;
                } else {
                    isMetricAtTheTime = overallDataWFloat.getMetric();
                }

                // If it wasn't metric at the time, convert to kg
                if (!isMetricAtTheTime){
                    // Weights logged while lb was set are converted to kg, so the formula below
                    // always works in kg.
                    oneRMWeight = oneRMWeight / helperUtils.metricConversion;
                }

                Float oneRepMaxWeightDisplay;
                if (stReps > 1){
                    // Epley example: 20 kg for 10 reps gives 20 × (1 + 10/30) ≈ 26.7 kg. One rep
                    // is used as is, and zero or negative reps give 0, so an empty set still adds
                    // a point at zero.
                    oneRepMaxWeightDisplay = oneRMWeight * (1 + (stReps / 30f)); // epley formula
                } else if (stReps == 1){
                    oneRepMaxWeightDisplay = oneRMWeight;
                } else {
                    oneRepMaxWeightDisplay = 0f;
                }

                // One rep max from above is in kg. If the current system is lb, convert
                if (!helperUtils.isMetric) {
                    oneRepMaxWeightDisplay = oneRepMaxWeightDisplay * helperUtils.metricConversion;
                    // Converting the set weight as well keeps the volume (weight times reps) in
                    // the same unit as the strength line.
                    oneRMWeight = oneRMWeight * helperUtils.metricConversion; //this is used for volume.
                }

                // limit data points to one per day (all sessions added at 22:59:59 during this process)
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                // Moves the full time to 22:59:59.999 local time on that
                // day. Every session on one calendar day then gets the same x value, and the day
                // cannot shift when the value is formatted back. The result is in hours since the
                // epoch, not millis, despite the variable name.
                cal.setTime(new Date(dateTimeInMillis));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                long roundedTimeMillis = cal.getTimeInMillis() / 1000 / 60 / 60;

                boolean hasBeenAdded = false;

                int dataArraysize;
                // Only the newest point is compared, so sessions from one day merge only when they
                // are next to each other in the saved order.
                dataArraysize = strengthDataValues.size();
                if (strengthDataValues.size() == 0){
                    strengthDataValues.add(new j_2((float)roundedTimeMillis, oneRepMaxWeightDisplay));
                    volumeDataValues.add(new j_2((float)roundedTimeMillis, (oneRMWeight * stReps)));
                } else {
                    // Keep the highest strength value for the day, add up all volume.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    formatter.setTimeZone(TimeZone.getDefault());
                    // Both hour values are turned back into millis and formatted as local
                    // yyyyMMdd, so two sessions match by calendar day rather than by exact time.
                    String strengthDate1 = formatter.format(new Date(roundedTimeMillis * 60 * 60 * 1000));
                    String strengthDate2 = formatter.format(new Date((long) strengthDataValues.get(dataArraysize - 1).f() * 60 * 60 * 1000));

                    if (strengthDate1.equals(strengthDate2)){
                        hasBeenAdded = true;
                        // Example: sets giving 26.7 and 24 on one day leave that day's strength at
                        // 26.7, while volumes of 200 and 160 add up to 360.
                        if (strengthDataValues.get(dataArraysize - 1).c() < oneRepMaxWeightDisplay){
                            strengthDataValues.get(dataArraysize - 1).e(oneRepMaxWeightDisplay);
                        }
                        volumeDataValues.get(dataArraysize - 1).e(volumeDataValues.get(dataArraysize - 1).c() + (oneRMWeight * stReps));
                    }
                    if (!hasBeenAdded){
                        strengthDataValues.add(new j_2((float)roundedTimeMillis, oneRepMaxWeightDisplay));
                        volumeDataValues.add(new j_2((float)roundedTimeMillis, (oneRMWeight * stReps)));
                    }
                }
            }

            if (strengthDataValues.size() == 1){
                xAxis1.L(1, true);
                xAxis1.I(24);

                xAxis2.L(1, true);
                xAxis2.I(24);
            } else {
                xAxis1.I(24);
                xAxis2.I(24);
            }

            int entries = strengthDataValues.size();
            // Seeded from the first point. That point exists because splitting a non-empty string
            // yields at least one entry, and the first entry always adds a point.
            float lowestStrength = strengthDataValues.get(0).c();
            float highestStrength = strengthDataValues.get(0).c();
            float lowestTotalWeight = volumeDataValues.get(0).c();
            float highestTotalWeight = volumeDataValues.get(0).c();

            for (int i = 0; i < entries; i++) {
                if (strengthDataValues.get(i).c() < lowestStrength) {
                    lowestStrength = strengthDataValues.get(i).c();
                }

                if (strengthDataValues.get(i).c() > highestStrength) {
                    highestStrength = strengthDataValues.get(i).c();
                }

                if (volumeDataValues.get(i).c() < lowestTotalWeight) {
                    lowestTotalWeight = volumeDataValues.get(i).c();
                }

                if (volumeDataValues.get(i).c() > highestTotalWeight) {
                    highestTotalWeight = volumeDataValues.get(i).c();
                }
            }

            // The lower bound is adjusted only when there are two or more points. If the spread is
            // under 30% of the highest value, the bound goes half the spread below the lowest
            // value, clamped at 0. Lowest 50 and highest 60 give a spread of 10 and a ratio of
            // 10/60 ≈ 0.17, so the bound becomes 45. Lowest 40 and highest 100 give a ratio of
            // 0.6, which leaves the axis as configured.
            if (entries != 1) {
                float strengthDiff = (highestStrength - lowestStrength);
                float volumeDiff = (highestTotalWeight - lowestTotalWeight);

                if ((strengthDiff / highestStrength) < 0.3) {
                    float lowerLimit = lowestStrength - (strengthDiff * 0.5f);

                    if (lowerLimit < 0) {
                        leftAxis1.G = 0;
                    } else {
                        leftAxis1.G = lowerLimit;
                    }
                }

                if ((volumeDiff / highestTotalWeight) < 0.3) {
                    float lowerLimit = lowestTotalWeight - (volumeDiff * 0.5f);

                    if (lowerLimit < 0) {
                        leftAxis2.G = 0;
                    } else {
                        leftAxis2.G = lowerLimit;
                    }
                }
            }

            // The legend labels use the current unit, matching the conversion to the current
            // system above.
            final l_2 strengthDataSet1 = new l_2(strengthDataValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            strengthDataSet1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            strengthDataSet1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            final l_2 volumeDataSet1 = new l_2(volumeDataValues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeDataSet1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataSet1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            strengthDataSet1.H0(true);
            strengthDataSet1.Q0(true);

            volumeDataSet1.H0(true);
            volumeDataSet1.Q0(true);

            strengthDataSet1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeDataSet1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object holding one data set. The invalidate calls below
            // redraw both charts with the new data.
            final k_2 data1 = new k_2(strengthDataSet1);
            strengthChart.setData(data1);
            strengthChart.setMaxVisibleValueCount(10);

            final k_2 data2 = new k_2(volumeDataSet1);
            volumeChart.setData(data2);
            volumeChart.setMaxVisibleValueCount(10);

            strengthChart.invalidate();
            volumeChart.invalidate();
        }

        // Each of the three tab buttons shows exactly one panel and highlights itself in the
        // darker blue, resetting the other two buttons to light blue.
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

        // The same preference is read again for the history. Here it is not blanked for free
        // users, so they still see the history even though the charts are hidden.
        String savedHistoryStats = helperUtils.getStringSharedPref(mainname, "n/a");
        String theHistory;
        if (savedHistoryStats.equals("n/a") | savedHistoryStats.equals("")){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            theHistory = "<br /><br /><b>Exercise not completed.</b>" +
                    "<br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Entries are reversed so the newest comes first, and the first entry's time heads the
            // first day group.
            final String[] unreversedStats = savedHistoryStats.split(";");
            final String[] savedHistoryArray = new String[unreversedStats.length];
            for (int si = 0; si < unreversedStats.length; si++){
                savedHistoryArray[si] = unreversedStats[unreversedStats.length - 1 - si];
            }
            String workoutDateToDisplay = savedHistoryArray[0].split(":")[0];
            // The history is built as one HTML string, using &nbsp; for indentation, and rendered
            // once with Html.fromHtml at the end.
            theHistory = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(workoutDateToDisplay)) + "</u></b></big>" +
                    "<br /><br />";

            // setsPerWorkout collects the current day's rows in newest-first order. When the day
            // changes, the rows are written out in reverse, so sets appear oldest first and are
            // numbered from 1.
            int numberOfSetsPerDay = 0;
            int totalNumberOfHistoryItemsDisplayed = 0;
            final ArrayList<String> setsPerWorkout = new ArrayList<>();
            for (String savedHistoryArrayItem : savedHistoryArray) {

                // Limit the number of history items displayed
                if (totalNumberOfHistoryItemsDisplayed >= 120) {
                    break;
                } else {
                    totalNumberOfHistoryItemsDisplayed = totalNumberOfHistoryItemsDisplayed + 1;
                }

                final String[] eachHistoryStat = savedHistoryArrayItem.split(":");
                // The unit label comes from the record for that set's time, falling back to the
                // current unit. The number itself is not converted, so old sets show the unit they
                // were logged in.
                final OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(eachHistoryStat[0]);
                final String weightUnit;
                if (overallDataWFloat == null){
                    weightUnit = helperUtils.getWeightUnit();
                } else {
                    if (overallDataWFloat.getMetric()){
                        weightUnit = "kg";
                    } else {
                        weightUnit = "lb";
                    }
                }

                String newDate = helperUtils.formatDateTimeReadable(Long.valueOf(eachHistoryStat[0]));

                // Entries fall into the same group only when formatDateTimeReadable returns
                // identical text for both times.
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(workoutDateToDisplay)).equals(newDate)) {
                    numberOfSetsPerDay = 0;
                    for (int j = 0; j < setsPerWorkout.size(); j++) {
                        numberOfSetsPerDay = numberOfSetsPerDay + 1;
                        // Set numbers of 10 or more use the tab1 string and smaller numbers use
                        // tab2, so two-digit numbers get a different separator before the set
                        // text.
                        if (numberOfSetsPerDay >= 10) {
                            theHistory = theHistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                    "Set " + numberOfSetsPerDay + getString(R.string.tab1) + setsPerWorkout.get(setsPerWorkout.size() - j - 1);
                        } else {
                            theHistory = theHistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                    "Set " + numberOfSetsPerDay + getString(R.string.tab2) + setsPerWorkout.get(setsPerWorkout.size() - j - 1);
                        }
                    }
                    setsPerWorkout.clear();
                    theHistory = theHistory + "<br />" +
                            "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + newDate + "</u></b></big>" +
                            "<br /><br />";
                }

                // Each row reads as reps x weight unit, with the weight passed through
                // round3toString.
                setsPerWorkout.add("<big>" + eachHistoryStat[1] + "</big>" + " x " +
                        "<big>" + helperUtils.round3toString(Double.valueOf(eachHistoryStat[2])) + "</big>" + " " +
                        "<small>" + weightUnit + "</small>" + "<br />");

                // Carries this entry's time forward, so the next entry is compared with the day of
                // the one before it.
                workoutDateToDisplay = eachHistoryStat[0];
            }
            // The last group has no day change after it, so it is written out here. j >= 9
            // corresponds to set number 10 and up, the same rule as in the loop above.
            for (int j = 0; j < setsPerWorkout.size(); j++) {
                if (j >= 9) {
                    theHistory = theHistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                            "Set " + (j + 1) + getString(R.string.tab1) + setsPerWorkout.get(setsPerWorkout.size() - 1 - j);
                } else {
                    theHistory = theHistory + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                            "Set " + (j + 1) + getString(R.string.tab2) + setsPerWorkout.get(setsPerWorkout.size() - 1 - j);
                }
            }
            setsPerWorkout.clear();
            // Compares against the full entry count, so the note appears only when entries were
            // actually left out.
            if (savedHistoryArray.length > 120) {
                theHistory = theHistory + "<br />" +
                        "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        historyTV.setText(Html.fromHtml(theHistory));

        ImageView backarrow = findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves the same as the system back action.
                onBackPressed();
            }
        });

        final GifTextView droidonroidsgifdisplay = findViewById(R.id.droidonroidsgif);
        droidonroidsgifdisplay.setBackgroundResource(droidonroidsgif);
        final ImageView diffiIcon = findViewById(R.id.diffiicon);
        final TextView insdetailsview = findViewById(R.id.insdetails);
        final TextView adddetailsview = findViewById(R.id.adddetails);
        final TextView maintitleview = findViewById(R.id.mainname);
        final TextView primusclesview = findViewById(R.id.primuscles);
        final TextView secmusclesview = findViewById(R.id.secmuscles);

        maintitleview.setText(mainname);
        primusclesview.setText(primuscles);
        secmusclesview.setText(secmuscles);

        final ImageView relBtnOne = findViewById(R.id.relbutone);
        // The two related-exercise buttons are fixed for this screen. They open their activities
        // with the same CLEAR_TOP and SINGLE_TOP flags as the upgrade buttons.
        relBtnOne.setBackgroundResource(R.drawable.sublatsweightedpullups);
        relBtnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent weightedchinupsintent = new Intent(view.getContext(), woweightedpullups.class);
                weightedchinupsintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(weightedchinupsintent);
            }
        });
        final TextView reltextone = findViewById(R.id.reltextone);
        reltextone.setText("Weighted Pullups");

        final ImageView relBtntwo = findViewById(R.id.relbuttwo);
        relBtntwo.setBackgroundResource(R.drawable.sublatswidegriplatpulldown);
        relBtntwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent latpulldownIntent = new Intent(view.getContext(), wowidegriplatpulldown.class);
                latpulldownIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(latpulldownIntent);
            }
        });
        final TextView reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("Wide-Grip Lat Pulldown");

        insdetailsview.setText(insdetails);
        adddetailsview.setText(adddetails);
        diffiIcon.setImageResource(diffiicon);

        // The add button's listener is attached after this assignment, so the dialog's adapters
        // never see a null context.
        context = this;

        final ImageView addtoworkoutbtn = findViewById(R.id.addtowobtn);
        addtoworkoutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's context is used for the dialog and its messages, while the
                // adapters inside the dialog use the activity field.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Runs after every resume, not only after creation, so the menu is set up and, for free users,
     * an ad is placed each time the screen returns to the foreground.
     */
    @Override
    protected void onPostResume(){
        super.onPostResume();

        // menuState is shared through helperUtils, and this screen sets it to 2 before
        // setupMainMenu runs.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // if not pro, show AD
        if (!helperUtils.isPro){
            final LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            // placeAd lives on the application subclass, so this cast requires
            // ApplicationOnCreateCode to be the app's Application class.
            ApplicationOnCreateCode myApp = (ApplicationOnCreateCode) getApplication();
            myApp.placeAd(adViewParentLayout);
        }
    }
}
