/*
 * Builds one exercise's detail screen with three tabs (info, graphs, history) and a two-step
 * dialog that adds the exercise to a custom workout. onCreate reads the exercise's logged sets
 * from a shared preference string of "timestamp:reps:weight" entries joined by ";". It turns them
 * into per-day estimated one-rep-max and volume points for two line charts, and into an HTML
 * history list. The dialog first lists custom workouts from MainWorkouts.workoutsMap and then
 * swaps to a set editor. Saving writes the sets into the workouts map and persists it through
 * helperUtils.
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

/**
 * Activity for the incline barbell bench press. Its constant fields fill the info tab, and the
 * title literal "Incline Barbell Bench Press" is repeated as the shared-preference key, the
 * helperUtils.maintitle lookup value and the name stored in the workout, so all of these must stay
 * identical.
 */
public class woinclinebarbellbenchpress extends androidx.appcompat.app.AppCompatActivity{
    /**
     * Set to this activity near the end of onCreate and passed to the dialog's adapters, so the
     * dialog must not be opened before onCreate has assigned it; the add button listener is
     * registered after that assignment.
     */
    private Activity context;
    /**
     * Stays null until a workout is picked in the first dialog step; only the second step's
     * add-set button reads it, and that button is reachable only after the adapter has been
     * created.
     */
    private EditExerciseListAdapter editExerciseListAdapter = null;
    /**
     * Key of the picked custom workout, written by the workout list's click handler and read by
     * the save handler to find the workout in MainWorkouts.workoutsMap and to log the event.
     */
    private String woname;

    /**
     * Fixed texts shown on the info tab; onCreate copies each into the TextView with the matching
     * id.
     */
    private final String mainname = "Incline Barbell Bench Press";
    private final String primuscles = "Chest";
    private final String secmuscles = "Shoulders, Triceps";
    private final String insdetails = "1. Lay on the bench and place your feet flat on the floor. Your back should be arched and shoulders retracted.\n\n2. Grab the bar at medium grip and unrack the bar. The bar should now be above you with your arms extended.\n\n3. To begin the movement: Slowly bring the bar down to your torso by flexing the elbows. Breath in as you perform the downwards movement.\n\n4. Bring the bar up again by extending through your elbows.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails = "Control the bar and do not let your arms swing. Lower the weight if you are having trouble controlling the bar.";
    /**
     * Drawable ids: the difficulty badge and the animated exercise image shown in the GifTextView
     * at the top of the screen.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subchestinclinebarbellpressgif;


    /**
     * Two-step dialog in a single Dialog: step one lists custom workouts, and clicking one
     * replaces the content view with step two, the set editor. Because both steps live in one
     * Dialog, every close, cancel and save button dismisses the same window. The sets, reps and
     * weight lists are shared by the step-two adapter and the add-set and save listeners, which
     * keeps them the same length.
     */
    private void showAddExerciseToWorkoutDialog(final Context context) {
        //Dialog Part One that displays a list of workouts, user selects what workout to add exercise to

        final LayoutInflater exerciseToworkoutpartone = LayoutInflater.from(context);
        // Inflated with a null parent because the view becomes the dialog's content rather than
        // part of an existing layout.
        final View exerciseToworkoutV = exerciseToworkoutpartone.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog exerciseToworkoutDialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, otherwise the window has
        // already been set up and the request fails.
        exerciseToworkoutDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        exerciseToworkoutDialog.setContentView(exerciseToworkoutV);
        exerciseToworkoutDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exerciseToworkoutDialog.show();

        //get a list of all custom workouts by querying the workoutsMap
        final ArrayList<String> elements = new ArrayList<>();
        // Only workouts whose difficulty is "Custom" can receive exercises; built-in workouts are
        // left out of the list.
        for (String key : MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
                elements.add(key);
            }
        }

        //close button of dialog one
        final Button closeAddListExercisesB = (Button) exerciseToworkoutV.findViewById(R.id.closeBtn);

