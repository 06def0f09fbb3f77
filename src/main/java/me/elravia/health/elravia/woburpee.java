/*
 * Shows one exercise's detail screen: instructions, two line charts, a text history of past sets,
 * and a dialog that adds the exercise to a user's custom workout. onCreate reads one
 * semicolon-separated log string from shared preferences under the exercise name, with entries
 * shaped "time:count:weight". It uses that string twice: once to build one chart point per day and
 * once to list the entries newest first, grouped by day. The dialog works on
 * MainWorkouts.workoutsMap in two steps. The user picks a workout, then edits set rows and saves.
 * Saving appends the exercise, refreshes MainWorkouts.mcwl and writes the map to file.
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

public class woburpee extends androidx.appcompat.app.AppCompatActivity {
    private final int droidonroidsgif = R.drawable.subquadburpeegif;
    private final int diffiicon = R.drawable.mediumdif;
    private final String mainname = "Burpee";
    private final String primuscles = "Quads, Glutes";
    private final String secmuscles = "Hamstrings, Calves, Hip Flexor, Lower Back, Middle Back, Triceps, Forearms, Shoulders, Chest, Abdominals";
    /**
     * Shown through this.insdetails in onCreate, because a local TextView there has the same name
     * and hides the field.
     */
    private final String insdetails = "1. Stand up and position your legs at shoulder width apart.\n\n2. Place your hands on the floor and kick your legs backwards. You should end up with your stomach and legs parallel to the ground and your elbows bent.\n\n3. To return to the starting position you must push up with your hands and hips like you are performing a pushup.\n\n4. Kick your feet under your hips to stand up.\n\n5. Now jump up into the air and move your arms over your head.\n\n6. Repeat for the required number of repetitions.";
    private final String adddetails = "This is a good cardio exercise as well as a muscle building exercise.\n\nNo equipment is needed and a serious workout can be achieved by doing many repetitions of the burpee.";
    /**
     * Set to this near the end of onCreate and passed to both list adapters in the dialog. The
     * dialog can only open from a click, so it is set before any read.
     */
    private Activity context;
    /**
     * Written by the workout-list click and read by the save button. The save button lives in the
     * second view, which only appears after a click, so a name is always present when saving.
     */
    private String woname;
    /**
     * Rebuilt on each workout pick. The add-set button calls notifyDataSetChanged on it, so that
     * button only works once a workout has been chosen.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        float height;
        // Both step views are inflated up front. The dialog first shows step one, and the click
        // handler later swaps the same dialog's content to step two.
        View promptView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptView);
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, (int) height);
        dialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Only workouts whose difficulty is "Custom" can receive exercises. They are listed in the
        // map's key-set iteration order.
        for (String wokey : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(wokey).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(wokey);
            }
        }

        final Button cancel_button = promptView.findViewById(R.id.closeBtn);
        final TextView exercisetowotext = promptView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView myworkoutslistview = promptView.findViewById(R.id.exercisetowolistv);

        View promptView2 = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        final TextView editExerciseWeightDisplayTv = promptView2.findViewById(R.id.editExerciseWeightDisplayTv);
        // The weight column header carries the current unit, for example "Weight (kg)" if the
        // helper returns that form.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());


        // Three parallel lists hold one row per set at the same index. They start with one
        // placeholder row, so a new exercise opens with one set. The add-set button appends to all
        // three together so their lengths stay equal.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        editSets.add("#");
        editReps.add(0);
        editWeight.add(0F);

        final TextView workoutnametextview = promptView2.findViewById(R.id.workoutnametextview);
        final GifTextView imageViewTv = promptView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametextView = promptView2.findViewById(R.id.exerciseNametv);
        final ListView editExercisetoworkoutlistview = promptView2.findViewById(R.id.exercisetowoListView);
        final Button cancelEditadd_button = promptView2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editaddSet = promptView2.findViewById(R.id.editAddSetBtn);
        final Button saveEditExercise_button = promptView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = promptView2.findViewById(R.id.supersetcheckbox);
        final EditText editTextInt = promptView2.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter myexercisetoworkoutlistadapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        myworkoutslistview.setAdapter(myexercisetoworkoutlistadapter);

        // The helper text is shown only when there is no custom workout to pick. INVISIBLE keeps
        // its space in the layout.
        if (mycworkoutlist.isEmpty()) {
            exercisetowotext.setVisibility(View.VISIBLE);
        } else {
            exercisetowotext.setVisibility(View.INVISIBLE);
        }

        AdapterView.OnItemClickListener mMessageClickedHandler;
        mMessageClickedHandler = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // woname is assigned before the limit check, so it changes even when the pick is
                // refused.
                woname = mycworkoutlist.get(position);

                // Free users are limited to 12 exercises per workout. A workout already holding 12
                // or more shows the upgrade dialog, logs the event and keeps the dialog on step
                // one.
                if ((!helperUtils.isPro) && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }

                // Keys carry a ".custom" suffix that is stripped for display, so "Legs.custom"
                // shows as "Legs".
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                imageViewTv.setBackgroundResource(R.drawable.subquadburpeegif);
                exerciseNametextView.setText("Burpee");

                // The adapter gets the chosen workout name and the same three lists the buttons
                // below modify. Rows added here are the rows that get saved.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                editExercisetoworkoutlistview.setAdapter(editExerciseListAdapter);
                dialog.setContentView(promptView2);
            }
        };

        myworkoutslistview.setOnItemClickListener(mMessageClickedHandler);

        cancel_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveEditExercise_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // Saving needs at least one set row. Otherwise only a message appears and the
                // dialog stays open.
                if (editSets.size() != 0) {
                    String editRepString = "";

                    // Joins the reps with ";" and then cuts the trailing separator. For example,
                    // [0, 8, 10] becomes "0;8;10;" and then "0;8;10". The cut assumes at least one
                    // rep, which holds while the lists stay the same length as editSets.
                    for (int i = 0; i < editReps.size(); i++) {
                        editRepString += editReps.get(i) + ";";
                    }

                    editRepString = editRepString.substring(0, editRepString.length() - 1);

                    String editWeightString = "";

                    // Weights are joined the same way, using Float's text form. For example, [0F,
                    // 20.5F] becomes "0.0;20.5".
                    for (int i = 0; i < editWeight.size(); i++) {
                        editWeightString += editWeight.get(i) + ";";
                    }

                    editWeightString = editWeightString.substring(0, editWeightString.length() - 1);

                    // ss stays null unless the superset box is checked. When checked it holds the
                    // box's raw text, which may be empty.
                    String ss = null;

                    if (supersetcheckbox.isChecked()) {
                        ss = editTextInt.getText().toString();
                    }

                    // Falls back to the first exercise when the name is not found
                    int i = 0;
                    // Finds the exercise's index in helperUtils.maintitle. That index then selects
                    // the matching entries from the parallel imgid and exerciseClass arrays.
                    for (int k = 0; k < helperUtils.maintitle.length; k++) {
                        if (helperUtils.maintitle[k].equals("Burpee")) {
                            i = k;
                            break;
                        }
                    }

                    // The set count is editSets.size(). Reps and weights go in as the joined
                    // strings built above.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Burpee", editSets.size(), editRepString, editWeightString, helperUtils.imgid[i], helperUtils.exerciseClass[i], null, null, ss);

                    ArrayAdapter mc = MainWorkouts.mcwl;

                    // The shared workouts list adapter exists only while its screen has created
                    // it. When present, it is told to redraw with the new exercise.
                    if (mc != null) {
                        mc.notifyDataSetChanged();
                    }

                    // The map is written to file right after it changes, before the dialog closes.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Burpee", editSets.size(), editRepString, editWeightString, ss);

                    dialog.dismiss();

                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }

            }
        });

        editaddSet.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // One placeholder row is appended to each list so the three stay the same length,
                // then the list redraws.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0F);
                editExerciseListAdapter.notifyDataSetChanged();

                try {
                    // Hides the soft keyboard after adding a set. Any failure here is swallowed,
                    // so adding a row never fails because of the keyboard.
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                    //Nothing
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking clears the box, so checking it again starts empty. A checked but
                // empty box still saves "" as the superset value.
                if (isChecked) {
                    editTextInt.setVisibility(View.VISIBLE);
                    editTextInt.requestFocus();
                } else {
                    editTextInt.setVisibility(View.INVISIBLE);
                    editTextInt.setText("");
                }
            }
        });

        cancelEditadd_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Closes the whole dialog from step two. Nothing is written to the workout.
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the whole screen in one pass: layout, chart setup, chart data, tab buttons, history
     * text, static info and button handlers. The free layout is the one in which the upgrade
     * buttons and the ad container are looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infobtn = findViewById(R.id.infoBtn);
        final Button graphbtn = findViewById(R.id.graphBtn);
        final Button historybtn = findViewById(R.id.historyBtn);
        final LinearLayout graphslayout = findViewById(R.id.graphsLayout);
        final LinearLayout historylayout = findViewById(R.id.historyLayout);
        final LinearLayout infolayout = findViewById(R.id.infoLayout);

        final TextView historytextview = findViewById(R.id.historyTV);

        final LineChart oneRepMaxLineChart = findViewById(R.id.oneRMGraph);
        final LineChart volumeLineChart = findViewById(R.id.volumeGraph);

        oneRepMaxLineChart.setTouchEnabled(true);
        oneRepMaxLineChart.getDescription().g(false);
        oneRepMaxLineChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRepMaxLineChart.setNoDataTextColor(Color.RED);
        oneRepMaxLineChart.setHighlightPerDragEnabled(true);

        h_2 x = oneRepMaxLineChart.getXAxis();
        x.N(3f);
        x.M(3f);
        x.S(h_2.a_2.BOTTOM);
        x.i(10f);
        x.G(true);
        x.H(false);
        x.h(Color.rgb(155, 92, 156));
        x.F(true);

        // Formats x values as hours since the epoch. For example, value 24 becomes 86,400,000 ms,
        // one day after the epoch, and is printed as "dd MMM" in the default time zone. The cast
        // to long drops fractional hours.
        x.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });


        i_2 l = oneRepMaxLineChart.getAxisLeft();
        l.e0(i_2.b_2.OUTSIDE_CHART);
        l.H(true);
        l.J(true);
        l.E(0f);
        l.j(0f);
        l.h(Color.rgb(155, 92, 116));
        i_2 r = oneRepMaxLineChart.getAxisRight();
        r.g(false);

        // The volume chart gets the same setup as the one-rep-max chart, so the two plot on
        // matching axes.
        volumeLineChart.setTouchEnabled(true);
        volumeLineChart.getDescription().g(false);
        volumeLineChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeLineChart.setNoDataTextColor(Color.RED);
        volumeLineChart.setHighlightPerDragEnabled(true);

        h_2 x2 = volumeLineChart.getXAxis();
        x2.N(3f);
        x2.M(3f);
        x2.S(h_2.a_2.BOTTOM);
        x2.i(10f);
        x2.G(true);
        x2.H(false);
        x2.h(Color.rgb(155, 92, 156));
        x2.F(true);

        x2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        i_2 l2 = volumeLineChart.getAxisLeft();
        l2.e0(i_2.b_2.OUTSIDE_CHART);
        l2.H(true);
        l2.J(true);
        l2.E(0f);
        l2.j(0f);
        l2.h(Color.rgb(155, 92, 116));
        i_2 r2 = volumeLineChart.getAxisRight();
        r2.g(false);


        ArrayList<j_2> oneRepMaxIEntries = new ArrayList<>();
        ArrayList<j_2> volumeEntries = new ArrayList<>();

        // "n/a" is the default that marks an exercise with no saved log.
        String preflog = helperUtils.getStringSharedPref("Burpee", "n/a");

        if (!helperUtils.isPro) {
            Button upgradebtn1 = findViewById(R.id.upgrade1);
            Button upgradebtn2 = findViewById(R.id.upgrade2);

            upgradebtn1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing BuyPro in the task instead of
                    // stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            upgradebtn2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            /*HERE IS WHERE THE GRAPHS ARE HIDDEN*/
            volumeLineChart.setVisibility(View.INVISIBLE);
            // Blanking preflog makes the chart block below skip entirely for free users. The
            // history section reads the preference again, so free users still get the history.
            oneRepMaxLineChart.setVisibility(View.INVISIBLE);
            preflog = "";
        }

        if (!(preflog.equals("n/a") | preflog.equals(""))) {
            // Each entry needs at least three colon-separated numeric fields. Otherwise the split
            // indexing or valueOf throws and onCreate stops.
            String tempstring[] = preflog.split(";");

            for (String s : tempstring) {
                String moretemp[] = s.split(":");
                Long timeAsLong = Long.valueOf(moretemp[0]);
                int intSets = Integer.valueOf(moretemp[1]);
                Float floatVolume = Float.valueOf(moretemp[2]);

                // Looks up a stored record by the entry's time text. If that record says the entry
                // was not metric, the weight is divided by metricConversion. Without a record, the
                // current unit setting decides.
                OverallDataWFloat overAllData = MainWorkouts.overAllWFloat.get(moretemp[0]);

                if (overAllData != null) {
                    if (!overAllData.getMetric()) {
                        floatVolume = floatVolume / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        floatVolume = floatVolume / helperUtils.metricConversion;
                    }
                }

                Float oneRepMaxes;

                // For a count above 1 the estimate is weight × (1 + count/30). For example, 60 and
                // 10 give 60 × 1.333 = 80. A count of 1 gives the weight itself, and 0 or less
                // gives 0. The 30f keeps the division in floating point.
                if (intSets > 1) {
                    oneRepMaxes = floatVolume * (1 + (intSets / 30f));
                } else if ((intSets == 1)) {
                    oneRepMaxes = floatVolume;
                } else {
                    oneRepMaxes = 0f;
                }


                // Converts back into the current unit. An entry saved in lb and shown in lb is
                // divided and then multiplied, so it ends unchanged. An entry saved in kg and
                // shown in lb ends multiplied by metricConversion.
                if (!helperUtils.isMetric) {//FOR WHEN USING ImPERIAL UNITS
                    oneRepMaxes *= helperUtils.metricConversion;
                    floatVolume *= helperUtils.metricConversion;
                }

                // Pins the full time to 22:59:59.999 of its local day.
                // Every entry from the same day therefore lands on the same x value, measured in
                // hours since the epoch.
                long temp;//<<<<<<<<HOURS
                // This runs after the unit handling, so only the date of timeAsLong matters. The
                // stored time is read as milliseconds since the epoch.
                Calendar cal2 = Calendar.getInstance();
                cal2.setTimeZone(TimeZone.getDefault());

                cal2.setTime(new Date(timeAsLong));

                cal2.set(Calendar.HOUR_OF_DAY, 22);
                cal2.set(Calendar.MINUTE, 59);
                cal2.set(Calendar.SECOND, 59);
                cal2.set(Calendar.MILLISECOND, 999);


                temp = cal2.getTimeInMillis() / 1000;//Seconds at end of day
                temp /= 60;//Minutes
                temp /= 60;//Hours

                int entri = oneRepMaxIEntries.size();

                // Points are merged per calendar day by comparing yyyyMMdd strings with the last
                // point only. A same-day entry keeps the larger one-rep-max and adds count ×
                // weight to that day's volume, for example 10 × 60 adds 600. The merge relies on
                // the log being in time order. Days that are not adjacent in the log become
                // separate points.
                if (oneRepMaxIEntries.size() == 0) {
                    oneRepMaxIEntries.add(new j_2(temp, oneRepMaxes));
                    volumeEntries.add(new j_2(temp, floatVolume * intSets));
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    format.setTimeZone(TimeZone.getDefault());
                    // Hours are turned back into milliseconds (× 60 × 60 × 1000) so both values
                    // can be formatted as dates in the same zone.
                    String s1 = format.format(new Date(temp * 60 * 60 * 1000));
                    String s2 = format.format(new Date((long) oneRepMaxIEntries.get(entri - 1).f() * 60 * 60 * 1000));

                    if (s1.equals(s2)) {
                        if (oneRepMaxIEntries.get(entri - 1).c() < oneRepMaxes) {
                            oneRepMaxIEntries.get(entri - 1).e(oneRepMaxes);
                        }

                        volumeEntries.get(entri - 1).e(volumeEntries.get(entri - 1).c() + (floatVolume * intSets));
                    } else {
                        oneRepMaxIEntries.add(new j_2(temp, oneRepMaxes));
                        volumeEntries.add(new j_2(temp, floatVolume * intSets));
                    }
                }
            }

            /*
             * THIS IS FOR ZOOM BEHAVIOUR AND THEN THE MIN MAX VALUES.
             */
            m1.a_2 x3 = x;
            // l3 is the volume chart's left axis, l4 the one-rep-max chart's, and x3 the
            // one-rep-max chart's x axis.
            m1.a_2 l3 = l2;
            m1.a_2 l4 = l;

            // A single day gets one extra call on both x axes. In either case both receive 24,
            // which is one day in these hour-based units.
            if (oneRepMaxIEntries.size() == 1) {
                x3.L(1, true);
                x3.I(24f * 1f);
                x2.L(1, true);
                x2.I(24f * 1f);
            } else {
                x3.I(24f * 1f);
                x2.I(24f * 1f);
            }

            // Tracks the minimum and maximum one-rep-max (temp, temp1) and the minimum and maximum
            // volume (temp2, temp3). Reading index 0 is valid because a non-empty log always
            // yields at least one point, and both lists grow in pairs.
            float temp = 0f, temp1 = 0f, temp2 = 0f, temp3 = 0f;
            int j = oneRepMaxIEntries.size();

            temp = oneRepMaxIEntries.get(0).c();
            temp1 = oneRepMaxIEntries.get(0).c();

            temp2 = volumeEntries.get(0).c();
            temp3 = volumeEntries.get(0).c();

            for (int i = 0; i < j; i++) {
                if (oneRepMaxIEntries.get(i).c() < temp) {
                    temp = oneRepMaxIEntries.get(i).c();
                }
                if (oneRepMaxIEntries.get(i).c() > temp1) {
                    temp1 = oneRepMaxIEntries.get(i).c();
                }
                if (volumeEntries.get(i).c() < temp2) {
                    temp2 = volumeEntries.get(i).c();
                }
                if (volumeEntries.get(i).c() > temp3) {
                    temp3 = volumeEntries.get(i).c();
                }
            }

            // With several days, a chart whose spread is under 30% of its maximum sets field G to
            // the minimum minus half the range, never below 0. For example, a min of 80 and max of
            // 100 give a range of 20; 20/100 = 0.2 < 0.3, so G = 80 − 10 = 70. When the maximum is
            // 0, 0/0 is NaN, the comparison is false and nothing is set.
            if (oneRepMaxIEntries.size() != 1) {
                float range = temp1 - temp;//RANGE
                float range2 = temp3 - temp2;//RANGE FOR volume L

                //ONE REP
                if ((range / temp1) < 0.3) {
                    float temp4 = temp - (range * 0.5f);
                    if (temp4 < 0f) {
                        l4.G = 0f;
                    } else {
                        l4.G = temp4;
                    }
                }
                //VOLUME
                if ((range2 / temp3) < 0.3) {
                    float temp5 = temp2 - (range2 * 0.5f);
                    if (temp5 < 0f) {
                        l3.G = 0f;
                    } else {
                        l3.G = temp5;
                    }
                }
            }

            // Each dataset's label carries the current weight unit, matching the conversion done
            // above.
            l_2 olineData = new l_2(oneRepMaxIEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            olineData.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            olineData.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 olineData2 = new l_2(volumeEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            olineData2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            olineData2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            olineData.H0(true);
            olineData.Q0(true);
            olineData2.H0(true);
            olineData2.Q0(true);

            olineData.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            olineData2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 ooData = new k_2(olineData);
            oneRepMaxLineChart.setData(ooData);
            oneRepMaxLineChart.setMaxVisibleValueCount(10);

            k_2 IData = new k_2(olineData2);
            volumeLineChart.setData(IData);
            volumeLineChart.setMaxVisibleValueCount(10);


            // invalidate redraws both charts with the data just set.
            oneRepMaxLineChart.invalidate();
            volumeLineChart.invalidate();
        }

        // The three tab buttons each show one layout, hide the other two and mark the pressed
        // button darker blue. The other two buttons go light blue.
        infobtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                graphslayout.setVisibility(View.GONE);
                historylayout.setVisibility(View.GONE);
                infolayout.setVisibility(View.VISIBLE);
                infobtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                graphslayout.setVisibility(View.VISIBLE);
                historylayout.setVisibility(View.GONE);
                infolayout.setVisibility(View.GONE);
                graphbtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historybtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                graphslayout.setVisibility(View.GONE);
                historylayout.setVisibility(View.VISIBLE);
                infolayout.setVisibility(View.GONE);
                historybtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        String text;

        // Read again here because preflog may have been blanked for free users, and the history is
        // shown regardless of pro status.
        String templog = helperUtils.getStringSharedPref("Burpee", "n/a");
        if (templog.equals("n/a") | templog.equals("")) {
            historytextview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            text = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

        } else {
            historytextview.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            // Reverses the entries so the newest comes first. For example, [a, b, c] becomes [c,
            // b, a].
            String[] temp = templog.split(";");
            String[] temp2 = new String[temp.length];

            int len1 = temp2.length;
            for (int b = 0; b < temp.length; b++) {
                temp2[b] = temp[len1 - 1 - b];
            }

            // Starts the day tracking at the newest entry, so the first header names its day.
            String currentday = temp2[0].split(":")[0];
            text = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(currentday)) + "</u></b></big><br /><br />";
            ArrayList<String> templist = new ArrayList<>();
            String[] tempDate;
            int j = 0;
            for (int i = 0; i < temp2.length; i++) {
                tempDate = temp2[i].split(":");
                // Rendering stops once j reaches 120. Later entries are skipped, but the loop still
                // runs to the end.
                if (j < 120) {
                    // Weight unit stored with the entry, otherwise the current unit
                    OverallDataWFloat overAllData = MainWorkouts.overAllWFloat.get(tempDate[0]);
                    // Grouping compares formatDateTimeReadable strings, so entries with the same
                    // readable date share one header.
                    String cwt;

                    if (overAllData != null) {
                        cwt = (overAllData.getMetric()) ? "kg" : "lb";
                    } else {
                        cwt = helperUtils.getWeightUnit();
                    }

                    String temp3 = helperUtils.formatDateTimeReadable(Long.valueOf(tempDate[0]));

                    // When the day changes, the collected sets of the previous day are written
                    // out, the list is cleared and a new header is added.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(currentday)).equals(temp3)) {
                        // Sets are printed from the end of templist, which restores time order
                        // within the day, numbered from 1. From Set 10 on, a different string
                        // resource follows the number.
                        for (int k = 0; k < templist.size(); k++) {
                            if (k >= 9) {
                                text += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + templist.get(templist.size() - 1 - k);
                            } else {
                                text += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + templist.get(templist.size() - 1 - k);
                            }
                        }

                        templist.clear();
                        text += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + temp3 + "</u></b></big><br /><br />";
                    }

                    // Each line shows the second field, " x ", and the third field rounded by
                    // round3toString, plus the unit saved with that entry.
                    String ti = "<big>" + tempDate[1] + "</big>" + " x " + "<big>" + helperUtils.round3toString(Double.valueOf(tempDate[2])) + "</big>" + " <small>" + cwt + "</small>" + "<br />";
                    templist.add(ti);
                    currentday = tempDate[0];
                    j++;
                }
            }

            // The last day's sets never hit a day change in the loop, so they are written here.
            for (int i = 0; i < templist.size(); i++) {
                if (i >= 9) {
                    text += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + templist.get(templist.size() - 1 - i);
                } else {
                    text += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + templist.get(templist.size() - 1 - i);
                }
            }

            templist.clear();

            // Shown only when there are more entries than the cap in the loop.
            if (temp2.length > 120) {
                text += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // The built string is HTML, using tags like <br />, <big> and &nbsp;, so it is rendered
        // with Html.fromHtml.
        historytextview.setText(Html.fromHtml(text));

        ImageView backarrow = findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView droidonroidsgif = findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subquadburpeegif);
        ImageView diffiicon = findViewById(R.id.diffiicon);
        TextView insdetails = findViewById(R.id.insdetails);
        TextView adddetails = findViewById(R.id.adddetails);
        TextView mainname = findViewById(R.id.mainname);
        mainname.setText("Burpee");
        TextView primuscles = findViewById(R.id.primuscles);
        primuscles.setText("Quads, Glutes");
        TextView secmuscles = findViewById(R.id.secmuscles);
        secmuscles.setText("Hamstrings, Calves, Hip Flexor, Lower Back, Middle Back, Triceps, Forearms, Shoulders, Chest, Abdominals");
        ImageView relbutone = findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subquadgobletsquat);
        // Related-exercise buttons open their screens with CLEAR_TOP and SINGLE_TOP, reusing an
        // existing instance in the task.
        relbutone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wogobletsquat.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView reltextone = findViewById(R.id.reltextone);
        reltextone.setText("Goblet Squat");
        ImageView relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subquadbarbellfrontsquat);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wobarbellfrontsquat.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("Barbell Front Squat");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);

        diffiicon.setImageResource(R.drawable.mediumdif);

        context = this;

        ImageView addtowobtn = findViewById(R.id.addtowobtn);

        addtowobtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The view's context is passed for the dialog and layout inflation. The adapters
                // use the context field instead.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Runs on every resume. menuState is set to 2 before the menu is built. Free users get an ad
     * placed in adViewParentLayout each time.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewParentLayout);
        }
    }

}
