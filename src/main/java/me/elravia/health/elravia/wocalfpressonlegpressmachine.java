/*
 * Activity screen for one exercise: it shows static instructions, muscles and an animated demo,
 * two related-exercise links, a per-exercise history and two progress charts, and a dialog that
 * appends the exercise to a custom workout. The charts and the history both parse the same
 * shared-preference string, keyed by the exercise name and made of ';'-separated
 * 'date:reps:weight' records. The charts fold records into one point per local calendar day, while
 * the history groups them under readable date headings with the last stored record first. Free
 * users get a different layout, hidden charts, upgrade buttons, a 12-exercise cap per custom
 * workout and a placeAd call on each resume. The add dialog depends on state shared across its
 * listeners (woname, editExerciseListAdapter and three parallel set lists), and on context being
 * assigned in onCreate before the dialog can open.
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wocalfpressonlegpressmachine extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Activity passed as the Context to both list adapters in the dialog; onCreate assigns it just
     * before the add-to-workout button gets its listener, so it is set whenever the dialog can
     * open.
     */
    private Activity context;
    /**
     * Created anew each time a workout is picked in the dialog; the add-set button calls
     * notifyDataSetChanged on it, which works because that button lives in the second dialog view,
     * reachable only after a pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key into MainWorkouts.workoutsMap of the custom workout picked in the dialog; the save
     * listener reads it, so the item click must set it first.
     */
    private String woname;
    /**
     * Serves as the shared-preference key for this exercise's logged sets and as the title
     * searched for in helperUtils.maintitle when saving.
     */
    private final String mainname = "Calf Press On Leg Press Machine";
    private final String primuscles = "Calves";
    private final String secmuscles = "";
    private final String insdetails = "1. Use a leg press machine. Place your feet on the platform at shoulder width apart.\n\n" +
            "2. Press on the platform all the way up until your legs are fully extended. Do not lock your knees.\n\n" +
            "3. Press on the platform by raising your heels as you extend your ankles as high as possible and " +
            "flexing your calf.\n\n" +
            "4. Hold the position for a second before you start to go back down.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "You may perform this exercise one leg at a time.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subcalvescalfpressonthelegpressmachinegif;

    /**
     * Builds a two-stage dialog: the first view lists custom workouts, and picking one swaps the
     * dialog's content to a second view where sets, reps, weights and an optional superset are
     * edited before saving. The three set lists are created here, captured by the listeners and
     * shared with the edit adapter, so every added set has to touch all three at the same index.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        final View promptView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);

        // requestFeature has to run before setContentView, because Android throws if a window
        // feature is requested after content is set, so these steps cannot be reordered.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(promptView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is exactly "Custom" are offered. The list follows the
        // map's key iteration order, and the click handler uses the clicked position as an index
        // into it.
        for (String workoutname : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(workoutname).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(workoutname);
            }
        }

        final Button closeBtn = (Button) promptView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) promptView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) promptView.findViewById(R.id.exercisetowolistv);

        // The second view is inflated now but becomes the dialog's content only after a workout is
        // picked; its widgets are looked up in advance so the listeners below already hold them.
        final View layoutpart2 = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = (TextView) layoutpart2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // generate 1 set exercise
        final ArrayList<String> editSets = new ArrayList<>();
        // Parallel lists with one slot per set, seeded with a single empty set: "#" label, 0 reps,
        // 0 weight. The save handler joins reps and weights by index and passes editSets.size() as
        // the set count, so the three must keep equal lengths.
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview;
        final GifTextView exerciseIV;
        final TextView exerciseNametv;
        final ListView exercisetowoListView;
        final Button cancelEditAddExerciseBtn;
        final Button editAddSetBtn;
        final Button saveEditExerciseBtn;
        final CheckBox supersetcheckbox;
        final EditText supersetEditText;

        workoutnametextview = (TextView) layoutpart2.findViewById(R.id.workoutnametextview);
        exerciseIV = (GifTextView) layoutpart2.findViewById(R.id.exerciseIV);
        exerciseNametv = (TextView) layoutpart2.findViewById(R.id.exerciseNametv);
        exercisetowoListView = (ListView) layoutpart2.findViewById(R.id.exercisetowoListView);

        cancelEditAddExerciseBtn = (Button) layoutpart2.findViewById(R.id.cancelEditAddExerciseBtn);
        editAddSetBtn = (Button) layoutpart2.findViewById(R.id.editAddSetBtn);

        // save the exercise to the chosen workout
        saveEditExerciseBtn = (Button) layoutpart2.findViewById(R.id.saveEditExerciseBtn);
        supersetcheckbox = (CheckBox) layoutpart2.findViewById(R.id.supersetcheckbox);
        supersetEditText = (EditText) layoutpart2.findViewById(R.id.supersetEditText);

        // Uses the context field set in onCreate rather than the ctx parameter.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context,
                R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // With no custom workouts the helper text is shown in place of an empty list; INVISIBLE
        // keeps its space reserved when it is hidden.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View itemView, int position, long id) {
                // woname is overwritten before the limit check, so a refused pick still changes
                // it; saving cannot follow a refusal, though, because the content is not swapped.
                woname = mycworkoutlist.get(position);
                // Free users cannot add to a workout that already holds 12 or more exercises. For
                // example, a workout with 12 exercises is refused and the dialog stays on the
                // list, while one with 11 continues.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(itemView.getContext(), "Upgrade To Pro.",
                            "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }
                // Strips ".custom" from the stored key for display only; woname and the adapter
                // still receive the full key.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subcalvescalfpressonthelegpressmachinegif);
                exerciseNametv.setText("Calf Press On Leg Press Machine");

                // A fresh adapter for each pick, bound to the shared set lists and the picked
                // workout key; it replaces any adapter left from an earlier pick.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter
                        , mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Replacing the content drops the workout list. Cancel and close both dismiss the
                // dialog rather than returning to the list.
                dialog.setContentView(layoutpart2);
            }
        };

        exercisetowolistv.setOnItemClickListener(itemClickListener);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guards the joins below: with no sets, trimming the trailing separator would call
                // substring(0, -1) and throw.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }
                StringBuilder editRepsStr = new StringBuilder();
                StringBuilder editWeightStr = new StringBuilder();
                String superset = null;
                int mainnameindex = 0;

                // Joins values with ';'. For example, reps [8, 10, 12] give "8;10;12;", and the
                // trim below leaves "8;10;12".
                for (int i = 0; i < editReps.size(); i++) {
                    editRepsStr.append(editReps.get(i)).append(";");
                }

                // remove last ;
                editRepsStr = new StringBuilder(editRepsStr.substring(0, editRepsStr.length() - 1));

                // Floats are appended in Float.toString form, so weights [20, 22.5] become
                // "20.0;22.5" after the trim.
                for (int i = 0; i < editWeight.size(); i++) {
                    editWeightStr.append(editWeight.get(i)).append(";");
                }

                // remove last ;
                editWeightStr = new StringBuilder(editWeightStr.substring(0, editWeightStr.length() - 1));

                // superset stays null unless the box is checked; a checked box with empty text
                // stores an empty string.
                if (supersetcheckbox.isChecked()) {
                    superset = supersetEditText.getText().toString();
                }

                // Finds this exercise's position in helperUtils.maintitle to pick its entries from
                // the parallel arrays imgid and exerciseClass; if the name is absent, index 0 is
                // used.
                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals(mainname)) {
                        mainnameindex = i;
                        break;
                    }
                }

                // Updates the in-memory workout first, so the refresh, the file save and the
                // logging that follow all see the new exercise.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size()
                        , editRepsStr.toString(), editWeightStr.toString(), helperUtils.imgid[mainnameindex]
                        , helperUtils.exerciseClass[mainnameindex], null, null, superset);
                // The refresh happens only when MainWorkouts.mcwl has been set.
                if (MainWorkouts.mcwl != null) {
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }
                helperUtils.saveWorkoutsMapToFile(ctx);
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(),
                        editRepsStr.toString(), editWeightStr.toString(), superset);
                dialog.dismiss();
                helperUtils.showCustomMessage(ctx, "Added To Workout!");
            }
        });

        // add 1 more set to the exercise and hide the keyboard
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one empty set to all three lists together so they keep the same length,
                // then redraws the rows.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);

                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort: any exception is swallowed, and the set has
                // already been added by then.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        // edit superset display
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking also clears the text, so a later check starts empty; the save handler
                // reads the text only while the box is checked.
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

    /**
     * Picks the pro or free layout, sets up both charts the same way, fills them and the history
     * text from the logged-set string, and then wires the tab buttons, related-exercise links and
     * add-to-workout button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        TextView historyTV = (TextView) findViewById(R.id.historyTV);
        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts get the same setup; the no-data message stays on screen when setData is
        // never reached, which is the case for free users and for an empty log.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 oneRMGraph_xAxis = oneRMGraph.getXAxis();
        oneRMGraph_xAxis.N(3f);
        oneRMGraph_xAxis.M(3f);
        oneRMGraph_xAxis.S(h_2.a_2.BOTTOM);
        oneRMGraph_xAxis.i(10f);
        oneRMGraph_xAxis.G(true);
        oneRMGraph_xAxis.H(false);
        oneRMGraph_xAxis.h(Color.rgb(155, 92, 156));
        oneRMGraph_xAxis.F(true);
        // X values are hours since the epoch, matching datehr below. The formatter turns them back
        // into milliseconds and prints day and short month in the default zone; for example,
        // 480000 hours become 1,728,000,000,000 ms.
        oneRMGraph_xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long msvalue = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(msvalue));
            }
        });
        i_2 oneRMGraph_lAxis = oneRMGraph.getAxisLeft();
        oneRMGraph_lAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMGraph_lAxis.H(true);
        oneRMGraph_lAxis.J(true);
        oneRMGraph_lAxis.E(0f);
        oneRMGraph_lAxis.j(0f);
        oneRMGraph_lAxis.h(Color.rgb(155, 92, 116));
        i_2 oneRMGraph_rAxis = oneRMGraph.getAxisRight();
        oneRMGraph_rAxis.g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 volumeGraph_xAxis = volumeGraph.getXAxis();
        volumeGraph_xAxis.N(3f);
        volumeGraph_xAxis.M(3f);
        volumeGraph_xAxis.S(h_2.a_2.BOTTOM);
        volumeGraph_xAxis.i(10f);
        volumeGraph_xAxis.G(true);
        volumeGraph_xAxis.H(false);
        volumeGraph_xAxis.h(Color.rgb(155, 92, 156));
        volumeGraph_xAxis.F(true);
        // Same hour-based formatter as the 1RM axis; both have to stay in step with how datehr is
        // computed below.
        volumeGraph_xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long msvalue = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(msvalue));
            }
        });
        i_2 volumeGraph_lAxis = volumeGraph.getAxisLeft();
        volumeGraph_lAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeGraph_lAxis.H(true);
        volumeGraph_lAxis.J(true);
        volumeGraph_lAxis.E(0f);
        volumeGraph_lAxis.j(0f);
        volumeGraph_lAxis.h(Color.rgb(155, 92, 116));
        i_2 volumeGraph_rAxis = volumeGraph.getAxisRight();
        volumeGraph_rAxis.g(false);

        ArrayList<j_2> oneRMentries = new ArrayList<>();
        ArrayList<j_2> volumeentries = new ArrayList<>();
        // Logged sets for this exercise as ';'-separated 'date:reps:weight' records, with the date
        // in epoch milliseconds; "n/a" means nothing has been stored.
        String chartDataStr = helperUtils.getStringSharedPref(mainname, "n/a");

        // For free users the data string is blanked, so the parsing block below is skipped and
        // both charts stay hidden; the upgrade buttons are looked up only in this branch.
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a purchase screen already in the task and
                    // closes anything above it, instead of stacking a new one.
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
            chartDataStr = "";
            oneRMGraph.setVisibility(View.INVISIBLE);
            volumeGraph.setVisibility(View.INVISIBLE);
        }

        // The non-short-circuit | evaluates both tests but gives the same result as ||; both "n/a"
        // and "" skip charting.
        if (!(chartDataStr.equals("n/a") | chartDataStr.equals(""))) {

            String[] chartDataArray = chartDataStr.split(";");

            // Each record yields one 1RM value and one volume value. A record on the same local
            // day as the last point is merged into that point, so there is one point per day only
            // when records arrive in date order.
            for (String chartDataArray1 : chartDataArray) {
                String[] itemdetails = chartDataArray1.split(":");
                Long date = Long.valueOf(itemdetails[0]);
                int reps = Integer.valueOf(itemdetails[1]);
                Float weight = Float.valueOf(itemdetails[2]);
                // An entry in MainWorkouts.overAllWFloat, keyed by the raw date string, tells
                // which unit the record was logged in; without one, the current isMetric setting
                // is assumed.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(itemdetails[0]);
                if (overallDataWFloat != null) {
                    // Records flagged non-metric are divided by metricConversion, and for a
                    // non-metric display everything is multiplied back below. A record already in
                    // the display's own system therefore ends unchanged, and one from the other
                    // system is converted.
                    if (!overallDataWFloat.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }
                // For example, 100 x 10 reps gives 100 x (1 + 10/30) ≈ 133.3, one rep gives the
                // weight itself, and zero reps give 0. The float cast keeps reps/30 from
                // truncating to 0 for fewer than 30 reps.
                Float max1RM = 0f;
                if (reps > 1) {
                    max1RM = weight * (1 + ((float) reps / 30));
                } else if (reps == 1) {
                    max1RM = weight;
                }
                // The 1RM is computed before the scaling, but because the formula is linear,
                // scaling first would give the same value.
                if (!helperUtils.isMetric) {
                    max1RM = max1RM * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                long datehr;

                // Pins every record to 22:59:59.999 local time on its own day, so all records of
                // one day share one hour value.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(date));
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);

                // Converts milliseconds to whole hours by truncating division; 22:59:59.999 lands
                // on the 22:00 hour, which keeps the point inside the same local day when it is
                // converted back.
                datehr = (c.getTimeInMillis() / 1000) / 60 / 60;

                int oneRMSize = oneRMentries.size();
                // The first record always starts both lists; later records compare calendar days
                // as yyyyMMdd strings in the default zone.
                if (oneRMentries.size() == 0) {
                    oneRMentries.add(new j_2(datehr, max1RM));
                    volumeentries.add(new j_2(datehr, (weight * reps)));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    String newdatestr = sdf.format(new Date(datehr * 60 * 60 * 1000));
                    // Rebuilds the previous point's day by multiplying the value f() returns by
                    // 3,600,000 ms per hour, the same step applied to the new record, so the two
                    // strings compare like for like.
                    String olddatestr = sdf.format(new Date((long) oneRMentries.get(oneRMSize - 1).f() * 60 * 60 * 1000));
                    // On the same day, the point's 1RM is raised only if this estimate is higher,
                    // and this record's weight x reps is added to the day's volume; for example,
                    // 50x10 and 60x8 give 500 + 480 = 980. Both lists are indexed with oneRMSize -
                    // 1, which relies on them growing together.
                    if (newdatestr.equals(olddatestr)) {
                        if (oneRMentries.get(oneRMSize - 1).c() < max1RM) {
                            oneRMentries.get(oneRMSize - 1).e(max1RM);
                        }
                        volumeentries.get(oneRMSize - 1).e(volumeentries.get(oneRMSize - 1).c() + (weight * (float) reps));
                    } else {
                        oneRMentries.add(new j_2(datehr, max1RM));
                        volumeentries.add(new j_2(datehr, (weight * (float) reps)));
                    }
                }
            }

            // The axis setup differs only for a single point, where L(1, true) is also applied;
            // I(24f) is set in both branches.
            if (oneRMentries.size() == 1) {
                oneRMGraph_xAxis.L(1, true);
                oneRMGraph_xAxis.I(24f);

                volumeGraph_xAxis.L(1, true);
                volumeGraph_xAxis.I(24f);
            } else {
                oneRMGraph_xAxis.I(24f);

                volumeGraph_xAxis.I(24f);
            }

            // Scans both lists together for their minimum and maximum. Index 0 exists here because
            // this block runs only when at least one record was parsed, and the two lists have
            // equal length.
            int oneRMSize = oneRMentries.size();
            float axismin0 = oneRMentries.get(0).c();
            float axismax0 = oneRMentries.get(0).c();
            float axismin1 = volumeentries.get(0).c();
            float axismax1 = volumeentries.get(0).c();
            for (int i = 0; i < oneRMSize; i++) {
                if (oneRMentries.get(i).c() < axismin0) {
                    axismin0 = oneRMentries.get(i).c();
                }
                if (oneRMentries.get(i).c() > axismax0) {
                    axismax0 = oneRMentries.get(i).c();
                }
                if (volumeentries.get(i).c() < axismin1) {
                    axismin1 = volumeentries.get(i).c();
                }
                if (volumeentries.get(i).c() > axismax1) {
                    axismax1 = volumeentries.get(i).c();
                }
            }

            // With more than one point, a narrow spread gets a lower floor written to G: if max
            // minus min is under 30% of max, the floor is min minus half the spread, clamped at 0.
            // For example, a 1RM max of 120 and min of 100 give a spread of 20, a ratio of 0.167
            // and a floor of 90.
            if (oneRMSize != 1) {
                float axisdif0 = axismax0 - axismin0;
                float axisdif1 = axismax1 - axismin1;
                if ((axisdif0 / axismax0) < 0.3) {
                    float temlbavalue = axismin0 - (axisdif0 * 0.5f);
                    if (temlbavalue < 0) {
                        oneRMGraph_lAxis.G = 0f;
                    } else {
                        oneRMGraph_lAxis.G = temlbavalue;
                    }
                }
                // Same rule for volume; for example, a max of 1000 and min of 400 give a ratio of
                // 0.6, so no floor is written.
                if ((axisdif1 / axismax1) < 0.3) {
                    float temlbavalue = axismin1 - (axisdif1 * 0.5f);
                    if (temlbavalue < 0) {
                        volumeGraph_lAxis.G = 0f;
                    } else {
                        volumeGraph_lAxis.G = temlbavalue;
                    }
                }
            }

            // Dataset labels carry the display unit in parentheses, the same unit the values were
            // converted to above.
            l_2 oneRMset1 = new l_2(oneRMentries,
                    "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMset1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMset1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeset = new l_2(volumeentries,
                    "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMset1.H0(true);
            oneRMset1.Q0(true);
            volumeset.H0(true);
            volumeset.Q0(true);
            oneRMset1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Data is attached and then invalidate forces each chart to redraw with it.
            k_2 oneRMlineData = new k_2(oneRMset1);
            oneRMGraph.setData(oneRMlineData);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 volumelineData = new k_2(volumeset);
            volumeGraph.setData(volumelineData);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Each of the three tab buttons shows one of the graphs, history and info layouts, hides
        // the other two with GONE so they take no space, and highlights itself.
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

        StringBuilder htmlStringBuilder = new StringBuilder();
        ArrayList<String> singledaylist = new ArrayList<>();
        // Reads the stored string again; unlike the chart copy it is not blanked for free users,
        // so the history shows for everyone.
        String setinfo = helperUtils.getStringSharedPref(mainname, "n/a");
        if (setinfo.equals("n/a") | setinfo.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            htmlStringBuilder.append("<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.");
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // The array is reversed so the last stored record is read first, and its date becomes
            // the first heading.
            String[] array = setinfo.split(";");
            int arraysize = array.length;
            String[] reversedarray = new String[arraysize];

            for (int i = 0; i < array.length; i++) {
                reversedarray[i] = array[array.length - 1 - i];
            }

            String[] setdetails0 = reversedarray[0].split(":");
            String olddate = setdetails0[0];

            htmlStringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>")
                    .append(helperUtils.formatDateTimeReadable(Long.valueOf(olddate)))
                    .append("</u></b></big><br /><br />");
            int maxhistorydetails = 120;
            int detailsshown = 0;

            // weight unit of this entry
            String weightunit;

            for (int i = 0; i < arraysize; i++) {
                // Records are added while the counter is below 120. The loop keeps running past
                // that point but adds nothing more, and the closing note appears when there are
                // more than 120 records.
                if (detailsshown < maxhistorydetails) {
                    String[] setdetails = reversedarray[i].split(":");

                    // The unit label follows the per-date entry's metric flag when one exists, and
                    // the current setting otherwise.
                    OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(setdetails[0]);
                    if (overallDataWFloat != null) {
                        if (overallDataWFloat.getMetric()) {
                            weightunit = "kg";
                        } else {
                            weightunit = "lb";
                        }
                    } else {
                        weightunit = helperUtils.getWeightUnit();
                    }

                    String currentdate = helperUtils.formatDateTimeReadable(Long.valueOf(setdetails[0]));

                    // if old date doesn't equal to current date, time to add
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(olddate)).equals(currentdate)) {
                        // When the readable date changes, the collected day is flushed first.
                        // singledaylist is read from its end, which undoes the array reversal
                        // within a day. For example, stored A1, A2, B1, B2 are read as B2, B1, A2,
                        // A1 and printed as day B with Set 1 B1 and Set 2 B2, then day A with Set
                        // 1 A1 and Set 2 A2.
                        for (int j = 0; j < singledaylist.size(); j++) {
                            // From the tenth set onward (j = 9, printed "Set 10"), the gap string
                            // after the number switches from R.string.tab2 to R.string.tab1, where
                            // the number has two digits.
                            if (j >= 9) {
                                htmlStringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set ").append(j + 1).append(getString(R.string.tab1)).append(singledaylist.get((singledaylist.size() - 1) - j));
                            } else {
                                htmlStringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set ").append(j + 1).append(getString(R.string.tab2)).append(singledaylist.get((singledaylist.size() - 1) - j));
                            }
                        }
                        singledaylist.clear();
                        htmlStringBuilder.append("<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>").append(currentdate).append("</u></b></big><br /><br />");
                    }

                    // Each set line reads 'reps x weight unit', using the stored weight rounded by
                    // round3toString, not the converted chart value.
                    singledaylist.add("<big>" + setdetails[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(setdetails[2])) + "</big>" + " <small>" + weightunit + "</small><br />");

                    // olddate moves forward on every record, so a heading is added whenever two
                    // consecutive records format to different strings.
                    olddate = setdetails[0];
                    detailsshown++;
                }
            }

            // Flushes the last group, which the loop itself never does because only a date change
            // triggers a flush.
            for (int j = 0; j < singledaylist.size(); j++) {
                if (j >= 9) {
                    htmlStringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set ").append(j + 1).append(getString(R.string.tab1)).append(singledaylist.get((singledaylist.size() - 1) - j));
                } else {
                    htmlStringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set ").append(j + 1).append(getString(R.string.tab2)).append(singledaylist.get((singledaylist.size() - 1) - j));
                }
            }
            singledaylist.clear();

            // The note appears whenever more records exist than are shown; the omitted ones are
            // the records read last, which are the earliest stored.
            if (arraysize > maxhistorydetails) {
                htmlStringBuilder.append("<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + maxhistorydetails + " results)<br />");
            }
        }
        // Html.fromHtml renders the built markup as styled text; the &nbsp; runs provide the
        // indentation, since plain spaces would collapse.
        historyTV.setText(Html.fromHtml(htmlStringBuilder.toString()));

        ImageView backarrowsmallimageview = (ImageView) findViewById(R.id.backArrowIV);
        backarrowsmallimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back action.
                wocalfpressonlegpressmachine.this.onBackPressed();
            }
        });

        GifTextView droidonroids = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroids.setBackgroundResource(droidonroidsgif);
        ImageView diffiimg = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstv = (TextView) findViewById(R.id.adddetails);
        TextView mainnametv = (TextView) findViewById(R.id.mainname);

        mainnametv.setText(mainname);
        TextView primusclestv = (TextView) findViewById(R.id.primuscles);
        primusclestv.setText(primuscles);
        TextView secmusclestv = (TextView) findViewById(R.id.secmuscles);
        secmusclestv.setText(secmuscles);

        // related exercises listeners
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        // Each related exercise opens its own activity with the same CLEAR_TOP and SINGLE_TOP
        // flags as the upgrade buttons.
        relbutone.setBackgroundResource(R.drawable.subcalvessmithmachinecalfraise);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wosmithmachinecalfraise.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView reltexttv = (TextView) findViewById(R.id.reltextone);
        reltexttv.setText("Smith Machine Calf Raise");

        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subcalvesstandingdumbellcalfraise);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wostandingdumbellcalfraise.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);

            }
        });
        TextView reltexttwotv = (TextView) findViewById(R.id.reltexttwo);
        reltexttwotv.setText("Standing Dumbbell Calf Raise");

        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        diffiimg.setImageResource(diffiicon);

        // add to workout listener
        context = this;
        // context is assigned just above, before this listener exists, so the dialog's adapters
        // never see it unset.
        ImageView addToWO = (ImageView) findViewById(R.id.addtowobtn);
        addToWO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's context becomes ctx, which the dialog and its messages are
                // built on.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Runs on every return to the screen, not only after creation: it sets menu category 2 before
     * building the main menu, and for free users it places an ad in the container each time.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Set current category
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adViewContainer = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewContainer);
        }
    }
}
