/*
 * Shows one exercise's detail screen: fixed instruction text and images, two line charts built
 * from the exercise's saved set history, an HTML history list, links to two related exercises, and
 * a dialog that adds the exercise to a custom workout. onCreate reads one shared-preference string
 * keyed by the exercise name. That string holds "timestamp:reps:weight" chunks joined by ";", and
 * onCreate parses it twice: once into per-day chart entries and once into the history text. The
 * add dialog edits parallel sets/reps/weights lists in place, writes the result into
 * MainWorkouts.workoutsMap and saves that map to file. Pro status decides the layout, whether the
 * charts are filled and whether an ad is placed.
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Detail screen for one exercise; its exercise-specific content comes from the final fields below,
 * while the chart, history and dialog logic reads only those fields and shared helper state.
 */
public class wokettlebellsumohighpull extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Serves as the shared-preference key for this exercise's history and as the title looked up
     * in helperUtils.maintitle when saving to a workout, so both lookups depend on this exact
     * text.
     */
    private final String mainname = "Kettlebell Sumo High Pull";
    private final String primuscles = "Shoulders, Traps";
    private final String secmuscles = "Biceps, Quads, Glutes, Hamstrings";
    /**
     * Plain text with "\n\n" paragraph breaks; it is set on its TextView directly, not passed
     * through Html.fromHtml.
     */
    private final String insdetails = "1. Stand up straight with a kettlebell placed between your feet. Grab the kettlebell with the handle and make sure your feet are at a wide stance.\n\n2. Create a bend in your knees and set your hips all the way back. Have your chest up and your back straight.\n\n3. Now exhale as you extend through the hips and knees while lifting the kettlebell up to your shoulders. Raise your elbows as you pull/lift the kettlebell upwards.\n\n4. Pause for a second before you breath in and reverse the motion.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "Remember to keep your chest up and look forward as you go through the motion.";
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * Used both as the animated background on the detail screen and as the exercise header image
     * on the dialog's second page.
     */
    private final int droidonroidsgif = R.drawable.subtrapskettlebellsumogif;
    /**
     * Set to this activity at the end of onCreate and passed to the dialog's list adapters. The
     * dialog opens only from a click after onCreate, so the field is set by then.
     */
    private Activity context;
    /**
     * Key of the custom workout picked on the dialog's first page; the save handler reads it later
     * to find the workout to add to.
     */
    private String woname;
    /**
     * Created when a workout is picked, over the dialog's editSets/editReps/editWeight lists; the
     * add-set handler notifies it after growing those lists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;


    /**
     * Builds one Dialog that shows two inflated pages in turn. The first lists custom workouts,
     * and picking one swaps the dialog's content to the second page, where sets are edited and
     * saved. All state for one opening lives in final locals captured by the listeners, so each
     * call starts again from a single placeholder set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater li = LayoutInflater.from(ctx);
        View alertDialogView = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog alertDialog = new Dialog(ctx);
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(alertDialogView);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<String>();
        // Only workouts whose difficulty is exactly "Custom" are offered. Their map keys are kept
        // unchanged, including any ".custom" suffix, which is stripped only for display.
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        Button closebut = (Button) alertDialogView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = (TextView) alertDialogView.findViewById(R.id.exerciseToWoHelperTv);

        ListView ltowlist = (ListView) alertDialogView.findViewById(R.id.exercisetowolistv);

        // Part two of the dialog window below

        final View
                aldvpartt = li.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = (TextView) aldvpartt.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one element per set, indexed together. They start with one
        // placeholder set (label "#", 0 reps, weight 0.0). The same list instances go to the row
        // adapter, so the save handler reads whatever the rows left in them.
        final ArrayList<String> editSets = new ArrayList<String>();
        final ArrayList<Integer> editReps = new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        final TextView workoutnametextview = (TextView) aldvpartt.findViewById(R.id.workoutnametextview);
        final GifTextView gtvexihead = (GifTextView) aldvpartt.findViewById(R.id.exerciseIV);
        final TextView textexname = (TextView) aldvpartt.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) aldvpartt.findViewById(R.id.exercisetowoListView);
        final Button aecancelbtn = (Button) aldvpartt.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addset = (Button) aldvpartt.findViewById(R.id.editAddSetBtn);
        final Button savetoww = (Button) aldvpartt.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) aldvpartt.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) aldvpartt.findViewById(R.id.supersetEditText);


        exercisetoworkoutlistadapter exercisetowolistadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        ltowlist.setAdapter(exercisetowolistadapter);
        // The helper text shows only when there are no custom workouts to choose from; INVISIBLE
        // rather than GONE keeps its space in the layout.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        ltowlist.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {


                woname = mycworkoutlist.get(position);
                // Free users cannot add to a workout that already holds 12 or more exercises. At
                // 11 the add goes ahead, so the limit is reached by that add. When blocked, the
                // event is logged and the dialog stays on the first page.
                if (!(helperUtils.isPro) && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {

                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {

                    // Example: the key "Legs.custom" is shown as "Legs".
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    gtvexihead.setBackgroundResource(droidonroidsgif);
                    textexname.setText(mainname);
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);

                    // Replacing the content view moves the same dialog to page two instead of
                    // opening a second dialog, so each dismiss call below closes the whole flow.
                    alertDialog.setContentView(aldvpartt);
                }

            }
        });


        closebut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        savetoww.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {

                // Reps and weights are flattened to ";"-joined strings, then the trailing ";" is
                // cut. Example: reps [0, 8, 10] become "0;8;10", and weights [0.0, 20.0, 22.5]
                // become "0.0;20.0;22.5".
                if (editSets.size() != 0) {
                    String mapreps = "";
                    for (int x = 0; x < editReps.size(); x++) {
                        mapreps = mapreps + String.valueOf(editReps.get(x)) + ";";
                    }
                    mapreps = mapreps.substring(0, mapreps.length() - 1);
                    String mapweights = "";
                    for (int y = 0; y < editWeight.size(); y++) {
                        mapweights = mapweights + String.valueOf(editWeight.get(y)) + ";";
                    }
                    mapweights = mapweights.substring(0, mapweights.length() - 1);
                    // The superset text is stored only while the box is checked; otherwise null is
                    // passed. Unchecking also clears the field.
                    String super_set = null;
                    if (supersetcheckbox.isChecked()) {
                        super_set = supersetEditText.getText().toString();
                    }
                    // Finds this exercise's position in helperUtils.maintitle to fetch its image
                    // and class from the parallel imgid and exerciseClass arrays. If the name is
                    // not found, index 0 is used.
                    int exerciseBasicListIndex = 0;
                    for (int j = 0; j < helperUtils.maintitle.length; j++) {
                        if (helperUtils.maintitle[j].equals(mainname)) {
                            exerciseBasicListIndex = j;
                            break;
                        }
                    }
                    MainWorkouts.workoutsMap.get(woname)
                            .addExerciseAndDataToWorkout(mainname, editSets.size(), mapreps, mapweights, helperUtils.imgid[exerciseBasicListIndex], helperUtils.exerciseClass[exerciseBasicListIndex], null, null, super_set);
                    // The workout list adapter is notified only when MainWorkouts has created it.
                    // The whole map is then written to file before the dialog closes and the
                    // confirmation shows.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), mapreps, mapweights, super_set);
                    alertDialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }

            }
        });

        addset.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {

                // Adds one placeholder set to all three lists together so their sizes stay equal,
                // then refreshes the rows. The keyboard is hidden afterwards, and any failure
                // while hiding it is ignored.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();

                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {

                }

            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Showing the superset field also focuses it; hiding it empties it so a stale
                // value is not saved.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }

            }
        });

        aecancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Builds the whole screen in one pass. It picks the pro or free layout, configures both
     * charts, turns the saved history into chart data for pro users, wires the three tab buttons,
     * renders the history list, and fills the static exercise info and related-exercise links.
     * Last, it sets the context field used by the add-to-workout dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

        final TextView historyTv = (TextView) findViewById(R.id.historyTV);

        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        //setup oneRMGraph
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 oneRMXAxis = oneRMGraph.getXAxis();
        oneRMXAxis.N(3f);
        oneRMXAxis.M(3f);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10f);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));

        oneRMXAxis.F(true);

        // X values are hours since the epoch, so the label converts hours back to milliseconds and
        // prints day and short month in the default time zone. Example: 24.0 becomes 86,400,000
        // ms, shown as "02 Jan" in a UTC zone.
        oneRMXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM");
                inputFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return inputFormat.format(new java.util.Date(millis));
            }
        });

        i_2 oneRMAxisLeft = oneRMGraph.getAxisLeft();
        oneRMAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMAxisLeft.H(true);
        oneRMAxisLeft.J(true);
        oneRMAxisLeft.E(0f);
        oneRMAxisLeft.j(0f);
        oneRMAxisLeft.h(Color.rgb(155, 92, 116));

        oneRMGraph.getAxisRight().g(false);


        //setup volume graph
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 volumeXAxis = volumeGraph.getXAxis();
        volumeXAxis.N(3f);
        volumeXAxis.M(3f);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));

        volumeXAxis.F(true);

        // Same hour-to-date label as the 1RM chart, so both charts read the same x scale.
        volumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM");
                inputFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return inputFormat.format(new java.util.Date(millis));
            }
        });

        i_2 volumeAxisLeft = volumeGraph.getAxisLeft();
        volumeAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        volumeAxisLeft.H(true);
        volumeAxisLeft.J(true);
        volumeAxisLeft.E(0f);
        volumeAxisLeft.j(0f);
        volumeAxisLeft.h(Color.rgb(155, 92, 116));

        volumeGraph.getAxisRight().g(false);

        ArrayList<j_2> oneRMEntries = new ArrayList<>();
        ArrayList<j_2> volumeEntries = new ArrayList<>();

        // Returns "n/a" when nothing has been saved for this exercise; that value and "" both mean
        // there is no chart data.
        String data = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get two upgrade buttons that open BuyPro, and both charts are hidden. Data is
        // cleared to "" so the chart-building block below is skipped. The history list reads the
        // preference again later, so it is still shown.
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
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

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            data = "";
        }

        // Each chunk must split into at least three ":"-separated fields holding long, int and
        // float text; a malformed chunk throws from valueOf and ends onCreate.
        if (!((data.equals("n/a")) | (data.equals("")))) {
            String[] datachunks = data.split(";");

            for (String datachunk : datachunks) {
                String[] datapoint = datachunk.split(":");

                Long timestamp = Long.valueOf(datapoint[0]);
                int reps = Integer.valueOf(datapoint[1]);
                Float weight = Float.valueOf(datapoint[2]);

                // The overall record stored under the same timestamp decides whether this weight
                // was logged in metric; without a record, the current user setting is assumed.
                // Non-metric weights are divided by metricConversion before the estimate is made.
                OverallDataWFloat odwf = (OverallDataWFloat) MainWorkouts.overAllWFloat.get(datapoint[0]);
                if (odwf != null) {

                    if (!odwf.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }

                } else {
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }

                Float oneRMvalue;
                // For more than one rep, the estimated one-rep max is weight × (1 + reps/30).
                // Example: 100 for 10 reps gives 100 × 1.333 ≈ 133.3. A single rep is its own max,
                // and 0 or negative reps give 0.
                if (reps > 1) {
                    oneRMvalue = (float) weight * (1.0f + reps / 30.0f);
                } else if (reps == 1) {
                    oneRMvalue = weight;
                } else {
                    oneRMvalue = 0.0f;
                }

                // All data stored in kg, if user preference is pounds, convert it
                Float displayEstimatedOneRM = oneRMvalue;
                Float displayWeight = weight;

                // Converts back only for display when the user prefers pounds, so the plotted
                // values match the unit shown in the dataset labels.
                if (!helperUtils.isMetric) {
                    displayEstimatedOneRM = oneRMvalue * helperUtils.metricConversion;
                    displayWeight = weight * helperUtils.metricConversion;
                }

                /* Important - units for graph datapoints x-axis are 1 hour units that start at the
                epoch (so value of 0 is Jan 1 1970 midnight) */

                // Now we need to set every timestamp to a value, let's use this as 22:59 in local timezone.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());

                // Every set is pinned to 22:59:59.999 local time before being divided into whole
                // hours. The division then drops less than an hour, so the hour value stays on the
                // same local calendar day for any zone offset, and all sets from one day share one
                // x value.
                cal.setTime(new java.util.Date(timestamp));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);

                // Time in hours since the epoch
                long timeHours = cal.getTimeInMillis() / 1000 / 60 / 60;


                // Now lets get the all the entries lists ready for grouping and adding. If the datapoint has the same day in Y/M/D we need to combine the data, or else new value.

                int entriesSize = oneRMEntries.size();

                // Each set is compared only with the last entry added, so grouping by day assumes
                // the stored chunks are in time order; a day that reappears later starts a new
                // point.
                if (oneRMEntries.size() == 0) {
                    oneRMEntries.add(new j_2(timeHours, displayEstimatedOneRM));
                    volumeEntries.add(new j_2(timeHours, reps * displayWeight));
                } else {

                    // Both the new hour value and the last entry's are formatted as yyyyMMdd in
                    // the default zone, and equal strings mean the same local day.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
                    inputFormat.setTimeZone(TimeZone.getDefault());

                    String newDateString = inputFormat.format(new java.util.Date(timeHours * 1000 * 60 * 60));
                    String lastEntryDateString = inputFormat.format(new java.util.Date(((long) oneRMEntries.get(entriesSize - 1).f()) * 1000 * 60 * 60));

                    if (newDateString.equals(lastEntryDateString)) {

                        // Combine new and old: keep the highest 1RM, add up the volume
                        if (oneRMEntries.get(entriesSize - 1).c() < displayEstimatedOneRM) {
                            oneRMEntries.get(entriesSize - 1).e(displayEstimatedOneRM);
                        }
                        // Volume for a set is reps × display weight, summed per day. Example:
                        // three sets of 10 reps at 20 on one day leave a single volume point of
                        // 200 + 200 + 200 = 600.
                        volumeEntries.get(entriesSize - 1).e(volumeEntries.get(entriesSize - 1).c() + (reps * displayWeight));

                    } else {
                        oneRMEntries.add(new j_2(timeHours, displayEstimatedOneRM));
                        volumeEntries.add(new j_2(timeHours, reps * displayWeight));
                    }
                }
            }
            m1.a_2[] oneRMBase = {oneRMXAxis};


            if (oneRMEntries.size() == 1) {
                // Only 1 datapoint

                for (m1.a_2 xy : oneRMBase) {
                    xy.L(1, true);
                    xy.I(24);
                }

                m1.a_2[] volumeBase = {volumeXAxis};

                for (m1.a_2 xy : volumeBase) {
                    xy.L(1, true);
                    xy.I(24);
                }

            } else {
                for (m1.a_2 xy : oneRMBase) {
                    xy.I(24);
                }

                m1.a_2[] volumeBase = {volumeXAxis};

                for (m1.a_2 xy : volumeBase) {
                    xy.I(24);
                }

            }

            // We want to slightly zoom out the left y axis (if it's a line)
            int entriesSize1 = oneRMEntries.size();

            // The min and max of both series are found in one pass, starting from the first entry;
            // they drive the y-axis adjustment below.
            float minOneRM = oneRMEntries.get(0).c();
            float maxOneRM = oneRMEntries.get(0).c();
            float minVolume = volumeEntries.get(0).c();
            float maxVolume = volumeEntries.get(0).c();

            for (int z = 0; z < entriesSize1; z++) {
                if (oneRMEntries.get(z).c() < minOneRM) {
                    minOneRM = oneRMEntries.get(z).c();
                }
                if (oneRMEntries.get(z).c() > maxOneRM) {
                    maxOneRM = oneRMEntries.get(z).c();
                }

                if (volumeEntries.get(z).c() < minVolume) {
                    minVolume = volumeEntries.get(z).c();
                }
                if (volumeEntries.get(z).c() > maxVolume) {
                    maxVolume = volumeEntries.get(z).c();
                }

            }

            // We don't want to do this if there's only a single entry, for that one keep the 0 at the base
            if (entriesSize1 != 1) {

                // Example: 1RM points from 90 to 100 give diff 10 and a ratio of 0.1, so the lower
                // bound becomes 90 − 5 = 85. Points from 10 to 100 give a ratio of 0.9, and
                // nothing changes. If the max is 0, the ratio is NaN, the test fails and the axis
                // is left alone.
                float diffOneRM = maxOneRM - minOneRM;
                float diffVolume = maxVolume - minVolume;

                // Only zoom if the diff is less than 30% of max
                if ((diffOneRM / maxOneRM) < 0.30) {

                    // The diff is not a lot, lower the axis minimum by half the diff for clarity
                    float newMindiffOneRM = minOneRM - diffOneRM * 0.5f;

                    // A negative result is clamped to 0, so the adjusted bound never goes below
                    // zero.
                    if (newMindiffOneRM < 0) {
                        oneRMAxisLeft.G = 0;
                    } else {
                        oneRMAxisLeft.G = newMindiffOneRM;
                    }
                }

                // Volume uses the same 30% rule and half-diff drop, computed from its own min and
                // max and independent of the 1RM chart.
                if ((diffVolume / maxVolume) < 0.30) {

                    // The diff is not a lot, lower the axis minimum by half the diff for clarity
                    float newMindiffVolume = minVolume - diffVolume * 0.5f;

                    if (newMindiffVolume < 0) {
                        volumeAxisLeft.G = 0;
                    } else {
                        volumeAxisLeft.G = newMindiffVolume;
                    }
                }

            }

            // Both dataset labels carry the current weight unit, matching the display conversion
            // applied to the entry values above.
            l_2
                    oneRMDataSet = new l_2(oneRMEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeDataSet = new l_2(volumeEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            // UI
            oneRMDataSet.H0(true);
            oneRMDataSet.Q0(true);
            volumeDataSet.H0(true);
            volumeDataSet.Q0(true);
            oneRMDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // END UI

            oneRMGraph.setData(new k_2(oneRMDataSet));
            // Value labels are drawn on the line only while fewer than this many entries are
            // visible.
            oneRMGraph.setMaxVisibleValueCount(10);

            volumeGraph.setData(new k_2(volumeDataSet));
            volumeGraph.setMaxVisibleValueCount(10);

            // Redraws both charts with the data just set.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Tab switching

        final Button btn3 = infoBtn;
        final Button btn4 = graphBtn;
        final Button btn5 = historyBtn;

        // Each tab button shows its own layout and hides the other two with GONE. The pressed
        // button turns the darker blue, and the other two revert to light blue.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                btn3.setBackgroundColor(Color.rgb(109, 175, 255));
                btn4.setBackgroundColor(Color.rgb(173, 216, 230));
                btn5.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);

                btn4.setBackgroundColor(Color.rgb(109, 175, 255));
                btn3.setBackgroundColor(Color.rgb(173, 216, 230));
                btn5.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);

                btn5.setBackgroundColor(Color.rgb(109, 175, 255));
                btn4.setBackgroundColor(Color.rgb(173, 216, 230));
                btn3.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // The preference is read again here instead of reusing data, because data was emptied for
        // free users; the history is therefore shown whatever the pro status.
        String completeDataList = helperUtils.getStringSharedPref(mainname, "n/a");

        if (completeDataList.equals("n/a") | completeDataList.equals("")) {

            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            completeDataList = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

        } else {

            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Chunks are reversed so the most recently stored one comes first. dateMarker starts
            // from that chunk, and the first day heading is written before the loop.
            String[] sourceStrArrayUnordered = completeDataList.split(";");

            String[] sourceStrArray = new String[sourceStrArrayUnordered.length];
            for (int i = 0; i < sourceStrArrayUnordered.length; i++) {
                sourceStrArray[i] = sourceStrArrayUnordered[sourceStrArrayUnordered.length - 1 - i];
            }

            String sourceStrArray0[] = sourceStrArray[0].split(":");

            String dateMarker = sourceStrArray0[0];
            completeDataList = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(dateMarker)) + "</u></b></big><br /><br />";

            ArrayList<String> setDataAL = new ArrayList<String>();

            int resultsPrinted = 0;

            // Only the first 120 reversed chunks, which are the latest 120, are printed. Sets are
            // collected per day in setDataAL and flushed when the formatted date changes, and then
            // the new day's heading is appended.
            for (int i = 0; i < sourceStrArray.length; i++) {

                if (resultsPrinted < 120) {

                    String[] datachunk = sourceStrArray[i].split(":");

                    String weightUnit;
                    // The unit label comes from the overall record for the timestamp when one
                    // exists, otherwise from the user's current unit. The weight is printed as
                    // stored, rounded by round3toString, with no conversion.
                    OverallDataWFloat odwf = (OverallDataWFloat) MainWorkouts.overAllWFloat.get(datachunk[0]);
                    if (odwf != null) {
                        if (odwf.getMetric()) {
                            weightUnit = "kg";
                        } else {
                            weightUnit = "lb";
                        }
                    } else {
                        weightUnit = helperUtils.getWeightUnit();
                    }

                    String tempString = helperUtils.formatDateTimeReadable(Long.valueOf(datachunk[0]));

                    if (!(helperUtils.formatDateTimeReadable(Long.valueOf(dateMarker)).equals(tempString))) {

                        // we have a new day.
                        for (int j = 0; j < setDataAL.size(); j++) {
                            // Sets are printed from the end of setDataAL backwards, which undoes
                            // the reversal so that Set 1 is the earliest stored set of that day.
                            // Set numbers 10 and up use R.string.tab1; lower ones use tab2.
                            if (j >= 9) {
                                completeDataList += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab1) + setDataAL.get(setDataAL.size() - 1 - j);
                            } else {
                                completeDataList += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + this.getString(R.string.tab2) + setDataAL.get(setDataAL.size() - 1 - j);
                            }

                        }

                        setDataAL.clear();

                        completeDataList += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + tempString + "</u></b></big><br /><br />";
                    }

                    setDataAL.add("<big>" + datachunk[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(datachunk[2])) + "</big>" + " <small>" + weightUnit + "</small>" + "<br />");
                    dateMarker = datachunk[0];

                    resultsPrinted++;

                }

            }

            // Flushes the last day's sets, which the loop leaves in setDataAL because no later
            // date change triggers a flush.
            for (int i = 0; i < setDataAL.size(); i++) {
                if (i >= 9) {
                    completeDataList += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab1) + setDataAL.get(setDataAL.size() - 1 - i);
                } else {
                    completeDataList += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + this.getString(R.string.tab2) + setDataAL.get(setDataAL.size() - 1 - i);
                }

            }

            setDataAL.clear();

            // The note checks the count of all stored chunks, so it appears whenever more than 120
            // exist.
            if (sourceStrArray.length > 120) {
                completeDataList += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)" + "<br />";
            }
        }

        // The history is built as HTML (&nbsp; indents, big, bold and underline tags), so it is
        // parsed with Html.fromHtml before display.
        historyTv.setText(Html.fromHtml(completeDataList));

        ImageView backArrow = (ImageView) findViewById(R.id.backArrowIV);

        backArrow.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {

                wokettlebellsumohighpull.this.onBackPressed();
            }
        });

        // continue onCreate code

        GifTextView droidonroids = (GifTextView) findViewById(R.id.droidonroidsgif);

        droidonroids.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconiv = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstv = (TextView) findViewById(R.id.adddetails);

        TextView mainnameTV = (TextView) findViewById(R.id.mainname);
        mainnameTV.setText(mainname);
        TextView prim = (TextView) findViewById(R.id.primuscles);
        prim.setText(primuscles);
        TextView sec = (TextView) findViewById(R.id.secmuscles);
        sec.setText(secmuscles);

        // related 1 stat
        ImageView relImage1 = (ImageView) findViewById(R.id.relbutone);
        // Each related-exercise image opens that exercise's activity with CLEAR_TOP and
        // SINGLE_TOP. An instance already in the back stack is brought forward, and the activities
        // above it are closed.
        relImage1.setBackgroundResource(R.drawable.subtrapscableshrug);
        relImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wocableshrugs.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relText1 = (TextView) findViewById(R.id.reltextone);
        relText1.setText("Cable Shrug");

        // related 2 stat
        ImageView relImage2 = (ImageView) findViewById(R.id.relbuttwo);
        relImage2.setBackgroundResource(R.drawable.subtrapsstandingdumbelluprightrow);
        relImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wostandingdumbbelluprightrow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relText2 = (TextView) findViewById(R.id.reltexttwo);
        relText2.setText("Standing Dumbbell Upright Row");

        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);

        diffiiconiv.setImageResource(diffiicon);

        // Set only here, after the rest of the screen is built; the add button below is the only
        // way to open the dialog that reads it.
        context = this;

        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built from the clicked view's context, while its adapters use the
                // context field.
                showAddExerciseToWorkoutDialog(v.getContext());

            }
        });

    }

    /**
     * Runs after every resume. It sets helperUtils.menuState to 2 before setupMainMenu, and for
     * free users places an ad into adViewParentLayout through the application object.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(ll);
        }

    }

}
