/*
 * Shows the detail screen for one exercise: fixed text and animation, links to two related
 * exercises, two progress charts, a history of past sets, and a dialog that adds the exercise to a
 * custom workout. onCreate picks a layout by pro status and reads this exercise's stored history,
 * a ";"-separated list of "timestamp:reps:weight" records from shared preferences. It turns those
 * records into one point per local day for the one-rep-max and volume charts, and also into an
 * HTML list of the newest records. The add dialog first lists custom workouts from
 * MainWorkouts.workoutsMap, then switches to a set editor whose lists are joined and saved into
 * the chosen workout. onPostResume rebuilds the menu and, for non-pro users, places an ad.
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

public class woclosegripbarbellbenchpress extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Name, muscle groups and the two instruction texts that onCreate puts on the info tab; the
     * same name is also typed out literally in the dialog, as the shared-preference key and in the
     * maintitle lookup.
     */
    private final String mainname = "Close-Grip Barbell Bench Press";
    private final String primuscles = "Triceps";
    private final String secmuscles = "Chest, Shoulders";
    private final String insdetails = "1. Lie on a flat bench and hold the bar at a close grip straight over you. Arms should be fully extended.\n\n2. Breath in as you slowly lower the bar until it almost makes contact with your chest. Keep your elbows tucked in close to your torso to maximize tricep involvement.\n\n3. Pause for a second before you exhale and lift the bar up until your arms are almost fully extended.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "Focus on both the downward and upwards movements as both are critical in developing the tricep muscles.\n\nKeep the elbows close to the torso at all times in order to maximize triceps involvement.\n\nYou may perform this exercise with an ez bar or dumbbells.";
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subtricepsclosegripbarbellbenchpressgif;
    /**
     * Key of the workout picked in the dialog's first list. It is written by the list click and
     * read by the save button, which only becomes reachable after that click has swapped in the
     * set editor.
     */
    private String woname;
    /**
     * Assigned near the end of onCreate and used as the adapter context inside the dialog, so the
     * dialog must not be built before onCreate has finished.
     */
    private Activity context;
    /**
     * Rebuilt each time a workout is picked; the add-set button calls notifyDataSetChanged on it,
     * which works because that button is only visible after the adapter exists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds one Dialog with two stages: a list of custom workouts, then, after a pick, the set
     * editor inflated up front and swapped in with setContentView. All state for one opening lives
     * in the final locals captured by the listeners, so each call starts fresh.
     */
    private void showAddExerciseToWorkoutDialog (final Context ctx) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View baseAddExerciseToWorkoutView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog baseAddExerciseToWorkoutDialog = new Dialog(ctx);
        baseAddExerciseToWorkoutDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        baseAddExerciseToWorkoutDialog.setContentView(baseAddExerciseToWorkoutView);
        baseAddExerciseToWorkoutDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        baseAddExerciseToWorkoutDialog.show();

        // Only workouts whose difficulty is exactly "Custom" are offered, in the map's keySet
        // iteration order.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String tempcworkoutname : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(tempcworkoutname).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(tempcworkoutname);
            }
        }

        Button closeBtn = (Button) baseAddExerciseToWorkoutView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = (TextView) baseAddExerciseToWorkoutView.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = (ListView) baseAddExerciseToWorkoutView.findViewById(R.id.exercisetowolistv);

        final View partTwoEditExerciseLayoutView = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView editExWeightDisplayTv = (TextView) partTwoEditExerciseLayoutView.findViewById(R.id.editExerciseWeightDisplayTv);
        editExWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Parallel lists with one element per set, handed to EditExerciseListAdapter, so save
        // reads whatever they hold at that moment. They start with one set of 0 reps and 0 weight,
        // and the add-set button grows all three together.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        TextView editExerciseNameTv = (TextView) partTwoEditExerciseLayoutView.findViewById(R.id.workoutnametextview);
        GifTextView editExerciseGif = (GifTextView) partTwoEditExerciseLayoutView.findViewById(R.id.exerciseIV);
        TextView editExerciseName2Tv = (TextView) partTwoEditExerciseLayoutView.findViewById(R.id.exerciseNametv);

        ListView editExerciseToWoLv = (ListView) partTwoEditExerciseLayoutView.findViewById(R.id.exercisetowoListView);

        Button cancelEditAddExerciseBtn = (Button) partTwoEditExerciseLayoutView.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = (Button) partTwoEditExerciseLayoutView.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = (Button) partTwoEditExerciseLayoutView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox superSetCheckbox = (CheckBox) partTwoEditExerciseLayoutView.findViewById(R.id.supersetcheckbox);
        final EditText superSetEditText = (EditText) partTwoEditExerciseLayoutView.findViewById(R.id.supersetEditText);

        // Uses the context field rather than ctx; both point at this activity when opened from the
        // add button.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // The helper text is shown only when no custom workout exists; the list is then empty and
        // nothing can be picked.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        final AdapterView.OnItemClickListener exercisetowolistviewlistener;
        exercisetowolistv.setOnItemClickListener(exercisetowolistviewlistener = new AdapterView.OnItemClickListener() {

            // argument View v - is the returned view within the adapterview that was clicked
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                woname = mycworkoutlist.get(position);
                // Free users cannot add to a workout that already holds 12 or more exercises. An
                // upgrade dialog opens, the event is logged with the limit, and the return keeps
                // the dialog on the workout list.
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(v.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // The header shows the workout key without its ".custom" suffix.
                editExerciseNameTv.setText(mycworkoutlist.get(position).replace(".custom", ""));
                editExerciseGif.setBackgroundResource(R.drawable.subtricepsclosegripbarbellbenchpressgif);
                editExerciseName2Tv.setText("Close-Grip Barbell Bench Press");

                // The adapter gets the workout key and the same three lists, so rows edited in the
                // list and rows added by the add-set button share one backing store.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                editExerciseToWoLv.setAdapter(editExerciseListAdapter);

                // Replacing the content view drops the first stage's views, including its close
                // button; from here only cancel or save dismiss the dialog.
                baseAddExerciseToWorkoutDialog.setContentView(partTwoEditExerciseLayoutView);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                baseAddExerciseToWorkoutDialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty set list only produces a message and keeps the dialog open.
                if (editSets.size() != 0) {
                    String saveReps = "";
                    String saveWeight = "";
                    // Each value is joined with a trailing ";" that the substring then cuts. Reps
                    // [8, 10] become "8;10" and weights [20.0, 22.5] become "20.0;22.5". The cut
                    // relies on the lists holding at least one element, which holds while they
                    // grow alongside editSets.
                    for (int i = 0; i < editReps.size(); i++) {
                        saveReps += editReps.get(i) + ";";
                    }
                    saveReps = saveReps.substring(0, saveReps.length() - 1);

                    for (int i = 0; i < editWeight.size(); i++) {
                        saveWeight += editWeight.get(i) + ";";
                    }
                    saveWeight = saveWeight.substring(0, saveWeight.length() - 1);

                    // The superset text is saved only while the checkbox is ticked; otherwise null
                    // is passed. A ticked box with an empty field saves "".
                    String tempsuperset = null;
                    if (superSetCheckbox.isChecked()) {
                        tempsuperset = superSetEditText.getText().toString();
                    }

                    // Finds this exercise's position in helperUtils.maintitle so the matching
                    // image and class can be stored. If the name is absent, x stays 0 and the
                    // first entries are used.
                    int x = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Close-Grip Barbell Bench Press")) {
                            x = i;
                            break;
                        }
                    }

                    // The set count saved is editSets.size(), so it always equals the number of
                    // joined reps and weights.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Close-Grip Barbell Bench Press", editSets.size(), saveReps, saveWeight, helperUtils.imgid[x], helperUtils.exerciseClass[x], null, null, tempsuperset);

                    // mcwl may be null when that list has not been created; it is refreshed only
                    // when present.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // The in-memory map is written to file right after the change, before logging
                    // and closing, so the new exercise survives a restart.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Close-Grip Barbell Bench Press", editSets.size(), saveReps, saveWeight, tempsuperset);
                    baseAddExerciseToWorkoutDialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new set starts at 0 reps and 0 weight. The keyboard is then hidden, and any
                // exception from that step is swallowed so the set is still added.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();

                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        superSetCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Ticking shows and focuses the superset field. Unticking hides and clears it, so
                // ticking again starts from empty.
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
                baseAddExerciseToWorkoutDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts; only the free path below looks up the upgrade
        // buttons.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }
        Button infoBtn = (Button) findViewById(R.id.infoBtn);
        Button graphBtn = (Button) findViewById(R.id.graphBtn);
        Button historyBtn = (Button) findViewById(R.id.historyBtn);

        LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

        TextView historyTv = (TextView) findViewById(R.id.historyTV);

        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts get identical settings: touch and drag highlighting on, a red message for
        // the case with no data, and the right axis turned off.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 xl = oneRMGraph.getXAxis();
        xl.N(3f);
        xl.M(3f);
        xl.S(h_2.a_2.BOTTOM);
        xl.i(10f);
        xl.G(true);
        xl.H(false);
        xl.h(Color.rgb(155, 92, 156));
        xl.F(true);
        // X values are hours since 1970, so each label multiplies the value by 3,600,000 to get
        // milliseconds and formats it as a local "dd MMM" day.
        xl.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateReadable = new SimpleDateFormat("dd MMM");
                dateReadable.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return dateReadable.format(new Date(millis));
            }
        });

        i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        // The same axis setup is repeated for the volume chart, including its own copy of the
        // hour-based date formatter.
        h_2 xl2 = volumeGraph.getXAxis();
        xl2.N(3f);
        xl2.M(3f);
        xl2.S(h_2.a_2.BOTTOM);
        xl2.i(10f);
        xl2.G(true);
        xl2.H(false);
        xl2.h(Color.rgb(155, 92, 156));
        xl2.F(true);
        xl2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat dateReadable = new SimpleDateFormat("dd MMM");
                dateReadable.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return dateReadable.format(new Date(millis));
            }
        });

        i_2 leftAxis2 = volumeGraph.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);

        ArrayList<j_2> entriesOneRM = new ArrayList<>();
        ArrayList<j_2> entriesVolume = new ArrayList<>();
        // History is stored under the exercise name. The default "n/a" and an empty string both
        // mean no records.
        String historyOfOneRepMax = helperUtils.getStringSharedPref("Close-Grip Barbell Bench Press", "n/a");

        // Free users get working upgrade buttons and hidden charts, and the history string is
        // blanked so the chart-building block below is skipped. The history tab reads the
        // preference again later, so it still shows for them.
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            historyOfOneRepMax = "";
        }

        // Uses the non-short-circuit "|", but both sides are plain equals calls on a non-null
        // string, so the outcome is the same.
        if (!(historyOfOneRepMax.equals("n/a") | historyOfOneRepMax.equals(""))) {
            String[] historyStringArray = historyOfOneRepMax.split(";");
            String curTimestamp;
            int curRep;
            Float curW, tempOneRepMax;

            // Each record is "timestamp:reps:weight"; the timestamp is epoch milliseconds and also
            // keys MainWorkouts.overAllWFloat.
            for (String eachRecord : historyStringArray) {
                curTimestamp = eachRecord.split(":")[0];
                curRep = Integer.valueOf(eachRecord.split(":")[1]);
                curW = Float.valueOf(eachRecord.split(":")[2]);
                // Each weight is brought to the unit marked by getMetric() true. The record's own
                // unit flag from overAllWFloat is used when present; otherwise the current
                // isMetric setting decides. This keeps records logged under different unit
                // settings comparable.
                OverallDataWFloat overallDataWfloatObj = MainWorkouts.overAllWFloat.get(eachRecord.split(":")[0]);
                if (overallDataWfloatObj != null) {
                    if (!overallDataWfloatObj.getMetric()) {
                        curW /= helperUtils.metricConversion;
                    }
                } else if (!helperUtils.isMetric) {
                    curW /= helperUtils.metricConversion;
                }

                // One-rep max is weight × (1 + reps/30). For example, 100 × 10 gives 100 × 1.333 ≈
                // 133.3. A single rep counts as the weight itself, and 0 or negative reps give 0.
                if (curRep > 1) {
                    tempOneRepMax = curW * (1 + (float) curRep / 30);
                } else if (curRep == 1) {
                    tempOneRepMax = curW;
                } else {
                    tempOneRepMax = 0f;
                }

                // Both values are converted back into the display unit when the app is set to
                // imperial, so chart values match the label's unit.
                if (!helperUtils.isMetric) {
                    tempOneRepMax *= helperUtils.metricConversion;
                    curW *= helperUtils.metricConversion;
                }

                // Record timestamps are epoch milliseconds. The full time is
                // moved to 22:59:59.999 local time on the same day and turned back into hours
                // since 1970. So every record from one local day gets the same x value: a set at
                // 08:15 and one at 19:40 both land on that day's 22:00 hour.

                Calendar calTemp = Calendar.getInstance();
                calTemp.setTimeZone(TimeZone.getDefault());
                calTemp.setTime(new Date(Long.valueOf(curTimestamp)));
                calTemp.set(Calendar.HOUR_OF_DAY, 22);
                calTemp.set(Calendar.MINUTE, 59);
                calTemp.set(Calendar.SECOND, 59);
                calTemp.set(Calendar.MILLISECOND, 999);
                long hoursSinceTime1970UpdatedSoChartGraphAdjusts = (TimeUnit.MILLISECONDS.toSeconds(calTemp.getTimeInMillis())) / 60 / 60;
                // Records are compared only with the last point added. A record from the same
                // yyyyMMdd local day keeps the larger one-rep max and adds its volume, while a new
                // day appends a point. Two sets on one day, 100 × 10 (133.3, volume 1000) and 110
                // × 5 (128.3, volume 550), give one point of 133.3 and 1550. Days merge only when
                // their records are stored next to each other.
                int entriesOneRMSize = entriesOneRM.size();
                if (entriesOneRM.size() == 0) {
                    entriesOneRM.add(new j_2(hoursSinceTime1970UpdatedSoChartGraphAdjusts, tempOneRepMax));
                    entriesVolume.add(new j_2(hoursSinceTime1970UpdatedSoChartGraphAdjusts, (curW * curRep)));
                } else {
                    SimpleDateFormat dateReadable = new SimpleDateFormat("yyyyMMdd");
                    dateReadable.setTimeZone(TimeZone.getDefault());
                    if (dateReadable.format(new Date(hoursSinceTime1970UpdatedSoChartGraphAdjusts * 60 * 60 * 1000)).equals(dateReadable.format(new Date((long) entriesOneRM.get(entriesOneRMSize - 1).f() * 60 * 60 * 1000)))) {
                        if (entriesOneRM.get(entriesOneRMSize - 1).c() < tempOneRepMax) {
                            entriesOneRM.get(entriesOneRMSize - 1).e(tempOneRepMax);
                        }
                        entriesVolume.get(entriesOneRMSize - 1).e(entriesVolume.get(entriesOneRMSize - 1).c() + curW * curRep);
                    } else {
                        entriesOneRM.add(new j_2(hoursSinceTime1970UpdatedSoChartGraphAdjusts, tempOneRepMax));
                        entriesVolume.add(new j_2(hoursSinceTime1970UpdatedSoChartGraphAdjusts, (curW * curRep)));
                    }
                }
            }

            if (entriesOneRM.size() == 1) {
                xl.L(1, true);
                xl.I(24f);
                xl2.L(1, true);
                xl2.I(24f);
            } else {
                xl.I(24f);
                xl2.I(24f);
            }

            // Both lists have the same length and at least one point, since a non-empty history
            // yields a point for its first record, so index 0 is valid.
            int entriesOneRMSize = entriesOneRM.size();
            float min = entriesOneRM.get(0).c();
            float max = entriesOneRM.get(0).c();
            float minVolume = entriesVolume.get(0).c();
            float maxVolume = entriesVolume.get(0).c();

            for (int i = 0; i < entriesOneRMSize; i++) {
                if (entriesOneRM.get(i).c() < min) {
                    min = entriesOneRM.get(i).c();
                }
                if (entriesOneRM.get(i).c() > max) {
                    max = entriesOneRM.get(i).c();
                }
                if (entriesVolume.get(i).c() < minVolume) {
                    minVolume = entriesVolume.get(i).c();
                }
                if (entriesVolume.get(i).c() > maxVolume) {
                    maxVolume = entriesVolume.get(i).c();
                }
            }

            // With more than one point and a spread under 30% of the maximum, leftAxis.G is set to
            // the minimum less half the spread, but never below 0. With a minimum of 120 and a
            // maximum of 140, the spread is 20, 20/140 ≈ 0.14, and it becomes 110. If every value
            // is 0, the ratio is NaN, the test fails and nothing is set.
            if (entriesOneRMSize != 1) {
                float rangeOneRM = max - min;
                float rangeVolume = maxVolume - minVolume;

                if (rangeOneRM / max < 0.3) {
                    float tempMin = min - rangeOneRM * 0.5f;
                    if (tempMin < 0) {
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = tempMin;
                    }
                }

                if (rangeVolume / maxVolume < 0.3) {
                    float tempMinVolume = minVolume - rangeVolume * 0.5f;
                    if (tempMinVolume < 0) {
                        leftAxis2.G = 0f;
                    } else {
                        leftAxis2.G = tempMinVolume;
                    }
                }
            }

            // Each series label carries the current weight unit, matching the conversions made
            // above.
            l_2 lineDataSet = new l_2(entriesOneRM, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            lineDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            lineDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 lineDataSet2 = new l_2(entriesVolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            lineDataSet2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            lineDataSet2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            lineDataSet.H0(true);
            lineDataSet.Q0(true);
            lineDataSet2.H0(true);
            lineDataSet2.Q0(true);

            lineDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            lineDataSet2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // Data is attached only here, so free users and exercises with no records keep the
            // chart's no-data message; invalidate redraws with the new data and axis settings.
            oneRMGraph.setData(new k_2(lineDataSet));
            oneRMGraph.setMaxVisibleValueCount(10);

            volumeGraph.setData(new k_2(lineDataSet2));
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // The three tab buttons show one layout and hide the others; the active button gets the
        // darker blue and the other two the lighter blue.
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
        // Read again rather than reusing the chart string, because that one was blanked for free
        // users.
        String historyOfExercise = helperUtils.getStringSharedPref("Close-Grip Barbell Bench Press", "n/a");

        // With no records, a centred placeholder message replaces the list.
        if (historyOfExercise.equals("n/a") | historyOfExercise.equals("")) {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyOfExercise = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] printHistory = historyOfExercise.split(";");

            // indices of the records from newest to oldest
            int[] results = new int[printHistory.length];
            int len = printHistory.length - 1;
            for (int i = 0; i < printHistory.length; i++) {
                results[i] = len;
                len--;
            }

            // The first header uses the date of the last stored record, which also starts the
            // first group.
            String curEntry = printHistory[results[0]];
            String curEntryTimestamp = curEntry.split(":")[0];
            historyOfExercise = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(curEntryTimestamp)) + "</u></b></big><br /><br />";
            ArrayList<String> tempWSets = new ArrayList<>();
            int count = 0;
            String tempMetric;
            // Records are grouped by their formatDateTimeReadable text. When that text changes,
            // the buffered group is written under the previous header and a new header is opened.
            // Buffered sets are printed in reverse, so within a group Set 1 is the earliest: walk
            // order r3, r2 prints r2 as Set 1 and r3 as Set 2.
            for (int i : results) {
                curEntry = printHistory[i];
                // Once count reaches 120, the older records are still walked but skipped, and if
                // there are any, the note at the end is added.
                if (count < 120) {
                    // The unit label comes from the record's own flag when known, else from the
                    // current setting.
                    OverallDataWFloat overallDataWfloatObj = MainWorkouts.overAllWFloat.get(curEntry.split(":")[0]);
                    if (overallDataWfloatObj != null) {
                        if (overallDataWfloatObj.getMetric()) {
                            tempMetric = "kg";
                        } else {
                            tempMetric = "lb";
                        }
                    } else {
                        tempMetric = helperUtils.getWeightUnit();
                    }
                    String dateTimeReadable = helperUtils.formatDateTimeReadable(Long.valueOf(curEntry.split(":")[0]));
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(curEntryTimestamp)).equals(dateTimeReadable)) {
                        for (int k = 0; k < tempWSets.size(); k++) {
                            // Set numbers 1 to 9 are followed by the tab2 string and numbers from
                            // 10 on by tab1.
                            if (k < 9) {
                                historyOfExercise += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + tempWSets.get(tempWSets.size() - 1 - k);
                            } else {
                                historyOfExercise += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + tempWSets.get(tempWSets.size() - 1 - k);
                            }
                        }
                        tempWSets.clear();
                        historyOfExercise += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + dateTimeReadable + "</u></b></big><br /><br />";
                    }
                    // Each line shows the stored reps and stored weight, with the weight passed
                    // through round3toString and no unit conversion.
                    tempWSets.add("<big>" + curEntry.split(":")[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(curEntry.split(":")[2])) + "</big> <small>" + tempMetric + "</small><br />");
                    curEntryTimestamp = curEntry.split(":")[0];
                    count++;
                }
            }

            // The final group is still buffered after the loop and is written here.
            for (int i = 0; i < tempWSets.size(); i++) {
                if (i < 9) {
                    historyOfExercise += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + tempWSets.get(tempWSets.size() - 1 - i);
                } else {
                    historyOfExercise += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + tempWSets.get(tempWSets.size() - 1 - i);
                }
            }
            tempWSets.clear();

            // The note is added only when more than 120 records exist, matching the cut-off in the
            // loop.
            if (printHistory.length > 120) {
                historyOfExercise += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // The assembled string is HTML (entities, big, small, b, u, br), so it is rendered through
        // Html.fromHtml.
        historyTv.setText(Html.fromHtml(historyOfExercise));

        ImageView woBackArrow = (ImageView) findViewById(R.id.backArrowIV);
        woBackArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroidsgiftv = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgiftv.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconiv = (ImageView) findViewById(R.id.diffiicon);
        TextView maintitlettv = (TextView) findViewById(R.id.mainname);
        TextView primusclestv = (TextView) findViewById(R.id.primuscles);
        TextView secmusclestv = (TextView) findViewById(R.id.secmuscles);
        TextView insdetailstv = (TextView) findViewById(R.id.insdetails);
        TextView adddetailstv = (TextView) findViewById(R.id.adddetails);

        maintitlettv.setText(mainname);
        primusclestv.setText(primuscles);
        secmusclestv.setText(secmuscles);

        // Both related-exercise links open their screens with SINGLE_TOP and CLEAR_TOP, so an
        // existing instance in the task is reused and screens above it are closed instead of
        // stacking copies.
        ImageView reltv1 = (ImageView) findViewById(R.id.relbutone);
        reltv1.setBackgroundResource(R.drawable.subtricepsdips);
        reltv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wodips.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        TextView reltv1txt = (TextView) findViewById(R.id.reltextone);
        reltv1txt.setText("Dips");

        ImageView reltv2 = (ImageView) findViewById(R.id.relbuttwo);
        reltv2.setBackgroundResource(R.drawable.subtricepskullcrusher);
        reltv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), woskullcrusher.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        TextView reltv2txt = (TextView) findViewById(R.id.reltexttwo);
        reltv2txt.setText("Skullcrusher");

        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);

        diffiiconiv.setImageResource(diffiicon);
        // Set before the add button gets its listener, so the dialog always finds it assigned.
        context = this;

        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The clicked view's context becomes ctx, which the dialog uses for inflation,
                // messages and saving the workouts file.
                woclosegripbarbellbenchpress.this.showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Runs on every resume, so the menu state and setup are reapplied each time this screen
     * returns to the front. Free users also get an ad placed in adViewParentLayout on each resume.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode application = (ApplicationOnCreateCode) getApplication();
            application.placeAd(layout);
        }
    }
}
