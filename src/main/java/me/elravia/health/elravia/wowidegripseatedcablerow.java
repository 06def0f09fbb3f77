/*
 * Shows one exercise's page with info, graph and history tabs, plus a dialog that adds the
 * exercise to a custom workout. onCreate picks a pro or free layout and reads the exercise's
 * record string from shared preferences under the exercise name; the string holds
 * semicolon-separated "time:reps:weight" entries. For pro users those entries become per-day
 * estimated one-rep-max and volume points on two charts, and for all users they are rendered as
 * HTML history grouped by date. The dialog first lists workouts whose difficulty is "Custom", then
 * swaps to a second view where sets are edited through lists shared with the save handler, which
 * writes into MainWorkouts.workoutsMap and saves it to file. The context field must be set in
 * onCreate before the dialog opens, since the dialog's adapters read it.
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

/**
 * Holds the workout picked in the dialog and the activity reference across callbacks; the exercise
 * text and drawable ids are final constants read by both the page and the dialog.
 */
public class wowidegripseatedcablerow extends androidx.appcompat.app.AppCompatActivity  {

    /**
     * Key of the custom workout picked in the dialog's first list; it is written on item click and
     * read by the save handler, so saving depends on an earlier successful pick.
     */
    private String woname;
    /**
     * Assigned this activity near the end of onCreate and used as the adapters' context inside the
     * dialog; it is null until that assignment runs.
     */
    private Activity context;
    /**
     * Besides being display text, this is the shared-preferences key for the exercise's records
     * and the value matched against helperUtils.maintitle when saving, so it must equal that entry
     * exactly.
     */
    private final String mainname = "Wide-Grip Seated Cable Row";
    private final String primuscles = "Middle Back, Lats";
    private final String secmuscles = "Lower Back, Obliques, Shoulders, Traps, Biceps";
    private final String insdetails = "1. Position your hands at wide grip on a straight bar attachment using a low pulley cable machine.\n\n" +
            "2. Move your torso back by pushing your legs so that your arms are now fully extended.\n\n" +
            "3. With your back slightly arched begin to pull the bar toward your waist. Exhale as you pull the bar inwards.\n\n" +
            "4. Pause for a second before you begin to extend your arms as you inhale.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "Try not to lean forward during the exercise.";
    private final int diffiicon = R.drawable.easydif;
    /**
     * Animated drawable shown both on the page and in the dialog's second view.
     */
    private final int droidonroidsgif = R.drawable.subbackwidegripseatedcablerowgif;

    /**
     * Created anew each time a workout is picked in the dialog; the add-set handler calls
     * notifyDataSetChanged on it, which only works once a pick has built it.
     */
    private EditExerciseListAdapter editExerciseListAdapter;


    /**
     * Builds a two-stage dialog: the first view lists custom workouts, and picking one replaces
     * the content with the second view for entering sets. Both views are inflated up front so
     * listeners can reach each other's widgets through final locals. The context parameter shadows
     * the field here, so the save handler's calls get the parameter while the adapters explicitly
     * use the field via wowidegripseatedcablerow.this.
     */
    private void showAddExerciseToWorkoutDialog(final Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View exerciseToWorkoutDialogView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(context);
        // Window.requestFeature must run before content is added or Android throws, so the
        // no-title request comes before setContentView; the size is set afterwards so the window
        // wraps the inflated view.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(exerciseToWorkoutDialogView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // create list of custom stuff only
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty equals "Custom" are offered; keys are copied in the map's
        // iteration order, and that order is what the list shows.
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }
        Button closeBtn = exerciseToWorkoutDialogView.findViewById(R.id.closeBtn);
        TextView helperTV = exerciseToWorkoutDialogView.findViewById(R.id.exerciseToWoHelperTv);
        // This ListView shows the workout list; the similarly named exercisetowoListView below
        // belongs to the second view and shows the set rows.
        ListView exerciseListView = exerciseToWorkoutDialogView.findViewById(R.id.exercisetowolistv);

