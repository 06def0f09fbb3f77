/*
 * Shows the detail screen for one dumbbell exercise: fixed instruction and muscle text, two
 * progress charts and a text log built from the saved set history, and a dialog that adds the
 * exercise to a custom workout. onCreate reads the history string stored under the exercise name
 * twice, once for the charts and once for the log. Each record in it is a timestamp, a count and a
 * weight. The charts turn the records into one point per local day, holding that day's best
 * estimated one rep max and its summed volume. The add dialog works on shared static state in
 * MainWorkouts and helperUtils, changes the chosen workout, and writes the whole workouts map back
 * to a file.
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
 * Activity for one exercise; showAddExerciseToWorkoutDialog is reached only through the button
 * wired at the end of onCreate, after the context field has been set.
 */
public class woreverseflyes extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set to this activity near the end of onCreate and passed to both list adapters in the
     * dialog; it is null until then.
     */
    private Activity context;
    /**
     * Also the shared-preference key that holds this exercise's set history, and the title shown
     * on the screen.
     */
    private final String mainname="Reverse Flyes";
    private final String primuscles="Middle Back, Shoulders";
    private final String secmuscles="Traps";
    private final String insdetails="1. Lie flat on an incline bench with chest and stomach pressed against the bench. With your toes supporting balance. The dumbbells should be in each hand with your palms facing each other.\n\n" +
            "2. Extend your arms forward such that they are perpendicular to the bench.\n\n" +
            "3. Create a slight bend in the elbows and exhale as you bring the weights out to your sides.\n\n" +
            "4. Pause for a second before you begin to lower the weight back into the starting position.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails="Squeeze your shoulder blades together to get the best results.\n\n" +
            "Increase the weight as you progress to becoming a stronger lifter.";
    /**
     * Created only when a workout is picked in the dialog; the add-set button notifies it, and
     * that button is reachable only after the pick.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Set by the workout list click and read by the save button to find the workout in
     * MainWorkouts.workoutsMap.
     */
    private String woname; // this is the workout we want to add the exercise to
    private final int diffiicon=R.drawable.mediumdif; // changes with exercise
    private final int droidonroidsgif=R.drawable.subshoulderreverseflyesgif;


    /**
     * Builds a two-step dialog: first a list of custom workouts, then a set editor whose view
     * replaces the list in the same dialog once a workout is picked. The set, rep and weight lists
     * are local to this method and captured by the listeners, so they start fresh each time the
     * dialog opens.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        // ctx is the context the button lives in
        LayoutInflater li = LayoutInflater.from(ctx);
        View promptsView = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsView); // set prompts_view as dialogs content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Collects the keys of workouts whose difficulty is exactly "Custom"; the map's iteration
        // order decides the list order.
        final ArrayList<String> mycworkoutlist=new ArrayList<>();
        for(String s: MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")){
                mycworkoutlist.add(s);
            }
        }

        Button closeBtn = (Button) promptsView.findViewById(R.id.closeBtn);
        TextView helperTv = (TextView) promptsView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv=(ListView) promptsView.findViewById(R.id.exercisetowolistv);

        // Inflated now and shown later: the click listener swaps it into the dialog with
        // setContentView, and its views are looked up here so the listeners can capture them.
        View promptsView2 = li.inflate(R.layout.exercisetoworkoutparttwo, null); // need to reuse this later
        TextView weiTV=(TextView)promptsView2.findViewById(R.id.editExerciseWeightDisplayTv);
        weiTV.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());
        // The three lists are kept the same length, one element per set row; each starts with one
        // placeholder set with 0 reps and weight 0.0, so the editor opens with one row.
        final ArrayList<String> sets=new ArrayList<>(); sets.add("#"); // so there is something in lists on creation
        final ArrayList<Integer> reps=new ArrayList<>(); reps.add(0);
        final ArrayList<Float> weight=new ArrayList<>(); weight.add(0.0f);
        final TextView workoutnametextview = (TextView) promptsView2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV=(GifTextView) promptsView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) promptsView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView=(ListView) promptsView2.findViewById(R.id.exercisetowoListView);
        Button cancelbtn=(Button) promptsView2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSet=(Button) promptsView2.findViewById(R.id.editAddSetBtn);
        Button savebtn=(Button) promptsView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetbox=(CheckBox) promptsView2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText=(EditText) promptsView2.findViewById(R.id.supersetEditText);

        // The adapter gets the activity field rather than ctx.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist));

        // The helper text shows only when there is no custom workout to pick.
        if(mycworkoutlist.isEmpty()){helperTv.setVisibility(View.VISIBLE);} else {helperTv.setVisibility(View.INVISIBLE);}

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //init sets reps and what are added to the workout
                woname=mycworkoutlist.get(position);
                // limit the number of exercises per workout for free users
                if(!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>=12){
                    // A free user's workout that already holds 12 or more exercises gets the
                    // upgrade dialog and a log event, and the dialog stays on the workout list.
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                } else {
                    // The displayed name drops ".custom" from the key, while woname keeps the full
                    // key for lookups.
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                    exerciseIV.setBackgroundResource(R.drawable.subshoulderreverseflyesgif);
                    exerciseNametv.setText("Reverse Flyes");

                    // The adapter receives the same sets, reps and weight lists that the add-set
                    // and save buttons read.
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), sets, reps, weight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);

                    // Second step: the set editor replaces the workout list inside the same
                    // dialog, so its buttons become reachable only now.
                    dialog.setContentView(promptsView2); // set prompts_view as dialogs content.
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only when at least one set is present; otherwise a message is shown and
                // the dialog stays open.
                if(sets.size()!=0){// at least one set in this exercise
                    // Reps and weights are joined with ";" in list order, for example reps [10, 8]
                    // and weights [20.0, 22.5] become "10;8" and "20.0;22.5".
                    String reps_string="";
                    String weight_string="";
                    for (int i=0;i<reps.size();i++){
                        reps_string+=reps.get(i)+";";
                    }
                    // Cuts the trailing ";"; this needs a non-empty list, because an empty string
                    // would give an end index of -1.
                    reps_string=reps_string.substring(0,reps_string.length()-1);

                    for (int i=0;i<weight.size();i++){
                        weight_string+=weight.get(i)+";";
                    }
                    weight_string=weight_string.substring(0,weight_string.length()-1);
                    String supersetid;
                    supersetid=null;
                    // supersetid stays null when the box is unchecked; when it is checked,
                    // supersetid is whatever text was typed, an empty string included.
                    if(supersetbox.isChecked()){
                        supersetid=supersetEditText.getText().toString();
                    }

                    //find the image and class string and superset stuff in array lists to add exercise
                    int pos=0;
                    // Finds this exercise's index in helperUtils.maintitle to pick its image and
                    // class from the parallel imgid and exerciseClass arrays; if no title matches,
                    // pos stays 0 and the first entries are used.
                    for(int i=0;i<helperUtils.maintitle.length;i++){
                        if(helperUtils.maintitle[i].equals("Reverse Flyes")){
                            pos=i;
                            break;
                        }
                    }

                    // The set count passed is the list size, which matches the number of entries
                    // in the joined strings.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Reverse Flyes", sets.size(), reps_string, weight_string, helperUtils.imgid[pos], helperUtils.exerciseClass[pos], null, null, supersetid);

                    // notify data set changed for MCW
                    if(MainWorkouts.mcwl!=null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // The map is written to file right after the change and before logging and
                    // closing, so the addition is stored even if later steps are skipped.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,"Reverse Flyes",sets.size(),reps_string,weight_string,supersetid);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });

        addSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one placeholder to each of the three lists together so their indices stay
                // aligned with the rows.
                sets.add("#");
                reps.add(0);
                weight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard; any exception here is swallowed, so adding a set still
                // succeeds.
                try{
                    InputMethodManager view = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    view.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e){}
            }
        });

        supersetbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the id field and focuses it; unchecking hides it and clears its
                // text, so checking again starts with an empty id.
                if(isChecked)
                {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        // Discards the edited sets; nothing is written to the workout.
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Pro and free users get different layouts; the upgrade buttons are looked up only in the
        // free branch below.
        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);} else{
            setContentView(R.layout.wogroupfree);
        }
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView tv = (TextView) findViewById(R.id.historyTV);
        final LineChart oneRMChart = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeChart = (LineChart) findViewById(R.id.volumeGraph);

        // Setup one rep max and volume graphs
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        h_2 xAxis = oneRMChart.getXAxis();
        oneRMChart.setHighlightPerDragEnabled(true);
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // Labels x values as dates: a value is a whole number of hours since the epoch, turned
        // back into milliseconds and shown as day and short month in the default time zone, the
        // same zone used to build the points; for example 24 becomes 86,400,000 ms.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat df=new SimpleDateFormat("dd MMM");
                df.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return (df.format(new Date(millis)));
            }
        });
        i_2 yAxix = oneRMChart.getAxisLeft();
        yAxix.e0(i_2.b_2.OUTSIDE_CHART);
        yAxix.H(true);
        yAxix.J(true);
        yAxix.E(0.0f);
        yAxix.j(0.0f);
        yAxix.h(Color.rgb(155, 92, 116));
        oneRMChart.getAxisRight().g(false); // remove axis values on right axix

        // The volume chart gets the same configuration as the one rep max chart.
        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        h_2 xAxis2 = volumeChart.getXAxis();
        volumeChart.setHighlightPerDragEnabled(true);
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);
        xAxis2.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat df=new SimpleDateFormat("dd MMM");
                df.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return (df.format(new Date(millis)));
            }
        });
        i_2 yAxix2 = volumeChart.getAxisLeft();
        yAxix2.e0(i_2.b_2.OUTSIDE_CHART);
        yAxix2.H(true);
        yAxix2.J(true);
        yAxix2.E(0.0f);
        yAxix2.j(0.0f);
        yAxix2.h(Color.rgb(155, 92, 116));
        volumeChart.getAxisRight().g(false); // remove axis values on right axix

        // Both lists hold one point per day and grow together, so index i in each refers to the
        // same day.
        ArrayList<j_2> oneRMEntries = new ArrayList<>();
        ArrayList<j_2> volumeEntries = new ArrayList<>();
        // Returns "n/a" when no history has been saved under the exercise name.
        String sectionHistoryData = helperUtils.getStringSharedPref(mainname, "n/a");
        // For free users the upgrade buttons open BuyPro; CLEAR_TOP with SINGLE_TOP reuses an
        // instance already on the back stack instead of stacking another.
        if(!helperUtils.isPro){
            Button upg1 = (Button) findViewById(R.id.upgrade1);
            Button upg2 = (Button) findViewById(R.id.upgrade2);
            upg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(v.getContext(),BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(v.getContext(),BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeChart.setVisibility(View.INVISIBLE); // just incase
            oneRMChart.setVisibility(View.INVISIBLE); // just incase
            // Blanking the string skips the chart-building block, so free users never get chart
            // data.
            sectionHistoryData="";
        }
        // Both "n/a" and "" mean no history; the non-short-circuit | evaluates both sides but
        // gives the same result as ||.
        if(!(sectionHistoryData.equals("n/a") | sectionHistoryData.equals(""))){
            // Records are separated by ";" and fields by ":": field 0 is a timestamp in
            // milliseconds, field 1 the count and field 2 the weight, and records are handled in
            // stored order.
            String [] everySetHistory= sectionHistoryData.split(";");
            for(String s: everySetHistory){
                String [] setHistory=s.split(":");
                Long ms=Long.valueOf(setHistory[0]);
                int numSets=Integer.valueOf(setHistory[1]);
                Float weight=Float.valueOf(setHistory[2]);

                // The record's timestamp string is the key into MainWorkouts.overAllWFloat; when a
                // workout is found its metric flag tells how the weight was stored, otherwise the
                // user's current unit setting is assumed.
                OverallDataWFloat overallDataWFloat=MainWorkouts.overAllWFloat.get(setHistory[0]);
                if(overallDataWFloat!=null){
                    if(!overallDataWFloat.getMetric()){ // if workout was completed using pounds, convert to kg for default
                        weight/=helperUtils.metricConversion;  // MUST ONLY BE DONE ONCE PER WORKOUT
                    }
                } else {
                    if(!helperUtils.isMetric){
                        weight/=helperUtils.metricConversion;  // MUST ONLY BE DONE ONCE PER WORKOUT
                    }
                }

                float oneRM = 0f;
                // Example: weight 20 with a count of 10 gives 20 × (10/30 + 1) ≈ 26.67, a count of
                // 1 gives 20, and a count of 0 or less leaves 0.
                if(numSets>1){ // formula requires this. formula is weight*(1+reps/30)
                    oneRM=weight*(numSets/30f+1f); // Epley formula
                } else if (numSets==1) {
                    oneRM=weight;
                }

                // Values were brought to the metric unit above and are converted back here for
                // non-metric users, so a record stored in pounds and viewed in pounds ends near
                // its original number.
                if(!helperUtils.isMetric){
                    // convert to reflect what the user selected as the weight unit
                    oneRM*=helperUtils.metricConversion;
                    weight*=helperUtils.metricConversion;
                }

                // put time at end of day
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                Date date = new Date(ms);
                cal.setTime(date);
                // Moving the time to 22:59:59.999 on the record's local day keeps the point on
                // that day after the hour truncation below; any time on a day becomes 22:00 of
                // that day once whole hours are taken.
                cal.set(Calendar.HOUR_OF_DAY, 22); // 10pm
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);

                // Integer division turns milliseconds into whole hours since the epoch, which is
                // the x value the axis formatter expects.
                Long hours =  cal.getTimeInMillis()/1000/60/60;
                int totalxvals=oneRMEntries.size();
                // The first record always starts a new point; each later one is compared only with
                // the last point.
                if(oneRMEntries.size()==0){
                    oneRMEntries.add(new j_2(hours, oneRM));
                    volumeEntries.add(new j_2(hours, weight*numSets));
                } else { // check whether this set is on the same day as the last entry
                    // Both hour values are turned back into milliseconds and formatted as yyyyMMdd
                    // in the default zone, and equal strings mean the same local day. Because only
                    // the last point is checked, records from one day merge only when they sit
                    // next to each other in stored order.
                    SimpleDateFormat df=new SimpleDateFormat("yyyyMMdd");
                    df.setTimeZone(TimeZone.getDefault());
                    Date date1=new Date((hours*(60*60*1000)));
                    Date date2=new Date(((long)oneRMEntries.get(totalxvals-1).f()*(60*60*1000)));
                    String day=df.format(date1);
                    String sameday=df.format(date2);
                    if(day.equals(sameday)){
                        // calculate only highest 1 rep max, because more than one set per day is displayed
                        if(oneRMEntries.get(totalxvals-1).c()<oneRM){
                            oneRMEntries.get(totalxvals-1).e(oneRM); // new highest
                        }
                        // calculate total volume
                        volumeEntries.get(totalxvals-1).e(volumeEntries.get(totalxvals-1).c()+(weight*numSets));
                    } else {
                        // A new day appends a point to both lists, keeping them the same length.
                        // Example: two sets with a count of 10 at weight 20 on one day give a
                        // single volume point of 200 + 200 = 400.
                        oneRMEntries.add(new j_2(hours, oneRM));
                        volumeEntries.add(new j_2(hours, weight*numSets));
                    }
                }
            }
            // x values are in hours, so space labels a day apart
            if(oneRMEntries.size()==1){
                xAxis.L(1,true);
                xAxis.I(24f);
                xAxis2.L(1,true);
                xAxis2.I(24);
            } else {
                xAxis.I(24f);
                xAxis2.I(24f);
            }

            // The lists are non-empty here: at least one record was parsed and the first one
            // always adds a point.
            int totaltimetakenenteries=oneRMEntries.size();
            // The lowest and highest values of each series are seeded from the first point and
            // found in one pass.
            float lowestonerm=oneRMEntries.get(0).c();
            float highestonerm=oneRMEntries.get(0).c();
            float lowestvol=volumeEntries.get(0).c();
            float highestvol=volumeEntries.get(0).c();
            for(int i=0;i<totaltimetakenenteries;i++){
                if(oneRMEntries.get(i).c()<lowestonerm){
                    lowestonerm=oneRMEntries.get(i).c();
                }
                if(oneRMEntries.get(i).c()>highestonerm){
                    highestonerm=oneRMEntries.get(i).c();
                }
                if(volumeEntries.get(i).c()<lowestvol){
                    lowestvol=volumeEntries.get(i).c();
                }
                if(volumeEntries.get(i).c()>highestvol){
                    highestvol=volumeEntries.get(i).c();
                }
            }
            // With a single point there is no range, so nothing is assigned to G.
            if(totaltimetakenenteries!=1){
                float scale1=highestonerm-lowestonerm;
                float scale2=highestvol-lowestvol;
                // When the range is under 30% of the highest value, G gets the lowest value minus
                // half the range, floored at 0. Example: lowest 80 and highest 100 give a range of
                // 20, 20/100 = 0.2, so G = 80 − 10 = 70. A highest value of 0 makes the ratio NaN,
                // so the test fails.
                if(scale1/highestonerm<0.3){
                    float yaxixmin=lowestonerm-(scale1*0.5f);
                    if(yaxixmin<0){
                        yAxix.G = 0f;
                    } else {
                        yAxix.G = yaxixmin;
                    }

                }

                // The same rule for the volume values.
                if(scale2/highestvol<0.3){
                    float yaxixmin2=lowestvol-(scale2*0.5f);
                    if(yaxixmin2<0){
                        yAxix2.G = 0f;
                    } else {
                        yAxix2.G = yaxixmin2;
                    }
                }
            }
            // The series labels carry the current weight unit, which matches the conversion done
            // above.
            l_2 odl=new l_2(oneRMEntries, "Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
            odl.F0(androidx.core.content.ContextCompat.getColor(woreverseflyes.this, R.color.colorPrimary));
            odl.c0(androidx.core.content.ContextCompat.getColor(woreverseflyes.this, R.color.Black));
            l_2 odl2=new l_2(volumeEntries, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            odl2.F0(androidx.core.content.ContextCompat.getColor(woreverseflyes.this, R.color.holo_red_dark));
            odl2.c0(androidx.core.content.ContextCompat.getColor(woreverseflyes.this, R.color.Black));

            odl.H0(true); // add circles
            odl.Q0(true);
            odl2.H0(true);
            odl2.Q0(true);

            odl.P0(androidx.core.content.ContextCompat.getColor(woreverseflyes.this, R.color.holo_blue_dark));
            odl2.P0(androidx.core.content.ContextCompat.getColor(woreverseflyes.this, R.color.holo_red_dark));
            // Each chart gets its own data object; the invalidate calls at the end make both
            // charts redraw with it.
            k_2 sd= new k_2(odl);
            oneRMChart.setData(sd);
            oneRMChart.setMaxVisibleValueCount(10); // limit the number of value labels drawn
            k_2 sd2=new k_2(odl2);
            volumeChart.setData(sd2);
            volumeChart.setMaxVisibleValueCount(10);
            oneRMChart.invalidate();
            volumeChart.invalidate();
        }



        // Each of the three tab buttons shows one of the info, graphs and history layouts, hides
        // the other two, and marks itself with the darker blue.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255)); // blue lighter
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230)); // blue lighter
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230)); // blue lighter
            }
        });
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255)); // blue lighter
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230)); // blue lighter
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230)); // blue lighter
            }
        });
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255)); // blue lighter
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230)); // blue lighter
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230)); // blue lighter
            }
        });

        // History is read again for the text log; unlike the chart data, this copy is not blanked
        // for free users.
        String historyData = helperUtils.getStringSharedPref(mainname, "n/a"); // returns n/a if key not found.
        String historyStr="";
        if(historyData.equals("n/a")|historyData.equals("")){
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // Both "n/a" and "" show a centred placeholder message.
            historyStr="<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        } else {
            tv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String [] everySetHistory= historyData.split(";");
            // The reversed copy puts the newest record first.
            String [] everySetHistoryCopy = new String [everySetHistory.length];
            int counter=0;
            for(int i=0;i<everySetHistory.length;i++){
                // Sort history so it is arranged from most recent to least recent
                everySetHistoryCopy[i]=everySetHistory[everySetHistory.length-1-i];
            }

            // Heading for the newest record's date; lastDate then tracks the previous record's
            // timestamp, so a new heading is added whenever the formatted date changes.
            String lastDate=everySetHistoryCopy[0].split(":")[0];
            historyStr="&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(lastDate))+"</u></b></big><br /><br />";
            // Holds the lines of the current date group in newest-first order; they are printed
            // from the end, so Set 1 is the earliest set of that date.
            ArrayList<String> arrayList = new ArrayList<>();
            for(String s: everySetHistoryCopy){
                // The counter is checked before each record. Processing stops once 120 records
                // have been added (counter 0 to 119).
                if(counter>=120){break;} // let 120 sets to show for resource hungry large list views
                String [] setHistory=s.split(":");
                String weightUnit="";
                // The unit label comes from the workout saved under this timestamp, else from the
                // current setting; the weight number itself is not converted.
                OverallDataWFloat overallDataWFloat=MainWorkouts.overAllWFloat.get(setHistory[0]);
                if(overallDataWFloat!=null){
                    if(overallDataWFloat.getMetric()){ // get weight unit used during that set
                        weightUnit="kg";
                    } else {
                        weightUnit="lb";
                    }
                } else {
                    weightUnit=helperUtils.getWeightUnit();
                }

                // When this record's formatted date differs from the previous one, the finished
                // group is written out, the list is cleared and a heading for the new date is
                // added.
                if(!helperUtils.formatDateTimeReadable(Long.valueOf(lastDate)).equals(helperUtils.formatDateTimeReadable((Long.valueOf(setHistory[0]))))){
                    for(int i=0;i<arrayList.size();i++) {
                        // Set numbers 10 and up are followed by the tab1 string instead of tab2.
                        if(i>=9){ // separate sets out nicely
                            historyStr = historyStr + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + arrayList.get((arrayList.size() - 1) - i);
                        } else {
                            historyStr = historyStr + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + arrayList.get((arrayList.size() - 1) - i);
                        }
                    }
                    arrayList.clear();
                    historyStr += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable((Long.valueOf(setHistory[0])))+"</u></b></big><br /><br />";
                }
                // One line per record: the count, then the weight passed through round3toString,
                // then the unit.
                arrayList.add("<big>"+setHistory[1]+"</big> x <big>"+helperUtils.round3toString(Double.valueOf(setHistory[2]))+"</big> <small>"+weightUnit+"</small><br />");
                lastDate=setHistory[0];
                counter+=1;
            }
            // Writes out the last group, which the loop never flushes because no later date
            // follows it.
            for(int i=0;i<arrayList.size();i++) {
                if(i>=9){ // separate sets out nicely
                    historyStr = historyStr + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + arrayList.get((arrayList.size() - 1) - i);
                } else {
                    historyStr = historyStr + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + arrayList.get((arrayList.size() - 1) - i);
                }
            }
            arrayList.clear(); // clear a little memory
            // Only added when more records exist than were shown.
            if(everySetHistoryCopy.length>120){
                historyStr+="<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The built string is HTML and is converted with Html.fromHtml before display.
        tv.setText(Html.fromHtml(historyStr));

        ImageView backbtn=(ImageView) findViewById(R.id.backArrowIV);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Fills the info tab: the animated image, title, muscle groups, instructions, tips and
        // difficulty icon.
        GifTextView gv=(GifTextView) findViewById(R.id.droidonroidsgif);
        gv.setBackgroundResource(droidonroidsgif);
        ImageView diffii=(ImageView) findViewById(R.id.diffiicon);
        TextView insdeatils=(TextView) findViewById(R.id.insdetails);
        TextView adddetalis=(TextView) findViewById(R.id.adddetails);
        TextView mainnametv=(TextView) findViewById(R.id.mainname);
        mainnametv.setText(mainname);
        TextView primusclquettv=(TextView) findViewById(R.id.primuscles);
        primusclquettv.setText(primuscles);
        TextView secmusclestv=(TextView) findViewById(R.id.secmuscles);
        secmusclestv.setText(secmuscles);
        // The two related exercises open their own screens with the same intent flags as the
        // upgrade buttons.
        ImageView relOne=(ImageView)findViewById(R.id.relbutone);
        relOne.setBackgroundResource(R.drawable.subshoulderfacepull);
        relOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i=new Intent(v.getContext(),wofacefulls.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        TextView relTextOne=(TextView) findViewById(R.id.reltextone);
        relTextOne.setText("Face Pull");
        ImageView relTwo=(ImageView)findViewById(R.id.relbuttwo);
        relTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i=new Intent(v.getContext(),wodumbbelllateralraise.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);

            }
        });
        relTwo.setBackgroundResource(R.drawable.subshoulderdumbbelllateralraise);
        TextView relTextTwo=(TextView) findViewById(R.id.reltexttwo);
        relTextTwo.setText("Dumbbell Lateral Raise");

        insdeatils.setText(insdetails);
        adddetalis.setText(adddetails);
        diffii.setImageResource(diffiicon);

        // Assigned before the add button is wired, so the dialog's adapters receive a non-null
        // context.
        context=this;
        ImageView addextowobtn=(ImageView) findViewById(R.id.addtowobtn);
        // Passes the button's context as ctx, which is used for messages and saving, while the
        // adapters use the context field.
        addextowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // menuState is set to 2 before setupMainMenu runs; an ad is placed in adViewParentLayout
        // only for free users.
        helperUtils.menuState=2;
        helperUtils.setupMainMenu(this);
        if(!helperUtils.isPro) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(layout);
        }
    }

}
