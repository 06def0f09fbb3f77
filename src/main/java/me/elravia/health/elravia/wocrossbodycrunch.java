/*
 * Shows one exercise's detail screen with three switchable panels: instructions, progress charts
 * and a set-by-set history. The charts and the history are both built once in onCreate from a
 * single semicolon-separated string stored in shared preferences under the exercise name, where
 * each record reads timestamp:reps:weight. The chart path parses every record, normalises its
 * weight unit, estimates a one-rep max and merges records into one point per local day; the
 * history path reverses the same records and renders HTML grouped by date. An add button opens a
 * two-step dialog that picks a custom workout from the shared workoutsMap, edits sets, then
 * appends the exercise and writes the map to file. Free users get a different layout, charts with
 * no data set invisible, and an ad placed on every resume.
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

import static me.elravia.health.elravia.ApplicationOnCreateCode.logFireBaseAddExercise;
import static me.elravia.health.elravia.ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached;
import static me.elravia.health.elravia.MainWorkouts.mcwl;
import static me.elravia.health.elravia.MainWorkouts.overAllWFloat;
import static me.elravia.health.elravia.MainWorkouts.workoutsMap;
import static me.elravia.health.elravia.helperUtils.formatDateTimeReadable;
import static me.elravia.health.elravia.helperUtils.getStringSharedPref;
import static me.elravia.health.elravia.helperUtils.getWeightUnit;
import static me.elravia.health.elravia.helperUtils.getWeightUnitWithParenthesis;
import static me.elravia.health.elravia.helperUtils.isMetric;
import static me.elravia.health.elravia.helperUtils.isPro;
import static me.elravia.health.elravia.helperUtils.menuState;
import static me.elravia.health.elravia.helperUtils.metricConversion;
import static me.elravia.health.elravia.helperUtils.round3toString;
import static me.elravia.health.elravia.helperUtils.saveWorkoutsMapToFile;
import static me.elravia.health.elravia.helperUtils.showCustomMessage;
import static me.elravia.health.elravia.helperUtils.showGeneralUpgradeDialog;

/**
 * The activity keeps little state of its own: woname and editExerciseListAdapter link the dialog's
 * listeners to each other, and context must be set in onCreate before the add button can open the
 * dialog.
 */
