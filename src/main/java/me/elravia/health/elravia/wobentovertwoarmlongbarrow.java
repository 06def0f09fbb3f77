/*
 * Builds the screen for a single exercise, with three tabs for instructions, progress charts and
 * set history. It also offers a dialog for adding the exercise to one of the user's custom
 * workouts. onCreate reads one stored string of past sets, keyed by mainname, and parses it twice.
 * The first pass builds two per-day chart series: the estimated one-rep max and the total weight
 * lifted. The second pass builds an HTML history grouped by date. The dialog keeps its state in
 * lists local to the method, plus the woname and editExerciseListAdapter fields, and writes the
 * finished exercise into MainWorkouts.workoutsMap.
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
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

@SuppressWarnings("StringConcatenationInLoop")
public class wobentovertwoarmlongbarrow extends androidx.appcompat.app.AppCompatActivity{

    /**
     * Used three ways: as the shared-preference key for this exercise's stored sets, as the name
     * matched against helperUtils.maintitle to find the image and class index, and as the label
     * shown on screen and in the dialog.
     */
    private final String mainname = "Bent Over Two-Arm Long Bar Row";
    private final String primuscles = "Middle Back, Lats";
    private final String secmuscles = "Biceps, Lower Back";
    private final String insdetails = "1. Place a weight at the end of the olympic bar. Make sure the bar cannot slide backwards by placing a heavy weight on the ground.\n" +
            "\n" +
            "2. Bend forward so that your torso is at about 30 degrees to the floor. Create a slight bend in your knees.\n" +
            "\n" +
            "3. Grab the end of the bar with two hands.\n" +
            "\n" +
            "4. Now keep your elbow in while you bring the bar straight up until the plate almost touches your chest. Breath out and squeeze the back muscles as you lift the weight up.\n" +
            "\n" +
            "5. Slowly lower the bar back down.\n" +
            "\n" +
            "6. Repeat for the required number of repetitions.";
    private final String adddetails = "Do not allow the weight to touch the floor as you bring it down.\n" +
            "\n" +
            "Squeeze the back muscles as you bring the bar up.";
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * One drawable serves both the animation on the main screen and the exercise picture in the
     * second part of the dialog.
     */
    private final int droidonroidsgif = R.drawable.subbackbentovertwoarmlongbarrowgif;
    /**
     * Written when a workout is picked in the dialog's first list and read later by the save
     * button, so save always targets the workout picked most recently.
     */
    private String woname;
    /**
     * Rebuilt on every workout pick; the add-set button calls notifyDataSetChanged on whichever
     * adapter was built last.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Assigned near the end of onCreate, before the add-to-workout button gets its listener, so
     * the dialog's adapters never see it unset.
     */
    private Activity context;

    /**
     * Opens a two-step dialog. The first view lists custom workouts; picking one swaps the same
     * dialog to the second view, where sets are edited and saved. Save appends the exercise to the
     * chosen workout, saves the workout map to file, logs the event and closes the dialog.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        @SuppressLint("InflateParams") View partOneView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // A window feature must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(partOneView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        // Keeps only the keys whose workout reports the difficulty "Custom", so built-in workouts
        // never appear as targets.
        Iterator<String> woit = MainWorkouts.workoutsMap.keySet().iterator();

        while (woit.hasNext()) {
            String wokey = woit.next();
            if (MainWorkouts.workoutsMap.get(wokey).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(wokey);
            }
        }

        Button closeBtn = partOneView.findViewById(R.id.closeBtn);
        final TextView helperTv = partOneView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView workoutListView = partOneView.findViewById(R.id.exercisetowolistv);

        // The second view is inflated up front but shown only after a workout is picked, when the
        // item-click listener passes it to the same dialog's setContentView.
        @SuppressLint("InflateParams") View partTwoView = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editTV = partTwoView.findViewById(R.id.editExerciseWeightDisplayTv);
        editTV.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists with one row per set. They start with one row ("#", 0 reps, 0
        // weight), so the editor opens with a single blank set.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = partTwoView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = partTwoView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = partTwoView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = partTwoView.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = partTwoView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = partTwoView.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = partTwoView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = partTwoView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = partTwoView.findViewById(R.id.supersetEditText);

        workoutListView.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // The helper text shows only when there is no custom workout to choose from.
        if (mycworkoutlist.isEmpty()) {
            helperTv.setVisibility(View.VISIBLE);
        }else{
            helperTv.setVisibility(View.INVISIBLE);
        }

        workoutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                woname = mycworkoutlist.get(position);
                // Free users cannot add to a workout that already holds 12 or more exercises. In
                // that case an upgrade prompt is shown, the event is logged and the dialog stays
                // on the first list.
                if (helperUtils.isPro == false) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to pro.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                // Workout keys carry a ".custom" suffix, which is removed for display only; woname
                // keeps the full key for the later map lookup.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);
                // The adapter receives the very same three list objects that the save and add-set
                // handlers read and append to.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                dialog.setContentView(partTwoView);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the joins below, which cut off the last character and so assume at least
                // one set.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                } else {
                    String editReptemp = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        editReptemp += editReps.get(i) + ";";
                    }

                    // Each rep count is followed by ";", so the last character is cut off. For
                    // example, reps [8, 10] give "8;10;", which becomes "8;10". Weights join the
                    // same way as Float strings, such as "0.0;0.0".
                    String workoutreps = editReptemp.substring(0, editReptemp.length() - 1);

                    String editWeightTemp = "";
                    for (int i = 0; i < editWeight.size(); i++) {
                        editWeightTemp += editWeight.get(i) + ";";
                    }
                    String workoutweight = editWeightTemp.substring(0, editWeightTemp.length() - 1);

                    // Stays null when the superset box is unchecked, so no superset text is passed
                    // on.
                    String ssopt = null;
                    if (supersetcheckbox.isChecked()) {
                        ssopt = supersetEditText.getText().toString();
                    }
                    // When mainname is not found in maintitle, ix stays 0 and the entries at index
                    // 0 of imgid and exerciseClass are used.
                    int ix = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            ix = i;
                            break;
                        }
                    }

                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), workoutreps, workoutweight, helperUtils.imgid[ix], helperUtils.exerciseClass[ix], null, null, ssopt);
                    // mcwl may be null when its list has not been created; otherwise it is told to
                    // redraw with the new exercise.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // The workout map is written to file only after the exercise is added, so the
                    // saved file includes it.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), workoutreps, workoutweight, ssopt);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three lists grow together, keeping their lengths equal for the joins in
                // save.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard after a set is added; any exception from this is
                // ignored.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });


        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking hides the superset field and also empties it, so old text is not read
                // if the box is checked again.
                if (isChecked) {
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, not only the first, so the menu state and the ad are set up again
        // after returning from another screen.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout linearLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(linearLayout);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts. The free layout provides the upgrade buttons
        // and the ad container looked up later.
        if(helperUtils.isPro) {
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
        final TextView historyTv = findViewById(R.id.historyTV);

        //1RM
        LineChart lineChart = findViewById(R.id.oneRMGraph);
        // Sets up the one-rep-max chart. The volume chart below gets an identical setup.
        lineChart.setTouchEnabled(true);
        lineChart.getDescription().g(false);
        lineChart.setNoDataText("Not enough data - complete some more workouts.");
        lineChart.setNoDataTextColor(Color.RED);
        lineChart.setHighlightPerDragEnabled(true);
        h_2 xAxis = lineChart.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // X values are whole hours since the epoch, as built in the parsing loop, so the value is
        // turned back into milliseconds and formatted as day and month in the default time zone.
        // For example, 24 becomes 86,400,000 ms.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });
        i_2 yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeft.H(true);
        yAxisLeft.J(true);
        yAxisLeft.E(0f);
        yAxisLeft.j(0f);
        yAxisLeft.h(Color.rgb(155, 92, 116));
        i_2 yAxisRight = lineChart.getAxisRight();
        yAxisRight.g(false);


        //Volume
        LineChart lineChart2 = findViewById(R.id.volumeGraph);
        // Same setup as the one-rep-max chart above, for the volume chart.
        lineChart2.setTouchEnabled(true);
        lineChart2.getDescription().g(false);
        lineChart2.setNoDataText("Not enough data - complete some more workouts.");
        lineChart2.setNoDataTextColor(Color.RED);
        lineChart2.setHighlightPerDragEnabled(true);
        h_2 xAxis2 = lineChart2.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(millis));
            }
        });
        i_2 yAxisLeft2 = lineChart2.getAxisLeft();
        yAxisLeft2.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeft2.H(true);
        yAxisLeft2.J(true);
        yAxisLeft2.E(0f);
        yAxisLeft2.j(0f);
        yAxisLeft2.h(Color.rgb(155, 92, 116));
        i_2 yAxisRight2 = lineChart2.getAxisRight();
        yAxisRight2.g(false);


        // Parallel series: index i in values holds a day's best estimated one-rep max, and the
        // same index in values2 holds that day's summed weight times reps.
        ArrayList<j_2> values = new ArrayList<>();
        ArrayList<j_2> values2 = new ArrayList<>();
        // Stored as "millis:reps:weight" entries joined by ";". "n/a" means nothing has been
        // stored yet.
        String homeScreenData = helperUtils.getStringSharedPref(mainname, "n/a");
        // For free users, both charts are hidden and the data is blanked, so the parsing block
        // below is skipped entirely.
        if (helperUtils.isPro == false) {
            Button buyProBtn1 = findViewById(R.id.upgrade1);
            Button buyProBtn2 = findViewById(R.id.upgrade2);
            buyProBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            buyProBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            lineChart2.setVisibility(View.INVISIBLE);
            lineChart.setVisibility(View.INVISIBLE);
            homeScreenData = "";
        }
        if (!(homeScreenData.equals("n/a") | homeScreenData.equals(""))) {
            //a single set entry
            for (String setEntry : homeScreenData.split(";")) {
                //each detail about set
                String[] parts = setEntry.split(":");
                // parts[0] is both the set's timestamp and the key into
                // MainWorkouts.overAllWFloat, which records the unit the set was saved in.
                Long dateInMillis = Long.valueOf(parts[0]);
                int repValue = Integer.valueOf(parts[1]);
                Float weightValue = Float.valueOf(parts[2]);

                float weightConvertedValue;
                // Sets saved in the non-metric unit are divided by metricConversion to get metric
                // values. The lookup falls back to the app's current setting when the timestamp
                // has no record. Together with the multiplication below, a set keeps its value
                // when the stored unit matches the display unit and is converted when they differ.
                if (MainWorkouts.overAllWFloat.get(parts[0]) != null ? !MainWorkouts.overAllWFloat.get(parts[0]).getMetric() : !helperUtils.isMetric) {
                    weightConvertedValue = weightValue / helperUtils.metricConversion;
                } else {
                    weightConvertedValue = weightValue;
                }

                // Epley estimate. For example, 100 at 10 reps gives 100 × (1 + 10/30) ≈ 133.3. A
                // single rep counts as the weight itself, and 0 or negative reps leave the
                // estimate at 0.
                float rtotaldouble = 0;
                if (repValue > 1) {
                    //epley formula
                    rtotaldouble = weightConvertedValue * (1 + repValue / 30f);
                } else if (repValue == 1) {
                    rtotaldouble = weightConvertedValue;
                }
                // Both the estimate and the per-set weight are computed in metric, then converted
                // back when the app displays the non-metric unit.
                if (!helperUtils.isMetric) {
                    rtotaldouble = rtotaldouble * helperUtils.metricConversion;
                    weightConvertedValue = weightConvertedValue * helperUtils.metricConversion;
                }

                //works because the unit for input is in millis, need to convert to hours for our graph!
                long time1 = dateInMillis;
                // The calendar moves the full time to 22:59:59.999 local time on its own day, and
                // the division turns it into whole hours. Every set from one local day therefore
                // gets the same hour count, 22:00 of that day, which the axis formatter turns back
                // into a "dd MMM" label.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                Date dateToSet = new Date(time1);
                cal.setTime(dateToSet);
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                long alignedDateInMillis = cal.getTimeInMillis();
                alignedDateInMillis = alignedDateInMillis / 1000 / 60 / 60;

                int vsize = values.size();

                // The first set always opens both series, since there is no previous day to merge
                // into.
                if (values.size() == 0) {
                    values.add(new j_2(alignedDateInMillis, rtotaldouble));
                    values2.add(new j_2(alignedDateInMillis, weightConvertedValue * repValue));
                    continue;
                }

                // Turns this set's aligned hour count and the last entry's f() value back into
                // milliseconds and compares them as yyyyMMdd local dates.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                sdf.setTimeZone(TimeZone.getDefault());
                String firstdate = sdf.format(new Date((60L * 60 * 1000 * alignedDateInMillis)));
                String lastdate = sdf.format(new Date((60L * 60 * 1000 * (long) values.get(vsize - 1).f())));
                // On a matching day no entry is added. The last one-rep-max entry is given the new
                // estimate only when its c() is lower, and the last volume entry is given its c()
                // plus this set's weight times reps. Because only the last entry is checked, a day
                // seen again after a different day gets a new entry.
                if (firstdate.equals(lastdate)) {
                    //compare dates
                    if (values.get(vsize - 1).c() < rtotaldouble) {
                        values.get(vsize - 1).e(rtotaldouble);
                    }
                    values2.get(vsize - 1).e(values2.get(vsize - 1).c() + (weightConvertedValue * repValue));
                } else {
                    values.add(new j_2(alignedDateInMillis, rtotaldouble));
                    values2.add(new j_2(alignedDateInMillis, weightConvertedValue * repValue));
                }


            }


            m1.a_2 xAxis1ref = xAxis;
            m1.a_2 xAxis2ref = xAxis2;
            m1.a_2 yAxisRight2ref = yAxisLeft2;
            m1.a_2 yAxisRightref = yAxisLeft;

            // With only one day there is a single point, so the axis gets one label count and both
            // x axes get the same value of 24.
            if (values.size() == 1) {
                //one line point only, center show
                int numOfPoints = 1;
                xAxis1ref.L(numOfPoints, true);
                xAxis1ref.I(24f);

                xAxis2.L(numOfPoints, true);
                xAxis2ref.I(24f);
            } else {
                xAxis1ref.I(24f);
                xAxis2ref.I(24f);
            }

            //set max and min of axields
            int valslength = values.size();
            // minY and maxY are the smallest and largest c() readings in values, and minY2 and
            // maxY2 are the same for values2. All four are seeded from index 0, so they need at
            // least one entry, which the first set guarantees.
            float maxY, minY, maxY2, minY2;
            maxY = minY = values.get(0).c();
            maxY2 = minY2 = values2.get(0).c();
            for (int i = 0; i < valslength; i++) {
                if (values.get(i).c() < minY) {
                    minY = values.get(i).c();
                }
                if (values.get(i).c() > maxY) {
                    maxY = values.get(i).c();
                }
                if (values2.get(i).c() < minY2) {
                    minY2 = values2.get(i).c();
                }
                if (values2.get(i).c() > maxY2) {
                    maxY2 = values2.get(i).c();
                }
            }

            // When a series' spread is under 30% of its maximum, G is set to the minimum minus
            // half the spread, with a floor of 0. For example, min 90 and max 100 give spread 10,
            // and 10/100 = 0.1 < 0.3, so G becomes 90 − 5 = 85.
            if (valslength != 1) {
                float diffReps = maxY - minY;
                float diffWeightLifted = maxY2 - minY2;
                if ((diffReps / maxY) < 0.3) {
                    if ((minY - diffReps * 0.5f) < 0) {
                        yAxisRightref.G = (float) 0;
                    } else {
                        yAxisRightref.G = (float) (minY - diffReps * 0.5f);
                    }
                }
                if ((diffWeightLifted / maxY2) < 0.3) {
                    if ((minY2 - diffWeightLifted * 0.5f) < 0) {
                        yAxisRight2ref.G = (float) 0;
                    } else {
                        yAxisRight2ref.G = (float) (minY2 - diffWeightLifted * 0.5f);
                    }
                }
            }
            // The legend labels take the current unit, which matches the conversion done in the
            // loop.
            l_2 set1 = new l_2(values, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 set2 = new l_2(values2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);
            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            // Each chart gets its own single data set.
            k_2 data = new k_2(set1);
            lineChart.setData(data);
            lineChart.setMaxVisibleValueCount(10);
            k_2 data2 = new k_2(set2);
            lineChart2.setData(data2);
            lineChart2.setMaxVisibleValueCount(10);
            lineChart.invalidate();
            lineChart2.invalidate();
        }


        // The three tab buttons each show their own layout, hide the other two and highlight
        // themselves in the darker blue while the others revert to light blue.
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

        // Reads the same key again, without the free-user blanking, so the history tab is filled
        // for every user.
        String dataFromOnline = helperUtils.getStringSharedPref(mainname, "n/a");
        String displayString = "";
        if (dataFromOnline.equals("n/a") | dataFromOnline.equals("")) {
            //don't have any data
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            displayString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // The stored entries are reversed, so index 0 is the last one stored and becomes the
            // first heading.
            String[] dataOnlineTemp = dataFromOnline.split(";");
            String[] dataOnline = new String[dataOnlineTemp.length];
            for (int i = 0; i < dataOnlineTemp.length; i++) {
                dataOnline[i] = dataOnlineTemp[dataOnlineTemp.length - 1 - i];
            }
            // Seeded with the first reversed entry, so the first comparison in the loop finds no
            // date change and no empty group is flushed.
            String previousDateTime = dataOnline[0].split(":")[0];
            displayString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(previousDateTime)) + "</u></b></big><br /><br />";

            ArrayList<String> setsToCompress = new ArrayList<>();
            // Counts the entries shown; it goes up only inside the capped branch.
            int lines = 0;

            for (int i = 0; i < dataOnline.length; i++) {
                // Once lines reaches 120, later entries are skipped. Because the order is newest
                // first, the oldest sets are the ones left out.
                if (lines < 120) {
                    String oldSetData = dataOnline[i];
                    String[] setDetails = oldSetData.split(":");

                    // The unit label comes from the set's saved record, or from the current app
                    // unit when no record exists. The number shown is the stored value, never
                    // converted.
                    OverallDataWFloat static_variable_get_weight = MainWorkouts.overAllWFloat.get(setDetails[0]);

                    String weightToDisplay;
                    if (static_variable_get_weight != null) {
                        if (static_variable_get_weight.getMetric()) {
                            weightToDisplay = "kg";
                        } else {
                            weightToDisplay = "lb";
                        }
                    } else {
                        weightToDisplay = helperUtils.getWeightUnit();
                    }
                    String currentDate = helperUtils.formatDateTimeReadable(Long.valueOf(setDetails[0]));
                    String valueOfPrevDate = helperUtils.formatDateTimeReadable(Long.valueOf(previousDateTime));
                    // Groups are split on the readable date string, not on raw timestamps. When it
                    // changes, the buffered sets of the previous date are written out and a new
                    // date heading follows.
                    if (!valueOfPrevDate.equals(currentDate)) {
                        //difference in dates have occurred
                        for (int k = 0; k < setsToCompress.size(); k++) {
                            // The buffer holds sets in reversed order, so it is read from the end.
                            // This makes Set 1 the earliest set of that date. From Set 10 onward,
                            // R.string.tab1 is used in place of tab2.
                            if (k >= 9) {
                                displayString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + setsToCompress.get(setsToCompress.size() - 1 - k);
                            } else {
                                displayString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + setsToCompress.get(setsToCompress.size() - 1 - k);
                            }

                        }
                        setsToCompress.clear();
                        displayString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentDate + "</u></b></big><br /><br />";
                        //clear setsToCompress, new setsToCompress will be added
                    }

                    //add data to setToCompress regardless
                    setsToCompress.add("<big>" + setDetails[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(setDetails[2])) + "</big> <small>" + weightToDisplay + "</small><br />");

                    // The previous timestamp moves forward on every shown entry, so each
                    // comparison is against the set just before it.
                    previousDateTime = setDetails[0];
                    lines++;
                }
            }
            // The last date's sets are still buffered after the loop and are written out here, in
            // the same order as the flush inside the loop.
            for (int k = 0; k < setsToCompress.size(); k++) {
                if (k >= 9) {
                    displayString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab1) + setsToCompress.get(setsToCompress.size() - 1 - k);
                } else {
                    displayString += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + getString(R.string.tab2) + setsToCompress.get(setsToCompress.size() - 1 - k);
                }

            }
            setsToCompress.clear();
            // Only true when more than 120 entries are stored.
            if (dataOnline.length > 120) {
                displayString += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The history is built as HTML markup, so it is parsed before display.
        historyTv.setText(Html.fromHtml(displayString));

        ImageView backbtn = findViewById(R.id.backArrowIV);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView droidonroids = findViewById(R.id.droidonroidsgif);
        // Uses the same animation drawable as the dialog's exercise picture.
        droidonroids.setBackgroundResource(droidonroidsgif);

        ImageView diffiiconv = findViewById(R.id.diffiicon);
        TextView insdetailsv = findViewById(R.id.insdetails);
        TextView adddetailsv = findViewById(R.id.adddetails);

        TextView maintitlev = findViewById(R.id.mainname);
        maintitlev.setText(mainname);
        TextView primusclev = findViewById(R.id.primuscles);
        primusclev.setText(primuscles);
        TextView secusclev = findViewById(R.id.secmuscles);
        secusclev.setText(secmuscles);

        ImageView relbuttonone = findViewById(R.id.relbutone);
        // The two related-exercise tiles open other exercise screens with CLEAR_TOP and
        // SINGLE_TOP, so an instance already in the stack is brought forward rather than stacked
        // again.
        relbuttonone.setBackgroundResource(R.drawable.subbackbarbelldeadlift);
        relbuttonone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), wobarbelldeadlift.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

            }
        });

        TextView reltextone = findViewById(R.id.reltextone);
        reltextone.setText("Barbell Deadlift");

        ImageView relbuttontwo = findViewById(R.id.relbuttwo);
        relbuttontwo.setBackgroundResource(R.drawable.subbackwidegripseatedcablerow);
        relbuttontwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), wowidegripseatedcablerow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

            }
        });

        TextView reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("Wide-Grip Seated Cable Row");

        insdetailsv.setText(insdetails);
        adddetailsv.setText(adddetails);
        diffiiconv.setImageResource(diffiicon);


        // Must be set before the add-to-workout button can be pressed, because the dialog's list
        // adapters are built with this field.
        context = this;
        ImageView addToWorkoutbtn = findViewById(R.id.addtowobtn);
        addToWorkoutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }
}
