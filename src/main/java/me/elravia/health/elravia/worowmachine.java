/*
 * Shows one exercise screen for the rowing machine with three tabs: fixed instruction text, two
 * charts (estimated one-rep max and daily total weight), and a list of past sets grouped by date.
 * onCreate picks the pro or free layout and reads the history string from shared preferences under
 * the exercise name. For pro users only, it turns that string into two chart series; free users
 * get hidden charts and upgrade buttons. The add button opens a two-step dialog that picks a
 * custom workout from MainWorkouts.workoutsMap, collects sets, and saves the exercise into that
 * workout and to file. The dialog relies on the context field, which onCreate assigns before it
 * wires that button.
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

public class worowmachine extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Used as the display title, as the exercise name written into a workout, and as the key
     * searched in helperUtils.maintitle when saving. onCreate reads history under a separate local
     * string with the same text.
     */
    private final String mainname = "Rowing Machine";
    private final String primuscles = "Lats, Middle Back, Lower Back, Quads, Abdominals";
    private final String secmuscles = "Biceps, Forearms, Hamstrings";
    /**
     * Numbered steps separated by blank lines, shown in the info tab as plain text rather than
     * HTML.
     */
    private final String insdetails = "1. Sit up straight on the rower and have your heels planted flat on the base of the foot pedals.\n" +
            "\n" +
            "2. Your knees should be bent against your chest, now begin to push against the foot pedals and extend your legs while bringing your arms toward your lower torso.\n" +
            "\n" +
            "3. Reverse the motion and bring your body forward again by bending at your knees.\n" +
            "\n" +
            "4. Repeat for the desired number of repetitions.";
    private final String adddetails = "Use your leg and hip muscles to perform this movement to avoid straining your back.";
    /**
     * Difficulty badge and animated image for the info tab; step two of the dialog sets its GIF
     * from the drawable directly rather than from this field.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subquadsrowingmachinegif;
    /**
     * Created when a workout is accepted in the dialog. addSetBtn is only reachable from step two,
     * which appears after this assignment, so the adapter exists by the time it is notified.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Set on every click in step one, including clicks refused by the limit check; the save
     * handler reads it to find the target workout.
     */
    private String woname;
    /**
     * Assigned in onCreate and passed to both list adapters in the dialog, so it must be set
     * before the dialog can open.
     */
    private Activity context;

    /**
     * Builds one dialog whose content starts as the workout picker and is swapped in place to the
     * set editor once a workout is accepted. Both layouts are inflated up front so their views and
     * listeners exist before the swap. The three edit lists are shared by the editor adapter, the
     * add-set button and the save handler, and each starts with one placeholder set ("#", 0 reps,
     * 0 weight).
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        final LayoutInflater inflater = LayoutInflater.from(ctx);
        View layout = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // Android requires a window feature to be requested before content is set, which is why
        // this call precedes setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Only workouts whose difficulty is exactly "Custom" are offered. Keys keep their stored
        // form, and the ".custom" suffix is stripped only for the title shown in step two.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }
        Button closeBtn = layout.findViewById(R.id.closeBtn);
        final TextView helperTv = layout.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseListView = layout.findViewById(R.id.exercisetowolistv);
        final View layoutpart2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView weighDisplayTv = layoutpart2.findViewById(R.id.editExerciseWeightDisplayTv);
        weighDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());


        // Parallel lists: index n in each describes set n. addSetBtn appends to all three
        // together, and the save handler uses editSets.size() as the set count.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = layoutpart2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = layoutpart2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = layoutpart2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = layoutpart2.findViewById(R.id.exercisetowoListView);
        Button cancelBtn = layoutpart2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = layoutpart2.findViewById(R.id.editAddSetBtn);
        Button saveBtn = layoutpart2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = layoutpart2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = layoutpart2.findViewById(R.id.supersetEditText);

        exerciseListView.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        if (mycworkoutlist.isEmpty()) {
            helperTv.setVisibility(View.VISIBLE);
        } else {
            helperTv.setVisibility(View.INVISIBLE);
        }
        exerciseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                woname = mycworkoutlist.get(i);
                // Free users cannot add to a workout that already holds 12 or more exercises. For
                // example, a workout with 12 gets the upgrade dialog and a Firebase log entry,
                // while one with 11 proceeds to step two.
                int maxExercisesAllowedForFree = 12;
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= maxExercisesAllowedForFree) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of " + maxExercisesAllowedForFree + " exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, maxExercisesAllowedForFree);
                } else {
                    // Step two fills the editor for the chosen workout and replaces the dialog's
                    // content with it. The dialog stays the same object, so dismissing it closes
                    // both steps.
                    workoutnametextview.setText(mycworkoutlist.get(i).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subquadsrowingmachinegif);
                    exerciseNametv.setText(mainname);
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(i), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    dialog.setContentView(layoutpart2);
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
                if (editSets.size() != 0) {
                    // Joins reps and weights with ";" and then drops the trailing separator. For
                    // reps [10, 8] the loop gives "10;8;" and the substring gives "10;8"; weights
                    // [50.0, 60.0] give "50.0;60.0". The editSets size is checked first because an
                    // empty string here would give substring(0, -1).
                    String editedReps = "", editedWeight = "";
                    for (int j = 0; j < editReps.size(); j++) {
                        editedReps += String.valueOf(editReps.get(j)) + ";";
                    }
                    editedReps = editedReps.substring(0, editedReps.length() - 1);
                    for (int j = 0; j < editWeight.size(); j++) {
                        editedWeight += String.valueOf(editWeight.get(j)) + ";";
                    }
                    editedWeight = editedWeight.substring(0, editedWeight.length() - 1);
                    // The superset group stays null unless the box is checked, so an unchecked
                    // save passes null rather than the field's text.
                    String supersetGroup = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetGroup = supersetEditText.getText().toString();
                    }
                    // Finds mainname's index in helperUtils.maintitle to pick the matching imgid
                    // and exerciseClass entries. If no title matches, id stays 0 and entry 0 is
                    // used.
                    int id = 0;
                    for (int k = 0; k < helperUtils.maintitle.length; k++) {
                        if (helperUtils.maintitle[k].equals(mainname)) {
                            id = k;
                            break;
                        }
                    }
                    // Adds the exercise to the chosen workout, refreshes the MainWorkouts list if
                    // one exists, writes the whole map to file and logs the addition. Only then
                    // does it close the dialog and confirm.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), editedReps, editedWeight, helperUtils.imgid[id], helperUtils.exerciseClass[id], null, null, supersetGroup);

                    if (MainWorkouts.mcwl != null)
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), editedReps, editedWeight, supersetGroup);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends one placeholder set to all three lists so they stay the same length,
                // then redraws the editor.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Any exception while hiding the keyboard is swallowed, so the set is still added.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking reveals the group field and focuses it; unchecking hides it and empties
                // it, so re-checking starts blank.
                if (b) {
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the free path looks up upgrade1 and upgrade2; every other view lookup below runs
        // against whichever layout was chosen here.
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

        TextView historyTV = findViewById(R.id.historyTV);

        LineChart oneRM = findViewById(R.id.oneRMGraph);
        LineChart volume = findViewById(R.id.volumeGraph);

        // enable touch gestures
        oneRM.setTouchEnabled(true);
        oneRM.getDescription().g(false);
        oneRM.setNoDataText("Not enough data - complete some more workouts.");
        oneRM.setNoDataTextColor(Color.RED);

        // enable highlight on drag
        oneRM.setHighlightPerDragEnabled(true);

        h_2 xAxisOneRM = oneRM.getXAxis();
        xAxisOneRM.N(3f);
        xAxisOneRM.M(3f);
        xAxisOneRM.S(h_2.a_2.BOTTOM);
        xAxisOneRM.i(10f);
        xAxisOneRM.G(true);

        xAxisOneRM.H(false);
        xAxisOneRM.h(Color.rgb(155, 92, 156));
        xAxisOneRM.F(true);
        // Labels each x value as a local day and month. The value is hours since the epoch, as
        // built below, so it is first turned back into milliseconds. For example, 24 becomes
        // 86,400,000 ms, which is 02 Jan 1970 in UTC and may show as 01 Jan in zones west of UTC.
        xAxisOneRM.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");

                format.setTimeZone(TimeZone.getDefault());

                long millis = TimeUnit.HOURS.toMillis((long) value);
                return format.format(new Date(millis));
            }
        });

        i_2 leftAxisOneRM = oneRM.getAxisLeft();
        leftAxisOneRM.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisOneRM.H(true);
        leftAxisOneRM.J(true);
        leftAxisOneRM.E(0f);

        leftAxisOneRM.j(0f);
        leftAxisOneRM.h(Color.rgb(155, 92, 116));


        i_2 rightAxisOneRM = oneRM.getAxisRight();
        // disable right axis
        rightAxisOneRM.g(false);


        // enable touch gestures
        volume.setTouchEnabled(true);
        volume.getDescription().g(false);
        volume.setNoDataText("Not enough data - complete some more workouts.");
        volume.setNoDataTextColor(Color.RED);

        // enable highlight on drag
        volume.setHighlightPerDragEnabled(true);

        // The volume chart gets the same axis setup and date formatter as the one-rep-max chart.
        h_2 xAxisOneRMvol = volume.getXAxis();
        xAxisOneRMvol.N(3f);
        xAxisOneRMvol.M(3f);
        xAxisOneRMvol.S(h_2.a_2.BOTTOM);
        xAxisOneRMvol.i(10f);
        xAxisOneRMvol.G(true);

        xAxisOneRMvol.H(false);
        xAxisOneRMvol.h(Color.rgb(155, 92, 156));
        xAxisOneRMvol.F(true);
        xAxisOneRMvol.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMM");
                format.setTimeZone(TimeZone.getDefault());

                long millis = TimeUnit.HOURS.toMillis((long) value);
                return format.format(new Date(millis));
            }
        });

        i_2 leftAxisOneRMvol = volume.getAxisLeft();
        leftAxisOneRMvol.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisOneRMvol.H(true);
        leftAxisOneRMvol.J(true);
        leftAxisOneRMvol.E(0f);

        leftAxisOneRMvol.j(0f);
        leftAxisOneRMvol.h(Color.rgb(155, 92, 116));


        i_2 rightAxisOneRMvol = volume.getAxisRight();
        // disable right axis
        rightAxisOneRMvol.g(false);

        // Two series built from the same history entries with one point per merged day: estimated
        // one-rep max, and summed weight times reps.
        ArrayList<j_2> yValsOneRM = new ArrayList<>();
        ArrayList<j_2> yValsVol = new ArrayList<>();

        // Must match the key the history is stored under; it has the same text as mainname but is
        // a separate literal.
        String name = "Rowing Machine";
        // The default "n/a" marks an exercise with no stored history.
        String input = helperUtils.getStringSharedPref(name, "n/a");
        if (!helperUtils.isPro) {
            final Button upgradeBtn1 = findViewById(R.id.upgrade1);
            final Button upgradeBtn2 = findViewById(R.id.upgrade2);
            upgradeBtn1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Both upgrade buttons open BuyPro with CLEAR_TOP and SINGLE_TOP, so an
                    // existing BuyPro screen in the task is brought forward rather than stacked
                    // again.
                    final Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgradeBtn2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volume.setVisibility(View.INVISIBLE);
            oneRM.setVisibility(View.INVISIBLE);

            // Clearing input skips the parsing block below, so free users get no chart data. The
            // history tab reads the preference again later and is not affected.
            input = "";     //clears the input data

        }
        if (!(input.equals("n/a") | (input.equals("")))) {
            // Each entry is time:reps:weight, and entries are separated by ";". The time is a
            // millisecond timestamp that is also used as the key into MainWorkouts.overAllWFloat.
            // For example, an entry ending ":10:50.0" gives 10 reps and weight 50.0.
            String[] dates = input.split(";");
            for (String date : dates) {
                String[] datedetails = date.split(":");
                long time = Long.valueOf(datedetails[0]);
                int reps = Integer.valueOf(datedetails[1]);
                Float weight = Float.valueOf(datedetails[2]);

                // The weight is divided by metricConversion if its record says it was entered
                // imperial, or, when there is no record, if the current setting is imperial. After
                // the one-rep-max step it is multiplied back when the display is imperial. So
                // imperial data shown in imperial returns to its stored number, while metric data
                // shown in imperial is multiplied.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(datedetails[0]);
                if (overallDataWFloat != null) {
                    if (!overallDataWFloat.getMetric()) {    //if data is imperial:
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {    //if data is imperial:
                        weight = weight / helperUtils.metricConversion;
                    }
                }


                // Reps above one use the Epley estimate, one rep uses the weight itself, and zero
                // or negative reps give 0. For 50 weight and 10 reps: 50 * (10/30 + 1) = 66.67.
                Float oneRepMax = 0.f;
                if (reps > 1) {
                    oneRepMax = (weight * ((((float) reps) / 30) + 1)); // Epley estimate
                } else if (reps == 1) {
                    oneRepMax = weight;
                }


                if (!helperUtils.isMetric) {    //if data is imperial:
                    oneRepMax = oneRepMax * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }
                // The full time is moved to 22:59:59.999 local on the same day, and
                // then expressed as hours since the epoch. Every entry from one calendar day
                // therefore gets the same x value.
                long timeHoursLong;
                // Holding hours rather than milliseconds keeps x values far below 2^24, which a
                // float represents exactly; millisecond timestamps would lose precision when cast
                // to float.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(time));
                cal.set(Calendar.HOUR_OF_DAY, 22); //10pm
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                timeHoursLong = (cal.getTimeInMillis() / 1000 / 60 / 60);   // hours since epoch at 22:59:59.999 of that day

                float timeHours = (float) timeHoursLong;


                // Only the last point is compared, so entries from one day merge only when they
                // sit next to each other in the stored string. f() of that point is treated as
                // hours and turned back to milliseconds, and both times are formatted as local
                // yyyyMMdd for the comparison.
                if (yValsOneRM.size() == 0) {
                    yValsOneRM.add(new j_2(timeHours, oneRepMax));
                    yValsVol.add(new j_2(timeHours, weight * reps));
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                    formatter.setTimeZone(TimeZone.getDefault());

                    if (formatter.format(new Date(timeHoursLong * 60 * 60 * 1000)).equals(formatter.format(new Date((long) yValsOneRM.get(yValsOneRM.size() - 1).f() * 60 * 60 * 1000)))) {
                        if (yValsOneRM.get(yValsOneRM.size() - 1).c() < oneRepMax) {  //if current entry on same day has a higher record, update it.
                            yValsOneRM.get(yValsOneRM.size() - 1).e(oneRepMax);
                        }

                        // Same-day volume accumulates. For example, sets of 10 x 50 and 8 x 60
                        // give 500 + 480 = 980 on one point.
                        yValsVol.get(yValsVol.size() - 1).e(yValsVol.get(yValsVol.size() - 1).c() + (weight * reps));

                    } else {       //else add the new entry!
                        yValsOneRM.add(new j_2(timeHours, oneRepMax));
                        yValsVol.add(new j_2(timeHours, weight * reps));
                    }
                }

            }

            m1.a_2 xOneRMAxis = xAxisOneRM;
            m1.a_2 yOneRMAxis = leftAxisOneRM;
            m1.a_2 xVolAxis = xAxisOneRMvol;
            m1.a_2 yVolAxis = leftAxisOneRMvol;

            if (yValsOneRM.size() == 1) {
                xOneRMAxis.L(1, true);
                xOneRMAxis.I(24f);
                xVolAxis.L(1, true);
                xVolAxis.I(24f);
            } else {
                xOneRMAxis.I(24f);
                xVolAxis.I(24f);
            }

            //handles axis scaling
            int valueCount = yValsOneRM.size();
            // Scans both series in one loop, which relies on them having the same length; every
            // append above adds to both lists together.
            float oneRMminY = yValsOneRM.get(0).c();
            float oneRMmaxY = yValsOneRM.get(0).c();
            float volmin = yValsVol.get(0).c();
            float volmax = yValsVol.get(0).c();
            for (int q = 0; q < valueCount; q++) {
                if (yValsOneRM.get(q).c() < oneRMminY) {
                    oneRMminY = yValsOneRM.get(q).c();
                }
                if (yValsOneRM.get(q).c() > oneRMmaxY) {
                    oneRMmaxY = yValsOneRM.get(q).c();
                }
                if (yValsVol.get(q).c() < volmin) {
                    volmin = yValsVol.get(q).c();
                }
                if (yValsVol.get(q).c() > volmax) {
                    volmax = yValsVol.get(q).c();
                }
            }
            // With two or more points, an axis whose spread is under 30% of its maximum gets G set
            // to the minimum less half the spread, floored at 0. For 1RM values 100 and 120 the
            // spread is 20, 20/120 = 0.17, so G = 100 - 10 = 90. For values 10 and 100 the ratio
            // is 0.9, and G is left untouched.
            if (valueCount != 1) {
                float diffOneRM = oneRMmaxY - oneRMminY;
                float diffVol = volmax - volmin;
                if ((diffOneRM / oneRMmaxY) < 0.3) {      //if the 1RM gradient < 30%
                    float newMinY = oneRMminY - (diffOneRM * 0.5f);
                    if (newMinY < 0) {
                        yOneRMAxis.G = 0f;

                    } else {
                        yOneRMAxis.G = newMinY;
                    }

                }
                if ((diffVol / volmax) < 0.3) {      //if the volume gradient < 30%
                    float newMinY = volmin - (diffVol * 0.5f);
                    if (newMinY < 0) {
                        yVolAxis.G = 0f;
                    } else {
                        yVolAxis.G = newMinY;
                    }
                }
            }
            // Series labels carry the current weight unit, matching the conversion applied to the
            // values above.
            l_2 set1 = new l_2(yValsOneRM, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 set2 = new l_2(yValsVol, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            //configure chart:
            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);

            final int filledColour = androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark);

            set1.P0(filledColour);

            int filledColour2 = androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark);
            set2.P0(filledColour2);


            // Each chart gets its own data object holding a single series.
            final k_2 data = new k_2(set1);


            oneRM.setData(data);
            oneRM.setMaxVisibleValueCount(10);

            volume.setData(new k_2(set2));
            volume.setMaxVisibleValueCount(10);


            oneRM.invalidate();
            volume.invalidate();

        }
        // Each of the three tab buttons shows one layout, hides the other two, highlights itself
        // and resets the other two buttons' colour.
        infoBtn.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // Read again rather than reusing input, because input was cleared above for free users
        // while the history tab still shows their data.
        String stringSharedPref = helperUtils.getStringSharedPref(name, "n/a");

        String historyString = "";
        if (!(stringSharedPref.equals("n/a") | (stringSharedPref.equals("")))) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] allReps;
            allReps = stringSharedPref.split(";");
            // Reversed so the last stored entry is listed first.
            String[] reverseallReps = new String[allReps.length];

            //reverse array:
            for (int q = 0; q < allReps.length; q++) {
                reverseallReps[q] = allReps[allReps.length - 1 - q];
            }

            String previousDateString = "";
            String tab1 = getString(R.string.tab1);
            String tab2 = getString(R.string.tab2);

            // The first header uses the date of the first reversed entry. previousDateString
            // starts at that time, so the first loop pass does not emit a second header.
            String[] unitTokenised = reverseallReps[0].split(":");
            previousDateString = unitTokenised[0];


            historyString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>" + ">" + "&nbsp;&nbsp;" + "<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(previousDateString)) + "</u>" + "</b></big><br /><br />";

            // The guard lets entries with counter 0 through 119 through, so up to 120 set entries
            // are rendered. The count is per set, not per date.
            int showDatesLimit = 120;
            ArrayList<String> dailyEntries = new ArrayList<>();
            int counter = 0;
            // Entries are grouped by the text formatDateTimeReadable gives for each time. When
            // that text changes, the held sets are written out from the end of dailyEntries, which
            // restores stored order numbered from Set 1, and a new header follows. Example: stored
            // a:10:50;b:8:60;c:5:70, with a and b on one day, gives header c, Set 1 5 x 70, then
            // header b, Set 1 10 x 50, Set 2 8 x 60.
            for (int r = 0; r < reverseallReps.length; r++) {
                String newDateString = reverseallReps[r];
                if (counter < showDatesLimit) {
                    unitTokenised = newDateString.split(":");
                    // The unit label comes from the entry's own record if one exists, otherwise
                    // from the current setting. The weight is printed as stored, rounded by
                    // round3toString, with no conversion.
                    OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(unitTokenised[0]);
                    String weightUnit;
                    if (overallDataWFloat != null) {
                        if (overallDataWFloat.getMetric()) {    //if data is metric:
                            weightUnit = "kg";
                        } else {
                            weightUnit = "lb";
                        }
                    } else {
                        weightUnit = helperUtils.getWeightUnit();
                    }


                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(previousDateString)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(unitTokenised[0])))) {
                        for (int s = 0; s < dailyEntries.size(); s++) {
                            // Set numbers from 10 up use tab1 and lower ones tab2, so single-digit
                            // and double-digit numbers get different spacing strings.
                            if (s >= 9) {
                                historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (s + 1) + tab1 + dailyEntries.get(dailyEntries.size() - 1 - s);
                            } else {
                                historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (s + 1) + tab2 + dailyEntries.get(dailyEntries.size() - 1 - s);
                            }
                        }
                        dailyEntries.clear();
                        historyString = historyString + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>" + ">" + "&nbsp;&nbsp;" + "<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(unitTokenised[0])) + "</u>" + "</b></big><br /><br />";

                    }


                    dailyEntries.add("<big>" + unitTokenised[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(unitTokenised[2])) + "</big>" + " <small>" + weightUnit + "</small>" + "<br />");

                    previousDateString = unitTokenised[0];
                    counter++;
                }
            }

            // The final group is still held in dailyEntries after the loop and is written out the
            // same way.
            for (int t = 0; t < dailyEntries.size(); t++) {

                if (t >= 9) {
                    historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (t + 1) + tab1 + dailyEntries.get(dailyEntries.size() - 1 - t);
                } else {
                    historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (t + 1) + tab2 + dailyEntries.get(dailyEntries.size() - 1 - t);
                }
            }
            dailyEntries.clear();
            // The note appears only when there are more stored entries than the limit.
            if (reverseallReps.length > showDatesLimit) {
                historyString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "(Showing last " + showDatesLimit + " results)" + "<br />";
            }


        } else {
            //No workout found:
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyString = "<br /><br /><b>Exercise not completed.</b>" + "<br /><small>Come back when you've performed this exercise</small>.";

        }


        // The history is built as HTML, so Html.fromHtml renders the headers, spacing entities and
        // size tags.
        historyTV.setText(Html.fromHtml(historyString));


        final ImageView bgarrow = findViewById(R.id.backArrowIV);
        bgarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Info tab content: the GIF, the fixed texts, the difficulty icon, and two
        // related-exercise buttons that open other exercise screens with CLEAR_TOP and SINGLE_TOP.
        GifTextView selectedGifTextView = findViewById(R.id.droidonroidsgif);
        selectedGifTextView.setBackgroundResource(droidonroidsgif);
        ImageView diffiiconIV = findViewById(R.id.diffiicon);
        TextView insDetailsTV = findViewById(R.id.insdetails);


        TextView addDetailsTV = findViewById(R.id.adddetails);
        TextView mainNameTV = findViewById(R.id.mainname); // tv for main workout name
        mainNameTV.setText(mainname);
        TextView p1musclesTV = findViewById(R.id.primuscles);
        p1musclesTV.setText(primuscles);
        TextView s1musclesTV = findViewById(R.id.secmuscles);
        s1musclesTV.setText(secmuscles);
        ImageView relatedexercisebut1 = findViewById(R.id.relbutone);
        relatedexercisebut1.setBackgroundResource(R.drawable.subquadsnatch);
        relatedexercisebut1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Intent intent = new Intent(v.getContext(), wosnatch.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltextone = findViewById(R.id.reltextone);
        reltextone.setText("Snatch");
        ImageView relatedexercisebut2 = findViewById(R.id.relbuttwo);
        relatedexercisebut2.setBackgroundResource(R.drawable.sublatspullups);
        relatedexercisebut2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Intent intent = new Intent(v.getContext(), wopullup.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("Pullups");
        insDetailsTV.setText(insdetails);
        addDetailsTV.setText(adddetails);
        diffiiconIV.setImageResource(diffiicon);

        // Set before the add button gets its listener, because the dialog's adapters read this
        // field.
        context = this;
        ImageView addtoWObtn = findViewById(R.id.addtowobtn);
        addtoWObtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    /**
     * Each time the screen resumes, the main menu is set up with menuState 2, and free users get
     * an ad placed into adViewParentLayout.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adLayout);
        }
    }
}
