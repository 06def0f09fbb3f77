/*
 * Shows one exercise's detail screen: its instructions, muscle names, difficulty icon,
 * related-exercise links, a text history of logged sets and, for pro users only, two line charts
 * per day. Both the charts and the history parse the same shared-preference string stored under
 * the exercise name, where ';' separates sets and each set reads "timestamp:reps:weight".
 * MainWorkouts.overAllWFloat, keyed by the same timestamp string, decides which unit each set was
 * logged in. A dialog lets the user append this exercise, with its sets, to a custom workout in
 * MainWorkouts.workoutsMap. That change is then saved to file.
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

/**
 * Each static text field below is written into the layout in onCreate. The same exercise name also
 * serves as the shared-preference key for history and as the lookup key into
 * helperUtils.maintitle.
 */
public class wodumbbellbicepcurl extends androidx.appcompat.app.AppCompatActivity {

    private final String
            mainname = "Dumbbell Bicep Curl",
            primuscles = "Biceps",
            secmuscles = "Forearms",
            insdetails = "1. Stand up straight and hold a dumbbell in each hand, have your arms extended by your sides. Keep your elbows close to your body and your palms should be facing forward.\n" +
                    "\n" +
                    "2. Begin to exhale as you curl the weights and contract your biceps. Continue until the dumbbells are about shoulder height.\n" +
                    "\n" +
                    "3. Pause for a second before you begin to breath in as you slowly lower the weights down.\n" +
                    "\n" +
                    "4. Repeat for the required number of repetitions.",
            adddetails = "You can perform this exercise sitting down on a bench.\n\nIncrease the weight as you progress on to becoming a stronger lifter.";

    /**
     * The gif drawable is used twice: as the page background and as the exercise image on the
     * dialog's second page.
     */
    private final int diffiicon = R.drawable.easydif, droidonroidsgif = R.drawable.subbicepdumbellbicepcurlsgif;

    /**
     * Assigned to this near the end of onCreate. Every use is inside the add-to-workout dialog,
     * which can only open from a click handler registered after that assignment.
     */
    private Activity context;

    /**
     * Replaced on each workout pick in the dialog. The add-set handler relies on it, and that
     * button lives on the second page, which only appears after the adapter has been created.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Set when a workout is picked in the dialog and read later by the save handler. It holds the
     * full map key, including any ".custom" suffix.
     */
    private String woname;

