/*
 * Shows one exercise screen with three tabs (info, graphs and history) and a dialog that adds the
 * exercise to a custom workout. Both the charts and the history read the same set log from shared
 * preferences, stored under the exercise name as ";"-separated "time:reps:weight" entries with
 * time in epoch milliseconds. For pro users, onCreate folds that log into one chart point per
 * local day, holding the best estimated one-rep max and the summed weight times reps, and it
 * always renders a newest-first HTML history capped at 120 sets. The dialog picks a workout from
 * MainWorkouts.workoutsMap, collects sets in three parallel lists, writes the exercise into that
 * workout and saves the whole map to file. The fields context and woname carry state from onCreate
 * and from the workout tap to the dialog's listeners.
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

public class wostandingpalminonearmdumbellpress extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Used as the display title, as the shared-preference key for this exercise's log, as the name
     * searched for in helperUtils.maintitle on save, and as the exercise name stored in the
     * workout.
     */
    private final String mainname = "Standing One-Arm Dumbbell Press";
    private final String primuscles = "Shoulders";
    private final String secmuscles = "Triceps";
    private final String insdetails = "1. Stand up straight with a dumbbell in one hand with the arm fully extended. Place your other hand onto your stomach or on a bench for support.\n\n2. Your feet should be positioned at about shoulder width apart. Now lift the dumbbell up until you create a 90 degree angle with your arm.\n\n3. Exhale as you slowly lift the dumbbell up until your arm is fully extended. Your forearm should always be at right angles to the floor.\n\n4. Now inhale as you slowly lower the weight and your arm makes a 90 degree angle again.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails =  "You can perform this with a dumbbell in each hand as the dumbbell with aid with balance.";
    private final int diffiicon = R.drawable.harddif;
    /**
     * Rebuilt on each workout tap in the dialog. The add-set button refreshes it, and that button
     * sits on page two, which appears only after a tap has created the adapter.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * The same GIF resource is shown on the info tab and on the dialog's second page.
     */
    private final int droidonroidsgif = R.drawable.subshoulderstandingpalminonearmdumbellpressgif;
    /**
     * Assigned near the end of onCreate. The dialog builds both of its list adapters with this
     * field, so the dialog must not open before onCreate has run.
     */
    private Activity context;
    /**
     * Written when a workout row is tapped and read by the save button. Save lives on page two,
     * which only a tap reveals, so woname is set by the time it is read.
     */
    private String woname;

    /**
     * Builds a two-page dialog. Page one lists custom workouts, and tapping one swaps the content
     * to page two in the same dialog, where sets are edited and saved. Each call makes fresh set
     * lists that start with one placeholder set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater li = LayoutInflater.from(ctx);
        View promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Only workouts whose difficulty is exactly "Custom" are offered, in the iteration order
        // of the map's key set.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String s : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(s);
            }
        }
        Button closeBtn;
        final TextView exerciseHelperTv;
        final ListView exerciseListView;
        closeBtn = (Button) promptsView.findViewById(R.id.closeBtn);
        exerciseHelperTv = (TextView) promptsView.findViewById(R.id.exerciseToWoHelperTv);
        exerciseListView = (ListView) promptsView.findViewById(R.id.exercisetowolistv);

        // Page two is inflated up front but attached only by setContentView on a workout tap,
        // where it replaces page one.
        View createexercisetoworketwo = li.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTv = (TextView) createexercisetoworketwo.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        // Each set is one slot across the three parallel lists: "#" as its label, 0 reps and 0
        // weight. The lists are handed to EditExerciseListAdapter, so the rows it shows and the
        // values save reads are these same list objects.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(Float.valueOf(0));
        final TextView workoutnametextview = (TextView) createexercisetoworketwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) createexercisetoworketwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) createexercisetoworketwo.findViewById(R.id.exerciseNametv);

        final ListView exercisetowoListView = (ListView) createexercisetoworketwo.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = (Button) createexercisetoworketwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button) createexercisetoworketwo.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button) createexercisetoworketwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) createexercisetoworketwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = createexercisetoworketwo.findViewById(R.id.supersetEditText);

        final exercisetoworkoutlistadapter exercisetoworkoutlistadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exerciseListView.setAdapter(exercisetoworkoutlistadapter);
        // The helper text is visible only when there are no custom workouts to list.
        if (mycworkoutlist.isEmpty()) {
            exerciseHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseHelperTv.setVisibility(View.INVISIBLE);
        }

        exerciseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                woname = mycworkoutlist.get(position);

                // Free users may add an exercise only while the workout holds fewer than 12
                // exercises. At 12 or more, the upgrade dialog is shown, the event is logged with
                // the limit 12, and the dialog stays on page one.
                if (helperUtils.isPro || MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() < 12) {



                    // The shown name drops ".custom", so "Push.custom" appears as "Push". woname
                    // keeps the full key for the map lookup on save.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    dialog.setContentView(createexercisetoworketwo);



                } else {

                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                }

            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Save needs at least one set. With none, only a message appears and the dialog
                // stays open.
                if (editSets.size() != 0) {

                    // Reps are joined with ";" and the trailing separator is cut, so [8, 10, 12]
                    // becomes "8;10;12". Add-set grows all three lists together, so the size check
                    // also means there is a trailing separator here to cut.
                    String newreps = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        newreps = newreps + String.valueOf(editReps.get(i)) + ";";
                    }
                    newreps = newreps.substring(0, newreps.length() - 1);

                    // Weights use Float's string form, so [20, 22.5] becomes "20.0;22.5".
                    String newweights = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        newweights = newweights + String.valueOf(editWeight.get(i)) + ";";
                    }
                    newweights = newweights.substring(0, newweights.length() - 1);

                    // Stays null while the checkbox is unchecked. When it is checked, the typed
                    // text is passed as is, even if it is empty.
                    String supersetstring = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetstring = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's index in helperUtils.maintitle to pick the matching
                    // image and class from the parallel arrays. If the name is not found, the
                    // index stays 0 and the first entry's image and class are used.
                    int exerciseposition = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            exerciseposition = i;
                            break;
                        }
                    }

                    // Order after the add: refresh the workouts list if it exists, write the whole
                    // map to file, log the event, close the dialog, then show the confirmation.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), newreps, newweights, helperUtils.imgid[exerciseposition], helperUtils.exerciseClass[exerciseposition], null, null, supersetstring);
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), newreps, newweights, supersetstring);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");


                } else {

                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }

            }
        });

        // Appends a placeholder set to all three lists at once so their indexes stay aligned,
        // refreshes the rows, then hides the keyboard. Any exception while hiding the keyboard is
        // ignored.
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add(Float.valueOf(0));
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });

        // Unchecking hides the field and clears it, so re-checking starts empty. Save ignores the
        // field whenever the box is unchecked.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Picks the pro or free layout, configures both charts, builds chart data and the history text
     * from the stored log, then wires the tabs, the related-exercise links and the add-to-workout
     * button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoButton = (Button) findViewById(R.id.infoBtn);
        final Button graphButton = (Button) findViewById(R.id.graphBtn);
        final Button historyButton = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTv = (TextView) findViewById(R.id.historyTV);
        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);


        // The one-rep-max chart is configured here. The volume chart below gets the same settings
        // call for call.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        final h_2 oneRmAxisBottom = oneRMGraph.getXAxis();
        oneRmAxisBottom.N(3f);
        oneRmAxisBottom.M(3f);
        oneRmAxisBottom.S(h_2.a_2.BOTTOM);
        oneRmAxisBottom.i(10f);
        oneRmAxisBottom.G(true);
        oneRmAxisBottom.H(false);
        oneRmAxisBottom.h(Color.rgb(155, 92, 156));
        oneRmAxisBottom.F(true);
        // X values are hours since the epoch, so the label converts hours back to milliseconds and
        // prints day and short month in the device time zone. For example, 24 becomes 86,400,000
        // ms.
        oneRmAxisBottom.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });

        final i_2 oneRMleftAxis = oneRMGraph.getAxisLeft();
        oneRMleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMleftAxis.H(true);
        oneRMleftAxis.J(true);
        oneRMleftAxis.E(0f);
        oneRMleftAxis.j(0f);
        oneRMleftAxis.h(Color.rgb(155, 92, 116));

        final i_2 oneRMMaxAxisRight = oneRMGraph.getAxisRight();
        oneRMMaxAxisRight.g(false);

        // Same configuration as the one-rep-max chart above.
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        final h_2 volumeAxisBottom = volumeGraph.getXAxis();
        volumeAxisBottom.N(3f);
        volumeAxisBottom.M(3f);
        volumeAxisBottom.S(h_2.a_2.BOTTOM);
        volumeAxisBottom.i(10f);
        volumeAxisBottom.G(true);
        volumeAxisBottom.H(false);
        volumeAxisBottom.h(Color.rgb(155, 92, 156));
        volumeAxisBottom.F(true);
        volumeAxisBottom.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });

        final i_2 volumeLeftAxis = volumeGraph.getAxisLeft();
        volumeLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeftAxis.H(true);
        volumeLeftAxis.J(true);
        volumeLeftAxis.E(0f);
        volumeLeftAxis.j(0f);
        volumeLeftAxis.h(Color.rgb(155, 92, 116));

        final i_2 volumeMaxAxisRight = volumeGraph.getAxisRight();
        volumeMaxAxisRight.g(false);

        final ArrayList<j_2> entriesoneRMGraph = new ArrayList<>();
        final ArrayList<j_2> entriesTotalWeightGraph = new ArrayList<>();
        final String widthgraph;

        // The stored log for this exercise, or "n/a" when nothing is stored. Each ";"-separated
        // entry is "time:reps:weight".
        widthgraph = helperUtils.getStringSharedPref(mainname, "n/a");
        // Free users get two upgrade buttons that open BuyPro, and both charts are hidden. These
        // buttons exist only in the free layout, so they are looked up only on this path.
        if (!helperUtils.isPro) {
            final Button upgradeNow1 = (Button) findViewById(R.id.upgrade1);
            final Button upgradeNow2 = (Button) findViewById(R.id.upgrade2);
            upgradeNow1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgradeNow2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
        }

        // Chart data is built only for pro users whose log is neither "n/a" nor empty. Otherwise
        // the charts are left without data.
        if (!(widthgraph.equals("n/a") | widthgraph.equals("")) && helperUtils.isPro) {

            // Entries are handled in stored order. Merging compares each entry only with the last
            // kept day, so sets from one day fold together only when they sit next to each other.
            String[] widths = widthgraph.split(";");
            for (String w : widths) {
                String[] wi = w.split(":");
                // The first field serves both as the epoch-millisecond time and as the key into
                // MainWorkouts.overAllWFloat.
                final Long time = Long.valueOf(wi[0]);
                int reps = Integer.valueOf(wi[1]);
                Float weight = Float.valueOf(wi[2]);

                // Brings the weight to a common unit. It is divided by
                // helperUtils.metricConversion when the workout record for this time says it was
                // not metric, or, when there is no record, when the app is not in metric mode.
                final OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(wi[0]);
                if (odwf != null && !odwf.getMetric()) {
                    weight = weight / helperUtils.metricConversion;
                } else if (odwf == null && !helperUtils.isMetric) {
                    weight = weight / helperUtils.metricConversion;
                }

                Float eorms;
                // Example: 20 at 10 reps gives 20 * (1 + 10/30) = 26.67. One rep gives the weight
                // itself, and zero or negative reps give 0.
                if (reps > 1) { //epley formula
                    eorms = weight * (1f + (reps / 30f));
                } else if (reps == 1) {
                    eorms = weight;
                } else {
                    eorms = 0f;
                }

                // When the app shows non-metric units, both values are multiplied back, so the
                // charts use the display unit.
                if (!helperUtils.isMetric) {
                    eorms = eorms * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // The full time is moved to 22:59:59.999 local time on that
                // day, then turned into hours. All sets from the same local day therefore get
                // the same x value.
                final Calendar localcal = Calendar.getInstance();
                localcal.setTimeZone(TimeZone.getDefault());
                localcal.setTime(new Date(time));
                localcal.set(Calendar.HOUR_OF_DAY, 22);
                localcal.set(Calendar.MINUTE, 59);
                localcal.set(Calendar.SECOND, 59);
                localcal.set(Calendar.MILLISECOND, 999);

                final long anotherEpoch = localcal.getTimeInMillis();
                // Truncating division, so 7,200,000 ms / 1000 / 60 / 60 = 2 hours.
                final long anohterepoch1 = (anotherEpoch / 1000L) / 60L / 60L;

                final long epochhourstime = anohterepoch1;

                // This is the size before the entry is added. Both series always grow together, so
                // one index refers to the same day in each.
                final int entriesSize = entriesoneRMGraph.size();
                if (entriesoneRMGraph.size() == 0) { //set first entry

                    entriesoneRMGraph.add(new j_2(epochhourstime, eorms));
                    entriesTotalWeightGraph.add(new j_2(epochhourstime, (weight * reps)));


                } else { //SET NEXT ENTRIES
                    final SimpleDateFormat onermdateformatter = new SimpleDateFormat("yyyyMMdd");
                    onermdateformatter.setTimeZone(TimeZone.getDefault());

                    // Both the new x value and the last kept x value are turned back into
                    // milliseconds and formatted as yyyyMMdd in the local zone. Equal strings mean
                    // the same day.
                    final String ormdate = onermdateformatter.format(new Date((epochhourstime * (60 * 60) * 1000)));
                    final String ormdate1 = onermdateformatter.format(new Date((long) entriesoneRMGraph.get(entriesSize - 1).f() * (60 * 60) * 1000));
                    if (ormdate.equals(ormdate1)) {

                        // On the same day, the one-rep-max point keeps the larger estimate, while
                        // the volume point adds weight * reps. For example, three sets of 10 x 20
                        // sum to 600.
                        if (entriesoneRMGraph.get(entriesSize - 1).c() < eorms) {
                            entriesoneRMGraph.get(entriesSize - 1).e(eorms);
                        }
                        entriesTotalWeightGraph.get(entriesSize - 1).e(entriesTotalWeightGraph.get(entriesSize - 1).c() + (weight * reps));

                    } else {

                        entriesoneRMGraph.add(new j_2(epochhourstime, eorms));
                        entriesTotalWeightGraph.add(new j_2(epochhourstime, (weight * reps)));


                    }
                }
            }


            // With only one day of data, both bottom axes also get L(1, true). Both get I(24f)
            // either way.
            if (entriesoneRMGraph.size() == 1) {
                oneRmAxisBottom.L(1, true);
                oneRmAxisBottom.I(24f);
                volumeAxisBottom.L(1, true);
                volumeAxisBottom.I(24f);


            } else {
                oneRmAxisBottom.I(24f);
                volumeAxisBottom.I(24f);


            }

            final int totalentries = entriesoneRMGraph.size();
            // Both series seed their min and max from the first point and then scan every point. A
            // non-empty log yields at least one point.
            float maxoneRnGraph = entriesoneRMGraph.get(0).c();
            float minoneRnGraph = entriesoneRMGraph.get(0).c();
            float maxtotalWeightGraph = entriesTotalWeightGraph.get(0).c();
            float mintotalWeightGraph = entriesTotalWeightGraph.get(0).c();

            for (int i = 0; i < totalentries; i++) {

                if (entriesoneRMGraph.get(i).c() < minoneRnGraph) {
                    minoneRnGraph = entriesoneRMGraph.get(i).c();
                }
                if (entriesoneRMGraph.get(i).c() > maxoneRnGraph) {
                    maxoneRnGraph = entriesoneRMGraph.get(i).c();
                }
                if (entriesTotalWeightGraph.get(i).c() < mintotalWeightGraph) {
                    mintotalWeightGraph = entriesTotalWeightGraph.get(i).c();
                }
                if (entriesTotalWeightGraph.get(i).c() > maxtotalWeightGraph) {
                    maxtotalWeightGraph = entriesTotalWeightGraph.get(i).c();
                }
            }

            // Runs only with more than one day. When the spread is under 30% of the max, the left
            // axis G is set to the min minus half the spread, floored at 0. Example: min 80 and
            // max 100 give a spread of 20; 20 / 100 = 0.2, so G = 80 - 10 = 70.
            if (totalentries != 1) {
                final float widthofoneRmGraph = maxoneRnGraph - minoneRnGraph;
                final float widthoftotalWeightGraph = maxtotalWeightGraph - mintotalWeightGraph;
                if (widthofoneRmGraph / maxoneRnGraph < 0.3) {
                    float zero = minoneRnGraph - (widthofoneRmGraph * 0.5f);
                    if (zero < 0) {
                        oneRMleftAxis.G = 0;
                    } else {
                        oneRMleftAxis.G = zero;
                    }
                }
                if (widthoftotalWeightGraph / maxtotalWeightGraph < 0.3) {
                    float zero = mintotalWeightGraph - (widthoftotalWeightGraph * 0.5f);
                    if (zero < 0) {
                        volumeLeftAxis.G = 0;
                    } else {
                        volumeLeftAxis.G = zero;
                    }
                }
            }

            // Each dataset label carries the current weight unit text from helperUtils.
            final l_2 onermdataset = new l_2(entriesoneRMGraph, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            onermdataset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            onermdataset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            final l_2 totalweightdataset = new l_2(entriesTotalWeightGraph, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            totalweightdataset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            totalweightdataset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            onermdataset.H0(true);
            onermdataset.Q0(true);
            totalweightdataset.H0(true);
            totalweightdataset.Q0(true);

            onermdataset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            totalweightdataset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            final k_2 dataonermdataset = new k_2(onermdataset);
            oneRMGraph.setData(dataonermdataset);
            oneRMGraph.setMaxVisibleValueCount(10);
            final k_2 dataTotalWeight = new k_2(totalweightdataset);
            volumeGraph.setData(dataTotalWeight);
            volumeGraph.setMaxVisibleValueCount(10);

            // Both charts are redrawn after their data is set.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }


        // Each tab listener shows its own layout, hides the other two and gives its button the
        // darker blue while the other two get the lighter one.
        final View.OnClickListener infobtnlistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoButton.setBackgroundColor(Color.rgb(109, 175, 255));
                graphButton.setBackgroundColor(Color.rgb(173, 216, 230));
                historyButton.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        };
        infoButton.setOnClickListener(infobtnlistener);

        final View.OnClickListener graphbtnlistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphButton.setBackgroundColor(Color.rgb(109, 175, 255));
                infoButton.setBackgroundColor(Color.rgb(173, 216, 230));
                historyButton.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        };
        graphButton.setOnClickListener(graphbtnlistener);

        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyButton.setBackgroundColor(Color.rgb(109, 175, 255));
                graphButton.setBackgroundColor(Color.rgb(173, 216, 230));
                infoButton.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        // The same log the charts used, read again to build the history tab.
        final  String txt = helperUtils.getStringSharedPref(mainname, "n/a");

        String historystring;
        // An empty or missing log shows a centered notice instead of sets.
        if (txt.equals("n/a") | txt.equals("")) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historystring = "<br /><br /><b>" + "Exercise not completed." + "</b><br /><small>" + "Come back when you've performed this exercise</small>.";

        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Entries are reversed so the newest comes first, and the first header uses the newest
            // entry's time.
            final String[] ex = txt.split(";");
            final String[] exnew = new String[ex.length];
            for (int i = 0; i < ex.length; i++) {
                exnew[i] = ex[ex.length - 1 - i];
            }

            String histdatestringcompare = exnew[0].split(":")[0];
            String rep;
            String weight;
            String date;
            String htmldata;
            String[] data;
            String datecompare = "";
            final ArrayList<String> setdata = new ArrayList<>();
            int resultscount = 0;
            final String html11 = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>";
            final String html12 = ">&nbsp;&nbsp;<u>";
            final String html13 = "</u></b></big><br /><br />";
            historystring = html11 + html12 + helperUtils.formatDateTimeReadable(Long.valueOf(histdatestringcompare)) + html13;


            // Sets are grouped by readable date. When an entry's date differs from the previous
            // one, the held sets are written under the previous header and a new header begins.
            // Example: with stored A;B;C, where A and B share a day and C is the next day, the
            // output is C's header, Set 1 C, then A's header followed by A and B.
            for (int i = 0; i < exnew.length; i++) {

                // Once resultscount reaches 120, the remaining entries are walked but skipped.
                if (resultscount < 120) {
                    htmldata = exnew[i];
                    data = htmldata.split(":");
                    final OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(data[0]);
                    final String weightunit;
                    // The unit label comes from the workout record for this time when one exists,
                    // and otherwise from the app's current setting. The weight is printed as
                    // stored, rounded by round3toString.
                    if (odwf != null) {
                        if (odwf.getMetric()) {
                            weightunit = "kg";
                        } else {
                            weightunit = "lb";
                        }
                    } else {
                        weightunit = helperUtils.getWeightUnit();
                    }
                    date = helperUtils.formatDateTimeReadable(Long.valueOf(data[0]));
                    datecompare = data[0];
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(histdatestringcompare)).equals(date)) {

                        //date check comparing

                        for (int j = 0; j < setdata.size(); j++) {
                            // Sets were collected newest first, so reading from the end numbers
                            // them oldest first. From the tenth set on, R.string.tab1 replaces
                            // tab2 as the separator after the label.
                            if (j >= 9) {
                                final String html1 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
                                historystring += html1 + "Set " + (j + 1) + getString(R.string.tab1) + setdata.get(setdata.size() - 1 - j);

                            } else {
                                final String html1 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
                                historystring += html1 + "Set " + (j + 1) + getString(R.string.tab2) + setdata.get(setdata.size() - 1 - j);

                            }
                        }

                        setdata.clear();

                        final String htmltxtdate = "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>";
                        final String htmltxtdate2 = ">&nbsp;&nbsp;<u>";
                        final String htmltxtdate3 = "</u></b></big><br /><br />";
                        historystring += htmltxtdate + htmltxtdate2 + date + htmltxtdate3;


                    }

                    rep = data[1];
                    weight = data[2];
                    final String toDisplay = "<big>" + rep + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(weight)) + "</big> <small>" + weightunit + "</small>" + "<br />";

                    setdata.add(toDisplay);
                    resultscount = resultscount + 1;
                    // The next entry is compared against this entry's time.
                    histdatestringcompare = datecompare;


                }
            }


            // Writes out the last group, which never meets a date change inside the loop.
            for (int j = 0; j < setdata.size(); j++) {
                if (j >= 9) {
                    final String html1 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
                    historystring += html1 + "Set " + (j + 1) + getString(R.string.tab1) + setdata.get(setdata.size() - 1 - j);
                } else {
                    final String html1 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
                    historystring += html1 + "Set " + (j + 1) + getString(R.string.tab2) + setdata.get(setdata.size() - 1 - j);
                }
            }
            setdata.clear();

            // The note appears only when there are more entries than the cap admits.
            if (exnew.length > 120) {

                final String holdhtm = "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)" + "<br />";

                historystring += holdhtm;

            }
        }

        // The built string uses HTML tags and entities, so it is rendered through Html.fromHtml
        // rather than set as plain text.
        historyTv.setText(Html.fromHtml(historystring));

        final ImageView backdrop = findViewById(R.id.backArrowIV);
        backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final GifTextView imageView = (GifTextView) findViewById(R.id.droidonroidsgif);
        imageView.setBackgroundResource(droidonroidsgif);

        TextView maintitleht = (TextView) findViewById(R.id.mainname);
        TextView primusclesht = (TextView) findViewById(R.id.primuscles);
        TextView secmusclesht = (TextView) findViewById(R.id.secmuscles);
        TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstv = (TextView) findViewById(R.id.adddetails);
        ImageView diffithumb = (ImageView) findViewById(R.id.diffiicon);

        ImageView relbut1im = (ImageView) findViewById(R.id.relbutone);
        TextView relbut1tv = (TextView) findViewById(R.id.reltextone);
        ImageView relbut2im = (ImageView) findViewById(R.id.relbuttwo);
        TextView relbut2tv = (TextView) findViewById(R.id.reltexttwo);
        maintitleht.setText(mainname);
        primusclesht.setText(primuscles);
        secmusclesht.setText(secmuscles);


        // Each related exercise opens its own screen. CLEAR_TOP with SINGLE_TOP brings an existing
        // instance in the task forward instead of stacking a new one.
        relbut1im.setBackgroundResource(R.drawable.subshoulderfacepull);
        relbut1im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(v.getContext(), wofacefulls.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        relbut1tv.setText("Face Pull");


        relbut2im.setBackgroundResource(R.drawable.subshoulderdumbbelllateralraise);
        relbut2im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(v.getContext(), wodumbbelllateralraise.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        relbut2tv.setText("Dumbbell Lateral Raise");

        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        diffithumb.setImageResource(diffiicon);

        // This must be set before the dialog can open, because the dialog's adapters read this
        // field.
        context = this;
        ImageView woatbtn = (ImageView) findViewById(R.id.addtowobtn);
        woatbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });


    }

    /**
     * Runs on every resume: it sets menu state 2, rebuilds the main menu and, for free users,
     * places an ad in adViewParentLayout.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if(!helperUtils.isPro) {
            final LinearLayout ll = (LinearLayout) findViewById(R.id.adViewParentLayout);
            final ApplicationOnCreateCode ad = (ApplicationOnCreateCode) this.getApplication();
            ad.placeAd(ll);
        }


    }

}
