/*
 * Shows the detail page for one exercise: fixed instruction and muscle text, a history list, and
 * two line charts. The history and charts come from a semicolon-separated string kept in shared
 * preferences under the exercise title. onCreate picks a pro or free layout, configures both
 * charts, and parses that string twice: once into per-day chart points and once into HTML history
 * text. It then wires the tab, navigation and add-to-workout buttons. The add dialog shares three
 * parallel per-set lists with its list adapter; on save it writes them as joined strings into
 * MainWorkouts.workoutsMap and saves that map to file. Free users get blank charts, a 12-exercise
 * cap per custom workout and an ad placed on each resume.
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

public class woelbowplank extends androidx.appcompat.app.AppCompatActivity {



    private final int diffiicon=R.drawable.mediumdif;
    /**
     * The same animated drawable is the background of the detail page's animation view and of the
     * exercise image in the add dialog's second step.
     */
    private final int droidonroidsgif=R.drawable.subabelbowplankgif;
    /**
     * Shown as the page title and also used as the shared-preference key for both the chart and
     * history data read in onCreate.
     */
    private final String mainname="Elbow Plank";
    private final String primuscles="Abdominals";
    private final String secmuscles="Lower Back, Shoulders";
    private final String insdetails="1. Start on your hands and knees, aligning your wrists directly under your shoulders. Your thighs should be at 90 degrees to the floor.\n\n" +
            "2. Lower your elbows so that they are directly beneath your shoulders. Rest your palms flat on the ground.\n\n" +
            "3. Move your feet back and place the bottom of your toes on the ground.\n\n" +
            "4. Keep your back straight and your head in line with your spine.\n\n" +
            "5. Hold this position for as long as possible.";
    private final String adddetails="This exercise helps to work the back and shoulder muscles, it also strengthens the upper arms.\n\n" +
            "Your posture will improve with consistently performing this exercise and it will also help in giving you that toned belly.\n\n" +
            "There are also mental health benefits to this exercise and has been known to help with de-stressing.\n\n" +
            "Do not allow you hips to poke too high or sag too low - try to keep it in one straight line.\n\n" +
            "Performing this exercise over long periods of time will build stamina, focus, and endurance.";


    /**
     * Assigned to this near the end of onCreate, before the add button's listener is registered,
     * so the dialog adapters that take it never see null.
     */
    private Activity context;

    /**
     * Built only when a workout row is clicked; the add-set button sits on the second dialog view,
     * which is shown only after that click, so the adapter exists by then.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    /**
     * Written by the workout row click and read by the save button, so it always names the workout
     * chosen in the current dialog.
     */
    private String woname;

    /**
     * Builds a two-step dialog. Step one lists custom workouts; a click swaps in step two, where
     * sets are edited and saved. Both views are inflated up front and share one Dialog, so closing
     * either step ends the whole flow.
     */
    private void showAddExerciseToWorkoutDialog(Context ctx){


        LayoutInflater layoutInflater= LayoutInflater.from(ctx);
        final View exercisetoworkoutpartone=layoutInflater.inflate(R.layout.exercisetoworkoutpartone,null);

        final Dialog dialog=new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(exercisetoworkoutpartone);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();



        // Keeps only keys whose workout difficulty is "Custom"; their order follows the map's key
        // iteration.
        final ArrayList<String> mycworkoutlist=new ArrayList<>();


        for(String st:MainWorkouts.workoutsMap.keySet()){
            if(MainWorkouts.workoutsMap.get(st).getDifficulty().equals("Custom")){
                mycworkoutlist.add(st);
            }
        }

        Button closebtn=exercisetoworkoutpartone.findViewById(R.id.closeBtn);
        TextView e2wotv=exercisetoworkoutpartone.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistview=exercisetoworkoutpartone.findViewById(R.id.exercisetowolistv);



        // Inflated now but shown only after a workout is picked, when setContentView replaces step
        // one with it.
        final View exercisetoworkout2=layoutInflater.inflate(R.layout.exercisetoworkoutparttwo,null);

        TextView editExerciseWeightDisplayTv=exercisetoworkout2.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());


        // Parallel per-set lists: index i in each describes set i, so every add must touch all
        // three together. They start with one blank set, so the editor opens with a single row.
        final ArrayList<String> eesetarraylist=new ArrayList<>();
        final ArrayList<Integer> eerepsarraylist=new ArrayList<>();
        final ArrayList<Float> eeweightarraylist=new ArrayList<>();

        eesetarraylist.add("#");
        eerepsarraylist.add(0);
        eeweightarraylist.add(0f);


        final TextView workoutnametextview= exercisetoworkout2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseiv=exercisetoworkout2.findViewById(R.id.exerciseIV);
        final TextView exercisenametv=exercisetoworkout2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowolistview2=exercisetoworkout2.findViewById(R.id.exercisetowoListView);
        Button exercisetwocancelbtn=exercisetoworkout2.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addsetbtn=exercisetoworkout2.findViewById(R.id.editAddSetBtn);
        Button saveeerbtn=exercisetoworkout2.findViewById(R.id.saveEditExerciseBtn);

        final CheckBox supersetcb=exercisetoworkout2.findViewById(R.id.supersetcheckbox);
        final EditText supersetet=exercisetoworkout2.findViewById(R.id.supersetEditText);

        exercisetowolistview.setAdapter(new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist));

        // The helper text is visible only when there is no custom workout to pick.
        if(mycworkoutlist.isEmpty()){
            e2wotv.setVisibility(View.VISIBLE);
        }else{
            e2wotv.setVisibility(View.INVISIBLE);
        }
        exercisetowolistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stored before the free-tier check, so a rejected pick still leaves woname set
                // while the dialog stays on step one.
                woname=mycworkoutlist.get(position);

                // Free users cannot add to a workout that already holds 12 or more exercises; the
                // upgrade dialog and log call replace the step change via the early return.
                if(!helperUtils.isPro){

                    int totaleserforwo=MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout();

                    if(totaleserforwo>=12){
                        helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                        return;
                    }

                }

                // The map key carries a ".custom" suffix that is stripped only for display; the
                // unstripped key is what the adapter and save use.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                exerciseiv.setBackgroundResource(droidonroidsgif);
                exercisenametv.setText(mainname);

                // The adapter gets the same three lists the save and add-set handlers use, so row
                // edits made through it are what the save button later joins and stores.
                editExerciseListAdapter=new EditExerciseListAdapter(context,
                        R.layout.editexerciselistadapter,
                        mycworkoutlist.get(position),
                        eesetarraylist,
                        eerepsarraylist,
                        eeweightarraylist);
                exercisetowolistview2.setAdapter(editExerciseListAdapter);
                dialog.setContentView(exercisetoworkout2);
            }
        });

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveeerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With the one-set seed, this branch is skipped only if the lists were emptied
                // through the adapter.
                if(eesetarraylist.size()!=0){


                    String repsstring="";
                    String weightstring="";




                    // Each list becomes values joined by ";" with the trailing separator cut off;
                    // e.g. reps [0, 8] give "0;8" and weights [0.0, 20.5] give "0.0;20.5".
                    for(int i=0;i<eerepsarraylist.size();i++){
                        repsstring+=String.valueOf(eerepsarraylist.get(i))+";";

                    }
                    repsstring=repsstring.substring(0,repsstring.length()-1);


                    for(int i=0;i<eeweightarraylist.size();i++){
                        weightstring+=String.valueOf(eeweightarraylist.get(i))+";";

                    }

                    weightstring=weightstring.substring(0,weightstring.length()-1);

                    // The superset text is passed only when the box is checked; otherwise null is
                    // stored and logged.
                    String supersetet2=null;

                    if(supersetcb.isChecked()){
                        supersetet2=supersetet.getText().toString();
                    }

                    // Looks up the row for this exercise in the shared title table so its image
                    // and class entries can be stored with it; if the title is absent, f stays 0
                    // and row 0's entries are used.
                    int f=0;
                    for(int i=0;i<helperUtils.maintitle.length;i++){
                        if(helperUtils.maintitle[i].equals("Elbow Plank")){
                            f=i;
                            break;
                        }
                    }


                    // The set count passed is the size of the set list, which matches the number
                    // of joined reps and weights because all three lists grow together.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Elbow Plank",eesetarraylist.size(),repsstring,weightstring,helperUtils.imgid[f],helperUtils.exerciseClass[f],null,null,supersetet2);


                    // The workout list screen's adapter may not exist yet, hence the null check;
                    // when it does, it is told to redraw with the new exercise.
                    if(MainWorkouts.mcwl!=null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }


                    // The map is written to file before the dialog closes, so the added exercise
                    // persists even if the activity is left right away.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,"Elbow Plank",eesetarraylist.size(),repsstring,weightstring,supersetet2);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                }else{
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });


        addsetbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One new blank set is appended to each parallel list, keeping their sizes equal
                // before the adapter redraws.
                eesetarraylist.add("#");
                eerepsarraylist.add(0);
                eeweightarraylist.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard that may still be open from a row field; any failure
                // here is ignored so adding a set never fails.
                try{
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }catch (Exception e){
                }
            }
        });

        supersetcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Checking shows the superset field and focuses it; unchecking hides it and clears
                // its text, so a later re-check starts empty and a stale value is never saved.
                if(b){
                    supersetet.setVisibility(View.VISIBLE);
                    supersetet.requestFocus();

                }else{
                    supersetet.setVisibility(View.INVISIBLE);
                    supersetet.setText("");
                }

            }
        });



        exercisetwocancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Pro and free layouts differ; only the free one is searched for the upgrade buttons
        // below.
        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        Button infobtn=findViewById(R.id.infoBtn);
        Button graphbtn=findViewById(R.id.graphBtn);
        Button historybtn=findViewById(R.id.historyBtn);
        LinearLayout graphslayout=findViewById(R.id.graphsLayout);
        LinearLayout historylayout=findViewById(R.id.historyLayout);
        LinearLayout infolayout=findViewById(R.id.infoLayout);
        TextView historytv=findViewById(R.id.historyTV);

        LineChart oneRMChart=findViewById(R.id.oneRMGraph);
        LineChart volumeChart=findViewById(R.id.volumeGraph);

        // The one-rep-max chart and the volume chart get identical chart and axis settings; they
        // differ only in the data set labels and colours set later.
        oneRMChart.setTouchEnabled(true);
        oneRMChart.getDescription().g(false);
        oneRMChart.setNoDataText("Not enough data - complete some more workouts.");
        oneRMChart.setNoDataTextColor(Color.RED);
        oneRMChart.setHighlightPerDragEnabled(true);


        h_2 oneRMXAxis = oneRMChart.getXAxis();
        oneRMXAxis.N(3f);
        oneRMXAxis.M(3f);
        oneRMXAxis.S(h_2.a_2.BOTTOM);
        oneRMXAxis.i(10f);
        oneRMXAxis.G(true);
        oneRMXAxis.H(false);
        oneRMXAxis.h(Color.rgb(155, 92, 156));
        oneRMXAxis.F(true);




        // x values are hours since the epoch
        oneRMXAxis.O(new o1.d_2(){
            @Override
            public String getFormattedValue(float hhh, m1.a_2 aaxis) {
                // Converts the float hour count back to milliseconds and formats it as day and
                // short month in the device's time zone; a new formatter is made for each label.
                SimpleDateFormat sdf=new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long gt=(long)hhh;
                long nowhhh= TimeUnit.HOURS.toMillis(gt);
                return sdf.format(new Date(nowhhh));
            }


        });

        i_2 oneRMleftAxis=oneRMChart.getAxisLeft();
        oneRMleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        oneRMleftAxis.H(true);
        oneRMleftAxis.J(true);
        oneRMleftAxis.E(0f);
        oneRMleftAxis.j(0f);
        oneRMleftAxis.h(Color.rgb(155, 92, 116));
        i_2 oneRMrightAxis=oneRMChart.getAxisRight();
        oneRMrightAxis.g(false);



        volumeChart.setTouchEnabled(true);
        volumeChart.getDescription().g(false);
        volumeChart.setNoDataText("Not enough data - complete some more workouts.");
        volumeChart.setNoDataTextColor(Color.RED);
        volumeChart.setHighlightPerDragEnabled(true);

        h_2 volumeXAxis = volumeChart.getXAxis();
        volumeXAxis.N(3f);
        volumeXAxis.M(3f);
        volumeXAxis.S(h_2.a_2.BOTTOM);
        volumeXAxis.i(10f);
        volumeXAxis.G(true);
        volumeXAxis.H(false);
        volumeXAxis.h(Color.rgb(155, 92, 156));
        volumeXAxis.F(true);
        volumeXAxis.O(new o1.d_2(){
            @Override
            public String getFormattedValue(float hhh, m1.a_2 aaxis) {
                SimpleDateFormat sdf=new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long gt=(long)hhh;
                long nowhhh= TimeUnit.HOURS.toMillis(gt);
                return sdf.format(new Date(nowhhh));
            }


        });



        i_2 volumeleftAxis=volumeChart.getAxisLeft();
        volumeleftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        volumeleftAxis.H(true);
        volumeleftAxis.J(true);
        volumeleftAxis.E(0f);
        volumeleftAxis.j(0f);
        volumeleftAxis.h(Color.rgb(155, 92, 116));
        i_2 volumerightAxis=volumeChart.getAxisRight();
        volumerightAxis.g(false);


        // Each list gets at most one point per calendar day; same-day sets are merged into the
        // last point.
        ArrayList<j_2> generaloneRMList=new ArrayList<>();
        ArrayList<j_2> generalvolList=new ArrayList<>();

        // The stored string holds entries separated by ";"; "n/a" is the default when nothing was
        // ever saved under this exercise.
        String graphinfostring=helperUtils.getStringSharedPref(mainname,"n/a");

        // For free users the upgrade buttons open the purchase screen, and the chart string is
        // blanked so no chart data is built.
        if(!helperUtils.isPro){
            Button upgradebtn=findViewById(R.id.upgrade1);
            Button upgradebtn2=findViewById(R.id.upgrade2);

            upgradebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent bpintent=new Intent(view.getContext(),BuyPro.class);
                    // CLEAR_TOP with SINGLE_TOP makes an existing purchase screen in the back
                    // stack come to the front and be reused instead of stacking a second copy.
                    bpintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(bpintent);
                }
            });


            upgradebtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent bpintent=new Intent(view.getContext(),BuyPro.class);
                    bpintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(bpintent);
                }
            });

            // Blanking only the chart copy of the string leaves the history section free to read
            // the preference again and still show full history to free users.
            graphinfostring="";
            volumeChart.setVisibility(View.INVISIBLE);
            oneRMChart.setVisibility(View.INVISIBLE);

        }





        // Charts are built only when real data exists; with "n/a" or "" both charts keep their
        // no-data text.
        if(!(graphinfostring.equals("n/a")|graphinfostring.equals(""))){
            String[] uncharteddata2=graphinfostring.split(";");
            Long nround;

            // each entry is time:reps:weight
            for(String str:uncharteddata2){
                String[] gsdt=str.split(":");
                // The first field is a millisecond timestamp, used below both as a Date and, as
                // text, as the key for that entry's unit record.
                Long st=Long.valueOf(gsdt[0]);
                int reps=Integer.valueOf(gsdt[1]);
                Float weight=Float.valueOf(gsdt[2]);

                // When the entry has a unit record, it decides whether the weight is divided by
                // metricConversion; without one, the current unit setting decides.
                OverallDataWFloat oaf=MainWorkouts.overAllWFloat.get(gsdt[0]);

                if(oaf!=null){
                    if(!oaf.getMetric()){
                        weight=(float)weight/helperUtils.metricConversion;
                    }
                }else{
                    if(!helperUtils.isMetric){
                        weight=(float)weight/helperUtils.metricConversion;
                    }
                }

                // Estimates a one-rep max with the Epley formula weight*(1+reps/30): 100 at 10
                // reps gives 100*(1+10/30) ≈ 133.3. One rep gives the weight itself, and zero or
                // negative reps leave 0.
                Float oneRM=0f;

                if(reps>1){
                    oneRM=weight*(1+(reps/30f));
                }else if(reps==1){
                    oneRM=weight;
                }


                // Non-metric users get the result multiplied back by metricConversion, so both
                // charts plot in the unit the user currently displays.
                if(!helperUtils.isMetric){
                    oneRM*=helperUtils.metricConversion;
                    weight*=helperUtils.metricConversion;

                }

                // The timestamp is moved to 22:59:59.999 local
                // time on the same day. That way every set of a day gets the same x value; the
                // final division truncates it to hour 22 of that day.
                Calendar cal=Calendar.getInstance();
                cal.setTimeZone(TimeZone.getDefault());
                cal.setTime(new Date(st));
                cal.set(Calendar.HOUR_OF_DAY,22);
                cal.set(Calendar.MINUTE,59);
                cal.set(Calendar.SECOND,59);
                cal.set(Calendar.MILLISECOND,999);
                // Milliseconds divided by 1000, 60 and 60 give whole hours since the epoch, the x
                // unit the axis formatters expect.
                nround=cal.getTimeInMillis()/1000L/60L/60L;


                // If the new point falls on the same yyyyMMdd day as the last point, it merges: e
                // is called with oneRM only when the last point's c() is smaller, and weight*reps
                // is added to the volume point. Otherwise new points are appended to both lists.
                // Both lists always change together and so stay the same size.
                int size=generaloneRMList.size();
                if(generaloneRMList.size()==0){
                    generaloneRMList.add(new j_2(nround,oneRM));
                    generalvolList.add(new j_2(nround,weight*reps));

                }else{
                    SimpleDateFormat sdf2=new SimpleDateFormat("yyyyMMdd");
                    sdf2.setTimeZone(TimeZone.getDefault());
                    String lastgenfirsti=sdf2.format(new Date(nround*60*60*1000));
                    // Both hour values are scaled back to milliseconds and formatted as yyyyMMdd
                    // in the default zone; this works because the entries are stored in time
                    // order, so a day's sets arrive together.
                    String firstgeni=sdf2.format(new Date((long)generaloneRMList.get(size-1).f()*60*60*1000));
                    if(lastgenfirsti.equals(firstgeni)){

                        if(generaloneRMList.get(size-1).c()<oneRM){
                            generaloneRMList.get(size-1).e(oneRM);
                        }

                        generalvolList.get(size-1).e(generalvolList.get(size-1).c()+weight*reps);
                    }else{
                        generaloneRMList.add(new j_2(nround,oneRM));
                        generalvolList.add(new j_2(nround,weight*reps));

                    }
                }

            }



            // A single day's point gets the extra L(1, true) call on both x axes; both cases then
            // call I(24) on both axes.
            if(generaloneRMList.size()==1){
                oneRMXAxis.L(1,true);
                oneRMXAxis.I(24);
                volumeXAxis.L(1,true);
                volumeXAxis.I(24);

            }else{
                oneRMXAxis.I(24);
                volumeXAxis.I(24);
            }




            // get(0) is safe here: the string is non-empty, so at least one entry was parsed, and
            // the first entry always appends a point.
            int size=generaloneRMList.size();
            float amin=generaloneRMList.get(0).c();
            float amax=generaloneRMList.get(0).c();

            float vmin=generalvolList.get(0).c();
            float vmax=generalvolList.get(0).c();

            int i;
            for(i=0;i<size;i++){

                if(generaloneRMList.get(i).c()<amin){
                    amin=generaloneRMList.get(i).c();
                }

                if(generaloneRMList.get(i).c()>amax){
                    amax=generaloneRMList.get(i).c();
                }

                if(generalvolList.get(i).c()<vmin){
                    vmin=generalvolList.get(i).c();
                }

                if(generalvolList.get(i).c()>vmax){
                    vmax=generalvolList.get(i).c();
                }
            }


            float newmin;

            // With several points and a spread under 30% of the maximum, the axis floor is lowered
            // by half the spread, clamped at 0. Example: one-rep maxes 80 to 100 give a spread of
            // 20, 20/100 = 0.2, so the floor becomes 70. A single point keeps the axis defaults.
            if(size!=1){


                float arange=amax-amin;
                float vrange=vmax-vmin;

                if(arange/amax<.3){

                    newmin=amin-(arange*.5f);
                    if(newmin<0){
                        newmin=0;
                    }
                    oneRMleftAxis.G=newmin;
                }

                if(vrange/vmax<.3){
                    newmin=vmin-(vrange*.5f);
                    if(newmin<0){
                        newmin=0;
                    }
                    volumeleftAxis.G=newmin;
                }

            }







            // Data set labels carry the current weight unit, matching the conversion applied to
            // the plotted values above.
            l_2 amonthbar=new l_2(generaloneRMList,"Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
            amonthbar.F0(androidx.core.content.ContextCompat.getColor(this,R.color.colorPrimary));
            amonthbar.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

            l_2 vmonthbar=new l_2(generalvolList,"Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            vmonthbar.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
            vmonthbar.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));


            amonthbar.H0(true);
            amonthbar.Q0(true);

            vmonthbar.H0(true);
            vmonthbar.Q0(true);

            amonthbar.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_blue_dark));
            vmonthbar.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));






            // Each chart gets its own data object; invalidate makes both redraw with the new data
            // and axis floors.
            k_2 adata=new k_2(amonthbar);
            oneRMChart.setData(adata);
            oneRMChart.setMaxVisibleValueCount(10);



            k_2 vdata=new k_2(vmonthbar);
            volumeChart.setData(vdata);
            volumeChart.setMaxVisibleValueCount(10);

            oneRMChart.invalidate();
            volumeChart.invalidate();

        }




        // info : history : graph

        infobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The three buttons act as tabs: each shows its own layout, hides the other two,
                // and marks itself with the darker blue while the other two get the light blue.
                graphslayout.setVisibility(View.GONE);
                historylayout.setVisibility(View.GONE);
                infolayout.setVisibility(View.VISIBLE);
                infobtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        graphbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                graphslayout.setVisibility(View.VISIBLE);
                historylayout.setVisibility(View.GONE);
                infolayout.setVisibility(View.GONE);
                graphbtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historybtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });

        historybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                graphslayout.setVisibility(View.GONE);
                historylayout.setVisibility(View.VISIBLE);
                infolayout.setVisibility(View.GONE);
                historybtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphbtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infobtn.setBackgroundColor(Color.rgb(173, 216, 230));

            }
        });



        // The same preference is read again here, unaffected by the blanking done for free users,
        // so history text is built for everyone.
        String infostring=helperUtils.getStringSharedPref(mainname,"n/a");

        String htmlstring;
        // With no data, a centered placeholder message is shown instead of a list.
        if(infostring.equals("n/a")|infostring.equals("")){
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            htmlstring="<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }else{
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // newest entries first
            String[] reverseddata=infostring.split(";");
            // Reverses the entries so the newest comes first; groups are therefore listed newest
            // first.
            String[] modifieddd=new String[reverseddata.length];

            for(int i=0;i<reverseddata.length;i++) {
                modifieddd[i] = reverseddata[reverseddata.length - 1 - i];
            }

            String[] ptd2;
            String oldst= modifieddd[0].split(":")[0];

            long cim;
            String pndate;
            String weightunit;
            ArrayList<String> histline=new ArrayList<>();


            // The first heading uses the newest entry's timestamp; a new heading follows whenever
            // the readable form of the timestamp changes from one entry to the next.
            pndate="&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(oldst.split(":")[0]))+"</u></b></big><br /><br />";
            int counterhistory=0;
            for(String str:modifieddd){
                // Stops after 120 entries, so at most 120 sets appear even when more are stored.
                if(counterhistory>=120){
                    break;
                }
                ptd2=str.split(":");

                // The unit label comes from the entry's own unit record when present, else from
                // the current setting; the weight itself is shown as stored, without conversion.
                OverallDataWFloat oaf=MainWorkouts.overAllWFloat.get(ptd2[0]);

                if(oaf!=null){
                    if(!oaf.getMetric()){
                        weightunit="lb";

                    }else{
                        weightunit="kg";

                    }
                }else{
                    weightunit=helperUtils.getWeightUnit();
                }

                cim= Long.valueOf(ptd2[0]);

                // On a change of readable timestamp, the collected lines of the previous group are
                // written out before the new heading.
                if(!helperUtils.formatDateTimeReadable(Long.valueOf(oldst)).equals(helperUtils.formatDateTimeReadable(cim))){

                    // histline was filled newest first, so reading it from the end puts the
                    // group's oldest entry first as Set 1. Stored entries a, b, c become histline
                    // [c, b, a] and print as Set 1 a, Set 2 b, Set 3 c. From set 10 on, tab1
                    // follows the number instead of tab2.
                    for(int i=0;i<histline.size();i++){
                        if(i>=9){
                            pndate+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(i+1)+getString(R.string.tab1)+histline.get(histline.size()-1-i);

                        }else{
                            pndate+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(i+1)+getString(R.string.tab2)+histline.get(histline.size()-1-i);
                        }
                    }
                    histline.clear();
                    pndate+="<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(cim)+"</u></b></big><br /><br />";

                }

                // Each line is "reps x weight unit", with the weight rounded by round3toString.
                histline.add("<big>"+ptd2[1]+"</big>"+ " x "+"<big>"+helperUtils.round3toString(Double.valueOf(ptd2[2]))+"</big>"+" <small>"+weightunit+"</small>"+"<br />");
                oldst=ptd2[0];
                counterhistory++;

            }

            // The last group never meets a following heading, so its lines are written out here
            // with the same reversed order and numbering.
            for(int i=0;i<histline.size();i++){

                if(i>=9){
                    pndate+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(i+1)+getString(R.string.tab1)+histline.get(histline.size()-1-i);

                }else{
                    pndate+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(i+1)+getString(R.string.tab2)+histline.get(histline.size()-1-i);
                }
            }
            histline.clear();
            // The note is added only when the 120-entry cap actually cut entries off.
            if(modifieddd.length>120){
                pndate+="<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }

            htmlstring=pndate;
        }

        // The assembled HTML is converted to styled text so the headings, sizes and non-breaking
        // spaces render.
        historytv.setText(Html.fromHtml(htmlstring));



        ImageView backarrow=findViewById(R.id.backArrowIV);

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView exericsegif=findViewById(R.id.droidonroidsgif);
        exericsegif.setBackgroundResource(droidonroidsgif);

        ImageView diffvector=findViewById(R.id.diffiicon);
        TextView insdetailstext=findViewById(R.id.insdetails);
        TextView adddetailstext=findViewById(R.id.adddetails);
        TextView maintiltext=findViewById(R.id.mainname);
        TextView primustext=findViewById(R.id.primuscles);
        TextView secmustext=findViewById(R.id.secmuscles);

        maintiltext.setText(mainname);
        primustext.setText(primuscles);
        secmustext.setText(secmuscles);

        ImageView relbut1=findViewById(R.id.relbutone);
        relbut1.setBackgroundResource(R.drawable.subabplanks);
        relbut1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The related-exercise buttons open their exercise pages with CLEAR_TOP and
                // SINGLE_TOP, reusing a matching page already in the back stack instead of adding
                // another.
                Intent intentone=new Intent(view.getContext(), woplanks.class);
                intentone.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intentone);


            }
        });
        TextView relbutonetv=findViewById(R.id.reltextone);
        relbutonetv.setText("Plank");

        ImageView relbut2=findViewById(R.id.relbuttwo);
        relbut2.setBackgroundResource(R.drawable.subabscissorkick);
        relbut2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentone=new Intent(view.getContext(), woscissorkick.class);
                intentone.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intentone);
            }
        });
        TextView relbuttwotv=findViewById(R.id.reltexttwo);
        relbuttwotv.setText("Scissor Kick");

        insdetailstext.setText(insdetails);
        adddetailstext.setText(adddetails);

        diffvector.setImageResource(diffiicon);

        // Set before the add button is wired, because the dialog's adapters are constructed with
        // this field.
        context=this;

        ImageView addtowobtn=findViewById(R.id.addtowobtn);

        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built fresh on each tap, so set lists and the selected workout
                // start over every time.
                showAddExerciseToWorkoutDialog(view.getContext());
            }
        });


    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState=2;
        helperUtils.setupMainMenu(this);

        if(!helperUtils.isPro){
            LinearLayout adViewParentLinearLayout=findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode=(ApplicationOnCreateCode)getApplication();
            applicationOnCreateCode.placeAd(adViewParentLinearLayout);
        }
    }
}
