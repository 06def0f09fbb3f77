/*
 * Shows one exercise's detail screen: fixed instruction and muscle text, two charts built from the
 * exercise's stored session log, a text history of the same log, and a dialog that appends the
 * exercise to one of the user's custom workouts. onCreate reads the log string for "Side Leg
 * Raise" from shared preferences twice: once to build chart points and once to build the HTML
 * history. Free users get neither charts nor chart data. The dialog shares state with the activity
 * through woname and editExerciseListAdapter, both set when a workout is picked and read later by
 * the save and add-set handlers. Saving writes into MainWorkouts.workoutsMap and persists it
 * through helperUtils.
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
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

public class wosidelegraise extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Title of the custom workout chosen in the dialog. The list click handler writes it and the
     * save handler reads it, so save only runs after a pick has set it.
     */
    private String woname;
    /**
     * Instruction text for the info tab. It is set as plain text, so the newlines show as line
     * breaks.
     */
    private final String insdetails = "1. Lie on the floor and tuck your lower hand under your head. You may place the other hand flat on the floor for support. Keep your feet together.\nThis will be your starting position.\n\n2. Slowly raise your upper leg to a 45 degree angle. Hold in this position for a short few seconds.\n\n3. Return to the starting position.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "This effective exercise targets your Glutes, Outer Thigh and Core (stabilizing muscles).\n\nYou may use ankle weights or resistance bands to make it more difficult and create more resistance.\n\nPerform the exercise slowly focusing on using your core muscles rather than momentum.\n\nThis exercise is also known as the Lying Side Leg Raise and there are standing variations of this.";
    /**
     * Display name for the header and the dialog. The save path and the log lookup use their own
     * "Side Leg Raise" literals, so renaming this alone does not change which data is read or
     * written.
     */
    private final String mainname = "Side Leg Raise";
    private final String primuscles = "Abdominals";
    private final String secmuscles = "Hip Flexor, Glutes, Obliques";
    /**
     * Drawable used as the difficulty badge. onCreate reads it as this.diffiicon because a local
     * ImageView there has the same name.
     */
    private final int diffiicon = R.drawable.easydif;
    /**
     * GIF drawable set as the background of the dialog's exercise image once a workout is picked.
     */
    private final int droidonroidsgif = R.drawable.subabsidelegraisegif;
    /**
     * Set to this activity at the end of onCreate and passed to both list adapters in the dialog.
     * The dialog can only be opened from a button wired after that assignment.
     */
    private Activity context;
    /**
     * Adapter over the dialog's per-set rows. It is created when a workout is picked and used by
     * the add-set handler, whose button is only on screen after that second layout is shown.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Opens a two-step dialog. The first step lists workouts whose difficulty is "Custom"; after
     * one is picked, the same Dialog shows a set editor whose rows are saved into that workout.
     * The three row lists are created on each call, so rows entered in one dialog do not carry
     * over to the next.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater mInflater = LayoutInflater.from(ctx);
        View popup = mInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // The title feature has to be requested before setContentView; the window rejects the
        // request once content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popup);
        dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dialog.show();
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only titles whose workout difficulty equals "Custom" are listed, in the order of the
        // map's key set.
        for (String workoutTitle : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(workoutTitle).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(workoutTitle);
            }
        }
        final Button closeDialog = popup.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = popup.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolv = popup.findViewById(R.id.exercisetowolistv);
        // The second layout is inflated up front but shown only after a workout is picked, when
        // the item click swaps the dialog content.
        final View popup2 = mInflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = popup2.findViewById(R.id.editExerciseWeightDisplayTv);
        // The weight column header carries the current unit as returned by helperUtils.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        final Button cancelAddBtn;
        final Button addSetBtn;
        final Button saveBtn;
        final ListView exercisetowoListView;
        final TextView workoutnametextview;
        final GifTextView exerciseIV;
        final TextView exerciseNametv;
        final CheckBox superset;
        final EditText supersetEditText;
        // The three lists are parallel, one index per set. Seeding one row makes the editor open
        // with a single set at 0 reps and 0 weight, labelled "#".
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);
        workoutnametextview = popup2.findViewById(R.id.workoutnametextview);
        exerciseIV = popup2.findViewById(R.id.exerciseIV);
        exerciseNametv = popup2.findViewById(R.id.exerciseNametv);
        exercisetowoListView = popup2.findViewById(R.id.exercisetowoListView);
        cancelAddBtn = popup2.findViewById(R.id.cancelEditAddExerciseBtn);
        addSetBtn = popup2.findViewById(R.id.editAddSetBtn);
        saveBtn = popup2.findViewById(R.id.saveEditExerciseBtn);
        superset = popup2.findViewById(R.id.supersetcheckbox);
        supersetEditText = popup2.findViewById(R.id.supersetEditText);
        // The adapter uses the field context set in onCreate, not the ctx parameter.
        ArrayAdapter<String> createNewCustomWorkoutAA = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolv.setAdapter(createNewCustomWorkoutAA);
        // Helper text shows only when there is no custom workout to pick. INVISIBLE keeps its
        // space in the layout otherwise.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        exercisetowolv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Stores the pick in the field so the separately defined save handler knows which
                // workout to update.
                woname = mycworkoutlist.get(position);
                // Free users are stopped when the chosen workout already holds 12 or more
                // exercises. The dialog stays on the list, and the event is logged with the limit
                // value.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // Drops the ".custom" marker from the stored title for display, so
                    // "Legs.custom" is shown as "Legs".
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    // The adapter receives the same editSets, editReps and editWeight lists that
                    // the add-set and save handlers use, so all of them work on one set of rows.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replacing the content view switches this same Dialog to the set editor, so
                    // cancel and save dismiss the whole flow.
                    dialog.setContentView(popup2);
                }
            }
        });
        closeDialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With no rows, the builders below stay empty and substring(0, -1) would throw.
                // This check therefore guards the string building as well as choosing the message.
                if (editSets.size() != 0) {
                    StringBuilder repsbuilder = new StringBuilder();
                    int j;
                    // Joins reps with ";" and then drops the trailing separator: reps 10 and 12
                    // give "10;12;" and then "10;12".
                    for (j = 0; j < editReps.size(); j++) {
                        repsbuilder.append(editReps.get(j)).append(";");
                    }
                    String toAddExReps = repsbuilder.substring(0, repsbuilder.length() - 1);
                    StringBuilder weightbuilder = new StringBuilder();
                    // Weights are joined the same way. Float values print with a decimal point, so
                    // 0f and 5f give "0.0;5.0".
                    for (j = 0; j < editWeight.size(); j++) {
                        weightbuilder.append(editWeight.get(j)).append(";");
                    }
                    String toAddExWeight = weightbuilder.substring(0, weightbuilder.length() - 1);
                    // The superset text is passed only while the box is checked; otherwise null is
                    // stored.
                    String toAddExSuperset = null;
                    if (superset.isChecked()) {
                        toAddExSuperset = supersetEditText.getText().toString();
                    }
                    // Finds this exercise's index in helperUtils.maintitle to pick its image and
                    // class. If the title is absent, the index stays 0 and the first entry's
                    // values are used.
                    int exnum = 0;
                    for (j = 0; j < helperUtils.maintitle.length; j++) {
                        if (helperUtils.maintitle[j].equals("Side Leg Raise")) {
                            exnum = j;
                            break;
                        }
                    }
                    // The set count is the number of rows in editSets, and the reps and weight
                    // strings carry one value per row.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Side Leg Raise", editSets.size(), toAddExReps, toAddExWeight, helperUtils.imgid[exnum], helperUtils.exerciseClass[exnum], null, null, toAddExSuperset);
                    // The list adapter in MainWorkouts may not exist yet, so it is refreshed only
                    // when present.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // Persists the whole workouts map after the in-memory change, before logging
                    // and closing the dialog.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Side Leg Raise", editSets.size(), toAddExReps, toAddExWeight, toAddExSuperset);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Appends a row to all three lists together so they keep the same length. The save
                // handler depends on this because it counts sets from editSets but joins reps and
                // weight from the other two lists.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard after a row is added. Any failure here is swallowed, and
                // the row stays added.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
        superset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // Checking shows the superset field and focuses it. Unchecking hides the field and
                // clears its text, so checking the box again starts with an empty field.
                if (b) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });
        // Cancel closes the dialog without touching workoutsMap; the rows entered are dropped
        // along with the lists.
        cancelAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PRO and free users get different layouts. The free one must contain the upgrade1 and
        // upgrade2 buttons looked up below.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }
        Button infoBtn = findViewById(R.id.infoBtn);
        Button graphBtn = findViewById(R.id.graphBtn);
        Button historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        TextView historyTV = findViewById(R.id.historyTV);
        // Both charts get the same setup. One plots an estimated one-rep max per day, the other
        // the total weight lifted per day.
        LineChart onerepmaxvs, volumeof;
        onerepmaxvs = findViewById(R.id.oneRMGraph);
        volumeof = findViewById(R.id.volumeGraph);
        // Touch and drag highlighting are on. The red no-data text appears whenever the chart has
        // no data, including when the log is empty or the user is on the free plan.
        onerepmaxvs.setTouchEnabled(true);
        onerepmaxvs.getDescription().g(false);
        onerepmaxvs.setNoDataText("Not enough data - complete some more workouts.");
        onerepmaxvs.setNoDataTextColor(Color.RED);
        onerepmaxvs.setHighlightPerDragEnabled(true);
        h_2 xl = onerepmaxvs.getXAxis();
        xl.N(3f);
        xl.M(3f);
        xl.S(h_2.a_2.BOTTOM);
        xl.i(10f);
        xl.G(true);
        xl.H(false);
        xl.h(Color.rgb(155, 92, 156));
        xl.F(true);
        // X values are whole hours since the epoch, as built further down. The label turns them
        // back into milliseconds (48 becomes 172,800,000) and prints day and month in the device
        // time zone.
        xl.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(millis));
            }
        });
        i_2 yl = onerepmaxvs.getAxisLeft();
        yl.e0(i_2.b_2.OUTSIDE_CHART);
        yl.H(true);
        yl.J(true);
        yl.E(0f);
        yl.j(0f);
        yl.h(Color.rgb(155, 92, 116));
        i_2 yr = onerepmaxvs.getAxisRight();
        yr.g(false);
        volumeof.setTouchEnabled(true);
        volumeof.getDescription().g(false);
        volumeof.setNoDataText("Not enough data - complete some more workouts.");
        volumeof.setNoDataTextColor(Color.RED);
        volumeof.setHighlightPerDragEnabled(true);
        h_2 xlv = volumeof.getXAxis();
        xlv.N(3f);
        xlv.M(3f);
        xlv.S(h_2.a_2.BOTTOM);
        xlv.i(10f);
        xlv.G(true);
        xlv.H(false);
        xlv.h(Color.rgb(155, 92, 156));
        xlv.F(true);
        // Same formatter as the first chart, so both x axes label the same hour values
        // identically.
        xlv.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(millis));
            }
        });
        i_2 ylv = volumeof.getAxisLeft();
        ylv.e0(i_2.b_2.OUTSIDE_CHART);
        ylv.H(true);
        ylv.J(true);
        ylv.E(0f);
        ylv.j(0f);
        ylv.h(Color.rgb(155, 92, 116));
        i_2 yrv = volumeof.getAxisRight();
        yrv.g(false);
        // values holds one point per day for the one-rep max chart, and values2 holds the matching
        // point for the volume chart. Both lists grow together, so index i in one pairs with index
        // i in the other.
        final ArrayList<j_2> values = new ArrayList<>();
        final ArrayList<j_2> values2 = new ArrayList<>();
        // The log is a single string of entries separated by ";". Each entry is
        // "timestamp:count:weight", with the timestamp in milliseconds. "n/a" means nothing is
        // stored.
        String exData = helperUtils.getStringSharedPref("Side Leg Raise", "n/a");
        // Free users see upgrade buttons instead of charts. Clearing exData here makes the whole
        // point-building block below skip.
        if (!helperUtils.isPro) {
            Button graphUpgrade1 = findViewById(R.id.upgrade1);
            Button graphUpgrade2 = findViewById(R.id.upgrade2);
            graphUpgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent buyprointent = new Intent(v.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a BuyPro screen already in the back stack
                    // instead of stacking a new one.
                    buyprointent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buyprointent);
                }
            });
            graphUpgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent buyprointent = new Intent(v.getContext(), BuyPro.class);
                    buyprointent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(buyprointent);
                }
            });
            volumeof.setVisibility(View.INVISIBLE);
            onerepmaxvs.setVisibility(View.INVISIBLE);
            exData = "";
        }

        // Both "n/a" and an empty string mean there is nothing to chart. With at least one entry,
        // values is non-empty, which the min and max scan below needs.
        if (!(exData.equals("n/a") | exData.equals(""))) {
            int j;
            String[] parts = exData.split(";");
            for (String part : parts) {
                String[] wsButton = part.split(":");
                // Each field is parsed without checks, so a malformed entry throws here.
                long timestamp = Long.valueOf(wsButton[0]);
                int sets = Integer.valueOf(wsButton[1]);
                Float weight = Float.valueOf(wsButton[2]);
                // The per-session unit comes from MainWorkouts.overAllWFloat, keyed by the raw
                // timestamp string. Sessions without a record fall back to the current unit
                // setting.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(wsButton[0]);
                boolean metrichere;
                if (overallDataWFloat != null) {
                    metrichere = overallDataWFloat.getMetric();
                } else {
                    metrichere = helperUtils.isMetric;
                }
                // A weight from a non-metric session is divided by metricConversion, so sessions
                // recorded in different units share one scale before the estimate.
                if (!metrichere) {
                    weight = weight / helperUtils.metricConversion;
                }
                Float oneRepMax;
                // Estimates the one-rep max as weight times (1 + count / 30): a weight of 50 with
                // a count of 6 gives 50 * 1.2 = 60. A count of 1 gives the weight itself, and 0 or
                // less gives 0.
                if (sets > 1) {
                    oneRepMax = weight * (1 + sets / 30f);
                } else if (sets == 1) {
                    oneRepMax = weight;
                } else {
                    oneRepMax = 0f;
                }
                // When the user's setting is not metric, the values are converted back to the
                // display unit. The same factor is applied to both the estimate and the raw
                // weight.
                if (!helperUtils.isMetric) {
                    oneRepMax = oneRepMax * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                long millis;
                // Pins each session to 22:59:59.999 local time on its day, then truncates to whole
                // hours since the epoch. Every session on one local day therefore maps to the same
                // x value, and millis holds hours, not milliseconds.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(timestamp));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                millis = ((cal.getTimeInMillis() / 1000) / 60) / 60;
                int valuesize = values.size();
                // The first entry always starts a new point. Its volume is weight times count, so
                // 60 with a count of 5 gives 300.
                if (values.size() == 0) {
                    values.add(new j_2(millis, oneRepMax));
                    values2.add(new j_2(millis, weight * sets));
                } else {
                    // Later entries are compared with the last point by their yyyyMMdd day, after
                    // multiplying hours back by 3,600,000 ms. Only the last point is checked, so
                    // entries from one day merge only when they sit next to each other in the log.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    formatter.setTimeZone(TimeZone.getDefault());
                    final String last = formatter.format(new Date(millis * 60 * 60 * 1000));
                    final String lastEntryDate = formatter.format(new Date((long) values.get(valuesize - 1).f() * 60 * 60 * 1000));
                    // On the same day, the one-rep max point keeps the larger of the two estimates
                    // and the volume point adds this entry's weight times count. A new day gives
                    // both lists a new point.
                    if (last.equals(lastEntryDate)) {
                        if (values.get(valuesize - 1).c() < oneRepMax) {
                            values.get(valuesize - 1).e(oneRepMax);
                        }
                        values2.get(valuesize - 1).e(values2.get(valuesize - 1).c() + (weight * sets));
                    } else {
                        values.add(new j_2(millis, oneRepMax));
                        values2.add(new j_2(millis, weight * sets));
                    }
                }
            }
            // A single day gets an extra x-axis call on both charts. The 24f call is made in both
            // branches.
            if (values.size() == 1) {
                xl.L(1, true);
                xl.I(24f);
                xlv.L(1, true);
                xlv.I(24f);
            } else {
                xl.I(24f);
                xlv.I(24f);
            }

            // Scans both lists for their smallest and largest values, seeded from the first point.
            // Index j is valid in values2 because the two lists always have the same size.
            int size = values.size();
            float minimum = values.get(0).c();
            float maximum = values.get(0).c();
            float minimumv = values2.get(0).c();
            float maximumv = values2.get(0).c();
            for (j = 0; j < size; j++) {
                if (values.get(j).c() < minimum) {
                    minimum = values.get(j).c();
                }
                if (values.get(j).c() > maximum) {
                    maximum = values.get(j).c();
                }
                if (values2.get(j).c() < minimumv) {
                    minimumv = values2.get(j).c();
                }
                if (values2.get(j).c() > maximumv) {
                    maximumv = values2.get(j).c();
                }
            }
            // Runs only with two or more days. When the range is under 30% of the largest value, a
            // value half a range below the smallest, clamped at 0, is written to the left axis.
            // Values from 80 to 100 give a range of 20, a ratio of 0.2 and a value of 70.
            if (size != 1) {
                float step = maximum - minimum;
                float stepv = maximumv - minimumv;
                // When every value is 0, 0/0 gives NaN, the comparison is false and nothing is
                // written.
                float percentdifference = step / maximum;
                if (percentdifference < 0.3) {
                    float newminval = minimum - 0.5f * step;
                    if (newminval < 0) {
                        yl.G = 0f;
                    } else {
                        yl.G = newminval;
                    }
                }
                // The volume chart follows the same rule, so totals from 300 to 400 give a ratio
                // of 0.25 and a value of 250.
                float percentdifferencev = stepv / maximumv;
                if (percentdifferencev < 0.3) {
                    float newminvalv = minimumv - 0.5f * stepv;
                    if (newminvalv < 0) {
                        ylv.G = 0f;
                    } else {
                        ylv.G = newminvalv;
                    }
                }
            }

            l_2 dataSet;
            // The legends include the current unit, matching the conversion applied above.
            dataSet = new l_2(values, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            dataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            dataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 dataSet2;
            dataSet2 = new l_2(values2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            dataSet2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            dataSet2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            dataSet.H0(true);
            dataSet.Q0(true);

            dataSet2.H0(true);
            dataSet2.Q0(true);
            dataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            dataSet2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart receives its own data object, and invalidate then redraws both with the
            // new data.
            k_2 data = new k_2(dataSet);
            onerepmaxvs.setData(data);
            onerepmaxvs.setMaxVisibleValueCount(10);
            k_2 datav = new k_2(dataSet2);
            volumeof.setData(datav);
            volumeof.setMaxVisibleValueCount(10);
            onerepmaxvs.invalidate();
            volumeof.invalidate();
        }
        // initalize onclick listeners

        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three tabs follow one pattern: show one layout, hide the others with GONE so
                // they take no space, and mark the active button in the darker blue.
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

        // The log is read again for the history tab. Unlike the charts, free users see this too.
        String Value = "";
        String data = helperUtils.getStringSharedPref("Side Leg Raise", "n/a");
        if (data.equals("n/a") | data.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            Value = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String outstring;
            // Reverses the entries so the newest comes first; entries a;b;c come out as c, b, a.
            String[] temphistory = data.split(";");
            String[] history = new String[temphistory.length];
            for (int i = 0; i < temphistory.length; i++) {
                history[i] = temphistory[temphistory.length - 1 - i];
            }
            // The date heading of the newest entry is written first. Later headings are written
            // only when the formatted date changes.
            String previousday = history[0].split(":")[0];
            outstring = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(previousday)) + "</u></b></big><br /><br />";

            // setList gathers one day's set lines in newest-first order. It is printed in reverse,
            // so within each day Set 1 is the earliest set.
            ArrayList<String> setList = new ArrayList<>();
            int count = 0;
            for (String buttonstate : history) {
                // Entries past the cap are skipped but still walked. count stops growing once it
                // reaches 120; the note at the end is shown when more entries are stored.
                if (count < 120) {
                    String[] wsButton = buttonstate.split(":");
                    OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(wsButton[0]);
                    String systemhere;
                    if (overallDataWFloat != null) {
                        systemhere = overallDataWFloat.getMetric() ? "kg" : "lb";
                    } else {
                        systemhere = helperUtils.getWeightUnit();
                    }
                    String newdate = helperUtils.formatDateTimeReadable(Long.valueOf(wsButton[0]));
                    String olddate = helperUtils.formatDateTimeReadable(Long.valueOf(previousday));
                    // A changed date flushes the previous day's sets under its heading and then
                    // opens a new heading. The comparison uses the formatted text, so two
                    // timestamps with the same readable form count as one day.
                    if (!olddate.equals(newdate)) {
                        for (int k = 0; k < setList.size(); k++) {
                            // Set numbers 10 and above use the tab1 string between the label and
                            // the set text; lower numbers use tab2.
                            if (k >= 9) {
                                outstring += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + setList.get(setList.size() - 1 - k));
                            } else {
                                outstring += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + setList.get(setList.size() - 1 - k));
                            }
                        }
                        setList.clear();
                        outstring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + newdate + "</u></b></big><br /><br />";
                    }
                    // Each set line shows count x weight, rounded by round3toString, followed by
                    // the session's own unit rather than the current setting.
                    setList.add("<big>" + wsButton[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(wsButton[2]).doubleValue()) + "</big> <small>" + systemhere + "</small><br />");
                    previousday = wsButton[0];
                    count++;
                }
            }
            // The last day's sets are still in setList after the loop, so they are flushed here
            // with the same numbering.
            for (int i = 0; i < setList.size(); i++) {
                if (i >= 9) {
                    outstring += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + setList.get(setList.size() - 1 - i));
                } else {
                    outstring += ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + setList.get(setList.size() - 1 - i));
                }
            }
            setList.clear();
            // The note compares the total number of stored entries with the 120 cap.
            if (history.length > 120) {
                outstring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
            Value += outstring;
        }
        // Value is HTML, so markup such as &nbsp; and <big> renders as formatting.
        historyTV.setText(Html.fromHtml(Value));
        final ImageView backarrow = findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow acts like the system back button.
                onBackPressed();
            }
        });

        // These locals shadow the fields droidonroidsgif and diffiicon. The GIF is set from the
        // drawable directly, and the badge reads this.diffiicon.
        GifTextView droidonroidsgif = findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subabsidelegraisegif);
        ImageView diffiicon = findViewById(R.id.diffiicon);
        TextView instructions, additionaldetailsfull;
        TextView mainnametv;
        TextView primuscles, secmuscles;
        instructions = findViewById(R.id.insdetails);
        additionaldetailsfull = findViewById(R.id.adddetails);
        mainnametv = findViewById(R.id.mainname);
        primuscles = findViewById(R.id.primuscles);
        secmuscles = findViewById(R.id.secmuscles);
        // this. selects the string fields, because locals with the same names hold the TextViews.
        mainnametv.setText(this.mainname);
        primuscles.setText(this.primuscles);
        secmuscles.setText(this.secmuscles);
        // Two related exercises open their own screens, using the same CLEAR_TOP and SINGLE_TOP
        // flags as the upgrade buttons.
        ImageView relbuttonone = findViewById(R.id.relbutone);
        relbuttonone.setBackgroundResource(R.drawable.subababroller);
        relbuttonone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent abroller = new Intent(v.getContext(), woabroller.class);
                abroller.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(abroller);
            }
        });
        TextView reltextone = findViewById(R.id.reltextone);
        reltextone.setText("Ab Roller");
        ImageView relbuttontwo = findViewById(R.id.relbuttwo);
        relbuttontwo.setBackgroundResource(R.drawable.subabcablecrunches);
        relbuttontwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ccrunches = new Intent(v.getContext(), wocablecrunches.class);
                ccrunches.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(ccrunches);
            }
        });
        TextView reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("Cable Crunches");
        instructions.setText(insdetails);
        additionaldetailsfull.setText(adddetails);
        diffiicon.setImageResource(this.diffiicon);
        // Has to be set before the add button can open the dialog, which passes it to its
        // adapters.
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
     * Runs after every resume: it sets the menu state to 2, rebuilds the main menu for this
     * activity and, for free users, places an ad in adViewParentLayout.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adparentlayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adparentlayout);
        }
    }
}
