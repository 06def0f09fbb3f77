/*
 * Shows the detail screen for one exercise: its fixed description texts, two progress charts and a
 * text history built from the exercise's saved history string, plus a two-step dialog that adds
 * the exercise to a custom workout. onCreate reads the history string twice. The first pass groups
 * entries by local day into points for the one-rep-max and volume charts, and the second renders
 * newest-first HTML grouped by date. The dialog's list listener stores the chosen workout in
 * woname and creates editExerciseListAdapter, which the Save and Add Set listeners later rely on.
 * Free users get hidden charts, upgrade buttons, an ad and a 12-exercise cap per custom workout.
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

public class wowidegriplatpulldown extends androidx.appcompat.app.AppCompatActivity {
/**
 * Created only in the workout-list item click and reused by the Add Set listener, which is
 * reachable only after that click has shown the second dialog view.
 */
private EditExerciseListAdapter editExerciseListAdapter;
/**
 * Key of the custom workout picked in the dialog's first step; the Save listener adds the exercise
 * to this workout.
 */
private String woname;
/**
 * Assigned near the end of onCreate and passed to both dialog adapters; the dialog opens only from
 * addtowobtn, whose listener is attached after that assignment.
 */
private Activity context;
//Exercise information
private final String mainname = "Wide-Grip Lat Pulldown";
private final String primuscles = "Lats, Middle Back";
private final String secmuscles = "Shoulders, Biceps";
private final String insdetails = "1. Select your desired weight. Sit on the pulldown machine and make sure the knee pads are adjusted to a position such that your knees are locked in place.\n\n2. Grab the bar at a wide grip with your palms facing forward and have both arms extended in front of you holding the bar.\n\n3. Bring your torso back at a slight angle and stick your chest slightly out.\n\n4. Now begin the movement by breathing out as you lower the bar and bring your elbows down. Continue until the bar almost touches your chest.\n\n5. Pause for a second and inhale as you slowly bring the bar back up.\n\n6. Repeat for the required number of repetitions.";
private final String adddetails = "Squeeze the back muscles once you reach the full contracted position.\n\nChoose a suitable weight so you dont break form.";
private final int diffiicon = R.drawable.easydif;
private final int droidonroidsgif =R.drawable.sublatswidegriplatpulldowngif;

/**
 * Builds one Dialog that starts on the workout-picker layout and swaps its content to the set
 * editor when a workout is chosen. editSets, editReps and editWeight are parallel lists shared by
 * the editor adapter, Add Set and Save, and each starts with one row of 0 reps and 0.0 weight.
 */
