/*
 * Shows one exercise's detail screen with three switchable panels (instructions, two progress
 * charts and a history list), plus a dialog that appends this exercise to a custom workout.
 * onCreate picks the pro or free layout and configures both charts. It then reads the exercise's
 * saved history string, stored in shared preferences under mainname, twice: once to build per-day
 * one-rep-max and volume series, and once to render an HTML history grouped by date. The
 * add-to-workout dialog swaps between two inflated views and keeps its set rows in three parallel
 * lists shared by the adapter, the add-set button and the save handler. Saving writes into
 * MainWorkouts.workoutsMap, refreshes the main list when it exists and persists the map to disk.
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
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Exercise-specific content sits in the final fields and in the related-exercise blocks of
 * onCreate; the remaining logic reads only those values.
 */
public class woseateddumbellcalfraise extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Used as the display name, as the shared-preferences key for this exercise's history, and as
     * the text matched against helperUtils.maintitle on save, so it must match those entries
     * exactly.
     */
    private final String mainname = "Seated Dumbbell Calf Raise";
    private final String primuscles = "Calves";
    private final String secmuscles = "";
    /**
     * Shown as-is in the insdetails TextView; each \n\n pair leaves a blank line between steps.
     */
    private final String insdetails = "1. Sit on a flat bench and place the dumbbells on your thigh about a few inches above your knee.\n" +
            "Your feet should be flat on the floor.\n\n" +
            "2. Raise your toes up as high as possible contracting your calf muscles as you perform the movement.\n\n" +
            "3. Slowly return to the starting position.\n\n" +
            "4. Repeat for the required number of repetitions.";

    private final String adddetails = "This exercise increases the strength and range of the ankles.\n\n" +
            "Size and strength of the lower leg are developed with consistent workouts of the calf raise.\n\n" +
            "Use heavier dumbbells for a more difficult workout.\n\n" +
            "You can workout both calfs in the same movement or alternate as you desire.\n\n" +
            "You may also perform this exercise with a barbell.";
    private final int diffiicon = R.drawable.easydif;
    /**
     * Used both on the collapsing-bar GifTextView and as the background of the exercise image on
     * the dialog's second page.
     */
    private final int droidonroidsgif = R.drawable.subcalvesseateddumbellcalfraisegif;


    /**
     * Rebuilt each time a workout is picked in the dialog. The add-set button calls
     * notifyDataSetChanged on it, and that button sits on the second page, which is only shown
     * after a pick has assigned this field.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key in MainWorkouts.workoutsMap of the workout picked in the dialog, still carrying its
     * .custom suffix; the item click sets it and the save handler reads it.
     */
    private String woname;
    /**
     * Assigned near the end of onCreate, before the add button listener is installed, so it is
     * already set when the dialog passes it to its adapters.
     */
    private Activity context;

    /**
     * Builds a two-page dialog. Page one lists custom workouts; tapping one checks the free-tier
     * limit and replaces the dialog content with page two, where sets are edited and saved. Both
     * pages use local lists captured by the listeners, so each call starts again from a single
     * empty set.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        //Create The Dialog
        LayoutInflater li = LayoutInflater.from(ctx);
        // Inflated with a null parent because the view goes into a Dialog rather than into an
        // existing view hierarchy.
        View promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // requestFeature has to run before setContentView; the window rejects feature requests
        // once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        //get the Classes .custom from the workout hashmap
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is exactly Custom are offered. The list order follows the
        // iteration order of the map's key set.
        Set<String> keys = MainWorkouts.workoutsMap.keySet();
        //iterate over the keys
        for (String key : keys) {
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }
        //get top button elements ie. buttons and listview
        Button closebtn = (Button) promptsView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) promptsView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) promptsView.findViewById(R.id.exercisetowolistv);

        // the second part of the dialog
        final View promptsViewTwo = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        //Weight display
        TextView editExerciseWeightDisplayTv = (TextView) promptsViewTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        // The weight column header shows the unit from the current setting, e.g. Weight followed
        // by the unit in parentheses.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        //Initial set data
        final ArrayList mSetNumber = new ArrayList();
        // The three lists run in parallel, one entry per set: a label, reps and a weight. They
        // start with one empty set (#, 0, 0.0f), and every add-set click appends to all three, so
        // their sizes stay equal; the save handler's joins rely on that.
        final ArrayList mReps = new ArrayList();
        final ArrayList mWeight = new ArrayList();
        mSetNumber.add("#");
        mReps.add(0);
        mWeight.add(0.0f);

        //get elements of the second part ie. buttons and listview
        final TextView workoutnametextview = (TextView) promptsViewTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) promptsViewTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) promptsViewTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) promptsViewTwo.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) promptsViewTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) promptsViewTwo.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) promptsViewTwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) promptsViewTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) promptsViewTwo.findViewById(R.id.supersetEditText);

        // The list adapter receives the activity held in the context field, not the ctx argument.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        //if custom workout empty display helper text
        if (mycworkoutlist.isEmpty()) {
            // When there are no custom workouts, the helper text explains the empty list.
            // Otherwise it is hidden with INVISIBLE, so it still takes up layout space.
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }

        //set on item click listener
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                //get the workout name
                woname = mycworkoutlist.get(position);

                //check if PRO - and limit number of exercises
                if (!helperUtils.isPro) {
                    // Free users are stopped once the picked workout already holds 12 or more
                    // exercises. The limit event is logged and the dialog stays on page one. Pro
                    // users skip this check.
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(arg1.getContext(),
                                "Upgrade To Pro."
                                , "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname
                                , 12);
                        return;
                    }
                }

                //display workout name in the add exercise interface
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));

                // Page two is filled only here, so its image, exercise name and workout name
                // always match the most recently tapped workout.
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);

                //update the listview
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter,
                        mycworkoutlist.get(position), mSetNumber, mReps, mWeight);
                // The adapter gets the same three list instances that the add-set and save
                // handlers use. The dialog content then switches to page two.
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                //set new dialog xml to the view
                dialog.setContentView(promptsViewTwo);
            }
        });


        //dismiss the initial dialog to select workout to add to
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //save editExerciseListAdapter
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty lists would leave tmp empty, and substring(0, -1) would then throw, so
                // saving requires at least one set.
                if (mSetNumber.size() != 0) {
                    //Copy data from the array strings
                    String tmp = "";
                    // Joins the reps with ; and then drops the trailing separator. For example,
                    // mReps [0, 8, 10] builds 0;8;10; and becomes 0;8;10.
                    for (int i = 0; i < mReps.size(); i++) {
                        tmp += String.valueOf(mReps.get(i)) + ";";
                    }
                    String mrepsstr = tmp.substring(0, tmp.length() - 1);
                    tmp = "";
                    for (int i = 0; i < mWeight.size(); i++) {
                        tmp += String.valueOf(mWeight.get(i)) + ";";
                    }
                    // Weights are joined the same way, e.g. [0.0, 12.5] gives 0.0;12.5.
                    String mweightstr = tmp.substring(0, tmp.length() - 1);

                    //get superset text
                    String superset = null;
                    // superset stays null when the box is unchecked. When it is checked, the
                    // field's text is used even if it is blank.
                    if (supersetcheckbox.isChecked()) {
                        superset = supersetEditText.getText().toString();
                    }
                    // Finds this exercise's position in helperUtils.maintitle and uses it to pick
                    // the matching imgid and exerciseClass entries. If mainname is not found,
                    // index stays 0.
                    int index = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            index = i;
                            break;
                        }
                    }
                    //Save only if there's data
                        MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, mSetNumber.size(), mrepsstr, mweightstr, helperUtils.imgid[index], helperUtils.exerciseClass[index], null, null, superset);

                    //update the main page data
                    if (MainWorkouts.mcwl != null) {
                        // The main workouts list is refreshed only when MainWorkouts.mcwl is set.
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    //save data to file on disk
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    // The log call receives the same joined strings and superset value that were
                    // stored, after the map has been written to disk.
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, mSetNumber.size(), mrepsstr, mweightstr, superset);

                    //Dismiss the view
                    dialog.dismiss();

                    //inform user of the success
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        //add in an additional set
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adds an empty set to all three lists together so they stay the same length.
                mSetNumber.add("#");
                mReps.add(0);
                mWeight.add(0.0f);
                //update the exercise data list
                editExerciseListAdapter.notifyDataSetChanged();

                //Close the keyboard
                try {
                    // Hiding the keyboard is best effort: any exception is swallowed, and the new
                    // set has already been added and shown.
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });

        //checkbox handler
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Showing the field and giving it focus lets the user type the superset name
                    // straight away.
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    // Unchecking clears any typed text, and the save handler ignores the field
                    // while the box is unchecked.
                    supersetEditText.setText("");
                }
            }
        });

        //Cancel Editing the exercise
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    //on create
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layouts supply the view ids used below. Only the free path looks up upgrade1,
        // upgrade2 and, in onPostResume, adViewParentLayout.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        //get history and info Buttons info from the view
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        // These three buttons act as tabs over graphsLayout, historyLayout and infoLayout.
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);

        //get the graphs and history layout
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

        //get the history textview
        final TextView historyTextView = (TextView) findViewById(R.id.historyTV);

        //graphs
        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // The two charts receive the same sequence of configuration calls. Each keeps its own
        // x-axis formatter and left-axis object.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 oneRMXAxis = oneRMGraph.getXAxis();

        oneRMXAxis.N(3f);
        oneRMXAxis.M(3f);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10f);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);

        oneRMXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                // Axis values are whole hours since the epoch (see endofDayInHours below). They
                // are turned back into milliseconds and printed as day and short month in the
                // default time zone. For example, 24f becomes 86,400,000 ms, one day after the
                // epoch. The long cast drops any fraction of an hour.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long ms_since_1970 = TimeUnit.HOURS.toMillis((long) value);
                String s = sdf.format(new Date(ms_since_1970));

                return s;
            }
        });

        // The left axis is kept in a variable because its G field may be reassigned after the
        // history has been scanned.
        i_2 oneRMLeft = oneRMGraph.getAxisLeft();
        oneRMLeft.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMLeft.H(true);
        oneRMLeft.J(true);
        oneRMLeft.E(0f);
        oneRMLeft.j(0f);
        oneRMLeft.h(Color.rgb(155, 92, 116));
        i_2 oneRMRight = oneRMGraph.getAxisRight();
        oneRMRight.g(false);




        /**
         * Volume Graph
         */

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        final h_2 volumeXAxis = volumeGraph.getXAxis();
        volumeXAxis.N(3f);
        volumeXAxis.M(3f);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);

        volumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                // Same conversion as the one-rep-max axis: hours are multiplied back to
                // milliseconds before formatting.
                long ms_since_1970 = TimeUnit.HOURS.toMillis((long) value);
                String s = sdf.format(new Date(ms_since_1970));

                return s;
            }
        });

        // volumeLeft is final so its G field can be adjusted after the data scan, as for
        // oneRMLeft.
        final i_2 volumeLeft = volumeGraph.getAxisLeft();
        volumeLeft.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeft.H(true);
        volumeLeft.J(true);
        volumeLeft.E(0f);
        volumeLeft.j(0f);
        volumeLeft.h(Color.rgb(155, 92, 116));
        i_2 volumeRight = volumeGraph.getAxisRight();
        volumeRight.g(false);


        // Each series gets one entry per calendar day, in the order of the history string. The two
        // lists stay index-aligned because they are always appended to or updated together.
        final ArrayList<j_2> oneRMGraphData = new ArrayList<>();
        final ArrayList<j_2> volumeGraphData = new ArrayList<>();

        //graph setup
        String str = helperUtils.getStringSharedPref(mainname, "n/a");
        // Free users get working upgrade buttons and hidden charts, and str is forced to empty so
        // the parsing block below is skipped. The history panel reads its own copy of the
        // preference.
        if (!helperUtils.isPro) {
            final Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            final Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            // Both upgrade buttons open BuyPro the same way. CLEAR_TOP with SINGLE_TOP brings back
            // an existing BuyPro instance if one is in the task and closes the activities above
            // it.
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i;
                    i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i;
                    i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                }
            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            // Blanking str is what stops the graph block for free users; the charts stay empty and
            // hidden.
            str = "";
            //upgrade, hide graph and hide text
        }
        // n/a means nothing is stored and an empty string means nothing to plot. The
        // non-short-circuit | gives the same result here because both tests are plain equals
        // calls.
        if (!(str.equals("n/a") | str.equals(""))) {
            // Records are separated by ; and each one is timestamp:reps:weight, with the timestamp
            // in milliseconds, e.g. <ms>:10:20.0.
            String[] singlesetraw = str.split(";");
            for (String x : singlesetraw) {
                String[] data = x.split(":");
                // The timestamp, reps and weight are parsed directly; a record missing a field or
                // holding non-numeric text would throw here.
                Long timestamp = Long.valueOf(data[0]);
                int reps = Integer.valueOf(data[1]);
                Float metricweight = Float.valueOf(data[2]);

                //Check if metric is changed
                OverallDataWFloat od = (OverallDataWFloat) MainWorkouts.overAllWFloat.get(data[0]);
                // The stored unit comes from the MainWorkouts.overAllWFloat entry keyed by the raw
                // timestamp string when one exists; otherwise the current helperUtils.isMetric
                // setting is used.
                Boolean ismetricstored;
                if (od != null) {
                    ismetricstored = od.getMetric();
                } else {
                    ismetricstored = helperUtils.isMetric;
                }

                Float imperialweight;
                // Weights recorded while not metric are divided by metricConversion, so every
                // record reaches the estimate on a common scale.
                if (!ismetricstored) {
                    imperialweight = metricweight / helperUtils.metricConversion;
                } else {
                    imperialweight = metricweight;
                }

                Float metrice_1RM;
                // With more than one rep, the estimate is weight × (1 + reps / 30): 20 at 10 reps
                // gives 20 × 1.333 ≈ 26.67. One rep gives the weight itself, and zero or negative
                // reps give 0, which still produces a point.
                if (reps > 1) {
                    metrice_1RM = imperialweight * (1 + ((float) reps / 30f));
                } else if (reps == 1) {
                    metrice_1RM = imperialweight;
                } else {
                    metrice_1RM = 0.0f;
                }
                //check if imperial is to be used
                if (!helperUtils.isMetric) {
                    // When the current setting is not metric, both the estimate and the weight are
                    // multiplied by metricConversion, so both charts follow the unit the user has
                    // now.
                    metrice_1RM = metrice_1RM * helperUtils.metricConversion;
                    imperialweight = imperialweight * helperUtils.metricConversion;
                }


                // set calendar to 10:59pm of the current date
                Calendar endOfDay = Calendar.getInstance();
                // Every set is moved to 22:59:59.999 of its local day and then integer-divided
                // into whole hours since the epoch. As a result, all sets from one day get the
                // same x value.
                endOfDay.setTimeZone(TimeZone.getDefault());
                endOfDay.setTime(new Date(timestamp));
                endOfDay.set(Calendar.HOUR_OF_DAY, 22);
                endOfDay.set(Calendar.MINUTE, 59);
                endOfDay.set(Calendar.SECOND, 59);
                endOfDay.set(Calendar.MILLISECOND, 999);
                long endofDayInHours = endOfDay.getTimeInMillis() / 1000 / 60 / 60;


                // The first record starts both series. Each later record is compared only with the
                // last entry, so records of the same day merge only when they are adjacent in the
                // string.
                int lastdata = oneRMGraphData.size();
                if (oneRMGraphData.size() == 0) {
                    oneRMGraphData.add(new j_2(endofDayInHours, metrice_1RM));
                    volumeGraphData.add(new j_2(endofDayInHours, (imperialweight * reps)));
                } else {
                    //check latests date
                    String strDate = "yyyyMMdd";
                    SimpleDateFormat sdf = new SimpleDateFormat(strDate);
                    sdf.setTimeZone(TimeZone.getDefault());

                    //date stored
                    String x_1 = sdf.format(new Date(endofDayInHours * 60 * 60 * 1000));
                    // Both hour values are turned back into yyyyMMdd strings in the default time
                    // zone to decide whether this record falls on the last plotted day.
                    String x_2 = sdf.format(new Date((long) oneRMGraphData.get(lastdata - 1).f() * 60 * 60 * 1000));
                    if (x_1.equals(x_2)) {
                        // On the same day, the one-rep-max entry keeps the larger estimate (e is
                        // called only when c() is lower), while volume adds weight × reps to its
                        // running total. For example, sets of 10×20 and 8×20 give 360.
                        if (oneRMGraphData.get(lastdata - 1).c() < metrice_1RM) {
                            oneRMGraphData.get(lastdata - 1).e(metrice_1RM);
                        }
                        volumeGraphData.get(lastdata - 1).e((volumeGraphData.get(lastdata - 1).c() + (imperialweight * reps)));
                    } else {
                        //add in data
                        oneRMGraphData.add(new j_2(endofDayInHours, metrice_1RM));
                        volumeGraphData.add(new j_2(endofDayInHours, (imperialweight * reps)));
                    }
                }
            }

            // With a single day, L(1, true) is applied to both x axes. Both branches call I(24f).
            if (oneRMGraphData.size() == 1) {
                oneRMXAxis.L(1, true);
                oneRMXAxis.I(24f);
                volumeXAxis.L(1, true);
                volumeXAxis.I(24f);
            } else {
                oneRMXAxis.I(24f);
                volumeXAxis.I(24f);
            }
            /** Start of LINE GRAPH **/
            //Set min and max
            int sizeofGraphData = oneRMGraphData.size();
            // Min and max start from entry 0, and one pass over every day updates all four bounds.
            float oneRMgraphMin = oneRMGraphData.get(0).c();
            float oneRMgraphMax = oneRMGraphData.get(0).c();

            float volumegraphMin = volumeGraphData.get(0).c();
            float volumegraphMax = volumeGraphData.get(0).c();
            for (int y = 0; y < sizeofGraphData; y++) {
                if (oneRMGraphData.get(y).c() < oneRMgraphMin) {
                    oneRMgraphMin = oneRMGraphData.get(y).c();
                }
                if (oneRMGraphData.get(y).c() > oneRMgraphMax) {
                    oneRMgraphMax = oneRMGraphData.get(y).c();
                }
                if (volumeGraphData.get(y).c() < volumegraphMin) {
                    volumegraphMin = volumeGraphData.get(y).c();
                }
                if (volumeGraphData.get(y).c() > volumegraphMax) {
                    volumegraphMax = volumeGraphData.get(y).c();
                }

            }
            // With more than one day, any chart whose spread is under 30% of its max gets G set to
            // min minus half the spread, clamped at 0. For example, max 100 and min 80 give 0.2,
            // so G becomes 70; max 100 and min 20 give 0.8, so G is left alone. If max and min are
            // both 0, the ratio is NaN, the test fails and G is not changed.
            if (sizeofGraphData != 1) {
                float ydiffonermgraphdecimal = (oneRMgraphMax - oneRMgraphMin) / oneRMgraphMax;
                float ydiffonermgraph = (oneRMgraphMax - oneRMgraphMin);
                if (ydiffonermgraphdecimal < 0.3) {
                    float newMinOne = oneRMgraphMin - 0.5f * ydiffonermgraph;
                    if (newMinOne < 0.0f) {
                        oneRMLeft.G = 0.0f;
                    } else {
                        oneRMLeft.G = newMinOne;
                    }
                }
                // The volume series uses the same 30% rule on its own min and max.
                float ydiffvolumedecimal = (volumegraphMax - volumegraphMin) / volumegraphMax;
                float ydiffvolume = (volumegraphMax - volumegraphMin);
                if (ydiffvolumedecimal < 0.3) {
                    float newMinVolume = volumegraphMin - 0.5f * ydiffvolume;
                    if (newMinVolume < 0.0f) {
                        volumeLeft.G = 0.0f;
                    } else {
                        volumeLeft.G = newMinVolume;
                    }
                }

            }

            // Each series label includes the current unit text, matching the scaling applied
            // above.
            l_2 oneRMDataSet = new l_2(oneRMGraphData, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRMDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeDataSet = new l_2(volumeGraphData, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumeDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRMDataSet.H0(true);
            oneRMDataSet.Q0(true);

            volumeDataSet.H0(true);
            volumeDataSet.Q0(true);
            //draw filled

            oneRMDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            /** One RM Graph**/
            k_2 graphData = new k_2(oneRMDataSet);
            // Each chart gets its own data object, and invalidate then triggers a redraw with the
            // new series.
            oneRMGraph.setData(graphData);
            oneRMGraph.setMaxVisibleValueCount(10);
            /** Volume Graph **/
            k_2 volumeLineData = new k_2(volumeDataSet);
            volumeGraph.setData(volumeLineData);
            volumeGraph.setMaxVisibleValueCount(10);
            oneRMGraph.invalidate();
            volumeGraph.invalidate();

        }//end of graph check


        //set the onclick event for the button
        infoBtn.setOnClickListener(new View.OnClickListener() {
            // Each tab button shows its own panel, hides the other two, colors itself darker blue
            // and resets the other two buttons to light blue.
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


        String strHistory;
        // The history reads the preference again, so free users still see their sets even though
        // the graph's copy was blanked.
        String temp = helperUtils.getStringSharedPref(mainname, "n/a");
        if (temp.equals("n/a") | temp.equals("")) {
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            strHistory = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            // When records exist, the text is left-aligned; the empty message above is centered
            // instead.
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Records are reversed so the newest set comes first; for example, a;b;c is walked as
            // c, b, a.
            String[] singlesetraw = temp.split(";");
            int counter = 0;
            strHistory = "";
            //reverse array
            String[] s = new String[singlesetraw.length];
            for (int i = 0; i < singlesetraw.length; i++)
                s[i] = singlesetraw[singlesetraw.length - 1 - i];
            // date always holds the previous record. It starts at the newest record, so the first
            // header is that record's day and the first pass through the loop never sees a date
            // change.
            String[] date = s[0].split(":");
            strHistory += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(date[0])) + "</u></b></big><br /><br />";

            // arrayDate collects the lines of the day currently being built, newest first. When
            // the day changes, the lines are emitted from the end of the list, so sets print
            // oldest first, numbered from Set 1.
            ArrayList<String> arrayDate = new ArrayList<>();
            String[] HistoryData;
            for (String singledateset : s) {
                // Rendering stops once 120 sets have been read. A notice is appended further down
                // when more sets exist.
                if (counter >= 120) {
                    break;
                }

                HistoryData = singledateset.split(":");
                //Check if metric is changed
                OverallDataWFloat od = (OverallDataWFloat) MainWorkouts.overAllWFloat.get(HistoryData[0]);
                // The unit label follows the same lookup as the graph: a per-timestamp
                // overAllWFloat entry when present, otherwise helperUtils.getWeightUnit().
                String metricStr;
                if (od != null) {
                    if (od.getMetric().booleanValue()) {
                        metricStr = "kg";
                    } else {
                        metricStr = "lb";
                    }
                } else {
                    metricStr = helperUtils.getWeightUnit();
                }

                //date readable
                String dateOfSet = helperUtils.formatDateTimeReadable(Long.valueOf(HistoryData[0]));
                String currentDate = helperUtils.formatDateTimeReadable(Long.valueOf(date[0]));
                // Days are compared through formatDateTimeReadable output, so two records share a
                // group exactly when their formatted texts match.
                if (!currentDate.equals(dateOfSet)) {
                    for (int x = 0; x < arrayDate.size(); x++) {
                        // From Set 10 onward, where the number has two digits, R.string.tab1 is
                        // used instead of R.string.tab2.
                        if (x >= 9) {
                            strHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab1) + arrayDate.get(arrayDate.size() - 1 - x);
                        } else {
                            strHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab2) + arrayDate.get(arrayDate.size() - 1 - x);
                        }
                    }
                    // Clearing the list after the flush starts the new day's set numbering at 1
                    // again.
                    arrayDate.clear();
                    strHistory += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + dateOfSet + "</u></b></big><br /><br />";
                }

                // The current record is kept so the next iteration compares its day against this
                // one.
                date = HistoryData;
                // Each line shows the reps and the weight rounded by round3toString, followed by
                // the unit, e.g. 10 x 20 kg.
                arrayDate.add("<big>" + HistoryData[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(HistoryData[2])) + "</big> <small>" + metricStr + "</small><br />");

                counter++;
            }
            // Flushes the last day, since no later date change inside the loop ever emits it.
            for (int x = 0; x < arrayDate.size(); x++) {
                if (x >= 9) {
                    strHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab1) + arrayDate.get(arrayDate.size() - 1 - x);
                } else {
                    strHistory += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (x + 1) + getString(R.string.tab2) + arrayDate.get(arrayDate.size() - 1 - x);
                }
            }
            arrayDate.clear();
            // s.length counts every record, so the notice appears exactly when the 120-set cap
            // stopped the loop early.
            if (s.length > 120) {
                strHistory += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }


        }
        // Html.fromHtml renders the &nbsp; spacing and the big, small, bold and underline tags
        // built above.
        historyTextView.setText(Html.fromHtml(strHistory));
        /**********************************
         * Back Arrow
         **********************************/
        ImageView backArrowIv = (ImageView) findViewById(R.id.backArrowIV);
        // The back arrow behaves like the system back key.
        backArrowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        /**********************************
         * Set Up Collapsing bar gif image
         *************************************/
        ((GifTextView) findViewById(R.id.droidonroidsgif)).setBackgroundResource(droidonroidsgif);

        /**********************************
         * Set Up Info Texts Here
         *************************************/
        final ImageView diffimg = (ImageView) findViewById(R.id.diffiicon);
        final TextView insdet = (TextView) findViewById(R.id.insdetails);
        final TextView adddet = (TextView) findViewById(R.id.adddetails);
        final TextView exercisename = (TextView) findViewById(R.id.mainname);
        final TextView primusclesetview = (TextView) findViewById(R.id.primuscles);
        final TextView secmusclesetview = (TextView) findViewById(R.id.secmuscles);

        exercisename.setText(mainname);
        primusclesetview.setText(primuscles);
        secmusclesetview.setText(secmuscles);

        /**********************************
         * Set up related exercises
         * Find and set Related Exercise 1
         **********************************/

        final ImageView rel1_1 = (ImageView) findViewById(R.id.relbutone);
        // The related exercises are fixed. Each image opens its exercise screen with the same
        // reuse flags as the upgrade buttons.
        rel1_1.setBackgroundResource(R.drawable.subcalvesstandingbarbellcalfraise);
        rel1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = null;
                i = new Intent(v.getContext(), wostandingbarbellcalfraise.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        final TextView rel1_1text = (TextView) findViewById(R.id.reltextone);
        rel1_1text.setText("Standing Barbell Calf Raise");

        /**********************************
         * Find and set Related Exercise 2
         **********************************/
        final ImageView rel1_2 = (ImageView) findViewById(R.id.relbuttwo);
        rel1_2.setBackgroundResource(R.drawable.subcalvesseatedbarbellcalfraise);
        rel1_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = null;
                i = new Intent(v.getContext(), woseatedbarbellcalfraise.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        final TextView rel1_2text = (TextView) findViewById(R.id.reltexttwo);
        rel1_2text.setText("Seated Barbell Calf Raise");

        /**********************************
         * Info Texts
         **********************************/
        insdet.setText(insdetails);
        adddet.setText(adddetails);
        diffimg.setImageResource(diffiicon);
        // Set before the add button listener is installed, so the dialog's adapters always receive
        // this activity.
        context = this;

        //onclick for add to workout button
        final ImageView addwobutton = (ImageView) findViewById(R.id.addtowobtn);
        // The dialog is rebuilt on every tap, so closing or cancelling it discards any sets
        // entered.
        addwobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    /**
     * Runs after every resume, so menu state and ad placement are redone each time this screen
     * comes back to the front.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        // menuState is assigned before setupMainMenu is called with this activity.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);


        // Only free users get an ad placed in adViewParentLayout.
        if (!helperUtils.isPro) {
            //show lower part of ads
            LinearLayout myLayout = (LinearLayout) this.findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) this.getApplication()).placeAd(myLayout);
        }

    }


}
