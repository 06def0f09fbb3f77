/*
 * Shows the detail screen for the Clean Deadlift exercise: instruction and muscle text, two charts
 * of per-day estimated one-rep max and total weight lifted, an HTML history of past sets, and a
 * dialog for adding the exercise to a custom workout. onCreate reads the stored history string
 * twice, once for the charts and once for the history text. That string is a ';'-separated list of
 * 'timestamp:reps:weight' records, and MainWorkouts.overAllWFloat tells which unit each record was
 * saved in. The add dialog works in two steps inside one Dialog: the user picks a custom workout,
 * then edits sets. The picked name is kept in the woname field so the save handler can find the
 * workout. The PRO flag decides the layout, whether the charts get data, the exercise limit per
 * workout and whether an ad is placed.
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
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wocleandeadlift extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Assigned near the end of onCreate. The dialog's list adapters are built from it, which works
     * because the add button's listener is set only after that assignment.
     */
    private Activity context;
    /**
     * Shown as the screen title and in the dialog. The save handler and the history lookups use
     * "Clean Deadlift" as a literal, so changing this field alone does not change which stored
     * records or table row are used.
     */
    final private String mainname = "Clean Deadlift";
    final private String primuscles = "Glutes, Hamstrings, Lower Back, Quads";
    final private String secmuscles = "Middle Back, Hip Flexor, Calves, Forearms, Traps, Abdominals";
    /**
     * Numbered steps separated by blank lines. They are set as plain text with setText, so the
     * newlines are displayed as written.
     */
    final private String insdetails = "1. Load the barbell with a suitable weight. Place the barbell close to your shins and have your feet pointed out slightly.\n" +
            "\n" +
            "2. Squat down to the bar and grab the bar at about shoulder width apart with an overhand grip. Your shoulders should be over the bar.\n" +
            "\n" +
            "3. Start the exercise by driving up through the heels. As the bar passes the knee begin to drive the hips into the bar until your knees are fully extended. Exhale as you perform this movement.\n" +
            "\n" +
            "4. Repeat for the required number of repetitions.";
    final private String adddetails = "You must keep your back as vertical as possible.\n\nDo not use such a heavy weight until you perfect the form.";
    final private int diffiicon = R.drawable.harddif;
    /**
     * Created when a workout is picked in the dialog. The add-set button calls
     * notifyDataSetChanged on it, which is reachable only after that pick has swapped in the
     * second view.
     */
    private EditExerciseListAdapter editExerciseListAdapter;
    final private int droidonroidsgif = R.drawable.subhamscleandeadliftsgif;
    /**
     * Key of the workout picked in the dialog, as it appears in MainWorkouts.workoutsMap. The
     * display strips any ".custom" text, but this field keeps the full key so the save handler can
     * look the workout up.
     */
    private String woname;
    /**
     * Builds both dialog views up front and shows the workout list first. Picking a workout
     * replaces the dialog content with the set editor, and saving writes the sets into
     * MainWorkouts.workoutsMap and then to file.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx)
    {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View view = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        String[] wokeys;
        Set<String> keys = MainWorkouts.workoutsMap.keySet();
        // The keys are copied to an array before filtering. Only workouts whose difficulty is
        // exactly "Custom" are offered; if there are none, the list is empty and the helper text
        // below is shown.
        wokeys = keys.toArray(new String[MainWorkouts.workoutsMap.size()]);
        for (String key: wokeys)
        {
            if(MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom")) {
                mycworkoutlist.add(key);
            }
        }
        final Button closeBtn = (Button) view.findViewById(R.id.closeBtn);
        final TextView helpertextview = (TextView) view.findViewById(R.id.exerciseToWoHelperTv);
        final ListView wol = (ListView) view.findViewById(R.id.exercisetowolistv);
        /*
        Second part
         */
        final View view2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        // The weight column heading includes the user's unit, as given by
        // helperUtils.getWeightUnitWithParenthesis().
        TextView t = (TextView) view2.findViewById(R.id.editExerciseWeightDisplayTv);
        t.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists, one entry per set, handed to the editor adapter. The save handler
        // reads whatever they hold at save time. They start with one placeholder set of 0 reps at
        // weight 0.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0F);
        final TextView workoutnametextview = (TextView) view2.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = (GifTextView) view2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = (TextView) view2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = (ListView) view2.findViewById(R.id.exercisetowoListView);
        final Button cancelBtn = (Button)view2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addSetBtn = (Button)view2.findViewById(R.id.editAddSetBtn);
        final Button saveBtn = (Button)view2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox)view2.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = (EditText)view2.findViewById(R.id.supersetEditText);
        exercisetoworkoutlistadapter adapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        wol.setAdapter(adapter);
        if(mycworkoutlist.isEmpty())
        {
            helpertextview.setVisibility(View.VISIBLE);
        }else
        {
            helpertextview.setVisibility(View.INVISIBLE);
        }
        // Picking a workout either blocks on the free-tier limit or moves to the set editor. The
        // position indexes mycworkoutlist, the same list the adapter shows.
        wol.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                woname = mycworkoutlist.get(position);
                // Without PRO, a workout that already has 12 or more exercises cannot take
                // another. The upgrade dialog is shown, the event is logged, and the dialog stays
                // on the workout list.
                if(helperUtils.isPro == false && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)
                {
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of " + 12 + " exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                } else {
                    workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                    exerciseIV.setBackgroundResource(droidonroidsgif);
                    exerciseNametv.setText(mainname);
                    editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), editSets, editReps, editWeight);
                    exercisetowoListView.setAdapter(editExerciseListAdapter);
                    // Reuses the same Dialog, so cancel and save dismiss the whole flow rather
                    // than returning to the workout list.
                    dialog.setContentView(view2);
                }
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
                // On save, the reps and weights are each joined into one ';'-separated string, and
                // the workout entry is added with the set count taken from editSets.
                if(editSets.size() != 0) {
                    String repsbuilder = "";
                    String weightsbuilder = "";
                    int arrIndex = 0;
                    for (int i = 0; i < editReps.size(); i++) {
                        repsbuilder = repsbuilder + editReps.get(i) + ";";
                    }
                    // Removes the trailing ';' left by the loop. For example, reps 10, 8, 6 become
                    // "10;8;6". Weights are joined the same way from their Float text, such as
                    // "50.0;50.0".
                    repsbuilder = repsbuilder.substring(0, repsbuilder.length() - 1);
                    for (int i = 0; i < editWeight.size(); i++) {
                        weightsbuilder = weightsbuilder + editWeight.get(i) + ";";
                    }
                    weightsbuilder = weightsbuilder.substring(0, weightsbuilder.length() - 1);
                    // Stays null unless the superset box is checked. When it is checked, it holds
                    // whatever text is in the superset field, which may be empty.
                    String setOrSuperset = null;
                    if (supersetcheckbox.isChecked()) {
                        setOrSuperset = supersetEditText.getText().toString();
                    }
                    // Finds this exercise's row in the helperUtils tables so the matching image
                    // and class are stored. If no title matches, arrIndex stays 0 and row 0's
                    // values are used.
                    for (int j = 0; j < helperUtils.maintitle.length; j++)
                    {
                        if(helperUtils.maintitle[j].equals("Clean Deadlift"))
                        {
                            arrIndex = j;
                            break;
                        }
                    }
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Clean Deadlift", editSets.size(), repsbuilder, weightsbuilder, helperUtils.imgid[arrIndex], helperUtils.exerciseClass[arrIndex], null, null, setOrSuperset);
                    // The workout list screen is refreshed only if it has been created; it may not
                    // exist when this screen is opened first.
                    if(MainWorkouts.mcwl != null) {
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // The change is persisted right away, before the dialog closes and the
                    // confirmation message is shown.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,"Clean Deadlift",editSets.size(),repsbuilder, weightsbuilder, setOrSuperset);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });
        addSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One entry is appended to each of the three lists, so they keep the same length
                // and a new set starts at 0 reps and weight 0.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0F);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the soft keyboard that may be open from editing a row. Any exception is
                // swallowed, so adding a set never fails because of the keyboard.
                try {
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {

                }
            }
        });
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box shows the superset field and focuses it. Unchecking hides the
                // field and clears its text, so re-checking starts empty.
                if(isChecked){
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
                dialog.dismiss();
            }
        });
    }
    /**
     * Sets up the layout and the charts, then the history text, the info content, the
     * related-exercise links and the add-to-workout button, in that order.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PRO and free users get different layouts. The upgrade buttons looked up later exist only
        // in the free layout, which is why that lookup is guarded by the same flag.
        if(helperUtils.isPro) {
            setContentView(R.layout.wogrouppro);
        }else{
            setContentView(R.layout.wogroupfree);
        }
        final Button infoBtn = (Button) findViewById(R.id.infoBtn);
        final Button graphBtn = (Button) findViewById(R.id.graphBtn);
        final Button historyBtn = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historyTV = (TextView) findViewById(R.id.historyTV);
        final LineChart oneRMGraph = (LineChart) findViewById(R.id.oneRMGraph);
        final LineChart volumeGraph = (LineChart) findViewById(R.id.volumeGraph);
        // The volume chart below gets exactly the same sequence of setup calls, so a change here
        // usually needs the matching change there.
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
        xAxis.h(Color.rgb(155, 92, 156));
        xAxis.F(true);
        // x values are hours since the epoch, as produced by the record loop below. Each value is
        // cast to a long, turned back into milliseconds and shown as "dd MMM" in the device time
        // zone. For example, 480000 becomes 1,728,000,000,000 ms.
        xAxis.O(new o1.d_2(){
            @Override
            public String getFormattedValue(float value, m1.a_2 p_2)
            {
                SimpleDateFormat l = new SimpleDateFormat("dd MMM");
                l.setTimeZone(TimeZone.getDefault());
                long datemilli = TimeUnit.HOURS.toMillis((long) value);
                Date d = new Date(datemilli);
                return l.format(d);
            }
        });
        i_2 leftAxis = oneRMGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);
        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 xAxis2 = volumeGraph.getXAxis();
        xAxis2.N(3f);
        xAxis2.M(3f);
        xAxis2.S(h_2.a_2.BOTTOM);
        xAxis2.i(10f);
        xAxis2.G(true);
        xAxis2.H(false);
        xAxis2.h(Color.rgb(155, 92, 156));
        xAxis2.F(true);
        xAxis2.O(new o1.d_2(){
            @Override
            public String getFormattedValue(float value, m1.a_2 p_2)
            {
                SimpleDateFormat l = new SimpleDateFormat("dd MMM");
                l.setTimeZone(TimeZone.getDefault());
                long datemilli = TimeUnit.HOURS.toMillis((long) value);
                Date d = new Date(datemilli);
                return l.format(d);
            }
        });
        i_2 leftAxis2 = volumeGraph.getAxisLeft();
        leftAxis2.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis2.H(true);
        leftAxis2.J(true);
        leftAxis2.E(0f);
        leftAxis2.j(0f);
        leftAxis2.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);
        ArrayList<j_2> oneRMEntries = new ArrayList<>();
        ArrayList<j_2>volumeEntries = new ArrayList<>();
        // "n/a" is the default when nothing has been stored for this exercise yet.
        String values = helperUtils.getStringSharedPref("Clean Deadlift","n/a");
        // Without PRO, the charts are hidden and values is blanked so the chart-building branch is
        // skipped. The history text below does its own read, so it is not affected.
        if(!helperUtils.isPro)
        {
            Button upgrade1 = (Button)findViewById(R.id.upgrade1);
            Button upgrade2 = (Button)findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(v.getContext(), BuyPro.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myIntent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(v.getContext(), BuyPro.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myIntent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            values = "";
        }
        // A missing or empty history leaves both charts with no data set.
        if((values.equals("n/a"))|(values.equals(""))){
            //Do Nothing
        }else{
            // Each record is "timestamp:reps:weight", with the timestamp in milliseconds. It is
            // turned into one point per local day on each chart.
            String[] vals = values.split(";");
            for(int i = 0; i< vals.length; i++){
                String[] titleAndValue = vals[i].split(":");
                long timestamp =Long.valueOf(titleAndValue[0]);
                int reps = Integer.valueOf(titleAndValue[1]);
                Float weight = Float.valueOf(titleAndValue[2]);
                // The stored record for this timestamp says whether its weight was saved in metric
                // units. The timestamp string is the map key.
                OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(titleAndValue[0]);
                //Normalise the weight when it was not stored in metric units
                if(odwf != null) {
                    if(odwf.getMetric() == false)
                    {
                        weight = (float) weight / (float) helperUtils.metricConversion;
                    }
                } else {
                    // With no stored record, the weight is assumed to be in the user's current
                    // unit.
                    if(helperUtils.isMetric == false)
                    {
                        weight = (float) weight / (float) helperUtils.metricConversion;
                    }
                }
                // Estimated one-rep max is weight × (reps/30 + 1). For example, 100 × 10 reps
                // gives 100 × (10/30 + 1) ≈ 133.3. A single rep gives the weight itself, and 0 or
                // negative reps give 0.
                int maxReps = 30;
                float maxValue;
                if(reps > 1){
                    maxValue = weight * (((float)reps/(float)maxReps)+1);
                }else if(reps == 1){
                    maxValue = weight;
                }else{
                    maxValue = 0f;
                }
                //Convert back to the user's units when not metric
                if(helperUtils.isMetric == false)
                {
                    maxValue = (float) maxValue * (float) helperUtils.metricConversion;
                    weight = (float) weight * (float) helperUtils.metricConversion;
                }
                // The full timestamp is moved to 22:59:59.999 local
                // time on that day. Every record from one local day therefore gets the same x
                // value, measured in hours since the epoch.
                Calendar cSchedStartCal = Calendar.getInstance();
                cSchedStartCal.setTimeZone(TimeZone.getDefault());
                cSchedStartCal.setTime(new Date(timestamp));
                cSchedStartCal.set(Calendar.HOUR_OF_DAY, 22);
                cSchedStartCal.set(Calendar.MINUTE, 59);
                cSchedStartCal.set(Calendar.SECOND, 59);
                cSchedStartCal.set(Calendar.MILLISECOND, 999);
                long millisecondDate = (long)cSchedStartCal.getTimeInMillis();
                long hours = millisecondDate/1000/60/60;
                // counter is the index just past the last entry added so far. The one-rep-max and
                // volume lists always grow together, so the same index serves both.
                int counter = oneRMEntries.size();
                // The first record always starts a new point. Later records either start one or
                // are merged into the last point.
                if(oneRMEntries.size() == 0)
                {
                    oneRMEntries.add(new j_2((float) hours, (float) maxValue));
                    volumeEntries.add(new j_2((float) hours, (float) weight*reps));
                }else{
                    SimpleDateFormat sdfPickMonthDate = new SimpleDateFormat("yyyyMMdd");
                    sdfPickMonthDate.setTimeZone(TimeZone.getDefault());
                    // Both sides are formatted as yyyyMMdd in the device time zone. A record on
                    // the same local day as the last point is merged into it instead of being
                    // appended. Only the last point is compared, so same-day records must be next
                    // to each other in the stored string to merge.
                    if(sdfPickMonthDate.format(new Date(hours*60*60*1000)).equals(sdfPickMonthDate.format(new Date((long) oneRMEntries.get(counter-1).f()*60L*60L*1000L))))
                    {
                        if(oneRMEntries.get(counter-1).c() < maxValue)
                        {
                            oneRMEntries.get(counter-1).e(maxValue);
                        }
                        volumeEntries.get(counter-1).e(volumeEntries.get(counter-1).c() + (weight*reps));
                    } else
                    {
                        oneRMEntries.add(new j_2((float) hours, (float) maxValue));
                        volumeEntries.add(new j_2((float) hours, (float) weight*reps));
                    }
                }
            }
            m1.a_2 xOneRMAxis = xAxis;
            m1.a_2 yVolumeAxis = leftAxis2;
            m1.a_2 leftOneRMAxis = leftAxis;
            if(oneRMEntries.size() == 1)
            {
                xOneRMAxis.L(1,true);
                xOneRMAxis.I(24);
                xAxis2.L(1,true);
                xAxis2.I(24);
            }else{
                xOneRMAxis.I(24);
                xAxis2.I(24);
            }
            int size = oneRMEntries.size();
            // At least one entry exists here, because the first parsed record always adds one.
            // Minimum and maximum start from entry 0 and are then scanned across all entries.
            float minOneRM = oneRMEntries.get(0).c();
            float maxOneRM = oneRMEntries.get(0).c();
            float minVolume = volumeEntries.get(0).c();
            float maxVolume = volumeEntries.get(0).c();
            for(int i = 0; i<size; i++)
            {
                if(oneRMEntries.get(i).c() < minOneRM )
                {
                    minOneRM = oneRMEntries.get(i).c();
                }
                if(oneRMEntries.get(i).c() > maxOneRM)
                {
                    maxOneRM = oneRMEntries.get(i).c();
                }
                if(volumeEntries.get(i).c() < minVolume)
                {
                    minVolume = volumeEntries.get(i).c();
                }
                if(volumeEntries.get(i).c() > maxVolume)
                {
                    maxVolume = volumeEntries.get(i).c();
                }
            }
            // With only one point there is no range, so the axis adjustment is skipped.
            if(size != 1) {
                float rangeOneRM  = maxOneRM - minOneRM;
                float rangeVolume = maxVolume - minVolume;
                // When the values vary by less than 30% of the maximum, the axis is given a lower
                // value of min minus half the range, clamped at 0. For example, min 100 and max
                // 120 give range 20 and 20/120 ≈ 0.17, so the lower value becomes 90.
                if(rangeOneRM/maxOneRM < 0.3)
                {
                    float newMin = minOneRM - (rangeOneRM * (0.5f));
                    if(newMin < 0)
                    {
                        leftOneRMAxis.G = 0f;
                    }else
                    {
                        leftOneRMAxis.G = newMin;
                    }
                }
                if(rangeVolume/maxVolume < 0.3){
                    float newMin = minVolume - (rangeVolume * (0.5f));
                    if(newMin < 0)
                    {
                        yVolumeAxis.G = 0f;
                    }else{
                        yVolumeAxis.G = newMin;
                    }
                }
            }
            // The data set labels include the user's current unit, which matches the conversion
            // back to that unit in the loop above.
            l_2 oneRMGraphDataSet = new l_2(oneRMEntries,"Estimated one rep max "+ helperUtils.getWeightUnitWithParenthesis());
            oneRMGraphDataSet.F0(androidx.core.content.ContextCompat.getColor(this,R.color.colorPrimary));
            oneRMGraphDataSet.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));
            l_2 volumeGraphDataSet = new l_2(volumeEntries,"Total weight lifted "+helperUtils.getWeightUnitWithParenthesis());
            volumeGraphDataSet.F0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
            volumeGraphDataSet.c0(androidx.core.content.ContextCompat.getColor(this,R.color.Black));
            oneRMGraphDataSet.H0(true);
            oneRMGraphDataSet.Q0(true);
            volumeGraphDataSet.H0(true);
            volumeGraphDataSet.Q0(true);
            oneRMGraphDataSet.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_blue_dark));
            volumeGraphDataSet.P0(androidx.core.content.ContextCompat.getColor(this,R.color.holo_red_dark));
            k_2 oneRMData = new k_2(oneRMGraphDataSet);
            oneRMGraph.setData(oneRMData);
            oneRMGraph.setMaxVisibleValueCount(10);
            k_2 volumeData = new k_2(volumeGraphDataSet);
            volumeGraph.setData(volumeData);
            volumeGraph.setMaxVisibleValueCount(10);
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }
        // The three tab buttons each show one of the info, graphs and history layouts and hide the
        // other two. The selected button gets the darker blue and the others the light blue.
        infoBtn.setOnClickListener(new View.OnClickListener(){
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
        graphBtn.setOnClickListener(new View.OnClickListener(){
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
        // Read again because values may have been blanked for non-PRO users, and the history is
        // shown to everyone.
        String values2 = helperUtils.getStringSharedPref("Clean Deadlift","n/a");
        String iancsocustomtoaststring = "";
        if((values2.equals("n/a"))|(values2.equals(""))){
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            iancsocustomtoaststring += "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }else{
            // Reverses the records so the newest comes first; the history lists days from newest
            // to oldest.
            historyTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            String[] vals = values2.split(";");
            String[] v = new String[vals.length];
            for(int i = 0; i<vals.length; i++)
            {
                v[i] = vals[(vals.length - 1) - i];
            }
            // The header for the newest record's day is written before the loop. The loop writes a
            // new header only when the day changes.
            String[] dateSetReps = v[0].split(":");
            iancsocustomtoaststring += "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>"+helperUtils.formatDateTimeReadable(Long.valueOf(dateSetReps[0]))+"</u></b></big><br /><br />";
            ArrayList<String> valuesForOneDay = new ArrayList<>();
            String olddate = dateSetReps[0];
            int resultCount = 0;
            final int MAX_RESULT_COUNT = 120;
            // Sets are collected per readable day. When the day changes, the collected sets are
            // written out under the previous header and a new header is started.
            for(int i = 0; i<v.length; i++)
            {
                // Once resultCount reaches MAX_RESULT_COUNT, older records are no longer added, and
                // the note at the end reports the cap if any were left out.
                if(resultCount < MAX_RESULT_COUNT) {
                    dateSetReps = v[i].split(":");
                    String unit;
                    // Each record's unit comes from its own stored record when one exists.
                    // Otherwise the current unit setting is used.
                    OverallDataWFloat odwf = MainWorkouts.overAllWFloat.get(dateSetReps[0]);
                    if (odwf != null) {
                        if (odwf.getMetric()) {
                            unit = "kg";
                        } else {
                            unit = "lb";
                        }
                    } else {
                        unit = helperUtils.getWeightUnit();
                    }
                    String newolddate = helperUtils.formatDateTimeReadable(Long.valueOf(dateSetReps[0]));
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(olddate)).equals(newolddate)) {
                        for (int j = 0; j < valuesForOneDay.size(); j++) {
                            // Set numbers from 10 on use the tab1 string as the separator, and
                            // lower ones use tab2.
                            if (j >= 9) {
                                // Records within a day were collected newest first, so reading
                                // from the end numbers the oldest as Set 1. For example, sets
                                // logged at 10:00, 10:05 and 10:10 are held as [10:10, 10:05,
                                // 10:00] and printed 10:00 as Set 1.
                                iancsocustomtoaststring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab1) + valuesForOneDay.get(valuesForOneDay.size() - 1 - j);
                            } else {
                                iancsocustomtoaststring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (j + 1) + getString(R.string.tab2) + valuesForOneDay.get(valuesForOneDay.size() - 1 - j);
                            }
                        }
                        valuesForOneDay.clear();
                        iancsocustomtoaststring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + newolddate + "</u></b></big><br /><br />";
                    }
                    // Each entry reads as "reps x weight unit", with the weight formatted by
                    // helperUtils.round3toString.
                    valuesForOneDay.add("<big>" + dateSetReps[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(dateSetReps[2])) + "</big> <small>" + unit + "</small><br />");
                    olddate = dateSetReps[0];
                    resultCount++;
                }
            }
            // The last day's sets are still pending after the loop, since a write only happens on
            // a day change, so they are written here.
            for(int j = 0; j<valuesForOneDay.size(); j++)
            {
                if(j >= 9)
                {
                    iancsocustomtoaststring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+ (j+1) + getString(R.string.tab1) + valuesForOneDay.get(valuesForOneDay.size()-1-j);
                } else
                {
                    iancsocustomtoaststring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set "+ (j+1) + getString(R.string.tab2) + valuesForOneDay.get(valuesForOneDay.size()-1-j);
                }
            }
            valuesForOneDay.clear();
            // Shown only when some records were skipped because of the 120-record cap.
            if(v.length > MAX_RESULT_COUNT)
            {
                iancsocustomtoaststring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last "+ MAX_RESULT_COUNT +" results)<br />";
            }
        }
        // The history is built as HTML, so the &nbsp; runs and tags are rendered by Html.fromHtml
        // rather than shown literally.
        historyTV.setText(Html.fromHtml(iancsocustomtoaststring));
        ImageView returnbtn = (ImageView) findViewById(R.id.backArrowIV);
        returnbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((GifTextView) findViewById(R.id.droidonroidsgif)).setBackgroundResource(droidonroidsgif);
        ImageView diffiiconv = (ImageView) findViewById(R.id.diffiicon);
        TextView insview = (TextView) findViewById(R.id.insdetails);
        TextView addview = (TextView) findViewById(R.id.adddetails);
        TextView mnview = (TextView) findViewById(R.id.mainname);
        mnview.setText(mainname);
        ((TextView) findViewById(R.id.primuscles)).setText(primuscles);
        ((TextView) findViewById(R.id.secmuscles)).setText(secmuscles);
        // The two related-exercise images open those exercises' screens. With the same flags, an
        // existing instance already in the task is reused rather than stacked.
        ImageView relone = (ImageView) findViewById(R.id.relbutone);
        relone.setBackgroundResource(R.drawable.subhamslyinglegcurls);
        relone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent;
                myIntent = new Intent(v.getContext(), wolyinglegcurl.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
            }
        });
        ((TextView) findViewById(R.id.reltextone)).setText("Lying Leg Curls");
        ImageView reltwo = (ImageView) findViewById(R.id.relbuttwo);
        reltwo.setBackgroundResource(R.drawable.subhamsballlegcurl);
        reltwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent;
                myIntent = new Intent(v.getContext(), woballlegcurl.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
            }
        });
        ((TextView) findViewById(R.id.reltexttwo)).setText("Ball Leg Curl");
        insview.setText(insdetails);
        addview.setText(adddetails);
        diffiiconv.setImageResource(diffiicon);
        // Must be assigned before the dialog can open, because the dialog's adapters are built
        // from this field.
        context = this;
        ImageView btn = (ImageView) findViewById(R.id.addtowobtn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }
    /**
     * Runs on every resume, so the main menu and, for non-PRO users, the ad are set up again each
     * time the screen comes back.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        /*Set up main menu appearance*/
        helperUtils.setupMainMenu(this);
        /*
        Ads Section
         */
        if(helperUtils.isPro == false) {
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) this.getApplication()).placeAd(adLayout);
        }
    }
}