        // part two
        final View exerciseToWorkoutDialogPartTwoView = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTv = exerciseToWorkoutDialogPartTwoView.findViewById(R.id.editExerciseWeightDisplayTv);
        // The column label carries the current weight unit, so entered weights are in the current
        // setting's unit.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // These three parallel lists hold one entry per row of the set editor; the same objects go
        // to the adapter and are read back by save, so edits must happen in place. They are
        // created per call, so every opening of the dialog starts with a single row.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#"); // for the # column
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = exerciseToWorkoutDialogPartTwoView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = exerciseToWorkoutDialogPartTwoView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = exerciseToWorkoutDialogPartTwoView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = exerciseToWorkoutDialogPartTwoView.findViewById(R.id.exercisetowoListView);
        Button cancelBtn = exerciseToWorkoutDialogPartTwoView.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = exerciseToWorkoutDialogPartTwoView.findViewById(R.id.editAddSetBtn);
        Button saveBtn = exerciseToWorkoutDialogPartTwoView.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = exerciseToWorkoutDialogPartTwoView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = exerciseToWorkoutDialogPartTwoView.findViewById(R.id.supersetEditText);
        /// part two end

        exerciseListView.setAdapter(new exercisetoworkoutlistadapter
                (wowidegripseatedcablerow.this.context, R.layout.exercisetoworkoutlistlayout,
                        mycworkoutlist));
        // The helper text is shown only when there is no custom workout; INVISIBLE keeps its space
        // reserved when the list has items.
        if (mycworkoutlist.isEmpty()) {
            helperTV.setVisibility(View.VISIBLE);
        } else {
            helperTV.setVisibility(View.INVISIBLE);
        }

        exerciseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mycworkoutlist directly because the adapter was built from
                // that same list.
                woname = mycworkoutlist.get(position);