private void showAddExerciseToWorkoutDialog(final Context ctx) {
  ArrayList<String> mycworkoutlist;
  LayoutInflater inflater = LayoutInflater.from(ctx);
  View view = inflater.inflate(R.layout.exercisetoworkoutpartone,null);
  final Dialog dialog = new Dialog(ctx);
  dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
  dialog.setContentView(view);
  dialog.getWindow().setLayout( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
  dialog.show();

  mycworkoutlist = new ArrayList<>();
  // Only workouts whose difficulty is "Custom" can receive exercises, so the picker lists just
  // those keys.
  for(String s: MainWorkouts.workoutsMap.keySet()) {
    if(MainWorkouts.workoutsMap.get(s).getDifficulty().equals("Custom")) {
      mycworkoutlist.add(s);
    }
  }

  final Button closeBtn = view.findViewById(R.id.closeBtn);
  final TextView helperText = view.findViewById(R.id.exerciseToWoHelperTv);
  final ListView workoutListView = view.findViewById(R.id.exercisetowolistv);

  View secondView = inflater.inflate(R.layout.exercisetoworkoutparttwo,null);

  TextView editExerciseWeightDisplayTv = secondView.findViewById(R.id.editExerciseWeightDisplayTv);
  editExerciseWeightDisplayTv.setText("Weight "+ helperUtils.getWeightUnitWithParenthesis());
  final ArrayList<String> editSets = new ArrayList<>();
  final ArrayList<Integer> editReps = new ArrayList<>();
  final ArrayList<Float> editWeight = new ArrayList<>();
  editSets.add("#");
  editReps.add(0);
  editWeight.add(0.0f);

  final TextView workoutnametextview = secondView.findViewById(R.id.workoutnametextview);
  final GifTextView exerciseIV = secondView.findViewById(R.id.exerciseIV);
  final TextView exerciseNametv = secondView.findViewById(R.id.exerciseNametv);
  final ListView exercisetowoListView = secondView.findViewById(R.id.exercisetowoListView);

  final Button cancelBtn=secondView.findViewById(R.id.cancelEditAddExerciseBtn);

  final Button addSetBtn=secondView.findViewById(R.id.editAddSetBtn);
  final Button saveBtn=secondView.findViewById(R.id.saveEditExerciseBtn);



  final CheckBox supersetcheckbox = secondView.findViewById(R.id.supersetcheckbox);
  final EditText supersetEditText = secondView.findViewById(R.id.supersetEditText);

  // Uses the activity field context rather than ctx; both refer to this activity when the dialog
  // is opened from addtowobtn.
  exercisetoworkoutlistadapter exercisetowoListViewListAdapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
  workoutListView.setAdapter(exercisetowoListViewListAdapter);

  // The helper text shows only when there is no custom workout to pick; INVISIBLE keeps its space
  // in the layout.
  if(mycworkoutlist.isEmpty()){
    helperText.setVisibility(View.VISIBLE);
  }else{
    helperText.setVisibility(View.INVISIBLE);
  }
  AdapterView.OnItemClickListener itemClickListener;
  workoutListView.setOnItemClickListener(itemClickListener=new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
      woname=mycworkoutlist.get(pos);

      // Free users cannot pick a workout that already holds 12 or more exercises; they get the
      // upgrade dialog and the dialog stays on the picker.
      if(!helperUtils.isPro && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>=12)){
        helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
      }else{
        // Workout keys carry a ".custom" suffix that is removed only for display; woname keeps the
        // full key for lookups.
        workoutnametextview.setText(mycworkoutlist.get(pos).replace(".custom", ""));
        exerciseIV.setBackgroundResource(R.drawable.sublatswidegriplatpulldowngif);
        exerciseNametv.setText("Wide-Grip Lat Pulldown");
        // The adapter receives the same three list objects that Add Set and Save use, so any edits
        // it makes to them are what Save reads.
        editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter,mycworkoutlist.get(pos),editSets,editReps,editWeight);
        exercisetowoListView.setAdapter(editExerciseListAdapter);
        // Replacing the content view keeps the same Dialog, so Close, Cancel and Save all dismiss
        // this one window.
        dialog.setContentView(secondView);
      }
    }
  });

  closeBtn.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      dialog.dismiss();
    }
  });
  
  saveBtn.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {

        //Save the exercise with editSets,editReps,editWeight
        if(editSets.size() !=0){
          // Reps are joined with ';' and the trailing separator cut off, e.g. reps 8, 10, 12
          // become "8;10;12"; the substring is safe because the list is non-empty here.
          String eachreps="";
          for(int i =0 ;i<editReps.size(); i++){
            eachreps=eachreps + String.valueOf(editReps.get(i))+";";
          }
          eachreps=eachreps.substring(0,eachreps.length()-1);
          // Weights are joined the same way from their float text, e.g. 20.0 and 22.5 become
          // "20.0;22.5".
          String eachweights="";
          for(int i =0 ;i<editWeight.size(); i++){
            eachweights=eachweights + String.valueOf(editWeight.get(i))+";";
          }
          eachweights=eachweights.substring(0,eachweights.length()-1);

          // The superset name stays null unless the checkbox is ticked, so an unticked box stores
          // no superset even if text was typed before unticking.
          String supersetexercisename=null;
          if(supersetcheckbox.isChecked()){
            supersetexercisename=supersetEditText.getText().toString();
          }

          // Finds the index of this exercise's title in helperUtils.maintitle; if the title is
          // absent, index 0 is used for the image and class arrays.
          int exerciseID=0;
          for(int i=0;i<helperUtils.maintitle.length;i++){
            if(helperUtils.maintitle[i].equals(mainname)){
              exerciseID=i;
              break;
            }
          }
          MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname,editSets.size(),eachreps,eachweights, helperUtils.imgid[exerciseID], helperUtils.exerciseClass[exerciseID],null,null, supersetexercisename);
          // The workout list adapter may not exist if that screen has not been built, so it is
          // refreshed only when present.
          if( MainWorkouts.mcwl!=null){
            MainWorkouts.mcwl.notifyDataSetChanged();
          }
          // Writes the whole workouts map to storage after the in-memory change, so the new
          // exercise survives a restart.
          helperUtils.saveWorkoutsMapToFile(ctx);

          ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname,editSets.size(),eachreps,eachweights,supersetexercisename);

          dialog.dismiss();
          helperUtils.showCustomMessage(ctx,"Added To Workout!");

        }else{
          helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
        }

    }
  });

  addSetBtn.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // Each added set starts at 0 reps and 0.0 weight, and all three lists grow together so their
      // indexes stay aligned.
      editSets.add("#");
      editReps.add(0);
      editWeight.add(0.0f);
      editExerciseListAdapter.notifyDataSetChanged();
      // Hiding the keyboard can fail when none is showing or no window token exists; any exception
      // is ignored so the new row still appears.
      try {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      } catch (Exception e) {
      }
    }
  });

  supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
      // Unticking hides the field and clears its text, so a later Save with the box unticked has
      // no stale name to read.
      if(b){
        supersetEditText.setVisibility(View.VISIBLE);
        supersetEditText.requestFocus();

      }else{
        supersetEditText.setVisibility(View.INVISIBLE);
        supersetEditText.setText("");
      }
    }
  });

  cancelBtn.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      dialog.dismiss();
    }

  });
}
@Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);

    // Free and pro users get different layouts; the free layout is the one the upgrade buttons and
    // ad container are looked up from.
    if(helperUtils.isPro){
      setContentView(R.layout.wogrouppro);
    }else{
      setContentView(R.layout.wogroupfree);
    }

    //graphs
    final Button infoBtn=(Button) findViewById(R.id.infoBtn);
    final Button graphBtn=(Button) findViewById(R.id.graphBtn);
    final Button historyBtn=(Button) findViewById(R.id.historyBtn);
    final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
    final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
    final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
    final TextView historyTV = (TextView) findViewById(R.id.historyTV);
    LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
    LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

    oneRMGraph.setTouchEnabled(true);
    oneRMGraph.getDescription().g(false);
    oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
    oneRMGraph.setNoDataTextColor(Color.RED );
    oneRMGraph.setHighlightPerDragEnabled(true);
    h_2 xAxis = oneRMGraph.getXAxis();
    xAxis.N(3f);
    xAxis.M(3.0f);
    xAxis.S(h_2.a_2.BOTTOM);
    xAxis.i(10f);
    xAxis.H(false);
    xAxis.G(true);
    xAxis.h(Color.rgb(155,92,156));
    xAxis.F(true);
    // x values are hours since the epoch
    xAxis.O(new o1.d_2() {
      @Override
      public String getFormattedValue(float value, m1.a_2 axis) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
        sdf.setTimeZone( TimeZone.getDefault() );
        // The float x value is truncated to whole hours before conversion, so labels show the
        // local date of that hour.
        long millis = TimeUnit.HOURS.toMillis( (long) value );
        return sdf.format(new Date(millis));
      }
    });

    i_2 y = oneRMGraph.getAxisLeft();
    y.e0(i_2.b_2.OUTSIDE_CHART );
    y.H(true);
    y.J(true);
    y.E(0f);
    y.j(0f);
    y.h(Color.rgb(155,92,116));
    i_2 yRight = oneRMGraph.getAxisRight(); //unused right side
    yRight.g(false);

