/*
 * Shows one exercise's detail screen: instruction text, an animation, two related-exercise links,
 * a per-day history list and, for pro users, two line charts of estimated one-rep max and daily
 * volume, plus a dialog that appends the exercise to a custom workout. onCreate reads the
 * exercise's record string from a shared preference twice, once to build chart entries and once to
 * build the HTML history. Both passes use MainWorkouts.overAllWFloat to learn which unit each
 * record was logged in. The add-to-workout dialog works in two steps on one Dialog: picking a
 * workout swaps its content view to a sets editor, and saving writes through
 * MainWorkouts.workoutsMap, saves that map to file and logs the event.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifTextView;

/**
 * Fields hold the fixed text and drawables for this one exercise; mainname is also the lookup key
 * into helperUtils.maintitle and the exercise name passed to the workout when saving.
 */
public class woreversegripbentoverrows extends AppCompatActivity {

    /**
     * Must match an entry in helperUtils.maintitle, or the save handler falls back to index 0 of
     * the image and class arrays. The same text appears literally as the shared-preference key
     * that the history and chart code read.
     */
    private final String mainname="Reverse Grip Bent-Over Rows";
    private final String primuscles="Middle Back";
    private final String secmuscles="Biceps, Shoulders, Lats";
    private final String insdetails="1. Hold a barbell with a reverse grip ie with your palms facing up. Keep your back straight.\n\n2. Create a slight bend in your knees while you bring your body slightly forward by bending your waist.\nKeep your head up looking forward.\n\n3. Now breath out as you lift the barbell up, remember to keep your body straight and your elbows close to your body. Squeeze your back muscles and hold for a second in the top contracted position.\n\n4. Breath in as you slowly lower the weight back down.\n\n5. Repeat for the required number of repetitions.";
    private final String adddetails="If you experience any back pain during this exercise stop immediately.\n\nUse a lower weight to perfect the form before you attempt a more difficult weight.";
    private final int diffiicon=R.drawable.mediumdif;
    private final int droidonroidsgif=R.drawable.subbackreversegripbentoverrowsgif;
    /**
     * Held as the Activity passed to the workout list adapter and the sets adapter inside the
     * dialog.
     */
    private Activity context;
    /**
     * Name of the custom workout picked in part one of the dialog; the save handler reads it, and
     * save can only be reached after a pick has set it.
     */
    private String woname;
    /**
     * Created when a workout is picked; addSetBtn refreshes it after growing the edit lists, so it
     * must exist before that button is usable.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds and shows a single Dialog whose content starts as the workout picker and is replaced
     * by the sets editor once a workout is chosen. The three edit lists are parallel: index i of
     * editSets, editReps and editWeight describes set i.
     */
    private void showAddExerciseToWorkoutDialog(Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        View exerciseToWorkoutPart1View = li.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(context);
        // requestFeature has to run before setContentView on the dialog window; Android throws if
        // a window feature is requested after content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(exerciseToWorkoutPart1View);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Only workouts whose difficulty is the string Custom are offered, so built-in workouts
        // cannot receive exercises here.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String s : MainWorkouts.workoutsMap.keySet()) {
            if (MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(s);
            }
        }
        Button closeBtn = (Button) exerciseToWorkoutPart1View.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = (TextView) exerciseToWorkoutPart1View.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = (ListView) exerciseToWorkoutPart1View.findViewById(R.id.exercisetowolistv);
        //function for part 2
        View editExercisePart2View = li.inflate(R.layout.exercisetoworkoutparttwo, null);

