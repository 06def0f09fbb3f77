/*
 * Shows one exercise screen with instructions, a text history of logged sets, and two charts: a
 * daily best estimated one-rep max and a daily total of weight times the second field. Both the
 * charts and the history read the same shared-preference string, keyed by the exercise name. That
 * string holds rows separated by ';', and each row holds a timestamp, a count and a weight
 * separated by ':'. Charts are filled only for Pro users with non-empty history. The
 * add-to-workout dialog lets the user pick a custom workout, build a list of sets, and save the
 * exercise into MainWorkouts.workoutsMap, which is then written to file.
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

/**
 * Each constant below feeds the views in onCreate. mainname also serves as the shared-preference
 * key for history, as the title looked up in helperUtils.maintitle, and as the exercise name saved
 * into workouts.
 */
public class wospidercurl extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Used as a display title, as the history key and as the lookup text in helperUtils.maintitle,
     * so changing it changes all three.
     */
    private final String mainname = "Spider Curl";
    private final String primuscles = "Biceps";
    private final String secmuscles = "Forearms";
    private final String insdetails = "1. Position your body on the bench at a 45 degree angle with your torso and stomach pressed against the front side of the bench.\n\n" +
            "2. Position your upper arms on the top of the pad and have your toes supporting your lower body.\n\n" +
            "3. Hold the dumbbells at about shoulder width apart and your palms should be facing upwards.\n\n" +
            "4. Now exhale as you slowly bring the dumbbells up and contract your biceps.\n\n" +
            "5. Breath in as you lower the dumbbells.\n\n" +
            "6. Repeat for the required number of repetitions.";
    private final String adddetails = "You may modify this exercise slightly to use a barbell.";
    /**
     * Drawable resource id shown in the difficulty ImageView.
     */
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * Animated drawable used both on the detail screen and in the dialog's second layout.
     */
    private final int droidonroidsgif = R.drawable.subbicepspidercurlgif;

    //END - General and generic exercise info
    private EditExerciseListAdapter ela;
    /**
     * Set by the workout-list click and read later by the save button, so saving always targets
     * the most recently picked workout.
     */
    private String woname;
    /**
     * Assigned near the end of onCreate. It is used to build the dialog's adapters, and the dialog
     * can only open from the button wired after that assignment.
     */
    private Activity context;

    /**
     * Builds a two-step dialog: the first layout lists custom workouts, and picking one swaps the
     * same dialog's content to a second layout for entering sets. editSets, editReps and
     * editWeight are parallel lists that the adapter and the save button share, and they start
     * with one blank row.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater factory = LayoutInflater.from(ctx);
        final View layoutOne = factory.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // The no-title feature has to be requested before setContentView, or the window call
        // fails.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutOne);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only workouts whose difficulty is exactly "Custom" are offered. The keys are taken in
        // the map's own iteration order.
        final ArrayList mycworkoutlist = new ArrayList();
        for (String word : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(word).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(word);
            }
        }

        Button closeEATW = layoutOne.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = layoutOne.findViewById(R.id.exerciseToWoHelperTv);
        ListView etwlv = layoutOne.findViewById(R.id.exercisetowolistv);

        View layoutTwo = factory.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView eweditdisp = layoutTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        eweditdisp.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList editSets = new ArrayList();
        final ArrayList editReps = new ArrayList();
        final ArrayList editWeight = new ArrayList();

        // Seeds the parallel lists with one row ("#", 0 reps, 0 weight), so a fresh dialog already
        // shows one set.
        editSets.add("#");
        editReps.add(0);
        editWeight.add((float) 0);

        final TextView workoutnametextview = layoutTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = layoutTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = layoutTwo.findViewById(R.id.exerciseNametv);

        final ListView exercisetowoListView = layoutTwo.findViewById(R.id.exercisetowoListView);
        Button cancelAddExBtn = layoutTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = layoutTwo.findViewById(R.id.editAddSetBtn);
        Button addExercise = layoutTwo.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = layoutTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = layoutTwo.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter ewa = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        etwlv.setAdapter(ewa);

        // When no custom workout exists, the helper text stays visible so the empty list carries a
        // message.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        etwlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                woname = (String) mycworkoutlist.get(position);
                // Free users are blocked once the chosen workout already holds 12 or more
                // exercises. The limit is also logged, and the dialog stays on the first layout.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }
                // The workout key carries a ".custom" suffix, which is stripped for display only.
                // The full key stays in woname.
                workoutnametextview.setText(((String) mycworkoutlist.get(position)).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);
                // The adapter gets the three shared lists by reference. Edits made in its rows and
                // rows appended by the add-set button are what the save button later reads.
                ela = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, (mycworkoutlist.get(position)).toString(), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(ela);
                // Replacing the content view keeps the same Dialog, so dismiss() in any handler
                // closes the whole flow.
                dialog.setContentView(layoutTwo);
            }
        });

        closeEATW.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        addExercise.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With no rows, the separator trimming below would call substring(0, -1) on an
                // empty string. Returning here avoids that.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }
                String er = "", wr = "";
                // Joins reps with ';' and drops the trailing separator, so reps 0, 8 and 10 become
                // "0;8;10". Weights are joined the same way.
                for (int i = 0; i < editReps.size(); i++) {
                    er += editReps.get(i) + ";";
                }
                er = er.substring(0, er.length() - 1);
                for (int i = 0; i < editWeight.size(); i++) {
                    wr += editWeight.get(i) + ";";
                }
                wr = wr.substring(0, wr.length() - 1);
                // The superset text is passed only while the checkbox is ticked. Otherwise null is
                // saved.
                String sspref = null;
                if (supersetcheckbox.isChecked()) {
                    sspref = supersetEditText.getText().toString();
                }
                // Finds mainname's index in helperUtils.maintitle to pick the matching image and
                // class from the parallel arrays. If no title matches, mti stays 0 and the first
                // entry is used.
                int mti = 0;
                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals(mainname)) {
                        mti = i;
                        break;
                    }
                }

                // The set count is taken from the list size, and the reps and weights go in as the
                // joined strings built above.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), er, wr, helperUtils.imgid[mti], helperUtils.exerciseClass[mti], null, null, sspref);
                // The workout list adapter is refreshed only if one currently exists.
                if (MainWorkouts.mcwl != null) {
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }

                // The map is saved to file before the dialog closes, so the new exercise survives
                // a restart.
                helperUtils.saveWorkoutsMapToFile(ctx);
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), er, wr, sspref);
                dialog.dismiss();
                helperUtils.showCustomMessage(ctx, "Added To Workout!");
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Appends a blank row to all three lists together, keeping them the same length.
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float) 0);
                ela.notifyDataSetChanged();
                // Hiding the keyboard is best-effort: any failure is swallowed so adding a row
                // still succeeds.
                try {
                    InputMethodManager inputManager = (InputMethodManager)
                            view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null)
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking hides the field and clears its text, so a stale superset value is not
                // saved if the box is ticked again.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelAddExBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Picks the Pro or free layout first, because all later findViewById calls depend on which
     * layout is inflated. It then sets up the charts, the tab buttons, the history text, the
     * static exercise info and the links to related exercises.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final ImageView diffi = findViewById(R.id.diffiicon);
        final TextView insd = findViewById(R.id.insdetails);
        final TextView addd = findViewById(R.id.adddetails);

        final TextView mainn = findViewById(R.id.mainname);
        TextView pm = findViewById(R.id.primuscles);
        final TextView sm = findViewById(R.id.secmuscles);

        //Initializing the Buttons/Layouts/Text Views for Switching View Items
        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView histv = findViewById(R.id.historyTV);

        //Setting up the 1RM Graph:
        final LineChart oneRMChart = findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = findViewById(R.id.volumeGraph);

        // The (long) cast changes nothing here: the value stored is 3.0f.
        float granularity = (long) 3;

        //1RM Graph
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(android.graphics.Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);

        //oneRMChart X Axis:
        h_2 xAxis = oneRMChart.getXAxis();
        xAxis.N(granularity);
        xAxis.M(granularity);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(android.graphics.Color.rgb(155, 92, 156));
        xAxis.F(true);
        // Formats x values as hours since the epoch: they are turned into milliseconds and printed
        // as day and month in the default time zone. Chart x values are built in the same hour
        // units further down.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        //oneRMChart Y Axis (Left):
        i_2 yAxisLeft = oneRMChart.getAxisLeft();
        yAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeft.H(true);
        yAxisLeft.J(true);
        yAxisLeft.E(0f);
        yAxisLeft.j(0f);
        yAxisLeft.h(android.graphics.Color.rgb(155, 92, 116));

        //oneRMChart Y Axis (Right):
        i_2 yAxisRight = oneRMChart.getAxisRight();
        yAxisRight.g(false);

        //Volume Graph
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(android.graphics.Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        //volumeChart X Axis:
        xAxis = volumeChart.getXAxis();
        xAxis.N(granularity);
        xAxis.M(granularity);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(android.graphics.Color.rgb(155, 92, 156));
        xAxis.F(true);
        // Same hour-based date formatter as the 1RM chart, so both charts label days identically.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis));
            }
        });

        //volumeChart Y Axis (Left):
        yAxisLeft = volumeChart.getAxisLeft();
        yAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeft.H(true);
        yAxisLeft.J(true);
        yAxisLeft.E(0f);
        yAxisLeft.j(0f);
        yAxisLeft.h(android.graphics.Color.rgb(155, 92, 116));

        //volumeChart Y Axis (Right):
        yAxisRight = volumeChart.getAxisRight();
        yAxisRight.g(false);

        ArrayList<j_2> value1rm = new ArrayList<>();
        ArrayList<j_2> valuesv = new ArrayList<>();
        // Returns "n/a" when nothing has been stored for this exercise yet. That value, or an
        // empty string, skips chart building below.
        final String exhistory = helperUtils.getStringSharedPref(mainname, "n/a");

        // Free users get upgrade buttons, and both charts are made invisible, not removed.
        if (!helperUtils.isPro) {
            //If the user has not paid for Pro features - then let them know that it exists.
            final Button upgrade1 = findViewById(R.id.upgrade1);
            final Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
        }

        // The '|' operator evaluates both equals calls. The condition is true only for non-empty
        // history on a Pro account.
        if (!(exhistory.equals("n/a") | exhistory.equals("")) && helperUtils.isPro) {
            String[] graphrows = exhistory.split(";");
            for (String graphrow : graphrows) {
                // Each row is "timestamp:count:weight". The first field is parsed as a millisecond
                // time and also used as the key into MainWorkouts.overAllWFloat.
                String[] exdata = graphrow.split(":");
                Long rowTime = Long.valueOf(exdata[0]);
                int sets = Integer.valueOf(exdata[1]);
                Float weight = Float.valueOf(exdata[2]);
                float oneRM;
                OverallDataWFloat od = MainWorkouts.overAllWFloat.get(exdata[0]);
                Boolean odMetric;
                // Each row's unit comes from its stored OverallDataWFloat when one exists.
                // Otherwise the current global setting is assumed.
                if (od != null) {
                    odMetric = od.getMetric();
                } else {
                    odMetric = helperUtils.isMetric;
                }
                // Weights from non-metric rows are divided by metricConversion, so the estimate
                // below works in a single unit.
                if (!odMetric) {
                    weight = weight / helperUtils.metricConversion;
                }
                // Estimates one-rep max as weight × (1 + count/30). For example, 50 with a count
                // of 10 gives 50 × 1.333 ≈ 66.7. A count of 1 keeps the weight as is, and 0 or
                // less gives 0.
                if (sets > 1) {
                    oneRM = weight * (1 + ((float) sets / 30));
                } else if (sets == 1) {
                    oneRM = weight;
                } else {
                    oneRM = 0;
                }
                // Converts the estimate and the weight back with metricConversion when the current
                // display setting is not metric, so the plotted values match the label units.
                if (!helperUtils.isMetric) {
                    oneRM = oneRM * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }
                // Pins every row to 22:59:59.999 of its own local day. All rows from one day then
                // map to the same hour value, so the x axis has one point per day.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(rowTime));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                // Milliseconds become whole hours since the epoch, the unit the axis formatters
                // expect.
                rowTime = cal.getTimeInMillis() / 1000 / 60 / 60;
                int entries = value1rm.size();
                if (value1rm.size() == 0) {
                    value1rm.add(new j_2(rowTime, oneRM));
                    valuesv.add(new j_2(rowTime, (weight * sets)));
                } else {
                    SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
                    mFormat.setTimeZone(TimeZone.getDefault());
                    // Rows are compared by local calendar day (yyyyMMdd) against the last point
                    // added. A same-day row keeps the higher estimate and adds weight × count to
                    // the day's volume. A new day appends a point to both lists, so the two lists
                    // always stay the same length.
                    if (mFormat.format(new Date(rowTime * 60 * 60 * 1000)).equals(
                            mFormat.format(new Date((long) value1rm.get(entries - 1).f() * 60 * 60 * 1000)))) {
                        if (value1rm.get(entries - 1).c() < oneRM) {
                            value1rm.get(entries - 1).e(oneRM);
                        }
                        valuesv.get(entries - 1).e(valuesv.get(entries - 1).c() + (weight * sets));
                    } else {
                        value1rm.add(new j_2(rowTime, oneRM));
                        valuesv.add(new j_2(rowTime, (weight * sets)));
                    }
                }
            }
            int size = value1rm.size();
            xAxis = oneRMChart.getXAxis();
            // The axis calls differ only by whether exactly one day of data exists. Both charts
            // get the same treatment.
            if (value1rm.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24f);
                xAxis = volumeChart.getXAxis();
                xAxis.L(1, true);
                xAxis.I(24f);
            } else {
                xAxis.I(24f);
                xAxis = volumeChart.getXAxis();
                xAxis.I(24f);
            }

            // Scans both series for their lowest and highest y values. The loop starts from
            // element 0, which is safe because the loop above always adds at least one point.
            float minX1RM = value1rm.get(0).c();
            float maxX1RM = value1rm.get(0).c();
            float minXV = valuesv.get(0).c();
            float maxXV = valuesv.get(0).c();
            for (int widx = 0; widx < size; widx++) {
                if (value1rm.get(widx).c() < minX1RM) {
                    minX1RM = value1rm.get(widx).c();
                }
                if (value1rm.get(widx).c() > maxX1RM) {
                    maxX1RM = value1rm.get(widx).c();
                }
                if (valuesv.get(widx).c() < minXV) {
                    minXV = valuesv.get(widx).c();
                }
                if (valuesv.get(widx).c() > maxXV) {
                    maxXV = valuesv.get(widx).c();
                }
            }
            yAxisLeft = oneRMChart.getAxisLeft();
            // When the spread is under 30% of the maximum, G is set to the minimum minus half the
            // spread, clamped at 0. For example, a minimum of 80 and a maximum of 100 give a
            // spread of 20; 20/100 = 0.2, so G = 80 − 10 = 70.
            if (size != 1 && (((maxX1RM - minX1RM) / maxX1RM) < 0.3)) {
                if ((minX1RM - ((maxX1RM - minX1RM) * 0.5f)) < 0) {
                    yAxisLeft.G = 0f;
                } else {
                    yAxisLeft.G = (minX1RM - ((maxX1RM - minX1RM) * 0.5f));
                }
            }
            yAxisLeft = volumeChart.getAxisLeft();
            // Same rule for volume. For example, a minimum of 900 and a maximum of 1000 give
            // 100/1000 = 0.1, so G = 900 − 50 = 850. A single point or a wider spread leaves G
            // untouched.
            if (size != 1 && (((maxXV - minXV) / maxXV) < 0.3)) {
                if ((minXV - ((maxXV - minXV) * 0.5f)) < 0) {
                    yAxisLeft.G = 0f;
                } else {
                    yAxisLeft.G = (minXV - ((maxXV - minXV) * 0.5f));
                }
            }

            // The labels include the current unit from helperUtils, matching the conversion
            // applied above.
            l_2 oneRMSet = new l_2(value1rm, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 volumeSet = new l_2(valuesv, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            oneRMSet.H0(true);
            oneRMSet.Q0(true);
            volumeSet.H0(true);
            volumeSet.Q0(true);
            oneRMSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 onelineData = new k_2(oneRMSet);
            oneRMChart.setData(onelineData);
            oneRMChart.setMaxVisibleValueCount(10);

            k_2 volumeLineData = new k_2(volumeSet);
            volumeChart.setData(volumeLineData);
            volumeChart.setMaxVisibleValueCount(10);
            // invalidate() redraws both charts with the data just set.
            oneRMChart.invalidate();
            volumeChart.invalidate();
        }

        //Setting up the buttons for switching layouts:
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

        // Re-reads the same preference string used for the charts. This runs for free users too,
        // so the history text is always filled.
        String hi = helperUtils.getStringSharedPref(mainname, "n/a");
        String date;
        if (hi.equals("n/a") | hi.equals("")) {
            histv.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            date = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            histv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // The rows are reversed so the newest row comes first. The first heading is built from
            // the newest row's date.
            String[] hiarr = hi.split(";");
            String[] hiRevArr = new String[hiarr.length];
            for (int i = 0; i < hiarr.length; i++) {
                hiRevArr[i] = hiarr[hiarr.length - 1 - i];
            }
            hiarr = hiRevArr;
            String setdate,
                    origdate = hiarr[0].split(":")[0],
                    origdatesdisp = helperUtils.formatDateTimeReadable(Long.valueOf(origdate));
            date = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>";
            date += "&nbsp;&nbsp;<u>" + origdatesdisp + "</u></b></big><br /><br />";
            ArrayList<String> setslist = new ArrayList<>();
            int counter = 0;
            // Rows are grouped under a date heading whenever the readable date changes. setslist
            // gathers the current day's rows, newest first.
            for (int i = 0; i < hiarr.length; i++) {
                String weightUnit;
                // Once counter reaches 120, the remaining rows are skipped, although the loop still
                // walks the whole array.
                if (counter < 120) {
                    String[] fullrepset = hiarr[i].split(":");
                    OverallDataWFloat od = MainWorkouts.overAllWFloat.get(fullrepset[0]);
                    if (od != null) {
                        if (od.getMetric()) {
                            weightUnit = "kg";
                        } else {
                            weightUnit = "lb";
                        }
                    } else {
                        weightUnit = helperUtils.getWeightUnit();
                    }
                    setdate = helperUtils.formatDateTimeReadable(Long.valueOf(fullrepset[0]));
                    // On a date change, the previous day's rows are printed in reverse, so they
                    // appear oldest first and are numbered from Set 1. From the tenth set on,
                    // R.string.tab1 replaces tab2, once the set number has two digits.
                    if (!(helperUtils.formatDateTimeReadable(Long.valueOf(origdate)).equals(setdate))) {
                        for (int ia = 0; ia < setslist.size(); ia++) {
                            if (ia >= 9) {
                                date += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ia + 1) + getString(R.string.tab1) + setslist.get(setslist.size() - 1 - ia);
                            } else {
                                date += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ia + 1) + getString(R.string.tab2) + setslist.get(setslist.size() - 1 - ia);
                            }
                        }
                        setslist.clear();
                        date += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>";
                        date += "&nbsp;&nbsp;<u>" + setdate + "</u></b></big><br /><br />";
                    }
                    // Each line shows the second field, then the weight rounded through
                    // round3toString, then that row's own unit.
                    setslist.add("<big>" + fullrepset[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(fullrepset[2])) + "</big> <small>" + weightUnit + "</small><br />");
                    // origdate moves to the current row, so the next row's date is compared with
                    // this one and not with the newest.
                    origdate = fullrepset[0];
                    counter++;
                }
            }
            // Flushes the last day's group, which the date-change check inside the loop never
            // reaches.
            for (int i = 0; i < setslist.size(); i++) {
                if (i >= 9) {
                    date += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + setslist.get(setslist.size() - 1 - i);
                } else {
                    date += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + setslist.get(setslist.size() - 1 - i);
                }
            }
            setslist.clear();
            // The note appears whenever more than 120 rows are stored, matching the cap enforced
            // by counter above.
            if (hiarr.length > 120) {
                date += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The history is assembled as HTML, so the entities and tags above are rendered by
        // Html.fromHtml.
        histv.setText(Html.fromHtml(date));

        final ImageView backArrowIV = findViewById(R.id.backArrowIV);
        backArrowIV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        final GifTextView exerciseGIF = findViewById(R.id.droidonroidsgif);
        exerciseGIF.setBackgroundResource(droidonroidsgif);
        diffi.setImageResource(diffiicon);

        insd.setText(insdetails);
        addd.setText(adddetails);
        mainn.setText(mainname);
        pm.setText(primuscles);
        sm.setText(secmuscles);

        // Each related-exercise tile pairs a button image and a caption, and opens that exercise's
        // screen with CLEAR_TOP and SINGLE_TOP.
        ImageView ii = findViewById(R.id.relbutone);
        ii.setBackgroundResource(R.drawable.subbicepdumbellbicepcurls);
        ii.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent wodumbbellbicepcurl = new Intent(view.getContext(), wodumbbellbicepcurl.class);
                wodumbbellbicepcurl.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(wodumbbellbicepcurl);
            }
        });
        pm = findViewById(R.id.reltextone);
        pm.setText("Dumbbell Bicep Curls");

        ii = findViewById(R.id.relbuttwo);
        ii.setBackgroundResource(R.drawable.subbicepezbarcurl);
        ii.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent woezbarcurl = new Intent(view.getContext(), woezbarcurl.class);
                woezbarcurl.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(woezbarcurl);
            }
        });
        pm = findViewById(R.id.reltexttwo);
        pm.setText("EZ-Bar Curl");

        // Must be set before the add-to-workout button can open the dialog, because the dialog's
        // adapters are built with this field.
        context = this;

        final ImageView addtoworkoutbtn = findViewById(R.id.addtowobtn);
        addtoworkoutbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });
    }

    /**
     * Runs on every resume, so the main menu state and, for free users, the ad are placed again
     * each time the screen returns.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Sets the menu state before setupMainMenu, which receives this activity.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // The ad is placed only for free users, into the adViewParentLayout container.
        if (!helperUtils.isPro) {
            LinearLayout mainLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode application = (ApplicationOnCreateCode) getApplication();
            application.placeAd(mainLayout);
        }
    }
}