//volume chart
    volumeGraph.setTouchEnabled(true);
    volumeGraph.getDescription().g(false);
    volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
    volumeGraph.setNoDataTextColor(Color.RED);
    volumeGraph.setHighlightPerDragEnabled(true);
    h_2 volumeXAxis = volumeGraph.getXAxis();
    volumeXAxis.N(3f);
    volumeXAxis.M(3.0f);
    volumeXAxis.S(h_2.a_2.BOTTOM);
    volumeXAxis.i(10f);
    volumeXAxis.H(false);
    volumeXAxis.G(true);
    volumeXAxis.h(Color.rgb(155,92,156));
    volumeXAxis.F(true);
    volumeXAxis.O(new o1.d_2() {
      @Override
      public String getFormattedValue(float value, m1.a_2 axis) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
        sdf.setTimeZone( TimeZone.getDefault() );
        long millis = TimeUnit.HOURS.toMillis( (long) value );
        return sdf.format(new Date(millis));
      }
    });

    i_2 volumeY = volumeGraph.getAxisLeft();
    volumeY.e0(i_2.b_2.OUTSIDE_CHART );
    volumeY.H(true);
    volumeY.J(true);
    volumeY.E(0f);
    volumeY.j(0f);
    volumeY.h(Color.rgb(155,92,116));
    yRight = volumeGraph.getAxisRight(); //unused right side
    yRight.g(false);

    // Each point list holds one entry per local day; the two lists are filled in lockstep, so
    // index i in both refers to the same day.
    ArrayList<j_2> oneRMEntries = new ArrayList<>();
    ArrayList<j_2> volumeEntries = new ArrayList<>();


    //Graphs - prepare
    String history=helperUtils.getStringSharedPref(mainname,"n/a");
    if(!helperUtils.isPro){
      final Button upgradeBtn1 = (Button) findViewById(R.id.upgrade1);
      final Button upgradeBtn2 = (Button) findViewById(R.id.upgrade2);
      upgradeBtn1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent i = new Intent(view.getContext(), BuyPro.class);
          i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          startActivity(i);
        }
      });
      upgradeBtn2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent i = new Intent(view.getContext(), BuyPro.class);
          i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          startActivity(i);
        }
      });
      volumeGraph.setVisibility(View.INVISIBLE);
      oneRMGraph.setVisibility(View.INVISIBLE);
      // Clearing the history for free users skips the whole chart-building block below; the text
      // history re-reads the preference later, so it still shows.
      history = "";
    }
    // Both conditions are checked with a non-short-circuit '&', which gives the same result here
    // because neither side has side effects.
    if(!history.equals("n/a") & !history.equals("")) {
      String[] historyArray=history.split(";");
      for (String s : historyArray) {
        String[] historyEntry = s.split(":");
        Long time = Long.valueOf(historyEntry[0]);
        int sets = Integer.valueOf(historyEntry[1]);
        Float weight = Float.valueOf(historyEntry[2]);

        // Per-workout records are keyed by the same millisecond string as the history entry; when
        // one exists its own unit flag decides the conversion, otherwise the current user setting
        // is used.
        OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(historyEntry[0]);
        if(odwf !=null){
          if (!odwf.getMetric()) {
            // Non-metric weights are divided by helperUtils.metricConversion so the formula below
            // always works on the metric value, as its comment requires.
            weight = weight / helperUtils.metricConversion;
          }
        }else{
          if (!helperUtils.isMetric) {
            weight = weight /helperUtils.metricConversion;
          }
        }

        // An entry with 0 or fewer sets keeps a one-rep max of 0.
        Float oneRepMax = 0f;
        //calculate one max with weight (kgs) and sets
        if (sets > 1) {
          // Estimate is weight × (1 + sets/30); e.g. 100 with 10 sets gives 100 × (1 + 10/30) ≈
          // 133.3, while 100 with 1 set stays 100.
          oneRepMax = weight * ((1.0f) + ((float) sets / 30.0f));
        } else if (sets == 1) {
          oneRepMax = weight;
        }

        //check user prefs for units
        if (!helperUtils.isMetric) {
          // Both values go back to the user's display unit, so the chart values match the unit
          // shown in the data set labels.
          oneRepMax = oneRepMax * helperUtils.metricConversion;
          weight = weight * helperUtils.metricConversion;
        }

        // The full time is moved to 22:59:59.999 local time on that day, then
        // turned into whole hours. This puts every entry from the same local day on one x
        // value, which the same-day merge below relies on.

        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());
        Date mydate = new Date(time);
        c.setTime(mydate);
        c.set(Calendar.HOUR_OF_DAY, 22);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);

        long time2 = c.getTimeInMillis();
        // Integer division yields whole hours since the epoch, the unit the axis formatters
        // expect.
        long hours2 = time2/1000/60/60;

        // Entries are processed in stored order, so only the last point needs checking for the
        // same day; an entry from an earlier day that arrives later starts a new point.
        int size = oneRMEntries.size();
        if (oneRMEntries.size() == 0) {
          oneRMEntries.add(new j_2(hours2, oneRepMax));
          volumeEntries.add(new j_2(hours2, sets * weight));
        } else {
          SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
          sdf.setTimeZone(TimeZone.getDefault());
          // Turning hours back into milliseconds gives the start of that 22:00 local hour, still
          // the same local day, so comparing yyyyMMdd strings compares days.
          String entryDate = sdf.format(new Date(hours2*60* 60*1000));
          String referenceDate = sdf.format(new Date((long) oneRMEntries.get(size - 1).f()*60 * 60 * 1000));
          if (entryDate.equals(referenceDate)) {

            // On the same day the point keeps the higher one-rep max, while volume keeps adding
            // sets × weight, e.g. 10×50 and 8×60 give 980.
            if (oneRMEntries.get(size - 1).c() < oneRepMax) {
              oneRMEntries.get(size - 1).e(oneRepMax);
            }
            volumeEntries.get(size - 1).e(volumeEntries.get(size - 1).c() + (sets * weight));
          } else {
            oneRMEntries.add(new j_2(hours2, oneRepMax));
            volumeEntries.add(new j_2(hours2, sets * weight));
          }
        }
      }
      // a single day of data gets a single x-axis label
      if (oneRMEntries.size()==1){
        xAxis.L(1,true);
        xAxis.I(24);
        volumeXAxis.L(1,true);
        volumeXAxis.I(24);
      }else{
        // Both axes get the same setting whether or not one day of data was found; only the
        // single-day case also sets the label count.
        xAxis.I(24);
        volumeXAxis.I(24);
      }

      int size = oneRMEntries.size();
      // Min and max start from the first point, which exists because a non-empty history always
      // adds at least one entry.
      float minOneMax= oneRMEntries.get(0).c();
      float maxOneMax= oneRMEntries.get(0).c();
      float minVolume= volumeEntries.get(0).c();
      float maxVolume= volumeEntries.get(0).c();
      for (int i=0;i<size;i++) {
        if (oneRMEntries.get(i).c() <minOneMax){
          minOneMax= oneRMEntries.get(i).c();
        }
        if (oneRMEntries.get(i).c() > maxOneMax){
          maxOneMax= oneRMEntries.get(i).c();
        }
        if (volumeEntries.get(i).c() < minVolume){
          minVolume= volumeEntries.get(i).c();
        }
        if (volumeEntries.get(i).c() > maxVolume){
          maxVolume= volumeEntries.get(i).c();
        }
      }
      if (size !=1) {
        // When the spread is under 30% of the max, the lower bound is moved to half the spread
        // below the minimum, e.g. max 120 and min 100 give ratio ≈ 0.17 and a bound of 90, clamped
        // at 0.
        float ratio = (maxOneMax - minOneMax) / maxOneMax;
        float diffo = maxOneMax - minOneMax;
        float diffv =maxVolume-minVolume;
        if ((ratio) < 0.3) {
          float graphMinY =  (minOneMax - (diffo * 0.5f));
          if (graphMinY < 0) {
            y.G = (0f);
          } else {
            y.G = (graphMinY);
          }
        }
        // Volume uses the same 30% rule with its own spread, e.g. max 1000 and min 800 give ratio
        // 0.2 and a bound of 700.
        ratio = (maxVolume-minVolume) /maxVolume;
        if ((ratio) < 0.3) {
          float graphMinY =  (minVolume - (diffv * 0.5f));
          if (graphMinY < 0) {
            volumeY.G = (0f);
          } else {
            volumeY.G = (graphMinY);
          }
        }
      }

      // Labels append the current weight unit, matching the conversion applied to each point
      // above.
      l_2 set1 = new l_2(oneRMEntries, "Estimated one rep max "+ helperUtils.getWeightUnitWithParenthesis());
      set1.F0(androidx.core.content.ContextCompat.getColor(this,R.color.colorPrimary));
      set1.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

      l_2 set2 = new l_2(volumeEntries, "Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
      set2.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark ));
      set2.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));

      set1.H0(true);
      set1.Q0(true);
      set2.H0(true);
      set2.Q0(true);

      set1.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_blue_dark ));
      set2.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark ));

      // Each chart gets its own data object holding one data set; the variable is reused only for
      // the second one.
      k_2 data = new k_2(set1);
      oneRMGraph.setData(data);
      oneRMGraph.setMaxVisibleValueCount(10);

      data = new k_2(set2);
      volumeGraph.setData(data);
      volumeGraph.setMaxVisibleValueCount(10);

      // Invalidating redraws both charts with the new data and axis settings.
      oneRMGraph.invalidate();
      volumeGraph.invalidate();
    }

    //Graphs - actions
    infoBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        graphsLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        infoBtn.setBackgroundColor(Color.rgb(109 , 175 , 255));
        graphBtn.setBackgroundColor(Color.rgb(173 , 216 , 230));
        historyBtn.setBackgroundColor(Color.rgb(173 , 216 , 230));
      }
    });
    historyBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        graphsLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
        historyBtn.setBackgroundColor(Color.rgb(109 , 175 , 255));
        graphBtn.setBackgroundColor(Color.rgb(173 , 216 , 230));
        infoBtn.setBackgroundColor(Color.rgb(173 , 216 , 230));
      }
    });
    graphBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        graphsLayout.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        graphBtn.setBackgroundColor(Color.rgb(109 , 175 , 255));
        infoBtn.setBackgroundColor(Color.rgb(173 , 216 , 230));
        historyBtn.setBackgroundColor(Color.rgb(173 , 216 , 230));
      }
    });

    //COMPLETE Graphs - prepare

    //History section
    history=helperUtils.getStringSharedPref(mainname,"n/a");
    String historyString = "";
    if(history.equals("n/a")|history.equals("")){
      historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
      historyString = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
    }else{
      historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
      String[] historyArray = history.split(";");
      // Reversing puts the newest entry first, so the first date heading is the most recent day.
      String[] historyArrayReversed = new String[historyArray.length];

      for(int i=0;i<historyArray.length;i++){
        historyArrayReversed[i]=historyArray[historyArray.length-1-i];
      }

      // The first heading is written before the loop, and prevDate starts at that same entry, so
      // the loop adds a heading only when the date changes.
      String[] historyEntry=historyArrayReversed[0].split(":");
      String prevDate=historyEntry[0];
      historyString = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(historyEntry[0])) +"</u></b></big><br /><br />";
      ArrayList<String> singledaysets = new ArrayList<>();
      int results=0;
      // Unit label shown after each weight; it is reset for every entry from that entry's record
      // or the current user setting.
      String lastused="kg";
      for (String s : historyArrayReversed) {
        // At most 120 entries are rendered; later ones in the reversed array, the oldest, are
        // skipped.
        if (results<120) {
          historyEntry = s.split(":");

          //check if weight is metric or not
          OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(historyEntry[0]);

          if (odwf != null) {
            if (odwf.getMetric()) {
              lastused = "kg";
            } else {
              lastused = "lb";
            }
          }else{
            lastused=helperUtils.getWeightUnit();
          }


          // Days are compared by their readable date text; a change flushes the collected sets
          // under the previous heading before writing the new one.
          if (!helperUtils.formatDateTimeReadable(Long.valueOf(prevDate)).equals(helperUtils.formatDateTimeReadable(Long.valueOf(historyEntry[0])))) {
            for (int n = 0; n < singledaysets.size(); n++) {
              if (n>=9) {
                // Sets were collected newest first, so reading from the end numbers the oldest set
                // of the day as Set 1; Set 10 and above use tab1 instead of tab2.
                historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (n + 1)+getString(R.string.tab1) + singledaysets.get(singledaysets.size()-1-n);
              }else{
                historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (n + 1)+getString(R.string.tab2) + singledaysets.get(singledaysets.size()-1-n);
              }
            }
            singledaysets.clear();
            historyString = historyString + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(historyEntry[0])) + "</u></b></big><br /><br />";
          }
          // Weight is shown as stored, without unit conversion, next to the unit recorded for that
          // entry.
          singledaysets.add("<big>"+historyEntry[1]+"</big> x <big>" + helperUtils.round3toString(Double.valueOf(historyEntry[2])) + "</big> <small>" +lastused+"</small><br />");

          prevDate = historyEntry[0];

          results++;
        }
      }
      // The last day's sets are never flushed inside the loop, so they are written here.
      for (int n=0;n<singledaysets.size();n++) {
        if (n>=9) {
          historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (n + 1) +getString(R.string.tab1)+ singledaysets.get(singledaysets.size()-1-n);
        }else{
          historyString = historyString + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (n + 1) +getString(R.string.tab2)+ singledaysets.get(singledaysets.size()-1-n);
        }
      }
      singledaysets.clear();
      // The note appears when more than 120 entries exist, matching the cap applied in the loop.
      if (historyArrayReversed.length>120){
        historyString = historyString + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
      }
    }
    // The string contains HTML tags and entities, so it is parsed with Html.fromHtml rather than
    // set as plain text.
    historyTV.setText(Html.fromHtml(historyString));
    //COMPLETE History section

    ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
    backarrow.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      onBackPressed();
    }

  });

    GifTextView exerciseIV = (GifTextView) findViewById(R.id.droidonroidsgif);
    ImageView diffiIconIV = (ImageView) findViewById(R.id.diffiicon);
    TextView insDetailsTV = (TextView) findViewById(R.id.insdetails);
    TextView addDetailsTV = (TextView) findViewById(R.id.adddetails);
    TextView mainnameTV = (TextView) findViewById(R.id.mainname);
    TextView PrimusclesTV = (TextView) findViewById(R.id.primuscles);
    TextView SecmusclesTV = (TextView) findViewById(R.id.secmuscles);

    // Fills the info tab from this class's fixed fields; the difficulty icon, instructions and
    // extra tips are set further down.
    exerciseIV.setBackgroundResource(droidonroidsgif);
    mainnameTV.setText(mainname);
    PrimusclesTV.setText(primuscles);
    SecmusclesTV.setText(secmuscles);

    // Each related-exercise thumbnail opens that exercise's screen; CLEAR_TOP with SINGLE_TOP
    // reuses an instance already in the task instead of stacking a new one.
    ImageView relbutIV1 = (ImageView) findViewById(R.id.relbutone);
    relbutIV1.setBackgroundResource(R.drawable.sublatschinups);
    relbutIV1.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      Intent activityChangeIntent = new Intent(view.getContext(), wochinup.class);
      activityChangeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(activityChangeIntent);
    }
  });
    TextView reltextoneTV = (TextView) findViewById(R.id.reltextone);
    reltextoneTV.setText("Chin Ups");

    ImageView relbutIV2 = (ImageView) findViewById(R.id.relbuttwo);
    relbutIV2.setBackgroundResource(R.drawable.sublatsvbarpulldowns);
    relbutIV2.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      Intent activityChangeIntent = new Intent(view.getContext(), wovbarpulldown.class);
      activityChangeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(activityChangeIntent);
    }
  });
    TextView reltexttwoTV = (TextView) findViewById(R.id.reltexttwo);
    reltexttwoTV.setText("V-Bar Pulldown");

    insDetailsTV.setText(insdetails);
    addDetailsTV.setText(adddetails);
    diffiIconIV.setImageResource(diffiicon);
    context = this;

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
  protected void onPostResume(){
    super.onPostResume();
    // Menu state and menu setup are re-run on every resume, so returning from another screen
    // restores this screen's menu.
    helperUtils.menuState = 2;
    helperUtils.setupMainMenu(this);

    // Ads are placed only for free users, in the container from the free layout.
    if(!helperUtils.isPro){
      LinearLayout adLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
      ((ApplicationOnCreateCode)getApplication()).placeAd(adLayout);
    }

}
}
