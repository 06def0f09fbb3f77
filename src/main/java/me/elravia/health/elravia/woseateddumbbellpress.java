/*
 * Displays one exercise's detail screen with instructions, progress charts and workout history,
 * and lets the user add the exercise to one of their custom workouts. onCreate picks a pro or free
 * layout, then parses the exercise's stored history string from shared preferences. The parsed
 * records feed two charts, one of estimated one-rep max and one of volume, plus an HTML history
 * list; free users see the history but not the charts. The add button opens a two-step dialog.
 * Step one picks a custom workout from MainWorkouts.workoutsMap, and step two edits parallel set
 * lists that are saved back into that workout, written to file and logged.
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
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Each instance shows only the exercise named by mainname, and the related-exercise buttons open
 * sibling activities of the same shape.
 */
public class woseateddumbbellpress extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set to this activity near the end of onCreate, before the add button gets its listener, so
     * the dialog adapters that receive it never see null from that path.
     */
    private Activity context;
    /**
     * Written when a workout row is tapped in step one of the dialog and read by the save
     * listener; the save button sits in step two, which only appears after such a tap, so woname
     * is set before it is read.
     */
    private String woname;
    /**
     * Created anew on each accepted workout tap; the add-set listener calls notifyDataSetChanged
     * on it, which is reachable only once step two is showing.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Serves as the displayed title, the key searched in helperUtils.maintitle to find the image
     * and class, and the exercise name stored in the workout; the history lookups use the same
     * text as a literal.
     */
    private final String mainname = "Seated Dumbbell Press";
    private final String primuscles = "Shoulders";
    private final String secmuscles = "Chest, Triceps";
    private final String insdetails = "1. Sit on a bench with a grip on the dumbbells and placed onto your thighs.\n\n" +
            "2. Use your thighs to bring the dumbbells up to about shoulder height. Palms should be facing forward.\n\n" +
            "3. Now exhale as you press the dumbbells up until they almost touch.\n\n" +
            "4. Pause for a second before you inhale and slowly lower the weights down.\n\n"+
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "You can perform this exercise standing but it is not recommended for those with back problems.\n\n"+
            "Increase the weight as you progress to becoming a stronger lifter.";
    private final int diffiicon = R.drawable.easydif;
    /**
     * The same animation is also set on the dialog's exerciseIV through a direct resource
     * reference rather than through this field.
     */
    private final int droidonroidsgif = R.drawable.subshoulderseateddumbellpressgif;


    /**
     * Builds a dialog that starts with a list of custom workouts and, after one is tapped, swaps
     * its content to a set editor in the same dialog; saving appends the edited sets to the chosen
     * workout. All views of both steps are looked up here so every listener can be wired before
     * the user interacts, and all state lives in final locals captured by the listeners.
     */
    private void showAddExerciseToWorkoutDialog(final Context contex) {
        LayoutInflater li = LayoutInflater.from(contex);

        // Inflated with no parent, so the dialog window becomes its container once setContentView
        // is called.
        View exerciseToWorkoutPartOneView = li.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(contex);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // this line needs to be before setContent view.


        dialog.setContentView(exerciseToWorkoutPartOneView);
        // Applied after setContentView so the window wraps the first step's content instead of
        // using the default dialog size.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only workouts whose difficulty is the string "Custom" can receive exercises; the
        // built-in workouts are left out of the list.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String name : MainWorkouts.workoutsMap.keySet()) {
            // Validate whether the workout is a custom workout or one of the pre decided workouts.
            if (MainWorkouts.workoutsMap.get(name).getDifficulty().equals("Custom")) { mycworkoutlist.add(name); }
        }

        final Button closebtn = (Button) exerciseToWorkoutPartOneView.findViewById(R.id.closeBtn);
        final TextView helpertv = (TextView) exerciseToWorkoutPartOneView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistview = (ListView) exerciseToWorkoutPartOneView.findViewById(R.id.exercisetowolistv);

        // Step two is inflated now but only becomes the dialog content after a workout tap, so its
        // views can be configured ahead of time.
        View partTwo = li.inflate(R.layout.exercisetoworkoutparttwo, null);
        // Change the weight unit displayed in partTwo based on the value used.
        TextView weightTv = (TextView) partTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        String weightString = "Weight " + helperUtils.getWeightUnitWithParenthesis();
        weightTv.setText(weightString);


        // Three parallel lists where index i describes set i: a label, a count and a weight; the
        // editor adapter receives these same list objects, so its edits are what the save listener
        // reads.
        final ArrayList<String> mysetslist = new ArrayList<>();
        final ArrayList<Integer> myrepslist = new ArrayList<>();
        final ArrayList<Float> myweightlist = new ArrayList<>();

        // The editor opens with one blank set so the user always starts with a row to fill in.
        mysetslist.add("#");
        myrepslist.add(0);
        myweightlist.add((float) 0);


        final TextView workoutnametextview = (TextView) partTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) partTwo.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) partTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) partTwo.findViewById(R.id.exercisetowoListView);


        final Button cancelEditAddExerciseBtn = (Button) partTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button) partTwo.findViewById(R.id.editAddSetBtn);
        final Button saveExerciseBtn = (Button) partTwo.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) partTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) partTwo.findViewById(R.id.supersetEditText);

        // Uses the activity held in the context field rather than the dialog's own contex
        // argument.
        exercisetowolistview.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // With no custom workouts the helper text is shown, since the list would otherwise be
        // empty with no explanation.
        if (mycworkoutlist.isEmpty()) {
            helpertv.setVisibility(View.VISIBLE);
        } else {
            helpertv.setVisibility(View.INVISIBLE);
        }

        exercisetowolistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                woname = mycworkoutlist.get(position);

                // Non-pro users cannot add to a workout that already holds 12 or more exercises;
                // the upgrade dialog is shown, the limit event is logged, and the dialog stays on
                // step one so another workout can be picked.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                } else {
                    // The stored workout key carries a ".custom" suffix that is removed for
                    // display; for example, "Push.custom" is shown as "Push".
                    workoutnametextview.setText((mycworkoutlist.get(position)).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(R.drawable.subshoulderseateddumbellpressgif);
                    exerciseNametv.setText((mainname));

                    // A fresh adapter is built over the same three lists, so any sets already in
                    // them carry over into the editor.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), mysetslist, myrepslist, myweightlist);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);

                    // Replacing the content view keeps the same Dialog object, so the close and
                    // cancel listeners that call dialog.dismiss still apply.
                    dialog.setContentView(partTwo);
                }
            }
        });

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks saving an exercise with no sets; the string-joining below depends on at
                // least one entry.
                if (mysetslist.size() == 0) {
                    helperUtils.showCustomMessage(contex, "There are no sets in the exercise!");
                    return;
                }

                // Stays null unless the superset box is checked, in which case the typed text
                // becomes the superset type.
                String supersetType = null;

                String parsedreps = "";
                String parsedweights = "";
                // Joins counts with ';' and then drops the trailing separator; counts [10, 8, 6]
                // become "10;8;6". The weights are joined the same way, so [20.0, 22.5] become
                // "20.0;22.5".
                for (int i = 0; i < myrepslist.size(); i++) {
                    parsedreps += String.valueOf(myrepslist.get(i)) + ";";
                }
                parsedreps = parsedreps.substring(0, parsedreps.length() - 1);
                for (int i = 0; i < myweightlist.size(); i++) {
                    parsedweights += String.valueOf(myweightlist.get(i)) + ";";
                }
                parsedweights = parsedweights.substring(0, parsedweights.length() - 1);

                // DYNAMICALLY GET THE EXERCISE SPECIFIC DATA FROM EXERCICE LIST HELPER
                int exindex = 0;  // defaulted to something.
                // Linear search for mainname in helperUtils.maintitle; if it is not found, exindex
                // stays 0 and the first entry's image and class are stored instead.
                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals(mainname)) {
                        exindex = i;
                        break;
                    }
                }

                if (supersetcheckbox.isChecked()) {
                    supersetType = supersetEditText.getText().toString();
                }

                // The set count passed is the length of mysetslist, which matches the number of
                // entries in the joined strings because the three lists are always grown together.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, mysetslist.size(), parsedreps, parsedweights,
                        helperUtils.imgid[exindex], helperUtils.exerciseClass[exindex],
                        null, null, supersetType);
                // mcwl may be null when that screen has not been created, so it is only refreshed
                // if present.
                if (MainWorkouts.mcwl != null) {
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }
                // Save the workouts to file
                helperUtils.saveWorkoutsMapToFile(contex);
                // Log the added exercise
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, mysetslist.size(), parsedreps, parsedweights, supersetType);
                // The dialog is dismissed before the confirmation message so the message is not
                // hidden behind it.
                dialog.dismiss();
                helperUtils.showCustomMessage(contex, "Added To Workout!");
            }
        });

        // This click listener adds a set.

        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three lists are appended together so they keep equal length and the joined
                // strings line up set by set.
                mysetslist.add("#");
                myrepslist.add(0);
                myweightlist.add((float) 0);

                editExerciseListAdapter.notifyDataSetChanged();

                // Any failure while hiding the keyboard is ignored; the new set has already been
                // added at that point.
                try {
                    InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking reveals the text box and focuses it; unchecking hides and empties it,
                // so a later recheck starts blank.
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
     * Order matters here: the layout is chosen first, the charts are configured, the stored
     * history is parsed into chart entries, the history HTML is built, and the static texts and
     * listeners are set last. The context field is only assigned near the end, before the add
     * button is wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The free layout contains the upgrade1 and upgrade2 buttons that are looked up in the
        // non-pro branch below.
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
        final TextView historyTextView = (TextView) findViewById(R.id.historyTV);

        LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);


        ///////////////////////////////////////////////////////////////
        //      INITIALIZE THE CHARTS
        ///////////////////////////////////////////////////////////////
        // ONE REP MAX CHART ////////////////////////////////////////////////////////
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);

        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);

        h_2 xAxis1 = oneRMChart.getXAxis();
        xAxis1.N(3f);
        xAxis1.M(3f);
        xAxis1.S(h_2.a_2.BOTTOM);
        xAxis1.i(10f);
        xAxis1.G(true);
        xAxis1.H(false);
        xAxis1.h(Color.rgb(155, 92, 156));
        xAxis1.F(true);
        // The x values of the entries are hour counts since the epoch, so the formatter turns a
        // value back into milliseconds and prints day and month; for example, 24 becomes 24 ×
        // 3,600,000 ms, one day after the epoch, shown in the device time zone.
        xAxis1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat  mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long now = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(now));
            }
        });

        i_2 yAxis1 = oneRMChart.getAxisLeft();
        yAxis1.e0(i_2.b_2.OUTSIDE_CHART);
        yAxis1.H(true);
        yAxis1.J(true);
        yAxis1.E(0f);
        yAxis1.j(0f);
        yAxis1.h(Color.rgb(155, 92, 116));

        i_2 rightAxis1 = oneRMChart.getAxisRight();
        rightAxis1.g(false);

        // VOLUME GRAPH
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);

        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        h_2 xAxis2 = volumeChart.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);

        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);
        // Same formatter as the one-rep-max chart, since both charts use the same hour-count x
        // values.
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat  mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long now = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(now));
            }
        });
        i_2 yAxis2 = volumeChart.getAxisLeft();
        yAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        yAxis2.H(true);
        yAxis2.J(true);
        yAxis2.E(0f);
        yAxis2.j(0f);
        yAxis2.h(Color.rgb(155, 92, 116));
        i_2 rightAxis2 = volumeChart.getAxisRight();
        rightAxis2.g(false);
        ///////////////////////////////////////////////////////////////////////////

        List<j_2> estOneRepMaxWeightEntries = new ArrayList<>();
        List<j_2> totalVolumeEntries = new ArrayList<>();

        // GET THE DATA NEEDED FOR THE GRAPHS - SETTING ONE REP MAX
        String myresults = helperUtils.getStringSharedPref("Seated Dumbbell Press", "n/a");

        // If not pro don't get the values or load the graphs.
        // Load the unlock graphs button and listeners there etc.
        if (!helperUtils.isPro) {
            Button upgrade1Btn = (Button) findViewById(R.id.upgrade1);
            Button upgrade2Btn = (Button) findViewById(R.id.upgrade2);
            upgrade1Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mdintent = new Intent(v.getContext(), BuyPro.class);
                    mdintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(mdintent);
                }
            });
            upgrade2Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mdintent = new Intent(v.getContext(), BuyPro.class);
                    mdintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(mdintent);
                }
            });
            // Free users get invisible charts and an empty result string, which makes the check
            // below skip all parsing.
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);
            myresults = "";
        }

        // Parsing runs only when the value is neither the "n/a" default nor empty.
        if (!(myresults.equals("n/a") | myresults.equals(""))) {
            // Populate the graph if data exists
            String[] results = myresults.split(";");

//            Note that the result value is in the conversion of when oncreate was called last, so if they switch unit, they also need to restart to see the updated one rep max
            for (int i = 0; i < results.length; i++) {
                String[] splitdata = results[i].split(":");  // key is splitdata[0], splitdata[1] is the reps, splitdata[2] is the weight
                // A record missing one of its three ':' fields, or holding non-numeric text,
                // throws here and is not caught.
                Long dateKey = Long.valueOf(splitdata[0]);
                int numSets = Integer.valueOf(splitdata[1]);
                Float weight = Float.valueOf(splitdata[2]);   // this is string attached to the unit at the time when value was saved e.g 10 metric


                // overAllWFloat is keyed by the same millisecond time string, so a record finds
                // the saved workout it came from, if that workout still exists.
                OverallDataWFloat dfloat = MainWorkouts.overAllWFloat.get(splitdata[0]);
                // check of the workout date is metric or imperial, if imperial, the weight stored is in metric.
                if (dfloat != null) {
                    if (!dfloat.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    // if the data not found means the workout was deleted, use the metric boolean
                    if (!helperUtils.isMetric) {
                        weight = weight / helperUtils.metricConversion;
                    }
                }

                // Estimate using the Epley formula: a weight of 60 with a count of 10 gives 60 ×
                // (10/30 + 1) = 80; a count of 1 keeps the weight as is, and a count of 0 or less
                // gives 0.
                Float displayEstOneRMWeight = weight;
                if (numSets > 1) {
                    // The equation is weight lifted * ( number of reps of weight lifted / 30 + 1);
                    // Epley formula.
                    displayEstOneRMWeight = weight * ((float) (numSets / 30f) + 1f);
                } else if (numSets == 1) {
                    displayEstOneRMWeight = weight;
                } else {
                    displayEstOneRMWeight = 0f;
                }

                // The estimate and the weight are put back into the display unit so both charts
                // match the unit label on the data sets.
                if (!helperUtils.isMetric) {
                    // if not metric convert back.
                    displayEstOneRMWeight = displayEstOneRMWeight * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                // Every record is moved to 22:59:59.999 local time on its own day, so all records
                // of one day give the same hour count; the milliseconds are then divided by 1000,
                // 60 and 60 to get hours since the epoch.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(dateKey));
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                long unixCurrentHour = c.getTimeInMillis()/1000/60/60;

                // Keep one entry per day: the highest one rep max and the summed volume.
                int totalXEntries = estOneRepMaxWeightEntries.size();
                // The first record always starts a new point on both charts; the volume of a point
                // is weight times count, for example 60 × 10 = 600.
                if (estOneRepMaxWeightEntries.size() == 0) {
                    estOneRepMaxWeightEntries.add(new j_2(unixCurrentHour, displayEstOneRMWeight));
                    totalVolumeEntries.add(new j_2(unixCurrentHour, weight * numSets));
                } else {
                    // checks whether last added date is the same as current date added, if yes sets the last value of the new one rep max, if not add as normal.
                    SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
                    mFormat.setTimeZone(TimeZone.getDefault());
                    // The last entry's x value is treated as an hour count and multiplied back to
                    // milliseconds so both dates can be compared as yyyyMMdd strings in the same
                    // time zone.
                    String lastAddedDate = mFormat.format(new Date((long) estOneRepMaxWeightEntries.get(totalXEntries - 1).f() * 60 * 60 * 1000));

                    String currentDate = mFormat.format(new Date(unixCurrentHour * 60 * 60 * 1000));

                    // On a repeated day the one-rep-max point keeps the larger estimate and the
                    // volume point adds the new volume; records of 80 and 85 on one day give 85,
                    // and volumes 600 and 500 give 1100.
                    if (lastAddedDate.equals(currentDate)) {

                        if (estOneRepMaxWeightEntries.get(totalXEntries - 1).c() < displayEstOneRMWeight) {
                            estOneRepMaxWeightEntries.get(totalXEntries - 1).e(displayEstOneRMWeight);
                        }

                        totalVolumeEntries.get(totalXEntries - 1).e(totalVolumeEntries.get(totalXEntries - 1).c() + (weight * numSets));
                    } else {
                        // A new day appends to both lists at once, so both always have the same
                        // length and index i refers to the same day in each.
                        estOneRepMaxWeightEntries.add(new j_2(unixCurrentHour, displayEstOneRMWeight));
                        totalVolumeEntries.add(new j_2(unixCurrentHour, weight * numSets));
                    }
                }
            }

            // set the distance between two days.
            if (estOneRepMaxWeightEntries.size() == 1) {
                // With a single day of data, both x axes receive an extra L(1, true) call before
                // the I(24f) call that both branches apply.
                xAxis1.L(1, true);
                xAxis1.I(24f);
                xAxis2.L(1, true);
                xAxis2.I(24f);
            } else {
                xAxis1.I(24f);
                xAxis2.I(24f);
            }

            //To get the minimum y value and maximum y value for onerepmax
            int numEntries = estOneRepMaxWeightEntries.size();
            // Index 0 exists because the block only runs for a non-empty stored string, which
            // splits into at least one record; the loop uses one size for both lists since they
            // grow in lockstep.
            float minvalue = estOneRepMaxWeightEntries.get(0).c();
            float maxvalue = estOneRepMaxWeightEntries.get(0).c();
            float minvolume = totalVolumeEntries.get(0).c();
            float maxvolume = totalVolumeEntries.get(0).c();
            for (int i=0;i<numEntries;i++) {
                if(estOneRepMaxWeightEntries.get(i).c() < minvalue) {
                    minvalue = estOneRepMaxWeightEntries.get(i).c();
                }
                if(estOneRepMaxWeightEntries.get(i).c() > maxvalue) {
                    maxvalue = estOneRepMaxWeightEntries.get(i).c();
                }
                if(totalVolumeEntries.get(i).c() < minvolume) {
                    minvolume = totalVolumeEntries.get(i).c();
                }
                if(totalVolumeEntries.get(i).c() > maxvolume) {
                    maxvolume = totalVolumeEntries.get(i).c();
                }
            }
            // When the spread is under 30% of the maximum, the axis floor is lowered to half a
            // spread below the minimum, but never below 0; for a minimum of 80 and a maximum of
            // 100 the spread is 20, 20/100 = 0.2, and the floor becomes 70.
            if (numEntries != 1) {
                float minvaluer = maxvalue - minvalue;
                float volumerange = (maxvolume - minvolume);
                if ((minvaluer / maxvalue) < .3) {
                    Float wantedmin = minvalue - minvaluer * 0.5f;
                    if (wantedmin < 0) {
                        yAxis1.G = 0;
                    } else {
                        yAxis1.G = wantedmin;
                    }
                }
                if ((volumerange / maxvolume) < .3) {
                    Float wantedmin = minvolume - volumerange * 0.5f;
                    if (wantedmin < 0) {
                        yAxis2.G = 0;
                    } else {
                        yAxis2.G = wantedmin;
                    }
                }
            }



            // The legend labels take the current unit text, which matches the unit the values were
            // converted to above.
            l_2 oneRepMaxDataSet = new l_2(estOneRepMaxWeightEntries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRepMaxDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRepMaxDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 totalVolumeDataSet = new l_2(totalVolumeEntries, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            totalVolumeDataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            totalVolumeDataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRepMaxDataSet.H0(true);
            oneRepMaxDataSet.Q0(true);
            totalVolumeDataSet.H0(true);
            totalVolumeDataSet.Q0(true);

            oneRepMaxDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            totalVolumeDataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            k_2 oneRepMaxData = new k_2(oneRepMaxDataSet);
            oneRMChart.setData(oneRepMaxData);
            oneRMChart.setMaxVisibleValueCount(10);

            k_2 totalVolumeData = new k_2(totalVolumeDataSet);
            volumeChart.setData(totalVolumeData);
            volumeChart.setMaxVisibleValueCount(10);

            // Both charts are redrawn only after their data is set, so the new entries appear
            // right away.
            oneRMChart.invalidate();
            volumeChart.invalidate();
        }

        // SET UP THE CLICK LISTENERS and PRINT THE HISTORY

        infoBtn.setOnClickListener(new View.OnClickListener() {
            // The three tab buttons each show one layout, hide the other two, and give themselves
            // the darker highlight color.
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility (View.GONE);
                historyLayout.setVisibility (View.GONE);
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
                graphsLayout.setVisibility (View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        // The history is read again from the same key; unlike the charts, it is built for free
        // users too.
        String spValString = helperUtils.getStringSharedPref("Seated Dumbbell Press", "n/a");
        String html = "";
        if (spValString.equals("n/a") | spValString.equals("")) {
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            html = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Records are stored oldest first, so reversing them puts the newest day at the top of
            // the list.
            String[] split = spValString.split(";");
            String[] reverseArray = new String[split.length];
            // reverse the order of the values so date from most recent is on top.
            for (int i = 0; i < split.length; i++) {
                reverseArray[i] = split[split.length - 1 - i];
            }

            // Create an html string
            String[] datePrev = reverseArray[0].split(":");
            // prevDateTime holds the time of the previously handled record and starts as the
            // newest, so the first record does not open a second header.
            String prevDateTime = datePrev[0];
            html += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                    helperUtils.formatDateTimeReadable(Long.valueOf(datePrev[0])) + "</u></b></big><br /><br />";

            ArrayList<String> setsList = new ArrayList<>();

            // At most 120 records are turned into lines; the loop keeps running over the rest but
            // adds nothing once the limit is reached.
            int limit = 0; // caps the number of results shown.
            for (int i = 0; i < split.length; i++) {
                if (limit < 120) {
                    String[] splitData = reverseArray[i].split(":");

                    OverallDataWFloat dfloat = MainWorkouts.overAllWFloat.get(splitData[0]);

                    // check of the workout date is metric or imperial, if imperial, the weight stored is in metric.
                    String unitUsed = "";
                    // The unit label comes from the saved workout's own metric flag; if that
                    // workout is gone, the current unit setting is used.
                    if (dfloat != null) {
                        if (dfloat.getMetric()) {
                            unitUsed = "kg";
                        } else {
                            unitUsed = "lb";
                        }
                    } else {
                        // if the data not found means the workout was deleted, use the metric boolean
                        unitUsed = helperUtils.getWeightUnit();
                    }

                    // A new header is written when the readable date differs from the previous
                    // record's, after the sets gathered for the previous date are flushed.
                    String currentDate = helperUtils.formatDateTimeReadable(Long.valueOf(splitData[0]));
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(prevDateTime)).equals(currentDate)) {
                        // Add the data in sets list to the html string
                        for (int b = 0; b < setsList.size(); b++) {
                            // Sets are printed from the end of setsList, so within one date the
                            // oldest record becomes Set 1; set numbers 10 and above use the tab1
                            // string instead of tab2.
                            if (b >= 9) {
                                html += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " +
                                        (b + 1) + getString(R.string.tab1) + setsList.get(setsList.size() - 1 - b);
                            } else {
                                html += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " +
                                        (b + 1) + getString(R.string.tab2) + setsList.get(setsList.size() - 1 - b);
                            }
                        }
                        // Cleared after each flush so every date group lists only its own sets.
                        setsList.clear();

                        html += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" +
                                currentDate + "</u></b></big><br /><br />";
                    }
                    // Each line reads "count x weight unit", with the weight passed through
                    // round3toString; the lines stay buffered until their date group is complete.
                    setsList.add("<big>" + splitData[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(splitData[2])) +
                            "</big> <small>" + unitUsed + "</small><br />");
                    prevDateTime = splitData[0];
                    limit++;
                }
            }

            // Add the last display item
            for (int b = 0; b < setsList.size(); b++) {
                // The loop above only flushes when the date changes, so the final group is written
                // out here.
                if (b >= 9) {
                    html += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " +
                            (b + 1) + getString(R.string.tab1) + setsList.get(setsList.size() - 1 - b);
                } else {
                    html += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " +
                            (b + 1) + getString(R.string.tab2) + setsList.get(setsList.size() - 1 - b);
                }
            }
            setsList.clear();
            // The note is added only when more than 120 records exist, meaning some older ones
            // were left out.
            if (split.length > 120) {
                html += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // Html.fromHtml turns the tags and &nbsp; spacing into styled text for the TextView.
        historyTextView.setText(Html.fromHtml(html));

        ///////////////////////////////////////////////////////////////////////////////////////////

        final ImageView backarrowiv = (ImageView) findViewById(R.id.backArrowIV);
        final GifTextView mygif = (GifTextView) findViewById(R.id.droidonroidsgif);
        final ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        final TextView insdetails = (TextView) findViewById(R.id.insdetails);
        final TextView adddetails = (TextView) findViewById(R.id.adddetails);

        TextView mainnameTv = (TextView) findViewById(R.id.mainname);
        mainnameTv.setText(mainname);

        TextView primusclesTv = (TextView) findViewById(R.id.primuscles);
        primusclesTv.setText(primuscles);

        TextView secmusclesTv = (TextView) findViewById(R.id.secmuscles);
        secmusclesTv.setText(secmuscles);

        // For the other exercises in the set replace these by current data
        ImageView rel1 = (ImageView) findViewById(R.id.relbutone);
        // The two related-exercise slots are filled with fixed images, titles and target
        // activities for this exercise.
        rel1.setBackgroundResource(R.drawable.subshoulderstandingmilitarypress);
        rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mdintent = new Intent(view.getContext(), wostandingmilitarypress.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target activity to
                // the front, closing any activities above it, instead of stacking a new copy.
                mdintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mdintent);
            }
        });
        TextView reltext1 = (TextView) findViewById(R.id.reltextone);
        reltext1.setText("Standing Military Press");

        ImageView rel2 = (ImageView) findViewById(R.id.relbuttwo);
        rel2.setBackgroundResource(R.drawable.subshoulderonearmkettlebellpushpress);
        rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mdintent = new Intent(view.getContext(), woonearmkettlebellpushpress.class);
                mdintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mdintent);
            }
        });
        TextView reltext2 = (TextView) findViewById(R.id.reltexttwo);
        reltext2.setText("One-Arm Kettlebell Push Press");

        // The locals share names with the fields, so this. is needed to read the field values.
        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        diffiicon.setImageResource(this.diffiicon);
        mygif.setBackgroundResource(droidonroidsgif);

        // Must be assigned before the add button can open the dialog, because the dialog adapters
        // read this field.
        context = this;

        final ImageView addbtn = (ImageView) findViewById(R.id.addtowobtn);

        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built from the clicked view's context, while its adapters still
                // use the context field.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

        backarrowiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs on every resume, so the menu state and the ad placement for free users are applied
     * again each time the screen comes back.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The value 2 is written to helperUtils.menuState before setupMainMenu runs, so the menu
        // is set up with it already in place.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro) {
            LinearLayout adviewparentlayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adviewparentlayout);
        }
    }
}
