/*
 * Shows one exercise's page with three tabs (info, graphs, history) and lets the user add the
 * exercise to a custom workout. onCreate reads the saved log for "Scissor Kick" from shared
 * preferences, in the form "timestamp:reps:weight" entries joined by ";". It turns that log into
 * one point per day for an estimated one-rep-max chart and a volume chart. It also turns the same
 * log into an HTML history list, newest day first. The add-to-workout dialog writes into
 * MainWorkouts.workoutsMap and saves it to file; helperUtils.isPro decides the layout, the chart
 * visibility, the 12-exercise limit and the ads.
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

public class woscissorkick extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set to this activity at the end of onCreate and passed to the dialog's list adapters, so the
     * dialog must only open after onCreate has finished.
     */
    private Activity context;

    private final String mainname = "Scissor Kick";
    private final String primuscles = "Abdominals, Hip Flexor";
    private final String secmuscles = "Obliques";
    private final String insdetails = "1. Lie down with your back against the floor. Fully extend your arms with your palms facing down.\n\n2. Lift your legs up slightly keeping a small bend in your knees.\n\n3. Now start the exercise by raising one leg up to a 45 degree angle whilst you slightly lower the other leg.\n\n4. Now repeat in the opposite direction.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "Do not move your arms during this exercise - keep them stationary.\n\nRemember to breath during this exercise!\n\nYou can add more resistance by using ankle weights.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subabscissorkickgif;


    /**
     * Created only when a workout is picked in the dialog's first page; the add-set button on the
     * second page calls notifyDataSetChanged on it, so that page must not be reachable before a
     * pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Key of the workout picked in the dialog; the save handler reads it later to find the workout
     * in MainWorkouts.workoutsMap.
     */
    private String woname;

    /**
     * Builds a two-page dialog in one Dialog by swapping its content view. The first page lists
     * custom workouts; picking one (if allowed) switches to the second page, where sets are edited
     * and saved. The names, reps and weight lists are shared by reference between
     * EditExerciseListAdapter and the save and add-set handlers, so all three must stay the same
     * length.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View viewdialog = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        // The no-title feature is requested before setContentView, because window features cannot
        // be requested after content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(viewdialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only workouts whose difficulty is exactly "Custom" are offered; the map keys are used
        // as-is, and an empty result shows the helper text instead.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }


        Button closebtn = (Button) viewdialog.findViewById(R.id.closeBtn);
        TextView exeerciseToWoHelperTV = (TextView) viewdialog.findViewById(R.id.exerciseToWoHelperTv);
        ListView listview = (ListView) viewdialog.findViewById(R.id.exercisetowolistv);

        // The second page is inflated up front but only becomes the dialog's content after a
        // workout is clicked.
        final View viewdialog2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editexercisedialogtv6 = (TextView) viewdialog2.findViewById(R.id.editExerciseWeightDisplayTv);
        editexercisedialogtv6.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> names = new ArrayList<String>();
        final ArrayList<Integer> reps = new ArrayList<Integer>();
        final ArrayList<Float> weight = new ArrayList<Float>();

        // The exercise starts with one set of 0 reps and 0 weight, so the save path always has at
        // least one entry to join unless the adapter removes it.
        names.add("#");
        reps.add(0);
        weight.add((float) 0);

        final TextView workoutnametextview = (TextView) viewdialog2.findViewById(R.id.workoutnametextview);
        final GifTextView droidonroidsgif = (GifTextView) viewdialog2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) viewdialog2.findViewById(R.id.exerciseNametv);
        final ListView exercisealreadyinwololv = (ListView) viewdialog2.findViewById(R.id.exercisetowoListView);
        Button btncancel = (Button) viewdialog2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addset = (Button) viewdialog2.findViewById(R.id.editAddSetBtn);
        Button saveeditexercise = (Button) viewdialog2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) viewdialog2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) viewdialog2.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter exAdapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        listview.setAdapter(exAdapter);
        if (mycworkoutlist.isEmpty()) {
            exeerciseToWoHelperTV.setVisibility(View.VISIBLE);
        } else {
            exeerciseToWoHelperTV.setVisibility(View.INVISIBLE);
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // woname is stored before the limit check, so it holds the last clicked key even
                // when the upgrade dialog is shown instead.
                woname = mycworkoutlist.get(position);

                // Free users may not add to a workout that already holds 12 or more exercises; pro
                // users skip this check entirely.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(v.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // The displayed name drops the ".custom" suffix from the key, e.g.
                    // "Legs.custom" shows as "Legs".
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    droidonroidsgif.setBackgroundResource(R.drawable.subabscissorkickgif);
                    exerciseNametv.setText("Scissor Kick");
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), names, reps, weight);
                    exercisealreadyinwololv.setAdapter(editExerciseListAdapter);

                    dialog.setContentView(viewdialog2);

                }

            }
        });


        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveeditexercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each list is joined with ";" and the trailing separator is cut off. For example,
                // reps [10, 12] become "10;12" and weights [0.0, 5.0] become "0.0;5.0". The cut
                // relies on the lists being non-empty, which the size check guards.
                if (names.size() != 0) {
                    String repsString = "";
                    for (int i = 0; i < reps.size(); i++) {
                        repsString = repsString + reps.get(i) + ";";

                    }
                    repsString = repsString.substring(0, repsString.length() - 1);

                    String weightString = "";
                    for (int i = 0; i < weight.size(); i++) {
                        weightString = weightString + weight.get(i) + ";";

                    }
                    weightString = weightString.substring(0, weightString.length() - 1);

                    // The superset text is sent only while the box is checked; otherwise null is
                    // passed.
                    String superset = null;
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }

                    // Looks up this exercise's position in helperUtils.maintitle to take the
                    // matching image and class entries. If the title is absent, index 0 is used.
                    int indexTitle = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Scissor Kick")) {
                            indexTitle = i;
                            break;
                        }
                    }

                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Scissor Kick", names.size(), repsString, weightString, helperUtils.imgid[indexTitle], helperUtils.exerciseClass[indexTitle], null, null, superset);

                    // The workout list is refreshed only if it exists, then the whole map is
                    // written to file before the success message.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Scissor Kick", names.size(), repsString, weightString, superset);

                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }

            }
        });


        addset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A new set always starts as "#", 0 reps and 0 weight, appended to all three
                // shared lists together so they stay index-aligned.
                names.add("#");
                reps.add(0);
                weight.add((float) 0);

                editExerciseListAdapter.notifyDataSetChanged();

                // Hiding the keyboard is best effort; any failure is ignored so the new set still
                // shows.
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
                // Unchecking clears the superset text, so a hidden name cannot be saved later.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();


                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }

            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts; the free layout is the one expected to hold
        // the upgrade buttons and the ad container used below.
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


        LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);

        // The x axis of both charts holds hours since the epoch, so the formatter converts hours
        // back to milliseconds and prints a local "dd MMM" label.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);

        h_2 x = oneRMChart.getXAxis();
        x.N(3f);
        x.M(3f);
        x.S(h_2.a_2.BOTTOM);
        x.i(10f);

        x.G(true);
        x.H(false);
        x.h(Color.rgb(155, 92, 156));
        x.F(true);

        x.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                // For example, a value of 24 becomes 86,400,000 ms, one day after the epoch, shown
                // in the device time zone.
                long valueInMs = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(valueInMs));
            }
        });


        i_2 leftAxis = oneRMChart.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);


        leftAxis.h(Color.rgb(155, 92, 116));


        i_2 rightAxis = oneRMChart.getAxisRight();
        rightAxis.g(false);


        // The volume chart is set up the same way as the one-rep-max chart, axis for axis.
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        h_2 x2 = volumeChart.getXAxis();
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
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long valueInMs = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(valueInMs));
            }
        });


        i_2 leftAxis2 = volumeChart.getAxisLeft();

        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);


        leftAxis2.h(Color.rgb(155, 92, 116));


        i_2 rightAxis2 = volumeChart.getAxisRight();
        rightAxis2.g(false);


        ArrayList<j_2> yValues = new ArrayList<>();
        ArrayList<j_2> yValues2 = new ArrayList<>();
        // "n/a" is the default when nothing has been logged for this exercise; the chart block
        // below runs only for a value that is neither "n/a" nor empty.
        String volumeWeight2Str = helperUtils.getStringSharedPref("Scissor Kick", "n/a");

        // For free users both charts are hidden and the log string is emptied, so no chart data is
        // built at all; both upgrade buttons open BuyPro.
        if (!helperUtils.isPro) {
            Button upgradebtn1 = (Button) findViewById(R.id.upgrade1);
            Button upgradebtn2 = (Button) findViewById(R.id.upgrade2);

            upgradebtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            upgradebtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            volumeWeight2Str = "";
        }


        if (!(volumeWeight2Str.equals("n/a") | volumeWeight2Str.equals(""))) {

            String volumeWeightLines[] = volumeWeight2Str.split(";");
            for (String volumeWeightLine : volumeWeightLines) {
                String[] volumeWeightData = volumeWeightLine.split(":");
                // Each entry gives a timestamp in ms, a rep count and a weight, in that order; a
                // malformed entry throws here.
                Long singleDate = Long.valueOf(volumeWeightData[0]);
                int singleReps = Integer.valueOf(volumeWeightData[1]);
                Float singleWeight = Float.valueOf(volumeWeightData[2]);
                float singleOneRepMax = 0;

                // The unit used when a set was logged comes from the overall record with the same
                // timestamp key. When there is none, the current isMetric setting is used.
                // Non-metric weights are divided by metricConversion so every entry is in one unit
                // before the math.
                OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(volumeWeightData[0]);
                if (overallData != null) {
                    if (!overallData.getMetric()) {
                        singleWeight = singleWeight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        singleWeight = singleWeight / helperUtils.metricConversion;
                    }
                }


                // Estimated one-rep max uses weight × (1 + reps/30). For example, 50 × 10 reps
                // gives 50 × 1.333 ≈ 66.7. One rep gives the weight itself, and 0 reps leaves it
                // at 0.
                if (singleReps > 1) {
                    singleOneRepMax = singleWeight * (1 + (singleReps / 30f));
                } else if (singleReps == 1) {
                    singleOneRepMax = singleWeight;
                }

                // For a non-metric display, both values are multiplied back by metricConversion.
                // When the set was logged without an overall record, this undoes the earlier
                // division.
                if (!helperUtils.isMetric) {
                    singleWeight = helperUtils.metricConversion * singleWeight;
                    singleOneRepMax = helperUtils.metricConversion * singleOneRepMax;
                }

                long singleDateInHours = TimeUnit.MILLISECONDS.toHours(singleDate);

                // Every timestamp is moved to 22:59:59.999 local time on its own day before
                // conversion to whole hours. This gives all sets from one day the same x position.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(singleDate));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                singleDateInHours = calendar.getTimeInMillis() / 1000L / 60L / 60L;


                int yValuesSize = yValues.size();
                //populate the graph arrays
                if (yValues.size() == 0) {
                    yValues.add(new j_2(singleDateInHours, singleOneRepMax));
                    yValues2.add(new j_2(singleDateInHours, singleWeight * singleReps));
                } else {

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());

                    // Entries are compared with the last point by local "yyyyMMdd". A set on the
                    // same day keeps the larger one-rep max and adds its weight × reps to that
                    // day's volume; a new day appends a point to both lists. This relies on the
                    // log being in time order, since only the last point is checked.
                    if (sdf.format(new Date((60L * 60L * 1000L) * singleDateInHours)).equals(sdf.format(new Date(60L * 60L * 1000L * (long) (yValues.get(yValues.size() - 1).f()))))) {
                        if (yValues.get(yValuesSize - 1).c() < singleOneRepMax) {
                            yValues.get(yValuesSize - 1).e(singleOneRepMax);
                        }
                        yValues2.get(yValuesSize - 1).e(yValues2.get(yValuesSize - 1).c() + singleWeight * singleReps);
                    } else {

                        yValues.add(new j_2(singleDateInHours, singleOneRepMax));
                        yValues2.add(new j_2(singleDateInHours, singleWeight * singleReps));

                    }
                }
            }

            int yValuesSize = yValues.size();


            // X values count hours, so 24f is one day. With a single day of data, both x axes also
            // get L(1, true).
            if (yValuesSize == 1) {
                //set the number of labels if only one data point, if more left android to chose it
                x.L(1, true);
                x.I(24f);
                x2.L(1, true);
                x2.I(24f);
            } else {
                x.I(24f);
                x2.I(24f);
            }

            //find min and max for one rep max and volume
            float minOneRepMax = yValues.get(0).c();
            float maxOneRepMax = yValues.get(0).c();
            float minVolume = yValues2.get(0).c();
            float maxVolume = yValues2.get(0).c();
            // Both lists always have the same length, one point per day, so one index walks the
            // min and max of both.
            for (int i = 0; i < yValuesSize; i++) {
                if (yValues.get(i).c() < minOneRepMax) {
                    minOneRepMax = yValues.get(i).c();
                }
                if (yValues.get(i).c() > maxOneRepMax) {
                    maxOneRepMax = yValues.get(i).c();
                }
                if (yValues2.get(i).c() < minVolume) {
                    minVolume = yValues2.get(i).c();
                }
                if (yValues2.get(i).c() > maxVolume) {
                    maxVolume = yValues2.get(i).c();
                }
            }

            // Applied only when there are at least two days. If the spread is under 30% of the
            // max, G is set to min minus half the spread, floored at 0. For example, min 80 and
            // max 100 give a spread of 20, and 20/100 = 0.2, so G = 80 − 10 = 70.
            if (yValuesSize != 1) {
                float oneRMRange = maxOneRepMax - minOneRepMax;
                float volumeRange = maxVolume - minVolume;

                if (oneRMRange / maxOneRepMax < 0.3) {
                    //change the range as the range is not big enough
                    if (minOneRepMax - (oneRMRange * 0.5f) < 0) {
                        leftAxis.G = 0;
                    } else {
                        leftAxis.G = (minOneRepMax - (oneRMRange * 0.5f));
                    }

                }

                if (volumeRange / maxVolume < 0.3) {
                    //change the range as the range is not big enough
                    if (minVolume - (volumeRange * 0.5f) < 0) {
                        leftAxis2.G = 0;
                    } else {
                        leftAxis2.G = (minVolume - (volumeRange * 0.5f));
                    }
                }

            }

            // Series labels end with the weight unit from helperUtils, so they match the values
            // converted above.
            l_2 set1 = new l_2(yValues, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());


            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            l_2 set2 = new l_2(yValues2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());


            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            set1.H0(true);
            set1.Q0(true);
            set2.H0(true);
            set2.Q0(true);


            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets one series, and each is redrawn once its data is set.
            k_2 data = new k_2(set1);
            oneRMChart.setData(data);
            oneRMChart.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(set2);
            volumeChart.setData(data2);
            volumeChart.setMaxVisibleValueCount(10);

            oneRMChart.invalidate();
            volumeChart.invalidate();
        }

        // The three tab buttons show one layout and hide the other two. The selected button gets
        // the darker blue and the rest the lighter one.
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


        //build history in order from newest to old.
        String historyData = helperUtils.getStringSharedPref("Scissor Kick", "n/a");
        // An empty or missing log shows a centred placeholder; otherwise the history is
        // left-aligned.
        if ((historyData.equals("n/a") | historyData.equals(""))) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyData = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // The entries are reversed so the newest set comes first. The header for the newest
            // entry's date is written before the loop, so the first entry never starts a new
            // group.
            String[] dataString = historyData.split(";");
            String[] reverseDataString = new String[dataString.length];
            for (int i = 0; i < dataString.length; i++) {
                reverseDataString[i] = dataString[(dataString.length - 1) - i];

            }


            String[] initialTimestampS = reverseDataString[0].split(":");
            String previousTimestampS = initialTimestampS[0];
            historyData = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(previousTimestampS)) + "</u></b></big><br /><br />";
            ArrayList<String> dataset = new ArrayList<>();
            final String tab1 = getString(R.string.tab1);
            final String tab2 = getString(R.string.tab2);

            String setdata;
            int totalSets = 0;

            // Consecutive entries are grouped by their readable date. When the date changes, the
            // buffered sets of the previous date are printed and a new date header follows. Sets
            // are numbered from 1 and printed from the end of the buffer, so within a day they
            // come out in logged order, undoing the reversal.
            for (int i = 0; i < dataString.length; i++) {
                String data = reverseDataString[i];
                // Sets are appended while totalSets is below 120. After that, the remaining
                // older entries are skipped, and the note below is added.
                if (totalSets < 120) {
                    // The unit label comes from the overall record with the same timestamp when
                    // there is one, else from the current setting. The shown number is the stored
                    // weight, not converted.
                    String[] datainfo = data.split(":");
                    String imperialOrMetric;
                    OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(datainfo[0]);
                    if (overallData != null) {
                        if (overallData.getMetric()) {
                            imperialOrMetric = "kg";
                        } else {
                            imperialOrMetric = "lb";
                        }
                    } else {
                        imperialOrMetric = helperUtils.getWeightUnit();
                    }

                    String newTimestampS = helperUtils.formatDateTimeReadable(Long.valueOf(datainfo[0]));
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(previousTimestampS)).equals(newTimestampS)) {
                        // Sets numbered 10 and above take the tab1 string resource after "Set n",
                        // lower ones take tab2.
                        for (int k = 0; k < dataset.size(); k++) {
                            if (k >= 9) {
                                historyData = historyData + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + tab1 + dataset.get(dataset.size() - 1 - k);
                            } else {
                                historyData = historyData + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (k + 1) + tab2 + dataset.get(dataset.size() - 1 - k);
                            }
                        }
                        dataset.clear();
                        historyData = historyData + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + newTimestampS + "</u></b></big><br /><br />";
                    }

                    // Each set is shown as reps × weight rounded by round3toString, followed by
                    // the unit.
                    setdata = "<big>" + datainfo[1] + "</big>" + " x <big>" + helperUtils.round3toString(Double.valueOf(datainfo[2])) + "</big> <small>" + imperialOrMetric + "</small><br />";

                    dataset.add(setdata);
                    previousTimestampS = datainfo[0];
                    totalSets += 1;
                }
            }

            // The last day's sets are still buffered after the loop, so they are printed here the
            // same way.
            for (int i = 0; i < dataset.size(); i++) {

                if (i >= 9) {
                    historyData = historyData + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + tab1 + dataset.get(dataset.size() - 1 - i);
                } else {
                    historyData = historyData + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + tab2 + dataset.get(dataset.size() - 1 - i);
                }

            }

            dataset.clear();

            // The note is added only when there are more than 120 entries in total, the same cap
            // the loop uses.
            if (dataString.length > 120) {
                historyData = historyData + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "(Showing last 120 results)" + "<br />";
            }



        }

        // The assembled markup is rendered with Html.fromHtml; the &nbsp; runs and tags above rely
        // on that rendering.
        historyTV.setText(Html.fromHtml(historyData));


        //back arrow
        final ImageView backarrowiv = (ImageView) findViewById(R.id.backArrowIV);
        backarrowiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subabscissorkickgif);

        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);

        TextView mainname = (TextView) findViewById(R.id.mainname);
        mainname.setText("Scissor Kick");

        TextView primuscles = (TextView) findViewById(R.id.primuscles);

        primuscles.setText("Abdominals, Hip Flexor");

        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);

        secmuscles.setText("Obliques");

        // Both related-exercise tiles open their activity with single-top and clear-top flags,
        // which reuse an existing instance of that activity in the task instead of stacking a new
        // one.
        ImageView relbut1 = (ImageView) findViewById(R.id.relbutone);

        relbut1.setBackgroundResource(R.drawable.subabhanginglegraise);

        relbut1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wohanginglegraise.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        TextView relbuttext = (TextView) findViewById(R.id.reltextone);

        relbuttext.setText("Hanging Leg Raise");

        ImageView relbut2 = (ImageView) findViewById(R.id.relbuttwo);

        relbut2.setBackgroundResource(R.drawable.subababroller);

        relbut2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woabroller.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        TextView relbuttext2 = (TextView) findViewById(R.id.reltexttwo);

        relbuttext2.setText("Ab roller");

        insdetails.setText("1. Lie down with your back against the floor. Fully extend your arms with your palms facing down.\n\n2. Lift your legs up slightly keeping a small bend in your knees.\n\n3. Now start the exercise by raising one leg up to a 45 degree angle whilst you slightly lower the other leg.\n\n4. Now repeat in the opposite direction.\n\n5. Repeat for the required number of repetitions.");
        adddetails.setText("Do not move your arms during this exercise - keep them stationary.\n\nRemember to breath during this exercise!\n\nYou can add more resistance by using ankle weights.");
        diffiicon.setImageResource(R.drawable.easydif);

        //kept for the add-to-workout dialog
        context = this;

        //add this exercise to a custom workout
        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        // The dialog uses the clicked view's context for inflation and messages, while its list
        // adapters use the context field set just above.
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }


    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs after every resume: it sets the menu state, rebuilds the main menu, and, for free
        // users only, places an ad in the layout's ad container.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adviewparentlayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adviewparentlayout);

        }

    }

}
