/*
 * Shows the detail screen for one exercise: its info text, a text history, and two charts built
 * from a history string stored in shared preferences, plus a dialog that adds the exercise to a
 * custom workout. onCreate picks the pro or free layout, sets up both charts, parses the stored
 * entries into at most one point per run of same-day entries, builds an HTML history newest-first
 * capped at 120 entries, and wires the tab buttons, related-exercise links and the add-to-workout
 * button. showAddExerciseToWorkoutDialog first lists custom workouts, then swaps the same dialog
 * to a set editor, and on save writes the exercise into MainWorkouts.workoutsMap and persists it
 * to file. The fields woname, context and editExerciseListAdapter carry state between onCreate and
 * the dialog's listeners.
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

public class woplanks extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Fixed texts for the info tab; onCreate copies them into their TextViews near its end.
     */
    private final String mainname = "Planks";
    private final String primuscles = "Abdominals";
    private final String secmuscles = "Shoulders, Lower Back, Upper Back";
    private final String insdetails = "1. Get into a push up position with your body weight fully supported by your toes and your palms.\n\n2. Hold this position as long as you can but remember to keep your back straight.";
    private final String adddetails = "This is a strength training exercise that targets the abs but also the lower back muscles, upper back and shoulder muscles.\n\nThe stronger your abs become the longer you will be able to hold this plank position.\n\nIt is important to keep your back straight at all times.\n\nThere are many variations of the plank position, a more advanced variation is to reach your hand/arms as far forward as possible, this is known as the extended plank.\n\nPrimary muscles: erector spinae, rectus abdominis (abs), and transverse abdominus.\n\nSecondary muscles (synergists/segmental stabilizers): trapezius (traps), rhomboids, rotator cuff, the anterior, medial, and posterior deltoid muscles (delts), pectorals (pecs), serratus anterior, gluteus maximus (glutes), quadriceps (quads), and gastrocnemius.\n\nFun Fact: Front plank (resting on elbows) world record was performed by a Chinese policeman Mao Weidong that lasted for 8 hours, 1 minute and 1 second in May 2016.";
    /**
     * Drawable shown as the difficulty image on the info tab.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subabplanksgif;
    /**
     * Key of the custom workout picked in the dialog. It is set by the list click handler and read
     * later by the save handler, so save always targets the last workout picked.
     */
    private String woname;
    /**
     * Set to this activity at the end of onCreate; the dialog uses it to build both of its list
     * adapters.
     */
    private Activity context;
    /**
     * Created when a workout is picked in the dialog; the add-set handler calls
     * notifyDataSetChanged on it, and that button sits in the second dialog view, which is only
     * shown after the adapter exists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds a two-stage dialog: the first view lists custom workouts, and picking one replaces
     * the dialog content with the second view, where sets are edited and saved. Both views are
     * inflated up front, so the second view and its listeners exist before any pick.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View selectworkout = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(selectworkout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only keys whose workout has difficulty "Custom" are offered. Their order follows the key
        // iteration order of MainWorkouts.workoutsMap.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        Button closeBtn = selectworkout.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = selectworkout.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = selectworkout.findViewById(R.id.exercisetowolistv);

        View editexersise = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = editexersise.findViewById(R.id.editExerciseWeightDisplayTv);
        // The weight column header carries the unit string from helperUtils, so it matches the
        // current unit setting.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one entry per set, seeded with a single empty set ("#", 0
        // reps, 0 weight). The same list objects go to EditExerciseListAdapter and are read again
        // on save, and every append adds to all three so their sizes stay equal.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        TextView workoutnametextview = editexersise.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = editexersise.findViewById(R.id.exerciseIV);
        TextView exerciseNametv = editexersise.findViewById(R.id.exerciseNametv);
        ListView exercisetowoListView = editexersise.findViewById(R.id.exercisetowoListView);

        Button cancelEditAddExerciseBtn = editexersise.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = editexersise.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = editexersise.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox superSetCheckbox = editexersise.findViewById(R.id.supersetcheckbox);
        final EditText superSetEditText = editexersise.findViewById(R.id.supersetEditText);

        final exercisetoworkoutlistadapter adaptere = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);

        exercisetowolistv.setAdapter(adaptere);

        // The helper text is visible only when there are no custom workouts to choose from.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                woname = mycworkoutlist.get(position);

                // Free users cannot add to a workout that already holds 12 or more exercises; the
                // upgrade dialog is shown and the event is logged instead. Pro users skip this
                // check entirely.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.",
                            "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {

                    // The workout key can end in ".custom"; that suffix is removed only for the
                    // displayed name, while woname keeps the full key.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subabplanksgif);
                    exerciseNametv.setText("Planks");
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replacing the content view keeps the same Dialog, so closing the editor uses
                    // the same dismiss call as the first view.
                    dialog.setContentView(editexersise);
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
                // Saving needs at least one set; the empty-list branch shows a message and leaves
                // the dialog open.
                if (editSets.size() != 0) {

                    String rep = "";
                    String wei = "";
                    String reps = null;
                    String weights = null;
                    int helptest = 0;

                    // Reps are joined with ";" and the trailing separator is cut off, e.g. reps
                    // [10, 8, 0] become "10;8;0". The substring is valid because the size check
                    // above guarantees at least one element.
                    for (int l = 0; l < editReps.size(); l++) {
                        rep += editReps.get(l) + ";";
                    }
                    reps = rep.substring(0, rep.length() - 1);

                    // Weights are joined the same way using Float's string form, e.g. [20.0, 22.5]
                    // becomes "20.0;22.5".
                    for (int q = 0; q < editWeight.size(); q++) {
                        wei += (editWeight.get(q)) + ";";
                    }
                    weights = wei.substring(0, wei.length() - 1);

                    // supName stays null unless the superset box is checked; a checked box with an
                    // empty field yields an empty string, not null.
                    String supName = null;

                    if (superSetCheckbox.isChecked()) {
                        supName = superSetEditText.getText().toString();
                    }

                    // Finds the index of "Planks" in helperUtils.maintitle so that the matching
                    // entries of the parallel arrays imgid and exerciseClass are used. If no title
                    // matches, helptest stays 0 and the first entries are used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Planks")) {
                            helptest = i;
                            break;
                        }
                    }

                    // The set count passed is editSets.size(), which matches the number of reps
                    // and weights joined above because the three lists grow together.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Planks", editSets.size(), reps, weights, helperUtils.imgid[helptest], helperUtils.exerciseClass[helptest], null, null, supName);
                    ArrayAdapter<String> mcwl = MainWorkouts.mcwl;
                    // The list adapter held in MainWorkouts may be null when that screen has not
                    // built it; it is refreshed only when present.
                    if (mcwl != null) {
                        mcwl.notifyDataSetChanged();
                    }

                    // The in-memory map is written to file before the dialog closes, so the added
                    // exercise survives a restart.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Planks", editSets.size(), reps, weights, supName);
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
                // Appends one empty set to each of the three lists, keeping their sizes equal,
                // then refreshes the editor list. Hiding the keyboard is best effort, and any
                // exception it throws is ignored.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {
                }

            }
        });

        superSetCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The superset name field is visible only while the box is checked; unchecking
                // also clears its text.
                if (isChecked) {
                    superSetEditText.setVisibility(View.VISIBLE);
                    superSetEditText.requestFocus();
                } else {
                    superSetEditText.setVisibility(View.INVISIBLE);
                    superSetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the whole screen in one pass: charts, the history text, tab switching, info content,
     * related exercises and the add-to-workout button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free use different layouts; the free layout is the one expected to contain the
        // upgrade1 and upgrade2 buttons looked up below.
        if (helperUtils.isPro) {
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
        final TextView historyTv = findViewById(R.id.historyTV);
        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // START GRAPHS

        // one rep max graph
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        final h_2 oneRMXAxis = oneRMGraph.getXAxis();
        oneRMXAxis.N(3);
        oneRMXAxis.M(3);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10f);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);

        // X values are hours since the epoch (see the day bucketing below), so they are turned
        // back into milliseconds and shown as "dd MMM" in the default time zone. For example, a
        // value of 24 becomes 86,400,000 ms, the second day after the epoch.
        oneRMXAxis.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat daySdf = new SimpleDateFormat("dd MMM");
                daySdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return daySdf.format(new Date(millis));
            }
        });

        i_2 oneRMLeftAxis = oneRMGraph.getAxisLeft();
        oneRMLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMLeftAxis.H(true);
        oneRMLeftAxis.J(true);
        oneRMLeftAxis.E(0f);
        oneRMLeftAxis.j(0f);
        oneRMLeftAxis.h(Color.rgb(155, 92, 116));

        i_2 oneRMRightAxis = oneRMGraph.getAxisRight();
        oneRMRightAxis.g(false);

        // volume graph (works the same way as above)
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        final h_2 volumeXAxis = volumeGraph.getXAxis();
        volumeXAxis.N(3);
        volumeXAxis.M(3);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);

        // Same hours-to-date label conversion as for the one rep max chart.
        volumeXAxis.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat daySdf = new SimpleDateFormat("dd MMM");
                daySdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return daySdf.format(new Date(millis));
            }
        });

        i_2 volumeLeftAxis = volumeGraph.getAxisLeft();
        volumeLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeftAxis.H(true);
        volumeLeftAxis.J(true);
        volumeLeftAxis.E(0f);
        volumeLeftAxis.j(0f);
        volumeLeftAxis.h(Color.rgb(155, 92, 116));

        i_2 volumeRightAxis = volumeGraph.getAxisRight();
        volumeRightAxis.g(false);

        // The stored value is a ";"-separated list of entries, each "millis:sets:weight"; "n/a" is
        // the default when nothing is stored.
        String exerHistory = helperUtils.getStringSharedPref("Planks", "n/a");

        final ArrayList<j_2> data1YValue = new ArrayList<>();
        final ArrayList<j_2> data2YValue = new ArrayList<>();

        // Free users get working upgrade buttons and hidden charts, and exerHistory is blanked so
        // the parsing block below is skipped.
        if (!helperUtils.isPro) {
            final Button upgradeBtn1 = findViewById(R.id.upgrade1);
            final Button upgradeBtn2 = findViewById(R.id.upgrade2);
            upgradeBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgradeBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            exerHistory = "";
        }

        // The non-short-circuit | evaluates both checks, which is harmless here; parsing runs only
        // for a non-empty history that is not "n/a".
        if (!(exerHistory.equals("n/a") | exerHistory.equals(""))) {

            String[] exerHArray = exerHistory.split(";");

            for (String anExerHArray : exerHArray) {
                String[] oneExer = anExerHArray.split(":");

                // An entry with fewer than three fields or with text that does not parse throws
                // here, and nothing in this method catches it.
                Long ms = Long.valueOf(oneExer[0]);
                int sets = Integer.valueOf(oneExer[1]);
                float weight = Float.valueOf(oneExer[2]);

                // The stored record for this timestamp decides whether the weight was saved
                // non-metric; when there is no record, the current setting decides. A non-metric
                // weight is divided by metricConversion here and multiplied back below when the
                // display is non-metric, so a non-metric entry shown in non-metric units comes
                // back unchanged (w / c * c = w).
                OverallDataWFloat od = MainWorkouts.overAllWFloat.get(oneExer[0]);
                if (od != null) {
                    if (!od.getMetric()) {
                        weight /= helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        weight /= helperUtils.metricConversion;
                    }
                }

                // Estimated one rep max is weight * (1 + sets / 30) for more than one set, e.g.
                // weight 100 with sets 10 gives 100 * 1.333 = 133.3. One set gives the weight
                // itself, and zero or negative values leave it at 0.
                float estimatedOneRM = 0f;

                if (sets > 1) {
                    float r = (float) sets / 30;
                    estimatedOneRM = weight * (1 + r);
                } else if (sets == 1) {
                    estimatedOneRM = weight;
                }

                if (!helperUtils.isMetric) {
                    estimatedOneRM *= helperUtils.metricConversion;
                    weight *= helperUtils.metricConversion;
                }

                // The full timestamp is moved to 22:59:59.999 local time on its own day, then
                // turned into hours since the epoch. Every entry from the same
                // local day therefore gets the same x value, which the axis formatters expect in
                // hours.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(ms));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                long rawTs = calendar.getTimeInMillis();
                rawTs /= 1000;
                rawTs /= 60; //minutes
                rawTs /= 60; //hours

                //split the graphs into seperate days
                final int size = data1YValue.size();
                // The first entry always starts both lists. Later entries are compared only with
                // the last stored point, so entries from one day merge only when they are adjacent
                // in the stored order; the two lists are always appended together, so index size -
                // 1 is valid in both.
                if (data1YValue.size() == 0) {
                    data1YValue.add(new j_2(rawTs, estimatedOneRM));
                    data2YValue.add(new j_2(rawTs, weight * sets));
                } else {
                    final SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
                    day.setTimeZone(TimeZone.getDefault());

                    // Both sides go from hours to milliseconds (hours * 60 * 60 * 1000) and are
                    // formatted as yyyyMMdd in the default zone, so the comparison is by local
                    // calendar day.
                    String oldTS = day.format(new Date((rawTs * 60) * 60 * 1000));
                    String newTS = day.format(new Date((long) data1YValue.get(size - 1).f() * 60 * 60 * 1000));
                    // On the same day the last points are updated in place instead of a new point
                    // being added: the one rep max point is changed only when the new estimate is
                    // higher, and weight * sets is added to the volume point.
                    if (oldTS.equals(newTS)) {
                        if (data1YValue.get(size - 1).c() < estimatedOneRM) {
                            data1YValue.get(size - 1).e(estimatedOneRM);
                        }
                        data2YValue.get(size - 1).e(data2YValue.get(size - 1).c() + (weight * sets));
                    } else {
                        data1YValue.add(new j_2(rawTs, estimatedOneRM));
                        data2YValue.add(new j_2(rawTs, weight * sets));
                    }
                }
            }

            m1.a_2 xAxis1RM = oneRMXAxis;
            m1.a_2 yAxisV = volumeLeftAxis;
            m1.a_2 yAxis1RM = oneRMLeftAxis;

            // A single day of data gets different x-axis settings from several days; both branches
            // apply the same value of 24 to each x axis.
            if (data1YValue.size() == 1) {
                xAxis1RM.L(1, true);
                xAxis1RM.I(24f);

                volumeXAxis.L(1, true);
                volumeXAxis.I(24f);
            } else {
                xAxis1RM.I(24f);
                volumeXAxis.I(24f);
            }

            // Scans both lists for their lowest and highest values. The lists are non-empty here
            // because a non-empty history yields at least one entry.
            final int size2 = data1YValue.size();
            float highest1Rm, lowest1Rm;
            float highestV, lowestV;
            lowest1Rm = data1YValue.get(0).c();
            highest1Rm = data1YValue.get(0).c();
            lowestV = data2YValue.get(0).c();
            highestV = data2YValue.get(0).c();
            for (int i = 0; i < size2; i++) {
                if (data1YValue.get(i).c() < lowest1Rm) {
                    lowest1Rm = data1YValue.get(i).c();
                }
                if (data1YValue.get(i).c() > highest1Rm) {
                    highest1Rm = data1YValue.get(i).c();
                }
                if (data2YValue.get(i).c() < lowestV) {
                    lowestV = data2YValue.get(i).c();
                }
                if (data2YValue.get(i).c() > highestV) {
                    highestV = data2YValue.get(i).c();
                }
            }

            // Worked example for the axis floor: highest 100 and lowest 80 give a spread of 20,
            // which is 0.2 of the highest and below 0.3, so the floor becomes 80 - 20 * 0.5 = 70.
            // A negative result is clamped to 0, and a single day skips the adjustment.
            if (size2 != 1) {
                float difference1RM;
                float difference2RM;
                difference1RM = highest1Rm - lowest1Rm;
                difference2RM = highestV - lowestV;
                // when the spread is below 30% of the highest value, lower the axis minimum (never below 0)

                if ((difference1RM / highest1Rm) < .3) {
                    float lowest1RM2Length = lowest1Rm - (difference1RM * .5f);
                    if (lowest1RM2Length < 0) {
                        yAxis1RM.G = (0f);
                    } else {
                        yAxis1RM.G = (lowest1RM2Length);
                    }
                }
                if ((difference2RM / highestV) < .3) {
                    float lowestVOL2Length = lowestV - (difference2RM * .5f);
                    if (lowestVOL2Length < 0) {
                        yAxisV.G = 0;
                    } else {
                        yAxisV.G = lowestVOL2Length;
                    }
                }
            }

            // Axis labels include the current weight unit, matching the conversion applied while
            // parsing.
            final l_2 dataSet1 = new l_2(data1YValue, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            dataSet1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            dataSet1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            final l_2 dataSet2 = new l_2(data2YValue, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            dataSet2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            dataSet2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            dataSet1.H0(true);
            dataSet1.Q0(true);

            dataSet2.H0(true);
            dataSet2.Q0(true);

            dataSet1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            dataSet2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object, and invalidate makes both redraw with the new
            // data.
            k_2 oneRMData = new k_2(dataSet1);
            oneRMGraph.setData(oneRMData);
            oneRMGraph.setMaxVisibleValueCount(10);
            k_2 volumeData = new k_2(dataSet2);
            volumeGraph.setData(volumeData);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // END GRAPHS

        // funtions to change the view for buttons
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab button shows its own layout, hides the other two with GONE so they take
                // no space, and highlights itself while resetting the other two buttons' colors.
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

        //start Exercise History
        String exerHistory2 = helperUtils.getStringSharedPref("Planks", "n/a");

        // History is read again here without the pro check, so free users still get the text
        // history even though the chart block was skipped.
        String newExerHistory = "";

        // An empty or "n/a" history shows a centered placeholder instead of a list.
        if (exerHistory2.equals("n/a") | exerHistory2.equals("")) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            newExerHistory += "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Entries are reversed from their stored order, and the first reversed entry gives the
            // opening date header.
            String[] exerHArray = exerHistory2.split(";");
            String[] exerHArrayRevers = new String[exerHArray.length];
            for (int i = 0; i < exerHArray.length; i++) {
                exerHArrayRevers[i] = exerHArray[exerHArray.length - 1 - i];
            }
            int l = 0;
            String oldDate = exerHArrayRevers[0].split(":")[0];
            newExerHistory += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(oldDate)) + "</u></b></big><br /><br />";
            ArrayList<String> setCollector = new ArrayList<>();

            for (String anExerHArrayRevers : exerHArrayRevers) {
                // l counts rendered entries. Once it reaches 120 the loop keeps going but adds
                // nothing; the note below is appended when entries were left out.
                if (l < 120) {
                    String[] vals = anExerHArrayRevers.split(":");
                    // The unit shown comes from the stored record for that timestamp when there is
                    // one, otherwise from the current unit setting.
                    OverallDataWFloat od = MainWorkouts.overAllWFloat.get(vals[0]);
                    String wu;
                    if (od != null) {
                        if (od.getMetric()) {
                            wu = "kg";
                        } else {
                            wu = "lb";
                        }
                    } else {
                        wu = helperUtils.getWeightUnit();
                    }

                    String newDate = helperUtils.formatDateTimeReadable(Long.valueOf(vals[0]));
                    // When the readable date changes, the sets collected for the previous date are
                    // written before the new header. They are read from the end of setCollector,
                    // which reverses the collection order, and numbered from 1; from Set 10 on,
                    // where the number has two digits, a different string resource follows the
                    // number.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(oldDate)).equals(newDate)) {
                        for (int j = 0; j < setCollector.size(); j++) {
                            if (j >= 9) {
                                newExerHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + setCollector.get(setCollector.size() - 1 - j);
                            } else {
                                newExerHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + setCollector.get(setCollector.size() - 1 - j);
                            }
                        }
                        setCollector.clear();
                        newExerHistory += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + newDate + "</u></b></big><br /><br />";
                    }
                    // Each line reads "sets x weight unit", with the weight rounded by
                    // round3toString.
                    setCollector.add("<big>" + vals[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(vals[2])) + "</big> <small>" + wu + "</small><br />");
                    oldDate = vals[0];
                    l++;
                }
            }

            // The loop writes a date's sets only when the date changes, so the last date's
            // collected sets are written here.
            for (int k = 0; k < setCollector.size(); k++) {
                if (k >= 9) {
                    newExerHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + setCollector.get(setCollector.size() - 1 - k);
                } else {
                    newExerHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + setCollector.get(setCollector.size() - 1 - k);
                }
            }
            setCollector.clear();

            // The note appears only when more than 120 entries are stored, which is exactly when
            // the cap above left some out.
            if (exerHArrayRevers.length > 120) {
                newExerHistory += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The history is built as HTML markup and rendered through Html.fromHtml, so tags and
        // entities in the string take effect.
        historyTv.setText(Html.fromHtml(newExerHistory));

        final ImageView backArrow = findViewById(R.id.backArrowIV);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView sdg = findViewById(R.id.droidonroidsgif);
        int newdroid = R.drawable.subabplanksgif;
        sdg.setBackgroundResource(newdroid);

        ImageView diffiicon2 = findViewById(R.id.diffiicon);
        TextView insdetails2 = findViewById(R.id.insdetails);
        TextView adddetails2 = findViewById(R.id.adddetails);

        TextView mainname2 = findViewById(R.id.mainname);
        mainname2.setText(mainname);
        TextView primuscles2 = findViewById(R.id.primuscles);
        primuscles2.setText(primuscles);
        TextView secmuscles2 = findViewById(R.id.secmuscles);
        secmuscles2.setText(secmuscles);

        // Two related-exercise images each open their own exercise activity, reusing an existing
        // instance through CLEAR_TOP and SINGLE_TOP.
        ImageView relbutone = findViewById(R.id.relbutone);
        int newimg1 = R.drawable.subabelbowplank;
        relbutone.setBackgroundResource(newimg1);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woelbowplank.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltextone = findViewById(R.id.reltextone);
        String textone = "Elbow Plank";
        reltextone.setText(textone);
        ImageView relbuttwo = findViewById(R.id.relbuttwo);
        int newimg2 = R.drawable.subabcrunches;
        relbuttwo.setBackgroundResource(newimg2);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wocrunches.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo = findViewById(R.id.reltexttwo);
        String texttwo = "Crunches";
        reltexttwo.setText(texttwo);

        insdetails2.setText(insdetails);
        adddetails2.setText(adddetails);
        diffiicon2.setImageResource(diffiicon);

        // The dialog builds its adapters from context, which is set here before the add button's
        // listener is attached, so it is ready whenever the dialog can be opened.
        context = this;

        ImageView addtoworkoutbtn = findViewById(R.id.addtowobtn);
        addtoworkoutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAddExerciseToWorkoutDialog(v.getContext());

            }
        });
    }

    /**
     * Runs on every resume: it sets menu state 2 before setting up the main menu, and places an ad
     * in adViewParentLayout only for free users.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            final LinearLayout adContainer = this.findViewById(R.id.adViewParentLayout);

            ((ApplicationOnCreateCode) this.getApplication()).placeAd(adContainer);
        }
    }
}