        //helper text
        final TextView exercisetoworkouthtv = (TextView) exerciseToworkoutV.findViewById(R.id.exerciseToWoHelperTv);

        //display a list of all custom workout names
        final ListView exercisetowolistv = (ListView) exerciseToworkoutV.findViewById(R.id.exercisetowolistv);

        //Dialog Part Two
        final LayoutInflater exercisetowopartT = LayoutInflater.from(context);
        final View exercisetowopartTV = exercisetowopartT.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView editExerciseWeightDisplayTv = (TextView) exercisetowopartTV.findViewById(R.id.editExerciseWeightDisplayTv);
        // Label carries the user's unit, taken from helperUtils, so the weights entered are read
        // in that unit.
        editExerciseWeightDisplayTv.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());

        final ArrayList<String> sets= new ArrayList<>();
        final ArrayList<Integer> reps = new ArrayList<>();
        final ArrayList<Float> weight = new ArrayList<>();
        // The editor starts with one blank set: "#" as a placeholder label, 0 reps and 0 weight.
        // Each add-set click appends another triple in the same way, so index i in each list
        // describes the same set.
        sets.add("#"); reps.add(0); weight.add(0f);

        TextView workoutnametextview = (TextView) exercisetowopartTV.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV = (GifTextView) exercisetowopartTV.findViewById(R.id.exerciseIV);
        TextView exerciseNametv = (TextView) exercisetowopartTV.findViewById(R.id.exerciseNametv);

        final ListView exercisetowoListView = (ListView) exercisetowopartTV.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = (Button) exercisetowopartTV.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) exercisetowopartTV.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) exercisetowopartTV.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = (CheckBox) exercisetowopartTV.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText) exercisetowopartTV.findViewById(R.id.supersetEditText);

        //fill the listv inside the workouts list
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(this.context, R.layout.exercisetoworkoutlistlayout, elements));

        // With no custom workouts the list is empty, so the helper text is shown in its place.
        if (elements.isEmpty()) {
            exercisetoworkouthtv.setVisibility(View.VISIBLE);
        } else {
            exercisetoworkouthtv.setVisibility(View.INVISIBLE);
        }


        //when a user clicks on a workout name
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered in the field so the save handler, which runs later, knows which
                // workout to write into.
                woname = elements.get(position);

                //check to see number of custom exercies are equal to the free limit, display upgrade and break
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                    // Free users are stopped once the picked workout already holds 12 exercises;
                    // for example, a workout with 12 exercises shows the upgrade dialog and step
                    // two never opens.
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");

                    // FIREBASE analytics - Alert - add exercise to workout limit reached
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);

                } else {
                    //display the name of the workout we add the exercise to
                    workoutnametextview.setText(elements.get(position).replace(".custom", ""));

                    //set up the details and ex specifcs of the main exercise
                    exerciseIV.setBackgroundResource(R.drawable.subchestinclinebarbellpressgif);
                    // The name shown here is the same literal stored by the save handler.
                    exerciseNametv.setText("Incline Barbell Bench Press");

                    // The adapter edits the shared sets, reps and weight lists in place, so the
                    // save handler reads whatever the user typed into the rows.
                    editExerciseListAdapter = new EditExerciseListAdapter(woinclinebarbellbenchpress.this.context, R.layout.editexerciselistadapter,  elements.get(position), sets, reps, weight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Swapping the content view of the open dialog moves it to step two without
                    // creating a second window.
                    exerciseToworkoutDialog.setContentView(exercisetowopartTV);
                }
            }
        });


        //when user clicks the cancel button
        closeAddListExercisesB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseToworkoutDialog.dismiss();
            }
        });

        //when user clicks the save button
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty set list would make the joined strings below empty and give nothing to
                // store, so saving is refused with a message.
                if (sets.size() != 0){//if my sets is not 0 > 0 proceed

                    //cocantenate the sets reps and weights
                    String ecreps = "";
                    // Joins the reps into one ";"-separated string with a trailing separator that
                    // the next line trims; for example, reps 10, 8, 6 build "10;8;6;" and end up
                    // as "10;8;6".
                    for (int i = 0; i < reps.size(); i ++){
                        ecreps = ecreps + String.valueOf(reps.get(i)) + ";";
                    }
                    // Removes the trailing ";". This depends on reps having at least one element,
                    // which the sets check above guarantees because the lists grow together.
                    ecreps = ecreps.substring(0,ecreps.length() - 1);

                    String ecweights = "";
                    for (int i = 0; i < weight.size(); i ++){
                        ecweights = ecweights + String.valueOf(weight.get(i)) + ";";
                    }
                    ecweights = ecweights.substring(0,ecweights.length() - 1);

                    //get superset info
                    String ecsuperset = null;
                    // Superset text is stored only while the box is checked; otherwise null is
                    // passed to the workout.
                    if (supersetcheckbox.isChecked()){
                        ecsuperset = supersetEditText.getText().toString();
                    }


                    //get my exercise specifics
                    int exsIndex = 0;
                    // Finds the exercise's row in helperUtils.maintitle so that the image id and
                    // class stored with the exercise come from the same index. If no title
                    // matches, exsIndex stays 0 and row 0's image and class are stored instead.
                    // The add call after this loop passes sets.size() as the set count, the joined
                    // reps and weights, and the superset text.
                    for (int i = 0; i< helperUtils.maintitle.length; i++){
                        if(helperUtils.maintitle[i].equals("Incline Barbell Bench Press")){
                            exsIndex = i; break;
                        }
                    }

                    //add it all to map
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Incline Barbell Bench Press", sets.size(), ecreps, ecweights, helperUtils.imgid[exsIndex], helperUtils.exerciseClass[exsIndex], null, null, ecsuperset);

                    //update the exerciseListView in Main Act.
                    if (MainWorkouts.mcwl != null){ MainWorkouts.mcwl.notifyDataSetChanged();}

                    //save the map to file
                    helperUtils.saveWorkoutsMapToFile(context);

                    // FIREBASE analytics - Event - exercise add to workout
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Incline Barbell Bench Press", sets.size(), ecreps, ecweights, ecsuperset);

                    //close the current dialog
                    exerciseToworkoutDialog.dismiss();
                    // The confirmation is shown after the map has been written to file and the
                    // dialog dismissed.
                    helperUtils.showCustomMessage(context, "Added To Workout!");

                }else{
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                }

            }
        });

        //when user clicks the Add set button
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //add one value to each list of sets, reps and weights
                sets.add("#"); reps.add(0); weight.add(0f);
                // Notifying the adapter redraws the list with the new blank row appended.
                editExerciseListAdapter.notifyDataSetChanged();

                // Hides the soft keyboard after adding a row. Any exception from the service
                // lookup or the call is ignored, so the row is still added.
                try {
                    InputMethodManager inputManager = (InputMethodManager)
                            v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e){
                    //do nothing
                }

            }
        });

        //supersetchecbox listener
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box reveals the superset field and focuses it. Unchecking hides it
                // and clears its text, so a stale name is not saved later.
                if (b){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        //close Dialog two
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseToworkoutDialog.dismiss();
            }
        });



    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout depends on the pro flag; the free layout must contain the upgrade1, upgrade2
        // and adViewParentLayout views used further down.
        super.onCreate(savedInstanceState);

        // The later findViewById calls assume both layouts share the tab, graph and history view
        // ids.
        if (helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button)findViewById(R.id.infoBtn);
        final Button graphBtn = (Button)findViewById(R.id.graphBtn);
        final Button historyBtn = (Button)findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout)findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout)findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout)findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView)findViewById(R.id.historyTV);

        final LineChart oneRMGraph = (LineChart)findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart)findViewById(R.id.volumeGraph);


        // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ TAB LAYOUTS +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        // ++++++++++++++++++++++++++++++++++++++++++++++++++ Graph TAB ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        //[1] 1 Repetition maximum graph.
        oneRMGraph.setTouchEnabled(true);

        //configure looks of the graph
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        //configure xAxis
        h_2 xAxis = oneRMGraph.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // The x values are hours since the epoch, produced by the parsing loop below, so the
        // formatter turns them back into milliseconds before formatting. For example, a value of
        // 24 becomes 86,400,000 ms and is shown as a day and month in the default time zone.
        xAxis.O(new o1.d_2(){
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());

                //we need to convert hours to milliseconds
                long millis = TimeUnit.HOURS.toMillis((long) value);
                // The float is cast to long first, so any fraction of an hour is dropped.
                Date date = new Date(millis);

                return simpleDateFormat.format(date);
            }
        });

        // Configure y axis.
        i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        // The volume chart below gets the same x and left-axis setup as the one-rep-max chart;
        // only the data fed to it differs.
        oneRMGraph.getAxisRight().g(false);


        //[2] Volume graph
        volumeGraph.setTouchEnabled(true);

        //configure looks of the graph
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        //configure xAxis
        h_2 xAxisVolume = volumeGraph.getXAxis();
        xAxisVolume.N(3f);
        xAxisVolume.M(3f);
        xAxisVolume.S(h_2.a_2.BOTTOM);
        xAxisVolume.i(10f);
        xAxisVolume.G(true);
        xAxisVolume.H(false);
        xAxisVolume.h(Color.rgb(155, 92, 156));
        xAxisVolume.F(true);
        // Same hours-to-date formatter as the one-rep-max chart, so both charts label their days
        // identically.
        xAxisVolume.O(new o1.d_2(){
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());

                //we need to convert hours to milliseconds
                long millis = TimeUnit.HOURS.toMillis((long) value);
                Date date = new Date(millis);

                return simpleDateFormat.format(date);
            }
        });

        // Configure y axis.
        i_2 leftAxisVolume = volumeGraph.getAxisLeft();
        leftAxisVolume.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVolume.H(true);
        leftAxisVolume.J(true);
        leftAxisVolume.E(0f);
        leftAxisVolume.j(0f);
        leftAxisVolume.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);


        // Collect data to feed into the graphs
        final ArrayList<j_2> oneRmv = new ArrayList<>();
        final ArrayList<j_2> volumev = new ArrayList<>();
        // Stored history for this exercise, keyed by its title: entries "timestamp:reps:weight"
        // joined by ";". "n/a" is returned when nothing has been stored.
        String strdata = helperUtils.getStringSharedPref("Incline Barbell Bench Press", "n/a");


        //CHECK if user is pro and if not display to them an upgrade graph
        if (!helperUtils.isPro){
            // These buttons exist only in the free layout, and both open the upgrade screen.
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);

            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent i = new Intent(v.getContext(), BuyPro.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }
            });

            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);

            // Blanking the data makes the parsing block below skip, so free users get hidden
            // charts with no points.
            strdata = "";
        }


        //if SP has reasonable data, we will proceed to process data
        if (!(strdata.equals("n/a") | strdata.equals(""))){

            // Each entry is split on ":" into the timestamp in milliseconds, the reps and the
            // weight, in that order; the parse calls expect all three fields in each entry.
            String[] template = strdata.split(";");

            for (String s:template){
                String[] eachs = s.split(":");
                // The raw timestamp string is also the key into MainWorkouts.overAllWFloat, which
                // records the unit the set was logged in.
                Long datetime = Long.valueOf(eachs[0]);
                int reps = Integer.valueOf(eachs[1]);
                Float weight = Float.valueOf(eachs[2]);

                //need to grab the metric value of the workout data weight/reps
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(eachs[0]);
                //we need to convert every value to metric (kg) when parsing the strings and saving them to array lists of floats and longs
                if (odwf != null){
                    // A set logged in pounds is converted to kilograms by dividing by
                    // helperUtils.metricConversion, so every set is combined in the same unit.
                    if (!odwf.getMetric()){
                        weight = weight/helperUtils.metricConversion;
                    }
                } else {
                    // With no stored record for this timestamp, the user's current unit setting is
                    // taken as the unit the set was logged in.
                    if (!helperUtils.isMetric){
                        weight = weight/helperUtils.metricConversion;
                    }
                }

                // Estimated one-rep max: weight × (1 + reps/30) for more than one rep, the weight
                // itself for a single rep, and 0 when reps is 0. For example, 100 kg × 10 reps
                // gives 100 × 1.333 ≈ 133.3 kg. The float cast keeps 10/30 from becoming integer
                // 0.
                Float onerepmax = 0f;
                // reps is parsed as an int, so the cast on the next line is what keeps the
                // division fractional.
                if (reps > 1){
                    onerepmax = weight * (1+ ((float)reps/30));
                } else if (reps == 1){
                    onerepmax = weight;
                }

                //if user is using pounds to display in the graph. if not, the graph will show as kg
                if (!helperUtils.isMetric){
                    // Converts back only for display, after all values have been computed in
                    // kilograms.
                    onerepmax = onerepmax * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                //move the time to the end of that day
                Calendar cal = Calendar.getInstance();
                // Every set from one calendar day gets the same 22:59:59.999 local time, so all
                // sets from one day map to one x value.
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(datetime));
                cal.set(Calendar.HOUR_OF_DAY, 22); cal.set(Calendar.MINUTE, 59); cal.set(Calendar.SECOND, 59); cal.set(Calendar.MILLISECOND, 999);

                // Whole hours since the epoch; integer division drops the 59 minutes, so the point
                // sits at 22:00 local time of that day.
                long julianHoursSinceEpoch = cal.getTimeInMillis()/1000/60/60;

                // Entries are compared only with the last point, so merging by day relies on the
                // stored entries being in time order.
                int size = oneRmv.size();
                if (oneRmv.size() == 0){
                    oneRmv.add(new j_2(julianHoursSinceEpoch, onerepmax));
                    volumev.add(new j_2(julianHoursSinceEpoch, (weight * reps)));
                } else {
                    //1 check to see last recorded 1RM is not at the same day
                    SimpleDateFormat sdf = new SimpleDateFormat ("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Same-day test: both hour values are turned back into milliseconds and
                    // formatted as yyyyMMdd in the default zone. A match folds the set into the
                    // last points: the day keeps the larger one-rep-max estimate, and volume adds
                    // weight × reps. For example, sets of 60×10 and 70×8 on one day give a volume
                    // of 600 + 560 = 1160.
                    if (sdf.format(new Date(julianHoursSinceEpoch*60*60*1000)).equals(sdf.format(new Date((long) oneRmv.get(size - 1).f()*60*60*1000)))){
                        //in this case we only want to collect the max 1RM for the day
                        if (oneRmv.get(size - 1).c() < onerepmax){
                            oneRmv.get(size - 1).e(onerepmax);
                        }
                        volumev.get(size - 1).e(volumev.get(size - 1).c() + (weight * reps));

                    } else {
                        // A new day starts a new point in both lists, so oneRmv and volumev always
                        // have the same size and index i refers to the same day in each.
                        oneRmv.add(new j_2(julianHoursSinceEpoch, onerepmax));
                        volumev.add(new j_2(julianHoursSinceEpoch, (weight * reps)));
                    }
                }

            }


            //code that always assumes we have some data
            if (oneRmv.size() == 1){

                //if we only have one set of data, set the zoom in of x axis to 1 day to make it look nicer
                xAxis.L(1, true);
                // With a single day of data only one x label is requested, since there is nothing
                // to space across.
                xAxis.I(24f);

                xAxisVolume.L(1, true);
                xAxisVolume.I(24f);

            } else {

                //give the graph an approximate zoom in value
                xAxis.I(24f);

                xAxisVolume.I(24f);

            }

            //set the maxy and miny
            int ds1size = oneRmv.size();
            // Starts the running min and max from the first point; this block runs only when at
            // least one entry was parsed, so index 0 exists.
            float mindsY1 = oneRmv.get(0).c();
            float maxdsY1 = oneRmv.get(0).c();

            float mindsY2 = volumev.get(0).c();
            float maxdsY2 = volumev.get(0).c();

            for (int i = 0; i < ds1size; i++){
                if (oneRmv.get(i).c() < mindsY1){
                    mindsY1 = oneRmv.get(i).c();
                }
                if (oneRmv.get(i).c() > maxdsY1){
                    maxdsY1 = oneRmv.get(i).c();
                }

                if (volumev.get(i).c() < mindsY2){
                    mindsY2 = volumev.get(i).c();
                }
                if (volumev.get(i).c() > maxdsY2){
                    maxdsY2 = volumev.get(i).c();
                }
            }

            // With more than one day, a narrow range gets a raised lower bound. For example, a min
            // of 80 and a max of 100 give d1 = 20 and 20/100 = 0.2 < 0.3, so the bound becomes 80
            // − 10 = 70. A negative result is clamped to 0.
            if (ds1size != 1){
                float d1 = maxdsY1 - mindsY1;
                float d2 = maxdsY2 - mindsY2;

                // The range is measured relative to the maximum, so it compares proportions rather
                // than absolute weights.
                if ((d1)/maxdsY1 < 0.3){
                    float spread = mindsY1 - (0.5f * d1);
                    if (spread < 0){
                        leftAxis.G = 0f;
                    } else {
                        leftAxis.G = spread;
                    }
                }

                // Same rule for the volume chart, using its own min and max.
                if ((d2)/maxdsY2 < 0.3){
                    float spread = mindsY2 - (0.5f * d2);
                    if (spread < 0){
                        leftAxisVolume.G = 0f;
                    } else {
                        leftAxisVolume.G = spread;
                    }
                }

            }


            // create a data set and give it a type
            l_2 set1 = new l_2(oneRmv, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
            // The legend label includes the unit, matching the conversion applied above for
            // non-metric users.
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 set2 = new l_2(volumev, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            //fill settings
            set1.H0(true);
            set1.Q0(true);

            set2.H0(true);
            set2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));


            // Each chart gets its own data object built from one data set; the visible-value count
            // limits how many points are labelled at once.
            k_2 data = new k_2(set1);
            oneRMGraph.setData(data);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 data2 = new k_2(set2);
            volumeGraph.setData(data2);
            volumeGraph.setMaxVisibleValueCount(10);

            // Invalidating makes the charts redraw with the new data and axis settings.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();

        }

        //======================================= On button click listeners =========================================
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab button shows its own layout, hides the other two, and marks itself with
                // the darker blue while resetting the others to the light blue.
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




        //update the value in the TOP tv - history tab - radio format
        final String strdatah = helperUtils.getStringSharedPref("Incline Barbell Bench Press", "n/a");
        // Read again from the same key; unlike strdata above, this copy is not blanked for free
        // users, so the history tab is filled for everyone.
        String appendingstr = "";
        // Both "n/a" (never stored) and "" count as no history, and a centred placeholder message
        // is shown instead.
        if (strdatah.equals("n/a") | strdatah.equals("")){
            //no data for exercise
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            appendingstr = "<br /><br /><b>Exercise not completed.</b>"+"<br /><small>Come back when you've performed this exercise</small>.";

        } else {

            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // code that always assumes user has completed this exercise
            String[] template = strdatah.split(";");
            // Reversed copy, so the newest entry comes first and the list is walked from newest to
            // oldest.
            String[] newtemplate = new String[template.length];
            for (int i = 0; i< template.length; i++){
                newtemplate[i] = template[(template.length - 1) - i];
            }

            // curdate starts at the newest timestamp, so the first entry matches it and its date
            // heading is not written a second time.
            String curdate = newtemplate[0].split(":")[0]; //set current date - initiates on last exercise date-
            appendingstr = "&nbsp;&nbsp;&nbsp;&nbsp;"+"<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(curdate))+"</u></b></big>"+"<br /><br />"; //setting the last exercise to orginate date

            //an arraylist with individual set strings, used to catch ensure  our sets are displayed in the correct order
            ArrayList<String> tmpindexloop = new ArrayList<>();

            //code that displays 120 previous results
            int count = 0; int breaknumber = 120;
            for (String ns:newtemplate){
                //count to ensure a max of 120 results
                if (count < breaknumber){

                    // Fields are timestamp, reps and weight, as in the chart parsing above.
                    String[] eachs = ns.split(":");

                    //check if the date of the set is the same current date, if it is, add string build with ops
                    //if it is not go to else condition and change the date var to the next date. add the date text to our string builder.

                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(eachs[0]);
                    // The unit label comes from the unit the set was logged in when known,
                    // otherwise from the user's current setting; weights here are shown as stored
                    // and are not converted.
                    String unit = "";
                    if (odwf != null){
                        if (odwf.getMetric()){
                            unit = "kg";
                        } else {
                            unit = "lb";
                        }
                    } else {
                        unit = helperUtils.getWeightUnit();
                    }


                    // Entries are grouped by their readable date text, so two timestamps from the
                    // same day fall under one heading.
                    String templatedate = helperUtils.formatDateTimeReadable(Long.valueOf(eachs[0]));
                    // While the date is unchanged, the row is buffered in tmpindexloop. Rows
                    // arrive newest-first, and the buffer is emitted in reverse later, so each day
                    // lists its sets oldest-first.
                    if (helperUtils.formatDateTimeReadable(Long.valueOf(curdate)).equals(templatedate)){

                        //build the string in the correct order
                        tmpindexloop.add("<big>"+eachs[1]+"</big>"+" x "+"<big>"+helperUtils.round3toString(Double.valueOf(eachs[2]))+"</big>"+" <small>"+unit+"</small><br />");

                        curdate = eachs[0];
                        count ++;

                    } else {
                        //the date has changed because we can tell from what the template value was

                        //add the data in tmpindexloop to our appending string in opposite order
                        int icount = 1; //index counter
                        // Flushes the previous day: walks the buffer backwards and numbers its
                        // sets from 1. For example, a buffer of [set C, set B, set A] is written
                        // as Set 1 A, Set 2 B, Set 3 C.
                        for (int i = 0; i< tmpindexloop.size(); i++){
                            // i >= 9 is the same as icount >= 10, so R.string.tab1 is used for
                            // two-digit set numbers and R.string.tab2 for one-digit ones.
                            if (i >= 9){
                                appendingstr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"Set "+icount+this.getString(R.string.tab1)+ tmpindexloop.get(tmpindexloop.size() - 1 - i);
                                icount++;
                            } else {
                                appendingstr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"Set "+icount+this.getString(R.string.tab2)+tmpindexloop.get(tmpindexloop.size() - 1 - i);
                                icount++;
                            }
                        }
                        // Clearing the buffer before the new day's first row is added keeps the
                        // days from mixing.
                        tmpindexloop.clear();

                        // Writes the new day's heading, then starts its buffer with the current
                        // row.
                        appendingstr += "<br />"+"&nbsp;&nbsp;&nbsp;&nbsp;"+"<big><b>>&nbsp;&nbsp;<u>"+templatedate+"</u></b></big>"+"<br /><br />";

                        //add the initial string the correct way to the tmpstringindexloop
                        tmpindexloop.add("<big>"+eachs[1]+"</big>"+" x "+"<big>"+helperUtils.round3toString(Double.valueOf(eachs[2]))+"</big>"+" <small>"+unit+"</small><br />");

                        curdate = eachs[0];
                        count ++;
                    }

                } else {
                    break;
                }
            }

            //add final lines of string builder for last date
            //add the data in tmpindexloop to our appending string in opposite order
            int icount = 1; //index counter
            // The loop ends without flushing the last day it read, so its buffered rows are
            // written here with the same numbering and tab rules.
            for (int i = 0; i< tmpindexloop.size(); i++){
                if (i >= 9){
                    appendingstr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"Set "+icount+this.getString(R.string.tab1)+tmpindexloop.get(tmpindexloop.size() - 1 - i);
                    icount++;
                } else {
                    appendingstr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"Set "+icount+this.getString(R.string.tab2)+tmpindexloop.get(tmpindexloop.size() - 1 - i);
                    icount++;
                }
            }
            tmpindexloop.clear();

            // Only the first 120 entries are shown, counting each set separately; a note is added
            // when more are stored. For example, 150 stored sets show the newest 120.
            if (newtemplate.length > breaknumber) {
                appendingstr += "<br />" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + breaknumber + " results)<br />";
            }
        }

        // The history is built as HTML markup, such as &nbsp; indents and <big> and <u> tags, and
        // is rendered by Html.fromHtml.
        historyTV.setText(Html.fromHtml(appendingstr)); // appending string builder - last


        final ImageView backarrowIV = (ImageView) findViewById(R.id.backArrowIV);
        backarrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow behaves like the system back button.
                woinclinebarbellbenchpress.this.onBackPressed();
            }
        });

        GifTextView droidonroidsgif = (GifTextView)findViewById(R.id.droidonroidsgif);
        // The field, not the local view of the same name, supplies the drawable id here.
        droidonroidsgif.setBackgroundResource(this.droidonroidsgif);

        final ImageView diffiicon = (ImageView) findViewById(R.id.diffiicon);
        final TextView insdetails = (TextView) findViewById(R.id.insdetails);
        final TextView adddetails = (TextView) findViewById(R.id.adddetails);
        final TextView mainname = (TextView) findViewById(R.id.mainname);
        final TextView primuscles = (TextView) findViewById(R.id.primuscles);
        final TextView secmuscles = (TextView) findViewById(R.id.secmuscles);

        final ImageView relbut1 = (ImageView) findViewById(R.id.relbutone);
        // Related exercises: each thumbnail opens its exercise screen. CLEAR_TOP with SINGLE_TOP
        // reuses an existing instance of that screen in the task instead of stacking a new one.
        relbut1.setBackgroundResource(R.drawable.subchestdeclinedumbellflyes);
        relbut1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent(v.getContext(), wodeclinedumbbellflyes.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        final TextView reltextone = (TextView)findViewById(R.id.reltextone);
        reltextone.setText("Decline Dumbbell Flyes");

        final ImageView relbut2 = (ImageView) findViewById(R.id.relbuttwo);
        relbut2.setBackgroundResource(R.drawable.subchestdumbellbenchpress);
        relbut2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent(v.getContext(), wodumbellbenchpress.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView reltextwo = (TextView)findViewById(R.id.reltexttwo);
        reltextwo.setText("Dumbbell Bench Press");

        //update the main string values
        insdetails.setText(this.insdetails);
        // Fills the info tab from the constant fields; the local TextViews have the same names as
        // those fields, so the fields are read through this.
        adddetails.setText(this.adddetails);
        mainname.setText(this.mainname);
        primuscles.setText(this.primuscles);
        secmuscles.setText(this.secmuscles);
        diffiicon.setImageResource(this.diffiicon);

        // Must run before the add button can be clicked, because the dialog's adapters read this
        // field.
        context = this;

        //plus button opens the add-to-workout dialog, which checks the free exercise limit
        ImageView addtowobtn = (ImageView)findViewById(R.id.addtowobtn);
        // v.getContext() is the activity here, so the dialog is attached to this screen.
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show the exercise to workout dialog
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });


    }

    @Override
    protected void onPostResume(){
        super.onPostResume();
        // Reset on every resume so the shared main menu shows the state used by exercise detail
        // screens.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Ads are placed only for free users, in the container that exists in the free layout.
        if (!helperUtils.isPro){
            LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode)this.getApplication()).placeAd(adViewParentLayout);
        }
    }
}