        ((TextView) editExercisePart2View.findViewById(R.id.editExerciseWeightDisplayTv)).setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // The same list objects are handed to EditExerciseListAdapter, grown by addSetBtn and read
        // by saveBtn, so all three handlers work on shared state.
        final ArrayList<String> editSets;
        final ArrayList<Integer> editReps;
        final ArrayList<Float> editWeight;
        editSets = new ArrayList<>();
        editReps = new ArrayList<>();
        editWeight = new ArrayList<>();
        // One blank set, with reps 0 and weight 0, so the editor opens with a row; addSetBtn
        // appends rows of the same shape to all three lists together.
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0f);
        final TextView workoutnametextview = (TextView) editExercisePart2View.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) editExercisePart2View.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) editExercisePart2View.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) editExercisePart2View.findViewById(R.id.exercisetowoListView);
        Button cancelBtn = (Button) editExercisePart2View.findViewById(R.id.cancelEditAddExerciseBtn);
        Button addSetBtn = (Button) editExercisePart2View.findViewById(R.id.editAddSetBtn);
        Button saveBtn = (Button) editExercisePart2View.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = editExercisePart2View.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = editExercisePart2View.findViewById(R.id.supersetEditText);

        //make into list and populate
        exercisetoworkoutlistadapter myWorkoutsExAdapter = new exercisetoworkoutlistadapter(woreversegripbentoverrows.this.context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolistv.setAdapter(myWorkoutsExAdapter);
        // With no custom workouts the list is empty and the helper text is shown in its place.
        if (mycworkoutlist.isEmpty()) {
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        } else {
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Stored in the field so the save listener, created once outside this callback,
                // sees the chosen workout.
                woname = mycworkoutlist.get(position);
                // Free users are stopped once the chosen workout already holds 12 or more
                // exercises; a workout with 12 returns here after showing the upgrade dialog and
                // logging the limit, leaving the picker open.
                if (!helperUtils.isPro) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                // The .custom suffix is removed for display only; the full key is still what the
                // adapter and the map lookups use.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                //get gif and name
                exerciseIV.setBackgroundResource(R.drawable.subbackreversegripbentoverrowsgif);
                exerciseNametv.setText("Reverse Grip Bent-Over Rows");
                // Built here because it needs the chosen workout name; addSetBtn relies on this
                // having run first.
                editExerciseListAdapter = new EditExerciseListAdapter(woreversegripbentoverrows.this.context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Swapping the content view on the same dialog moves to part two without opening a
                // second window, so dismiss from either part closes the whole flow.
                dialog.setContentView(editExercisePart2View);
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reps and weights are joined with semicolons and the trailing one cut off, e.g.
                // reps [10, 8] and weights [50.0, 52.5] become 10;8 and 50.0;52.5. The trim needs
                // at least one element; the check is on editSets, and this method grows the three
                // lists together.
                if (editSets.size() != 0) {
                    String repsString = "";
                    String weightString = "";
                    for (int i = 0; i < editReps.size(); i++) {
                        repsString = repsString + String.valueOf(editReps.get(i)) + ";";
                    }
                    repsString = repsString.substring(0, repsString.length() - 1);
                    for (int i = 0; i < editWeight.size(); i++) {
                        weightString = weightString + String.valueOf(editWeight.get(i)) + ";";
                    }
                    weightString = weightString.substring(0, weightString.length() - 1);
                     // Stays null unless the superset box is checked; unchecking also clears the
                     // text field.
                     String supersetText=null;
                    if (supersetcheckbox.isChecked()) {
                        supersetText = supersetEditText.getText().toString();
                    }
                    // Linear search for this exercise's position in helperUtils.maintitle; the
                    // same index then picks the image id and class from the parallel imgid and
                    // exerciseClass arrays. If no title matches, index 0 is used.
                    int imginarray = 0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++) {
                        if (helperUtils.maintitle[i].equals(mainname)) {
                            imginarray = i;
                            break;
                        }
                    }
                    // add this exercise and all its sets to the workout
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), repsString, weightString, helperUtils.imgid[imginarray], helperUtils.exerciseClass[imginarray],null,null,supersetText);
                    // Refreshes the workout list adapter held in MainWorkouts only when one
                    // exists, so an open list shows the new exercise.
                    if(MainWorkouts.mcwl!=null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // Here context is this method's parameter, which shadows the activity field,
                    // so saving uses the Context of the view that opened the dialog.
                    helperUtils.saveWorkoutsMapToFile(context);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,mainname,editSets.size(),repsString,weightString,supersetText);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(context, "Added To Workout!");

                } else {
                    // Reached when editSets is empty; the dialog stays open so sets can still be
                    // added.
                    helperUtils.showCustomMessage(context, "There are no sets in the exercise!");
                }
            }
        });
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three lists grow together so each index still describes one set; the adapter
                // then redraws from them.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the keyboard after adding a row; any failure here is ignored because the
                // set has already been added.
                try{
                    InputMethodManager imm=(InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                }
                catch(Exception e){
                    //not imp
                }

            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    // Focus moves to the field as soon as it appears so the superset name can be
                    // typed at once.
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    // Clearing on uncheck means a later re-check starts empty; save ignores the
                    // field anyway while the box is unchecked.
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

    /**
     * The pro or free layout is chosen first because every findViewById below depends on it; the
     * chart and tab ids are looked up unconditionally, so both layouts have to provide them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }
        else{
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn=(Button)findViewById(R.id.infoBtn);
        Button graphBtn=(Button)findViewById(R.id.graphBtn);
        Button historyBtn=(Button)findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout=(LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout=(LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout=(LinearLayout) findViewById(R.id.infoLayout);
        TextView historyTV=(TextView)findViewById(R.id.historyTV);
        LineChart oneRMGraph=(LineChart)findViewById(R.id.oneRMGraph);
        LineChart volumeGraph=(LineChart)findViewById(R.id.volumeGraph);

        // Both charts get the same setup; this block and the one for volumeGraph differ only in
        // the chart variable.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        //get x axis of graph and set appearance
        XAxis xAxis = oneRMGraph.getXAxis();
        xAxis.N(3f); // width of axis to call horizontal scroll
        xAxis.M(3f); //axis only every 3 points
        xAxis.S(XAxis.XAxisPosition.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);//hide grid lines
        xAxis.h(Color.rgb(155,92,156));
        xAxis.F(true); //avoid first and last labels being cut
        // X values are hours since the epoch, as built from newtime below, so the label turns
        // hours back into milliseconds before printing day and month in the device time zone; e.g.
        // a value of 48 becomes 48 × 3,600,000 = 172,800,000 ms.
        xAxis.O(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
            }
        });
        //get y axis of graph and set appearance
        YAxis leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        YAxis rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        //get x axis of graph and set appearance
        XAxis xAxis2 = volumeGraph.getXAxis();
        xAxis2.N(3f); // width of the axis to call horizontal scroll
        xAxis2.M(3f); //axis only every 3
        xAxis2.S(XAxis.XAxisPosition.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);//hide grid lines
        xAxis2.h(Color.rgb(155,92,156));
        xAxis2.F(true); //avoid first and last labels being cut
        xAxis2.O(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                return sdf.format(new Date(TimeUnit.HOURS.toMillis((long) value)));
            }
        });//get y axis of graph and set appearance
        YAxis leftAxis2 = volumeGraph.getAxisLeft();
        leftAxis2.e0(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));
        YAxis rightAxis2 = volumeGraph.getAxisRight();
        rightAxis2.g(false);


        // Stored format, per the comments below: records joined by semicolons, each
        // timestamp:reps:weight, with the timestamp in milliseconds and the weight in the unit
        // active when it was logged. The default n/a marks an exercise never recorded.
        String allweight="";
        final ArrayList<Entry> entriesOneRM=new ArrayList<Entry>();
        final ArrayList<Entry> entriesVolume=new ArrayList<Entry>();
        allweight=helperUtils.getStringSharedPref("Reverse Grip Bent-Over Rows","n/a");

        // Free users get upgrade buttons, hidden charts and an emptied allweight, so the
        // chart-building branch below is skipped; the history tab reads the preference again and
        // is unaffected.
        if(!helperUtils.isPro){
            Button up1=(Button)findViewById(R.id.upgrade1);
            Button up2=(Button)findViewById(R.id.upgrade2);
            up1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CLEAR_TOP together with SINGLE_TOP reuses a BuyPro instance already in the
                    // task, clearing what sits above it, instead of stacking a new one.
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            up2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            allweight="";
        }
        // Chart entries are built only when a record string exists; both n/a and the empty string
        // skip this branch.
        if(!(allweight.equals("n/a")|allweight.equals(""))){
            //split by ; to get each timestamp, reps, weight combo
            String[] allweights=allweight.split(";");
            //loop through all of those combos
            for (String weight : allweights){
                //split by : to id timestamp, reps and weight
                String[]indwieght=weight.split(":");
                // Each record must have three colon-separated numeric fields; one that does not
                // parse throws here and onCreate fails.
                Long timestamp=Long.valueOf(indwieght[0]);
                int reps=Integer.valueOf(indwieght[1]);
                Float weightkgs=Float.valueOf(indwieght[2]);
                // The raw timestamp text is the key into overAllWFloat; a match tells which unit
                // the record was logged in, otherwise the current app unit is assumed.
                OverallDataWFloat od=MainWorkouts.overAllWFloat.get(indwieght[0]);

                //convert to metric if the data was recorded in lb
                //weight above is in whatever unit was set at the time
                Float weightkgs1rm=0f;
                if(od!=null){
                    if(!od.getMetric()){
                        weightkgs=weightkgs/helperUtils.metricConversion;
                    }
                }
                else{
                    if(!helperUtils.isMetric){
                        weightkgs=weightkgs/helperUtils.metricConversion;
                    }
                }

                //estimate 1rm from reps, a single rep is taken as the 1rm
                if(reps>1){
                    // Worked example: 60 kg for 10 reps gives 60 × (1 + 10/30) = 80. With reps of
                    // 0 the estimate stays 0 and the volume term weight × reps is also 0.
                    weightkgs1rm=(weightkgs*(1+(reps/30f)));
                }
                else if(reps==1){
                    weightkgs1rm=weightkgs;
                }


                //reset if not metric unit
                if(!helperUtils.isMetric){
                    // Values were brought to the metric scale above, so in a non-metric app both
                    // are multiplied back and the charts show the current unit whichever unit each
                    // record used.
                    weightkgs1rm=weightkgs1rm*helperUtils.metricConversion;
                    weightkgs=weightkgs*helperUtils.metricConversion;
                }
                Calendar calendar=Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getDefault());
                calendar.setTime((new Date(timestamp)));
                // Each record is pinned to 22:59:59.999 local time of its day, then truncated to
                // whole hours since the epoch; the truncated hour still lies inside the same local
                // day, so all sets from one day share one x value.
                calendar.set(Calendar.HOUR_OF_DAY,22);
                calendar.set(Calendar.MINUTE,59);
                calendar.set(Calendar.SECOND,59);
                calendar.set(Calendar.MILLISECOND,999);
                long newtime=calendar.getTimeInMillis()/1000/60/60;

                int listsize=entriesOneRM.size();
                if(entriesOneRM.size()==0){
                    entriesOneRM.add(new Entry(newtime,weightkgs1rm));
                    entriesVolume.add(new Entry(newtime,weightkgs*reps));
                }
                else{
                    // Merging only ever happens with the last entry, so same-day grouping depends
                    // on records being stored in time order; two records of one day separated by
                    // another day's record become two points.
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getDefault());
                    String currenttime=sdf.format(new Date((newtime*1000*60*60)));
                    // Multiplying by 60*60*1000 turns an hour count back into milliseconds so both
                    // sides of the yyyyMMdd comparison are formatted the same way.
                    long oldertimestamp=(long)entriesOneRM.get(listsize-1).f()*60*60*1000;
                    String oldestTime=sdf.format(new Date(oldertimestamp));
                    if(currenttime.equals(oldestTime)){
                        // only add reps to this later for volume not 1rm but update if new 1rm on same day
                        if(entriesOneRM.get(listsize-1).c()<weightkgs1rm) {
                            entriesOneRM.get(listsize - 1).e(weightkgs1rm);
                        }
                        // Example day with sets 100 kg × 5 and 90 kg × 8: volume becomes 500 + 720
                        // = 1220, while the one-rep-max point keeps the larger of 116.7 and 114.
                        entriesVolume.get(listsize-1).e(entriesVolume.get(listsize-1).c()+weightkgs*reps);
                    }
                    else{
                        // A new day adds one point to each list at once, so entriesOneRM and
                        // entriesVolume always have the same length.
                        entriesOneRM.add(new Entry(newtime,weightkgs1rm));
                        entriesVolume.add(new Entry(newtime,weightkgs*reps));
                    }
                }

            }

            // A single day point gets one extra call on each x axis; with several points only the
            // shared call with 24 is made.
            if(entriesOneRM.size()==1){
                xAxis.L(1,true);
                xAxis.I(24);
                xAxis2.L(1,true);
                xAxis2.I(24);
            }
            else{
                xAxis.I(24);
                xAxis2.I(24);
            }


            //calculate the difference between max and min values
            //if it is smaller than a set share of the max then start the axis a fixed amount below the minimum
            int sizeDataList=entriesOneRM.size();
            float minOneRM=entriesOneRM.get(0).c();
            float maxOneRM=entriesOneRM.get(0).c();
            float minVolume=entriesVolume.get(0).c();
            float maxVolume=entriesVolume.get(0).c();
            for (int i=0;i<sizeDataList;i++){
                if(entriesOneRM.get(i).c()<minOneRM){
                    minOneRM=entriesOneRM.get(i).c();
                }
                if(entriesOneRM.get(i).c()>maxOneRM){
                    maxOneRM=entriesOneRM.get(i).c();
                }
                if(entriesVolume.get(i).c()<minVolume){
                    minVolume=entriesVolume.get(i).c();
                }
                if(entriesVolume.get(i).c()>maxVolume){
                    maxVolume=entriesVolume.get(i).c();
                }
            }
            // Skipped when there is only one point, where min and max are equal.
            if(sizeDataList!=1){
                float minmax1rm=maxOneRM-minOneRM;
                float minmaxV=maxVolume-minVolume;
                float maxamount=0.3f;//based of percentage
                float difamount=0.5f;//multiply remaining amount by this to get difference from setting minimum
                // With one-rep-max points of 80 and 100 the spread 20 is 0.2 of the max, below
                // 0.3, so remaining is 80 − 20 × 0.5 = 70 and that is assigned; points of 60 and
                // 100 give 0.4 and leave the axis alone. A max of 0 gives NaN, the test is false
                // and nothing is set.
                if(minmax1rm/maxOneRM<maxamount){
                    float remaining=minOneRM-(minmax1rm*difamount);
                    // A negative result is clamped to 0 before being assigned.
                    if(remaining<0){
                        leftAxis.G=0;
                    }
                    else{
                        leftAxis.G=remaining;
                    }
                }
                // Same rule for volume: points of 1000 and 1200 give a spread ratio of about 0.17,
                // so remaining is 1000 − 200 × 0.5 = 900.
                if(minmaxV/maxVolume<maxamount){
                    float remaining=minVolume-(minmaxV*difamount);
                    if(remaining<0){
                        leftAxis2.G=0;
                    }
                    else{
                        leftAxis2.G=remaining;
                    }
                }

            }
            // Dataset labels carry the current unit, matching the conversion applied to the values
            // above.
            LineDataSet oneRMSet=new LineDataSet(entriesOneRM,"Estimated one rep max "+helperUtils.getWeightUnitWithParenthesis());
            oneRMSet.F0(ContextCompat.getColor(this,R.color.colorPrimary));
            oneRMSet.c0(ContextCompat.getColor(this,R.color.Black));
            LineDataSet volumeSet=new LineDataSet(entriesVolume,"Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            volumeSet.F0(ContextCompat.getColor(this,R.color.holo_red_dark));
            volumeSet.c0(ContextCompat.getColor(this,R.color.Black));


            oneRMSet.H0(true);//show or hide the dots on data
            oneRMSet.Q0(true);//show text of entry for point
            volumeSet.H0(true);//show or hide the dots on data
            volumeSet.Q0(true);//show text of entry for point
            oneRMSet.P0(ContextCompat.getColor(this,R.color.holo_blue_dark));
            volumeSet.P0(ContextCompat.getColor(this,R.color.holo_red_dark));
            LineData lineDataOneRM=new LineData(oneRMSet);
            oneRMGraph.setData(lineDataOneRM);
            oneRMGraph.setMaxVisibleValueCount(10);
            LineData lineDataVolume=new LineData(volumeSet);
            volumeGraph.setData(lineDataVolume);
            volumeGraph.setMaxVisibleValueCount(10);
            // invalidate makes the charts redraw with the data just set.
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Each tab button shows its own layout, hides the other two with GONE, and gives itself
        // the darker highlight while the other two buttons get the lighter colour.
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
        // History reads the same preference afresh, so free users still see it even though
        // allweight was blanked for the charts.
        String history="";
        String allweightforhistory="";
        allweightforhistory=helperUtils.getStringSharedPref("Reverse Grip Bent-Over Rows","n/a");
        if(allweightforhistory.equals("n/a")|allweightforhistory.equals("")){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            history="<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }
        else{
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            String[] allweights=allweightforhistory.split(";");
            // Records are reversed so the newest comes first; the newest record's date becomes the
            // first heading before the loop.
            String[] allweightsreverse = new String[allweights.length];
            for (int i=0;i<allweights.length;i++) {
                allweightsreverse[i] = allweights[allweights.length-1-i];
            }
            // Counts records written and caps the history at 120; later records are skipped,
            // though the loop still walks past them.
            int counter=0;
            String firstTime=allweightsreverse[0].split(":")[0];
            // Trace for stored records A and B on one day and C on a later day: reversed they are
            // C, B, A. C's date heads the list and C is queued; B's date differs, so C is written
            // as Set 1 and B's heading follows; the final flush writes A as Set 1 and B as Set 2,
            // oldest first within the day.
            history="&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+ helperUtils.formatDateTimeReadable(Long.valueOf(firstTime))+"</u></b></big><br /><br />";
            String lastdate=firstTime;
            ArrayList<String> lines=new ArrayList<>();
            for (String a:allweightsreverse){
                if(counter<120) {

                    String metric = "";
                    String[] specificRepsWeight = a.split(":");

                    // Unit label per record: the unit saved in overAllWFloat for its timestamp,
                    // else the current app unit; weights here are shown as stored, not converted.
                    OverallDataWFloat od = MainWorkouts.overAllWFloat.get(specificRepsWeight[0]);
                    if (od != null) {
                        if (od.getMetric()) {
                            metric = "kg";
                        } else {
                            metric = "lb";
                        }
                    } else {
                        metric = helperUtils.getWeightUnit();
                    }
                    String currentdate = helperUtils.formatDateTimeReadable(Long.valueOf(specificRepsWeight[0]));
                    // a new date starts: write out the sets of the previous one first
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(lastdate)).equals(currentdate)) {
                        for (int y = 0; y < lines.size(); y++) {
                            // From Set 10 onward the number has two digits and the tab1 spacer
                            // string is used instead of tab2.
                            if (y >= 9) {
                                history = history + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + getString(R.string.tab1) + lines.get(lines.size() - 1 - y);
                            } else {
                                history = history + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (y + 1) + getString(R.string.tab2) + lines.get(lines.size() - 1 - y);
                            }
                        }
                        // Clearing before the new heading keeps each day's sets apart.
                        lines.clear();
                        history = history + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentdate + "</u></b></big><br /><br />";
                    }
                    // Example line: reps 8 and a stored weight of 52.5 in kg give 8 x, then the
                    // text round3toString makes from 52.5, then kg, with the numbers enlarged.
                    String componentone = "<big>" + specificRepsWeight[1] + "</big> x " + "<big>" + helperUtils.round3toString(Double.valueOf(specificRepsWeight[2])) + "</big> <small>" + metric + "</small><br />";
                    lines.add(componentone);
                    // lastdate keeps the raw timestamp of the previous record and is formatted
                    // again at each comparison.
                    lastdate = specificRepsWeight[0];
                    counter++;
                }

            }
            // Writes the last group, which the loop leaves queued because no later date triggers
            // its flush.
            for (int y=0;y<lines.size();y++){
                if(y>=9){
                    history=history+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(y+1) + getString(R.string.tab1)+lines.get(lines.size()-1-y);
                }
                else{
                    history=history+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+(y+1) + getString(R.string.tab2)+lines.get(lines.size()-1-y);
                }
            }
            lines.clear();
            // The note appears only when there are more records than the 120 shown.
            if(allweightsreverse.length>120){
                history=history+"<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // Html.fromHtml turns the tags and nbsp entities built above into styled text.
        historyTV.setText(Html.fromHtml(history));
        ImageView backIV=(ImageView)findViewById(R.id.backArrowIV);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GifTextView gif =(GifTextView) findViewById(R.id.droidonroidsgif);
        gif.setBackgroundResource(droidonroidsgif);
        ImageView difficulty=(ImageView)findViewById(R.id.diffiicon);
        TextView insdetails=(TextView)findViewById(R.id.insdetails);
        TextView adddetails=(TextView)findViewById(R.id.adddetails);

        // These locals shadow the String fields of the same names, which is why the field values
        // are read through this. below.
        TextView mainname=(TextView)findViewById(R.id.mainname);
        TextView primuscles=(TextView)findViewById(R.id.primuscles);
        TextView secmuscles=(TextView)findViewById(R.id.secmuscles);
        ImageView relonepic=(ImageView)findViewById(R.id.relbutone);
        // Two fixed related-exercise links, each an image plus a caption, open the matching
        // exercise screens with the same reuse flags as the upgrade buttons.
        relonepic.setBackgroundResource(R.drawable.subbackbentoveronearmlongbarrow);
        relonepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wobentoveronearmlongbarrow.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView relonetext=(TextView)findViewById(R.id.reltextone);
        relonetext.setText("Bent Over One-Arm Long Bar Row");
        ImageView reltwopic=(ImageView)findViewById(R.id.relbuttwo);
        reltwopic.setBackgroundResource(R.drawable.subbackwidegrippullup);
        reltwopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wowidegrippullup.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        TextView reltexttwo=(TextView)findViewById(R.id.reltexttwo);
        reltexttwo.setText("Wide-Grip Pullup");
        insdetails.setText(this.insdetails);
        adddetails.setText(this.adddetails);
        difficulty.setImageResource(diffiicon);
        mainname.setText(this.mainname);
        primuscles.setText(this.primuscles);
        secmuscles.setText(this.secmuscles);
        // Assigned after all other setup; the dialog that reads it can only open from the listener
        // attached just below.
        context=this;
        ImageView addExerciseToWorkoutBtn=(ImageView)findViewById(R.id.addtowobtn);
        addExerciseToWorkoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the button's Context, which becomes the dialog's context and, through the
                // parameter, the one used to save the workouts map.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState=2;
        helperUtils.setupMainMenu(woreversegripbentoverrows.this);
        if(!helperUtils.isPro) {
            LinearLayout adParent = (LinearLayout)findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adParent);
        }
    }
}
