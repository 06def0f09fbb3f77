/*
 * Shows one exercise's detail screen with three panels (instructions, progress charts and a text
 * history) and lets the user append the exercise to a custom workout. onCreate reads the
 * exercise's history string from shared preferences under mainname. That string holds
 * timestamp:reps:weight entries separated by semicolons, and it is parsed twice: once into per-day
 * chart points and once into HTML history grouped by date. The add-to-workout button opens a
 * dialog that first lists custom workouts and then swaps its content to a set editor; the chosen
 * workout key is kept in woname for the save handler, which writes to MainWorkouts.workoutsMap and
 * persists it through helperUtils. onPostResume configures the main menu and, for non-pro users,
 * places an ad.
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

import m1.a_2;
import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import o1.d_2;

import pl.droidsonroids.gif.GifTextView;

public class woweightedpullups extends androidx.appcompat.app.AppCompatActivity {
    /**
     * The exercise name has three uses: the shared-preferences key for its history in onCreate,
     * the value searched for in helperUtils.maintitle when choosing a thumbnail, and the exercise
     * name stored in the workout on save.
     */
    private final String  mainname         = "Weighted Pullups";
    private final  String primuscles        = "Lats, Middle Back";
    private final String secmuscles        = "Shoulders, Biceps";
    /**
     * Shown as-is in the instructions panel; the blank line between steps comes from the embedded
     * double newlines.
     */
    private final String  insdetails        = "1. Select a suitable weight and attach it to the belt. Hold on to the pull-up bar with hands placed at slightly larger that shoulder width apart (you may vary the width as desired) and have your palms facing forward." +
            "\n\n2. As your arms are fully extended out you should angle your torso back a slight amount and stick out your chest." +
            "\n\n3. Now exhale as you bring your torso up until the bar almost touches your upper chest." +
            "\n\n4. Pause for a second at the top position while squeezing your back muscles." +
            "\n\n5. Slowly inhale as you lower your body until your arms are almost fully extended." +
            "\n\n6. Repeat for the required number of repetitions.";
    private final String  adddetails        = "This is an advanced lift - You may try the regular body weight pull-up if this is too difficult." +
            "\n\nYour forearms should only be holding the bar and not assisting in raising your torso.";
    private final  int diffiicon        = R.drawable.harddif;
    /**
     * The same animated drawable is the background of the detail screen's GIF view and of the
     * exercise image in the add-to-workout dialog.
     */
    private final int droidonroidsgif   = R.drawable.sublatsweightedpullupsgif;
    /**
     * Assigned to this activity near the end of onCreate. The dialog builds its list adapters with
     * it, and the dialog can only open after that assignment because the add button's listener is
     * attached afterwards.
     */
    private Activity context;
    /**
     * Created when a workout is picked in the dialog. The add-set handler notifies it, and that
     * button sits on the second dialog view, which is only shown after the adapter has been
     * created.
     */
    private   EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Key of the workout picked in the dialog's first step. The save handler reads it later, so it
     * must be set before saving, which the two-step flow ensures.
     */
    private String woname;

    /**
     * Builds a two-step dialog: the first view lists custom workouts, and picking one replaces the
     * dialog content with the second view, where sets are edited and saved. The three parallel
     * lists below are shared by the set adapter, the add-set button and the save handler, and each
     * index refers to the same set in all three.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){
        LayoutInflater inflater = LayoutInflater.from(ctx);

        View editExerciseViewPartOne = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog editExerciseDialog = new Dialog(ctx);

        // The no-title feature has to be requested before setContentView, which is why the dialog
        // is configured in this order.
        editExerciseDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        editExerciseDialog.setContentView(editExerciseViewPartOne);
        editExerciseDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        editExerciseDialog.show();

        //Generate list of custom workouts that currently exist
        ArrayList<String> mycworkoutlist = new ArrayList<>();
        // Only workouts whose difficulty is exactly "Custom" are offered; keys are collected in
        // the map's iteration order.
        for (String key: MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
                mycworkoutlist.add(key);
            }
        }

        Button exerciseToWoCloseBtn = (Button) editExerciseViewPartOne.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelper = (TextView) editExerciseViewPartOne.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = (ListView) editExerciseViewPartOne.findViewById(R.id.exercisetowolistv);

        // Inflated now but shown only after a workout is picked, so its views and listeners can be
        // wired in advance.
        View editExerciseViewPartTwo = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);

        TextView weightdisplaytv = (TextView) editExerciseViewPartTwo.findViewById(R.id.editExerciseWeightDisplayTv);
        weightdisplaytv.setText("Weight "+ helperUtils.getWeightUnitWithParenthesis());
        //Lists for exercise tracking details
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // Seeds one empty row (placeholder "#", 0 reps, 0 weight) so the editor opens with a set;
        // the add-set button appends rows in the same three-list pattern.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);

        //Elements specific to Exercise to Workout view
        final TextView workoutnametextview = (TextView) editExerciseViewPartTwo.findViewById(R.id.workoutnametextview);
        final GifTextView exciseIV = (GifTextView) editExerciseViewPartTwo.findViewById(R.id.exerciseIV);
        final TextView exercisetexttview = (TextView) editExerciseViewPartTwo.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) editExerciseViewPartTwo.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = (Button) editExerciseViewPartTwo.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = (Button) editExerciseViewPartTwo.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) editExerciseViewPartTwo.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) editExerciseViewPartTwo.findViewById(R.id.supersetcheckbox);
        final EditText supersetNotes = (EditText) editExerciseViewPartTwo.findViewById(R.id.supersetEditText);

        // Uses the context field rather than ctx, so this depends on onCreate having assigned it.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        //Show appropriate helper text if there are no existing custom workouts
        if(mycworkoutlist.isEmpty()){exerciseToWoHelper.setVisibility(View.VISIBLE);}
        else{exerciseToWoHelper.setVisibility(View.INVISIBLE);}

        //User clicks on custom workout to add exercise
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in the field because the save handler runs later and needs the target
                // workout key.
                woname = mycworkoutlist.get(position);
                //Pro version check
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    //log to firebase
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                }else {
                    // Any ".custom" text in the key is removed for display only; woname keeps the
                    // full key for the map lookup on save.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exciseIV.setBackgroundResource(droidonroidsgif);
                    exercisetexttview.setText("Weighted Pullups");
                    // The adapter receives the same three lists that the buttons modify, so row
                    // edits and added sets are exactly what the save handler reads.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Swapping content keeps the same Dialog object, so dismissing from either
                    // view closes the whole flow.
                    editExerciseDialog.setContentView(editExerciseViewPartTwo);
                }

            }
        });

        //Close dialog
        exerciseToWoCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editExerciseDialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty set list only shows a message and leaves the dialog open.
                if(editSets.size()!=0){
                    String reps = "";
                    String weight = "";
                    // Joins reps with ";" and then drops the trailing separator, so [8, 6, 5]
                    // gives "8;6;5". The substring needs at least one element; the three lists are
                    // appended together, so a non-empty editSets goes with non-empty reps and
                    // weights.
                    for (int i=0; i<editReps.size();i++){
                        reps+=editReps.get(i)+";";
                    }
                    reps =  reps.substring(0,reps.length()-1);

                    // Floats are joined in Float.toString form, so [20.0, 22.5] becomes
                    // "20.0;22.5".
                    for (int i=0; i<editWeight.size();i++){
                        weight+=editWeight.get(i)+";";
                    }
                    weight =  weight.substring(0,weight.length()-1);
                    // Stays null unless the superset box is checked; unchecking also clears the
                    // notes field, so old text is not carried over.
                    String supersetValue = null;
                    if(supersetcheckbox.isChecked()){
                        supersetValue = supersetNotes.getText().toString();
                    }

                    //Locate thumb
                    int thumbIndex =0;
                    // Finds this exercise's position in helperUtils.maintitle to pick the matching
                    // entries from imgid and exerciseClass. If no title matches, index 0 is used.
                    for(int i = 0; i< helperUtils.maintitle.length; i++){
                        if(helperUtils.maintitle[i].equals(mainname)){
                            thumbIndex = i;
                            break;
                        }
                    }

                    //Save values to appropriate Workout instance
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), reps, weight, helperUtils.imgid[thumbIndex], helperUtils.exerciseClass[thumbIndex],null,null, supersetValue);
                    // The workout list held in MainWorkouts is refreshed only when it exists.
                    if(MainWorkouts.mcwl !=null) {MainWorkouts.mcwl.notifyDataSetChanged();}//call to update views if exercises
                    // Writes the map to file after the in-memory change, so the saved file
                    // includes the new exercise.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    //log to firebase
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), reps, weight, supersetValue);
                    editExerciseDialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                }else{
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                // Notifying the adapter makes the appended row appear in the list.
                editExerciseListAdapter.notifyDataSetChanged();
                //hide keyboard
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }catch(Exception e){}
            }
        });

        //superset notes
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows and focuses the notes field; unchecking hides and empties it.
                if(isChecked) {
                    supersetNotes.setVisibility(View.VISIBLE);
                    supersetNotes.requestFocus();
                }
                else {
                    supersetNotes.setVisibility(View.INVISIBLE);
                    supersetNotes.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editExerciseDialog.dismiss();
            }
        });
    }

    /**
     * Picks the pro or free layout, then configures the two charts and fills them and the history
     * text from the stored history string. It then wires the panel tabs, the related-exercise
     * links and the add-to-workout button. The upgrade buttons are looked up only for free users,
     * who get the free layout.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(helperUtils.isPro) {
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
        final TextView historyTv = (TextView) findViewById(R.id.historyTV);

        final LineChart onerepmaxlc = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumemaxlc = (LineChart) findViewById(R.id.volumeGraph);

        // The volume chart below repeats this configuration call for call.
        onerepmaxlc.setTouchEnabled(true);
        // no description text
        onerepmaxlc.getDescription().g(false);
        onerepmaxlc.setNoDataText("Not enough data - complete some more workouts.");
        onerepmaxlc.setNoDataTextColor(Color.RED);
        onerepmaxlc.setHighlightPerDragEnabled(true);

        h_2 onerepmaxxAxis = onerepmaxlc.getXAxis();
        onerepmaxxAxis.N(3f);
        onerepmaxxAxis.M(3f);
        onerepmaxxAxis.S(h_2.a_2.BOTTOM);
        onerepmaxxAxis.i(10f);
        onerepmaxxAxis.G(true);
        onerepmaxxAxis.H(false);
        onerepmaxxAxis.h(Color.rgb(155, 92, 156));
        onerepmaxxAxis.F(true);

        // Formats an x value as day and month. The value is truncated to whole hours, converted
        // back to milliseconds and printed in the default time zone. The x values are hours
        // because the points are built from passedhours below.
        onerepmaxxAxis.O(new d_2() {

            @Override
            public String getFormattedValue(float value, a_2 axis) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());

                //Convert hours to milliseconds
                long hours = (long) value;
                long timestamp = TimeUnit.HOURS.toMillis(hours);

                return simpleDateFormat.format(new Date(timestamp));
            }
        });

        i_2 onerepmaxleftAxis = onerepmaxlc.getAxisLeft();
        onerepmaxleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        onerepmaxleftAxis.H(true);
        onerepmaxleftAxis.J(true);
        onerepmaxleftAxis.E(0f);
        onerepmaxleftAxis.j(0f);
        onerepmaxleftAxis.h(Color.rgb(155, 92, 116));

        i_2 onerepmaxrightAxis = onerepmaxlc.getAxisRight();
        onerepmaxrightAxis.g(false);


        volumemaxlc.setTouchEnabled(true);
        // no description text
        volumemaxlc.getDescription().g(false);
        volumemaxlc.setNoDataText("Not enough data - complete some more workouts.");
        volumemaxlc.setNoDataTextColor(Color.RED);
        volumemaxlc.setHighlightPerDragEnabled(true);

        h_2 volumemaxxAxis = volumemaxlc.getXAxis();
        volumemaxxAxis.N(3f);
        volumemaxxAxis.M(3f);
        volumemaxxAxis.S(h_2.a_2.BOTTOM);
        volumemaxxAxis.i(10f);
        volumemaxxAxis.G(true);
        volumemaxxAxis.H(false);
        volumemaxxAxis.h(Color.rgb(155, 92, 156));
        volumemaxxAxis.F(true);

        volumemaxxAxis.O(new d_2() {

            @Override
            public String getFormattedValue(float value, a_2 axis) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());

                //Convert hours to milliseconds
                long hours = (long) value;
                long timestamp = TimeUnit.HOURS.toMillis(hours);

                return simpleDateFormat.format(new Date(timestamp));
            }
        });

        i_2 volumemaxleftAxis = volumemaxlc.getAxisLeft();
        volumemaxleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumemaxleftAxis.H(true);
        volumemaxleftAxis.J(true);
        volumemaxleftAxis.E(0f);
        volumemaxleftAxis.j(0f);
        volumemaxleftAxis.h(Color.rgb(155, 92, 116));

        i_2 volumemaxrightAxis = volumemaxlc.getAxisRight();
        volumemaxrightAxis.g(false);


        // Parallel point lists in which index i in both refers to the same calendar day, because
        // points are always added to both and merged at the same index.
        ArrayList<j_2> onerepmaxentries = new ArrayList<j_2>();
        final ArrayList<j_2> volumemaxentries = new ArrayList<j_2>();
        // "n/a" is the default when nothing is stored; both it and an empty string skip the chart
        // block.
        String inputxystring = helperUtils.getStringSharedPref(mainname, "n/a");
        //Call for pro graphs
        if(!helperUtils.isPro){
            Button prographbtn1 = (Button) findViewById(R.id.upgrade1);
            Button prographbtn2 = (Button) findViewById(R.id.upgrade2);
            prographbtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            prographbtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumemaxlc.setVisibility(View.INVISIBLE);
            onerepmaxlc.setVisibility(View.INVISIBLE);
            inputxystring = "";
        }

        // The single | evaluates both comparisons; the outcome is the same as with ||.
        if(!(inputxystring.equals("n/a") | inputxystring.equals(""))){
            String[] inputxyarray = inputxystring.split(";");
            for (String entry: inputxyarray){
                // Each entry needs at least three colon-separated fields, and the timestamp and
                // reps must be numeric; anything else throws while parsing.
                String[] set = entry.split(":"); //Index 0 = Timestamp, Index 1 = Reps, Index 2 = Weight
                Long timestamp = Long.valueOf(set[0]);
                int reps = Integer.valueOf(set[1]);

                Float weight;
                // Divides the stored weight by helperUtils.metricConversion when the unit is not
                // metric. The per-timestamp record in MainWorkouts.overAllWFloat decides when one
                // exists; otherwise the global isMetric flag decides.
                if(MainWorkouts.overAllWFloat.get(set[0])!=null){
                    if(!MainWorkouts.overAllWFloat.get(set[0]).getMetric().booleanValue()){// if not metric, use imperial
                        weight = Float.valueOf(set[2])/helperUtils.metricConversion;
                    }else{
                        weight = Float.valueOf(set[2]);// do not change units
                    }
                }else{
                    if(helperUtils.isMetric==false){ //default behavior
                        weight = Float.valueOf(set[2])/helperUtils.metricConversion;
                    }else{
                        weight = Float.valueOf(set[2]);// do not change units
                    }
                }

                Float est1RM = 0f;
                // Estimate one rep max from weight and reps
                if(reps > 1){
                    est1RM=(float) ((weight*(1+(float)reps/30)));
                }else if(reps==1){
                    est1RM = weight;
                }else{
                    est1RM=0f;
                }

                //Get data in current units
                if(!helperUtils.isMetric){
                    weight = weight*helperUtils.metricConversion;
                    est1RM = est1RM*helperUtils.metricConversion;
                }

                Long passedhours;

                //Make this a calendar day for our own sanity (helps with grouping by day)
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(timestamp));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59); //Set to 1 min to 23rd hour of the given day (basically just above the max date)
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                // Integer division truncates to whole hours since the epoch. The axis formatter
                // and the day check multiply by 3,600,000 to get back to milliseconds.
                passedhours = calendar.getTimeInMillis()/1000/60/60;

                int onerepmaxentriessize = onerepmaxentries.size();
                // The first point is added as-is. Later points are compared only with the last
                // point, so same-day entries merge only when they are adjacent in the stored
                // string.
                if(onerepmaxentries.size()==0){//On first entry, nothing to compare to
                    onerepmaxentries.add(new j_2(passedhours,est1RM));
                    volumemaxentries.add(new j_2(passedhours,weight*reps));
                }else {//data to compare to for grouping
                    // Compares the yyyyMMdd strings of the new hour value and of the last point's
                    // f() value, which is treated as hours.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    String usertimestamp = sdf.format(new Date(passedhours*60*60*1000));
                    String compareddtimestamp = sdf.format(new Date((long) onerepmaxentries.get(onerepmaxentriessize-1).f()*60*60*1000));
                    if(usertimestamp.equals(compareddtimestamp)){ //same day associate to the same data point
                        // For a same-day entry, the one-rep point gets the new estimate through
                        // e() only when its c() value is smaller. The volume point gets its c()
                        // value plus weight*reps through e(), so a 60 x 5 set adds 300.
                        if(onerepmaxentries.get(onerepmaxentriessize-1).c() < est1RM){//use max
                            onerepmaxentries.get(onerepmaxentriessize - 1).e(est1RM);
                        }
                        volumemaxentries.get(onerepmaxentriessize - 1).e(volumemaxentries.get(onerepmaxentriessize - 1).c()+weight*reps);

                    }else{//add new data point
                        onerepmaxentries.add(new j_2(passedhours,est1RM));
                        volumemaxentries.add(new j_2(passedhours,weight*reps));
                    }

                }
            }

            a_2 onerepxaxis = onerepmaxxAxis;
            a_2 volumexaxis = volumemaxxAxis;
            a_2 onerepyaxis = onerepmaxleftAxis;
            a_2 volumeyaxis = volumemaxleftAxis;

            // With exactly one point, both x axes also get L(1, true); in every case both get
            // I(24).
            if(onerepmaxentries.size() == 1){//Make visible if 1 data point
                onerepxaxis.L(1, true);
                onerepxaxis.I(24);
                volumexaxis.L(1, true);
                volumexaxis.I(24);
            }else{
                onerepxaxis.I(24);
                volumexaxis.I(24);
            }

            //NEED TO SET MIN/MAX TO ONLY TWO DECIMAL PLACES
            int onerepmaxentriessize = onerepmaxentries.size();
            int i;
            // Scans both lists in one loop for their minimum and maximum, starting from the first
            // point. The shared loop bound relies on both lists having the same size.
            float onrepminval = onerepmaxentries.get(0).c();//set min to first but check all
            float onrepmaxval = onerepmaxentries.get(0).c();//set max to first but check all

            float volminval = volumemaxentries.get(0).c();//set min to first but check all
            float volmaxval = volumemaxentries.get(0).c();//set max to first but check all

            for (i=0;i<onerepmaxentriessize;i++){
                if(onerepmaxentries.get(i).c()<onrepminval){
                    onrepminval = onerepmaxentries.get(i).c();
                }
                if(onerepmaxentries.get(i).c()>onrepmaxval){
                    onrepmaxval = onerepmaxentries.get(i).c();
                }
                if(volumemaxentries.get(i).c()<volminval){
                    volminval = volumemaxentries.get(i).c();
                }
                if(volumemaxentries.get(i).c()>volmaxval){
                    volmaxval = volumemaxentries.get(i).c();
                }
            }
            // Applies only with two or more points. When the spread is under 30% of the maximum, G
            // of the left axis is set to the minimum minus half the spread, clamped at 0. Values
            // from 90 to 100 give a spread of 10, a ratio of 0.1 and G = 85; values from 40 to 100
            // give 0.6, and G is left alone. A maximum of 0 makes 0/0 NaN, and the comparison is
            // false.
            if(onerepmaxentriessize!=1) {
                float onerepdiff = onrepmaxval - onrepminval;
                float voldiff = volmaxval - volminval;
                if ((float)onerepdiff/onrepmaxval < 0.3) {
                    float minonerep = onrepminval - 0.5f*onerepdiff;
                    if(minonerep < 0){
                        onerepyaxis.G = 0f;
                    }else {
                        onerepyaxis.G = minonerep;
                    }
                }
                if ((float)voldiff/volmaxval < 0.3) {
                    float minonerep = volminval - 0.5f*voldiff;
                    if(minonerep < 0){
                        volumeyaxis.G = 0f;
                    }else {
                        volumeyaxis.G = minonerep;
                    }
                }
            }

            // Both datasets get the current unit text in their labels and the same flag calls.
            // They differ only in the colours passed to F0 and P0.
            l_2 onerepdataset = new l_2(onerepmaxentries, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
            onerepdataset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            onerepdataset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            l_2 volumedataset = new l_2(volumemaxentries, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            volumedataset.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumedataset.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));
            onerepdataset.H0(true);
            onerepdataset.Q0(true);
            volumedataset.H0(true);
            volumedataset.Q0(true);
            onerepdataset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumedataset.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            k_2 onerepdata = new k_2(onerepdataset);
            onerepmaxlc.setData(onerepdata);
            onerepmaxlc.setMaxVisibleValueCount(10);

            k_2 volumedata = new k_2(volumedataset);
            volumemaxlc.setData(volumedata);
            volumemaxlc.setMaxVisibleValueCount(10);

            // Invalidating after setData redraws both charts with the new data.
            onerepmaxlc.invalidate();
            volumemaxlc.invalidate();
        }

        // Each of the three tab buttons shows its own layout, hides the other two, highlights
        // itself and resets the other buttons to the lighter colour.
        infoBtn.setOnClickListener(new View.OnClickListener() {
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

        // Re-reads the preference instead of reusing inputxystring, because that variable is
        // blanked for free users.
        String outputstringraw = helperUtils.getStringSharedPref(mainname, "n/a");
        String outputstring;
        // A missing or empty history shows a centred placeholder instead of the set list.
        if(outputstringraw.equals("n/a") | outputstringraw.equals("")){
            historyTv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            outputstring = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            historyTv.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
            String[] outputstringarraya = outputstringraw.split(";");

            //Reverse elements so most recent is on top
            String[] outputstringarrayb = new String[outputstringarraya.length];
            for (int i=0; i<outputstringarraya.length; i++){
                outputstringarrayb[i]= outputstringarraya[outputstringarraya.length-i-1];
            }

            // The first date heading is written before the loop, and previoustimestamp starts at
            // the first entry, so the first iteration always takes the same-date branch.
            String previoustimestamp = outputstringarrayb[0].split(":")[0];
            outputstring = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(previoustimestamp)) + "</u></b></big><br /><br />";
            int k;
            ArrayList<String> sessionstring = new ArrayList<String>();
            int currentdatasetsize = 0;
            for (k = 0; k < outputstringarrayb.length; k++) {
                String test = outputstringarrayb[k];
                int weightindex = 2;
                // Only the newest entries are rendered. Once the counter reaches 120, later entries
                // are skipped, and the note after the loop is added.
                if (currentdatasetsize < 120) {
                    String[] currentinputarray = test.split(":");
                    String unit;
                    // The unit label is kg or lb from the per-timestamp record when one exists,
                    // otherwise the current app unit. The weight number is printed as stored,
                    // rounded by round3toString, with no conversion.
                    if (MainWorkouts.overAllWFloat.get(currentinputarray[0]) != null) {
                        if (MainWorkouts.overAllWFloat.get(currentinputarray[0]).getMetric().booleanValue()) {
                            unit = "kg";
                        } else {
                            unit = "lb";
                        }
                    } else {
                        unit = helperUtils.getWeightUnit();//default behavior
                    }

                    String helperdate = previoustimestamp;
                    previoustimestamp = currentinputarray[0];
                    String currentdate = helperUtils.formatDateTimeReadable(Long.valueOf(previoustimestamp));
                    // Groups by the readable date string. A matching date appends the set to
                    // sessionstring. A new date first flushes the collected sets under the
                    // previous heading, then writes the new heading and starts the list with this
                    // entry.
                    if (helperUtils.formatDateTimeReadable(Long.valueOf(helperdate)).equals(currentdate)) {
                        sessionstring.add("<big>" + currentinputarray[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(currentinputarray[weightindex]).doubleValue()) + "</big> <small>" + unit + "</small><br />");
                    } else {
                        // Reads sessionstring from its end, undoing the outer reversal within a
                        // day, so Set 1 is the set that came first in the stored string. Sets 10
                        // and up use R.string.tab1 after the number, and sets 1 to 9 use
                        // R.string.tab2.
                        for (int setindex = 0; setindex < sessionstring.size(); setindex++) {
                            if (setindex >= 9) {
                                outputstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (setindex + 1) + getString(R.string.tab1) + ((String) sessionstring.get((sessionstring.size() - 1) - setindex));
                            } else {
                                outputstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (setindex + 1) + getString(R.string.tab2) + ((String) sessionstring.get((sessionstring.size() - 1) - setindex));
                            }
                        }
                        sessionstring.clear();
                        outputstring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentdate + "</u></b></big><br /><br />";
                        sessionstring.add("<big>" + currentinputarray[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(currentinputarray[weightindex]).doubleValue()) + "</big> <small>" + unit + "</small><br />");
                    }
                    // Counts processed entries; after 120, the remaining entries, which are older,
                    // are skipped.
                    currentdatasetsize++;
                }
            }

            // Flushes the last group, which the loop never writes because it only flushes on a
            // date change.
            for (int setindex = 0; setindex < sessionstring.size(); setindex++) {
                if (setindex >= 9) {
                    outputstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (setindex + 1) + getString(R.string.tab1) + ((String) sessionstring.get((sessionstring.size() - 1) - setindex));
                } else {
                    outputstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (setindex + 1) + getString(R.string.tab2) + ((String) sessionstring.get((sessionstring.size() - 1) - setindex));
                }
            }
            sessionstring.clear();
            // The note is added when more than 120 entries exist, which matches the cutoff in the
            // loop.
            if(outputstringarrayb.length > 120){
                outputstring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml renders the accumulated markup, including the &nbsp; indentation and the
        // headings.
        historyTv.setText(Html.fromHtml(outputstring));

        final ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final GifTextView droidonroidsgifview = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroidsgifview.setBackgroundResource(droidonroidsgif);

        final ImageView diffiiconview = (ImageView) findViewById(R.id.diffiicon);
        final TextView insdetailsview = (TextView) findViewById(R.id.insdetails);
        final TextView adddetailsview = (TextView) findViewById(R.id.adddetails);
        final TextView maintitletextview = (TextView) findViewById(R.id.mainname);
        final TextView ptmtextview = (TextView) findViewById(R.id.primuscles);
        final TextView smtextview = (TextView) findViewById(R.id.secmuscles);

        maintitletextview.setText(mainname);
        ptmtextview.setText(primuscles);
        smtextview.setText(secmuscles);

        final ImageView relireone = (ImageView) findViewById(R.id.relbutone);
        final TextView relprtextviewone = (TextView) findViewById(R.id.reltextone);
        // The two related-exercise tiles each open another exercise activity with CLEAR_TOP and
        // SINGLE_TOP. An existing instance of that activity in the task is brought forward, with
        // the activities above it cleared, instead of a new copy being stacked.
        relireone.setBackgroundResource(R.drawable.sublatsshotgunrow);
        relireone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woshotgunrow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        relprtextviewone.setText("Shotgun Row");

        final ImageView relireTwo = (ImageView) findViewById(R.id.relbuttwo);
        final TextView relprtextviewtwo = (TextView) findViewById(R.id.reltexttwo);
        relireTwo.setBackgroundResource(R.drawable.sublatsropeclimb);
        relireTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), woropeclimb.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        relprtextviewtwo.setText("Rope Climb");

        insdetailsview.setText(insdetails);
        adddetailsview.setText(adddetails);
        diffiiconview.setImageResource(diffiicon);

        // Must be assigned before the dialog can open. The add button's listener is attached just
        // below, and showAddExerciseToWorkoutDialog builds its adapters with this field.
        context = this;

        final ImageView addtowobtn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view's context, which the dialog uses for inflation, saving
                // and messages, while its adapters use the context field.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    /**
     * Runs after every resume. It sets menuState to 2 before setupMainMenu, and for free users it
     * places an ad in adViewParentLayout, which is looked up only in that case.
     */
    @Override
    protected void onPostResume(){
        super.onPostResume();

        //main menu config
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        if(!helperUtils.isPro){
            final LinearLayout adViewParentLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode app = (ApplicationOnCreateCode) getApplication();
            app.placeAd(adViewParentLayout);
        }

    }
}
