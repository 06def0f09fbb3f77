/*
 * Shows one exercise's screen: fixed instruction text and muscle names, two line charts built from
 * the saved set history, a day-by-day history list, links to two related exercise screens, and a
 * dialog that adds the exercise to a custom workout. The saved history is one shared-preference
 * string keyed by the exercise name, holding entries of the form timestamp:reps:weight joined by
 * semicolons. onCreate parses that string twice, once for the charts and once for the HTML history
 * text. The dialog writes into MainWorkouts.workoutsMap, saves that map to file, and depends on
 * the context field being set at the end of onCreate.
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

public class wocrunches extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Used as the history preference key, the title, the name stored in a workout, and the value
     * looked up in helperUtils.maintitle, so it must match that array's entry exactly.
     */
    private final String mainname = "Crunches";
    private final String primuscles = "Abdominals";
    private final String secmuscles = "Obliques";
    private final String insdetails = "1. Lie flat on your back and place your feet on the ground.\n\n2. Place your hands behind your head.\n\n3. Begin to raise your shoulders off the floor while you exhale. Do not push up on your head. Keep your lower back planted on the floor.\n\n4. Once your shoulders are approx 4 inches off the floor you may inhale as you lower to the starting position.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "Use your hands to keep your neck from experiencing any pain.\n\nYou may attempt the weighted version of this exercise for a more difficult workout.\n\nTo target the obliques you may crunch to the side, alternating each side per repetition.\n\nTip: To get the abs to show you need to have a good balanced diet.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subabcrunchesgif;
    /**
     * Assigned in onCreate just before the add-to-workout button gets its listener, so the
     * dialog's adapters always receive a non-null activity.
     */
    private Activity context;
    /**
     * Written when a workout is picked in the dialog's first step and read when the exercise is
     * saved in the second step; the save button can only be reached after a pick.
     */
    private String woname;
    /**
     * Rebuilt on every workout pick; the add-set listener relies on it existing, which holds
     * because that button lives in the second view, shown only after the adapter is set.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Runs a two-step dialog: the first view lists custom workouts, and picking one swaps the
     * dialog's content to the second view, where sets are edited and saved.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        final View promptView1 = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog d = new Dialog(ctx);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(promptView1);
        Window window = d.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        d.show();
        // Collects only the map keys whose workout difficulty is "Custom"; if none exist, the
        // helper text below is made visible instead.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String entry : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(entry).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(entry);
            }
        }
        Button closeBtn = promptView1.findViewById(R.id.closeBtn);
        TextView atowhelperTv = promptView1.findViewById(R.id.exerciseToWoHelperTv);
        ListView atowlistview = promptView1.findViewById(R.id.exercisetowolistv);
        final View promptView2 = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView weightunitTv = promptView2.findViewById(R.id.editExerciseWeightDisplayTv);
        weightunitTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists, one slot per set, shared with EditExerciseListAdapter; index i in
        // each describes the same set. They start with one empty set of 0 reps and 0 weight.
        final ArrayList<String> Sets = new ArrayList<>();
        final ArrayList<Integer> Reps = new ArrayList<>();
        final ArrayList<Float> Weight = new ArrayList<>();
        Sets.add("#");
        Reps.add(0);
        Weight.add(0F);
        final TextView workoutnametextview = promptView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = promptView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = promptView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = promptView2.findViewById(R.id.exercisetowoListView);
        Button cancelBtn = promptView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = promptView2.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = promptView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox superSetCheckbox = promptView2.findViewById(R.id.supersetcheckbox);
        final EditText superSetEt  = promptView2.findViewById(R.id.supersetEditText);

        atowlistview.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        if (mycworkoutlist.isEmpty()) {
            atowhelperTv.setVisibility(View.VISIBLE);
        }
        else {
            atowhelperTv.setVisibility(View.INVISIBLE);
        }

        atowlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg, View itemClicked, int position, long id) {
                woname = mycworkoutlist.get(position);
                // Free users cannot add to a workout that already holds 12 or more exercises; the
                // dialog stays on the list step and the limit event is logged.
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(itemClicked.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                // Shows the workout key with ".custom" removed, e.g. "Legs.custom" becomes "Legs".
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(R.drawable.subabcrunchesgif);
                exerciseNametv.setText(mainname);
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), Sets, Reps, Weight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Replacing the content view keeps the same Dialog, so closing from either step
                // dismisses it.
                d.setContentView(promptView2);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the substring calls below: with no sets the joined strings would be
                // empty, and substring(0, -1) would throw.
                if (Sets.size()==0) {helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!"); return;}
                String y1="";
                int positionofexercise = 0;
                // Joins reps with semicolons and drops the trailing one, e.g. reps [10, 8] become
                // "10;8".
                for (int i=0; i<Reps.size(); i++) {
                    y1 = y1 + String.valueOf(Reps.get(i)) + ";";
                }
                y1 = y1.substring(0, y1.length() - 1);
                String y2="";
                // Weights are joined the same way using Float's string form, e.g. [20.0, 22.5]
                // become "20.0;22.5".
                for (int i=0; i<Weight.size(); i++) {
                    y2 = y2 + String.valueOf(Weight.get(i)) + ";";
                }
                y2 = y2.substring(0, y2.length() - 1);
                String supersetTag=null;

                // The superset tag stays null unless the box is checked; when checked, even an
                // empty field gives an empty tag.
                if (superSetCheckbox.isChecked()) {supersetTag = superSetEt.getText().toString();}

                // Finds the exercise's index in helperUtils.maintitle to pick the matching image
                // and class; if no title matches, index 0 is used.
                for (int i=0; i<helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals(mainname)) {positionofexercise = i; break;}
                }
                // The set count passed is Sets.size(), which equals the number of reps and weights
                // joined above while the three lists stay the same length.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname,Sets.size(),y1,y2,helperUtils.imgid[positionofexercise],helperUtils.exerciseClass[positionofexercise],null,null,supersetTag);
                // Refreshes the workouts list adapter only when one currently exists, then saves
                // the whole map to file so the new exercise persists.
                if (MainWorkouts.mcwl!=null) {MainWorkouts.mcwl.notifyDataSetChanged();}
                helperUtils.saveWorkoutsMapToFile(ctx);
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, Sets.size(), y1, y2, supersetTag);
                d.dismiss();
                helperUtils.showCustomMessage(ctx,"Added To Workout!");
            }
        });

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one empty set to all three lists together so they stay aligned, then
                // redraws the list.
                Sets.add("#");
                Reps.add(0);
                Weight.add(0F);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard after adding a set; any failure here is ignored so the
                // new set still shows.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.RESULT_UNCHANGED_SHOWN);
                }
                catch (Exception ignored)
                {

                }
            }
        });

        superSetCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    superSetEt.setVisibility(View.VISIBLE);
                    superSetEt.requestFocus();
                }
                // Clearing the text on uncheck means re-checking starts with an empty tag field.
                if(!isChecked){
                    superSetEt.setVisibility(View.INVISIBLE);
                    superSetEt.setText("");
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts; the free layout supplies the upgrade buttons
        // and ad holder used below and in onPostResume.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        Button infobtn = (Button)findViewById(R.id.infoBtn);
        Button graphbtn = (Button)findViewById(R.id.graphBtn);
        Button historybtn = (Button)findViewById(R.id.historyBtn);
        final LinearLayout graphLayout=(LinearLayout)findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout=(LinearLayout)findViewById(R.id.historyLayout);
        final LinearLayout infoLayout=(LinearLayout)findViewById(R.id.infoLayout);
        TextView historyText=(TextView)findViewById(R.id.historyTV);
        LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = findViewById(R.id.volumeGraph);
        ArrayList<j_2> volumeLifted = new ArrayList<>();

        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 oneRMXAxis = oneRMGraph.getXAxis();
        oneRMXAxis.N(3F);
        oneRMXAxis.M(3F);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10F);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);
        // X values are whole hours since the epoch, so the label converts hours back to
        // milliseconds and formats them as day and short month in the local zone, e.g. 480000
        // becomes 1728000000000 ms.
        oneRMXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float v, m1.a_2 a_2) {
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
                formatter.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) v);
                return formatter.format(new Date(millis));
            }
        });

        i_2 oneRMAxisLeft = oneRMGraph.getAxisLeft();
        oneRMAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMAxisLeft.H(true);
        oneRMAxisLeft.J(true);
        oneRMAxisLeft.E(0F);
        oneRMAxisLeft.j(0F);
        oneRMAxisLeft.h(Color.rgb(155, 92, 116));

        oneRMGraph.getAxisRight().g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 volumeXAxis = volumeGraph.getXAxis();
        volumeXAxis.N(3F);
        volumeXAxis.M(3F);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10F);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);
        // Same hour-based date label as the one-rep-max chart, so both charts read the same x
        // values.
        volumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float v, m1.a_2 a_2) {
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
                formatter.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) v);
                return formatter.format(new Date(millis));
            }
        });

        i_2 volumeAxisLeft = volumeGraph.getAxisLeft();
        volumeAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        volumeAxisLeft.H(true);
        volumeAxisLeft.J(true);
        volumeAxisLeft.E(0F);
        volumeAxisLeft.j(0F);
        volumeAxisLeft.h(Color.rgb(155, 92, 116));

        volumeGraph.getAxisRight().g(false);


        ArrayList<j_2> values = new ArrayList<>();
        // Saved history for this exercise; "n/a" when nothing has been recorded yet.
        String d = helperUtils.getStringSharedPref(mainname,"n/a");
        // For free users both charts are hidden, the upgrade buttons open BuyPro, and the history
        // string is emptied so no chart data is built.
        if (!helperUtils.isPro) {
            Button upgradebtn1 = (Button)findViewById(R.id.upgrade1);
            Button upgradebtn2 = (Button)findViewById(R.id.upgrade2);
            upgradebtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing BuyPro in the task and drops
                    // the activities above it rather than stacking a new copy.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            upgradebtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            d="";
        }

        float oneRepMaxFloat = 0;
        // Charts are built only from real history; both "n/a" and the emptied free-user string
        // skip this block.
        if (!(d.equals("n/a") | d.equals(""))) {
            String[] dataPoints = d.split(";");
            for (String dataPoint : dataPoints) {
                // Each entry splits into timestamp in milliseconds, reps and weight; a malformed
                // entry throws here.
                String[] dp = dataPoint.split(":");
                Long timestamp = Long.valueOf(dp[0]);
                int reps = Integer.valueOf(dp[1]);
                Float kgs = Float.valueOf(dp[2]);

                // Use the unit the entry was recorded in, otherwise the current unit setting
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(dp[0]);
                if (odwf != null) {
                    if (!odwf.getMetric()) { //If data is Imperial we convert to kgs
                        kgs = kgs / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) {
                        kgs = kgs / helperUtils.metricConversion;
                    }
                }
                // Estimates one rep max as weight times (1 + reps/30), e.g. 50 at 10 reps gives 50
                // × 1.333 = 66.67; a single rep keeps the weight, and zero reps give 0.
                if (reps > 1) {
                    oneRepMaxFloat = kgs * (1 + ((float) reps / 30));
                } else if (reps == 1) {
                    oneRepMaxFloat = kgs;
                } else {
                    oneRepMaxFloat = 0F;
                }

                // Converts back to the user's display unit after estimating, so both charts and
                // their labels use the current unit setting.
                if (!helperUtils.isMetric) { // If the user is using Imperial we convert units for the graph
                    oneRepMaxFloat = oneRepMaxFloat * helperUtils.metricConversion;
                    kgs = kgs * helperUtils.metricConversion;
                }

                // Moves each entry to 22:59:59.999 on its local day, so every entry from one day
                // yields the same x value before truncation to whole hours.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timestamp));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                long timestampMillis = calendar.getTimeInMillis();
                long timestampSecs = timestampMillis / 1000;
                long timestampMins = timestampSecs / 60;
                // Integer division truncates at each step, so e.g. 1728000000000 ms becomes 480000
                // hours.
                long timestampHours = timestampMins / 60;         //Chart x values are in hours

                // History entries are read in stored order, so only the last chart point is
                // compared; a same-day entry that is not adjacent would start a new point.
                int lastIndex = (values.size());
                if (values.size() == 0) {
                    values.add(new j_2((float) timestampHours, oneRepMaxFloat));
                    volumeLifted.add(new j_2((float) timestampHours, kgs * reps));
                } else {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
                    sdf1.setTimeZone(TimeZone.getDefault());
                    // Both the new hour value and the last point's x are turned back into local
                    // yyyyMMdd strings to test whether they fall on the same calendar day.
                    String compare = sdf1.format(new Date(timestampHours * 60 * 60 * 1000));
                    String lastEntryCompare = sdf1.format(new Date((long) values.get(lastIndex - 1).f() * 60 * 60 * 1000));
                    // On the same day no point is added; the one-rep-max point is replaced only by
                    // a larger estimate, and that day's volume grows by weight × reps, e.g. 3 sets
                    // of 10 at 50 sum to 1500.
                    if (compare.equals(lastEntryCompare)) {
                        if (values.get(lastIndex - 1).c() < oneRepMaxFloat) {
                            values.get(lastIndex - 1).e(oneRepMaxFloat); //Keep the highest one rep max of the day
                        }
                        volumeLifted.get(lastIndex - 1).e(volumeLifted.get(lastIndex - 1).c() + kgs * reps);
                    } else {
                        values.add(new j_2((float) timestampHours, oneRepMaxFloat));
                        volumeLifted.add(new j_2((float) timestampHours, kgs * reps));
                    }
                }
            }
            final m1.a_2 xAxisOneRM = oneRMXAxis;
            final m1.a_2 leftAxisOneRM = oneRMAxisLeft;
            final m1.a_2 xAxisVolume = volumeXAxis;
            final m1.a_2 leftAxisVolume = volumeAxisLeft;
            // Both x axes get the same 24 setting; a lone point also gets the extra L(1, true)
            // call on each x axis.
            if (values.size()==1) {
                xAxisOneRM.L(1, true);
                xAxisOneRM.I(24);
                xAxisVolume.L(1, true);
                xAxisVolume.I(24);
            }
            else {
                xAxisOneRM.I(24);
                xAxisVolume.I(24);
            }
            // values and volumeLifted always grow together, so one index walks both to find each
            // chart's minimum and maximum.
            int oneRMSize = values.size();
            float minRepMax = values.get(0).c();
            float maxRepMax = values.get(0).c();
            float minRepVolume = volumeLifted.get(0).c();
            float maxRepVolume = volumeLifted.get(0).c();
            for (int i = 0; i<oneRMSize; i++) {
                if (values.get(i).c()<minRepMax) {minRepMax = values.get(i).c();}
                if (values.get(i).c()>maxRepMax) {maxRepMax = values.get(i).c();}
                if (volumeLifted.get(i).c()<minRepVolume) {minRepVolume = volumeLifted.get(i).c();}
                if (volumeLifted.get(i).c()>maxRepVolume) {maxRepVolume = volumeLifted.get(i).c();}
            }
            // Only with two or more points: when the spread is under 30% of the maximum, a value
            // half the spread below the minimum, floored at 0, is written to the axis field G.
            // E.g. min 80, max 100: spread 20, fraction 0.2, value 70. A maximum of 0 makes the
            // fraction NaN, so nothing is written.
            if (oneRMSize!=1) {
                float repMaxRange = maxRepMax-minRepMax;
                float repVolumeRange = maxRepVolume-minRepVolume;
                float repRangeFraction = repMaxRange/maxRepMax;
                float volumeRangeFraction = repVolumeRange/maxRepVolume;
                if (repRangeFraction<0.3) {
                    float newMin = minRepMax-(repMaxRange*0.5F);
                    if (newMin<0) {leftAxisOneRM.G = 0F;}
                    else {
                        leftAxisOneRM.G = newMin;
                    }
                }
                if (volumeRangeFraction<0.3) {
                    float newMin = minRepVolume-(repVolumeRange*0.5F);
                    if (newMin<0) {leftAxisVolume.G = 0F;}
                    else {
                        leftAxisVolume.G = newMin;
                    }
                }
            }
            // The dataset labels carry the current weight unit, matching the conversion done in
            // the loop.
            l_2 oneRepMaxDataset = new l_2(values, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRepMaxDataset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRepMaxDataset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 volumeLiftedDataset = new l_2(volumeLifted, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeLiftedDataset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeLiftedDataset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            oneRepMaxDataset.H0(true);
            oneRepMaxDataset.Q0(true);
            volumeLiftedDataset.H0(true);
            volumeLiftedDataset.Q0(true);
            oneRepMaxDataset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeLiftedDataset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            oneRMGraph.setData(new k_2(oneRepMaxDataset));
            oneRMGraph.setMaxVisibleValueCount(10);
            volumeGraph.setData(new k_2(volumeLiftedDataset));
            volumeGraph.setMaxVisibleValueCount(10);
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }
        // A final copy so the history text view can be used after the listeners below.
        final TextView exercisehtv = historyText;

        // The three tab buttons show one of the info, graph and history layouts and hide the other
        // two, highlighting the pressed button.
        infobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                graphLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infobtn.setBackgroundColor(Color.rgb(109,175,255));
                graphbtn.setBackgroundColor(Color.rgb(173,216,230));
                historybtn.setBackgroundColor(Color.rgb(173,216,230));

            }
        });

        graphbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                graphLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphbtn.setBackgroundColor(Color.rgb(109,175,255));
                infobtn.setBackgroundColor(Color.rgb(173,216,230));
                historybtn.setBackgroundColor(Color.rgb(173,216,230));

            }
        });

        historybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                graphLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historybtn.setBackgroundColor(Color.rgb(109,175,255));
                graphbtn.setBackgroundColor(Color.rgb(173,216,230));
                infobtn.setBackgroundColor(Color.rgb(173,216,230));

            }
        });

        // Read again here because the chart code above empties its own copy for free users; the
        // history list is shown to all users.
        String d1 = helperUtils.getStringSharedPref(mainname,"n/a");

        if (d1.equals("n/a") | d1.equals("")) {
            exercisehtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            d1 = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }

        else {
            // Non-empty history is rendered as HTML: a heading per readable date, followed by that
            // date's sets.
            exercisehtv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            int count = 0;
            ArrayList<String> alist = new ArrayList<>();
            String[] res1 = d1.split(";");
            String lastdate;
            String compareresult;
            String unitmeasure;

            // Reverses the entries so the newest comes first.
            String[] nres = new String[res1.length];
            for (int i=0; i<res1.length; i++) {
                nres[i]= res1[res1.length - 1 - i];
            }

            String[] firstentry = nres[0].split(":");
            lastdate = firstentry[0];

            // The first heading uses the newest entry's date; later headings are added only when
            // the readable date changes.
            d1 = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)) + "</u></b></big><br /><br />";

            for (int i=0; i<nres.length;i++) {
                String mydate = nres[i];
                // This stops once 120 entries have been added. The note appended at the end is
                // shown when entries were left out.
                if (count >= 120) {
                    break;
                }

                String[] date1 = mydate.split(":");
                // Labels each set kg or lb by how it was recorded, falling back to the current
                // unit when no record exists for the timestamp.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(date1[0]);
                if (odwf != null) {
                    if (odwf.getMetric()) {
                        unitmeasure = "kg";
                    } else {
                        unitmeasure = "lb";
                    }
                } else {
                    unitmeasure = helperUtils.getWeightUnit();
                }
                compareresult = helperUtils.formatDateTimeReadable(Long.valueOf(date1[0]));

                // When the date changes, the previous day's buffered sets are written out before
                // the new heading. The buffer holds them newest first, so they are printed in
                // reverse and numbered from Set 1 as the oldest of the day.
                if (!(helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)).equals(compareresult))) {
                    for (int j=0; j<alist.size(); j++) {
                        // Set numbers 10 and up use the tab1 string instead of tab2 between the
                        // label and the values.
                        if (j>=9) {
                            d1 = d1 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j+1) + getString(R.string.tab1) + alist.get(alist.size()-1-j);
                        }
                        else {
                            d1 = d1 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j+1) + getString(R.string.tab2) + alist.get(alist.size()-1-j);
                        }
                    }
                    alist.clear();
                    d1 = d1 + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + compareresult + "</u></b></big><br /><br />";
                }
                //Round the double value to get rid of annoying zeros.
                alist.add("<big>" + date1[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(date1[2])) + "</big> <small>" + unitmeasure + "</small><br />");

                // Remembers this entry's timestamp so the next one can be tested for a date
                // change.
                lastdate = date1[0];

                count++;
            }
            // Writes out the sets still buffered for the last date shown, in the same oldest-first
            // order and numbering.
            for (int i=0; i<alist.size(); i++) {
                if (i>=9) {
                    d1 = d1 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + alist.get(alist.size()-1-i);
                }
                else {
                    d1 = d1 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab2) + alist.get(alist.size()-1-i);
                }
            }
            alist.clear();
            // Compares the full entry count, not count, so the note appears whenever more than 120
            // entries exist.
            if (nres.length>120) {
                d1 = d1 + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

        }

        // Both the empty message and the built history are HTML, so both go through Html.fromHtml.
        exercisehtv.setText(Html.fromHtml(d1));
        ImageView backarrowiv = (ImageView)findViewById(R.id.backArrowIV);
        backarrowiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back button.
                wocrunches.this.onBackPressed();
            }
        });
        (findViewById(R.id.droidonroidsgif)).setBackgroundResource(droidonroidsgif);
        ImageView diffiiconiv = (ImageView)findViewById(R.id.diffiicon);
        TextView maintitletv = (TextView)findViewById(R.id.mainname);
        TextView prmusclestv = (TextView)findViewById(R.id.primuscles);
        TextView secmusclestv = (TextView)findViewById(R.id.secmuscles);
        TextView instdetailstv = (TextView)findViewById(R.id.insdetails);
        TextView addinfotv = (TextView)findViewById(R.id.adddetails);
        maintitletv.setText(mainname);
        prmusclestv.setText(primuscles);
        secmusclestv.setText(secmuscles);
        ImageView relatedex1img = (ImageView)findViewById(R.id.relbutone);
        relatedex1img.setBackgroundResource(R.drawable.subabweightedcrunches);
        // The related-exercise images open their screens with the same flags as the upgrade
        // buttons, so revisiting an exercise already in the task reuses it.
        relatedex1img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), woweightedcrunches.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView relatedex1tv = (TextView)findViewById(R.id.reltextone);
        relatedex1tv.setText("Weighted Crunches");
        ImageView relatedex2img = (ImageView)findViewById(R.id.relbuttwo);
        relatedex2img.setBackgroundResource(R.drawable.subabhanginglegraise);
        relatedex2img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), wohanginglegraise.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView relatedex2tv = (TextView)findViewById(R.id.reltexttwo);
        relatedex2tv.setText("Hanging Leg Raise");
        instdetailstv.setText(insdetails);
        addinfotv.setText(adddetails);
        diffiiconiv.setImageResource(diffiicon);
        // Must be set before the add-to-workout listener can fire, since the dialog builds its
        // adapters from this field.
        context = this;

        ImageView addtoworkout = (ImageView)findViewById(R.id.addtowobtn);
        addtoworkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });


    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume so the shared menu reflects this screen's state 2; free users also
        // get an ad placed in the layout's ad holder.
        helperUtils.menuState=2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adHolder = (LinearLayout)findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode myapp = (ApplicationOnCreateCode)getApplication();
            myapp.placeAd(adHolder);
        }
    }
}