                // Non-pro users are stopped once the chosen workout already has 12 or more
                // exercises; the limit is logged with the workout key and the dialog stays on the
                // list view.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // Every ".custom" occurrence is removed for the title only; woname keeps the
                    // full key so later map lookups still match.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    // load exercise info
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);

                    // load sets
                    editExerciseListAdapter = new EditExerciseListAdapter(wowidegripseatedcablerow.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);

                    // Swapping content on the same Dialog keeps one window, so the close and
                    // cancel buttons of both views dismiss the same dialog.
                    dialog.setContentView(exerciseToWorkoutDialogPartTwoView);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // editSets starts with the "#" entry, so the size passed below as the set count
                // includes that entry.
                if (editSets.size() != 0) {
                    // prepare data (reps), weight and optional superset string below section

                    String repsStr = "";
                    // Reps are joined in list order with ";" and the trailing separator is cut
                    // off; e.g. reps [0, 8, 6] give "0;8;6;" and then "0;8;6", the first 0 coming
                    // from the starting row.
                    for (int i = 0; i < editReps.size(); i++) {
                        repsStr += String.valueOf(editReps.get(i)) + ";";
                    }

                    repsStr = repsStr.substring(0, repsStr.length() - 1);

                    String weightStr = "";
                    // Weights are joined the same way; String.valueOf on a Float prints a decimal
                    // point, so [0, 40, 42.5] become "0.0;40.0;42.5".
                    for (int i = 0; i < editWeight.size(); i++) {
                        weightStr += String.valueOf(editWeight.get(i)) + ";";
                    }

                    weightStr = weightStr.substring(0, weightStr.length() - 1);

                    // Stays null when the checkbox is off, so the workout and the log call get
                    // null rather than an empty string.
                    String supersetStr = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetStr = supersetEditText.getText().toString();
                    }


                    // add exercise and data to workout map
                    int positionOfIndexAndImgId = 0;

                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            positionOfIndexAndImgId = i;
                            break;
                        }
                    }

                    // Stores the exercise under woname with the set count, the joined reps and
                    // weights, and the image id and class taken from the same index of
                    // helperUtils' parallel arrays.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), repsStr, weightStr,
                            helperUtils.imgid[positionOfIndexAndImgId], helperUtils.exerciseClass[positionOfIndexAndImgId], null,
                            null, supersetStr);

                    // update UI + save to file
                    if (MainWorkouts.mcwl != null) MainWorkouts.mcwl.notifyDataSetChanged();
                    // Persists the whole workouts map after the in-memory change above, using the
                    // context parameter passed to this method.
                    helperUtils.saveWorkoutsMapToFile(context);

                    // Firebase call
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), repsStr, weightStr, supersetStr);

                    // show confirm toast msg
                    dialog.dismiss();
                    helperUtils.showCustomMessage(context, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends a zero row to all three lists together so they keep the same length,
                // then tells the adapter to redraw.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort; any exception is swallowed so adding a row
                // still completes.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                    // do nothing
                }
            }
        });

        // superset
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking shows and focuses the superset field; unchecking hides it and clears
                // its text so checking again starts empty.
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
     * Order matters here: the layout is chosen first because every findViewById depends on it,
     * chart styling runs before data is attached, and the context field is assigned before the add
     * button's listener is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts; the upgrade buttons and ad container are only
        // looked up when the free layout is in use.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        // view init
        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTV = findViewById(R.id.historyTV);

        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // 1 rep max chart init and styles

        // enable touch
        oneRMGraph.setTouchEnabled(true);


        // Both charts get an identical setup sequence, so changes to one block usually need the
        // same change in the other.
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);


        h_2 xAxis = oneRMGraph.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // x values are whole hours since the epoch (see the point building below), so the label
        // multiplies by 3,600,000 to get milliseconds and prints day and short month in the device
        // time zone; e.g. value 10 becomes 36,000,000 ms.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {


                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                long hours = TimeUnit.HOURS.toMillis((long) value);

                return simpleDateFormat.format(new Date(hours));
            }
        });
        // The left axis setup matches the volume chart's; its G field may be overwritten later by
        // the min-scaling step.
        i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);

        // volume chart styles + init

        // enable touch
        volumeGraph.setTouchEnabled(true);


        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 xAxis2 = volumeGraph.getXAxis();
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
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                long hours = TimeUnit.HOURS.toMillis((long) value);

                return simpleDateFormat.format(new Date(hours));
            }
        });
        i_2 leftAxis2 = volumeGraph.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));

        i_2 rightAxis2 = volumeGraph.getAxisRight();
        rightAxis2.g(false);

        ArrayList<j_2> valuesOneRM = new ArrayList<>();
        ArrayList<j_2> valuesVolume = new ArrayList<>();
        // "n/a" is the fallback when nothing is stored under the exercise name; it and the empty
        // string both skip the chart block below.
        String exerciseAllDataStr = helperUtils.getStringSharedPref(mainname, "n/a");

        // For free users the data string is blanked, so the chart block is skipped and both charts
        // are hidden; the history tab rereads the preference and is not affected.
        if (!helperUtils.isPro) {
            Button upgradeButton = findViewById(R.id.upgrade1);
            Button upgradeButton2 = findViewById(R.id.upgrade2);
            upgradeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both upgrade buttons open BuyPro; with CLEAR_TOP | SINGLE_TOP an existing
                    // BuyPro instance in the task is brought forward and activities above it are
                    // cleared instead of a new one being stacked.
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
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

            exerciseAllDataStr = "";
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
        }


        // Parsing only runs for a real record string; otherwise the charts get no data and the red
        // no-data text set above applies.
        if (!(exerciseAllDataStr.equals("n/a") | exerciseAllDataStr.equals(""))) {
            // data oldest first (i.e start from first then when you reach end that's newest data closest to now

            String[] exerciseAllDataStrArr = exerciseAllDataStr.split(";");


            // Each entry is "time:reps:weight" with time in epoch milliseconds; the time string is
            // also the key into MainWorkouts.overAllWFloat that tells which unit the record was
            // saved in.
            for (String anExerciseAllDataStrArr : exerciseAllDataStrArr) {
                String[] exerciseEach1RMDataStrArr = anExerciseAllDataStrArr.split(":");
                Long time = Long.valueOf(exerciseEach1RMDataStrArr[0]);
                int reps = Integer.valueOf(exerciseEach1RMDataStrArr[1]);
                Float weight = Float.valueOf(exerciseEach1RMDataStrArr[2]);
                Float oneRepMax;

                // pre convert values if needed
                // get metric/weight type for this particular workout
                OverallDataWFloat oddfmetric = MainWorkouts.overAllWFloat.get(exerciseEach1RMDataStrArr[0]);

                // for backwards compatability, if above not the proper unit (i.e. user changed) then convert on the spot temp
                if (oddfmetric != null) {
                    // Weights are first brought to kg: when the record's entry says it was not
                    // metric the weight is divided by metricConversion, since the formula and
                    // merging below work on one unit.
                    if (!oddfmetric.getMetric()) {
                        // stored metric is false so is lb convert to kg - note can't convert here as it affects next logic
                        weight = weight / helperUtils.metricConversion;
                    }
                } else { // treat like the curr setting
                    // Without a stored entry for the record, its unit is assumed to be the current
                    // setting.
                    if (!helperUtils.isMetric) {
                        // stored metric is false so is lb convert to kg - note can't convert here as it affects next logic
                        weight = weight / helperUtils.metricConversion;
                    }
                }


                // Epley estimate: 5 reps at 100 give (5/30 + 1) × 100 ≈ 116.67, one rep returns
                // the weight itself and zero reps give 0. The 30f keeps the division in floating
                // point, since int division would give 0 below 30 reps.
                if (reps > 1) {
                    oneRepMax = ((reps / 30f) + 1f) * weight; // Epley Formula
                } else if (reps == 1) {
                    oneRepMax = weight;
                } else { // reps ==0
                    oneRepMax = 0f;
                }

                // now check the workouts main setting, if imperial then convert
                if (!helperUtils.isMetric) {
                    // Both values go back to the display unit when the current setting is
                    // imperial, so the charts follow the current setting rather than the unit each
                    // record was saved in.
                    oneRepMax = oneRepMax * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // The full timestamp is set to 22:59:59.999 local time on that
                // day and turned into hours. Every set from one local day therefore gets the
                // same hour value, so it lands on the same x position.

                // set as 22:59:59.999 for each data point
                Calendar clndr = Calendar.getInstance();
                clndr.setTimeZone(TimeZone.getDefault());
                clndr.setTime(new Date(time));
                clndr.set(Calendar.HOUR_OF_DAY, 22);
                clndr.set(Calendar.MINUTE, 59);
                clndr.set(Calendar.SECOND, 59);
                clndr.set(Calendar.MILLISECOND, 999);
                // Integer division gives whole hours since the epoch, the unit the axis formatters
                // expect.
                long hour = (clndr.getTimeInMillis() / 1000L / 60L / 60L);


                // x is the count of points so far, so x − 1 is the last point; it is only read
                // when the list is not empty.
                int x = valuesOneRM.size();


                // Merging per day compares each record only with the last point, which relies on
                // records arriving oldest first as the stored string keeps them.
                if (valuesOneRM.size() == 0) {
                    valuesOneRM.add(new j_2(hour, oneRepMax));
                    valuesVolume.add(new j_2(hour, weight * reps)); // volume
                } else {
                    // since more than one data point, check if the date is same
                    // if it is then only take max value and add if higher than current

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    TimeZone tz = TimeZone.getDefault();
                    simpleDateFormat.setTimeZone(tz);

                    // Both hour values are turned back into milliseconds and formatted as
                    // yyyyMMdd, so two records match only when they fall on the same local
                    // calendar day.
                    String simpedatecurr = simpleDateFormat.format(new Date(hour * 60L * 60L * 1000L));
                    String simpledateprev = simpleDateFormat.format(new Date((long) valuesOneRM.get(x - 1).f() * 60L * 60L * 1000L));

                    // Same day: the one-rep-max point keeps the larger value and the volume point
                    // adds up; e.g. 5×100 then 3×110 give maxes 116.67 and 121, so 121 is kept,
                    // and volume becomes 500 + 330 = 830.
                    if (simpedatecurr.equals(simpledateprev)) {
                        //update values is from today
                        // max
                        if (valuesOneRM.get(x - 1).c() < oneRepMax) {
                            valuesOneRM.get(x - 1).e(oneRepMax);
                        }
                        // total
                        valuesVolume.get(x - 1).e(valuesVolume.get(x - 1).c() + (weight * reps));
                    } else {
                        valuesOneRM.add(new j_2(hour, oneRepMax));
                        valuesVolume.add(new j_2(hour, weight * reps)); // volume
                    }
                }
            }

            // x axis labels per day
            if (valuesOneRM.size() == 1) { // set x axis labels to 1 day
                // A single point gets an extra L(1, true) call on both axes; both branches set 24,
                // which is one day in the hour units used for x.
                xAxis.L(1, true);
                xAxis.I(24f); // one day labels
                xAxis2.L(1, true);
                xAxis2.I(24f); // one day labels
            } else { // ensure date label granularity is always 1 day
                xAxis.I(24f); // one day labels
                xAxis2.I(24f); // one day labels
            }

            //set y axis graph min
            int sizeOneRM = valuesOneRM.size();

            // Both lists always have the same length, since every branch above adds to or updates
            // them together, so one loop scans both.
            float minY = valuesOneRM.get(0).c();
            float maxY = valuesOneRM.get(0).c();

            float minYVolume = valuesVolume.get(0).c();
            float maxYVolume = valuesVolume.get(0).c();

            for (int i = 0; i < sizeOneRM; i++) {
                if (valuesOneRM.get(i).c() < minY) {
                    minY = valuesOneRM.get(i).c();
                }

                if (valuesOneRM.get(i).c() > maxY) {
                    maxY = valuesOneRM.get(i).c();
                }

                if (valuesVolume.get(i).c() < minYVolume) {
                    minYVolume = valuesVolume.get(i).c();
                }

                if (valuesVolume.get(i).c() > maxYVolume) {
                    maxYVolume = valuesVolume.get(i).c();
                }

            }
            // Example: maxes from 100 to 120 give a spread of 20, and 20/120 ≈ 0.17 is under 0.3,
            // so 100 − 10 = 90 is written to G; maxes from 50 to 120 give 70/120 ≈ 0.58 and G is
            // left alone.
            if (sizeOneRM != 1) { // if just one value no need for scaling, else when the spread is under 30% of max lower the min by 50% of max - min, never below 0
                float diffYOneRM = maxY - minY;
                float diffYVolume = maxYVolume - minYVolume;
                float perDiffOneRM = diffYOneRM / maxY;
                float perDiffVolume = diffYVolume / maxYVolume;

                if (perDiffOneRM < 0.3) {
                    float newMin = minY - (diffYOneRM * 0.5f);

                    // don't let min go negative
                    if (newMin < 0) {
                        // A large spread relative to min could push the value below 0, so it is
                        // clamped to 0.
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = newMin;
                    }

                }

                if (perDiffVolume < 0.3) {
                    float newMin = minYVolume - (diffYVolume * 0.5f);
                    // don't let min go negative
                    if (newMin < 0) {
                        leftAxis2.G = 0f;
                    } else {
                        leftAxis2.G = newMin;
                    }
                }
            }

            // One Rep Max dataset
            l_2 oneRMDataSet = new l_2(valuesOneRM, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            // Volume DataSet
            l_2 volumeDataSet = new l_2(valuesVolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            oneRMDataSet.H0(true);
            oneRMDataSet.Q0(true);
            volumeDataSet.H0(true);
            volumeDataSet.Q0(true);
            oneRMDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // create a data object with the data sets
            k_2 oneRMChartData = new k_2(oneRMDataSet);
            // Data is attached only after all axis settings and G values are in place; each chart
            // is invalidated at the end so it redraws with them.
            oneRMGraph.setData(oneRMChartData);
            oneRMGraph.setMaxVisibleValueCount(10);


            // Volume graph
            k_2 volumeChartData = new k_2(volumeDataSet);
            volumeGraph.setData(volumeChartData);
            volumeGraph.setMaxVisibleValueCount(10);

            // invalidate graph
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // tab buttons switch between the info, graph and history layouts

        View.OnClickListener infoBtnAct = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // change layouts
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                // change button colour
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        infoBtn.setOnClickListener(infoBtnAct);

        View.OnClickListener graphBtnAct = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // change layouts
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                // change button colour
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        };
        graphBtn.setOnClickListener(graphBtnAct);

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // change layouts
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                // change button colour
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // History reads the preference again without the pro check, so free users still see their
        // records even though their charts are hidden.
        String tabStr = helperUtils.getStringSharedPref(mainname,"n/a");

        String text;

        if (tabStr.equals("n/a") | tabStr.equals("")) {
            // With no records the text is centred; otherwise the list is aligned to the view's
            // start.
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            text = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            String[] tempArr = tabStr.split(";");
            String[] allExerciseData = new String[tempArr.length];

            // order array so latest date is first
            for (int i = 0; i < tempArr.length; i++) {
                // Index 0 takes the last stored entry; e.g. stored [a, b, c] becomes [c, b, a],
                // newest first.
                allExerciseData[i] = tempArr[tempArr.length - 1 - i];
            }


            // The newest entry's date heads the text before the loop, and date starts at that
            // entry so the first iteration does not flush an empty group.
            String date = allExerciseData[0].split(":")[0];
            text = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(date)) + "</u></b></big><br /><br />";

            ArrayList<String> exerciseList = new ArrayList<>();

            int countOfHistory = 0; // to check if more than max
            int maxHistory = 120; // max history to show
            for (int q = 0; q < allExerciseData.length; q++) {
                // The test runs before the count goes up, so entries counted 0 through 119 are
                // listed. The loop still walks the remaining entries but adds nothing.
                if (countOfHistory < maxHistory) {
                    String currObj = allExerciseData[q];

                    String[] tempObj = currObj.split(":");
                    // get metric/weight type for this particular workout
                    OverallDataWFloat oddfmetric = MainWorkouts.overAllWFloat.get(tempObj[0]);

                    String weightUnit;

                    // The unit label comes from the record's own entry, or the current setting
                    // when there is none; weights are shown as stored and are not converted.
                    if (oddfmetric != null) {
                        if (oddfmetric.getMetric()) {
                            weightUnit = "kg";
                        } else {
                            weightUnit = "lb";
                        }
                    } else {
                        weightUnit = helperUtils.getWeightUnit();
                    }


                    String currDate = helperUtils.formatDateTimeReadable(Long.valueOf(tempObj[0]));



                    // Groups break whenever the readable date string of an entry differs from the
                    // previous entry's; the sets collected so far are written out and a new date
                    // header starts.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(date)).equals(currDate)) {
                        // exerciseList holds the group's sets newest first, so reading it from the
                        // end numbers the oldest set as Set 1; from the tenth set on (i >= 9) the
                        // separator comes from tab1 instead of tab2.
                        for (int i = 0; i < exerciseList.size(); i++) {
                            if (i >= 9) {
                                text += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + exerciseList.get(exerciseList.size() - 1 - i);
                            } else {
                                text += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + exerciseList.get(exerciseList.size() - 1 - i);
                            }
                        }

                        exerciseList.clear();
                        text += "<br />" +
                                "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currDate + "</u></b></big><br /><br />";
                    }

                    // Each set line shows reps × weight, the weight passed through round3toString,
                    // followed by the unit label.
                    exerciseList.add("<big>" + tempObj[1] + "</big> x <big>" +
                            helperUtils.round3toString(Double.valueOf(tempObj[2]).doubleValue()) + "</big> <small>" + weightUnit + "</small><br />");

                    // The previous entry's time is kept so the next entry compares against it.
                    date = tempObj[0];
                    countOfHistory++;
                }
            }

            // add the sets of the last date as well
            for (int i = 0; i < exerciseList.size(); i++) {
                // The final group is flushed here because the loop only flushes when the date
                // changes, which never happens after the last entry.
                if (i >= 9) {
                    text += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + exerciseList.get(exerciseList.size() - 1 - i);
                } else {
                    text += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + exerciseList.get(exerciseList.size() - 1 - i);
                }
            }
            exerciseList.clear();

            // The note appears only when there are more than 120 records, matching the cap inside
            // the loop.
            if (allExerciseData.length > maxHistory)
                text += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + maxHistory + " results)<br />";
        }


        // Html.fromHtml renders the built markup, including the &nbsp; indentation and the size
        // and underline tags.
        historyTV.setText(Html.fromHtml(text));


        View.OnClickListener tempListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back button.
                onBackPressed();
            }
        };


        // init header main menu
        ImageView backArrowImageView = findViewById(R.id.backArrowIV);
        backArrowImageView.setOnClickListener(tempListener);

        // init image view
        GifTextView exerciseImgIV = findViewById(R.id.droidonroidsgif);
        // The same drawable is reused by the dialog's second view.
        exerciseImgIV.setBackgroundResource(droidonroidsgif);

        // Row 1
        ImageView difficultyIV = findViewById(R.id.diffiicon);
        // Row 2
        TextView mainNametv = findViewById(R.id.mainname);
        // Row 3
        TextView secondaryMusclestv = findViewById(R.id.secmuscles);
        TextView primaryMusclestv = findViewById(R.id.primuscles);
        // Instructions
        TextView insDetailstv = findViewById(R.id.insdetails);
        TextView addDetailstv = findViewById(R.id.adddetails);
        // Row 4
        TextView reltext1tv = findViewById(R.id.reltextone);
        ImageView relbut1 = findViewById(R.id.relbutone);
        // Row 5
        TextView reltext2tv = findViewById(R.id.reltexttwo);
        ImageView relbut2 = findViewById(R.id.relbuttwo);


        // set data now

        mainNametv.setText(mainname);
        primaryMusclestv.setText(primuscles);
        secondaryMusclestv.setText(secmuscles);


        // related exercise one
        relbut1.setBackgroundResource(R.drawable.subbackbentovertwoarmlongbarrow);
        // Each related-exercise button opens that exercise's activity with CLEAR_TOP | SINGLE_TOP,
        // so an instance already in the task is brought forward instead of a duplicate being
        // created.
        relbut1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wobentovertwoarmlongbarrow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        reltext1tv.setText("Bent Over Two-Arm Long Bar Row");
        // related exercise two
        relbut2.setBackgroundResource(R.drawable.subbackclosegrippulldown);
        relbut2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woclosegrippulldown.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        reltext2tv.setText("Close-Grip Pulldown");

        // Instructions
        insDetailstv.setText(insdetails);
        addDetailstv.setText(adddetails);

        // Row 1 data
        difficultyIV.setImageResource(diffiicon);

        // The add button below is the only caller of the dialog method, and its listener is set
        // after this line, so the field is never null when the dialog's adapters read it.
        context = this;

        // add to workout button
        View.OnClickListener onClickListenerPlayIcon = new View.OnClickListener() {


            public void onClick(View v) {
                // The clicked view's context becomes the dialog's context parameter, used for
                // saving the map and showing messages.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        };

        ImageView addToWoBtn = findViewById(R.id.addtowobtn);
        addToWoBtn.setOnClickListener(onClickListenerPlayIcon);
    }


    // bottom menu set selected
    @Override
    protected void onPostResume() {
        // Runs on every return to the screen, so the menu state and ad are applied again each
        // time; menuState is set to 2 before setupMainMenu is called.
        super.onPostResume();


        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Ads are placed only for non-pro users, into the container looked up from the free
        // layout.
        if (!helperUtils.isPro) {
            LinearLayout linearLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode thisApp = (ApplicationOnCreateCode) getApplication();
            thisApp.placeAd(linearLayout);
        }
    }
}
