/*
 * Shows the detail screen for one exercise (instructions, muscles, an animated demo and links to
 * two related exercises), along with charts and a text history of past sets and a dialog that adds
 * the exercise to a custom workout. onCreate reads this exercise's history string from shared
 * preferences under mainname. It folds the "time:reps:weight" entries into one chart point per
 * calendar day for estimated one-rep max and total volume. It also renders the newest 120 entries
 * as HTML grouped by day. Non-pro users get the free layout, hidden charts, upgrade buttons and an
 * ad placed on each resume. The add-to-workout dialog edits three index-aligned lists of sets,
 * reps and weights, then writes them into MainWorkouts.workoutsMap and saves that map to file.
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
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wostandingcalfraise extends androidx.appcompat.app.AppCompatActivity{

    /**
     * Serves both as the displayed title and as the shared-preferences key holding this exercise's
     * history; onCreate reads that key twice, once for the charts and once for the history text.
     */
    private final String mainname = "Standing Calf Raise";
    private final String primuscles = "Calves";
    private final String secmuscles = "";
    private final String insdetails = "1. Stand up straight with your arms positioned by your side.\n\n"+
            "2. Raise your heel and extend your ankles as high as possible while flexing your calf. Make sure you are keeping your knee stationary and breathing out while your perform this movement.\n\n"+
            "3. Pause at this position for a second before you move back down.\n\n"+
            "4. Move back into the starting position by lowering your heels down.\n\n"+
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "This exercise increases the strength and range of the ankles.\n\n" +
            "Size and strength of the lower leg are developed with consistant workouts of the standing calf raise.\n\n"+
            "You may add dumbbells/barbells for increased resistance.";
    /**
     * Drawable ids applied in onCreate: the difficulty image and the demo gif background.
     */
    private final int diffiicon = R.drawable.easydif;
    private final int droidonroidsgif = R.drawable.subcalvesstandingcalfraisegif;
    /**
     * Key of the custom workout picked in the dialog. The list's item click writes it and the save
     * button reads it; save is only reachable after that click has swapped in the second layout.
     */
    private String woname;
    /**
     * Assigned near the end of onCreate, before the add-to-workout button gets its listener, so
     * the dialog's adapters always receive the activity.
     */
    private Activity context;
    /**
     * Rebuilt on every workout pick. The add-set button calls notifyDataSetChanged on it, which
     * works because that button lives on the layout shown only after a pick.
     */
    private EditExerciseListAdapter eela;

    /**
     * Two-step dialog: the first layout lists custom workouts, and tapping one replaces the dialog
     * content with the second layout, where sets are edited and saved. The set lists are created
     * once per dialog, so picking another workout after going back is not possible without
     * reopening it.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx){
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Only workouts whose difficulty equals "Custom" are offered, in the map's key iteration
        // order.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String workout : MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(workout).getDifficulty().equals("Custom")){
                mycworkoutlist.add(workout);
            }
        }
        Button cancel = (Button) view.findViewById(R.id.closeBtn);
        TextView et = (TextView) view.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) view.findViewById(R.id.exercisetowolistv);
        // Inflated up front so the listeners below can capture its views; it becomes the dialog
        // content only after a workout is picked.
        final View viewpartthree = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView textViewWeightDisplay = (TextView) viewpartthree.findViewById(R.id.editExerciseWeightDisplayTv);
        textViewWeightDisplay.setText("Weight "+helperUtils.getWeightUnitWithParenthesis());
        final ArrayList<String> editsets = new ArrayList<>();
        final ArrayList<Integer> editreps = new ArrayList<>();
        final ArrayList<Float> editweights = new ArrayList<>();
        // Seeds one empty set, "#" with 0 reps and weight 0, so the edit screen opens with a row.
        // The three lists share indexes from here on.
        editsets.add("#");
        editreps.add(0);
        editweights.add(0f);
        final TextView workoutnametextview = (TextView) viewpartthree.findViewById(R.id.workoutnametextview);
        final GifTextView exercisegif = (GifTextView) viewpartthree.findViewById(R.id.exerciseIV);
        final TextView exercisename = (TextView) viewpartthree.findViewById(R.id.exerciseNametv);
        final ListView exercisetowolistview = (ListView) viewpartthree.findViewById(R.id.exercisetowoListView);
        final Button canceleditaddexercise = (Button) viewpartthree.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button addeditset = (Button) viewpartthree.findViewById(R.id.editAddSetBtn);
        final Button saveedit = (Button) viewpartthree.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox sscb = (CheckBox) viewpartthree.findViewById(R.id.supersetcheckbox);
        final EditText et2 = (EditText) viewpartthree.findViewById(R.id.supersetEditText);

        // Built with the context field, which onCreate sets before this dialog can be opened.
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context,R.layout.exercisetoworkoutlistlayout,mycworkoutlist));
        // The helper text is visible only when there is no custom workout to choose.
        if (mycworkoutlist.isEmpty()){
            et.setVisibility(View.VISIBLE);
        }else{
            et.setVisibility(View.INVISIBLE);
        }

        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                woname = mycworkoutlist.get(position);
                // For free users the limit is 12 exercises per custom workout. At or above it, an
                // upgrade dialog shows, the event is logged, and the dialog stays on the workout
                // list.
                if (!helperUtils.isPro && MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout()>=12){
                    helperUtils.showGeneralUpgradeDialog(view.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname,12);
                    return;
                }
                // The displayed name drops ".custom" from the map key, while woname keeps the full
                // key for the lookup on save.
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom",""));
                exercisegif.setBackgroundResource(R.drawable.subcalvesstandingcalfraisegif);
                exercisename.setText("Standing Calf Raise");
                eela = new EditExerciseListAdapter(context,R.layout.editexerciselistadapter,mycworkoutlist.get(position),editsets,editreps,editweights);
                exercisetowolistview.setAdapter(eela);
                // Replaces the content of the already open dialog instead of opening a second one.
                dialog.setContentView(viewpartthree);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dialog.dismiss();
            }
        });

        saveedit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Reps and weights are joined with ";" and the trailing separator is cut off; e.g.
                // reps [8, 10] and weights [20.0, 22.5] become "8;10" and "20.0;22.5". The three
                // lists grow together, so a non-empty editsets means both joined strings have a
                // character to cut.
                if (editsets.size()!=0){
                    String setreps = "";
                    String setweights = "";
                    int index = 0;
                    for (int i = 0; i < editreps.size(); i++){
                        setreps = setreps + String.valueOf(editreps.get(i)) + ";";
                    }
                    setreps = setreps.substring(0, setreps.length()-1);
                    for (int i = 0; i < editweights.size(); i++){
                        setweights = setweights + String.valueOf(editweights.get(i)) + ";";
                    }
                    setweights = setweights.substring(0, setweights.length()-1);
                    // Stays null unless the checkbox is ticked. When ticked it takes the field's
                    // text as typed, which may be empty.
                    String superset = null;
                    if (sscb.isChecked()){
                        superset = et2.getText().toString();
                    }
                    // Finds this exercise's position in helperUtils.maintitle to select the
                    // matching imgid and exerciseClass entries. If no title matches, index stays
                    // 0.
                    for (int i = 0; i < helperUtils.maintitle.length; i++){
                        if (helperUtils.maintitle[i].equals("Standing Calf Raise")){
                            index = i;
                            break;
                        }
                    }
                    // The set count passed is editsets.size(); reps and weights go in as the
                    // joined strings built above.
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout("Standing Calf Raise",editsets.size(),setreps,setweights,helperUtils.imgid[index],helperUtils.exerciseClass[index],null,null,superset);
                    // The workout list adapter is refreshed only when it exists.
                    if (MainWorkouts.mcwl != null){
                        MainWorkouts.mcwl.notifyDataSetChanged();
                    }
                    // Saved after the in-memory map has changed, so the file includes the new
                    // exercise.
                    helperUtils.saveWorkoutsMapToFile(ctx);
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,"Standing Calf Raise",editsets.size(),setreps,setweights,superset);
                    dialog.dismiss();
                    helperUtils.showCustomMessage(ctx,"Added To Workout!");
                }else{
                    helperUtils.showCustomMessage(ctx,"There are no sets in the exercise!");
                }
            }
        });

        addeditset.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Adds one row to all three lists at once to keep them index-aligned, then redraws
                // the list.
                editsets.add("#");
                editreps.add(0);
                editweights.add(0f);
                eela.notifyDataSetChanged();
                // Hiding the keyboard is best-effort; any exception is ignored.
                try{
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }catch(Exception e){
                    // ignore
                }
            }
        });

        sscb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                // Unchecking hides and empties the superset field; save reads the field only while
                // the box is checked.
                if (isChecked) {
                    et2.setVisibility(View.VISIBLE);
                    et2.requestFocus();
                } else {
                    et2.setVisibility(View.INVISIBLE);
                    et2.setText("");
                }
            }
        });

        canceleditaddexercise.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the whole screen in one pass. It configures both charts, then fills them from
     * history, then wires the tabs, history text, static info, related links and the
     * add-to-workout button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pro and free layouts differ, and the upgrade buttons are looked up only for free
        // users.
        if (helperUtils.isPro){
            setContentView(R.layout.wogrouppro);
        } else {
            setContentView(R.layout.wogroupfree);
        }
        Button btngrap = (Button) findViewById(R.id.graphBtn);
        Button btninfo = (Button) findViewById(R.id.infoBtn);
        Button btnhist = (Button) findViewById(R.id.historyBtn);
        final LinearLayout graphs = (LinearLayout) findViewById(R.id.graphsLayout);
        final LinearLayout  hist = (LinearLayout) findViewById(R.id.historyLayout);
        final LinearLayout info = (LinearLayout) findViewById(R.id.infoLayout);
        final TextView historytv = (TextView)findViewById(R.id.historyTV);
        LineChart oneRMGraph = (LineChart)findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = (LineChart)findViewById(R.id.volumeGraph);
        // Both charts get identical setup; the volume chart repeats these calls below.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 xAxisPostGraph = oneRMGraph.getXAxis();
        xAxisPostGraph.N(3f);
        xAxisPostGraph.M(3f);
        xAxisPostGraph.S(h_2.a_2.BOTTOM);
        xAxisPostGraph.i(10f);
        xAxisPostGraph.G(true);
        xAxisPostGraph.H(false);
        xAxisPostGraph.h(Color.rgb(155 ,92, 156));
        xAxisPostGraph.F(true);
        // X values are whole hours since the epoch (see the date rounding below). The formatter
        // turns them back into milliseconds and prints day and short month in the default time
        // zone, e.g. 480000 hours becomes 1728000000000 ms before formatting.
        xAxisPostGraph.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(millis));
            }
        });
        i_2 pgY = oneRMGraph.getAxisLeft();
        pgY.e0(i_2.b_2.OUTSIDE_CHART);
        pgY.H(true);
        pgY.J(true);
        pgY.E(0f);
        pgY.j(0f);
        pgY.h(Color.rgb(155 ,92, 116));
        i_2 rightAxis = oneRMGraph.getAxisRight();
        rightAxis.g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 xAxisPostGraph1 = volumeGraph.getXAxis();
        xAxisPostGraph1.N(3f);
        xAxisPostGraph1.M(3f);
        xAxisPostGraph1.S(h_2.a_2.BOTTOM);
        xAxisPostGraph1.i(10f);
        xAxisPostGraph1.G(true);
        xAxisPostGraph1.H(false);
        xAxisPostGraph1.h(Color.rgb(155 ,92, 156));
        xAxisPostGraph1.F(true);
        xAxisPostGraph1.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                // Same hour-to-date label logic as the one-rep-max chart.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
                dateFormat.setTimeZone(TimeZone.getDefault());
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return dateFormat.format(new Date(millis));
            }
        });
        i_2 leftAxis = volumeGraph.getAxisLeft();
        leftAxis.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxis.H(true);
        leftAxis.J(true);
        leftAxis.E(0f);
        leftAxis.j(0f);
        leftAxis.h(Color.rgb(155 ,92, 116));
        i_2 rightAxis1 = volumeGraph.getAxisRight();
        rightAxis1.g(false);

        List<j_2> y1 = new ArrayList<j_2>();
        List<j_2> y2 = new ArrayList<j_2>();

        // Entries are separated by ";" and each entry reads "timeMillis:reps:weight"; the value is
        // "n/a" when nothing is stored.
        String data = helperUtils.getStringSharedPref(mainname,"n/a");

        // Free users get working upgrade buttons and hidden charts. data is forced to "" so chart
        // filling is skipped; the history text reads the preference again and is unaffected.
        if (!helperUtils.isPro){
            Button upgrade1 = (Button) findViewById(R.id.upgrade1);
            Button upgrade2 = (Button) findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    Intent toGo = new Intent(v.getContext(),BuyPro.class);
                    toGo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(toGo);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    Intent toGo = new Intent(v.getContext(),BuyPro.class);
                    toGo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(toGo);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            data = "";
        }

        // The charts are filled only when history exists for a pro user. Using | instead of ||
        // still evaluates both comparisons, with the same result.
        if (!(data.equals("n/a") | data.equals(""))){
            String[] exercisewdhistory=null;
            exercisewdhistory = data.split(";");
            for (String workout : exercisewdhistory){
                String[] splworkout = workout.split(":");
                Long dateint = Long.valueOf(splworkout[0]);
                int reps = Integer.valueOf(splworkout[1]);
                Float weight = Float.valueOf(splworkout[2]);

                // Weight normalisation: an entry is divided by helperUtils.metricConversion when
                // its overall record exists and is not metric, or when it has no record and the
                // app is not metric. After the estimate, both values are multiplied back when the
                // app is not metric. A non-metric entry in a non-metric app therefore ends at its
                // stored number, and a metric entry in a non-metric app is multiplied once.
                OverallDataWFloat odata = MainWorkouts.overAllWFloat.get(splworkout[0]);
                if (odata!=null) {
                    if (!odata.getMetric()) {
                        weight = weight / helperUtils.metricConversion;
                    }
                } else {
                    if (!helperUtils.isMetric){
                        weight = weight / helperUtils.metricConversion;
                    }
                }

                // Estimated one-rep max is weight × (1 + reps/30) above one rep, the weight itself
                // at one rep, and 0 for zero or negative reps; e.g. 60 × 10 reps gives 60 × 1.333
                // = 80.
                Float momentOneRmMetric;
                if (reps>1){
                    momentOneRmMetric = weight * (1f+((float)reps/30f));
                }else if (reps==1){
                    momentOneRmMetric = weight;
                }else {
                    momentOneRmMetric = 0f;
                }
                if (!helperUtils.isMetric){
                    momentOneRmMetric = momentOneRmMetric*helperUtils.metricConversion;
                    weight = weight * helperUtils.metricConversion;
                }

                long tmpDate;
                //fix time for all entries
                Calendar c = Calendar.getInstance();
                // Each timestamp is moved to 22:59:59.999 local time on its own day and then
                // integer-divided to whole hours since the epoch, so every entry from one day gets
                // the same x value.
                c.setTimeZone(TimeZone.getDefault());
                c.setTime(new Date(dateint));
                c.set(Calendar.HOUR_OF_DAY, 22);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                tmpDate = c.getTimeInMillis()/1000/60/60;

                // One point per calendar day. The first entry opens a point. A later entry whose
                // day matches the last point's day, compared as yyyyMMdd strings, adds no point:
                // the last one-rep-max point is updated via e() only when its c() is below the new
                // estimate, and the volume point gets weight × reps added to its c(). Only the
                // last point is compared, so a day that recurs after another day starts a new
                // point.
                int num = y1.size();
                if (y1.size() == 0){
                    y1.add(new j_2(tmpDate,momentOneRmMetric));
                    y2.add(new j_2(tmpDate,weight*reps));
                }else{
                    // f() of the last point is treated as hours and scaled back to milliseconds
                    // for the day comparison.
                    Date pdy1 = new Date(((long) y1.get(num-1).f())*60*60*1000);
                    Date dy1 = new Date((tmpDate)*60*60*1000);
                    SimpleDateFormat secs = new SimpleDateFormat("yyyyMMdd");
                    secs.setTimeZone(TimeZone.getDefault());
                    String sdf1 = secs.format(dy1);
                    String spdf1 = secs.format(pdy1);
                    if (sdf1.equals(spdf1)){
                        if (y1.get(num-1).c() < momentOneRmMetric){
                            y1.get(num-1).e(momentOneRmMetric);
                        }
                        y2.get(num-1).e(y2.get(num-1).c() + (weight*reps));
                    }else{
                        y1.add(new j_2(tmpDate,momentOneRmMetric));
                        y2.add(new j_2(tmpDate,weight*reps));
                    }
                }
            }

            if (y1.size() == 1){
                xAxisPostGraph.L(1,true);
                xAxisPostGraph.I(1*24f);
                xAxisPostGraph1.L(1,true);
                xAxisPostGraph1.I(1*24f);
            } else {
                xAxisPostGraph.I(1*24f);
                xAxisPostGraph1.I(1*24f);
            }

            // y1 is never empty here: data is non-empty, so split yields at least one entry and
            // the first entry always adds a point.
            int total = y1.size();
            float minY1 = y1.get(0).c();
            float maxY1 = y1.get(0).c();
            float minY2 = y2.get(0).c();
            float maxY2 = y2.get(0).c();
            for(int i = 0; i<total;i++){
                if (y1.get(i).c() < minY1){
                    minY1 = y1.get(i).c();
                }
                if (y1.get(i).c() > maxY1){
                    maxY1 = y1.get(i).c();
                }
                if (y2.get(i).c() < minY2){
                    minY2 = y2.get(i).c();
                }
                if (y2.get(i).c() > maxY2){
                    maxY2 = y2.get(i).c();
                }
            }
            // With several points whose spread is under 30% of the maximum, the left axis G is set
            // to the minimum minus half the spread, clamped at 0; e.g. min 80 and max 100 give
            // spread 20, ratio 0.2 and G = 70. Wider spreads leave G as configured above.
            if (total!=1){
                float rangeY1 = maxY1-minY1;
                float rangeY2 = maxY2-minY2;
                float percRangeY1 = rangeY1/maxY1;
                float percRangeY2 = rangeY2/maxY2;
                if (percRangeY1 < 0.3){
                    float tmp = minY1-(0.5f*rangeY1);
                    if (tmp<0){
                        pgY.G = 0f;
                    }else{
                        pgY.G = tmp;
                    }
                }
                if (percRangeY2 < 0.3){
                    float tmp2 = minY2-(0.5f*rangeY2);
                    if (tmp2<0){
                        leftAxis.G = 0f;
                    }else{
                        leftAxis.G = tmp2;
                    }
                }
            }
            // Both series are labelled with the app's current weight unit, which is the unit the
            // values were converted into above.
            l_2 groupesty = new l_2(y1,"Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            groupesty.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            groupesty.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            l_2 groupesty2 = new l_2(y2,"Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            groupesty2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            groupesty2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            groupesty.H0(true);
            groupesty.Q0(true);
            groupesty2.H0(true);
            groupesty2.Q0(true);
            groupesty.P0 (androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            groupesty2.P0 (androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart gets one data set, and invalidate redraws it with the new data.
            k_2 datathis = new k_2(groupesty);
            oneRMGraph.setData(datathis);
            oneRMGraph.setMaxVisibleValueCount(10);
            k_2 datathis2 = new k_2(groupesty2);
            volumeGraph.setData(datathis2);
            volumeGraph.setMaxVisibleValueCount(10);
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        // Each tab button shows only its own layout, gives itself the darker blue and resets the
        // other two buttons to light blue.
        btninfo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                graphs.setVisibility(View.GONE);
                hist.setVisibility(View.GONE);
                info.setVisibility(View.VISIBLE);
                btninfo.setBackgroundColor(Color.rgb(109 ,175, 255));
                btngrap.setBackgroundColor(Color.rgb(173 ,216, 230));
                btnhist.setBackgroundColor(Color.rgb(173 ,216, 230));
            }
        });
        btngrap.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                graphs.setVisibility(View.VISIBLE);
                hist.setVisibility(View.GONE);
                info.setVisibility(View.GONE);
                btngrap.setBackgroundColor(Color.rgb(109 ,175, 255));
                btninfo.setBackgroundColor(Color.rgb(173 ,216, 230));
                btnhist.setBackgroundColor(Color.rgb(173 ,216, 230));
            }
        });
        btnhist.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                graphs.setVisibility(View.GONE);
                hist.setVisibility(View.VISIBLE);
                info.setVisibility(View.GONE);
                btnhist.setBackgroundColor(Color.rgb(109 ,175, 255));
                btngrap.setBackgroundColor(Color.rgb(173 ,216, 230));
                btninfo.setBackgroundColor(Color.rgb(173 ,216, 230));
            }
        });

        // Read again here regardless of pro status, so free users still see their history.
        String data2 = helperUtils.getStringSharedPref(mainname,"n/a");
        String textforhist = "";
        if (data2.equals("n/a") | data2.equals("")){
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textforhist="<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
        }else{
            historytv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Reversed copy, so ewd[0] is the newest entry and days come out newest first.
            String[] exercisewdhistory = data2.split(";");
            ArrayList<String> tmpdata = new ArrayList<>();
            int historycount = 0;
            String[] ewd = new String[exercisewdhistory.length];
            for (int i=0;i<exercisewdhistory.length;i++){
                ewd[i] = exercisewdhistory[exercisewdhistory.length-1-i];
            }
            // newest entry first; its date opens the history
            String prevdateFull = ewd[0].split(":")[0];
            textforhist = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(prevdateFull)) + "</u></b></big><br /><br />";
            for (String wd : ewd){
                // Entries past the cap are skipped but still iterated, and historycount stays at
                // 120. The note below appears when more entries exist than were shown.
                if (historycount < 120) {
                    String thisdateFull;
                    String readabledate;
                    String[] spl1 = wd.split(":");
                    // The unit label comes from the entry's overall record when one exists,
                    // otherwise from the app's current unit. Weights are printed as stored,
                    // without conversion.
                    OverallDataWFloat odata = MainWorkouts.overAllWFloat.get(spl1[0]);
                    String lbkg;
                    if (odata!=null) {
                        if (odata.getMetric()){
                            lbkg = "kg";
                        } else {
                            lbkg = "lb";
                        }
                    } else {
                        lbkg = helperUtils.getWeightUnit();
                    }
                    thisdateFull = spl1[0];
                    readabledate = helperUtils.formatDateTimeReadable(Long.valueOf(thisdateFull));
                    // A change of readable date flushes the previous day's buffered sets before
                    // writing the new date header. tmpdata fills newest-first and is emitted back
                    // to front, so the oldest set of a day is labelled Set 1.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(prevdateFull)).equals(readabledate)) {
                        for (int a = 0; a < tmpdata.size(); a++) {
                            // Set numbers 10 and up use R.string.tab1 as the separator after the
                            // number; lower numbers use tab2.
                            if (a >= 9) {
                                textforhist = textforhist + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (a+1)+getString(R.string.tab1) + tmpdata.get(tmpdata.size()-1-a);
                            }else{
                                textforhist = textforhist + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (a+1)+getString(R.string.tab2) + tmpdata.get(tmpdata.size()-1-a);
                            }
                        }
                        tmpdata.clear();
                        textforhist = textforhist + "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + readabledate + "</u></b></big><br /><br />";
                    }
                    // Each buffered line is "reps x weight unit", with the weight parsed and
                    // passed through round3toString.
                    tmpdata.add("<big>" + spl1[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(spl1[2])) + "</big> <small>" + lbkg + "</small><br />");
                    prevdateFull = thisdateFull;
                    historycount += 1;
                }
            }
            // Flushes the last day's sets, which the loop leaves buffered because no later date
            // change triggers a flush.
            for (int a=0; a < tmpdata.size();a++){
                if (a >= 9) {
                    textforhist = textforhist + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (a+1)+getString(R.string.tab1) + tmpdata.get(tmpdata.size()-1-a);
                }else{
                    textforhist = textforhist + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (a+1) + getString(R.string.tab2)+ tmpdata.get(tmpdata.size()-1-a);
                }
            }
            tmpdata.clear();
            // The note depends on the total entry count, not on how many were shown, so it appears
            // exactly when the 120 cap dropped entries.
            if (ewd.length > 120){
                textforhist = textforhist + "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
        }
        // The built string uses HTML entities and tags, so it is rendered through Html.fromHtml.
        historytv.setText(Html.fromHtml(textforhist));

        ImageView backarrow = (ImageView)findViewById(R.id.backArrowIV);
        backarrow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onBackPressed();
            }
        });

        GifTextView droidonroids = (GifTextView) findViewById(R.id.droidonroidsgif);
        droidonroids.setBackgroundResource(droidonroidsgif);

        ImageView diffiimg = (ImageView)findViewById(R.id.diffiicon);

        TextView insdetailsview = (TextView)findViewById(R.id.insdetails);
        TextView adddetailsview = (TextView) findViewById(R.id.adddetails);

        TextView mainnameview = (TextView)findViewById(R.id.mainname);
        mainnameview.setText(mainname);
        TextView primuscleview = (TextView)findViewById(R.id.primuscles);
        primuscleview.setText(primuscles);
        TextView secmusclesview =(TextView) findViewById(R.id.secmuscles);
        secmusclesview.setText(secmuscles);

        // Related-exercise links use CLEAR_TOP with SINGLE_TOP, so an instance of the target
        // already in the task is brought forward with the activities above it cleared, instead of
        // a new one being stacked.
        ImageView relatedone = (ImageView) findViewById(R.id.relbutone);
        relatedone.setBackgroundResource((R.drawable.subcalvescalfpressonthelegpressmachine));
        relatedone.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent toGo = new Intent(v.getContext(),wocalfpressonlegpressmachine.class);
                toGo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(toGo);
            }
        });
        TextView relatedonetext = (TextView) findViewById(R.id.reltextone);
        relatedonetext.setText("Calf Press On Leg Press Machine");
        ImageView relatedtwo = (ImageView) findViewById(R.id.relbuttwo);
        relatedtwo.setBackgroundResource((R.drawable.subcalvesseatedbarbellcalfraise));
        relatedtwo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent toGo = new Intent(v.getContext(),woseatedbarbellcalfraise.class);
                toGo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(toGo);
            }
        });
        TextView relatedtwotext = (TextView) findViewById(R.id.reltexttwo);
        relatedtwotext.setText("Seated Barbell Calf Raise");

        insdetailsview.setText(insdetails);
        adddetailsview.setText(adddetails);
        diffiimg.setImageResource(diffiicon);

        // Must be set before the add-to-workout listener can fire, since the dialog's adapters
        // take this field.
        context = this;
        ImageView addtowobtn = (ImageView)findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    /**
     * Runs on every resume: sets menu state 2, rebuilds the main menu, and places an ad in
     * adViewParentLayout for non-pro users.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        helperUtils.menuState = 2;
        helperUtils.setupMainMenu(this);
        if (!helperUtils.isPro){
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.adViewParentLayout);
            ApplicationOnCreateCode applicationOnCreateCode = ((ApplicationOnCreateCode)getApplication());
            applicationOnCreateCode.placeAd(adLayout);
        }
    }
}
