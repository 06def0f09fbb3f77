/*
 * Shows one exercise page for the Barbell Back Squat. The page has instructions, the muscles
 * worked, two related-exercise links and a history of recorded sets. Pro users also get two line
 * charts: estimated one rep max and total weight lifted per day. One shared-preference string,
 * stored under the exercise name, is parsed twice: once into chart points and once into HTML
 * history text. A two-step dialog first lists the custom workouts, then edits sets for the chosen
 * one. Saving writes the exercise into MainWorkouts.workoutsMap and persists that map. Two fields
 * link the steps: context is set at the end of onCreate, and woname is set when a workout row is
 * tapped; both are read later by the dialog.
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

public class wobarbellbacksquat extends androidx.appcompat.app.AppCompatActivity {

    //GUI
    private Activity context;
    /**
     * Rebuilt each time a workout row is tapped in the dialog, and refreshed by the add-set
     * button. It is null until the first row tap, but the add-set button lives in the second
     * layout, which is only shown after a tap.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    //Data
    private String woname;
    /**
     * The same exercise name also appears as a literal in three places: as the shared-preference
     * key for stats, in the helperUtils.maintitle lookup, and as the name saved into a workout. A
     * rename has to touch every one of those places.
     */
    private final String mainname = "Barbell Back Squat";
    private final String primuscles = "Quads, Glutes";
    private final String secmuscles = "Lower Back, Hamstrings, Calves, Hip Flexor, Abdominals";
    /**
     * Numbered steps separated by blank lines; the info tab shows the text as is.
     */
    private final String insdetails = "1. Position the barbell behind your head and support it with your traps. Keep your head and chest up. Your feet should be positioned at about hip-wide.\n" +
            "Point your toes slightly outwards.\n\n" +
            "2. Slowly move down by flexing through your knees, try not to move your hips back during the movement. Keep your back straight.\n\n" +
            "3. The end of the downward movement is when your upper legs come into contact with your lower legs.\n\n" +
            "4. Reverse the motion.\n\n" +
            "5. Repeat for the required number of repetitions.";

    private final String adddetails = "You should first perform this exercise with no weights to become familiar with proper form.\n\n" +
            "Keep the torso as upright as possible and keep your head forward.\n\n" +
            "Start with a low weight and increase as you become stronger.";

    /**
     * Both are drawable resource ids. droidonroidsgif is used twice: by the info page's GIF view
     * and by the exercise image in the dialog's second layout.
     */
    private final int diffiicon = R.drawable.harddif;
    private final int droidonroidsgif = R.drawable.subquadbarbellbacksquatgif;

    /**
     * Builds the add-to-workout dialog from two inflated layouts that take turns in one Dialog.
     * The first lists custom workouts; tapping a row swaps in the second, which edits sets, reps
     * and weight. The sets, the superset choice and woname all stay in locals or fields captured
     * by the listeners. Save reads them back, writes the exercise into the chosen workout and
     * persists the workouts map.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        final LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        final View addExerciseView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog addExercisetoIntentWorkout = new Dialog(ctx);
        // Window features must be requested before content is set, or Android throws, so this call
        // has to stay ahead of setContentView.
        addExercisetoIntentWorkout.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addExercisetoIntentWorkout.setContentView(addExerciseView);
        // setLayout comes after setContentView so the window wraps whichever layout is currently
        // shown.
        addExercisetoIntentWorkout.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        addExercisetoIntentWorkout.show();

        // Only workouts whose difficulty is exactly "Custom" are listed. Their order follows the
        // key iteration order of workoutsMap.
        final ArrayList<String> mycworkoutlist = new ArrayList<String>();
        //Remove preset workouts from this list.
        for (final String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        final Button closeBtn = addExerciseView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = addExerciseView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = addExerciseView.findViewById(R.id.exercisetowolistv);

        // The second layout is inflated now rather than on tap, so its views, and the lists behind
        // them, exist for the whole life of the dialog.
        final View editExerciseView = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTv = editExerciseView.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        //If coming back to this dialog we need to remove all sets.
        final ArrayList<String> sets = new ArrayList<String>();
        // sets, reps and weight are parallel lists that share indices. The adapter receives these
        // same list objects, so edits it makes to them are what the save handler reads.
        final ArrayList<Integer> reps = new ArrayList<Integer>();
        final ArrayList<Float> weight = new ArrayList<Float>();
        // Seeds one placeholder set with 0 reps and 0.0 weight, so the editor opens with a single
        // row.
        sets.add("#");
        reps.add(0);
        weight.add(0.0f);

        final TextView workoutnametextview = editExerciseView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = editExerciseView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = editExerciseView.findViewById(R.id.exerciseNametv);

        final ListView exercisetowoListView = editExerciseView.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = editExerciseView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = editExerciseView.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = editExerciseView.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = editExerciseView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = editExerciseView.findViewById(R.id.supersetEditText);

        //Set up the main workout list to add the exercise to.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context,
                R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // The helper text is shown only when no custom workout exists.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        // Stores the tapped workout key in woname and checks the free-user limit. It then fills
        // the exercise header and switches the dialog to the set editor.
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> arg0, final View v, final int position, final long id) {
                //Save name to add exercise to
                woname = mycworkoutlist.get(position);

                // A free user whose chosen workout already has 12 or more exercises gets the
                // upgrade dialog and a logged event. The return happens before the layout swap, so
                // the dialog stays on the workout list.
                if (!helperUtils.isPro) {
                    //Free users are limited to 12 exercises per custom workout
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(v.getContext(), "Upgrade To Pro.",
                                "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,
                                12);
                        return;
                    }
                }

                //Set details of exercise
                //Set the name of the current workout
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);

                //Show the exercise sets
                editExerciseListAdapter = new EditExerciseListAdapter(context,
                        R.layout.editexerciselistadapter, mycworkoutlist.get(position), sets, reps, weight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Replacing the content view hides the workout list; the same Dialog and window
                // are reused.
                addExercisetoIntentWorkout.setContentView(editExerciseView);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                addExercisetoIntentWorkout.dismiss();

            }
        });

        // Saves only when at least one set exists. Reps and weights are joined into ';'-separated
        // strings, for example reps [8, 10] become "8;10;" and then "8;10". Float weights render
        // with a decimal point, for example "60.0;62.5".
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //If there are no sets don't add any data to the map, show a message instead.
                if (sets.size() != 0) {
                    //Save the sets, reps and weight values
                    String reperations = "";
                    int index = 0;
                    for (int i = 0; i < reps.size(); i++) {
                        reperations += reps.get(i) + ";";
                    }
                    //Remove last ;
                    reperations = reperations.substring(0, reperations.length() - 1);
                    String weightperations = "";
                    for (int i = 0; i < weight.size(); i++) {
                        weightperations += weight.get(i) + ";";
                    }
                    //Remove last ;
                    weightperations = weightperations.substring(0, weightperations.length() - 1);
                    // Stays null unless the checkbox is ticked. Unticking also clears the text
                    // field, so an old entry is never saved.
                    String superset = null;
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }
                    //Find index of exercise.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Barbell Back Squat")) {
                            index = i;
                            break;
                        }

                    }

                    //Add the exercise to the workout
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Barbell Back Squat",
                            sets.size(), reperations, weightperations, helperUtils.imgid[index],
                            helperUtils.exerciseClass[index], null, null, superset);
                    //Refresh list to show the exercise has been added.
                    if (MainWorkouts.mcwl != null) {
                        //To prevent null exception for app crashes.
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // The map is saved to file after the change and before logging and closing, so
                    // the new exercise survives a restart.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Barbell Back Squat",
                            sets.size(), reperations, weightperations, superset);

                    addExercisetoIntentWorkout.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        // Appends a placeholder set to all three lists together, keeping them the same length. It
        // then tells the adapter to redraw.
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                sets.add("#");
                reps.add(0);
                weight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();

                //Hide keyboard
                try {
                    final InputMethodManager inputManager = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(
                            v.getWindowToken(), 0);
                } catch (final Exception e) {
                    //No keyboard
                }
            }
        });

        // Showing the field and focusing it when ticked lets the user type the superset entry
        // straight away.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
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
            public void onClick(final View v) {
                addExercisetoIntentWorkout.dismiss();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (helperUtils.isPro) {
            //Create layout from XML here
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);

        }

        //Buttons
        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);

        //Layouts
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);

        //Load stats from shared prefs
        final TextView historyTV = findViewById(R.id.historyTV);

        //*****Start OneRM and Volume graphs
        final LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = findViewById(R.id.volumeGraph);

        //Enable touch
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        final h_2 xAxisOneRM = oneRMGraph.getXAxis();
        xAxisOneRM.N(3f);
        xAxisOneRM.M(3f);
        xAxisOneRM.S(h_2.a_2.BOTTOM);
        xAxisOneRM.i(10.0f);
        xAxisOneRM.G(true);
        xAxisOneRM.H(false);
        xAxisOneRM.h(Color.rgb(155, 92, 156));
        xAxisOneRM.F(true);
        // The x values are hours since the epoch. The cast to long drops any fraction of an hour,
        // then the value goes back to milliseconds and is shown as day and short month in the
        // default time zone.
        xAxisOneRM.O(new o1.d_2() {
            @Override
            public String getFormattedValue(final float value, final m1.a_2 axis) {
                final SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());

                //Axis values are in hours
                final long longVal = TimeUnit.HOURS.toMillis((long) value);
                return format.format(new Date(longVal));
            }
        });
        final i_2 YAxisLeft = oneRMGraph.getAxisLeft();
        YAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        YAxisLeft.H(true);
        YAxisLeft.J(true);
        YAxisLeft.E(0.0f);
        YAxisLeft.j(0.0f);
        YAxisLeft.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);

        //Volume
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        final h_2 xAxisVolume = volumeGraph.getXAxis();
        xAxisVolume.N(3f);
        xAxisVolume.M(3f);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10.0f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);
        // Same hour-to-date formatter as the one-rep-max chart, so both x axes read alike.
        xAxisVolume.O(new o1.d_2() {
            @Override
            public String getFormattedValue(final float value, final m1.a_2 axis) {
                final SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());

                //Axis values are in hours
                final long longVal = TimeUnit.HOURS.toMillis((long) value);
                return format.format(new Date(longVal));
            }
        });
        final i_2 YAxisLeftVolume = volumeGraph.getAxisLeft();
        YAxisLeftVolume.e0(i_2.b_2.OUTSIDE_CHART);
        YAxisLeftVolume.H(true);
        YAxisLeftVolume.J(true);
        YAxisLeftVolume.E(0.0f);
        YAxisLeftVolume.j(0.0f);
        YAxisLeftVolume.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);

        // Parallel lists: index i in each list is the same day, because points are added and
        // merged in both lists at the same step.
        final ArrayList<j_2> oneRMEntries = new ArrayList<j_2>();
        final ArrayList<j_2> volumeEntries = new ArrayList<j_2>();

        //Load stats
        String wobarbellbacksquatstats = helperUtils.getStringSharedPref("Barbell Back Squat", "n/a");

        //Hide the graphs from non pro users.
        if (!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Both upgrade buttons open BuyPro. CLEAR_TOP with SINGLE_TOP reuses an
                    // existing BuyPro instance in the back stack instead of stacking a new one.
                    final Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    wobarbellbacksquat.this.startActivity(intent);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    wobarbellbacksquat.this.startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            wobarbellbacksquatstats = "";
        }

        // The non-short-circuit | evaluates both checks, which makes no difference here because
        // both only compare strings.
        if (!(wobarbellbacksquatstats.equals("n/a") | wobarbellbacksquatstats.equals(""))){
            // Records are separated by ';'. Each holds ':'-separated fields: a timestamp in
            // milliseconds, a count read as valueSets, and a weight.
            final String[] allInstances = wobarbellbacksquatstats.split(";");
            //Go through all instances of this exercise.
            //Store one rep max and workout volume values for plotting graphs.
            for (final String instance : allInstances) {
                final String[] values = instance.split(":");
                final Long valueDate = Long.valueOf(values[0]);
                final int valueSets = Integer.valueOf(values[1]);
                Float valueMaxWeight = Float.valueOf(values[2]);

                //Check if during this time if metric or imperial units were used.
                final OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(values[0]);
                if (odwf != null) {
                    if (!odwf.getMetric()) {
                        valueMaxWeight = valueMaxWeight / helperUtils.metricConversion;
                    }
                }else{
                    if (!helperUtils.isMetric) {
                        valueMaxWeight = valueMaxWeight / helperUtils.metricConversion;
                    }
                }

                //Create values for each entry set and enter into graph.
                final Float oneRepMax;

                //One Rep (1RM) Max = weight x (1 + reps/30)
                if (valueSets > 1) {
                    oneRepMax = (valueMaxWeight * (1 + valueSets / 30f));
                } else if (valueSets == 1) {
                    oneRepMax = valueMaxWeight;
                } else {
                    oneRepMax = 0f;
                }
                // Volume starts from the weight alone; it is multiplied by valueSets when points
                // are added or merged.
                final Float valueVolume = valueMaxWeight;

                //Set entries with current settings metric or imperial
                Float oneRepMaxTemp = oneRepMax;
                Float volMaxTemp = valueVolume;
                // Both values are converted back into the unit currently selected, so the chart
                // matches the unit shown in the dataset labels.
                if (!helperUtils.isMetric) {
                    oneRepMaxTemp = oneRepMaxTemp * helperUtils.metricConversion;
                    volMaxTemp = volMaxTemp * helperUtils.metricConversion;
                }

                // Full timestamps are pinned to 22:59:59.999 local time on their own day, then
                // turned back into hours since the epoch. The x values stay in hours so they sit
                // well inside the exact integer range of a float (2^24 hours). Epoch milliseconds
                // would not, and the axis formatters turn hours back into milliseconds.
                long localTime;
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(valueDate));
                //Place the entry at the end of its day.
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                localTime = (calendar.getTimeInMillis() / 1000 / 60 / 60);

                // Only the most recently added point is compared, so two records from the same day
                // merge only when they are adjacent in the stats string.
                int lastIndex = oneRMEntries.size();
                //Entries on the same day are merged into one point.
                if (oneRMEntries.size() == 0) {
                    oneRMEntries.add(new j_2(localTime, oneRepMaxTemp));
                    volumeEntries.add(new j_2(localTime, volMaxTemp * valueSets));
                } else {
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Both points are compared as yyyyMMdd strings in the default zone. localTime
                    // is a long, so the hour-to-millisecond product is computed in long
                    // arithmetic.
                    final String dateLPET = sdf.format(new Date(localTime * 60 * 60 * 1000));
                    final String dateOneRepMax = sdf.format(new Date((long) oneRMEntries.get(lastIndex - 1).f() * 60 * 60 * 1000));

                    if (dateLPET.equals(dateOneRepMax)) {
                        //Keep the highest one rep max for that date
                        if (oneRMEntries.get(lastIndex - 1).c() < oneRepMaxTemp) {
                            oneRMEntries.get(lastIndex - 1).e(oneRepMaxTemp);
                        }
                        //Add onto current volume value for that date
                        volumeEntries.get(lastIndex - 1).e(volumeEntries.get(lastIndex - 1).c()
                                + volMaxTemp * valueSets);
                    } else {
                        oneRMEntries.add(new j_2(localTime, oneRepMaxTemp));
                        volumeEntries.add(new j_2(localTime, volMaxTemp * valueSets));
                    }
                }
            }

            //If there is only one data points of this exercise set x axis
            //granualartiy + label count
            if (oneRMEntries.size() == 1) {
                xAxisOneRM.L(1, true);
                xAxisOneRM.I(24.0f);
                xAxisVolume.L(1, true);
                xAxisVolume.I(24.0f);
            } else {
                xAxisOneRM.I(24.0f);
                xAxisVolume.I(24.0f);
            }

            // The minimum and maximum are seeded from the first point. The loop still visits index
            // 0, which changes nothing.
            final int linelength = oneRMEntries.size();
            float minValOneRM = oneRMEntries.get(0).c();
            float maxValOneRM = oneRMEntries.get(0).c();
            float minValVolume = volumeEntries.get(0).c();
            float maxValVolume = volumeEntries.get(0).c();
            for (int i = 0; i < linelength; i++) {
                if (oneRMEntries.get(i).c() < minValOneRM) {
                    minValOneRM = oneRMEntries.get(i).c();
                }
                if (oneRMEntries.get(i).c() > maxValOneRM) {
                    maxValOneRM = oneRMEntries.get(i).c();
                }
                if (volumeEntries.get(i).c() < minValVolume) {
                    minValVolume = volumeEntries.get(i).c();
                }
                if (volumeEntries.get(i).c() > maxValVolume) {
                    maxValVolume = volumeEntries.get(i).c();
                }
            }

            // Skipped for a single point, where both ranges are 0.
            if (linelength != 1) {
                //Work out % of min max if less than 30% and update axis.
                final float rangeOneRM = maxValOneRM - minValOneRM;
                final float rangeValVolume = maxValVolume - minValVolume;

                // When the spread is under 30% of the maximum, a lower value of min minus half the
                // range is computed, and a negative result is clamped to 0. Example: min 90, max
                // 100, range 10, and 10/100 = 0.1 is below 0.3, so the value is 90 − 5 = 85.
                if ((rangeOneRM / maxValOneRM) < 0.30) {
                    final float newRMMin = minValOneRM - (rangeOneRM * 0.5f);
                    if (newRMMin < 0) {
                        YAxisLeft.G = 0;
                    } else {
                        YAxisLeft.G = newRMMin;
                    }
                }

                if (((rangeValVolume / maxValVolume) < 0.30)) {
                    final float newRMMin = minValVolume - (rangeValVolume * 0.5f);
                    if (newRMMin < 0) {
                        YAxisLeftVolume.G = 0;
                    } else {
                        YAxisLeftVolume.G = newRMMin;
                    }
                }
            }

            // Labels use the current unit, matching the conversion applied to every point above.
            l_2 oneRMLineDataset = new l_2(oneRMEntries,
                    "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMLineDataset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMLineDataset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 volumeLineDataset = new l_2(volumeEntries,
                    "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeLineDataset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeLineDataset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            oneRMLineDataset.H0(true);
            oneRMLineDataset.Q0(true);
            volumeLineDataset.H0(true);
            volumeLineDataset.Q0(true);

            oneRMLineDataset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeLineDataset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object. invalidate redraws the chart with the new
            // points.
            k_2 oneRMData = new k_2(oneRMLineDataset);
            oneRMGraph.setData(oneRMData);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 volumeData = new k_2(volumeLineDataset);
            volumeGraph.setData(volumeData);
            volumeGraph.setMaxVisibleValueCount(10);

            //Refresh the graph with the new data points.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        //Display info
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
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
            public void onClick(final View v) {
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
            public void onClick(final View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        //History content, limited to 120 lines. Used for viewing records only.
        wobarbellbacksquatstats = helperUtils.getStringSharedPref("Barbell Back Squat", "n/a");

        String historyTVwithHTML = "";

        // Nothing recorded yet, so a centred placeholder message is shown instead.
        if (wobarbellbacksquatstats.equals("n/a") | wobarbellbacksquatstats.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyTVwithHTML = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            //Show items in order from top. Max 120 lines at once.
            //Reverse order of set results.
            final String[] records = wobarbellbacksquatstats.split(";");
            final String[] records_reversed = new String[records.length];
            for (int i = 0; i < records.length; i++) {
                records_reversed[i] = records[records.length - 1 - i];
            }

            // The first date header comes from the newest record. Later headers are added only
            // when the readable date changes.
            String[] values = records_reversed[0].split(":");
            String lastRecordDate = values[0];  //used to record changes in date.
            historyTVwithHTML = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastRecordDate))
                    + "</u></b></big><br /><br />";

            // Holds the formatted lines for the current date group until the date changes or the
            // records end. Then it is flushed and cleared.
            final ArrayList<String> indexOfSetsHistory = new ArrayList<String>();
            String weightunitused;   //weight unit used when the record was saved
            int runningforlinetime = 0;
            //Go through each record, save the sets on different days. Format with date.
            for (int i = 0; i < records_reversed.length; i++) {
                // The cap counts records, not output lines. Records after the first 120 are
                // skipped, but the end-of-list flush below still runs because it sits outside this
                // check.
                if (runningforlinetime < 120) {
                    //Get values
                    values = records_reversed[i].split(":");

                    // The unit label comes from the unit stored for that timestamp, or else the
                    // current unit. The weight itself is shown as stored, without conversion.
                    final OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(values[0]);
                    if (odwf != null) {
                        weightunitused = odwf.getMetric() ? "kg" : "lb";
                    }else{
                        //current unit
                        weightunitused = helperUtils.getWeightUnit();
                    }


                    //Log values
                    final String recordFormatesDate = helperUtils.formatDateTimeReadable(Long.valueOf(values[0]));
                    final String lastRecordFormatesDate = helperUtils.formatDateTimeReadable(Long.valueOf(lastRecordDate));

                    //If date has changed create new line
                    if (!lastRecordFormatesDate.equals(recordFormatesDate)) {
                        for (int j = 0; j < indexOfSetsHistory.size(); j++) {
                            // Set numbers 10 and up use the tab1 string after the label; sets 1 to
                            // 9 use tab2.
                            if (j>=9){
                                historyTVwithHTML += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                        "Set " + (j + 1) +
                                        getString(R.string.tab1) + indexOfSetsHistory.get(indexOfSetsHistory.size() - 1 - j);
                            }else{
                                historyTVwithHTML += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                        "Set " + (j + 1) +
                                        getString(R.string.tab2) + indexOfSetsHistory.get(indexOfSetsHistory.size() - 1 - j);
                            }


                        }
                        indexOfSetsHistory.clear();

                        historyTVwithHTML += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                                recordFormatesDate + "</u></b></big><br /><br />";
                    }

                    // Updated after the comparison, so the next record is compared against this
                    // one.
                    lastRecordDate = values[0];

                    //add to list of current items for that day for the output to append to strings.
                    indexOfSetsHistory.add("<big>" + values[1] + "</big> x <big>" +
                            helperUtils.round3toString(Double.valueOf(values[2])) +
                            "</big> <small>" + weightunitused + "</small><br />");
                    //Incriment for the number of lines on the page.
                    runningforlinetime++;

                }

                //If last entry, output all remaining lines.
                if (i == records_reversed.length - 1) {

                    for (int j = 0; j < indexOfSetsHistory.size(); j++) {
                        if (j>=9){
                            historyTVwithHTML += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                    "Set " + (j + 1) +
                                    getString(R.string.tab1) + indexOfSetsHistory.get(indexOfSetsHistory.size() - 1 - j);
                        }else{
                            historyTVwithHTML += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                    "Set " + (j + 1) +
                                    getString(R.string.tab2) + indexOfSetsHistory.get(indexOfSetsHistory.size() - 1 - j);
                        }

                    }
                    indexOfSetsHistory.clear();

                    // The note is only added when there are more records than the cap.
                    if (records_reversed.length > 120) {
                        historyTVwithHTML += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                                "(Showing last 120 results)<br />";
                    }
                }
            }

        }
        // The built string is HTML markup, so Html.fromHtml turns it into styled text for the
        // view.
        historyTV.setText(Html.fromHtml(historyTVwithHTML));

        //Back arrow
        final ImageView backArrowIV = findViewById(R.id.backArrowIV);
        // Handled the same way as the system back action.
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                wobarbellbacksquat.this.onBackPressed();
            }
        });

        // The info tab content: the exercise GIF, name, muscle groups, instructions, extra details
        // and difficulty icon.
        final GifTextView droidonroidsgifview = findViewById(R.id.droidonroidsgif);
        droidonroidsgifview.setBackgroundResource(droidonroidsgif);

        final ImageView diffiiconview = findViewById(R.id.diffiicon);
        final TextView insdetailsview = findViewById(R.id.insdetails);
        final TextView adddetailsview = findViewById(R.id.adddetails);
        final TextView mainnameview = findViewById(R.id.mainname);
        mainnameview.setText(mainname);
        final TextView primuscles = findViewById(R.id.primuscles);
        primuscles.setText(this.primuscles);
        final TextView secmuscles = findViewById(R.id.secmuscles);
        secmuscles.setText(this.secmuscles);

        //related workouts
        final ImageView relbutoneview = findViewById(R.id.relbutone);
        relbutoneview.setBackgroundResource(R.drawable.subquaddumbelllunge);

        // Related exercises open with CLEAR_TOP and SINGLE_TOP. If the target page is already in
        // the back stack, the pages above it are removed and that instance is reused.
        relbutoneview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(view.getContext(), wodumbbelllunge.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                wobarbellbacksquat.this.startActivity(intent);
            }
        });

        final TextView reltextoneview = findViewById(R.id.reltextone);
        reltextoneview.setText("Dumbbell Lunge");

        final ImageView relbuttwoview = findViewById(R.id.relbuttwo);
        relbuttwoview.setBackgroundResource(R.drawable.subquadbarbellfrontsquat);

        relbuttwoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(view.getContext(), wobarbellfrontsquat.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                wobarbellbacksquat.this.startActivity(intent);
            }
        });

        final TextView reltexttwoview = findViewById(R.id.reltexttwo);
        reltexttwoview.setText("Barbell Front Squat");

        insdetailsview.setText(insdetails);
        adddetailsview.setText(adddetails);
        diffiiconview.setImageResource(diffiicon);

        // Set before any click listener can run, so the dialog's adapters never receive a null
        // Activity.
        context = this;


        //Add to workout
        final ImageView addtowobtnview = findViewById(R.id.addtowobtn);
        // Uses the clicked view's context for the dialog, while the list adapters inside it use
        // the context field.
        addtowobtnview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            final LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewParentLayout);
        }
    }
}
