/*
 * Shows one exercise's detail screen with three tabs (static instructions, graphs built from the
 * logged sets, and a text history) and lets the user append the exercise to one of their custom
 * workouts. onCreate reads the same ";"-separated "timestamp:reps:weight" string from shared
 * preferences twice. The first pass folds the sets into one point per calendar day for an
 * estimated-one-rep-max chart and a volume chart; the second renders an HTML history grouped by
 * date. Per-workout unit records in MainWorkouts.overAllWFloat, keyed by the timestamp text,
 * decide how each stored weight is converted or labelled. The add-to-workout dialog has two steps
 * and fills three parallel lists of sets, reps and weights; on save it writes them into
 * MainWorkouts.workoutsMap and persists that map to a file.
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
 * Activity for the barbell bench press; the final fields hold its fixed text and drawable ids,
 * while context and woname are filled in at runtime for the dialog.
 */
public class wobarbellbenchpress extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Used as the shared-preferences key for this exercise's logged sets and as the exercise name
     * stored in a workout, so changing it detaches the existing history from this screen.
     */
    private final String mainname = "Barbell Bench Press";
    private final String primuscles = "Chest";
    private final String secmuscles = "Shoulders, Triceps";
    private final String insdetails = "1. Lie down on a flat bench. Hold the barbell at medium width grip.\n\n2. Slowly move the barbell off of the rack to position it straight over you.\n\n3. To begin the movement slowly lower the bar until it almost touches your chest. Breath in as you lower the bar.\n\n4. Pause for a second and prepare to move the bar up again.\n\n5. Breath out as you push the bar back up. Squeeze your chest muscles as you move the bar up.\n\n6. Repeat for the required number of repetitions.";
    private final String adddetails = "You should use a spotter if you are attempting a difficult weight. Safety first!\n\nPerform this exercise slowly and remember that the chest muscles are developed in both the up and downwards movement. Pay close attention to both.";
    /**
     * Shadowed by the local ImageView of the same name in onCreate, where the field is reached
     * through this.diffiicon.
     */
    private final int diffiicon = R.drawable.harddif;
    private final int droidonroidsgif = R.drawable.subchestbarbellbenchpressgif;
    /**
     * Assigned in onCreate and used as the adapter context inside the dialog; the dialog only
     * opens from a click after onCreate has run, so it is set by then.
     */
    private Activity context;
    /**
     * Key of the custom workout picked in step one; the save handler reads it later, so the list
     * click has to set it before anything can be saved.
     */
    private String woname;

    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds the two-step dialog: step one lists the custom workouts, and a click swaps the
     * dialog's content to step two, where sets are edited and saved. Every listener is wired here
     * and they share the final local lists and views through their closures.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){
        LayoutInflater li = LayoutInflater.from(ctx);
        View exerciseToWoView = li.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog myDialog = new Dialog(ctx);
        myDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(exerciseToWoView);
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        myDialog.show();

        // setting up workouts from main menu
        ArrayList<String> mycworkoutlist = new ArrayList<String>();
        // Only workouts whose difficulty is exactly "Custom" are offered, so built-in workouts
        // never receive exercises this way.
        for (String singleworkoutname : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(singleworkoutname).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(singleworkoutname);
            }
        }

        Button addtoworkoutclosebtn = (Button) exerciseToWoView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = (TextView) exerciseToWoView.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = (ListView) exerciseToWoView.findViewById(R.id.exercisetowolistv);

        // Set up the part two view but do not display yet.
        View oneVeiw = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        // Step two is inflated up front so the item click only has to fill it in and swap it in
        // with setContentView.
        TextView editExerciseWeightDisplayTv = (TextView) oneVeiw.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists with one entry per set, kept the same length so index i of each
        // describes set i. They start with one placeholder row ("#", 0 reps, 0 weight) so step two
        // opens with a single set, and they are handed to the adapter that displays them.
        final ArrayList<String> editSets = new ArrayList<String>();
        final ArrayList<Integer> editReps = new ArrayList<Integer>();
        final ArrayList<Float> editWeight = new ArrayList<Float>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(Float.valueOf(0));

        final TextView workoutnametextview = (TextView) oneVeiw.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseiv = (GifTextView) oneVeiw.findViewById(R.id.exerciseIV);
        final TextView exerciseNametextview = (TextView) oneVeiw.findViewById(R.id.exerciseNametv);
        final ListView exerciseListView = (ListView) oneVeiw.findViewById(R.id.exercisetowoListView);
        Button canceleditaddexbtn = (Button) oneVeiw.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editaddsetbtn = (Button) oneVeiw.findViewById(R.id.editAddSetBtn);
        Button saveaddexbtn = (Button) oneVeiw.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) oneVeiw.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) oneVeiw.findViewById(R.id.supersetEditText);

        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // The helper text is visible only when there is no custom workout to choose.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }


        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> viewAdapter, View view, int position, long id) {

                // Stored in the field rather than a local because the save handler, a separate
                // listener, needs the chosen key.
                woname = mycworkoutlist.get(position);

                // Free users are capped at 12 exercises per custom workout; at 12 or more the
                // upgrade dialog is shown and step two never appears, so nothing can be saved.
                if(!helperUtils.isPro) {
                    int totalexcount = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                    if(totalexcount >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                        return;
                    }
                }

                String temppname = mycworkoutlist.get(position);
                // Only the displayed title drops ".custom"; woname keeps the full map key, so
                // "Push.custom" is shown as "Push" but still looked up as "Push.custom".
                temppname = temppname.replace(".custom", "");
                workoutnametextview.setText(temppname);
                exerciseiv.setBackgroundResource(R.drawable.subchestbarbellbenchpressgif);
                exerciseNametextview.setText("Barbell Bench Press");

                // The adapter is bound to the same three lists that the add-set and save handlers
                // read and grow.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exerciseListView.setAdapter(editExerciseListAdapter);
                // Replacing the content view reuses the same dialog, so dismiss in any later
                // handler closes the whole flow.
                myDialog.setContentView(oneVeiw);
            }
        });

        addtoworkoutclosebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        saveaddexbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // has the user added any sets?
                if (editSets.size() != 0) {

                    // prepare the data first
                    String sreps = "";
                    // Reps and weights are flattened to ";"-joined strings: reps [8, 10] become
                    // "8;10" and weights [60.0f, 62.5f] become "60.0;62.5".
                    String sweight = "";
                    // Stays null unless the superset box is ticked, so an unticked exercise is
                    // stored with no superset text.
                    String ssuperset = null;
                    // reps
                    for (int i = 0; i < editReps.size(); i++) {
                        sreps = sreps + String.valueOf(editReps.get(i)) + ";";
                    }
                    // Drops the trailing ";" left by the loop; an empty list would leave nothing
                    // to cut, so this depends on the reps and weight lists being as long as
                    // editSets.
                    sreps = sreps.substring(0, sreps.length() - 1);
                    // weight
                    for (int i = 0; i < editWeight.size(); i++) {
                        sweight = sweight + String.valueOf(editWeight.get(i)) + ";";
                    }
                    sweight = sweight.substring(0, sweight.length() - 1);
                    // supersets
                    if (supersetcheckbox.isChecked()) {
                        ssuperset = supersetEditText.getText().toString();
                    }

                    // insert to workoutsMap
                    int arrayid = 0;
                    // Finds this exercise's index in helperUtils.maintitle so the matching entries
                    // of the parallel imgid and exerciseClass arrays can be passed; if no title
                    // matches, arrayid stays 0 and entry 0 is used.
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals("Barbell Bench Press")) {
                            arrayid = i;
                            break;
                        }
                    }
                    // The set count comes from editSets.size(), matching the number of reps and
                    // weights joined above.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), sreps, sweight,
                            helperUtils.imgid[arrayid], helperUtils.exerciseClass[arrayid],
                            null, null, ssuperset);

                    // mcwl is notified only when it exists, so an open workout list refreshes
                    // while this screen still works without one.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // Persists the whole updated map; without this the added exercise would exist
                    // only in memory.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), sreps, sweight, ssuperset);
                    myDialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");

                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        editaddsetbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one default row to all three lists together to keep them aligned, then
                // refreshes the adapter, which the item click assigns before this button can be
                // reached.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(Float.valueOf(0));
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard left open from editing the previous row; any failure is
                // ignored so the new row is still added.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ex) {
                }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    // Unticking also empties the text, so ticking again starts blank.
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        canceleditaddexbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * Builds the whole screen: picks the layout, configures both charts, fills them from the
     * logged sets, renders the history, and wires the tab, related-exercise and add-to-workout
     * buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ids looked up below are used with either layout; upgrade1, upgrade2 and
        // adViewParentLayout are looked up only when the free layout is in use.
        if(helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        // These three buttons switch between three panels, showing one and hiding the other two
        // with GONE.
        Button infobtn = (Button) findViewById(R.id.infoBtn);
        Button graphbtn = (Button) findViewById(R.id.graphBtn);
        Button historybtn = (Button) findViewById(R.id.historyBtn);

        final LinearLayout graphsll = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyll = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoll = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView histmsgtv = (TextView) findViewById(R.id.historyTV);

        // Graph stuff
        final LineChart oneRMChartLayout = (LineChart) findViewById(R.id.oneRMGraph);
        // Both charts are set up identically below and differ only in the data they receive.
        final LineChart volumeChartLayout = (LineChart) findViewById(R.id.volumeGraph);

        // setup the 1RM graph
        {
            oneRMChartLayout.setTouchEnabled(true);

            oneRMChartLayout.getDescription().g(false);

            oneRMChartLayout.setNoDataText("Not enough data - complete some more workouts.");
            oneRMChartLayout.setNoDataTextColor(Color.RED);

            oneRMChartLayout.setHighlightPerDragEnabled(true);

            h_2 xAxis = oneRMChartLayout.getXAxis();
            xAxis.N(3f);
            xAxis.M(3f);
            xAxis.S(h_2.a_2.BOTTOM);
            xAxis.i(10f);
            xAxis.G(true);
            xAxis.H(false);
            xAxis.h(Color.rgb(155, 92, 156));
            xAxis.F(true);
            // X values are hours since the epoch (see the hour stamp built below), so the
            // formatter turns an hour count back into millis and prints day and short month, e.g.
            // the hour count for a set on 5 March prints "05 Mar".
            xAxis.O(new o1.d_2() {
                @Override
                public String getFormattedValue(float value, m1.a_2 axis) {
                    SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                    mFormat.setTimeZone(TimeZone.getDefault());
                    long millis = TimeUnit.HOURS.toMillis((long) value);
                    return mFormat.format(new Date(millis));
                }
            });

            i_2 leftAxis = oneRMChartLayout.getAxisLeft();
            leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
            leftAxis.H(true);
            leftAxis.J(true);
            leftAxis.E(0f);
            leftAxis.j(0f);
            leftAxis.h(Color.rgb(155, 92, 116));
            oneRMChartLayout.getAxisRight().g(false);
        }

        // setup the volume graph
        {
            volumeChartLayout.setTouchEnabled(true);

            volumeChartLayout.getDescription().g(false);

            volumeChartLayout.setNoDataText("Not enough data - complete some more workouts.");
            volumeChartLayout.setNoDataTextColor(Color.RED);

            volumeChartLayout.setHighlightPerDragEnabled(true);

            h_2 xAxis = volumeChartLayout.getXAxis();
            xAxis.N(3f);
            xAxis.M(3f);
            xAxis.S(h_2.a_2.BOTTOM);
            xAxis.i(10f);
            xAxis.G(true);
            xAxis.H(false);
            xAxis.h(Color.rgb(155, 92, 156));
            xAxis.F(true);
            xAxis.O(new o1.d_2() {
                @Override
                public String getFormattedValue(float value, m1.a_2 axis) {
                    SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                    mFormat.setTimeZone(TimeZone.getDefault());
                    long millis = TimeUnit.HOURS.toMillis((long) value);
                    return mFormat.format(new Date(millis));
                }
            });

            i_2 leftAxis = volumeChartLayout.getAxisLeft();
            leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
            leftAxis.H(true);
            leftAxis.J(true);
            leftAxis.E(0f);
            leftAxis.j(0f);
            leftAxis.h(Color.rgb(155, 92, 116));
            volumeChartLayout.getAxisRight().g(false);
        }

        ArrayList<j_2> values = new ArrayList<j_2>();
        ArrayList<j_2> values2 = new ArrayList<j_2>();
        // "n/a" is the default when nothing has been logged; otherwise the format is
        // "timestamp:reps:weight" entries joined by ";".
        String emwsets = helperUtils.getStringSharedPref(mainname, "n/a");

        // non pro user clicks the graph button, we must make their reps and weight values "" essentially
        if (!helperUtils.isPro) {
            // setup the buttons onClick listeners
            Button oneRMUpgradeBtn = (Button) findViewById(R.id.upgrade1);
            Button volumeUpgradeBtn = (Button) findViewById(R.id.upgrade2);

            oneRMUpgradeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            volumeUpgradeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            // Free users get hidden charts and an emptied string, which makes the graph block
            // below skip entirely.
            volumeChartLayout.setVisibility(View.INVISIBLE);
            oneRMChartLayout.setVisibility(View.INVISIBLE);
            emwsets = "";
        }

        // Both "n/a" and "" mean no data, and the charts then keep their no-data text.
        if (!(emwsets.equals("n/a") | emwsets.equals(""))) {
            // grab each set and extract timestamp:reps:weight
            // create estimated one rep max using formula
            // generate graph

            String[] strarr = emwsets.split(";");
            for (String s : strarr) {
                String[] substr = s.split(":");

                // Each entry needs three ":"-separated parts; substr[0] is both the millisecond
                // timestamp and the key into overAllWFloat.
                Long statsTimestamp = Long.valueOf(substr[0]);
                int oneRMreps = Integer.valueOf(substr[1]);
                Float oneRMweight = Float.valueOf(substr[2]);

                // get the custom metric value used during the workout if any
                boolean workoutUsingMetric;
                boolean overallDataFoundWithTimeStamp;
                // A record for this timestamp says whether that workout used metric units; without
                // one, the current unit setting is taken as the unit the weight was stored in.
                OverallDataWFloat oWFloat = MainWorkouts.overAllWFloat.get(substr[0]);
                if (oWFloat != null) {
                    workoutUsingMetric = oWFloat.getMetric();
                    overallDataFoundWithTimeStamp = true;
                } else {
                    workoutUsingMetric = false;
                    overallDataFoundWithTimeStamp = false;
                }

                // bring imperial weights back to metric
                if(overallDataFoundWithTimeStamp) {
                    // Weights stored in pounds are divided by metricConversion here so every
                    // estimate is computed in kilograms first.
                    if(!workoutUsingMetric) { //workout used imperial
                        oneRMweight = oneRMweight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric) { // no workout record, currently using imperial
                        oneRMweight = oneRMweight / helperUtils.metricConversion;
                    }
                }

                Float oneRm;
                Float wxr;
                // Estimated one rep max is weight × (1 + reps/30): 100 kg for 10 reps gives 100 ×
                // 1.333 = 133.3. A single rep counts as the weight itself, and 0 or negative reps
                // give 0.
                if (oneRMreps > 1){
                    oneRm = oneRMweight * (1 + ((float)oneRMreps / 30));
                } else if (oneRMreps == 1){
                    oneRm = oneRMweight;
                } else {
                    oneRm = (float)0.0;
                }

                // Converts both the estimate and the weight back to pounds when the current
                // setting is imperial, so the charts follow the present unit whatever unit each
                // set was logged in.
                if (!helperUtils.isMetric) {
                    oneRm = oneRm * helperUtils.metricConversion;
                    oneRMweight = oneRMweight * helperUtils.metricConversion;
                }
                // Volume for one set is weight × reps, e.g. 100 × 10 = 1000, in the display unit.
                wxr = oneRMweight * (float)oneRMreps;

                //Extract the timestamp millis, set the time to 22:59:59.999 and return the hour value. This will prevent multiple formatDateTimeReadable's occurring for the same day.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(statsTimestamp));
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);

                // Integer division of the 22:59:59.999 local time gives the whole hour containing
                // that moment, so every set of the same local day produces the same x value.
                long hourTimeStamp = ((cal.getTimeInMillis() / 1000) / 60) / 60;

                // handle the 1RM
                int vSize = values.size();
                // The two lists grow in step, so values and values2 always have the same size and
                // index i in each belongs to the same day.
                if (values.size() == 0) {
                    values.add(new j_2((float) hourTimeStamp, oneRm));
                    values2.add(new j_2((float) hourTimeStamp, wxr));
                } else {
                    // compare dates here, if the current set if within today's date group, inclose
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    String yLDate = sdf.format(new Date((hourTimeStamp * 60 * 60 * 1000)));
                    // The new hour count and the last point's f() value are both turned back into
                    // millis and formatted as yyyyMMdd, so the comparison is by local calendar
                    // day.
                    String nLDate = sdf.format(new Date(((long) values.get(vSize - 1).f() * 60 * 60 * 1000)));

                    // On a matching day both existing points are updated instead of adding new
                    // ones, so a day with several sets still yields one point per list; a new day
                    // appends a point to each list.
                    if (yLDate.equals(nLDate)) {
                        if (values.get(vSize - 1).c() < oneRm) {
                            values.get(vSize - 1).e((float) oneRm);
                        }
                        values2.get(vSize - 1).e(values2.get(vSize - 1).c() + wxr);
                    } else {
                        values.add(new j_2((float) hourTimeStamp, oneRm));
                        values2.add(new j_2((float) hourTimeStamp, (wxr)));
                    }
                }
            }

            m1.a_2 oneRMxAxis = oneRMChartLayout.getXAxis();
            m1.a_2 volxAxis = volumeChartLayout.getXAxis();
            m1.a_2 oneRMyAxis = oneRMChartLayout.getAxisLeft();
            m1.a_2 volyAxis = volumeChartLayout.getAxisLeft();

            // With a single day the x axis also gets L(1, true) before I(24f); with more days only
            // I(24f) is applied.
            if (values.size() == 1) {
                oneRMxAxis.L(1, true);
                oneRMxAxis.I(24f);
                volxAxis.L(1, true);
                volxAxis.I(24f);
            } else {
                oneRMxAxis.I(24f);
                volxAxis.I(24f);
            }

            // work out the minimum and max values on the axis, if the range is small, lower the axis minimum
            int valsize = values.size();
            // Seeding from index 0 holds because reaching here means at least one entry was parsed
            // into both lists.
            float minYR = values.get(0).c();
            float maxYR = values.get(0).c();
            float minVol = values2.get(0).c();
            float maxVol = values2.get(0).c();
            for (int i = 0; i < valsize; i++) {
                if (values.get(i).c() < minYR) {
                    minYR = values.get(i).c();
                }
                if (values.get(i).c() > maxYR) {
                    maxYR = values.get(i).c();
                }
                if (values2.get(i).c() < minVol) {
                    minVol = values2.get(i).c();
                }
                if (values2.get(i).c() > maxVol) {
                    maxVol = values2.get(i).c();
                }
            }
            if (valsize != 1) {
                // If the spread is under 30% of the maximum, the minimum is lowered by half the
                // spread and clamped at 0: with minYR 100 and maxYR 120 the ratio is 20/120 ≈
                // 0.17, so minYR becomes 100 − 10 = 90. This is skipped when there is a single
                // point.
                if ((float) (maxYR - minYR) / maxYR < 0.3) {
                    minYR = (float) (minYR - (maxYR - minYR) * 0.5f);
                    if (minYR < 0) {
                        oneRMyAxis.G = 0f;
                    } else {
                        oneRMyAxis.G = minYR;
                    }
                }
                if ((float) ((maxVol - minVol)) / maxVol < 0.3) {
                    minVol = (float) (minVol - (maxVol - minVol) * 0.5f);
                    if (minVol < 0) {
                        volyAxis.G = 0f;
                    } else {
                        volyAxis.G = minVol;
                    }
                }
            }


            // Dataset labels carry the unit from getWeightUnitWithParenthesis, matching the
            // conversion done above.
            l_2 yrset = new l_2(values, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            yrset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            yrset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volset = new l_2(values2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            yrset.H0(true);
            yrset.Q0(true);
            volset.H0(true);
            volset.Q0(true);

            yrset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets its own data object wrapping its single dataset, and the invalidate
            // calls below redraw both.
            k_2 yrData = new k_2(yrset);
            oneRMChartLayout.setData(yrData);
            oneRMChartLayout.setMaxVisibleValueCount(10);
            k_2 volData = new k_2(volset);
            volumeChartLayout.setData(volData);
            volumeChartLayout.setMaxVisibleValueCount(10);
            oneRMChartLayout.invalidate();
            volumeChartLayout.invalidate();
        }

        // Each tab button shows its own panel, hides the other two, and highlights itself while
        // resetting the other two buttons to the lighter colour.
        infobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsll.setVisibility(View.GONE);
                historyll.setVisibility(View.GONE);
                infoll.setVisibility(View.VISIBLE);
                infobtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        graphbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsll.setVisibility(View.VISIBLE);
                historyll.setVisibility(View.GONE);
                infoll.setVisibility(View.GONE);
                graphbtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }

        });

        historybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsll.setVisibility(View.GONE);
                historyll.setVisibility(View.VISIBLE);
                infoll.setVisibility(View.GONE);
                historybtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        //Put the stats into history
        String stats = helperUtils.getStringSharedPref(mainname, "n/a");

        // With no history, a centred HTML placeholder is shown instead of the list.
        if ((stats.equals("n/a") | stats.equals(""))) {
            histmsgtv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            stats = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            histmsgtv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] stats_arr = stats.split(";");
            String[] stats_arr_rev = new String[stats_arr.length];

            //Reverse the string time:reps:volume array - the highest time will show the date time stamp first and then the rest of the rep/time stats drop down
            int j = stats_arr.length;
            // Reverses the entries so the newest comes first; e.g. [A, B, C] becomes [C, B, A].
            for (int i = 0; i < stats_arr.length; i = i + 1) {
                stats_arr_rev[i] = stats_arr[j - 1 - i];
            }

            // The first header is the newest entry's date; headerstamp then tracks the previous
            // entry so a change of date can be detected.
            String headerstamp = stats_arr_rev[0].split(":")[0];
            stats = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(headerstamp)) + "</u></b></big><br /><br />";

            //Store the rep and weight info here. Each header time stamp will process multiple sets so the rep x weight info needs to be stored for each healine to build the string.
            ArrayList<String> helperList = new ArrayList<String>();
            int statsCount = 0;

            // Only entries counted while statsCount is below 120 are rendered. Later ones are
            // still walked but skipped.
            for (int s = 0; s < stats_arr_rev.length; s++) {
                // Only the first 120 entries in newest-first order are rendered.
                if (statsCount < 120) {
                    String[] split = stats_arr_rev[s].split(":");
                    String unitString;

                    // get the custom metric value used during the workout if any
                    boolean metric;
                    // Unit label per entry: "kg" or "lb" from the workout's own record when one
                    // exists for this timestamp, otherwise the current unit.
                    OverallDataWFloat oWFloat = MainWorkouts.overAllWFloat.get(split[0]);
                    if (oWFloat != null) {
                        metric = oWFloat.getMetric();
                        if (metric) {
                            // customised workout in metric
                            unitString = "kg";
                        } else // customised workout in imperial
                        {
                            unitString = "lb";
                        }
                    } else {
                        // not customised, account for current preferred unit
                        unitString = helperUtils.getWeightUnit();
                    }

                    // Dates are compared by their readable text, so entries are grouped at
                    // whatever granularity formatDateTimeReadable produces.
                    String compDate = helperUtils.formatDateTimeReadable(Long.valueOf(split[0]));

                    // a new date starts: write out the sets of the previous one and a new header
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(headerstamp)).equals(compDate)) {
                        // Flushes the previous date's sets. helperList is read backwards, so
                        // within a date the sets print oldest first as Set 1, Set 2 and so on,
                        // even though the outer walk runs newest first. Sets numbered 10 and up
                        // use the tab1 spacer, lower ones tab2.
                        for (int d = 0; d < helperList.size(); d++) {
                            if (d >= 9) {
                                stats = stats + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (d + 1) + getString(R.string.tab1) + helperList.get(helperList.size() - 1 - d);
                            } else {
                                stats = stats + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (d + 1) + getString(R.string.tab2) + helperList.get(helperList.size() - 1 - d);
                            }
                        }
                        // Cleared before the new header so each date lists only its own sets.
                        helperList.clear();
                        stats = stats + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(split[0])) + "</u></b></big><br /><br />";
                    }

                    // Each line reads "reps x weight unit" with the weight rounded by
                    // round3toString, and it waits in helperList until its date is flushed.
                    helperList.add("<big>" + split[1] + "</big> x " + "<big>" + helperUtils.round3toString(Double.valueOf(split[2])) + "</big> <small>" + unitString + "</small>" + "<br />");
                    headerstamp = split[0];
                    statsCount++;
                }
            }

            // The last date has no later change of date to trigger it, so its sets are flushed
            // here after the loop.
            for (int d = 0; d < helperList.size(); d++) {
                if (d >= 9) {
                    stats = stats + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (d + 1) + getString(R.string.tab1) + helperList.get(helperList.size() - 1 - d);
                } else {
                    stats = stats + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (d + 1) + getString(R.string.tab2) + helperList.get(helperList.size() - 1 - d);
                }
            }
            helperList.clear();

            // Entries were left out only when there are more than 120 of them.
            if (stats_arr_rev.length > 120) {
                // Notes the cut when the 120 limit dropped entries.
                stats = stats + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }

        // Setup the text to be displayed in the history tab view
        histmsgtv.setText(Html.fromHtml(stats));

        ImageView backarrowiv = findViewById(R.id.backArrowIV);
        backarrowiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Loads the exercise animation and the static instructions into the info panel.
        GifTextView subdroidonroidgif = (GifTextView) findViewById(R.id.droidonroidsgif);
        subdroidonroidgif.setBackgroundResource(droidonroidsgif);

        ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        TextView insdtv = (TextView) findViewById(R.id.insdetails);
        TextView adddv = (TextView) findViewById(R.id.adddetails);
        TextView primusclestv = (TextView) findViewById(R.id.mainname);
        primusclestv.setText(mainname);
        TextView primusclesv = (TextView) findViewById(R.id.primuscles);
        primusclesv.setText(primuscles);
        TextView secmusclesv = (TextView) findViewById(R.id.secmuscles);
        secmusclesv.setText(secmuscles);

        // Related exercise one
        ImageView relbutone = (ImageView) findViewById(R.id.relbutone);
        // Related-exercise tiles open their activities with CLEAR_TOP and SINGLE_TOP, so an
        // existing instance in the back stack is reused instead of stacking a new one.
        relbutone.setBackgroundResource(R.drawable.subchestreversegripbarbellpress);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woreversegripbarbellpress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView reltextview = (TextView) findViewById(R.id.reltextone);
        reltextview.setText("Reverse-Grip Barbell Press");

        // Related exercise two
        ImageView relbuttwo = (ImageView) findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subchestdumbellflyes);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wodumbellflyes.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView reltexttwo = (TextView) findViewById(R.id.reltexttwo);
        reltexttwo.setText("Dumbbell Flyes");

        // Related exercise finish

        insdtv.setText(insdetails);
        adddv.setText(adddetails);
        // this.diffiicon is the drawable id field, not the ImageView local of the same name.
        diffiicon.setImageResource(this.diffiicon);

        // Set before the add button is wired; the dialog uses it as its adapter context.
        context = this;

        // adding a workout to your workouts

        ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        // Opens the add-to-workout dialog with the clicked view's context.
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

        // menuState is set before setupMainMenu so the menu is built for this screen; both run
        // again on every resume.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Free users get an ad placed in the adViewParentLayout container on each resume.
        if (!helperUtils.isPro) {
            LinearLayout uadvertview = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(uadvertview);
        }

    }
}
