/*
 * Shows one exercise's detail screen and lets the user add that exercise to one of their custom
 * workouts. onCreate fills the info tab from the constant fields, turns the history string stored
 * in shared preferences under the exercise title into two daily charts (estimated one rep max and
 * total volume) plus an HTML set log, and wires the tab buttons and the related-exercise links.
 * The add button opens a two-step dialog: the first view lists custom workouts, and the second
 * collects sets, reps, weight and an optional superset before writing into
 * MainWorkouts.workoutsMap and saving it to file. The dialog needs the context field that onCreate
 * assigns and the woname field that the workout pick assigns. Pro status decides the layout,
 * whether the charts are filled, the 12-exercise limit and whether an ad is placed on resume.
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

public class woonearmkettlebellpushpress extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Exercise title, muscles, instructions and difficulty icon; onCreate copies these into the
     * info views. The title itself is repeated as a literal in the dialog, the preference key and
     * the logging calls.
     */
    private final String mainname = "One-Arm Kettlebell Push Press";
    private final String primuscles = "Shoulders";
    private final String secmuscles = "Triceps";
    private final String insdetails = "1. Grab a kettlebell by the handle and position it by your shoulder. Your palm should be facing forward. Keep your other hand by your side.\n\n2. Slightly lower your body by bending the knees and keep your torso upright.\n\n3. Press the kettlebell overhead pushing through your heels and extending your arm. Use your bodies momentum to move the weight.\n\n4. Lower the weight to shoulder height.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "This exercise targets your glutes, hip flexors and shoulders, and to a lesser extent your abs, calves, hamstrings, quadriceps and triceps.";
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subshoulderonearmkettlebellpushpressgif;
    /**
     * Assigned near the end of onCreate and used by both list adapters in the dialog; the dialog
     * can only open after this assignment because the add button's listener is registered later.
     */
    private Activity context;
    /**
     * Key of the workout picked in the first dialog view; the save handler looks it up in
     * workoutsMap again, which works because the second view is only shown after a pick.
     */
    private String woname;
    /**
     * Created anew on each workout pick; the add-set handler notifies it after growing the row
     * lists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds both dialog views at once and starts with the workout list; picking a row swaps the
     * content to the set editor in the same Dialog, so closing either view ends the whole flow.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        // Custom Alert Dialog
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // The view is inflated with a null parent because the Dialog becomes its parent in
        // setContentView.
        final View prompt = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // requestFeature has to come before setContentView, otherwise the window rejects it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(prompt);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();


        //EXTRACT ALL CUSTOM WORKOUTS
        final ArrayList<String> mycworkoutlist = new ArrayList<String>();
        // Only workouts whose difficulty string equals "Custom" are offered; their map keys are
        // what the list shows and what woname later holds.
        for (String Key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(Key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(Key);
            }
        }

        Button closebtn = prompt.findViewById(R.id.closeBtn);
        TextView exercisetowohelpertv = prompt.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetolv = prompt.findViewById(R.id.exercisetowolistv);

        //set up screen part two
        View prompt2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = prompt2.findViewById(R.id.editExerciseWeightDisplayTv);
        // The weight column header carries the current unit, so the numbers typed into it are in
        // that unit.
        String weightHeader = "Weight " + helperUtils.getWeightUnitWithParenthesis();
        editExerciseWeightDisplayTv.setText(weightHeader);

        // Three parallel row lists that start with one empty set; the add-set handler appends to
        // all three together, and the save handler reads them at click time, so they must stay the
        // same length.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0F);

        TextView workoutnametextview = prompt2.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = prompt2.findViewById(R.id.exerciseIV);
        TextView exerciseNametv = prompt2.findViewById(R.id.exerciseNametv);
        ListView exercisetuwolv = prompt2.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = prompt2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = prompt2.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = prompt2.findViewById(R.id.saveEditExerciseBtn);
        CheckBox supersetcheckbox = prompt2.findViewById(R.id.supersetcheckbox);
        EditText supersetedittext = prompt2.findViewById(R.id.supersetEditText);

        // The list uses the activity field context rather than ctx, so it depends on onCreate
        // having assigned that field.
        exercisetolv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // The helper text shows only when no custom workout exists, leaving the list empty.
        if (mycworkoutlist.isEmpty()) {
            exercisetowohelpertv.setVisibility(View.VISIBLE);
        } else {
            exercisetowohelpertv.setVisibility(View.INVISIBLE);
        }


        exercisetolv.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            int position, long id) {


                        woname = mycworkoutlist.get(position);

                        // Free users are stopped once the chosen workout already holds 12
                        // exercises, so a 12th is allowed but a 13th is not; the event is logged
                        // and the dialog stays on the workout list.
                        if (!helperUtils.isPro) {
                            if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                                helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                                ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);

                                return;
                            }
                        }

                        // The map key ends in ".custom", which is stripped for the heading only;
                        // woname keeps the full key.
                        workoutnametextview.setText((mycworkoutlist.get(position)).replace(".custom", ""));


                        exerciseIV.setBackgroundResource(R.drawable.subshoulderonearmkettlebellpushpressgif);
                        exerciseNametv.setText("One-Arm Kettlebell Push Press");

                        // The adapter gets the same three list objects that the save and add-set
                        // handlers use, so rows carry over if the user goes back and picks another
                        // workout within the same dialog.
                        editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                        exercisetuwolv.setAdapter(editExerciseListAdapter);

                        // Swapping the content view, not opening a second dialog, is what moves
                        // the user to the set editor.
                        dialog.setContentView(prompt2);


                    }
                });

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no rows there is nothing to join, so the user only gets a message and the
                // dialog stays open.
                if (editSets.size() != 0) {
                    String reps = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        reps += (editReps.get(i) + ";");
                    }
                    // Each value is followed by ";" and the last one is cut off, so reps [8, 10]
                    // becomes "8;10" and weights [50.0, 55.0] become "50.0;55.0". This relies on
                    // editReps and editWeight having entries whenever editSets does.
                    reps = reps.substring(0, reps.length() - 1);

                    String weight = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        weight += (editWeight.get(i) + ";");
                    }
                    weight = weight.substring(0, weight.length() - 1);

                    // Superset stays null unless the box is checked; when it is checked, an empty
                    // field still gives an empty string.
                    String superset = null;
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetedittext.getText().toString();
                    }


                    // falls back to the first entry when the title is not found
                    int index = 0;
                    // maintitle, imgid and exerciseClass are read as parallel arrays, so the index
                    // found by title selects the matching image and class.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("One-Arm Kettlebell Push Press")) {
                            index = i;
                            break;
                        }
                    }

                    // The set count passed is editSets.size(), which matches the number of entries
                    // in the joined reps and weight strings.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("One-Arm Kettlebell Push Press", editSets.size(), reps, weight, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null, superset);

                    // The shared list adapter may not exist yet. When it does, it is refreshed
                    // before the map is saved to file, so an open workout list shows the new
                    // exercise.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "One-Arm Kettlebell Push Press", editSets.size(), reps, weight, superset);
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
                // A new row starts as "#", 0 reps and 0 weight, added to all three lists so they
                // stay the same length.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0F);
                editExerciseListAdapter.notifyDataSetChanged();

                // Hiding the keyboard is best effort; any failure is swallowed so that adding the
                // row still counts.
                try {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {

                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking hides the field and empties it, so checking the box again starts with
                // a blank superset name.
                if (isChecked) {
                    supersetedittext.setVisibility(View.VISIBLE);
                    supersetedittext.requestFocus();
                } else {
                    supersetedittext.setVisibility(View.INVISIBLE);
                    supersetedittext.setText("");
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
        // The pro and free layouts are both expected to hold every view id looked up below; the
        // free one must also hold the upgrade buttons.
        super.onCreate(savedInstanceState);
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button infoBtn = findViewById(R.id.infoBtn);
        Button graphBtn = findViewById(R.id.graphBtn);
        Button historyBtn = findViewById(R.id.historyBtn);
        LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = findViewById(R.id.historyLayout);
        LinearLayout infoLayout = findViewById(R.id.infoLayout);
        TextView historyTV = findViewById(R.id.historyTV);

        LineChart graph1RM = findViewById(R.id.oneRMGraph);
        LineChart graphVolume = findViewById(R.id.volumeGraph);


        // Both charts get the same setup: touch on, no description, red no-data text, a bottom x
        // axis formatted as dates, the right axis off and the left axis placed outside the chart.
        graph1RM.setTouchEnabled(true);
        graph1RM.getDescription().g(false);
        graph1RM.setNoDataText("Not enough data - complete some more workouts.");
        graph1RM.setNoDataTextColor(Color.RED);
        graph1RM.setHighlightPerDragEnabled(true);

        h_2 x1 = graph1RM.getXAxis();
        x1.N(3f);
        x1.M(3f);
        x1.S(h_2.a_2.BOTTOM);
        x1.i(10);
        x1.G(true);
        x1.H(false);
        x1.h(Color.rgb(155, 92, 156));
        x1.F(true);
        x1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                // X values are whole hours since the epoch, so the value is multiplied by
                // 3,600,000 to get milliseconds before it is shown as day and short month in the
                // device time zone; for example, 24 becomes 86,400,000 ms.
                long gethours = TimeUnit.HOURS.toMillis((long) value);

                return sdf.format(new Date(gethours));

            }
        });

        i_2 y1 = graph1RM.getAxisLeft();
        y1.e0(i_2.b_2.OUTSIDE_CHART);
        y1.H(true);
        y1.J(true);
        y1.E(0f);
        y1.j(0f);
        y1.h(Color.rgb(155, 92, 116));

        graph1RM.getAxisRight().g(false);

        graphVolume.setTouchEnabled(true);
        graphVolume.getDescription().g(false);
        graphVolume.setNoDataText("Not enough data - complete some more workouts.");
        graphVolume.setNoDataTextColor(Color.RED);
        graphVolume.setHighlightPerDragEnabled(true);

        h_2 x2 = graphVolume.getXAxis();
        x2.N(3f);
        x2.M(3f);
        x2.S(h_2.a_2.BOTTOM);
        x2.i(10);
        x2.G(true);
        x2.H(false);
        x2.h(Color.rgb(155, 92, 156));
        x2.F(true);
        x2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long gethours = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(gethours));

            }
        });

        i_2 y2 = graphVolume.getAxisLeft();
        y2.e0(i_2.b_2.OUTSIDE_CHART);
        y2.H(true);
        y2.J(true);
        y2.E(0f);
        y2.j(0f);
        y2.h(Color.rgb(155, 92, 116));

        graphVolume.getAxisRight().g(false);

        // One point per day goes into each list, and both lists always grow together, so an index
        // into one is valid in the other.
        final ArrayList<j_2> allVals1RM = new ArrayList<>();
        final ArrayList<j_2> allValsVolume = new ArrayList<>();

        // The exercise history is stored under the exercise title as a ";"-separated list of
        // entries, with "n/a" returned when none exists.
        String all1rmx = helperUtils.getStringSharedPref("One-Arm Kettlebell Push Press", "n/a");
        // For free users the history string is blanked so the chart-building block below is
        // skipped; the charts are hidden and both upgrade buttons open BuyPro. The history text
        // further down reads the preference again and is still filled.
        if (!helperUtils.isPro) {
            all1rmx = "";
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            graphVolume.setVisibility(View.INVISIBLE);
            graph1RM.setVisibility(View.INVISIBLE);
        }
        // Both equals calls run because of the non-short-circuit "|"; the block runs only for a
        // non-empty stored history.
        if (!(all1rmx.equals("n/a") | (all1rmx.equals("")))) {

            String[] all1rmxline = all1rmx.split(";");
            //example output: [1521606030641:8:50.0, 0:8:50.0]

            for (String aLine : all1rmxline) {

                // Each entry is time in epoch milliseconds, reps and weight, separated by ":"; the
                // time string also serves as the key into overAllWFloat.
                String[] xy = aLine.split(":");
                Long timeval = Long.valueOf(xy[0]);
                int reps = Integer.valueOf(xy[1]);
                Float setweight = Float.valueOf(xy[2]);

                // The weight is divided by metricConversion when the entry was recorded as
                // non-metric, or, when no record exists for it, when the current setting is
                // non-metric. It is multiplied back below when the current setting is non-metric,
                // so a non-metric entry viewed in non-metric mode comes out unchanged.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(xy[0]);
                if (overallDataWFloat != null) {
                    if (overallDataWFloat.getMetric() == false) {
                        setweight = setweight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        setweight = setweight / helperUtils.metricConversion;
                    }
                }

                // The estimate is weight × (1 + reps/30): 50 × 8 reps gives 50 × 1.2667 ≈ 63.3. A
                // single rep counts as the weight itself, and zero or negative reps give 0.
                Float oneRepMax = 0f;
                if (reps > 1) {
                    oneRepMax = setweight * (1 + ((float) reps / 30f));
                } else if (reps == 1) {
                    oneRepMax = setweight;
                } else {
                    oneRepMax = 0f;
                }
                if (!helperUtils.isMetric) {
                    oneRepMax *= helperUtils.metricConversion;
                    setweight *= helperUtils.metricConversion;
                }

                // Points are keyed by whole hours since the epoch, not by milliseconds. Every
                // entry of one local day is moved to the same late-evening hour, so all sets from
                // that day share one x value.
                long hours;
                //move to 22:59:59.999 of the same day
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timeval));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                // Dividing the millisecond value by 3,600,000 floors it to whole hours, so every
                // set from one local day lands on the same x value.
                hours = calendar.getTimeInMillis() / 1000 / 60 / 60;


                // Only the most recent point is compared, so entries from one day merge only when
                // they follow each other in the stored string.
                int last1RMLength = allVals1RM.size();
                if (allVals1RM.size() == 0) {
                    allVals1RM.add(new j_2(hours, oneRepMax));
                    allValsVolume.add(new j_2(hours, setweight * reps));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Both dates are rebuilt from hour values as yyyyMMdd strings in the default
                    // time zone, so the comparison is by local calendar day.
                    String recent1rmDate = sdf.format(new Date(hours * 60 * 60 * 1000));
                    String last1rmDate = sdf.format(new Date((long) allVals1RM.get(last1RMLength - 1).f() * 60 * 60 * 1000));

                    if (recent1rmDate.equals(last1rmDate)) {
                        //same day: keep the higher one rep max and add up the volume
                        if (allVals1RM.get(last1RMLength - 1).c() < oneRepMax) {
                            allVals1RM.get(last1RMLength - 1).e(oneRepMax);
                        }
                        allValsVolume.get(last1RMLength - 1).e(allValsVolume.get(last1RMLength - 1).c() + (setweight * reps));

                    } else {
                        // A new day appends one point to each list with the hour key computed
                        // above.
                        allVals1RM.add(new j_2(hours, oneRepMax));
                        allValsVolume.add(new j_2(hours, setweight * reps));
                    }
                }
            }


            int today2 = allVals1RM.size();
            if (allVals1RM.size() == 1) {
                x1.L(1, true);
                x1.I(24f);
                x2.L(1, true);
                x2.I(24f);
            } else {
                x1.I(24f);
                x2.I(24f);
            }


            //Baselines - so if values range only from 150-151 we dont have massive y-axis range
            float tempIntAll1RM = allVals1RM.get(0).c();
            // Minimum and maximum are seeded from the first point and scanned over all points; the
            // list is non-empty here because the history string was non-empty.
            float tempIntAll1RMmax = allVals1RM.get(0).c();
            float tempIntAllVolume = allValsVolume.get(0).c();
            float tempIntAllVolumemax = allValsVolume.get(0).c();
            for (int jj = 0; jj < today2; jj++) {
                if (allVals1RM.get(jj).c() < tempIntAll1RM) {
                    tempIntAll1RM = allVals1RM.get(jj).c();
                }
                if (allVals1RM.get(jj).c() > tempIntAll1RMmax) {
                    tempIntAll1RMmax = allVals1RM.get(jj).c();
                }
                if (allValsVolume.get(jj).c() < tempIntAllVolume) {
                    tempIntAllVolume = allValsVolume.get(jj).c();
                }
                if (allValsVolume.get(jj).c() > tempIntAllVolumemax) {
                    tempIntAllVolumemax = allValsVolume.get(jj).c();
                }
            }

            //skip baselines when there is only one measurement
            if (today2 != 1) {
                //if the range is under 30% of the max, start the axis half a range below the minimum (not below zero)
                float rangeA = tempIntAll1RMmax - tempIntAll1RM;
                // Example: a one rep max from 150 to 160 gives a range of 10 and a ratio of
                // 0.0625, which is under 0.3, so 150 − 5 = 145 is stored. A range of 40 from 100
                // to 140 gives about 0.29 and 80. If the maximum is 0, the division gives NaN, the
                // comparison is false, and nothing is stored.
                float perA = rangeA / tempIntAll1RMmax;
                if (perA < 0.3) {
                    //baseline
                    float tempVal = tempIntAll1RM - (0.5F * rangeA);
                    if (tempVal < 0F) {
                        y1.G = 0f;
                    } else {
                        y1.G = tempVal;
                    }
                }
                // The volume chart gets the same test on its own minimum and maximum, so each
                // chart can be given a baseline independently.
                float rangeB = tempIntAllVolumemax - tempIntAllVolume;
                float perB = rangeB / tempIntAllVolumemax;
                if (perB < 0.3) {
                    float tempVal = tempIntAllVolume - (0.5F * rangeB);
                    if (tempVal < 0F) {
                        y2.G = 0f;
                    } else {
                        y2.G = tempVal;
                    }
                }
            }


            l_2 rm1xdataSet;
            // Legend labels carry the current unit, which matches the values because of the
            // conversion step above.
            rm1xdataSet = new l_2(allVals1RM, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            rm1xdataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            rm1xdataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumedataSet;
            volumedataSet = new l_2(allValsVolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumedataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumedataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            rm1xdataSet.H0(true);
            rm1xdataSet.Q0(true);
            volumedataSet.H0(true);
            volumedataSet.Q0(true);
            rm1xdataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumedataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // create a data object with the data sets
            k_2 data = new k_2(rm1xdataSet);
            // Each chart gets its own data object with one data set, and invalidate then redraws
            // both views with the new data.
            graph1RM.setData(data);
            graph1RM.setMaxVisibleValueCount(10);

            // create a data object with the data sets
            k_2 data2 = new k_2(volumedataSet);
            graphVolume.setData(data2);
            graphVolume.setMaxVisibleValueCount(10);

            graph1RM.invalidate();
            graphVolume.invalidate();

        }

        // The three tab buttons each show their own layout, set the other two to GONE, mark
        // themselves in the darker blue and reset the other two buttons to light blue.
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


        // The history is read again here instead of reusing all1rmx, because that value was
        // blanked for free users.
        String totalhistorystrraw = helperUtils.getStringSharedPref("One-Arm Kettlebell Push Press", "n/a");

        // With no history, a centred HTML placeholder replaces the raw string, and it goes through
        // the same Html.fromHtml call below.
        if (totalhistorystrraw.equals("n/a") | totalhistorystrraw.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            totalhistorystrraw = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            //entry format: time:reps:weight

            //split into entries and reverse order so that newest entries are shown first
            String[] rawitemsplit = totalhistorystrraw.split(";");
            String[] newrawitemsplit = new String[rawitemsplit.length];
            for (int i = 0; i < rawitemsplit.length; i++) {
                newrawitemsplit[i] = rawitemsplit[rawitemsplit.length - 1 - i];
            }

            // The newest entry's date starts both the first heading and comparedate; the HTML
            // output is then built over the same string variable.
            String[] tiitem = newrawitemsplit[0].split(":");
            String comparedate = tiitem[0];
            totalhistorystrraw = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(comparedate)) + "</u></b></big><br /><br />";
            ArrayList<String> tempsetslist = new ArrayList<String>();

            int maxloop = 120;
            int loop = 0;
            // Sets are collected into tempsetslist until the readable date changes, then written
            // out under the previous heading before a new heading starts.
            for (String aNewrawitemsplit : newrawitemsplit) {
                // Checked before loop is incremented, so at most maxloop entries are shown. The
                // "Showing last" note is added after the loop only when more entries exist.
                if (loop >= maxloop) {
                    break;
                }

                String[] titems = aNewrawitemsplit.split(":");
                String weightunit = "kg";

                // The unit label follows the entry's own record ("lb" when it was non-metric), or
                // the current unit when no record exists.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(titems[0]);
                if (overallDataWFloat != null) {
                    if (overallDataWFloat.getMetric() == false) {
                        weightunit = "lb";
                    }
                } else {
                    weightunit = helperUtils.getWeightUnit();
                }

                String newdate = helperUtils.formatDateTimeReadable(Long.valueOf(titems[0]));

                // A matching readable date adds to the current group, so grouping depends on what
                // formatDateTimeReadable keeps of the time.
                if (helperUtils.formatDateTimeReadable(Long.valueOf(comparedate)).equals(newdate)) {

                } else {
                    // The group is collected newest first and written from its end, so the oldest
                    // set of the day is Set 1: sets at 10:00 and 10:05 print as Set 1 = 10:00 and
                    // Set 2 = 10:05. From j = 9, where the set number reaches 10, R.string.tab1 is
                    // used instead of R.string.tab2.
                    for (int j = 0; j < tempsetslist.size(); j++) {
                        if (j >= 9) {
                            totalhistorystrraw += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + "" + getString(R.string.tab1) + "" + tempsetslist.get(tempsetslist.size() - 1 - j);
                        } else {
                            totalhistorystrraw += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + "" + getString(R.string.tab2) + "" + tempsetslist.get(tempsetslist.size() - 1 - j);
                        }
                    }
                    tempsetslist.clear();
                    totalhistorystrraw += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + newdate + "</u></b></big><br /><br />";
                }


                // The weight is shown as stored, rounded by round3toString, with no unit
                // conversion; only the label varies.
                tempsetslist.add("<big>" + titems[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(titems[2])) + "</big> <small>" + weightunit + "</small><br />");
                comparedate = titems[0];
                loop++;
            }
            // The last group has no following date change to flush it, so it is written out after
            // the loop in the same way.
            for (int j = 0; j < tempsetslist.size(); j++) {
                if (j >= 9) {
                    totalhistorystrraw += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + "" + getString(R.string.tab1) + "" + tempsetslist.get(tempsetslist.size() - 1 - j);
                } else {
                    totalhistorystrraw += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + "" + getString(R.string.tab2) + "" + tempsetslist.get(tempsetslist.size() - 1 - j);
                }
            }
            tempsetslist.clear();

            // The note appears only when more entries exist than the 120 shown.
            if (newrawitemsplit.length > maxloop) {
                totalhistorystrraw += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + maxloop + " results)<br />";
            }
        }

        // The whole history, placeholder or log, is rendered as HTML, so the entities and tags
        // built above take effect here.
        historyTV.setText(Html.fromHtml(totalhistorystrraw));


        ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroidsgifview = findViewById(R.id.droidonroidsgif);
        droidonroidsgifview.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconview = findViewById(R.id.diffiicon);

        TextView insdetailsview = findViewById(R.id.insdetails);
        TextView adddetailsview = findViewById(R.id.adddetails);
        TextView mainnameview = findViewById(R.id.mainname);
        TextView primusclesview = findViewById(R.id.primuscles);
        TextView secmusclesview = findViewById(R.id.secmuscles);


        // Two related exercises each get an image and label and open their own activity with
        // CLEAR_TOP and SINGLE_TOP, so an existing instance further back in the task is reused.
        ImageView imgone = findViewById(R.id.relbutone);
        imgone.setBackgroundResource(R.drawable.subshouldercleanandpress);
        imgone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wocleanandpress.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView textone = findViewById(R.id.reltextone);
        textone.setText("Clean and Press");
        ImageView imgtwo = findViewById(R.id.relbuttwo);
        imgtwo.setBackgroundResource(R.drawable.subshouldersinglearmlinearjammer);
        imgtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wosinglearmlinearjammer.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView texttwo = findViewById(R.id.reltexttwo);
        texttwo.setText("Single-Arm Linear Jammer");


        mainnameview.setText(mainname);
        primusclesview.setText(primuscles);
        secmusclesview.setText(secmuscles);
        insdetailsview.setText(insdetails);
        adddetailsview.setText(adddetails);
        diffiiconview.setImageResource(diffiicon);

        // Assigned just before the add button is wired, so the dialog's adapters never see a null
        // context through this path.
        context = this;
        ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    //change colour of menu selected
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // menuState is set before setupMainMenu runs, since the menu setup is given this screen's
        // state value.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);


        // Free users get an ad placed in adViewParentLayout on every resume through the
        // application object.
        if (!(helperUtils.isPro)) {
            LinearLayout adLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) this.getApplication();
            applicationOnCreateCode.placeAd(adLayout);
        }
    }
}
