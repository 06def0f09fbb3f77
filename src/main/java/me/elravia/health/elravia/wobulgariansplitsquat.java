/*
 * Shows the detail screen for the Bulgarian Split Squat: instruction text, two line charts built
 * from the stored lift history, a day-grouped history list, links to two related exercises, and a
 * dialog that adds the exercise to a custom workout. onCreate reads the history string saved under
 * the exercise name, parses each millis:reps:weight entry, and folds same-day entries into one
 * chart point per day. It then renders the same string newest-first as HTML. Charts are filled
 * only for pro users; free users get upgrade buttons instead, while the history text is still
 * built for them. The add-to-workout dialog has two steps, and the second step depends on the
 * woname and editExerciseListAdapter fields set when a workout is picked in the first.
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

public class wobulgariansplitsquat extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Also passed as the key to helperUtils.getStringSharedPref in onCreate, so changing this text
     * changes which stored history is read.
     */
    private final String mainname = "Bulgarian Split Squat";
    private final String primuscles = "Quads";
    private final String secmuscles = "Hamstrings, Calves, Glutes";
    private final String insdetails = "1. Find a bench, step or something you can rest your foot against. It must be about knee height.\n\n2. Get into a forward lunge position keeping your torso upright. Brace your core, keep your back foot elevated on the bench.\n\n3. Lower your body until your thigh is almost horizontal.\n\n4. Using your heel begin to drive your body back up to the starting position.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "You may add weights to increase the resistance.\n\nAlways keep your knee in line with your foot.\n\nIf you experience knee pain you may be too close to the bench so position your foot a little further forward.\n\nThis exercise will test your balance and at the same time workout your quads and core strength. The glutes are also targeted in this exercise which will help with your posture.";
    /**
     * Drawable shown as the difficulty icon near the end of onCreate.
     */
    private final int diffiicon = R.drawable.harddif;
    private final int droidonroidsgif = R.drawable.subquadbulgariansplitsquatgif;
    /**
     * Name of the custom workout picked in the dialog's first step; the save handler reads it
     * later to find the target workout.
     */
    private String woname;
    /**
     * Set to this activity at the end of onCreate and used as the context for the dialog's list
     * adapters.
     */
    private Activity context;
    /**
     * Created on each workout pick; the add-set handler calls notifyDataSetChanged on it, which
     * works because that button is only reachable in the second step, shown after a pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Builds and shows a two-step dialog. Step one lists the custom workouts; step two edits sets,
     * reps, weight and an optional superset note, then appends the exercise to the chosen workout
     * and saves all workouts to file. Step two's view is inflated up front and swapped in with
     * setContentView, so its listeners are wired once per dialog.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Views are inflated with a null parent because the dialog, not a parent layout, hosts
        // them.
        final View myView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // the request.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(myView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Only workouts whose difficulty is exactly Custom can take added exercises; any .custom
        // text in a key is removed only when it is shown as the title in step two.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String s : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(s);
            }
        }
        Button closeBtn = (Button) myView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = (TextView) myView.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolist = (ListView) myView.findViewById(R.id.exercisetowolistv);
        final View exercisetowoPartTwo = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = (TextView) exercisetowoPartTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // The three lists are kept in step: each row adds #, 0 and 0f together, and the dialog
        // starts with one empty row. The same list objects go to the adapter and are read back on
        // save.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add((float) 0);
        final TextView workoutnametextview = (TextView) exercisetowoPartTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) exercisetowoPartTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) exercisetowoPartTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) exercisetowoPartTwo.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = (Button) exercisetowoPartTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) exercisetowoPartTwo.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) exercisetowoPartTwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) exercisetowoPartTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) exercisetowoPartTwo.findViewById(R.id.supersetEditText);
        exercisetowolist.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        //if mycworkoutlist is empty then display the helper text view
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        exercisetowolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                woname = mycworkoutlist.get(position);
                // Free users are stopped at 12 exercises per workout: the dialog stays on step
                // one, an upgrade prompt shows and the limit event is logged.
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subquadbulgariansplitsquatgif);
                exerciseNametv.setText("Bulgarian Split Squat");
                // A new adapter is built with the picked workout key and the three shared lists,
                // so edits made in step two land in the lists that save reads.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Replaces step one's view with step two inside the same dialog rather than
                // opening a second dialog.
                dialog.setContentView(exercisetowoPartTwo);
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
                // Saving needs at least one set; otherwise a message shows and the dialog stays
                // open.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                } else {
                    String repstring = "";
                    String weightstring = "";
                    int index = 0;
                    // Reps and weights are joined with semicolons and the trailing one cut off,
                    // e.g. reps [8, 10, 12] give 8;10;12 and weights [20.0, 22.5] give 20.0;22.5,
                    // since floats print with a decimal point.
                    for (int i = 0; i < editReps.size(); i++) {
                        repstring += editReps.get(i) + ";";
                    }
                    repstring = repstring.substring(0, repstring.length() - 1);
                    for (int i = 0; i < editWeight.size(); i++) {
                        weightstring += editWeight.get(i) + ";";
                    }
                    weightstring = weightstring.substring(0, weightstring.length() - 1);

                    // null means no superset; the typed text is used only when the box is ticked,
                    // and it may be empty if nothing was typed.
                    String supersetstring = null;
                    if (supersetcheckbox.isChecked()) {
                        supersetstring = supersetEditText.getText().toString();
                    }

                    // Get icon id
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        // Finds this exercise's position in helperUtils.maintitle so the matching
                        // imgid and exerciseClass entries are stored with it; if no title matches,
                        // index stays 0.
                        if (helperUtils.maintitle[i].equals("Bulgarian Split Squat")) {
                            index = i;
                            break;
                        }
                    }
                    // The set count passed is the row count of editSets, while reps and weights
                    // travel as the joined strings.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Bulgarian Split Squat", editSets.size(), repstring, weightstring, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null, supersetstring);
                    // The shared workout list adapter is refreshed only when it has been set.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // The whole workouts map is written out after the change, before the analytics
                    // log, the dismiss and the confirmation message.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Bulgarian Split Squat", editSets.size(), repstring, weightstring, supersetstring);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new row appends matching placeholders to all three lists so their indexes stay
                // aligned.
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float) 0);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort; any exception is swallowed so the added row
                // still shows.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unticking clears the text as well as hiding it, so ticking again starts from an
                // empty field.
                if (b) {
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
     * Picks the pro or free layout, sets up both charts, fills them from stored history for pro
     * users, builds the history text for all users, and wires the tabs, the related exercises and
     * the add-to-workout button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Both layouts have to provide the views looked up below; the free one is also looked up
        // for upgrade1 and upgrade2.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else
        {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        TextView historyTV = (TextView) findViewById(R.id.historyTV);

        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        // Both charts get identical axis setup; the volume chart's block below mirrors this one,
        // so a change here usually needs the same change there.
        h_2 xl = oneRMGraph.getXAxis();
        xl.N(3f);
        xl.M(3f);
        xl.S(h_2.a_2.BOTTOM);
        xl.i(10f);
        xl.G(true);
        xl.H(false);
        xl.h(Color.rgb(155, 92, 156));
        xl.F(true);

        // X values are whole hours since the epoch (see the hours calculation below); the
        // formatter turns them back into milliseconds and prints day and short month in the device
        // time zone. E.g. 450000 hours become 1,620,000,000,000 ms.
        xl.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });

        i_2 yl = oneRMGraph.getAxisLeft();
        yl.e0(i_2.b_2.OUTSIDE_CHART);
        yl.H(true);
        yl.J(true);
        yl.E(0f);
        yl.j(0f);
        yl.h(Color.rgb(155, 92, 116));

        i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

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
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });


        i_2 yl2 = volumeGraph.getAxisLeft();
        yl2.e0(i_2.b_2.OUTSIDE_CHART);
        yl2.H(true);
        yl2.J(true);
        yl2.E(0f);
        yl2.j(0f);
        yl2.h(Color.rgb(155, 92, 116));

        i_2 rightAxis2 = volumeGraph.getAxisRight();
        rightAxis2.g(false);

        ArrayList<j_2> values = new ArrayList<>();
        ArrayList<j_2> volumeValues = new ArrayList<>();
        // The stored string is a semicolon-separated list of millis:reps:weight entries, or n/a
        // when nothing is stored.
        String history = helperUtils.getStringSharedPref(mainname, "n/a");
        // Free users get working upgrade buttons and hidden charts; blanking history skips the
        // chart building, while the history tab rereads the preference further down.
        if (!helperUtils.isPro) {
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            // Both upgrade buttons open BuyPro with the same flags.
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
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            history = "";
        }

        // Entries are folded into one point per calendar day; values and volumeValues always grow
        // or merge together, so one index refers to the same day in both.
        if (!(history.equals("n/a") | history.equals(""))) {
            String[] historySplit = history.split(";");

            for (String hi : historySplit) {
                String[] viSplit = hi.split(":");
                Long datemilli = Long.valueOf(viSplit[0]);

                int reps = Integer.valueOf(viSplit[1]);
                Float weight = Float.valueOf(viSplit[2]);
                Float oneRepMax;
                // The date-millis text doubles as the key into MainWorkouts.overAllWFloat. Weights
                // from a record marked non-metric are divided by helperUtils.metricConversion;
                // with no record, the current unit setting decides instead.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(viSplit[0]);
                if (odwf != null) {
                    if (!odwf.getMetric()) {
                        weight = (weight / helperUtils.metricConversion);
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        weight = (weight / helperUtils.metricConversion);
                    }
                }
                // Epley estimate: weight × (1 + reps / 30), with float division so 10 / 30 is not
                // cut to 0. E.g. 100 for 10 reps gives about 133.3; a single rep is its own max,
                // and zero reps give 0.
                if (reps > 1) {
                    oneRepMax = weight * (1 + reps / 30f); //epley
                } else if (reps == 1) {
                    oneRepMax = weight;
                } else {
                    // no reps
                    oneRepMax = (float) 0;
                }
                // Both values are multiplied back when the current setting is not metric, so the
                // charts show the user's unit.
                if (!helperUtils.isMetric) {
                    oneRepMax = oneRepMax * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }
                // Each entry is moved to 22:59:59.999 on its local day before whole hours are
                // taken, so entries of one day yield the same hour count; e.g. sessions at 08:00
                // and 18:00 map to one x value.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(datemilli));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                long millis = calendar.getTimeInMillis();
                long hours = millis / 1000 / 60 / 60;

                int valuesSize = values.size();
                if (values.size() == 0) {
                    values.add(new j_2(hours, (float) oneRepMax));
                    volumeValues.add(new j_2(hours, weight * reps));
                } else {
                    // The same-day test compares yyyyMMdd strings of this point and the last
                    // point, both made by turning hour counts back into milliseconds in the local
                    // zone.
                    SimpleDateFormat sdfd = new SimpleDateFormat("yyyyMMdd");
                    sdfd.setTimeZone(TimeZone.getDefault());
                    String curdatestring = sdfd.format(new Date(hours * 60 * 60 * 1000));
                    String lastdatestring = sdfd.format(new Date((long) values.get(valuesSize - 1).f() * 60 * 60 * 1000));
                    if (curdatestring.equals(lastdatestring)) {
                        //same day, so check for highest one rep max.
                        if (values.get(valuesSize - 1).c() < oneRepMax) {
                            float cur1RM = oneRepMax;
                            values.get(valuesSize - 1).e(cur1RM);
                        }
                        volumeValues.get(valuesSize - 1).e(volumeValues.get(valuesSize - 1).c() + weight * reps);
                    } else {
                        values.add(new j_2(hours, oneRepMax));
                        volumeValues.add(new j_2(hours, weight * reps));
                    }
                }
            }

            m1.a_2 aOneRM = xl;
            m1.a_2 bOneRM = yl;
            m1.a_2 aVolume = xl2;
            m1.a_2 bVolume = yl2;
            // A single point gets an extra L(1, true) call on both x axes; I(24f) is applied in
            // either case.
            if (values.size() == 1) {
                aOneRM.L(1, true);
                aOneRM.I(24f);
                aVolume.L(1, true);
                aVolume.I(24f);
            } else
            {
                aOneRM.I(24f);
                aVolume.I(24f);
            }

            int dataSize = values.size();
            float maxOneRepMax;
            float minOneRepMax;
            float maxVolume;
            float minVolume;

            // Min and max are seeded from the first point, which exists because the history was
            // non-empty and every entry adds or merges a point.
            minOneRepMax = values.get(0).c();
            maxOneRepMax = values.get(0).c();
            minVolume = volumeValues.get(0).c();
            maxVolume = volumeValues.get(0).c();

            for (int i = 0; i < dataSize; i++) {
                if (values.get(i).c() < minOneRepMax) {
                    minOneRepMax = values.get(i).c();
                }
                if (values.get(i).c() > maxOneRepMax) {
                    maxOneRepMax = values.get(i).c();
                }
                if (volumeValues.get(i).c() < minVolume) {
                    minVolume = volumeValues.get(i).c();
                }
                if (volumeValues.get(i).c() > maxVolume) {
                    maxVolume = volumeValues.get(i).c();
                }
            }
            // For two or more days, when the spread is under 30% of the max, G is set to the min
            // minus half the spread, floored at 0. E.g. max 100, min 80: spread 20, ratio 0.2, G =
            // 70. A max of 0 gives NaN, the test fails and G is left alone.
            if (dataSize != 1) {
                float diff = maxOneRepMax - minOneRepMax;
                float diff2 = maxVolume - minVolume;
                if ((diff / maxOneRepMax) < 0.3) {
                    float newminval = minOneRepMax - (0.5f * diff);
                    if (newminval < 0) {
                        bOneRM.G = 0f;
                    } else {
                        bOneRM.G = newminval;
                    }
                }
                if ((diff2 / maxVolume) < 0.3) {
                    float newminval = minVolume - (0.5f * diff2);
                    if (newminval < 0) {
                        bVolume.G = 0f;
                    } else {
                        bVolume.G = newminval;
                    }
                }
            }

            l_2 set1;

            // The legend labels append the user's weight unit from helperUtils.
            set1 = new l_2(values, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
            l_2 set2;
            set2 = new l_2(volumeValues, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 data = new k_2(set1);
            oneRMGraph.setData(data);
            oneRMGraph.setMaxVisibleValueCount(10);
            k_2 data2 = new k_2(set2);
            volumeGraph.setData(data2);
            volumeGraph.setMaxVisibleValueCount(10);

            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        final Button infoBtnForClick = infoBtn;
        // Each tab button shows one of the info, graphs and history layouts, hides the other two
        // with GONE and marks itself with the darker blue.
        infoBtnForClick.setOnClickListener(new View.OnClickListener() {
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

        final Button graphBtnForClick = graphBtn;
        graphBtnForClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtnForClick.setBackgroundColor(Color.rgb(173, 216, 230));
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
                graphBtnForClick.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtnForClick.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // The history tab rereads the preference because the chart branch may have blanked history
        // for free users; free users still get this list.
        String history2 = helperUtils.getStringSharedPref(mainname, "n/a");
        String histohtml = "";
        // n/a or an empty string gives a centred not-completed message instead of a list.
        if (history2.equals("n/a") | history2.equals("")) {
            historyTV.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            histohtml = histohtml + "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
            // Entries are reversed so the newest comes first, and the first heading uses the
            // newest entry's date.
            String historyString2[] = history2.split(";");
            String historyString2flipped[] = new String[historyString2.length];
            for (int i = 0; i < historyString2.length; i++) {
                historyString2flipped[i] = historyString2[historyString2.length - 1 - i];
            }
            String strOfWeight = "";
            int resultCount = 0;
            String curDate = historyString2flipped[0].split(":")[0];
            histohtml = histohtml + "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                    helperUtils.formatDateTimeReadable(Long.valueOf(curDate)) +
                    "</u></b></big><br /><br />";
            ArrayList<String> historySets = new ArrayList<>();
            for (String entry : historyString2flipped) {
                // Entries are taken while resultCount is below 120. The notice at the end
                // appears only when the stored history holds more than 120 entries.
                if (resultCount < 120) {
                    String[] viSplit2 = entry.split(":");
                    // The unit label follows the per-date record when present, else the current
                    // unit; the weight itself is printed as stored, rounded by round3toString.
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(viSplit2[0]);
                    if (odwf != null) {
                        if (odwf.getMetric()) {
                            strOfWeight = "kg";
                        } else {
                            strOfWeight = "lb";
                        }
                    } else {
                        strOfWeight = helperUtils.getWeightUnit();
                    }
                    String incomingDate = viSplit2[0];
                    String readableDate = helperUtils.formatDateTimeReadable(Long.valueOf(incomingDate));
                    // When the readable date changes, the sets buffered for the previous date are
                    // written, then a new date heading starts. Buffered sets are printed from the
                    // end of the list, which restores stored order within a day, numbered from 1;
                    // numbers from 10 up use R.string.tab1, lower ones tab2.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(curDate)).equals(readableDate)) {
                        for (int i = 0;i < historySets.size(); i++) {
                            if (i >= 9) {
                                histohtml += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + historySets.get(historySets.size() - 1 - i);
                            } else {
                                histohtml += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + historySets.get(historySets.size() - 1 - i);
                            }
                        }
                        historySets.clear();
                        histohtml += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                                readableDate +
                                "</u></b></big><br /><br />";
                    }
                    historySets.add("<big>" + viSplit2[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(viSplit2[2])) + "</big> <small>" + strOfWeight + "</small><br />");
                    curDate = incomingDate;
                    resultCount += 1;
                } else {
                    break;
                }
            }
            // The last date group is never followed by a date change, so its buffered sets are
            // written here.
            for (int i = 0;i < historySets.size(); i++) {
                if (i >= 9) {
                    histohtml += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + historySets.get(historySets.size() - 1 - i);
                } else {
                    histohtml += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + historySets.get(historySets.size() - 1 - i);
                }
            }
            historySets.clear();
            // The notice compares the full entry count, so it appears only when entries were cut
            // at 120.
            if (historyString2flipped.length > 120) {
                histohtml += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The assembled markup goes through Html.fromHtml, so entities such as &nbsp; render as
        // spaces and tags as styling.
        historyTV.setText(Html.fromHtml(histohtml));



        final ImageView backArrowIV = (ImageView) findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        GifTextView gifText = (GifTextView) findViewById(R.id.droidonroidsgif);
        gifText.setBackgroundResource(droidonroidsgif);

        final ImageView diffiicon2 = (ImageView) findViewById(R.id.diffiicon);
        final TextView insdetails2 = (TextView) findViewById(R.id.insdetails);
        final TextView adddetails2 = (TextView) findViewById(R.id.adddetails);
        final TextView mainname2 = (TextView) findViewById(R.id.mainname);
        final TextView primuscles2 = (TextView) findViewById(R.id.primuscles);
        final TextView secmuscles2 = (TextView) findViewById(R.id.secmuscles);
        mainname2.setText(mainname);
        primuscles2.setText(primuscles);
        secmuscles2.setText(secmuscles);

        // Related exercises open their own detail activities; CLEAR_TOP with SINGLE_TOP reuses an
        // existing instance in the task instead of stacking a duplicate.
        final ImageView relexone = (ImageView) findViewById(R.id.relbutone);
        relexone.setBackgroundResource(R.drawable.subquadboxjump);
        relexone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), woboxjump.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);


            }
        });

        final TextView relexonetxt = (TextView) findViewById(R.id.reltextone);
        relexonetxt.setText("Box Jump");


        final ImageView relextwo = (ImageView) findViewById(R.id.relbuttwo);
        relextwo.setBackgroundResource(R.drawable.subquadbarbellfrontsquat);
        relextwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wobarbellfrontsquat.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        final TextView relextwotxt = (TextView) findViewById(R.id.reltexttwo);
        relextwotxt.setText("Barbell Front Squat");

        insdetails2.setText(insdetails);
        adddetails2.setText(adddetails);
        diffiicon2.setImageResource(diffiicon);
        // Assigned before the add button gets its listener, so the dialog's adapters receive this
        // activity once the dialog can be opened.
        context = this;
        final ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }



    /**
     * Runs on every resume, so menuState is set to 2 and helperUtils.setupMainMenu is called each
     * time the screen returns to the front; free users also get an ad placed into
     * adViewParentLayout.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState=2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout =  (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) this.getApplication()).placeAd(adViewParentLayout);
        }
    }
}
