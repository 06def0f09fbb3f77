/*
 * Shows one exercise screen with instructions, muscle groups, a history list by day and two
 * charts, all built from a history string read through helperUtils.getStringSharedPref under the
 * exercise name. onCreate parses that string twice. The first pass builds chart points, one per
 * local day, for estimated one-rep max and total volume. The second pass builds an HTML list
 * grouped by readable date, newest first. An add button opens a two-step dialog: pick a custom
 * workout, edit sets, reps and weights, then append the exercise to the shared workoutsMap and
 * save it to a file. Free users get hidden graphs, upgrade buttons and an ad placed on resume.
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
import android.widget.ListAdapter;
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

import static me.elravia.health.elravia.ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached;
import static me.elravia.health.elravia.MainWorkouts.mcwl;
import static me.elravia.health.elravia.MainWorkouts.overAllWFloat;
import static me.elravia.health.elravia.MainWorkouts.workoutsMap;
import static me.elravia.health.elravia.helperUtils.isPro;
import static me.elravia.health.elravia.helperUtils.menuState;

public class woseatedchestpress extends androidx.appcompat.app.AppCompatActivity {
    /**
     * The exercise name is the shared-preference key for this exercise's history string, so
     * changing it detaches the screen from any stored history.
     */
    private final String mainname = "Seated Chest Press";
    private final String primuscles = "Chest, Triceps";
    private final String secmuscles = "Shoulders, Biceps";
    /**
     * Step text for the info tab; onCreate copies it into a TextView. A local variable of the same
     * name there forces the this. prefix.
     */
    private final String insdetails = "1. Select an appropriate weight and sit on the machine. Grab the handles with arms fully extended you may step on the lever.\n\n2. Move the handles back towards you as you inhale.\n\n3. Push the handles away from you as you flex your pecs and exhale. Pause for a second before going back to the starting position.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "You may perform a similar exercise with a flat bench and free weights.";
    /**
     * Difficulty badge drawable, set on the diffiicon ImageView near the end of onCreate.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subchestseatedchestpressgif;
    /**
     * Adapter over the editable set rows. It is created only when a workout is picked in the
     * dialog and is notified when a set is added.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Assigned to this near the end of onCreate and used as the context for both dialog list
     * adapters. The add button's listener is attached after that assignment, so the dialog always
     * sees it set.
     */
    private Activity context;
    /**
     * Key of the custom workout chosen in the dialog. The item click writes it and the save button
     * reads it, so save targets the workout clicked last.
     */
    private String woname;

    /**
     * Builds a dialog from two layouts: the first lists custom workouts, and clicking one swaps
     * the dialog content to the second layout for editing sets. The parallel lists editSets,
     * editReps and editWeight hold one entry per set and are shared by the edit adapter, the
     * add-set button and save, so they must stay the same length.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater li = LayoutInflater.from(ctx);
        View promptsViewParentLayout = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // requestFeature has to run before setContentView, because Android throws if a window
        // feature is requested after content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsViewParentLayout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is exactly "Custom" are offered, so built-in workouts are
        // never targets. The list order follows the map's key iteration order.
        for (final String key : workoutsMap.keySet()) {
            if (workoutsMap.get(key).getDifficulty().equals("Custom"))
                mycworkoutlist.add(key);
        }
        Button closeBtn = (Button) promptsViewParentLayout.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) promptsViewParentLayout.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetolv = (ListView) promptsViewParentLayout.findViewById(R.id.exercisetowolistv);
        @SuppressLint("InflateParams") View promptsViewParentLayout2 = li.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = (TextView) promptsViewParentLayout2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // The dialog starts with one set of 0 reps and 0 weight, so save always has at least one
        // set. Adding a set appends another triple like it.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);
        final TextView workoutnametextview = (TextView) promptsViewParentLayout2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) promptsViewParentLayout2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) promptsViewParentLayout2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) promptsViewParentLayout2.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) promptsViewParentLayout2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) promptsViewParentLayout2.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) promptsViewParentLayout2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) promptsViewParentLayout2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) promptsViewParentLayout2.findViewById(R.id.supersetEditText);
        ListAdapter adapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetolv.setAdapter(adapter);
        if (mycworkoutlist.isEmpty()) exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        else exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                woname = mycworkoutlist.get(position);
                // woname is already assigned before this check. Free users are blocked once the
                // chosen workout has 12 or more exercises: the dialog stays on the list and a log
                // event records the workout and the limit.
                if (!isPro && workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }
                // Workout keys carry a ".custom" suffix that is stripped for display, e.g.
                // "Push.custom" is shown as "Push".
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subchestseatedchestpressgif);
                exerciseNametv.setText("Seated Chest Press");
                // The adapter gets the same three list objects that the add-set and save handlers
                // use, so appends made there are what it is notified about.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Setting layout2 as content switches to the edit step inside the same dialog.
                // layout2 was inflated up front, so the listeners below are already attached when
                // it appears.
                dialog.setContentView(promptsViewParentLayout2);
            }
        };
        exercisetolv.setOnItemClickListener(mListener);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editSets.size() != 0) {
                    // Reps and weights are joined with ";" and the trailing separator is trimmed,
                    // e.g. reps [10, 8] become "10;8" and weights [20.0, 22.5] become "20.0;22.5".
                    // The substring needs each list to be non-empty, which the size check on
                    // editSets covers while the three lists stay in step.
                    String editRepsString = "";
                    for (int i = 0; i < editReps.size(); i++)
                        editRepsString += editReps.get(i) + ";";
                    editRepsString = editRepsString.substring(0, editRepsString.length() - 1);
                    String editWeightString = "";
                    for (int i = 0; i < editWeight.size(); i++)
                        editWeightString += editWeight.get(i) + ";";
                    editWeightString = editWeightString.substring(0, editWeightString.length() - 1);
                    // supersetText stays null unless the box is checked; a checked box with an
                    // empty field passes "".
                    String supersetText = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetText = supersetEditText.getText().toString();
                    }
                    // Finds this exercise's index in helperUtils.maintitle so its image id and
                    // class can be taken from the parallel arrays imgid and exerciseClass. If the
                    // name is absent, the index stays 0 and entry 0's values are used.
                    int getClickedPosition = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Seated Chest Press")) {
                            getClickedPosition = i;
                            break;
                        }
                    }
                    workoutsMap.get(woname).addExerciseAndDataToWorkout("Seated Chest Press", editSets.size(), editRepsString, editWeightString, helperUtils.imgid[getClickedPosition], helperUtils.exerciseClass[getClickedPosition],
                            null, null, supersetText);
                    // mcwl is refreshed only when it exists. The whole map is then written to file
                    // before logging, dismissing and showing the confirmation.
                    if (mcwl != null) mcwl.notifyDataSetChanged();
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Seated Chest Press", editSets.size(), editRepsString, editWeightString, supersetText);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                } else
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new set is appended to all three lists together so their indices stay
                // aligned. The adapter exists here because this button sits in the second layout,
                // which appears only after a workout click has created it.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Any failure while hiding the keyboard is ignored; the set has already been added
                // above.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows and focuses the name field. Unchecking hides and clears it, so
                // stale text never reaches a later save.
                if (isChecked) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isPro) setContentView(R.layout.wogrouppro);
        else setContentView(R.layout.wogroupfree);
        Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTV = findViewById(R.id.historyTV);
        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 xAxisOneRMGraph = oneRMGraph.getXAxis();
        xAxisOneRMGraph.N(3f);//. 0.01f = 15mins   1f = 1hour    24f = 1day  168f = 1week  672f = 1 month
        xAxisOneRMGraph.M(3f);
        xAxisOneRMGraph.S(h_2.a_2.BOTTOM);
        xAxisOneRMGraph.i(10f);
        xAxisOneRMGraph.G(true);
        xAxisOneRMGraph.H(false);
        xAxisOneRMGraph.h(Color.rgb(155, 92, 156));
        xAxisOneRMGraph.F(true);
        // X values are hours since the epoch, so the formatter turns hours back into millis and
        // prints "dd MMM" in the device time zone. E.g. 24 becomes 86,400,000 ms, which is 02 Jan
        // 1970 in UTC. A new formatter is created on every call.
        xAxisOneRMGraph.O(new o1.d_2() {
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });
        i_2 leftAxisOneRMGraph = oneRMGraph.getAxisLeft();
        leftAxisOneRMGraph.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisOneRMGraph.H(true);
        leftAxisOneRMGraph.J(true);
        leftAxisOneRMGraph.E(0f);
        leftAxisOneRMGraph.j(0f);
        leftAxisOneRMGraph.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 xAxisVolumeGraph = volumeGraph.getXAxis();
        xAxisVolumeGraph.N(3f);//. 0.01f = 15mins   1f = 1hour    24f = 1day  168f = 1week  672f = 1 month
        xAxisVolumeGraph.M(3f);
        xAxisVolumeGraph.S(h_2.a_2.BOTTOM);
        xAxisVolumeGraph.i(10f);
        xAxisVolumeGraph.G(true);
        xAxisVolumeGraph.H(false);
        xAxisVolumeGraph.h(Color.rgb(155, 92, 156));
        xAxisVolumeGraph.F(true);
        // Same formatter as the one-rep-max chart, so both charts label days identically.
        xAxisVolumeGraph.O(new o1.d_2() {
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });
        i_2 leftAxisVolumeGraph = volumeGraph.getAxisLeft();
        leftAxisVolumeGraph.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVolumeGraph.H(true);
        leftAxisVolumeGraph.J(true);
        leftAxisVolumeGraph.E(0f);
        leftAxisVolumeGraph.j(0f);
        leftAxisVolumeGraph.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);
        ArrayList<j_2> oneRMValuesforGraph = new ArrayList<>();
        ArrayList<j_2> volumeValuesforGraph = new ArrayList<>();
        // Entries are separated by ";" and each has the form "millis:reps:weight"; "n/a" means
        // nothing is stored. A malformed entry makes the number parsing below throw.
        String historyValues = helperUtils.getStringSharedPref(mainname, "n/a");
        // For free users, both upgrade buttons open BuyPro and the charts are hidden.
        // historyValues is blanked so the chart-building block is skipped; the history text
        // further down reads the preference again and is still built.
        if (!isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing BuyPro instance on the
                    // back stack instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            historyValues = "";
        }
        // The non-short-circuit | evaluates both tests. Either match skips building chart data, so
        // the charts keep their no-data text.
        if (!(historyValues.equals("n/a") | historyValues.equals(""))) {
            String[] historyArray = historyValues.split(";");
            // Each entry becomes one point on each chart, or is merged into the previous point
            // when it falls on the same local day. Only the last point is compared, so merging
            // assumes entries are stored in time order.
            for (String row : historyArray) {
                String[] rowArray = row.split(":");
                Long date = Long.valueOf(rowArray[0]);
                int reps = Integer.valueOf(rowArray[1]);
                float weight = Float.valueOf(rowArray[2]);
                Float oneRMax = 0f;
                // overAllWFloat is keyed by the entry's timestamp string and records which unit
                // the entry was saved in; without a record, the current global unit is assumed.
                OverallDataWFloat odwf = overAllWFloat.get(rowArray[0]);
                boolean isCurrentEntryKg;
                if (odwf != null) isCurrentEntryKg = !odwf.getMetric();
                else
                    isCurrentEntryKg = !helperUtils.isMetric; //if odwf is not populated, use the global setting (reverse true false because of the negation of isMetric)
                // Calculations run in kg, so a weight saved in lb is first divided by
                // helperUtils.metricConversion.
                if (isCurrentEntryKg)
                    weight /= helperUtils.metricConversion; //convert to kg if the current entry is stored in lb
                // For more than one rep, the estimate is weight × (1 + reps/30); e.g. 100 for 10
                // reps gives 100 × 1.333 ≈ 133.3. One rep uses the weight itself, and 0 reps
                // leaves the estimate at 0.
                if (reps > 1)
                    oneRMax = weight * (1 + ((float) reps / (float) 30)); //estimated one rep max
                else if (reps == 1)
                    oneRMax = weight;
                // Both values go back to lb when the display unit is not metric, matching the unit
                // text from getWeightUnitWithParenthesis in the data set labels.
                if (!helperUtils.isMetric) {
                    oneRMax *= helperUtils.metricConversion; //convert it back to LB if that's what is desired for display
                    weight *= helperUtils.metricConversion; //convert it back to LB if that's what is desired for display
                }
                // The full timestamp is pinned to 22:59:59.999 local time
                // on its own day, so every entry from the same local day maps to the same x value in
                // hours.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(date));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                // Truncating to whole hours keeps x as an integer count of hours since the epoch,
                // the unit the axis formatters turn back into dates.
                long hoursBit = cal.getTimeInMillis() / 1000 / 60 / 60; //timestamp of this entry
                // lastIndex is the point count before this entry, so lastIndex − 1 addresses the
                // most recent point.
                int lastIndex = oneRMValuesforGraph.size();
                if (oneRMValuesforGraph.size() == 0) {
                    oneRMValuesforGraph.add(new j_2((float) hoursBit, oneRMax));
                    volumeValuesforGraph.add(new j_2((float) hoursBit, weight * reps));
                } else {
                    // The same-day test turns both hour values back into millis and compares their
                    // "yyyyMMdd" strings in the local zone.
                    SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
                    mFormat.setTimeZone(TimeZone.getDefault());
                    long tempDate1 = hoursBit * 60 * 60 * 1000;
                    long tempDate2 = (long) oneRMValuesforGraph.get(lastIndex - 1).f() * 60 * 60 * 1000;
                    if (mFormat.format(new Date(tempDate1)).equals(mFormat.format(new Date(tempDate2)))) { // comparing day (startdate) to see if they are the same and we need to add the value to the existing slot
                        // On a match, no new point is added. The one-rep-max slot changes only
                        // when the new estimate compares greater, and the volume slot gets weight
                        // × reps added to what it holds.
                        if (oneRMValuesforGraph.get(lastIndex - 1).c() < (oneRMax))
                            oneRMValuesforGraph.get(lastIndex - 1).e(oneRMax); //if temp amount is greater than current amount modify the chart
                        volumeValuesforGraph.get(lastIndex - 1).e(volumeValuesforGraph.get(lastIndex - 1).c() + (weight * reps));
                    } else {
                        oneRMValuesforGraph.add(new j_2((float) hoursBit, oneRMax));
                        volumeValuesforGraph.add(new j_2((float) hoursBit, weight * reps));
                    }
                }
            }
            // The branch depends only on the point count; both branches pass 24f, one day in the
            // hour units of x, to both x axes.
            if (oneRMValuesforGraph.size() == 1) {
                xAxisOneRMGraph.L(1, true);
                xAxisOneRMGraph.I(24f);
                xAxisVolumeGraph.L(1, true);
                xAxisVolumeGraph.I(24f);
            } else {
                xAxisOneRMGraph.I(24f);
                xAxisVolumeGraph.I(24f);
            }
            // Min and max over all points of both series feed the scaling below. They are seeded
            // from point 0, which exists because this block runs only when at least one entry was
            // parsed.
            float minOneRM = oneRMValuesforGraph.get(0).c();
            float maxOneRM = oneRMValuesforGraph.get(0).c();
            float minVolume = volumeValuesforGraph.get(0).c();
            float maxVolume = volumeValuesforGraph.get(0).c();
            int lastIndex = oneRMValuesforGraph.size();
            for (int i = 0; i < lastIndex; i++) {
                if (oneRMValuesforGraph.get(i).c() < minOneRM)
                    minOneRM = oneRMValuesforGraph.get(i).c();
                if (oneRMValuesforGraph.get(i).c() > maxOneRM)
                    maxOneRM = oneRMValuesforGraph.get(i).c();
                if (volumeValuesforGraph.get(i).c() < minVolume)
                    minVolume = volumeValuesforGraph.get(i).c();
                if (volumeValuesforGraph.get(i).c() > maxVolume)
                    maxVolume = volumeValuesforGraph.get(i).c();
            }
            // A single point gets no scaling. When the spread ratio (max − min) / max is below
            // 0.3, G is set to min minus half the spread, floored at 0. E.g. min 90 and max 100
            // give ratio 0.1 and G = 90 − 5 = 85. If max is 0 the ratio is NaN, the comparison is
            // false and G is left alone.
            if (lastIndex != 1) { //lastindex has a size so size()-1 not required
                float rateOne = (maxOneRM - minOneRM) / maxOneRM;
                float rateVolume = (maxVolume - minVolume) / maxVolume;
                if (rateOne < 0.3) {
                    float minoValue = minOneRM - ((maxOneRM - minOneRM) * 0.5f);
                    if (minoValue < 0)
                        leftAxisOneRMGraph.G = 0;
                    else
                        leftAxisOneRMGraph.G = minoValue;
                }
                if (rateVolume < 0.3) {
                    float minoValue = minVolume - ((maxVolume - minVolume) * 0.5f);
                    if (minoValue < 0)
                        leftAxisVolumeGraph.G = 0;
                    else
                        leftAxisVolumeGraph.G = minoValue;
                }
            }
            // Each chart gets one data set labelled with the current unit, with colours taken from
            // resources via ContextCompat.
            l_2 oneRMs = new l_2(oneRMValuesforGraph, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMs.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMs.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 volumes = new l_2(volumeValuesforGraph, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumes.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumes.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            oneRMs.H0(true); //circles
            oneRMs.Q0(true);
            volumes.H0(true);
            volumes.Q0(true);
            oneRMs.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark)); //lines
            volumes.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark)); //lines
            k_2 lineOSR = new k_2(oneRMs);
            oneRMGraph.setData(lineOSR);
            oneRMGraph.setMaxVisibleValueCount(10);
            k_2 lineVOL = new k_2(volumes);
            volumeGraph.setData(lineVOL);
            volumeGraph.setMaxVisibleValueCount(10);
            // invalidate forces both charts to redraw with the data just set.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }
        // The three tab buttons switch which of the info, graph and history layouts is visible.
        // The pressed button gets the darker blue and the other two are reset to light blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View startView) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        graphBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View startView) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        historyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View startView) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        // The history text reads the preference again, separately from the blanking above, so free
        // users still see the list.
        String history = helperUtils.getStringSharedPref(mainname, "n/a");
        // "n/a" or an empty string shows a centred placeholder message instead of a list.
        if (history.equals("n/a") | history.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            history = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] historyAll = history.split(";");
            // Entries are reversed so the newest comes first, and its date opens the first
            // heading.
            String[] reverseValues = new String[historyAll.length];
            for (int i = 0; i < historyAll.length; i++)
                reverseValues[i] = historyAll[historyAll.length - 1 - i];
            String[] getCurDatehistoryAll = reverseValues[0].split(":");
            String currentDate = getCurDatehistoryAll[0];
            String tempResult = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(currentDate)) + "</u></b></big><br /><br />";
            ArrayList<String> sets = new ArrayList<>();
            int breaker = 0;
            String weightUnit;
            // Sets are collected per readable date. When the date changes, the collected sets are
            // flushed under the previous heading and a new heading starts.
            for (String value : reverseValues) {
                // Processing stops once 120 entries have been read, and the note at the end is
                // added only when more entries exist.
                if (breaker >= 120) break;
                String[] historyArray = value.split(":");
                // Each entry's unit label comes from its overAllWFloat record, or else from the
                // current global unit.
                OverallDataWFloat odwf = overAllWFloat.get(historyArray[0]);
                if (odwf != null) {
                    if (odwf.getMetric()) weightUnit = "kg";
                    else weightUnit = "lb";
                } else weightUnit = helperUtils.getWeightUnit();
                String currentDate2 = helperUtils.formatDateTimeReadable(Long.valueOf(historyArray[0]));
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(currentDate)).equals(currentDate2)) {
                    // sets holds the newest set first, so reading it from the end prints the day's
                    // sets in stored order, with Set 1 the earliest. Sets 1 to 9 use R.string.tab2
                    // after the label and sets 10 onward use R.string.tab1.
                    for (int i = 0; i < sets.size(); i++) {
                        if (i < 9)
                            tempResult += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + sets.get(sets.size() - 1 - i);
                        else
                            tempResult += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + sets.get(sets.size() - 1 - i);
                    }
                    sets.clear();
                    tempResult += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentDate2 + "</u></b></big><br /><br />";
                }
                // Reps and weight are shown as stored, with no unit conversion; the weight goes
                // through round3toString.
                sets.add("<big>" + historyArray[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(historyArray[2])) + "</big> <small>" + weightUnit + "</small><br />");
                // currentDate holds the previous entry's timestamp, so each date change is
                // detected against the entry just before it.
                currentDate = historyArray[0];
                breaker++;
            }
            // The last group never meets a date change inside the loop, so it is flushed here.
            for (int i = 0; i < sets.size(); i++) {
                if (i < 9)
                    tempResult += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + sets.get(sets.size() - 1 - i);
                else
                    tempResult += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + sets.get(sets.size() - 1 - i);
            }
            sets.clear();
            if (reverseValues.length > 120)
                tempResult += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            history = tempResult;
        }
        // Html.fromHtml renders the tags and the &nbsp; spacing built above.
        historyTV.setText(Html.fromHtml(history));
        ImageView backarrowiv = findViewById(R.id.backArrowIV);
        backarrowiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Local views named like the fields shadow them, which is why the field values below are
        // read with this.
        GifTextView droidonroidsgif = findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subchestseatedchestpressgif);
        ImageView diffiicon = findViewById(R.id.diffiicon);
        final TextView insdetails = findViewById(R.id.insdetails);
        final TextView adddetails = findViewById(R.id.adddetails);
        TextView mainnameTV = (TextView) findViewById(R.id.mainname);
        mainnameTV.setText(mainname);
        TextView primusclesTV = (TextView) findViewById(R.id.primuscles);
        primusclesTV.setText(primuscles);
        TextView secmusclesTV = (TextView) findViewById(R.id.secmuscles);
        secmusclesTV.setText(secmuscles);
        // Each of the two related-exercise tiles opens its own activity, reusing an existing
        // instance on the back stack via CLEAR_TOP | SINGLE_TOP.
        final ImageView b1 = findViewById(R.id.relbutone);
        b1.setBackgroundResource(R.drawable.subchestcableflyes);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wocablefly.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        final ImageView b2 = findViewById(R.id.relbuttwo);
        b2.setBackgroundResource(R.drawable.subchestlowcablecrossover);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wolowcablecrossover.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView t1 = (TextView) findViewById(R.id.reltextone);
        t1.setText("Cable Fly");
        TextView t2 = (TextView) findViewById(R.id.reltexttwo);
        t2.setText("Low Cable Crossover");
        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);
        context = this;
        ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!isPro) {
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) this.getApplication()).placeAd(adViewParentLayout);
        }
    }
}
