/*
 * Shows one exercise's detail screen: instructions, muscle groups, a logged-set history, and two
 * line charts built from the same history. The history is read from a shared preference keyed by
 * the exercise name, as ';'-separated entries of 'time:reps:weight'. onCreate parses that string
 * once for the charts and again for the history text. Free users get upgrade buttons, hidden
 * charts and ads instead of the charts. A dialog lets the user pick a custom workout and append
 * this exercise with a list of sets; the chosen workout name is kept in a field between the
 * dialog's click handlers.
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

import androidx.annotation.NonNull;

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

public class wobentoverrow extends androidx.appcompat.app.AppCompatActivity
{
    /**
     * Used as the display title, as the shared-preference key for history, and as the lookup key
     * in helperUtils.maintitle when saving to a workout, so all three must match exactly.
     */
    final private String mainname = "Bent Over Row";
    final private String primuscles = "Lats, Middle Back";
    final private String secmuscles = "Shoulders, Biceps, Forearms";
    final private String insdetails = "1. Grab the barbell with hands placed at about shoulder width apart. Have your palms facing down.\n\n2. Create a small bend in your knees and bring your torso forward, keep your back straight. The barbell should be hanging directly in front of you with your hands at right angles to the floor.\n\n3. Now exhale as you bring the barbell up to your stomach. Remember to keep the elbows close to your body and squeeze your back muscles.\n\n4. Breath in as you slowly lower the barbell back down.\n\n5. Repeat for the required number of repetitions.";
    final private String adddetails = "You can also perform this exercise with your palms facing you.\n\nKeep your back stationary during this exercise.";
    /**
     * Drawable resource IDs: the difficulty badge, and the animation shown both on the page and in
     * the add-to-workout editor.
     */
    final private int diffiicon = R.drawable.easydif;
    final private int droidonroidsgif = R.drawable.sublatsbentoverrowgif;
    /**
     * Name of the custom workout picked in the dialog's first step; set by the list click handler
     * and read later by the save handler.
     */
    private String woname;
    /**
     * Adapter for the set editor; created on each workout pick, and the add-set handler notifies
     * it, so it must exist before layout2 is shown.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Set to this activity at the end of onCreate, before the add button can be tapped; the
     * dialog's list adapters are built with it.
     */
    private Activity context;

    /**
     * Opens a dialog with two steps that share one Dialog: layout lists the custom workouts, and
     * picking one swaps the content to layout2, a set editor for this exercise. The sets, reps and
     * weight lists are shared by the editor adapter and the add-set and save handlers, and grow
     * one row at a time. Save joins reps and weights into ';'-separated strings, adds the exercise
     * to the chosen workout, writes the workouts to file and dismisses. Close and cancel dismiss
     * without saving anything.
     */
    @SuppressLint("InflateParams")
    private void showAddExerciseToWorkoutDialog(@NonNull final Context ctx)
    {
        final LayoutInflater inflater = LayoutInflater.from(ctx);
        final View layout = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only workouts whose difficulty is exactly "Custom" can take new exercises; built-in
        // workouts are left out.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for(final String title: MainWorkouts.workoutsMap.keySet()) {
            if(MainWorkouts.workoutsMap.get(title).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(title);
            }
        }

        final Button closeBtn = layout.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = layout.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseToWoListView = layout.findViewById(R.id.exercisetowolistv);

        //exercise program editor
        @SuppressLint("InflateParams") final View layout2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTv = layout2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // The editor starts with one blank set ("#", 0 reps, 0.0 weight), so a save with no edits
        // still stores one set. The three lists stay index-aligned.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);
        final TextView workoutnametextview = layout2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = layout2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = layout2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = layout2.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = layout2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = layout2.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = layout2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = layout2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = layout2.findViewById(R.id.supersetEditText);


        final exercisetoworkoutlistadapter list = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exerciseToWoListView.setAdapter(list);

        // With no custom workouts the list is empty, and the helper text stays visible in its
        // place.
        if(mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exerciseToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final @NonNull View view, final int position, final long id) {
                // Free users stop here once the workout holds 12 or more exercises: the upgrade
                // dialog shows, the event is logged, and the editor never opens.
                woname = mycworkoutlist.get(position);
                if(!helperUtils.isPro) {
                    final int limit = 12;
                    if(MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= limit) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of " + limit + " exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, limit);
                        return;
                     }
                }
                // The ".custom" suffix on the stored key is hidden from the title shown to the
                // user.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);
                // A new adapter is built on each pick, but it wraps the same three lists, so sets
                // typed before a different workout was picked are carried over.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Replacing the content view on the open dialog moves to the editor step without a
                // second dialog.
                dialog.setContentView(layout2);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The trailing-separator trims below need the reps and weight lists to be
                // non-empty as well; the add-set handler grows all three together.
                if(editSets.size() != 0) {
                    String intreps = "";
                    String weightarray = "";
                    // Example: reps [8, 10] become "8;10;", trimmed to "8;10"; weights [20.0,
                    // 22.5] become "20.0;22.5".
                    for(int x = 0; x < editReps.size(); x++) {
                        intreps = intreps + editReps.get(x) + ";";
                    }
                    intreps = intreps.substring(0, intreps.length() - 1);

                    for(int x = 0; x < editWeight.size(); x++) {
                        weightarray = weightarray + editWeight.get(x) + ";";
                    }
                    weightarray = weightarray.substring(0, weightarray.length() - 1);

                    // Without the checkbox ticked the superset name stays null, even when the text
                    // box still holds text.
                    String supersetnameinput = null;
                    if(supersetcheckbox.isChecked()) {
                        supersetnameinput = supersetEditText.getText().toString();
                    }

                    // Linear search for this exercise's index in helperUtils.maintitle. It is used
                    // to pick the matching image and class. If the name is absent the index stays
                    // 0, so the first entry's image and class are stored.
                    int mainexpos = 0;
                    for(int x = 0; x < helperUtils.maintitle.length; x++) {
                        if(helperUtils.maintitle[x].equals(mainname)) {
                            mainexpos = x;
                            break;
                        }
                    }
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), intreps, weightarray, helperUtils.imgid[mainexpos], helperUtils.exerciseClass[mainexpos], null, null, supersetnameinput);
                    // The workout list adapter is refreshed only when it exists. The map is then
                    // written to file so the new exercise lasts beyond this session.
                    if(MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), intreps, weightarray, supersetnameinput);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
                else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Appends a blank row to all three lists at once, keeping their indices aligned
                // for the editor and for the save.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard after adding a row. Any exception from the input service
                // is ignored, so the new row is kept either way.
                try {
                    final InputMethodManager inputManager = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(
                            v.getWindowToken(),
                            0
                    );
                }
                catch (Exception ignored) { }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Unchecking also clears the text, so re-checking starts with an empty superset
                // name.
                if(isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }
                else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Builds the whole screen. It picks the pro or free layout, sets up both charts the same way,
     * and turns the stored history into per-day chart points. It renders the history as HTML text,
     * then wires the tab buttons, the related exercises, the static texts and the add-to-workout
     * button. Free users have the history string cleared before parsing, so no chart data is built
     * and both charts are hidden.
     */
    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two layouts must share the view IDs looked up below. The upgrade buttons are looked
        // up only for free users.
        if(helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        }
        else {
            setContentView(R.layout.wogroupfree);
        }


        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTV = findViewById(R.id.historyTV);
        final LineChart oneRMChart = findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = findViewById(R.id.volumeGraph);
        // Both charts use touch and drag highlighting and show red placeholder text until data is
        // set.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);

        final h_2 xAxisA = oneRMChart.getXAxis();
        xAxisA.N(3f);
        xAxisA.M(3f);
        xAxisA.S(h_2.a_2.BOTTOM);
        xAxisA.i(10f);
        xAxisA.G(true);
        xAxisA.H(false);
        xAxisA.h(Color.rgb(155, 92, 156));
        xAxisA.F(true);
        // Chart x values are hours since the epoch, as computed below; the formatter turns them
        // back into milliseconds and shows day and short month in the default time zone.
        xAxisA.O(new o1.d_2() {
            @Override
            public String getFormattedValue(final float value, final m1.a_2 axis) {
                final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });

        final i_2 leftAxis = oneRMChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0.0f);
        leftAxis.j(0.0f);
        leftAxis.h(Color.rgb(155, 92, 116));

        // Only the left axis is kept on each chart.
        oneRMChart.getAxisRight().g(false);

        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        final h_2 xAxisB = volumeChart.getXAxis();
        xAxisB.N(3f);
        xAxisB.M(3f);
        xAxisB.S(h_2.a_2.BOTTOM);
        xAxisB.i(10f);
        xAxisB.G(true);
        xAxisB.H(false);
        xAxisB.h(Color.rgb(155, 92, 156));
        xAxisB.F(true);
        xAxisB.O(new o1.d_2() {
            @Override
            public String getFormattedValue(final float value, final m1.a_2 axis) {
                final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });

        final i_2 leftAxisB = volumeChart.getAxisLeft();
        leftAxisB.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisB.H(true);
        leftAxisB.J(true);
        leftAxisB.E(0.0f);
        leftAxisB.j(0.0f);
        leftAxisB.h(Color.rgb(155, 92, 116));

        volumeChart.getAxisRight().g(false);

        final ArrayList<j_2> oneRM = new ArrayList<>();
        final ArrayList<j_2> volume = new ArrayList<>();
        // Stored history has the form "time:reps:weight;time:reps:weight", with time in epoch
        // milliseconds; "n/a" means nothing was ever logged.
        String historystring = "";
        historystring = helperUtils.getStringSharedPref(mainname, "n/a");
        if(!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Intent intent = new Intent(v.getContext(), me.elravia.health.elravia.BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Intent intent = new Intent(v.getContext(), me.elravia.health.elravia.BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            // Emptying the string skips the parsing block below, so free users never get chart
            // data.
            historystring = "";
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
        }
        // Each entry must hold three ':'-separated numeric fields, or parsing throws.
        if(!(historystring.equals("n/a")|historystring.equals(""))) {
            final String[] dateset = historystring.split(";");
            for (final String s : dateset) {
                final String[] readstatus = s.split(":");
                Long datetime = Long.valueOf(readstatus[0]);
                int reps = Integer.valueOf(readstatus[1]);
                Float weight = Float.valueOf(readstatus[2]);

                Float weightC;
                // Unit handling uses the metric flag stored for that workout time when a record
                // exists, and the user's current setting when none does. A non-metric weight is
                // divided by helperUtils.metricConversion before the estimate.
                final OverallDataWFloat overAllWFloatRef = MainWorkouts.overAllWFloat.get(readstatus[0]);
                if(overAllWFloatRef != null) {
                    if(!overAllWFloatRef.getMetric()) {
                        weightC = weight / helperUtils.metricConversion;
                    }
                    else {
                        weightC = weight;
                    }
                }
                else {
                    if(!helperUtils.isMetric) {
                        weightC = weight / helperUtils.metricConversion;
                    }
                    else {
                        weightC = weight;
                    }
                }

                //epley formula
                float oneRep;
                // Example: 100 with 10 reps gives 100 × (1 + 10/30) ≈ 133.3. A single rep is the
                // weight itself, and zero reps give 0.
                if(reps > 1) {
                    oneRep = weightC * (1 + ((float) reps / 30));
                } else if(reps == 1) {
                    oneRep = weightC;
                }
                else {
                    oneRep = 0;
                }

                if(!helperUtils.isMetric) {
                    //convert back to the user's unit
                    oneRep = oneRep * helperUtils.metricConversion;
                    weightC = weightC * helperUtils.metricConversion;
                }

                // Each entry is moved to a fixed time late on its own local day, then reduced to
                // whole hours. All entries from one day therefore share one x value.
                final Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(datetime));

                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                long currentDateOnlyMs;
                currentDateOnlyMs = c.getTimeInMillis();
                // Example: 86,400,000 ms divides down to 24 hours.
                currentDateOnlyMs = currentDateOnlyMs / 1000 / 60 / 60;

                // Points are merged only with the last one, so same-day entries combine only when
                // they are next to each other in the stored order.
                final int lastvalue = oneRM.size();
                if(oneRM.size() == 0) {
                    oneRM.add(new j_2(currentDateOnlyMs, oneRep));
                    volume.add(new j_2(currentDateOnlyMs, weightC * reps));
                } else {
                    // Both x values are turned back to milliseconds and formatted as yyyyMMdd, so
                    // entries are compared by local calendar day.
                    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    dateFormat.setTimeZone(TimeZone.getDefault());
                    final String currentdate = dateFormat.format(new Date(currentDateOnlyMs*1000*60*60));
                    final String lastdate = dateFormat.format(new Date((long) oneRM.get(lastvalue - 1).f()*1000*60*60));
                    // On the same day the larger one-rep estimate is kept, and the day's volume
                    // grows by weight × reps. Example: two sets of 100 × 5 give volume 1000.
                    if(currentdate.equals(lastdate)) {
                        if(oneRM.get(lastvalue - 1).c() < oneRep) {
                            oneRM.get(lastvalue - 1).e(oneRep);
                        }
                        volume.get(lastvalue - 1).e(volume.get(lastvalue - 1).c() + weightC * reps);
                    }
                    else {
                        oneRM.add(new j_2(currentDateOnlyMs, oneRep));
                        volume.add(new j_2(currentDateOnlyMs, weightC*reps));
                    }
                }
            }


            //only one day of data: show a single x-axis label
            if(oneRM.size() == 1) {
                xAxisA.L(1, true);
                xAxisA.I(24f);

                xAxisB.L(1, true);
                xAxisB.I(24f);
            }
            else {
                xAxisA.I(24f);
                xAxisB.I(24f);
            }

            // The minimum and maximum over all days start from the first point and are refined in
            // one pass over both series.
            int amount = oneRM.size();
            float minoneRM = oneRM.get(0).c();
            float maxoneRM = oneRM.get(0).c();
            float minvolume = volume.get(0).c();
            float maxvolume = volume.get(0).c();

            for(int x = 0; x < amount; x++) {
                if(oneRM.get(x).c() < minoneRM) {
                    minoneRM = oneRM.get(x).c();
                }
                if(oneRM.get(x).c() > maxoneRM) {
                    maxoneRM = oneRM.get(x).c();
                }
                if(volume.get(x).c() < minvolume) {
                    minvolume = volume.get(x).c();
                }
                if(volume.get(x).c() > maxvolume) {
                    maxvolume = volume.get(x).c();
                }
            }
            // A single day leaves both axes as they are.
            if(amount == 1) {
                //do nothing
            } else {
                // When the spread is under 30% of the maximum, the axis floor moves down to half a
                // spread below the minimum, and never below 0. Example: min 90, max 100 gives
                // spread 10, ratio 0.1, floor 85. If the maximum is 0 the ratio is NaN, the
                // comparison fails, and the floor is left unchanged.
                float onerm = maxoneRM - minoneRM;
                float volumediff = maxvolume - minvolume;
                float onermval = onerm/maxoneRM;
                float volumeval = volumediff/maxvolume;

                if(onermval < 0.3) {
                    float newyaxis = minoneRM - (onerm * 0.5f);
                    if(newyaxis < 0) {
                        leftAxis.G = 0;
                    } else {
                        leftAxis.G = newyaxis;
                    }
                }

                if(volumeval < 0.3) {
                    float newyaxis = minvolume - (volumediff * 0.5f);
                    if(newyaxis < 0) {
                        leftAxisB.G = 0;
                    } else {
                        leftAxisB.G = newyaxis;
                    }
                }
            }

            // The legend labels carry the user's current weight unit, matching the conversion
            // applied above.
            final l_2 set1 = new l_2(oneRM, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            final l_2 set2 = new l_2(volume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);
            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object with one series; invalidate redraws with the new
            // data.
            final k_2 data = new k_2(set1);
            oneRMChart.setData(data);
            oneRMChart.setMaxVisibleValueCount(10);


            final k_2 dataB = new k_2(set2);
            volumeChart.setData(dataB);
            volumeChart.setMaxVisibleValueCount(10);

            oneRMChart.invalidate();
            volumeChart.invalidate();
        }

        // The three tab buttons each show one panel, hide the other two, and highlight themselves
        // with the darker blue.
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

        // The history is read again for the text panel, even for free users, since only the chart
        // copy was cleared.
        String shytext;
        shytext = helperUtils.getStringSharedPref(mainname, "n/a");
        if(shytext.equals("n/a")|shytext.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            shytext = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Entries are reversed so the newest comes first. The first entry's date opens the
            // text, so the loop makes no extra header on its first pass.
            final String[] a = shytext.split(";");

            String[] a_rev_temp = new String[a.length];

            for (int i = 0; i < a.length; i++) {
                a_rev_temp[i] = a[a.length - 1 - i];
            }
            String[] a_rev_final = new String[a_rev_temp.length];
            int a_rev_final_count = 0;

            String[] _new = a_rev_temp[0].split(":");
            String lastdate = _new[0];
            shytext = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)) + "</u></b></big><br /><br />";

            final ArrayList<String> reps = new ArrayList<>();
            // At most 120 entries are rendered. Entries with the same readable date are buffered
            // in reps, and when the date changes the buffer is written out under the previous
            // header before the new header is added.
            for(int x = 0; x < a_rev_temp.length; x++) {
                if(a_rev_final_count >= 120) {
                    break;
                }
                a_rev_final[x] = a_rev_temp[x];
                a_rev_final_count++;
                _new = a_rev_final[x].split(":");

                String woweight;
                // The unit label comes from that workout's stored metric flag when a record
                // exists, and from the current setting otherwise. The weight itself is shown as
                // stored, rounded by round3toString.
                final OverallDataWFloat overAllWFloatRef = MainWorkouts.overAllWFloat.get(_new[0]);
                if(overAllWFloatRef != null) {
                    if(overAllWFloatRef.getMetric()) {
                        woweight = "kg";
                    }
                    else {
                        woweight = "lb";
                    }
                }
                else {
                    woweight = helperUtils.getWeightUnit();
                }

                final String fixeddateformat = helperUtils.formatDateTimeReadable(Long.valueOf(_new[0]));

                if(!helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)).equals(fixeddateformat)) {
                    final int amount = reps.size();
                    // The buffer holds newest-first entries, so reading it from the end numbers
                    // the day's sets oldest first. Set 10 and above use the tab1 string instead of
                    // tab2.
                    for(int y = 0; y < amount; y++) {
                        if(y >= 9) {
                            shytext = shytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + getString(R.string.tab1) + reps.get(reps.size() - 1 - y);
                        }
                        else {
                            shytext = shytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + getString(R.string.tab2) + reps.get(reps.size() - 1 - y);
                        }
                    }
                    reps.clear();
                    shytext = shytext + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + fixeddateformat + "</u></b></big><br /><br />";
                }
                reps.add("<big>" + _new[1] + "</big> x <big>" + helperUtils.round3toString(Double.parseDouble(_new[2])) + "</big> <small>" + woweight + "</small><br />");

                lastdate = _new[0];
            }
            // The last day's buffered sets are written after the loop, since no later date change
            // flushes them.
            int reps_size = reps.size();
            for(int y = 0; y < reps_size; y++) {
                if(y >= 9) {
                    shytext = shytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + getString(R.string.tab1) + reps.get(reps.size() - 1 - y);
                }
                else {
                    shytext = shytext + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + getString(R.string.tab2) + reps.get(reps.size() - 1 - y);
                }
            }
            reps.clear();
            // The note appears only when entries were cut off by the 120 limit.
            if(a_rev_final_count < a_rev_temp.length) {
                shytext = shytext + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        historyTV.setText(Html.fromHtml(shytext));

        final ImageView backarrow = findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });


        ((GifTextView)findViewById(R.id.droidonroidsgif)).setBackgroundResource(droidonroidsgif);

        final ImageView diff = findViewById(R.id.diffiicon);
        TextView insdet = findViewById(R.id.insdetails);
        TextView adddet = findViewById(R.id.adddetails);

        ((TextView)findViewById(R.id.mainname)).setText(mainname);
        ((TextView)findViewById(R.id.primuscles)).setText(primuscles);
        ((TextView)findViewById(R.id.secmuscles)).setText(secmuscles);

        // Each related-exercise tile opens its activity with CLEAR_TOP and SINGLE_TOP, so an
        // instance already in the back stack is brought forward rather than stacked again.
        final ImageView relatedone = findViewById(R.id.relbutone);
        relatedone.setBackgroundResource(R.drawable.sublatsweightedpullups);
        relatedone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(v.getContext(), woweightedpullups.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        ((TextView)findViewById(R.id.reltextone)).setText("Weighted Pullups");
        final ImageView relatedtwo = findViewById(R.id.relbuttwo);
        relatedtwo.setBackgroundResource(R.drawable.sublatsseatedrow);
        relatedtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(v.getContext(), woseatedrow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        ((TextView)findViewById(R.id.reltexttwo)).setText("Seated Row");

        insdet.setText(insdetails);
        adddet.setText(adddetails);
        diff.setImageResource(diffiicon);
        // The field must be set before the add button can open the dialog, whose adapters use it.
        context = this;

        ((ImageView)findViewById(R.id.addtowobtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Runs on every resume. It records this screen's menu state, rebuilds the main menu, and
     * places an ad in its container for free users only.
     */
    @Override
    protected void onPostResume()
    {
        super.onPostResume();

        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if(!helperUtils.isPro) {
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)getApplication()).placeAd(adViewParentLayout);
        }
    }
}
