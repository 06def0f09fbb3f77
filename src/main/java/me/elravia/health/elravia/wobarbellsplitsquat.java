/*
 * Shows one exercise screen with three switchable panels (instructions, charts and past sets) and
 * a dialog that adds the exercise to one of the user's custom workouts. onCreate reads the
 * exercise's history from shared preferences, keyed by the exercise name, as ";"-separated
 * "millis:reps:weight" entries. It parses that history once into per-day chart points, for pro
 * users only, and again into an HTML list with the newest day first. The add dialog reads and
 * changes the shared MainWorkouts.workoutsMap, writes it to file through helperUtils, and
 * refreshes MainWorkouts.mcwl when that is set. onPostResume rebuilds the main menu and, for free
 * users, places an ad.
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
import android.widget.ListAdapter;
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
 * Most screen state lives in locals captured by listeners. The fields hold the exercise's fixed
 * text and resources, plus the workout choice and set adapter that link the two stages of the add
 * dialog.
 */
public class wobarbellsplitsquat extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Used both as the displayed title and as the shared-preference key for this exercise's set
     * history, so changing the string makes the screen read a different history entry.
     */
    private final String mainname = "Barbell Split Squat";
    private final String primuscles = "Quads, Glutes, Hamstrings";
    private final String secmuscles = "Lower Back";
    private final String insdetails = "1. Stand 2 or 3 feet from the bench with your back facing the bench. Have the barbell resting on the base of your neck.\n\n" +
            "2. Move one foot back so that your toe is resting on the flat bench. Your other foot should be stationary in front of you.\n\n" +
            "3. Slowly lower your leg until your thigh is parallel to the floor as you exhale.\n\n" +
            "4. Elevate your leg back to the starting position as you exhale and contract through your quads.\n\n" +
            "5. Repeat for the required number of repetitions.";
    /**
     * Shown in the info panel below the numbered instructions.
     */
    private final String adddetails =   "Your feet should be shoulder width apart from each other.\n\n" +
            "Have your back straight and chest out while performing this movement.";
    /**
     * Difficulty image shown in the info panel.
     */
    private final int diffiicon = R.drawable.mediumdif;
    /**
     * Animated exercise image, set as a background both in the info panel and in the dialog's set
     * editor.
     */
    private final int droidonroidsgif= R.drawable.subglutesbarbellsplitsquatgif;

    /**
     * Set when a custom workout is picked in the dialog and read later by the save handler to look
     * the workout up in MainWorkouts.workoutsMap; it holds the full map key, including any
     * ".custom" suffix.
     */
    private String woname;
    /**
     * Created anew on each workout pick over the dialog's three set lists. The add-set handler
     * notifies it after appending, and that button only becomes reachable after a pick because it
     * sits in the second dialog view.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Assigned to this activity near the end of onCreate. The dialog passes it to both list
     * adapters, and the dialog can only be opened from the add button, which is wired after that
     * assignment.
     */
    private Activity context;

    /**
     * Builds a two-stage dialog: first a list of custom workouts, then, after one is picked, a set
     * editor shown by swapping the dialog's content view to edittextview. Three parallel lists
     * hold one row per set (label, reps, weight) and are shared by the adapter, the add-set
     * handler and the save handler.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        final View workoutnameView = layoutInflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // The no-title feature is requested before setContentView, because Android refuses window
        // feature requests once content has been set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(workoutnameView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        //exercise to workout code below
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty equals "Custom" can receive exercises; the list keeps
        // their map keys in the map's iteration order.
        for (String name : MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(name).getDifficulty().equals("Custom")){
                mycworkoutlist.add(name);
            }
        }
        final Button closeBtn = workoutnameView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelper = workoutnameView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView myWorkoutsListView = workoutnameView.findViewById(R.id.exercisetowolistv);

        // This name is stored in the workout entry and sent with the analytics event on save.
        final String[] exercisename  =  {"Barbell Split Squat"};

        View edittextview = layoutInflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = edittextview.findViewById(R.id.editExerciseWeightDisplayTv); //reps weight
        // Column header for weights, with the current unit suffix taken from helperUtils.
        final String editExerciseWeightDisplayString = "Weight "+ helperUtils.getWeightUnitWithParenthesis();
        editExerciseWeightDisplayTv.setText(editExerciseWeightDisplayString);

        final ArrayList<String> editExerciseNumbers = new ArrayList<>();
        final ArrayList<Integer> editExerciseReps = new ArrayList<>();
        final ArrayList<Float> editExerciseWeight = new ArrayList<>();

        // The editor starts with one empty set (label "#", 0 reps, 0 weight), so saving straight
        // away stores reps "0" and weights "0.0".
        editExerciseNumbers.add("#");
        editExerciseReps.add(0);
        editExerciseWeight.add(0f);

        final TextView workoutnametextview = edittextview.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = edittextview.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = edittextview.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = edittextview.findViewById(R.id.exercisetowoListView);
        final Button cancelEditExerciseBtn = edittextview.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetToExerciseBtn = edittextview.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = edittextview.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcheckbox = edittextview.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = edittextview.findViewById(R.id.supersetEditText);

        // The adapter is built from the context field rather than ctx; both refer to this screen
        // once onCreate has finished.
        ListAdapter listAdapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        myWorkoutsListView.setAdapter(listAdapter);
        // The helper text appears only when the user has no custom workouts to pick from.
        if (mycworkoutlist.isEmpty()){
            exerciseToWoHelper.setVisibility(View.VISIBLE);
        }else{
            exerciseToWoHelper.setVisibility(View.INVISIBLE);
        }
        myWorkoutsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The position indexes mycworkoutlist because the adapter was built on that same
                // list.
                woname = mycworkoutlist.get(position);

                //free version control, max of 12 exercises per custom workout, checked when a workout is picked
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>=12){
                    String title = "Upgrade To Pro.";
                    String message = "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n";
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),title,message);
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                }else{
                    // The ".custom" suffix is stripped for display only; woname keeps the raw key.
                    workoutnametextview.setText((mycworkoutlist.get(position)).replace(".custom",""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    // Binds the three set lists captured above, together with the picked workout
                    // key.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editExerciseNumbers,
                            editExerciseReps, editExerciseWeight);

                    exercisetowoListView.setAdapter(editExerciseListAdapter);

                    // Replaces the workout list with the set editor inside the same dialog, so
                    // closing or cancelling either stage dismisses the whole dialog.
                    dialog.setContentView(edittextview);
                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lists start with one row and this file only ever adds rows, so this branch
                // depends on rows being removed outside these handlers.
                if (editExerciseNumbers.size() == 0){
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }else{
                    // Joins reps and weights with ";" and strips the trailing separator. For
                    // example, reps [8, 10] and weights [20.0, 22.5] give "8;10" and "20.0;22.5".
                    // The substring calls rely on each list holding at least one entry.
                    String repsString = "";
                    String weightString = "";
                    for (int i=0; i<editExerciseReps.size(); i++){
                        repsString = repsString + editExerciseReps.get(i) + ";";
                    }

                    final String repstring = repsString.substring(0, repsString.length() - 1);
                    for (int i=0; i<editExerciseWeight.size(); i++){
                        weightString = weightString + editExerciseWeight.get(i) + ";";
                    }
                    String weightstring = weightString.substring(0, weightString.length() - 1);

                    // Superset text is stored only when the box is checked, otherwise null; when
                    // checked, the text is taken as typed and may be empty.
                    String supersetInfo = null;
                    if(supersetcheckbox.isChecked()){
                        supersetInfo = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's index in helperUtils.maintitle so the matching entries
                    // of imgid and exerciseClass are stored with it; with no match the index stays
                    // 0.
                    int exercisepic = 0;
                    for (int m=0;m<helperUtils.maintitle.length;m++){
                        if(helperUtils.maintitle[m].equals("Barbell Split Squat")){
                            exercisepic = m;
                            break;
                        }
                    }

                    // The set count comes from editExerciseNumbers while reps and weights come
                    // from the other two lists, so the three lists must stay the same length.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(exercisename[0], editExerciseNumbers.size(), repstring, weightstring, helperUtils.imgid[exercisepic],
                            helperUtils.exerciseClass[exercisepic],null, null, supersetInfo);
                    // Refreshes the workouts list adapter only when it has been set.
                    if (MainWorkouts.mcwl!=null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // Persists the whole map after the in-memory change; then the event is logged,
                    // the dialog closes and a confirmation is shown.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, exercisename[0], editExerciseNumbers.size(), repstring, weightstring, supersetInfo);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                }
            }
        });
        addSetToExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends one empty set to all three lists together, keeping their lengths equal,
                // before the adapter redraws.
                editExerciseNumbers.add("#");
                editExerciseReps.add(0);
                editExerciseWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hiding the keyboard is best effort: any exception, such as a missing input
                // service, is swallowed so the new row still appears.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch (Exception ignored){}
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking reveals the superset field and focuses it. Unchecking hides it and
                // clears its text, so checking again starts empty.
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });
        cancelEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pro and free layouts differ: the free one must contain upgrade1, upgrade2 and
        // adViewParentLayout, because those views are looked up only when the user is not pro.
        if (helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        Button infobtn = findViewById(R.id.infoBtn);
        Button graphbtn = findViewById(R.id.graphBtn);
        Button historybtn = findViewById(R.id.historyBtn);

        final LinearLayout graphslayout = findViewById(R.id.graphsLayout);
        final LinearLayout historylayout = findViewById(R.id.historyLayout);
        final LinearLayout infolayout = findViewById(R.id.infoLayout);

        TextView historytextview = findViewById(R.id.historyTV);

        //graph code
        LineChart oneReptMaxGraph = findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = findViewById(R.id.volumeGraph);

        //graph settings
        volumeGraph.setTouchEnabled(true);
        oneReptMaxGraph.setTouchEnabled(true);

        volumeGraph.getDescription().g(false);
        oneReptMaxGraph.getDescription().g(false);

        // This red message shows whenever no data is set on a chart, which happens for free users
        // and when there is no history.
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneReptMaxGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        oneReptMaxGraph.setNoDataTextColor(Color.RED);

        volumeGraph.setHighlightPerDragEnabled(true);
        oneReptMaxGraph.setHighlightPerDragEnabled(true);

        //x axis volume graph
        h_2 volumeXAxis = volumeGraph.getXAxis();
        volumeXAxis.N(3.0f);
        volumeXAxis.M(3.0f);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);

        volumeXAxis.h(Color.rgb(155,92,156));//grid color x

        volumeXAxis.F(true);
        //set up time as label instead of floats
        volumeXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                long millis = TimeUnit.HOURS.toMillis((long) value);
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(millis));
            }
        });

        //x axis oneReptMaxGraph graph
        h_2 oneReptMaxXAxis = oneReptMaxGraph.getXAxis();
        oneReptMaxXAxis.N(3f);
        oneReptMaxXAxis.M(3f);
        oneReptMaxXAxis.S(h_2.a_2.BOTTOM);
        oneReptMaxXAxis.i(10f);
        oneReptMaxXAxis.G(true);
        oneReptMaxXAxis.H(false);

        oneReptMaxXAxis.h(Color.rgb(155,92,156)); //grid color x

        oneReptMaxXAxis.F(true);
        // Same hour-based formatter as the volume chart; both must match the hour values built
        // from history below.
        oneReptMaxXAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                long millis = TimeUnit.HOURS.toMillis((long)value);
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(millis));
            }
        });

        i_2 volumeyAxisLeft = volumeGraph.getAxisLeft();
        volumeyAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        volumeyAxisLeft.H(true);
        volumeyAxisLeft.J(true);
        volumeyAxisLeft.E(0f); //no negative values on y axis
        volumeyAxisLeft.j(0f);
        //grid color volume
        volumeyAxisLeft.h(Color.rgb(155,92,116));

        volumeGraph.getAxisRight().g(false);

        //y axis oneReptMaxGraph graph
        i_2 oneptMaxAxisLeft = oneReptMaxGraph.getAxisLeft();
        oneptMaxAxisLeft.e0(i_2.b_2.OUTSIDE_CHART);
        oneptMaxAxisLeft.H(true);
        oneptMaxAxisLeft.J(true);
        oneptMaxAxisLeft.E(0f); //no negative values on y axis
        oneptMaxAxisLeft.j(0f);
        //grid color one rep max
        oneptMaxAxisLeft.h(Color.rgb(155,92,116));

        oneReptMaxGraph.getAxisRight().g(false);

        ArrayList<j_2> estonexrmgraphdata = new ArrayList<>();
        ArrayList<j_2> volumegraphdata = new ArrayList<>();

        // Stored history is "millis:reps:weight" entries joined by ";", and "n/a" is returned when
        // the key is missing.
        String historysetsstringHistory = helperUtils.getStringSharedPref(mainname,"n/a");

        //graphs are only shown in the pro version
        if (!helperUtils.isPro){
            String messageForChart = "";
            Button buyProBtn = findViewById(R.id.upgrade1);
            Button buyProBtn2 = findViewById(R.id.upgrade2);
            buyProBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing BuyPro in the back stack
                    // forward instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            buyProBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneReptMaxGraph.setVisibility(View.INVISIBLE);
            historysetsstringHistory = messageForChart;
        }

        // Both the missing-key marker and the free-mode empty string skip chart building.
        boolean historyisempty = historysetsstringHistory.equals("n/a") | historysetsstringHistory.equals("");
        if (!historyisempty) {
            String[] hisassplit = historysetsstringHistory.split(";");

            // Entries are processed in stored order. Merging below only compares a point with the
            // last one, so same-day sets are combined only when they are adjacent in the string.
            for (String aHisassplit : hisassplit) {
                String[] sets = aHisassplit.split(":");
                Long timeinhoursLastTime = Long.valueOf(sets[0]);
                int repstep = Integer.valueOf(sets[1]);
                Float weight = Float.valueOf(sets[2]);
                // The record for the entry's time is looked up by the raw millisecond string
                // exactly as stored.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(sets[0]);
                // isMetricAtTime ends up true when the entry's record has getMetric false or, with
                // no record, when the current setting is not metric. Those weights are divided by
                // metricConversion, so every entry is in the unit that getMetric true marks
                // (labelled kg in the history list).
                boolean isMetricAtTime = false;
                if (overallDataWFloat!=null){
                    if (!overallDataWFloat.getMetric()){
                        isMetricAtTime = true;
                    }
                }else{
                    if (!helperUtils.isMetric){
                        isMetricAtTime = true;
                    }
                }
                if (isMetricAtTime){
                    weight = weight/helperUtils.metricConversion;
                }
                // The estimated one-rep max is weight × (1 + reps/30); for example, 100 × 10 reps
                // gives 100 × 1.333 ≈ 133.3. A single rep counts as its weight, and zero or
                // negative reps leave 0.
                Float oneRMV = 0f;
                if (repstep>1){
                    float fraction = (float) repstep / 30;
                    oneRMV = (weight * (fraction+1)); //one rep max estimate
                }else if(repstep==1){
                    oneRMV= weight;
                }
                //convert to the currently selected unit
                if (!helperUtils.isMetric){
                    // Both the estimate and the set weight are scaled, so the volume below is also
                    // in the current unit.
                    float oneRMEst = oneRMV;
                    oneRMV = oneRMEst * helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;

                }
                Long hoursSince1970Gregorian;
                hoursSince1970Gregorian = TimeUnit.MILLISECONDS.toHours(timeinhoursLastTime);
                // Moves the timestamp to 22:59:59.999 on its local day and then integer-divides to
                // hours since the epoch, so every set from one local day gets the same x value.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timeinhoursLastTime));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                //set to reference data hours setup
                hoursSince1970Gregorian = (calendar.getTimeInMillis()/1000/60/60);

                // The first entry always starts a point; later entries either update the last
                // point or start a new one.
                int lastItemPosition = estonexrmgraphdata.size();
                if (estonexrmgraphdata.size()==0){
                    estonexrmgraphdata.add(new j_2(hoursSince1970Gregorian, oneRMV));
                    volumegraphdata.add(new j_2(hoursSince1970Gregorian, weight * repstep));
                }else{

                    // Formats the new hour value and the value read from the last point with f()
                    // (each × 3,600,000 ms) as yyyyMMdd in the local zone; equal strings mean the
                    // same day.
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
                    sdf2.setTimeZone(TimeZone.getDefault());
                    //now check difference in days here
                    String newDate = sdf2.format(new Date(hoursSince1970Gregorian*60*60*1000));
                    String lastDate = sdf2.format(new Date((long)estonexrmgraphdata.get(lastItemPosition-1).f()*60*60*1000));

                    // A same-day set updates the last point instead of adding one. For example,
                    // with sets 100 × 10 and then 100 × 8 on one day, the estimates 133.3 and
                    // 126.7 are compared and the volumes 1,000 and 800 are summed to 1,800.
                    if (newDate.equals(lastDate)){
                        //then get one rep max larger of the two
                        if (estonexrmgraphdata.get(lastItemPosition-1).c()<oneRMV){
                            estonexrmgraphdata.get(lastItemPosition-1).e(oneRMV);
                        }
                        //add the volumes of the same day together
                        volumegraphdata.get(lastItemPosition-1).e(volumegraphdata.get(lastItemPosition-1).c()+(weight*repstep));
                    }else{
                        estonexrmgraphdata.add(new j_2(hoursSince1970Gregorian, oneRMV));
                        volumegraphdata.add(new j_2(hoursSince1970Gregorian, weight * repstep));
                    }
                }
            }
            if (estonexrmgraphdata.size()==1){
                oneReptMaxXAxis.L(1,true);
                oneReptMaxXAxis.I(24f);
                volumeXAxis.L(1,true);
                volumeXAxis.I(24f);

            }else{
                oneReptMaxXAxis.I(24f);
                volumeXAxis.I(24f);

            }
            // Min and max start from the first point. The lists are non-empty here because the
            // history string was non-empty and every entry adds or updates a point.
            int sizeofarray = estonexrmgraphdata.size();
            //get lowest first estimated 1rep value
            float lowest1RepValue, greatest1RepValue, lowestVolValue, greatestVolValue;

            lowest1RepValue = estonexrmgraphdata.get(0).c();
            greatest1RepValue =estonexrmgraphdata.get(0).c();
            lowestVolValue= volumegraphdata.get(0).c();
            greatestVolValue = volumegraphdata.get(0).c();

            //find lowest and greatest values for both graphs
            for (int i = 0;i<sizeofarray;i++){
                if (estonexrmgraphdata.get(i).c()<lowest1RepValue){
                    lowest1RepValue=estonexrmgraphdata.get(i).c();
                }if (estonexrmgraphdata.get(i).c()>greatest1RepValue){
                    greatest1RepValue =estonexrmgraphdata.get(i).c();
                }if (volumegraphdata.get(i).c()<lowestVolValue){
                    lowestVolValue=volumegraphdata.get(i).c();
                }if (volumegraphdata.get(i).c()>greatestVolValue){
                    greatestVolValue= volumegraphdata.get(i).c();
                }
            }
            //when the values are close together, raise the axis minimum so the changes stay visible
            if (sizeofarray!=1){
                float onerepdif = greatest1RepValue-lowest1RepValue;
                float voldif = greatestVolValue-lowestVolValue;
                if ((onerepdif/greatest1RepValue)<0.3){
                    float min1Rep = lowest1RepValue-(0.5f)*onerepdif;
                    if (min1Rep<0){
                        oneptMaxAxisLeft.G=0;
                    }else{
                        oneptMaxAxisLeft.G=min1Rep;
                    }
                }
                if ((voldif/greatestVolValue)<0.3){
                    float minVol = lowestVolValue-(0.5f)*voldif;
                    if (minVol<0){
                        volumeyAxisLeft.G=0;
                    }else{
                        volumeyAxisLeft.G=minVol;
                    }
                }
            }
            // Dataset labels carry the current unit suffix, matching the conversion applied to the
            // values above.
            l_2 estonexrm = new l_2(estonexrmgraphdata, "Estimated one rep max "+ helperUtils.getWeightUnitWithParenthesis());
            estonexrm.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            estonexrm.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 volumeweight = new l_2(volumegraphdata, "Total weight lifted "+ helperUtils.getWeightUnitWithParenthesis());
            volumeweight.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeweight.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            estonexrm.H0(true);
            estonexrm.Q0(true);
            volumeweight.H0(true);
            volumeweight.Q0(true);

            estonexrm.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeweight.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Data is set only here, so the no-data text stays up in every other case; invalidate
            // forces both charts to redraw with the new data.
            oneReptMaxGraph.setData(new k_2(estonexrm));
            oneReptMaxGraph.setMaxVisibleValueCount(10);
            volumeGraph.setData(new k_2(volumeweight));
            volumeGraph.setMaxVisibleValueCount(10);
            oneReptMaxGraph.invalidate();
            volumeGraph.invalidate();
        }
        final LinearLayout graphslayoutfn = graphslayout;
        final LinearLayout historylayoutfn = historylayout;
        final LinearLayout infolayoutfn = infolayout;
        final Button infobtnfn = infobtn;
        final Button graphbtnfn = graphbtn;
        final Button historybtnfn = historybtn;

        // Each tab button shows its panel and hides the other two with GONE so they take no space,
        // then highlights itself and resets the other two buttons to the lighter color.
        infobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphslayoutfn.setVisibility(View.GONE);
                historylayoutfn.setVisibility(View.GONE);
                infolayoutfn.setVisibility(View.VISIBLE);
                infobtnfn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtnfn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtnfn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        graphbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphslayoutfn.setVisibility(View.VISIBLE);
                historylayoutfn.setVisibility(View.GONE);
                infolayoutfn.setVisibility(View.GONE);
                graphbtnfn.setBackgroundColor(Color.rgb(109, 175, 255));
                infobtnfn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtnfn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });

        historybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphslayoutfn.setVisibility(View.GONE);
                historylayoutfn.setVisibility(View.VISIBLE);
                infolayoutfn.setVisibility(View.GONE);
                historybtnfn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtnfn.setBackgroundColor(Color.rgb(173, 216, 230));
                infobtnfn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });



        //set up history textview
        String historyviewstring;
        // History is read again rather than reusing the chart string, because free mode blanked
        // that one; free users still get this list.
        String historysetstring = helperUtils.getStringSharedPref(mainname,"n/a");
        boolean historyisempty2 = historysetstring.equals("n/a") | historysetstring.equals("");

        if (historyisempty2) {
            historytextview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            historyviewstring = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {

            // Reverses the stored order so the newest entry comes first.
            historytextview.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            //go through history and add
            String[] hisassplit = historysetstring.split(";");

            //most recent first
            String[] newest_first_history = new String[hisassplit.length];
            for (int i = 0; i < hisassplit.length; i++) {
                newest_first_history[i] = hisassplit[hisassplit.length - 1 - i];
            }
            hisassplit = newest_first_history;

            // The first heading uses the newest entry's time. prevtime then tracks the previous
            // entry, so a new heading is emitted whenever formatDateTimeReadable returns a
            // different string.
            String prevtime = hisassplit[0].split(":")[0];
            historyviewstring = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prevtime)) + "</u></b></big><br /><br />";

            ArrayList<String> setsforthetime = new ArrayList<>();
            int whichset = 0;
            // Sets are collected newest first within a heading group and printed in reverse, so
            // Set 1 is the group's earliest set. For example, a group collected as [c, b, a]
            // prints a as Set 1, b as Set 2 and c as Set 3.
            for (int i = 0; i < hisassplit.length; i++) {
                String h = hisassplit[i];
                // Only entries while whichset is below 120 are rendered. The loop still walks
                // the rest of the array without adding them.
                if (whichset < 120) {
                    String[] splithistoryone = h.split(":");

                    // Each entry's unit label comes from its own record, falling back to the
                    // current unit; the weight is printed as stored, without conversion.
                    OverallDataWFloat overallDataWFloat1 = MainWorkouts.overAllWFloat.get(splithistoryone[0]);
                    String weightUnitAtTime = helperUtils.getWeightUnit();
                    if (overallDataWFloat1!=null){
                        if (overallDataWFloat1.getMetric()){
                            weightUnitAtTime="kg";
                        }else{
                            weightUnitAtTime="lb";
                        }
                    }
                    String time = helperUtils.formatDateTimeReadable(Long.valueOf(splithistoryone[0]));
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(prevtime)).equals(time)) {
                        //go over all the sets for the day
                        for (int j = 0; j < setsforthetime.size(); j++) {
                            // From Set 10 on (j ≥ 9), R.string.tab1 is used instead of tab2
                            // between the set label and its text.
                            if (j >= 9) {
                                historyviewstring = historyviewstring + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + setsforthetime.get(setsforthetime.size() - 1 - j);
                            } else {
                                historyviewstring = historyviewstring + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + setsforthetime.get(setsforthetime.size() - 1 - j);
                            }
                            //&nbsp  &ensp    &emsp   &thinsp =====> html entities for spacing
                        }
                        setsforthetime.clear();
                        historyviewstring = historyviewstring + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + time + "</u></b></big><br /><br />";
                    }
                    // Shows reps × weight, with the weight rounded through round3toString and the
                    // unit in small text.
                    String setToAdd = "<big>" + splithistoryone[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(splithistoryone[2])) + "</big> <small>" + weightUnitAtTime + "</small><br />";
                    setsforthetime.add(setToAdd);
                    prevtime = splithistoryone[0];
                    whichset = whichset + 1;
                }
            }

            //print the last record of reps
            for (int j = 0; j < setsforthetime.size(); j++) {
                if (j >= 9) {
                    historyviewstring = historyviewstring + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + setsforthetime.get(setsforthetime.size() - 1 - j);
                } else {
                    historyviewstring = historyviewstring + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + setsforthetime.get(setsforthetime.size() - 1 - j);
                }
            }
            setsforthetime.clear();
            // The note appears whenever more than 120 entries exist, since only the first 120
            // after reversal, the newest, were rendered.
            if (hisassplit.length > 120) {
                historyviewstring = historyviewstring + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        historytextview.setText(Html.fromHtml(historyviewstring));
        //end of history textview set up

        ImageView backarrowIV = findViewById(R.id.backArrowIV);
        backarrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wobarbellsplitsquat.this.onBackPressed();
            }
        });
        //help and info panel set up
        GifTextView droid = findViewById(R.id.droidonroidsgif);
        droid.setBackgroundResource(droidonroidsgif);
        ImageView diffiiconImage = findViewById(R.id.diffiicon);
        TextView insdetails1 = findViewById(R.id.insdetails);
        TextView adddetails1 = findViewById(R.id.adddetails);
        TextView mainnametv = findViewById(R.id.mainname);
        TextView primusclestv = findViewById(R.id.primuscles);
        TextView secmusclestv = findViewById(R.id.secmuscles);

        mainnametv.setText(mainname);
        primusclestv.setText(primuscles);
        secmusclestv.setText(secmuscles);

        // Each related-exercise image opens that exercise's screen, reusing an existing instance
        // in the back stack if there is one.
        ImageView relative1 = findViewById(R.id.relbutone);
        relative1.setBackgroundResource(R.drawable.subglutesbarbellhipthrusts);
        relative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wobarbellhipthrust.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ImageView relative2 = findViewById(R.id.relbuttwo);
        relative2.setBackgroundResource(R.drawable.subglutesbuttliftbridge);
        relative2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wobuttliftbridge.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        TextView reltextone = findViewById(R.id.reltextone);
        TextView reltexttwo = findViewById(R.id.reltexttwo);

        reltextone.setText("Barbell Hip Thrust");
        reltexttwo.setText("Butt Lift (Bridge)");

        insdetails1.setText(insdetails);
        adddetails1.setText(adddetails);
        diffiiconImage.setImageResource(diffiicon);
        //end of help and info panel setup

        context = this;

        // Opens the add-to-workout dialog with the tapped view's context.
        ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });

    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // menuState is set before setupMainMenu runs. Because this runs in onPostResume, the menu
        // and, for free users, the ad are set up again each time the screen returns to the front.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if (!helperUtils.isPro) {
            LinearLayout layoutOfPopup = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = (ApplicationOnCreateCode) this.getApplication();
            applicationOnCreateCode.placeAd(layoutOfPopup);
        }
    }
}