    /**
     * Builds a two-page dialog. Page one lists the custom workouts. Picking one swaps in page two,
     * where sets are edited and then saved into that workout. Three parallel lists (editSets,
     * editReps, editWeight) live as long as the dialog, and the handlers and adapter below share
     * them.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        final LayoutInflater inflater = LayoutInflater.from(ctx);
        // Page one is inflated with a null parent. Dialog.setContentView supplies the container
        // later, so the layout's root params are not applied until then.
        final View contentview = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        // requestFeature must run before setContentView. Calling it after content is set throws,
        // so the order here is required.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentview);

        // setLayout is applied to the window after content is set, so the dialog wraps its content
        // instead of taking the theme's default width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only entries whose difficulty equals "Custom" are offered, so built-in workouts cannot
        // be edited from here. The list follows the map's key iteration order.
        final ArrayList<String> customworkoutlist = new ArrayList<>();

        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                customworkoutlist.add(key);
            }
        }

        final Button closebtn = (Button) contentview.findViewById(R.id.closeBtn);
        final TextView exercisetowohelper = (TextView) contentview.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistview = (ListView) contentview.findViewById(R.id.exercisetowolistv);

        // Page two is inflated up front but shown only after a workout is picked. All of its views
        // and button handlers are wired now, even though they stay off screen until then.
        final View doc = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView weightDisplayTv = (TextView) doc.findViewById(R.id.editExerciseWeightDisplayTv);
        weightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // Each set starts as the three entries "#", 0 and 0f, so a new exercise begins with one
        // empty set. The index into each of the three lists identifies the same set, so they must
        // grow and shrink together.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = (TextView) doc.findViewById(R.id.workoutnametextview);
        final GifTextView exercisegif = (GifTextView) doc.findViewById(R.id.exerciseIV);
        final TextView exercisenametv = (TextView) doc.findViewById(R.id.exerciseNametv);
        final ListView exercisetowolistview2 = (ListView) doc.findViewById(R.id.exercisetowoListView);
        final Button cancelExerciseAdd = (Button) doc.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSet = (Button) doc.findViewById(R.id.editAddSetBtn);
        final Button saveExercise = (Button) doc.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) doc.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) doc.findViewById(R.id.supersetEditText);

        exercisetowolistview.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, customworkoutlist));

        // When no custom workouts exist, the helper text becomes visible in place of the empty
        // list.
        if (customworkoutlist.isEmpty()) {
            exercisetowohelper.setVisibility(View.VISIBLE);
        } else {
            exercisetowohelper.setVisibility(View.INVISIBLE);
        }

        exercisetowolistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(final AdapterView<?> parent, View itemView, final int position, long id) {
                // position indexes customworkoutlist directly, because the adapter was built from
                // that same list.
                woname = customworkoutlist.get(position);

                // Free users are blocked once the chosen workout already holds 12 or more
                // exercises. In that case the upgrade dialog appears, the event is logged, and
                // page two is never shown.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(itemView.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // Strips the ".custom" suffix for display only. woname keeps the full key used
                    // by the map.
                    workoutnametextview.setText(customworkoutlist.get(position).replace(".custom", ""));

                    exercisegif.setBackgroundResource(droidonroidsgif);
                    exercisenametv.setText(mainname);

                    // The adapter gets the same three set lists that the add-set and save handlers
                    // use, so edits made in rows are seen when saving.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, customworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowolistview2.setAdapter(editExerciseListAdapter);
                    // Replaces page one with page two inside the same dialog, so the sizing
                    // applied earlier carries over.
                    dialog.setContentView(doc);
                }
            }
        });

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Turns the three set lists into ';'-joined strings and adds the exercise to workoutsMap.
        // It then refreshes the list, writes the map to file, logs the event and closes the
        // dialog.
        saveExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no sets there is nothing to join. The check also protects the substring
                // calls below, which would fail on an empty string.
                if (editSets.size() != 0) {
                    String reps = "", weight = "", superset;

                    // Example: reps [10, 8, 6] gives "10;8;6;". The substring call then drops the
                    // trailing ';' to leave "10;8;6".
                    for (int i = 0; i < editReps.size(); i++) {
                        reps += editReps.get(i) + ";";
                    }

                    reps = reps.substring(0, reps.length() - 1);

                    // Floats are joined with their default string form, so weights [20, 22.5]
                    // become "20.0;22.5".
                    for (int i = 0; i < editWeight.size(); i++) {
                        weight += editWeight.get(i) + ";";
                    }

                    weight = weight.substring(0, weight.length() - 1);

                    // An unchecked box stores null as the superset, not an empty string.
                    // Unchecking also clears the text field.
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    } else {
                        superset = null;
                    }

                    // Finds this exercise's index in helperUtils.maintitle so the matching image
                    // and class can be read from the parallel arrays imgid and exerciseClass. If
                    // no name matches, img stays 0 and index 0's entries are used.
                    int img = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            img = i;
                            break;
                        }
                    }

                    // The set count passed in is editSets.size(), and reps and weight are the
                    // joined strings. The two null arguments are passed through as they are.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), reps, weight, helperUtils.imgid[img], helperUtils.exerciseClass[img], null, null, superset);

                    // mcwl is a static list adapter that may not exist yet, so it is refreshed
                    // only when non-null.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // Saves the whole map after the in-memory change. If the app closes before
                    // this line runs, the added exercise is lost.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), reps, weight, superset);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        // Adds one more empty set to all three lists at once so their indexes stay aligned, then
        // refreshes the rows.
        addSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard after adding a row. Any exception from the input service
                // is ignored, so a failure here never stops the set from being added.
                try {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        // Shows the superset name field and focuses it when checked. When unchecked it hides the
        // field and clears its text, so a stale name is not saved.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelExerciseAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the whole page at once: it picks the pro or free layout, sets up both charts, fills
     * them from stored sets, builds the HTML history, and wires the tabs, related exercises and
     * the add-to-workout button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two layouts must both contain every view id looked up below. The free layout also
        // has to provide upgrade1 and upgrade2.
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
        final TextView histTV = (TextView) findViewById(R.id.historyTV);

        // Both charts receive identical axis setup. Only their data and colours differ.
        final LineChart oneRepMaxChart = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);

        // One rep max chart
        oneRepMaxChart.setTouchEnabled(true);

        oneRepMaxChart.getDescription().g(false);

        oneRepMaxChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRepMaxChart.setNoDataTextColor(Color.RED);
        oneRepMaxChart.setHighlightPerDragEnabled(true);

        // x-axis
        h_2 xAxis = oneRepMaxChart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);

        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // X values are hours since the epoch. Multiplying back to milliseconds gives the date,
        // which is shown as day and short month in the device's time zone.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                return simpleDateFormat.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
            }
        });

        i_2 leftAxis = oneRepMaxChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        // The right axis of each chart receives g(false) here, the same call used on each chart's
        // description.
        i_2 rightAxis = oneRepMaxChart.getAxisRight();
        rightAxis.g(false);


        // Volume chart
        volumeChart.setTouchEnabled(true);

        volumeChart.getDescription().g(false);

        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        // x-axis
        h_2 xAxis1 = volumeChart.getXAxis();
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
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                return simpleDateFormat.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
            }
        });

        i_2 leftAxis1 = volumeChart.getAxisLeft();
        leftAxis1.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis1.H(true);
        leftAxis1.J(true);
        leftAxis1.E(0f);
        leftAxis1.j(0f);
        leftAxis1.h(Color.rgb(155, 92, 116));

        i_2 rightAxis1 = volumeChart.getAxisRight();
        rightAxis1.g(false);

        // These two lists always grow together, so the same index refers to the same day on both
        // charts. That alignment is what lets the merge step below index volumeVals with
        // oneRepMaxVals' size.
        final ArrayList<j_2> oneRepMaxVals = new ArrayList<>();
        final ArrayList<j_2> volumeVals = new ArrayList<>();

        // "n/a" is the default when nothing was ever logged for this exercise, and it marks the
        // no-history case.
        String thisex = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get upgrade buttons, and both charts are hidden. Setting thisex to "" skips
        // the chart-building block entirely, so no history is parsed for them here.
        if (!helperUtils.isPro) {
            final Button upgrade1 = (Button) findViewById(R.id.upgrade1), upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent configurecustomized = new Intent(v.getContext(), BuyPro.class);
                    configurecustomized.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(configurecustomized);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent configurecustomized = new Intent(v.getContext(), BuyPro.class);
                    configurecustomized.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(configurecustomized);
                }
            });

            volumeChart.setVisibility(View.INVISIBLE);
            oneRepMaxChart.setVisibility(View.INVISIBLE);
            thisex = "";
        }

        // The check uses the non-short-circuit '|'. Both comparisons run, which has no effect here
        // because both are plain equals calls.
        if (!(thisex.equals("n/a") | thisex.equals(""))) {

            String[] allsets = thisex.split(";");
            String[] parts;
            int reps;
            Float weight, orw;

            for (String str : allsets) {
                // parts[0] is the timestamp in milliseconds, parts[1] the reps and parts[2] the
                // weight. A malformed set would throw here and stop onCreate.
                parts = str.split(":");
                reps = Integer.valueOf(parts[1]);

                weight = Float.valueOf(parts[2]);

                // The per-timestamp record says which unit this set was logged in. When no record
                // exists, the current global unit setting is used instead.
                OverallDataWFloat o = MainWorkouts.overAllWFloat.get(parts[0]);

                // Weights logged in non-metric units are divided by metricConversion, so every set
                // is compared in the same unit before the maximum and volume are worked out.
                if (o != null ? !o.getMetric() : !helperUtils.isMetric) {
                    weight = weight / helperUtils.metricConversion;
                }

                // Estimated one rep max: weight * (1 + reps / 30)
                if (reps > 1) {
                    // Example: 20 at 10 reps gives 20 × (1 + 10/30) ≈ 26.67. A single rep gives
                    // the weight itself, and zero or fewer reps give 0.
                    orw = weight * (1 + reps / 30f);
                } else if (reps == 1) {
                    orw = weight;
                } else {
                    orw = 0f;
                }

                // When the display is non-metric, both values are multiplied back by
                // metricConversion. A set logged and shown in the same non-metric unit therefore
                // comes back to its original value.
                if (!helperUtils.isMetric) {
                    orw = orw * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                //Add the new set to either the 1RM or volume chart entry series if it's newer than the last one, overwrite if 1RM is higher
                long m;

                // The set's time is moved to 22:59:59.999 local time on its own day, so every set
                // of one calendar day ends up at the same x value.
                Calendar fixtime = Calendar.getInstance();
                fixtime.setTimeZone(TimeZone.getDefault());

                fixtime.setTime(new Date(Long.valueOf(parts[0])));
                fixtime.set(Calendar.HOUR_OF_DAY, 22);
                fixtime.set(Calendar.MINUTE, 59);
                fixtime.set(Calendar.SECOND, 59);
                fixtime.set(Calendar.MILLISECOND, 999);

                m = fixtime.getTimeInMillis();
                // Integer division turns milliseconds into whole hours since the epoch, which
                // drops the minutes. The formatter multiplies back to 22:00 of the same day, so
                // the date label is unchanged.
                m = m / 1000 / 60 / 60;

                // size2 is read before any add, so size2 - 1 is the last existing entry in both
                // lists.
                int size2 = oneRepMaxVals.size();

                if (oneRepMaxVals.size() == 0) {
                    oneRepMaxVals.add(new j_2(m, orw));
                    volumeVals.add(new j_2(m, weight * reps));
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    simpleDateFormat.setTimeZone(TimeZone.getDefault());

                    // Compares the new set's date with the date of the last entry's f() value,
                    // treated as hours. Only the last entry is checked, so merging assumes sets
                    // are stored in time order. Same-day sets that are not next to each other
                    // create separate points.
                    if (simpleDateFormat.format(new Date(m * 60 * 60 * 1000)).equals(simpleDateFormat.format(new Date((long) oneRepMaxVals.get(size2 - 1).f() * 60 * 60 * 1000)))) {
                        // On the same day, the max chart keeps the day's highest estimate: e is
                        // called with orw only when the last entry's c() is lower.
                        if (oneRepMaxVals.get(size2 - 1).c() < orw) {
                            oneRepMaxVals.get(size2 - 1).e(orw);
                        }

                        // Volume adds up over the day. Example: sets of 10 × 20 and 8 × 22.5 on
                        // one day give 200 + 180 = 380.
                        volumeVals.get(size2 - 1).e(volumeVals.get(size2 - 1).c() + (weight * reps));
                    } else {
                        oneRepMaxVals.add(new j_2(m, orw));
                        volumeVals.add(new j_2(m, weight * reps));
                    }
                }
            }

            // One day of data gets the extra L(1, true) call on both x axes. Both branches call
            // I(24f), which matches the 24-hour spacing between days.
            if (oneRepMaxVals.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24f);
                xAxis1.L(1, true);
                xAxis1.I(24f);
            } else {
                xAxis.I(24f);
                xAxis1.I(24f);
            }

            int size = oneRepMaxVals.size();
            // Both lists hold at least one entry here. A non-empty string splits into at least one
            // set, and each set either adds an entry or merges into one, so reading index 0 is
            // safe.
            float lowestrepmax = oneRepMaxVals.get(0).c(), highestrepmax = oneRepMaxVals.get(0).c(), lowestrepten = volumeVals.get(0).c(), highestrepten = volumeVals.get(0).c();

            for (int i = 0; i < size; i++) {
                if (oneRepMaxVals.get(i).c() < lowestrepmax) {
                    lowestrepmax = oneRepMaxVals.get(i).c();
                }

                if (oneRepMaxVals.get(i).c() > highestrepmax) {
                    highestrepmax = oneRepMaxVals.get(i).c();
                }

                if (volumeVals.get(i).c() < lowestrepten) {
                    lowestrepten = volumeVals.get(i).c();
                }

                if (volumeVals.get(i).c() > highestrepten) {
                    highestrepten = volumeVals.get(i).c();
                }
            }

            // With one point there is no spread, so G is left unchanged on both left axes.
            if (size != 1) {
                // lowestrange holds the spread of the max values and highestrange the spread of
                // the volume values.
                float lowestrange = (highestrepmax - lowestrepmax), highestrange = (highestrepten - lowestrepten);

                // When the spread is under 30% of the highest value, G is set to the lowest value
                // minus half the spread, floored at 0. Example: maxes from 80 to 100 give a spread
                // of 20, and 20/100 = 0.2, so G becomes 80 - 10 = 70.
                if ((lowestrange / highestrepmax) < 0.3) {
                    float yo = (lowestrepmax - lowestrange * 0.5f);

                    if (yo < 0) {
                        leftAxis.G = 0;
                    } else {
                        leftAxis.G = yo;
                    }
                }

                // The same rule for volume. Example: totals from 300 to 380 give a spread of 80,
                // and 80/380 ≈ 0.21, so G becomes 300 - 40 = 260.
                if ((highestrange / highestrepten) < 0.3) {
                    float yo = (lowestrepten - highestrange * 0.5f);

                    if (yo < 0) {
                        leftAxis1.G = 0;
                    } else {
                        leftAxis1.G = yo;
                    }
                }
            }

            // The dataset labels include the unit text from helperUtils, so they match the unit
            // used for the values above.
            l_2 oneRepMaxDataSet = new l_2(oneRepMaxVals, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRepMaxDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRepMaxDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeDataSet = new l_2(volumeVals, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRepMaxDataSet.H0(true);
            oneRepMaxDataSet.Q0(true);

            volumeDataSet.H0(true);
            volumeDataSet.Q0(true);

            oneRepMaxDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own k_2 built from its single dataset.
            // setMaxVisibleValueCount(10) is then applied to each chart.
            k_2 data1 = new k_2(oneRepMaxDataSet);
            // set data
            oneRepMaxChart.setData(data1);
            oneRepMaxChart.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(volumeDataSet);
            // set data
            volumeChart.setData(data2);
            volumeChart.setMaxVisibleValueCount(10);

            // invalidate makes the charts redraw with the data just set, not the no-data text.
            oneRepMaxChart.invalidate();
            volumeChart.invalidate();
        }

        // The three tab buttons each show their own layout, hide the other two with GONE, and
        // colour themselves 109,175,255 while the other two get 173,216,230.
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

        // ========== Performing Sets ==========
        String thisex2;
        // Read again from shared preferences even for free users. The history tab is not gated,
        // because thisex was blanked only for the charts.
        thisex2 = helperUtils.getStringSharedPref(mainname, "n/a");

        String historytv = "";

        // Builds HTML for the history text. Sets are grouped under a date header, newest date
        // first, and within each date they are numbered from the oldest.
        if (!(thisex2.equals("n/a") | thisex2.equals(""))) {

            histTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // The reversed copy puts the newest set first, so the 120-row limit below keeps the
            // most recent sets.
            String[] allsets = thisex2.split(";");
            String[] allsetsrrev = new String[allsets.length];

            for (int i = 0; i < allsets.length; i++) {
                allsetsrrev[i] = allsets[allsets.length - 1 - i];
            }

            // The first header uses the newest set's date. before starts at that timestamp, so the
            // first set of the loop does not open a second header.
            String[] first = allsetsrrev[0].split(":");
            String before = first[0];

            historytv = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(before)) + "</u></b></big><br /><br />";

            String[] size;
            String unitsy;
            String formattedDate;
            int count = 0;
            // x collects the rows for the date currently being built. They are added newest first
            // and flushed whenever the date changes.
            ArrayList<String> x = new ArrayList<>();

            // The loop still runs over every stored set after 120 rows, but it adds nothing more.
            for (int i = 0; i < allsets.length; i++) {
                String str = allsetsrrev[i];

                // Rows are added only while count is below 120. Older sets are passed over.
                if (count < 120) {
                    size = str.split(":");
                    // The unit label follows the unit the set was logged in. With no record, the
                    // label comes from the current global setting.
                    OverallDataWFloat o = MainWorkouts.overAllWFloat.get(size[0]);

                    if (o == null) {
                        unitsy = helperUtils.getWeightUnit();
                    } else if (o.getMetric()) {
                        unitsy = "kg";
                    } else {
                        unitsy = "lb";
                    }

                    formattedDate = helperUtils.formatDateTimeReadable(Long.valueOf(size[0]));

                    // Dates are compared as formatted strings, so a new group starts only when the
                    // readable form of the date differs from the previous set's.
                    if (!((helperUtils.formatDateTimeReadable(Long.valueOf(before)).equals(formattedDate)))) {

                        // Reading x from the end numbers the day's oldest set as Set 1. Set
                        // numbers from 10 on append R.string.tab1, lower numbers append
                        // R.string.tab2.
                        for (int k = 0; k < x.size(); k++) {
                            if (k >= 9) {
                                historytv += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + x.get(x.size() - 1 - k));
                            } else {
                                historytv += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + x.get(x.size() - 1 - k));
                            }
                        }

                        // x is cleared before the next date's header so rows do not carry over
                        // into the next group.
                        x.clear();

                        historytv += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + formattedDate + "</u></b></big><br /><br />";
                    }

                    // Each row reads reps x weight followed by the unit. The weight is the raw
                    // stored value rounded by round3toString, with no unit conversion.
                    x.add("<big>" + size[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(size[2])) + "</big> <small>" + unitsy + "</small><br />");
                    // before moves to this set's timestamp, so the next set is compared with its
                    // neighbour and not with the first set.
                    before = size[0];
                    count++;
                }
            }

            // The last date group is never flushed inside the loop, so its rows are written here
            // with the same numbering.
            for (int k = 0; k < x.size(); k++) {
                if (k >= 9) {
                    historytv += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + x.get(x.size() - 1 - k));
                } else {
                    historytv += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + x.get(x.size() - 1 - k));
                }
            }

            x.clear();

            // This checks the stored count, not the count shown, so the note appears exactly when
            // some sets were skipped.
            if (allsets.length > 120) {
                historytv += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

        } else {
            // With no stored sets, a centred placeholder message replaces the history list.
            histTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historytv = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }

        // Html.fromHtml is needed because the text is built with &nbsp;, <big>, <b> and <u>
        // markup.
        histTV.setText(Html.fromHtml(historytv));

        //Back icon
        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
        // The back arrow calls the same back handling as the system back button.
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Set background Gif
        GifTextView imageA = (GifTextView) findViewById(R.id.droidonroidsgif);
        imageA.setBackgroundResource(droidonroidsgif);

        //Set icon for difficulty
        ImageView diffi = (ImageView) findViewById(R.id.diffiicon);

        //Set text for the details of the fit move
        TextView details = (TextView) findViewById(R.id.insdetails), addet = (TextView) findViewById(R.id.adddetails);

        //Set names for fit move, main name and the primary and secondary muscles
        ((TextView) findViewById(R.id.mainname)).setText(mainname);
        ((TextView) findViewById(R.id.primuscles)).setText(primuscles);
        ((TextView) findViewById(R.id.secmuscles)).setText(secmuscles);

        //SET RELATED EXERCISES UP
        //REL 1
        ImageView relex = (ImageView) findViewById(R.id.relbutone);
        // Each related exercise gets an image and a click that opens that exercise's screen.
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the back stack instead of
        // stacking a copy.
        relex.setBackgroundResource(R.drawable.subbicepwidegripstandingbarbellcurl);
        relex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent configurecustomized = new Intent(v.getContext(), wowidegripstandingbarbellcurl.class);
                configurecustomized.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(configurecustomized);
            }
        });

        ((TextView) findViewById(R.id.reltextone)).setText("Wide-Grip Standing Barbell Curl");

        //REL 2
        relex = (ImageView) findViewById(R.id.relbuttwo);
        relex.setBackgroundResource(R.drawable.subbicepezbarcurl);
        relex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent configurecustomized = new Intent(v.getContext(), woezbarcurl.class);
                configurecustomized.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(configurecustomized);
            }
        });

        ((TextView) findViewById(R.id.reltexttwo)).setText("EZ-Bar Curl");

        // The static text fields are written after all views are looked up. Their order relative
        // to the other setup does not matter.
        details.setText(insdetails);
        addet.setText(adddetails);

        diffi.setImageResource(diffiicon);

        // Must be assigned before the add-to-workout dialog can open, because the dialog's
        // adapters are built with this field.
        context = this;

        ((ImageView) findViewById(R.id.addtowobtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the clicked view's context, while the adapters inside it use the
                // context field.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Runs on every resume, so the menu state and the free-tier ad are refreshed each time the
     * screen comes back, not only on creation.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // menuState is set before setupMainMenu, which runs right after with this activity.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Free users get an ad placed into adViewParentLayout through the application object,
        // which must be an ApplicationOnCreateCode for the cast to succeed.
        if (!helperUtils.isPro) {
            LinearLayout adparent = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adparent);
        }
    }
}