public class wocrossbodycrunch extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Name of the custom workout picked in the dialog's first step. The save listener reads it,
     * and save is reachable only after a pick has swapped in the second view, so it is set by
     * then.
     */
    private String woname;

    private final String mainname = "Cross-Body Crunch";
    private final String primuscles = "Abdominals, Obliques";
    private final String secmuscles = "Hip Flexor";
    /**
     * The instruction and additional-detail texts are written into the info panel at the end of
     * onCreate through this., because onCreate declares local TextViews with the same names that
     * hide these fields.
     */
    private final String insdetails = "1. Lie flat on your back with your hands tucked behind your head.\n\n2. Bend your knees at about 60 degrees.\n\n3. As you exhale you must bring your left elbow and left shoulder across your body and at the same time your right knee up toward your right shoulder. \nThis should be performed in one swift move. Focus on contracting the abs during this movement.\n\n4. Now go back into the starting position as you inhale.\n\n5. Repeat or alternate the movement as desired.";
    private final String adddetails = "The cross body crunch helps with muscular endurance targeting your abs and hamstring flexibility.\nIt will help with increasing your overall strength\n\nBe sure to keep your lower back pressed on the floor as you perform this exercise\n\nIf you feel the back being targeted more than the abs than focus on planks and side planks, you can revisit this exercise when your abs are stronger.";
    /**
     * Difficulty icon and animated demo drawable ids, applied to their views near the end of
     * onCreate.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subabcrossbodycrunchgif;

    /**
     * Assigned in onCreate just before the add button gets its listener, so it is set whenever the
     * dialog runs; the dialog passes it to both of its list adapters.
     */
    private Activity context;

    /**
     * Replaced each time a workout is picked in the dialog. The add-set listener calls
     * notifyDataSetChanged on it after growing the three set lists, which keeps the set editor in
     * step with the lists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Two-step flow inside one Dialog. The first content view lists custom workouts, and picking
     * one replaces the content with a second, pre-inflated view for editing sets. The set lists
     * and both views are local to one call, so every opening starts over with a single empty set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View subView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(subView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only workouts whose difficulty equals "Custom" are offered. Keys are kept unchanged,
        // including any ".custom" suffix, which is stripped only for the displayed title.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        for (String wn : workoutsMap.keySet()) {

            if (workoutsMap.get(wn).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(wn);
            }
        }

        Button closeBtn = subView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = subView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exerciseToWoList = subView.findViewById(R.id.exercisetowolistv);

        final View secondView = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = secondView.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + getWeightUnitWithParenthesis());

        // Three parallel lists with one element per set: a "#" placeholder, the reps and the
        // weight. They must stay the same length, since the save listener takes the set count from
        // the first list and joins the other two. Each dialog starts with one set of 0 reps at
        // 0.0.
        final ArrayList<String> editSetsSvStr = new ArrayList<>();
        final ArrayList<Integer> editRepsSvInt = new ArrayList<>();
        final ArrayList<Float> editWeightSvFloat = new ArrayList<>();

        editSetsSvStr.add("#");
        editRepsSvInt.add(0);
        editWeightSvFloat.add(0.0f);

        final TextView workoutnametextview = secondView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = secondView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = secondView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = secondView.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = secondView.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = secondView.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = secondView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = secondView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = secondView.findViewById(R.id.supersetEditText);

        exerciseToWoList.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // The helper text shows only when no custom workout exists, which leaves the list empty.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        exerciseToWoList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        woname = mycworkoutlist.get(position);

                        // Free users are stopped at 12 exercises per workout. The check reads the
                        // workout's current total, so a workout already holding 12 cannot take a
                        // 13th; hitting the limit shows the upgrade dialog and logs the workout
                        // name with the limit.
                        if (!isPro && workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                            showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                            logFireBaseAddExerciseLimitReached(woname, 12);
                        } else {

                            // The title drops the ".custom" suffix for display only; the name kept
                            // in woname stays the full map key.
                            workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                            exerciseIV.setBackgroundResource(R.drawable.subabcrossbodycrunchgif);
                            exerciseNametv.setText("Cross-Body Crunch");

                            // A new adapter is built over the same three lists and the chosen
                            // workout name. The dialog content is then swapped to the set editor,
                            // which is what makes the save and add-set buttons reachable.
                            editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSetsSvStr, editRepsSvInt, editWeightSvFloat);
                            exercisetowoListView.setAdapter(editExerciseListAdapter);
                            dialog.setContentView(secondView);
                        }
                    }
                }
        );

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The set count comes from editSetsSvStr. With no sets, nothing is written and a
                // message is shown instead.
                if (editSetsSvStr.size() != 0) {

                    String sbexercisereps = "";

                    String exercisereps;

                    // Reps are joined with ";" and the trailing separator is cut off: reps [10, 8]
                    // give "10;8". Weights are joined the same way through String.valueOf on each
                    // Float, so [20.0, 22.5] give "20.0;22.5".
                    for (int r = 0; r < editRepsSvInt.size(); r++) {
                        sbexercisereps += String.valueOf(editRepsSvInt.get(r));
                        sbexercisereps += ";";
                    }

                    exercisereps = sbexercisereps.substring(0, sbexercisereps.length() - 1);

                    String sbexerciseweight = "";
                    String exerciseweight;

                    for (int w = 0; w < editWeightSvFloat.size(); w++) {
                        sbexerciseweight += String.valueOf(editWeightSvFloat.get(w));
                        sbexerciseweight += ";";
                    }

                    exerciseweight = sbexerciseweight.substring(0, sbexerciseweight.length() - 1);

                    // Superset text is passed only when the box is checked; otherwise null is
                    // passed.
                    String ssup = null;

                    if (supersetcheckbox.isChecked()) {
                        ssup = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's position in helperUtils.maintitle to pick its image
                    // and class from the parallel arrays imgid and exerciseClass. If the name is
                    // not found, the index stays 0.
                    int idx = 0;

                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Cross-Body Crunch")) {
                            idx = i;
                            break;
                        }
                    }

                    // The order after the add matters. The list in mcwl is refreshed when it
                    // exists, the whole workoutsMap is written to file, the add is logged with the
                    // same joined strings, and only then does the dialog close and confirm.
                    workoutsMap.get(woname).addExerciseAndDataToWorkout("Cross-Body Crunch", editSetsSvStr.size(), exercisereps, exerciseweight, helperUtils.imgid[idx], helperUtils.exerciseClass[idx], null, null, ssup);

                    if(mcwl!=null) mcwl.notifyDataSetChanged();

                    saveWorkoutsMapToFile(ctx);

                    logFireBaseAddExercise(woname, "Cross-Body Crunch", editSetsSvStr.size(), exercisereps, exerciseweight, ssup);

                    dialog.dismiss();

                    showCustomMessage(ctx, "Added To Workout!");
                } else {
                    showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a set appends to all three lists together, which keeps them aligned. It
                // then hides the soft keyboard, and any exception from hiding it is ignored.
                editSetsSvStr.add("#");
                editRepsSvInt.add(0);
                editWeightSvFloat.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });

        // Checking the box shows the superset field and focuses it. Unchecking hides and clears
        // it, so re-checking starts from an empty name.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the whole screen in one pass: the layout by pro status, two identically configured
     * charts, the chart data, tab switching, the history text, related-exercise links and finally
     * the add button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Free and pro use different layouts. The upgrade buttons upgrade1 and upgrade2 are looked
        // up only on the free path below.
        if (isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn;
        final Button graphBtn;
        final Button historyBtn;

        final LinearLayout graphsLayout;
        final LinearLayout historyLayout;
        final LinearLayout infoLayout;

        final TextView historyTV;

        final LineChart oneRMChart;
        final LineChart volumeChart;

        infoBtn = findViewById(R.id.infoBtn);
        graphBtn = findViewById(R.id.graphBtn);
        historyBtn = findViewById(R.id.historyBtn);

        graphsLayout = findViewById(R.id.graphsLayout);
        historyLayout = findViewById(R.id.historyLayout);
        infoLayout = findViewById(R.id.infoLayout);

        historyTV = findViewById(R.id.historyTV);

        oneRMChart = findViewById(R.id.oneRMGraph);
        volumeChart = findViewById(R.id.volumeGraph);

        oneRMChart.setTouchEnabled(true);

        oneRMChart.getDescription().g(false);

        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);

        oneRMChart.setHighlightPerDragEnabled(true);

        // The volume chart below repeats this exact axis configuration, so a change to one chart's
        // axes usually belongs in both.
        h_2 oneRMChartXAxis = oneRMChart.getXAxis();

        oneRMChartXAxis.N(3f);
        oneRMChartXAxis.M(3f);
        oneRMChartXAxis.S(h_2.a_2.BOTTOM);
        oneRMChartXAxis.i(10f);
        oneRMChartXAxis.G(true);
        oneRMChartXAxis.H(false);
        oneRMChartXAxis.h(Color.rgb(155, 92, 156));
        oneRMChartXAxis.F(true);

        // X values are hours since the epoch, so the formatter turns them back into milliseconds
        // and prints day and short month in the device's zone. Two points 24 units apart therefore
        // fall one day apart.
        oneRMChartXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long valueInMillis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(valueInMillis));
            }
        });

        i_2 oneRMChartleftAxis = oneRMChart.getAxisLeft();

        oneRMChartleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMChartleftAxis.H(true);
        oneRMChartleftAxis.J(true);
        oneRMChartleftAxis.E(0.0f);
        oneRMChartleftAxis.j(0.0f);
        oneRMChartleftAxis.h(Color.rgb(155, 92, 116));

        i_2 RightAxisOnerm = oneRMChart.getAxisRight();
        RightAxisOnerm.g(false);

        volumeChart.setTouchEnabled(true);

        volumeChart.getDescription().g(false);

        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);

        volumeChart.setHighlightPerDragEnabled(true);

        h_2 volumeChartXAxis = volumeChart.getXAxis();

        volumeChartXAxis.N(3f);
        volumeChartXAxis.M(3f);
        volumeChartXAxis.S(h_2.a_2.BOTTOM);
        volumeChartXAxis.i(10f);
        volumeChartXAxis.G(true);
        volumeChartXAxis.H(false);
        volumeChartXAxis.h(Color.rgb(155, 92, 156));
        volumeChartXAxis.F(true);

        volumeChartXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long valueInMillis = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(valueInMillis));
            }
        });

        i_2 volumeChartleftAxis = volumeChart.getAxisLeft();

        volumeChartleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeChartleftAxis.H(true);
        volumeChartleftAxis.J(true);
        volumeChartleftAxis.E(0.0f);
        volumeChartleftAxis.j(0.0f);
        volumeChartleftAxis.h(Color.rgb(155, 92, 116));

        i_2 RightAxisVolume = volumeChart.getAxisRight();
        RightAxisVolume.g(false);

        long HoursSinceEpoch;
        float oneRMMax;
        float oneRMMin;
        float volumeMax = 0;
        float volumeMin = 0;

        ArrayList<j_2> oneRMEntries = new ArrayList<>();
        ArrayList<j_2> volumeEntries = new ArrayList<>();

        // The stored string holds every logged set for this exercise; "n/a" is the default when
        // nothing is stored.
        String exerconehundred = getStringSharedPref("Cross-Body Crunch", "n/a");

        // For free users both upgrade buttons open the purchase screen, the charts are made
        // invisible and the data string is blanked. That skips the chart-building block below; the
        // history further down reads the preference again and still shows.
        if (!isPro) {
            final Button pro1 = findViewById(R.id.upgrade1);
            final Button pro2 = findViewById(R.id.upgrade2);

            pro1.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(view.getContext(), BuyPro.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
            );

            pro2.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(view.getContext(), BuyPro.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
            );

            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);

            exerconehundred = "";
        }

        // Runs only when at least one record exists; both the default "n/a" and an empty string
        // skip it.
        if (!(exerconehundred.equals("n/a") | exerconehundred.equals(""))) {

            float oneRMvar;

            // Each record is "timestamp:reps:weight". The timestamp is used as milliseconds for
            // the date and, as a string, as the key into overAllWFloat, whose entry's getMetric
            // decides the record's unit.
            String[] rwtSplitStr = exerconehundred.split(";");

            int singledayindex = 0;

            for (String s : rwtSplitStr) {
                String[] dwt = s.split(":");
                Long d = Long.valueOf(dwt[0]);
                int r = Integer.valueOf(dwt[1]);
                Float w = Float.valueOf(dwt[2]);

                OverallDataWFloat o = overAllWFloat.get(dwt[0]);

                // When the record's metadata reports non-metric, the weight is divided by
                // metricConversion; with no metadata, the current setting decides instead. After
                // the estimate, a non-metric current setting multiplies the weight and the
                // estimate back, so records logged and viewed in non-metric show their stored
                // number.
                if (o != null) {
                    if (!o.getMetric()) {
                        w = w / metricConversion;
                    }
                } else {
                    if (!isMetric) {
                        w = w / metricConversion;
                    }
                }

                // estimated one rep max from weight and reps
                if (r > 1) {
                    // Example: 50 at 10 reps gives 50 × (1 + 10/30) ≈ 66.67. One rep uses the
                    // weight itself, and zero or negative reps give 0.
                    oneRMvar = w * (1 + ((float) r / 30));
                } else if (r == 1) {
                    oneRMvar = w;
                } else {
                    oneRMvar = 0.0f;
                }

                if (!isMetric) {
                    oneRMvar = oneRMvar * metricConversion;
                    w = w * metricConversion;
                }

                // Points are keyed by local calendar day. The full timestamp is
                // moved to 22:59:59.999 local time on the same day, and turned back into hours
                // since the epoch. Every set logged on one day therefore gets the same x value.

                Calendar tempDate = Calendar.getInstance();
                tempDate.setTimeZone(TimeZone.getDefault());
                tempDate.setTime(new Date(d));
                tempDate.set(Calendar.HOUR_OF_DAY, 22);
                tempDate.set(Calendar.MINUTE, 59);
                tempDate.set(Calendar.SECOND, 59);
                tempDate.set(Calendar.MILLISECOND, 999);

                // Integer division by 1000, 60 and 60 turns milliseconds into whole hours, so
                // 22:59:59.999 local becomes the hour starting 22:00 of that same local day.
                // Formatting that hour back as yyyyMMdd below therefore still yields the record's
                // own day.
                long toUnix = tempDate.getTimeInMillis() / 1000 / 60 / 60;

                HoursSinceEpoch = Long.valueOf(toUnix);

                // singledayindex always equals the size of both entry lists, so singledayindex - 1
                // is the last day's element. Only that last element is compared, so records of one
                // day merge only when they sit next to each other in stored order.
                if (oneRMEntries.size() == 0) {
                    oneRMEntries.add(new j_2(HoursSinceEpoch, oneRMvar));
                    volumeEntries.add(new j_2(HoursSinceEpoch, r * w));
                    singledayindex++;
                } else {

                    SimpleDateFormat sdfa = new SimpleDateFormat("yyyyMMdd");
                    sdfa.setTimeZone(TimeZone.getDefault());

                    // Both this record's hour value and the value read back from the last day's
                    // element are formatted as yyyyMMdd in the default zone. Equal strings mean
                    // the record belongs to that day.
                    String hourtodate = sdfa.format(new Date(HoursSinceEpoch * 60 * 60 * 1000));
                    String hourtodate1 = sdfa.format(new Date(((long) oneRMEntries.get(singledayindex - 1).f()) * 60 * 60 * 1000));

                    if (hourtodate.equals(hourtodate1)) {

                        // On the same day, the one-rep-max element keeps the larger estimate and
                        // the volume element adds reps × weight. Example: sets of 10×50 and 8×55
                        // give volume 500 + 440 = 940, and 55 × (1 + 8/30) ≈ 69.67 replaces 66.67
                        // as the estimate.
                        if (oneRMEntries.get(singledayindex - 1).c() < oneRMvar) {
                            oneRMEntries.get(singledayindex - 1).e(oneRMvar);
                        }

                        volumeEntries.get(singledayindex - 1).e(volumeEntries.get(singledayindex - 1).c() + (float) (r * w));
                    } else {
                        oneRMEntries.add(new j_2(HoursSinceEpoch, oneRMvar));
                        volumeEntries.add(new j_2(HoursSinceEpoch, r * w));
                        singledayindex++;
                    }
                }
            }

            // Both branches apply the same 24 to each x axis; only a single day also gets the
            // extra call with 1 and true.
            if (oneRMEntries.size() == 1) {
                oneRMChartXAxis.L(1, true);
                oneRMChartXAxis.I(24f);
                volumeChartXAxis.L(1, true);
                volumeChartXAxis.I(24f);
            } else {
                oneRMChartXAxis.I(24f);
                volumeChartXAxis.I(24f);
            }

            // dayscount is at least 1 here, because the first record always adds an element. That
            // makes index 0 a valid seed for the min and max scan over both lists.
            int dayscount = oneRMEntries.size();

            oneRMMin = oneRMEntries.get(0).c();
            oneRMMax = oneRMEntries.get(0).c();
            volumeMin = volumeEntries.get(0).c();
            volumeMax = volumeEntries.get(0).c();

            for (int p = 0; p < dayscount; p++) {

                if (oneRMEntries.get(p).c() < oneRMMin) {

                    oneRMMin = oneRMEntries.get(p).c();
                }
                if (oneRMEntries.get(p).c() > oneRMMax) {

                    oneRMMax = oneRMEntries.get(p).c();
                }

                if (volumeEntries.get(p).c() < volumeMin) {

                    volumeMin = volumeEntries.get(p).c();
                }
                if (volumeEntries.get(p).c() > volumeMax) {

                    volumeMax = volumeEntries.get(p).c();
                }
            }

            // Needs two or more days. An axis whose spread is under 30% of its maximum gets G set
            // to the minimum minus half the spread, floored at zero. Example: estimates from 80 to
            // 100 give spread 20 and ratio 0.2, so G becomes 80 − 10 = 70.
            if (dayscount != 1) {
                float oneRMDiff = oneRMMax - oneRMMin;
                float volumeDiff = volumeMax - volumeMin;

                float oneRMPercent = oneRMDiff / oneRMMax;
                float volumePercent = volumeDiff / volumeMax;

                if (oneRMPercent < 0.3) {
                    float oneRMMinFive = oneRMMin - (0.5f * oneRMDiff);

                    if (oneRMMinFive < 0) {
                        oneRMChartleftAxis.G = 0;
                    } else {
                        oneRMChartleftAxis.G = oneRMMinFive;
                    }
                }

                if (volumePercent < 0.3) {
                    float volumeMinFive = volumeMin - (0.5f * volumeDiff);

                    if (volumeMinFive < 0) {
                        volumeChartleftAxis.G = 0;
                    } else {
                        volumeChartleftAxis.G = volumeMinFive;
                    }
                }
            }

            // Legends carry the current weight unit, matching the conversion applied to every
            // point above.
            l_2 oneRMdataSet = new l_2(oneRMEntries, "Estimated one rep max " + getWeightUnitWithParenthesis());
            oneRMdataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMdataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumedataSet = new l_2(volumeEntries, "Total weight lifted " + getWeightUnitWithParenthesis());
            volumedataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumedataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMdataSet.H0(true);
            oneRMdataSet.Q0(true);
            volumedataSet.H0(true);
            volumedataSet.Q0(true);
            oneRMdataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumedataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets one data set and shows value labels for up to 10 points; invalidate
            // redraws both with the new data.
            k_2 oneRMdata = new k_2(oneRMdataSet);
            oneRMChart.setData(oneRMdata);
            oneRMChart.setMaxVisibleValueCount(10);

            k_2 volumedata = new k_2(volumedataSet);
            volumeChart.setData(volumedata);
            volumeChart.setMaxVisibleValueCount(10);

            oneRMChart.invalidate();
            volumeChart.invalidate();
        }

        // The three tab buttons show one panel at a time and mark the active button with the
        // darker blue, resetting the other two.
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

        // The same preference is read again here without the free-user blanking, so history
        // appears for every user with records.
        String resultstoweightdate = getStringSharedPref("Cross-Body Crunch", "n/a");

        if (resultstoweightdate.equals("n/a") | resultstoweightdate.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyTV.setText(Html.fromHtml("<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>."));
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String fSetForSingleDate;
            String fHistory;

            String[] rwtSplitStr = resultstoweightdate.split(";");

            ////////// Start of weight date table

            String[] rwtSplitStrCopy = new String[rwtSplitStr.length];

            // The copy reverses the stored order, so the last stored record is listed first. precd
            // holds the timestamp of the group being built and starts at that first listed record,
            // whose date opens the history.
            for (int i = 0; i < rwtSplitStr.length; i++) {
                rwtSplitStrCopy[i] = rwtSplitStr[rwtSplitStr.length - 1 - i];
            }

            String precd = rwtSplitStrCopy[0].split(":")[0];

            fHistory = "&nbsp;&nbsp;&nbsp;&nbsp;" + "<big>" + "<b>" + ">" + "&nbsp;&nbsp;" + "<u>" + formatDateTimeReadable(Long.valueOf(precd)) + "</u>" + "</b>" + "</big>" + "<br />" + "<br />";

            // setsForDate collects one day's rendered sets in listing order. When the formatted
            // date changes, they are flushed in reverse, so Set 1 is the first stored set of that
            // day. Example: sets stored as A then B arrive as B, A and print as Set 1 A, Set 2 B.
            ArrayList<String> setsForDate = new ArrayList<>();

            int showLastNumOfReps = 0;

            for (int j = 0; j < rwtSplitStrCopy.length; j++) {

                // Once the counter reaches 120, older records are skipped, and if there are any,
                // the note further down is added.
                if (showLastNumOfReps < 120) {
                    String s = rwtSplitStrCopy[j];

                    String split2[] = s.split(":");

                    OverallDataWFloat o = overAllWFloat.get(split2[0]);

                    String localUnit;

                    // The unit label comes from the record's own metadata and falls back to the
                    // current setting. The weight is printed as stored, through round3toString,
                    // without conversion.
                    if (o != null) {
                        if (o.getMetric()) {
                            localUnit = "kg";
                        } else {
                            localUnit = "lb";
                        }
                    } else {
                        localUnit = getWeightUnit();
                    }

                    String cd = formatDateTimeReadable(Long.valueOf(split2[0]));

                    // Groups are split on the readable date string, so two records fall in one
                    // group exactly when formatDateTimeReadable returns equal text for both.
                    if (!formatDateTimeReadable(Long.valueOf(precd)).equals(cd)) {
                        for (int k = 0; k < setsForDate.size(); k++) {
                            // From k = 9 the set number reaches 10, and the tab1 string resource
                            // is used in place of tab2.
                            if (k >= 9) {
                                fSetForSingleDate = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab1) + setsForDate.get((setsForDate.size() - 1) - k);
                                fHistory = fHistory + fSetForSingleDate;
                            } else {
                                fSetForSingleDate = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab2) + setsForDate.get((setsForDate.size() - 1) - k);
                                fHistory = fHistory + fSetForSingleDate;
                            }
                        }

                        setsForDate.clear();
                        fHistory = fHistory + "<br />" + "&nbsp;&nbsp;&nbsp;&nbsp;" + "<big>" + "<b>" + ">" + "&nbsp;&nbsp;" + "<u>" + cd + "</u>" + "</b>" + "</big>" + "<br />" + "<br />";
                    }

                    // Each set renders as reps x weight followed by the small unit label and a
                    // line break; precd then advances so the next record is compared against this
                    // one.
                    String r = "<big>" + split2[1] + "</big>" + " x " + "<big>" + round3toString(Double.valueOf(split2[2])) + "</big>" + " <small>" + localUnit + "</small>" + "<br />";
                    setsForDate.add(r);
                    precd = split2[0];
                    showLastNumOfReps++;
                }
            }

            // The last group is flushed after the loop, since the date-change branch only flushes
            // a group when a new date arrives.
            for (int k = 0; k < setsForDate.size(); k++) {
                if (k >= 9) {
                    fSetForSingleDate = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab1) + setsForDate.get((setsForDate.size() - 1) - k);
                    fHistory = fHistory + fSetForSingleDate;
                } else {
                    fSetForSingleDate = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Set " + (k + 1) + getString(R.string.tab2) + setsForDate.get((setsForDate.size() - 1) - k);
                    fHistory = fHistory + fSetForSingleDate;
                }
            }

            setsForDate.clear();

            // Compares the full record count, so the note appears only when the 120 cap actually
            // skipped records.
            if (rwtSplitStrCopy.length > 120) {
                fHistory = fHistory + "<br />" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

            historyTV.setText(Html.fromHtml(fHistory));
        }

        ImageView backArrow = findViewById(R.id.backArrowIV);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView droidsonroidsDrawable = findViewById(R.id.droidonroidsgif);
        droidsonroidsDrawable.setBackgroundResource(droidonroidsgif);
        ImageView diffiicon = findViewById(R.id.diffiicon);
        TextView insdetails = findViewById(R.id.insdetails);
        TextView adddetails = findViewById(R.id.adddetails);
        TextView mainname = findViewById(R.id.mainname);
        TextView primuscles = findViewById(R.id.primuscles);
        TextView secmuscles = findViewById(R.id.secmuscles);

        // Labels are set from literals, not from the fields of the same names.
        mainname.setText("Cross-Body Crunch");
        primuscles.setText("Abdominals, Obliques");
        secmuscles.setText("Hip Flexor");

        ImageView relbut1 = findViewById(R.id.relbutone);
        relbut1.setBackgroundResource(R.drawable.subabclimbers);
        // Related exercises open their own screens. With CLEAR_TOP and SINGLE_TOP, an instance
        // already in the task is brought forward with the activities above it removed, instead of
        // a new one being stacked.
        relbut1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woclimbers.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relbuttontext1 = findViewById(R.id.reltextone);
        relbuttontext1.setText("Climbers");

        ImageView relbut2 = findViewById(R.id.relbuttwo);
        relbut2.setBackgroundResource(R.drawable.subabflutterkicks);
        relbut2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(view.getContext(), woflutterkick.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relbuttontext2 = findViewById(R.id.reltexttwo);
        relbuttontext2.setText("Flutter Kicks");

        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);

        // Assigned before the add button gets its listener, so the dialog's adapters always
        // receive a non-null context.
        context = this;

        ImageView addExerciseToWoBtn = findViewById(R.id.addtowobtn);
        addExerciseToWoBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showAddExerciseToWorkoutDialog(view.getContext());
                    }
                }
        );
    }

    /**
     * Runs after every resume: it sets menuState to 2 before building the shared main menu, and
     * places an ad into adViewParentLayout only for free users.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout upLayout = findViewById(R.id.adViewParentLayout);

            ApplicationOnCreateCode application = (ApplicationOnCreateCode) getApplication();
            application.placeAd(upLayout);
        }
    }
}
