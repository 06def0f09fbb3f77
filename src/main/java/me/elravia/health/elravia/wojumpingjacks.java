/*
 * Shows one exercise's detail screen, with an info tab, two charts (estimated one-rep max and
 * daily volume) and a text history. Both the charts and the history are built in onCreate from a
 * semicolon-separated list of "millis:reps:weight" entries stored in shared preferences under the
 * exercise's display name. helperUtils.isPro picks the layout; for free users the upgrade buttons
 * are wired, the charts are hidden and their parsing is skipped. The add button opens a dialog
 * that lists custom workouts from MainWorkouts.workoutsMap and then swaps to a set editor. Saving
 * from the editor appends the exercise to the chosen workout, writes the workouts file and logs
 * the event. The dialog relies on the context field set at the end of onCreate and on woname,
 * which carries the picked workout from the list to the save handler.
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

import o1.d_2;

import pl.droidsonroids.gif.GifTextView;

public class wojumpingjacks extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Workout key picked in the dialog's first view and read by the save handler. The save button
     * lives only on the second view, which is shown only after a pick has set this.
     */
    private String woname;
    /**
     * Kept as a field so the add-set handler can notify the adapter. It is created when a workout
     * is picked, before the view holding that handler becomes visible.
     */
    private EditExerciseListAdapter editexerciselistadapter;

    /**
     * Used as the shared-preferences key for this exercise's history and matched exactly against
     * helperUtils.maintitle when saving, so both lookups depend on this exact text.
     */
    final private String mainname = "Jumping Jacks";
    final private String primuscles = "Quads, Calves";
    final private String secmuscles = "Shoulders, Glutes, Abdominals";
    final private String insdetails = "1. Stand with your feet together.\n\n2. Jump up and move your feet out to the side while simultaneously raising your arms above your head.\n\n3. Reverse the motion to return to the starting position.\n\n4. Repeat for the desired number of repetitions.";
    final private String adddetails = "This is a great cardiovascular exercise.\n\nThis is a perfect warm up exercise to perform before any workout.";
    final private int diffiicon = R.drawable.easydif;
    final private int droidonroidsgif = R.drawable.subquadsjumpingjacksgif;

    /**
     * Assigned near the end of onCreate. Inside showAddExerciseToWorkoutDialog the parameter of
     * the same name shadows it, so only the explicit wojumpingjacks.this.context references reach
     * this field.
     */
    private Activity context;
    /**
     * Builds a two-stage dialog: a list of custom workouts, then a set editor that replaces it in
     * the same dialog. The parameter context inflates the views and is captured by the save
     * handler for persisting and messages, while both adapters receive the field context instead.
     */
    private void showAddExerciseToWorkoutDialog(final Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.exercisetoworkoutpartone,null);
        final Dialog dialog = new Dialog(context);

        // The window feature must be requested before setContentView; Android refuses feature
        // requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        // Called after setContentView so the dialog window sizes itself to the inflated content on
        // both axes.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();


        // Only workouts whose difficulty is "Custom" can receive exercises. The list follows the
        // map's iteration order, and its keys can carry a ".custom" suffix that is stripped for
        // display later.
        final ArrayList<String> mycworkoutlist = new ArrayList<String>();

        for (String key : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }

        final Button closebtn = (Button) view.findViewById(R.id.closeBtn);
        final TextView exercisetowohelperTv = (TextView) view.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) view.findViewById(R.id.exercisetowolistv);

        // The editor view is inflated up front so all its handlers can be wired before any workout
        // is picked. It becomes visible only through the setContentView call in the item click.
        final View viewtwo = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);



        final TextView editExerciseWeightDisplayTv = (TextView) viewtwo.findViewById(R.id.editExerciseWeightDisplayTv);
        // The header shows the weight unit currently chosen in helperUtils, in parentheses.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        final CheckBox supersetcheckbox = (CheckBox) viewtwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetedittext = (EditText) viewtwo.findViewById(R.id.supersetEditText);

        // Three parallel lists hold one entry per set: a label, a rep count and a weight. They
        // start with one blank set so the editor opens with a row, and the add-set handler appends
        // to all three so their sizes stay equal.
        final ArrayList<String> editset = new ArrayList<String>();
        final ArrayList<Integer> editreps = new ArrayList<Integer>();
        final ArrayList<Float> editweight = new ArrayList<Float>();

        editset.add("#");
        editreps.add(0);
        editweight.add(0.0f);

        final TextView workoutnametextview2 = (TextView) viewtwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV2 = (GifTextView) viewtwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv2 = (TextView) viewtwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView2 = (ListView) viewtwo.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn2 = (Button) viewtwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn2 = (Button) viewtwo.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn2 = (Button) viewtwo.findViewById(R.id.saveEditExerciseBtn);

        // make adapter
        exercisetoworkoutlistadapter adapter = new exercisetoworkoutlistadapter(wojumpingjacks.this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        // Set the ListView adapter
        exercisetowolistv.setAdapter(adapter);

        // When there are no custom workouts, the helper text explains the empty list. INVISIBLE
        // rather than GONE keeps its space reserved in the layout.
        if (mycworkoutlist.isEmpty()){
            exercisetowohelperTv.setVisibility(View.VISIBLE);
        }else {
            exercisetowohelperTv.setVisibility((View.INVISIBLE));
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View view, int position, long arg3) {

                // Remembered for the save handler, which runs in a different listener.
                woname = mycworkoutlist.get(position);

                // Free users are capped at 12 exercises per custom workout. At 12 or more, the
                // upgrade dialog is shown, the event is logged and the handler returns, so the
                // dialog stays on the workout list.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {

                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                    return;
                }


                // The ".custom" suffix in the key is removed for the title; for example,
                // "Legs.custom" is shown as "Legs".
                workoutnametextview2.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV2.setBackgroundResource(R.drawable.subquadsjumpingjacksgif);
                exerciseNametv2.setText("Jumping Jacks");
                // The editor adapter receives the three set lists created above, and the save
                // handler later reads those same lists.
                editexerciselistadapter = new EditExerciseListAdapter(wojumpingjacks.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editset, editreps, editweight);
                // Set the ListView adapter
                exercisetowoListView2.setAdapter(editexerciselistadapter);


                // Swaps the dialog's content to the editor view; the same Dialog object, and so
                // the same dismiss calls, keeps working.
                dialog.setContentView(viewtwo);



            }
        });


        //On dismiss button click
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        saveEditExerciseBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty editset shows a message instead of saving.
                if (editset.size() != 0) {
                    String repstostr = "";
                    String weightstostr = "";

                    // Each list is joined with ";" and the trailing separator is cut off. Reps 10
                    // and 12 become "10;12;" and then "10;12", and weights 20.0 and 22.5 become
                    // "20.0;22.5". The cut relies on each list holding at least one entry, like
                    // editset.
                    for (int i = 0; i < editreps.size(); i++) {
                        repstostr = repstostr + String.valueOf(editreps.get(i)) + ";";
                    }
                    repstostr = repstostr.substring(0, repstostr.length() - 1);

                    for (int i = 0; i < editweight.size(); i++) {
                        weightstostr = weightstostr + String.valueOf(editweight.get(i)) + ";";
                    }
                    weightstostr = weightstostr.substring(0, weightstostr.length() - 1);

                    // Superset text is saved only while the checkbox is ticked; otherwise null is
                    // passed.
                    String superset = null;
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetedittext.getText().toString();
                    } else {
                        superset = null;
                    }

                    // If mainname is not found in maintitle, x stays 0 and the first entry's image
                    // and class are used.
                    int x = 0;

                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            x = i;
                            break;
                        }
                    }

                    // Adds the exercise to the picked workout with the set count, the joined reps
                    // and weights, and the image and class found at index x. The two nulls are
                    // passed straight through.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editset.size(), repstostr, weightstostr, helperUtils.imgid[x], helperUtils.exerciseClass[x], null, null, superset);

                    // mcwl may not exist yet, so the list is refreshed only when it does.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // The file is written right after the map changes so the stored workouts match
                    // memory. The parameter context is used here, not the field.
                    helperUtils.saveWorkoutsMapToFile(context);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editset.size(), repstostr, weightstostr, superset);

                    dialog.dismiss();
                    helperUtils.showCustomMessage(context, "Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                }
            }
        });

        // Add an empty set and hide the keyboard
        editAddSetBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one blank set to all three lists so they stay the same length, then
                // tells the adapter so the new row appears.
                editset.add("#");
                editreps.add(0);
                editweight.add(0.0f);

                editexerciselistadapter.notifyDataSetChanged();

                // Hiding the keyboard is best effort; any exception is swallowed so the set is
                // still added.
                try{
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }catch (Exception e){

                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box shows the superset field and focuses it. Unticking hides it and
                // clears its text, so ticking again starts from an empty field.
                if (isChecked) {
                    supersetedittext.setVisibility(View.VISIBLE);
                    supersetedittext.requestFocus();
                } else {
                    supersetedittext.setVisibility(View.INVISIBLE);
                    supersetedittext.setText("");
                }
            }

        });

        //On dismiss button click
        cancelEditAddExerciseBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



    }



    /**
     * Builds the whole screen in order: layout, chart setup, chart data from stored history (for
     * pro users only), tab switching, the history text, static exercise info, related-exercise
     * links, and finally the context field plus the add-to-workout button.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        // Both layouts must contain every id looked up below. upgrade1 and upgrade2 are looked up
        // only on the free path.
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


        // The two charts are configured with the same sequence of calls; only the left y-axis
        // color differs from the x-axis color.
        oneRMGraph.setTouchEnabled(true);

        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 xAxis = oneRMGraph.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // Chart x values are whole hours since the epoch, as built further down. They are turned
        // back into milliseconds and shown as day and short month in the default time zone; for
        // example, a value of 24 becomes 86,400,000 ms.
        xAxis.O(new d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM");
                sdf2.setTimeZone(TimeZone.getDefault());

                long date2 = TimeUnit.HOURS.toMillis((long) value);

                return sdf2.format(new Date(date2));
            }
        });

        i_2 yAxisLeftOneRM = oneRMGraph.getAxisLeft();
        yAxisLeftOneRM.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeftOneRM.H(true);
        yAxisLeftOneRM.J(true);
        yAxisLeftOneRM.E(0f);
        yAxisLeftOneRM.j(0f);
        yAxisLeftOneRM.h(Color.rgb(155, 92, 116));
        i_2 yAxisRightOneRM = oneRMGraph.getAxisRight();
        yAxisRightOneRM.g(false);

        volumeGraph.setTouchEnabled(true);

        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 xAxisVolume = volumeGraph.getXAxis();
        xAxisVolume.N(3f);
        xAxisVolume.M(3f);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);
        // Same hour-to-date formatter as the one-rep-max chart.
        xAxisVolume.O(new d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM");
                sdf2.setTimeZone(TimeZone.getDefault());

                long date2 = TimeUnit.HOURS.toMillis((long) value);

                return sdf2.format(new Date(date2));
            }
        });

        i_2 yAxisLeftVolume = volumeGraph.getAxisLeft();
        yAxisLeftVolume.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisLeftVolume.H(true);
        yAxisLeftVolume.J(true);
        yAxisLeftVolume.E(0f);
        yAxisLeftVolume.j(0f);
        yAxisLeftVolume.h(Color.rgb(155, 92, 116));
        i_2 yAxisRightVolume = volumeGraph.getAxisRight();
        yAxisRightVolume.g(false);



        ArrayList<j_2> values = new ArrayList<>();
        ArrayList<j_2> valuesVolume = new ArrayList<>();
        // Entries look like "millis:reps:weight" joined by ";". "n/a" is returned when nothing is
        // stored for this exercise.
        String valostr = helperUtils.getStringSharedPref(mainname, "n/a");

        // On the free path both upgrade buttons open BuyPro and the charts are hidden. Blanking
        // valostr makes the check below skip all chart parsing.
        if (!helperUtils.isPro) {
            // free so show upgrade
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing BuyPro already in the task
                    // instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            valostr = ""; // set this to something not null and not n/a to prevent graph rendering
        }


        // The non-short-circuit | evaluates both comparisons but gives the same result as ||.
        // Charts are built only when there is real data.
        if (!(valostr.equals("n/a") | valostr.equals(""))) {
            String[] originalsingleexercisevalue = valostr.split(";");

            // goes through all values and adds unique dates to separate arrays
            for (String anOriginalvalarray : originalsingleexercisevalue) {
                final String valostrpart = anOriginalvalarray;
                String[] splitvalostr = valostrpart.split(":");

                // Each entry must split into three numeric parts; a malformed entry throws here
                // and onCreate does not finish.
                long dateTime = Long.valueOf(splitvalostr[0]);
                int reps = Integer.valueOf(splitvalostr[1]);
                float original_weight_value = Float.valueOf(splitvalostr[2]);

                // MainWorkouts.overAllWFloat is keyed by the timestamp string. A match decides
                // which unit the weight was recorded in; otherwise the current isMetric setting is
                // used. Non-metric weights are divided by metricConversion so the math below runs
                // in one unit.
                OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(splitvalostr[0]);

                float orgweight;

                if (overallData == null) {
                    if (helperUtils.isMetric) {
                        orgweight = original_weight_value;
                    } else {
                        orgweight = (original_weight_value / helperUtils.metricConversion);
                    }
                } else {
                    if (overallData.getMetric()) {
                        orgweight = original_weight_value;
                    } else {
                        orgweight = (original_weight_value / helperUtils.metricConversion);
                    }
                }

                float tempone_rep_max;

                // calculate one rep max value
                if (reps > 1) {
                    tempone_rep_max = (orgweight * (1.0f + ((float) reps / 30.0f)));
                } else if (reps == 1) {
                    tempone_rep_max = orgweight;
                } else {
                    tempone_rep_max = 0.0f;
                }


                // value of weight lifted for volume
                float tempvolumelifted;
                // Volume is weight times reps, so 100 × 10 = 1000.
                tempvolumelifted = orgweight * (float) reps;

                // convert back to imperial if need be
                float actualone_rep_max_value;
                float actualvolumeweightlifted;
                // The results are converted back to the display unit. A weight recorded in the
                // non-metric unit and shown non-metric is divided and then multiplied by the same
                // factor, so it round-trips apart from float rounding.
                if (helperUtils.isMetric) {
                    actualone_rep_max_value = tempone_rep_max;
                    actualvolumeweightlifted = tempvolumelifted;
                } else {
                    actualone_rep_max_value = tempone_rep_max * helperUtils.metricConversion;
                    actualvolumeweightlifted = tempvolumelifted * helperUtils.metricConversion;
                }


                // get time of training and get date only
                long valh = dateTime;
                long hours;

                //sets the time to 22:59:59.999 of this day to ensure it is displayed properly
                //gets the timestring correctly converted according to local time
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(valh));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                hours = calendar.getTimeInMillis() / 1000 / 60 / 60;

                // i is the count of points so far, so i - 1 indexes the last point in both lists.
                int i = values.size();

                if (values.size() == 0) {
                    values.add(new j_2(hours, actualone_rep_max_value));
                    valuesVolume.add(new j_2(hours, actualvolumeweightlifted));
                } else {
                    // get the last date/time point referenced in both arrays
                    // is it the same year and day as the last value in previous dates?
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
                    sdf2.setTimeZone(TimeZone.getDefault());

                    String newDate = sdf2.format(new Date(hours * 60 * 60 * 1000));
                    String datePreviousInfo = sdf2.format(new Date((long) values.get(i - 1).f() * 60 * 60 * 1000));

                    if (newDate.equals(datePreviousInfo)) {
                        // same day: keep the highest one rep max
                        // and add up the volume

                        // check if one rep max value is higher than itself
                        if (values.get(i - 1).c() < actualone_rep_max_value) {
                            values.get(i - 1).e(actualone_rep_max_value);
                        }

                        valuesVolume.get(i - 1).e(valuesVolume.get(i - 1).c() + actualvolumeweightlifted);

                    } else {
                        values.add(new j_2(hours, actualone_rep_max_value));
                        valuesVolume.add(new j_2(hours, actualvolumeweightlifted));
                    }
                }

            }


            if (values.size() == 1) {
                xAxis.L(1, true);
                xAxis.I(24f); //hours in a day
                xAxisVolume.L(1, true);
                xAxisVolume.I(24f); //hours in a day
            } else {
                xAxis.I(24f); //hours in a day
                xAxisVolume.I(24f); //hours in a day
            }

            // Points are always added to both lists in pairs, so the lists have equal sizes.
            // Because a non-empty valostr yields at least one entry, index 0 exists.
            int sizevl = values.size();
            float maxRadApp = values.get(0).c();
            float minRadApp = values.get(0).c();
            float maxVolApp = valuesVolume.get(0).c();
            float minVolApp = valuesVolume.get(0).c();


            for (int i = 0; i < sizevl; i++) {
                if (values.get(i).c() < minRadApp) {
                    minRadApp = values.get(i).c();
                }
                if (values.get(i).c() > maxRadApp) {
                    maxRadApp = values.get(i).c();
                }
                if (valuesVolume.get(i).c() < minVolApp) {
                    minVolApp = valuesVolume.get(i).c();
                }
                if (valuesVolume.get(i).c() > maxVolApp) {
                    maxVolApp = valuesVolume.get(i).c();
                }
            }


            // Worked case: one-rep maxes of 100 and 110 give a span of 10 and a ratio of 10/110 ≈
            // 0.09, which is under 0.3, so 100 − 5 = 95 is written to G. If the maximum is 0, the
            // ratio is NaN, the comparison is false and G is left unchanged. A single point skips
            // this block entirely.
            if (sizevl != 1) {
                // adjust graphs to data
                // if the span of min - max is less than 30% of max,
                // lower the axis minimum by half the span

                float totalapprad, percreqrad, difffrommaxrad;

                float totalappvol, percreqvol, difffrommaxvol;

                // get difference in values between min and max
                totalapprad = maxRadApp - minRadApp;
                totalappvol = maxVolApp - minVolApp;

                // span relative to max
                percreqrad = (totalapprad / maxRadApp);
                percreqvol = (totalappvol / maxVolApp);

                float lowermaxRadApp;
                float lowermaxVolApp;

                if (percreqrad < 0.3) {
                    // lower the minimum by half the span
                    difffrommaxrad = minRadApp - (totalapprad * 0.5f);

                    if (difffrommaxrad < 0) {
                        // clamp at zero
                        lowermaxRadApp = 0;
                    } else {
                        lowermaxRadApp = difffrommaxrad;
                    }

                    yAxisLeftOneRM.G = lowermaxRadApp;
                }

                if (percreqvol < 0.3) {
                    // lower the minimum by half the span
                    difffrommaxvol = minVolApp - (totalappvol * 0.5f);

                    if (difffrommaxvol < 0) {
                        // clamp at zero
                        lowermaxVolApp = 0;
                    } else {
                        lowermaxVolApp = difffrommaxvol;
                    }

                    yAxisLeftVolume.G = lowermaxVolApp;
                }
            }


            l_2 set1;

            // Both branches build the same set; the unit in the label comes from
            // getWeightUnitWithParenthesis either way.
            if (helperUtils.isMetric) {
                set1 = new l_2(values, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
                set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
                set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            } else {
                set1 = new l_2(values, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
                set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
                set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            }

            l_2 set2;

            if (helperUtils.isMetric) {
                set2 = new l_2(valuesVolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
                set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
                set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            } else {
                set2 = new l_2(valuesVolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
                set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
                set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            }

            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark)); // high lighted line color
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object, and invalidate below makes the charts redraw
            // with it.
            k_2 data = new k_2(set1);

            oneRMGraph.setData(data);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(set2);

            volumeGraph.setData(data2);
            volumeGraph.setMaxVisibleValueCount(10);

            // run the following to refresh the graphs
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }


        //
        //
        // START EVENTS
        //
        //

        final LinearLayout finalGraphsLayout = graphsLayout;
        final LinearLayout finalHistoryLayout = historyLayout;
        final LinearLayout finalInfoLayout = infoLayout;
        final Button finalInfoBtn = infoBtn;
        final Button finalHistoryBtn = historyBtn;
        final Button finalGraphBtn = graphBtn;
        final TextView finalHistoryTv = historyTv;

        // Each tab button shows its own layout, hides the other two, gives itself the darker blue
        // and gives the other two buttons the light blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalGraphsLayout.setVisibility(View.GONE);
                finalHistoryLayout.setVisibility(View.GONE);
                finalInfoLayout.setVisibility(View.VISIBLE);

                finalInfoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                finalGraphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                finalHistoryBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalGraphsLayout.setVisibility(View.VISIBLE);
                finalHistoryLayout.setVisibility(View.GONE);
                finalInfoLayout.setVisibility(View.GONE);

                finalGraphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                finalInfoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                finalHistoryBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalGraphsLayout.setVisibility(View.GONE);
                finalHistoryLayout.setVisibility(View.VISIBLE);
                finalInfoLayout.setVisibility(View.GONE);

                finalHistoryBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                finalGraphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                finalInfoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });


        // The preference is read again here, so the history is filled even on the free path, where
        // valostr was blanked for the charts.
        String historystr = helperUtils.getStringSharedPref(mainname, "n/a");
        String historyDisplay = "";

        if (!(historystr.equals("n/a") | historystr.equals(""))) {
            finalHistoryTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Caps the number of history entries listed.
            int numberrecall = 120;

            String[] originalsingleexercisevalue = historystr.split(";");
            String prevtime = "";

            //flip array to reflect time
            String[] flipoav = new String[originalsingleexercisevalue.length];

            for (int i = 0; i < originalsingleexercisevalue.length; i++) {
                flipoav[i] = originalsingleexercisevalue[(originalsingleexercisevalue.length - 1) - i];
            }

            originalsingleexercisevalue = flipoav;

            // The first date header comes from the newest entry, and prevtime starts there so that
            // entry does not open a second header.
            String[] datetime = originalsingleexercisevalue[0].split(":");

            prevtime = datetime[0];

            historyDisplay = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prevtime)) + "</u></b></big>" + "<br /><br />";

            int count = 0;

            ArrayList<String> holdingset = new ArrayList<String>();

            // Entries are grouped by their readable date-time string. Each group is buffered in
            // holdingset, and when the string changes the buffered group is written as "Set n"
            // lines before a new header is added.
            for (String anOriginalvalarray : originalsingleexercisevalue) {
                final String valostrpart = anOriginalvalarray;

                // count starts at 0 and the check comes before the entry is added, so up to
                // numberrecall entries are listed.
                if (count >= numberrecall) {
                    break;
                }

                String[] splitvalostr = valostrpart.split(":");

                // The unit label follows the recorded unit when the timestamp is known in
                // overAllWFloat; otherwise it uses the current setting.
                OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(splitvalostr[0]);
                String wl = "";

                if (overallData == null) {
                    wl = helperUtils.getWeightUnit();
                } else {
                    wl = overallData.getMetric() ? "kg" : "lb";
                }

                if (!helperUtils.formatDateTimeReadable(Long.valueOf(prevtime)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(splitvalostr[0])))) {

                    // The flush reads holdingset from its end. A group buffered newest-first as
                    // [a, b, c] prints Set 1 c, Set 2 b, Set 3 a, so Set 1 is the earliest set.
                    // Set numbers 10 and above use R.string.tab1, and lower numbers use tab2.
                    for (int i = 0; i < holdingset.size(); i++) {
                        if (i >= 9) {
                            historyDisplay = historyDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + holdingset.get((holdingset.size() - 1) - i);
                        } else {
                            historyDisplay = historyDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + holdingset.get((holdingset.size() - 1) - i);
                        }
                    }

                    holdingset.clear();


                    historyDisplay = historyDisplay + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(splitvalostr[0])) + "</u></b></big>" + "<br /><br />";

                }

                // Reps are shown as stored, and the weight goes through round3toString.
                holdingset.add("<big>" + splitvalostr[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(splitvalostr[2])) + "</big> <small>" + wl + "</small><br />");

                prevtime = splitvalostr[0];
                count++;
            }

            // The loop writes out a group only when the date-time changes, so the last group is
            // flushed here.
            for (int i = 0; i < holdingset.size(); i++) {
                if (i >= 9) {
                    historyDisplay = historyDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + holdingset.get((holdingset.size() - 1) - i);
                } else {
                    historyDisplay = historyDisplay + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + holdingset.get((holdingset.size() - 1) - i);
                }
            }

            holdingset.clear();

            // With 150 stored entries, 120 are listed and this note is added.
            if (originalsingleexercisevalue.length > numberrecall) {
                historyDisplay = historyDisplay + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + numberrecall + " results)<br />";
            }

        } else {
            // With no history, a centered message replaces the list.
            finalHistoryTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            historyDisplay = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }

        // The text is built as HTML, so tags and &nbsp; entities are rendered by Html.fromHtml.
        finalHistoryTv.setText(Html.fromHtml(historyDisplay));


        ImageView backarrowIV = (ImageView) findViewById(R.id.backArrowIV);
        backarrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subquadsjumpingjacksgif);

        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView insdetails = (TextView) findViewById(R.id.insdetails);
        TextView adddetails = (TextView) findViewById(R.id.adddetails);

        final TextView mainnametv = (TextView) findViewById(R.id.mainname);
        mainnametv.setText(mainname);

        TextView primuscles = (TextView) findViewById(R.id.primuscles);
        TextView secmuscles = (TextView) findViewById(R.id.secmuscles);

        // These texts repeat the field values and are set directly on the views.
        String primusclestxt = "Quads, Calves";
        String secmusclestxt = "Shoulders, Glutes, Abdominals";

        primuscles.setText(primusclestxt);
        secmuscles.setText(secmusclestxt);

        // The related-exercise tiles open other exercise screens, using the same CLEAR_TOP and
        // SINGLE_TOP flags as the upgrade buttons.
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subquadbodyweightlunge);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), wobodyweightlunge.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView reltextone = (TextView) findViewById(R.id.reltextone);
        reltextone.setText("Bodyweight Lunge");

        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subcalvesstandingcalfraise);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), wostandingcalfraise.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Standing Calf Raise");

        String insdetailstxt = "1. Stand with your feet together.\n\n2. Jump up and move your feet out to the side while simultaneously raising your arms above your head.\n\n3. Reverse the motion to return to the starting position.\n\n4. Repeat for the desired number of repetitions.";
        String adddetailstxt = "This is a great cardiovascular exercise.\n\nThis is a perfect warm up exercise to perform before any workout.";
        insdetails.setText(insdetailstxt);
        adddetails.setText(adddetailstxt);
        diffiicon.setImageResource(R.drawable.easydif);

        // Set before the add button is wired. The dialog, whose adapters read this field, can open
        // only from that button's click.
        context = this;

        ImageView addToWoBtn = (ImageView) findViewById(R.id.addtowobtn);

        addToWoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The clicked view's context becomes the dialog's context parameter.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Runs on every resume, so the menu state and menu setup are reapplied each time the screen
     * returns.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(wojumpingjacks.this);

        if (!helperUtils.isPro) {
            LinearLayout mainlayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode apoc = (ApplicationOnCreateCode) getApplication();
            // Ads are placed only for free users. The free layout must contain adViewParentLayout.
            apoc.placeAd(mainlayout);
        }
    }
}
