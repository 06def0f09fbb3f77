/*
 * Shows one exercise's detail screen, with an info tab of fixed text, a graph tab charting the
 * estimated one-rep max and the total weight lifted per day, and a history tab listing recent
 * sets, all built from one history string in shared preferences whose entries have the form
 * timestamp:reps:weight and are separated by ";". Free users get a different layout, empty graphs
 * and upgrade buttons, but still see the history text. An add button opens a two-step dialog: pick
 * a custom workout, then enter sets, which are joined into ";" strings, added to
 * MainWorkouts.workoutsMap and written to file. The field context is assigned near the end of
 * onCreate, before the add button gets its listener, and the dialog reads it.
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

public class wowidegripstandingbarbellcurl extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Fixed text for the info tab, which also matches the shared-preference key, the dialog's
     * exercise label and the title looked up in helperUtils.maintitle, all of which repeat the
     * same literal.
     */
    private final String mainname = "Wide-Grip Standing Barbell Curl";
    private final String primuscles = "Biceps";
    private final String secmuscles = "Forearms";
    private final String insdetails = "1. Hold the barbell with a wide grip (wider than shoulder width apart) and stand up straight. Have your feet positioned at about shoulder width apart. Keep your elbows close to your body and your palms should now be facing forward.\n\n2. Exhale as you feel the biceps curling the bar up towards your upper chest.\n\n3. Pause for a second before you slowly bring the bar back down.\n\n4. Repeat for the required number of repetitions.";
    private final String adddetails = "You may also perform this with an ez bar.\n\nVary the grip width to target other parts of the bicep.\n\nIncrease the weight used as you further progress to becoming a stronger lifter.";
    /**
     * Drawable ids for the difficulty icon and the animated image, shown both on the info tab and
     * in the dialog's second step.
     */
    private final int    diffiicon = R.drawable.easydif;
    private final int    droidonroidsgif = R.drawable.subbicepwidegripstandingbarbellcurlgif;
    /**
     * Name of the workout last picked in the dialog, set by the list click handler and read by the
     * save handler; save is reachable only from the second view, which is shown only after a
     * click, so it is set by then.
     */
    private String woname;

    /**
     * Assigned to this activity in onCreate before the add button listener exists, so it is set by
     * the time the dialog builds its adapters.
     */
    private Activity context;


    /**
     * Created on each workout pick and reused by the add-set button, which can only be pressed
     * after that pick has swapped in the second view.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds a fresh dialog each call with its own set lists, so nothing entered in one opening
     * carries into the next. The first view lists workouts; a click replaces the dialog content
     * with a second view for entering sets, whose save button stores the exercise.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View v1 = inflater.inflate(R.layout.exercisetoworkoutpartone,null);

        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v1);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();


        // Only workouts whose difficulty is exactly "Custom" can receive exercises, so built-in
        // workouts never appear in the list.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        for (String name: MainWorkouts.workoutsMap.keySet()){
            String difficucltyType = MainWorkouts.workoutsMap.get(name).getDifficulty();
            if (difficucltyType.equals("Custom")){
                mycworkoutlist.add(name);
            }
        }




        Button closeBtn = v1.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = v1.findViewById(R.id.exerciseToWoHelperTv);
        ListView mylistView = v1.findViewById(R.id.exercisetowolistv);

        View v2 = inflater.inflate(R.layout.exercisetoworkoutparttwo,null);
        TextView editExerciseWgtDisplayTv = v2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWgtDisplayTv.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());


        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();

        // The three lists are index-aligned, one element per set, and start with one empty set: a
        // "#" marker, 0 reps and 0 weight.
        editSets.add("#");
        editReps.add(0);
        editWeight.add((float)0);


        final TextView workoutnametextview = v2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView)v2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = v2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = v2.findViewById(R.id.exercisetowoListView);
        Button cancelEditAddExerciseBtn = v2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = v2.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = v2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = v2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = v2.findViewById(R.id.supersetEditText);

        exercisetoworkoutlistadapter exlistadapter = new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist);
        mylistView.setAdapter(exlistadapter);

        // With no custom workouts the list is empty and the helper text takes its place.
        if(mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }else{
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }




        mylistView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, final int position, long arg3) {



                // Stores the picked name in the field so the save handler, which runs later in a
                // separate listener, knows which workout to change.
                woname = mycworkoutlist.get(position);

                if(helperUtils.isPro){
                    //good do nothing
                }else {
                    // Free users are blocked once a workout holds 12 or more exercises; the return
                    // leaves the first view showing and woname already set to the refused workout.
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12){
                        helperUtils.showGeneralUpgradeDialog(v.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                        return;
                    }
                }

                // Map keys carry a ".custom" suffix, removed here only for the title text.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText("Wide-Grip Standing Barbell Curl");

                // The adapter is handed the same three lists that the save and add-set handlers
                // read, so rows it shows and lists they use stay one set of data.
                editExerciseListAdapter = new EditExerciseListAdapter(context,R.layout.editexerciselistadapter,mycworkoutlist.get(position),editSets,editReps,editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Replaces the workout list with the set editor inside the same dialog instead of
                // opening a second one.
                dialog.setContentView(v2);


            }
        });


        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Besides the message, this return keeps the substring calls below from getting an
                // index of -1, since the three lists are appended together here and an empty reps
                // list would join to an empty string.
                if(editSets.size()==0){
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                    return;
                }


                String repsblock = "";
                String weightblock = "";



                // Each value is followed by ";" and the last one is cut off, so reps 8 and 10 give
                // "8;10"; weights go through Float's text form, so 0 and 20 give "0.0;20.0".
                for(int i = 0;i<editReps.size();i++){
                    repsblock+=String.valueOf(editReps.get(i)+";");
                }
                repsblock = repsblock.substring(0, repsblock.length() - 1);

                for(int i = 0;i<editWeight.size();i++){
                    weightblock+=String.valueOf(editWeight.get(i)+";");
                }
                weightblock = weightblock.substring(0, weightblock.length() - 1);


                // Stays null unless the checkbox is ticked, so an unticked box stores no superset
                // code even if text was typed before unticking.
                String supersetcode = null;
                if(supersetcheckbox.isChecked()){
                    supersetcode = supersetEditText.getText().toString();
                }

                int position = 0;

                // Finds this exercise's index in the shared title array to pick its image and
                // class from the parallel arrays; if no title matches, index 0 is used.
                for (int i = 0; i< helperUtils.maintitle.length;i++){
                    if(helperUtils.maintitle[i].equals("Wide-Grip Standing Barbell Curl")){
                        position = i;
                        break;
                    }
                }


                // The set count passed is editSets.size(), which matches the number of reps and
                // weights joined above while the lists stay aligned.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Wide-Grip Standing Barbell Curl",editSets.size() ,repsblock, weightblock,helperUtils.imgid[position],helperUtils.exerciseClass[position],null ,null, supersetcode);


                //refresh the workout list adapter if it exists
                if (MainWorkouts.mcwl!=null) {
                    MainWorkouts.mcwl.notifyDataSetChanged();
                }
                // Writes to file only after the in-memory map has changed, so the file holds the
                // new exercise.
                helperUtils.saveWorkoutsMapToFile(ctx);
                ApplicationOnCreateCode.logFireBaseAddExercise(woname,"Wide-Grip Standing Barbell Curl",editSets.size(), repsblock,weightblock,supersetcode);
                dialog.dismiss();
                helperUtils.showCustomMessage(ctx,"Added To Workout!");


            }
        });

        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Appends one blank set to all three lists together to keep them index-aligned,
                // then refreshes the rows.
                editSets.add("#");
                editReps.add(0);
                editWeight.add((float)0);

                editExerciseListAdapter.notifyDataSetChanged();

                // Hides the keyboard left open from editing a row; any failure here is ignored and
                // the set is still added.
                try {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) v.getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            v.getWindowToken(), 0);
                }catch (Exception e){


                }



            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking clears the text, so a later save cannot pick up a stale superset code.
                if(isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                }else{
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pro and free users get different layouts; the upgrade buttons are looked up only in the
        // free branch below.
        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);

        }else{
            setContentView(R.layout.wogroupfree);

        }



        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        Button graphBtn = (Button) findViewById(R.id.graphBtn);
        Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        TextView historyTV = (TextView) findViewById(R.id.historyTV);


        LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);

        h_2 oneRMxAxis = oneRMGraph.getXAxis();
        oneRMxAxis.N(3f);
        oneRMxAxis.M(3f);
        oneRMxAxis.S(h_2.a_2.BOTTOM);
        oneRMxAxis.i(10f);
        oneRMxAxis.G(true);
        oneRMxAxis.H(false);
        oneRMxAxis.h(Color.rgb(155, 92, 156));
        oneRMxAxis.F(true);

        // Turns an x value, read as whole hours since the epoch, back into milliseconds and prints
        // it as day and short month in the device time zone, matching how the points below are
        // given their x values.
        oneRMxAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });

        i_2 oneRMLeftAxis = oneRMGraph.getAxisLeft();
        oneRMLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMLeftAxis.H(true);
        oneRMLeftAxis.J(true);
        oneRMLeftAxis.E(0f);
        oneRMLeftAxis.j(0f);
        oneRMLeftAxis.h(Color.rgb(155, 92, 116));

        i_2 oneRMRightAxis = oneRMGraph.getAxisRight();
        oneRMRightAxis.g(false);



        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);

        h_2 volumexAxis = volumeGraph.getXAxis();
        volumexAxis.N(3f);
        volumexAxis.M(3f);
        volumexAxis.S(h_2.a_2.BOTTOM);
        volumexAxis.i(10f);
        volumexAxis.G(true);
        volumexAxis.H(false);
        volumexAxis.h(Color.rgb(155, 92, 156));
        volumexAxis.F(true);
        volumexAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long)value)));
            }
        });


        i_2 volumeLeftAxis = volumeGraph.getAxisLeft();
        volumeLeftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeLeftAxis.H(true);
        volumeLeftAxis.J(true);
        volumeLeftAxis.E(0f);
        volumeLeftAxis.j(0f);
        volumeLeftAxis.h(Color.rgb(155, 92, 116));

        i_2 volumeRightAxis = volumeGraph.getAxisRight();
        volumeRightAxis.g(false);


        // Kept the same length as each other, one entry per day, so the bounds loop further down
        // can index both with one counter.
        ArrayList<j_2> values = new ArrayList<>();
        ArrayList<j_2> volumeValues = new ArrayList<>();

        float finaloneRMmax;
        float finalvolume;

        // "n/a" is the default when this exercise has no stored history; it and the empty string
        // both skip the graphs.
        String historylist = helperUtils.getStringSharedPref("Wide-Grip Standing Barbell Curl","n/a");

        if(!helperUtils.isPro){
            // Both upgrade buttons open the purchase screen; the flags reuse an existing instance
            // of that screen if it is already in the task.
            Button upgradebtn1 = findViewById(R.id.upgrade1);
            Button upgradebtn2 = findViewById(R.id.upgrade2);

            upgradebtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);


                }
            });

            upgradebtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(view.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            // Blanking the string skips all chart building below for free users; the history text
            // further down reads the preference again and is not affected.
            historylist = "";
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
        }

        if(!(historylist.equals("n/a")|historylist.equals(""))){


            // Each ";" element is timestamp:reps:weight; a malformed element makes the number
            // parsing throw.
            String[] analysislist = historylist.split(";");


            for(String ele:analysislist){

                String[] elesplit = ele.split(":");

                long ts = Long.valueOf(elesplit[0]);
                int reps = Integer.valueOf(elesplit[1]);
                float weight = Float.valueOf(elesplit[2]);

                // The metric flag of the session stored under this timestamp decides how the
                // weight is read; with no such record the current app setting is used.
                OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(elesplit[0]);
                boolean setMetric;
                if(overallDataWFloat==null){
                    setMetric = helperUtils.isMetric;
                }else{
                    setMetric = overallDataWFloat.getMetric();
                }


                // Weights from a non-metric session are divided by the conversion factor, and if
                // the app is now non-metric both values are multiplied back, so a set logged in
                // the current unit ends up unchanged.
                if(!setMetric){

                    weight = (weight/ helperUtils.metricConversion);
                }





                // For more than one rep the estimate is weight times (1 + reps/30): 10 reps at 60
                // gives 60 times 1.333, about 80; one rep is taken as is and zero reps gives 0.
                if(reps>1){
                    float estimate = (float)reps/30;
                    finaloneRMmax = weight*(1+estimate);
                }else if(reps==1){
                    finaloneRMmax = weight;
                }else{
                    finaloneRMmax = 0;
                }

                if(!helperUtils.isMetric){
                    finaloneRMmax = finaloneRMmax*helperUtils.metricConversion;
                    weight = weight*helperUtils.metricConversion;
                }

                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // The stored timestamp is in milliseconds. It is moved to
                // 22:59:59.999 of that local day, then turned into hours. Every set from one
                // day therefore gets the same x value, and the axis formatters turn it back into a
                // date by multiplying hours to milliseconds.
                long timestampinhours = timeUnit.toHours(ts);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime(new Date(ts));
                calendar.set(Calendar.HOUR_OF_DAY, 22);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                // Integer division drops the last 59 minutes, so the value lands on the 22:00 hour
                // of the same local day, and the yyyyMMdd formatting below reads back that day.
                timestampinhours = (calendar.getTimeInMillis()/1000/60/60);

                // Volume for this element is reps times weight after the unit handling above, so
                // 10 reps at 60 add 600.
                finalvolume = reps*weight;


                // The first element always starts a new point.
                if (values.size()==0){



                    values.add(new j_2((float)timestampinhours, finaloneRMmax));
                    volumeValues.add(new j_2((float)timestampinhours, finalvolume));


                }else {




                    // Dates are compared by turning both hour values back into milliseconds and
                    // printing them as yyyyMMdd; only the last point is checked, so only
                    // consecutive elements from one day merge.
                    SimpleDateFormat formatterms1 = new SimpleDateFormat("yyyyMMdd");
                    formatterms1.setTimeZone(TimeZone.getDefault());
                    String formattedDatems1 = formatterms1.format(new Date(timestampinhours * 1000 * 60 * 60));
                    String formattedDate2ms1 = formatterms1.format(new Date(((long)values.get(values.size()-1).f())*1000*60*60));



                    if (formattedDatems1.equals(formattedDate2ms1)){

                        // On the same day the last one-rep point is raised only when this estimate
                        // is larger, keeping the day's maximum, while the volume point adds this
                        // element's volume, keeping the day's sum.
                        if(values.get(values.size()-1).c()<finaloneRMmax){
                            values.get(values.size()-1).e(finaloneRMmax);
                        }
                        volumeValues.get(volumeValues.size()-1).e(volumeValues.get(volumeValues.size()-1).c() + finalvolume);


                    }else{


                        values.add(new j_2((float)timestampinhours, finaloneRMmax));
                        volumeValues.add(new j_2((float)timestampinhours, finalvolume));


                    }


                }


            }

            m1.a_2 temparrayoneRMXAxis = oneRMxAxis;
            m1.a_2 temparrayoneRMLeftAxis = oneRMLeftAxis;
            m1.a_2 temparrayvolumeXAxis = volumexAxis;
            m1.a_2 temparrayvolumeLeftAxis = volumeLeftAxis;
            //x axis steps of one day (24 hours); a single point gets a single label
            if (values.size()==1){
                temparrayoneRMXAxis.L(1,true);
                temparrayoneRMXAxis.I((float) 24);
                temparrayvolumeXAxis.L(1,true);
                temparrayvolumeXAxis.I((float) 24);
            }else{
                temparrayoneRMXAxis.I((float) 24);
                temparrayvolumeXAxis.I((float) 24);
            }




            int numofdatapointsreal = values.size();


            // At least one point exists here, because a non-empty history string yields at least
            // one element and each element adds or merges a point.
            float upperboundone = values.get(0).c();
            float lowerboundone = values.get(0).c();
            float upperboundtwo = volumeValues.get(0).c();
            float lowerboundtwo = volumeValues.get(0).c();

            for (int i=0;i<numofdatapointsreal;i++){
                if (values.get(i).c()<lowerboundone){
                    lowerboundone = values.get(i).c();
                }
                if (values.get(i).c()>upperboundone){
                    upperboundone = values.get(i).c();
                }
                if (volumeValues.get(i).c()<lowerboundtwo){
                    lowerboundtwo = volumeValues.get(i).c();
                }
                if (volumeValues.get(i).c()>upperboundtwo){
                    upperboundtwo = volumeValues.get(i).c();
                }

            }

            // With one point the range is zero, so the lower-limit adjustment is skipped.
            if(numofdatapointsreal!=1){
                float rangeone = upperboundone-lowerboundone;
                float rangetwo = upperboundtwo-lowerboundtwo;
                // When the spread is under 30% of the maximum, the axis field G is set to the
                // minimum minus half the range, floored at 0: values 80 to 100 give a range of 20,
                // 20/100 = 0.2, so G becomes 70. If the maximum is 0 the ratio is NaN and the test
                // is false.
                if((rangeone/upperboundone)<0.3){
                    float minusrangeone = lowerboundone-(rangeone*0.5f);
                    if (minusrangeone<0){
                        temparrayoneRMLeftAxis.G = 0;
                    }else{
                        temparrayoneRMLeftAxis.G = (minusrangeone);
                    }
                }
                if((rangetwo/upperboundtwo)<0.3){
                    float minusrangetwo = lowerboundtwo-(rangetwo*0.5f);
                    if (minusrangetwo<0){
                        temparrayvolumeLeftAxis.G = 0;
                    }else{
                        temparrayvolumeLeftAxis.G = (minusrangetwo);
                    }
                }
            }



            l_2 set1;
            l_2 volumeset2;



            // Legend labels carry the current weight unit, which matches the converted values
            // above.
            set1 = new l_2(values, "Estimated one rep max "+ helperUtils.getWeightUnitWithParenthesis());
            set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            volumeset2 = new l_2(volumeValues, "Total weight lifted "+ helperUtils.getWeightUnitWithParenthesis());
            volumeset2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            volumeset2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));


            set1.H0(true);
            set1.Q0(true);
            volumeset2.H0(true);
            volumeset2.Q0(true);

            set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            volumeset2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // create a data object with the datasets
            k_2 data = new k_2(set1);
            // Each chart gets its own data object holding one data set; invalidate below makes the
            // charts redraw with it.
            oneRMGraph.setData(data);
            oneRMGraph.setMaxVisibleValueCount(10);

            k_2 data1 = new k_2(volumeset2);
            volumeGraph.setData(data1);
            volumeGraph.setMaxVisibleValueCount(10);




            oneRMGraph.invalidate();
            volumeGraph.invalidate();



        }









        //setup listener for info button
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three tab buttons show one layout and hide the other two, and the pressed
                // button gets the darker blue while the others get the light blue.
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);

                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        //setup listener for graph button
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                graphsLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);

                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });


        //do the history stuff

        String htmlfinal = helperUtils.getStringSharedPref("Wide-Grip Standing Barbell Curl","n/a");

        // With no history a centred placeholder message is shown instead of the list.
        if (htmlfinal.equals("n/a")|htmlfinal.equals("")){

            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            htmlfinal = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

        }else{
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Reverses the stored order so the newest element comes first.
            String[] firstEachLinesOGOrder = htmlfinal.split(";");
            String[] firstEachLines = new String[firstEachLinesOGOrder.length];

            for(int i=0;i<firstEachLinesOGOrder.length;i++){
                firstEachLines[i] = firstEachLinesOGOrder[firstEachLinesOGOrder.length-1-i];
            }

            // At most 120 elements are rendered; the counter stops the loop once that many have
            // been added.
            int limit = 120;
            int limitpassed = 0;

            String timestampchecker = firstEachLines[0].split(":")[0];

            // The first group header uses the newest element's timestamp, formatted the same way
            // as the comparison below.
            htmlfinal = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+ helperUtils.formatDateTimeReadable(Long.valueOf(timestampchecker))+"</u></b></big><br /><br />";

            ArrayList<String> tempadd = new ArrayList<>();

            for(int i=0;i<firstEachLines.length;i++){

                String ele = firstEachLines[i];
                if(limitpassed<limit){

                    String[] elesplit = ele.split(":");

                    // The unit label comes from the session's own metric flag, or from the current
                    // setting when no session record exists; the weight text is shown as stored,
                    // without conversion.
                    OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(elesplit[0]);

                    String finalft;
                    if(overallDataWFloat == null){
                        finalft = helperUtils.getWeightUnit();
                    }else{
                        boolean setMetric = overallDataWFloat.getMetric();
                        if (setMetric){
                            finalft = "kg";
                        }else{
                            finalft = "lb";
                        }
                    }



                    // Elements are grouped by the readable date-time text, so elements whose text
                    // matches join one group; a change flushes the buffered lines, then writes a
                    // new header.
                    if(helperUtils.formatDateTimeReadable(Long.valueOf(timestampchecker)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(elesplit[0])))){
                        //do nothing as timestamp is the same
                    }else{
                        //new timestamp

                        for(int j=0;j<tempadd.size();j++){
                            // Buffered lines are newest first, so reading from the end prints the
                            // group oldest first as Set 1, Set 2 and so on; set numbers 10 and
                            // above use a different spacer string.
                            if(j>=9){
                                htmlfinal += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(j+1)+ this.getString(R.string.tab1)+tempadd.get(tempadd.size()-1-j)+"";
                            }else{
                                htmlfinal += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(j+1)+ this.getString(R.string.tab2)+tempadd.get(tempadd.size()-1-j)+"";
                            }

                        }

                        tempadd.clear();
                        htmlfinal = htmlfinal+"<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+ helperUtils.formatDateTimeReadable(Long.valueOf(elesplit[0]))+"</u></b></big><br /><br />";


                    }

                    double ursf = Double.valueOf(elesplit[2]);


                    // The rep count is shown as stored and the weight through round3toString.
                    tempadd.add("<big>"+elesplit[1]+"</big> x <big>"+ helperUtils.round3toString(ursf)+"</big> <small>"+finalft+"</small><br />");
                    // Updated after each element so the next one is compared with its predecessor.
                    timestampchecker = elesplit[0];
                    limitpassed++;
                }else{

                    break;
                }


            }
            // The last group is never followed by a change of timestamp inside the loop, so it is
            // flushed here.
            for(int k=0;k<tempadd.size();k++){
                if(k>=9){
                    htmlfinal += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(k+1)+ this.getString(R.string.tab1)+tempadd.get(tempadd.size()-1-k)+"";
                }else{
                    htmlfinal += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(k+1)+ this.getString(R.string.tab2)+tempadd.get(tempadd.size()-1-k)+"";
                }

            }
            tempadd.clear();

            // The note appears only when elements were dropped by the 120 limit.
            if(firstEachLines.length>limit){
                htmlfinal += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last "+limit+" results)<br />";

            }


        }


        // The built text is markup, so it is parsed into styled text rather than shown raw.
        historyTV.setText(Html.fromHtml(htmlfinal));














        ImageView mybackbtn2 = (ImageView)findViewById(R.id.backArrowIV);
        mybackbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow image acts like the system back button.
                wowidegripstandingbarbellcurl.this.onBackPressed();
            }
        });

        GifTextView droidonroidsgifview = findViewById(R.id.droidonroidsgif);
        droidonroidsgifview.setBackgroundResource(droidonroidsgif);
        ImageView diffiiconview = findViewById(R.id.diffiicon);
        TextView insdetailsview = findViewById(R.id.insdetails);
        TextView adddetailsview = findViewById(R.id.adddetails);
        TextView mainnameview = findViewById(R.id.mainname);
        mainnameview.setText(mainname);
        TextView primusclesview = findViewById(R.id.primuscles);
        primusclesview.setText(primuscles);
        TextView secmusclesview = findViewById(R.id.secmuscles);
        secmusclesview.setText(secmuscles);
        ImageView relbutoneimg = findViewById(R.id.relbutone);
        // The two related-exercise images open those screens, reusing an existing instance if it
        // is already in the task.
        relbutoneimg.setBackgroundResource(R.drawable.subbicepmachinebicepcurls);
        relbutoneimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ourintent = new Intent(v.getContext(), womachinebicepcurl.class);
                ourintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(ourintent);
            }
        });
        TextView reltextoneview = findViewById(R.id.reltextone);
        reltextoneview.setText("Machine Bicep Curls");
        ImageView reltwooimg = findViewById(R.id.relbuttwo);
        reltwooimg.setBackgroundResource(R.drawable.subbicephammercurls);
        reltwooimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ourintent = new Intent(v.getContext(), wohammercurls.class);
                ourintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(ourintent);
            }
        });
        TextView reltexttwoview = findViewById(R.id.reltexttwo);
        reltexttwoview.setText("Hammer Curls");



        insdetailsview.setText(insdetails);
        adddetailsview.setText(adddetails);

        diffiiconview.setImageResource(diffiicon);

        // Must run before the add button listener below can fire, since the dialog passes this
        // field to its adapters.
        context = this;

        //addtowobtnsetup
        ImageView addtowobtn = (ImageView)findViewById(R.id.addtowobtn);

        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is built from the view's context, while its adapters use the field
                // context.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // The menu state and the main menu are set on every resume, not only on creation, so
        // returning from another screen restores them.
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);

        // Ads are placed only for free users, into the layout container found by id.
        if(!helperUtils.isPro){
            LinearLayout adviewparentlayout = this.findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode myapp = (ApplicationOnCreateCode)this.getApplication();
            myapp.placeAd(adviewparentlayout);
        }

    }
}
