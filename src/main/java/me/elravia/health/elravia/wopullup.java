/*
 * Shows one exercise screen with three tabs (info, graphs, history) built from a single stored
 * string under the exercise name, and offers a dialog to add the exercise to a custom workout.
 * onCreate parses the "date:reps:weight;..." entries twice: once into per-day one-rep-max and
 * volume series for the two charts, and once into an HTML history grouped by readable date, newest
 * first. The add-to-workout dialog swaps from a list of custom workouts to a set editor inside the
 * same Dialog. The selected workout name is kept in a field between the list click and the save
 * click. Free users get hidden graphs, a 12-exercise cap per custom workout and an ad banner.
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

public class wopullup extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Assigned to this activity near the end of onCreate, before the add-to-workout button gets
     * its listener, so the dialog's adapters never see it null.
     */
    private Activity context;

    /**
     * Created only when a workout is picked in the dialog's first view; the add-set button lives
     * in the second view, which is shown only after that assignment.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Also the key passed to helperUtils.getStringSharedPref for this exercise's history, and the
     * title shown in the dialog and on the info tab.
     */
    private final String mainname="Pullups";
    private final String primuscles="Lats, Middle Back";
    private final String secmuscles="Shoulders, Biceps";
    private final String insdetails="1. Hold on to the pull-up bar with hands placed at slightly larger that shoulder width apart (you may vary the width as desired) and have your palms facing forward.\n\n2. As your arms are fully extended out you should angle your torso back a slight amount and stick out your chest.\n\n3. Now exhale as you bring your torso up until the bar almost touches your upper chest.\n\n4. Pause for a second at the top position while squeezing your back muscles.\n\n5. Slowly inhale as you lower your body until your arms are almost fully extended.\n\n6. Repeat for the required number of repetitions.";
    private final String adddetails="You may add weight to this exercise via a weight belt for the more advanced lifters.\n\nYour forearms should only be holding the bar and not assisting in raising your torso.";
    private final int diffiicon= R.drawable.mediumdif;
    private final int droidonroidsgif= R.drawable.sublatspullupsgif;

    /**
     * Written by the workout list click and read later by the save click, so the saved exercise
     * goes to whichever workout was picked last.
     */
    private String woname;

    /**
     * Builds the dialog from two inflated layouts; the second is inflated up front so its
     * listeners can be wired once, and the dialog's content is replaced with it when a workout is
     * picked. A new dialog, with fresh set lists, is made on each call.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);

        View promptView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        //get custom workout names
        final ArrayList<String> customWorkoutNames = new ArrayList<>();

        // Only workouts whose difficulty is exactly "Custom" are offered; list order follows the
        // key set of MainWorkouts.workoutsMap.
        for (String workoutName : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(workoutName).getDifficulty().equals("Custom")) {
                customWorkoutNames.add(workoutName);
            }
        }

        //Pieces from first dialog
        final Button closeBtn = (Button) promptView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) promptView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercistowolistv = (ListView) promptView.findViewById(R.id.exercisetowolistv);

        //Pieces from second dialog
        View temPromptView = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView editExerciseWeightDisplayTv = (TextView) temPromptView.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists, one element per set, handed to EditExerciseListAdapter; index i in
        // each describes set i. They start with one default set so the editor never opens empty.
        ArrayList<String> sETOWEditSets = new ArrayList<>();
        ArrayList<Integer> sETOWEditReps = new ArrayList<>();
        ArrayList<Float> sETOWEditWeight = new ArrayList<>();

        sETOWEditSets.add("#");
        sETOWEditReps.add(0);
        sETOWEditWeight.add(0f);

        //temp from second dialog
        final TextView workoutnametextview = (TextView) temPromptView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) temPromptView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) temPromptView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) temPromptView.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = (Button) temPromptView.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) temPromptView.findViewById(R.id.editAddSetBtn);
        final Button saveEditBtn = (Button) temPromptView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) temPromptView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) temPromptView.findViewById(R.id.supersetEditText);

        // Uses the context field rather than ctx; both refer to this activity when the dialog is
        // opened from the add button.
        exercistowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, customWorkoutNames));

        // With no custom workouts the list is empty and only the helper text shows; no second view
        // can be reached.
        if (customWorkoutNames.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }


        //Selecting a workout switches the dialog to the second view
        exercistowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stored before the limit check, so a blocked pick still overwrites woname; saving
                // is not reachable from that path because the view is not switched.
                woname = customWorkoutNames.get(position);

                //Free version limit
                if (!helperUtils.isPro) {
                    // Free users are stopped at 12 or more exercises already in the workout; e.g.
                    // a workout with 12 exercises shows the upgrade dialog and logs the limit
                    // event instead of opening the set editor.
                    int numOfExercises = MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();
                    if (numOfExercises >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.",
                                "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        //FireBase
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }

                // Custom workout keys carry a ".custom" suffix in this code path; it is stripped
                // only for display, while the full key is kept in woname for lookups.
                workoutnametextview.setText(customWorkoutNames.get(position).replace(".custom",""));
                exerciseIV.setBackgroundResource(droidonroidsgif);

                exerciseNametv.setText(mainname);

                // The adapter is rebuilt on every pick but always over the same three lists, so
                // sets edited before going back and picking another workout carry over.
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, customWorkoutNames.get(position), sETOWEditSets, sETOWEditReps, sETOWEditWeight);

                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Same Dialog object, new content view; closing is done through cancelBtn in this
                // view rather than closeBtn.
                dialog.setContentView(temPromptView);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guard so the substring calls below never run on an empty string, which would
                // throw.
                if (sETOWEditSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }

                String exerciseName = "Pullups";
                String reps = "";
                // Joins reps with a trailing separator that the next step removes; e.g. reps [8,
                // 6, 5] give "8;6;5;" then "8;6;5".
                for (int i = 0; i < sETOWEditReps.size(); i++) {
                    reps = reps + sETOWEditReps.get(i) + ";";
                }

                // Drops the final ";" added by the loop.
                reps = reps.substring(0, reps.length() - 1);

                // Weights use Float.toString, so [20, 22.5] become "20.0;22.5" after the trailing
                // separator is cut.
                String weight = "";
                for (int i = 0; i < sETOWEditWeight.size(); i++) {
                    weight = weight + sETOWEditWeight.get(i) + ";";
                }

                weight = weight.substring(0, weight.length() - 1);

                // Null means no superset; when checked, even an empty field is saved as an empty
                // string.
                String superset=null;
                if (supersetcheckbox.isChecked()){
                    superset=supersetEditText.getText().toString();
                }

                // Finds this exercise's index in helperUtils.maintitle to pick its image and class
                // from the matching arrays; if no title matches, index 0 is used. The set count
                // passed on is the size of the sets list.
                int pos=0;
                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals(exerciseName)) {
                        pos=i;
                        break;
                    }
                }

                //weight format kg;kg;kg;kg (depending on number of sets)
                //Add exercise to workout
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(exerciseName, sETOWEditSets.size(), reps, weight,
                        helperUtils.imgid[pos], helperUtils.exerciseClass[pos], null, null,
                        superset);

                //Update main page
                if (MainWorkouts.mcwl != null){
                    // Refreshes the main workout list only if it has been created; the workout
                    // data is saved to file right after either way.
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }

                //Save workout
                helperUtils.saveWorkoutsMapToFile(ctx);

                //FireBase Add Exercise
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, exerciseName, sETOWEditSets.size(), reps, weight, superset);


                // Dismissed only after the workout is updated, saved and logged, so the
                // confirmation message follows a completed save.
                dialog.dismiss();
                helperUtils.showCustomMessage(ctx, "Added To Workout!");

            }
        });


        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends a default set to all three lists together, keeping them the same length
                // as the adapter expects.
                sETOWEditSets.add("#");
                sETOWEditReps.add(0);
                sETOWEditWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                //close keyboard.
                try {
                    // Hiding the keyboard is best effort; any exception is swallowed so adding a
                    // set still succeeds.
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ex) {

                    }
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking also empties the text, so re-checking starts from a blank superset
                // field.
                if (isChecked){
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts; the upgrade buttons are looked up only on the
        // free path below.
        if(helperUtils.isPro)
            setContentView(R.layout.wogrouppro);
        else
            setContentView(R.layout.wogroupfree);

        String stringSharedPref;

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);


        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts get the same setup; only their data differs (estimated one rep max versus
        // total weight lifted).
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        //XAxis
        final h_2 oneRMXAxis = oneRMGraph.getXAxis();
        oneRMXAxis.N(3f);
        oneRMXAxis.M(3f);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10f);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);

        // value formatter for custom labels
        oneRMXAxis.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // X values are whole hours since the epoch; multiplying by 3,600,000 gives the
                // millisecond time, shown as day and month in the default time zone.
                SimpleDateFormat mDateFormat = new SimpleDateFormat("dd MMM");
                mDateFormat.setTimeZone(TimeZone.getDefault());
                // The float is cast to long first, so fractional hours are dropped before
                // conversion.
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mDateFormat.format(new Date(millis));
            }

        });


        i_2 oneRMgraphLL = oneRMGraph.getAxisLeft();
        oneRMgraphLL.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMgraphLL.H(true);
        oneRMgraphLL.J(true);

        oneRMgraphLL.E(0f);
        oneRMgraphLL.j(0f);
        oneRMgraphLL.h(Color.rgb(155, 92, 116));

        oneRMGraph.getAxisRight().g(false);

        //Graph 2

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        //XAxis
        final h_2 volumeXAxis = volumeGraph.getXAxis();
        volumeXAxis.N(3f);
        volumeXAxis.M(3f);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);

        // value formatter for custom labels
        volumeXAxis.O(new o1.d_2() {

            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Same formatter as the first chart so both x axes label days identically.
                SimpleDateFormat mDateFormat = new SimpleDateFormat("dd MMM");
                mDateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mDateFormat.format(new Date(millis));
            }

        });


        i_2 volumeGraphLL = volumeGraph.getAxisLeft();
        volumeGraphLL.e0(i_2.b_2.OUTSIDE_CHART);
        volumeGraphLL.H(true);
        volumeGraphLL.J(true);

        volumeGraphLL.E(0f);
        volumeGraphLL.j(0f);
        volumeGraphLL.h(Color.rgb(155, 92, 116));

        volumeGraph.getAxisRight().g(false);

        //To add coordinates.
        ArrayList<j_2> yGraph2 = new ArrayList<>();
        ArrayList<j_2> yGraph1 = new ArrayList<>();

        // Read here for the graphs and again further down for the history text, because the free
        // path below blanks this copy.
        stringSharedPref = helperUtils.getStringSharedPref(mainname, "n/a");
        if (!helperUtils.isPro) {
            final Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            final Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            // Free users get an empty string, which skips all graph building; the charts are
            // hidden but the history tab still uses the stored data read again later.
            stringSharedPref = "";
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
        }
        // format -- stringSharedPref="date1:reps1:float1;date2:reps2:float2;...."
        boolean boolor = stringSharedPref.equals("n/a") | stringSharedPref.equals("");
        // Nothing is plotted when no history exists ("n/a" default) or for free users.
        if (!boolor) {

            // Each entry must have three numeric parts; Long.valueOf, Integer.valueOf and
            // Float.valueOf throw NumberFormatException otherwise, and a part missing throws an
            // index exception.
            String[] entrystringarraysemicolon = stringSharedPref.split(";");
            //Everthing is in metric unless imperial is selected.

            for (String entry : entrystringarraysemicolon) {
                String[] entryarray = entry.split(":");
                Long theDate = Long.valueOf(entryarray[0]);
                int reps = Integer.valueOf(entryarray[1]);
                Float weightLifted = Float.valueOf(entryarray[2]);

                //get weight measurement
                OverallDataWFloat theOverAllData = MainWorkouts.overAllWFloat.get(entryarray[0]);
                final boolean isMetric;
                // The unit is looked up per entry using its date string as key in
                // MainWorkouts.overAllWFloat, falling back to the current unit setting when no
                // record exists.
                if (theOverAllData != null) {
                    isMetric = theOverAllData.getMetric();
                } else {
                    isMetric = helperUtils.isMetric;
                }

                // Weights from entries saved in the non-metric unit are divided by
                // metricConversion so the 1RM formula works on one common scale.
                if (!isMetric) {
                    weightLifted = weightLifted / helperUtils.metricConversion;
                }

                //Record 1RM
                //Get Weight and reps >> 1RM = Weight x ( 1 + Reps/30 )
                Float oneRepMax;
                // Example: 60 at 10 reps gives 60 x (1 + 10/30) = 80; a single rep keeps the
                // weight as is, and 0 reps plot as 0.
                if (reps > 1) {
                    oneRepMax = weightLifted * (1 + (((float) reps) / 30));
                } else if (reps == 1) {
                    oneRepMax = weightLifted;
                } else {
                    //in case reps=0
                    oneRepMax = 0f;
                }

                // Converts back by the current display unit setting, not the entry's own unit, so
                // all points appear in the unit the user currently has selected.
                if (!helperUtils.isMetric) {
                    oneRepMax = oneRepMax * helperUtils.metricConversion;
                    weightLifted = weightLifted * helperUtils.metricConversion;
                }

                //Add Data Point
                //Move the full time to the end of its day
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                // The full time is fixed at 22:59:59.999 local on its own day.
                // Every entry of one day therefore lands on the same x value.
                calendar.setTime(new Date(theDate));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);//if set to 1000 becomes 0 and hour +1
                // Integer division turns milliseconds into whole hours since the epoch, which is
                // the x value the axis formatter expects.
                long epochTimeZeroMinZeroSec = calendar.getTimeInMillis() / 1000 / 60 / 60;

                // Entries are only compared with the last point added, so the stored order must
                // already be by time for one day's entries to merge into a single point.
                int maxGraph1Entries = yGraph1.size();

                //Multiple date handling here. Check if entry is in same day as last entry.
                if ((yGraph1.size() == 0)) {
                    yGraph1.add(new j_2(epochTimeZeroMinZeroSec, oneRepMax));

                    yGraph2.add(new j_2(epochTimeZeroMinZeroSec, (weightLifted * reps)));

                } else {
                    // The last point's x value is turned back into a local yyyyMMdd string and
                    // compared with the current entry's day.
                    final int lastEntryPos = maxGraph1Entries - 1;
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());

                    Date dateTmpCur = new Date((epochTimeZeroMinZeroSec * 60 * 60 * 1000));
                    String dateStringCur = sdf.format(dateTmpCur);

                    Date dateTmpLast = new Date(((long) yGraph1.get(lastEntryPos).f() * 60 * 60 * 1000));
                    String dateStringLast = sdf.format(dateTmpLast);

                    //Same Day, combine multiple entries, use max values.
                    if (dateStringCur.equals(dateStringLast)) {
                        //Update in day 1RM if Higher
                        if (yGraph1.get(lastEntryPos).c() < oneRepMax) {
                            // Per day the 1RM point keeps the highest value while volume adds up;
                            // e.g. 10 x 50 and 8 x 60 on one day give a 1RM of 76 and a volume of
                            // 500 + 480 = 980.
                            yGraph1.get(lastEntryPos).e(oneRepMax);
                        }

                        //Update in day volume
                        yGraph2.get(lastEntryPos).e(yGraph2.get(lastEntryPos).c() + (weightLifted * reps));

                    } else {
                        //Else it moves to the next day, handle accordingly
                        yGraph1.add(new j_2(epochTimeZeroMinZeroSec, oneRepMax));
                        // The two series are always appended together, so index i in yGraph1 and
                        // yGraph2 refers to the same day.
                        yGraph2.add(new j_2(epochTimeZeroMinZeroSec, (weightLifted * reps)));
                    }//if same day
                }//if graph series size==0



            }//for loop for entries

            //Add Data, handle if only one data point (set Mininum Y-Axis)
            final m1.a_2 fyaxisxmin = oneRMXAxis;
            final m1.a_2 fyaxisygraph2 = volumeGraphLL;
            final m1.a_2 fyaxisygraph1 = oneRMgraphLL;


            // With a single day there is no spread to compute, so the y-axis minimums below are
            // not touched.
            if (yGraph1.size() == 1) {
                fyaxisxmin.L(1, true);
                fyaxisxmin.I(24f);

                volumeXAxis.L(1, true);
                volumeXAxis.I(24f);

            } else {

                // Both x axes get I(24f), the number of hours in one day, matching the hour-based
                // x values.
                fyaxisxmin.I(24f);

                volumeXAxis.I(24f);

                //Set Minimums, calculate min
                final int graph1Size=yGraph1.size();
                // Seeds min and max with the first point and scans all points of both series in
                // one loop, relying on the two lists being the same length.
                float graph1Min=yGraph1.get(0).c(), graph1Max=yGraph1.get(0).c();
                float graph2Min=yGraph2.get(0).c(), graph2Max=yGraph2.get(0).c();
                for (int i=0;i<graph1Size;i++){
                    if (yGraph1.get(i).c()<graph1Min){
                        graph1Min=yGraph1.get(i).c();
                    }
                    if (yGraph1.get(i).c()>graph1Max){
                        graph1Max=yGraph1.get(i).c();
                    }
                    //graph 2 too
                    if (yGraph2.get(i).c()<graph2Min){
                        graph2Min=yGraph2.get(i).c();
                    }
                    if (yGraph2.get(i).c()>graph2Max){
                        graph2Max=yGraph2.get(i).c();
                    }
                }

                // When max minus min is under 30% of max, the value assigned to G is lowered by
                // half the spread; e.g. max 100, min 80 gives 20/100 = 0.2, so 80 - 10 = 70.
                // Results below 0 become 0.
                if (graph1Size!=1){
                    //Handle if the difference between max minus min is less than 30% of max. set minimum=min-0.5(max-min)
                    final float graph1MaxDiffMin=graph1Max-graph1Min;
                    //graph 1
                    if ((graph1MaxDiffMin/graph1Max)<0.3){

                        float newGraphMin=graph1Min-(graph1MaxDiffMin*0.5f);
                        if (newGraphMin<0){
                            fyaxisygraph1.G=0;
                        } else {
                            fyaxisygraph1.G=(newGraphMin);
                        }
                    }
                    //graph 2
                    final float graph2MaxDiffMin=graph2Max-graph2Min;
                    // Same rule applied to the volume chart's left axis.
                    if ((graph2MaxDiffMin/graph2Max)<0.3){

                        float newGraphMin=graph2Min-(graph2MaxDiffMin*0.5f);
                        if (newGraphMin<0){
                            fyaxisygraph2.G=0;
                        } else {
                            fyaxisygraph2.G=(newGraphMin);
                        }
                    }
                }


            }

            //Draw Graph

            //Graph 1
            l_2 graph1Set1;
            // The label unit comes from the current setting, matching the conversion done above.
            graph1Set1 = new l_2(yGraph1, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            graph1Set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            graph1Set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            //Graph 2
            l_2 graph2Set2;
            graph2Set2 = new l_2(yGraph2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            graph2Set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            graph2Set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            graph1Set1.H0(true);
            graph1Set1.Q0(true);
            graph2Set2.H0(true);
            graph2Set2.Q0(true);

            //Color the graph data line
            graph1Set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            graph2Set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // create a data object with the data sets
            k_2 graphDatasSets = new k_2(graph1Set1);

            // Both charts cap shown value labels at 10 points and are invalidated so the new data
            // is drawn at once.
            oneRMGraph.setData(graphDatasSets);
            oneRMGraph.setMaxVisibleValueCount(10);

            volumeGraph.setData(new k_2(graph2Set2));
            volumeGraph.setMaxVisibleValueCount(10);

            //redraw graphs
            oneRMGraph.invalidate();
            volumeGraph.invalidate();

        }

        //Tab buttons
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab button shows one layout, hides the other two and highlights itself
                // while resetting the other two buttons' colours.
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

        // Read again because the graph section may have replaced the earlier copy with an empty
        // string for free users; history is shown to everyone.
        stringSharedPref = helperUtils.getStringSharedPref(mainname, "n/a");
        boolor = stringSharedPref.equals("n/a") | stringSharedPref.equals("");
        if (boolor) {
            // Empty history shows a centred placeholder instead of the list.
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            stringSharedPref = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] entrylist = stringSharedPref.split(";");
            //Reverse the order of the string to display most recent first.
            String[] reverseEntryArray = new String[entrylist.length];
            // Stored entries are oldest first; reversing puts the newest entry at index 0.
            for (int i = 0; i < entrylist.length; i++) {
                //add to start to reverse it.
                reverseEntryArray[i] = entrylist[entrylist.length - 1 - i];
            }

            // The first header uses the newest entry's date, and oldDate starts there so the loop
            // does not add that header twice.
            String[] workoutsetsplit = reverseEntryArray[0].split(":");
            String oldDate = workoutsetsplit[0];
            String readabledate = helperUtils.formatDateTimeReadable(Long.valueOf(oldDate));
            stringSharedPref = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + readabledate + "</u></b></big><br /><br />";
            ArrayList<String> tempstringarraylist = new ArrayList<>();

            //Max 120 results
            int maxResults = 120;
            int maxCount = 0;

            // Entries are grouped by the text from formatDateTimeReadable: a new group starts
            // whenever that text differs from the current group's.
            for (int i = 0; i < reverseEntryArray.length; i++) {

                // Once maxCount reaches maxResults, the remaining iterations do nothing. The
                // footer note at the end appears only when entries were left out.
                if (maxCount >= maxResults) {
                    continue;
                }

                String setDetails = reverseEntryArray[i];
                workoutsetsplit = setDetails.split(":");
                String dateS = workoutsetsplit[0];

                //get current weight measurement
                OverallDataWFloat theOverAllData = MainWorkouts.overAllWFloat.get(dateS);
                String isMetricUnit;
                // Unit label per entry: "kg" or "lb" from the record stored for that date, else
                // the current unit from helperUtils.getWeightUnit.
                if (theOverAllData != null) {
                    final boolean isMetric = theOverAllData.getMetric();
                    if (isMetric) {
                        isMetricUnit = "kg";
                    } else {
                        isMetricUnit = "lb";
                    }

                } else {
                    isMetricUnit = helperUtils.getWeightUnit();
                }

                readabledate = helperUtils.formatDateTimeReadable(Long.valueOf(dateS));
                //Check if Date is different from previous
                boolean isDifferentDate = !helperUtils.formatDateTimeReadable(Long.valueOf(oldDate)).equals(readabledate);
                // Flushes the finished group before writing the next date header; oldDate moves to
                // this entry so later entries are compared with the new group.
                if (isDifferentDate) {
                    oldDate = dateS;
                    //add old values and clear
                    for (int r = 0; r < (tempstringarraylist.size()); r++) {
                        // The group list is newest first, so reading it from the end numbers sets
                        // oldest first; e.g. stored a, b, c on one day print as Set 1 a, Set 2 b,
                        // Set 3 c. Sets 10 and above use R.string.tab1 and sets 1 to 9 use
                        // R.string.tab2.
                        if (r >= 9) {
                            //two spaces for single digit set numbers
                            stringSharedPref = stringSharedPref + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (r + 1) + getString(R.string.tab1) + tempstringarraylist.get(tempstringarraylist.size() - 1 - r);
                        } else {
                            stringSharedPref = stringSharedPref + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (r + 1) + getString(R.string.tab2) + tempstringarraylist.get(tempstringarraylist.size() - 1 - r);
                        }
                    }
                    // Cleared so the next date's sets are numbered from 1 again.
                    tempstringarraylist.clear();
                    //Add new Date TimeStamp
                    stringSharedPref = stringSharedPref
                            + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"
                            + readabledate + "</u></b></big><br /><br />";

                }

                // Each line is reps x weight rounded by round3toString, followed by the unit
                // label; the weight is shown as stored, without unit conversion.
                tempstringarraylist.add("<big>" + workoutsetsplit[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(workoutsetsplit[2])) + "</big> <small>" + isMetricUnit + "</small><br />");
                // Counts only shown entries, so at most 120 lines appear across all groups.
                maxCount++;
            }//for reverseEntryArraySize

            //Add Last Workout if existing.
            for (int r = 0; r < (tempstringarraylist.size()); r++) {
                // The last group has no following date change to flush it, so it is written here
                // with the same numbering rule.
                if (r >= 9) {
                    //two spaces for single digit set numbers
                    stringSharedPref = stringSharedPref + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (r + 1) + getString(R.string.tab1) + tempstringarraylist.get(tempstringarraylist.size() - 1 - r);
                } else {
                    stringSharedPref = stringSharedPref + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (r + 1) + getString(R.string.tab2) + tempstringarraylist.get(tempstringarraylist.size() - 1 - r);
                }
            }
            tempstringarraylist.clear();

            // The footer appears only when more than 120 entries exist, i.e. when some were left
            // out.
            if (reverseEntryArray.length > maxResults) {
                stringSharedPref = stringSharedPref + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + maxResults + " results)<br />";
            }
        }
        // The whole history, headers and sets alike, is one HTML string rendered by Html.fromHtml.
        historyTV.setText(Html.fromHtml(stringSharedPref));


        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Static content for this exercise comes from the constant fields declared above.
        final GifTextView droidonroidsgifiv= (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgifiv.setBackgroundResource(droidonroidsgif);

        final ImageView diffiiconiv= (ImageView) findViewById(R.id.diffiicon);
        final TextView insdetailstv= (TextView) findViewById(R.id.insdetails);
        final TextView adddetailstv= (TextView) findViewById(R.id.adddetails);
        final TextView mainnametv= (TextView) findViewById(R.id.mainname);
        mainnametv.setText(mainname);
        final TextView primusclestv= (TextView) findViewById(R.id.primuscles);
        primusclestv.setText(primuscles);
        final TextView secmusclestv= (TextView) findViewById(R.id.secmuscles);
        secmusclestv.setText(secmuscles);

        final ImageView relbutoneiv= (ImageView) findViewById(R.id.relbutone);
        relbutoneiv.setBackgroundResource(R.drawable.sublatschinups);
        relbutoneiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the related exercise
                // screen in the task, clearing activities above it, instead of stacking a new
                // copy.
                Intent i = new Intent(v.getContext(), wochinup.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        final TextView relbuttextone= (TextView) findViewById(R.id.reltextone);
        relbuttextone.setText("Chin Ups");

        final ImageView relbuttwoiv= (ImageView) findViewById(R.id.relbuttwo);
        relbuttwoiv.setBackgroundResource(R.drawable.sublatsseatedrow);
        relbuttwoiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), woseatedrow.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });

        final TextView relbuttexttwo= (TextView) findViewById(R.id.reltexttwo);
        relbuttexttwo.setText("Seated Row");

        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        diffiiconiv.setImageResource(diffiicon);

        // Set before the add button listener exists, so the dialog's adapters get a non-null
        // context.
        context = this;
        //Add to workout Button
        final ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog uses the clicked view's context for inflation and messages.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume so the shared menu state and menu are set again when returning to
        // this screen.
        helperUtils.menuState=2;
        helperUtils.setupMainMenu(this);
        // Only free users get a banner, placed into the layout's ad parent through the application
        // object.
        if (!helperUtils.isPro) {
            // Load an ad into the banner layout.
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) this.getApplication()).placeAd(adViewParentLayout);
        }
    }


}
