/*
 * Shows one exercise's detail screen with three switchable panels (instructions, progress charts
 * and a set history), all fed by one ';'-separated history string read through
 * helperUtils.getStringSharedPref under the exercise's name. Each history entry is
 * timestamp:count:weight. onCreate parses that string twice: once into per-day points for an
 * estimated one-rep-max chart and a total-volume chart, and once into HTML grouped by date with
 * the newest first. A button opens a two-step dialog that picks a custom workout, collects sets,
 * stores them in the shared MainWorkouts.workoutsMap and writes that map to file. The context
 * field must be assigned in onCreate before that dialog can run, because its adapters are built
 * with it.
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

public class woinvertedrow extends androidx.appcompat.app.AppCompatActivity {

    /**
     * mainname is the title shown on screen and also the key searched for in helperUtils.maintitle
     * when saving. The history is read under the same literal text in two places in onCreate, so a
     * rename has to change all three together.
     */
    private final String mainname = "Inverted Row";
    private final String primuscles = "Lats, Shoulders, Biceps, Traps, Middle Back, Abdominals";
    private final String secmuscles = "Forearms";
    private final String insdetails = "1. Take a wider than shoulder width grip on the bar and position yourself hanging underneath the bar. Your " +
            "arms should be fully extended.\n\n2. Flex at the elbow and pull your chest up towards the bar.\n\n3. Pause at the top before you slowly " +
            "lower yourself down again.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "Retract your shoulder blades as you perform the upwards movement.";
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subbackinvertedrowgif;
    /**
     * Set when a workout row is tapped and read by Save. Save is reachable only from the second
     * layout, and that layout is shown only after a tap, so woname is never read before it is set.
     */
    private String woname;
    /**
     * Built anew for each workout tap. Add Set calls notifyDataSetChanged on it, which is safe
     * only because that button lives in the second layout, shown after the adapter exists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Assigned near the end of onCreate and used as the adapter context inside the dialog. The add
     * button's listener is wired after that assignment, so the field is set before any dialog
     * opens.
     */
    private Activity context;

    /**
     * Uses one Dialog in two stages. It first shows the list of custom workouts, then swaps in the
     * set editor with setContentView once a workout is picked. Both layouts are inflated up front
     * so every listener can be wired before either one is displayed.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View exercisetoworkoutpartonelayout = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog mydialog = new Dialog(ctx);
        Window window = mydialog.getWindow();
        // requestFeature has to come before setContentView. Android rejects feature requests made
        // after content is added, so these two lines cannot swap places.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mydialog.setContentView(exercisetoworkoutpartonelayout);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mydialog.show();

        // Only workouts whose difficulty is exactly "Custom" are offered. The keys are kept
        // unchanged, and the ".custom" suffix is stripped only for the title at the tap handler.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String i : MainWorkouts.workoutsMap.keySet()) {
            String tempdiff = MainWorkouts.workoutsMap.get(i).getDifficulty();
            if (tempdiff.equals("Custom")) {
                mycworkoutlist.add(i);
            }
        }

        final Button closeBtn = (Button) exercisetoworkoutpartonelayout.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) exercisetoworkoutpartonelayout.findViewById(R.id.exerciseToWoHelperTv);

        final ListView exercisetowolistv = (ListView) exercisetoworkoutpartonelayout.findViewById(R.id.exercisetowolistv);

        final View exercisetoworkoutparttwolayout = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView weightunitdtv = (TextView) exercisetoworkoutparttwolayout.findViewById(R.id.editExerciseWeightDisplayTv);
        String addUnit = "Weight " + helperUtils.getWeightUnitWithParenthesis();
        weightunitdtv.setText(addUnit);
        // Three parallel lists with one row per set. Seeding one row makes the editor open with a
        // single blank set. Every append in this file adds to all three together, so they keep the
        // same length.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.00f);


        final TextView workoutnametextview = (TextView) exercisetoworkoutparttwolayout.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) exercisetoworkoutparttwolayout.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) exercisetoworkoutparttwolayout.findViewById(R.id.exerciseNametv);

        final ListView exercisetowoListView = (ListView) exercisetoworkoutparttwolayout.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = (Button) exercisetoworkoutparttwolayout.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button) exercisetoworkoutparttwolayout.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button) exercisetoworkoutparttwolayout.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) exercisetoworkoutparttwolayout.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) exercisetoworkoutparttwolayout.findViewById(R.id.supersetEditText);

        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // The helper text appears only when no custom workout exists, which leaves the list empty.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int position, long l) {
                woname = mycworkoutlist.get(position);
                // For free users, a workout that already holds 12 or more exercises is rejected.
                // The limit is logged and the handler returns, so the dialog stays on the workout
                // list.
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);
                // The adapter receives the same three lists that Save reads, so whatever ends up
                // in them is what gets stored.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                mydialog.setContentView(exercisetoworkoutparttwolayout);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mydialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save needs at least one set. An empty list would also make the
                // trailing-separator substring calls below fail with a negative end index.
                if (editSets.size() != 0) {
                    String tempreps = "";
                    String tempweights = "";
                    int imageHolderIndex = 0;

                    for (int i = 0; i < editReps.size(); i++) {
                        tempreps += editReps.get(i) + ";";
                    }
                    // Drops the trailing ';'. For example, reps [8, 10] build "8;10;" and become
                    // "8;10". Weights [20.0, 22.5] become "20.0;22.5" the same way.
                    tempreps = tempreps.substring(0, tempreps.length() - 1);

                    for (int j = 0; j < editWeight.size(); j++) {
                        tempweights += editWeight.get(j) + ";";
                    }
                    tempweights = tempweights.substring(0, tempweights.length() - 1);

                    // superset stays null unless the box is checked. If the box is checked but the
                    // field is empty, it is saved as an empty string.
                    String superset = null;
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }

                    // Linear search for this exercise's position in helperUtils.maintitle, which
                    // picks the image and class passed to the workout. If the title is not found,
                    // imageHolderIndex stays 0 and entry 0 is used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            imageHolderIndex = i;
                            break;
                        }
                    }

                    // The workout entry in the shared map is changed in place. The list adapter is
                    // then notified, and only then is the whole map written to file, so the saved
                    // copy includes this exercise.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), tempreps, tempweights, helperUtils.imgid[imageHolderIndex], helperUtils.exerciseClass[imageHolderIndex], null, null, superset);
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), tempreps, tempweights, superset);
                    mydialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends one blank row to all three lists at once, keeping them aligned before
                // the adapter redraws.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.00f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard so the new row is visible. Any failure there is ignored,
                // because the set has already been added.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking hides the field and clears it, so checking the box again starts with
                // an empty superset name.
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
                mydialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts. Every id looked up below must exist in both
        // layouts, except upgrade1 and upgrade2, which are looked up only on the free path.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

        final TextView historyTV = (TextView) findViewById(R.id.historyTV);
        final LineChart volumechart = (LineChart) findViewById(R.id.volumeGraph);
        final LineChart onerepmaxchart = (LineChart) findViewById(R.id.oneRMGraph);

        // The one-rep-max chart and the volume chart get identical setup in the two blocks that
        // follow, so a change to one block usually belongs in the other as well.
        onerepmaxchart.setTouchEnabled(true);
        onerepmaxchart.getDescription().g(false);
        onerepmaxchart.setNoDataText("Not enough data - complete some more workouts.");
        onerepmaxchart.setNoDataTextColor(Color.RED);
        onerepmaxchart.setHighlightPerDragEnabled(true);
        final h_2 xAxis = onerepmaxchart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // X values are whole hours since the epoch. The formatter turns an hour value h back into
        // h × 3,600,000 milliseconds and prints it as day and short month in the device's time
        // zone.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return simpleDateFormat.format(new Date(millis));
            }
        });
        final i_2 leftAxis = onerepmaxchart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        final i_2 rightAxis = onerepmaxchart.getAxisRight();
        rightAxis.g(false);

        volumechart.setTouchEnabled(true);
        volumechart.getDescription().g(false);
        volumechart.setNoDataText("Not enough data - complete some more workouts.");
        volumechart.setNoDataTextColor(Color.RED);
        volumechart.setHighlightPerDragEnabled(true);
        final h_2 v_xAxis = volumechart.getXAxis();
        v_xAxis.N(3f);
        v_xAxis.M(3f);
        v_xAxis.S(h_2.a_2.BOTTOM);
        v_xAxis.i(10f);
        v_xAxis.G(true);
        v_xAxis.H(false);
        v_xAxis.h(Color.rgb(155, 92, 156));
        v_xAxis.F(true);
        v_xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return simpleDateFormat.format(new Date(millis));
            }
        });
        final i_2 v_leftAxis = volumechart.getAxisLeft();
        v_leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        v_leftAxis.H(true);
        v_leftAxis.J(true);
        v_leftAxis.E(0f);
        v_leftAxis.j(0f);
        v_leftAxis.h(Color.rgb(155, 92, 116));
        final i_2 v_rightAxis = volumechart.getAxisRight();
        v_rightAxis.g(false);


        // Parallel point lists. Each history entry either appends to both lists or updates the
        // last point of both, so index i refers to the same day in each.
        final ArrayList<j_2> oneREPMAXvalues = new ArrayList<>();
        final ArrayList<j_2> volumevalues = new ArrayList<>();
        long O1RMMaxHolder;
        String allhistory = helperUtils.getStringSharedPref("Inverted Row", "n/a");
        if (!helperUtils.isPro) {
            Button b1 = (Button) findViewById(R.id.upgrade1);
            Button b2 = (Button) findViewById(R.id.upgrade2);
            b1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(603979776);
                    startActivity(i);
                }
            });
            b2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), BuyPro.class);
                    i.addFlags(603979776);
                    startActivity(i);
                }
            });
            volumechart.setVisibility(View.INVISIBLE);
            onerepmaxchart.setVisibility(View.INVISIBLE);
            // Blanking the history for free users fails the check below, so the charts stay empty
            // and hidden. The history text is read again later and is not affected.
            allhistory = "";
        }

        // A single '|' still gives the right result here, because both sides are plain boolean
        // tests.
        if (!(allhistory.equals("n/a") | allhistory.equals(""))) {

            String[] alook = allhistory.split(";"); //timestamp:reps:weight

            for (String anAlook : alook) {
                String[] blook = anAlook.split(":");

                // Each entry needs three ':'-separated numeric fields. A missing or non-numeric
                // field throws here and stops onCreate.
                Long timestampDateTime = Long.valueOf(blook[0]);
                int setsAchieved = Integer.valueOf(blook[1]);
                Float weightLifted = Float.valueOf(blook[2]);

                // The unit an entry was recorded in is looked up by its timestamp text. If there
                // is no record, the current unit setting decides whether the weight gets
                // converted.
                OverallDataWFloat tempOverallDataWFloat = MainWorkouts.overAllWFloat.get(blook[0]);
                // Weights recorded as non-metric are divided by metricConversion so that every
                // weight is in metric units before the estimate is made.
                if ((tempOverallDataWFloat != null ? !tempOverallDataWFloat.getMetric() : !helperUtils.isMetric)) {
                    weightLifted = weightLifted / helperUtils.metricConversion;
                }

                // With a count above 1 the estimate is weight × (1 + count / 30). For example, 60
                // × 10 gives 60 × 1.333 ≈ 80. A count of 1 uses the weight itself, and a count of
                // 0 or less leaves the estimate at 0.
                Float onerepmax = 0.00f;
                if (setsAchieved > 1) {
                    onerepmax = weightLifted * (1 + (setsAchieved / 30f));
                } else if (setsAchieved == 1) {
                    onerepmax = weightLifted;
                }

                // After the estimate is made, both values are converted to the user's current unit
                // so the chart matches the label from getWeightUnitWithParenthesis.
                if (!helperUtils.isMetric) {
                    onerepmax *= helperUtils.metricConversion;
                    weightLifted *= helperUtils.metricConversion;
                }

                // Every entry on the same local day maps to one x value: the full time is
                // pinned to 22:59:59.999 in the default time zone, and
                // dividing back to hours truncates to hour 22. For example, a set at 07:15 and one
                // at 19:40 on the same day both land on that day's 22:00 hour.
                O1RMMaxHolder = TimeUnit.MILLISECONDS.toHours(timestampDateTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timestampDateTime));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                O1RMMaxHolder = calendar.getTimeInMillis() / 1000 / 60 / 60;

                int valuesarraysize = oneREPMAXvalues.size();

                // The first parsed entry always starts a new point in both lists.
                if (oneREPMAXvalues.size() == 0) {
                    oneREPMAXvalues.add(new j_2(O1RMMaxHolder, onerepmax));
                    volumevalues.add(new j_2(O1RMMaxHolder, (weightLifted * setsAchieved)));
                } else {
                    // Converts the new hour value and the last point's hour value back to yyyyMMdd
                    // keys. Every point is pinned to 22:00 of its local day, so equal keys mean
                    // the same calendar day.
                    SimpleDateFormat simpleDateFormatOnRM = new SimpleDateFormat("yyyyMMdd");
                    simpleDateFormatOnRM.setTimeZone(TimeZone.getDefault());
                    String oneRMDateKeyCheck = simpleDateFormatOnRM.format(new Date((O1RMMaxHolder) * 60 * 60 * 1000));
                    String oneRMDateKeyCheckLastVal = simpleDateFormatOnRM.format(new Date(((long) (oneREPMAXvalues.get(valuesarraysize - 1).f()) * 60 * 60 * 1000)));

                    // An entry on the same day as the last point adds no point and updates the
                    // last point of both lists instead. Only the last point is compared, so
                    // entries from one day are merged only if they are stored next to each other.
                    if (oneRMDateKeyCheck.equals(oneRMDateKeyCheckLastVal)) {
                        if (oneREPMAXvalues.get(valuesarraysize - 1).c() < onerepmax) {
                            oneREPMAXvalues.get(valuesarraysize - 1).e(onerepmax);
                        }
                        // Volume for one entry is weight × count, for example 40 × 8 = 320.
                        // Entries from the same day add to one running total.
                        volumevalues.get(valuesarraysize - 1).e(volumevalues.get(valuesarraysize - 1).c() + (weightLifted * setsAchieved));
                    } else {
                        oneREPMAXvalues.add(new j_2(O1RMMaxHolder, onerepmax));
                        volumevalues.add(new j_2(O1RMMaxHolder, (weightLifted * setsAchieved)));
                    }
                }
            }

            if (oneREPMAXvalues.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24f);
                v_xAxis.L(1, true);
                v_xAxis.I(24f);
            } else {
                xAxis.I(24f);
                v_xAxis.I(24f);
            }

            // Seeds the minimum and maximum from the first point, then scans both lists using the
            // length of the one-rep-max list. Both lists always have the same length, so the same
            // index is valid in each.
            float minOneRM = oneREPMAXvalues.get(0).c();
            float maxOneRM = oneREPMAXvalues.get(0).c();
            float minVol = volumevalues.get(0).c();
            float maxVol = volumevalues.get(0).c();
            int maxSize = oneREPMAXvalues.size();

            for (int i = 0; i < maxSize; i++) {
                if (oneREPMAXvalues.get(i).c() < minOneRM) {
                    minOneRM = oneREPMAXvalues.get(i).c();
                }
                if (oneREPMAXvalues.get(i).c() > maxOneRM) {
                    maxOneRM = oneREPMAXvalues.get(i).c();
                }
                if (volumevalues.get(i).c() < minVol) {
                    minVol = volumevalues.get(i).c();
                }
                if (volumevalues.get(i).c() > maxVol) {
                    maxVol = volumevalues.get(i).c();
                }
            }

            // With two or more points and a spread under 30% of the maximum, the left axis floor
            // is lowered to min − half the spread, and never below 0. For example, estimates from
            // 80 to 100 give a spread of 20, and 20/100 = 0.2, so the floor becomes 80 − 10 = 70.
            if (maxSize != 1) {
                float deltaV = maxVol - minVol;
                float deltaORM = maxOneRM - minOneRM;
                if (deltaORM / maxOneRM < 0.30) {
                    float tempMin1REPMAX = minOneRM - (deltaORM * 0.50f);
                    if (tempMin1REPMAX < 0) {
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = tempMin1REPMAX;
                    }
                }
                if (deltaV / maxVol < 0.30) {
                    float tempMinV = minVol - (deltaV * 0.50f);
                    if (tempMinV < 0) {
                        v_leftAxis.G = 0f;
                    } else {
                        v_leftAxis.G = tempMinV;
                    }
                }
            }

            // Both dataset labels include the current unit, and that matches the conversion
            // applied while parsing.
            l_2 oneREPMAX = new l_2(oneREPMAXvalues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneREPMAX.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneREPMAX.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volume = new l_2(volumevalues, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volume.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volume.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneREPMAX.H0(true);
            oneREPMAX.Q0(true);
            volume.H0(true);
            volume.Q0(true);

            oneREPMAX.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volume.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 data = new k_2(oneREPMAX);
            onerepmaxchart.setData(data);
            onerepmaxchart.setMaxVisibleValueCount(10);

            k_2 voldata = new k_2(volume);
            volumechart.setData(voldata);
            volumechart.setMaxVisibleValueCount(10);
            // Both charts are redrawn now that their data is set.
            onerepmaxchart.invalidate();
            volumechart.invalidate();
        }

        // The three tab buttons each show one panel, hide the other two, and give their own button
        // the darker highlight.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Reads the history again instead of reusing allhistory, because that copy was blanked for
        // free users. This read is not blanked, so the history tab is filled for every user.
        String inputstring = helperUtils.getStringSharedPref("Inverted Row", "n/a");


        if (inputstring.equals("n/a") | inputstring.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            inputstring = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            // Reverses the stored order, so the entry stored last is listed first.
            String[] splitarray = inputstring.split(";");
            String[] modarray = new String[splitarray.length];
            int counter = 0;
            for (int i = splitarray.length - 1; i >= 0; i--) {
                modarray[counter] = splitarray[i];
                counter++;
            }

            // The first heading uses the date of the first entry after reversal. Later headings
            // are added each time the readable date changes.
            String lastdate = modarray[0].split(":")[0];
            String outputstring = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)) + "</u></b></big><br /><br />";
            ArrayList<String> outputtoset = new ArrayList<>();

            for (int i = 0; i < modarray.length; i++) {
                String templine = modarray[i];
                // Only the first 120 entries after reversal are rendered. The note appended below
                // tells the user when more exist.
                if (i >= 120) {
                    break; //limit the number of entries shown
                }

                String[] tempsplit = templine.split(":");
                // Each line shows the weight as stored, labelled with the unit recorded for that
                // timestamp. Without a record it falls back to the current unit.
                OverallDataWFloat tempOverallDataWFloat = MainWorkouts.overAllWFloat.get(tempsplit[0]);
                String metricstring;
                if (tempOverallDataWFloat != null) {
                    if (tempOverallDataWFloat.getMetric()) {
                        metricstring = "kg";
                    } else {
                        metricstring = "lb";
                    }
                } else {
                    //no stored unit for this entry, use the current one
                    metricstring = helperUtils.getWeightUnit();
                }

                // When the readable date changes, the lines collected for the previous date are
                // flushed under its heading. They are printed from the end of the buffer
                // backwards, so for stored sets A, B and C the reversed buffer [C, B, A] prints
                // Set 1 A, Set 2 B and Set 3 C, back in stored order.
                if ((!helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(tempsplit[0]))))) {
                    for (int x = 0; x < outputtoset.size(); x++) {
                        // From the tenth set on (x of 9 or more) the label uses string tab1
                        // instead of tab2.
                        if (x >= 9) { //setting the indent
                            outputstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab1) + outputtoset.get((outputtoset.size() - 1) - x);
                        } else {
                            outputstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab2) + outputtoset.get((outputtoset.size() - 1) - x);
                        }
                    }
                    outputtoset.clear();
                    lastdate = tempsplit[0];
                    outputstring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)) + "</u></b></big><br /><br />";
                    // The entry that opened the new date goes into the now-empty buffer, so it
                    // becomes part of the new group.
                    outputtoset.add("<big>" + tempsplit[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(tempsplit[2])) + "</big> <small>" + metricstring + "</small><br />");
                } else {
                    outputtoset.add("<big>" + tempsplit[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(tempsplit[2])) + "</big> <small>" + metricstring + "</small><br />");
                }
            }

            // Flushes the last group, which the loop never reaches because no later date change
            // follows it.
            for (int i = 0; i < outputtoset.size(); i++) {
                if (i >= 9) { //setting the indent
                    outputstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + outputtoset.get((outputtoset.size() - 1) - i);
                } else {
                    outputstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + outputtoset.get((outputtoset.size() - 1) - i);
                }
            }
            outputtoset.clear();
            if (modarray.length > 120) {
                outputstring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
            inputstring = outputstring;
        }
        // Both paths produce HTML, either the placeholder text or the grouped list, so fromHtml
        // renders the bold, underline and size tags.
        historyTV.setText(Html.fromHtml(inputstring));

        final ImageView backArrowIV = (ImageView) findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // This local variable shadows the field of the same name, so the drawable id is written
        // out directly here.
        final GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subbackinvertedrowgif);

        final ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        final TextView insdetails = (TextView) findViewById(R.id.insdetails);
        final TextView adddetails = (TextView) findViewById(R.id.adddetails);
        final TextView mainnametv = (TextView) findViewById(R.id.mainname);
        mainnametv.setText(mainname);
        final TextView primusclestv = (TextView) findViewById(R.id.primuscles);
        primusclestv.setText(primuscles);
        final TextView secmusclestv = (TextView) findViewById(R.id.secmuscles);
        secmusclestv.setText(secmuscles);

        // The two related-exercise tiles each open another exercise screen. Each tile's image and
        // its caption below are set separately.
        final ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subbackbumbellinclinerow);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), wodumbbellinclinerow.class);
                i.addFlags(603979776);
                startActivity(i);
            }
        });

        final ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subbackbarbelldeadlift);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), wobarbelldeadlift.class);
                i.addFlags(603979776);
                startActivity(i);
            }
        });

        final TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Dumbbell Incline Row");
        final TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Barbell Deadlift");

        // 'this.' is needed because the local views above share their names with the text and icon
        // fields.
        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);

        context = this;

        final ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * menuState is set before setupMainMenu runs. Free users also get an ad placed in
     * adViewParentLayout every time the screen resumes.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout addparent = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) getApplication();
            applicationOnCreateCode.placeAd(addparent);
        }
    }

}
