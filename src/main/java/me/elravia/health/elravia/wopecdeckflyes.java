/*
 * Exercise detail screen for the pec deck fly. onCreate picks the pro or free layout and reads one
 * semicolon-separated record string from shared preferences, keyed by the exercise name. From that
 * string it draws two line charts, estimated one-rep max and total weight lifted per day, and
 * builds an HTML history list; it then fills the info tab and links to two related exercises.
 * Three tab buttons switch which of the info, graph and history layouts is visible. The add button
 * opens a two-step dialog that appends this exercise, with its edited sets, reps and weights, to a
 * chosen custom workout in MainWorkouts.workoutsMap and writes that map to file. Free users get
 * hidden charts, upgrade buttons and an ad on every post-resume.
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
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import o1.d_2;

import pl.droidsonroids.gif.GifTextView;

public class wopecdeckflyes extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Display text and drawables for this exercise: name, primary and secondary muscles,
     * instructions, extra tips, difficulty icon and animation.
     */
    private final String mainname = "Pec Deck Flyes";
    private final String primuscles = "Chest";
    private final String secmuscles = "Shoulders";
    private final String insdetails = "1. Sit on the machine and have your back flat against the back rest.\n\n" +
            "2. Hold the handles.\n\n" +
            "3. Now begin to breath out as your slowly squeeze your chest and bring the handles together.\n\n" +
            "4. Return back to the starting position as your inhale.\n\n" +
            "5. Repeat for the desired number of repetitions.";
    private final String adddetails = "Make sure to perform this exercise slowly and focus on contracting your chest muscle.";
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subchestpecdeckflyesgif;
    /**
     * Key of the custom workout picked in the dialog's first step. The workout-pick listener sets
     * it and the save handler reads it, so saving only works after a pick.
     */
    private String woname;
    /**
     * Assigned to this activity near the end of onCreate. The dialog builds its list adapters from
     * it, so the dialog must only open after onCreate has run, which holds because the add
     * button's listener is attached after that assignment.
     */
    private Activity context;
    /**
     * Created when a workout is picked, over the shared sets, reps and weights lists. The add-set
     * handler notifies it after growing those lists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds the add-to-workout dialog from two inflated layouts. It shows the workout picker
     * first, then replaces the dialog content with the set editor once a workout is tapped. All
     * the listeners below share the lists and views declared in this method, so one dialog
     * instance edits one exercise entry for one workout.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){


        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View promptView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog addExerciseToWorkoutDialog = new Dialog(ctx);
        // The title feature has to be requested before setContentView; the window API rejects such
        // requests once content is set.
        addExerciseToWorkoutDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addExerciseToWorkoutDialog.setContentView(promptView);

        addExerciseToWorkoutDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        addExerciseToWorkoutDialog.show();

        // Only workouts whose difficulty is exactly "Custom" can receive exercises; their map keys
        // become the rows of the picker.
        ArrayList<String> mycworkoutlist = new ArrayList<>();
        for(String keys : MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(keys).getDifficulty().equals("Custom")){
                mycworkoutlist.add(keys);
            }
        }


        Button closeBtn = promptView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = promptView.findViewById(R.id.exerciseToWoHelperTv);
        ListView exerciseToWoListView = promptView.findViewById(R.id.exercisetowolistv);

        // The second-step view is inflated now but attached only when a workout is tapped, so its
        // listeners below are already in place when it appears.
        final View promptView2 = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView weightdisplaytv = promptView2.findViewById(R.id.editExerciseWeightDisplayTv);
        weightdisplaytv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists, one element per set, holding a "#" marker, a reps count and a
        // weight. They start with one empty set, so a fresh editor shows a single row of 0 reps
        // and 0 weight. Every add must touch all three lists so that index i describes the same
        // set in each.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        final TextView workoutnametextview = promptView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = promptView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = promptView2.findViewById(R.id.exerciseNametv);

        final ListView exercisetowoListView = promptView2.findViewById(R.id.exercisetowoListView);
        Button cancelBtn = promptView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = promptView2.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = promptView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = promptView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = promptView2.findViewById(R.id.supersetEditText);

        exerciseToWoListView.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // With no custom workouts the helper text is shown in place of an empty list.
        if (mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }


        exerciseToWoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped key is kept in the field so that the save handler can look the
                // workout up again after the content swap.
                woname = mycworkoutlist.get(position);
                // Free users cannot pick a workout that already holds 12 or more exercises. For
                // example, a workout with 12 exercises triggers the upgrade dialog and a log
                // event, and the editor is never shown.
                if (!helperUtils.isPro){
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                // Workout keys carry a ".custom" suffix, which is stripped for display only;
                // woname keeps the full key.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                exerciseIV.setBackgroundResource(R.drawable.subchestpecdeckflyesgif);
                exerciseNametv.setText("Pec Deck Flyes");
                // The editor adapter receives the same three lists the save and add-set handlers
                // use, so edits made in the list rows are what gets saved.
                editExerciseListAdapter = new EditExerciseListAdapter(context,R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);
                // Swapping the content view reuses the same dialog window, so closing the picker
                // is not needed.
                addExerciseToWorkoutDialog.setContentView(promptView2);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addExerciseToWorkoutDialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving an exercise with no sets is refused with a message. Because the lists
                // start with one set and only grow here, this branch needs a non-empty sets list
                // before the trailing-separator trim below runs.
                if (!(editSets.size() == 0)) {
                    // Reps are joined with ";" and the last separator is cut off. For example,
                    // reps 10, 8 and 6 give "10;8;6"; the trim relies on at least one element,
                    // which the size check above guarantees.
                    StringBuilder repsamounts = new StringBuilder();
                    for (int i = 0; i < editReps.size(); i++){
                        repsamounts.append(String.valueOf(editReps.get(i))).append(";");
                    }
                    repsamounts = new StringBuilder(repsamounts.substring(0, repsamounts.length() -1));
                    // Weights are joined the same way using Float.toString, so 20, 22.5 and 25
                    // give "20.0;22.5;25.0".
                    StringBuilder weightamounts = new StringBuilder();
                    for (int i = 0; i < editWeight.size(); i++){
                        weightamounts.append(String.valueOf(editWeight.get(i))).append(";");
                    }
                    weightamounts = new StringBuilder(weightamounts.substring(0, weightamounts.length() -1));
                    // The superset name stays null unless the checkbox is ticked, in which case
                    // the typed text is used, even if it is empty.
                    String supersetname = null;
                    if (supersetcheckbox.isChecked()){
                        supersetname = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's index in the helperUtils.maintitle catalog so that the
                    // matching image id and exercise class are stored with it. If the title is not
                    // found, the index stays 0 and the first catalog entry's image and class are
                    // used.
                    int imgidposition = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++){
                        if (helperUtils.maintitle[i].equals("Pec Deck Flyes")){
                            imgidposition = i;
                            break;
                        }
                    }

                    // The set count saved is the number of rows in editSets, and reps and weights
                    // go in as the joined strings built above.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Pec Deck Flyes", editSets.size(), repsamounts.toString(), weightamounts.toString(), helperUtils.imgid[imgidposition], helperUtils.exerciseClass[imgidposition], null, null, supersetname);

                    // The workout list adapter is only refreshed if one currently exists.
                    if (MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }

                    // The map is persisted only after the exercise has been added, so the file
                    // reflects the new entry.
                    helperUtils.saveWorkoutsMapToFile(ctx);

                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Pec Deck Flyes", editSets.size(), repsamounts.toString(), weightamounts.toString(), supersetname);

                    addExerciseToWorkoutDialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        // Adding a set appends one empty entry to each of the three lists, keeping them the same
        // length, and then redraws the editor. The adapter exists here because this button is only
        // visible after a workout pick has created it.
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort; any exception from the input method lookup
                // is swallowed so the new row is still added.
                try {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored){}
            }
        });

        // Unticking also clears the superset text, so a name typed earlier is not saved once the
        // box is off.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
                addExerciseToWorkoutDialog.dismiss();
            }
        });
    }


    /**
     * Builds the whole screen in one pass: layout choice, chart axis setup, chart data from the
     * stored records, tab switching, the HTML history, the info text, related-exercise links and
     * the add-to-workout button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Pro and free users get different layouts; the free layout must contain the upgrade1 and
        // upgrade2 buttons that are looked up below when isPro is false.
        if (helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }


        Button infoBtn = findViewById(R.id.infoBtn);
        Button graphBtn = findViewById(R.id.graphBtn);
        Button historyBtn = findViewById(R.id.historyBtn);

        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final TextView historyTV = findViewById(R.id.historyTV);

        // one rep max and volume graphs
        final LineChart onerepmaxgraph = findViewById(R.id.oneRMGraph);
        final LineChart volumegraph = findViewById(R.id.volumeGraph);

        // one rep max and total weight lifted plots
        ArrayList<j_2> entriesMax = new ArrayList<>();
        ArrayList<j_2> entriesVolume = new ArrayList<>();

        // The one-rep-max chart shows red placeholder text whenever no data is set, which is the
        // case for free users and for exercises with no records.
        onerepmaxgraph.setTouchEnabled(true);
        onerepmaxgraph.getDescription().g(false);
        onerepmaxgraph.setNoDataText("Not enough data - complete some more workouts.");
        onerepmaxgraph.setNoDataTextColor(Color.RED);
        onerepmaxgraph.setHighlightPerDragEnabled(true);

        h_2 xAxisOneMax = onerepmaxgraph.getXAxis();
        xAxisOneMax.N(3);
        xAxisOneMax.M(3);
        xAxisOneMax.S(h_2.a_2.BOTTOM);
        xAxisOneMax.i(10f);
        xAxisOneMax.G(true);
        xAxisOneMax.H(false);
        xAxisOneMax.h(Color.rgb(155,92,156));
        xAxisOneMax.F(true);

        // x values are whole hours since the epoch (see the time conversion below). The formatter
        // turns each one back into milliseconds by multiplying by 3,600,000 and prints it as day
        // and short month in the device time zone, for example 05 Mar.
        xAxisOneMax.O(new d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long time = (long) value;
                time = TimeUnit.HOURS.toMillis(time);
                return mFormat.format(new Date(time));
            }
        });

        i_2 yAxisOneMax = onerepmaxgraph.getAxisLeft();
        yAxisOneMax.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisOneMax.H(true);
        yAxisOneMax.J(true);
        yAxisOneMax.E(0f);
        yAxisOneMax.j(0f);
        yAxisOneMax.h(Color.rgb(155,92,116));
        // Only the left y axis is used; the right one is turned off.
        onerepmaxgraph.getAxisRight().g(false);


        // The volume chart gets the same setup as the one-rep-max chart, so both charts share axis
        // styling and date labels.
        volumegraph.setTouchEnabled(true);
        volumegraph.getDescription().g(false);
        volumegraph.setNoDataText("Not enough data - complete some more workouts.");
        volumegraph.setNoDataTextColor(Color.RED);
        volumegraph.setHighlightPerDragEnabled(true);

        h_2 xAxisVolume = volumegraph.getXAxis();
        xAxisVolume.N(3);
        xAxisVolume.M(3);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155,92,156));
        xAxisVolume.F(true);

        xAxisVolume.O(new d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM");
                mFormat.setTimeZone(TimeZone.getDefault());
                long time = (long) value;
                time = TimeUnit.HOURS.toMillis(time);
                return mFormat.format(new Date(time));
            }
        });

        i_2 yAxisVolume = volumegraph.getAxisLeft();
        yAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);
        yAxisVolume.H(true);
        yAxisVolume.J(true);
        yAxisVolume.E(0f);
        yAxisVolume.j(0f);
        yAxisVolume.h(Color.rgb(155,92,116));
        volumegraph.getAxisRight().g(false);



        float oneRpmaxfloat;
        Float setFloat;
        String[] pairs;
        String[] sec;
        Long newDate;
        Calendar cal;
        int numberOfSets;
        float weightFloat;
        boolean metricCurrentlySelected;
        boolean metric;
        OverallDataWFloat odwf;
        float maxY;
        float minY;
        float maxYVolume;
        float minYVolume;
        // The exercise name is the shared-preferences key for this exercise's records. It must
        // match the name passed to addExerciseAndDataToWorkout and the catalog lookup, or history,
        // charts and saved workouts will not line up. A missing key yields "n/a".
        String path = "Pec Deck Flyes";
        String stringExercise = helperUtils.getStringSharedPref(path, "n/a");

        l_2 lineOneMax;
        l_2 lineVolume;

        // Free users get upgrade buttons that open BuyPro. With CLEAR_TOP and SINGLE_TOP, an
        // existing BuyPro instance on the back stack is brought forward instead of a new one being
        // stacked.
        if (!helperUtils.isPro){
            Button graphupgradebtn1 = findViewById(R.id.upgrade1);
            Button graphupgradebtn2 = findViewById(R.id.upgrade2);
            graphupgradebtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toBuyPro = new Intent(v.getContext(), BuyPro.class);
                    toBuyPro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(toBuyPro);
                }
            });
            graphupgradebtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toBuyPro = new Intent(v.getContext(), BuyPro.class);
                    toBuyPro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(toBuyPro);
                }
            });

            volumegraph.setVisibility(View.INVISIBLE);
            onerepmaxgraph.setVisibility(View.INVISIBLE);

            // Emptying the record string for free users sends the chart code down the no-data
            // branch, so no chart data is ever built for them.
            stringExercise = "";
        }



        if (stringExercise.equals("n/a") | stringExercise.equals("")) {
            //do nothing, draw empty graphs.
        } else {
            // Record format: entries are separated by ";" and each entry is
            // "timestampMillis:count:weight". For example, "1700000000000:10:50.0" is one entry
            // with count 10 and weight 50. A malformed field throws a NumberFormatException from
            // the parses below.
            pairs = stringExercise.split(";");
            // Stepping through each entry in the main exercise string.
            for(String pair : pairs) {

                sec = pair.split(":");

                newDate = Long.valueOf(sec[0]);
                numberOfSets = Integer.valueOf(sec[1]);
                weightFloat = Float.valueOf(sec[2]);

                // Per-record unit information is looked up by the timestamp string. Records
                // without it are assumed to be in the unit currently selected.
                odwf = MainWorkouts.overAllWFloat.get(sec[0]);

                if (odwf != null){
                    metric = odwf.getMetric();
                } else {
                    metric = helperUtils.isMetric;
                }
                metricCurrentlySelected = helperUtils.isMetric;

                // entries stored in imperial are converted to metric first
                if (!metric){
                    weightFloat = weightFloat/helperUtils.metricConversion;
                }
                //calculate the estimated one rep max: weight * (1 + (reps/30))
                if (numberOfSets > 1){
                    oneRpmaxfloat = (weightFloat * (1 + ((float)numberOfSets/30)));
                } else if (numberOfSets == 1) {
                    oneRpmaxfloat = weightFloat;
                } else {
                    oneRpmaxfloat = 0;
                }

                // After the estimate, both values are converted back to the unit the user has
                // selected, so the charts always plot in the current unit.
                if (!metricCurrentlySelected){
                    oneRpmaxfloat = oneRpmaxfloat * helperUtils.metricConversion;
                    weightFloat = weightFloat * helperUtils.metricConversion;
                }

                setFloat = oneRpmaxfloat;

                // convert to hours so that min max chart shows up correctly.
                long time;
                // Each record is pinned to 22:59:59.999 local time on its day and then turned into
                // whole hours since the epoch by integer division by 3,600,000. All records of one
                // day map to the same hour, and multiplying that hour back to milliseconds still
                // lands on the same local date, which the same-day check and the axis formatter
                // rely on.
                cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(newDate)); // milliseconds
                cal.set(Calendar.HOUR_OF_DAY, 22);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND,59);
                cal.set(Calendar.MILLISECOND, 999);
                time = cal.getTimeInMillis()/1000/60/60;

                // check dates before adding to set
                int listToSearch = entriesMax.size();
                // The first record always starts a new point. Its volume is weight × count, so 50
                // with count 10 gives 500.
                if (entriesMax.size() == 0){
                    entriesMax.add(new j_2(time, setFloat));
                    entriesVolume.add(new j_2(time, (float) weightFloat * numberOfSets));

                } else {
                    // Same-day detection compares the yyyyMMdd text of the new time and of the
                    // last point's time, both in the device time zone. Only the last point is
                    // checked, so records of one day merge only if they sit next to each other in
                    // the stored string, which means records must be stored in date order.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    Date date = new Date(time * 60 * 60 * 1000);                   // milliseconds
                    Date date2 = new Date((long) entriesMax.get(listToSearch - 1).f() * 60 * 60 * 1000);  // milliseconds
                    String offsetD = sdf.format(date); // to get yyyyMMdd
                    String offsetD2 = sdf.format(date2); // to get yyyyMMdd

                    // On the same day, the day's one-rep-max point keeps the larger estimate and
                    // its volume point adds this record's weight × count. For example, records
                    // 50×10 and 55×8 on one day give one max of max(66.67, 69.67) = 69.67 and a
                    // volume of 500 + 440 = 940.
                    if (offsetD.equals(offsetD2)) {
                        //if already exists then check the value
                        if (entriesMax.get(listToSearch - 1).c() < setFloat) {
                            // keep the higher value
                            entriesMax.get(listToSearch - 1).e(setFloat);
                        }
                        // add the weight amount, sets combined
                        entriesVolume.get(listToSearch - 1).e(entriesVolume.get(listToSearch - 1).c() + ((float) weightFloat * numberOfSets));
                    } else {
                        entriesMax.add(new j_2(time, setFloat));
                        entriesVolume.add(new j_2(time, (float) weightFloat * numberOfSets));
                    }
                }

            }


            // check if it's only one value
            if (entriesMax.size() == 1){
                xAxisOneMax.L(1, true);
                xAxisOneMax.I((float) 24);
                xAxisVolume.L(1, true);
                xAxisVolume.I((float) 24);
            } else {
                xAxisOneMax.I((float) 24);
                xAxisVolume.I((float) 24);
            }

            // Checking min max y values.
            int datasize = entriesMax.size();


            minY = entriesMax.get(0).c();
            maxY = entriesMax.get(0).c();

            minYVolume = entriesVolume.get(0).c();
            maxYVolume = entriesVolume.get(0).c();

            for (int i = 0; i < datasize; i++){
                if (entriesMax.get(i).c() < minY){
                    minY = entriesMax.get(i).c();
                }
                if (entriesMax.get(i).c() > maxY){
                    maxY = entriesMax.get(i).c();
                }

                if (entriesVolume.get(i).c() < minYVolume){
                    minYVolume = entriesVolume.get(i).c();
                }
                if (entriesVolume.get(i).c() > maxYVolume){
                    maxYVolume = entriesVolume.get(i).c();
                }
            }



            // The y-axis floor is only adjusted when there are at least two points. If the spread
            // is under 30% of the maximum, the floor is set to the minimum minus half the spread,
            // clamped at 0. For example, values 80..100 give a spread of 20 and a ratio of 0.2, so
            // the floor becomes 80 − 10 = 70. Wider spreads leave the axis at its earlier minimum
            // of 0.
            if (datasize == 1){
                // nothing to rescale for a single data point.
            } else {
                // if the range is small relative to the maximum, raise the y axis minimum so that
                // trends stay visible.
                float fold;
                float foldVolume = (maxYVolume-minYVolume);
                if (((maxY-minY)/maxY) < 0.3) {
                    fold = ((maxY-minY) * 0.5f); // with some padding
                    if ((minY - fold) < 0){
                        yAxisOneMax.G = 0;
                    } else {
                        yAxisOneMax.G = (minY - fold);
                    }
                }
                if (((maxYVolume-minYVolume)/maxYVolume) < 0.3) {
                    foldVolume = ((maxYVolume-minYVolume) * 0.5f); // with some padding
                    if ((minYVolume - foldVolume) < 0){
                        yAxisVolume.G = 0;
                    } else {
                        yAxisVolume.G = (minYVolume - foldVolume);
                    }

                }
            }


            // The legend text carries the currently selected unit, which matches the conversion
            // applied above.
            lineOneMax = new l_2(entriesMax, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            lineOneMax.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            lineOneMax.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            // Total weight lifted graph
            lineVolume = new l_2(entriesVolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            lineVolume.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            lineVolume.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            lineOneMax.H0(true);
            lineOneMax.Q0(true);

            lineVolume.H0(true);
            lineVolume.Q0(true);

            lineOneMax.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            lineVolume.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));


            // Each chart gets its own data object holding one line. Per-point value labels are
            // limited by setMaxVisibleValueCount(10), and invalidate redraws with the new data.
            onerepmaxgraph.setData(new k_2(lineOneMax));
            onerepmaxgraph.setMaxVisibleValueCount(10);

            volumegraph.setData(new k_2(lineVolume));
            volumegraph.setMaxVisibleValueCount(10);

            onerepmaxgraph.invalidate();
            volumegraph.invalidate();

        }

        // The three tab buttons share one pattern: show their own layout, set the other two to
        // GONE, and give the selected button the darker blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                infoBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);

                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);

                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        // The history tab rereads the same preference key. Free users still see their text
        // history, since only the chart copy of the string was emptied.
        String stringexercise = helperUtils.getStringSharedPref("Pec Deck Flyes","n/a");



        // With no records, a centred placeholder message is shown instead of a list.
        if (stringexercise.equals("n/a") | stringexercise.equals("")) {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            stringexercise = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Records are reversed so that the newest comes first. The header for the newest date
            // is written before the loop, so the first record matches prevDate and joins its day's
            // group without a second header.
            pairs = stringexercise.split(";");
            int n = pairs.length;
            String[] revpairs = new String[n];
            for (int i = 0; i < pairs.length; i++){
                revpairs[i] = pairs[n-1-i];
            }
            String stringBuiltBook;
            String[] s = revpairs[0].split(":");
            String prevDate = s[0];
            String metricstring;
            stringBuiltBook = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prevDate)) +"</u></b></big><br /><br />";
            List<String> bookSet = new ArrayList<>();
            // At most 120 records are rendered. The loop still visits every entry, but booksofar
            // stops new lines once 120 have been added.
            int availableSpaceFromFrontEnd = 120;
            int booksofar = 0;
            // Stepping through each entry in the main exercise string.
            for(int j = 0; j < n; j++) {
                String pair = revpairs[j];
                if (!(booksofar >= availableSpaceFromFrontEnd)) {
                    // since array is reversed
                    s = pair.split(":");
                    // The unit label comes from the record's own unit flag when present, otherwise
                    // from the current setting. The weight is shown as stored, without conversion.
                    odwf = MainWorkouts.overAllWFloat.get(s[0]);
                    if (odwf != null) {
                        metric = odwf.getMetric();
                        if (metric) {
                            metricstring = "kg";
                        } else {
                            metricstring = "lb";
                        }
                    } else {
                        metricstring = helperUtils.getWeightUnit();
                    }
                    // build list until date is changed and then write entry.
                    if (helperUtils.formatDateTimeReadable(Long.valueOf(prevDate)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(s[0])))) {
                        // add to list
                        booksofar++;
                        bookSet.add("<big>" + s[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(s[2])) + "</big> <small>" + metricstring + "</small><br />");
                        prevDate = s[0];
                    } else {
                        //write and flush
                        for (int k = 0; k < bookSet.size(); k++) {
                            if (k >= 9) {
                                stringBuiltBook = stringBuiltBook + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
                                        + (k + 1) + getString(R.string.tab1) + bookSet.get(bookSet.size() - 1 - k);
                            } else {
                                stringBuiltBook = stringBuiltBook + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
                                        + (k + 1) + getString(R.string.tab2) + bookSet.get(bookSet.size() - 1 - k);
                            }
                        }
                        // clear
                        bookSet.clear();
                        stringBuiltBook = stringBuiltBook + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(s[0])) + "</u></b></big><br /><br />";
                        prevDate = s[0];
                        //add to list
                        booksofar++;
                        bookSet.add("<big>" + s[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(s[2])) + "</big> <small>" + metricstring + "</small><br />");
                    }
                }
            }
            // write if there's something available
            for(int k = 0; k < bookSet.size(); k++){
                if (k >= 9) {
                    stringBuiltBook = stringBuiltBook + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
                            + (k+1) + getString(R.string.tab1) + bookSet.get(bookSet.size()-1-k);
                } else {
                    stringBuiltBook = stringBuiltBook + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "
                            + (k+1) + getString(R.string.tab2) + bookSet.get(bookSet.size()-1-k);
                }
            }
            // clear
            bookSet.clear();
            // When more than 120 records exist, a note states how many are shown.
            if (n > availableSpaceFromFrontEnd) {
                stringBuiltBook = stringBuiltBook + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + availableSpaceFromFrontEnd + " results)<br />";
            }

            stringexercise = stringBuiltBook;
        }
        // The built markup is rendered through Html.fromHtml, so the tags and the &nbsp; runs
        // above control the layout of the history text.
        historyTV.setText(Html.fromHtml(stringexercise));


        ImageView backarrowbtn = findViewById(R.id.backArrowIV);
        backarrowbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        GifTextView droidonroidsgif = findViewById(R.id.droidonroidsgif);
        droidonroidsgif.setBackgroundResource(R.drawable.subchestpecdeckflyesgif);
        ImageView diffiicon = findViewById(R.id.diffiicon);
        TextView insdetails = findViewById(R.id.insdetails);
        TextView adddetails = findViewById(R.id.adddetails);
        TextView mainname = findViewById(R.id.mainname);
        mainname.setText("Pec Deck Flyes");
        TextView primuscles = findViewById(R.id.primuscles);
        primuscles.setText("Chest");
        TextView secmuscles = findViewById(R.id.secmuscles);
        secmuscles.setText("Shoulders");


        // Related exercises open their own detail screens. CLEAR_TOP with SINGLE_TOP reuses an
        // instance already on the back stack rather than stacking a duplicate.
        ImageView relbutone = findViewById(R.id.relbutone);
        relbutone.setBackgroundResource(R.drawable.subchestcableflyes);
        relbutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextexercisetoopen = new Intent(v.getContext(), wocablefly.class);
                nextexercisetoopen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(nextexercisetoopen);
            }
        });
        TextView reltextone = findViewById(R.id.reltextone);
        reltextone.setText("Cable Fly");
        ImageView relbuttwo = findViewById(R.id.relbuttwo);
        relbuttwo.setBackgroundResource(R.drawable.subchestlowcablecrossover);
        relbuttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextexercisetoopen = new Intent(v.getContext(), wolowcablecrossover.class);
                nextexercisetoopen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(nextexercisetoopen);
            }
        });
        TextView reltexttwo = findViewById(R.id.reltexttwo);
        reltexttwo.setText("Low Cable Crossover");
        insdetails.setText("1. Sit on the machine and have your back flat against the back rest.\n\n" +
                "2. Hold the handles.\n\n" +
                "3. Now begin to breath out as your slowly squeeze your chest and bring the handles together.\n\n" +
                "4. Return back to the starting position as your inhale.\n\n" +
                "5. Repeat for the desired number of repetitions.");
        adddetails.setText("Make sure to perform this exercise slowly and focus on contracting your chest muscle.");
        diffiicon.setImageResource(R.drawable.easydif);

        // Set here because the add-to-workout dialog builds its adapters from this field, and the
        // button that opens the dialog is wired just below.
        context = this;

        ImageView addtoworkoutbtn = findViewById(R.id.addtowobtn);
        addtoworkoutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });


    }


    /**
     * Runs after every resume. It marks the menu state as 2 before building the shared main menu
     * and places an ad in adViewParentLayout for free users; that layout id must exist in the free
     * layout.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout adviewparentlayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationonCreateCode = ((ApplicationOnCreateCode) getApplication());
            applicationonCreateCode.placeAd(adviewparentlayout);
        }
    }

}
