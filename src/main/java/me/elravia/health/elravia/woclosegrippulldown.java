/*
 * Shows one exercise's detail screen. It covers the static instructions, the muscles worked and
 * two related-exercise shortcuts. It builds graphs of estimated one rep max and daily volume, plus
 * a per-day history list, from one stored shared-preference string. It also offers a dialog that
 * appends the exercise to a custom workout. The pro or free layout is picked first, and every
 * later lookup depends on that choice. State is shared through static members of helperUtils (pro
 * flag, unit settings, exercise tables) and MainWorkouts (the workouts map, per-timestamp unit
 * records and a list adapter).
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
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class woclosegrippulldown extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Only feeds the heading text. The same name also appears as a literal where it acts as the
     * shared-preference key, the helperUtils.maintitle lookup and the exercise name saved into a
     * workout, so a rename has to change each of those too.
     */
    private final String mainname = "Close-Grip Pulldown";
    private final String primuscles = "Middle Back, Lats";
    private final String secmuscles = "Shoulders, Traps";

    /**
     * Steps are separated by blank lines ("\n\n") and are shown as-is in the instructions text
     * view near the end of onCreate.
     */
    private final String insdetails = "1. Place your hands at about shoulder width apart on a wide bar pulley attachment. Make sure the knee pad locks your thighs in place so that the resistance doesn't force your body upwards. Your palms should be facing forward.\n" +
            "\n" +
            "2. Now bring your torso back slightly and stick your chest out.\n" +
            "\n" +
            "3. Exhale as you begin to slowly lower the bar until it almost touches your lower chest.\n" +
            "\n" +
            "4. Pause for a second at the top position before you inhale and slowly bring the bar back up.\n" +
            "\n" +
            "5. Repeat for the required number of repetitions.";

    private final String adddetails = "This is an effective latissimus dorsi workout and also known as a lat pulldown.\n" +
            "\n" +
            "You upper torso should remain stationary throughout this exercise.";

    /**
     * Image resource placed on the difficulty ImageView near the end of onCreate.
     */
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subbackclosegrippulldowngif;
    /**
     * Assigned to this near the end of onCreate, just before the add-to-workout listener is
     * installed. Both dialog adapters are built with this field rather than the dialog's ctx, so
     * the dialog must not open before that assignment.
     */
    private Activity context;
    /**
     * Created when a workout is picked in part one of the dialog. The add-set handler calls
     * notifyDataSetChanged on it, and that handler can only be reached once part two is showing.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key into MainWorkouts.workoutsMap for the workout picked in part one. The save handler reads
     * it later, so it always holds the most recent pick.
     */
    private String woname;
    /**
     * Runs a two-stage flow on a single Dialog. Part one lists custom workouts; picking one swaps
     * the dialog's content to part two, where sets are edited and saved into that workout. The set
     * lists are created fresh on each call, so every opening starts with one blank set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);

        final View dialogView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // Android requires requestFeature before setContentView, so these two calls must stay in
        // this order.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Iterate the map and add only custom workouts to own list
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Keeps only workouts whose difficulty is exactly "Custom". requireNonNull throws a
        // NullPointerException if the map, or any entry in it, is null.
        for (String key : Objects.requireNonNull(MainWorkouts.workoutsMap).keySet()) {
            if (Objects.requireNonNull(MainWorkouts.workoutsMap.get(key)).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }
        // Found on dialogView
        final Button closeBtn = dialogView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = dialogView.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = dialogView.findViewById(R.id.exercisetowolistv);


        // Inflate part 2
        final View dialogView2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        // For set, reps and weight
        final TextView editExerciseWeightDisplayTv = dialogView2.findViewById(R.id.editExerciseWeightDisplayTv);
        // The empty string adds nothing; the label is "Weight" followed by whatever unit text
        // helperUtils supplies.
        editExerciseWeightDisplayTv.setText("Weight " + "" + helperUtils.getWeightUnitWithParenthesis());
        // The three lists are parallel: index i of each describes set i. They start with one set
        // of "#", 0 reps and 0 weight. The same instances go to EditExerciseListAdapter, the
        // add-set handler and the save handler.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);
        // Found on dialogView2
        final TextView workoutnametextview = dialogView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = dialogView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = dialogView2.findViewById(R.id.exerciseNametv);
        ListView exercisetowoListView = dialogView2.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = dialogView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = dialogView2.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = dialogView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = dialogView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = dialogView2.findViewById(R.id.supersetEditText);

        // Built with the context field, which onCreate has set before the add button can call this
        // method.
        final exercisetoworkoutlistadapter exercisetoworkoutlistadapter =
                new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolistv.setAdapter(exercisetoworkoutlistadapter);


        // Only show helper message if no custom workouts are available
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in the field so the save handler, running later, knows which workout to
                // write to.
                woname = mycworkoutlist.get(position);
                // If not pro
                if (!helperUtils.isPro) {
                    // Free users are limited to 12 exercises per custom workout
                    int x = Objects.requireNonNull(MainWorkouts.workoutsMap.get(woname)).getTotalExercisesForWorkout();
                    if (x >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.",
                                "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                // Map keys carry a ".custom" suffix that is stripped for display only; a key like
                // "Legs.custom" shows as "Legs". woname keeps the full key.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subbackclosegrippulldowngif);
                exerciseNametv.setText("Close-Grip Pulldown");
                // The adapter receives the very list instances that the add-set and save handlers
                // work on, so all three see the same sets.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter,
                        mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Replacing the content view on the same Dialog keeps it open. Listeners already
                // set on either view stay attached, and dismissing from either view ends the whole
                // flow.
                dialog.setContentView(dialogView2);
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
                // Guards the joins below: with no entries the joined strings would be empty, and
                // substring(0, -1) would throw.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                } else {
                    // Joins the values with ';' and then cuts the trailing separator. For example,
                    // reps 8, 10, 12 become "8;10;12;" and then "8;10;12". Weights are joined
                    // through Float.toString, so 40 and 42.5 give "40.0;42.5".
                    String finalreps = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        finalreps = finalreps + editReps.get(i) + ";";
                    }
                    finalreps = finalreps.substring(0, finalreps.length() - 1);
                    String finalweights = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        finalweights = finalweights + editWeight.get(i) + ";";
                    }
                    finalweights = finalweights.substring(0, finalweights.length() - 1);
                    // Stays null when the superset box is unticked. When it is ticked, the raw
                    // typed text is used, which may be an empty string.
                    String addsersetdata = null;
                    // Check if super set is checked, if yes then add super set number.

                    if (supersetcheckbox.isChecked()) {
                        addsersetdata = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's position in helperUtils.maintitle so the matching
                    // entries of the parallel arrays imgid and exerciseClass can be passed on. If
                    // the name is absent, index stays 0 and the first entries are used.
                    int index = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Close-Grip Pulldown")) {
                            index = i;
                            break;
                        }
                    }

                    // The set count passed in is editSets.size(), and the reps and weights strings
                    // hold one value per set in the same order. requireNonNull throws if woname is
                    // no longer in the map.
                    Objects.requireNonNull(MainWorkouts.workoutsMap.get(woname)).addExerciseAndDataToWorkout("Close-Grip Pulldown",
                            editSets.size(), finalreps, finalweights, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null, addsersetdata);
                    // The workouts list adapter is refreshed only when it currently exists.
                    if(MainWorkouts.mcwl != null)
                    	MainWorkouts.mcwl.notifyDataSetChanged();
                    // The modified map is written to file before the dialog closes, so the new
                    // exercise is kept even if the user leaves straight away.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Close-Grip Pulldown", editSets.size(), finalreps, finalweights, addsersetdata);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends to all three lists together so they keep the same length. It then tells
                // the adapter that its data grew.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // A missing InputMethodManager makes requireNonNull throw, and the catch swallows
                // that along with any other failure to hide the keyboard.
                try {
                    final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    Objects.requireNonNull(imm).hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {/*Ignore failing to hide keyboard*/}
            }
        });
        // Unticking clears the text as well as hiding it. Save reads the field only while the box
        // is ticked.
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
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }
        // For graphs
        Button infoBtn = findViewById(R.id.infoBtn);
        Button graphBtn = findViewById(R.id.graphBtn);
        Button historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        TextView historyTV = findViewById(R.id.historyTV);
        LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // Set up graphs
        oneRMGraph.setTouchEnabled(true);
        // The volume chart below gets the same call sequence, so the two charts are configured
        // alike.
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        final h_2 chartOneRMXAxis = oneRMGraph.getXAxis();
        chartOneRMXAxis.N(3f);
        chartOneRMXAxis.M(3f);
        chartOneRMXAxis.S(h_2.a_2.BOTTOM);
        chartOneRMXAxis.i(10f);
        chartOneRMXAxis.G(true);
        chartOneRMXAxis.H(false);
        chartOneRMXAxis.h(Color.rgb(155, 92, 156));
        chartOneRMXAxis.F(true);
        // Each entry's x value is computed below as whole hours since the epoch. The formatter
        // multiplies it back to milliseconds and prints "dd MMM" in the default zone, building a
        // new SimpleDateFormat for each label.
        chartOneRMXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
            }
        });
        // Left y axis of the one rep max chart. Its field G may be overwritten further down when
        // the stored values are close together.
        final i_2 chartOneRMYAxisLeft = oneRMGraph.getAxisLeft();
        chartOneRMYAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        chartOneRMYAxisLeft.H(true);
        chartOneRMYAxisLeft.J(true);
        chartOneRMYAxisLeft.E(0f);
        chartOneRMYAxisLeft.j(0f);
        chartOneRMYAxisLeft.h(Color.rgb(155, 92, 116));
        final i_2 chartOneRMYAxisRight = oneRMGraph.getAxisRight();
        chartOneRMYAxisRight.g(false);
        // Volume
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        final h_2 chartVolumeXAxis = volumeGraph.getXAxis();
        chartVolumeXAxis.N(3f);
        chartVolumeXAxis.M(3f);
        chartVolumeXAxis.S(h_2.a_2.BOTTOM);
        chartVolumeXAxis.i(10f);
        chartVolumeXAxis.G(true);
        chartVolumeXAxis.H(false);
        chartVolumeXAxis.h(Color.rgb(155, 92, 156));
        chartVolumeXAxis.F(true);
        chartVolumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
            }
        });
        final i_2 chartVolumeYAxisLeft = volumeGraph.getAxisLeft();
        chartVolumeYAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        chartVolumeYAxisLeft.H(true);
        chartVolumeYAxisLeft.J(true);
        chartVolumeYAxisLeft.E(0f);
        chartVolumeYAxisLeft.j(0f);
        chartVolumeYAxisLeft.h(Color.rgb(155, 92, 116));
        final i_2 chartVolumeYAxisRight = volumeGraph.getAxisRight();
        chartVolumeYAxisRight.g(false);
        // Now get the given stats
        final ArrayList<j_2> oneRMEntries = new ArrayList<>();
        final ArrayList<j_2> volumeEntires = new ArrayList<>();


        // The stored value is ';'-separated blocks of "timestamp:reps:weight", with the timestamp
        // in epoch milliseconds. It is "n/a" when nothing is stored.
        String output = helperUtils.getStringSharedPref("Close-Grip Pulldown", "n/a");
        // If not pro then do not show the graphs
        if (!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            output = "";
        }

        // The single | is the non-short-circuit boolean or; both equals calls run, and the result
        // matches ||.
        if (!(output.equals("n/a") | output.equals(""))) {
            // Break down the output into blocks of data - each separated by ;
            String[] list = output.split(";");
            // Look at each block and add it to the graphs. Blocks on the same day are merged:
            // the larger one rep max is kept and the volume is summed.
            for (String a : list) {
                // Separate each individual value (i.e. time stamp, reps and weight)
                String[] b = a.split(":");
                // For each timestamp get the one rep max (weight + reps * weight / 30) plot
                Long timeStamp = Long.valueOf(b[0]);
                // Each block needs at least three numeric fields. A short or malformed block
                // throws from the array access or valueOf, and onCreate does not finish.
                int currentReps = Integer.valueOf(b[1]);
                Float weightLifted = Float.valueOf(b[2]);
                // Convert weight lifted to current user preference if needed
                OverallDataWFloat temp = MainWorkouts.overAllWFloat.get(b[0]);
                boolean metricTemp;
                if (temp != null) {
                    metricTemp = !temp.getMetric();
                } else {
                    metricTemp = !helperUtils.isMetric;
                }
                // Weights logged in non-metric units are divided by metricConversion so that every
                // estimate uses the same basis.
                if (metricTemp) {
                    weightLifted = weightLifted / helperUtils.metricConversion;
                }
                // For more than one rep, the estimate is weight × (1 + reps / 30). The float cast
                // keeps 10 / 30 from becoming 0. For example, 100 × (1 + 10/30) = 133.33, one rep
                // of 100 gives 100, and 0 reps gives 0.
                float oneRM = 0f;
                // A single rep is its own one rep max; zero reps give no estimate
                if (currentReps > 1) {
                    oneRM = weightLifted * (1f + (float) currentReps / 30f);
                } else if (currentReps == 1) {
                    oneRM = weightLifted;
                }
                // If user prefers lbs, convert back to lbs.
                if (!helperUtils.isMetric) {
                    oneRM = oneRM * helperUtils.metricConversion;
                    weightLifted = weightLifted * helperUtils.metricConversion;
                }

                // Every set on one local day is moved to the same time, 22:59:59.999. Integer
                // division by 3,600,000 then drops the leftover minutes, so all of that day's sets
                // share one x value in hours.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timeStamp));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                long time2 = calendar.getTimeInMillis();
                // Convert milliseconds to seconds, and then convert seconds to hours
                long timemoved2 = time2 / 1000L / 60L / 60L;

                // Check the last entry in the one RM entry and compare.
                int oneRMEntrySize = oneRMEntries.size();

                // First entry
                if (oneRMEntries.size() == 0) {
                    oneRMEntries.add(new j_2(timemoved2, oneRM));
                    // Volume
                    volumeEntires.add(new j_2(timemoved2, weightLifted * currentReps));
                } else {
                    // Compare the day (year, month and day) of this entry with the day of the last entry.
                    // If it is the same day, keep the larger one rep max and add to the volume.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    Date d1 = new Date(timemoved2 * 60L * 60L * 1000L);
                    String dateTime = sdf.format(d1);

                    Date d2 = new Date((long) oneRMEntries.get(oneRMEntrySize - 1).f() * 60L * 60L * 1000L);
                    String dateTime2 = sdf.format(d2);

                    if (dateTime.equals(dateTime2)) {
                        // The larger estimate wins: a last value of 120 against a new 133.33
                        // becomes 133.33. Volume accumulates, so 480 plus a new 500 gives 980.
                        if (oneRMEntries.get(oneRMEntrySize - 1).c() < oneRM) {
                            oneRMEntries.get(oneRMEntrySize - 1).e(oneRM);
                        }
                        // Volume

                        float temploaded = volumeEntires.get(oneRMEntrySize - 1).c();
                        temploaded = temploaded + (weightLifted * currentReps);
                        volumeEntires.get(oneRMEntrySize - 1).e(temploaded);


                    } else {
                        oneRMEntries.add(new j_2(timemoved2, oneRM));
                        // Volume
                        volumeEntires.add(new j_2(timemoved2, weightLifted * currentReps));
                    }
                }
            }

            // Now set the range that will be displayed on the axis
            int oneRMSize = oneRMEntries.size();
            // The extra L(1, true) call on both x axes is made only when exactly one day is
            // plotted. I(24f) is called in both branches.
            if (oneRMSize == 1) {
                // Now set range that will be displayed on axis.  Remember these should correspond similar to x axis

                chartOneRMXAxis.L(1, true);
                chartOneRMXAxis.I(24f);
                chartVolumeXAxis.L(1, true);
                chartVolumeXAxis.I(24f);
            } else {
                // Now set range that will be displayed on axis.  Remember these should correspond similar to x axis

                chartOneRMXAxis.I(24f);
                chartVolumeXAxis.I(24f);
            }

            // Determine the max and minimum for the y axis.  This is so that the graph is suitably zoomed into.  Otherwise if the user has
            // high weights, then say a squat 60 kg and another at 100kg this exercise would be close to the maximum and not look pretty
            float oneRMAxisMin = oneRMEntries.get(0).c();
            float oneRMAxisMax = oneRMEntries.get(0).c();
            // Same for volume
            float volumeAxisMin = volumeEntires.get(0).c();
            float volumeAxisMax = volumeEntires.get(0).c();
            for (int i = 0; i < oneRMSize; i++) {
                if (oneRMEntries.get(i).c() < oneRMAxisMin) {
                    oneRMAxisMin = oneRMEntries.get(i).c();
                }
                if (oneRMEntries.get(i).c() > oneRMAxisMax) {
                    oneRMAxisMax = oneRMEntries.get(i).c();
                }
                if (volumeEntires.get(i).c() < volumeAxisMin) {
                    volumeAxisMin = volumeEntires.get(i).c();
                }
                if (volumeEntires.get(i).c() > volumeAxisMax) {
                    volumeAxisMax = volumeEntires.get(i).c();
                }
            }
            // Only want to re-scale the graph if there are more than 1 entries.  Else, the minimum stays at 0
            if (oneRMSize != 1) {
                // If the range is small compared to the maximum then we raise the min
                float oneRMAxisDiff = oneRMAxisMax - oneRMAxisMin;
                float volumeAxisDiff = volumeAxisMax - volumeAxisMin;
                if ((oneRMAxisDiff / oneRMAxisMax) < 0.3) {
                    oneRMAxisMin = oneRMAxisMin - (0.5f * oneRMAxisDiff);
                    if (oneRMAxisMin < 0) {
                        chartOneRMYAxisLeft.G = 0;
                    } else {
                        chartOneRMYAxisLeft.G = oneRMAxisMin;
                    }
                }
                if ((volumeAxisDiff / volumeAxisMax) < 0.3) {
                    volumeAxisMin = volumeAxisMin - (0.5f * volumeAxisDiff);
                    if (volumeAxisMin < 0) {
                        chartVolumeYAxisLeft.G = 0;
                    } else {
                        chartVolumeYAxisLeft.G = volumeAxisMin;
                    }
                }
            }

            // Set data set for one rep max
            l_2 oneRMdataSet = new l_2(oneRMEntries, "Estimated one rep max " +  helperUtils.getWeightUnitWithParenthesis());
            oneRMdataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMdataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            // Volume
            l_2 volumeDataSet = new l_2(volumeEntires, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMdataSet.H0(true);
            oneRMdataSet.Q0(true);
            // Volume
            volumeDataSet.H0(true);
            volumeDataSet.Q0(true);

            oneRMdataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));

            // Volume
            volumeDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object; invalidate then makes both redraw with the new
            // data and axis settings.
            k_2 ocoLineData = new k_2(oneRMdataSet);

            oneRMGraph.setData(ocoLineData);
            oneRMGraph.setMaxVisibleValueCount(10);

            // Volume
            k_2 volumeLineData = new k_2(volumeDataSet);
            volumeGraph.setData(volumeLineData);

            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }
        // Each of the three tab handlers shows its own layout, sets the other two to GONE so they
        // take no space, and highlights its own button while resetting the other two.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set visibility
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                // Set colour change on selected button
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });
        //Graphs
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // Get the stored results
        String workoutResults = helperUtils.getStringSharedPref("Close-Grip Pulldown", "n/a");
        // Check if a workout exists for this particular exercise.  If there is no data, show message
        // and don't go further!
        if (workoutResults.equals("n/a") | workoutResults.equals("")) {
            // There is no history for this exercise, value has not been modified!
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            String finalString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when " +
                    "you've performed this exercise</small>.";
            historyTV.setText(Html.fromHtml(finalString));
        } else {
            // Prepare to output string now
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Now let's reverse the workoutResult so that the more current results are at the top of the list
            String[] tempWorkoutResult = workoutResults.split(";");
            String[] tempWorkoutResult2 = new String[tempWorkoutResult.length];
            for (int i = 0; i < tempWorkoutResult.length; i++) {
                tempWorkoutResult2[i] = tempWorkoutResult[tempWorkoutResult.length - 1 - i];
            }
            // Timestamp of the most recent entry
            String previousDate = tempWorkoutResult2[0].split(":")[0];
            // Now display date header
            StringBuilder finalString2 = new StringBuilder(
                    "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(previousDate)) +
                            "</u></b></big><br /><br />");
            ArrayList<String> copyDataToDisplay = new ArrayList<>();
            int pagination = 0;
            // copyDataToDisplay buffers one day's lines, newest first. When an entry's readable
            // date differs from the previous entry's, the buffered day is written out before the
            // new date header. Days are compared by the text from formatDateTimeReadable, not by
            // "yyyyMMdd" as in the graphs.
            for (String b : tempWorkoutResult2) {
                // Stops once 120 entries have been added. The note further down is appended only
                // when entries were left out.
                if (pagination >= 120) {
                    break;
                }
                // Break each value into block (split by colons)
                String[] c = b.split(":");
                // Determine if metric or non metric and make weight indicator and weight reported correspond to each other
                String weightIndicator;
                // The unit label comes from the entry's stored record when one exists, otherwise
                // from the current setting. The number printed is the stored weight without
                // conversion, so label and value stay consistent.
                OverallDataWFloat dataWFloat = MainWorkouts.overAllWFloat.get(c[0]);
                if (dataWFloat != null) {
                    weightIndicator = dataWFloat.getMetric() ? "kg" : "lb";
                } else {
                    weightIndicator = helperUtils.getWeightUnit();
                }
                String timeCount = helperUtils.formatDateTimeReadable(Long.valueOf(c[0]));
                if (!helperUtils.formatDateTimeReadable(Long.valueOf(previousDate)).equals(timeCount)) {
                    // Now add order here
                    for (int i = 0; i < copyDataToDisplay.size(); i++) {
                        if (i < 9) {
                            finalString2.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
                                    + (i + 1) + getString(R.string.tab2) +
                                    copyDataToDisplay.get(copyDataToDisplay.size() - 1 - i));

                        } else {
                            finalString2.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
                                    + (i + 1) + getString(R.string.tab1) +
                                    copyDataToDisplay.get(copyDataToDisplay.size() - 1 - i));

                        }

                    }
                    copyDataToDisplay.clear();
                    String finalString6 = "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                            timeCount + "</u></b></big><br /><br />";
                    finalString2.append(finalString6);
                }
                // Renders a set as reps × weight, with the weight passed through
                // helperUtils.round3toString; for example "8 x 60 kg".
                String finalString4 = "<big>" + c[1] + "</big> x <big>" + helperUtils.round3toString(
                        Double.valueOf(c[2])) + "</big> <small>" + weightIndicator + "</small><br />";
                // Add to copy data to display
                copyDataToDisplay.add(finalString4);
                // Count the entries shown
                pagination+=1;
                previousDate = c[0];
            }
            // Add the sets of the last day
            for (int i = 0; i < copyDataToDisplay.size(); i++) {
                if (i < 9) {
                    finalString2.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
                            + (i + 1) + getString(R.string.tab2) +
                            copyDataToDisplay.get(copyDataToDisplay.size() - 1 - i));

                } else {
                    finalString2.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
                            + (i + 1) + getString(R.string.tab1) +
                            copyDataToDisplay.get(copyDataToDisplay.size() - 1 - i));

                }

            }
            copyDataToDisplay.clear();
            // pagination counts the entries actually shown. For example, 150 stored entries show
            // 120 and get the note, while exactly 120 show all and get no note.
            if (pagination < tempWorkoutResult2.length) {
            	finalString2.append("<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />");
            }
            // Now we output the history
            historyTV.setText(Html.fromHtml(finalString2.toString()));
        }

        ImageView backbtn;
        backbtn = findViewById(R.id.backArrowIV);
        // The on-screen back arrow calls onBackPressed, so it behaves like the system back key.
        backbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Simulate back button press
                onBackPressed();
            }

        });

        GifTextView droidonroidsgif;

        droidonroidsgif = findViewById(R.id.droidonroidsgif);
        // Same animated resource the dialog shows in its second part.
        droidonroidsgif.setBackgroundResource(R.drawable.subbackclosegrippulldowngif);

        ImageView diffibut;

        diffibut = findViewById(R.id.diffiicon);

        TextView insdet;
        TextView adddet;

        insdet = findViewById(R.id.insdetails);
        adddet = findViewById(R.id.adddetails);

        TextView mainnametxt;
        TextView primusclestxt;
        TextView secusclestxt;
        TextView relbutonetxt;
        ImageView relbutone;
        TextView reltexttwotxt;
        ImageView relbuttwobb;

        mainnametxt = findViewById(R.id.mainname);
        primusclestxt = findViewById(R.id.primuscles);
        secusclestxt = findViewById(R.id.secmuscles);
        mainnametxt.setText(mainname);
        primusclestxt.setText(primuscles);
        secusclestxt.setText(secmuscles);
        relbutone = findViewById(R.id.relbutone);
        relbutonetxt = findViewById(R.id.reltextone);
        relbuttwobb = findViewById(R.id.relbuttwo);
        reltexttwotxt = findViewById(R.id.reltexttwo);

        // The related-exercise buttons open other exercise screens with CLEAR_TOP and SINGLE_TOP.
        // If that screen is already in the task, it is reused and the screens above it are
        // finished.
        relbutone.setBackgroundResource(R.drawable.subbackbarbelldeadlift);

        relbutone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intnew = new Intent(v.getContext(), wobarbelldeadlift.class);
                intnew.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intnew);
            }
        });

        relbutonetxt.setText("Barbell Deadlift");
        relbuttwobb.setBackgroundResource(R.drawable.subbackonearmdumbellrow);

        relbuttwobb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intnew = new Intent(v.getContext(), woonearmdumbbellrow.class);
                intnew.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intnew);
            }
        });

        reltexttwotxt.setText("One-Arm Dumbbell Row");

        insdet.setText(insdetails);
        adddet.setText(adddetails);

        diffibut.setImageResource(diffiicon);

        // Must run before the add-to-workout listener below can fire, because the dialog's
        // adapters read this field.
        context = this;
        //Let us add to a workout now.
        ImageView addtowobtn = findViewById(R.id.addtowobtn);
        // The view's own context is passed as ctx; it is used for the dialog, messages and saving.
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Runs on every resume, not only the first: it sets menuState to 2, rebuilds the main menu
     * and, for free users, places an ad again.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        // Set up the point system and menu options
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adParentRL = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode appOnCreate = (ApplicationOnCreateCode) getApplication();
            appOnCreate.placeAd(adParentRL);
        }
    }
}
