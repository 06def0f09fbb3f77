/*
 * Runs one exercise's detail screen: fixed instruction text, two progress charts, a text history
 * of past sets, and a dialog that adds the exercise to a custom workout. onCreate reads the
 * exercise's record string through helperUtils.getStringSharedPref under the exercise name;
 * entries are separated by ";" and each holds timestamp, sets and weight separated by ":". The
 * string is parsed twice: once into per-day chart points, only for pro users, and once into
 * grouped HTML for the history tab. The add dialog reads and writes the static
 * MainWorkouts.workoutsMap and then saves it to a file. The fields woname, context and
 * editExerciseListAdapter are state shared between onCreate and the dialog's listeners.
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

public class wodumbbellfrontraise extends androidx.appcompat.app.AppCompatActivity{

    private final String mainname = "Dumbbell Front Raise";
    private final String primuscles = "Shoulders";
    private final String secmuscles= "Biceps, Chest, Abdominals";
    private final String insdetails= "1. Stand up straight and grab the dumbbells in each hand.\n" +
                                "\n" +
                                "2. Place the dumbbells against your upper thigh and have your elbows fully extended.\n" +
                                "\n" +
                                "3. To begin the movement you must flex your shoulders and tense your abdominal muscles as you raise the weight out in front of you. Continue raising the weight until it is at about shoulder height.\n" +
                                "\n" +
                                "4. Pause for a second before you begin to reverse the motion. Repeat as desired.";
    private final String adddetails = "Keep your chest up, shoulders back and face forward whilst performing this exercise.";
    private final int diffiicon = R.drawable.easydif;
    /**
     * Key of the workout picked in the dialog's first stage. The save handler reads it, and save
     * can only be reached after a pick has set it.
     */
    private String woname;
    /**
     * Shown as the background of the screen's GifTextView in onCreate; the dialog sets the same
     * drawable directly.
     */
    private final int droidonroidsgif = R.drawable.subshouldersdumbbellfrontraisegif;
    /**
     * Assigned in onCreate and passed to both dialog adapters; the dialog can only open after that
     * assignment.
     */
    private Activity context;
    /**
     * Created when a workout is picked and kept here so the add-set handler can refresh it.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Two-stage dialog: first a list of custom workouts, then, after a pick, an editor for sets of
     * this exercise in the same dialog window. Save appends the exercise to the picked workout,
     * persists the map and dismisses; close and cancel dismiss without changes.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        final Dialog dialog = new Dialog(ctx);
        View dialogView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        // requestFeature must run before setContentView; Android rejects window features requested
        // after content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Only keys whose workout difficulty is exactly "Custom" can receive exercises; they are
        // listed in the map's own key iteration order.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();

        for (String key : MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")){
                mycworkoutlist.add(key);
            }

        }

        final Button closeBtn = (Button) dialogView.findViewById(R.id.closeBtn);
        final TextView helpertv = (TextView) dialogView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView woLV = (ListView) dialogView.findViewById(R.id.exercisetowolistv);

        // The second-stage view is inflated and wired up front, then swapped in by the item click,
        // so its listeners exist before it is shown.
        final View doveview = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        final TextView weightTitleTV = (TextView) doveview.findViewById(R.id.editExerciseWeightDisplayTv);
        weightTitleTV.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists in which index i describes set i. They always grow together and
        // start with one placeholder set ("#", 0 reps, 0 weight), so a fresh editor shows one row.
        final ArrayList<String> editsets = new ArrayList<>();
        final ArrayList<Integer> editreps = new ArrayList<>();
        final ArrayList<Float> editweight = new ArrayList<>();
        editsets.add("#");
        editreps.add(0);
        editweight.add(0f);

        final TextView workoutname = (TextView) doveview.findViewById(R.id.workoutnametextview);
        final GifTextView eximageview = (GifTextView) doveview.findViewById(R.id.exerciseIV);
        final TextView exnametv = (TextView) doveview.findViewById(R.id.exerciseNametv);
        final ListView exlv = (ListView) doveview.findViewById(R.id.exercisetowoListView);
        final Button cancelbn = (Button) doveview.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addbn = (Button) doveview.findViewById(R.id.editAddSetBtn);
        final Button savebn = (Button) doveview.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) doveview.findViewById(R.id.supersetcheckbox);
        final EditText supersetet = (EditText) doveview.findViewById(R.id.supersetEditText);

        woLV.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));
        // The helper text shows only when no custom workout exists, leaving the list empty.
        if(mycworkoutlist.isEmpty()){
            helpertv.setVisibility(View.VISIBLE);
        }else{
            helpertv.setVisibility(View.INVISIBLE);
        }

        woLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                woname = mycworkoutlist.get(position);

                // Free users cannot add to a workout already holding 12 or more exercises. The
                // return happens before the view swap, so the dialog stays on the workout list.
                if(!helperUtils.isPro) { //check NUM EX in PLAN
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        final int exercisemax = 12;
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of " + exercisemax + " exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, exercisemax);
                        return;
                    }
                }

                // The key carries a ".custom" suffix that is stripped for the title only; woname
                // keeps the full key for the map lookup.
                workoutname.setText(mycworkoutlist.get(position).replace(".custom", ""));
                eximageview.setBackgroundResource(R.drawable.subshouldersdumbbellfrontraisegif);
                exnametv.setText("Dumbbell Front Raise");
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter,
                        mycworkoutlist.get(position), editsets, editreps, editweight);
                exlv.setAdapter(editExerciseListAdapter);

                // Replaces the workout list with the set editor inside the same dialog, so closing
                // the editor dismisses the whole dialog.
                dialog.setContentView(doveview);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        savebn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without this guard an empty list would give an empty string, and substring(0,
                // -1) below would throw.
                if(editsets.size() == 0){
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }
                // Joins reps with ";" and drops the trailing separator. For example, reps 10 and 8
                // become "10;8;" and then "10;8"; weights 20.0 and 22.5 become "20.0;22.5" the
                // same way.
                String rt = "";
                int pos = 0;
                for(int i=0;i<editreps.size();i++){
                    rt += String.valueOf(editreps.get(i)) + ";";
                }
                rt = rt.substring(0, rt.length()-1);

                String wt = "";
                for(int i=0;i<editweight.size();i++){
                    wt += String.valueOf(editweight.get(i)) + ";";
                }
                wt = wt.substring(0, wt.length()-1);

                // Stays null unless the superset box is checked, so unchecked saves pass no
                // superset name.
                String supersetnametxt = null;
                if(supersetcheckbox.isChecked()){
                    supersetnametxt = supersetet.getText().toString();
                }

                // falls back to index 0 when the exercise is not listed
                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals("Dumbbell Front Raise")) {
                        pos = i;
                        break;
                    }
                }

                // Passes the set count, both joined strings, the image and class found at pos, two
                // nulls and the superset name.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Dumbbell Front Raise", editsets.size(), rt, wt, helperUtils.imgid[pos], helperUtils.exerciseClass[pos], null, null, supersetnametxt);

                // The workout list adapter is refreshed only if it exists, then the whole map is
                // written to file before logging.
                if(MainWorkouts.mcwl != null) MainWorkouts.mcwl.notifyDataSetChanged();
                helperUtils.saveWorkoutsMapToFile(ctx);
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, "Dumbbell Front Raise", editsets.size(), rt, wt, supersetnametxt);
                dialog.dismiss();
                helperUtils.showCustomMessage(ctx, "Added To Workout!");
            }
        });

        addbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends another placeholder set to all three lists together, keeping their
                // indexes aligned, then refreshes the editor.
                editsets.add("#");
                editreps.add(0);
                editweight.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard left open by a row's input; any failure here is ignored,
                // since the set has already been added.
                try {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);}catch (Exception ignored){}
            }
        });

        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking hides and clears the name field, so re-checking starts with an empty
                // name.
                if(b){
                    supersetet.setVisibility(View.VISIBLE);
                    supersetet.requestFocus();
                }else{
                    supersetet.setVisibility(View.INVISIBLE);
                    supersetet.setText("");
                }
            }
        });

        cancelbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds the whole screen in a fixed order: layout, chart setup, chart data (pro only), tab
     * switching, history text, static info and related-exercise links. The add-to-workout button
     * is wired last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The free layout must contain upgrade1 and upgrade2, because they are looked up only when
        // not pro.
        if(helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }

        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLT = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLT = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLT = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);
        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);

        // Both charts get the same setup; only their data and series colours differ.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);

        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 xAxis = oneRMGraph.getXAxis();
        xAxis.N(3f);
        xAxis.M(3f);
        xAxis.S(h_2.a_2.BOTTOM);
        xAxis.i(10f);
        xAxis.G(true);
        xAxis.H(false);
        xAxis.h(Color.rgb(155,92,156));
        xAxis.F(true);
        // X values are hours since the epoch, as built below. They are turned back into
        // milliseconds and shown as day and short month in the device's time zone.
        xAxis.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long ch = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(ch));
            }
        });

        i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155,92,116));

        i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);
        //End of OneRM Graph

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 xAxisv = volumeGraph.getXAxis();
        xAxisv.N(3f);
        xAxisv.M(3f);
        xAxisv.S(h_2.a_2.BOTTOM);
        xAxisv.i(10f);
        xAxisv.G(true);
        xAxisv.H(false);
        xAxisv.h(Color.rgb(155,92,156));
        xAxisv.F(true);
        xAxisv.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long ch = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(ch));
            }
        });

        i_2 leftAxisv = volumeGraph.getAxisLeft();
        leftAxisv.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisv.H(true);
        leftAxisv.J(true);
        leftAxisv.E(0f);
        leftAxisv.j(0f);
        leftAxisv.h(Color.rgb(155,92,116));

        i_2 rightAxisv = volumeGraph.getAxisRight();
        rightAxisv.g(false);

        //END of preconfiguration

        ArrayList<j_2> oneRMDataSet = new ArrayList<>();
        ArrayList<j_2> volumeDataSet = new ArrayList<>();


        String numberinprogram = "Dumbbell Front Raise";
        // "n/a" is the default returned when nothing has been recorded for this exercise.
        String oneRMStr = helperUtils.getStringSharedPref(numberinprogram, "n/a");
        // Free users get both charts hidden and upgrade buttons that open BuyPro. With CLEAR_TOP
        // and SINGLE_TOP, an existing BuyPro instance in the back stack is reused.
        if(!helperUtils.isPro){
            Button upgrade = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);

            // Emptying the string makes the chart condition below false, so no points are built
            // for free users.
            oneRMStr = "";


        }

        // True only when the record is neither "n/a" nor empty. Both sides are always evaluated
        // because of the single &.
        if(!oneRMStr.equals("n/a")&oneRMStr.equals("")==false){
            // Each entry must have the form timestamp:sets:weight; a malformed number throws from
            // valueOf.
            String[] eachsetstring = oneRMStr.split(";");
            for(String each : eachsetstring){
                    String[] componentsarray = each.split(":");
                    Long timestamp = Long.valueOf(componentsarray[0]);
                    int sets = Integer.valueOf(componentsarray[1]);
                    Float weight = Float.valueOf(componentsarray[2]);
                    // The per-entry unit record, keyed by the timestamp text, takes precedence
                    // over the global isMetric flag. Non-metric weights are divided by
                    // metricConversion so the estimate is computed in one unit.
                    OverallDataWFloat o = MainWorkouts.overAllWFloat.get(componentsarray[0]);
                    //check to see if the global units match the reps ones.
                    if(o != null){
                        //if the overall class override is NOT metric
                        if(!o.getMetric())weight = weight/helperUtils.metricConversion;
                    }else{
                        if(!helperUtils.isMetric)weight = weight/helperUtils.metricConversion;
                    }

                    //For oneRM calculation
                    Float oneRM = 0f;
                    // Estimate is weight × (1 + sets/30). For example, 20 with 10 sets gives 20 ×
                    // 1.333 ≈ 26.67; one set gives the weight itself; zero gives 0.
                    if(sets>1){
                        oneRM = weight*(1+(sets/30f));
                    }else if(sets == 1){
                        oneRM = weight;
                    }else{
                        oneRM = 0f;
                    }

                    //convert back based on prefs.
                    if(!helperUtils.isMetric){
                        oneRM = (oneRM*helperUtils.metricConversion);
                        weight = (weight*helperUtils.metricConversion);
                    }

                    // Setting 22:59:59.999 local time on the entry's own day gives
                    // every entry from the same local day the same x value.
                    long converttomillis;
                    long milliseconds;


                    Calendar c = Calendar.getInstance();
                    c.setTimeZone(TimeZone.getDefault());
                    Date d = new Date(timestamp);
                    c.setTime(d);
                    c.set(Calendar.HOUR_OF_DAY, 22);
                    c.set(Calendar.MINUTE, 59);
                    c.set(Calendar.SECOND, 59);
                    c.set(Calendar.MILLISECOND, 999);

                    milliseconds = c.getTimeInMillis();
                    // Number of points so far; test - 1 indexes the last point, which is the only
                    // one a new entry can merge with.
                    int test = oneRMDataSet.size();

                    // Integer division drops the remaining minutes, seconds and milliseconds,
                    // leaving a whole hour count. The axis formatter converts this back with
                    // TimeUnit.HOURS.
                    converttomillis = milliseconds/1000/60/60;
                    if(oneRMDataSet.size() == 0){
                        oneRMDataSet.add(new j_2(converttomillis, oneRM));
                        volumeDataSet.add(new j_2(converttomillis, weight*sets));
                    }else{
                        // Compares the yyyyMMdd text of this entry's day with that of the last
                        // point. Because only the last point is checked, same-day entries that are
                        // not adjacent in the record still produce separate points.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                        formatter.setTimeZone(TimeZone.getDefault());
                        Date date1 = new Date(converttomillis*60*60*1000);
                        Date date2 = new Date((long)oneRMDataSet.get(test-1).f()*60*60*1000);

                        String strDate1 = formatter.format(date1);
                        String strDate2 = formatter.format(date2);

                        // Same day: the last points are updated in place from this entry rather
                        // than new points being appended.
                        if(strDate1.equals(strDate2)){
                            if(oneRMDataSet.get(test-1).c() < oneRM){
                                oneRMDataSet.get(test-1).e(oneRM);
                            }
                            volumeDataSet.get(test-1).e(volumeDataSet.get(test-1).c() + weight*sets);
                        }else{
                            oneRMDataSet.add(new j_2(converttomillis, oneRM));
                            volumeDataSet.add(new j_2(converttomillis, weight*sets));
                        }
                    }
            }
            // A single point takes its own x-axis setup branch; both branches apply I(24) to both
            // charts.
            if(oneRMDataSet.size() == 1){
                oneRMGraph.getXAxis().L(1, true);
                oneRMGraph.getXAxis().I(24);
                volumeGraph.getXAxis().L(1, true);
                volumeGraph.getXAxis().I(24);
            }else{
                oneRMGraph.getXAxis().I(24);
                volumeGraph.getXAxis().I(24);
            }

            // Both point lists always have the same length, because points are appended and
            // updated in pairs, so one index walks both.
            float minOneRM, maxOneRM, minVolume, maxVolume, vertSpreadOneRM, vertSpreadVolume;
            int testx = oneRMDataSet.size();

            minOneRM = oneRMDataSet.get(0).c();
            maxOneRM = oneRMDataSet.get(0).c();
            minVolume = volumeDataSet.get(0).c();
            maxVolume = volumeDataSet.get(0).c();

            for(int i=0;i<testx;i++){
                if(oneRMDataSet.get(i).c() < minOneRM) minOneRM = oneRMDataSet.get(i).c();
                if(oneRMDataSet.get(i).c() > maxOneRM) maxOneRM = oneRMDataSet.get(i).c();

                if(volumeDataSet.get(i).c() < minVolume) minVolume = volumeDataSet.get(i).c();
                if(volumeDataSet.get(i).c() > maxVolume) maxVolume = volumeDataSet.get(i).c();
            }

            // With more than one point and a spread under 30% of the maximum, a lower value of
            // spread ÷ 2 below the minimum, clamped at 0, is stored. For example, min 40 and max
            // 50 give a spread of 10 and a ratio of 0.2, so 35 is stored. If all values are 0, 0/0
            // is NaN and the comparison fails.
            if(testx != 1){
                vertSpreadOneRM = maxOneRM - minOneRM;
                vertSpreadVolume = maxVolume - minVolume;

                if((float)(vertSpreadOneRM/maxOneRM) < 0.3f){
                    float temp = minOneRM - (vertSpreadOneRM*0.5f);
                    if(temp < 0){
                        leftAxis.G = 0f;
                    }else{
                        leftAxis.G = temp;
                    }
                }

                if((float)(vertSpreadVolume/maxVolume) < 0.3f){
                    float temp2 = minVolume - (vertSpreadVolume*0.5f);
                    if(temp2 < 0){
                        leftAxisv.G = 0f;
                    }else{
                        leftAxisv.G = temp2;
                    }
                }
            }

            //Time to create the data sets for the 2 graphs
            l_2 oneRMdataSet = new l_2(oneRMDataSet, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            oneRMdataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary)); //set line color
            oneRMdataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black)); //set value text color

            l_2 volumedataSet = new l_2(volumeDataSet, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            volumedataSet.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark)); //set line color
            volumedataSet.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black)); //set value text color

            oneRMdataSet.H0(true);
            oneRMdataSet.Q0(true);

            volumedataSet.H0(true);
            volumedataSet.Q0(true);

            oneRMdataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));

            volumedataSet.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            //send data to the chart object
            k_2 data = new k_2(oneRMdataSet);
            oneRMGraph.setData(data);

            oneRMGraph.setMaxVisibleValueCount(10);

            //send data to the chart object
            k_2 ddata = new k_2(volumedataSet);
            volumeGraph.setData(ddata);

            volumeGraph.setMaxVisibleValueCount(10);

            //update the graphs
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }


//---------------------------------------------------------------------------------------------------------------------------------------
        //info section
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLT.setVisibility(View.GONE);
                historyLT.setVisibility(View.GONE);
                infoLT.setVisibility(View.VISIBLE);

                infoBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        //graph section
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLT.setVisibility(View.VISIBLE);
                historyLT.setVisibility(View.GONE);
                infoLT.setVisibility(View.GONE);

                graphBtn.setBackgroundColor(Color.rgb(109,175,255));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));
                historyBtn.setBackgroundColor(Color.rgb(173,216,230));
            }
        });

        //history section
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphsLT.setVisibility(View.GONE);
                historyLT.setVisibility(View.VISIBLE);
                infoLT.setVisibility(View.GONE);

                historyBtn.setBackgroundColor(Color.rgb(109,175,255));
                graphBtn.setBackgroundColor(Color.rgb(173,216,230));
                infoBtn.setBackgroundColor(Color.rgb(173,216,230));

            }
        });

        //Draw the history into the history tab using the same data as the graphs.
        String thishistoryStr2 = helperUtils.getStringSharedPref("Dumbbell Front Raise", "n/a");
        // Empty or never-recorded history shows a centred notice instead of entries.
        if(thishistoryStr2.equals("n/a") | thishistoryStr2.equals("")){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            String na_histo_notice = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";

            historyTV.setText(Html.fromHtml(na_histo_notice));
        }else{
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            //NOTE!!: reverse the order of the array values.
            String[] historyArray2 = thishistoryStr2.split(";");
            String[] reversedarray2 = new String[historyArray2.length];
            for(int i=0;i<historyArray2.length;i++){
                reversedarray2[i] = historyArray2[historyArray2.length-1-i];
            }
            // The first heading comes from the first reversed entry. comparedate2 then tracks the
            // timestamp of the previous entry to detect group changes.
            String[] twoSplit = reversedarray2[0].split(":");
            String comparedate2 = twoSplit[0];
            String histvalue2 = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(comparedate2)) + "</u></b></big><br /><br />";
            ArrayList<String> hsarray2 = new ArrayList<>();
            int resultscount2 = 0;
            int limiter2 = 120;
            // Group boundaries are detected by comparing the formatted date-time text of
            // consecutive entries, so entries whose text matches share one heading.
            for(int i=0;i<historyArray2.length;i++){
                String s2 = reversedarray2[i];
                // Output stops once 120 entries have been processed. The notice at the
                // end appears only when more entries exist than were shown.
                if(resultscount2 >= limiter2){
                    break;
                }
                String[] tired2 = s2.split(":");
                //check if metric or imperial values; this affects settings that have DP as weight units.
                OverallDataWFloat o2 = MainWorkouts.overAllWFloat.get(tired2[0]);
                String weightunit2;
                if(o2 != null){
                    if(o2.getMetric()){
                        weightunit2 = "kg";
                    }else{
                        weightunit2 = "lb";
                    }
                }else{
                    weightunit2 = helperUtils.getWeightUnit();
                }

                String comparedattemp2 = helperUtils.formatDateTimeReadable(Long.valueOf(tired2[0]));
                if(helperUtils.formatDateTimeReadable(Long.valueOf(comparedate2)).equals(comparedattemp2)){

                }else{//on new day of results
                    // Flushes the finished group before starting a new heading. Lines are read
                    // from the end of hsarray2, which restores the group's stored order, and are
                    // numbered from 1.
                    for(int j=0;j<hsarray2.size();j++){
                        // Sets numbered 10 and above use R.string.tab1 instead of tab2 between the
                        // number and the values.
                        if(j >= 9){
                            histvalue2 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j+1) + getString(R.string.tab1) + hsarray2.get(hsarray2.size()-1-j);
                        }else{
                            histvalue2 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j+1) + getString(R.string.tab2) + hsarray2.get(hsarray2.size()-1-j);
                        }

                    }
                    hsarray2.clear();
                    histvalue2 += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + comparedattemp2 + "</u></b></big><br /><br />";
                }
                // Each line shows the second component, then the weight rounded by round3toString,
                // then the unit.
                hsarray2.add("<big>" + tired2[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(tired2[2])) + "</big> <small>" + weightunit2 + "</small><br />");
                comparedate2 = tired2[0];
                resultscount2++;

            }
            // The last group has no following heading to trigger its flush, so it is written out
            // here.
            for(int i=0;i<hsarray2.size();i++){
                if(i >= 9){
                    histvalue2 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab1) + hsarray2.get(hsarray2.size()-1-i);
                }else{
                    histvalue2 += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i+1) + getString(R.string.tab2) + hsarray2.get(hsarray2.size()-1-i);
                }

            }
            hsarray2.clear();
            // Compares the full entry count, not the processed count, with the limit of 120.
            if(historyArray2.length > limiter2){
                histvalue2 += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last "+limiter2+" results)<br />";
            }

            //apply results to the textview ...
            historyTV.setText(Html.fromHtml(histvalue2));

        }

        //now close up and configure the buttons
        ImageView backarrow = (ImageView) findViewById(R.id.backArrowIV);
        // The back arrow behaves like the system back action.
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GifTextView gif = (GifTextView) findViewById(R.id.droidonroidsgif);
        gif.setBackgroundResource(droidonroidsgif);
        ImageView diffiiconview = (ImageView) findViewById(R.id.diffiicon);
        TextView insdt = (TextView) findViewById(R.id.insdetails);
        TextView adddt = (TextView) findViewById(R.id.adddetails);

        final TextView maintitletv = (TextView) findViewById(R.id.mainname);
        final TextView pm = (TextView) findViewById(R.id.primuscles);
        final TextView sm = (TextView) findViewById(R.id.secmuscles);

        maintitletv.setText(mainname);
        pm.setText(primuscles);
        sm.setText(secmuscles);

        // Related exercises open their own screens. With CLEAR_TOP and SINGLE_TOP, an instance
        // already in the back stack is reused and the activities above it are removed.
        final ImageView relatedExercise_one = (ImageView) findViewById(R.id.relbutone);
        relatedExercise_one.setBackgroundResource(R.drawable.subshoulderfacepull);
        relatedExercise_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), wofacefulls.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        final TextView relatedExercise_one_tv = (TextView) findViewById(R.id.reltextone);
        relatedExercise_one_tv.setText("Face Pull");

        final ImageView relatedExercise_two = (ImageView) findViewById(R.id.relbuttwo);
        relatedExercise_two.setBackgroundResource(R.drawable.subshoulderreverseflyes);
        relatedExercise_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), woreverseflyes.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        final TextView relatedExercise_two_tv = (TextView) findViewById(R.id.reltexttwo);
        relatedExercise_two_tv.setText("Reverse Flyes");

        insdt.setText(insdetails);
        adddt.setText(adddetails);
        diffiiconview.setImageResource(diffiicon);



        // Set before the add-to-workout listener is attached; that listener is the only way into
        // the dialog that reads this field.
        context = this;

        ImageView addtowobn = (ImageView) findViewById(R.id.addtowobtn);
        addtowobn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }



    /**
     * Runs on every resume, not only the first, so the main menu state is reset and free users get
     * an ad placed each time the screen returns.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if(!helperUtils.isPro) {
            LinearLayout adviewParentLayout = findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode app = (ApplicationOnCreateCode) getApplication();
            app.placeAd(adviewParentLayout);
        }
    }

}
