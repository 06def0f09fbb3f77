/*
 * Builds the screen for one exercise: its instructions and muscle groups, a history of its logged
 * sets, two charts of progress over time, and a dialog that appends the exercise to a custom
 * workout. onCreate reads one shared-preference string of "date:reps:weight" entries joined by
 * ";". It parses that string twice: once into per-day chart points and once into an HTML history
 * grouped by date. Pro state in helperUtils selects the layout, and for free users it hides the
 * charts and shows upgrade buttons. The dialog writes into the shared MainWorkouts.workoutsMap and
 * then persists it through helperUtils.saveWorkoutsMapToFile.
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
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Activity bound to a single exercise title, "Single-Leg Press". The same literal is used as the
 * shared-preference key, the maintitle lookup key and the name saved into workouts, so these must
 * all stay in step.
 */
public class wosinglelegpress extends androidx.appcompat.app.AppCompatActivity {
    private final String mainname = "Single-Leg Press";
    private final String primuscles = "Quads";
    private final String secmuscles = "Hamstrings, Glutes";
    /**
     * Step text is shown with plain setText, so the "\n\n" pairs become blank lines between the
     * numbered steps rather than HTML breaks.
     */
    private final String insdetails = "1. You will require the leg press machine. Place your foot firmly on the platform with its position being in line with the hip.\nPlace your other foot on the floor. Keep your head and chest up.\n\n" +
            "2. Fully extend the knee.\n\n" +
            "3. Slowly lower the weight by flexing both the hip and knee, continue as far as possible but do not allow your pelvis to take the load.\n\n" +
            "4. Pause at the bottom of the movement and then return to the starting position by pushing through your hip and knee.\n\n" +
            "5. Repeat for the required number of repetitions. Don't forget to train both legs equally!";
    private final String adddetails = "This is a very effective quad exercise targeting one leg at a time.\n\nIncrease the weight as desired.\n\nKeep your spine straight throughout the motion.";
    /**
     * Assigned to this activity near the end of onCreate. The dialog's adapters read it, which is
     * why it is set before the add-to-workout button gets its listener.
     */
    private Activity context;
    private final int diffiicon = R.drawable.harddif;
    private final int droidonroidsgif = R.drawable.subquadsinglelegpressgif;
    /**
     * Name of the custom workout picked in the first dialog page. It is the key the save handler
     * later uses to look up the workout in MainWorkouts.workoutsMap.
     */
    private String woname;
    /**
     * Created only when a workout is picked. The add-set button sits on the second page, which is
     * shown only after that, so the adapter exists by the time the button can be pressed.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Two-page dialog. The first page lists custom workouts, and picking one swaps the dialog
     * content to the second page, where sets are edited and saved. Both pages are inflated at the
     * start, so listeners on the second page are wired before it is ever shown.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View inflator = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflator);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();


        // Only workouts whose difficulty is exactly "Custom" are offered. Keys keep the map's
        // iteration order and are used unchanged as the list's values.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String value : MainWorkouts.workoutsMap.keySet()) {
            if (Objects.requireNonNull(MainWorkouts.workoutsMap.get(value)).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(value);
            }
        }


        Button closeBtn = inflator.findViewById(R.id.closeBtn);

        TextView textView = inflator.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = inflator.findViewById(R.id.exercisetowolistv);

        /* Second layout of dialog */
        final View inflatorTwo = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView weightHeaderTv = inflatorTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        // The unit text comes from helperUtils at the moment the dialog opens, so it follows the
        // user's current metric setting.
        weightHeaderTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());


        // Three parallel lists, one element per set. They are seeded with one placeholder set
        // ("#", 0 reps, 0 weight) and handed to EditExerciseListAdapter, so index i in each list
        // describes the same set.
        final ArrayList<String> sets = new ArrayList<>();
        final ArrayList<Integer> reps = new ArrayList<>();
        final ArrayList<Float> weight = new ArrayList<>();
        sets.add("#");
        reps.add(0);
        weight.add(0f);

        final TextView workoutnametextview = inflatorTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = inflatorTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = inflatorTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = inflatorTwo.findViewById(R.id.exercisetowoListView);

        Button cnclbtn = inflatorTwo.findViewById((R.id.cancelEditAddExerciseBtn));
        Button addSet = inflatorTwo.findViewById(R.id.editAddSetBtn);
        Button svebtn = inflatorTwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = inflatorTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = inflatorTwo.findViewById(R.id.supersetEditText);


        // Uses the context field rather than the ctx parameter; both refer to this activity once
        // onCreate has run.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // The helper text is shown only when no custom workout exists; otherwise it is hidden but
        // still takes up its space (INVISIBLE, not GONE).
        if (mycworkoutlist.isEmpty())
            textView.setVisibility(View.VISIBLE);
        else
            textView.setVisibility(View.INVISIBLE);

        AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                woname = mycworkoutlist.get(position);

                // Free users cannot open a workout that already holds 12 or more exercises. A
                // workout with exactly 12 is blocked, while one with 11 still gets the editor, so
                // one more can be added.
                if (!helperUtils.isPro && Objects.requireNonNull(MainWorkouts.workoutsMap.get(woname)).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(v.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {

                    // Strips the ".custom" part from the map key for display only; woname keeps
                    // the full key for the later lookup.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));

                    exerciseIV.setBackgroundResource(R.drawable.subquadsinglelegpressgif);
                    exerciseNametv.setText("Single-Leg Press");

                    // The adapter receives the same sets, reps and weight lists that the add-set
                    // and save handlers use, so those handlers read whatever the list rows hold.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), sets, reps, weight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Replaces the dialog's content view with the second page instead of opening a
                    // new dialog, so closing, cancelling or saving all dismiss this one dialog.
                    dialog.setContentView(inflatorTwo);
                }


            }
        };
        exercisetowolistv.setOnItemClickListener(itemListener);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        svebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Entries are joined with ";" and the trailing separator is cut off. For example,
                // reps [10, 8] become "10;8;" and then "10;8", and weights [50.0, 55.0] become
                // "50.0;55.0", since String.valueOf on a Float keeps the ".0".
                if (sets.size() != 0) {
                    String repsString = "";
                    for (int i = 0; i < reps.size(); i++) {
                        repsString += String.valueOf(reps.get(i)) + ";";
                    }
                    repsString = repsString.substring(0, repsString.length() - 1);

                    String weightString = "";
                    for (int i = 0; i < weight.size(); i++) {
                        weightString += String.valueOf(weight.get(i)) + ";";
                    }
                    weightString = weightString.substring(0, weightString.length() - 1);

                    // Superset text is saved only while the box is ticked; otherwise null is
                    // passed to the workout.
                    String supersettext = null;
                    if (supersetcheckbox.isChecked()) {
                        supersettext = supersetEditText.getText().toString();
                    }

                    // Find exercise number in helperutils for constructor call
                    int counter = 0;
                    // Finds this exercise's index in helperUtils.maintitle so the matching imgid
                    // and exerciseClass entries can be passed on. If no title matches, counter
                    // stays 0 and index 0's entries are used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Single-Leg Press")) {
                            counter = i;
                            break;
                        }
                    }

                    // Appends the exercise to the chosen workout in the shared map. The set count
                    // is the length of the sets list, and reps and weights go in as the joined
                    // strings built above.
                    Objects.requireNonNull(MainWorkouts.workoutsMap.get(woname)).addExerciseAndDataToWorkout("Single-Leg Press", sets.size(), repsString, weightString, helperUtils.imgid[counter], helperUtils.exerciseClass[counter], null, null, supersettext);
                    // mcwl is refreshed only when it has been set, so saving works even if that
                    // list has never been built.
                    if (MainWorkouts.mcwl != null)
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    // Persists the whole workouts map after the in-memory change, then logs the
                    // addition and closes the dialog.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Single-Leg Press", sets.size(), repsString, weightString, supersettext);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }

            }
        });

        // Adds one more set with the same placeholder values as the first one, then tells the
        // adapter so the new row appears.
        addSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sets.add("#");
                reps.add(0);
                weight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hides the soft keyboard after adding a row. Any exception raised while doing
                // this is caught and ignored, so the new set stays added either way.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
        // Unticking clears the superset field as well as hiding it, so text typed earlier does not
        // come back when the box is ticked again.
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


        cnclbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Runs on every resume, not just on first creation. It marks menu state 2, rebuilds the main
     * menu, and for free users places an ad in adViewParentLayout through the application object.
     */
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(adViewParentLayout);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pro and free layouts are assumed to share the view ids looked up below; only the
        // free one is read for upgrade1 and upgrade2.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button upgrade1;
        final Button upgrade2;
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);


        String datadetails;

        // Both charts get identical axis settings and differ only in their data and colours.
        final LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);

        // enable touch gestures
        oneRMChart.setTouchEnabled(true);
        volumeChart.setTouchEnabled(true);

        // disable description text
        oneRMChart.getDescription().g(false);
        volumeChart.getDescription().g(false);

        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);


        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);

        // enable highlighting while dragging
        oneRMChart.setHighlightPerDragEnabled(true);
        volumeChart.setHighlightPerDragEnabled(true);

        // x axis
        h_2 oneRMxAxis = oneRMChart.getXAxis();
        oneRMxAxis.N(3f);
        oneRMxAxis.M(3f);
        oneRMxAxis.S(h_2.a_2.BOTTOM);
        oneRMxAxis.i(10f);
        oneRMxAxis.G(true);
        oneRMxAxis.H(false);
        oneRMxAxis.h(Color.rgb(155 + 0, 90 + 2, 150 + 6));
        oneRMxAxis.F(true);
        // X values are hours since the epoch, not milliseconds. The formatter turns them back into
        // milliseconds and prints day and short month in the device's time zone, so it must stay
        // in step with the hour values built for each data point.
        oneRMxAxis.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long timeInMils = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(timeInMils));
            }

        });

        h_2 volumeXAxis = volumeChart.getXAxis();
        volumeXAxis.N(3f);
        volumeXAxis.M(3f);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155 + 0, 90 + 2, 150 + 6));
        volumeXAxis.F(true);
        volumeXAxis.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long timeInMils = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(timeInMils));
            }

        });

        // y axis
        i_2 oneRMleftAxis = oneRMChart.getAxisLeft();
        oneRMleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMleftAxis.H(true);
        oneRMleftAxis.J(true);
        oneRMleftAxis.E(0);
        oneRMleftAxis.j(0);
        oneRMleftAxis.h(Color.rgb(155 + 0, 90 + 2, 150 - 34));

        oneRMChart.getAxisRight().g(false);


        i_2 volumeleftAxis = volumeChart.getAxisLeft();
        volumeleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeleftAxis.H(true);
        volumeleftAxis.J(true);
        volumeleftAxis.E(0);
        volumeleftAxis.j(0);
        volumeleftAxis.h(Color.rgb(155 + 0, 90 + 2, 150 - 34));

        volumeChart.getAxisRight().g(false);

        // Chart points, one per calendar day that has data; the two lists grow together, so the
        // same index refers to the same day in both.
        ArrayList<j_2> oneRMData = new ArrayList<>();
        ArrayList<j_2> volumeData = new ArrayList<>();


        // "n/a" is the default when nothing has been logged for this exercise.
        String result = helperUtils.getStringSharedPref("Single-Leg Press", "n/a");
        if (!helperUtils.isPro) {
            // Clearing the string makes the chart block below skip for free users. The history
            // section reads the preference again later, so free users still see their history.
            result = ""; // Reset the value because layout will be free
            upgrade1 = (Button) findViewById(R.id.upgrade1);
            upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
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

            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
        }

        // Charts are built only when logged data exists, which for the reasons above also means
        // only for pro users.
        if (!(result.equals("n/a") | result.equals(""))) {

            float oneRMWeight = 0f;
            SimpleDateFormat sdfDay = null;
            int i = 0;
            Calendar cal;


            // Each ";"-separated entry is "date:reps:weight". The date is a millisecond timestamp
            // that also serves as the key into MainWorkouts.overAllWFloat, reps is an integer and
            // weight is a float.
            String[] valuesped1 = result.split(";");
            for (String str : valuesped1) {
                String[] valuesped2 = str.split(":");
                Long date = Long.valueOf(valuesped2[0]);
                int reps = Integer.valueOf(valuesped2[1]);
                Float weight = Float.valueOf(valuesped2[2]);

                // Weights are first brought to one common unit: an entry stored as non-metric is
                // divided by metricConversion. An entry with no stored record is divided only when
                // the user's current setting is non-metric.
                OverallDataWFloat tempoverallstats = MainWorkouts.overAllWFloat.get(valuesped2[0]);
                if (tempoverallstats != null) {
                    if (!tempoverallstats.getMetric()) // get the unit it was saved as for this datapoint
                        weight = (float) (weight / helperUtils.metricConversion);
                } else { // Old data without a stored unit
                    if (!helperUtils.isMetric) {
                        weight = (float) (weight / helperUtils.metricConversion);
                    }
                }


                // Epley estimate. For 100 at 10 reps, 100 × (1 + 10/30f) ≈ 133.33. A single rep
                // gives the weight itself, and 0 reps gives 0. The 30f keeps the division in
                // floating point, so 10/30 is not truncated to 0.
                if (reps > 1)
                    oneRMWeight = (float) (weight * (1 + reps / 30f)); //Epley's approximation for weight
                else if (reps == 1)
                    oneRMWeight = (float) (weight);
                else
                    oneRMWeight = 0;

                // Converts both the one-rep-max and the raw weight back to the user's display
                // unit, so the per-day volume below is also in that unit.
                if (!helperUtils.isMetric) // put the 1rm and weight as set by user so ok to do conversion here
                {
                    oneRMWeight = (float) (oneRMWeight * helperUtils.metricConversion);
                    weight = (float) (weight * helperUtils.metricConversion);
                }

                double epoch = date;
                long rdysplit;
                //Move the time to 22:59:59.999 of that day
                cal = Calendar.getInstance();
                // The timestamp is moved to 22:59:59.999 on its local calendar day, so every entry
                // from the same day gets the same hour value.
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date((long) epoch));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                // Integer division turns milliseconds into whole hours since the epoch; 3,600,000
                // ms makes 1.
                rdysplit = (cal.getTimeInMillis() / 1000 / 60 / 60); //This is in hours

                // i is the current number of points, so i - 1 below is the last point added.
                i = oneRMData.size();
                if (oneRMData.size() == 0) {
                    oneRMData.add(new j_2(rdysplit, oneRMWeight));
                    volumeData.add(new j_2(rdysplit, weight * reps));
                } else {

                    // Each entry is compared only with the most recent point. Same-day entries are
                    // merged only when they come next to each other in the stored order; otherwise
                    // a second point is added for that day.
                    sdfDay = new SimpleDateFormat("yyyyMMdd");
                    sdfDay.setTimeZone(TimeZone.getDefault());
                    /* if there are multiple datapoints on the same day, only take the biggest one. else create a new one. */
                    if (sdfDay.format(new Date((rdysplit * 60 * 60 * 1000))).equals(sdfDay.format(new Date((long) oneRMData.get(i - 1).f() * 60 * 60 * 1000)))) {
                        /* There is data for this day already - take the biggest 1RM */
                        if (oneRMData.get(i - 1).c() < oneRMWeight)
                            oneRMData.get(i - 1).e(oneRMWeight);

                        /* make the volume number a sum of all workouts for x day */
                        volumeData.get(i - 1).e((float) (volumeData.get(i - 1).c() + (weight * reps)));
                    } else {
                        /* create new data point */
                        oneRMData.add(new j_2(rdysplit, oneRMWeight));
                        volumeData.add(new j_2(rdysplit, weight * reps));
                    }
                }
            }

            /* Format the x axis so that it is nice */
            if (oneRMData.size() == 1) {
                // With a single point, the x axis gets one forced label; in every case the value
                // 24 is passed to I, the same as the hour span of one day.
                oneRMxAxis.L(1, true);
                oneRMxAxis.I(24);
                volumeXAxis.L(1, true);
                volumeXAxis.I(24);
            } else {
                oneRMxAxis.I(24);
                volumeXAxis.I(24);
            }


            /* Format the y axis depending on how much data there is */
            int oneRMDataSize = oneRMData.size();
            // Scans both series for their smallest and largest values, seeded from the first
            // point; at least one point exists here because the string was not empty.
            float oneRMminWeight = oneRMData.get(0).c(), volumeMinWeight = volumeData.get(0).c();
            float oneRMmaxWeight = oneRMData.get(0).c(), volumeMaxWeight = volumeData.get(0).c();


            for (i = 0; i < oneRMDataSize; i++) {
                if (oneRMData.get(i).c() < oneRMminWeight)
                    oneRMminWeight = oneRMData.get(i).c();

                if (oneRMData.get(i).c() > oneRMmaxWeight)
                    oneRMmaxWeight = oneRMData.get(i).c();

                if (volumeData.get(i).c() < volumeMinWeight)
                    volumeMinWeight = volumeData.get(i).c();

                if (volumeData.get(i).c() > volumeMaxWeight)
                    volumeMaxWeight = volumeData.get(i).c();

            }

            // With one point there is no range, so the y-axis adjustment is skipped.
            if (oneRMDataSize != 1) {
                float oneRMDifference = oneRMmaxWeight - oneRMminWeight;
                float volumeDifference = volumeMaxWeight - volumeMinWeight;

                // Applies only when the spread is under 30% of the maximum. For example, a min of
                // 90 and max of 100 give a spread of 10, and 10/100 = 0.1, so G becomes 90 − 5 =
                // 85; a min of 2 and max of 2.5 give 2 − 0.25 = 1.75.
                if (((float) oneRMDifference / oneRMmaxWeight) < 0.3) {
                    if (oneRMminWeight - (oneRMDifference * 0.5f) < 0)
                        oneRMleftAxis.G = 0; // never start the axis below 0
                    else
                        oneRMleftAxis.G = (oneRMminWeight - (oneRMDifference * 0.5f));           // small change in weight: start the y axis half the range below the min point

                }

                if (((float) volumeDifference / volumeMaxWeight) < 0.3) {
                    if (volumeMinWeight - (volumeDifference * 0.5f) < 0)
                        volumeleftAxis.G = 0; // never start the axis below 0
                    else
                        volumeleftAxis.G = volumeMinWeight - (volumeDifference * 0.5f);           // small change in weight: start the y axis half the range below the min point

                }
            }

            // Dataset labels carry the current weight unit, matching the conversion to the user's
            // unit applied above.
            l_2 oneRMchartData = new l_2(oneRMData, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMchartData.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMchartData.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 volumeChartData = new l_2(volumeData, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeChartData.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeChartData.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMchartData.H0(true);
            oneRMchartData.Q0(true);
            volumeChartData.H0(true);
            volumeChartData.Q0(true);

            oneRMchartData.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeChartData.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // Each chart gets its own data object wrapping one dataset, and at most 10 value
            // labels are drawn.
            k_2 oneRMdata = new k_2(oneRMchartData);
            oneRMChart.setData(oneRMdata);
            oneRMChart.setMaxVisibleValueCount(10);
            k_2 volumedata = new k_2(volumeChartData);
            volumeChart.setData(volumedata);
            volumeChart.setMaxVisibleValueCount(10);

            // invalidate makes the charts redraw with the new data.
            oneRMChart.invalidate(); // redraw the charts
            volumeChart.invalidate();

        }
        // The three tab buttons show exactly one of the info, graphs and history layouts and
        // highlight the chosen button; the other two go back to the lighter blue.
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

        String weightInLoop;

        // Re-read here because result may have been cleared above for free users; the history uses
        // the stored data regardless of pro state.
        result = helperUtils.getStringSharedPref("Single-Leg Press", "n/a");
        if (result.equals("n/a") | result.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            datadetails = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else // exercise has been done
        {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // datadetails is built as HTML from entries ordered newest first, grouped under a date
            // heading for each run of entries that share the same formatDateTimeReadable text.
            String[] valuepedSets = result.split(";");
            String latest;
            int i = 0;
            int j = 0;
            ArrayList<String> stringArray = new ArrayList();
            String[] valuesReversed = new String[valuepedSets.length];
            // Reverses the stored order, so the newest entry is handled first. Later steps rely on
            // the stored order being oldest first.
            for (i = 0; i < valuepedSets.length; i++) { // newest entries first
                valuesReversed[i] = valuepedSets[valuepedSets.length - 1 - i];
            }
            // latest holds the timestamp of the group being collected; it starts at the newest
            // entry, whose heading is written right away.
            latest = valuesReversed[0].split(":")[0];
            datadetails = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(latest)) + "</u></b></big><br /><br />";

            // j counts the entries rendered. Once it reaches 120, the remaining older entries are
            // skipped.
            for (String str : valuesReversed) {
                if (j < 120) //Do not grab all logs if there are too many

                {
                    String[] valuepedSets2 = str.split(":");

                    // Each entry's unit label comes from its own stored record when one exists, so
                    // old kg and lb entries keep their labels after the setting changes. Values
                    // are printed as stored, with no conversion.
                    OverallDataWFloat tempoverallstats = MainWorkouts.overAllWFloat.get(valuepedSets2[0]);
                    if (tempoverallstats != null) {
                        if (tempoverallstats.getMetric())
                            weightInLoop = "kg";
                        else
                            weightInLoop = "lb";
                    } else { // Old data without a stored unit
                        weightInLoop = helperUtils.getWeightUnit();
                    }

                    String selectedPat = helperUtils.formatDateTimeReadable(Long.valueOf(valuepedSets2[0]));
                    String latestPat = helperUtils.formatDateTimeReadable(Long.valueOf(latest));

                    // When the readable date changes, the collected group is written out and a new
                    // heading starts. stringArray holds that group newest first, so reading it
                    // from the end numbers Set 1 as the earliest set of the group.
                    if (!(latestPat.equals(selectedPat))) {
                        // new day: write out the sets collected for the previous day
                        for (i = 0; i < stringArray.size(); i++) {
                            if (i >= 9) // two-digit set numbers use a shorter tab
                            {
                                datadetails += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + stringArray.get(stringArray.size() - 1 - i);
                            } else {
                                datadetails += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + stringArray.get(stringArray.size() - 1 - i);
                            }
                        }
                        stringArray.clear(); // clear for next iteration

                        datadetails += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + selectedPat + "</u></b></big><br /><br />";

                    }
                    // One line per set, such as "10 x 50 kg", where the weight is formatted
                    // through helperUtils.round3toString.
                    String addTabOndetails = "<big>" + valuepedSets2[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(valuepedSets2[2])) + "</big> <small>" + weightInLoop + "</small><br />";
                    stringArray.add(addTabOndetails);
                    latest = valuepedSets2[0];
                    j++;
                }

            }

            // write out the sets of the last day
            for (i = 0; i < stringArray.size(); i++) {
                // Writes out the last group, which the loop never closes because no later date
                // follows it. Set numbers above 9 use the tab1 string and smaller ones use tab2.
                if (i >= 9) {
                    datadetails += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + stringArray.get(stringArray.size() - 1 - i);
                } else {
                    datadetails += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + stringArray.get(stringArray.size() - 1 - i);
                }
            }
            stringArray.clear();

            // The note appears only when there are more than 120 entries, so some were skipped.
            if (valuesReversed.length > 120)
            {
                datadetails += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";

            }
        }
        // Html.fromHtml turns the built markup, including &nbsp; padding and big/small/u tags,
        // into styled text.
        historyTV.setText(Html.fromHtml(datadetails));


        // The back arrow behaves the same as the system back button.
        final ImageView backbuttontomw = (ImageView) findViewById(R.id.backArrowIV);
        backbuttontomw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wosinglelegpress.this.onBackPressed();
            }
        });

        // Static exercise content comes from this class's final fields and drawable ids.
        final GifTextView droid = (GifTextView) findViewById(R.id.droidonroidsgif);
        droid.setBackgroundResource(droidonroidsgif);
        final ImageView diffii = (ImageView) findViewById(R.id.diffiicon);
        final TextView insdet = (TextView) findViewById(R.id.insdetails);
        final TextView adddet = (TextView) findViewById(R.id.adddetails);
        TextView mainname1 = (TextView) findViewById(R.id.mainname);
        mainname1.setText(mainname);
        TextView primuscles1 = (TextView) findViewById(R.id.primuscles);
        primuscles1.setText(primuscles);
        TextView secmuscles1 = (TextView) findViewById(R.id.secmuscles);
        secmuscles1.setText(secmuscles);


        // Related-exercise tiles open other exercise activities. CLEAR_TOP with SINGLE_TOP reuses
        // an instance already in the back stack instead of creating another.
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subquadlegextensions);
        relbutone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wolegextensions.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Leg Extensions");
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subquadlegpress);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wolegpress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Leg Press");


        insdet.setText(insdetails);
        adddet.setText(adddetails);
        diffii.setImageResource(diffiicon);

        // Must be set before the dialog can be opened, since the dialog builds its adapters with
        // this field.
        context = this;


        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);

        // Passes the view's context to the dialog, which uses it to inflate layouts, build the
        // dialog, show messages and save the workouts map.
        addtowobtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }

        });
    }
}
